package app.base.view.grid.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnenor.yixiang.widget.nineimage.NineGridViewWrapper;

import app.base.view.grid.model.ImageInfo;

import java.util.List;

/**
 * Feeds an image grid (MergeImageView, NineGridView): the pictures, the cell views and what a tap
 * on a cell does.
 */
public abstract class ImageAdapter {
    public Context context;
    public List<ImageInfo> imageInfo;

    public ImageAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**
     * Called when the cell at index is tapped; imageInfo is the adapter's whole list.
     */
    public abstract void onImageItemClick(Context context, ViewGroup gridView, int index, List<ImageInfo> imageInfo);

    /**
     * A cropped cell that can show a "+N" count when the grid holds more pictures than it shows.
     */
    public ImageView generateImageView(Context context) {
        NineGridViewWrapper imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }
}
