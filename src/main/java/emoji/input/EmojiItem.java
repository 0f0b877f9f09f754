/*
 * Pairs an emoji drawable resource id with the text code that insertEmoji puts into an EditText.
 */
package emoji.input;

public class EmojiItem {
    public final int resId;
    public final String code;

    public EmojiItem(int resId, int vipLevel, String codeString, String name) {
        this.resId = resId;
        this.code = name;
    }

    public String getCode() {
        return code;
    }

    public int getResId() {
        return resId;
    }
}
