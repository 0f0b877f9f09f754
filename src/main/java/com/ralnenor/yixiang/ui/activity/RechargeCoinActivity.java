/*
 * Lets the user pick a coin amount, either one of three presets in a grid or a typed number, and
 * pay for it by one of two payment types. Both inputs write the shared coinCount, and the last
 * change wins. Submitting checks the count, shows an action sheet, and the chosen action calls
 * requestRecharge with payType 1 or 2. That posts "user/coinRecharge" and hands the returned
 * string to PayManager: as order info for type 1, or parsed into WeChat parameters for type 2.
 * Type 1 reports back through a callback. Type 2 reports back through an EventBus "wxPayResult"
 * event. Success in either case shows a dialog whose confirm closes the screen.
 */
package com.ralnenor.yixiang.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.SysDictItemDo;
import com.ralnenor.yixiang.widget.MyGridView;

import app.adapter.DictItemAdapter;
import app.net.http.BaseResultCallback;
import app.dialog.ActionSheetDialog;
import app.dialog.NoticeDialog;
import app.common.pay.PayManager;
import app.common.pay.PayRequest;
import app.common.pay.WxPayRequest;
import app.util.JsonUtils;
import app.event.BusEvent;
import net.rentarex.NetworkManager;
import app.util2.text.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值香币
 */
public class RechargeCoinActivity extends BaseActivity {
    @BindView(R.id.gv_pay_amount)
    public MyGridView gvPayAmount;
    @BindView(R.id.et_coin_count)
    public EditText etCoinCount;

    /**
     * Order matters: the grid click handler maps positions 0, 1 and 2 to 100, 200 and 300 coins,
     * so the list must stay in that order.
     */
    public List<SysDictItemDo> amountOptions;
    public DictItemAdapter payAmountAdapter;
    /**
     * Zero or less means no valid amount is chosen, and submit refuses it.
     */
    public int coinCount = 0;

    public final void showRechargeSuccessDialog() {
        final NoticeDialog dialog = new NoticeDialog(RechargeCoinActivity.this);
        dialog.setListener(new NoticeDialog.OnNoticeListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        // With outside taps disabled, only the confirm button closes the dialog, and that also
        // finishes the activity.
        dialog.setCancelableOnTouchOutside(false);
        dialog.setButtonText("确定");
        dialog.setTitle("充值成功");
        dialog.show();
    }

    public final void requestRecharge(final int payType) {
        // Both server callbacks hide the loading indicator again. Payment-app outcomes arrive
        // later through the pay callback or the event bus.
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("coinCount", String.valueOf(coinCount));
        params.put("payType", String.valueOf(payType));
        NetworkManager.getInstance().postForm(this, "user/coinRecharge", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> data) {
                hideLoading();
                if (payType == 1) {
                    PayRequest.Builder builder = new PayRequest.Builder();
                    builder.setActivity(RechargeCoinActivity.this);
                    // For type 1 the server's result string is passed through unchanged as the
                    // order info.
                    builder.setOrderInfo(data.getResult());
                    PayRequest payTask = builder.build();

                    // onCancel and onProcessing give no feedback. Only success and failure tell the
                    // user anything.
                    payTask.setCallback(new PayRequest.PayCallback() {
                        @Override
                        public void onCancel(String result) {

                        }

                        @Override
                        public void onFailure(String result) {
                            showToast("支付失败");
                        }

                        @Override
                        public void onProcessing(String result) {

                        }

                        @Override
                        public void onSuccess(String result) {
                            showRechargeSuccessDialog();
                        }
                    });
                    PayManager.getInstance().pay(payTask);
                } else if (payType == 2) {
                    // For type 2 the result is parsed from JSON into a map. Fewer than 7 entries,
                    // for example 6, is reported as a payment failure before any parameter is
                    // read.
                    HashMap<String, String> params = JsonUtils.getInstance().fromJson(data.getResult(), HashMap.class);
                    if (params.size() < 7) {
                        showToast("支付失败");
                        return;
                    }
                    WxPayRequest.Builder builder = new WxPayRequest.Builder();
                    builder.setContext(RechargeCoinActivity.this);
                    builder.setAppId(params.get("appid"));
                    builder.setPartnerId(params.get("partnerid"));
                    builder.setPrepayId(params.get("prepayid"));
                    builder.setNonceStr(params.get("noncestr"));
                    builder.setTimeStamp(params.get("timestamp"));
                    builder.setSign(params.get("sign"));
                    WxPayRequest payRequest = builder.build();
                    // The outcome is not returned here. It arrives later as a "wxPayResult" event
                    // handled in onEventBus.
                    PayManager.getInstance().payWithWechat(payRequest);
                }
            }

            @Override
            public void onFail(int code, String errMsg) {
                // A server failure only hides the loading indicator; no message is shown here.
                hideLoading();
            }
        });

    }

    @Override
    public void initView() {
        setTitle2("香币充值");

        amountOptions = new ArrayList<>();
        SysDictItemDo item0 = new SysDictItemDo();
        item0.setDescription("100香币");
        item0.setItemText("¥100");
        amountOptions.add(item0);

        SysDictItemDo item1 = new SysDictItemDo();
        item1.setDescription("200香币");
        item1.setItemText("¥200");
        amountOptions.add(item1);

        SysDictItemDo item2 = new SysDictItemDo();
        item2.setDescription("300香币");
        item2.setItemText("¥300");
        amountOptions.add(item2);

        payAmountAdapter = new DictItemAdapter(this, amountOptions);
        gvPayAmount.setAdapter(payAmountAdapter);
        gvPayAmount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the text fires the watcher, which sets coinCount to 0. The assignment
                // below must come after it, or a preset would end up as 0.
                etCoinCount.setText("");
                payAmountAdapter.setSelectedPosition(position);
                if (position == 0) {
                    coinCount = 100;
                } else if (position == 1) {
                    coinCount = 200;
                } else if (position == 2) {
                    coinCount = 300;
                }
            }
        });
        etCoinCount.addTextChangedListener(new TextWatcherAdapter() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    // Typing a number clears the grid selection so only one input is in effect.
                    payAmountAdapter.setSelectedPosition(-1);
                    try {
                        // Text that is not a number, or is too large for an int (for example
                        // "99999999999"), gives 0. A negative value such as "-5" parses but is
                        // rejected on submit.
                        coinCount = Integer.valueOf(s.toString());
                    } catch (NumberFormatException e) {
                        coinCount = 0;
                    }
                } else {
                    coinCount = 0;
                }
            }
        });
    }

    @OnClick({R.id.btn_submit})
    public void onClick() {
        // Rejects both the unset value 0 and negative typed amounts.
        if (coinCount <= 0) {
            showToast("请输入充值香币数量");
            return;
        }

        // The sheet's copy action starts payment type 2 and its cancel action starts type 1. Its
        // delete action does nothing.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setListener(new ActionSheetDialog.OnActionListener() {

            @Override
            public void onDelete() {

            }

            @Override
            public void onCopy() {
                requestRecharge(2);
            }

            @Override
            public void onCancel() {
                requestRecharge(1);
            }
        });
        dialog.show();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        // Only events keyed "wxPayResult" are handled. Their data must be a Boolean, or the cast
        // throws.
        if ("wxPayResult".equals(event.getKey())) {
            boolean success = (boolean) event.getData();
            if (success) {
                showRechargeSuccessDialog();
            } else {
                showToast("支付失败");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_coin;
    }

    /**
     * Returning true marks this screen as using the event bus, which the type 2 result delivery in
     * onEventBus depends on.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
