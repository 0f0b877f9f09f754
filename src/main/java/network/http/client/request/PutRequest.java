package network.http.client.request;

import net.HttpRequestBuilder;

/**
 * A PUT request; see HttpRequestBuilder.
 */
public class PutRequest extends HttpRequestBuilder {

    public PutRequest(String path) {
        super("PUT", path);
    }
}
