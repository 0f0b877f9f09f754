/*
 * Returns Glide's RequestManager for the context, which Glide ties to that context's lifecycle.
 */
package app.image.loader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images through Glide: ImageLoader.with(context).load(url).into(imageView).
 */
public class ImageLoader {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
