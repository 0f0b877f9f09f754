/*
 * Shows one order's details. initView reads the order id from the launching intent and asks the
 * presenter to load it; showOrderDetail renders the result, rebuilding one row per order item and
 * filling in the store header, total, status and deal-info text. The loaded order is kept in
 * orderDetail and orderSn, which the click handlers read later to copy the order number or to
 * start a whole-order cancellation. Both the per-item and whole-order cancellations open
 * OrderReturnApplyActivity with request code 1000, and an OK result from any child screen closes
 * this one with OK.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.order.OrderDetailInfoDto;
import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;
import com.ralnenor.yixiang.mvp.presenter.UserOrderDetailPresenter;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.presenter.view.OrderDetailView;

import mvp.presenter.CreatePresenter;

import app.util2.DisplayUtils;

import app.media.OssConfig;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(UserOrderDetailPresenter.class)
public class UserOrderDetailActivity extends AbstractMvpAppCompatActivity<OrderDetailView, UserOrderDetailPresenter> implements OrderDetailView {

    @BindView(R.id.iv_store_logo)
    public NiceImageView ivStoreLogo;//店铺图标
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;//店铺名称
    @BindView(R.id.lly_product_root)
    public LinearLayout llyProductRoot;//商品列表
    @BindView(R.id.tv_total_amount)
    public TextView tvTotalAmount;//总价
    @BindView(R.id.tv_order_status)
    public TextView tvOrderStatus;//订单状态
    @BindView(R.id.tv_deal_info)
    public TextView tvDealInfo;//成交信息
    @BindView(R.id.tv_cancel_all)
    public TextView tvCancelAll;//一键撤单

    /**
     * Taken from the "orderId" intent extra and passed unchanged to the presenter.
     */
    public String orderId;
    /**
     * Stays null until showOrderDetail runs, so tapping copy before the order loads shows the
     * failure toast.
     */
    public String orderSn;
    /**
     * Null until showOrderDetail runs; the cancel-all handler checks this and shows a toast
     * instead of starting the cancellation.
     */
    public OrderDetailInfoDto orderDetail;

    /**
     * One instance is reused for every item row, and its top margin is set again on each pass of
     * the row loop.
     */
    public LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Created in initView and used by showOrderDetail, so initView has to run before any order is
     * rendered.
     */
    public LayoutInflater inflater;

    @Override
    public int getLayoutId() {
        return R.layout.act_user_order_detail;
    }


    @Override
    public void initView() {
        setTitleText("订单详情");
        orderId = getIntent().getStringExtra("orderId");

        // Hidden until the status is known; showOrderDetail shows it again for statuses 1, 2 and 3
        // unless cancelStatus is 2.
        tvCancelAll.setVisibility(View.GONE);
        inflater = LayoutInflater.from(this);

        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

        // showOrderDetail is where the order this request loads gets rendered, filling orderDetail
        // and orderSn.
        getPresenter().getOrderDetail(this,orderId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and requestCode is not checked, so any child returning OK
        // closes this screen and hands OK on to its own caller.
        if (-1==resultCode){
            setResult(Activity.RESULT_OK);
            finish();

        }
    }

    @OnClick({R.id.tv_copy_order_sn,R.id.tv_cancel_all})
    public void onClickView(View view){
        switch (view.getId()) {
            case R.id.tv_cancel_all://一键撤单
                if (null == orderDetail) {
                    showToast("订单信息获取失败");
                    return;
                }
                // If any item has returnStatus 1, whole-order cancellation is refused; the loop
                // runs over every item and does not stop early, which gives the same result.
                boolean canReturn = true;
                for (UserOrderItemInfoDto itemSDto : orderDetail.getOrderItemInfos()) {
                    if (itemSDto.getReturnStatus() == 1) {
                        canReturn = false;
                    }
                }
                if (!canReturn) {
                    showToast("当前订单不支持一键撤单");
                    return;
                }
                // Position -1 stands for the whole order, where the per-item button passes the
                // item index; cancelType is 2 here and 1 for single items, with the same request
                // code 1000.
                startActivityForResult(new Intent(UserOrderDetailActivity.this, OrderReturnApplyActivity.class)
                        .putExtra("orderInfo", orderDetail).putExtra("position", -1).putExtra("cancelType", 2), 1000);
                break;
            case R.id.tv_copy_order_sn:
                // Empty before the order has loaded, or if the loaded order has no number.
                if (!TextUtils.isEmpty(orderSn)){
                    copyToClipboard(orderSn);
                } else {
                    showToast("复制失败");
                }
                break;
            default:
                break;
        }
    }



    @Override
    public void showOrderDetail(final OrderDetailInfoDto info) {
        orderDetail = info;
        orderSn = info.getOrderSn();
        // Clears rows from any earlier call, so reloading the order does not duplicate items.
        llyProductRoot.removeAllViews();

        for (int i = 0; i < info.getOrderItemInfos().size(); i++) {
            // Inflated without a parent, so the row gets its layout params only when addView runs
            // below.
            LinearLayout itemRoot = (LinearLayout) inflater.inflate(R.layout.layout_user_order_item, null);
            TextView tvItemProductName = itemRoot.findViewById(R.id.tv_product_name);
            TextView tvItemProductDes = itemRoot.findViewById(R.id.tv_product_des);
            TextView tvItemProductPrice = itemRoot.findViewById(R.id.tv_product_price);
            ImageView ivItemProductPic = itemRoot.findViewById(R.id.product_iv);
            TextView tvItemProductyQuantity = itemRoot.findViewById(R.id.tv_product_quantity);
            TextView tvItemReturn = itemRoot.findViewById(R.id.tv_click_return);
            TextView tvItemReturnApply = itemRoot.findViewById(R.id.tv_return_apply);

            // A final copy of i, so each row's listener remembers its own item index.
            final int itemIndex = i;
            tvItemReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole order plus the tapped item's index, with cancelType 1 for a
                    // single-item cancellation.
                    startActivityForResult(new Intent(UserOrderDetailActivity.this, OrderReturnApplyActivity.class)
                            .putExtra("orderInfo", info).putExtra("position", itemIndex).putExtra("cancelType", 1), 1000);
                }
            });

            // The image URL is the product picture path with OssConfig.ossStyleSuffix appended;
            // the store logo below is built the same way.
            com.bumptech.glide.Glide.with(this).load(info.getOrderItemInfos().get(i).getProductPic() + OssConfig.ossStyleSuffix).into(ivItemProductPic);
            tvItemProductName.setText(info.getOrderItemInfos().get(i).getProductName());
            tvItemProductDes.setText(info.getOrderItemInfos().get(i).getProductDes());
            tvItemProductPrice.setText("¥ " + info.getOrderItemInfos().get(i).getProductPrice());
            // Example: quantity 2 is shown as "x2", and a price of 9.9 as "¥ 9.9".
            tvItemProductyQuantity.setText("x" + info.getOrderItemInfos().get(i).getProductQuantity());

            // Return controls are only handled for order status 1 or 2. returnStatus 0 shows the
            // cancel button, and values 1 to 4 hide it and show a status label instead. Any other
            // value, and the else branch, leave the label as inflated.
            if (info.getOrderStatus() == 1 || info.getOrderStatus() == 2) {//待发货、待收货
                if (info.getOrderItemInfos().get(i).getReturnStatus() == 0) {
                    tvItemReturnApply.setVisibility(View.GONE);
                    tvItemReturn.setVisibility(View.VISIBLE);
                } else if (info.getOrderItemInfos().get(i).getReturnStatus() == 1) {
                    tvItemReturn.setVisibility(View.GONE);
                    tvItemReturnApply.setVisibility(View.VISIBLE);
                    tvItemReturnApply.setText("撤单已申请");
                } else if (info.getOrderItemInfos().get(i).getReturnStatus() == 2) {
                    tvItemReturn.setVisibility(View.GONE);
                    tvItemReturnApply.setVisibility(View.VISIBLE);
                    tvItemReturnApply.setText("撤单已同意");
                } else if (info.getOrderItemInfos().get(i).getReturnStatus() == 3) {
                    tvItemReturn.setVisibility(View.GONE);
                    tvItemReturnApply.setVisibility(View.VISIBLE);
                    tvItemReturnApply.setText("撤单被拒");
                } else if (info.getOrderItemInfos().get(i).getReturnStatus() == 4) {
                    tvItemReturn.setVisibility(View.GONE);
                    tvItemReturnApply.setVisibility(View.VISIBLE);
                    tvItemReturnApply.setText("撤单成功");
                }
            } else {
                tvItemReturn.setVisibility(View.GONE);
            }
            // 10dp of space above each row; this is set on the shared params object every
            // iteration.
            itemLayoutParams.setMargins(0, (int) DisplayUtils.dpToPx(10f), 0, 0);
            llyProductRoot.addView(itemRoot, itemLayoutParams);
        }


        com.bumptech.glide.Glide.with(this).load(info.getStoreLogo() + OssConfig.ossStyleSuffix).into(ivStoreLogo);
        tvStoreName.setText(info.getStoreName());
        tvTotalAmount.setText(info.getOrderAmount().toString());

        // Deal info always starts with the order number and creation time. Statuses 1 to 3 add the
        // payment time, and status 3 also adds the receive time, so a completed order shows four
        // lines.
        StringBuilder sb = new StringBuilder();
        sb.append("订单编号：" + info.getOrderSn() + "\n");
        sb.append("创建时间：" + info.getCreateTime() + "\n");

        if (info.getOrderStatus() == 0) {//待付款
            tvOrderStatus.setText("待付款");
        } else if (info.getOrderStatus() == 1) {//待发货
            sb.append("付款时间：" + info.getPaymentTime() + "\n");

            // cancelStatus 2 replaces the status text with the cancelled label and hides
            // cancel-all; status 2 below does the same.
            if (info.getCancelStatus() == 2) {
                tvCancelAll.setVisibility(View.GONE);
                tvOrderStatus.setText("已撤单");
            } else {
                tvCancelAll.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("待发货");
            }

        } else if (info.getOrderStatus() == 2) {//待收货
            sb.append("付款时间：" + info.getPaymentTime() + "\n");

            if (info.getCancelStatus() == 2) {
                tvCancelAll.setVisibility(View.GONE);
                tvOrderStatus.setText("已撤单");
            } else {
                tvCancelAll.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("待收货");
            }

        } else if (info.getOrderStatus() == 3) {//已完成
            tvOrderStatus.setText("已完成");
            sb.append("付款时间：" + info.getPaymentTime() + "\n");
            sb.append("成交时间：" + info.getReceiveTime() + "\n");

            // A completed order keeps its status text whatever cancelStatus is; only the
            // cancel-all button depends on it.
            if (info.getCancelStatus() == 2) {
                tvCancelAll.setVisibility(View.GONE);
            } else {
                tvCancelAll.setVisibility(View.VISIBLE);
            }

        } else if (info.getOrderStatus() == 4) {//已取消
            tvOrderStatus.setText("已取消");
        } else if (info.getOrderStatus() == 5) {//无效订单
            tvOrderStatus.setText("无效订单");
        } else if (info.getOrderStatus() == 6) {//咨询订单
            tvOrderStatus.setText("咨询订单");
        }
        tvDealInfo.setText(sb.toString());
    }

    @Override
    public void showError(int status, String mse) {

    }

    @Override
    public void showCount(int cart_count) {

    }

    /**
     * 复制到剪切板
     */
    public final boolean copyToClipboard(String contentText){
        // Any exception while getting the clipboard or setting the clip shows the failure toast
        // and returns false. The success toast only shows after setPrimaryClip returns, and
        // "Label" is the clip's description label.
        try {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", contentText));
            showToast("复制成功");
            return true;
        } catch (Exception e) {
            showToast("复制失败");
        }
        return false;
    }
}
