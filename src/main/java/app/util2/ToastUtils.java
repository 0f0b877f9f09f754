/*
 * Shows a short-duration toast with the given text on the given context.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
  public static void showToast(Context context, String tip) {
    Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
  }

}
