package photo.viewer.preview;

import android.content.Context;
import android.content.Intent;

/**
 * Opens ImagePreviewActivity on one image: create().setContext(c).setImageUrl(url).start().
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
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.EXTRA_URL, imageUrl);
        context.startActivity(intent);
    }
}
