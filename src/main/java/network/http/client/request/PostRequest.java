package network.http.client.request;

import net.HttpRequestBuilder;

/**
 * A POST request; see HttpRequestBuilder.
 */
public class PostRequest extends HttpRequestBuilder {

    public PostRequest(String path) {
        super("POST", path);
    }
}
