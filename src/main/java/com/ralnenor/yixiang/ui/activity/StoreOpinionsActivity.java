/*
 * Shows a store's reputation screen: two pager pages, for comments and for refund performance,
 * each built for the same storeId, plus a header filled from a request. initView first wires the
 * pager and tabs, then requests the header figures. The success callback writes the deposit amount
 * and the unreturned-count text, and a failure leaves both views as laid out.
 */
package com.ralnenor.yixiang.ui.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.FragmentAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.ui.fragment.OptionsCommentFragment;
import com.ralnenor.yixiang.ui.fragment.OptionsRefundPerformanceFragment;

import app.net.http.BaseResultCallback;

import net.rentarex.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * 口碑
 */
public class StoreOpinionsActivity extends BaseActivity {
    @BindView(R.id.vp)
    public ViewPager mViewPager;
    /**
     * Bound by a numeric id rather than an R constant; the binding class must use the same value.
     */
    @BindView(2131231674)
    public TabLayout mTabLayout;
    @BindView(R.id.tvCautionMoney)
    public TextView tvCautionMoney;
    @BindView(R.id.tvNoReturnOrderCount)
    public TextView tvNoReturnOrderCount;

    public List<Fragment> fragments;
    public FragmentAdapter adapter;
    public FragmentManager fragmentManager;

    public String storeId;

    @Override
    public void initView() {
        // The status bar colour resource comes from a library's R class rather than the app's.
        setStatusBarColor(com.lljjcoder.style.citypickerview.R.color.white);
        setTitle2("口碑");
        storeId = getIntent().getStringExtra("storeId");
        fragments = new ArrayList<>();
        fragments.add(OptionsCommentFragment.newInstance(storeId));
        fragments.add(OptionsRefundPerformanceFragment.newInstance(storeId));
        fragmentManager = getSupportFragmentManager();
        // The cast holds only because fragments was created as an ArrayList just above.
        adapter = new FragmentAdapter(fragmentManager, (ArrayList<Fragment>) fragments);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither page is torn down when the user swipes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);
        // Labels are set after linking because linking rebuilds the tabs from the adapter, which
        // would replace labels set earlier; getTabAt relies on exactly two pages existing.
        mTabLayout.getTabAt(0).setText("评论");
        mTabLayout.getTabAt(1).setText("退款履约");

        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", storeId);
        NetworkManager.getInstance().request(this, "store/kbData", map, new BaseResultCallback<BaseBean<HashMap<String, String>>>() {

            @Override
            public void success(BaseBean<HashMap<String, String>> took) {
                // The result map's values go straight into the views, so a missing key shows as an
                // empty entry in the text view and as the literal "null" in the count text.
                tvCautionMoney.setText(took.getResult().get("cautionMoney"));
                tvNoReturnOrderCount.setText("当前未退\u6b40人数:" + took.getResult().get("noReturnCount") + "人");
            }

            @Override
            public void onFail(int errorCode, String msg) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_opinions;
    }

}
