/*
 * Callback that TabClickHandler calls when the current page's tab is clicked again.
 */
package tabbar.listener;

import android.view.View;

public interface TabSelectedClickListener {
  void onItemClick(View v, int position);
}
