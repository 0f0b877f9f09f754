/*
 * Shows an about screen with the app's version name, and opens the user agreement or the privacy
 * policy in GlobalWebActivity. Both pages are local asset HTML pages, passed to GlobalWebActivity
 * through a "url" extra.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;

import app.util.AppUtils;

import module.learn.common.base.BaseActivity;

public class AboutPlatformActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        // This layout must contain tv_version_code, tv_user_agreement and tv_privacy_policy,
        // because the binding class looks each one up as a required view.
        return R.layout.activity_agree_policy;
    }

    @BindView(R.id.tv_version_code)
    public TextView tvVersionCode;

    @Override
    public void initView() {
        setTitle2("关于示例");
        tvVersionCode.setText(AppUtils.getVersionName(this));
    }

    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void onClickView(View view) {
        // Both links share this handler, and the clicked view's id picks which asset page is sent.
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                //用户协议
                startActivity(new Intent(this, GlobalWebActivity.class)
                        .putExtra("url", "file:///android_asset/user_agreement.html"));
                break;
            case R.id.tv_privacy_policy:
                //隐私政策
                startActivity(new Intent(this, GlobalWebActivity.class)
                        .putExtra("url", "file:///android_asset/privacy_policy.html"));
                break;
        }
    }
}
