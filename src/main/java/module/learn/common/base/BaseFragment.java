/*
 * Base class for fragments. onCreate stores the host activity as context and creates a
 * LoadingDialog. onCreateView places the subclass layout from getLayoutId inside a shared frame,
 * binds views and optionally registers with EventBus, and onViewCreated then calls initView.
 * onDestroy unbinds and unregisters. Subclasses supply the layout and initView and may override
 * isEventBusEnabled and onEventBus.
 */
package module.learn.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.event.BusEvent;
import app.ui.dialog.LoadingDialog;

import module.learn.common.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
  public abstract void initView();

  public abstract int getLayoutId();

  public View rootView;
  public Unbinder unbinder;
  public Context context;
  public LoadingDialog loadingDialog;

  public void hideLoading() {
    // The isShowing check makes repeated hide calls harmless.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  public void showLoading() {
    if (loadingDialog == null) {
      return;
    }
    loadingDialog.setCancelable(true).show();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = getActivity();
    loadingDialog = new LoadingDialog(context);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    //添加一个wrapper
    rootView = inflater.inflate(R.layout.fragment_base, container, false);
    ViewGroup contentFrameLayout = rootView.findViewById(R.id.fl_content);
    // The layout is inflated without a parent, so its root's own layout_width and layout_height
    // are ignored and the container's default layout parameters apply.
    contentFrameLayout.addView(getLayoutInflater().inflate(getLayoutId(), null));
    unbinder = ButterKnife.bind(this, rootView);
    // The isRegistered check avoids a second registration, which EventBus rejects, when
    // onCreateView runs again for the same fragment instance.
    if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    // Unregistering waits for onDestroy, so a fragment whose view has been destroyed still
    // receives events until then.
    if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initView runs after the ButterKnife binding in onCreateView, so bound views are ready to
    // use.
    initView();
  }

  /**
   * @return 是否使用EventBus
   */
  public boolean isEventBusEnabled() {
    return false;
  }

  /**
   * 处理事件，可以在该方法中更新界面
   *
   * @param busEvent 事件
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(BusEvent busEvent) {

  }


}
