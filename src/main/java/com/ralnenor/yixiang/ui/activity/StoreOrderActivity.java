/*
 * Shows a store's orders in five pager pages under a tab strip without an indicator. The first
 * four pages are the same order fragment for storeId, each given a different second argument. The
 * fifth is a separate fragment for return requests. The tab labels are applied by index after
 * linking, so their order must match the fragment list.
 */
package com.ralnenor.yixiang.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.FragmentAdapter;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreOrderFragment;
import com.ralnenor.yixiang.ui.fragment.StoreReturnOrderFragment;

import java.util.ArrayList;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * 门店订单
 */
public class StoreOrderActivity extends BaseActivity {
    @BindView(R.id.vp)
    public ViewPager mViewPager;
    @BindView(2131231674)
    public TabLayout mTabLayout;

    public List<Fragment> fragments;
    public FragmentAdapter adapter;
    public FragmentManager fragmentManager;

    public String storeId;

    @Override
    public void initView() {
        setTitle2("订单");
        storeId = getIntent().getStringExtra("storeId");
        fragments = new ArrayList<>();
        // The second arguments run 0, 1, 3, 4; the labels set below pair with these pages in the
        // same order.
        fragments.add(StoreOrderFragment.newInstance(storeId, 0));
        fragments.add(StoreOrderFragment.newInstance(storeId, 1));
        fragments.add(StoreOrderFragment.newInstance(storeId, 3));
        fragments.add(StoreOrderFragment.newInstance(storeId, 4));
        fragments.add(StoreReturnOrderFragment.newInstance(storeId));
        // 初始化adapter
        fragmentManager = getSupportFragmentManager();
        // The cast holds only because fragments was created as an ArrayList above.
        adapter = new FragmentAdapter(fragmentManager, (ArrayList<Fragment>) fragments);
        mViewPager.setAdapter(adapter);
        // 初始化预加载数量
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        // Passing null removes the underline under the selected tab.
        mTabLayout.setSelectedTabIndicator(null);
        mTabLayout.setupWithViewPager(mViewPager);
        // Set after linking because linking rebuilds the tabs from the adapter; getTabAt expects
        // all five pages to exist.
        mTabLayout.getTabAt(0).setText("待付款");
        mTabLayout.getTabAt(1).setText("待发货");
        mTabLayout.getTabAt(2).setText("已完成");
        mTabLayout.getTabAt(3).setText("已撤单");
        mTabLayout.getTabAt(4).setText("撤单申请");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_order;
    }

}
