/*
 * Shows a store's tabbed management screen. initView reads storeId and merchantType from the
 * launching Intent, builds parallel title and fragment lists, and hands them to a ViewPager linked
 * to the TabLayout. A page listener stores the selected position in currentPage and relabels or
 * hides the tvMenu action. onClickView reads that same currentPage to choose which screen to open
 * with the storeId. The title and fragment lists must stay the same length and order, because the
 * adapter indexes both by position.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.mvp.ui.activity.AddProductActivity;
import com.ralnenor.yixiang.mvp.ui.activity.PublishStoreActiveActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.ProductManageFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreDynamicFragment;
import com.ralnenor.yixiang.ui.fragment.StoreLicenceFragment;

import java.util.ArrayList;
import java.util.List;

import module.learn.common.base.BaseActivity;

/**
 * 店铺管理
 */
public class StoreManageActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tvMenu)
    public TextView tvMenu;
    /**
     * Index of the selected page, written by the page listener and read by onClickView; it starts
     * at 0 to match the pager's first page, which is shown before any selection event fires.
     */
    public int currentPage = 0;

    /**
     * Parallel to titles: entry i of each describes pager page i, so any page added here needs a
     * title added at the same index.
     */
    public List<Fragment> fragments;
    public List<String> titles;
    public String storeId;
    public String merchantType;

    @Override
    public void initView() {
        setTitle2("店铺管理");
        storeId = getIntent().getStringExtra("storeId");
        merchantType = getIntent().getStringExtra("merchantType");
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        // Linking rebuilds the tab strip from the adapter's page titles once the adapter is set
        // below, so the labels come from titles rather than from the tabs added above.
        mTabLayout.setupWithViewPager(mViewPager);
        titles = new ArrayList<>();
        titles.add("动态");
        titles.add("主营");
        fragments = new ArrayList<>();
        fragments.add(StoreDynamicFragment.newInstance(storeId));
        fragments.add(ProductManageFragment.newInstance(storeId));
        // A limit of 2 keeps both of the two base pages alive while swiping; it is raised to 3
        // when the licence page makes three pages.
        mViewPager.setOffscreenPageLimit(2);
        // 商家类型为1时额外显示营业执照页
        if ("1".equals(merchantType)){
            titles.add("营业执照");
            fragments.add(StoreLicenceFragment.newInstance(storeId));
            mViewPager.setOffscreenPageLimit(3);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Example: page 0 shows the button to publish a store post, page 1 shows the
                // button to add a product, and page 2 (present only when merchantType is "1")
                // hides it, so onClickView never sees a click there.
                if (position == 0) {
                    tvMenu.setText("发表");
                    tvMenu.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    tvMenu.setText("新增");
                    tvMenu.setVisibility(View.VISIBLE);
                } else {
                    tvMenu.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With this behaviour only the visible fragment reaches the resumed state; the other pages
        // kept alive by the offscreen limit stay started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter
                .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                // Page count follows the fragments list, so it is 2 or 3 depending on
                // merchantType.
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_manage;
    }

    @OnClick({R.id.tvMenu})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tvMenu:
                // Branches on the stored page index rather than the button text; both of them pass
                // the same storeId to the next screen.
                if (currentPage == 0) {
                    startActivity(new Intent(this, PublishStoreActiveActivity.class).putExtra("storeId", storeId));
                } else if (currentPage == 1) {
                    startActivity(new Intent(this, AddProductActivity.class).putExtra("storeId", storeId));
                }
                break;
        }
    }
}
