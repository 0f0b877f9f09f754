package tabbar.listener;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ralnenor.bottomtab.view.MainBottomTabLayout;

/**
 * This is a custom Tab click listener
 *
 * This tab listener notifies the user if a tab has been clicked through the
 * OnItemClickInterceptor or the TabSelectedClickListener, if an already
 * selected tab is clicked.
 *
 */
public class TabClickHandler implements View.OnClickListener {

  public TabSelectedClickListener tabSelectedListener;
  public OnItemClickInterceptor interceptor;
  public MainBottomTabLayout tabLayout;
  public ViewPager2 viewPager;

  public TabClickHandler(MainBottomTabLayout mainBottomTabLayout,
                         ViewPager2 viewPager) {
    this.tabLayout = mainBottomTabLayout;
    this.viewPager = viewPager;
    // The layout's listener is copied once, here. Later changes on the layout are not seen; use
    // setOnTabItemSelectedClickListener to replace it.
    tabSelectedListener = mainBottomTabLayout.getOnTabItemSelectedClickListener();
  }

  @Override
  public void onClick(View v) {
    int tabsCount = tabLayout.getChildCount();
    for (int i = 0; i < tabsCount; i++) {
      // The clicked tab is found by identity among direct children. A view that is not a direct
      // child of the layout is ignored.
      if (v == tabLayout.getChildAt(i)) {
        // The interceptor is asked on every click, even when the tab is already current. It must
        // be set before the first click.
        boolean shouldSelectTab = interceptor.onItemClick(v, i);
        int index = tabLayout.getPageIndex(i);
        // Clicking the tab of the current page goes to tabSelectedListener, and the interceptor's
        // answer is ignored. With no such listener, the click falls through to the branch below.
        if (viewPager.getCurrentItem() == index && tabSelectedListener != null) {
          tabSelectedListener.onItemClick(v, i);
        } else if (shouldSelectTab) {
          // False switches pages without the smooth scroll animation.
          viewPager.setCurrentItem(tabLayout.getPageIndex(i), false);
        }
        return;
      }
    }
  }

  public void setOnItemClickListener(OnItemClickInterceptor interceptor) {
    this.interceptor = interceptor;
  }

  public void setOnTabItemSelectedClickListener(TabSelectedClickListener listener) {
    this.tabSelectedListener = listener;
  }

  public interface OnItemClickInterceptor {
    /**
     * Called when a tab is clicked.
     *
     * @param v The view that is clicked
     * @param position The position of the view in the tab layout
     * @return true if the page of the clicked tab should be selected, false to
     *     leave the current page unchanged.
     */
    boolean onItemClick(View v, int position);
  }

}
