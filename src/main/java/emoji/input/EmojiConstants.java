/*
 * Exposes the btn_del mipmap resource id as a shared constant.
 */
package emoji.input;

import com.ralnenor.emoji.R;

public class EmojiConstants {
    public static final int deleteIcon = R.mipmap.btn_del;
}
