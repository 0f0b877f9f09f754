package com.ralnenor.bottomtab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import tabbar.listener.TabClickHandler;
import tabbar.listener.TabSelectedClickListener;
import tabbar.model.TabItem;

/**
 * Bottom tab bar for a ViewPager2: one child per tab (icon over label), tab i showing page i.
 * Clicks go through a TabClickHandler; the highlighted tab follows the pager.
 */
public class MainBottomTabLayout extends LinearLayout {
    public ArrayList<TabItem> tabItems = new ArrayList<>();
    public ViewPager2 viewPager;
    public TabSelectedClickListener onTabItemSelectedClickListener;
    public ViewPager.OnPageChangeListener onPageChangeListener;
    public int selectedIndex = -1;

    public MainBottomTabLayout(Context context) {
        this(context, null);
    }

    public MainBottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the tabs and ties them to the pager. A TabItem's tabWidth and tabHeight are used as
     * the selected and normal label colours (the callers pass colours there), and its visible
     * flag and badge as the badge dot and count.
     */
    public void setup(ArrayList<TabItem> items, ViewPager2 pager, TabClickHandler.OnItemClickInterceptor interceptor, TabSelectedClickListener selectedClickListener) {
        tabItems = items;
        viewPager = pager;
        onTabItemSelectedClickListener = selectedClickListener;
        // The handler copies the selected-tab listener when it is built, so that is set first.
        TabClickHandler clickHandler = new TabClickHandler(this, pager);
        clickHandler.setOnItemClickListener(interceptor);
        removeAllViews();
        for (TabItem item : items) {
            View tab = createTab(item);
            tab.setOnClickListener(clickHandler);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                setSelected(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        setSelected(pager.getCurrentItem());
    }

    public final View createTab(TabItem item) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getNormalIcon());
        iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(24), dp(24)));
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badge.setBackground(dot);
        badge.setText(item.getBadge() > 0 ? String.valueOf(item.getBadge()) : "");
        badge.setVisibility(item.isVisible() ? VISIBLE : GONE);
        int badgeSize = item.getBadge() > 0 ? dp(14) : dp(8);
        iconFrame.addView(badge, new FrameLayout.LayoutParams(badgeSize, badgeSize, Gravity.TOP | Gravity.END));
        tab.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView label = new TextView(context);
        label.setText(item.getLabel());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setTextColor(item.getTabHeight());
        tab.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tab;
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Highlights tab index (selected icon and colour) and un-highlights the others.
     */
    public void setSelected(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount() && i < tabItems.size(); i++) {
            TabItem item = tabItems.get(i);
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ImageView icon = (ImageView) ((FrameLayout) tab.getChildAt(0)).getChildAt(0);
            TextView label = (TextView) tab.getChildAt(1);
            boolean selected = i == index;
            icon.setImageDrawable(selected ? item.getSelectedIcon() : item.getNormalIcon());
            label.setTextColor(selected ? item.getTabWidth() : item.getTabHeight());
            tab.setSelected(selected);
        }
    }

    /**
     * Shows the page of tab index, without the scroll animation.
     */
    public void setViewPageCurrent(int index) {
        viewPager.setCurrentItem(getPageIndex(index), false);
    }

    /**
     * The page shown by tab position: every tab has its own page, in order.
     */
    public int getPageIndex(int position) {
        return position;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    public TabSelectedClickListener getOnTabItemSelectedClickListener() {
        return onTabItemSelectedClickListener;
    }
}
