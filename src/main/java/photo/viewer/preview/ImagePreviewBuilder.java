/*
 * Stores a context and one URL through chained setters. start() then hands the context, a
 * one-element list holding that URL and the number 0 to the object returned by a.k(), and finally
 * calls its F().
 */
package photo.viewer.preview;

import android.content.Context;

import java.util.Collections;

import f.a.a.a;

/**
 * Opens the image preview on one image: create().setContext(c).setImageUrl(url).start().
 */
public class ImagePreviewBuilder {
    private Context context;
    private String imageUrl;

    public static ImagePreviewBuilder create() {
        return new ImagePreviewBuilder();
    }

    public ImagePreviewBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreviewBuilder setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public void start() {
        a preview = a.k();
        preview.B(context);
        preview.D(Collections.singletonList(imageUrl));
        preview.E(0);
        preview.F();
    }
}
