/*
 * Shows a saved payment-receiving code. It reads a TakeMoneyCodeDo from the "data" extra, shows
 * the holder's real name, and loads the code image from codeUrl with OssConfig.ossStyleSuffix
 * appended. Without the extra, both views keep their layout defaults.
 */
package com.ralnenor.yixiang.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.TakeMoneyCodeDo;

import app.media.OssConfig;
import app.image.loader.ImageLoader;

import module.learn.common.base.BaseActivity;

/**
 * 查看收款码页面
 */
public class ShowTakeMoneyCodeActivity extends BaseActivity {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_name)
    TextView tvName;

    private TakeMoneyCodeDo takeMoneyCode;

    @Override
    public void initView() {
        setTitle2("收款码");

        // getSerializableExtra returns null when no "data" extra was passed, and the check below
        // skips filling the views in that case.
        takeMoneyCode = (TakeMoneyCodeDo) getIntent().getSerializableExtra("data");
        if (takeMoneyCode != null) {
            tvName.setText(takeMoneyCode.getRealName());

            ImageLoader.with(this)
                    .load(takeMoneyCode.getCodeUrl() + OssConfig.ossStyleSuffix)
                    .into(ivQrCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_take_money_code;
    }
}
