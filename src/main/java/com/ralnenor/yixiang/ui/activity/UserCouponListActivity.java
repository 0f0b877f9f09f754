/*
 * Shows the user's coupons as a paged list, one row per UserCouponDto, with a header above the
 * list that expands the selected row's store name and coupons. initView builds the adapter, header
 * and load-more hook, then requests the first page. Each request sends pageNo and pageSize.
 * onDataLoaded then sets or appends the records, updates the load-more state and advances the
 * shared PageTracker. Tapping a row selects it and refills the header, and the first row is
 * selected on its own after page 1 arrives. Empty results show an empty view and failures show a
 * retry view; tapping either reloads from page 1.
 */
package com.ralnenor.yixiang.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.UserCouponAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.UserCouponDto;
import com.ralnenor.yixiang.model.UserCouponItemDto;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import app.util2.TimeFormatter;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * 优惠券
 */
public class UserCouponListActivity extends BaseActivity {

    @BindView(R.id.rvList)
    public RecyclerView rvList;

    public UserCouponAdapter adapter;

    public TextView tvStoreName;
    public LinearLayout couponContainer;

    /**
     * Holds the page number to request next: it starts at 1, advances only after a successful
     * response and goes back to 1 in refreshCoupons.
     */
    private PageTracker pageTracker = new PageTracker();

    SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void initView() {
        setTitle2("券金");

        adapter = new UserCouponAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The header is created before any data loads, so tvStoreName and couponContainer are
        // assigned before fillCouponList can use them.
        adapter.addHeaderView(createHeaderView());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Uses the activity's typed adapter instead of the listener's raw parameter so
                // getItem returns a UserCouponDto.
                UserCouponDto dto = UserCouponListActivity.this.adapter.getItem(position);
                UserCouponListActivity.this.adapter.selectCoupon(position);

                tvStoreName.setText(dto.getStoreName());
                fillCouponList(dto);
            }
        });
        rvList.setAdapter(adapter);

        setupLoadMore();
        loadCouponPage();
    }

    private void setupLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests pageTracker.pageNo, which onDataLoaded has already moved past the last
                // page it loaded.
                loadCouponPage();
            }
        });
        // With auto load on, the module calls onLoadMore by itself when the list is scrolled to
        // its end.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    private View createHeaderView() {
        // Inflated against the RecyclerView's parent without attaching, so layout params resolve
        // while the adapter adds the view as a header.
        View view = getLayoutInflater().inflate(R.layout.view_coupon_header, (ViewGroup) rvList.getParent(), false);
        tvStoreName = view.findViewById(R.id.tvStoreName);
        couponContainer = view.findViewById(R.id.couponContainer);

        return view;
    }

    private View createEmptyView() {
        View view = getLayoutInflater().inflate(R.layout.view_empty, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view starts over from page 1.
                refreshCoupons();
            }
        });

        return view;
    }

    private View createRetryView() {
        View view = getLayoutInflater().inflate(R.layout.view_retry, rvList, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed page is not retried directly; tapping reloads from page 1.
                refreshCoupons();
            }
        });

        return view;
    }

    private void refreshCoupons() {
        // Load-more is off while page 1 is fetched again, so a scroll cannot start a second
        // request; success and failure both turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageTracker.resetPage();
        loadCouponPage();
    }

    private void fillCouponList(UserCouponDto dto) {
        tvStoreName.setText(dto.getStoreName());

        // Clears the previous selection's coupons so that switching rows replaces the list instead
        // of appending to it.
        couponContainer.removeAllViews();
        for (UserCouponItemDto couponDto : dto.getCouponDoList()) {
            // Inflated with no parent, so any layout attributes on the item's root are ignored and
            // addView applies the container's default params.
            View viewCoupon = getLayoutInflater().inflate(R.layout.view_user_coupon_item, null);
            RelativeLayout content = (RelativeLayout) viewCoupon.findViewById(R.id.content);
            TextView tvCoin = (TextView) viewCoupon.findViewById(R.id.tvCoin);
            TextView tvPrice = (TextView) viewCoupon.findViewById(R.id.tvPrice);
            TextView tvUnit = (TextView) viewCoupon.findViewById(R.id.tvUnit);
            TextView tvCondition = (TextView) viewCoupon.findViewById(R.id.tvCondition);
            TextView tvName = (TextView) viewCoupon.findViewById(R.id.tvName);
            TextView tvTime = (TextView) viewCoupon.findViewById(R.id.tvTime);

            tvCoin.setText(couponDto.getCoinCount() + "个香币");
            tvPrice.setText(String.valueOf(couponDto.getCouponPrice()));
            tvCondition.setText("满" + couponDto.getCouponCondition() + "可用");
            tvName.setText(couponDto.getCouponName());
            // Start and expiry values are parsed with Long.valueOf before formatting, so a
            // non-numeric value throws NumberFormatException; the text reads start~end, each in
            // yyyy-MM-dd.
            tvTime.setText(TimeFormatter.formatTimestamp(Long.valueOf(couponDto.getStartTime()), "yyyy-MM-dd") + "~" +
                    TimeFormatter.formatTimestamp(Long.valueOf(couponDto.getExpiredTime()), "yyyy-MM-dd"));

            // Only a coupon with use status 0 that is also not expired gets the orange background
            // and text; every other case is shown grey.
            if (couponDto.getUseStatus() == 0 && !couponDto.getExpired()) {
                content.setBackgroundResource(R.mipmap.youhuiquanmorendi_icon);
                tvPrice.setTextColor(Color.parseColor("#FF8C51"));
                tvUnit.setTextColor(Color.parseColor("#FF8C51"));
                tvCondition.setTextColor(Color.parseColor("#FF8C51"));
            } else {
                content.setBackgroundResource(R.mipmap.youhuiquanbianhui_icon);
                tvPrice.setTextColor(Color.parseColor("#999999"));
                tvUnit.setTextColor(Color.parseColor("#999999"));
                tvCondition.setTextColor(Color.parseColor("#999999"));
            }
            couponContainer.addView(viewCoupon);
        }
    }

    private void loadCouponPage() {
        HashMap<String, String> params = new HashMap<>();
        // After page 1 loads this sends 2, then 3, and so on, because onDataLoaded advances the
        // tracker after each success.
        params.put("pageNo",  pageTracker.pageNo + "");
        params.put("pageSize",  OssConfig.pageSize + "");

        NetworkManager.getInstance().requestWithParams(this, "userCoupon/selectList", params, new BaseResultCallback<BaseBean<BaseListBean<UserCouponDto>>>(){

            @Override
            public void success(BaseBean<BaseListBean<UserCouponDto>> response) {
                adapter.getLoadMoreModule().setEnableLoadMore(true);

                onDataLoaded(response.getResult().getRecords());
                if (response.getResult().getRecords() != null && response.getResult().getRecords().size() > 0) {
                    // onDataLoaded has already advanced the tracker, so pageNo 2 here means the
                    // page just shown was page 1; only then is the first row selected and
                    // expanded. This also happens after each refresh.
                    if (pageTracker.pageNo == 2) {
                        adapter.selectCoupon(0);
                        fillCouponList(response.getResult().getRecords().get(0));
                    }
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // The page number stays as it was on failure, and the retry view replaces any
                // empty view.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
                adapter.setEmptyView(createRetryView());
            }
        });
    }

    private void onDataLoaded(List<UserCouponDto> data) {
        // A null list is handled as zero records.
        int size = (data == null) ? 0 : data.size();

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // On page 1 with records the list is replaced, and fewer records than OssConfig.pageSize
        // ends load-more at once. On page 1 with no records the list is cleared and the empty view
        // is shown.
        if (pageTracker.isFirstPage()) {
            if (size > 0) {
                adapter.setList(data);
                if (size < OssConfig.pageSize) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                adapter.setList(null);
                adapter.setEmptyView(createEmptyView());
            }
        } else {
            // Later pages append. An empty later page ends load-more and shows the empty view only
            // when the list holds nothing at all.
            if (size > 0) {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (adapter.getData().size() == 0) {
                    adapter.setList(null);
                    adapter.setEmptyView(createEmptyView());
                }
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // Runs after every successful response, empty ones included, so the next request asks for
        // the following page.
        pageTracker.nextPage();
    }

    /**
     * Page counter shared by loadCouponPage, onDataLoaded and refreshCoupons; pages are numbered
     * from 1.
     */
    private class PageTracker {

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
