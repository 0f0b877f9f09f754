/*
 * Computes a display size for a bitmap that fits within a 400x400 box and, where possible, keeps
 * the shorter side at least 150. It JPEG-encodes the bitmap and decodes only the bounds to get its
 * width and height. It then scales by whichever side is larger in whole multiples of 400, keeping
 * the aspect ratio until a minimum or cap overrides it. A null or recycled bitmap yields null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralnenor.yixiang.model.ImageSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageSizeUtils {

    private static final int DEFAULT_HEIGHT = 400;
    private static final int DEFAULT_WIDTH = 400;
    private static final int MIN_HEIGHT = 150;
    private static final int MIN_WIDTH = 150;

    public static ImageSize computeImageSize(Bitmap bitImg) {
        ImageSize imageSize = new ImageSize();

        if (bitImg == null || bitImg.isRecycled()) {
            return null;
        }

        // Round-trips through JPEG only to read dimensions; inJustDecodeBounds fills outWidth and
        // outHeight without allocating pixels.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitImg.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, opts);
        int wight = opts.outWidth; // these are unscaled size of img
        int height = opts.outHeight;
        // Counts how many whole 400 px boxes each side spans; for example, 1200x500 gives n=3 and
        // m=1, which selects the width branch.
        int n = wight / DEFAULT_WIDTH;
        int m = height / DEFAULT_HEIGHT;
        if (n > m) {// img's width needs to scaling.
            if (wight >= DEFAULT_WIDTH) {
                imageSize.setWidth(DEFAULT_WIDTH);
                // Scales to a width of 400 and keeps the ratio: 1200x500 becomes 400 x
                // 500*400/1200 = 166.
                imageSize.setHeight(height * DEFAULT_WIDTH / wight);
            } else {
                imageSize.setWidth(wight);
                imageSize.setHeight(height);
            }
            // Very flat images raise the height to 150 and widen proportionally, with the width
            // capped: 1200x300 would be 100 high, so it becomes 150 high and 150*1200/300 = 600
            // wide, capped to 400.
            if (height * DEFAULT_WIDTH / wight < MIN_HEIGHT) {// img's height needs to scaling.
                imageSize.setHeight(MIN_HEIGHT);
                int currentW = MIN_HEIGHT * wight / height;
                if (currentW > DEFAULT_WIDTH) {
                    imageSize.setWidth(DEFAULT_WIDTH);
                } else {
                    imageSize.setWidth(currentW);
                }
            }
        } else {
            // Tall or equal case: 300x800 becomes 400 high and 300*400/800 = 150 wide.
            if (height >= DEFAULT_HEIGHT) {// img's height needs to scaling.
                imageSize.setHeight(DEFAULT_HEIGHT);
                imageSize.setWidth(wight * DEFAULT_HEIGHT / height);
            } else {
                imageSize.setHeight(height);
                imageSize.setWidth(wight);
            }

            // Very narrow images raise the width to 150: 100x600 would be 66 wide, so it becomes
            // 150 wide and 150*600/100 = 900 high, capped to 400.
            if (imageSize.getWidth() < MIN_WIDTH) {
                imageSize.setWidth(MIN_WIDTH);
                int currentH = MIN_WIDTH * height / wight;
                if (currentH > DEFAULT_HEIGHT) {
                    imageSize.setHeight(DEFAULT_HEIGHT);
                } else {
                    imageSize.setHeight(currentH);
                }
            }
        }
        return imageSize;
    }
}
