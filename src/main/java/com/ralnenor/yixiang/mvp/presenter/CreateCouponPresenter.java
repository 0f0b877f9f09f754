/*
 * Holds the state for a voucher-creation form and builds a VoucherForm from it. preDataDeal must
 * be called first: it attaches listeners that keep the fee, coin and issue-count fields up to date
 * as the user types or toggles promotion. createCustomDatePicker fills the start and expiry dates.
 * preSubmitDeal then reads the text fields, combines them with that listener state, and validates
 * everything in a fixed order. It stops at the first failure with a notice; if all checks pass, it
 * gives the view the finished form.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralnenor.yixiang.model.VoucherForm;

import app.citypicker.data.DateRangePopup;
import app.citypicker.data.DateUtils;
import app.net.api.OfflineMessageHelper;
import app.presenter.view.VoucherView;
import app.util2.text.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.Calendar;

import lib.app.core.mvp.base.BasePresenter;

public class CreateCouponPresenter extends BasePresenter<VoucherView> {

    /**
     * The issuing fee, kept at the publish count times 0.1; for example, 30 vouchers give 3.0.
     */
    private double normalPrice = 0;//代金券(卡券)数量  0.1元/张

    /**
     * The promotion fee, the publish count times 0.2. It is recalculated only while promotion is
     * checked.
     */
    private double promotePrice = 0;//代金券推广 0.2元/条

    private double totalPrice = 0;//总价格

    private boolean mIsChecked = false;//是否选中推广

    /**
     * The same choice as mIsChecked, stored as 1 or 0 for the form.
     */
    private int isPublish = 0;//是否推广(1推广，0不推广)

    private String mPriceLimit;//满减条件

    /**
     * Coins per voucher, derived from the amount by the price listener. It stays 0 until a
     * positive amount has been typed.
     */
    public int mCoinCount = 0;//香币数量

    public int mPublishCount = 0;//发行数量

    private String mCouponName = "";//代金券名字

    private String mPrice = "";//代金券金额

    private String mStartTime = "";//生效时间

    private String mExpiredTime = "";//过期时间

    /**
     * The four group and child indices record the last range picked in the popup. They start at -1
     * and are passed back on each open, so the previous choice is restored.
     */
    private int startGroup = -1;//显示起始时间

    private int endGroup = -1;//显示结束时间

    private int startChild = -1;//显示起始时间

    private int endChild = -1;//显示结束时间

    private final OfflineMessageHelper mRequestMode = new OfflineMessageHelper();

    /**
     * 选择代金券生效日期
     * @param activity
     * @param anchor
     * @param result
     * @param tvExpirationDate
     */
    public void createCustomDatePicker(Activity activity, View anchor, TextView result,  TextView tvExpirationDate) {
        // The popup starts from the current time and is anchored to anchor.
        DateRangePopup.Builder builder = new DateRangePopup.Builder(activity, Calendar.getInstance().getTime(), anchor);
        builder.setRange(startGroup, startChild, endGroup, endChild);
        builder.setUseStartLabels(false);
        //时间选择后回调
        DateRangePopup.DateSelectListener listener = new DateRangePopup.DateSelectListener() {
            @Override
            public void getDate(String startTime, String endTime, int mStartGroup, int mStartChild, int mEndGroup, int mEndChild) {
                startGroup = mStartGroup;
                startChild = mStartChild;
                endGroup = mEndGroup;
                endChild = mEndChild;
                // Both dates are padded before they are stored. The empty-string check in
                // preSubmitDeal therefore passes only after a date has been picked.
                mStartTime = DateUtils.padDate(startTime);
                mExpiredTime = DateUtils.padDate(endTime);
                result.setText(mStartTime + "~" + mExpiredTime);
                tvExpirationDate.setText("有效期：" + mStartTime + "~" + mExpiredTime);
            }
        };
        builder.setListener(listener);
        builder.build();
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }

    public void preDataDeal(TextView tvTotalAmount, TextView tvPublishCount,
                            EditText limitEdit, TextView tvPrice, CheckBox box, TextView tvPriceLimit, TextView tvCoinCount, TextView tvVoucherName, EditText nameEdit, EditText countEdit, EditText priceEdit) {

        // The listeners mirror the input fields into preview TextViews and keep the fee fields in
        // step with them.
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void textChanged(Editable editable) {
                tvVoucherName.setText(editable.toString());
            }
        });

        //数量输入监听
        countEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void textChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    normalPrice = 0.1 * Double.valueOf(editable.toString());
                    mPublishCount = Integer.parseInt(editable.toString().trim());
                    if (mIsChecked) {
                        promotePrice = Double.valueOf(mPublishCount) * 0.2;
                        totalPrice = normalPrice + promotePrice;
                        tvTotalAmount.setText(String.format("%.2f", totalPrice));
                    } else {
                        tvTotalAmount.setText(String.format("%.2f", normalPrice));
                    }
                } else {
                    // When the field is cleared, the count and the totals are reset, but
                    // promotePrice keeps its last value.
                    mPublishCount = 0;
                    normalPrice = 0;
                    totalPrice = 0;
                    tvTotalAmount.setText("0.00");
                }
            }
        });

        //面额输入监听
        priceEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void textChanged(Editable editable) {
                tvPrice.setText(editable.toString());
                if (editable.toString().trim().length() > 0) {
                    mCoinCount = Integer.valueOf(editable.toString());
                    if (mCoinCount > 0 && mCoinCount <= 5) {
                        tvCoinCount.setText("1香币");
                        mCoinCount = 1;
                    } else if (mCoinCount > 5) {
                        if (mCoinCount % 5 == 0) {
                            mCoinCount = mCoinCount / 5;
                        } else {
                            mCoinCount = mCoinCount / 5 + 1;
                        }
                        tvCoinCount.setText(mCoinCount + "香币");
                    }

                }
            }
        });
        // 满价格
        limitEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void textChanged(Editable editable) {
                tvPriceLimit.setText("满" + editable.toString() + "元可用");
            }
        });
        // 发行数量
        countEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void textChanged(Editable editable) {
                tvPublishCount.setText(editable.toString() + "张");
            }
        });
        //推广按钮
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isPublish = isChecked ? 1 : 0;
                mIsChecked = isChecked;
                if (isChecked) {
                    // A count of 0 leaves promotePrice as it was, but then normalPrice is also 0,
                    // so "0.00" is shown.
                    if (mPublishCount > 0) {
                        promotePrice = Double.valueOf(mPublishCount) * 0.2;
                    }
                    if (normalPrice > 0) {
                        totalPrice = normalPrice + promotePrice;
                        tvTotalAmount.setText(String.format("%.2f", totalPrice));
                    } else {
                        tvTotalAmount.setText("0.00");
                    }
                } else {
                    // Unchecking drops the promotion fee and shows the issuing fee alone.
                    totalPrice = normalPrice;
                    promotePrice = 0;
                    tvTotalAmount.setText(String.format("%.2f", totalPrice));
                }
            }
        });

    }

    /**
     * The validations run in order: name, dates, amount, condition, publish count, products, and
     * finally amount against condition. mPublishCount and mCoinCount come from the listener state,
     * not from the fields.
     */
    public void preSubmitDeal(EditText nameEdit, EditText priceEdit, EditText limitEdit, String id, String type, ArrayList<String> productIds) {
        mCouponName = nameEdit.getText().toString().trim();

        mPrice = priceEdit.getText().toString().trim();

        mPriceLimit = limitEdit.getText().toString().trim();

        if (mCouponName.length() == 0) {
            getMvpView().showNotice("请输入代金券名称");
            return;
        }

        if (mStartTime.length() == 0 || mExpiredTime.length() == 0) {
            getMvpView().showNotice("请选择代金券生效时间");
            return;
        }

        if (mPrice.length() == 0) {
            getMvpView().showNotice("请输入代金券价格");
            return;
        }

        if (mPriceLimit.length() == 0) {
            getMvpView().showNotice("请输入代金券满减金额");
            return;
        }
        if (mPublishCount <= 0) {
            getMvpView().showNotice("请输入代金券发行数量");
            return;
        }
        if (productIds == null || productIds.size() == 0) {
            getMvpView().showNotice("未选择优惠商品");
            return;
        }
        // The amount and the condition are compared as doubles. For example, an amount of 50 with
        // a condition of 30 is rejected, while equal values pass.
        if (Double.valueOf(mPrice).doubleValue() > Double.valueOf(mPriceLimit).doubleValue()) {
            getMvpView().showNotice("优惠券金额不能大于条件金额");
            return;
        }
        VoucherForm voucherForm = new VoucherForm();
        voucherForm.setStoreId(id);
        voucherForm.setCouponName(mCouponName);
        voucherForm.setStartTime(mStartTime);
        voucherForm.setExpiredTime(mExpiredTime);
        // Both values are parsed as integers for the form, so they must be whole numbers by this
        // point.
        voucherForm.setCouponPrice(Integer.valueOf(mPrice));
        voucherForm.setCouponCondition(Integer.valueOf(mPriceLimit));
        voucherForm.setCoinCount(mCoinCount);
        voucherForm.setPublishCount(mPublishCount);
        // A new voucher always starts with a deal count of 0.
        voucherForm.setDealCount(0);
        voucherForm.setIsPromote(isPublish);
        voucherForm.setPayType(type);
        voucherForm.setProductIds(productIds);
        getMvpView().showVoucher(voucherForm);
    }
}
