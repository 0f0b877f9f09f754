/*
 * Lets the user apply to return either one product or a whole order. It reads the order from the
 * launching Intent and lists the affected products with the refundable amount. It collects a
 * goods-received status, a return reason and up to three proof photos. The photo grid is fed by
 * the picker result arriving in onActivityResult. Submitting posts all of this as one multipart
 * request and, on success, finishes with RESULT_OK so the caller can refresh.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.GridImageAdapter;
import com.ralnenor.yixiang.model.OrderReturnApplyParam;
import com.ralnenor.yixiang.model.OrderStatusBean;
import com.ralnenor.yixiang.model.order.OrderDetailInfoDto;
import com.ralnenor.yixiang.mvp.presenter.OrderReturnApplyPresenter;
import com.ralnenor.yixiang.util.FullyGridLayoutManager;

import com.bumptech.glide.Glide;
import net.HttpClient;
import net.melsatia.ResultCallback;
import net.HttpRequestBuilder;
import app.util.JsonUtils;
import app.util.PictureImageEngine;
import app.media.OssConfig;
import app.presenter.view.ProductListView;
import app.dialog.ReturnReasonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import mvp.presenter.CreatePresenter;
import app.util2.DisplayUtils;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(OrderReturnApplyPresenter.class)
public class OrderReturnApplyActivity extends AbstractMvpAppCompatActivity<ProductListView, OrderReturnApplyPresenter>
        implements ProductListView {
    /**
     * Bound by OrderReturnApplyActivity_ViewBinding before initView reads it; the view fields stay
     * null until then.
     */
    @BindView(R.id.tv_return_reason)
    public TextView tvReturnReason;
    @BindView(R.id.tv_return_amount)
    public TextView tvReturnAmount;
    @BindView(R.id.tv_ship_status)
    public TextView tvShipStatus;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.lly_product_root)
    public LinearLayout llyProductRoot;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Options for the reason dialog, filled in initView; only the chosen title is submitted, not
     * the number stored with it.
     */
    public List<OrderStatusBean> returnReasons = new ArrayList<>();
    /**
     * Options for the goods-status dialog, added with codes 0 then 1.
     */
    public List<OrderStatusBean> shipStatuses = new ArrayList<>();
    public OrderDetailInfoDto orderDetail;
    public LayoutInflater layoutInflater;
    public LinearLayout.LayoutParams productLayoutParams;
    /**
     * Index into orderDetail.getOrderItemInfos(); it must be valid whenever cancelType is 1, since
     * every single-item branch reads get(position).
     */
    public int position;//商品所在position
    public int cancelType;//1单个商品-2整个订单
    public long orderId;
    /**
     * Empty until a goods status is picked; submit refuses to send while it is empty.
     */
    public String receiveStatus;//收货状态，0代表，未收到货,1代表，已收到货
    public String reason;//退货原因
    public GridImageAdapter imageAdapter;
    public int maxSelectNum = 3; //最大图片选择数
    /**
     * Holds the current photo selection; it is the list the upload loop iterates, so it must be
     * replaced together with the adapter's list.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public GridImageAdapter.OnAddPicClickListener imageAdapterListener = new GridImageAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens a multi-select image picker for 1 to 3 images, four per row, with compression
            // on and cropping off. selectionData pre-ticks the existing selection, and the result
            // comes back to onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(OrderReturnApplyActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(PictureImageEngine.getInstance())
                    .isWeChatStyle(true)
                    .isWithVideoImage(true)
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isMultipleSkipCrop(false)
                    .isZoomAnim(true)
                    .isEnableCrop(false)// 是否裁剪
                    .isCompress(true)// 是否压缩
                    .compressQuality(80)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .selectionData(selectedMedia)// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };


    /**
     * Only clears the loading indicator; the screen stays open so the user can retry.
     */
    @Override
    public void showError(int errCode, String errMsg) {
        hideLoading();
    }


    @Override
    public void showCount(int count) {

    }

    /**
     * Treats a notice from the presenter as completion: the caller gets RESULT_OK and this screen
     * closes.
     */
    @Override
    public void showNotice(String notice) {
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_apply;
    }

    @Override
    public void initView() {
        setToolbarTitle("撤单申请");
        layoutInflater = LayoutInflater.from(this);
        productLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The caller supplies "orderInfo", "position" and "cancelType". A missing cancelType falls
        // back to 2, the whole order, and a missing position becomes -1.
        orderDetail = (OrderDetailInfoDto) getIntent().getSerializableExtra("orderInfo");
        position = getIntent().getIntExtra("position", -1);
        cancelType = getIntent().getIntExtra("cancelType", 2);//默认整个订单取消
        orderId = orderDetail.getOrderId();

        // A four-column grid with 8dp spacing shows the picked photos; the adapter shares
        // selectedMedia and is capped at maxSelectNum.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        imageAdapter = new GridImageAdapter(OrderReturnApplyActivity.this, imageAdapterListener);
        imageAdapter.setList(selectedMedia);
        imageAdapter.setMaxSelectNum(maxSelectNum);
        recyclerView.setAdapter(imageAdapter);

        //货物状态
        shipStatuses.add(new OrderStatusBean("未收到货", 0, false));
        shipStatuses.add(new OrderStatusBean("已收到货", 1, false));

        //退货原因
        returnReasons.add(new OrderStatusBean("不喜欢/不想要", 0, false));
        returnReasons.add(new OrderStatusBean("空包裹", 1, false));
        returnReasons.add(new OrderStatusBean("未能及时发货", 2, false));
        returnReasons.add(new OrderStatusBean("快递/物流一直没送到", 3, false));
        returnReasons.add(new OrderStatusBean("快递/物流无跟踪记录", 4, false));
        returnReasons.add(new OrderStatusBean("货物破损已拒收", 5, false));

        // Rebuilds the product area from scratch, so stale rows never stack up.
        if (orderDetail != null) {
            llyProductRoot.removeAllViews();
            // Type 1 shows only the item at position; type 2 shows every item in the order.
            if (cancelType == 1) {
                LinearLayout productView = (LinearLayout) layoutInflater.inflate(R.layout.item_order_product, null);
                TextView productName = (TextView) productView.findViewById(R.id.product_name);
                TextView productDes = (TextView) productView.findViewById(R.id.product_des);
                TextView productAmount = (TextView) productView.findViewById(R.id.product_amount);
                ImageView productImage = (ImageView) productView.findViewById(R.id.product_image);
                TextView productQuantity = (TextView) productView.findViewById(R.id.product_quantity);

                Glide.with(this).load(orderDetail.getOrderItemInfos().get(position).getProductPic() + OssConfig.ossStyleSuffix).into(productImage);
                productName.setText(orderDetail.getOrderItemInfos().get(position).getProductName());
                productDes.setText(orderDetail.getOrderItemInfos().get(position).getProductDes());
                productAmount.setText("¥ " + orderDetail.getOrderItemInfos().get(position).getProductPrice());
                productQuantity.setText("x" + orderDetail.getOrderItemInfos().get(position).getProductQuantity());
                llyProductRoot.addView(productView);
            } else if (cancelType == 2) {
                // Each row gets the shared LayoutParams with a 10dp top margin, so consecutive
                // products are spaced apart; the single-item case adds its row without these
                // params.
                for (int i = 0; i < orderDetail.getOrderItemInfos().size(); i++) {
                    LinearLayout productView = (LinearLayout) layoutInflater.inflate(R.layout.item_order_product, null);
                    TextView productName = (TextView) productView.findViewById(R.id.product_name);
                    TextView productDes = (TextView) productView.findViewById(R.id.product_des);
                    TextView productAmount = (TextView) productView.findViewById(R.id.product_amount);
                    ImageView productImage = (ImageView) productView.findViewById(R.id.product_image);
                    TextView productQuantity = (TextView) productView.findViewById(R.id.product_quantity);

                    Glide.with(this).load(orderDetail.getOrderItemInfos().get(i).getProductPic() + OssConfig.ossStyleSuffix).into(productImage);
                    productName.setText(orderDetail.getOrderItemInfos().get(i).getProductName());
                    productDes.setText(orderDetail.getOrderItemInfos().get(i).getProductDes());
                    productAmount.setText("¥ " + orderDetail.getOrderItemInfos().get(i).getProductPrice());
                    productQuantity.setText("x" + orderDetail.getOrderItemInfos().get(i).getProductQuantity());
                    productLayoutParams.setMargins(0, (int) DisplayUtils.dpToPx(10), 0, 0);
                    llyProductRoot.addView(productView, productLayoutParams);
                }
            }

            // The shown refund subtracts any positive coupon amount. For example, an item priced
            // 100 with a coupon of 20 shows "¥ 80" and a tip naming the 20. A null or zero coupon
            // shows the full price and hides the tip. Submit repeats this arithmetic for
            // productRealPrice, so both must change together.
            if (cancelType == 1) {
                if (orderDetail.getOrderItemInfos().get(position).getCouponAmount() != null && orderDetail.getOrderItemInfos().get(position).getCouponAmount().doubleValue() > 0) {
                    tvReturnAmount.setText("¥ " + orderDetail.getOrderItemInfos().get(position).getProductPrice().subtract(orderDetail.getOrderItemInfos().get(position).getCouponAmount()));
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText("该订单已使用代金券，已减去代金券金额" + orderDetail.getOrderItemInfos().get(position).getCouponAmount() + "元");
                } else {
                    tvReturnAmount.setText("¥ " + orderDetail.getOrderItemInfos().get(position).getProductPrice());
                    tvTips.setVisibility(View.GONE);
                }
            } else if (cancelType == 2) {
                // Whole-order variant of the same rule, using the order amount and the total
                // coupon amount instead of a single item's values.
                if (orderDetail.getTotalCouponAmount() != null && orderDetail.getTotalCouponAmount().doubleValue() > 0) {
                    tvReturnAmount.setText("¥ " + orderDetail.getOrderAmount().subtract(orderDetail.getTotalCouponAmount()));
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText("该订单已使用代金券，已减去代金券金额" + orderDetail.getTotalCouponAmount() + "元");
                } else {
                    tvReturnAmount.setText("¥ " + orderDetail.getOrderAmount());
                    tvTips.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as backing out of the picker, leave the current
        // selection untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The returned list replaces the old one rather than being appended. Because
                    // the picker started from the previous selection, this list is the whole
                    // current set, capped at three.
                    selectedMedia = selectList;
                    imageAdapter.setList(selectList);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Called through the debounced listeners set up in the view binding.
     */
    @OnClick({R.id.ship_status_view, R.id.reason_view, R.id.submit_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ship_status_view:
                ReturnReasonDialog returnShipStatusDialog = new ReturnReasonDialog(shipStatuses, this, "货物状态");
                returnShipStatusDialog.setClickItemListener(new ReturnReasonDialog.ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(int position, String title) {
                        tvShipStatus.setText(title);
                        // Stores the dialog's reported position as text, for example position 1
                        // becomes "1".
                        receiveStatus = String.valueOf(position);
                    }
                });
                returnShipStatusDialog.show();
                break;
            case R.id.reason_view:
                //退货理由
                ReturnReasonDialog returnReasonDialog = new ReturnReasonDialog(returnReasons, OrderReturnApplyActivity.this, "退货原因");
                returnReasonDialog.setClickItemListener(new ReturnReasonDialog.ReasonSelectListener() {
                    @Override
                    public void onReasonSelected(int position, String title) {
                        tvReturnReason.setText(title);
                        // The reason is sent as its display title, not as the number stored with
                        // it in returnReasons.
                        reason = title;
                    }
                });
                returnReasonDialog.show();
                break;
            case R.id.submit_view:
                // Goods status is checked before reason, so when both are missing only the status
                // toast appears.
                if (TextUtils.isEmpty(receiveStatus)) {
                    showToast("请选择收货状态");
                    return;
                }
                if (TextUtils.isEmpty(reason)) {
                    showToast("请选择退货原因");
                    return;
                }

                showLoading();
                OrderReturnApplyParam param = new OrderReturnApplyParam();
                param.setOrderId(orderId);
                param.setReceiveStatus(receiveStatus);
                param.setReason(reason);
                param.setCancelType(cancelType);
                // productRealPrice follows the same coupon rule used for the displayed amount in
                // initView. orderItemId is set only for a single-item return.
                if (cancelType == 1) {
                    param.setOrderItemId(orderDetail.getOrderItemInfos().get(position).getOrderItemId());
                    if (orderDetail.getOrderItemInfos().get(position).getCouponAmount() != null && orderDetail.getOrderItemInfos().get(position).getCouponAmount().doubleValue() > 0) {
                        param.setProductRealPrice(orderDetail.getOrderItemInfos().get(position).getProductPrice().subtract(orderDetail.getOrderItemInfos().get(position).getCouponAmount()).toString());
                    } else {
                        param.setProductRealPrice(orderDetail.getOrderItemInfos().get(position).getProductPrice().toString());
                    }
                } else if (cancelType == 2) {
                    if (orderDetail.getTotalCouponAmount() != null && orderDetail.getTotalCouponAmount().doubleValue() > 0) {
                        param.setProductRealPrice(orderDetail.getOrderAmount().subtract(orderDetail.getTotalCouponAmount()).toString());
                    } else {
                        param.setProductRealPrice(orderDetail.getOrderAmount().toString());
                    }
                }

                //退货申请--创建退货订单
                showLoading();
                // The map compares keys by identity, and each key is a new String object, so every
                // photo keeps its own entry under the repeated field name "proofPics". Three
                // photos give three parts; with a regular map they would collapse into one.
                IdentityHashMap<String, File> files = new IdentityHashMap<>();
                for (LocalMedia media : selectedMedia) {
                    // Prefers the compressed file, then a cropped one, then the original path.
                    // Images under 100 KB are not compressed, so they fall through to the original
                    // path.
                    if (media.isCompressed()) {
                        files.put(new String("proofPics"), new File(media.getCompressPath()));
                    } else if (media.isCut()) {
                        files.put(new String("proofPics"), new File(media.getCutPath()));
                    } else {
                        files.put(new String("proofPics"), new File(media.getRealPath()));
                    }
                }

                HttpRequestBuilder builder = HttpClient.post("returnApply/createReturnOrder");
                builder.files(files);
                // The application data travels as one JSON string field next to the photo parts in
                // the same request.
                builder.params("returnApplyInfo", JsonUtils.getGson().toJson(param));
                builder.execute(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // Success clears loading, reports RESULT_OK to the caller and closes this
                        // screen.
                        hideLoading();
                        setResult(RESULT_OK);
                        showToast("创建成功");
                        finish();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        showToast(errorMsg);
                        hideLoading();
                    }
                });
                break;
        }
    }
}
