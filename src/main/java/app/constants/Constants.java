/*
 * Holds one shared default count, DEFAULT_COUNT, set to 3.
 */
package app.constants;

public final class Constants {
    public static final Integer DEFAULT_COUNT = 3;
}
