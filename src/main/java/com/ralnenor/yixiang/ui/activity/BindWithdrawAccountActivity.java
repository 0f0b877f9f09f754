/*
 * Lets the user bind or update the account used for withdrawals. initView sets the title and a
 * "bind" button label, then calls loadWithdrawAccount, which fetches any saved account, prefills
 * the name and account fields and relabels the button as "update". A tap on the button trims and
 * checks the three inputs, then posts the name and account as JSON. On success it reports
 * RESULT_OK to the caller and closes.
 */
package com.ralnenor.yixiang.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.WithdrawAccountDo;

import app.util.JsonUtils;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.HashMap;

import module.learn.common.base.BaseActivity;

/**
 * 绑定提现账号
 */
public class BindWithdrawAccountActivity extends BaseActivity {

    @BindView(R.id.et_real_name)
    public EditText etRealName;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_account_confirm)
    public EditText etAccountConfirm;
    @BindView(R.id.btn_bind)
    public Button btnBind;


    /**
     * Filled from the inputs on each tap of the button, so they hold the last submitted values,
     * not live text.
     */
    public String realName;
    public String account;
    public String accountConfirm;

    /**
     * Shows the loading indicator and hides it in both callbacks. Fields are filled only when the
     * response carries a result.
     */
    public final void loadWithdrawAccount() {
        showLoading();
        NetworkManager.getInstance().get(this, "withdrawAccount/get", new BaseResultCallback<BaseBean<WithdrawAccountDo>>() {
            @Override
            public void onFail(int code, String msg) {
                hideLoading();
            }

            @Override
            public void success(BaseBean<WithdrawAccountDo> bean) {
                hideLoading();
                // A null result means nothing is saved yet, so the button keeps the bind label
                // from initView. The confirm field is never prefilled, so resubmitting needs the
                // account typed again.
                if (bean.getResult() != null) {
                    etRealName.setText(bean.getResult().getRealName());
                    etAccount.setText(bean.getResult().getAccount());
                    btnBind.setText("更新");
                }
            }
        });
    }

    @Override
    public void initView() {
        setTitle2("绑定提现账号");
        // Set before the load so that a failed or empty fetch leaves the bind label; a successful
        // fetch replaces it.
        btnBind.setText("绑定");

        loadWithdrawAccount();
    }


    @OnClick({R.id.btn_bind})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                realName = etRealName.getText().toString().trim();
                account = etAccount.getText().toString().trim();
                accountConfirm = etAccountConfirm.getText().toString().trim();
                // Checks run in order (empty name, empty account, mismatch), and the first failure
                // shows a toast and returns before any network call.
                if (TextUtils.isEmpty(realName)) {
                    showToast("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入账号");
                    return;
                }
                // Compared after trimming and case-sensitively, so "abc" and "abc " match while
                // "abc" and "ABC" do not.
                if (!account.equals(accountConfirm)) {
                    showToast("两次账号输入不一致");
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("realName", realName);
                map.put("account", account);

                // The request body is this object serialized by Gson, carrying only the two fields
                // set here.
                WithdrawAccountDo withdrawAccountDo = new WithdrawAccountDo();
                withdrawAccountDo.setRealName(realName);
                withdrawAccountDo.setAccount(account);
                NetworkManager.getInstance().post(this, "withdrawAccount/addOrUpdate", JsonUtils.getGson().toJson(withdrawAccountDo),
                        new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        hideLoading();
                    }

                    @Override
                    public void success(BaseBean<String> bean) {
                        showToast("操作成功");
                        hideLoading();
                        // RESULT_OK tells the calling screen that the account was saved.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_withdraw_account;
    }
}
