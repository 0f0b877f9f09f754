/*
 * Hosts the app's four main pages in a ViewPager2 driven by a custom bottom tab bar. initView
 * calls setupTabs, which builds the page list and adapter and makes one TabItem per page. It
 * passes them, with a click interceptor and a selection listener, to mTabLayout.setup. Each tab
 * click first posts a "tabPosition" event, and for tabs 2 and 3 opens LoginActivity when no token
 * is stored. Each page selection posts a "changePosition" event.
 */
package com.ralnenor.yixiang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.ralnenor.bottomtab.view.MainBottomTabLayout;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.MyFragmentPagerAdapter;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.HomePageFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.RecentMessageFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.UserFragment;

import app.event.BusEvent;
import app.util2.EventBusHelper;
import com.orhanobut.hawk.Hawk;
import tabbar.listener.TabClickHandler;
import tabbar.listener.TabSelectedClickListener;
import tabbar.model.TabItem;

import java.util.ArrayList;

import module.learn.common.base.ImmersionFragment;

public class PlaceholderMainFragment extends ImmersionFragment {
    @BindView(R.id.m_pager)
    public ViewPager2 mPager;

    @BindView(R.id.m_tab_layout)
    public MainBottomTabLayout mTabLayout;

    /**
     * 主页面的 Fragment 集合
     */
    public ArrayList<Fragment> fragments = new ArrayList();

    public MyFragmentPagerAdapter pagerAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_place_holder_main;
    }

    public static PlaceholderMainFragment newInstance(int userType) {
        PlaceholderMainFragment fragment = new PlaceholderMainFragment();
        Bundle args = new Bundle();
        // The user type is stored in the arguments under "user_type".
        args.putInt("user_type", userType);
       fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        setupTabs();
    }

    /**
     * Moves both the pager and the tab highlight; index must be within the four pages.
     */
    public void selectTab(int index) {
        mTabLayout.setViewPageCurrent(index);
        mTabLayout.setSelected(index);
    }

    ///region    底部 Tab 栏设置

    public final void setupTabs() {
        // Clearing first keeps a repeated setupTabs from adding the four pages twice.
        fragments.clear();
        fragments.add(HomePageFragment.newInstance());
        fragments.add(StoreFragment.newInstance());
        fragments.add(RecentMessageFragment.newInstance());
        fragments.add(UserFragment.newInstance());
        mPager.setOffscreenPageLimit(fragments.size());  //缓存所有fragment
        // Swiping is disabled, so pages change only through the tab bar or selectTab.
        mPager.setUserInputEnabled(false);
        pagerAdapter = new MyFragmentPagerAdapter(getActivity(), fragments);
        mPager.setAdapter(pagerAdapter);

        ArrayList<TabItem> mTabItems = new ArrayList<>();
        // Selected and unselected tab text colors shared by all four items.
        int selectColor = getResources().getColor(R.color.btn_material);
        int normalColor = getResources().getColor(R.color.textColorToolbar);

        TabItem tabItem1 = new TabItem(getString(R.string.home_page), getResources().getDrawable(R.drawable.m_ic_home), getResources().getDrawable(R.drawable.m_ic_home_check), selectColor, normalColor, false, 0);
        TabItem tabItem2 = new TabItem(getString(R.string.store_manage), getResources().getDrawable(R.drawable.m_ic_store_manage), getResources().getDrawable(R.drawable.m_ic_store_manage_check), selectColor, normalColor, false, 0);
        TabItem tabItem3 = new TabItem(getString(R.string.recent_message), getResources().getDrawable(R.drawable.m_ic_chat), getResources().getDrawable(R.drawable.m_ic_chat_check), selectColor, normalColor, false, 0);
        TabItem tabItem4 = new TabItem(getString(R.string.user_info), getResources().getDrawable(R.drawable.m_ic_user), getResources().getDrawable(R.drawable.m_ic_user_check), selectColor, normalColor, false, 0);

        // Items are added in the same order as fragments so each tab maps to its page.
        mTabItems.add(tabItem1);
        mTabItems.add(tabItem2);
        mTabItems.add(tabItem3);
        mTabItems.add(tabItem4);

        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
                // Other screens can follow page changes through this event, which carries the new
                // index.
                EventBusHelper.postEvent(new BusEvent<>("changePosition", position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        TabSelectedClickListener tabSelectedClickListener = new TabSelectedClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                int currentItem = mPager.getCurrentItem();
            }
        };

        TabClickHandler.OnItemClickInterceptor onItemClickInterceptor = new TabClickHandler.OnItemClickInterceptor() {
            @Override
            public boolean onItemClick(View v, int position) {
                // Posted for every click, including ones the login check below refuses.
                EventBusHelper.postEvent(new BusEvent<>("tabPosition", position));
                //判断是否跳转到登录页
                if (position == 2 || position == 3) {
                    // A missing or empty token counts as logged out; Hawk returns null for an
                    // absent key.
                    String token = (String) Hawk.get("token");
                    if (token == null || token.equals("")) {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                        // Returns false after starting LoginActivity; this is the only refusal the
                        // interceptor hands back.
                        return false;
                    }
                }
                return true;
            }
        };

        // Tab items, pager and both click listeners are handed over together; the tab bar drives
        // the pager from here on.
        mTabLayout.setup(mTabItems,mPager,onItemClickInterceptor,tabSelectedClickListener);
        onPageChanged(0);

    }

    public final void onPageChanged(int position) {
    }


    @Override
    public void initImmersionBar() {
    }
}
