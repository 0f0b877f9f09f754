/*
 * Lets the user request a withdrawal from a store balance. The store id and balance come in as
 * intent extras. The amount field takes decimal numbers, keeps at most two decimals and is clamped
 * to the balance while typing. Withdrawing needs an amount of at least 100 and a bound account.
 * Without an account it opens the binding screen, and an OK result from it reloads the account.
 * With an account it shows a dialog whose "确认" button submits the request, and a successful submit
 * shows a notice that closes the activity.
 */
package com.ralnenor.yixiang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.WithdrawAccountDo;

import app.net.http.BaseResultCallback;
import app.dialog.MessageDialog;
import app.dialog.NoticeDialog;
import net.rentarex.NetworkManager;

import java.util.HashMap;

import module.learn.common.base.BaseActivity;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;
    @BindView(R.id.etWithdrawAmount)
    public EditText etWithdrawAmount;

    public String storeId;
    /**
     * Falls back to 0.0 when the "amount" extra is missing, and then any positive entry exceeds
     * it.
     */
    private Double balance; // 账户余额
    /**
     * Stays null until loadWithdrawAccount succeeds; a failed load leaves the earlier value.
     */
    private WithdrawAccountDo account; // 提现账户

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        setTitle2("提现");

        storeId = getIntent().getStringExtra("storeId");
        balance = getIntent().getDoubleExtra("amount", 0.0);
        tvTotalAmount.setText("可提现金额" + balance + "元");

        SpannableString ss = new SpannableString("输入提现金额");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);//设置字体大小 true表示单位是dip
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        etWithdrawAmount.setHint(new SpannedString(ss));

        etWithdrawAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etWithdrawAmount.setFilters(new InputFilter[]{ new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //判断是否输入了.放在最前面
                if (source.equals(".")&& dest.toString().length() == 0){
                    return "0.";//输入小数点的时候，变成输入0.
                }
                if (dest.toString().contains(".")) {//判断文本里面是否包含.
                    int index = dest.toString().indexOf(".");// 小数点的位置
                    int mLength = dest.toString().substring(index).length();// 小数点及其后面的字符
                    // With "12.34" the point is at index 2 and ".34" has length 3, so any typed
                    // text is replaced by "" and dropped. Deletions still apply, because the
                    // replacement is empty either way.
                    if (mLength == 3) {// 保留两位小数，已有两位小数时不再输入
                        return "";
                    }
                }
                // Null keeps the typed text unchanged.
                return null;
            }
        } });

        etWithdrawAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field or a trailing point is left alone, so clearing the field or
                // typing "12." is not clamped mid-entry.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (s.toString().endsWith(".")) {
                    return;
                }
                // Double.compare returns 1 only when the entry is larger. With a balance of 250.5,
                // typing 300 resets the text to "250.5". That setText runs this watcher again,
                // which finds the values equal and stops.
                if (Double.compare(Double.valueOf(s.toString()), balance) == 1) {
                    etWithdrawAmount.setText(balance.toString());

                    showToast("提现金额不能大于账户金额");
                }
            }
        });

        // Until this response arrives, account is null, so a withdraw tap opens the binding
        // screen.
        loadWithdrawAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads the account whatever the request code, so returning from the
        // binding screen picks up the new account.
        if (resultCode == Activity.RESULT_OK) {
            loadWithdrawAccount();
        }
    }

    @OnClick({R.id.bindAccount, R.id.btnWithdraw})
    public void onClickView(final View vv) {
        if (vv.getId() == R.id.bindAccount) {
            startActivityForResult(new Intent(this, BindWithdrawAccountActivity.class), 1007);
        } else if (vv.getId() == R.id.btnWithdraw) {
            // Empty input or anything under 100 is rejected: 99.99 fails and 100 passes.
            if (TextUtils.isEmpty(etWithdrawAmount.getText())
                    || Double.compare(100, Double.valueOf(etWithdrawAmount.getText().toString()) ) == 1) {
                showToast("可提现金额不能小于100");
                return;
            }
            if (account == null) {
                // Uses the same request code 1007 as the bind-account view, so the result is
                // handled the same way.
                startActivityForResult(new Intent(this, BindWithdrawAccountActivity.class), 1007);
            } else {
                MessageDialog dialog = new MessageDialog(this);
                // The confirm text is "取消" and the cancel text is "确认". Pressing "确认" therefore
                // reaches onCancel below, which submits, while onConfirm does nothing.
                dialog.setConfirmText("取消");
                dialog.setCancelText("确认");
                dialog.setCancelableOnTouchOutside(true);  //点外部取消
                dialog.setTitle("1、一个月只能提现一次。\n2、提现申请后将有1-3天的审核时间，请耐心等待。");
                dialog.show();
                dialog.setListener(new MessageDialog.OnMessageListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        // Reads the account at tap time, after the null check above.
                        submitWithdraw(account.getAccount());
                    }
                });
            }
        }
    }

    private void submitWithdraw(String account) {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        // The amount is sent as typed, e.g. "150.5", without reformatting.
        params.put("amount", etWithdrawAmount.getText().toString());
        params.put("receiveAccount", account);

        NetworkManager.getInstance().requestWithParams(WithdrawActivity.this, "withdraw/withdrawApply", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> response) {
                hideLoading();

                final NoticeDialog dialog = new NoticeDialog(WithdrawActivity.this);
                dialog.setButtonText("确定");
                dialog.setTitle("提现已申请，请耐心等待审核结果");//内容
                dialog.setListener(new NoticeDialog.OnNoticeListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                });
                // An outside tap cannot dismiss this notice; only its button closes the activity.
                dialog.setCancelableOnTouchOutside(false);
                dialog.show();
            }

            @Override
            public void onFail(int status, String msg) {
                // On failure nothing else happens here and the activity stays open.
                hideLoading();
            }
        });
    }

    private void loadWithdrawAccount() {
        NetworkManager.getInstance().request(this, "withdrawAccount/get", new BaseResultCallback<BaseBean<WithdrawAccountDo>>() {
            @Override
            public void success(BaseBean<WithdrawAccountDo> response) {
                account = response.getResult();
            }

            @Override
            public void onFail(int status, String msg) {

            }
        });
    }

}
