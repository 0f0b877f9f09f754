/*
 * Lays out the thumbnails from an ImageAdapter's image list in a compact grid. One image stands
 * alone, two sit side by side, and three form a large left tile beside two stacked half-height
 * tiles. Four or more make a two-column grid of squares. setAdapter caps the list at maxSize,
 * reuses or creates child views and fixes rowCount and columnCount; onMeasure turns these into
 * itemWidth and itemHeight; onLayout places each child and asks the shared static ImageLoader to
 * load its thumbnail. Nothing is laid out until setAdapter has stored a non-empty list.
 */
package com.ralnenor.yixiang.widget.mergeimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.nineimage.NineGridViewWrapper;

import app.base.view.grid.model.ImageInfo;
import app.base.view.grid.adapter.ImageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 合并图片
 */
public class MergeImageView extends ViewGroup {
    /**
     * Shared by every instance. When it is null, children are placed but no images are loaded.
     */
    public static ImageLoader imageLoader;

    /**
     * These defaults are in dp. The constructor converts them to pixels, and XML attributes then
     * override them.
     */
    public int singleImageSize = 250;// 单张图片的大小
    public float singleImageRatio = 1f;// 单张图片的宽高比

    /**
     * Largest number of images shown; 0 or less turns off the cap in setAdapter.
     */
    public int maxSize = 4;
    public int gridSpacing = 2;// 宫格间距
    /**
     * itemWidth and itemHeight are computed in onMeasure from the image count and read by
     * onLayout.
     */
    public int itemWidth;// 宫格宽
    public int itemHeight;// 宫格高
    /**
     * rowCount and columnCount are set by setAdapter from the capped count.
     */
    public int rowCount;// 网格行数
    public int columnCount;// 网格列数

    /**
     * Cache of child views by position. Views removed from the layout stay here and are reused
     * when the count grows again.
     */
    public List<ImageView> imageViews;
    public List<ImageInfo> imageInfos;
    public ImageAdapter adapter;

    public MergeImageView(Context context) {
        this(context, null);
    }

    public MergeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MergeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: at a density of 3, the 2 dp spacing becomes 6 px and the 250 dp single size
        // becomes 750 px.
        gridSpacing= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, dm);
        singleImageSize= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, singleImageSize, dm);

        // Reads the NineGridView attribute set; a missing attribute keeps the pixel value just
        // computed.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        gridSpacing = (int) a.getDimension(R.styleable.NineGridView_ngv_gridSpacing, gridSpacing);
        singleImageSize = a.getDimensionPixelSize(R.styleable.NineGridView_ngv_singleImageSize, singleImageSize);
        singleImageRatio = a.getFloat(R.styleable.NineGridView_ngv_singleImageRatio, singleImageRatio);
        maxSize = a.getInt(R.styleable.NineGridView_ngv_maxSize, maxSize);
        a.recycle();
        imageViews = new ArrayList<>();
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        MergeImageView.imageLoader = imageLoader;
    }

    /**
     * Returns the cached view for this position, or asks the adapter for a new one, binds a click
     * handler to the position and caches the view. It needs adapter to be set, so it is only
     * called from setAdapter after that field is assigned.
     */
    public final ImageView obtainImageView(final int index) {
        ImageView imageView;
        if (index < imageViews.size()) {
            imageView = imageViews.get(index);
        } else {
            imageView = adapter.generateImageView(getContext());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads the adapter field and its full list at click time, so a
                    // reused view reports the current adapter's images, not the capped list.
                    adapter.onImageItemClick(getContext(), MergeImageView.this, index, adapter.getImageInfo());
                }
            });
            imageViews.add(imageView);
        }
        return imageView;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (imageInfos == null) return;

        int length = imageInfos.size();
        // With columnCount 2, image 0 fills the left tile and image 1 the top half of column 1.
        // Image 2, whose row would be 1, is moved into column 1 below the half mark.
        if (length == 3) {
            // 第一张占满整列，后两张上下各占半高
            for (int j = 0; j < length; j++) {
                ImageView childrenView = (ImageView) getChildAt(j);
                int rowNum = j / columnCount;
                int columnNum = j % columnCount;

                if (j == 0) {
                    int leftOffset = getPaddingLeft() + (itemWidth + gridSpacing) * columnNum;
                    int topOffset = getPaddingTop() + (itemHeight + gridSpacing) * rowNum;
                    childrenView.layout(leftOffset, topOffset, leftOffset + itemWidth, topOffset + itemHeight);
                } else if(j == 1){
                    int leftOffset = getPaddingLeft() + (itemWidth + gridSpacing) * columnNum;
                    int topOffset = getPaddingTop() + (itemHeight + gridSpacing) * rowNum;
                    childrenView.layout(leftOffset, topOffset, leftOffset + itemWidth, topOffset + itemHeight/2);
                }else if(j == 2){
                    int leftOffset = getPaddingLeft() + (itemWidth + gridSpacing) * (columnNum + 1);
                    // The top adds gridSpacing after the first half, which leaves a gap of
                    // gridSpacing between the two stacked halves.
                    int topOffset = getPaddingTop() + gridSpacing + itemHeight/2;
                    childrenView.layout(leftOffset, topOffset, leftOffset + itemWidth, topOffset + itemHeight/2);
                }
                // Loading is requested on every layout pass, not only when the list changes.
                if (imageLoader != null) {
                    imageLoader.loadImage(getContext(), childrenView, imageInfos.get(j).thumbnailUrl);
                }
            }
        } else {
            for (int j = 0; j < length; j++) {
                ImageView childrenView = (ImageView) getChildAt(j);
                int rowNum = j / columnCount;
                int columnNum = j % columnCount;

                // Example for four images: positions 2 and 3 fall in row 1, so they sit itemHeight
                // + gridSpacing below the first row.
                int leftOffset = getPaddingLeft() + (itemWidth + gridSpacing) * columnNum;
                int topOffset = getPaddingTop() + (itemHeight + gridSpacing) * rowNum;
                childrenView.layout(leftOffset, topOffset, leftOffset + itemWidth, topOffset + itemHeight);
                if (imageLoader != null) {
                    imageLoader.loadImage(getContext(), childrenView, imageInfos.get(j).thumbnailUrl);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, and its size is then replaced through setMeasuredDimension.
        // With no images, the spec sizes are used as they are.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int expectWidth = width - getPaddingLeft() - getPaddingRight();

        if (imageInfos != null && imageInfos.size() > 0) {
            if (imageInfos.size() == 1) {
                // 单张图宽度不超过显示控件宽度
                int imageWidth = singleImageSize > expectWidth ? expectWidth : singleImageSize;
                itemWidth = imageWidth;
                // Example: a 600 px wide view with a 750 px single size and ratio 0.5 gives width
                // 600 and height 1200. The height exceeds 750, so the scale is 0.625 and the tile
                // becomes 375 x 750.
                itemHeight = (int) (itemWidth / singleImageRatio);

                if (itemHeight > singleImageSize) {// 高按比例剪切
                    float scale = singleImageSize * 1f / itemHeight;
                    itemWidth = (int) (itemWidth * scale);
                    itemHeight = singleImageSize;
                }
            } else if (imageInfos.size() == 2) {// 双张图
                // Two and three images both take half the free width minus the spacing, and the
                // full height offered by the spec, as one row.
                itemWidth = (expectWidth - gridSpacing * (columnCount - 1)) / columnCount;
                itemHeight = height;
            } else if (imageInfos.size() == 3) {
                itemWidth = (expectWidth - gridSpacing * (columnCount - 1)) / columnCount;
                itemHeight = height;
            } else {
                // Four or more images make two columns of squares. Example: 606 px of free width
                // with 6 px spacing gives 300 x 300 tiles.
                itemWidth = (expectWidth - gridSpacing) / 2;
                itemHeight = itemWidth;
            }

            // The final size wraps the tiles plus spacing and padding. Example: four 300 px tiles
            // in 2 rows with 6 px spacing and no padding give 606 x 606.
            width = itemWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = itemHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

     // 合并图片适配器
    public void setAdapter(@NonNull ImageAdapter adapter) {
        // A null or empty list hides the view and returns without touching the current children or
        // imageInfos.
        this.adapter = adapter;

        List<ImageInfo> imageInfo = adapter.getImageInfo();
        if (imageInfo == null || imageInfo.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        int length = imageInfo.size();
        // Example: 7 images with maxSize 4 keep the first 4 as a sublist view of the adapter's
        // list.
        if (maxSize > 0 && length > maxSize) {
            imageInfo = imageInfo.subList(0, maxSize);
            length  = imageInfo.size();
        }

        // rowCount is ceil(length / 2), except that 3 images share 1 row: 1–3 give 1 row, 4 gives 2, 5–6 give 3.
        rowCount = length == 3 ? 1 : length / 2 + (length % 2 == 0 ? 0 : 1);
        columnCount = length == 1 ? 1 : 2;

        // The first call adds one child per image. Later calls only trim or extend the existing
        // children to the new count, keeping those already present.
        if (this.imageInfos == null) {
            for (int i = 0; i < length; i++) {
                ImageView imageView = obtainImageView(i);
                // If the adapter gives no view, the remaining views are not added and imageInfos
                // is left as it was.
                if (imageView == null) {
                    return;
                }
                addView(imageView, generateDefaultLayoutParams());
            }

        } else {
            int oldViewCount = this.imageInfos.size();
            int newViewCount = length;
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = oldViewCount; i < newViewCount; i++) {
                    ImageView imageView = obtainImageView(i);
                    if (imageView == null) {
                        return;
                    }
                    addView(imageView, generateDefaultLayoutParams());
                }
            }
        }

        // Shows the hidden count on the last tile when that tile is a NineGridViewWrapper; for
        // example, 7 images with maxSize 4 show 3 more.
        if (adapter.getImageInfo().size() > maxSize) {
            View view = getChildAt(maxSize - 1);
            if (view instanceof NineGridViewWrapper) {
                NineGridViewWrapper gridViewWrapper = (NineGridViewWrapper) view;
                gridViewWrapper.setMoreNum(adapter.getImageInfo().size() - maxSize);
            }
        }

        // Stored only after the children match its size, since onLayout casts child j for each
        // entry.
        this.imageInfos = imageInfo;

        requestLayout();
    }

    /**
     * Takes pixels and does not request a new layout; the value applies from the next measure.
     */
    public void setGridSpacing(int gridSpacing) {
        this.gridSpacing = gridSpacing;
    }

    public void setSingleImageSize(int singleImageSize) {
        this.singleImageSize = singleImageSize;
    }

    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
    }

    /**
     * Applies only from the next setAdapter call.
     */
    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getGridHeight(){
        // Tile height from the last measure, not the view's total height.
        return itemHeight;
    }

    public int getMaxSize(){
        return maxSize;
    }

    /**
     * Supplied by the app through setImageLoader; onLayout calls it with each child and its
     * image's thumbnail URL.
     */
    public interface ImageLoader {
        void loadImage(Context context, ImageView imageView, String url);
    }
}
