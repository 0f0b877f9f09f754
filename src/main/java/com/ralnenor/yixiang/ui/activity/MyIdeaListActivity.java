/*
 * Shows idea records fetched page by page from the idea/ideasByUid endpoint, with pull-to-refresh
 * and load-more at the end of the list. loadFirstPage resets the shared page counter and calls
 * requestIdeas, which fetches the page the counter points at. On success, applyPage fills or
 * extends the adapter and advances the counter. Load-more calls requestIdeas directly, so it asks
 * for the page after the last one applied.
 */
package com.ralnenor.yixiang.ui.activity;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.MyIdeaAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.MyIdeaDto;
import com.ralnenor.yixiang.widget.GroupDecoration;

import net.rentarex.NetworkManager;
import app.net.http.BaseResultCallback;
import app.media.OssConfig;

import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

public class MyIdeaListActivity extends BaseActivity {
    public MyIdeaAdapter adapter;
    public PageCounter pageCounter = new PageCounter();
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_idea_list;
    }

    public final void requestIdeas() {
        HashMap<String, String> param = new HashMap<>();
        // Both values are sent as strings; pageNo is 1-based and comes from pageCounter.
        param.put("pageSize", "" + OssConfig.pageSize);
        param.put("pageNo", String.valueOf(pageCounter.pageNo));
        NetworkManager.getInstance().request(this, "idea/ideasByUid", param, new BaseResultCallback<BaseBean<BaseListBean<MyIdeaDto>>>() {
            @Override
            public void onFail(int code, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                // The counter is not advanced on failure, so a retried load-more asks for the same
                // page again.
                adapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void success(BaseBean<BaseListBean<MyIdeaDto>> data) {
                mSwipeRefreshLayout.setRefreshing(false);
                applyPage(data.getResult().getRecords());
            }
        });
    }

    public final View buildEmptyView() {
        // Inflating against rvList without attaching gives the view the list's layout params;
        // tapping it reloads from page 1.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFirstPage();
            }
        });
        return view;
    }

    public final void loadFirstPage() {
        // Load-more is switched off while the first page is refetched, so a scroll can't request
        // another page mid-reset; applyPage switches it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        requestIdeas();
    }

    public final void applyPage(List<MyIdeaDto> res) {
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        int size = res == null ? 0 : res.size();
        // Example with a page size of 10: a first page of 7 records replaces the list and ends
        // load-more, and 10 records leave it open. A first page of 0 records clears the list and
        // shows the empty view.
        if (pageCounter.isFirstPage()) {
            if (size > 0) {
                adapter.setList(res);
                if (size < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.setList(null);
                adapter.setEmptyView(buildEmptyView());
            }
        } else {
            if (size > 0) {
                adapter.addData(res);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                // An empty later page shows the empty view only if nothing was loaded before.
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(buildEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Runs for every applied page, empty ones included, so after page 1 the next load-more
        // asks for page 2.
        pageCounter.nextPage();
    }

    @Override
    public void initView() {
        setTitle2("我的动态");
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
        rvList.addItemDecoration(new GroupDecoration(this));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyIdeaAdapter();
        rvList.setAdapter(adapter);
        // The method reference reuses the current pageNo, unlike pull-to-refresh, which resets it
        // first.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::requestIdeas);
        loadFirstPage();
    }

    // Tracks the page number of the next request
    public class PageCounter {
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
