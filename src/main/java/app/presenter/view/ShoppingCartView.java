/*
 * Shopping cart callbacks: ShoppingCartDto lists, a ConfirmOrderDto, counts, errors with an int
 * flag, and notices.
 */
package app.presenter.view;

import android.view.View;

import com.ralnenor.yixiang.model.ShoppingCartDto;
import com.ralnenor.yixiang.model.ShoppingCartProductInfo;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import java.util.List;

import app.contract.Payload;

public interface ShoppingCartView extends Payload {
    void showCartItems(List<ShoppingCartDto> dtos);

    void showConfirmOrder(ConfirmOrderDto dto);

    /**
     * Along with the text and product info, receives the Android View of the item row and a String
     * named editText.
     */
    void showCartItem(String s, ShoppingCartProductInfo info, View itemView, String editText);

    void showCount(int cacheFlag);

    void showError(int cacheFlag, String string);

    void showNotice(String formCode);
}
