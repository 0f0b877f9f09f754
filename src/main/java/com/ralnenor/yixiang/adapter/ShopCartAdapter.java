/*
 * Shows the shopping cart as an expandable list: each group row is a store from stores, and its
 * child rows are the products that productsByStore maps to that store's id. Views are recycled
 * through a holder kept in each view's tag, and every bind rewrites each field and click listener
 * so a reused row carries no other item's state. Check box clicks write the new state into the
 * store or product model first and only then call checkListener; count and delete clicks go to
 * countListener and deleteListener. All three listeners must be set before the user can tap,
 * because the clicks call them without a null check.
 */
package com.ralnenor.yixiang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ShoppingCartProductInfo;
import com.ralnenor.yixiang.model.ShoppingCartStoreInfo;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;

import app.media.OssConfig;
import app.util.DoubleClickChecker;
import app.util2.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends BaseExpandableListAdapter {

    /**
     * The list order defines group positions, so index 0 is the first store row.
     */
    public List<ShoppingCartStoreInfo> stores;
    /**
     * Keyed by store id. Every store in stores needs an entry here, or the child lookups below
     * throw.
     */
    public Map<String, List<ShoppingCartProductInfo>> productsByStore;
    public Context context;
    public CheckChangeListener checkListener; // 选择框状态改变监听器
    public ProductCountListener countListener; // 商品数量改变监听器
    public StoreDeleteListener deleteListener; // 店铺删除监听器

    /**
     * 初始化构造ExpandableListAdapter
     */
    public ShopCartAdapter(List<ShoppingCartStoreInfo> stores, Map<String, List<ShoppingCartProductInfo>> products,
                           Context context) {
        // The caller's list and map are held by reference, not copied, so changes made to them
        // elsewhere show up at the next redraw.
        this.stores = stores;
        this.productsByStore = products;
        this.context = context;
    }

    /**
     * 设置店铺包含的商品选择状态改变监听器
     *
     * @param listener CheckChangeListener
     */
    public void setCheckListener(CheckChangeListener listener) {
        this.checkListener = listener;
    }

    /**
     * Swaps in both collections together and then redraws, so group and child counts never come
     * from mismatched data.
     */
    public void updateData(List<ShoppingCartStoreInfo> stores, Map<String, List<ShoppingCartProductInfo>> productsByStore){
        this.stores = stores;
        this.productsByStore = productsByStore;
        this.notifyDataSetChanged();
    }

    /**
     * 设置店铺商品数量改变监听器
     *
     * @param listener ProductCountListener
     */
    public void setCountListener(ProductCountListener listener) {
        this.countListener = listener;
    }

    /**
     * 设置店铺删除监听器
     *
     * @param listener StoreDeleteListener
     */
    public void setDeleteListener(StoreDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * 获取组的数量
     *
     * @return int
     */
    @Override
    public int getGroupCount() {
        // A null stores list throws here, so the constructor needs a list, even an empty one.
        return stores.size();
    }

    /**
     * 获取指定索引组中的数量
     *
     * @param groupPosition 父索引
     * @return int
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is found through the store id, not the position, so productsByStore must
        // be keyed by the same id values.
        String storeId = stores.get(groupPosition).getStoreId();
        // If the map has no list for this id, get returns null and size() throws a
        // NullPointerException.
        return productsByStore.get(storeId).size();
    }

    /**
     * 获取指定组索引的组对象
     *
     * @param groupPosition 父索引
     * @return Object
     */
    @Override
    public Object getGroup(int groupPosition) {
        return stores.get(groupPosition);
    }

    /**
     * 获取指定组的子对象
     *
     * @param groupPosition 父索引
     * @param childPosition 子索引
     * @return Object
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // 商店id对应的商品
        return productsByStore.get(stores.get(groupPosition).getStoreId()).get(childPosition);
    }

    /**
     * 获取组索引
     *
     * @param groupPosition 父索引
     * @return long
     */
    @Override
    public long getGroupId(int groupPosition) {
        // The position is used as the id, which matches hasStableIds returning false: ids change
        // whenever stores are added, removed or reordered.
        return groupPosition;
    }

    /**
     * 获取子id
     *
     * @param groupPosition 父索引
     * @param childPosition 子索引
     * @return long
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 是否具有稳定的ID。
     * <p>
     * 注意：
     * 1. 如果使用true，则getGroupId（int）和getChildId（int，int）实现必须是自包含的，
     * 并且不得使用任何其他资源，例如通俗易懂的ArrayList。
     * 2. notifyDataSetChanged（）通知此类修复ID-> Item位置映射，
     * 即dataChanged通知不会使用IDs-> obtain的映射
     *
     * @return boolean
     */
    @Override
    public boolean hasStableIds() {
        // False because the ids above are plain positions and don't follow an item after the data
        // changes.
        return false;
    }

    /**
     * 获取组视图
     *
     * @param groupPosition 父索引
     * @param isExpanded boolean是否展开状态
     * @param convertView View
     * @param parent ViewGroup
     * @return View
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;

        // With no recycled view, the row is inflated and its holder is stored in the tag.
        // Otherwise the holder from an earlier inflate is reused, so findViewById-style binding
        // runs only once per view.
        if (convertView == null) {

            convertView = View.inflate(context, 2131427577, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        //设置组视图上下左右外边距
        ViewGroup.MarginLayoutParams amtl = new ViewGroup.MarginLayoutParams(holder.rlyParentRoot.getLayoutParams());
        // Side margins are 12dp and top margin is 5dp, with no bottom margin. They are set again
        // on every bind so recycled rows keep the same spacing.
        int margin = (int) DisplayUtils.dpToPx(12f);
        amtl.setMargins(margin, (int)DisplayUtils.dpToPx(5f), margin, 0);//4个参数按顺序分别是左上右下
        // The margins are copied into LinearLayout.LayoutParams, so the root's own layout params
        // are replaced on each bind.
        holder.rlyParentRoot.setLayoutParams(new LinearLayout.LayoutParams(amtl));

        final ShoppingCartStoreInfo store = (ShoppingCartStoreInfo) getGroup(groupPosition);

        // The delete text shows only while the store is in edit mode. Both branches are needed
        // because a recycled row may still be visible from another store.
        if(store.isEditor()){
            holder.storeDelete.setVisibility(View.VISIBLE);
        }else {
            holder.storeDelete.setVisibility(View.GONE);
        }

        //holder.rlyParentRoot里面item根据商户id去跳转对应商户
        holder.rlyParentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store object is captured when this row is bound, so a tap opens the store
                // shown now, not one from an earlier use of this view.
                StoreDetailActivity.start(context,store.getStoreId(),store.getStoreName());
            }
        });
        //商家logo
        Glide.with(context).load(store.getStoreLogo() + OssConfig.ossStyleSuffix).into(holder.ivStoreLogo);
        // The logo URL is the store logo plus OssConfig.ossStyleSuffix, appended on the line
        // above.
        holder.storeName.setText(store.getStoreName());

        // 商品选择框监听器
        holder.storeCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The model is updated before the listener is called, so the listener already sees
                // the new choose state when it reacts.
                store.setChoose(((CheckBox) v).isChecked());

                // This call has no null check, so setCheckListener must be called before the row
                // can be tapped.
                checkListener.onStoreChecked(groupPosition, ((CheckBox) v).isChecked());
            }
        });

        // setChecked does not trigger an OnClickListener, so restoring the saved state here does
        // not call checkListener again.
        holder.storeCheckBox.setChecked(store.isChoose());

        // A new delete listener is attached on each bind, carrying this row's current group
        // position.
        holder.storeDelete.setOnClickListener(new StoreDeleteClickListener(store, groupPosition,holder.storeDelete));

        return convertView;
    }

    /**
     * Holds the group position and the delete text view from the bind that created it, and on a
     * click reports that position to deleteListener.
     */
    public class StoreDeleteClickListener implements View.OnClickListener {
        public int position;
        public TextView textView;

        /**
         * The store argument is not kept; only position and textView are stored.
         */
        public StoreDeleteClickListener(final ShoppingCartStoreInfo container, final int position,TextView textView) {
            this.position = position;
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            // Reacts only when the clicked view has the same id as the delete text it was built
            // for.
            if (textView.getId() == v.getId()){
                // deleteListener must already be set. After it handles the removal, the adapter
                // redraws so the positions reflect the new data.
                deleteListener.onStoreDelete(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取子视图
     *
     * @param groupPosition 父索引
     * @param childPosition 子索引
     * @param isLastChild Boolean类型
     * @param convertView View
     * @param parent ViewGroup
     * @return View
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // Same recycle pattern as the group view: inflate and tag once, then reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(context, 2131427578, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        //当最后一个item时需要设置与父视图间隔
        if (isLastChild){
            // The last product of a store gets a different background and a 10dp bottom margin,
            // which sets it apart from the next store header.
            holder.ctlItem.setBackgroundResource(R.drawable.shape_item_shoping_cart_child_last_bck);
            ViewGroup.MarginLayoutParams amtl = new ViewGroup.MarginLayoutParams(holder.ctlItem.getLayoutParams());
            amtl.setMargins((int)DisplayUtils.dpToPx(12f),0, (int)DisplayUtils.dpToPx(12f), (int) DisplayUtils.dpToPx(10f));//4个参数按顺序分别是左上右下
            holder.ctlItem.setLayoutParams(new LinearLayout.LayoutParams(amtl));
        }else{
            // Other rows get a plain white background and no bottom margin. Without this branch, a
            // view recycled from a last row would keep the last-row look.
            holder.ctlItem.setBackgroundColor(ContextCompat.getColor(context, com.lljjcoder.style.citypickerview.R.color.white));
            ViewGroup.MarginLayoutParams amtl = new ViewGroup.MarginLayoutParams(holder.ctlItem.getLayoutParams());
            amtl.setMargins((int)DisplayUtils.dpToPx(12f),0, (int)DisplayUtils.dpToPx(12f), 0);//4个参数按顺序分别是左上右下
            holder.ctlItem.setLayoutParams(new LinearLayout.LayoutParams(amtl));
        }

        // Resolved through getChild, so it uses the same store-id lookup and fails the same way if
        // the id has no product list.
        final ShoppingCartProductInfo product = (ShoppingCartProductInfo) getChild(groupPosition, childPosition);

        // When the product is null, nothing below runs, and the row keeps its content and
        // listeners from its last bind.
        if (product != null) {
            holder.ctlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startProductDetail(context, product.getProductId());
                }
            });
            //商家商品logo
            Glide.with(context).load(product.getProductPic() + OssConfig.ossStyleSuffix).apply(RequestOptions.bitmapTransform(new RoundedCorners(15)).error(2131034249))
                    .into(holder.goodsImage);
            //商品名称
            holder.productName.setText(product.getProductName());
            //商品价格
            holder.goodsPrice.setText("¥" + product.getProductPrice());
            //商品数量
            holder.goodsBuyNum.setText(String.valueOf(product.getProductQuantity()));
            //商品属性
            holder.productDes.setText(product.getProductDes());
            // The quantity is written as text, e.g. a quantity of 3 shows as "3".
            holder.goodsBuyNum.setText("" + product.getProductQuantity());
            // The box is set from the model before its click listener is replaced. As with the
            // store box, setChecked does not call the listener.
            holder.singleCheckBox.setChecked(product.isChoosed());

            holder.singleCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The product model is updated first, then the box state and the listener, so
                    // onProductChecked sees the new value.
                    product.setChoosed(((CheckBox) v).isChecked());
                    holder.singleCheckBox.setChecked(((CheckBox) v).isChecked());

                    // 通知监听器商品选择状态已改变
                    checkListener.onProductChecked(groupPosition, childPosition, ((CheckBox) v).isChecked());
                }
            });

            holder.increaseProductCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断点击间隔时间避免重复点击
                    if (DoubleClickChecker.isFastDoubleClick(holder.increaseProductCount, 1000L)) {
                        // A click the checker reports as a quick repeat within 1000 ms is dropped,
                        // so the count listener is not called for it.
                        return;
                    }else{
                        // The count text view is passed so the listener can write the new quantity
                        // straight into the row. The current check state tells it whether the
                        // product is selected.
                        countListener.onIncrease(groupPosition, childPosition, holder.goodsBuyNum, holder.singleCheckBox.isChecked());
                    }
                }
            });

            holder.reduceProductCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断点击间隔时间避免重复点击
                    if (DoubleClickChecker.isFastDoubleClick(holder.reduceProductCount, 1000L)) {
                        return;
                    }else{
                        // Mirrors the increase handler, with its own 1000 ms check on the reduce
                        // button.
                        countListener.onReduce(groupPosition, childPosition, holder.goodsBuyNum, holder.singleCheckBox.isChecked());
                    }
                }
            });
            holder.goodsBuyNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return convertView;
    }

    /**
     * 是否指定组索引的子对象可选
     *
     * @param groupPosition 父索引
     * @param childPosition 子索引
     * @return boolean
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable through the list itself. Taps are handled only by the
        // listeners set on ctlItem and the buttons in getChildView.
        return false;
    }

    /**
     * 商品选中相关监听器
     */
    public interface CheckChangeListener { // 选择框状态改变监听器

        /**
         * 点击商品联行
         * @param groupPosition 组索引
         * @param childPosition 子索引
         * @param isChecked Boolean类型
         */
        void onProductChecked(int groupPosition, int childPosition, boolean isChecked);

        /**
         * 点击店铺行
         * @param groupPosition 组索引
         * @param isChecked Boolean类型
         */
        void onStoreChecked(int groupPosition, boolean isChecked);
    }

    /**
     * 店铺删除监听器
     */
    public interface StoreDeleteListener {
        /**
         * 根据店铺删除商品
         *
         * @param position 店铺的offset
         */
        void onStoreDelete(int position);
    }

    /**
     * 商品数量改变监听器
     */
    public interface ProductCountListener {

        /**
         * 增加商品
         * @param groupPosition 组索引
         * @param childPosition 子索引
         * @param showCountView View
         * @param isChecked Boolean类型
         */
        void onIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 减少商品
         * @param groupPosition 组索引
         * @param childPosition 子索引
         * @param showCountView View
         * @param isChecked Boolean类型
         */
        void onReduce(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }

    /**
     * 组缓存类
     */
    public static class GroupViewHolder {
        /**
         * Each annotated id is resolved by the generated
         * ShopCartAdapter$GroupViewHolder_ViewBinding when the holder is built.
         */
        @BindView(R.id.rly_parent_root)
        public RelativeLayout rlyParentRoot;
        @BindView(R.id.store_checkbox)
        public CheckBox storeCheckBox;
        @BindView(R.id.iv_store_logo)
        public ImageView ivStoreLogo;
        @BindView(R.id.store_name)
        public TextView storeName;
        @BindView(R.id.store_delete)
        public TextView storeDelete;

        public GroupViewHolder(View view) {
            // Binding throws if any annotated id is missing from the inflated view.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 子缓存类
     */
    public static class ChildViewHolder {
        @BindView(R.id.single_checkbox)
        public CheckBox singleCheckBox;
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
        @BindView(R.id.reduce_product_count)
        public ImageView reduceProductCount;
        @BindView(R.id.increase_product_count)
        public ImageView increaseProductCount;
        @BindView(R.id.ctl_item)
        public ConstraintLayout ctlItem;

        /**
         * ButterKnife.bind fills every annotated field through
         * ShopCartAdapter$ChildViewHolder_ViewBinding before getChildView reads them.
         */
        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
