/*
 * Shows a store's products in a RecyclerView, grouped under title rows. initView reads the storeId
 * extra, then builds the layout managers, the adapter and a header decoration, which all share the
 * products list, and then fetches the products. When they arrive they are appended to that list,
 * and both the adapter and the decoration are refreshed. A FlexibleLayout switches the screen
 * between normal, empty and network-error states, and the error state is shown when the product
 * request fails.
 */
package com.ralnenor.yixiang.ui.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreProductSort;
import com.ralnenor.yixiang.ui.temp.ClassifyDetailAdapter;
import com.ralnenor.yixiang.ui.temp.FlexibleLayout;
import com.ralnenor.yixiang.ui.temp.LlmItemHeaderDecoration;

import app.net.http.BaseResultCallback;
import app.product.Product;
import app.product.SelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.rentarex.NetworkManager;
import module.learn.common.base.BaseActivity;

public class SelectProductActivity extends BaseActivity implements SelectionListener {

    @BindView(2131231571)
    RecyclerView mRv;
    private FlexibleLayout flexibleLayout;
    /**
     * One list instance is shared by the adapter, the span lookup and the header decoration, so it
     * is changed in place and never reassigned.
     */
    private List<Product> products = new ArrayList<>();
    private SelectionListener listener;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private ClassifyDetailAdapter classifyAdapter;
    /**
     * ProductScrollListener reads scrollPending and targetPosition. While the flag is true, the
     * next scroll event lines up the child at targetPosition with the list top and then clears the
     * flag.
     */
    private boolean scrollPending = false;
    private int targetPosition = 0;
    private LlmItemHeaderDecoration headerDecoration;

    private String storeId;

    @Override
    public void onSelectionChanged(int size, boolean isFullSelection) {
        // Forwards to listener. initView also hands the value listener holds at that moment to the
        // header decoration.
        listener.onSelectionChanged(size, isFullSelection);
    }

    private void loadProducts() {
        Map<String, String> params = new HashMap<>();
        // storeId comes from the intent and is null if the extra is absent. productStatus is
        // always sent as "0".
        params.put("storeId", storeId);
        params.put("productStatus", "0");

        NetworkManager.getInstance().requestWithParams(this, "storeProduct/getStoreProductWithTitle", params,
                new BaseResultCallback<BaseBean<ArrayList<Product>>>() {
                    @Override
                    public void success(BaseBean<ArrayList<Product>> productArrayListBaseBean) {
                        ArrayList<Product> result = productArrayListBaseBean.getResult();
                        // Appends rather than replaces, so a second loadProducts call would add
                        // the rows again. The decoration gets the same list after the adapter has
                        // been notified.
                        products.addAll(result);
                        classifyAdapter.notifyDataSetChanged();
                        headerDecoration.setData(products);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // 2 selects the network-error state in showState.
                        showState(2);
                    }
                });

    }

    private void loadProductSorts() {

        // Both callbacks are empty, so the response does not change the screen.
        NetworkManager.getInstance().request(this, "storeProductSort/getProductSortByStoreId", new BaseResultCallback<BaseBean<List<StoreProductSort>>>() {
            @Override
            public void success(BaseBean<List<StoreProductSort>> stringBaseBean) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    // Moves the pending target item to the top of the list once it is laid out
    class ProductScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                // n is the target's index among the attached children. With first visible item 10
                // and targetPosition 13, n is 3, and that child's top offset is the distance to
                // scroll so it ends at the top.
                int n = targetPosition - gridLayoutManager.findFirstVisibleItemPosition();

                Log.d("n---->", String.valueOf(n));
                // Skips the adjustment when the target is above the first visible item or past the
                // attached children. The flag has already been cleared in that case too.
                if (n >= 0 && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    Log.d("top--->", String.valueOf(top));
                    mRv.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Same alignment as in the idle case, but applied at once with scrollBy. Whichever
            // callback runs first uses up the flag.
            if (scrollPending) {
                scrollPending = false;
                int n = targetPosition - gridLayoutManager.findFirstVisibleItemPosition();
                if (n >= 0 && n < mRv.getChildCount()) {
                    int top = mRv.getChildAt(n).getTop();
                    mRv.scrollBy(0, top);
                }
            }
        }
    }

    public void showState(int state) {
        // Any value other than 0, 1 or 2 leaves the state unchanged.
        switch (state) {
            case 0://空白
                flexibleLayout.setState(FlexibleLayout.State.Empty);
                break;
            case 1://正常
                flexibleLayout.setState(FlexibleLayout.State.Normal);
                break;
            case 2://错误
                flexibleLayout.setState(FlexibleLayout.State.NetWorkError);
                break;
        }
    }

    @Override
    public void initView() {
        storeId = getIntent().getStringExtra("storeId");
        flexibleLayout = new FlexibleLayout(this) {
            @Override
            public ViewGroup getParentView() {
                return (ViewGroup) getParent();
            }
        };
        mRv.addOnScrollListener(new ProductScrollListener());
        // The normal state is set before any data arrives. Only a failed product request changes
        // it in this file.
        showState(1);
        gridLayoutManager = new GridLayoutManager(this, 3);
        linearLayoutManager = new LinearLayoutManager(this);
        // A title row spans all 3 columns and every other product takes one, so three products
        // fill each row under a title.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return products.get(position).isTitle() ? 3 : 1;
            }
        });
        // The linear manager is the one attached to the list. gridLayoutManager is read only by
        // ProductScrollListener.
        mRv.setLayoutManager(linearLayoutManager);

        // The click callback turns the clicked view id into a label: content gives "content", root
        // gives "title", and any other id gives an empty label. It then shows a Snackbar with that
        // label and the name of the product at position.
        classifyAdapter = new ClassifyDetailAdapter(this, products, (resId, position) -> {
            String type = "";
            switch (resId) {
                case com.ralnenor.yixiang.R.id.content:
                    type = "content";
                    break;
                case com.umeng.R.id.root:
                    type = "title";
                    break;
            }
            Snackbar snackbar = Snackbar.make(mRv, "当前点击的是" + type + ":" + products.get(position).getProductName(), Snackbar.LENGTH_SHORT);

            View view = snackbar.getView();
            view.setBackgroundColor(Color.BLUE);
            // Reaches into the Snackbar's own text view by its material id to set white 25sp text
            // on the blue background.
            TextView tv = view.findViewById(com.google.android.material.R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(25);
            snackbar.show();
        });

        mRv.setAdapter(classifyAdapter);

        headerDecoration = new LlmItemHeaderDecoration(this, products);
        mRv.addItemDecoration(headerDecoration);
        headerDecoration.setSelectionListener(listener);

        // Sent only after the adapter and the decoration exist, because the success callback
        // updates both.
        loadProducts();

        loadProductSorts();
    }

    @Override
    public int getLayoutId() {
        return com.ralnenor.yixiang.R.layout.activity_product_list_layout;
    }
}
