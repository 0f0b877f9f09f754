/*
 * Callbacks for a NearbyStoreDto list, an error with an int flag and message, and an int count.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.NearbyStoreDto;

import java.util.List;

import app.contract.Payload;

public interface NearbyStoreView extends Payload {
    void showNearbyStores(List<NearbyStoreDto> list);

    void showError(int cacheFlag, String string);

    void showCount(int cacheFlag);
}
