/*
 * Pages through a list of pre-built views in a ViewPager. Each view is its own page key, so
 * isViewFromObject is a reference check, and instantiateItem and destroyItem add and remove the
 * list entry at the given position.
 */
package com.ralnenor.yixiang.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GuideViewPagerAdapter extends PagerAdapter {
    public List<View> views;

    public GuideViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    // 获得当前界面数
    @Override
    public int getCount() {
        // A null list counts as zero pages rather than failing.
        if (views != null) {
            return views.size();
        }
        return 0;
    }

    // 判断是否由对象生成页面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // 添加页卡
        ((ViewPager) container).addView(views.get(position), 0);
        // Returning the view itself as the key is what lets isViewFromObject match it.
        return views.get(position);
    }

}
