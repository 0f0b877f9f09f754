/*
 * Payment callbacks: a pay URL string, a result message, and an error.
 */
package app.presenter.view;

import app.contract.Payload;

public interface PaymentView extends Payload {
    void showPayUrl(String url);

    void showPayResult(String string);

    void showPayError(String error);
}
