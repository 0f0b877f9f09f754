/*
 * Base class for screens. onCreate sets the layout from getLayoutId, binds views with ButterKnife,
 * sets the status-bar color, adds the activity to the application's ActivityStack and optionally
 * registers with EventBus. It then creates a LoadingDialog and finds the title and confirm views
 * before calling initView. onDestroy undoes the binding, the bus registration and the stack entry,
 * and onStop closes an open loading dialog. Subclasses supply getLayoutId and initView and may
 * override isEventBusEnabled and onEventBus.
 */
package module.learn.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import app.event.BusEvent;
import app.ui.dialog.LoadingDialog;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;

import module.learn.common.R;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: Activity的基础类
 */
public abstract class BaseActivity extends AppCompatActivity {
  public abstract void initView();
  public abstract int getLayoutId();

  public Context context;
  public ImmersionBar statusBar;
  public Unbinder unbinder;
  public LoadingDialog loadingDialog;
  public TextView titleView;
  public TextView confirmView;

  /**
   * 设置状态栏颜色
   */
  public void setStatusBarColor(@ColorRes int color){
    // A new ImmersionBar is built on each call, and dark status-bar font is set whatever color is
    // passed.
    statusBar = ImmersionBar.with(this);
    statusBar.statusBarColor(color);
    statusBar.statusBarDarkFont(true);
    statusBar.init();
  }

  public void setTitle2(String title){
    // titleView is looked up only in onCreate from R.id.tv_title, so a layout without that id
    // leaves it null and this call throws. Tapping the title finishes the activity.
    titleView.setText(title);
    titleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  public void setConfirm(String title, View.OnClickListener onClickListener){
    confirmView.setText(title);
    confirmView.setOnClickListener(onClickListener);
  }

  public void showLoading(){
    showLoadingDialog(true, "加载中...");
  }

  public void showLoading(boolean cancelable){
    showLoadingDialog(cancelable, "加载中...");
  }

  /**
   * 显示加载框
   *
   * @param cancelable 是否可取消
   * @param message    提示消息
   */
  public void showLoadingDialog(final boolean cancelable, final String message) {
    // Posting to the UI thread lets background callers use this method. The destroyed check skips
    // showing a dialog for an activity that has already been destroyed.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (loadingDialog != null && !isDestroyed()) {
          loadingDialog.setCancelable(cancelable).setMessage(message).show();
        }
      }
    });
  }

  /**
   * 关闭加载框
   */
  public void hideLoading() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (loadingDialog != null && !isDestroyed()) {
          loadingDialog.dismiss();
        }
      }
    });
  }

  public void showToast(String tip){
    ToastUtils.showToast(this, tip);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.context = this;
    // setContentView must run before ButterKnife.bind and the findViewById calls, because both
    // search the inflated layout.
    setContentView(getLayoutId());
    unbinder = ButterKnife.bind(this);
    setStatusBarColor(R.color.bg_gray_title);
    BaseApplication.getInstance().getDataManager().addActivity(this);
    // isEventBusEnabled returns false unless overridden. onDestroy uses the same check to decide
    // on unregistering, so an override must return a constant value.
    if (isEventBusEnabled()) {
      EventBusHelper.register(this);
    }
    // The dialog is created before initView, so subclasses can call showLoading from there.
    loadingDialog = new LoadingDialog(context);
    titleView = findViewById(R.id.tv_title);
    confirmView = findViewById(R.id.tv_confirm);
    initView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (unbinder != null){
      unbinder.unbind();
    }
    if (isEventBusEnabled()) {
      EventBusHelper.unregister(this);
    }
    BaseApplication.getInstance().getDataManager().removeActivity(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Leaving the screen closes the loading dialog, so show must be called again after the user
    // returns.
    if (loadingDialog != null && loadingDialog.isShowing()){
      loadingDialog.dismiss();
    }
  }

  /**
   * @return 是否使用EventBus
   */
  public boolean isEventBusEnabled() {
    return false;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventBus(BusEvent busEvent) {}
}
