// Stand-in for linkage-recyclerview's com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder
// (not served).
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class LinkageSecondaryViewHolder extends LinkageViewHolder {
    public LinkageSecondaryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
