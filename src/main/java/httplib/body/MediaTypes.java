/*
 * Shared JSON media type, UTF-8 charset, for request bodies.
 */
package httplib.body;

import okhttp3.MediaType;

public class MediaTypes {

    public static final MediaType DEFAULT = MediaType.parse("application/json; charset=utf-8");
}
