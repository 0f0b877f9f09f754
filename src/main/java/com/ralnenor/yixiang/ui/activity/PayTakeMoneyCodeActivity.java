/*
 * Shows a payment-receiving code: the account name and the code image, both taken from a
 * serializable "data" extra.
 */
package com.ralnenor.yixiang.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.TakeMoneyCodeDo;

import app.media.OssConfig;

import module.learn.common.base.BaseActivity;

public class PayTakeMoneyCodeActivity extends BaseActivity {
    @BindView(R.id.ivQrCode)
    public ImageView ivQrCode;
    @BindView(R.id.tvName)
    public TextView tvName;
    public TakeMoneyCodeDo takeMoneyCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_take_money_code;
    }

    @Override
    public void initView() {
        setTitle2("收款码");
        takeMoneyCode = (TakeMoneyCodeDo) getIntent().getSerializableExtra("data");
        // Without the extra, both views are left as the layout defines them.
        if (takeMoneyCode != null) {
            tvName.setText(takeMoneyCode.getRealName());
            // The OSS style suffix is appended to the stored code URL before Glide loads it.
            Glide.with(this).load(takeMoneyCode.getCodeUrl() + OssConfig.ossStyleSuffix).into(ivQrCode);
        }
    }
}
