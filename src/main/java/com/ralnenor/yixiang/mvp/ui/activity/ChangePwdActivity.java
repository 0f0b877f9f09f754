/*
 * Changes the account password through an SMS code. Requesting a code posts the phone number
 * directly to auth/sms through NetworkManager and, on success, starts a 60-second countdown on the
 * request view. Submitting validates the inputs, encrypts the new password with AesEncryptor, and
 * calls ForgetPwdPresenter.changePwd. The outcome returns through the PaymentView callbacks. On
 * success a logout bus event is posted and the screen finishes with RESULT_OK, and onDestroy
 * cancels any running countdown.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.mvp.presenter.ForgetPwdPresenter;

import app.presenter.view.PaymentView;
import app.session.UserSession;
import app.net.http.BaseResultCallback;
import app.event.BusEvent;
import net.rentarex.NetworkManager;
import app.util2.EventBusHelper;
import app.util.crypto.AesEncryptor;

import java.util.HashMap;
import java.util.Map;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * Reuses the PaymentView callbacks as this screen's result interface; showPayResult is the success
 * path.
 */
@CreatePresenter(ForgetPwdPresenter.class)
public class ChangePwdActivity extends AbstractMvpAppCompatActivity<PaymentView, ForgetPwdPresenter> implements PaymentView {
    @BindView(2131231825)
    TextView tvGetCode;
    @BindView(2131231021)
    EditText etPhone;
    @BindView(2131231019)
    EditText etNewPwd;
    @BindView(2131231035)
    EditText etSms;
    @BindView(2131230849)
    Button btnConfirm;

    /**
     * Replaced on each successful code request; onDestroy cancels only the latest timer.
     */
    private CountDownTimer countDownTimer;
    /**
     * These fields are re-read from the inputs on every click. After submit, newPwd holds the
     * encrypted text rather than what was typed.
     */
    private String phone;
    private String smsCode;
    private String newPwd;

    /**
     * Both callbacks only hide the loading dialog; no message is shown.
     */
    @Override
    public void showPayUrl(String url) {
        hideLoading();
    }

    @Override
    public void showPayError(String msg) {
        hideLoading();
    }

    /**
     * The toast is shown immediately. Posting logout, setting RESULT_OK and finishing happen
     * inside the Runnable handed to UserSession.runWhenLoggedIn with btnConfirm.
     */
    @Override
    public void showPayResult(String msg) {
        showToast(msg);
        UserSession.runWhenLoggedIn(btnConfirm, new Runnable() {
            @Override
            public void run() {
                EventBusHelper.postEvent(new BusEvent<String>("logout"));
                hideLoading();
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return 2131427372;
    }

    @Override
    public void initView() {

        setTitle2("修改密码");
    }

    /**
     * The first ID requests an SMS code and the second submits the password change.
     */
    @OnClick({2131231825, 2131230849})
    public void onClickView(View view) {
        switch (view.getId()) {
            case 2131231825:
                // Only emptiness is checked here, after trimming; the phone format is not
                // validated.
                phone = etPhone.getText().toString().trim();
                if (phone.length() == 0) {
                    showToast("手机号不能为空");
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("smsMode", "2");
                NetworkManager.getInstance().postRequest(ChangePwdActivity.this, "auth/sms", params, new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void success(BaseBean<String> baseBean) {
                        showToast("验证码发送成功");
                        // Counts 60 000 ms in 1 000 ms steps. CountDownTimer calls onTick right
                        // after start, which disables the view at once. With 45 000 ms left the
                        // text reads 45s后重新获取, and onFinish restores the label and re-enables the
                        // view.
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                int secondsRemaining = (int) (millisUntilFinished / 1000);
                                tvGetCode.setText(secondsRemaining + "s后重新获取");
                                tvGetCode.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                tvGetCode.setText("获取验证码");
                                tvGetCode.setEnabled(true);
                            }
                        }.start();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
                break;
            case 2131230849:
                phone = etPhone.getText().toString().trim();
                newPwd = etNewPwd.getText().toString().trim();
                smsCode = etSms.getText().toString().trim();
                // The inputs are checked in order: phone, password, then code. The first empty one
                // shows a toast and returns before the loading dialog appears.
                if (phone.length() == 0) {
                    showToast("手机号不能为空");
                    return;
                }
                if (newPwd.length() == 0) {
                    showToast("请输入密码");
                    return;
                }
                if (smsCode.length() == 0) {
                    showToast("请输入验证码");
                    return;
                }
                // The loading dialog is shown before the request and is hidden by whichever
                // PaymentView callback the presenter triggers.
                showLoading();
                try {
                    // The trimmed password is replaced by its AES-encrypted form, and that value
                    // is what changePwd receives.
                    newPwd = AesEncryptor.encrypt(newPwd);
                } catch (Exception e) {
                }
                getPresenter().changePwd(this, phone, newPwd, smsCode);
                break;
        }
    }

    /**
     * Cancelling stops pending ticks from updating tvGetCode after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
