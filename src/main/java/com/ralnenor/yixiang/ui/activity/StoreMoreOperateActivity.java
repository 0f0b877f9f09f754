/*
 * Offers a menu of actions for one store. initView reads storeId and memberRole from the Intent,
 * starts a request for the store record, and shows or hides the entry rows by role. The request's
 * success callback fills merchantType. The store-manage row forwards it together with storeId,
 * while every other row passes only storeId. merchantType is sent as whatever it holds at click
 * time, which is null until a successful response carrying a result has arrived.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.net.http.BaseResultCallback;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreDo;
import com.ralnenor.yixiang.mvp.ui.activity.CreateCouponActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreTagActivity;

import net.rentarex.NetworkManager;

import java.util.HashMap;

import module.learn.common.base.BaseActivity;

/**
 * 店铺更多操作
 */
public class StoreMoreOperateActivity extends BaseActivity {

    @BindView(R.id.rlySetting)
    public RelativeLayout rlySetting;
    @BindView(R.id.rlyStoreManage)
    public RelativeLayout rlyStoreManage;
    @BindView(R.id.rlyGonggao)
    public RelativeLayout rlyGonggao;
    @BindView(R.id.rlyTag)
    public RelativeLayout rlyTag;
    @BindView(R.id.rlyVoucher)
    public RelativeLayout rlyVoucher;
    @BindView(R.id.rlyWithdraw)
    public RelativeLayout rlyWithdraw;

    public String storeId;
    /**
     * Role code from the launching Intent; only "2" unlocks the full set of rows.
     */
    public String memberRole;
    /**
     * Not read from the Intent; set only by loadStoreInfo's success callback.
     */
    public String merchantType;

    @Override
    public void initView() {
        setTitle2("更多");
        storeId = getIntent().getStringExtra("storeId");
        memberRole = getIntent().getStringExtra("memberRole");
        // The request runs asynchronously, so the rows below are configured without waiting for
        // it.
        loadStoreInfo();
        // The settings row is hidden for every role, and its click case does nothing.
        rlySetting.setVisibility(View.GONE);
        // A null or any other role takes the else branch, where store management is the only
        // visible entry.
        if ("2".equals(memberRole)) {
            // 角色为2时显示全部入口
            rlyVoucher.setVisibility(View.VISIBLE);
            rlyGonggao.setVisibility(View.VISIBLE);
            rlyStoreManage.setVisibility(View.VISIBLE);
            rlyTag.setVisibility(View.VISIBLE);
            rlyWithdraw.setVisibility(View.VISIBLE);
        } else {
            rlyVoucher.setVisibility(View.GONE);
            rlyGonggao.setVisibility(View.GONE);
            rlyStoreManage.setVisibility(View.VISIBLE);
            rlyTag.setVisibility(View.GONE);
            rlyWithdraw.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_more_operate;
    }

    @OnClick({R.id.rlyVoucher, R.id.rlyGonggao, R.id.rlyStoreManage, R.id.rlyTag, R.id.rlyWithdraw, R
            .id.rlySetting})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlySetting:
                //设置
                break;
            case R.id.rlyStoreManage://店铺管理
                // merchantType decides on the next screen whether the licence tab is added ("1"
                // adds it).
                startActivity(new Intent(this, StoreManageActivity.class).putExtra("storeId", storeId).putExtra
                        ("merchantType", merchantType));
                break;
            case R.id.rlyGonggao://店铺公告
                startActivity(new Intent(this, StoreAnnouncementActivity.class).putExtra("storeId", storeId));
                break;
            case R.id.rlyTag://标签
                startActivity(new Intent(this, StoreTagActivity.class).putExtra("storeId", storeId));
                break;
            case R.id.rlyVoucher://代金券
                startActivity(new Intent(this, CreateCouponActivity.class).putExtra("storeId", storeId));
                break;
            case R.id.rlyWithdraw://收益明细
                startActivity(new Intent(this, StoreIncomeDetailActivity.class).putExtra("storeId", storeId));
                break;
        }
    }

    public final void loadStoreInfo() {
        // Both callbacks call hideLoading, so the indicator is dismissed whether the request
        // succeeds or fails.
        showLoading(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        NetworkManager.getInstance().request(this, "store/selectStoreById", map, new
                BaseResultCallback<BaseBean<StoreDo>>() {

                    @Override
                    public void onFail(int errorCode, String msg) {
                        hideLoading();
                    }

                    @Override
                    public void success(BaseBean<StoreDo> took) {
                        hideLoading();
                        // A response without a result leaves merchantType at its previous value.
                        if (took.getResult() != null) {
                            merchantType = took.getResult().getMerchantType();
                        }
                    }
                });

    }

}
