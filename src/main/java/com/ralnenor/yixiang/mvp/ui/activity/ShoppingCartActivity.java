/*
 * Shows the shopping cart as an expandable list of stores and their products, and lets the user
 * select, change the count of, delete and check out items while the footer total stays in step.
 * The presenter loads and changes cart data and calls back through the ShoppingCartView methods,
 * which rebuild or edit storeInfos and storeProducts in place. The adapter holds those same list
 * and map objects and reports checkbox, quantity and store-delete events through the three
 * listener interfaces. Each selection or quantity change ends in updateTotal, which recomputes
 * totalAmount and checkedCount; checkout and bulk delete read checkedCount first. Edit mode swaps
 * the footer between order info and the manage controls.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ShopCartAdapter;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.ShoppingCartDto;
import com.ralnenor.yixiang.model.ShoppingCartProductInfo;
import com.ralnenor.yixiang.model.ShoppingCartStoreInfo;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;
import com.ralnenor.yixiang.mvp.presenter.ShoppingCartPresenter;

import com.gyf.immersionbar.ImmersionBar;
import app.presenter.view.ShoppingCartView;
import app.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.presenter.CreatePresenter;
import app.event.BusEvent;
import app.util2.EventBusHelper;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(ShoppingCartPresenter.class)
public class ShoppingCartActivity extends AbstractMvpAppCompatActivity<ShoppingCartView, ShoppingCartPresenter> implements ShoppingCartView,
        ShopCartAdapter.CheckChangeListener,
        ShopCartAdapter.ProductCountListener,
        ShopCartAdapter.StoreDeleteListener {
    /**
     * Groups in list order: index i here is group position i in the adapter and the list view, so
     * every groupPosition lookup below depends on this order.
     */
    public List<ShoppingCartStoreInfo> storeInfos;
    public Map<String, List<ShoppingCartProductInfo>> storeProducts;//店铺ID作为key
    @BindView(R.id.lv)
    public ExpandableListView listView;
    @BindView(R.id.check_box_all)
    public CheckBox allCheckBox;
    @BindView(R.id.total_price)
    public TextView totalPrice;
    @BindView(R.id.del_goods)
    public TextView delGoods;
    @BindView(R.id.ll_cart)
    public LinearLayout llCart;
    @BindView(R.id.vH)
    public View vH;
    @BindView(R.id.tv_right_menu)
    public TextView tvRightMenu;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_empty_shop_cart)
    public LinearLayout emptyShopCart;
    @BindView(R.id.order_info)
    public LinearLayout orderInfo;
    @BindView(R.id.rly_manage)
    public RelativeLayout rlyManage;
    /**
     * Built in initView around the same storeInfos list and storeProducts map, so changes made to
     * them show after notifyDataSetChanged.
     */
    public ShopCartAdapter adapter;
    /**
     * Both values are recomputed from scratch by updateTotal and must not be changed anywhere
     * else, because checkout and delete use checkedCount as their guard.
     */
    public double totalAmount = 0;
    public int checkedCount = 0;
    /**
     * Flipped only by the right menu button; updateManageMode and the reload in showCartItems read
     * it.
     */
    public boolean editMode = false;
    public OrderParam orderParam;

    {
        // One OrderParam per activity, reused and overwritten on each checkout.
        orderParam = new OrderParam();
    }

    @Override
    public void showNotice(String message) {
        hideLoading();
        getPresenter().getCartList(this);
        EventBusHelper.postEvent(new BusEvent("askCartAmount"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void applyStatusBarHeight(int statusBarHeight) {
        // Sets up the translucent status bar with light icons, then sizes the vH spacer to the
        // status bar height.
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(false);
        statusBar.init();
        // The passed statusBarHeight is replaced by ImmersionBar.getStatusBarHeight(this) before sizing vH.
        statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        vH.setLayoutParams(params);
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A pull-to-refresh calls the same load as initView; showCartItems or
                        // showError turns the spinner off again.
                        getPresenter().getCartList(ShoppingCartActivity.this);
                    }
                });
        // The list and map must exist before the adapter is built, because the adapter is given
        // these exact objects.
        storeInfos = new ArrayList<>();
        storeProducts = new HashMap<>();
        adapter = new ShopCartAdapter(storeInfos, storeProducts, this);
        adapter.setCheckListener(this);
        adapter.setCountListener(this);
        adapter.setDeleteListener(this);
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        //默认展开
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                view.getFirstVisiblePosition();
                View item = view.getChildAt(firstVisibleItem);
                int top = item != null ? item.getTop() : 0;
            }
        });
        // First load of the cart; its result arrives in showCartItems.
        getPresenter().getCartList(this);
    }

    @OnClick({R.id.check_box_all, R.id.del_goods, R.id.check_out, R.id.iv_back, R.id.tv_right_menu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.check_box_all://全选按钮
                toggleSelectAll();
                break;
            case R.id.check_out:
                // checkedCount comes from the last updateTotal, so checkout is blocked until at
                // least one product is selected.
                if (checkedCount == 0) {
                    showToast("请选择要支付的商品");
                    return;
                }
                // Checked product IDs from the presenter go into the order parameters with
                // orderWay 0; the result comes back in showConfirmOrder.
                orderParam.setProIds(getPresenter().getCheckedProIds(storeInfos, storeProducts));
                orderParam.setOrderWay(0);
                getPresenter().generateConfirmOrderInfo(this, orderParam);
                break;
            case R.id.del_goods:
                if (checkedCount == 0) {
                    showToast("请选择要删除的商品");
                    return;
                }
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.setMessage("确认要删除该商品吗?");
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button deletes, passing the checked cart IDs, not
                        // product IDs, to the presenter.
                        getPresenter().deleteProductByProIds(ShoppingCartActivity.this, getPresenter().getCheckedCartIds(storeInfos, storeProducts));
                    }
                });
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                dialog.show();
                break;
            case R.id.tv_right_menu:
                // The flag flips first so that updateManageMode shows the footer and label for the
                // new mode.
                editMode = !editMode;
                toggleEditMode();
                updateManageMode();
                break;
        }
    }

    @Override
    public void onStoreChecked(int groupPosition, boolean isChecked) {
        // Sets every product in the tapped store to the store's new state, then rechecks the
        // select-all box against all stores' own flags.
        ShoppingCartStoreInfo storeInfo = storeInfos.get(groupPosition);
        List<ShoppingCartProductInfo> productInfos = storeProducts.get(storeInfo.getStoreId());
        for (int j = 0; j < productInfos.size(); j++) {
            ShoppingCartProductInfo productInfo = productInfos.get(j);
            productInfo.setChoosed(isChecked);
        }
        if (isAllStoresChecked()) allCheckBox.setChecked(true);
        else allCheckBox.setChecked(false);
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * 更新底部右边总金额
     */
    public final void updateTotal() {
        // Both totals are reset before the loop, so every call counts only the products that are
        // chosen now.
        totalAmount = 0;//重新计算
        checkedCount = 0;
        for (int i = 0; i < storeInfos.size(); i++) {
            ShoppingCartStoreInfo storeInfo = storeInfos.get(i);
            List<ShoppingCartProductInfo> productInfos = storeProducts.get(storeInfo.getStoreId());
            for (int j = 0; j < productInfos.size(); j++) {
                ShoppingCartProductInfo productInfo = productInfos.get(j);
                if (productInfo.isChoosed()) {
                    checkedCount++;
                    // Price times quantity per chosen product; for example, 12.5 × 2 plus 3.0 × 1
                    // gives 28.0, shown as ¥28.00.
                    totalAmount += productInfo.getProductPrice() * productInfo.getProductQuantity();
                }
            }
        }
        totalPrice.setText("¥" + String.format("%.2f", totalAmount));
        if (checkedCount == 0) {//没有选择任何商品
            // With nothing selected, store flags are reset and the empty view is shown if no
            // products remain at all.
            refreshStoreStates();
        }
    }

    @Override
    /**
     * View接口的错误提示
     */
    public void showError(int errorCode, String msg) {
        showToast(msg);
        // Errors also end any running pull-to-refresh, so the spinner never stays on after a
        // failed load.
        mSwipeRefreshLayout.setRefreshing(false);//停止刷新
        hideLoading();
    }

    /**
     * 删除分组
     */
    public void deleteStoreProducts
    (int groupPosition) {
        ShoppingCartStoreInfo storeInfo = storeInfos.get(groupPosition);
        List<ShoppingCartProductInfo> productInfos = storeProducts.get(storeInfo.getStoreId());
        // The presenter gets the whole store list, this store's products and its position, and
        // does the removal itself.
        getPresenter().deleteProductByGroup(this, storeInfos, productInfos, groupPosition);
    }

    @Override
    public void showCount(int count) {
        // Only turns on the loading indicator.
        showLoading();
    }

    @Override
    public void onReduce(int groupPosition, int childPosition, View
            showCountView, boolean isChecked) {
        // Reads the count from the shown text, not the model; at 1 or less it stops with a toast,
        // so this path never asks for fewer than one.
        int count = Integer.valueOf(((TextView) showCountView).getText().toString());
        if (count <= 1) {
            showToast("商品至少一件");
            return;
        }
        ShoppingCartProductInfo productInfo = (ShoppingCartProductInfo) adapter.getChild(groupPosition, childPosition);
        // The tag "0" here and "1" in onIncrease are the values showCartItem checks to decide
        // whether to subtract or add.
        getPresenter().updateProductQuantity(this, productInfo, showCountView, "0");
    }

    @Override
    public void onIncrease(int groupPosition, int childPosition, View
            showCountView, boolean isChecked) {
        ShoppingCartProductInfo productInfo = (ShoppingCartProductInfo) adapter.getChild(groupPosition, childPosition);
        getPresenter().updateProductQuantity(this, productInfo, showCountView, "1");
    }

    @Override
    public void showCartItems(List<ShoppingCartDto> shoppingCartDtoList) {
        mSwipeRefreshLayout.setRefreshing(false);//停止刷新
        // Clears and rebuilds the shared list and map from the new data, so the adapter holds no
        // stale groups or selections.
        storeInfos.clear();
        storeProducts.clear();
        hideLoading();
        for (int i = 0; i < shoppingCartDtoList.size(); i++) {
            storeInfos.add(new ShoppingCartStoreInfo(
                    shoppingCartDtoList.get(i).getStoreId(),
                    shoppingCartDtoList.get(i).getStoreLogo(),
                    shoppingCartDtoList.get(i).getStoreName(),
                    false, 1, false));
            List<ShoppingCartProductInfo> list = new ArrayList<>();
            list.addAll(shoppingCartDtoList.get(i).getProductInfo());
            // If two entries share a store ID, the later list replaces the earlier one under that
            // key and both store entries read it.
            storeProducts.put(storeInfos.get(i).getStoreId(), list);//以店铺ID为key
        }
        adapter.updateData(storeInfos, storeProducts);
        if (storeInfos.size() > 0) {
            llCart.setVisibility(View.VISIBLE);
            emptyShopCart.setVisibility(View.GONE);
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        } else showEmptyCart();
        // Reloaded items start unselected, so select-all is cleared and the totals are recomputed
        // to zero.
        allCheckBox.setChecked(false);
        updateTotal();
        if (editMode) {
            // In edit mode each newly built store's editor flag is flipped once more so the
            // rebuilt rows match the current mode.
            toggleEditMode();
        }
    }

    @Override
    public void showCartItem(String tag, ShoppingCartProductInfo productInfo, View
            showCountView, String extra) {
        hideLoading();
        // The cart-amount request goes out before the tag check, so it is posted even when a
        // decrease is dropped.
        EventBusHelper.postEvent(new BusEvent("askCartAmount"));
        int count = productInfo.getProductQuantity();
        if ("0".equals(tag)) {//0 减，1 加
            // A decrease at quantity 1 is ignored; otherwise, for example, 3 with tag "0" becomes
            // 2 and 3 with tag "1" becomes 4.
            if (count == 1) return;
            count--;
        } else if ("1".equals(tag)) {
            count++;
        }
        productInfo.setProductQuantity(count);
        ((TextView) (showCountView)).setText(String.valueOf(count));
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    @Override
    public void showConfirmOrder(ConfirmOrderDto result) {
        // Opens the confirm screen with the presenter's result and the product IDs that are
        // checked at the time of the callback.
        ConfirmOrderActivity.startConfirmOrder(this, 0, orderParam.getProductSkuId(), result, getPresenter().getCheckedProIds(storeInfos, storeProducts));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is dropped and the shared list and map are emptied after the base class has
        // done its teardown.
        adapter = null;
        storeProducts.clear();
        storeInfos.clear();
        totalAmount = 0;
        checkedCount = 0;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread, so the cart reload triggered by another screen can update views
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventBus(BusEvent main) {
        if ("askShoppingCart".equals(main.getCode())) {
            getPresenter().getCartList(this);
        }
    }

    @Override
    public void onProductChecked(int groupPosition, int childPosition, boolean isChecked) {
        ShoppingCartStoreInfo storeInfo = storeInfos.get(groupPosition);
        List<ShoppingCartProductInfo> productInfos = storeProducts.get(storeInfo.getStoreId());
        // The store flag follows isChecked only when every product in the store has that state;
        // for example, with two products checked and a third just checked it becomes true, and any
        // mismatch makes it false.
        boolean allProductChecked = true;
        //判断组中所有product是否全选
        for (int i = 0; i < productInfos.size(); i++) {
            if (productInfos.get(i).isChoosed() != isChecked) {
                allProductChecked = false;
                break;
            }
        }
        if (allProductChecked) {
            storeInfo.setChoose(isChecked);
        } else {
            storeInfo.setChoose(false);
        }
        if (isAllStoresChecked()) allCheckBox.setChecked(true);
        else allCheckBox.setChecked(false);
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    public final void showEmptyCart() {
        llCart.setVisibility(View.GONE);
        emptyShopCart.setVisibility(View.VISIBLE);
    }

    public final void toggleSelectAll() {
        for (int i = 0; i < storeInfos.size(); i++) {
            ShoppingCartStoreInfo storeInfo = storeInfos.get(i);
            // Every store and product copies the select-all box's state as it is after the click.
            storeInfo.setChoose(allCheckBox.isChecked());
            List<ShoppingCartProductInfo> productInfos = storeProducts.get(storeInfo.getStoreId());
            for (int j = 0; j < productInfos.size(); j++) {
                ShoppingCartProductInfo productInfo = productInfos.get(j);
                productInfo.setChoosed(allCheckBox.isChecked());
            }
        }
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    public final boolean isAllStoresChecked() {
        // Gives true when there are no stores at all.
        boolean allStoresChecked = true;
        for (ShoppingCartStoreInfo storeInfo : storeInfos) {
            if (!storeInfo.isChoose()) {
                allStoresChecked = false;
                break;
            }
        }
        return allStoresChecked;
    }

    /**
     * 管理与完成切换
     */
    public final void toggleEditMode() {
        // Each store's editor flag is inverted, not set from editMode, so flags stay in step with
        // the mode only if they all agreed before.
        for (int i = 0; i < storeInfos.size(); i++) {
            ShoppingCartStoreInfo storeInfo = storeInfos.get(i);
            if (storeInfo.isEditor()) {
                storeInfo.setEditor(false);
            } else {
                storeInfo.setEditor(true);
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 店铺可能显示，店铺没有商品，需要重置商铺状态
     */
    public final void refreshStoreStates() {
        // Counts the products in all stores; store flags are reset to the select-all state on the
        // way.
        int pc = 0;
        for (int i = 0; i < storeInfos.size(); i++) {
            ShoppingCartStoreInfo storeInfo = storeInfos.get(i);
            storeInfo.setChoose(allCheckBox.isChecked());
            List<ShoppingCartProductInfo> productInfos = storeProducts.get(storeInfo.getStoreId());
            for (ShoppingCartProductInfo productInfo : productInfos) {
                pc++;
            }
        }
        //空态刷新
        if (0 == pc) {
            showEmptyCart();
        }
    }

    /**
     * 根据编辑状态更新底部布局
     */
    public final void updateManageMode() {
        // Edit mode shows the manage bar with the label 完成 and hides the order footer; normal mode
        // does the reverse.
        if (editMode) {
            orderInfo.setVisibility(View.GONE);
            rlyManage.setVisibility(View.VISIBLE);
            tvRightMenu.setText("完成");
        } else {
            orderInfo.setVisibility(View.VISIBLE);
            rlyManage.setVisibility(View.GONE);
            tvRightMenu.setText("管理");
        }
    }

    @Override
    public void onStoreDelete(int groupPosition) {
        ShoppingCartStoreInfo storeInfo = storeInfos.get(groupPosition);
        List<ShoppingCartProductInfo> productInfos = storeProducts.get(storeInfo.getStoreId());

        boolean isHaveChoose = false;

        // The whole store is scanned without stopping early; one chosen product is enough for the
        // delete dialog to open.
        for (int j = 0; j < productInfos.size(); j++) {
            ShoppingCartProductInfo productInfo = productInfos.get(j);
            if (productInfo.isChoosed()) {
                isHaveChoose = true;
            }
        }
        if (!isHaveChoose) {
            showToast("请选择商品");
            return;
        }

        MessageDialog messageDialog = new MessageDialog(ShoppingCartActivity.this);
        // The button labels are set against their setter names, so the deletion runs from
        // onCancel, the callback for the button labelled 确认.
        messageDialog.setConfirmText("取消");
        messageDialog.setCancelText("确认");
        messageDialog.setCancelableOnTouchOutside(true);
        messageDialog.setTitle("确定要删除选中的商品吗?");
        messageDialog.show();
        messageDialog.setListener(new MessageDialog.OnMessageListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                deleteStoreProducts(groupPosition);
            }
        });
    }
}
