/*
 * Runs the registration screen. The get-code button validates the phone, requests an SMS code from
 * auth/sms, and on success starts a 60-second countdown that keeps the button disabled. Submit
 * reads all four inputs and checks them in order: name, phone, password, code. It stops at the
 * first failure with a toast, then posts the fields as JSON to auth/register and closes the screen
 * on success. The input values are cached in fields that both click branches write, and onDestroy
 * cancels the countdown if one was started.
 */
package com.ralnenor.yixiang.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;

import app.net.http.BaseResultCallback;
import app.util.PhoneValidator;
import app.util.JsonUtils;
import net.rentarex.NetworkManager;
import app.util.crypto.AesEncryptor;

import java.util.HashMap;
import java.util.Map;

import module.learn.common.base.BaseActivity;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;

    private String name;
    private String phone;
    private String password;
    private String smsCode;
    /**
     * Set only after an SMS is sent successfully; kept so onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setTitle2("注册");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * Both buttons land here and are told apart by view id.
     */
    @OnClick({R.id.tvGetCode, R.id.tvSubmit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                phone = etPhone.getText().toString().trim();
                if (!PhoneValidator.isValid(phone)) {
                    showToast("请输入正确格式的手机号");
                    return;
                }

                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("mobile", phone);
                params.put("smsMode", "1");

                NetworkManager.getInstance().get(this, "auth/sms", params, new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void success(BaseBean<String> baseBean) {
                        hideLoading();
                        showToast("验证码发送成功");

                        // Counts down 60000 ms, ticking once per second. The label shows the
                        // remaining milliseconds divided by 1000 with integer truncation, so 59400
                        // ms reads as "59s后重新获取".
                        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                            @Override
                            public void onTick(long millisecond) {
                                tvGetCode.setText((millisecond / 1000) + "s后重新获取");
                                // Re-disabled on every tick so the button cannot start another
                                // request until onFinish enables it again.
                                tvGetCode.setEnabled(false);
                            }

                            @Override
                            public void onFinish() {
                                tvGetCode.setText("获取验证码");
                                tvGetCode.setEnabled(true);
                            }
                        };
                        countDownTimer.start();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                });
                break;
            case R.id.tvSubmit:
                phone = etPhone.getText().toString().trim();
                name = etName.getText().toString().trim();
                password = etPwd.getText().toString().trim();
                smsCode = etCode.getText().toString().trim();

                // Checks run in the order of the toasts; empty means empty after trimming.
                if (name.length() == 0) {
                    showToast("请输入用户名");
                    return;
                }

                if (!PhoneValidator.isValid(phone)) {
                    showToast("请输入正确的手机号格式");
                    return;
                }

                if (password.length() == 0) {
                    showToast("请输入密码");
                    return;
                }

                if (smsCode.length() == 0) {
                    showToast("请输入验证码");
                    return;
                }

                showLoading();
                Map<String, String> submitMap = new HashMap<>();
                submitMap.put("phone", phone);
                submitMap.put("smscode", smsCode);
                try {
                    // The password is sent only in its AES-encrypted form.
                    submitMap.put("password", AesEncryptor.encrypt(password));
                } catch (Exception e) {
                }
                submitMap.put("nickName", name);

                // Gson turns the map into the JSON body, with keys phone, smscode, password and
                // nickName.
                NetworkManager.getInstance().postJson(this, "auth/register", JsonUtils.getGson().toJson(submitMap), new BaseResultCallback<BaseBean<String>>() {

                    @Override
                    public void success(BaseBean<String> baseBean) {
                        showToast("注册成功");
                        hideLoading();
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideLoading();
                    }
                });

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever sent, so the cancel is guarded.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
