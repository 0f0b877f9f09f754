/*
 * Shared static settings: an image style query suffix and a list page size.
 */
package app.media;

public class OssConfig {

    public static String ossStyleSuffix = "?x-oss-process=style/qwe_123";

    public static int pageSize = 10;

}
