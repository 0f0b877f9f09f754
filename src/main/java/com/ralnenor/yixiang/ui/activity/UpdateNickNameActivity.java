/*
 * Lets the user change the nickname. Tapping OK checks that the trimmed input is not empty. It
 * then posts it as "nickName" to "user/updateUserInfo" while a loading indicator is shown.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.HashMap;

import module.learn.common.base.BaseActivity;

public class UpdateNickNameActivity extends BaseActivity {
    @BindView(R.id.et_nickName)
    public EditText etNickName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    public void initView() {
        setTitle2("更新昵称");
    }

    @OnClick({R.id.btn_OK})
    public void onClick(View view) {
        // Input made only of whitespace trims to empty and is rejected before any request is sent.
        if (etNickName.getText().toString().trim().length() == 0) {
            showToast("请输入昵称");
            return;
        }

        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("nickName", etNickName.getText().toString().trim());
        NetworkManager.getInstance().requestWithParams(this, "user/updateUserInfo", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int i, String s) {
                // A transport failure shows the error string and keeps the screen open, so the
                // user can retry.
                hideLoading();
                showToast(s);
            }

            @Override
            public void success(BaseBean<String> stringBaseBean) {
                hideLoading();
                // A response can arrive yet report failure. The screen closes with RESULT_OK only
                // when isSuccess is true. The server message is shown as a toast in both cases.
                if (stringBaseBean.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
                showToast(stringBaseBean.getMessage());
            }
        });
    }
}
