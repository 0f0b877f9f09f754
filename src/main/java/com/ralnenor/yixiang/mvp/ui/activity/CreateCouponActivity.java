/*
 * Lets a store create a voucher: the user enters a name, price, threshold amount and issue count,
 * picks products on a separate screen, then chooses a payment method before submitting. initView
 * passes the input views to the presenter's preDataDeal, and a valid submit passes the form views,
 * storeId, a pay type and productIds to preSubmitDeal. showVoucher, the VoucherView callback,
 * posts a VoucherForm to storeCoupon/createCoupon. The server's result then starts either an
 * order-string payment or a WeChat payment, depending on the form's pay type. storeId and
 * productIds are shared state: initView sets both, each product selection result refills
 * productIds, and submission reads both.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ProductDetailDto;
import com.ralnenor.yixiang.model.VoucherForm;
import com.ralnenor.yixiang.mvp.presenter.CreateCouponPresenter;
import com.ralnenor.yixiang.ui.activity.PublishedCouponListActivity;

import app.util.JsonUtils;
import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import app.presenter.view.VoucherView;
import app.util.KeyboardUtils;
import app.dialog.ActionSheetDialog;
import app.common.pay.PayManager;
import app.common.pay.PayRequest;
import app.common.pay.WxPayRequest;
import app.event.BusEvent;
import net.rentarex.NetworkManager;
import app.util2.DisplayUtils;
import app.util2.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(CreateCouponPresenter.class)
public class CreateCouponActivity extends AbstractMvpAppCompatActivity<VoucherView, CreateCouponPresenter> implements VoucherView {

	@BindView(R.id.et_price)
	public EditText etPrice;
	@BindView(R.id.tv_voucher_name)
	public TextView tvVoucherName;
	@BindView(R.id.et_voucher_name)
	public EditText etVoucherName;
	@BindView(R.id.et_price_limit)
	public EditText etPriceLimit;
	@BindView(R.id.tv_price_limit)
	public TextView tvPriceLimit;
	@BindView(R.id.tv_price)
	public TextView tvPrice;
	@BindView(R.id.tv_publish_count)
	public TextView tvPublishCount;
	@BindView(R.id.et_publish_count)
	public EditText etPublishCount;
	@BindView(R.id.tv_select_date)
	public TextView tvSelectDate;
	@BindView(R.id.checkBox)
	public CheckBox checkBox;
	@BindView(R.id.tv_coin_count)
	public TextView tvCoinCount;
	@BindView(R.id.tv_expiration_date)
	public TextView tvExpirationDate;
	@BindView(R.id.tv_total_amount)
	public TextView tvTotalAmount;
	@BindView(R.id.lly_expand_view)
	public LinearLayout llyExpandView;
	@BindView(R.id.iv_expand)
	public ImageView ivExpand;
	@BindView(R.id.tv_use_product)
	public TextView tvUseProduct;

	/**
	 * These hold the trimmed input read on each submit click; publishCount falls back to 0 when
	 * the count box is empty, and the check in onClickView rejects that value.
	 */
	public String voucherName = "";
	public String price = "";
	public String priceLimit;
	public Integer publishCount = 0;
	/**
	 * Ids of the chosen products, kept in the same order as products; they must be non-empty
	 * before the payment choice is offered.
	 */
	public ArrayList<String> productIds;
	public String storeId;
	/**
	 * The last product list returned by the selection screen; it stays null until a selection
	 * arrives.
	 */
	public ArrayList<ProductDetailDto> products;

	@Override public void showVoucher(VoucherForm couponName) {
		// The loading indicator is hidden on both the failure path and the success path, before
		// any payment starts.
		showLoading();
		String url = "storeCoupon/createCoupon";
		// The form is serialized with the shared Gson instance and sent as the POST body; the
		// response's result string carries the payment data.
		NetworkManager.getInstance().post(this, url, JsonUtils.getGson()
				.toJson(couponName), new BaseResultCallback<BaseBean<String>>() {
			@Override public void onFail(int status, String msg) {
				super.onFail(status, msg);
				hideLoading();
			}

			@Override public void success(BaseBean<String> response) {
				hideLoading();
				String result = response.getResult();
				// payType "1" pays with the returned order string, "2" with the returned WeChat parameters
				if ("1".equals(couponName.getPayType())) {
					// The result string is passed unchanged as order info; on both success and
					// failure the callback posts askUserInfo and askShoppingCart events and closes
					// this screen.
					PayRequest.Builder builder = new PayRequest.Builder();
					builder.setActivity(CreateCouponActivity.this);
					builder.setOrderInfo(result);
					PayRequest request = builder.build();
					request.setCallback(new PayRequest.PayCallback() {
						@Override public void onSuccess(String log) {
							showToast("\u652f\u4ed8\u6210\u529f");
							EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
							EventBusHelper.postEvent(new BusEvent<>("askShoppingCart"));
							finish();
						}

						@Override public void onFailure(String log) {
							showToast("\u652f\u4ed8\u672a\u6210\u529f");
							EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
							EventBusHelper.postEvent(new BusEvent<>("askShoppingCart"));
							finish();
						}

						// Cancel and processing leave the screen open and post no events.
						@Override public void onCancel(String log) {
						}

						@Override public void onProcessing(String log) {
						}
					});
					PayManager.getInstance().pay(request);
				} else if ("2".equals(couponName.getPayType())) {
					// The result is parsed into a raw map; with fewer than seven entries a toast
					// is shown and no WeChat request is built.
					HashMap map = JsonUtils.getGson().fromJson(result, HashMap.class);
					if (map.size() < 7) {
						showToast("\u652f\u4ed8\u5931\u8d25");
						return;
					}

					WxPayRequest.Builder builder = new WxPayRequest.Builder();
					builder.setContext(CreateCouponActivity.this);
					// Each of the six keys is cast to String and copied into the WeChat request; a
					// key absent from the map gives null.
					builder.setAppId((String) map.get("appid"));
					builder.setPartnerId((String) map.get("partnerid"));
					builder.setPrepayId((String) map.get("prepayid"));
					builder.setNonceStr((String) map.get("noncestr"));
					builder.setTimeStamp((String) map.get("timestamp"));
					builder.setSign((String) map.get("sign"));
					WxPayRequest request = builder.build();
					PayManager.getInstance().payWithWechat(request);
				}
			}
		});
	}

	@Override
	public void showNotice(String message) {
		showToast(message);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1007: result of the product selection screen
		if (requestCode == 1007) {
			// Only an OK result carrying a non-null products extra rebuilds the list; otherwise
			// the previous cards and productIds stay as they were.
			if (resultCode == RESULT_OK) {
				products = (ArrayList<ProductDetailDto>) data.getSerializableExtra("products");
				if (products != null) {
					// Old cards are removed first, so a new selection replaces the shown products
					// instead of appending to them.
					llyExpandView.removeAllViews();
					for (int i = 0; i < products.size(); i++) {
						// Each product gets a card showing its name, description, image and the
						// price of its first SKU entry.
						ConstraintLayout layout = (ConstraintLayout) getLayoutInflater().inflate(R.layout.select_order_goods_layout, null);
						TextView tvTitle = layout.findViewById(R.id.tv_product_name);
						TextView tvContent = layout.findViewById(R.id.tv_product_des);
						TextView tvPrice = layout.findViewById(2131231869);
						ImageView ivGoods = layout.findViewById(R.id.iv_goods);
						// The image URL is the product picture with the OSS style suffix appended,
						// loaded into the card by Glide.
						com.bumptech.glide.Glide.with(this).load(products.get(i).getProductPic() + OssConfig.ossStyleSuffix).into(ivGoods);
						tvTitle.setText(products.get(i).getProductName());
						tvContent.setText(products.get(i).getProductDes());
						tvPrice.setText(products.get(i).getSkuStockDoList().get(0).getProductPrice());
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
						// Every card gets an 8dp start margin, and only the last card also gets an
						// 8dp end margin; with three products the row reads 8, card, 8, card, 8,
						// card, 8.
						if (i == products.size() - 1) {
							params.setMargins(DisplayUtils.dpToPxRounded(8), 0, DisplayUtils.dpToPxRounded(8), 0);
						} else {
							params.setMargins(DisplayUtils.dpToPxRounded(8), 0, 0, 0);
						}
						llyExpandView.addView(layout, params);
					}

					// productIds is cleared and refilled in the order of products, so after each
					// selection it matches the cards shown.
					productIds.clear();
					for (ProductDetailDto productDetailDto : products) {
						productIds.add(productDetailDto.getProductId());
					}
					tvUseProduct.setText("已选择" + products.size() + "件商品");

					// The row is opened and the arrow turned from 0 to 90 degrees to match the
					// expanded state.
					llyExpandView.setVisibility(View.VISIBLE);
					rotateExpandArrow(ivExpand, 0, 90);
				}
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_create_coupon;
	}

	@Override
	public void initView() {
		setStatusBarColor(com.lljjcoder.style.citypickerview.R.color.white);
		setTitle2("优惠券");
		// storeId comes from the launching intent and is passed on to the coupon list, the product
		// picker and the submit call.
		storeId = getIntent().getStringExtra("storeId");
		// It is created here because onActivityResult clears and fills it in place.
		productIds = new ArrayList<>();
		getPresenter().preDataDeal(tvTotalAmount, tvPublishCount, etPriceLimit, tvPrice, checkBox, tvPriceLimit, tvCoinCount, tvVoucherName, etVoucherName, etPublishCount, etPrice);

	}

	@OnClick({2131231855, 2131231309, R.id.tv_select_date, 2131231557, 2131231792})
	public void onClickView(View v) {

		// Ids are matched by value, and each case handles one of the five bound click targets.
		switch (v.getId()) {
			case 2131231855:
				startActivity(new Intent(this, PublishedCouponListActivity.class).putExtra("storeId",storeId));
				break;
			case 2131231309:
				// isShown is false whenever any ancestor is hidden or the view is detached, so in
				// that state this branch expands the row.
				if (llyExpandView.isShown()) {
					llyExpandView.setVisibility(View.GONE);
					rotateExpandArrow(ivExpand, 90, 0);
				} else {
					llyExpandView.setVisibility(View.VISIBLE);
					rotateExpandArrow(ivExpand, 0, 90);
				}
				break;
			case R.id.tv_select_date:
				// The keyboard is hidden before the presenter's date picker opens over the form.
				KeyboardUtils.hideKeyboard(this);
				getPresenter().createCustomDatePicker(this,v,tvSelectDate, tvExpirationDate);
				break;
			case 2131231557:
				// Request code 1007 routes this picker's result to the matching branch in
				// onActivityResult.
				Intent intent = new Intent(CreateCouponActivity.this, SelectCouponProductActivity.class).putExtra("storeId", storeId);
				startActivityForResult(intent, 1007);
				break;
			case 2131231792:
				// Inputs are read fresh on every click and trimmed, so entries made only of
				// whitespace count as empty.
				voucherName = etVoucherName.getText()
						.toString()
						.trim();
				price = etPrice.getText()
						.toString()
						.trim();
				priceLimit = etPriceLimit.getText().toString().trim();
				if (etPublishCount.getText()
						.toString()
						.trim().length() > 0) {
					publishCount = Integer.parseInt(etPublishCount.getText()
							.toString()
							.trim());
				} else {
					publishCount = 0;
				}

				// Checks run in order, and the first failure shows its toast and breaks out of the
				// switch, so each click shows at most one message.
				if (voucherName.length() == 0) {
					showToast("请输入代金券名称");
					break;
				}

				if (price.length() == 0) {
					showToast("请输入代金券价格");
					break;
				}

				if (priceLimit.length() == 0) {
					showToast("请输入代金券满减金额");
					break;
				}

				if (publishCount <= 0) {
					showToast("请输入代金券发行数量");
					break;
				}

				if (productIds == null || productIds.size() == 0) {
					showToast("未选择优惠商品");
					break;
				}
				// Price and threshold are compared as numbers: a price of 20 with a threshold of
				// 15 is rejected, while 10 with 15 passes.
				if ((Double.valueOf(price) > Double.valueOf(priceLimit))) {
					showToast("优惠券金额不能大于条件金额");
					break;
				}
				// Only input that passed every check reaches this dialog: its onCancel choice
				// submits with pay type 1, onCopy with pay type 2, and onDelete only shows a toast
				// and submits nothing.
				ActionSheetDialog actionSheetDialog=new ActionSheetDialog(CreateCouponActivity.this);
				actionSheetDialog.setListener(new ActionSheetDialog.OnActionListener() {
					@Override
					public void onCancel() {
						getPresenter().preSubmitDeal(etVoucherName,etPrice,etPriceLimit,storeId,"1",productIds);
					}

					@Override
					public void onDelete() {
						showToast("支付方式尚未接入");
					}

					@Override
					public void onCopy() {
						getPresenter().preSubmitDeal(etVoucherName,etPrice,etPriceLimit,storeId,"2",productIds);
					}
				});
				actionSheetDialog.show();
				break;
		}
	}

	/**
	 * Animates the arrow's rotation between two angles over 300 ms with deceleration, setting
	 * rotation on each frame, so callers pass a start angle that matches the current state; below
	 * Honeycomb nothing happens.
	 */
	public final void rotateExpandArrow(ImageView imageView, float from, float to) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
			valueAnimator.setDuration(300);
			valueAnimator.setInterpolator(new DecelerateInterpolator());
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					imageView.setRotation((Float) animation.getAnimatedValue());
				}
			});
			valueAnimator.start();
		}
	}
}
