/*
 * Order confirmation callbacks: a ConfirmOrderDto with a refresh flag, loading end, a toast, and
 * two error forms.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import app.contract.Payload;

public interface ConfirmOrderView extends Payload {
    void showConfirmOrder(boolean isRefresh, ConfirmOrderDto dto);

    void hideLoading();

    void showToast(String s);

    void showError(int cacheFlag, String string);

    void onRequestError(String msg);
}
