package module.learn.common.mvpbase.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.app.core.mvp.base.BasePresenter;
import module.learn.common.base.BaseFragment;
import mvp.presenter.PresenterFactory;

/**
 * Fragment with a presenter made from its @CreatePresenter annotation. The subclass is the view V.
 */
public abstract class AbstractFragment<V, P extends BasePresenter<V>> extends BaseFragment {
  private P presenter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PresenterFactory factory = PresenterFactory.createFromAnnotation(getClass());
    if (factory != null) {
      presenter = (P) factory.createPresenter();
      presenter.attachView((V) this);
      presenter.onCreatePresenter(savedInstanceState);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    initStatusBar();
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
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

  /**
   * Status bar setup, run once the views are bound. A subclass overrides this or one of the two
   * hooks below to size its status bar spacer.
   */
  public void initStatusBar() {
    initStatusBarSpacer();
  }

  public void initStatusBarSpacer() {
    adjustStatusBarHeight();
  }

  public void adjustStatusBarHeight() {
  }
}
