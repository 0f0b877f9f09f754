// Stand-in for linkage-recyclerview's com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder
// (not served).
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class LinkageSecondaryHeaderViewHolder extends LinkageViewHolder {
    public LinkageSecondaryHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
