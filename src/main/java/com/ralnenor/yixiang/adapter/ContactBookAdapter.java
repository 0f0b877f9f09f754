/*
 * Lists phone contacts with their avatar and contact name. Contacts who are platform users also
 * show their nickname and a follow or followed action. Other contacts show their phone number and
 * an invite action.
 */
package com.ralnenor.yixiang.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ContactBookDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ContactBookAdapter extends BaseQuickAdapter<ContactBookDto, BaseViewHolder> {

    public ContactBookAdapter() {
        super(R.layout.item_contact_book, null);
    }

    @Override
    public void convert(BaseViewHolder holder, ContactBookDto item) {
        // The avatar URL is loaded unchanged, with the default user image if loading fails.
        Glide.with(getContext()).load(
                item.getAvatar()
        ).apply(new RequestOptions().error(R.mipmap.mine_user)).into((NiceImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_contact_name, item.getContactName());
        if(item.isPlatUser()) {
            holder.setText(R.id.tv_nick_name, "昵称:" + item.getNickName());
            // A non-empty attention id marks the contact as already followed.
            if(!TextUtils.isEmpty(item.getAttentionId())) {
                holder.setText(R.id.tv_action, "已关注");
            } else {
                holder.setText(R.id.tv_action, "关注");
            }
        }else {
            // Non-users are labelled with their phone number, and their action becomes an invite.
            holder.setText(R.id.tv_nick_name, "手机联系人:"+item.getPhone());
            holder.setText(R.id.tv_action, "邀请");
        }

    }
}
