// Stand-in for linkage-recyclerview's com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder
// (not served); c is the group title view.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

public class LinkagePrimaryViewHolder extends LinkageViewHolder {
    public View c;

    public LinkagePrimaryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
