/*
 * Feeds an expandable list on the order confirmation screen: each group is a store, and its
 * children are the products bought from that store. Stores come from a list and products from a
 * map keyed by store id, and the two are always looked up in pairs. Group rows show the store logo
 * and name. Child rows show one product, and the last child of each store also shows a footer row.
 * The store's subtotal and selected coupon are written into every child row of that store. Taps on
 * the coupon area are passed to an OnDiscountClickListener with the row's positions.
 */
package com.ralnenor.yixiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.UserCouponItemDto;
import com.ralnenor.yixiang.model.order.ConfirmOrderProduct;
import com.ralnenor.yixiang.model.order.ConfirmOrderStore;

import app.media.OssConfig;
import app.util2.DisplayUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfirmOrderAdapter extends BaseExpandableListAdapter {
    /**
     * Group order: an index in this list is the group position used everywhere below.
     */
    public List<ConfirmOrderStore> stores;
    /**
     * Products per store id. getChildrenCount and getChild dereference the entry for each store,
     * so a store without an entry throws NullPointerException.
     */
    public Map<String, List<ConfirmOrderProduct>> productsByStore;

    public Context context;
    /**
     * Read when the coupon area is tapped, not when the row is bound. It may be set after binding,
     * but it must be non-null by the first tap.
     */
    public OnDiscountClickListener onDiscountClickListener;

    public void setDiscountClickListener(OnDiscountClickListener onDiscountClickListener) {
        this.onDiscountClickListener = onDiscountClickListener;
    }

    public interface OnDiscountClickListener{
        /**
         * Gets the positions of the row whose coupon area was tapped. All children of one store
         * show the same store coupons, so the group position is what picks the store.
         */
        void onDiscountClick(int groupPosition, int childPosition);
    }

    public ConfirmOrderAdapter(List<ConfirmOrderStore> stores, Map<String, List<ConfirmOrderProduct>> productsByStore, Context context) {
        this.stores = stores;
        this.productsByStore = productsByStore;
        this.context = context;
    }

    /**
     * Replaces both collections together and redraws. Both must describe the same stores, since
     * every child lookup goes from the store list into the map.
     */
    public void updateData(List<ConfirmOrderStore> data, Map<String, List<ConfirmOrderProduct>> productList){
        this.stores = data;
        this.productsByStore = productList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return stores.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: stores [A, B] with map {A: [p1, p2], B: [p3]} gives 2 children for group 0 and
        // 1 for group 1.
        String storeId = stores.get(groupPosition).getStoreId();
        return productsByStore.get(storeId).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return stores.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        String storeId = stores.get(groupPosition).getStoreId();
        return productsByStore.get(storeId).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so the list does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        // Reuses a recycled row when one is given. The holder is carried in the view's tag, so a
        // recycled view must have come from this method.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_store, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        // Params are rebuilt on every bind from the current ones, which keeps width and height.
        // Margins become 12dp on both sides and 5dp on top, converted to pixels and truncated to
        // int.
        ViewGroup.LayoutParams layoutParams = groupViewHolder.llyParentRoot.getLayoutParams();
        ViewGroup.MarginLayoutParams mMarginParentParams = new ViewGroup.MarginLayoutParams(layoutParams);
        mMarginParentParams.setMargins((int) DisplayUtils.dpToPx(12.0F), (int) DisplayUtils.dpToPx(5.0F), (int) DisplayUtils.dpToPx(12.0F), 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mMarginParentParams);
        groupViewHolder.llyParentRoot.setLayoutParams(lp);

        ConfirmOrderStore item = (ConfirmOrderStore) getGroup(groupPosition);

        // The logo URL gets the shared OSS style suffix appended before it is loaded into the
        // holder's image view.
        com.bumptech.glide.Glide.with(context).load(item.getStoreLogo() + OssConfig.ossStyleSuffix)
                .into(groupViewHolder.ivStoreLogo);
        groupViewHolder.storeName.setText(item.getStoreName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_child, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // On the last product of a store, the footer is shown and a 10dp bottom margin is added,
        // so the gap falls after the store's block. Other rows get no bottom margin. Both branches
        // set params because a recycled row may carry the other case's margins.
        if (isLastChild) {
            childViewHolder.llyChildFooter.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = childViewHolder.llyRoot.getLayoutParams();
            ViewGroup.MarginLayoutParams mMarginParams = new ViewGroup.MarginLayoutParams(layoutParams);
            mMarginParams.setMargins((int) DisplayUtils.dpToPx(12.0F), 0, (int) DisplayUtils.dpToPx(12.0F), (int) DisplayUtils.dpToPx(10.0F));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mMarginParams);
            childViewHolder.llyRoot.setLayoutParams(lp);

        } else {
            childViewHolder.llyChildFooter.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = childViewHolder.llyRoot.getLayoutParams();
            ViewGroup.MarginLayoutParams mMarginParams = new ViewGroup.MarginLayoutParams(layoutParams);
            mMarginParams.setMargins((int) DisplayUtils.dpToPx(12.0F), 0, (int) DisplayUtils.dpToPx(12.0F), 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mMarginParams);
            childViewHolder.llyRoot.setLayoutParams(lp);
        }

        // The background is reset on every bind, so a recycled row always shows white.
        childViewHolder.ctlItem.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        ConfirmOrderStore itemStore = (ConfirmOrderStore) getGroup(groupPosition);
        ConfirmOrderProduct item = (ConfirmOrderProduct) getChild(groupPosition, childPosition);
        if (item != null) {
            // The image is loaded with rounded corners of 15 px and an error drawable given by its
            // resource id.
            com.bumptech.glide.Glide.with(context).load(item.getProductPic() + OssConfig.ossStyleSuffix).apply(
                    RequestOptions.bitmapTransform(new RoundedCorners(15)).error(2131034249)
            ).into(childViewHolder.goodsImage);
            childViewHolder.productName.setText(item.getProductName());
            // The price gets a yen prefix, for example 12.5 becomes ¥12.5.
            childViewHolder.goodsPrice.setText("¥" + item.getProductPrice());
            childViewHolder.goodsBuyNum.setText(String.valueOf(item.getBuyProductQuantity()));
            // This replaces the plain count set on the line above, so a quantity of 3 shows as x3.
            childViewHolder.goodsBuyNum.setText("x" + item.getBuyProductQuantity());

            // The subtotal belongs to the store, so every child of the same store shows the same
            // value.
            childViewHolder.tvSubtotal.setText(itemStore.getSubtotal() + "");

            // Attached on each bind so that a recycled row reports the positions it is bound to
            // now, not those of an earlier product.
            childViewHolder.rlyDiscount.setOnClickListener(v -> {
                onDiscountClickListener.onDiscountClick(groupPosition, childPosition);
            });

            // A null or empty coupon list hides the discount area.
            if (itemStore.getEnableList() != null && itemStore.getEnableList().size() != 0) {
                boolean hasSelectedCoupon = false;
                // Each selected coupon overwrites both texts, so if several are selected the last
                // one in list order is shown. A selected coupon of 5 shows 5元优惠券 and - ¥ 5.
                for (Iterator it = itemStore.getEnableList().iterator(); it.hasNext(); ) {
                    UserCouponItemDto couponItem = (UserCouponItemDto) it.next();
                    if (couponItem.isSelected()) {
                        hasSelectedCoupon = true;
                        childViewHolder.tvCouponAmount.setText(couponItem.getCouponPrice() + "元优惠券");
                        childViewHolder.tvDiscountPrice.setText("- ¥ " + couponItem.getCouponPrice());
                    }
                }
                // Coupons exist but none is selected: the discount area is hidden as well.
                if (hasSelectedCoupon) {
                    childViewHolder.rlyDiscount.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.rlyDiscount.setVisibility(View.GONE);
                }
            } else {
                childViewHolder.rlyDiscount.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows themselves are not selectable. Taps are handled by the coupon area's own listener.
        return false;
    }

    /**
     * Holds a store row's views. ButterKnife fills the annotated fields from the inflated store
     * layout when the holder is built.
     */
    public static class GroupViewHolder {

        @BindView(R.id.lly_parent_root)
        public LinearLayout llyParentRoot;

        @BindView(R.id.iv_store_logo)
        public ImageView ivStoreLogo;
        @BindView(R.id.store_name)
        public TextView storeName;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a product row's views, including the footer, subtotal and coupon views that only
     * matter for the store's last row.
     */
    public static class ChildViewHolder {

        @BindView(R.id.lly_root)
        public LinearLayout llyRoot;
        @BindView(R.id.goods_image)
        public ImageView goodsImage;
        @BindView(R.id.product_name)
        public TextView productName;
        @BindView(R.id.product_des)
        public TextView productDes;
        @BindView(R.id.goods_price)
        public TextView goodsPrice;
        @BindView(R.id.goods_buy_num)
        public TextView goodsBuyNum;
        @BindView(R.id.ctl_item)
        public ConstraintLayout ctlItem;
        @BindView(R.id.lly_child_footer)
        public LinearLayout llyChildFooter;
        @BindView(R.id.tv_subtotal)
        public TextView tvSubtotal;
        @BindView(R.id.rly_discount)
        public RelativeLayout rlyDiscount;
        @BindView(R.id.tv_coupon_amount)
        public TextView tvCouponAmount;
        @BindView(R.id.tv_discount_price)
        public TextView tvDiscountPrice;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
