/*
 * Login screen with two modes, password and SMS code, switched by a two-tab layout that toggles
 * the matching input panels. A click on the login button checks the phone number and the active
 * mode's input, then calls the matching presenter method. The presenter reports back through three
 * callbacks. showCities finishes a successful login. showNotice shows a message. showError
 * confirms that a code was sent and starts a 60-second countdown that keeps the code button
 * disabled. The agreement text carries two tappable spans that open local HTML pages.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.mvp.presenter.LoginPresenter;
import com.ralnenor.yixiang.ui.activity.GlobalWebActivity;
import com.ralnenor.yixiang.ui.activity.RegisterActivity;

import app.presenter.view.CityListView;
import app.util.PhoneValidator;
import app.session.UserSession;
import app.database.DatabaseManager;
import app.util2.EventBusHelper;
import app.event.BusEvent;

import java.util.ArrayList;
import java.util.HashMap;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

/**
 * 登陆界面
 */
@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends AbstractMvpAppCompatActivity<CityListView, LoginPresenter>
        implements CityListView, OnTabSelectListener {
    @BindView(R.id.lly_pwd_login)
    public LinearLayout llyPwdLogin;
    @BindView(R.id.et_phone_pwd)
    public EditText etPhonePwd;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.lly_sms_login)
    public LinearLayout llySmsLogin;
    @BindView(R.id.et_phone_sms)
    public EditText etPhoneSms;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.et_sms)
    public EditText etSms;
    @BindView(R.id.tab_layout)
    public CommonTabLayout tabLayout;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    /**
     * 0 means the password tab and any other value means the SMS tab. onTabSelect writes it, and
     * the login click reads it to pick which fields to validate.
     */
    public int tabIndex = 0;
    /**
     * Replaced on each showError call. onDestroy cancels the one it currently holds.
     */
    public CountDownTimer countDownTimer;
    /**
     * The order sets the tab positions: index 0 is the password login and index 1 is the code
     * login, matching tabIndex.
     */
    public final String[] tabTitles = new String[]{"密码登录", "验证码登陆"};
    /**
     * Overwritten on every relevant click, so they hold whatever was typed at the last attempt.
     */
    public String phone, password;
    public String smsCode;
    public ArrayList<CustomTabEntity> tabItems;

    /**
     * Completes a login. The token is saved first, then the database for the returned userId is
     * opened, then two bus events are posted, and finally the screen closes. A null map does
     * nothing, so the loading indicator stays visible.
     */
    @Override
    public void showCities(HashMap<String, String> map) {
        if (map != null) {
            UserSession.saveToken(map.get("token"));
            DatabaseManager.getInstance(this).openDatabase(map.get("userId"));
            EventBusHelper.postEvent(new BusEvent<>("loginSuccess"));
            EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
            hideLoading();
            finish();
        }
    }

    @Override
    public void showNotice(String code) {
        showToast(code);
        hideLoading();
    }

    /**
     * Despite its name, this handles a successfully sent code. It hides loading, shows a "sent"
     * toast and starts a 60-second timer that ticks once per second.
     */
    @Override
    public void showError(String msg) {
        hideLoading();
        showToast("发送成功");
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Converts the remaining time to whole seconds. For example, 42300 ms becomes 42
                // and shows as "42s后重新获取". The button is disabled again on every tick.
                tvCode.setText((int) (millisUntilFinished / 1000) + "s后重新获取");
                tvCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the original label comes back and the button becomes
                // usable again.
                tvCode.setText("获取验证码");
                tvCode.setEnabled(true);
            }
        }.start();
    }

    @Override
    public int getLayoutId() {
        return 2131427381;
    }

    @Override
    public void initView() {
        setTitle2("登陆");
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("注册/登录即代表你同意《隐私政策》和《用户协议》");
        // Index range 11 to 17 covers 《隐私政策》 in the sentence above. Counting characters from 0, 《
        // sits at 11 and 》 at 16, and the end index 17 is exclusive.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, GlobalWebActivity.class)
                        .putExtra("url", "file:///android_asset/privacy_policy.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(2131034183));
                // The link keeps the plain text style, with only its color changed and no
                // underline.
                ds.setUnderlineText(false);
            }
        }, 11, 17, 0);
        // Index range 18 to 24 covers 《用户协议》, the same way: 《 sits at 18 and 》 at 23. If the
        // sentence is edited, both index pairs must move with it.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, GlobalWebActivity.class)
                        .putExtra("url", "file:///android_asset/user_agreement.html"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(2131034183));
                ds.setUnderlineText(false);
            }
        }, 18, 24, 0
        );
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpans.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(sb, TextView.BufferType.SPANNABLE);
        tabItems = new ArrayList<>();
        // One TabItem is added per title, in array order, so tab positions line up with tabTitles
        // and tabIndex.
        for (int i = 0; i < tabTitles.length; ++i) {
            tabItems.add(new TabItem(tabTitles[i]));
        }
        tabLayout.setTabData(tabItems);
        tabLayout.setOnTabSelectListener(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_code, R.id.tv_fgpwd})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                if (tabIndex == 0) {
                    phone = etPhonePwd.getText().toString().trim();
                    password = etPwd.getText().toString().trim();
                    // The phone number is checked before the password. Any failure returns before
                    // the loading indicator or the presenter is touched.
                    if (!PhoneValidator.isValid(phone)) {
                        showToast("请输入正确格式的手机号");
                        return;
                    } else if (password.length() == 0) {
                        showToast("请输入密码");
                        return;
                    }
                    showLoading();
                    getPresenter().loginByPwd(this, phone, password);
                } else {
                    // In SMS mode the phone number comes from etPhoneSms, not from etPhonePwd.
                    phone = etPhoneSms.getText().toString().trim();
                    smsCode = etSms.getText().toString().trim();
                    if (!PhoneValidator.isValid(phone)) {
                        showToast("请输入正确格式的手机号");
                        return;
                    } else if (smsCode.length() == 0) {
                        showToast("请输入验证码");
                        return;
                    }
                    showLoading(false);
                    getPresenter().loginBySms(this, phone, smsCode);
                }
                break;
            case R.id.tv_fgpwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_code:
                phone = etPhoneSms.getText().toString().trim();
                password = etPwd.getText().toString().trim();
                // Only the phone number is validated before a code is requested. A rejected number
                // shows a toast, and no request is made.
                if (!PhoneValidator.isValid(phone)) {
                    showToast("请输入正确格式的手机号");
                    return;
                }
                showLoading(false);
                getPresenter().getSmsCode(this, phone, "0");
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from updating tvCode after the activity is
        // destroyed. The null check covers the case where no code was ever sent.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Records the position first, so the next login click validates the panel that becomes
        // visible here.
        tabIndex = position;
        if (position == 0) {
            llyPwdLogin.setVisibility(View.VISIBLE);
            llySmsLogin.setVisibility(View.GONE);
        } else {
            llyPwdLogin.setVisibility(View.GONE);
            llySmsLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * A tab entry that carries only a title. Both icon getters return 0.
     */
    public static class TabItem implements CustomTabEntity {
        public String title;

        public TabItem(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
