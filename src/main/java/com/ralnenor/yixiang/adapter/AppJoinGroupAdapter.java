/*
 * Binds each group-join application to a list row: the avatar, the nickname, the "申请加入:" prefix
 * with the group name, and an audit label. The label's text, text color and background change with
 * handleStatus: 0 shows the accept action, 1 shows agreed and 2 shows rejected.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ApplyUserDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import app.image.loader.ImageLoader;

public class AppJoinGroupAdapter extends BaseQuickAdapter<ApplyUserDto, BaseViewHolder> {

    public AppJoinGroupAdapter() {
        // Passing null starts the adapter with no data; items are supplied later.
        super(R.layout.item_apply_group, null);
    }


    @Override
    public void convert(BaseViewHolder holder, ApplyUserDto info) {

        // The OSS style suffix is appended to the avatar URL before the image is loaded into the
        // row's NiceImageView.
        ImageLoader.with(getContext()).load(info.getAvatar()+ OssConfig.ossStyleSuffix).into((NiceImageView) holder.getView(R.id.head));
        holder.setText(R.id.name, info.getNickName());
        holder.setText(R.id.content, "申请加入:" + info.getGroupName());

        //0=未处理,1同意，2拒绝
        if (info.getHandleStatus() == 0) {
            holder.setText(R.id.audit, "接受");
            holder.setTextColorRes(R.id.audit, R.color.shhxj_color_0E9D29);
            holder.setBackgroundResource(R.id.audit, 2131034142);//设置control的背景资源
        } else if (info.getHandleStatus() == 1) {
            holder.setTextColorRes(R.id.audit, 2131034416);//设置TextView文本颜色
            holder.setBackgroundResource(R.id.audit, com.lljjcoder.style.citypickerview.R.color.white);//设置control的背景资源
            holder.setText(R.id.audit, "已同意");
        } else if (info.getHandleStatus()==2) {
            holder.setTextColorRes(R.id.audit, module.learn.common.R.color.shhxj_color_FF3A3A);//设置TextView文本颜色
            holder.setBackgroundResource(R.id.audit, com.lljjcoder.style.citypickerview.R.color.white);//设置control的背景资源
            holder.setText(R.id.audit, "已拒绝");
        }
    }




}
