/*
 * Lists store announcements, showing each entry's text after a colored prefix, along with its
 * creation time. The list starts with no data, and each row is filled by convert.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreAnnouncement;

public class StoreAnnouncementAdapter extends BaseQuickAdapter<StoreAnnouncement, BaseViewHolder> {

    public StoreAnnouncementAdapter() {
        super(2131427581, null);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreAnnouncement item) {
        String pre = "公告：";
        // A null content turns into the text "null" through string concatenation, so the row would
        // read as the prefix followed by null.
        String next = pre + item.getAnnouncementContent();
        SpannableString storeName = new SpannableString(next);
        // Only the prefix is colored: the span runs from 0 to the prefix length, 3 characters.
        // INCLUSIVE_EXCLUSIVE means text inserted at the start takes the color, but text added at
        // the span's end does not.
        storeName.setSpan(new ForegroundColorSpan(Color.parseColor("#272727")), 0, pre.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_store_announcement_context, storeName);
        helper.setText(R.id.tv_store_announcement_create_time,item.getCreateTime());
    }
}
