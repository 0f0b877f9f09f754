/*
 * Shows the user's orders in a paged, pull-to-refresh list filtered by a status picked from a
 * popup, and runs per-order actions: pay, confirm receipt, delete, cancel and expand.
 * refreshOrders resets the shared PageTracker and asks the presenter for a page using
 * statusFilter. The presenter answers through the view callbacks: showOrders turns the DTOs into
 * rows, and updateOrderList then replaces, appends, shows the empty view or ends loading, and
 * advances the page. Payment data arriving in showStatus starts either the PayRequest flow or the
 * WxPayRequest flow, and the second flow reports back later as a bus event. Several presenter
 * callbacks just reload from page one.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lljjcoder.style.citypickerview.R;
import com.ralnenor.yixiang.adapter.OrderMultipleItemAdapter;
import com.ralnenor.yixiang.model.OrderMultipleItem;
import com.ralnenor.yixiang.model.OrderStatusBean;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;
import com.ralnenor.yixiang.mvp.presenter.UserOrderPresenter;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;

import app.util.JsonUtils;
import app.common.pay.PayRequest;
import app.common.pay.PayManager;
import app.common.pay.WxPayRequest;
import app.media.OssConfig;
import app.util.NineGridImageLoader;
import app.presenter.view.UserOrderView;
import h.m.e.popup.OrderStatusPopup;
import app.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.BusEvent;
import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @name:Personal order page
 */
@CreatePresenter(UserOrderPresenter.class)
public class UserOrderActivity extends AbstractMvpAppCompatActivity<UserOrderView, UserOrderPresenter> implements
        UserOrderView {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;


    @BindView(R.id.view_popup)
    public View viewPopup;
    /**
     * Popup for choosing the status filter; whatever dismisses it rotates the arrow icon back to 0
     * degrees.
     */
    public OrderStatusPopup statusPopup;

    @BindView(R.id.tv_total_pay)
    public TextView tvTotalPay;

    @BindView(R.id.lly_order_status)
    public LinearLayout llyOrderStatus;
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.iv_status)
    public ImageView ivStatus;

    public OrderMultipleItemAdapter orderAdapter;
    /**
     * Reused row buffer that is cleared by refreshOrders and again by showOrders, then refilled
     * with each response's rows before being handed to the adapter.
     */
    public List<OrderMultipleItem> orderItems;

    /**
     * Holds the next page to request: it starts at 1, updateOrderList advances it after every
     * response, and refreshOrders resets it.
     */
    public PageTracker pageTracker = new PageTracker();

    /**
     * Starts at -1 until a popup choice replaces it with that bean's type id; it is sent with
     * every getOrderList request, first page or later.
     */
    public int statusFilter = -1;


    /**
     * Sets up loading the next batch of orders, starting from the page that we are at.
     */

    public final void initLoadMore() {
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageTracker.page already points past the last loaded page, because
                // updateOrderList advances it after each response.
                getPresenter().getOrderList(UserOrderActivity.this, pageTracker.page, statusFilter);
            }
        });
        orderAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Keeps a first page too short to fill the screen from triggering a load-more on its own.
        orderAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }


    @Override
    public void initView() {
        // Static loader shared by NineGridView, so it must be set before any rows bind.
        NineGridView.setImageLoader(new NineGridImageLoader(0));

        setLollipopStatusBar(R.color.white);

        setCenterTitle("订单");


        // Tag 0 marks the popup as closed; onClickView casts the tag to int, so it must stay an
        // Integer.
        llyOrderStatus.setTag(0);
        llyOrderStatus.setEnabled(true);
        orderItems = new ArrayList<>();


        //订单状态选择
        statusPopup = new OrderStatusPopup(this);
        statusPopup.setOnDismissListener(new OrderStatusPopup.DismissListener() {
            @Override
            public void onDismiss() {
                animateRotation(ivStatus, 180, 0);
            }
        });

        statusPopup.setOnPositionClickListener(new OrderStatusPopup.PositionListener() {
            @Override
            public void onPositionSelected(OrderStatusBean bean) {
                statusPopup.dismiss();

                // Stores the chosen filter and shows its name; refreshOrders then restarts at page
                // one so the old filter's rows are dropped.
                statusFilter = bean.getTypeId();
                tvOrderStatus.setText(bean.getTypeName());
                refreshOrders();
            }
        });

        orderAdapter = new OrderMultipleItemAdapter();
        // Must follow the adapter's creation, because initLoadMore configures that adapter's
        // load-more module.
        initLoadMore();

        // Only these child ids are routed to the child-click listener below.
        orderAdapter.addChildClickViewIds(R.id.tv_pay, R.id.tv_expand, R.id.tv_cancel);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) ;
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(orderAdapter);

        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the detail screen for this order under request code 1002; onActivityResult
                // reloads the list on RESULT_OK whatever the request code.
                startActivityForResult(new Intent(UserOrderActivity.this, UserOrderDetailActivity.class)
                        .putExtra("orderId", orderAdapter.getItem(position).getUserOrderInfoDto().getOrderId()), 1002);
            }
        });

        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {

                    case R.id.tv_expand:
                        TextView tvExpand = (TextView) view;
                        // The button's String tag toggles between "0" and "1" and sets the DTO's
                        // expand flag; notifyDataSetChanged rebinds every row so that flag takes
                        // effect.
                        if (view.getTag().equals("0")) {
                            tvExpand.setText("收起");
                            orderAdapter.getItem(position).getUserOrderInfoDto().setExpand(true);
                            view.setTag("1");
                        } else {
                            tvExpand.setText("展开");
                            orderAdapter.getItem(position).getUserOrderInfoDto().setExpand(false);
                            view.setTag("0");
                        }
                        orderAdapter.notifyDataSetChanged();
                        break;

                    // What this button does depends on orderStatus: 0 opens a sheet to pick a pay
                    // way, 1 does nothing, 2 confirms receipt, and any other value deletes the
                    // order.
                    case R.id.tv_pay:
                        /**
                         * 支付
                         */
                        if (orderAdapter.getItem(position).getUserOrderInfoDto().getOrderStatus() == 0) {
                            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(UserOrderActivity.this);
                            // The sheet's onCancel and onCopy callbacks are used as pay way 1 and
                            // pay way 2, and onDelete is ignored; either pay choice makes the
                            // presenter answer through showStatus.
                            actionSheetDialog.setListener(new ActionSheetDialog.OnActionListener() {
                                @Override
                                public void onCancel() {
                                    // 1：支付宝
                                    getPresenter().getPayInfo(UserOrderActivity.this, orderAdapter.getItem(position).getUserOrderInfoDto().getOrderId(), 1);
                                }

                                @Override
                                public void onCopy() {
                                    // 2：微信
                                    getPresenter().getPayInfo(UserOrderActivity.this, orderAdapter.getItem(position).getUserOrderInfoDto().getOrderId(), 2);
                                }

                                @Override
                                public void onDelete() {
                                }
                            });
                            actionSheetDialog.show();
                            /**
                             * 确认收货
                             */
                        } else if (orderAdapter.getItem(position).getUserOrderInfoDto().getOrderStatus() == 1) {

                        } else if (orderAdapter.getItem(position).getUserOrderInfoDto().getOrderStatus() == 2) {
                            getPresenter().confirmGetProduct(UserOrderActivity.this, orderAdapter.getItem(position).getUserOrderInfoDto().getOrderId());
                            /**
                             * 删除订单
                             */
                        } else {
                            getPresenter().delUserOrder(UserOrderActivity.this, orderAdapter.getItem(position).getUserOrderInfoDto().getOrderId());
                        }

                        break;
                    case R.id.tv_cancel:

                        // Whatever the presenter reports next (showMessage, showNotice or
                        // showEmpty) reloads the list.
                        getPresenter().cancelUserOrder(UserOrderActivity.this, orderAdapter.getItem(position).getUserOrderInfoDto().getOrderId());
                        break;
                }
            }
        });

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrders();
            }
        });

        // Loads the first page of orders; the call below fetches the month's total, which shows up
        // through showPayResult.
        refreshOrders();

        getPresenter().getCurrPayTotalAmount(this);
    }

    /**
     * reload orders from the first page
     */
    public final void refreshOrders() {
        /**
         * close loadmore
         */
        orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Resetting before the request makes updateOrderList treat the reply as page one and
        // replace the list instead of appending; load-more stays off until that reply re-enables
        // it, so no page request can interleave with the refresh.
        pageTracker.resetPage();
        orderItems.clear();

        getPresenter().getOrderList(UserOrderActivity.this, pageTracker.page, statusFilter);
    }

    

    @OnClick(R.id.lly_order_status)
    public void onClickView(View v){
        // The row opens the popup only when its tag is 0 and the popup is not showing, rotating
        // the arrow 0 to 180; any other state takes the close branch, which sets the tag to 0 and
        // rotates the arrow back.
        if ((int)v.getTag()==0&&!statusPopup.isShowing()){
            v.setTag(1);
            animateRotation(ivStatus,0,180);
            statusPopup.showAtAnchor(viewPopup);
        }else {
            v.setTag(0);
            animateRotation(ivStatus,180,0);
            statusPopup.dismiss();
        }
    }


    public final View createEmptyView() {
        View inflate = getLayoutInflater().inflate(R.layout.view_order_empty, rvList, false);
        // Tapping the empty view retries from page one with the current filter.
        inflate.setOnClickListener(v -> refreshOrders());
        return inflate;
    }


    @Override
    public void showCount(int count) {
        // Turns the refresh spinner on for counts 0, 1, 2 and 4; any other count leaves it as it
        // is.
        if (count==0||count == 2 || count == 1 || count==4) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Only stops the spinner; the rows already shown stay.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showOrders(List<UserOrderInfoDto> orders) {
        mSwipeRefreshLayout.setRefreshing(false);
        orderItems.clear();

        OrderMultipleItem orderMultipleItem;

        // 1：单个商品，2：多个商品
        for (UserOrderInfoDto userOrderInfoDto : orders) {
            // An order with exactly one item info becomes view type 1; zero or several items
            // become type 2.
            if (userOrderInfoDto.getOrderItemInfos().size()==1){
                orderMultipleItem=new OrderMultipleItem(1,userOrderInfoDto);
            }else {
                orderMultipleItem=new OrderMultipleItem(2,userOrderInfoDto);
            }
            orderItems.add(orderMultipleItem);
        }
        updateOrderList(orderItems);

    }

    /**
     * @param rotationDegress 旋转角度
     */
    public final void animateRotation(final ImageView view, float from, float rotationDegress) {
        // Below HONEYCOMB nothing rotates, and the icon keeps its current angle.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // For example, 0 to 180 runs for 500 ms with deceleration, and each frame sets the
            // icon's rotation to the current value.
            ValueAnimator va = ValueAnimator.ofFloat(from, rotationDegress);
            int mDuration = 500; //动画持续时间
            //AccelerateDecelerateInterpolator 在动画开始与结束的地方速率改变比较慢，在中间的时候加速
            //AccelerateInterpolator           在动画开始的地方速率改变比较慢，然后开始加速
            //DecelerateInterpolator           在动画开始的地方速率改变比较快，然后开始减速
            va.setInterpolator(new DecelerateInterpolator());
            va.setDuration(mDuration);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentValue = (Float) animation.getAnimatedValue();
                    view.setRotation(currentValue);

                }
            });
            va.start();
        }
    }

    public final void updateOrderList(List<OrderMultipleItem> orderItems) {
        // Turns back on the load-more that refreshOrders switched off.
        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
        int size = orderItems == null ? 0 : orderItems.size();
        // On page one a non-empty reply replaces the list, and fewer rows than OssConfig.pageSize
        // ends loading; if pageSize were 10, a reply of 7 rows would allow no further pages.
        if (pageTracker.isFirstPage()) {
            if (size > 0) {
                orderAdapter.setList(orderItems);
                if (size < OssConfig.pageSize) {
                    orderAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // An empty first page clears the adapter and shows a tappable empty view.
                orderAdapter.setList(null);
                orderAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                // Later pages append their rows, and the load-more footer goes back to waiting for
                // the next scroll.
                orderAdapter.addData(orderItems);
                orderAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page ends loading, and shows the empty view only when the adapter
                // holds no rows at all.
                if (orderAdapter.getData().size() == 0) {
                    orderAdapter.setList(null);
                    orderAdapter.setEmptyView(createEmptyView());
                }
                orderAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // The page counter advances after every reply, even an empty or short one.
        pageTracker.nextPage();
    }


    /**
     * Page counter shared by refresh and load-more; pages start at 1.
     */
    public class PageTracker {
        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void nextPage() {
            page += 1;
        }

        public void resetPage() {
            page = 1;
        }
    }

    @Override
    public void showMessage(String message) {
        // Any presenter message is handled only by reloading from page one.
        refreshOrders();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_order;
    }


    @Override
    public boolean isToolbarEnabled() {
        return true;
    }



    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent busEvent) {
        // Handles only the "wxPayResult" event, whose data must be a Boolean: true toasts success
        // and reloads, false toasts failure.
        if ("wxPayResult".equals(busEvent.getType())) {
            if ((boolean) busEvent.getData()) {
                showToast( "支付成功");
                refreshOrders();
            } else {
                showToast( "支付失败");
            }
        }
    }


    /**
     * 调起支付
     *
     * @param status 支付信息
     * @param payWay 1：支付宝，2：微信
     */
    @Override
    public void showStatus(String status,int payWay) {
        // For pay way 1, status is passed unchanged as the order info; success toasts and reloads,
        // failure toasts, and cancel or processing do nothing.
        if (payWay == 1) {
            PayRequest.Builder builder = new PayRequest.Builder();
            builder.setActivity(this);
                builder.setOrderInfo(status);
            PayRequest task = builder.build();
            task.setCallback(new PayRequest.PayCallback() {
                @Override
                public void onCancel(String msg) {

                }

                @Override
                public void onFailure(String msg) {
                    showToast("支付失败");

                }

                @Override
                public void onProcessing(String msg) {

                }

                @Override
                public void onSuccess(String msg) {
                    showToast("支付成功");
                    //刷新订单状态
                    refreshOrders();
                }
            });
            PayManager.getInstance().pay(task);
        } else if (payWay == 2) {
            // For pay way 2, status is parsed as a JSON object; fewer than seven entries ends in a
            // failure toast, and otherwise six named keys are copied into the request.
            HashMap<String, String> reqHashMap = JsonUtils.getGson().fromJson(status, HashMap.class);
            if (reqHashMap.size() < 7) {
                showToast("支付失败");
                return;
            }
            WxPayRequest.Builder builder = new WxPayRequest.Builder();
            builder.setContext(this);
            builder.setAppId(reqHashMap.get("appid"));
            builder.setPartnerId(reqHashMap.get("partnerid"));
            builder.setPrepayId(reqHashMap.get("prepayid"));
            builder.setNonceStr(reqHashMap.get("noncestr"));
            builder.setTimeStamp(reqHashMap.get("timestamp"));
            builder.setSign(reqHashMap.get("sign"));
            WxPayRequest req = builder.build();
            PayManager.getInstance().payWithWechat(req);
        }
    }


    @Override
    public void showNotice(String message) {
        refreshOrders();
    }

    @Override
    public void showEmpty(String message) {
        refreshOrders();
    }

    @Override
    public void showPayResult(String amount) {
        // Shows the amount string exactly as the presenter sent it.
        tvTotalPay.setText("本月支出 ¥"+amount);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on RESULT_OK from any request code.
        if (Activity.RESULT_OK == resultCode) {
            refreshOrders();
        }
    }
    
}
