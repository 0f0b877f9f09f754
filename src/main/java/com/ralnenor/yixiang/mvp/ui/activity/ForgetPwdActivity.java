/*
 * Resets a forgotten password using an SMS code. Tapping tv_get_code asks auth/sms to send a code
 * to the entered phone with smsMode "2", and on success starts a 60-second countdown that keeps
 * the button disabled. btn_submit checks that phone, password and code are non-empty, AES-encrypts
 * the password, and passes all three to the presenter's changePwd. The presenter answers through
 * the PaymentView callbacks, where showPayResult shows its text and closes the screen; onDestroy
 * cancels any running countdown.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.mvp.presenter.ForgetPwdPresenter;

import app.presenter.view.PaymentView;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import mvp.presenter.CreatePresenter;
import app.util.crypto.AesEncryptor;

import java.util.HashMap;
import java.util.Map;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * 密码忘记
 */
@CreatePresenter(ForgetPwdPresenter.class)
public class ForgetPwdActivity extends AbstractMvpAppCompatActivity
        <PaymentView, ForgetPwdPresenter> implements PaymentView {

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;

    @BindView(R.id.et_sms)
    EditText etSms;

    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    /**
     * Trimmed input, read again on each click. newPassword is overwritten with its encrypted form
     * before submission.
     */
    private String phone,newPassword,smsCode;

    /**
     * Created only after a code is sent successfully, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @OnClick({R.id.btn_submit,R.id.tv_get_code})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                    // Only an empty phone is rejected here before the request is sent.
                    phone=etPhone.getText().toString().trim();
                if (phone.length()==0){
                    showToast("手机号不能为空");
                    return;
                }
                Map<String, String> smsMap = new HashMap<>();
                smsMap.put("mobile", phone);
                smsMap.put("smsMode", "2");
                NetworkManager.getInstance().request(this, "auth/sms", smsMap, new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void onFail(int statusCode, String msg) {
                       showToast(msg);
                    }

                    @Override
                    public void success(BaseBean<String> baseBean) {
                        showToast("验证码发送成功");
                        // 60000 ms with 1000 ms ticks. Integer division truncates the remaining
                        // time, so the label counts down whole seconds, and onFinish restores the
                        // text and re-enables the button.
                        countDownTimer=new CountDownTimer(60*1000,1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvGetCode.setText((int)(millisUntilFinished/1000)+"s后重新获取");
                                tvGetCode.setEnabled(false);
                            }
                            @Override
                            public void onFinish() {
                                tvGetCode.setText("获取验证码");
                                tvGetCode.setEnabled(true);
                            }
                        }.start();
                    }
                });
                break;
            case R.id.btn_submit:
                phone=etPhone.getText().toString().trim();
                newPassword=etNewPwd.getText().toString().trim();
                smsCode=etSms.getText().toString().trim();

                if (phone.length()==0){
                    showToast("手机号不能为空");
                    return;
                }
                if (newPassword.length()==0){
                    showToast("请输入密码");
                    return;
                }
                if (smsCode.length()==0){
                    showToast("请输入验证码");
                    return;
                }
                // Loading starts before encryption, so every exit must hide it: the catch does so,
                // and otherwise the PaymentView callbacks do.
                showLoading();
                try {
                    newPassword = AesEncryptor.encrypt(newPassword);
                } catch (Exception e) {
                    hideLoading();
                    showToast("密码处理失败");
                    return;
                }
               getMvpPresenter().changePwd(this,phone,newPassword,smsCode);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    /**
     * Of the PaymentView callbacks, only showPayResult closes the screen; the other two only clear
     * the loading state.
     */
    @Override
    public void showPayUrl(String payUrl) {
        hideLoading();
    }

    @Override
    public void showPayResult(String code) {
        showToast(code);
        finish();
        hideLoading();
    }

    @Override
    public void showPayError(String msg) {
        hideLoading();
    }

    @Override
    public void initView() {
        setTitle2("忘记密码");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
