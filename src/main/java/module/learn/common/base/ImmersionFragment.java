package module.learn.common.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import h.h.a.t.a;
import h.h.a.t.b;

public abstract class ImmersionFragment extends BaseFragment implements a {
  public b immersionDelegate = new b(this);
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    immersionDelegate.a(savedInstanceState);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    immersionDelegate.b(newConfig);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    immersionDelegate.c(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    immersionDelegate.d();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    immersionDelegate.e(hidden);
  }

  @Override
  public void onPause() {
    super.onPause();
    immersionDelegate.f();
  }

  @Override
  public void onResume() {
    super.onResume();
    immersionDelegate.g();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    immersionDelegate.h(isVisibleToUser);
  }

  @Override
  public void N() {

  }

  @Override
  public void o0() {

  }

  @Override
  public void r0() {

  }

  @Override
  public void x0() {

  }

  @Override
  public boolean r() {
    return true;
  }
}
