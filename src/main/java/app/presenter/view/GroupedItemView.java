/*
 * Callbacks receiving ElemeGroupedItem lists, the type ProductModel.loadProductsWithTitle returns,
 * plus loading end, toast, completion and error.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.ElemeGroupedItem;

import java.util.List;

import app.contract.Payload;

public interface GroupedItemView extends Payload {
    void hideLoading();

    void showToast(String s);

    void showGroupedItems(List<ElemeGroupedItem> groupedItems);

    void onComplete();

    void onError(String message);
}
