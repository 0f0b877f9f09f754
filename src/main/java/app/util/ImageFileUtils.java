/*
 * Returns fileName.jpg inside the app's private files directory; nothing is created on disk.
 */
package app.util;

import android.content.Context;

import java.io.File;

public class ImageFileUtils {

    public static File getJpgFile(Context context, String fileName) {
        return new File(context.getFilesDir(), fileName + ".jpg");
    }

}
