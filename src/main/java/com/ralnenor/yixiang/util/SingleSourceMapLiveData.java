/*
 * Observes one source only while this has active observers, like SingleSourceLiveData. Here the
 * caller supplies sourceObserver, which decides what, if anything, becomes this LiveData's value.
 */
package com.ralnenor.yixiang.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleSourceMapLiveData<F,R> extends MutableLiveData<R> {

    public LiveData<F> source;
    /**
     * Set together with source before activation.
     */
    public Observer<F> sourceObserver;

    @Override
    public void onActive() {
        super.onActive();
        if (source != null) {
            source.observeForever(sourceObserver);
        }
    }

    @Override
    public void onInactive() {
        super.onInactive();
        if (source != null) {
            source.removeObserver(sourceObserver);
        }
    }
}
