/*
 * Shows the user's coin balance and income figures, and opens the recharge screens. initView reads
 * the cached user info to get the balance, then asks the server for yesterday's income and total
 * income. Each onResume posts an askUserInfo bus event. A refreshUserInfo event handled on the
 * main thread then replaces the stored user info and redraws the balance. The request's onFail is
 * empty, so if the income request fails, the two income views keep their layout text.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.UserInfo;

import cache.SpCache;
import app.net.http.BaseResultCallback;

import java.util.HashMap;

import app.util2.EventBusHelper;
import app.event.BusEvent;
import net.rentarex.NetworkManager;

import module.learn.common.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldDetailActivity extends BaseActivity {
    @BindView(R.id.tvCoinCount)
    TextView tvCoinCount;
    @BindView(R.id.tvYesterdayIncome)
    TextView tvYesterdayIncome;
    @BindView(R.id.tvAllIncome)
    TextView tvAllIncome;
    private UserInfo userInfo;

    /**
     * Fetches a string map from coinFlow/incomeInfo. Its yesterdayData and allData values go
     * straight into the two income text views, with no formatting.
     */
    private void loadIncomeInfo() {
        NetworkManager.getInstance().get(this, "coinFlow/incomeInfo", new BaseResultCallback<BaseBean<HashMap<String, String>>>() {
            @Override
            public void success(BaseBean<HashMap<String, String>> data) {
                tvYesterdayIncome.setText(data.getResult().get("yesterdayData"));
                tvAllIncome.setText(data.getResult().get("allData"));
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * Both buttons come here through the binding. The clicked view's id picks which recharge
     * screen to start.
     */
    @OnClick({R.id.rechargeRecordButton, R.id.rechargeCoinButton})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rechargeRecordButton:
                startActivity(new Intent(this, RechargeRecordActivity.class));
                break;
            case R.id.rechargeCoinButton:
                startActivity(new Intent(this, RechargeCoinActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_detail;
    }

    @Override
    public void initView() {
        setTitle2("香币");
        // When the cache holds no user info, the balance view is left as laid out until a
        // refreshUserInfo event arrives.
        userInfo = (UserInfo) SpCache.get("userInfo");
        if (userInfo != null) {
            tvCoinCount.setText(String.valueOf(userInfo.getCoinCount()));
        }
        loadIncomeInfo();
    }

    /**
     * Returning true turns on bus delivery to onEventBus for this activity.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(BusEvent event) {
        // Only the refreshUserInfo key is handled and other keys are ignored. The event payload is
        // cast to UserInfo and kept as the current user info.
        if ("refreshUserInfo".equals(event.getKey())) {
            userInfo = (UserInfo) event.getData();
            tvCoinCount.setText(String.valueOf(userInfo.getCoinCount()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes to the front, so the balance is refreshed after
        // returning from a recharge screen. The reply arrives through onEventBus.
        EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
    }
}
