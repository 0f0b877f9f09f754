/*
 * Store product callbacks: StoreProductDto and StoreProductSort lists, two loading-end hooks, a
 * toast, a status with an int flag, and a notice with an int type.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.model.StoreProductSort;

import java.util.List;

import app.contract.Payload;

public interface StoreProductView extends Payload {
    void showStoreProducts(List<StoreProductDto> products);

    void showSorts(List<StoreProductSort> sortList);

    void hideLoading();

    void hideLoading3();

    void showToast(String s);

    void showStatus(String status, int cacheFlag);

    void showNotice(String result,int type);
}
