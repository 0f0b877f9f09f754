/*
 * Wraps a blocking OkHttp POST in an Observable: post turns a string map into a form body and
 * hands it to postBody. postBody builds the Request once and runs the call on the io scheduler
 * each time the Observable is subscribed, with results delivered through MAIN.
 */
package httplib.api;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import httplib.ApiException;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import net.HttpClient;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs through net.HttpClient's OkHttpClient and emits the response body on the main thread. A
 * status other than 2xx ends in an ApiException with that status and the body.
 */
public class ApiService {

    /**
     * A Scheduler backed by HttpClient.runOnMain, so observeOn(MAIN) posts each event to the
     * main-thread Handler; HttpClient.init must have run first to create that Handler.
     */
    public static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            HttpClient.runOnMain(command);
        }
    });

    public Observable<String> post(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are added in the map's iteration order, so a LinkedHashMap keeps its insertion
        // order in the body.
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return postBody(url, form.build());
    }

    public Observable<String> postBody(String url, RequestBody body) {
        // Built once at assembly, so every subscription sends the same URL and body.
        final Request request = new Request.Builder().url(HttpClient.resolve(url)).post(body).build();
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                // execute blocks, which is why the call runs on the io thread chosen by
                // subscribeOn.
                Response response = HttpClient.getClient().newCall(request).execute();
                // The body is read before the status check so that a failed response's body
                // becomes the ApiException message.
                String result = response.body().string();
                if (!response.isSuccessful()) {
                    throw new ApiException(response.code(), result);
                }
                return result;
            }
        }).subscribeOn(Schedulers.io()).observeOn(MAIN);
    }
}
