/*
 * Renders the recent-conversations list as a mix of two row kinds: title rows carrying a heading,
 * and content rows showing a group chat's avatar, name, last message, its time and unread count.
 * Each item's type selects the layout registered in the constructor. convert dispatches on the
 * holder's view type and hands content rows to convertRecentGroup.
 */
package com.ralnenor.yixiang.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.db.model.RecentGroup;
import com.ralnenor.yixiang.model.RecentMessageMultipleItemNew;
import com.ralnenor.yixiang.widget.NiceImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.media.OssConfig;

public class RecentMessageAdapter extends BaseMultiItemQuickAdapter<RecentMessageMultipleItemNew, BaseViewHolder> implements
        LoadMoreModule {

    public RecentMessageAdapter() {
        super(null);
        // These type ids must match the item types the list items report, since convert switches
        // on the same TITLE and CONTENT.
        addItemType(RecentMessageMultipleItemNew.TITLE, R.layout.item_semicircle);
        addItemType(RecentMessageMultipleItemNew.CONTENT, R.layout.item_recent_message);

        new RoundedCorners(15);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecentMessageMultipleItemNew item) {
        // A view type other than TITLE or CONTENT matches no case and leaves the row unbound.
        switch (holder.getItemViewType()) {
            case RecentMessageMultipleItemNew.TITLE:
                holder.setText(R.id.item_title,item.getTitle());
                break;
            case RecentMessageMultipleItemNew.CONTENT:
                convertRecentGroup(holder,item.getRecentMessageBean());
                break;
        }
    }

    /**
     * The avatar URL is the group's avatar path with OssConfig.ossStyleSuffix appended, loaded
     * into the row's image view through Glide.
     */
    public final void convertRecentGroup(@NonNull BaseViewHolder holder,RecentGroup group){
        //设置头像
        com.bumptech.glide.Glide.with(getContext()).load(group.getGroupAvatar()+OssConfig.ossStyleSuffix).into((NiceImageView) holder.getView(R.id.iv_discussion_icon));
        holder.setText(R.id.tv_discussion_title,group.getGroupName());
        holder.setText(R.id.tv_last_message,group.getLastMsg());
        holder.setText(R.id.tv_message_time,group.getLastMsgCreateTime());
        // The badge appears only for a positive count, so a count of zero or below hides it; this
        // also stops a recycled row from keeping a stale badge.
        if(group.getUnMsgCount()>0){
            holder.setVisible(R.id.tv_unread,true);
            holder.setText(R.id.tv_unread,String.valueOf(group.getUnMsgCount()));
        }else {
            holder.setVisible(R.id.tv_unread,false);
        }
    }
}
