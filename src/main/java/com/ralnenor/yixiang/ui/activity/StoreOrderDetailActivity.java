/*
 * Shows one store order passed in through the launching Intent and, when the "orderStatus" extra
 * is 1, lets the user mark it as shipped with a remark. initView reads the serialized order from
 * the "orderInfo" extra, adds one inflated product row per order item to llyProductRoot, and fills
 * in the order number, payment type and receiver fields. The ship button opens an input dialog
 * whose confirm callback calls sendProduct. On success, sendProduct returns RESULT_OK to the
 * caller and closes the screen. The order field is set in initView, and the click path reads it
 * after that.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.order.StoreOrderInfoDto;

import app.dialog.InputDialog2;
import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import com.bumptech.glide.Glide;
import net.rentarex.NetworkManager;
import app.util2.DisplayUtils;

import java.util.HashMap;

import module.learn.common.base.BaseActivity;

public class StoreOrderDetailActivity extends BaseActivity {
    @BindView(R.id.ll_productRoot)
    public LinearLayout llyProductRoot;
    @BindView(R.id.tv_orderSn)
    public TextView tvOrderSn;
    @BindView(R.id.tv_payType)
    public TextView tvPayType;
    @BindView(R.id.tv_receiverName)
    public TextView tvReceiverName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_receiverAddress)
    public TextView tvReceiverAddress;
    @BindView(R.id.tv_sendGoods)
    public TextView tvSendGoods;

    /**
     * Created once in initView and used to inflate each product row.
     */
    public LayoutInflater inflater;

    /**
     * One params object is shared by every product row. Each pass of the loop resets its 10dp top
     * margin and hands the same object to addView.
     */
    public LinearLayout.LayoutParams itemLayoutParams;

    /**
     * The click handler reads this order's id later, so it must stay set for the life of the
     * screen.
     */
    public StoreOrderInfoDto orderInfo;

    @Override
    public void initView() {
        setTitle2("订单详情");

        inflater = LayoutInflater.from(this);
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvSendGoods.setVisibility(View.GONE);

        // getSerializableExtra returns null when the extra is missing, and the item loop below
        // would then throw a NullPointerException, so callers must always supply "orderInfo".
        orderInfo = (StoreOrderInfoDto) getIntent().getSerializableExtra("orderInfo");

        // A missing extra defaults to 0, which keeps the ship button hidden. Only the value 1
        // shows it.
        if (Integer.valueOf(getIntent().getIntExtra("orderStatus", 0)) == 1) {
            //代发货
            tvSendGoods.setVisibility(View.VISIBLE);
        } else {
            tvSendGoods.setVisibility(View.GONE);
        }

        // Rows are inflated with a null parent, so the layout params from the row XML's root are
        // dropped; the shared itemLayoutParams supplies width and margin when the row is added.
        for (int i = 0; i < orderInfo.getOrderItemInfos().size(); i++) {
            LinearLayout promotionAdapterView = (LinearLayout) inflater.inflate(R.layout.item_order_detail_product, null);

            TextView productName = promotionAdapterView.findViewById(R.id.tv_productName);
            TextView productDes = promotionAdapterView.findViewById(R.id.tv_productDes);
            TextView productPrice = promotionAdapterView.findViewById(R.id.tv_productPrice);
            ImageView productImg = promotionAdapterView.findViewById(R.id.iv_productImg);
            TextView productNum = promotionAdapterView.findViewById(R.id.tv_productNum);
            // The image URL is the product picture with OssConfig.ossStyleSuffix appended
            // directly, with no separator added here.
            Glide.with(this).load(orderInfo.getOrderItemInfos().get(i).getProductPic() + OssConfig.ossStyleSuffix).into(productImg);
            productName.setText(orderInfo.getOrderItemInfos().get(i).getProductName());
            productDes.setText(orderInfo.getOrderItemInfos().get(i).getProductDes());
            // For example, a price of 12.5 and a quantity of 3 render as "¥ 12.5" and "x3".
            productPrice.setText("¥ " + orderInfo.getOrderItemInfos().get(i).getProductPrice());
            productNum.setText("x" + orderInfo.getOrderItemInfos().get(i).getProductQuantity());

            // The margin is applied above every row, including the first one.
            itemLayoutParams.setMargins(0, (int) DisplayUtils.dpToPx(10), 0, 0);
            llyProductRoot.addView(promotionAdapterView, itemLayoutParams);
        }

        tvOrderSn.setText(orderInfo.getOrderSn());
        // A payType of 1 shows the Alipay label; every other value, including unexpected ones,
        // shows the WeChat label.
        if (orderInfo.getPayType() == 1)
            tvPayType.setText("支付宝");
        else
            tvPayType.setText("微信");
        tvReceiverName.setText(orderInfo.getReceiverName());
        tvPhone.setText(orderInfo.getReceiverPhone());
        // The four address parts are joined with no separators, in the order province, city,
        // region, detail.
        tvReceiverAddress.setText(orderInfo.getReceiverProvince() + orderInfo.getReceiverCity() + orderInfo.getReceiverRegion() + orderInfo.getReceiverDetailAddress());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @OnClick({R.id.tv_sendGoods})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_sendGoods:
                // Confirming passes the typed remark and this order's id to sendProduct;
                // cancelling does nothing and leaves the order unchanged.
                InputDialog2 inputDialog2 = new InputDialog2(this, "发货备注", "输入发货备注");
                inputDialog2.setLeftText("取消");
                inputDialog2.setRightText("确定");
                inputDialog2.setListener(new InputDialog2.InputDialogListener() {
                    @Override
                    public void onConfirm(String content) {
                        sendProduct(orderInfo.getOrderId(), content);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                inputDialog2.show();
                break;
        }
    }

    /**
     * Posts "order/sendProduct" with orderId and sendRemark while a loading indicator is shown. A
     * failure only hides the indicator, with no message, and the screen stays open. A success
     * shows a toast, sets RESULT_OK so the opener can react, and finishes. The orderNo parameter
     * receives the order's id.
     */
    public final void sendProduct(String orderNo, String content) {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderNo);
        params.put("sendRemark", content);
        NetworkManager.getInstance().requestWithParams(StoreOrderDetailActivity.this, "order/sendProduct", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int i, String error) {
                hideLoading();
            }

            @Override
            public void success(BaseBean<String> stringBaseBean) {
                hideLoading();
                showToast("发货成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
