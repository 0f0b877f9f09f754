/*
 * Shows a bottom-anchored dialog with two swipeable pages of coupons, usable and unusable, and
 * reports which usable coupon the user confirms. The constructor preselects the usable coupon with
 * the highest price. onCreateView inflates the layout and wires the tabs and buttons. onStart pins
 * the window to the bottom at 77% of screen height and then builds the pager. The dialog and its
 * pages share selectedCoupon, selectedIndex and the tip text: the usable page's selection callback
 * and the page listener both update them, and the confirm button hands them to the listener.
 */
package com.ralnenor.yixiang.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.UserCouponItemDto;
import com.ralnenor.yixiang.ui.fragment.SelectCouponFragment;

import app.util2.DisplayUtils;

import java8.util.Comparators;
import java8.util.Optional;
import java8.util.stream.StreamSupport;

import java.util.ArrayList;
import java.util.List;

public class SelectCouponDialog extends DialogFragment
{
    /**
     * Height in pixels, set in onCreateView and applied to the window in onStart, so onCreateView
     * must run first.
     */
    public int dialogHeight;

    public ArrayList<UserCouponItemDto> usableCoupons;

    public ArrayList<UserCouponItemDto> unusableCoupons;

    /**
     * Starts as the highest-priced usable coupon, or null when there are none; afterwards it is
     * whatever the usable page last reported, which can also be null.
     */
    public UserCouponItemDto selectedCoupon;

    /**
     * Position the usable page reported with its last selection; it stays 0 until that page
     * reports one, even when a coupon was preselected.
     */
    public int selectedIndex = 0;

    public CouponPagerAdapter pagerAdapter;

    public ViewPager viewPager;

    public TextView usableTab;

    public TextView unusableTab;

    public TextView tipText;

    public View indicatorLeft;

    public View indicatorRight;

    public Button confirmButton;

    /**
     * Pages in pager order: index 0 is the usable list and index 1 the unusable list. The adapter
     * reads its count and items from this list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public CouponSelectListener couponSelectListener;

    /**
     * Builds the dialog from the two lists and shows it under the fixed tag "tag". The instance is
     * returned so the caller can register a listener on it.
     */
    public static SelectCouponDialog showCouponDialog(FragmentManager fragmentManager,
                                                      ArrayList<UserCouponItemDto> usableCoupons,
                                                      ArrayList<UserCouponItemDto> unusableCoupons)
    {
        SelectCouponDialog dialog = new SelectCouponDialog(usableCoupons, unusableCoupons);
        dialog.show(fragmentManager, "tag");
        return dialog;
    }

    /**
     * The system recreates a dialog that was showing with this constructor, after a rotation or
     * a restore. It then has no coupons and no listener, so onCreate closes it.
     */
    public SelectCouponDialog()
    {
        this(new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            dismiss();
        }
    }

    /**
     * Stores the lists as given, without copying, and picks the default selection. Both lists must
     * be non-null, since the stream here and the tab labels use them.
     */
    public SelectCouponDialog(ArrayList<UserCouponItemDto> usableCoupons,
                              ArrayList<UserCouponItemDto> unusableCoupons)
    {
        this.usableCoupons = usableCoupons;
        this.unusableCoupons = unusableCoupons;

        // 默认选中抵扣金额最大的优惠券
        Optional maxCoupon = StreamSupport.stream(usableCoupons).max(Comparators.comparing(
                UserCouponItemDto::getCouponPrice));
        // An empty usable list leaves selectedCoupon null. Example: usable prices 5, 20 and 10
        // select the coupon priced 20.
        if (!maxCoupon.isEmpty())
        {
            this.selectedCoupon = (UserCouponItemDto) maxCoupon.get();
        }
    }

    /**
     * Needs viewPager from onCreateView, so it runs from onStart, once per view: onStart only
     * calls it while the pager has no adapter yet. The adapter is its own page
     * listener, so tab colours, indicators and the tip follow the page. An offscreen limit of 2
     * keeps both pages alive.
     */
    public final void setupPager()
    {
        pagerAdapter = new CouponPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    /**
     * Receives the coupon selected when confirm is tapped, which may be null, together with the
     * position the usable page last reported.
     */
    public interface CouponSelectListener
    {
        void onCouponSelected(UserCouponItemDto coupon, int selectedIndex);
    }

    public void setCouponSelectListener(CouponSelectListener couponSelectListener)
    {
        this.couponSelectListener = couponSelectListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Example: a 2000 px tall screen gives (int)(2000 * 0.77) = 1540 px.
        dialogHeight = (int) (DisplayUtils.getScreenHeight()* 0.77);
        //设置去除Dialog默认标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_select_coupon, container, false);
        usableTab = view.findViewById(R.id.tv_coupon_useable_tab);
        confirmButton = view.findViewById(R.id.btn_confirm_select);
        unusableTab = view.findViewById(R.id.tv_coupon_unuseable_tab);
        tipText = view.findViewById(R.id.tv_tip);
        viewPager = view.findViewById(R.id.view_pager);
        indicatorLeft = view.findViewById(R.id.indicator_left);
        indicatorRight = view.findViewById(R.id.indicator_right);
        ImageView btnClose = view.findViewById(R.id.btn_close);
        // Mentions the preselected coupon's price when there is one; otherwise it prompts for a
        // choice.
        if(selectedCoupon != null){
            tipText.setText("已选中推荐优惠券，使用优惠券1张，共抵扣¥"+selectedCoupon.getCouponPrice());
        }else{
            tipText.setText("请选择优惠券");
        }
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setCouponSelectListener must
                // have been called before confirm is tapped. The values passed are the current
                // shared selection, whichever page is showing.
                couponSelectListener.onCouponSelected(selectedCoupon, selectedIndex);
                dismiss();
            }
        });
        // The tabs only move the pager; tab colours, indicators and tip follow through
        // onPageSelected.
        usableTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        unusableTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        // Counts come from the full lists passed in. The initial colours mark the usable tab,
        // which matches page 0 being shown first.
        usableTab.setText("可用优惠券(" + usableCoupons.size() + ")");
        unusableTab.setText("不可用优惠券(" + unusableCoupons.size() + ")");
        usableTab.setTextColor(Color.parseColor("#111111"));
        unusableTab.setTextColor(Color.parseColor("#666666"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onStart()
    {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null)
        {
            window.setBackgroundDrawableResource(R.drawable.dialog_alpha_bg);
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null)
            {
                WindowManager windowManager = getActivity().getWindowManager();
                if (windowManager != null)
                {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    // Anchors the window to the bottom edge at full width, with the height
                    // computed in onCreateView. This runs on every onStart.
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
                    layoutParams.height = dialogHeight; //高度
                    window.setAttributes(layoutParams);
                }
            }
        }
        if (viewPager.getAdapter() == null)
        {
            setupPager();
        }
    }

    /**
     * Serves the fragments list as pages and also listens to page changes, updating the dialog's
     * tabs, indicators and tip. It is created in setupPager, and its constructor fills fragments.
     */
    public class CouponPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener
    {
        /**
         * False while the user drags; true once the pager settles or comes to rest.
         */
        public boolean idle;

        public CouponPagerAdapter(FragmentManager fm)
        {
            // With this behaviour only the page on screen is resumed; the other page stays
            // started, and the offscreen limit keeps it alive.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            SelectCouponFragment usableCouponFragment = SelectCouponFragment.newInstance(0, usableCoupons);
            SelectCouponFragment unusableCouponFragment = SelectCouponFragment.newInstance(1,
                    unusableCoupons);
            // Only the usable page gets a selection listener, so only selections made there change
            // selectedCoupon and selectedIndex. A null coupon resets the tip to the prompt.
            usableCouponFragment.setSelectionListener((coupon, selectPos) -> {
                selectedCoupon = coupon;
                selectedIndex = selectPos;
                if(selectedCoupon != null){
                    tipText.setText("使用优惠券1张，共抵扣¥"+selectedCoupon.getCouponPrice());
                }else{
                    tipText.setText("请选择优惠券");
                }
            });
            fragments.add(usableCouponFragment);
            fragments.add(unusableCouponFragment);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1)
        {
        }

        @Override
        public void onPageSelected(int i)
        {
            switch (i){
                case 0:
                    if(selectedCoupon != null){
                        tipText.setText("使用优惠券1张，共抵扣¥"+selectedCoupon.getCouponPrice());
                    }else{
                        tipText.setText("请选择优惠券");
                    }
                    indicatorLeft.setVisibility(View.VISIBLE);
                    indicatorRight.setVisibility(View.INVISIBLE);
                    usableTab.setTextColor(Color.parseColor("#111111"));
                    unusableTab.setTextColor(Color.parseColor("#666666"));
                    break;
                case 1:
                    tipText.setText("本单暂不可使用优惠券");
                    indicatorLeft.setVisibility(View.INVISIBLE);
                    indicatorRight.setVisibility(View.VISIBLE);
                    usableTab.setTextColor(Color.parseColor("#666666"));
                    unusableTab.setTextColor(Color.parseColor("#111111"));
                    break;
            }

        }

        @Override
        public void onPageScrollStateChanged(int i)
        {
            switch (i)
            {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    idle = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    idle = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    viewPager.getCurrentItem();
                    int lastIndex = pagerAdapter.getCount() - 1;
                    idle = true;
                    break;
            }
        }
    }
}
