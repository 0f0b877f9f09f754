/*
 * Product detail callbacks: the ProductDetailDto, a total price, a ProductDetailCouponDto list, a
 * ConfirmOrderDto, an int count and errors with flag.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.ProductDetailCouponDto;
import com.ralnenor.yixiang.model.ProductDetailDto;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import java.math.BigDecimal;
import java.util.List;

import app.contract.Payload;

public interface ProductDetailView extends Payload {
    void showProductDetail(ProductDetailDto dto);

    /**
     * BigDecimal keeps the total exact, free of binary floating-point rounding.
     */
    void showPrice(BigDecimal totalPrice);

    void showCoupons(List<ProductDetailCouponDto> list);

    void showConfirmOrder(ConfirmOrderDto dto);

    void showCount(int cacheFlag);

    void showError(int cacheFlag, String string);
}
