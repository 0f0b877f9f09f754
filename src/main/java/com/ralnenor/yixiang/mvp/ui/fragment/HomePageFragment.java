/*
 * Shows a paged, pull-to-refresh list of coupons and lets a logged-in user buy one through a coin
 * popup. refreshData resets the page counter to 1 and asks the presenter for the first page, and
 * the adapter's load-more hook asks for the pages after it. The presenter answers through
 * showCoupons, showNotice or showMessageState. handleCouponList fills or appends to the adapter
 * and then advances pager. The city filter, the cart banner and list reloads also follow EventBus
 * messages handled in onEventBus.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.HomeCouponAdapter;
import com.ralnenor.yixiang.model.HomePageCouponDto;
import com.ralnenor.yixiang.mvp.presenter.HomePresenter;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ShoppingCartActivity;
import com.ralnenor.yixiang.mvp.ui.activity.StoreDetailActivity;
import com.ralnenor.yixiang.ui.activity.SearchActivity;

import app.callback.SelectionListener;
import app.media.OssConfig;
import app.presenter.view.HomeCouponView;
import h.m.e.popup.CoinPopup;
import app.session.UserSession;

import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;

import java.math.BigDecimal;
import java.util.List;

import app.event.BusEvent;
import mvp.presenter.CreatePresenter;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(HomePresenter.class)
public class HomePageFragment extends AbstractFragment<HomeCouponView, HomePresenter> implements HomeCouponView {

    /**
     * These fields are filled by HomePageFragment_ViewBinding and set to null again when it
     * unbinds.
     */
    @BindView(R.id.rvList)
    public RecyclerView rvList;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.clyCart)
    public ConstraintLayout clyCart;
    @BindView(R.id.tvCartTotalAmount)
    public TextView tvCartTotalAmount;
    @BindView(R.id.vPro)
    public View vPro;

    /**
     * Created in initView. Every method that touches it assumes initView has already run.
     */
    public HomeCouponAdapter couponAdapter;
    public CoinPopup coinPopup;
    /**
     * Time in ms of the last accepted buy selection. A selection within 700 ms of it is ignored.
     */
    public long lastClickTime = 0;
    /**
     * pageIndex is the next page to request. refreshData sets it to 1, and handleCouponList
     * increments it after each response.
     */
    public PageState pager = new PageState();
    /**
     * City filter sent with every refresh and load-more request. It stays empty until a location
     * event sets it.
     */
    public String city = "";

    @Override
    public void showNotice(String notice) {
        // Shows a fixed success toast whatever the notice text is, reloads the list, and posts
        // askUserInfo so subscribers can reload user info.
        hideLoading();
        ToastUtils.showToast(getContext(), "购买成功");
        refreshData();
        EventBusHelper.postEvent(new BusEvent<>("askUserInfo"));
    }

    @Override
    public void showCoupons(List<HomePageCouponDto> list, boolean firstPage) {
        // Load-more was switched off by refreshData. For a first page the list is cleared here so
        // that handleCouponList starts from nothing.
        mSwipeRefreshLayout.setRefreshing(false);
        couponAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (firstPage) {
            couponAdapter.setList(null);
        }
        handleCouponList(list);
    }

    @Override
    public void initView() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new HomeCouponAdapter(getActivity());
        couponAdapter.addChildClickViewIds(R.id.tvBuy, R.id.img_head);

        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.img_head:
                        // A null or empty store id means the store page cannot be opened, so a
                        // toast is shown instead.
                        if (couponAdapter.getItem(position).getStoreId() == null || couponAdapter.getItem(position).getStoreId().equals("")) {
                            ToastUtils.showToast(getContext(), "获取店铺信息失败");
                        } else {
                            StoreDetailActivity.start(getContext(), couponAdapter.getItem(position).getStoreId(),couponAdapter.getItem(position).getStoreName());
                        }
                        break;
                    case R.id.tvBuy:
                        // Buying needs a login. Without one, only the login screen opens.
                        if (!UserSession.isLoggedIn()) {
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // One popup is created lazily and reused. Its cost, callback and
                            // position (as its quantity) are replaced on every tap.
                            if (coinPopup == null) {
                                coinPopup = new CoinPopup(context);
                            }
                            coinPopup.showCost(couponAdapter.getItem(position).getCoinCount());
                            coinPopup.setCallback(new SelectionListener() {
                                @Override
                                public void onSelected(int itemPosition) {
                                    //防快速点击
                                    if (System.currentTimeMillis() - lastClickTime < 700) {
                                        return;
                                    }
                                    // Only accepted selections move the stamp. Example: accepted
                                    // at 1000 ms, a tap at 1500 gives 500 < 700 and returns, while
                                    // one at 1800 gives 800 and passes.
                                    lastClickTime = System.currentTimeMillis();
                                    // The loading indicator shown here is hidden by showNotice on
                                    // success or by showMessageState on error.
                                    showLoading();
                                    // itemPosition comes back from the popup, which was given the
                                    // tapped row through setQuantity.
                                    getPresenter().buyCoupon(HomePageFragment.this, couponAdapter.getItem(itemPosition).getCouponId());
                                }
                            });
                            coinPopup.setQuantity(position);
                            // A tap while the popup is open closes it rather than moving it, even
                            // for another row. Its cost, callback and quantity were still replaced
                            // above.
                            if (coinPopup.isShowing()) {
                                coinPopup.dismiss();
                            } else {
                                coinPopup.showAtAnchor(view);
                            }

                        }
                        break;
                }
            }
        });
        rvList.setAdapter(couponAdapter);

        setupLoadMore();

        // Asks for the cart total only when logged in. The banner itself changes when a
        // refreshCartAmount event arrives.
        if (UserSession.isLoggedIn()) {
            EventBusHelper.postEvent(new BusEvent<>("askCartAmount"));
        }
    }

    /**
     * Inflated with rvList as parent for layout params but not attached. A tap anywhere on it
     * reloads the first page.
     */
    public final View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.no_data_fragment, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        return view;
    }

    /**
     * Same as the empty view, but shown after a failed list load. A tap retries from the first
     * page.
     */
    public final View createErrorView() {
        View view = getLayoutInflater().inflate(R.layout.error_fragment, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        return view;
    }

    /**
     * onLoadMore requests pager.pageIndex, which handleCouponList has already moved past the last
     * loaded page. Auto load-more fires the request when scrolling reaches the end, without a tap.
     */
    public final void setupLoadMore() {
        couponAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getPresenter().loadMore(HomePageFragment.this, OssConfig.pageSize, pager.pageIndex, city);
            }
        });
        couponAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    /**
     * Load-more is off while the first page is in flight, so a scroll cannot start a page request
     * alongside it. showCoupons or handleCouponList turns it back on.
     */
    public final void refreshData() {
        mSwipeRefreshLayout.setRefreshing(true);
        couponAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pager.resetPage();
        getPresenter().refresh(HomePageFragment.this, pager.pageIndex, city);
    }

    /**
     * 加载完成响应
     *
     * @param list
     */
    public final void handleCouponList(List<HomePageCouponDto> list) {
        couponAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // A null list counts as zero items, so it takes the same empty branches.
        int loadCount = list == null ? 0 : list.size();
        if (pager.isFirstPage()) {
            if (loadCount > 0) {
                //第一页，数据有值
                couponAdapter.setList(list);
                // Example: with a page size of 10, a first page of 7 shows 7 rows and loadMoreEnd
                // stops further requests. A first page of 10 leaves page 2 open.
                if (loadCount < OssConfig.pageSize) {
                    //第一页，数据少于一页
                    couponAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                //第一页，数据没有值
                couponAdapter.setList(null);
                couponAdapter.setEmptyView(createEmptyView());
            }
        } else {
            //不是第一页
            if (loadCount > 0) {
                //数据有值
                couponAdapter.addData(list);
                couponAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                //数据没有值
                if (couponAdapter.getData().size() == 0) {
                    couponAdapter.setList(null);
                    couponAdapter.setEmptyView(createEmptyView());
                }
                couponAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
        // Runs after every response, empty ones included, so the following load-more asks for the
        // next index.
        pager.nextPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * 请求错误
     */
    @Override
    public void showMessageState(String msg, boolean pageLoad) {
        // pageLoad marks a failure of a list load. Only then is refreshing stopped and the error
        // view installed. A buy failure just hides the loading indicator and shows the toast.
        hideLoading();
        ToastUtils.showToast(getContext(), msg);
        if (pageLoad) {
            mSwipeRefreshLayout.setRefreshing(false);
            couponAdapter.setEmptyView(createErrorView());
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @OnClick({R.id.search_view, R.id.clyCart})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.search_view:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.clyCart:
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent busEvent) {
        // The data must be a BigDecimal. Example: 12.50 shows the banner with "¥12.50", while 0
        // hides it and clears the text.
        if ("refreshCartAmount".equals(busEvent.getCode())) {
            BigDecimal totalAmount = (BigDecimal) busEvent.getData();
            if (totalAmount.doubleValue() > 0) {
                clyCart.setVisibility(View.VISIBLE);
                tvCartTotalAmount.setText("¥" + totalAmount.toString());
            } else {
                clyCart.setVisibility(View.GONE);
                tvCartTotalAmount.setText("");
            }
        } else if ("couponPublishSuccess".equals(busEvent.getCode())) {
            refreshData();
        } else if ("loginSuccess".equals(busEvent.getCode())) {
            refreshData();
        } else if ("logout".equals(busEvent.getCode())) {
            refreshData();
            clyCart.setVisibility(View.GONE);
        } else if ("locationResult".equals(busEvent.getCode())) {
            // The data is a boolean. On success the city is read from Hawk under "city", and on
            // failure the previous city is kept. The list reloads either way.
            boolean result = (boolean) busEvent.getData();
            if (result) {
                city = (String) Hawk.get("city");
            }
            refreshData();
        } else if ("chooseLocationBack".equals(busEvent.getCode())) {
            // The data is the chosen city string. It replaces the filter before reloading.
            city = (String)busEvent.getData();
            refreshData();
        }
    }

    @Override
    public void hideLoading2() {
    }

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * 设置状态栏占位视图的高度
     */
    @Override
    public void initStatusBar() {
        // ImmersionBar is initialised first. Then vPro's layout params are replaced with
        // LinearLayout ones, full width and exactly the status bar height, so the content below it
        // starts under the status bar.
        ImmersionBar.with(this).init();
        //android的状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        vPro.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    /**
     * Pages are counted from 1, and isFirstPage depends on that.
     */
    public class PageState {
        public int pageIndex = 1;

        public boolean isFirstPage() {
            return pageIndex == 1;
        }

        public void nextPage() {
            pageIndex += 1;
        }

        public void resetPage() {
            pageIndex = 1;
        }
    }
}
