/*
 * Order detail callbacks: an OrderDetailInfoDto, an int count, and an error with flag and message.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.order.OrderDetailInfoDto;

import app.contract.Payload;

public interface OrderDetailView extends Payload {
    void showCount(int cacheFlag);

    void showError(int cacheFlag, String string);

    void showOrderDetail(OrderDetailInfoDto dto);
}
