/*
 * Callbacks receiving an AppVersionDo with a forced flag, a UserInfo, an error with an int flag
 * and message, plus loading and request-finished signals.
 */
package app.presenter.view;

import com.ralnenor.yixiang.model.AppVersionDo;
import com.ralnenor.yixiang.model.UserInfo;

import app.contract.Payload;

public interface AppVersionView extends Payload {
    void showVersionInfo(boolean isForced, AppVersionDo versionDo);

    void showUserInfo(UserInfo userInfo);

    void hideLoading();

    void showError(int cacheFlag, String string);

    void onRequestFinished();
}
