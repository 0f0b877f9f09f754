/*
 * Throws IllegalArgumentException with the given message if the value is null; otherwise returns
 * the value unchanged.
 */
package app.net.http;

/**
 * 参数检查工具类
 */

public class Preconditions {

    public static <T> T requireNonNull(T value, String errorMessage) {
        if (value == null) {
            throw new IllegalArgumentException(errorMessage);
        }
        return value;
    }
}
