/*
 * Lists a consumption ranking with a checkbox per user for picking friends to invite. The rank
 * shown is the layout position plus one, and the checkbox mirrors each item's checked flag.
 * getSelectedUserIds gathers the ids of the checked items in list order.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ConsumptionRankDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class InviteFriendShoppingAdapter extends BaseQuickAdapter<ConsumptionRankDto, BaseViewHolder> implements LoadMoreModule {
    /**
     * Reused across calls: getSelectedUserIds clears it and refills it, so a list returned earlier
     * changes with each later call.
     */
    public ArrayList<String> selectedUserIds = new ArrayList<>();
    public InviteFriendShoppingAdapter() {
        super(R.layout.item_invite_friend_shopping, null);
    }

    @Override
    public void convert(BaseViewHolder holder, ConsumptionRankDto consumptionRankDto) {
        holder.setImageResource(R.id.iv_crown, R.mipmap.icon_crown);
        // Rank comes from position, so the first row shows 1.
        holder.setText(R.id.tv_rank_num, String.valueOf(holder.getLayoutPosition() + 1));
        holder.setText(R.id.tv_nick_name, consumptionRankDto.getNickName());
        holder.setText(R.id.tv_nick_name_tag, consumptionRankDto.getNickName());
        CheckBox cbCheck=holder.getView(R.id.cb_check);
        // An isHideAmount of 0 shows the amount after "¥"; any other value shows "****".
        if (consumptionRankDto.getIsHideAmount() == 0) {
            holder.setText(R.id.tv_reward, "¥" + consumptionRankDto.getAmount());
        } else {
            holder.setText(R.id.tv_reward, "****");
        }
        // Only the model sets the box here; no listener is attached in this adapter.
        cbCheck.setChecked(consumptionRankDto.isChecked());
        holder.setText(R.id.tv_like_count, String.valueOf(consumptionRankDto.getLikeCount()));
        Glide.with(this.getContext()).load(consumptionRankDto.getAvatar() + OssConfig.ossStyleSuffix).apply(new RequestOptions().error(R.mipmap.icon_defelt_head)).into((NiceImageView) holder.getView(R.id.niv_head));
    }

    public ArrayList<String> getSelectedUserIds() {
        selectedUserIds.clear();
        // Walks every item in list order and adds the user id of each checked one.
        for (int i = 0; i < getData().size(); i++) {
            if (getItem(i).isChecked()) {
                selectedUserIds.add(getItem(i).getUserId());
            }
        }
        return selectedUserIds;
    }
}
