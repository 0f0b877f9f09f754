package httplib;

/**
 * A failed request: the HTTP status or the server's result code, with its message.
 */
public class ApiException extends RuntimeException {

    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
