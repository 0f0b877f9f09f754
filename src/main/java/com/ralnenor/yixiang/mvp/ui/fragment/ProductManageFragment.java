/*
 * Shows one store's products as a paged, pull-to-refresh list, with a side drawer of product
 * sorts, and forwards edit, delete and take-off actions. initView reads storeId from the
 * arguments, wires the adapters, and asks the presenter for the sorts and for page 1. The
 * presenter answers through showSorts, showStoreProducts, showStatus and showNotice. Refresh,
 * load-more and sort selection share pageCounter and selectedSortId: each request sends
 * pageCounter.currentPage, and showProductList advances it after every response. Events for a
 * published or updated product reload both the list and the sorts.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.ProductManageAdapter;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.model.StoreProductSort;
import com.ralnenor.yixiang.mvp.presenter.ProductManagePresenter;
import com.ralnenor.yixiang.mvp.ui.activity.EditProductActivity;
import com.ralnenor.yixiang.ui.temp.GlmItemHeaderDecoration;
import com.ralnenor.yixiang.ui.temp.SortAdapter;

import app.media.OssConfig;
import app.presenter.view.StoreProductView;
import app.product.ItemMoveListener;

import java.util.ArrayList;
import java.util.List;

import app.event.BusEvent;
import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Names ProductManagePresenter as this fragment's presenter, and the fragment itself is the
 * StoreProductView it reports back to.
 */
@CreatePresenter(ProductManagePresenter.class)
public class ProductManageFragment extends AbstractFragment<StoreProductView, ProductManagePresenter> implements StoreProductView {


    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_sort)
    public RecyclerView rvSort;

    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    /**
     * Its load-more module is switched off while a refresh is pending and switched on again when
     * showProductList handles a response.
     */
    public ProductManageAdapter productAdapter;
    /**
     * Null until the first showSorts call, and replaced by a new instance on each later call.
     */
    public SortAdapter sortAdapter;
    public PageCounter pageCounter = new PageCounter(); // 页码管理

    public LinearLayoutManager sortLayoutManager;
    public String storeId;

    /**
     * Holds only the most recent page received; pages appended by load-more live in
     * productAdapter's data, not here.
     */
    public List<StoreProductDto> products;
    /**
     * Drawer position picked last; selectSort passes it to GlmItemHeaderDecoration as the current
     * tag.
     */
    public int selectedSortIndex;
    /**
     * Set when a sort is picked and emptied by refreshProductList, so load-more keeps requesting
     * the same listing that is on screen.
     */
    private String selectedSortId = "";

    /**
     * Stores storeId under the "storeId" key, which initView reads back, so the fragment should be
     * created only through this method.
     */
    public static ProductManageFragment newInstance(String storeId) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        ProductManageFragment fragment = new ProductManageFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Removes the row at position straight from the adapter's data without reloading. When that
     * empties the list, the list is cleared and the tap-to-reload view is shown; otherwise the
     * whole list is redrawn.
     */
    @Override
    public void showStatus(String status, int position) {
        productAdapter.getData().remove(position);
        if (productAdapter.getData().size() == 0) {
            productAdapter.setList(null);
            productAdapter.setEmptyView(createEmptyView());
        } else {
            productAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Ignores both arguments and reloads from page 1.
     */
    @Override
    public void showNotice(String response,int position) {
        refreshProductList();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_manage;
    }

    @Override
    public void initStatusBar() {

    }

    /**
     * Returning true opts this fragment into onEventBus delivery.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {

        // getArguments is non-null only when the fragment was made by newInstance; otherwise this
        // line throws.
        storeId = getArguments().getString("storeId");

        sortLayoutManager = new LinearLayoutManager(getContext());

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshProductList();
            }
        });

        rvSort.setLayoutManager(sortLayoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rvSort.addItemDecoration(divider);

        // The adapter must exist before initLoadMore, which configures its load-more module.
        productAdapter = new ProductManageAdapter();
        initLoadMore();
        // Only the ids registered here reach onItemChildClick below.
        productAdapter.addChildClickViewIds(R.id.tv_edit, R.id.tv_delete, R.id.tv_takeoff);
        productAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:

                        // Passing the row's StoreProductDto as an extra compiles only because that
                        // type is Serializable or Parcelable.
                        startActivity(new Intent(getContext(), EditProductActivity.class).
                                putExtra("storeId", storeId).
                                putExtra("productInfo", productAdapter.getItem(position)));
                        break;
                    case R.id.tv_delete:
                        // The row position travels with the request so that showStatus can later
                        // remove that same row.
                        getPresenter().deleteProduct(ProductManageFragment.this,productAdapter.getItem(position).getProductId(),position);

                        break;
                    case R.id.tv_takeoff:
                        getPresenter().takeOffProduct(ProductManageFragment.this,productAdapter.getItem(position).getProductId(),position);

                        break;
                    default:
                        break;
                }
            }
        });


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(mLayoutManager);
        rvList.setAdapter(productAdapter);


        // Sorts and page 1 are requested together; rvSort has no adapter until showSorts arrives.
        getPresenter().getProductSort(this, storeId);
        refreshProductList();
    }

    /**
     * The empty view reloads page 1 when tapped, so an empty store can be retried without swiping.
     */
    public final View createEmptyView() {

        View noDataView = getLayoutInflater().inflate(R.layout.include_list_empty, rvList, false);
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshProductList();
            }
        });
        return noDataView;
    }

    public final void initLoadMore() {

        productAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the page already advanced by the previous showProductList, with the sort id
                // of the list currently shown and "-1" as a refresh.
                getPresenter().getProductList(ProductManageFragment.this, String.valueOf(pageCounter.currentPage), storeId, selectedSortId, "-1");
            }
        }); // 上拉加载
        productAdapter.getLoadMoreModule().setAutoLoadMore(true); // 自动加载
        productAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);  // 如果不够一页时是否开启上拉加载
    }

    /**
     * Finds the child by its offset from the first visible row, then scrolls so that child's top
     * lands at the middle of rvSort. Example: pos 7 with first visible 4 takes child 3; a top of
     * 900 in a 1200-high list scrolls by 900 - 600 = 300. If pos is off screen, getChildAt returns
     * null and nothing scrolls.
     */
    public final void scrollSortTo(int pos) {
        View view = rvSort.getChildAt(pos - sortLayoutManager.findFirstVisibleItemPosition());
        if (view != null) {
            int top = view.getTop() - (rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, top);
        }
    }


    /**
     * Ignores msg and only stops the refresh spinner, so a failed request still ends the
     * pull-to-refresh animation.
     */
    @Override
    public void showToast(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 上下拉刷新，重新获取首页数据
     */
    public final void refreshProductList() {

        // Load-more stays off until the page-1 response is handled, so no next-page request can
        // start from the old page number.
        productAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        // Every refresh drops any sort picked in the drawer and requests with an empty sort id;
        // load-more pages then follow the same empty id.
        selectedSortId = "";
        getPresenter().getProductList(this, String.valueOf(pageCounter.currentPage), storeId, "", "-1");
    }

    /**
     * Stops the spinner for both refresh and load-more responses before handing the page to
     * showProductList.
     */
    @Override
    public void showStoreProducts(List<StoreProductDto> products) {
        this.mSwipeRefreshLayout.setRefreshing(false);
        this.products = products;
        showProductList(products);
    }


    // inner class
    public class PageCounter {
        public int currentPage = 1;

        public boolean isFirstPage() {
            return currentPage == 1;
        }

        public void nextPage() {
            currentPage++;
        }

        public void resetPage() {
            currentPage = 1;
        }
    }

    /**
     * Callers must set selectedSortIndex to pos first, because the header tag is read from the
     * field and not from pos.
     */
    public final void selectSort(int pos) {
        Log.d("p-------->",String.valueOf(pos));
        sortAdapter.setSelectedPosition(pos);
        GlmItemHeaderDecoration.setCurrentTag(String.valueOf(selectedSortIndex));
        scrollSortTo(pos);
    }

    /**
     * Page 1 replaces the list, and later pages append to it. Example with a page size of 10: page
     * 1 returning 7 rows sets them and ends load-more. Page 1 returning 0 rows shows the empty
     * view. A later page returning 0 rows ends load-more and shows the empty view only if no rows
     * remain. A null list counts as 0.
     */
    public final void showProductList(List list) {
        productAdapter.getLoadMoreModule().setEnableLoadMore(true);

        int count = list == null ? 0 : list.size();
        if (pageCounter.isFirstPage()) {
            if (count > 0) {
                productAdapter.setList(list);
                // A short first page means there is nothing more to fetch, so load-more is ended
                // immediately.
                if (count < OssConfig.pageSize) {
                    productAdapter.getLoadMoreModule().loadMoreEnd();
                }

            } else {
                productAdapter.setList(null);
                productAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (count > 0) {
                productAdapter.addData(list);
                productAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (productAdapter.getData().size() == 0) {
                    productAdapter.setList(null);
                    productAdapter.setEmptyView(createEmptyView());
                }
                productAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // Runs after every response, including empty ones, so the next load-more always asks for
        // the page after the one just handled.
        pageCounter.nextPage();
    }


    @Override
    public void hideLoading3() {

    }


    /**
     * Toggles the sort drawer from the left edge.
     */
    @OnClick({R.id.iv_sort})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_sort:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
        }
    }

    /**
     * Both tags trigger the same work, because a new or edited product can change both the product
     * list and the sort list.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {

        if ("publishProductSuccess".equals(event.getTag())) {
            refreshProductList();
            getPresenter().getProductSort(this, storeId);
        }

        if ("updateProductSuccess".equals(event.getTag())) {

            refreshProductList();
            getPresenter().getProductSort(this, storeId);

        }


    }

    /**
     * Rebuilds the drawer adapter from the sort names. The pick listener treats fromPosition as
     * the chosen index and ignores toPosition, and reads the sort id from the sorts list captured
     * here. Drawer positions therefore match this list's order.
     */
    @Override
    public void showSorts(List<StoreProductSort> sorts) {
        this.mSwipeRefreshLayout.setRefreshing(false);
        List<String> sortNames = new ArrayList<>();
        for (int i = 0; i < sorts.size(); i++) {
            sortNames.add(sorts.get(i).getSortName());
        }

        sortAdapter = new SortAdapter(getContext(), sortNames, new ItemMoveListener() {
            @Override
            public void onItemMoved(int toPosition, int fromPosition) {
                selectedSortIndex = fromPosition;

                selectSort(fromPosition);

                // Picking from an open drawer closes it; the else branch opens it.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }

                // Resetting to page 1 makes showProductList replace the list with the chosen
                // sort's rows instead of appending them.
                pageCounter.resetPage();
                selectedSortId = sorts.get(fromPosition).getId();
                getPresenter().getProductList(ProductManageFragment.this, String.valueOf(pageCounter.currentPage), storeId, selectedSortId, "-1");
            }
        });
        rvSort.setAdapter(sortAdapter);
    }
}
