/*
 * Hosts the main tab fragment and handles app-wide EventBus events. It also checks for app updates
 * through the presenter, requests a one-shot location, and binds a WebSocketService for chat while
 * a user is logged in. Once the service connects and the socket opens, it sends a type-1
 * ChatRequest with the user's id and token. Incoming binary frames are parsed as ChatMessage, and
 * type 2 is re-posted as a receiveGroupMsg event. The serviceBound flag is shared by initView,
 * showUserInfo, the socket callbacks, logout and onDestroy to decide whether to bind or unbind.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.google.protobuf.InvalidProtocolBufferException;
import com.luck.picture.lib.permissions.PermissionChecker;
import net.HttpClient;
import com.ralnenor.superhttp.mode.DownProgress;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.AppVersionDo;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.UserInfo;
import com.ralnenor.yixiang.mvp.presenter.MainPresenter;
import com.ralnenor.yixiang.socket.WebSocketService;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import app.config.ServerUrls;
import app.dialog.TwoButtonDialog;
import app.dialog.UpdateDialog;
import app.event.BusEvent;
import app.network.DataCallback;
import app.network.ResultListener;
import app.presenter.view.AppVersionView;
import app.core.main.im.ImReceiveEvent;
import app.proto.ChatMessage;
import app.proto.ChatRequest;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.OnceLocationHelper;
import app.util2.EventBusHelper;
import app.net.http.BaseResultCallback;
import com.orhanobut.hawk.Hawk;
import net.melsatia.ResultCallback;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import mvp.presenter.CreatePresenter;

import net.rentarex.NetworkManager;

import okhttp3.Response;
import okhttp3.WebSocket;
import okio.ByteString;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainPresenter is the presenter type for this activity. The activity passes itself as the view to
 * getPresenter().checkUpdate and getUserInfo.
 */
@CreatePresenter(MainPresenter.class)
public class MainActivity extends AbstractMvpAppCompatActivity<AppVersionView, MainPresenter> implements AppVersionView {

    /**
     * A new instance is made in every onCreate; logout calls selectTab(0) on it.
     */
    private PlaceholderMainFragment placeholderFragment;
    /**
     * Time in milliseconds of the back press that showed the exit toast. Starting at 0 makes the
     * first press show the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Created in initView before any permission request, so onRequestPermissionsResult can
     * configure and show it on a location denial.
     */
    private TwoButtonDialog permissionDialog;
    /**
     * Receives the one-shot location result registered in initView.
     */
    private AmapLocationListener locationListener = new AmapLocationListener();
    /**
     * Set when the service connects and cleared on disconnect or logout. Logout tears down the
     * socket only while it is non-null.
     */
    private WebSocketService socketService;
    /**
     * Holds bindService's result, becomes true again when the socket opens, and becomes false on
     * server error, exception or logout. While it is true, initView and showUserInfo skip binding,
     * and onDestroy unbinds only when it is true.
     */
    private boolean serviceBound = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * On connect it keeps the service, registers a string_message subscription whose callback
     * ignores its data, and installs the listener for socket open, errors and binary frames.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a service running in this process whose binder is a
            // WebSocketService.LocalBinder.
            WebSocketService.LocalBinder binder = (WebSocketService.LocalBinder) service;
            socketService = binder.getService();

            // 示例：订阅字符串类型消息
            socketService.subscribe("string_message", new DataCallback() {
                @Override
                public void onResult(Object data) {
                }
            });

            // Of these callbacks, only onResponse sends data and only onSuccess reads it;
            // onFailure and onCancel leave serviceBound as it is.
            socketService.setResultListener(new ResultListener() {
                @Override
                public void onResponse(WebSocket webSocket, Response response) {
                    // The flag is set even when the user is no longer logged in, which still stops
                    // initView and showUserInfo from binding a second time.
                    serviceBound = true;
                    // a login found expired at the start is cleared before its logout closes the socket
                    if (!UserSession.isLoggedIn()) {
                        return;
                    }
                    // 创建ChatRequest消息
                    ChatRequest connectRequest = ChatRequest.newBuilder()
                            .setType(1)
                            .setUserId(Long.valueOf(UserSession.getUserId())) // 设置当前登录用户ID
                            .setToken(UserSession.getToken()) // 设置用户身份令牌
                            .build();

                    // 通过Socket服务发送请求
                    socketService.send(connectRequest);
                }

                @Override
                public void onServerError(WebSocket webSocket, int code, String reason) {
                    // Clearing the flag lets a later initView or showUserInfo call bindService
                    // again.
                    serviceBound = false;
                }

                @Override
                public void onException(WebSocket webSocket, Throwable error, @Nullable Response response) {
                    serviceBound = false;
                }

                @Override
                public void onSuccess(WebSocket webSocket, ByteString bytes) {
                    try {
                        // Each binary frame is read as one serialized ChatMessage. A frame that
                        // fails to parse is printed and dropped.
                        ChatMessage message = ChatMessage.parseFrom(bytes.toByteArray());

                        System.out.println("a------>" + message.getHeader().getSender());
                        // Only type 2 messages are forwarded, wrapped in ImReceiveEvent; other
                        // types are parsed and ignored.
                        if (message.getType() == 2) {

                            EventBusHelper.postEvent(new BusEvent<>("receiveGroupMsg", new ImReceiveEvent(message)));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(WebSocket webSocket, int responseCode, String message) {

                }

                @Override
                public void onCancel(WebSocket webSocket, String message) {

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is dropped here; serviceBound keeps whatever value it had.
            socketService = null;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding only when there is no saved state avoids a second fragment in layTab, since the
        // fragment manager restores saved fragments itself.
        placeholderFragment = PlaceholderMainFragment.newInstance(1);
        if (savedInstanceState == null){
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layTab, placeholderFragment).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarding on serviceBound avoids unbindService on a connection that was never bound or
        // that logout already unbound, which Android rejects with IllegalArgumentException.
        if (serviceConnection != null && serviceBound) {
            unbindService(serviceConnection);
        }
    }

    /**
     * 拦截返回键，实现再按一次退出程序
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back is consumed on both DOWN and UP, so the default back handling never runs and the
        // only exit is through exitOnDoubleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果用户一直按着，那么则会重复触发ACTION_DOWN，所以我们需要过滤掉
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getRepeatCount() == 0) {
                    exitOnDoubleBack();
                }
            }
            // 按键被我们拦截下来了就要返回true
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Presses at t=10000 and t=11500 ms finish the activity. Presses at t=10000 and t=12500 show
     * the toast again and restart the 2000 ms window at 12500.
     */
    private void exitOnDoubleBack() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序！", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }

    /**
     * Posts the cart total as a refreshCartAmount event carrying the BigDecimal result. On failure
     * nothing is posted, so listeners receive no event. The askCartAmount handler calls it only
     * for a logged-in user.
     */
    public void refreshCartAmount() {
        NetworkManager.getInstance().post(this, "shoppingCart/curUserCartTotalAmount", new BaseResultCallback<BaseBean<BigDecimal>>() {
            @Override
            public void success(BaseBean<BigDecimal> bean) {
                EventBusHelper.postEvent(new BusEvent<>("refreshCartAmount", bean.getResult()));
            }

            @Override
            public void onFail(int code, String msg) {
            }

        });
    }

    @Override
    public void initView() {
        permissionDialog = new TwoButtonDialog(this);
        getPresenter().checkUpdate(false, this);
        // Registers locationListener for one fix. checkLocationPermission then starts the client
        // only if fine location is already granted.
        OnceLocationHelper.getInstance().requestOnceLocation(this, locationListener);
        checkLocationPermission();

        // Guests get no socket here; showUserInfo binds it after a login.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        if (serviceBound) {
            return;
        }
        Intent intent = WebSocketService.buildIntent(MainActivity.this, ServerUrls.getWebSocketUrl());
        // Storing the result means a refused bind leaves serviceBound false, so the next call
        // tries again.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void showVersionInfo(boolean force, AppVersionDo appVersion) {
        // An update is offered only when the server's versionCode is higher than the installed
        // one. For example, server 12 against installed 11 shows the dialog, while 11 or lower
        // takes the else branch.
        if (appVersion.getVersionCode() > AppUtils.getVersionCode(this)) {
            updateDialog = new UpdateDialog(MainActivity.this,
                    appVersion.getAppForceUpdate(),
                    appVersion.getVersionName(),
                    appVersion.getAppUpdateDescription());
            updateDialog.setOnBtnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                    // 123 is the tag set on the download in downloadApk, so this cancels the
                    // request carrying that tag.
                    HttpClient.cancel(123);
                }
            });
            updateDialog.setOnBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With permission granted, the button is disabled to block a second download.
                    // Otherwise permission is requested with code 2, which
                    // onRequestPermissionsResult does not handle, so the user taps again after
                    // granting.
                    if (PermissionChecker.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        updateDialog.getProgressButton().setEnabled(false);
                        downloadApk(appVersion.getAppUrl());
                    } else {
                        PermissionChecker.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                    }
                }
            });
            updateDialog.show();
        } else {
            // When no newer version exists, the toast appears only when force is true.
            if (force) {
                showToast("已是最新版本");
            }
        }
    }

    private String downloadDirectory;
    private String apkFileName;

    /**
     * A URL without a slash closes the dialog and shows an error toast. Any other URL is
     * downloaded to <cache>/download/app.apk under tag 123.
     */
    private void downloadApk(String fileUrl) {
        if (!fileUrl.contains("/")) {
            updateDialog.dismiss();
            showToast("文件路径错误");
            return;
        }
        // Splits at the last slash: a/b/x.apk gives directory a/b/ and name x.apk.
        downloadDirectory = fileUrl.substring(0, fileUrl.lastIndexOf("/") + 1);
        apkFileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.length());
        // The APK is fetched from its full URL and saved where onCompleted installs it from.
        HttpClient.newRequest(fileUrl)
                .setSavePath(AppUtils.getCacheDir(this) + "/download")
                .setTag(123)
                .setFileName("app.apk")
                .execute(new ResultCallback<DownProgress>() {
                    @Override
                    public void onSuccess(DownProgress progress) {
                        if (updateDialog != null) {
                            if (progress == null) return;
                            // Each callback sets both maximum and current value, so the bar
                            // follows the latest reported total.
                            updateDialog.setMaxProgress((int) progress.getTotalSize());
                            updateDialog.setProgress((int) progress.getDownloadSize());
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        updateDialog.dismiss();
                        // The path is rebuilt from the same cache directory and the fixed name
                        // app.apk given to the request. installApk receives it with the authority
                        // <package>.provider.
                        String cacheDir = AppUtils.getCacheDir(MainActivity.this);
                        String apkPath = cacheDir + "/download/app.apk";
                        File apkFile = null;
                        if (apkPath != null) {
                            apkFile = new File(apkPath);
                        }
                        if (apkFile != null)
                            AppUtils.installApk(MainActivity.this, getPackageName() + ".provider", apkFile);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (updateDialog != null) {
                            // Re-enabling the button lets the user retry; the dialog stays open.
                            updateDialog.getProgressButton().setEnabled(true);
                        }
                        showToast(msg);
                    }
                });
    }

    private UpdateDialog updateDialog;

    @Override
    public void showUserInfo(UserInfo userInfo) {
        UserSession.saveUserInfo(userInfo);
        // after a login the socket is bound once the user's id, which its connect request carries, is known
        if (serviceBound) {
            return;
        }
        Intent intent = WebSocketService.buildIntent(MainActivity.this, ServerUrls.getWebSocketUrl());
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void showError(int code, String msg) {
    }

    @Override
    public void onRequestFinished() {
    }

    /**
     * Called from initView, the askLocation event and after returning from settings. A request
     * made here with code 1 is answered in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        //判断是否有定位权限
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation();
        } else {
            //申请权限
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    //启动定位
    private void startLocation() {
        OnceLocationHelper.getInstance().getClient().startLocation();
    }

    /**
     * Stores a successful fix in Hawk and reports the outcome as a locationResult event. The event
     * is true after the keys are written, and false for a null location or a nonzero error code.
     */
    public class AmapLocationListener implements OnceLocationHelper.LocationCallback {

        @Override
        public void onLocated(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == 0) {
                    int locationType = location.getLocationType();
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    float accuracy = location.getAccuracy();
                    String address = location.getAddress();
                    String country = location.getCountry();
                    String province = location.getProvince();
                    String city = location.getCity();
                    String district = location.getDistrict();
                    String street = location.getStreet();
                    String streetNum = location.getStreetNum();
                    String cityCode = location.getCityCode();
                    String adCode = location.getAdCode();
                    String aoiName = location.getAoiName();
                    String buildingId = location.getBuildingId();
                    String floor = location.getFloor();
                    int gpsStatus = location.getGpsAccuracyStatus();
                    // Only the address, AOI name, province, city, district and coordinates are
                    // written to Hawk.
                    Hawk.put("currentAddress", address);
                    Hawk.put("aoi", aoiName);
                    Hawk.put("province", province);
                    Hawk.put("city", city);
                    Hawk.put("district", district);
                    Hawk.put("latitude", latitude);
                    Hawk.put("longitude", longitude);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(location.getTime());
                    df.format(date);
                    // Posting after the Hawk writes means subscribers reacting to true can read
                    // the stored keys.
                    EventBusHelper.postEvent(new BusEvent<>("locationResult", true));
                } else {
                    EventBusHelper.postEvent(new BusEvent<>("locationResult", false));
                    //显示失败信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            } else {
                EventBusHelper.postEvent(new BusEvent<>("locationResult", false));
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the location request, is handled. On grant, the activity starts a new
        // MainActivity and finishes itself, so the new instance's initView repeats the location,
        // update and socket setup.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // The dialog's confirm button finishes the activity. Its cancel button opens this
                // app's system settings page with request code 2.
                permissionDialog.setCancelableOnTouchOutside(false);
                permissionDialog.setTitle("提示");
                permissionDialog.setConfirmText("取消");
                permissionDialog.setCancelText("去开启");
                permissionDialog.setMessage("应用需要获取存储权限");
                permissionDialog.setListener(new TwoButtonDialog.OnTwoButtonListener() {
                    @Override
                    public void onConfirm() {
                        permissionDialog.dismissDialog();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        permissionDialog.dismissDialog();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        // Code 2 makes onActivityResult run checkLocationPermission again when the
                        // user comes back from settings.
                        startActivityForResult(intent, 2);
                    }
                });
                permissionDialog.show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. The permission is checked again, which either starts location or
        // asks once more.
        if (requestCode == 2) {
            checkLocationPermission();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Dispatches app events on the main thread by type string; unknown types are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        if ("askUserInfo".equals(event.getType())) {
            getPresenter().getUserInfo(this);
        } else if ("tokenExpired".equals(event.getType())) {
            // A new TextView is passed as the view argument. The runnable posts a logout event,
            // which this same method handles below.
            UserSession.runWhenLoggedIn(new TextView(this), new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.postEvent(new BusEvent<>("logout"));
                }
            });
        } else if ("askLocation".equals(event.getType())) {
            checkLocationPermission();
        } else if ("askCartAmount".equals(event.getType())) {
            if (UserSession.isLoggedIn()) {
                refreshCartAmount();
            }
        } else if ("logout".equals(event.getType())) {
            // Teardown runs only if the service has connected. It disconnects, clears serviceBound
            // so onDestroy does not unbind again, then unbinds and drops the reference.
            if (this.socketService != null) {
                this.socketService.disconnect();
                this.serviceBound = false;
                this.unbindService(this.serviceConnection);
                this.socketService = null;
            }

            // Login opens on top without finishing this activity, and the first tab is selected
            // for when the user comes back.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            this.placeholderFragment.selectTab(0);
        }
    }
}
