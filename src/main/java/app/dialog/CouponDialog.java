/*
 * Shows a bottom sheet that lists the given coupons, with one inflated row for each, and reports
 * buy taps on coupons not yet owned. The constructor stores the list and sizes the window.
 * onCreate then builds the rows from that list, so the list must be non-null, and later changes to
 * it are not shown once the dialog exists. setListener must be called before anyone taps the
 * button of an unowned coupon, because the handler calls the listener with no null check.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ProductDetailCouponDto;

import java.util.List;

import app.util2.DisplayUtils;

/**
 * 优惠券领取
 */
public class CouponDialog extends Dialog {
    public ImageView closeButton;
    public List<ProductDetailCouponDto> coupons;
    public LinearLayout couponContainer;
    public CouponBuyListener listener;


    /**
     * Window setup happens here, before onCreate inflates the content: bottom gravity, decor
     * padding removed so the sheet reaches the screen edges, width from DisplayUtils and height
     * wrapping the content.
     */
    public CouponDialog(AppCompatActivity mContext, List<ProductDetailCouponDto> couponDtos) {
        super(mContext, R.style.dialog2);
        coupons = couponDtos;
        Window dialogWin = getWindow();
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        dialogWin.setGravity(Gravity.BOTTOM);
        dialogWin.getDecorView().setPadding(0, 0, 0, 0);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = DisplayUtils.getScreenWidth();
        dialogWin.setAttributes(lp);
    }

    public void setListener(CouponBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_coupon);
        closeButton = findViewById(R.id.iv_close);
        couponContainer = findViewById(R.id.container);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }

        });
        // Clears whatever the layout put in the container, so it holds only coupon rows; an empty
        // list leaves it empty.
        couponContainer.removeAllViews();
        // final lets each click handler below capture its own loop's coupon.
        for (final ProductDetailCouponDto coupon : coupons) {
            View itemView = getLayoutInflater().inflate(R.layout.app_dialog_coupon_item, null);
            RelativeLayout contentContainer = itemView.findViewById(com.umeng.umcrash.R.id.content);
            TextView countView = itemView.findViewById(R.id.tv_count);
            TextView priceView = itemView.findViewById(R.id.price_view);
            TextView buyButton = itemView.findViewById(R.id.tv_buy);
            TextView descriptionView = itemView.findViewById(R.id.tv_description);
            TextView typeView = itemView.findViewById(R.id.tv_type);
            TextView timeView = itemView.findViewById(R.id.tv_time);

            countView.setText(coupon.getCoinCount() + "个香币");
            priceView.setText(coupon.getCouponPrice() + "");
            descriptionView.setText("满" + coupon.getCouponCondition() + "可用");
            typeView.setText(coupon.getCouponName());
            // The validity period shows the start and expiry, joined by a tilde, each in its own
            // string form.
            timeView.setText(coupon.getStartTime() + "~" + coupon.getExpiredTime());

            // Owned state only picks the label; the click handler reads getHave again at tap time.
            if (!coupon.getHave()) {
                buyButton.setText("购买");
            } else {
                buyButton.setText("已拥有");
            }
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on an owned coupon does nothing. Otherwise the listener gets the
                    // coupon id as a string and the coin count, which arrives as currentPoint.
                    if (!coupon.getHave()) {
                        listener.onBuyCoupon(coupon.getCouponId().toString(), coupon.getCoinCount());
                    }
                }
            });
            couponContainer.addView(itemView);
        }
    }


    public interface CouponBuyListener {
        void onBuyCoupon(String couponId, Integer currentPoint);
    }


}
