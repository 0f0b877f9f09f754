/*
 * Store order callbacks: a StoreOrderInfoDto list, a count, errors with flag and message, notices
 * and a finish signal.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.order.StoreOrderInfoDto;

import java.util.List;

import app.contract.Payload;

public interface StoreOrderView extends Payload {

    void showOrders(List<StoreOrderInfoDto> list);

    void showCount(int i);

    void showError(int cacheFlag, String string);

    void showNotice(String string);

    void onFinish();
}
