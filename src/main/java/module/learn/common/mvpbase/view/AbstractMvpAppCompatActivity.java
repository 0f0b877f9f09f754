package module.learn.common.mvpbase.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import lib.app.core.mvp.base.BasePresenter;
import module.learn.common.base.BaseActivity;
import mvp.presenter.PresenterFactory;
import app.util2.ToastUtils;

/**
 * Activity with a presenter made from its @CreatePresenter annotation. The subclass is the view V.
 */
public abstract class AbstractMvpAppCompatActivity<V, P extends BasePresenter<V>> extends BaseActivity {
  private P presenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // initView, run by super.onCreate, already uses the presenter
    PresenterFactory factory = PresenterFactory.createFromAnnotation(getClass());
    if (factory != null) {
      presenter = (P) factory.createPresenter();
      presenter.attachView((V) this);
      presenter.onCreatePresenter(savedInstanceState);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (presenter != null) {
      presenter.onSaveInstanceState(outState);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroyPresenter();
      presenter.detachView();
    }
  }

  public P getPresenter() {
    return presenter;
  }

  public P getMvpPresenter() {
    return presenter;
  }

  @Override
  public int getLayoutId() {
    return getLayoutResId();
  }

  /**
   * The layout under its other name; a subclass overrides this or getLayoutId.
   */
  public int getLayoutResId() {
    return 0;
  }

  /**
   * Sets the title; tapping it goes back unless a subclass turns one of the back hooks off.
   */
  public void setToolbarTitle(String title) {
    if (hasBackButton() && showBackArrow() && isToolbarEnabled() && shouldShowToolbar()) {
      setTitle2(title);
    } else {
      titleView.setText(title);
    }
  }

  public void setTitleText(String title) {
    setToolbarTitle(title);
  }

  public void setCenterTitle(String title) {
    setToolbarTitle(title);
  }

  public boolean hasBackButton() {
    return true;
  }

  public boolean showBackArrow() {
    return true;
  }

  public boolean isToolbarEnabled() {
    return true;
  }

  public boolean shouldShowToolbar() {
    return true;
  }

  /**
   * Every status bar colour goes through initStatusBar, so a subclass can replace the setup.
   */
  @Override
  public void setStatusBarColor(int color) {
    initStatusBar(color);
  }

  public void setLollipopStatusBar(int color) {
    setStatusBarColor(color);
  }

  /**
   * A translucent status bar gets no colour; its height goes to applyStatusBarHeight instead.
   */
  public void initStatusBar(int color) {
    if (isStatusBarTranslucent()) {
      applyStatusBarHeight(ImmersionBar.getStatusBarHeight(this));
    } else {
      super.setStatusBarColor(color);
    }
  }

  public boolean isStatusBarTranslucent() {
    return false;
  }

  /**
   * Called with the status bar height when the bar is translucent, to make room for it.
   */
  public void applyStatusBarHeight(int statusBarHeight) {
  }

  public void showLoadingDialog() {
    showLoading();
  }

  public void dismissLoadingDialog() {
    hideLoading();
  }

  /**
   * Shown even where a screen silences showToast (e.g. StoreTagActivity).
   */
  public void showMessage(String message) {
    ToastUtils.showToast(this, message);
  }
}
