// Part of the linkage-recyclerview stand-in (not served): the row holder base; getView finds a
// view of the row by id.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class LinkageViewHolder extends RecyclerView.ViewHolder {
    public LinkageViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
