/*
 * User order list callbacks: a UserOrderInfoDto list, loading end, toast, request completion and a
 * request error message.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.order.UserOrderInfoDto;

import java.util.List;

import app.contract.Payload;

public interface UserOrderListView extends Payload {
    void hideLoading();

    void showToast(String s);

    void showOrders(List<UserOrderInfoDto> orders);

    void onRequestComplete();

    void onRequestError(String message);
}
