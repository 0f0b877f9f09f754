/*
 * Stores one boolean under the given key in the private preferences file named welcomePage. commit
 * writes it synchronously before returning.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    //保存值
    public static void saveBoolean(Context context, String key, Boolean values) {
        SharedPreferences settings = context.getSharedPreferences("welcomePage", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();//取得编辑器
        editor.putBoolean(key, values);//存储值
        editor.commit();//提交
    }
}
