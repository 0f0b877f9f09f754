/*
 * Loads each merged-view image through Glide, appending OssConfig.ossStyleSuffix to the url and
 * putting the result into the given ImageView.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.media.OssConfig;
import com.ralnenor.yixiang.widget.mergeimage.MergeImageView;

public class MergeImageLoader implements MergeImageView.ImageLoader {
    public MergeImageLoader(int type) {}

    @Override
	public void loadImage(Context context, ImageView imageView, String url) {
	    com.bumptech.glide.Glide.with(context)
		   .load(url + OssConfig.ossStyleSuffix)
		   .into(imageView);
    }

}
