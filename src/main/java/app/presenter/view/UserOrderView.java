/*
 * User order callbacks: a UserOrderInfoDto list, the item type UserOrderListView also takes, plus
 * pay result, status with flag, messages, empty state, counts, errors and notices.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.order.UserOrderInfoDto;

import java.util.List;

import app.contract.Payload;

public interface UserOrderView extends Payload {
    void showPayResult(String string);

    void showStatus(String status, int cacheFlag);

    void showMessage(String s);

    void showEmpty(String s);

    void showOrders(List<UserOrderInfoDto> list);

    void showCount(int cacheFlag);

    void showError(int cacheFlag, String string);

    void showNotice(String string);
}
