/*
 * Home coupon callbacks: a coupon list with a refresh flag, two separate loading-end hooks, a
 * message state tied to refresh, and notices.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.HomePageCouponDto;

import java.util.List;

import app.contract.Payload;

public interface HomeCouponView extends Payload{
    void showCoupons(List<HomePageCouponDto> dtos, boolean refresh);

    void hideLoading();

    void hideLoading2();

    void showMessageState(String message, boolean refresh);

    void showNotice(String string);
}
