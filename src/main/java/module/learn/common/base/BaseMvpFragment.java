/*
 * Adds a presenter to BaseFragment. It is created and attached in onCreate, before onCreateView
 * and initView run, so initView can use it. onDestroy detaches it, and a null presenter is
 * skipped.
 */
package module.learn.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import lib.app.core.mvp.base.BasePresenter;
import app.mvp.base.MvpView;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment implements MvpView{
  public P presenter;

  public abstract P createPresenter();

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    P createdPresenter = createPresenter();
    presenter = createdPresenter;
    if (createdPresenter != null) {
      createdPresenter.attachView(this);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
  }
}
