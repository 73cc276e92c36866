/*
 * Abstract base activity that prepares shared screen state when it is created, releases it when it
 * is destroyed, and gives subclasses common helpers for loading states, errors and dialogs.
 * onCreate locks the screen to portrait when requestPortrait is true and attaches a presenter
 * through the getPresenter and isUsePresenter hooks. It also reads the device id, device entity
 * and view type from the launching intent, or finishes when the intent only brought an existing
 * task to the front. Static counters changed in the lifecycle callbacks are shared by every
 * instance and record when no activity is started. Error codes are routed to the upgrade dialog,
 * the EU dialog or a toast.
 */
package com.evririo.melnovik.application.base;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drabevan.arms.base.ui.activity.BaseSupportActivity;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.commonui.loading.LoadingDialog;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.code.ErrorCode;
import com.drabevan.external.http.code.ErrorCodeKt;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.AnimatorDurationUtils;
import app.util3.StatusBarUtils;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.ObservableEmitter;

import app.network2.MainThreadHandler;

import language.ContextWrapperUtils;

import logging.Logger;

/**
 * Activity基类，生命周期、专门式的方法保证在所有的子类Activity中调用、BaseActivity中实现具体方法。
 */
public abstract class BaseActivity2<T extends MvpPresenter> extends BaseSupportActivity implements BaseView, AppUpgradeView, SensorEventListener {

    /**
     * Created lazily by initLoadingDialog and set back to null by dismissLoading and onDestroy, so
     * every show method goes through initLoadingDialog before using it.
     */
    public LoadingDialog loadingDialog;
    public CommonAlertDialog copyDialog;
    public CommonAlertDialog administratorDialog;
    public CommonAlertDialog euNotSupportDialog;
    public boolean reloadPending;
    //记录初始化的Activity数量
    public static volatile int createdActivityCount;
    //当前是否在后台
    public static boolean inBackground;
    //记录进入后台的时间戳
    public static long backgroundTime = -1L;
    /**
     * A subclass that keeps a polling subscription here has it disposed and nulled on every pause
     * by stopTimingGetDataWhenPushSystemIsDown.
     */
    public Disposable timingDisposable;
    //记录是不是第一次启动
    public static boolean firstLaunch = true;

    /**
     * Disposed in onDestroy, after which RxJava's CompositeDisposable disposes anything added to
     * it straight away.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public T presenter;
    public Context appContext;
    public Handler handler;
    public String pageObject;
    public String deviceId;
    public boolean needTimingGetData = false;
    /**
     * Starts as an empty entity, and onCreate replaces a null from the intent with a new one, so
     * this field is not null after onCreate.
     */
    public BaseDeviceEntity device = new BaseDeviceEntity();
    public static final String EXTRA_DID = "did";
    public static final String EXTRA_SERVICE_INFO = "service_info";
    public static final String EXTRA_DEVICE_INFO = "device_info";
    public static final String EXTRA_NEXT_PAGE = "next_page";
    public static final String EXTRA_VIEW_TYPE="view_type_key";
    public boolean canNotifiedPage = false;
    /**
     * Read only once in onCreate, so a subclass must set it to false before super.onCreate runs if
     * it wants landscape to be allowed.
     */
    public boolean requestPortrait = true; //默认不可横屏，true：只可以竖屏；false：可以横屏竖屏都可以。
    public SensorManager sensorManager;
    public Sensor sensor;
    /**
     * Receives true from onSensorChanged only while it is set and not disposed.
     */
    public ObservableEmitter<Boolean> motionSubject;
    public ConnectivityManager connectivityManager;
    public int viewType;
    /**
     * Goes up in onStart and down in onStop for every instance; when onStop brings it to zero, the
     * app is marked as in the background.
     */
    public static volatile int startedActivityCount;//记录活动Activity数量

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before any resources are looked up, makes the activity
        // use the context returned by ContextWrapperUtils.
        super.attachBaseContext(ContextWrapperUtils.wrap(newBase));
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Counted before anything else, so it also includes instances that finish early below;
        // onDestroy takes one off.
        createdActivityCount++;
        String language = getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", "");
        super.onCreate(savedInstanceState);
        if (requestPortrait) {
            try {
                // Any exception from fixing the orientation is printed and ignored, so creation
                // carries on in whatever orientation the platform allows.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        appContext = getApplicationContext();
        pageObject = getIntent().getStringExtra(SettingPageConstants.OBJECT);
        setCanNotifiedPage(getIntent().getBooleanExtra("isCanNotifiedPage", false));

        // firstLaunch is static, so only the first activity created in the process sees it as
        // true.
        if (firstLaunch) {
            firstLaunch = false;
        }

        StatusBarUtils.setStatusBarDarkMode(this, true);
        AnimatorDurationUtils.resetDurationScale();

        if (null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }

        // Subclasses override both hooks; the presenter returned is cast to T and gets this
        // activity as its view.
        if (isUsePresenter()) {
            presenter = (T) getPresenter();
            if (null != presenter) {
                presenter.attachView(this);
            }
        }
        // The handler is the shared main-thread handler, not one owned by this activity.
        handler = MainThreadHandler.getInstance().getHandler();

        // The intent extras are read when the FLAG_ACTIVITY_BROUGHT_TO_FRONT bit is clear or when
        // the page allows notification. A launch that only brings an existing task to the front,
        // with isCanNotifiedPage false, finishes this new instance at once.
        if (0 == (this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                || isCanNotifiedPage()) {
            if (null != this.getIntent()) {
                deviceId = this.getIntent().getStringExtra(EXTRA_DID);
                device = this.getIntent().getParcelableExtra(EXTRA_DEVICE_INFO);
                // When the extra is absent, viewType falls back to 0.
                viewType=this.getIntent().getIntExtra(EXTRA_VIEW_TYPE,0);
                if(device==null){
                    device = new BaseDeviceEntity();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startedActivityCount++;
        inBackground = false;
        // -1 means the app is in the foreground; onStop sets a real timestamp only when the last
        // started activity stops.
        backgroundTime = -1;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        // Polling stops on every pause, so a subclass that polls has to start it again after
        // resume.
        super.onPause();
        //退出轮询
        stopTimingGetDataWhenPushSystemIsDown();
    }

    @Override
    public void onStop() {
        // This runs before super.onStop. Going from page A to page B runs B.onStart first (count
        // 2) and then A.onStop (count 1), so switching pages never marks the background; only the
        // last visible activity stopping brings the count to 0.
        startedActivityCount--;
        if(startedActivityCount == 0){
            inBackground = true;
            backgroundTime = System.currentTimeMillis();
        }
        super.onStop();
    }


    @Override
    public void onDestroy() {
        createdActivityCount--;
        // Only instances that registered themselves with EventBus are unregistered here.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // A hook that does nothing here; subclasses override it to drop themselves from their own
        // lists.
        removeFromList();
        disposables.dispose();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The cancel listener is cleared before the field is set to null, so the dialog no
            // longer holds a callback into this activity.
            loadingDialog.setOnCancelListener(null);
            loadingDialog = null;
        }
        // Dialogs that are still on screen are dismissed before super.onDestroy, so they are
        // closed before the activity goes away.
        if (euNotSupportDialog != null && euNotSupportDialog.isShowing()) {
            euNotSupportDialog.dismiss();
            euNotSupportDialog = null;
        }
        if (administratorDialog != null && administratorDialog.isShowing()) {
            administratorDialog.dismiss();
            administratorDialog =null;
        }
        super.onDestroy();
    }

    public void removeFromList() {}


    /**
     * 提供初始化presenter的方法
     *
     * @return mpv presenter
     */
    public T getPresenter() {
        // The default gives no presenter; a subclass that overrides isUsePresenter should also
        // override this.
        return null;
    }

    /**
     * 是否启用了Presenter
     */
    public boolean isUsePresenter() {
        return false;
    }

    public String getMDid() {
        return deviceId;
    }

    /**
     * @msg 初始化Loading
     */
    public void initLoadingDialog(){
        initLoadingDialog(false);
    }

    /**
     * @msg 初始化Loading
     * @param isRetainNavigationSetting 是否保持导航栏
     */
    public void initLoadingDialog(boolean isRetainNavigationSetting) {
        // The dialog is built only once per activity; the argument does not change how it is
        // built.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(this);
        }
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    /**
     * @param isRetainNavigationSetting 是否保持带导航栏的loading图
     */
    @Override
    public void showLoading(boolean isRetainNavigationSetting) {
        // Returns early when the activity is finishing, so no dialog is shown on a window that is
        // being removed.
        if (isFinishing()) {
            return;
        }
        initLoadingDialog(isRetainNavigationSetting);
        loadingDialog.showSpinnerOnly();
    }

    /**
     * 显示不括返回的 Loading 图
     */
    public void showNonCancelableLoading(String tip) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        loadingDialog.showUncancelable();
    }

    @Override
    public void showLoadingFail() {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        loadingDialog.showFailureWithTips(getText(R.string.common_fail));

        // Failure tips close by themselves after a short delay.
        scheduleDismissLoading();
    }

    @Override
    public void showLoadingFail(CharSequence msg) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        loadingDialog.showFailureWithTips(msg);

        scheduleDismissLoading();
    }

    private void scheduleDismissLoading() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, usually the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is read when the task runs, 800 ms later, so a dialog already
                // dismissed and nulled by dismissLoading is skipped.
                if (BaseActivity2.this.loadingDialog != null && BaseActivity2.this.loadingDialog.isShowing()) {
                    BaseActivity2.this.loadingDialog.dismiss();
                }
            }
        }, 800);
    }

    private void setLoadingCancelListener() {
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (loadingDialog != null) {
                    // 清除本监听器
                    loadingDialog.setOnCancelListener(null);
                }
            }
        });
    }

    public void showInfoByToast(String info) {
        // Uses the application context, so the toast does not depend on this activity still being
        // alive.
        Toast.makeText(LumiConfigWrapper.getApp(), info, Toast.LENGTH_SHORT).show();
    }

    public void showInfoByToast(String info, int time) {
        Toast.makeText(LumiConfigWrapper.getApp(), info, time).show();
    }

    @Override
    public void showErrorInfo(int code, String errorMessage) {
        // Routing: the default code opens the upgrade path and 9998 opens the EU dialog. Code 108,
        // or an empty message, shows nothing. Any other code shows a toast with the message
        // followed by the code wrapped with "1010" and formatted by ErrorCode. For example, code
        // 500 with "Failed" gives "Failed" plus that formatted code.
        if(code == ErrorCodes.defaultErrorCode){
            showAppUpgradeDialog();
        }else if (code == 9998) {
            showEUNotSupportDialog();
        } else if (108 != code && !TextUtils.isEmpty(errorMessage)) {
            AppUtils.INSTANCE.makeText(LumiConfigWrapper.getApp(), String.format("%s%s", errorMessage, ErrorCode.INSTANCE.formatCode(ErrorCodeKt.wrapCode(code, "1010"))));
        }
    }

    /**
     * App需要升级时
     */
    @Override
    public void showAppUpgradeDialog() {
        // The base version only closes the loading dialog; subclasses override it to show an
        // actual prompt.
        dismissLoading();
    }

    @Override
    public void showNetworkErrorDialog(int errorCode, String msg) {
        // Unlike showErrorInfo, codes other than the two special ones are ignored here, with no
        // toast.
        if (errorCode == ErrorCodes.defaultErrorCode) {
            showAppUpgradeDialog();
        } else if (errorCode == 9998) {
            showEUNotSupportDialog();
        }
    }

    private void showCopyDialog(){
        // The dialog is built once and reused; later calls only refresh its title.
        if (copyDialog == null) {
            copyDialog = new CommonAlertDialog.Builder(BaseActivity2.this)
                    .setCancelable2(true)
                    .setTitle(getShowingClass())
                    .setContent("Copy to clipboard")
                    .setOkButton("OK",(v) -> copyToClipboard(v)).create();
        }else {
            copyDialog.setTitleText(getShowingClass());
        }
        copyDialog.show();
    }

    public final void copyToClipboard(View view){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text", getShowingClass());
        clipboard.setPrimaryClip(clip);
        copyDialog.cancel();
    }

    public String getShowingClass(){
        // Every "Activity" in the simple name is removed, so "DeviceSettingActivity" becomes
        // "DeviceSetting".
        String activityName = getClass().getSimpleName().replace("Activity","");
        return activityName;
    }

    @Override
    public void showCustomLoading(String tips,int iconResId) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        // An iconResId of 0 means no icon.
        if(iconResId==0){
            loadingDialog.showLoading(tips);
        }else{
            loadingDialog.showLoadingWithIcon(tips,iconResId);
        }

    }

    /**
     * 当前不支持海外客户
     */
    @Override
    public void showEUNotSupportDialog() {
        // dismissLoading also sets loadingDialog to null, so a later loading call builds a fresh
        // dialog.
        dismissLoading();
        if (euNotSupportDialog == null) {
            euNotSupportDialog = new CommonAlertDialog.Builder(this)
                    .setTitle(getString(R.string.other_eu_not_support))
                    .setOkButton(getString(R.string.common_confirm_ok), (v) -> dismissEuDialog(v))
                    .create();
        }
        // Reused after it is first built and shown only when it is not already on screen, so
        // repeated 9998 errors do not stack dialogs.
        if (!euNotSupportDialog.isShowing()) {
            euNotSupportDialog.show();
        }
    }

    public final void dismissEuDialog(View view) {
        euNotSupportDialog.dismiss();
    }

    public void handleCommonRxHttpError(final Throwable t) {
        // Any other throwable is passed on with code -1, which reaches the toast branch unless it
        // matches one of the special codes.
        if (t instanceof ApiException2) {
            showErrorInfo(((ApiException2) t).getCode(), t.getMessage());
        } else {
            showErrorInfo(-1, t.getMessage());
        }
    }

    public void showAdministratorDialog(){
        // Any dialog still on screen is closed and a new one is built on each call.
        if (administratorDialog != null && administratorDialog.isShowing()) {
            administratorDialog.dismiss();
            administratorDialog = null;
        }
        administratorDialog = new CommonAlertDialog.Builder(this)
                .setTitle(getString(R.string.other_homesetting_administrator_operation))
                .setOkButton(getString(R.string.common_confirm_ok), (v) -> dismissAdministratorDialog(v))
                .create();
        administratorDialog.show();
    }

    public final void dismissAdministratorDialog(View view){
        administratorDialog.dismiss();
    }

    /**
     * @msg 处理Rx抛出的异常
     */
    public void recordError(final String s) {
        Logger.e(s);
    }

    public void recordError(final Throwable t) {
        Logger.e(t.getMessage());
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Set to null even when the dialog was not showing, so the next show builds a new
        // instance.
        loadingDialog = null;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    public boolean needTimingToGetData(){
        return false;
    }

    public void setNeedTimingGetData(boolean needed){
        needTimingGetData = needed;
    }

    public void timingToReloadData(){
        Logger.log("biu biu base activity timingToReloadData " , getClass().getSimpleName() );
    }

    /**
     * 停止定时获取数据
     */
    public void stopTimingGetDataWhenPushSystemIsDown() {
        if (timingDisposable != null) {
            timingDisposable.dispose();
            timingDisposable = null;
        }
    }

    public boolean isCanNotifiedPage() {
        return canNotifiedPage;
    }

    public void setCanNotifiedPage(boolean canNotifiedPage) {
        this.canNotifiedPage = canNotifiedPage;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Accelerometer values are in m/s² and include gravity, so a phone at rest reads about
            // 9.8 on one axis, below the threshold of 17. Only a sharp jolt that passes 17 on any
            // single axis emits true.
            if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {

                if (motionSubject != null && !motionSubject.isDisposed()) {
                    motionSubject.onNext(true);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
