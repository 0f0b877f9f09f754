/*
 * Shows a list of PhotoInfo images as a single image or as a grid of rows. The width comes from
 * the first measure pass that reports one, through getSpecSize. Until then only a placeholder
 * child is shown; once the width is known, onMeasure calls setList again. setList derives the grid
 * cell size and the single-image limit from that width, builds the shared layout params, then
 * rebuilds all children through layoutImageViews and createImageView. containerWidth is static, so
 * the first width found by any instance is reused by all of them.
 */
package com.ralnenor.yixiang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.media.OssConfig;
import app.util2.DisplayUtils;

import java.util.List;

public class MultiImageView extends LinearLayout {

    /** 图片之间的间距 */
    public int spacing  ;

    /** 九宫格显示布局的列数 */
    public int columnCount ;

    public OnItemClickListener onItemClickListener;

    /**
     * Side of one grid cell in pixels, a third of the width left after two gaps; it stays 0 until
     * a width is known.
     */
    public int imageSize = 0; //根据不同长度的图片文件，进行布局
    /**
     * Shared across every MultiImageView; once set above 0 it is never recomputed, even if a later
     * instance is measured at another width.
     */
    public static int containerWidth;

    public LinearLayout.LayoutParams wrapParams, fullWidthParams;
    public LayoutParams squareParams, gapParams;

    /**
     * Widest a lone image may be drawn: two thirds of containerWidth.
     */
    public int maxSingleWidth;

    public List<PhotoInfo> imageList;

    public MultiImageView(Context context) {
        super(context);
        spacing = (int) (DisplayUtils.dpToPx(3.0F));
        columnCount = 3;
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (DisplayUtils.dpToPx(3.0F));
        columnCount = 3;
    }

    /**
     * 根据imageView的数量初始化不同的布局及边距属性
     */
    public final void initImageLayoutParams() {
        // 宽高设置为包裹内容
        wrapParams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

        // 宽高设置为正方形
        squareParams = new LayoutParams(imageSize, imageSize);

        // 除每行第一张行外其它行宽高设置为正方形
        gapParams = new LayoutParams(imageSize, imageSize);
        // Only a cell that is not first in its row gets this left margin, so a row of three is
        // imageSize*3 + spacing*2 wide, which is the full width.
        gapParams.setMargins(spacing, 0, 0, 0);
        fullWidthParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 初始化布局View
     */
    public final ImageView createImageView(final int index, boolean showStyle) {
        final PhotoInfo photoInfo = imageList.get(index);
        ImageView imageView = new ColorFilterImageView(getContext());
        if (showStyle) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Rows begin at multiples of columnCount, so index % columnCount is 0 exactly for the
            // first cell of each row.
            imageView.setLayoutParams(index % columnCount == 0 ? squareParams : gapParams);
        } else {
            imageView.setAdjustViewBounds(true); // 设置边界对齐
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);// 设置大小调整方式

            int w = photoInfo.getW();
            int h = photoInfo.getH();

            if (w != 0 && h != 0) {
                // Height-to-width ratio, kept so that resizing the width keeps the shape.
                float scale = h / (float) w;

                // With imageSize 294 and maxSingleWidth 600: a 200x100 photo grows to 294x147, a
                // 1200x800 photo shrinks to 600x400, and a 400x300 photo stays as it is.
                if (w <= maxSingleWidth) {
                    // 小图放大到九宫格图片的宽度，保持宽高比
                    if (w < imageSize) {
                        w = imageSize;
                        h = (int) (scale * imageSize);
                    }
                } else {
                    w = maxSingleWidth;
                    h = (int) (scale * w);
                }

                imageView.setLayoutParams(new LayoutParams(w, h));

            } else {
                // Without known dimensions the view wraps whatever image is loaded into it.
                imageView.setLayoutParams(wrapParams);
            }
        }

        // The view id comes from the URL's hash, so two photos with the same URL get the same id.
        imageView.setId(photoInfo.getUrl().hashCode());

        imageView.setOnClickListener(new ImageClickListener(index));

        imageView.setBackgroundColor(getResources().getColor(R.color.transparent1));

        // Loads the URL with OssConfig.ossStyleSuffix appended, keeping both the original and the
        // transformed image in Glide's disk cache.
        Glide.with(getContext())
                    .load(photoInfo.getUrl() + OssConfig.ossStyleSuffix)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        return imageView;
    }

    public final int getSpecSize(int measureSpec) {
        int size = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED falls to the default case and yields 0, so onMeasure keeps waiting for a
        // later pass that has a bound.
        switch (mode){
            case MeasureSpec.EXACTLY:
                size =specSize;
                break;
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the largest width the parent allows, as EXACTLY does.
                size = specSize;
                break;
            default:
                break;
        }
        return size;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (containerWidth == 0) {
            // 取得宽度后重新布局
            int w = getSpecSize(widthMeasureSpec);
            if (w > 0) {
                containerWidth = w;
                if (imageList != null && imageList.size() > 0) {
                    // Rebuilding here, before super.onMeasure, lets the new children be measured
                    // in this same pass with the sizes just derived.
                    setList(imageList);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据imageView的数量布局显示的位置
     */
    public final void layoutImageViews() {
        setOrientation(VERTICAL);
        removeAllViews();

        // 计算出来宽度是 0
        if (containerWidth == 0) {
            // With no width yet, the grid params are unset, so a bare placeholder view is shown
            // instead.
            addView(new View(getContext()));
            return;
        }

        if (imageList == null || imageList.size() == 0) { //0张图片
            return;
        }

        if (imageList.size() == 1) {  //1张图片
            addView(createImageView(0, false));
        } else {  //多张图片
            int imageCount = imageList.size(); //当前传的图片的大小
            // Four images are shown as a 2x2 grid. Every other count of two or more uses three
            // columns.
            if (imageCount == 4) { //4张图片...
                columnCount = 2;
            } else { //其他
                columnCount = 3;
            }

            //需要显示的行数
            int line = imageCount / columnCount + (imageCount % columnCount > 0 ? 1 : 0);

            for (int i = 0; i < line; i++) {
                LinearLayout rowLayout = new LinearLayout(getContext());
                rowLayout.setOrientation(HORIZONTAL);
                // The same params object is used for every row.
                LayoutParams layoutParams = fullWidthParams;
                rowLayout.setLayoutParams(layoutParams);

                if (i != 0) {
                    rowLayout.setPadding(0, spacing, 0, 0);
                }

                int columnSize = columnCount;

                if (i == line - 1) {  //每一行的个数
                    // Only the last row can be short; with 7 images its size is 7 % 3 = 1, and
                    // with 6 it is a full 3.
                    columnSize = imageCount % columnCount == 0 ? columnCount : imageCount % columnCount;
                }

                addView(rowLayout);

                int rowOffset = i * columnCount; // 行偏移

                for (int j = 0; j < columnSize; j++) {
                    rowLayout.addView(createImageView(j + rowOffset, true));
                }
            }
        }
    }

    /**
     * Throws on null; an empty list is accepted and leaves the view without images. Sizes are
     * derived only once a width is known, which is the same condition that lets layoutImageViews
     * reach createImageView.
     */
    public void setList(List<PhotoInfo> list) throws IllegalArgumentException {
        if (list == null){
            throw new IllegalArgumentException("imageList is null...");
        }
        imageList = list;

        if (containerWidth > 0) {
            // For example, with a width of 900 px and a spacing of 9 px this gives (900-18)/3 =
            // 294.
            imageSize = (containerWidth - spacing * 2) / 3; //这个是计算九张图的宽度
            maxSingleWidth = containerWidth * 2 / 3;
            initImageLayoutParams();
        }

        layoutImageViews();
    }

    public class ImageClickListener implements OnClickListener{

        /**
         * Index into imageList of the image that was clicked; it is passed to onItemClick
         * unchanged.
         */
        public int position;
        public ImageClickListener(int position){
            this.position = position ;
        }

        @Override
        public void onClick(View v) {
            // Clicks before a listener is set are ignored.
            if (onItemClickListener!=null) {
                onItemClickListener.onItemClick(v, position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener ;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
