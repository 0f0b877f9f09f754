/*
 * Searches stores by code or name and lists the matches; tapping a row opens that store's detail
 * screen. A tap on the search button checks the trimmed keyword, and startSearch then turns
 * load-more off and resets the page. requestSearch posts the keyword with the page size and
 * current page number, and applySearchResults either replaces or appends the rows before advancing
 * the page. The PageState in paging is the only state shared between request and response, so a
 * new search has to go through startSearch to restart at page 1.
 */
package com.ralnenor.yixiang.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.SearchResultAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.StoreMainDto;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import module.learn.common.base.BaseActivity;

/**
 * @Description: 搜索
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.v_pro)
    public View vPro;

    /**
     * Created in initView; every other method assumes it already exists.
     */
    public SearchResultAdapter searchAdapter;

    public PageState paging = new PageState();

    /**
     * Inflated against rvList without attaching, so it gets RecyclerView layout params; a fresh
     * view is made for each empty result.
     */
    public final View createEmptyView() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view,
                rvList, false);

        // Registering a listener makes the view clickable, so taps on the empty placeholder are
        // consumed.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore click events
            }
        });

        return emptyView;
    }

    public final void setupLoadMore() {
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // No further pages are requested here.
        });
        // With auto load-more on, the adapter calls the listener when the list is scrolled to its
        // end while load-more is enabled.
        searchAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    public final void startSearch(String keyword) {
        // Load-more stays off until the response arrives, so the old list's end cannot trigger it
        // while the new search is pending. Resetting the page makes the response count as the
        // first page.
        searchAdapter.getLoadMoreModule().setEnableLoadMore(false);
        paging.resetPage();
        requestSearch(keyword);
    }

    public final void requestSearch(String keyword) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("key", keyword);
        params.put("pageSize", OssConfig.pageSize + "");
        params.put("pageNo", paging.pageNo + "");

        NetworkManager.getInstance().request(this,
                "store/searchStoreByCodeOrName", params, new BaseResultCallback<BaseBean<BaseListBean<StoreMainDto>>>() {
                    @Override
                    public void onFail(int errCode, String msg) {
                        // On failure only the loading indicator goes away; the list, the load-more
                        // state and the page number stay as they were.
                        hideLoading();
                    }

                    @Override
                    public void success(BaseBean<BaseListBean<StoreMainDto>> bean) {
                        hideLoading();
                        applySearchResults(bean.getResult().getRecords());
                    }
                });
    }

    public final void applySearchResults(List<StoreMainDto> list) {
        searchAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // A null record list counts as empty.
        int size = list == null ? 0 : list.size();

        if (paging.isFirstPage()) {
            if (size > 0) {
                searchAdapter.setList(list);

                // A short first page means there is nothing more to load: with a page size of 10
                // and 7 records, load-more is ended at once.
                if (size < OssConfig.pageSize) {
                    searchAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                searchAdapter.setList(null);
                searchAdapter.setEmptyView(createEmptyView());
            }
        } else {
            if (size > 0) {
                searchAdapter.addData(list);
                searchAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page ends load-more, and the empty view appears only if no rows
                // were loaded before it.
                if (searchAdapter.getData().size() == 0) {
                    searchAdapter.setList(null);
                    searchAdapter.setEmptyView(createEmptyView());
                }
                searchAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // The page advances after every applied response, empty or not, so after the first page
        // pageNo is 2.
        paging.nextPage();
    }

    @Override
    public void initView() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(R.color.color_20BAAB);
        statusBar.statusBarDarkFont(false);
        statusBar.init();
        int statusBarH = ImmersionBar.getStatusBarHeight(this);
        // vPro takes the full width and the height returned by ImmersionBar.getStatusBarHeight(this).
        vPro.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarH));
        searchAdapter = new SearchResultAdapter();
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // The clicked position indexes the adapter's data; that store's id and name are
                // passed to the detail screen.
                StoreDetailActivity.start(SearchActivity.this, searchAdapter.getItem(i).getStoreId(), searchAdapter.getItem(i).getStoreName());
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        setupLoadMore();
        rvList.setAdapter(searchAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_activity;
    }

    @OnClick({R.id.tv_serach})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_serach:
                // Trimming makes a whitespace-only keyword count as empty, so it gets the prompt
                // instead of a search.
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入搜索内容");
                    return;
                }
                startSearch(keyword);
                break;

        }
    }

    /**
     * Page numbers are 1-based; isFirstPage is what applySearchResults uses to choose between
     * replacing and appending rows.
     */
    public class PageState {
        public int pageNo = 1;

        public boolean isFirstPage() {
            return pageNo == 1;
        }

        public void nextPage() {
            pageNo++;
        }

        public void resetPage() {
            pageNo = 1;
        }
    }
}
