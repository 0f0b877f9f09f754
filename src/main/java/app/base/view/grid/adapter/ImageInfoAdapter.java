package app.base.view.grid.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.base.view.grid.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import f.a.a.a;

/**
 * Image grid adapter whose cell tap opens the image preview on the large images, starting at
 * the tapped one.
 */
public class ImageInfoAdapter extends ImageAdapter {

    public ImageInfoAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    public void onImageItemClick(Context context, ViewGroup gridView, int index, List<ImageInfo> imageInfo) {
        List<String> urls = new ArrayList<>();
        for (ImageInfo info : imageInfo) {
            urls.add(info.getBigImageUrl());
        }
        a preview = a.k();
        preview.B(context);
        preview.D(urls);
        preview.E(index);
        preview.F();
    }
}
