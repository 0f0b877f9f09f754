/*
 * Callbacks for a StoreDynamicDto list, loading end and a toast message.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.StoreDynamicDto;

import java.util.List;

import app.contract.Payload;

public interface StoreDynamicListView extends Payload {
    void showDynamics(List<StoreDynamicDto> dtos);

    void hideLoading();

    void showToast(String s);
}
