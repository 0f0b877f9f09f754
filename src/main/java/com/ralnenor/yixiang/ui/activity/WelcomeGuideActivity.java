/*
 * Shows three onboarding pages in a ViewPager above a row of dot indicators; the last page carries
 * a start button. Page swipes and dot taps both reach updateIndicator, which swaps the highlighted
 * dot and records currentPage. The start button opens SplashScreenActivity. Both that path and
 * onPause save first_open as false and finish, so the screen closes and records the flag however
 * it is left.
 */
package com.ralnenor.yixiang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.GuideViewPagerAdapter;

import app.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class WelcomeGuideActivity extends AppCompatActivity implements View.OnClickListener {

    public ViewPager viewPager; // 定义ViewPager对象
    public GuideViewPagerAdapter guideAdapter; // 定义ViewPager适配器对象
    public List<View> guideViews; // 定义一个ArrayList来存放View

    public ImageView[] indicators; // 小圆点图片的集合
    public Button enterButton;

    public int currentPage; // 当前页
    /**
     * Its length sets the number of pages and of dots, so the dot row in the layout must have at
     * least this many children.
     */
    public static final int[] guideLayouts = {R.layout.view_splash_screen1, R.layout.view_splash_screen2, R.layout.view_splash_screen3};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        guideViews = new ArrayList<View>();

        for (int i = 0; i < guideLayouts.length; i++) {
            // Inflated without a parent; the pager adapter gets the finished views through
            // guideViews.
            View view = LayoutInflater.from(this).inflate(guideLayouts[i], null);

            // Only the last page has the start button. Its String tag "enter" is how onClick tells
            // it apart from the dots, whose tags are Integer page indexes.
            if (i == guideLayouts.length - 1) {
                enterButton = (Button) view.findViewById(R.id.startButton);
                enterButton.setTag("enter");
                enterButton.setOnClickListener(WelcomeGuideActivity.this);
            }

            guideViews.add(view);
        }

        //初始化控件
        viewPager = (ViewPager) findViewById(R.id.guidePages);

        //添加数据适配器
        guideAdapter = new GuideViewPagerAdapter(guideViews);
        viewPager.setAdapter(guideAdapter);

        //绑定回调
        viewPager.addOnPageChangeListener(new PageChangeListener());

        //添加引导页导航图标点击事件
        initIndicators();
    }

    private void initIndicators() {
        LinearLayout indicator = (LinearLayout) findViewById(R.id.indicators); // 获取钩子视图
        indicators = new ImageView[guideLayouts.length]; // 实例化图片集合

        //循环取得小点图片
        for (int i = 0; i < guideLayouts.length; i++) {
            // The dots are the layout's existing children, taken by position, not views created
            // here.
            indicators[i] = (ImageView) indicator.getChildAt(i);
            indicators[i].setImageResource(R.mipmap.fenye_icon_hui);
            indicators[i].setOnClickListener(this);
            // onClick reads this Integer tag back as the page to show.
            indicators[i].setTag(i);
        }

        currentPage = 0; // 默认当前页
        indicators[currentPage].setImageResource(R.mipmap.fenye_icon_a); // 选中状态
    }

    private void updateIndicator(int index) {
        // Does nothing if the dot is already current. For example, on page 0 a swipe to page 1
        // lights dot 1, dims dot 0 and sets currentPage to 1.
        if (index >= 0 && index <= guideLayouts.length && currentPage != index) {
            indicators[index].setImageResource(R.mipmap.fenye_icon_a);
            indicators[currentPage].setImageResource(R.mipmap.fenye_icon_hui);
            currentPage = index;
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * 当当前页面被滑动时调用
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * 当新的页面被选中时调用
         */
        @Override
        public void onPageSelected(int position) {
            // 设置底部小点选中状态
            updateIndicator(position);
        }
    }

    /**
     * 通过点击事件来切换当前的页面
     */
    private void setCurrentPage(int position) {
        // Positions outside the page range are ignored.
        if (position < 0 || position >= guideLayouts.length) {
            return;
        }

        viewPager.setCurrentItem(position);
    }

    /**
     * 监听底部小点的点击事件
     */
    @Override
    public void onClick(View v) {
        // Checked with equals, so an Integer tag from a dot gives false and falls through to the
        // page switch.
        if (v.getTag().equals("enter")) {
            enterApp();
        } else {
            int position = (Integer) v.getTag();
            // setCurrentItem fires onPageSelected when the page changes, which already updates the
            // dots; this second call then finds currentPage equal and does nothing.
            setCurrentPage(position);
            updateIndicator(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Any pause, even leaving for another app, saves the flag and closes the guide.
        PreferenceUtils.saveBoolean(this, "first_open", false);
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void enterApp() {
        Intent mainIntent = new Intent(this, SplashScreenActivity.class);
        startActivity(mainIntent);
        // onPause also runs when this activity pauses, saving false again with the same result.
        PreferenceUtils.saveBoolean(this, "first_open", false);
        finish();
    }
}
