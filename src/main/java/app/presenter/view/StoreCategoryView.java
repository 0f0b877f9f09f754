/*
 * Store category callbacks: a notice, loading end, a toast, request completion and a request error
 * message.
 */
package app.presenter.view;

import app.contract.Payload;

public interface StoreCategoryView extends Payload {
    void showNotice(String result);

    void hideLoading();

    void showToast(String s);

    void onRequestComplete();

    void onRequestError(String message);
}
