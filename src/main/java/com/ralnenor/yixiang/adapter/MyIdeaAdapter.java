/*
 * Binds MyIdeaDto entries into a paged list of posts, each showing day, month, text and an
 * optional merged image preview. The year helpers let the hosting view tell where one creation
 * year ends and the next begins.
 */
package com.ralnenor.yixiang.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.MyIdeaDto;
import com.ralnenor.yixiang.widget.mergeimage.MergeImageView;

import app.base.view.grid.model.ImageInfo;
import app.base.view.grid.adapter.ImageInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyIdeaAdapter extends BaseQuickAdapter<MyIdeaDto, BaseViewHolder>
        implements LoadMoreModule {
    public MyIdeaAdapter() {
        super(R.layout.item_my_idea_main, null);
    }

    @Override
    public void convert(BaseViewHolder helper, MyIdeaDto item) {
        helper.setText(R.id.tv_day, item.getCreateDate());
        // The month is followed by the 月 unit character.
        helper.setText(R.id.tv_month, item.getCreateMonth() + "月");
        helper.setText(R.id.tv_idea_content, item.getContent());

        List<ImageInfo> images = new ArrayList<>();
        // With an empty pic string, the image view and its count are both hidden, so a recycled
        // row does not keep images from an earlier item.
        if (!TextUtils.isEmpty(item.getPic())){
            helper.setGone(R.id.iv_idea_images, false);
            helper.setGone(R.id.tv_idea_images_count, false);
            // pic is a comma-separated URL list, and each entry becomes one ImageInfo used as both
            // thumbnail and full image. For example, "a,b,c" yields three images and the count
            // text reads 共3张.
            for (String str : item.getPic().split(",")) {
                ImageInfo info = new ImageInfo();
                info.setBigImageUrl(str);
                info.setThumbnailUrl(str);
                images.add(info);
            }
            helper.setText(R.id.tv_idea_images_count, "共" + images.size() + "张");

            MergeImageView mergeImageView = helper.getView(R.id.iv_idea_images);
            ImageInfoAdapter adapter = new ImageInfoAdapter(getContext(), images);
            mergeImageView.setAdapter(adapter);
        }else {
            helper.setGone(R.id.iv_idea_images, true);
            helper.setGone(R.id.tv_idea_images_count, true);
        }

    }

    public String getItemYear(int position) {
        return getItem(position).getCreateYear();
    }

    /**
     * Position 0 always starts a year. Any other position starts one when its year string differs
     * from the previous item's, compared with equals.
     */
    public boolean isFirstOfYear(int position) {
        if (position == 0) {
            return true;
        }
        return !getItem(position - 1).getCreateYear().equals(getItem(position).getCreateYear());
    }
}
