/*
 * Turns emoji codes in text into inline ImageSpans and edits EditText content. insertEmoji builds
 * a spannable from an item's code through toEmojiSpannable, which copies the text and hands it to
 * addEmojiSpans. addEmojiSpans finds code tokens by regex, resolves each through getEmojiResId
 * against EmojiMap, and attaches a sized drawable span. sendBackspace issues a single delete key
 * press.
 */
package emoji.input;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtils {
    public static void sendBackspace(EditText editText) {
        if (editText == null) {
            return;
        }
        // Only a key-down of KEYCODE_DEL is dispatched; the soft-keyboard flag marks it as coming
        // from an on-screen key.
        KeyEvent downKey =
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(downKey);
    }

    public static Spannable addEmojiSpans(Resources res, Spannable text, int emojiSize) {
        String textString = text.toString();
        // Text with neither ':' nor '[' cannot hold a code, so the regex is skipped.
        if (!textString.contains(":") && !textString.contains("[")) {
            return text;
        }

        // A size of 0 means the default of 20sp converted to pixels.
        if (emojiSize == 0) {
            emojiSize = (int)DisplayUtils.spToPx(res, 20);
        }

        // Matches either a bracket token such as [smile] or a colon token such as :ok:, with no
        // brackets, colons or whitespace inside.
        Pattern pattern = Pattern.compile("(\\[[^\\[\\]:\\s\\n]+\\])|(:[^:\\[\\]\\s\\n]+:)");
        Matcher matcher = pattern.matcher(textString);
        while (matcher.find()) {
            String id = matcher.group();
            if (TextUtils.isEmpty(id)) {
                continue;
            }

            int resEntry = getEmojiResId(id);
            // Unknown codes resolve to -1 and stay as plain text.
            if (resEntry <= 0) {
                continue;
            }

            Drawable drawable = res.getDrawable(resEntry);
            if (drawable == null) {
                continue;
            }

            drawable.setBounds(0, 0, emojiSize, emojiSize);
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            // Spans are set on the passed text itself; exclusive edges keep characters typed next
            // to a token out of its span.
            text.setSpan(span, matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public static Spannable toEmojiSpannable(Resources res, CharSequence text, int emojiSize) {
        Spannable sp = new SpannableString(text);
        addEmojiSpans(res, sp, emojiSize);
        return sp;
    }

    public static int getEmojiResId(String originId) {
        Integer id = EmojiMap.getMapAll().get(originId);
        if (id != null) {
            return id;
        }
        return -1;
    }

    public static void insertEmoji(EditText editText, EmojiItem emoji) {
        if (editText == null || emoji == null) {
            return;
        }

        int startPos = editText.getSelectionStart();
        int endPos = editText.getSelectionEnd();
        // A negative selection start means there is no cursor, so the emoji is appended. Otherwise
        // it replaces the selection, and min/max handle a selection made backwards. The emoji size
        // is the EditText's text size in pixels.
        if (startPos < 0) {
            editText.append(EmojiUtils.toEmojiSpannable(editText.getResources(), emoji.getCode(),
                    (int)(editText.getTextSize())));
        } else {
            Spannable spannable = EmojiUtils.toEmojiSpannable(editText.getResources(),
                    emoji.getCode(), (int)(editText.getTextSize()));
            Editable editable = editText.getText();
            editable.replace(Math.min(startPos, endPos), Math.max(startPos, endPos), spannable, 0,
                    spannable.length());
        }
    }
}
