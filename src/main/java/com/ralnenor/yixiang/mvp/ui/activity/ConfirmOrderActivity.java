/*
 * Shows an order confirmation screen built from a ConfirmOrderDto passed in the launch intent, and
 * lets the user pick a delivery address and per-store coupons, then pay. initView reads the extras
 * into the shared orderParam, builds the list, its header and the adapter, and renders the first
 * DTO through showConfirmOrder. The presenter calls showConfirmOrder again after a pull-to-refresh
 * or a coupon change, and showError receives a payment payload to start payment with. orderParam
 * collects every choice (sku, order way, product ids, address id, coupon id per store, pay type)
 * and is sent with each presenter request. Payment results arrive either through a PayRequest
 * callback or a "wxPayResult" bus event, and both outcomes finish the page.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ConfirmOrderAdapter;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.UserCouponItemDto;
import com.ralnenor.yixiang.model.members.ReceiveAddressDo;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;
import com.ralnenor.yixiang.model.order.ConfirmOrderProduct;
import com.ralnenor.yixiang.model.order.ConfirmOrderStore;
import com.ralnenor.yixiang.mvp.presenter.ConfirmOrderPresenter;
import com.ralnenor.yixiang.ui.activity.ReceiveAddressListActivity;
import com.ralnenor.yixiang.widget.dialog.SelectCouponDialog;

import com.gyf.immersionbar.ImmersionBar;
import app.common.pay.PayManager;
import app.common.pay.WxPayRequest;
import app.common.pay.PayRequest;
import app.util.JsonUtils;
import app.presenter.view.ConfirmOrderView;
import app.dialog.ActionSheetDialog;
import app.event.BusEvent;
import app.util2.EventBusHelper;
import mvp.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 确认订单页面
 */
@CreatePresenter(ConfirmOrderPresenter.class)
public class ConfirmOrderActivity extends AbstractMvpAppCompatActivity<ConfirmOrderView, ConfirmOrderPresenter> implements
        ConfirmOrderView, ConfirmOrderAdapter.OnDiscountClickListener {

    @BindView(R.id.vH)
    public View vH;

    @BindView(R.id.exListView)
    public ExpandableListView exListView;

    @BindView(R.id.tvSumAmount)
    public TextView tvSumAmount;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Store rows and their product lists keyed by store id; the adapter is constructed with these
     * instances, and showConfirmOrder clears and refills them in place before calling updateData.
     */
    public List<ConfirmOrderStore> storeList;
    public Map<String, List<ConfirmOrderProduct>> productsByStore;
    public ConfirmOrderAdapter adapter;

    /**
     * These views come from the list header inflated in initView, not from the activity layout, so
     * they are looked up by hand instead of through binding.
     */
    public TextView tvReceiverName;
    public TextView tvReceiverPhone;
    public TextView tvReceiverAddress;
    public RelativeLayout layoutReceiverAddress;
    public TextView tvAddAddressHint;
    public ConfirmOrderDto confirmOrderDto;
    /**
     * Current delivery address, set both from the DTO and from the address picker result;
     * onClickView refuses to submit while it is null.
     */
    public ReceiveAddressDo receiveAddress;
    public ArrayList<String> proIds;
    public String productSkuId;

    /**
     * Request state shared by every presenter call; this class sets its fields piecemeal and never
     * replaces the object, so earlier choices carry into later refreshes and orders.
     */
    public OrderParam orderParam = new OrderParam();

    /**
     * The extra keys here must match the ones initView reads, and initView reads orderInfo with
     * getSerializableExtra, so the DTO must be Serializable.
     */
    public static void startConfirmOrder(Context context, int orderWay, String productSkuId, ConfirmOrderDto confirmOrderDto, ArrayList<String> proIds) {
        context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                .putExtra("orderInfo", confirmOrderDto)
                .putExtra("orderWay", orderWay)
                .putExtra("productSkuId", productSkuId)
                .putStringArrayListExtra("proIds", proIds));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Ignores the passed color: it sets light status bar text and gives the vH spacer exactly the
     * status bar's height.
     */
    @Override
    public void setStatusBarColor(int statusBarColor) {
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(false);
        statusBar.init();

        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        vH.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    /**
     * Rebuilds the screen from a fresh DTO: it stops the refresh spinner and the loading dialog,
     * shows the pay amount, fills or hides the address header and rebuilds the store and product
     * lists; confirmOrderDto and its store list must be non-null.
     */
    @Override
    public void showConfirmOrder(boolean isSelect, ConfirmOrderDto confirmOrderDto) {
        // Clearing first makes each call replace the previous content instead of appending to it.
        storeList.clear();
        productsByStore.clear();
        mSwipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        tvSumAmount.setText(confirmOrderDto.getPayAmount().toString());

        receiveAddress = confirmOrderDto.getReceiveAddress();
        // With no address the details block is hidden and the add-address hint is shown; INVISIBLE
        // keeps the header's space reserved, and orderParam keeps whatever address id it held
        // before.
        if (receiveAddress != null) {
            layoutReceiverAddress.setVisibility(View.VISIBLE);
            tvAddAddressHint.setVisibility(View.INVISIBLE);

            tvReceiverName.setText(receiveAddress.getName());
            tvReceiverPhone.setText(receiveAddress.getPhoneNumber());
            tvReceiverAddress.setText(receiveAddress.getProvince() + receiveAddress.getCity() + receiveAddress.getDetailAddress());
            orderParam.setReceiveAddressId(receiveAddress.getId());
        } else {
            layoutReceiverAddress.setVisibility(View.INVISIBLE);
            tvAddAddressHint.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < confirmOrderDto.getStoreInfo().size(); i++) {
            // Each store is copied field by field into a new ConfirmOrderStore, and its products
            // are copied into a separate list stored under the store id.
            ConfirmOrderStore store = new ConfirmOrderStore();
            store.setStoreId(confirmOrderDto.getStoreInfo().get(i).getStoreId());
            store.setStoreLogo(confirmOrderDto.getStoreInfo().get(i).getStoreLogo());
            store.setStoreName(confirmOrderDto.getStoreInfo().get(i).getStoreName());
            store.setEnableList(confirmOrderDto.getStoreInfo().get(i).getEnableList());
            store.setSubtotal(confirmOrderDto.getStoreInfo().get(i).getSubtotal());
            store.setDisableList(confirmOrderDto.getStoreInfo().get(i).getDisableList());
            store.setProductInfo(confirmOrderDto.getStoreInfo().get(i).getProductInfo());
            storeList.add(store);

            List<ConfirmOrderProduct> products = new ArrayList<>();
            products.addAll(confirmOrderDto.getStoreInfo().get(i).getProductInfo());
            // storeList.get(i) is the store just added, because the list was cleared above and
            // gains exactly one entry per iteration.
            productsByStore.put(storeList.get(i).getStoreId(), products);

            // Each coupon the server marked selected is recorded as storeId to couponId. If one
            // store lists two selected coupons c1 then c2, the map ends with only c2 for that
            // store. The map is created on first use and reused afterwards.
            if (confirmOrderDto.getStoreInfo().get(i).getEnableList() != null && confirmOrderDto.getStoreInfo().get(i).getEnableList().size() > 0) {

                List<UserCouponItemDto> enableList = confirmOrderDto.getStoreInfo().get(i).getEnableList();
                for (UserCouponItemDto itemDto : enableList) {
                    if (itemDto.isSelected()) {
                        if (orderParam.getCouponIds() != null) {
                            orderParam.getCouponIds().put(confirmOrderDto.getStoreInfo().get(i).getStoreId(), itemDto.getCouponId());
                        } else {
                            HashMap<String, String> couponIds = new HashMap<>();
                            couponIds.put(confirmOrderDto.getStoreInfo().get(i).getStoreId(), itemDto.getCouponId());
                            orderParam.setCouponIds(couponIds);
                        }
                    }
                }
            }
        }

        adapter.updateData(storeList, productsByStore);

        // Every group is expanded so all product rows stay visible after the data changes.
        for (int m = 0; m < adapter.getGroupCount(); m++) {
            exListView.expandGroup(m);
        }

        exListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                view.getFirstVisiblePosition();
                View firstChild = view.getChildAt(firstVisibleItem);
                if (firstChild != null) {
                    firstChild.getTop();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        showLoading(false);
    }

    /**
     * Stops both progress indicators so that a failed refresh or coupon change does not leave the
     * screen spinning, then shows the message.
     */
    @Override
    public void onRequestError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissLoadingDialog();
        showToast(msg);
    }

    @Override
    public void initView() {
        proIds = getIntent().getStringArrayListExtra("proIds");
        // orderWay defaults to 0 when the extra is absent.
        int orderWay = getIntent().getIntExtra("orderWay", 0);
        productSkuId = getIntent().getStringExtra("productSkuId");
        confirmOrderDto = (ConfirmOrderDto) getIntent().getSerializableExtra("orderInfo");

        orderParam.setProductSkuId(productSkuId);
        orderParam.setOrderWay(orderWay);

        // Both collections must exist before the adapter is built and before showConfirmOrder
        // clears them.
        storeList = new ArrayList<>();
        productsByStore = new HashMap<>();

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks the presenter to recompute the order with the current
                // orderParam and false for isSelect.
                getPresenter().generateConfirmOrderInfo(ConfirmOrderActivity.this, false, orderParam);
            }
        });

        adapter = new ConfirmOrderAdapter(storeList, productsByStore, this);
        adapter.setDiscountClickListener(this);

        // The header is inflated and its views are looked up before showConfirmOrder runs, because
        // that method writes straight into them. A tap anywhere on the header opens the address
        // list for a result.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_confirmorder_head, null);
        tvReceiverName = headView.findViewById(R.id.tvReceiverName);
        tvReceiverPhone = headView.findViewById(R.id.tvReceiverPhone);
        tvReceiverAddress = headView.findViewById(R.id.tvReceiverAddress);
        layoutReceiverAddress = headView.findViewById(R.id.layoutReceiverAddress);
        tvAddAddressHint = headView.findViewById(R.id.tvAddAddressHint);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiveAddressListActivity.launchForResult(ConfirmOrderActivity.this, 1);
            }
        });
        // The header is added before setAdapter, as older ListView versions require.
        exListView.addHeaderView(headView);

        exListView.setGroupIndicator(null);
        exListView.setAdapter(adapter);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }

        orderParam.setProIds(proIds);

        // The first render uses the DTO from the intent directly, without a presenter request.
        showConfirmOrder(false, confirmOrderDto);
    }

    /**
     * Opens the coupon picker with the tapped store's usable and unusable coupon lists.
     */
    @Override
    public void onDiscountClick(int groupPosition, int childPosition) {
        ConfirmOrderStore group = (ConfirmOrderStore) adapter.getGroup(groupPosition);

        SelectCouponDialog coupon = SelectCouponDialog.showCouponDialog(getSupportFragmentManager(), group.getEnableList(), group.getDisableList());
        coupon.setCouponSelectListener(new SelectCouponDialog.CouponSelectListener() {
            @Override
            public void onCouponSelected(UserCouponItemDto selected, int couponCount) {
                // A chosen coupon is stored under the coupon's own store id and replaces any
                // earlier coupon for that store. A null selection stores nothing. In both cases
                // the order is recomputed with isSelect true.
                if (null != selected) {
                    if (orderParam.getCouponIds() != null) {
                        orderParam.getCouponIds().put(selected.getStoreId(), selected.getCouponId());
                    } else {
                        HashMap<String, String> couponIds = new HashMap<>();
                        couponIds.put(selected.getStoreId(), selected.getCouponId());
                        orderParam.setCouponIds(couponIds);
                    }
                }
                getPresenter().generateConfirmOrderInfo(ConfirmOrderActivity.this, true, orderParam);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for ReceiveAddressListActivity.requestCode is handled, and data must
        // then carry a ReceiveAddressDo under "receiveAddress". The header and orderParam are
        // updated without asking the presenter to recompute.
        if (requestCode == ReceiveAddressListActivity.requestCode && resultCode == Activity.RESULT_OK) {
            layoutReceiverAddress.setVisibility(View.VISIBLE);
            tvAddAddressHint.setVisibility(View.INVISIBLE);

            receiveAddress = (ReceiveAddressDo) data.getSerializableExtra("receiveAddress");
            tvReceiverName.setText(receiveAddress.getName());
            tvReceiverPhone.setText(receiveAddress.getPhoneNumber());
            tvReceiverAddress.setText(receiveAddress.getProvince() + receiveAddress.getCity() + receiveAddress.getDetailAddress());
            orderParam.setReceiveAddressId(receiveAddress.getId());
        }
    }

    @OnClick({
            R.id.basic_iv_back,R.id.tvSubmit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.basic_iv_back://返回
                finish();
                break;
            case R.id.tvSubmit:
                // Submission is blocked until an address exists, since otherwise orderParam may
                // hold no receive address id.
                if (receiveAddress == null) {
                    showToast("请选择收货地址");
                    return;
                }

                //创建订单
                ActionSheetDialog sheetDialog = new ActionSheetDialog(this);
                // The sheet's callbacks act as payment choices: onCancel selects pay type 1 and
                // onCopy selects pay type 2, and both then create the order with that type.
                // onDelete only shows a toast that this payment method is not yet available.
                sheetDialog.setListener(new ActionSheetDialog.OnActionListener() {
                    @Override
                    public void onCancel() {
                        orderParam.setPayType(1);
                        getPresenter().generateOrder(ConfirmOrderActivity.this, orderParam);
                    }

                    @Override
                    public void onDelete() {
                        showToast("支付方式尚未接入");
                    }

                    @Override
                    public void onCopy() {
                        orderParam.setPayType(2);
                        getPresenter().generateOrder(ConfirmOrderActivity.this, orderParam);
                    }
                });
                sheetDialog.show();
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        // Only "wxPayResult" events are handled, and their data must be a Boolean. Success and
        // failure differ only in the toast: both ask for fresh user info and cart and close the
        // page.
        if ("wxPayResult".equals(event.getType())) {
            if ((Boolean) event.getData()) {
                showToast("支付成功");
                EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
                EventBusHelper.postEvent(new BusEvent<>("askShoppingCart"));
                finish();
            } else {
                showToast("支付失败");
                EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
                EventBusHelper.postEvent(new BusEvent<>("askShoppingCart"));
                finish();
            }
        }
    }

    /**
     * Starts payment from data according to payType. For any payType other than 1 or 2, it only
     * posts askCartAmount and dismisses the loading dialog.
     */
    @Override
    public void showError(int payType, final String data) {
        EventBusHelper.postEvent(new BusEvent<>("askCartAmount"));
        dismissLoadingDialog();
        if (payType == 1) {
            // Pay type 1 passes data unchanged as the order info string. Success and failure both
            // refresh user info and cart and then finish, while processing and cancel leave the
            // page open.
            PayRequest.Builder builder = new PayRequest.Builder();
            builder.setActivity(ConfirmOrderActivity.this);
            builder.setOrderInfo(data);
            PayRequest payment = builder.build();
            payment.setCallback(new PayRequest.PayCallback() {
                @Override
                public void onSuccess(String message) {
                    showToast("支付成功");
                    EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
                    EventBusHelper.postEvent(new BusEvent<>("askShoppingCart"));
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    showToast("支付失败");
                    EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
                    EventBusHelper.postEvent(new BusEvent<>("askShoppingCart"));
                    finish();
                }

                @Override
                public void onProcessing(String message) {
                }

                @Override
                public void onCancel(String message) {
                }
            });
            PayManager.getInstance().pay(payment);
        } else if (payType == 2) {
            Gson gson = JsonUtils.getGson();
            // Pay type 2 expects data to be a JSON object, and fewer than seven top-level entries
            // count as failure, so nothing is launched. The six fields read below are cast to
            // String, so each must be a JSON string in data.
            HashMap map = gson.fromJson(data, HashMap.class);
            if (map.size() < 7) {
                showToast("支付失败");
                return;
            }

            WxPayRequest.Builder builder = new WxPayRequest.Builder();
            builder.setContext(this);
            builder.setAppId((String) map.get("appid"));
            builder.setPartnerId((String) map.get("partnerid"));
            builder.setPrepayId((String) map.get("prepayid"));
            builder.setNonceStr((String) map.get("noncestr"));
            builder.setTimeStamp((String) map.get("timestamp"));
            builder.setSign((String) map.get("sign"));
            WxPayRequest payment = builder.build();

            // Unlike pay type 1, no callback is set here, so this page stays open after payment is
            // launched.
            PayManager.getInstance().payWithWechat(payment);
        }
    }
}
