/*
 * Shows stores in a list that can be pulled to refresh and loads more as the user scrolls, asking
 * the presenter for one page at a time and replacing or appending adapter data as each page
 * arrives. Refresh, the city picker, the followed-only toggle, a location event and a keyword from
 * showNotice each reset PagingState to page 1 and request again. handleStoreList then advances the
 * page after every result, so the load-more listener asks for the next one. The filter fields are
 * shared state read by every request, so each caller sets them before sending. Header buttons send
 * a user who is not logged in to the login screen.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.StoreListAdapter;
import com.ralnenor.yixiang.db.model.AreaDo;
import com.ralnenor.yixiang.model.StoreMainDto;
import com.ralnenor.yixiang.model.UserInfo;
import com.ralnenor.yixiang.mvp.presenter.StorePresenter;
import com.ralnenor.yixiang.mvp.ui.activity.ConsumptionRecordActivity;
import com.ralnenor.yixiang.mvp.ui.activity.FriendsCircleActivity;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.NearbyActivityBackup;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.ui.activity.SearchActivity;
import com.ralnenor.yixiang.ui.activity.SelfStoreActivity;

import app.widget.statusbar.StatusBarUtil;
import cache.SpCache;
import app.presenter.view.StoreMainView;
import app.util.DoubleClickChecker;
import app.util.GpsUtils;
import app.citypicker.CityPicker;
import app.citypicker.listener.OnPickListener;
import app.session.UserSession;
import app.media.OssConfig;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;
import app.event.BusEvent;
import mvp.presenter.CreatePresenter;

import java.util.List;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the StoreMainView that is passed as this into each presenter request, receiving
 * results through showStoreMains, showError, showPosition and showCount.
 */
@CreatePresenter(StorePresenter.class)
public class StoreFragment extends AbstractFragment<StoreMainView, StorePresenter>
        implements StoreMainView {

    @BindView(R.id.rv_merchant_list)
    public RecyclerView rvMerchantList;
    @BindView(R.id.refresh_store)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.v_pro)
    public View vPro;
    @BindView(R.id.tv_attention_count)
    public TextView tvAttentionCount;
    @BindView(R.id.iv_category)
    public ImageView ivCategory;
    @BindView(R.id.tv_current_address)
    public TextView tvCurrentAddress;

    public StoreListAdapter merchantAdapter;
    public ImageView attentionArrow;
    public ImageView badgeView;
    /**
     * 0 lists all stores and 1 lists only followed ones. The Integer tag on tvAttentionCount
     * always holds the same value, and both toggle handlers flip the two together.
     */
    public int attentionFilter = 0;
    /**
     * cityName is changed by the city picker and by a successful location result, while
     * currentCity changes only on a location result, so after a manual pick the two can differ and
     * both are sent.
     */
    public String cityName = "";
    public String provinceName = "";
    public String currentCity = "";
    public String districtName = "";
    /**
     * Holds the page number of the next request: 1 before a fresh query, then one past the last
     * page received.
     */
    public PagingState pageState = new PagingState();
    /**
     * Reused by every load-more request. Only showNotice sets it; refreshList and loadStores clear
     * it.
     */
    public String searchKeyword = "";


    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        // Seeds the toggle state that both attention handlers read with an int cast, which would
        // fail on a null tag.
        tvAttentionCount.setTag(0);
        rvMerchantList.setLayoutManager(new LinearLayoutManager(getContext()));
        merchantAdapter = new StoreListAdapter();
        // Keeps the header on screen while the empty view shows, so its buttons stay usable when
        // there are no stores.
        merchantAdapter.setHeaderWithEmptyEnable(true);
        merchantAdapter.addHeaderView(createHeaderView());
        merchantAdapter.addChildClickViewIds(R.id.tv_friends_title, R.id.iv_attention_arrow, R.id.tv_consumption_title);
        setupLoadMore();
        rvMerchantList.setAdapter(merchantAdapter);
        merchantAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                StoreDetailActivity.start(getContext(), merchantAdapter.getItem(position).getStoreId(), merchantAdapter.getItem(position).getStoreName());
            }
        });
        getPresenter().initSlidingMenu(this);


        // Counts are fetched only for a logged-in session; showPosition also hides the count when
        // logged out.
        if (UserSession.isLoggedIn()) {
            getPresenter().getAttentionStoreCount(this);
            getPresenter().getIdeaUnReadCount(this);
        }

    }

    /**
     * Requests page 1 with no keyword. Unlike refreshList, it leaves load-more enabled and keeps
     * the category selection.
     */
    public final void loadStores() {
        pageState.resetPage();
        searchKeyword = "";
        getPresenter().getStoreList(this, pageState.pageNumber, attentionFilter, cityName, "",
                provinceName, currentCity, districtName);
    }

    @Override
    public void showError(int errorCode, String errorContent) {
        // Only code 0 is handled; other codes leave the spinner and footer unchanged.
        if (errorCode == 0) {
            mSwipeRefreshLayout.setRefreshing(false);
            // Load-more is switched back on before it is marked failed, because refreshList and
            // showNotice turn it off before a page-1 request.
            merchantAdapter.getLoadMoreModule().setEnableLoadMore(true);
            merchantAdapter.getLoadMoreModule().loadMoreFail();// 加载出错
            // The city-selection message is shown as it is; any other text is replaced with a
            // generic server-error message.
            if ("请先选择城市".equals(errorContent)) {
                merchantAdapter.setEmptyView(createEmptyView("请先选择城市"));
            } else {
                merchantAdapter.setEmptyView(createEmptyView("服务器开小差了，请稍后重试"));
            }
        }
    }

    @Override
    public void showStoreMains(List<StoreMainDto> addrList) {
        mSwipeRefreshLayout.setRefreshing(false);
        handleStoreList(addrList);
    }

    /**
     * Used as the empty view when a query returns no stores; tapping it runs refreshList.
     */
    public final View createRetryView() {
        View emptyView = getLayoutInflater().inflate(R.layout.retry_view, rvMerchantList, false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
        return emptyView;
    }

    public final View createEmptyView(String text) {
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view, rvMerchantList, false);
        TextView emptyViewText = emptyView.findViewById(R.id.empty_textview);
        emptyViewText.setText(text);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshList();
            }
        });
        return emptyView;
    }

    @Override
    public void adjustStatusBarHeight() {
        StatusBarUtil.with(this).init();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        vPro.setLayoutParams(params);
    }

    @Override
    public void showPosition(int positionCount) {
        if (!UserSession.isLoggedIn()) {
            tvAttentionCount.setVisibility(View.GONE);
            return;
        }
        tvAttentionCount.setText("关注 " + positionCount);
        tvAttentionCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCount(int count) {
        // Zero or a negative count hides the badge with INVISIBLE, so the header layout keeps its
        // space.
        if (count < 1) {
            badgeView.setVisibility(View.INVISIBLE);
        } else {
            badgeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTitle(String provinceName) {
        // Only refreshes the unread count; the province argument is not read.
        getPresenter().getIdeaUnReadCount(this);
    }

    /**
     * The title is kept as searchKeyword and sent as the keyword for this first-page request and
     * for later load-more pages. Load-more is off until the result arrives.
     */
    @Override
    public void showNotice(String title) {
        merchantAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        searchKeyword = title;
        getPresenter().getStoreList(this, pageState.pageNumber, attentionFilter, cityName, title, provinceName, currentCity, districtName);
    }

    @Override
    public void showBanner(View view) {

        // Does nothing for a logged-in user.
        if (!UserSession.isLoggedIn()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }


    /**
     * Inflates against the list's parent without attaching, so layout params resolve while the
     * adapter owns the view. It also stores attentionArrow and badgeView, which showCount and both
     * toggle handlers use, so those fields stay null until initView has run.
     */
    public final View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.store_main_head_layout, (ViewGroup) rvMerchantList.getParent(), false);
        RelativeLayout rlSelfStore = headerView.findViewById(R.id.rl_self_store);
        LinearLayout tvConsumptionTitle = headerView.findViewById(R.id.tv_consumption_title);
        LinearLayout tvFriendsTitle = headerView.findViewById(R.id.tv_friends_title);
        attentionArrow = headerView.findViewById(R.id.iv_attention_arrow);
        badgeView = headerView.findViewById(R.id.iv_badge);
        rlSelfStore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SelfStoreActivity.class));
            }
        });
        tvConsumptionTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), ConsumptionRecordActivity.class));
            }
        });

        attentionArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickChecker.isFastDoubleClick(headerView, 1000)) {
                    return;
                }

                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Tag 0 means all stores are shown: switch to followed-only, turn the arrow from 0
                // to 180 degrees and reload page 1. Otherwise do the reverse. The handler in
                // onClickView flips the same tag and field.
                if ((int) tvAttentionCount.getTag() == 0) {
                    attentionFilter = 1;
                    tvAttentionCount.setTag(1);
                    rotateView(attentionArrow, 0, 180);
                    loadStores();
                } else {
                    attentionFilter = 0;
                    tvAttentionCount.setTag(0);
                    loadStores();
                    rotateView(attentionArrow, 180, 0);
                }
            }
        });

        tvFriendsTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), FriendsCircleActivity.class));
                // Clears the unread badge state once the friends screen has been opened.
                getPresenter().clearIdeaUnRead(StoreFragment.this);
            }
        });
        return headerView;
    }

    /**
     * Load-more sends pageState.pageNumber, which handleStoreList has already moved past the last
     * loaded page, together with the current filters and searchKeyword.
     */
    public final void setupLoadMore() {
        merchantAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {  // 加载更多
                getPresenter().getStoreList(StoreFragment.this, pageState.pageNumber,
                        attentionFilter, cityName, searchKeyword, provinceName, currentCity, districtName);
            }
        });
        merchantAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page that does not fill the screen does not start a load-more on its own.
        merchantAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    public final void refreshList() {
        // Load-more stays off while the page-1 request is in flight, so reaching the end of the
        // list can't send a second request with the reset page. handleStoreList or showError turns
        // it back on.
        merchantAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        searchKeyword = "";
        getPresenter().getStoreList(StoreFragment.this, pageState.pageNumber, attentionFilter, cityName, "", provinceName, currentCity, districtName);
        // A full refresh also resets the checked position of the presenter's store-type adapter to
        // -1.
        getPresenter().getStoreTypeAdapter().setCheckedPosition(-1);
    }

    @OnClick({R.id.iv_category, R.id.iv_search, R.id.tv_current_address, R.id.tv_attention_count, R.id.tv_nearby_shop})
    public void onClickView(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.tv_nearby_shop:
                // Nearby shops need location services. Without them a toast is shown and no screen
                // opens.
                if (!GpsUtils.isLocationEnabled(getActivity())) {
                    ToastUtils.showToast(getContext(), "请先打开定位功能");
                    return;
                }
                startActivity(new Intent(getContext(), NearbyActivityBackup.class));
                break;
            case R.id.tv_attention_count:
                if (DoubleClickChecker.isFastDoubleClick(view, 1000)) {
                    return;
                }

                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }

                // Same toggle as the header arrow's handler, reading the tag on the clicked count
                // view itself.
                if ((int)view.getTag() == 0) {
                    attentionFilter = 1;
                    view.setTag(1);
                    loadStores();
                    rotateView(attentionArrow, 0, 180);
                } else {
                    attentionFilter = 0;
                    view.setTag(0);
                    loadStores();
                    rotateView(attentionArrow, 180, 0);
                }
                break;
            case R.id.iv_category:
                getPresenter().slidingMenuToggle();
                break;
            case R.id.tv_current_address:
                // No located city is handed to the picker. Tapping locate only posts an
                // askLocation event, and the list changes only when a locationResult event reaches
                // onEventBus.
                CityPicker cityPicker = CityPicker.from(this);
                cityPicker.setShowLocation(true);
                cityPicker.setLocatedCity(null);
                cityPicker.setPickListener(new OnPickListener() {

                    @Override
                    public void onPick(int position, AreaDo data) {
                        // A pick sets only cityName; province, currentCity and district keep their
                        // earlier values for the next request.
                        cityName = data.getAreaName();
                        tvCurrentAddress.setText(data.getAreaName());
                        EventBusHelper.postEvent(new BusEvent<>("chooseLocationBack", cityName));
                        refreshList();
                    }

                    @Override
                    public void onLocate() {
                        EventBusHelper.postEvent(new BusEvent<>("askLocation", false));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 3000);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                cityPicker.show();
                break;
            default:
                break;
        }
    }

    /**
     * Animates the rotation from form to to degrees over 500 ms, slowing toward the end. Below
     * HONEYCOMB nothing runs and the arrow keeps its angle.
     */
    public final void rotateView(ImageView view, float form, float to) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            ValueAnimator animator = ValueAnimator.ofFloat(form,to);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    view.setRotation((float) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Opts this fragment into event-bus delivery through onEventBus.
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent payload) {
        if ("refreshUserInfo".equals(payload.getKey())) {
            UserInfo userInfo = (UserInfo) payload.getData();
            getPresenter().updateUserInfo(userInfo);
        } else if ("locationResult".equals(payload.getKey())) {
            // On success cityName and currentCity both come from the cached "city" value, and the
            // label shows it. On failure the label shows a failure text but the old filters stay.
            // Either way page 1 is reloaded.
            if ((Boolean) payload.getData()) {
                this.cityName = (String) SpCache.get("city");
                this.provinceName = (String) SpCache.get("province");
                this.currentCity = (String) SpCache.get("city");
                this.districtName = (String) SpCache.get("district");
                tvCurrentAddress.setText(currentCity);
            } else {
                tvCurrentAddress.setText("定位失败");
            }
            refreshList();
        } else if ("attentionChangeSuccess".equals(payload.getKey())) {
            getPresenter().getAttentionStoreCount(this);
            loadStores();
        } else if ("logout".equals(payload.getKey())) {
            // The attention filter and its tag are left as they are after logout.
            tvAttentionCount.setVisibility(View.GONE);
            getPresenter().updateUserInfo(null);
        }
    }

    /**
     * Suppose pageSize is 10. On page 1, ten items replace the list and leave load-more open, four
     * items replace it and end loading, and none clears the list and shows the retry view. On
     * later pages, items are appended and the footer marked complete. An empty later page ends
     * loading and shows the retry view only if nothing was loaded before.
     */
    public final void handleStoreList(List<StoreMainDto> merchantList) {
        merchantAdapter.getLoadMoreModule().setEnableLoadMore(true);
        int size = 0;
        // A null list is treated like an empty one.
        if (merchantList != null)
            size = merchantList.size();

        if (pageState.isFirstPage()) { // 第一页
            if (size > 0) {
                merchantAdapter.setList(merchantList);
                if (size < OssConfig.pageSize) {
                    merchantAdapter.getLoadMoreModule().loadMoreEnd();// 加载完成,并显示没有更多的脚布局
                }
            } else {
                merchantAdapter.setList(null);
                merchantAdapter.setEmptyView(createRetryView());
            }
        } else {
            if (size > 0) {
                merchantAdapter.addData(merchantList);
                merchantAdapter.getLoadMoreModule().loadMoreComplete();// 加载完成,并显示脚布局
            } else {
                if (merchantAdapter.getData().size() == 0) {
                    merchantAdapter.setList(null);
                    merchantAdapter.setEmptyView(createRetryView());
                }
                merchantAdapter.getLoadMoreModule().loadMoreEnd();// 加载完成,并显示没有更多的脚布局
            }
        }

        // Advances even after a short or empty page, so a later load-more asks for the page after
        // it.
        pageState.nextPage();
    }

    /**
     * Counts pages from 1. A value of 1 marks the next result as a first page that replaces the
     * list instead of appending to it.
     */
    public class PagingState {
        public int pageNumber;

        public PagingState() {
            this.pageNumber = 1;
        }

        public boolean isFirstPage() {
            return pageNumber == 1;
        }

        public void nextPage() {
            this.pageNumber += 1;
        }

        public void resetPage() {
            this.pageNumber = 1;
        }
    }
}
