/*
 * Feeds a banner carousel from a list of image URLs. onCreateHolder builds a bare ImageView per
 * page that fills the parent and is center-cropped. onBindView then uses Glide to load the URL,
 * with the OSS style suffix appended, into that view.
 */
package com.ralnenor.yixiang.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import app.media.OssConfig;
import com.bumptech.glide.Glide;

import java.util.List;

public class ProductBannerAdapter extends BannerAdapter<String, ProductBannerAdapter.BannerViewHolder> {

    public ProductBannerAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Glide is bound to the image view's own context, since this adapter holds no context of
        // its own.
        Glide.with(holder.imageView.getContext())
                .load(data+OssConfig.ossStyleSuffix)
                .into(holder.imageView);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
//适配的params的宽高根据自己的业务需求修改
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    /**
     * Inner holder that only keeps the page's ImageView, so onBindView can reach it without a view
     * lookup.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
