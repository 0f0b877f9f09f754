/*
 * Store detail callbacks: a StoreDetailDto and a Boolean attention state, matching
 * StoreAttentionModel's reply types, plus loading end and toast.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.StoreDetailDto;

import app.contract.Payload;

public interface StoreDetailView extends Payload {
    void showStoreDetail(StoreDetailDto storeDetailDto);

    void showAttentionState(Boolean isAttention);

    void hideLoading();

    void showToast(String result);
}
