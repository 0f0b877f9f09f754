package httplib.subscriber;

import httplib.ApiException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.melsatia.ResultCallback;

/**
 * Passes an Observable's events to a ResultCallback. It observes Object because the request
 * builds its Observable from a runtime Type; each value is cast to the callback's type.
 */
public class CallbackSubscriber<T> implements Observer<Object> {

    private final ResultCallback<T> callback;
    private Disposable disposable;

    public CallbackSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        callback.onStart();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object t) {
        callback.onSuccess((T) t);
    }

    @Override
    public void onError(Throwable e) {
        callback.onFail(e instanceof ApiException ? ((ApiException) e).code : -1, e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
        callback.onCompleted();
    }
}
