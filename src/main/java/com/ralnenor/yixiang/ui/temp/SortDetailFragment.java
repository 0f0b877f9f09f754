/*
 * Shows a category's products, taken from the "right" fragment argument, in a RecyclerView wrapped
 * in a FlexibleLayout that switches between empty, normal and network-error views. onCreateView
 * builds the adapter, the click handlers and the header decoration around one shared products
 * list, then calls loadProducts to fill it. Tapping an item passes its product id to the detail
 * screen, while the adapter's item-click callback adds one unit to the shopping cart over the
 * network. A scroll listener finishes a pending jump by aligning the item at scrollPosition with
 * the top.
 */
package com.ralnenor.yixiang.ui.temp;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ShoppingCartDo;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;

import app.util.JsonUtils;
import app.net.http.BaseResultCallback;
import app.product.ItemMoveListener;
import app.product.Product;
import app.product.SelectionListener;
import app.event.BusEvent;
import net.rentarex.NetworkManager;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;
import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :分类详情的Fragment
 */
public class SortDetailFragment extends Fragment implements SelectionListener {

    public RecyclerView recyclerView;
    public ClassifyDetailAdapter adapter;
    /**
     * Shared with the adapter, the decoration, the span lookup and the click handlers;
     * loadProducts fills it in place so they all keep seeing the same list.
     */
    public List<Product> products = new ArrayList<>();
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public FlexibleLayout stateLayout;
    public LoadingDialog loadingDialog;
    /**
     * SelectionListener 的事件回调
     */
    public SelectionListener callback;
    public LlmItemHeaderDecoration headerDecoration;


    @Override
    public void onSelectionChanged(int firstVisibleItem, boolean isScrolling) {
        // Forwards to callback, which must be assigned before any selection change arrives.
        callback.onSelectionChanged(firstVisibleItem, isScrolling);
    }

    /**
     * Requires onCreateView to have built adapter and headerDecoration, and the fragment to have
     * arguments.
     */
    public final void loadProducts() {
        ArrayList<Product> product = (ArrayList<Product>) getArguments().getSerializable("right");
        // A missing or empty argument shows the empty view and leaves the current products
        // untouched.
        if (product == null || product.size() == 0) {
            setViewState(0);
            return;
        }
        // Replaces the list contents, so a second call does not add the same products again.
        products.clear();
        products.addAll(product);
        adapter.notifyDataSetChanged();
        headerDecoration.setData(products);
        setViewState(1);
    }

    /**
     * 0 shows the empty view, 1 the content and 2 the network-error view; any other value changes
     * nothing.
     */
    public void setViewState(int state) {
        switch (state) {
            case 0:
                stateLayout.showState(FlexibleLayout.State.Empty);
                break;
            case 1:
                stateLayout.showState(FlexibleLayout.State.Normal);
                break;
            case 2:
                stateLayout.showState(FlexibleLayout.State.NetWorkError);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sort_right_fragment, container, false);
        loadingDialog = new LoadingDialog(getContext());
        // The state layout wraps the inflated root as its content, and this wrapper, not the root,
        // is what onCreateView returns.
        stateLayout = new FlexibleLayout(getActivity()) {
            @Override
            public ViewGroup getContentLayout() {
                return (ViewGroup) rootView;
            }
        };
        recyclerView = rootView.findViewById(R.id.recyclerView);

        recyclerView.addOnScrollListener(new ScrollListener());
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        linearLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In the three-column grid a title spans the whole row and each product takes one
                // column, so the sequence title, p, p, p fills two rows.
                return products.get(position).isTitle() ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ClassifyDetailAdapter(getActivity(), products, new ItemMoveListener() {
            @Override
            public void onItemMoved(int toPosition, int fromPosition) {
                // The second argument is used as the index into products, and that product's id is
                // passed to ProductDetailActivity.startProductDetail.
                ProductDetailActivity.startProductDetail(getContext(),products.get(fromPosition).getProductId());
            }
        });
        adapter.setItemClickListener(new ClassifyDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Product product, int i) {
                ShoppingCartDo shopCartUploadProductBean = new ShoppingCartDo();
                shopCartUploadProductBean.setProductId(product.getProductId());
                //添加购物车时为1
                shopCartUploadProductBean.setProductQuantity(1);
                // Returns before any request is sent if no dialog exists.
                if (loadingDialog == null) {
                    return;
                }
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage("加载中...");
                loadingDialog.show();
                NetworkManager networkManager = NetworkManager.getInstance();
                networkManager.postJson(SortDetailFragment.this, "shoppingCart/add", JsonUtils.getGson().toJson(shopCartUploadProductBean),
                        new BaseResultCallback<BaseBean<String>>() {

                            @Override
                            public void success(BaseBean<String> msgBean) {
                                if (loadingDialog == null) {
                                    return;
                                }
                                loadingDialog.dismiss();
                                // On success the server's message is shown and an askUserInfo
                                // event is posted on the event bus.
                                ToastUtils.showToast(getContext(), msgBean.getMessage());
                                EventBusHelper.postEvent(new BusEvent<String>("askUserInfo"));
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                if (loadingDialog == null) {
                                    return;
                                }
                                // On failure the dialog is only dismissed; no message is shown.
                                loadingDialog.dismiss();
                            }

                        });
            }
        });
        recyclerView.setAdapter(adapter);
        headerDecoration = new LlmItemHeaderDecoration(getActivity(), products);
        recyclerView.addItemDecoration(headerDecoration);
        // Passes the value callback holds now, so callback must be set before the view is created
        // for the decoration to receive it.
        headerDecoration.setSelectionListener(callback);
        // Runs last because loadProducts uses the adapter and headerDecoration built above.
        loadProducts();
        return stateLayout;
    }

    /**
     * When true, it asks the scroll listener for one alignment step toward scrollPosition;
     * whichever callback sees it first clears it, so the adjustment is made only once.
     */
    public boolean scrollPending = false;
    public int scrollPosition = 0;

    public class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //停止状态的回调
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                //跳转到指定位置
                int n = scrollPosition - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                // A target above the first visible item or beyond the attached children cannot be
                // measured, so the jump stops here.
                if (n < 0 || n >= SortDetailFragment.this.recyclerView.getChildCount()) {
                    return;
                }
                // The child's top offset is the distance to scroll to line the item up with the
                // top; for example, a top of 240 scrolls down by 240 pixels.
                int top = SortDetailFragment.this.recyclerView.getChildAt(n).getTop();
                Log.d("top--->", String.valueOf(top));
                SortDetailFragment.this.recyclerView.smoothScrollBy(0, top);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // During scrolling, the same alignment is applied with scrollBy, which moves at once
            // instead of animating.
            if (scrollPending) {
                scrollPending = false;
                int n = scrollPosition - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (n < 0 || n >= SortDetailFragment.this.recyclerView.getChildCount()) {
                    return;
                }
                int top = SortDetailFragment.this.recyclerView.getChildAt(n).getTop();
                SortDetailFragment.this.recyclerView.scrollBy(0, top);
            }
        }
    }



}
