package lib.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlCodec {

    /**
     * URL-encodes value in the given charset, e.g. "a b/c" gives "a+b%2Fc".
     */
    public static String encode(String value, String charset) {
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
