/*
 * Sends GET, POST and PUT requests through HttpClient, each tied to either a Fragment or an
 * AppCompatActivity, with optional form parameters or a raw string body. Every request method
 * applies its settings before execute and passes an adapter that receives the response as a
 * String. The adapter asks resolveResultType for the type the caller's callback declares. A String
 * type gets the raw body, and any other type is parsed by JsonUtils into that type. JSON parse
 * errors reach the caller as onFail with code 1001, and client failures pass their own code and
 * cause straight through.
 */
package net.rentarex;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonSyntaxException;

import net.HttpClient;
import net.melsatia.ResultCallback;
import network.http.client.request.GetRequest;
import network.http.client.request.PostRequest;
import network.http.client.request.PutRequest;
import app.util.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * <p>
 * 类说明：请求绑定到传入的 Fragment 或 Activity，结果按回调的泛型类型解析
 * </p>
 */
public class NetRequester<T>  implements RequestApi<T> {
    /**
     * Sends a POST with form parameters, bound to a fragment. The map goes to setParams before
     * execute, so it is sent with this request. The adapter below is the same one every request
     * method here uses.
     */
    @Override
    public void postFragmentWithParams(Fragment fragment,
                                       String url,
                                       Map<String, String> map,
                                       final ResponseCallback<T> callback) {
        PostRequest request = HttpClient.post(url);
        request.bindFragment(fragment);
        request.setParams(map);
        // The client is asked only for a String result, and all conversion to T happens inside
        // this adapter.
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                /*
                 * 通过调用获取到泛型的真实类型，从而解析出result为T
                 * */
                try {
                    // Example: for a callback written as new ResponseCallback<String>(){...}, the
                    // resolved type is String.class and the body is delivered untouched. For
                    // ResponseCallback<Foo>, the body is parsed as JSON into Foo. The cast to T is
                    // unchecked, so a mismatch only shows where the caller uses the value.
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        // JSON that does not fit the target type raises JsonSyntaxException, which
                        // is caught below. A ClassCastException or IllegalStateException thrown by
                        // resolveResultType is not caught here and leaves onSuccess.
                        callback.onSuccess((T) JsonUtils.getInstance().fromJson(result,resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    // A parse failure is reported with code 1001, and the exception message
                    // becomes the cause text.
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                // Failures reported by the client are forwarded unchanged, so the caller sees the
                // client's own code and cause.
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a GET bound to a fragment with no parameters set, so the URL must already carry any
     * query it needs.
     */
    @Override
    public void getFragment(Fragment fragment,
                            String url,
                            final ResponseCallback<T> callback) {
        GetRequest request = HttpClient.get(url);
        request.bindFragment(fragment);
        request.execute(new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T) JsonUtils.getInstance().fromJson(result,resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a POST bound to an activity with neither parameters nor a body set.
     */
    @Override
    public void postActivity(AppCompatActivity activity,
                             String url,
                             final ResponseCallback<T> callback) {
        PostRequest request = HttpClient.post(url);
        request.bindActivity(activity);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a POST whose payload is the given raw string, bound to a fragment. The body and the
     * binding must both be applied before execute.
     */
    @Override
    public void postFragmentWithBody(Fragment fragment, String url, String body, final ResponseCallback<T> callback) {
        PostRequest request = HttpClient.post(url);
        request.setBody(body);
        request.bindFragment(fragment);
        request.execute(new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Same body handling as postFragmentWithBody, but the request is bound to an activity instead
     * of a fragment.
     */
    @Override
    public void postActivityWithBody(AppCompatActivity activity, String url, String body, final ResponseCallback<T> callback) {

        PostRequest request = HttpClient.post(url);
        request.setBody(body);
        request.bindActivity(activity);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a GET with parameters, bound to an activity. How the map is attached to a GET is left
     * to GetRequest.setParams.
     */
    @Override
    public void getActivityWithParams(AppCompatActivity activity,
                                      String url,
                                      Map<String, String> map,
                                      final ResponseCallback<T> callback) {
        GetRequest request = HttpClient.get(url);
        request.bindActivity(activity);
        request.setParams(map);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * The fragment-bound counterpart of getActivityWithParams. It uses the same GET, the same
     * parameter handling and the same result adapter.
     */
    @Override
    public void getFragmentWithParams(Fragment fragment,
                                      String url,
                                      Map<String, String> map,
                                      final ResponseCallback<T> callback
    ) {
        GetRequest request = HttpClient.get(url);
        request.bindFragment(fragment);
        request.setParams(map);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a GET bound to an activity with no parameters, so any query must already be in the
     * URL.
     */
    @Override
    public void getActivity(AppCompatActivity activity,
                            String url,
                            final ResponseCallback<T> callback) {
        GetRequest request = HttpClient.get(url);
        request.bindActivity(activity);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a POST with form parameters, bound to an activity. It mirrors postFragmentWithParams
     * except for the binding.
     */
    @Override
    public void postActivityWithParams(AppCompatActivity activity,
                                       String url,
                                       Map<String, String> map,
                                       final ResponseCallback<T> callback) {
        PostRequest request = HttpClient.post(url);
        request.bindActivity(activity);
        request.setParams(map);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a PUT through HttpClient.put with form parameters, bound to an activity. The response
     * goes through the same String-or-JSON conversion as the GET and POST methods.
     */
    @Override
    public void requestActivityWithParams(AppCompatActivity activity,
                                          String url,
                                          Map<String, String> map,
                                          final ResponseCallback<T> callback) {
        PutRequest request = HttpClient.put(url);
        request.bindActivity(activity);
        request.setParams(map);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a PUT bound to an activity with neither parameters nor a body.
     */
    @Override
    public void requestActivity(AppCompatActivity activity, String url, final ResponseCallback<T> callback) {
        PutRequest request = HttpClient.put(url);
        request.bindActivity(activity);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Sends a PUT bound to a fragment with neither parameters nor a body. Results are converted
     * exactly as in the activity versions.
     */
    @Override
    public void requestFragment(Fragment fragment, String url, final ResponseCallback<T> callback) {
        PutRequest request = HttpClient.put(url);
        request.bindFragment(fragment);
        request.execute(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    if (resolveResultType(callback).equals(String.class)) {
                        callback.onSuccess((T) result);
                    } else {
                        callback.onSuccess((T)JsonUtils.getInstance().fromJson(result, resolveResultType(callback)));
                    }
                } catch (JsonSyntaxException e) {
                    System.out.println("devlog--->"+ e.getMessage());
                    callback.onFail(1001, e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String cause) {
                callback.onFail(errorCode, cause);
            }
        });
    }

    /**
     * Reads the type arguments of the direct generic superclass of the object's class. The
     * callback must therefore be a subclass that names its type argument, such as an anonymous new
     * ResponseCallback<Foo>(){...}. If that superclass is not parameterized, the cast throws
     * ClassCastException. The method's own T is a separate type variable from the class's T and
     * accepts any object.
     */
    public <T> Type resolveResultType(T t) {
        //解析回调泛型父类中的T
        Type[] types = ((ParameterizedType) t.getClass().getGenericSuperclass()).getActualTypeArguments();
        // With a single type argument, it is returned as is. ResponseCallback<Foo> yields Foo, and
        // ResponseCallback<List<Foo>> yields the ParameterizedType List<Foo>, which never equals
        // String.class and so always goes to JSON parsing.
        Type resultType = types[0];
        // With two or more type arguments, the first must itself be parameterized, and its first
        // inner argument becomes the result. For a superclass Base<Wrapper<Foo>, Bar>, types[0] is
        // Wrapper<Foo> and Foo is returned. For Base<Foo, Bar>, types[0] is a plain class, so
        // IllegalStateException is thrown.
        if (types.length > 1) {//为T时，说明没填写泛型参数
            if (!(resultType instanceof ParameterizedType)) {
                throw new IllegalStateException("没有填写泛型参数");
            }
            resultType = ((ParameterizedType) resultType).getActualTypeArguments()[0];
        }
        // Callers compare this with String.class to choose between handing over the raw body and
        // parsing it as JSON into this type.
        return resultType;
    }
}
