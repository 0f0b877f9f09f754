/*
 * Application subclass that exposes itself and its context through static fields and owns the
 * ActivityStack that BaseActivity registers screens with. instance is set in attachBaseContext,
 * which runs before onCreate, while appContext is set only in onCreate, so getAppContext returns
 * null until then.
 */
package module.learn.common.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import app.activity.ActivityStack;

public class BaseApplication extends Application {
  public static BaseApplication instance;
  public ActivityStack dataManager;
  /**
   * 全局Context，原理是因为Application类本身继承于Context，所以通过它的方法获取全局的Context
   * (本质还是通过其自身）
   */
  public static Context appContext;

  public static BaseApplication getInstance(){
    return instance;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public void exitApp() {
    // Asks the ActivityStack to finish its activities, then kills the process, so nothing after
    // this line runs.
    dataManager.finishAll();
    //应用程序自杀
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    instance = this;
    MultiDex.install(this);
  }

  public ActivityStack getDataManager(){
    // Creates the stack on demand if it is requested before onCreate; onCreate then replaces it
    // with a new instance.
    if (dataManager == null) {
      dataManager = new ActivityStack();
    }
    return dataManager;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    this.dataManager = new ActivityStack();
    appContext = getApplicationContext();

    Thread mThread = Thread.currentThread();
    int mThreadId = android.os.Process.myTid();
    Handler mHandler = new Handler();

  }

  @Override
  public void onTerminate() {
    super.onTerminate();
    exitApp();
  }
}
