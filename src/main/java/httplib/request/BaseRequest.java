package httplib.request;

import com.google.gson.reflect.TypeToken;
import com.ralnenor.yixiang.model.BaseBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import app.net.http.DefaultResponseCodes;
import app.net.http.ResponseCodes;
import app.util.JsonUtils;
import httplib.api.ApiService;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import net.melsatia.ResultCallback;

/**
 * A request to url. The response is parsed into the callback's type argument; with
 * transformResult it is parsed as a BaseBean of that type and unwrapped, its code checked against
 * transformOption.
 */
public abstract class BaseRequest<R> {

    public String url;
    public Map<String, String> params = new LinkedHashMap<>();
    public Object tag;
    public ApiService apiService = new ApiService();
    public ResponseCodes transformOption = new DefaultResponseCodes();
    public boolean transformResult;

    public BaseRequest(String url) {
        this.url = url;
    }

    public Type getResponseType(ResultCallback<?> callback) {
        return ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getResultType(ResultCallback<?> callback) {
        return TypeToken.getParameterized(BaseBean.class, getResponseType(callback)).getType();
    }

    /**
     * Parses the body into type; a String type gets the body as it is.
     */
    public <T> ObservableTransformer<String, T> responseTransformer(final Type type) {
        return new ObservableTransformer<String, T>() {
            @Override
            public ObservableSource<T> apply(Observable<String> upstream) {
                return upstream.map(new Function<String, T>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public T apply(String body) {
                        return type == String.class ? (T) body : (T) JsonUtils.getGson().fromJson(body, type);
                    }
                });
            }
        };
    }

    public abstract <T> void execute(ResultCallback<T> callback);
}
