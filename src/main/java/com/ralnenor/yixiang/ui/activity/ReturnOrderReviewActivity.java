/*
 * Lets a merchant review one return order, identified by the "returnOrderId" intent extra.
 * initView loads the order's detail from returnApply/selectReturnOrderDetail. The response fills
 * the summary text views and inflates one row per order item into llyProductRoot. Agree sends
 * status "2" straight away; reject first asks for a reason in a dialog and then sends status "3"
 * with that reason. Both go through submitReview to returnApply/merchantReview, which on success
 * closes the screen and posts a "returnOrderReviewSuccess" bus event. The order id read in
 * initView is the state both requests share.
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
import com.ralnenor.yixiang.model.ReturnOrderInfoDto;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import app.session.UserSession;
import app.dialog.InputDialog2;
import app.event.BusEvent;
import net.rentarex.NetworkManager;
import app.util2.DisplayUtils;
import app.util2.EventBusHelper;

import java.util.HashMap;
import java.util.Map;

import module.learn.common.base.BaseActivity;

/**
 * 售后单审核
 */
public class ReturnOrderReviewActivity extends BaseActivity {
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvOrderSn)
    TextView tvOrderSn;
    @BindView(R.id.tvDealTime)
    TextView tvDealTime;
    @BindView(R.id.tvRealPayTips)
    TextView tvRealPayTips;
    @BindView(R.id.tvReturnOrderReason)
    TextView tvReturnOrderReason;
    @BindView(R.id.tvProductPrice)
    TextView tvProductPrice;
    @BindView(R.id.tvRealPayAmount)
    TextView tvRealPayAmount;
    @BindView(R.id.tvReceiveStatus)
    TextView tvReceiveStatus;
    @BindView(R.id.llyProductRoot)
    LinearLayout llyProductRoot;

    /**
     * Read in initView before any request; the detail load and the review both send it.
     */
    private String returnOrderId; // 售后单id
    private LayoutInflater inflater;// 加载器，可将布局文件转换为view
    /**
     * One params object is reused for every product row added to llyProductRoot.
     */
    private LinearLayout.LayoutParams itemLayoutParams;// 布局参数

    @Override
    public void initView() {
        setTitle2("撤单审核");

        // Null when the intent carries no such extra.
        returnOrderId = getIntent().getStringExtra("returnOrderId");
        inflater = LayoutInflater.from(this);
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        loadReturnOrderDetail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_order_review;
    }

    @OnClick({R.id.tvReject, R.id.tvAgree})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                // Agree passes an empty reason, which is never sent because only status "3" adds
                // refuseReason.
                submitReview("2", "");
                break;
            case R.id.tvReject:
                InputDialog2 dialog = new InputDialog2(this, "拒绝原因", "输入拒绝原因");
                dialog.setLeftText("取消");
                dialog.setRightText("确定");
                dialog.setListener(new InputDialog2.InputDialogListener() {
                    @Override
                    public void onConfirm(String inputContent) {
                        // Only confirming the dialog sends the reject; cancel makes no request.
                        submitReview("3", inputContent);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Sends the order id, the signed-in user's nickname as handler, and the status. A refuse
     * reason is added only for status "3".
     */
    private void submitReview(String status, String refuseReason) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", returnOrderId);
        params.put("handleMan", UserSession.getUserInfo().getNickName());
        params.put("status", status);
        if ("3".equals(status)) {
            params.put("refuseReason", refuseReason);
        }

        NetworkManager.getInstance().post(this, "returnApply/merchantReview", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> baseBean) {
                hideLoading();
                finish();
                // The event is posted after finish so other screens listening for this tag can
                // react to the review.
                EventBusHelper.postEvent(new BusEvent<>("returnOrderReviewSuccess"));
            }

            @Override
            public void onFail(int code, String msg) {
                hideLoading();
            }
        });
    }

    // 获取售后单详情
    private void loadReturnOrderDetail() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("returnOrderId", returnOrderId);

        NetworkManager.getInstance().get(this, "returnApply/selectReturnOrderDetail", params, new BaseResultCallback<BaseBean<ReturnOrderInfoDto>>() {
            @Override
            public void success(BaseBean<ReturnOrderInfoDto> baseBean) {
                hideLoading();
                ReturnOrderInfoDto dto = baseBean.getResult();
                if (dto != null) {
                    // Rows are appended without clearing llyProductRoot first; this load runs
                    // once, from initView.
                    for (int i = 0; i < dto.getOrderItemInfos().size(); i++) {
                        // 加载布局资源，生成view
                        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.return_order_item, null);
                        TextView tvProductName = (TextView) ll.findViewById(R.id.tvProductName);
                        TextView tvProductDes = (TextView) ll.findViewById(R.id.tvProductDes);
                        TextView tvProductPrice = (TextView) ll.findViewById(R.id.tvProductPrice);
                        ImageView ivImage = (ImageView) ll.findViewById(R.id.ivProductPic);
                        TextView tvProductNum = (TextView) ll.findViewById(R.id.tvProductNum);

                        // The image URL is the product picture path with OssConfig.ossStyleSuffix
                        // appended.
                        com.bumptech.glide.Glide.with(ReturnOrderReviewActivity.this).load(dto.getOrderItemInfos().get(i).getProductPic() + OssConfig.ossStyleSuffix).into(ivImage);
                        tvProductName.setText(dto.getOrderItemInfos().get(i).getProductName());
                        tvProductDes.setText(dto.getOrderItemInfos().get(i).getProductDes());
                        tvProductPrice.setText("¥ " + dto.getOrderItemInfos().get(i).getProductPrice());
                        // Quantity is prefixed with "x", so a quantity of 2 reads "x2".
                        tvProductNum.setText("x" + dto.getOrderItemInfos().get(i).getProductQuantity());

                        // A 10dp top margin is converted to pixels and set on the shared params
                        // before each row is added.
                        itemLayoutParams.setMargins(0, (int) DisplayUtils.dpToPx(10.0F), 0, 0);
                        // 将生成的view放到llyProductRoot
                        llyProductRoot.addView(ll, itemLayoutParams);
                    }

                    tvProductPrice.setText("¥ " + dto.getProductTotalAmount().toString());
                    tvRealPayAmount.setText("¥ " + dto.getRealPayPrice().toString());
                    tvRealPayTips.setText("该笔订单有¥ " + dto.getRealPayPrice().toString() + "元退款，将原路返回");
                    tvUserName.setText("收货地址：" + dto.getReceiverName() + " " + dto.getReceiverPhone());
                    // The province, city, region and detail parts are joined without separators.
                    tvAddress.setText(dto.getReceiverProvince() + dto.getReceiverCity() + dto.getReceiverRegion() + dto.getReceiverDetailAddress());
                    tvOrderSn.setText("订单编号：" + dto.getOrderSn());
                    tvDealTime.setText("交易时间：" + dto.getCreateTime());
                    tvReturnOrderReason.setText("退款原因：" + dto.getReason());
                    // Only 0 and 1 are mapped to a label; any other value leaves this view's text
                    // unchanged.
                    if (dto.getReceiveStatus() == 0) {
                        tvReceiveStatus.setText("收货状态：未收到货");
                    } else if (dto.getReceiveStatus() == 1) {
                        tvReceiveStatus.setText("收货状态：已收到货");
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                hideLoading();
            }
        });
    }
}
