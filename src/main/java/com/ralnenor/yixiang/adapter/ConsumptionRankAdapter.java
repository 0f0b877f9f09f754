/*
 * Shows a paged ranking of users by consumption. Each row shows the like state, rank, nickname,
 * amount or a mask, like count and avatar. The adapter can also find the signed-in user's row
 * among the rows loaded so far.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ConsumptionRankDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import app.session.UserSession;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ConsumptionRankAdapter extends BaseQuickAdapter<ConsumptionRankDto, BaseViewHolder> implements LoadMoreModule {

    public ConsumptionRankAdapter() {
        super(R.layout.item_rank_list, null);
    }

    @Override
    public void convert(BaseViewHolder holder, ConsumptionRankDto item) {
        if(item.getLiked()) {
            holder.setImageResource(R.id.rb_like, R.mipmap.rank_list_thumbs_up);
        } else {
            holder.setImageResource(R.id.rb_like, R.mipmap.rank_list_thumbs_up_nor);
        }
        // The rank text is the holder's layout position, not a field of the item, so it follows
        // the row's place in the list.
        holder.setText(R.id.tv_rank, String.valueOf(holder.getLayoutPosition()));
        holder.setText(R.id.tv_nick_name, item.getNickName());
        holder.setText(R.id.tv_top3_nick_name, item.getNickName());
        // 0 means the amount is shown; any other value masks it as ****.
        if(item.getIsHideAmount() == 0) {
            holder.setText(R.id.tv_price, "¥" + item.getAmount());
        } else {
            holder.setText(R.id.tv_price, "****");
        }
        holder.setText(R.id.tv_like, String.valueOf(item.getLikeCount()));

        // The avatar URL gets the OSS style suffix, and the default user image is used if loading
        // fails.
        Glide.with(getContext()).load(
                item.getAvatar() + OssConfig.ossStyleSuffix
        ).apply(new RequestOptions().error(R.mipmap.mine_user)).into((NiceImageView) holder.getView(R.id.iv_avatar));

    }

    /**
     * Scans the loaded rows in order, comparing user ids with the session's. The first match has
     * its index stored through setPosition before it is returned. Null means the user is not among
     * the pages loaded so far.
     */
    public ConsumptionRankDto findCurrentUserItem() {
        for(int i =0; i< getData().size(); i++) {
            if(getItem(i).getUserId().equals(UserSession.getUserId())) {
                getItem(i).setPosition(i);
                return getItem(i);
            }
        }
        return null;
    }
}
