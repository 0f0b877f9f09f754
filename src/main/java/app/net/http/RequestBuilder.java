/*
 * Builds POST requests on BaseRequest and runs them as RxJava Observables. createObservable posts
 * the form params through responseTransformer. If setContent has supplied a string, it posts that
 * string as the body instead. observeResult also applies HttpClient's result transformer. execute
 * chooses between the two by transformResult, registers its subscriber with RequestManager when a
 * tag is set, and then subscribes.
 */
package app.net.http;

import java.lang.reflect.Type;

import net.HttpClient;
import httplib.body.MediaTypes;
import net.melsatia.ResultCallback;
import httplib.manager.RequestManager;
import httplib.request.BaseRequest;
import httplib.subscriber.CallbackSubscriber;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBuilder extends BaseRequest<RequestBuilder> {
    
    public RequestBuilder(String url) {
        super(url);
    }

    @Override
    public <T> void execute(ResultCallback<T> callback) {

        // The callback is wrapped once, and that same subscriber is both registered under the tag
        // and subscribed, so RequestManager tracks the live request.
        CallbackSubscriber<T> wrap = new CallbackSubscriber<>(callback);
        if (tag != null) {
            RequestManager.getInstance().add(tag, wrap);
        }
        if (transformResult) {
            observeResult(getResultType(callback)).subscribe(wrap);
        } else {
            createObservable(getResponseType(callback)).subscribe(wrap);
        }

    }

    public <T> Observable<T> observeResult(Type type) {
        Observable<T> observable = createObservable(type);
        observable = observable.compose(HttpClient.getInstance().resultTransformer(transformOption, type));
        return observable;
    }

    public <T> Observable<T>  createObservable(Type type){
        Observable<T> observable;
        // A raw body needs both content and mediaType. setContent sets both together; if either is
        // null, the form params are posted instead.
        if (content == null || mediaType == null) {
            observable = apiService.post(url, params).compose(responseTransformer(type));
        } else {
            // The body is rebuilt on every call and stored in this field, replacing any earlier
            // body.
            requestBody = RequestBody.create(mediaType, content);
            observable = apiService.postBody(url, requestBody).compose(responseTransformer(type));
        }
        return observable;
    }


    public String content;
    
    public MediaType mediaType;
    
    public RequestBody requestBody;
    
    public RequestBuilder setContent(String content) {
        this.content = content;
        this.mediaType = MediaTypes.DEFAULT;
        return this;
    }
}
