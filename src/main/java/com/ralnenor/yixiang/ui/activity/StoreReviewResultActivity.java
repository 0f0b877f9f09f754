/*
 * Shows the outcome of a store review using the "status" and "reason" extras. A status of 1 shows
 * success text and the approval icon. Any other value shows failure text, the supplied reason, and
 * the close icon. A missing status extra reads as 0, which the screen treats as a failure.
 */
package com.ralnenor.yixiang.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnenor.yixiang.R;

import com.bumptech.glide.Glide;

import module.learn.common.base.BaseActivity;

public class StoreReviewResultActivity extends BaseActivity {
    public Integer status;
    public String reason;

    @BindView(R.id.iv_status)
    public ImageView ivStatus;
    @BindView(R.id.tv_reviewResult)
    public TextView tvReviewResult;
    @BindView(R.id.tv_reason)
    public TextView tvReason;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_review_result;
    }

    @Override
    public void initView() {
        setTitle2("店铺审核结果");
        // getIntExtra never returns null, so the boxed status can be compared with 1 below without
        // a null unboxing.
        status = getIntent().getIntExtra("status", 0);
        reason = getIntent().getStringExtra("reason");

        if (status == 1) {
            //审核成功
            tvReviewResult.setText("审核成功");
            tvReason.setText("恭喜您，您的信息审核成功");
            Glide.with(this).load(R.mipmap.ic_approve_success).into(ivStatus);
        } else {
            //审核失败
            tvReviewResult.setText("审核失败");
            // On failure the text shown is whatever reason the caller passed, and the text is
            // empty if none was passed.
            tvReason.setText(reason);
            Glide.with(this).load(R.mipmap.ic_close).into(ivStatus);
        }
    }
}
