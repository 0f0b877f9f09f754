/*
 * Contract behind NetworkManager, with twelve methods. Each takes an activity or a fragment as
 * owner, a URL, and at most one of a parameter map or a body string. Each returns void and
 * delivers its outcome later through the ResponseCallback. T is fixed per implementation, while
 * NetworkManager holds the interface raw.
 */
package net.rentarex;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Requests bound to an activity or fragment. The request* methods use PUT.
 */
public interface RequestApi<T> {

    void getActivity(AppCompatActivity activity, String url, ResponseCallback<T> callback);

    void getActivityWithParams(AppCompatActivity activity, String url, Map<String, String> map, ResponseCallback<T> callback);

    void getFragment(Fragment fragment, String url, ResponseCallback<T> callback);

    void getFragmentWithParams(Fragment fragment, String url, Map<String, String> map, ResponseCallback<T> callback);

    void postActivity(AppCompatActivity activity, String url, ResponseCallback<T> callback);

    void postActivityWithParams(AppCompatActivity activity, String url, Map<String, String> map, ResponseCallback<T> callback);

    void postActivityWithBody(AppCompatActivity activity, String url, String body, ResponseCallback<T> callback);

    /**
     * For fragments, the only methods that take a map are this one and getFragmentWithParams. That
     * is why NetworkManager sends fragment request-with-params calls here as POST.
     */
    void postFragmentWithParams(Fragment fragment, String url, Map<String, String> map, ResponseCallback<T> callback);

    void postFragmentWithBody(Fragment fragment, String url, String body, ResponseCallback<T> callback);

    void requestActivity(AppCompatActivity activity, String url, ResponseCallback<T> callback);

    void requestActivityWithParams(AppCompatActivity activity, String url, Map<String, String> map, ResponseCallback<T> callback);

    void requestFragment(Fragment fragment, String url, ResponseCallback<T> callback);
}
