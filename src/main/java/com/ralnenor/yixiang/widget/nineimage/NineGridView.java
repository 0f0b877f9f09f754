/*
 * Lays out image cells in a grid as a ViewGroup. setAdapter must run first: it trims the picture
 * list, sets columnCount and rowCount, fills the view with cached cells, and asks the static
 * loader to show each thumbnail. onMeasure then sizes the cells from the available width. onLayout
 * places child i at column i % columnCount and row i / columnCount.
 */
package com.ralnenor.yixiang.widget.nineimage;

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

import app.base.view.grid.adapter.ImageAdapter;
import app.base.view.grid.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片: one picture at its own size, four in a 2×2 grid, any other count in rows of three.
 * Pictures past maxSize are not shown; the last cell then shows "+N".
 */
public class NineGridView extends ViewGroup {
    /**
     * Static, so one loader serves every instance. When it is null, cells are laid out but no
     * image is loaded.
     */
    public static ImageLoader imageLoader;

    public int singleImageSize = 250;// 单张图片的大小
    public float singleImageRatio = 1f;// 单张图片的宽高比
    public int maxSize = 9;
    public int gridSpacing = 3;// 宫格间距
    public int gridWidth;
    public int gridHeight;
    public int rowCount;
    public int columnCount;

    public List<ImageView> imageViews = new ArrayList<>();
    public List<ImageInfo> imageInfos;
    public ImageAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The field defaults are dp values, converted to pixels here; XML attributes, when
        // present, replace them below.
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridSpacing, dm);
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, singleImageSize, dm);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridView);
        gridSpacing = (int) a.getDimension(R.styleable.NineGridView_ngv_gridSpacing, gridSpacing);
        singleImageSize = a.getDimensionPixelSize(R.styleable.NineGridView_ngv_singleImageSize, singleImageSize);
        singleImageRatio = a.getFloat(R.styleable.NineGridView_ngv_singleImageRatio, singleImageRatio);
        maxSize = a.getInt(R.styleable.NineGridView_ngv_maxSize, maxSize);
        // A TypedArray must be recycled once its values are read.
        a.recycle();
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        NineGridView.imageLoader = imageLoader;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure satisfies the measure contract, and the setMeasuredDimension call below
        // replaces its result. With no pictures, the view takes the spec's width and zero height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int totalWidth = width - getPaddingLeft() - getPaddingRight();
        if (imageInfos != null && imageInfos.size() > 0) {
            if (imageInfos.size() == 1) {
                gridWidth = Math.min(singleImageSize, totalWidth);
                // With totalWidth 300, singleImageSize 250 and ratio 0.5: a width of 250 gives a
                // height of 500, which exceeds 250. So the width is scaled by 250 / 500 to 125,
                // and the height is capped at 250.
                gridHeight = (int) (gridWidth / singleImageRatio);
                // 高按比例剪切
                if (gridHeight > singleImageSize) {
                    gridWidth = (int) (gridWidth * (singleImageSize * 1f / gridHeight));
                    gridHeight = singleImageSize;
                }
            } else {
                // Cells are sized for three columns also in the 2×2 case.
                gridWidth = gridHeight = (totalWidth - gridSpacing * 2) / 3;
            }
            // Uses columnCount and rowCount from setAdapter. With totalWidth 300 and spacing 3,
            // each cell is (300 - 6) / 3 = 98 px, so four pictures measure 98 × 2 + 3 = 199 px
            // wide, plus padding.
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (imageInfos == null) return;
        for (int i = 0; i < imageInfos.size(); i++) {
            View child = getChildAt(i);
            // Child i matches picture i because setAdapter adds exactly one cell per kept picture,
            // in order.
            int left = getPaddingLeft() + (gridWidth + gridSpacing) * (i % columnCount);
            int top = getPaddingTop() + (gridHeight + gridSpacing) * (i / columnCount);
            child.layout(left, top, left + gridWidth, top + gridHeight);
        }
    }

    /**
     * Shows the adapter's pictures; an empty or null list hides the view.
     */
    public void setAdapter(@NonNull ImageAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        if (imageInfo == null || imageInfo.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        int total = imageInfo.size();
        // A maxSize of 0 or less shows every picture. With maxSize 9 and 12 pictures, nine are
        // kept, and total - length = 3 becomes the last cell's +3.
        if (maxSize > 0 && total > maxSize) {
            imageInfo = imageInfo.subList(0, maxSize);
        }
        int length = imageInfo.size();
        // 4 张图 2×2，其余每行 3 张
        columnCount = length == 4 ? 2 : Math.min(length, 3);
        // Ceiling division: 5 pictures in 3 columns give (5 + 2) / 3 = 2 rows.
        rowCount = (length + columnCount - 1) / columnCount;

        // Detaches all current children; the cached cells needed now are added back in the loop.
        removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView imageView = obtainImageView(i);
            // Every wrapper cell gets its count set, so a reused cell that showed +N before is
            // reset to 0.
            if (imageView instanceof NineGridViewWrapper) {
                ((NineGridViewWrapper) imageView).setMoreNum(i == length - 1 ? total - length : 0);
            }
            addView(imageView, generateDefaultLayoutParams());
            if (imageLoader != null) {
                imageLoader.display(getContext(), imageView, imageInfo.get(i).getThumbnailUrl());
            }
        }
        // Saved only after the cells are added; onMeasure and onLayout read this trimmed list.
        imageInfos = imageInfo;
        requestLayout();
    }

    /**
     * Cells are cached by index and reused across setAdapter calls; a tap reports the cell's
     * index to the current adapter.
     */
    public final ImageView obtainImageView(final int index) {
        if (index < imageViews.size()) {
            return imageViews.get(index);
        }
        // Only new cells come from the adapter; a cell generated under an earlier adapter is
        // reused as it is.
        ImageView imageView = adapter.generateImageView(getContext());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onImageItemClick(getContext(), NineGridView.this, index, adapter.getImageInfo());
            }
        });
        imageViews.add(imageView);
        return imageView;
    }

    public interface ImageLoader {
        void display(Context context, ImageView imageView, String url);
    }
}
