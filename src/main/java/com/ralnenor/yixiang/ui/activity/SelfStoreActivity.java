/*
 * Lists self-run stores from store/selectList, with pull-to-refresh and automatic load-more.
 * PageCounter holds the page to fetch next. refreshStores resets it to 1 and turns off load-more,
 * and loadStores sends that page. applyStores then replaces or appends the rows, updates the
 * load-more state and advances the counter. An empty result shows an empty view that refreshes
 * again when tapped, and tapping a store opens its detail screen.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreListAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.StoreMainDto;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.learn.common.base.BaseActivity;

/**
 * 自营店
 */
public class SelfStoreActivity extends BaseActivity {
    @BindView(R.id.rv_merchant_list)
    RecyclerView rvMerchantList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private StoreListAdapter storeAdapter;
    /**
     * pageNo is the page to request next, not the last one loaded.
     */
    private PageCounter pageCounter = new PageCounter();

    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.layout_common_empty_view, rvMerchantList, false);
        // Tapping the empty view starts over from page 1.
        view.setOnClickListener(v -> {
            refreshStores();
        });

        return view;
    }

    private void loadStores() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageCounter.pageNo));
        // applyStores also compares the result size with pageSize to decide whether more pages
        // remain.
        params.put("pageSize", OssConfig.pageSize + "");
        params.put("storeType", "2");
        params.put("type", "0");
        NetworkManager.getInstance().requestWithParams(this, "store/selectList", params, new BaseResultCallback<BaseBean<BaseListBean<StoreMainDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<StoreMainDto>> baseListBeanBaseBean) {
                mSwipeRefreshLayout.setRefreshing(false);
                applyStores(baseListBeanBaseBean.getResult().getRecords());
            }

            @Override
            public void onFail(int code, String msg) {
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed first page only stops the spinner. A failed later page reports a
                // load-more failure, and because the counter advances only on success, a retry
                // asks for the same page.
                if (!pageCounter.isFirstPage()) {
                    storeAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void setupLoadMore() {
        storeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadStores();
            }
        });
        storeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire while the loaded rows do not fill the screen.
        storeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refreshStores() {
        // Turned off during a refresh so a scroll cannot ask for the next page while page 1
        // reloads. applyStores turns it back on.
        storeAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        loadStores();
    }

    private void applyStores(List<StoreMainDto> result) {
        storeAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // A null records list counts as empty. With pageSize 10, a first page of 7 rows sets the
        // list and ends load-more, while 10 rows leave it open so the next scroll fetches page 2.
        int size = result == null ? 0 : result.size();
        if (pageCounter.isFirstPage()) {
            if (size > 0) {
                storeAdapter.setList(result);
                if (size < OssConfig.pageSize) {
                    storeAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                storeAdapter.setList(null);
                storeAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                storeAdapter.addData(result);
                storeAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page ends load-more. The empty view appears only if no rows were
                // loaded at all.
                if (storeAdapter.getData().size() == 0) {
                    storeAdapter.setList(null);
                    storeAdapter.setEmptyView(createEmptyView());
                }
                storeAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // Advances after every successful response, even an empty or short one.
        pageCounter.nextPage();
    }

    @Override
    public void initView() {
        setTitle2("自营店");

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshStores();
            }
        });

        rvMerchantList.setLayoutManager(new LinearLayoutManager(this));

        storeAdapter = new StoreListAdapter();
        // Marks these item children as sources for the adapter's child-click callback.
        storeAdapter.addChildClickViewIds(R.id.ll_address, R.id.ll_consult_remotely, R.id.ll_goto_map);

        setupLoadMore();
        rvMerchantList.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped item supplies both the store id and the store name passed to the
                // detail screen.
                StoreDetailActivity.start(SelfStoreActivity.this, storeAdapter.getItem(position).getStoreId(), storeAdapter.getItem(position).getStoreName());
            }
        });
        // The first load goes through refreshStores so paging starts at page 1 with load-more off.
        refreshStores();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_list_layout;
    }

    private class PageCounter {
        private int pageNo = 1;

        boolean isFirstPage() {
            return pageNo == 1;
        }

        void nextPage() {
            pageNo++;
        }

        void resetPage() {
            pageNo = 1;
        }
    }
}
