/*
 * Offline message callbacks: an OfflineMsgDto list, two loading-end hooks, a message state with a
 * back flag, and a status with count.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.OfflineMsgDto;

import java.util.List;

import app.contract.Payload;

public interface OfflineMessageView extends Payload {
    void showOfflineMessages(List<OfflineMsgDto> list);

    void hideLoading();

    void hideLoading4();

    void showMessageState(String message, boolean isBack);

    void showStatus(String status, int count);
}
