/*
 * An InputFilter for a text field that picks one check per edit from an integer mode: length limit
 * (2), maximum value (1), phone number (5), partial pattern (4) or decimal pattern (3). Any other
 * mode passes input through. Modes 1, 3, 4 and 5 rebuild the text the field would hold after the
 * edit, then accept it by returning source or reject it by returning an empty string. Because a
 * deletion has an empty source, both of those results let the deletion through. The checks read
 * the public pattern and maxValue fields directly, so callers must assign them before typing
 * starts in the modes that use them.
 */
package app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    /**
     * The whole resulting text must match this expression in modes 1, 3, 4 and 5.
     */
    public Pattern pattern;
    /**
     * Selects the branch in filter; it is overwritten by the constructor.
     */
    public int mode = 0;

    // 限制输入长度
    public int maxLength;

    // 限制输入大小范围
    public double maxValue;

    public DecimalInputFilter(int mode) {
        super();
        this.mode = mode;
    }

    // 设置输入长度
    public DecimalInputFilter setMaxLength(int maxLength) {
        // Returns this so it can be chained after the constructor.
        this.maxLength = maxLength;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart,
                               int destEnd) {

        // Returning source keeps the typed text, "" drops it, and the null that mode 2 can return
        // keeps the text too.
        switch (mode) {
            case 2:
                return filterByLength(source, sourceStart, sourceEnd, dest, destStart, destEnd);
            case 1:
                return filterByMaxValue(source, sourceStart, sourceEnd, dest, destStart, destEnd);
            case 5:
                return filterPhoneNumber(source, dest, destStart);
            case 4:
                return filterPartialPattern(source, dest, destStart);
            case 3:
                return filterWithPattern(source, dest, destStart, destEnd);
            default:
                return source;
        }
    }

    /**
     * 电话输入过滤
     *
     * @param source       新输入的字符串
     * @param dest         源字符串
     * @param destStart    插入的位置
     * @return
     */
    public final CharSequence filterPhoneNumber(CharSequence source,Spanned dest, int destStart) {

        // The new text is inserted at destStart without first removing the destStart..destEnd
        // range, so a replaced selection still counts toward the length and the pattern.
        StringBuilder builder = new StringBuilder(dest);
        builder.insert(destStart, source);

        // For a deletion, source is empty, so both "" and source accept the edit.
        int len = builder.length();

        // A one-character result is decided without the pattern: typing '1' into an empty field is
        // accepted and '5' is dropped.
        if (len == 1) {
            if (builder.charAt(0) == '1') {
                return source;
            }
            return "";
        }

        // 符合长度和格式才允许输入
        if ((len > 0) && (len <= 11) && pattern.matcher(builder.toString()).matches()) {
            return source;
        }

        return "";
    }

    /**
     *  若是部分输入，则只做正则校验
     *
     * @param source    要添加的字符
     * @param dest      原有字符
     * @param destStart 添加的位置
     * @return
     */
    public final CharSequence filterPartialPattern(CharSequence source, Spanned dest, int destStart) {
        StringBuilder builder = new StringBuilder(dest);
        builder.insert(destStart, source);

        // No length or prefix rule applies here; the pattern alone decides.
        if (!pattern.matcher(builder.toString()).matches()) {
            return "";
        }

        return source;
    }

    public final CharSequence filterWithPattern(CharSequence source, Spanned dest, int destStart, int destEnd) {
        // A leading point, a point after a non-digit, or any point when the text starts with '0'
        // is refused; for example, "0" then "." is dropped, while "12" then "." goes on to the
        // pattern check.
        if (source.equals(".")) {
            if (destStart == 0) {
                return "";
            }
            // 如果不符合小数格式，也不可以
            if (dest.charAt(destStart - 1) < '0' || dest.charAt(destStart - 1) > '9' || dest.charAt(0) == '0') {
                // destStart is at least 1 here, so destStart - 1 is a valid index.
                return "";
            }
        }

        // 已有小数点时不允许在开头输入 0
        if (source.equals("0") && dest.toString().contains(".")) {
            // Prevents a zero being put in front once the text holds a point; for example,
            // inserting "0" at index 0 of "5.2" would give "05.2" and is dropped.
            if (destStart == 0) {
                return "";
            }
        }

        // The replaced range is removed before inserting, so the pattern sees the exact text after
        // the edit.
        StringBuilder builder = new StringBuilder(dest);
        builder.delete(destStart, destEnd);
        builder.insert(destStart, source);
        // 判断是否符合小数格式（正则）
        if (!pattern.matcher(builder.toString()).matches()) {
            return "";
        }

        return source;
    }

    public final CharSequence filterByMaxValue(CharSequence source, int sourceStart, int sourceEnd,Spanned dest, int destStart, int destEnd) {
        // Uses the same point and leading-zero rules as filterWithPattern, followed by a value
        // limit.
        if (source.equals(".")) {
            if (destStart == 0) {
                return "";
            }
            // 如果不符合小数格式，也不可以
            if (dest.charAt(destStart - 1) < '0' || dest.charAt(destStart - 1) > '9' || dest.charAt(0) == '0') {
                return "";
            }
        }

        // 已有小数点时不允许在开头输入 0
        if (source.equals("0") && dest.toString().contains(".")) {
            if (destStart == 0) {
                return "";
            }
        }

        StringBuilder builder = new StringBuilder(dest);
        builder.delete(destStart, destEnd);
        builder.insert(destStart, source);
        // 判断是否符合小数格式（正则）
        if (!pattern.matcher(builder.toString()).matches()) {
            return "";
        }

        // 如果小数大于限定值，则不允许输入
        if (!TextUtils.isEmpty(builder) && Double.parseDouble(builder.toString()) > maxValue) {
            // With maxValue 100, adding "9" to "99" gives 999, which is above the limit, so the
            // keystroke is dropped; an empty result skips the parse.
            return "";
        }

        return source;
    }

    public final CharSequence filterByLength(CharSequence source, int sourceStart, int sourceEnd,
                                        Spanned dest, int destStart, int destEnd) {

        // 计算还可输入的字符数
        int keep = maxLength - (dest.length() - (destEnd - destStart));
        // Room left is maxLength minus the text that remains after the replaced range is removed;
        // for example, maxLength 5 and dest "abcd" with nothing selected leaves keep = 1.
        if (keep <= 0) {
            // 超出长度限制，消费输入
            return "";
        } else if (keep >= sourceEnd - sourceStart) {
            // 全部可以输入，保留原输入
            return null;
        }
        // Turns the count into an end index inside source, which may start at a non-zero
        // sourceStart.
        keep += sourceStart;

        // 不截断代理对
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            --keep;
            // If stepping back over the high surrogate leaves nothing, the whole input is refused
            // rather than inserting half a pair.
            if (keep == sourceStart) {
                return "";
            }
        }
        return source.subSequence(sourceStart, keep);
    }
}
