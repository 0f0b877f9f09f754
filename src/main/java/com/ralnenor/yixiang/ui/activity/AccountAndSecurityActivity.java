/*
 * Shows the signed-in user's phone number, masked by PhoneUtils, and opens ChangePwdActivity for a
 * result. When that activity returns RESULT_OK, this screen also returns RESULT_OK and closes,
 * which passes the outcome back to its own caller.
 */
package com.ralnenor.yixiang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.mvp.ui.activity.ChangePwdActivity;

import app.session.UserSession;
import app.util.PhoneUtils;

import module.learn.common.base.BaseActivity;

public class AccountAndSecurityActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @Override
    public void initView() {
        setTitle2("账号与安全");
        // UserSession.getUserInfo() must be non-null here; otherwise getPhone throws a
        // NullPointerException while the view is set up.
        tvPhone.setText(PhoneUtils.maskPhone(UserSession.getUserInfo().getPhone()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child result of RESULT_OK ends this screen. The
        // only child started here uses request code 1000.
        if (resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.btn_change_pwd})
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.btn_change_pwd:
                startActivityForResult(new Intent(this, ChangePwdActivity.class), 1000);
                break;
        }
    }
}
