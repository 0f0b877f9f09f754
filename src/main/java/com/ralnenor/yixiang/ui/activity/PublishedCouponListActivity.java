/*
 * Shows a paged list of the coupons published for one store, loaded from
 * "storeCoupon/selectMyPublishCoupon". The screen setup reads the store id, wires
 * swipe-to-refresh, item expansion and load-more, then calls refreshList for page one. refreshList
 * resets the shared PageCounter and calls fetchCoupons, as does each load-more. A successful
 * response goes to onPageLoaded, which either replaces the list (first page) or appends to it
 * (later pages) and then advances the counter. So pageNo always names the next page to request.
 */
package com.ralnenor.yixiang.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.PublishedCouponAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.MyPublishStoreCouponDto;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * 优惠券列表
 */
public class PublishedCouponListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the page number sent with every request. A failed request leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    public PageCounter pageCounter = new PageCounter();// 页码

    /**
     * Read once from the launching intent and sent unchanged with every page request.
     */
    public String storeId;

    /**
     * The request sends the current pageNo, so callers must set the counter (reset or already
     * advanced) before calling. Both callbacks stop the refresh spinner, whether the call came
     * from a pull or a load-more.
     */
    public final void fetchCoupons() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(OssConfig.pageSize));
        params.put("pageNo", String.valueOf(pageCounter.pageNo));
        params.put("storeId", storeId);
        NetworkManager.getInstance().post(this, "storeCoupon/selectMyPublishCoupon", params, new BaseResultCallback<BaseBean<BaseListBean<MyPublishStoreCouponDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<MyPublishStoreCouponDto>> data) {
                mSwipeRefreshLayout.setRefreshing(false);
                onPageLoaded(data.getResult().getRecords());
            }

            @Override
            public void onFail(int code, String errMsg) {
                mSwipeRefreshLayout.setRefreshing(false);
                // Load-more is switched back on before it is marked failed, so the failed state
                // shows on the footer even if a refresh had disabled it.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    public PublishedCouponAdapter adapter;

    /**
     * The view is inflated against rvList with attachToRoot false, so it gets the list's layout
     * params but is added by the adapter. Tapping it restarts from page one.
     */
    public final View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, rvList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();// 重新加载
            }
        });
        return emptyView;
    }

    /**
     * Called once at setup, after the adapter exists and before the first refresh. Scrolling near
     * the end then fetches the next page using the already advanced pageNo.
     */
    public final void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                fetchCoupons();
            }
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page too short to fill the screen does not trigger an extra load by itself.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Load-more is disabled first so a scroll cannot request a later page while page one is being
     * refetched. onPageLoaded or the failure path turns it back on.
     */
    public final void refreshList() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.reset();
        fetchCoupons();
    }

    public final void onPageLoaded(List<MyPublishStoreCouponDto> itemList) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // A null record list counts as empty.
        int size = itemList != null ? itemList.size() : 0;
        if (pageCounter.isFirstPage()) {
            if (size > 0) {
                adapter.setList(itemList);
                // With a page size of 10, a first page of 4 records means nothing follows, so the
                // footer is set to its end state at once.
                if (size < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // Clearing the data before setting the empty view lets the adapter show the
                // placeholder.
                adapter.setList(null);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                adapter.addData(itemList);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page only shows the placeholder if nothing was loaded earlier;
                // otherwise the existing items stay and the footer just ends.
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Runs after every successful response, including empty ones. After page 1 loads, pageNo
        // becomes 2 for the next load-more.
        pageCounter.nextPage();
    }

    /**
     * Page numbers start at 1, and isFirstPage decides whether a response replaces or appends to
     * the list.
     */
    public class PageCounter {
        public int pageNo = 1;

        public boolean isFirstPage() {
            return pageNo == 1;
        }

        public void nextPage() {
            pageNo++;
        }

        public void reset() {
            pageNo = 1;
        }
    }

    @Override
    public void initView() {
        setTitle2("我的优惠券");

        storeId = getIntent().getStringExtra("storeId");

        // Sets the spinner colour of the pull-to-refresh indicator.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PublishedCouponAdapter();
        // Only taps on the ll_more view inside a row reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.ll_more);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The outer adapter field is used because the listener parameter shadows it. Each
                // tap flips the item's isShow state through setExpandedItem.
                MyPublishStoreCouponDto dto = PublishedCouponListActivity.this.adapter.getItem(position);
                if (dto.isShow()){
                    PublishedCouponListActivity.this.adapter.setExpandedItem(false,position);
                }else{
                    PublishedCouponListActivity.this.adapter.setExpandedItem(true,position);
                }
            }
        });
        rvList.setAdapter(adapter);
        setupLoadMore();
        // Setup order matters: the adapter and load-more listener must exist before the first
        // refresh touches the load-more module.
        refreshList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_published_coupon_list;
    }
}
