/*
 * Callbacks for a store's sorts and grouped products, taking the same StoreProductSort and
 * ElemeGroupedItem lists ProductModel returns, plus error, loading, progress and toast hooks.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.ElemeGroupedItem;
import com.ralnenor.yixiang.model.StoreProductSort;

import java.util.List;

import app.contract.Payload;

public interface StoreProductSortView extends Payload {
    void showError(String string);

    void hideLoading();

    void hideProgress();

    void showToast(String s);

    void showGroupedItems(List<ElemeGroupedItem> elemeGroupedItems);

    void showSorts(List<StoreProductSort> list);
}
