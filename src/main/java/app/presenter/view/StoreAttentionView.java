/*
 * Store follow callbacks: attention errors, notices, toasts, loading end, and a separate build
 * loading and build error pair.
 */
package app.presenter.view;

import app.contract.Payload;

public interface StoreAttentionView extends Payload {
    void showAttentionError(String result);

    void showNotice(String result);

    void hideLoading();

    void showToast(String result);

    void showBuildLoading();

    void showBuildError(String msg);
}
