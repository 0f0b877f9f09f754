/*
 * Builds and sends one OkHttp call on the shared client from chained setters. execute reads the
 * callback's type argument, builds the Request with buildRequest, enqueues it, and sends each
 * outcome through deliver or fail, which post to the main thread and check the bound
 * LifecycleOwner. The builder's state is read only when buildRequest and save run, so every setter
 * must come before execute. A download is always sent as GET, whatever method was given.
 */
package net;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.superhttp.mode.DownProgress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.JsonUtils;
import net.melsatia.ResultCallback;
import net.rentarex.NetRequester;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the server. GET sends the params in the query; other methods send files and
 * params as multipart, a set body as JSON, or else the params as a form. The result type is the
 * callback's type argument: String gets the raw body (an answer with success false goes to
 * onFail, except for NetRequester's own callbacks), DownProgress downloads the body to
 * savePath/fileName, anything else is parsed from JSON. Callbacks run on the main thread and are
 * dropped once the bound activity or fragment is destroyed.
 */
public class HttpRequestBuilder {

    /**
     * JSON is used for a set body, STREAM for each file part.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType STREAM = MediaType.parse("application/octet-stream");

    public final String method;
    public final String path;
    /**
     * Insertion order is kept in the query, form and multipart fields; a repeated key replaces the
     * earlier value.
     */
    public Map<String, String> params = new LinkedHashMap<>();
    // Identity keys, so several files may share a part name
    public Map<String, File> files = new IdentityHashMap<>();
    /**
     * Sent only when the method isn't GET and no files are set; the params are then left out.
     */
    public String body;
    /**
     * Passed to Request.tag; HttpClient.cancel(int) compares it with an Integer, so only an
     * Integer tag can be cancelled that way.
     */
    public Object tag;
    /**
     * When set, results are dropped once its lifecycle reaches DESTROYED; with null, they are
     * always delivered.
     */
    public LifecycleOwner owner;
    public String savePath;
    public String fileName;

    public HttpRequestBuilder(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public HttpRequestBuilder addFile(String name, File file) {
        // new String gives a distinct key object on each call, so in the identity map two files
        // added under the same name both become parts, rather than the second replacing the first.
        files.put(new String(name), file);
        return this;
    }

    public HttpRequestBuilder addFiles(Map<String, File> map) {
        // Keys are kept as the same objects, so a key that is that very String instance replaces
        // the existing entry, while an equal but distinct String adds another part.
        files.putAll(map);
        return this;
    }

    public HttpRequestBuilder setFiles(Map<String, File> map) {
        files.clear();
        return addFiles(map);
    }

    public HttpRequestBuilder files(Map<String, File> map) {
        return setFiles(map);
    }

    public HttpRequestBuilder addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequestBuilder param(String key, String value) {
        return addParam(key, value);
    }

    public HttpRequestBuilder params(String key, String value) {
        return addParam(key, value);
    }

    public HttpRequestBuilder setParams(Map<String, String> map) {
        // A copy, so later changes to the caller's map don't reach this request.
        params = new LinkedHashMap<>(map);
        return this;
    }

    public HttpRequestBuilder setBody(String body) {
        this.body = body;
        return this;
    }

    public HttpRequestBuilder bindActivity(AppCompatActivity activity) {
        this.owner = activity;
        return this;
    }

    public HttpRequestBuilder bindFragment(Fragment fragment) {
        this.owner = fragment;
        return this;
    }

    public HttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequestBuilder setTag(int tag) {
        // The int is boxed to Integer, the form that HttpClient.cancel(int) matches.
        return tag(tag);
    }

    public HttpRequestBuilder setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public HttpRequestBuilder setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public <T> void enqueue(ResultCallback<T> callback) {
        execute(callback);
    }

    public <T> void callback(ResultCallback<T> callback) {
        execute(callback);
    }

    public <T> void execute(final ResultCallback<T> callback) {
        // The callback's class must directly extend a parameterized ResultCallback, as an
        // anonymous subclass does; otherwise the cast to ParameterizedType throws.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        final boolean download = type == DownProgress.class;
        // onStart runs on the caller's thread before the call is queued, unlike every other
        // callback, which is posted to the main thread.
        callback.onStart();
        // A download forces GET, so its params travel in the query.
        HttpClient.getClient().newCall(buildRequest(download ? "GET" : method)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call cancelled through HttpClient.cancel ends here and is not reported.
                if (!call.isCanceled()) {
                    fail(callback, -1, e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The callback gets the HTTP status as the code and the error body as the
                    // message.
                    fail(callback, response.code(), response.body().string());
                } else if (download) {
                    save(response, (ResultCallback<DownProgress>) callback);
                } else {
                    String result = response.body().string();
                    try {
                        // For any type other than String, Gson may throw JsonSyntaxException,
                        // which is caught below.
                        T data = type == String.class ? (T) result : (T) JsonUtils.getGson().fromJson(result, type);
                        // Only raw String results are checked, and not for callbacks declared
                        // inside NetRequester; a {"success": false} body reaches onFail with the
                        // code and message that Gson reads into BaseBean.
                        BaseBean<?> refused = type == String.class && callback.getClass().getEnclosingClass() != NetRequester.class ? refusal(result) : null;
                        if (refused != null) {
                            fail(callback, refused.getCode(), refused.getMessage());
                        } else {
                            deliver(callback, data, true);
                        }
                    } catch (JsonSyntaxException e) {
                        // A parse failure reaches onFail with code 1001 and Gson's message.
                        fail(callback, 1001, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The answer of a body that says {"success": false}, else null. The screens that take the raw
     * body treat onSuccess as done, so such an answer goes to their onFail; NetRequester parses
     * the body and its callbacks read the flag themselves.
     */
    public static BaseBean<?> refusal(String body) {
        try {
            JsonElement answer = JsonParser.parseString(body);
            // A body like {"success": false} qualifies; a true flag, a missing key, a non-object
            // body or text that isn't JSON yields null.
            if (answer.isJsonObject() && answer.getAsJsonObject().has("success") && !answer.getAsJsonObject().get("success").getAsBoolean()) {
                return JsonUtils.getGson().fromJson(answer, BaseBean.class);
            }
        } catch (RuntimeException e) {
            // not a JSON answer: the body goes on as it is
        }
        return null;
    }

    public Request buildRequest(String method) {
        HttpUrl url = HttpClient.resolve(path);
        RequestBody requestBody = null;
        // Checked in this order: GET uses the query, then files use multipart, then a set body is
        // sent as JSON, else a form; a POST with both params and a body sends only the body.
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = url.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            url = urlBuilder.build();
        } else if (!files.isEmpty()) {
            // FORM gives multipart/form-data, with the params first and the files after them.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                // Each part takes the map key as its field name and the file's own name as its
                // filename; the content is read from disk when the request is sent.
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(STREAM, file.getValue()));
            }
            requestBody = multipart.build();
        } else if (body != null) {
            requestBody = RequestBody.create(JSON, body);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            requestBody = form.build();
        }
        // GET keeps a null body, as OkHttp requires; every other method always has one, even an
        // empty form.
        return new Request.Builder().url(url).method(method, requestBody).tag(tag).build();
    }

    /**
     * Writes the body to savePath/fileName, reporting progress through onSuccess, then onCompleted.
     */
    public void save(Response response, ResultCallback<DownProgress> callback) {
        File dir = new File(savePath);
        File file = new File(dir, fileName);
        // -1 when the server sends no length, and that value is passed on as the total.
        long total = response.body().contentLength();
        long done = 0;
        try {
            // If the folder can't be made, FileOutputStream throws an IOException, which goes to
            // fail.
            dir.mkdirs();
            InputStream in = response.body().byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                // Each read takes up to 8192 bytes and posts a progress update without
                // onCompleted, so a 20000-byte body posts at least three updates, the last with
                // done = 20000.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    deliver(callback, new DownProgress().setTotalSize(total).setDownloadSize(done), false);
                }
            } finally {
                // The finally block closes both streams even when a read or write throws.
                out.close();
                in.close();
            }
        } catch (IOException e) {
            fail(callback, -1, e.toString());
            return;
        }
        // Reached only after the copy succeeds: onSuccess gets null, then onCompleted runs.
        deliver(callback, null, true);
    }

    /**
     * Passes data to onSuccess, then calls onCompleted when the request is over. A finished
     * download ends with null data.
     */
    public <T> void deliver(final ResultCallback<T> callback, final T data, final boolean completed) {
        HttpClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs on the main thread, not when it is posted, so a
                // screen destroyed in between gets neither onSuccess nor onCompleted.
                if (isOwnerDestroyed()) {
                    return;
                }
                callback.onSuccess(data);
                if (completed) {
                    callback.onCompleted();
                }
            }
        });
    }

    public void fail(final ResultCallback<?> callback, final int code, final String msg) {
        HttpClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The same lifecycle check as in deliver; a dropped failure produces no callback
                // at all.
                if (!isOwnerDestroyed()) {
                    callback.onFail(code, msg);
                }
            }
        });
    }

    public boolean isOwnerDestroyed() {
        // With no owner bound this is false, so callbacks always run.
        return owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
