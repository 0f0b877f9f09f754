/*
 * Share callbacks: a link string, request start and completion with message, loading end, toasts
 * and notices.
 */
package app.presenter.view;

import app.contract.Payload;

public interface ShareView extends Payload {
    void showShareLink(String s);

    void hideLoading();

    void showToast(String s);

    void showNotice(String string);

    void onRequestStart();

    void onRequestComplete(String msg);
}
