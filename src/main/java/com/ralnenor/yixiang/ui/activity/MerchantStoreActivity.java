/*
 * Builds a store page whose tabs are fragments in a ViewPager, titled with the store name from the
 * launching intent. The store id from the intent is passed to each tab fragment. The merchant type
 * decides whether a third licence tab is added. The pager adapter reads titles and fragments by
 * the same position, so both lists must be filled in matching order and stay the same length.
 */
package com.ralnenor.yixiang.ui.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreDynamicFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreProductFragment;
import com.ralnenor.yixiang.ui.fragment.StoreLicenceFragment;

import java.util.ArrayList;
import java.util.List;

import module.learn.common.base.BaseActivity;

public class MerchantStoreActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    /**
     * Kept parallel to fragments: entry i is the label of page i.
     */
    public List<String> titles;
    public List<Fragment> fragments;
    public String storeName;
    public String storeId;
    public String merchantType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_store;
    }

    @Override
    public void initView() {
        storeName = getIntent().getStringExtra("storeName");
        setTitle2(storeName);
        storeId = getIntent().getStringExtra("storeId");
        merchantType = getIntent().getStringExtra("merchantType");

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.setupWithViewPager(mViewPager);

        titles = new ArrayList<>();
        titles.add("主营");
        titles.add("动态");

        fragments = new ArrayList<>();
        fragments.add(StoreProductFragment.newInstance(storeId));
        fragments.add(StoreDynamicFragment.newInstance(storeId));
        mViewPager.setOffscreenPageLimit(2);

        // The null-safe equals means a missing extra or any other value gives two pages, while "1"
        // gives three and raises the offscreen limit to 3 so every page stays alive.
        if ("1".equals(merchantType)) {
            titles.add("营业执照");
            fragments.add(StoreLicenceFragment.newInstance(storeId));
            mViewPager.setOffscreenPageLimit(3);
        }

        // With this behavior only the visible page's fragment is resumed; the others stay alive
        // but are held below the resumed state.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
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
}
