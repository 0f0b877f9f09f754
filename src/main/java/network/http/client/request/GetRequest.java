package network.http.client.request;

import net.HttpRequestBuilder;

/**
 * A GET request; see HttpRequestBuilder.
 */
public class GetRequest extends HttpRequestBuilder {

    public GetRequest(String path) {
        super("GET", path);
    }
}
