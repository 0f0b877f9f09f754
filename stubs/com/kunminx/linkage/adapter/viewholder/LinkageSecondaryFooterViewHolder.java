// Stand-in for linkage-recyclerview's com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder
// (not served).
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class LinkageSecondaryFooterViewHolder extends LinkageViewHolder {
    public LinkageSecondaryFooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
