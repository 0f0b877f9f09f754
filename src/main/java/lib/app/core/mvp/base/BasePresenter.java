package lib.app.core.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Base of every presenter. The view is attached by the screen that owns the presenter and is null
 * after detachView, so callbacks check getMvpView() before use.
 */
public abstract class BasePresenter<V> {
    private V mvpView;

    public void onCreatePresenter(@Nullable Bundle savedState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
    }

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
