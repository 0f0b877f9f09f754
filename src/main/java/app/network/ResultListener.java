package app.network;

import androidx.annotation.Nullable;

import m.f0;
import m.j0;

import n.i_2;

/**
 * Receives each outcome of one request; every method is handed the call it belongs to.
 */
public interface ResultListener {

    void onSuccess(j0 call, i_2 json);

    void onFailure(j0 call, int resultCode, String msg);

    void onCancel(j0 call, String msg);

    void onException(j0 call, Throwable throwable, @Nullable f0 response);

    void onResponse(j0 call, f0 response);

    void onServerError(j0 call, int resultCode, String msg);
}
