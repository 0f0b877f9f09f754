/*
 * MutableLiveData that mirrors one source LiveData and observes it only while this has active
 * observers.
 */
package com.ralnenor.yixiang.util;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class SingleSourceLiveData<T> extends MutableLiveData<T> {
    public T lastValue;
    public LiveData<T> source;

    public final Observer<T> sourceObserver = new Observer<T>() {
        @Override
        public void onChanged(T newValue) {
            // Comparison is by reference, not equals: null always passes, and the same instance
            // delivered twice in a row is forwarded once.
            if (newValue == null || newValue != lastValue) {
                lastValue = newValue;
                setValue(newValue);
            }
        }
    };

    public SingleSourceLiveData() {
        super();
    }

    @Override
    public void onActive() { //有活跃观察者
        super.onActive();
        // source is read at activation, so it must be assigned before observers attach for it to
        // take effect.
        if (source != null) {
            source.observeForever(sourceObserver);
        }
    }

    @Override
    public void onInactive() { //失活状态
        super.onInactive();
        if (source != null) {
            source.removeObserver(sourceObserver);
        }
    }

}
