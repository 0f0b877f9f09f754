/*
 * A single static instance forwards each request method's arguments unchanged to whichever
 * RequestApi init() last stored. It builds no requests itself and keeps no state beyond that one
 * reference. init() has to run before the first request, because api starts out null and every
 * request method calls through it. Many names are aliases that reach the same RequestApi method:
 * get(activity, url, params), getWithParams and queryWithParams all land in getActivityWithParams.
 * The field is a raw RequestApi, so one instance accepts callbacks of any T without casts.
 */
package net.rentarex;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Entry point for requests bound to an activity or fragment; every call goes to the RequestApi
 * given to init(). get and query use GET; post, submit and the JSON forms use POST; put, request
 * and delete use PUT (RequestApi has no DELETE), except that a fragment request with parameters is
 * POSTed, since RequestApi has no PUT form for it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class NetworkManager {

    // Created eagerly during class initialization, so getInstance() never returns null, though its
    // api stays null until init() runs.
    private static final NetworkManager INSTANCE = new NetworkManager();

    // Raw type: each method passes a ResponseCallback of its own T through it, which is the
    // unchecked call the class-level suppression covers.
    private RequestApi api;

    // Replaces the target for every later request made through the shared instance, from any
    // caller.
    public static void init(RequestApi api) {
        INSTANCE.api = api;
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public <T> void get(AppCompatActivity activity, String url, ResponseCallback<T> callback) {
        api.getActivity(activity, url, callback);
    }

    public <T> void get(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.getActivityWithParams(activity, url, params, callback);
    }

    public <T> void get(Fragment fragment, String url, ResponseCallback<T> callback) {
        api.getFragment(fragment, url, callback);
    }

    public <T> void get(Fragment fragment, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.getFragmentWithParams(fragment, url, params, callback);
    }

    // Same target as get(activity, url, params); the two are interchangeable.
    public <T> void getWithParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.getActivityWithParams(activity, url, params, callback);
    }

    // Both getFromFragment overloads duplicate the Fragment get overloads exactly.
    public <T> void getFromFragment(Fragment fragment, String url, ResponseCallback<T> callback) {
        api.getFragment(fragment, url, callback);
    }

    public <T> void getFromFragment(Fragment fragment, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.getFragmentWithParams(fragment, url, params, callback);
    }

    // query reads with GET exactly like get; no separate verb sits behind the name.
    public <T> void query(AppCompatActivity activity, String url, ResponseCallback<T> callback) {
        api.getActivity(activity, url, callback);
    }

    public <T> void queryWithParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.getActivityWithParams(activity, url, params, callback);
    }

    public <T> void post(AppCompatActivity activity, String url, ResponseCallback<T> callback) {
        api.postActivity(activity, url, callback);
    }

    public <T> void post(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postActivityWithParams(activity, url, params, callback);
    }

    // The overload is chosen by the third argument's static type: a String is sent as the raw body
    // and a Map as parameters. A literal null in that position therefore does not compile without
    // a cast.
    public <T> void post(AppCompatActivity activity, String url, String json, ResponseCallback<T> callback) {
        api.postActivityWithBody(activity, url, json, callback);
    }

    public <T> void post(Fragment fragment, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postFragmentWithParams(fragment, url, params, callback);
    }

    // postForm, postWithParams, postRequest, submitParams and activitySubmitWithParams all forward
    // to postActivityWithParams, the same as post with a map.
    public <T> void postForm(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postActivityWithParams(activity, url, params, callback);
    }

    public <T> void postWithParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postActivityWithParams(activity, url, params, callback);
    }

    public <T> void postRequest(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postActivityWithParams(activity, url, params, callback);
    }

    public <T> void postFromFragment(Fragment fragment, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postFragmentWithParams(fragment, url, params, callback);
    }

    public <T> void submitParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postActivityWithParams(activity, url, params, callback);
    }

    public <T> void activitySubmitWithParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postActivityWithParams(activity, url, params, callback);
    }

    // postJson, requestJson, submitJson and activityRequestWithJson pass the string on unchanged
    // as the body; nothing here checks that it is JSON.
    public <T> void postJson(AppCompatActivity activity, String url, String json, ResponseCallback<T> callback) {
        api.postActivityWithBody(activity, url, json, callback);
    }

    public <T> void postJson(Fragment fragment, String url, String json, ResponseCallback<T> callback) {
        api.postFragmentWithBody(fragment, url, json, callback);
    }

    public <T> void requestJson(AppCompatActivity activity, String url, String json, ResponseCallback<T> callback) {
        api.postActivityWithBody(activity, url, json, callback);
    }

    public <T> void submitJson(AppCompatActivity activity, String url, String json, ResponseCallback<T> callback) {
        api.postActivityWithBody(activity, url, json, callback);
    }

    public <T> void activityRequestWithJson(AppCompatActivity activity, String url, String json, ResponseCallback<T> callback) {
        api.postActivityWithBody(activity, url, json, callback);
    }

    public <T> void fragmentRequestWithJson(Fragment fragment, String url, String json, ResponseCallback<T> callback) {
        api.postFragmentWithBody(fragment, url, json, callback);
    }

    // put, request, requestParams, requestWithParams, activityRequestWithParams and delete with a
    // map all end in requestActivityWithParams.
    public <T> void put(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.requestActivityWithParams(activity, url, params, callback);
    }

    public <T> void request(AppCompatActivity activity, String url, ResponseCallback<T> callback) {
        api.requestActivity(activity, url, callback);
    }

    public <T> void request(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.requestActivityWithParams(activity, url, params, callback);
    }

    // Unlike the activity overload above, this one reaches postFragmentWithParams. The same call
    // made from a fragment therefore goes out as POST rather than PUT.
    public <T> void request(Fragment fragment, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postFragmentWithParams(fragment, url, params, callback);
    }

    public <T> void requestParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.requestActivityWithParams(activity, url, params, callback);
    }

    public <T> void requestWithParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.requestActivityWithParams(activity, url, params, callback);
    }

    public <T> void requestWithoutParams(AppCompatActivity activity, String url, ResponseCallback<T> callback) {
        api.requestActivity(activity, url, callback);
    }

    public <T> void activityRequest(AppCompatActivity activity, String url, ResponseCallback<T> callback) {
        api.requestActivity(activity, url, callback);
    }

    public <T> void activityRequestWithParams(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.requestActivityWithParams(activity, url, params, callback);
    }

    // Without parameters, a fragment request does use requestFragment. So a fragment request
    // changes verb depending on whether a map is given.
    public <T> void fragmentRequest(Fragment fragment, String url, ResponseCallback<T> callback) {
        api.requestFragment(fragment, url, callback);
    }

    // Same POST routing as request(fragment, url, params); requestParamsInFragment below is a
    // third name for it.
    public <T> void fragmentRequestWithParams(Fragment fragment, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postFragmentWithParams(fragment, url, params, callback);
    }

    public <T> void requestParamsInFragment(Fragment fragment, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.postFragmentWithParams(fragment, url, params, callback);
    }

    // Identical to request(activity, url) and requestWithoutParams; nothing in the call marks it
    // as a deletion.
    public <T> void delete(AppCompatActivity activity, String url, ResponseCallback<T> callback) {
        api.requestActivity(activity, url, callback);
    }

    public <T> void delete(AppCompatActivity activity, String url, Map<String, String> params, ResponseCallback<T> callback) {
        api.requestActivityWithParams(activity, url, params, callback);
    }
}
