/*
 * Settings screen where each row opens another screen and the logout row asks before calling
 * user/logout. The account-and-security and feedback screens are started for a result, and an OK
 * result from either also closes this screen with OK. After a successful logout call, the cleanup
 * is passed to UserSession.runWhenLoggedIn. That cleanup opens the "public" database, posts a
 * "logout" bus event, hides the loading state and finishes.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;

import app.database.DatabaseManager;
import app.dialog.MessageDialog;
import app.net.http.BaseResultCallback;
import app.session.UserSession;
import app.util2.EventBusHelper;
import net.rentarex.NetworkManager;
import app.event.BusEvent;

import module.learn.common.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    private void openTakeMoneyCodeList() {
        // Opens the same list screen that the setting_item_skm row leads to.
        Intent intent = new Intent(this, TakeMoneyCodeListActivity.class);
        startActivity(intent);
    }

    private void doLogout() {
        // Loading stays visible until a callback runs. On failure it is hidden and the screen
        // stays open.
        showLoading();
        NetworkManager.getInstance().request(this, "user/logout", new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> result) {
                // The cleanup is handed to runWhenLoggedIn together with tvLogout, so whether it
                // runs depends on that helper. hideLoading and finish run only inside it.
                UserSession.runWhenLoggedIn(tvLogout, () -> {
                    DatabaseManager databaseManager = DatabaseManager.getInstance(SettingActivity.this);
                    // Opened before the logout event is posted, so anything handling the event
                    // runs after the switch.
                    databaseManager.openDatabase("public");
                    EventBusHelper.postEvent(new BusEvent<>("logout"));
                    hideLoading();
                    finish();
                });
            }

            @Override
            public void onFail(int code, String msg) {
                hideLoading();
            }
        });
    }

    @Override
    public void initView() {
        setTitle2("设置");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. Both screens started with 1001 lead here, and either one
        // returning OK closes settings.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.setting_item_zhgl, R.id.setting_item_yjfk, R.id.setting_item_xxtz, R.id.setting_item_skm, R.id.setting_item_txzh, R.id.setting_item_about, R.id.tv_logout})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.setting_item_zhgl:
                Intent intentAccountAndSecurity = new Intent(this, AccountAndSecurityActivity.class);
                // Feedback uses the same request code 1001, so the two results cannot be told
                // apart here.
                startActivityForResult(intentAccountAndSecurity, 1001);
                break;

            case R.id.setting_item_yjfk:
                Intent intentFeedback = new Intent(this, FeedbackActivity.class);
                startActivityForResult(intentFeedback, 1001);
                break;

            case R.id.setting_item_xxtz:
                Intent intentNewsNotification = new Intent(this, NewsNotificationActivity.class);
                startActivity(intentNewsNotification);
                break;

            case R.id.setting_item_skm:
                openTakeMoneyCodeList();
                break;

            case R.id.setting_item_txzh:
                Intent intentWithdraw2 = new Intent(this, BindWithdrawAccountActivity.class);
                startActivity(intentWithdraw2);
                break;

            case R.id.setting_item_about:
                Intent intent = new Intent(this, AboutPlatformActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_logout:
                // Labels are set crosswise: 取消 goes to the confirm slot and 确认 to the cancel slot.
                // onCancel is the callback that logs out, and onConfirm does nothing.
                MessageDialog dialog = new MessageDialog(this);
                dialog.setConfirmText("取消");
                dialog.setCancelText("确认");
                dialog.setCancelableOnTouchOutside(true);
                dialog.setTitle("是否退出登陆?");
                dialog.show();
                dialog.setListener(new MessageDialog.OnMessageListener() {
                    @Override
                    public void onCancel() {
                        doLogout();
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings_layout;
    }
}
