/*
 * Lists users who liked the current user, showing their avatar, name, like time and a follow
 * button. Two index helpers let a caller group rows by like date, such as for section headers.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.LikeMeDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class LikedMeAdapter extends BaseQuickAdapter<LikeMeDto, BaseViewHolder> implements LoadMoreModule {

    public LikedMeAdapter() {
        super(R.layout.item_liked_me, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LikeMeDto likeMeDto) {
        Glide.with(this.getContext()).load( likeMeDto.getUserAvatar())
                .apply(new RequestOptions()
                        .error(R.mipmap.icon_defelt_head)).into((NiceImageView) baseViewHolder.getView(R.id.niv_head));
        baseViewHolder.setText(R.id.tv_name, likeMeDto.getNickName());
        // Built as like time, a space, the nickname, then "点了赞".
        baseViewHolder.setText(R.id.tv_nick_name, likeMeDto.getLikeTime() + " " + likeMeDto.getNickName() + "点了赞");

        // An isAttention of 1 makes the follow button invisible but keeps its space; any other
        // value shows it labelled "关注".
        if (likeMeDto.getIsAttention() == 1) {
            baseViewHolder.setVisible(R.id.tv_follow, false);
        } else {
            baseViewHolder.setVisible(R.id.tv_follow, true);
            baseViewHolder.setText(R.id.tv_follow, "关注");
        }
    }

    public String getLikeDateAt(int index) {
        return getItem(index).getLikeDate();
    }

    /**
     * True at index 0 or when the date differs from the row before; dates A, A, B give true,
     * false, true. Grouping is only meaningful if the list is ordered by date.
     */
    public boolean isFirstOfDate(int index) {
        if (index == 0) {
            return true;
        } else {
            final String prevDate = getItem(index - 1).getLikeDate();
            final String currentDate = getItem(index).getLikeDate();
            return !prevDate.equals(currentDate);
        }
    }
}
