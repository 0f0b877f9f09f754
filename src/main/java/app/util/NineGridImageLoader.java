/*
 * Gives the nine-grid view a Glide loader. Each url gets OssConfig.ossStyleSuffix appended and is
 * loaded with request options fixed once in the constructor, which set the rounding and a color_d7
 * placeholder and error image. A listener also writes the loaded drawable onto the view.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.media.OssConfig;
import app.util2.DisplayUtils;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class NineGridImageLoader implements NineGridView.ImageLoader {

    /**
     * Built once per loader and applied to every display call, so all images from one loader share
     * the same rounding.
     */
    public com.bumptech.glide.request.RequestOptions requestOptions;

    public NineGridImageLoader(int corner) {
        // A corner of 0 adds RoundedCorners built from 6 dp rounded to pixels; every other corner gets options
        // without it. Both branches pass color_d7 to placeholder and error.
        if (corner == 0) {
            requestOptions = com.bumptech.glide.request.RequestOptions
                    .bitmapTransform(new RoundedCorners(DisplayUtils.dpToPxRounded(6.0F)))
                    .placeholder(R.color.color_d7)
                    .error(R.color.color_d7);
        } else {
            requestOptions = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.color.color_d7)
                    .error(R.color.color_d7);
        }
    }

    @Override
    public void display(Context context, final ImageView imageView, String url) {
        com.bumptech.glide.Glide.with(context)
                .load(url + OssConfig.ossStyleSuffix)
                .apply(requestOptions)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, which then shows the
                        // error color set in requestOptions.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // The listener sets the drawable on the same ImageView that into receives
                        // below.
                        imageView.setImageDrawable(resource);
                        // Returning false lets Glide go on to deliver the drawable to the target
                        // as well.
                        return false;
                    }
                })

                .into(imageView);
    }
}
