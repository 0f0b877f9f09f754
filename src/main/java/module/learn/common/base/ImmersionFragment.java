/*
 * Fragment base that forwards its lifecycle and visibility callbacks to an ImmersionProxy, which
 * handles the status bar through the ImmersionOwner methods. The lazy-loading and visibility hooks
 * are empty here for subclasses to fill in. immersionBarEnabled returns true, so the proxy applies
 * the bar unless a subclass overrides it.
 */
package module.learn.common.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;

public abstract class ImmersionFragment extends BaseFragment implements ImmersionOwner {
  /**
   * The proxy is built when the field is initialized, so it exists before any forwarded callback
   * arrives.
   */
  public ImmersionProxy immersionDelegate = new ImmersionProxy(this);
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Each forwarding method calls super first and then the proxy, so the proxy sees the fragment
    // state after the framework has updated it.
    immersionDelegate.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    immersionDelegate.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    immersionDelegate.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    immersionDelegate.onDestroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    immersionDelegate.onHiddenChanged(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    immersionDelegate.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    immersionDelegate.onResume();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Visibility hints and onHiddenChanged are forwarded as well, so the proxy follows pager and
    // show/hide changes, not just resume and pause.
    immersionDelegate.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onLazyBeforeView() {

  }

  @Override
  public void onLazyAfterView() {

  }

  @Override
  public void onVisible() {

  }

  @Override
  public void onInvisible() {

  }

  @Override
  public boolean immersionBarEnabled() {
    return true;
  }
}
