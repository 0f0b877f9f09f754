/*
 * Renders a flat list of StoreData as a grouped member list: parent entries become section title
 * rows and all other entries become store rows with a logo and a name. The delegate built in the
 * constructor picks each row's view type from isParent, and convert fills the layout registered
 * for that type. The type numbers 0 and 1 must therefore match in the delegate, in addItemType and
 * in convert's switch.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.members.StoreData;

import app.media.OssConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MemberAdapter extends BaseDelegateMultiAdapter<StoreData, BaseViewHolder> {

    public MemberAdapter() {
        setMultiTypeDelegate(new BaseMultiTypeDelegate<StoreData>() {
            @Override
            public int getItemType(List<? extends StoreData> list, int i) {
                StoreData bean = list.get(i);
                // Non-parent entries map to type 1, the store row; parent entries map to type 0,
                // the title row.
                if (!bean.isParent()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        getMultiTypeDelegate()
                .addItemType(0, R.layout.item_my_member_main)
                .addItemType(1, R.layout.item_my_member_child);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, StoreData item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_store_name_title, item.getTitle());
                break;
            case 1:
                // OssConfig.ossStyleSuffix is appended to the logo URL, and a failed load shows
                // the userface drawable.
                Glide.with(getContext())
                        .load(item.getStoreOrEmployee().getStoreLogo() + OssConfig.ossStyleSuffix)
                        .apply(new RequestOptions().error(R.drawable.userface))
                        .into((ImageView) helper.getView(R.id.iv_store_logo));
                helper.setText(R.id.tv_store_name, item.getStoreOrEmployee().getStoreName());
                break;
        }
    }
}
