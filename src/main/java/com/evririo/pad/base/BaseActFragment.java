/*
 * An abstract base fragment that screens build on. When its view is created it applies the saved
 * language, reads routing arguments, and can create and attach a presenter. It keeps one lazily
 * built loading dialog and several alert dialogs, and maps network error codes to a dialog or a
 * toast. Static fields updated in onStart and onStop count the started instances across the app,
 * so the app can tell when it went to the background and when. While visible with no client id and
 * Wi-Fi up, it may run a five-second polling timer that subclasses opt into; onPause stops it and
 * onDestroy releases dialogs, subscriptions and the presenter.
 */
package com.evririo.pad.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment;
import com.drabevan.arms.lifecycle.delegate.AppManagerKt;
import com.drabevan.arms.utils.AppUtils;
import com.drabevan.commonui.loading.LoadingDialog;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.http.code.ErrorCode;
import com.drabevan.external.http.code.ErrorCodeKt;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.AppUpgradeView;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseView;
import com.evririo.melnovik.application.base.ErrorCodes;
import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.AnimatorDurationUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.device.bean.DeviceGatewayEntity;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;

import app.clientid.ClientIdManager;
import app.network2.MainThreadHandler;

import language.LanguageUtils;

import logging.Logger;

import schedulers.IoScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import language.ContextWrapperUtils;

/**
 * T is the presenter type that subclasses supply through getPresenter; as a SensorEventListener
 * the fragment turns strong accelerometer readings into events on mShakeEmitter.
 */
public abstract class BaseActFragment<T extends MvpPresenter> extends BaseSupportFragment implements BaseView, AppUpgradeView, SensorEventListener {

    /**
     * Assigned only in onViewCreated, and only when isUsePresenter returns true and getPresenter
     * returns non-null; both defaults return false and null, so a subclass must override both to
     * get a presenter.
     */
    protected T mPresenter;
    /**
     * Bundle keys read in onViewCreated: ARGS_DEVICE holds a Parcelable device entity,
     * ARGS_KEY_DID the device id string, ARGS_VIEW_TYPE an int that defaults to 0.
     */
    public static final String ARGS_DEVICE = "device_info";
    public static final String ARGS_SERVICE = "service_info";
    public static final String ARGS_KEY_DID = "did";
    public static final String ARGS_VIEW_TYPE = "view_type_key";
    public static final String ARGS_NEXT_PAGE = "next_page";

    protected Context mAppContext;
    private boolean isShake;

    public int viewType;
    private ObservableEmitter<Boolean> mShakeEmitter;
    protected String mDid;
    protected String jumpPageObjStr;

    /**
     * Stays a DeviceGatewayEntity only when the fragment has no arguments; if arguments exist but
     * lack ARGS_DEVICE, it becomes a plain BaseDeviceEntity, so callers never see null after
     * onViewCreated.
     */
    protected BaseDeviceEntity mBaseDeviceInfo = new DeviceGatewayEntity();
    /**
     * Filled from the "isCanNotifiedPage" argument; when true, a launch with
     * FLAG_ACTIVITY_BROUGHT_TO_FRONT does not finish the host activity.
     */
    private boolean isCanNotifiedPage = false;
    protected boolean isRequestOrientation = true;

    /******* 记录当前界面是在前台还是后台 ******/
    public static int activityActiveCount = 0;

    /**
     * 记录进入后台的时间
     */
    public static long enterBackgroundTime = -1;
    /**
     * Static and shared by every instance; set true only by the stop that brings
     * activityActiveCount to zero, and cleared by the next onStart.
     */
    public static boolean isBackground = false;
    /**
     * Flipped to false by the first onViewCreated of any instance; nothing here sets it back to
     * true.
     */
    public static boolean isFirstOpen = true;

    /**
     * Null until onViewCreated runs; it takes the shared main-thread handler from
     * MainThreadHandler.
     */
    protected Handler mainLooperHandler;
    protected LoadingDialog mLoadingDialog;
    /**
     * Non-null exactly while the polling timer runs; startTiming... uses it to avoid a second
     * subscription, and stopTiming... resets it so the timer can start again.
     */
    private Disposable timerDisposable;
    private CommonAlertDialog mEUNotSupportDialog;
    private CommonAlertDialog mTipDialog;
    private CommonAlertDialog mShowIdentityDialog;

    /**
     * Disposed in onDestroy; by RxJava rules a disposed CompositeDisposable also disposes anything
     * added to it later.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public Context getViewContext() {
        // Returns the host activity, so it is null before the fragment is attached.
        return _mActivity;
    }

    public void setCanNotifiedPage(boolean canNotifiedPage) {
        this.isCanNotifiedPage = canNotifiedPage;
    }

    public boolean isCanNotifiedPage() {
        return isCanNotifiedPage;
    }

    /**
     * The base class is attached with the context wrapped by ContextWrapperUtils rather than the
     * raw one, so resources resolve through the wrapper.
     */
    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences("language", Activity.MODE_PRIVATE);
        String language = preferences.getString("language", Locale.getDefault().getLanguage());
        super.onAttach(ContextWrapperUtils.wrap(context));
    }

    /*********************************************************************************************************************/
    /************************************************* 记录界面的状态 *****************************************************/
    /*********************************************************************************************************************/
    @Override
    public void onStart() {
        // The counter spans all instances. With two started fragments the count is 2; the first
        // onStop brings it to 1 and the app counts as foreground; the second brings it to 0 and
        // marks the background.
        super.onStart();
        // 界面可见数量+1
        activityActiveCount++;
        isBackground = false;
        enterBackgroundTime = -1;
    }

    @Override
    public void onStop() {
        // 界面可见数量-1
        activityActiveCount--;

        // Only the stop that empties the count records the time, so moving between screens (one
        // starts, another stops) never sets enterBackgroundTime.
        if (activityActiveCount == 0) {
            enterBackgroundTime = System.currentTimeMillis();
            isBackground = true;
        }
        super.onStop();
    }

    /*********************************************************************************************************************/
    /************************************************* 通用的加载框逻辑 *****************************************************/
    /*********************************************************************************************************************/

    /**
     * 初始化加载弹窗
     */
    public void initLoadingDialog() {
        initLoadingDialog(false);
    }

    /**
     * 初始化加载弹窗
     */
    public void initLoadingDialog(boolean isRetainNavigationSetting) {
        // Builds the dialog once and reuses it; dismissLoading sets the field to null, so the next
        // call builds a new instance.
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = LoadingDialog.newInstance(_mActivity);
        }
    }



    /*********************************************************************************************************************/
    /*******************************************  onViewCreated  *********************************************************/
    /*********************************************************************************************************************/
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The saved language is applied before super.onViewCreated; an empty value means none was
        // saved, and the current locale is kept.
        SharedPreferences sp = _mActivity.getSharedPreferences("language",Activity.MODE_PRIVATE);
        String language = sp.getString("language", "");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtils.setLanguage(_mActivity, language);
        }
        super.onViewCreated(view, savedInstanceState);
        this.mAppContext = _mActivity.getApplicationContext();
        // The jump object and the notify flag are read first because the brought-to-front check
        // below needs isCanNotifiedPage.
        if (getArguments() != null) {
            this.jumpPageObjStr = getArguments().getString(SettingPageConstants.OBJECT);
            setCanNotifiedPage(getArguments().getBoolean("isCanNotifiedPage",false));
        }
        if (isFirstOpen){
            isFirstOpen = false;
        }
        // Sets dark status bar icons here, since initImmersionBar is overridden to do nothing.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        AnimatorDurationUtils.resetDurationScale();
        if (_mActivity.getActionBar() != null) {
            _mActivity.getActionBar().hide();
        }
        // The presenter gets this view before any subclass code that runs after
        // super.onViewCreated can call into it.
        if (isUsePresenter()) {
            mPresenter = getPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        mainLooperHandler = MainThreadHandler.getInstance().getHandler();

        // A fragment whose activity was brought to the front, and which is not allowed to be
        // notified, finishes its host and returns. mDid, viewType and the device entity are then
        // never read from the arguments.
        if ((_mActivity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && !isCanNotifiedPage()) {
            _mActivity.finish();
            return;
        }

        // 获取传递的值
        if (getArguments() != null) {
            // Arguments are read a second time here because they are read only after the
            // early-finish check passes.
            this.mDid = getArguments().getString(ARGS_KEY_DID);
            this.mBaseDeviceInfo = getArguments().getParcelable(ARGS_DEVICE);
            viewType = getArguments().getInt(ARGS_VIEW_TYPE, 0);
            if (mBaseDeviceInfo == null) {
                mBaseDeviceInfo = new BaseDeviceEntity();
            }
        }
    }

    /**
     * An empty override, so any default status bar setup from the base class is skipped.
     */
    @Override
    public void initImmersionBar(){
    }

    /*********************************************************************************************************************/
    /*******************************************  判断 push系统异常  *******************************************/
    /*********************************************************************************************************************/

    @SuppressLint("AutoDispose")
    public void startTimingToGetDataWhenPushSystemIsDown() {
        // Does nothing while a timer runs or when needTimingToGetData returns false (the default).
        // Otherwise interval emits 0, 1, 2... every five seconds, with the first value after five
        // seconds. Each tick is filtered on the I/O scheduler and then handled on the main thread.
        if (timerDisposable != null) {
            return;
        }
        if (needTimingToGetData()) {
            // onTerminateDetach drops references to the downstream chain once the stream is
            // disposed, so the anonymous callbacks no longer hold this fragment.
            timerDisposable = Observable.interval(5, TimeUnit.SECONDS)
                    .onTerminateDetach()
                    .filter(new Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            return shouldReloadOnTimer(aLong);
                        }
                    })
                    .subscribeOn(IoScheduler.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            reloadOnTimerTick(aLong);
                        }
                    });
        }
    }

    /**
     * Ignores the tick value; only the flag set through setNeedTimingGetData decides whether the
     * tick reaches reloadOnTimerTick.
     */
    public final boolean shouldReloadOnTimer(Long aLong) throws Exception {
        return isNeedTimingGetData;
    }

    /**
     * Final, so subclasses change what a tick does by overriding timingToReloadData, not this
     * method.
     */
    public final void reloadOnTimerTick(Long aLong) throws Exception {
        Logger.debug("biu biu ----wtf again");
        timingToReloadData();
    }

    /**
     * Called from onPause; onSupportVisible may start the timer again later.
     */
    public void stopTimingGetDataWhenPushSystemIsDown() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Default hook; returning null leaves mPresenter unset even when isUsePresenter is true.
     */
    public T getPresenter() {
        return null;
    }


    /*********************************************************************************************************************/
    /*******************************************  处理网络失败逻辑  *******************************************/
    /*********************************************************************************************************************/

    public void handleCommonRxHttpError(Throwable throwable) {
        // Only ApiException2 carries a server code. Any other throwable is reported as -1, which
        // falls into the toast branch of showErrorInfo when its message is non-empty.
        if (throwable instanceof ApiException2) {
            showErrorInfo(((ApiException2) throwable).getCode(), throwable.getMessage());
        } else {
            showErrorInfo(-1, throwable.getMessage());
        }
    }

    /**
     * False by default, so even a running timer filters out every tick until a subclass sets it to
     * true.
     */
    private boolean isNeedTimingGetData = false;

    public void setNeedTimingGetData(boolean needTimingGetData) {
        this.isNeedTimingGetData = needTimingGetData;
    }

    /**
     * Subclass opt-in for the presenter setup in onViewCreated.
     */
    public boolean isUsePresenter() {
        return false;
    }

    /**
     * Subclass hook run on the main thread for each timer tick that passes the filter; the base
     * version only logs the class name.
     */
    public void timingToReloadData() {
        Logger.debug("biu biu base activity timingToReloadData ", getClass().getSimpleName());
    }

    /**
     * Subclass opt-in for the polling timer; with false, startTimingToGetDataWhenPushSystemIsDown
     * does nothing.
     */
    public boolean needTimingToGetData() {
        return false;
    }

    /**
     * Empty hook called first thing in onDestroy.
     */
    public void removeFromList() {
    }

    /*********************************************************************************************************************/
    /*******************************************  常见信息输出  *******************************************/
    /*********************************************************************************************************************/

    public void showInfoByToast(String info) {
        // Uses the app-wide context from the config wrapper rather than _mActivity, so the toast
        // can still be shown after the fragment detaches.
        Toast.makeText(LumiConfigWrapper.getApp(), info, Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives Throwable events from EventBus on the main thread while this instance is
     * registered, and logs only the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordError(Throwable throwable) {
        Logger.error(throwable.getMessage());
    }

    public void recordError(String errorMessage) {
        Logger.error(errorMessage);
    }

    public void showInfoByToast(String info, int time) {
        Toast.makeText(LumiConfigWrapper.getApp(), info, time).show();
    }

    public void showInfoByToast(int code, String message) {
        // The message is joined with "%s" and then formatted, so the formatted, wrapped error code
        // is appended directly after the message text.
        AppUtils.INSTANCE.makeText(LumiConfigWrapper.getApp(), String.format(message + "%s", ErrorCode.INSTANCE.formatCode(ErrorCodeKt.wrapCode(code, "1010"))));
    }

    @Override
    public void showErrorInfo(int code, String errorMessage) {
        // Routing: the default error code calls showAppUpgradeDialog, 9998 shows the EU dialog,
        // 108 is ignored, and any other code shows a toast with its message. For example, code 500
        // with "Timeout" shows a toast, while 500 with an empty message shows nothing.
        if (code == ErrorCodes.defaultErrorCode) {
            showAppUpgradeDialog();
        } else if (code == 9998) {
            showEUNotSupportDialog();
        } else if (code != 108) {
            if(!TextUtils.isEmpty(errorMessage)){
                showInfoByToast(code,errorMessage);
            }
        }
    }

    @Override
    public void showNetworkErrorDialog(int code, String msg) {
        // Only the two dialog-worthy codes do anything here; other codes are ignored.
        if (code == ErrorCodes.defaultErrorCode) {
            showAppUpgradeDialog();
        } else if (code == 9998) {
            showEUNotSupportDialog();
        }
    }

    /*********************************************************************************************************************/
    /*******************************************  loading 弹窗  *******************************************/
    /*********************************************************************************************************************/

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean isRetainNavigationSetting) {
        // Skips the dialog when the host activity is already finishing.
        if (_mActivity != null && _mActivity.isFinishing()) {
            return;
        }
        // 初始化Loading
        initLoadingDialog(isRetainNavigationSetting);
        // Reuses the dialog from initLoadingDialog, so repeated calls update one dialog instead of
        // stacking new ones.
        this.mLoadingDialog.showSpinnerOnly();
    }

    /**
     * Same guard and reuse as showLoading, but the user cannot dismiss this dialog by cancelling.
     */
    public void showNonCancelableLoading(String tip) {
        if (_mActivity != null && _mActivity.isFinishing()) {
            return;
        }
        // 初始化Loading
        initLoadingDialog();
        this.mLoadingDialog.showUncancelable();
    }

    /**
     * No-op by default, like the two progress variants below; subclasses override the ones they
     * need.
     */
    @Override
    public void showLoadingSuccess(CharSequence text) {

    }

    @Override
    public void showProgressLoading(int progress) {

    }

    @Override
    public void showProgressLoading(String tips, int progress) {

    }

    @Override
    public void showCustomLoading(String tips, int imgRes) {
        if (_mActivity != null && _mActivity.isFinishing()) {
            return;
        }
        // 初始化Loading
        initLoadingDialog();
        // An imgRes of 0 means no icon, so only the tips text is shown.
        if (imgRes == 0) {
            this.mLoadingDialog.showLoading(tips);
        } else {
            this.mLoadingDialog.showLoadingWithIcon(tips, imgRes);
        }
    }

    @Override
    public void showLoadingSuccess() {

    }

    @Override
    public void showLoadingFail(CharSequence text) {
        if (_mActivity != null && _mActivity.isFinishing()) {
            return;
        }
        // 初始化Loading
        initLoadingDialog();
        this.mLoadingDialog.showFailureWithTips(text);
        // The failure text stays up for 800 ms and is then dismissed.
        dismissLoadingDelayed();
    }

    @Override
    public void showLoadingFail() {
        if (_mActivity != null && _mActivity.isFinishing()) {
            return;
        }
        // 初始化Loading
        initLoadingDialog();
        this.mLoadingDialog.showFailureWithTips(AppManagerKt.getApp().getText(R.string.common_fail));
        dismissLoadingDelayed();
    }

    /**
     * Unlike dismissLoading, this keeps the mLoadingDialog reference, so the next show call reuses
     * the same instance. new Handler() binds to the calling thread's looper, so it must be called
     * on a thread that has one.
     */
    private void dismissLoadingDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        }, 800);
    }

    @Override
    public void showEUNotSupportDialog() {
        // Loading is dismissed first so the spinner does not stay up with the alert. The alert is
        // built once, its OK button dismisses it, and it is shown only if not already showing.
        dismissLoading();
        if (mEUNotSupportDialog == null) {
            mEUNotSupportDialog = new CommonAlertDialog.Builder(_mActivity).setTitle(getString(R.string.other_eu_not_support))
                    .setOkButton(getString(R.string.common_confirm_ok), this::dismissEUNotSupportDialog).create();
        }
        if (!mEUNotSupportDialog.isShowing()) {
            mEUNotSupportDialog.show();
        }
    }

    @Override
    public void showAppUpgradeDialog() {
        // The base version only closes the loading dialog; no upgrade prompt is shown here.
        dismissLoading();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show call builds a new dialog.
        mLoadingDialog = null;
    }

    /*********************************************************************************************************************/
    /*******************************************  事件回调  *******************************************/
    /*********************************************************************************************************************/
    public final void dismissTipDialog(View view) {
        // OK-button callback for the administrator dialog; it runs only while mTipDialog is the
        // dialog that owns the button.
        mTipDialog.dismiss();
    }

    public final void dismissEUNotSupportDialog(View view) {
        mEUNotSupportDialog.dismiss();
    }

    /**
     * Copies the screen name from getShowingClass to the clipboard, then cancels the identity
     * dialog.
     */
    public final void copyShowingClassToClipboard(View v) {
        ClipboardManager cm = (ClipboardManager) _mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Text", getShowingClass());
        cm.setPrimaryClip(mClipData);
        mShowIdentityDialog.cancel();
    }

    public String getMDid() {
        return mDid;
    }

    public String getShowingClass() {
        // Removes every "Activity" in the host's simple name; for example, DeviceSettingActivity
        // becomes DeviceSetting.
        return _mActivity.getClass().getSimpleName().replace("Activity", "");
    }


    /*********************************************************************************************************************/
    /*******************************************  常见信息展示  *******************************************/
    /*********************************************************************************************************************/

    /**
     * 显示当前页面名称，可复制到剪贴板
     */
    private void showIdentityDialog() {
        // The first call builds the dialog; later calls update its title to the current host name
        // and show it again.
        if (mShowIdentityDialog == null) {
            mShowIdentityDialog = new CommonAlertDialog.Builder(_mActivity).setCancelable2(true).setTitle(getShowingClass())
                    .setContent("Copy to clipboard")
                    .setOkButton("OK", this::copyShowingClassToClipboard).create();
        } else {
            mShowIdentityDialog.setTitleText(getShowingClass());
        }
        mShowIdentityDialog.show();
    }

    public void showAdministratorDialog() {
        // A dialog that is showing is dismissed and replaced, so at most one administrator dialog
        // is visible.
        if (this.mTipDialog != null && this.mTipDialog.isShowing()) {
            this.mTipDialog.dismiss();
            this.mTipDialog = null;
        }

        this.mTipDialog = new CommonAlertDialog.Builder(_mActivity)
                .setTitle(this.getString(R.string.other_homesetting_administrator_operation))
                .setOkButton(this.getString(R.string.common_confirm_ok), this::dismissTipDialog).create();
        this.mTipDialog.show();
    }

    /**
     * Empty hook that onSupportVisible calls after reading the shake preference.
     */
    @SuppressLint("AutoDispose")
    public void switchShakePosition() {
    }


    private ConnectivityManager connectivityManager;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reads "is_shake" from the "shake_sp" preference file each time the fragment becomes
        // visible; the default is false.
        isShake = (Boolean) PreferenceCacheUtils.get(_mActivity, "is_shake", false, "shake_sp");
        switchShakePosition();

        // Polling is considered only with an empty client id and Wi-Fi connected or connecting;
        // the ConnectivityManager is looked up once and cached.
        if (TextUtils.isEmpty(ClientIdManager.getInstance().getClientId())) {
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) _mActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (connectivityManager != null) {
                NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) {
                    //  判断push系统是不是down掉了，如果down掉了， 轮询读取数据
                    startTimingToGetDataWhenPushSystemIsDown();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onSupportVisible, so the timer runs only between becoming visible and
        // pausing.
        stopTimingGetDataWhenPushSystemIsDown();
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered first so no events reach the fragment while it is being torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        removeFromList();

        disposables.dispose();

        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // The cancel listener is cleared before the reference is dropped, so the dialog keeps no
        // callback into this fragment.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog.setOnCancelListener(null);
            mLoadingDialog = null;
        }
        if (mEUNotSupportDialog != null && mEUNotSupportDialog.isShowing()) {
            mEUNotSupportDialog.dismiss();
            mEUNotSupportDialog = null;
        }

        if (this.mTipDialog != null && this.mTipDialog.isShowing()) {
            this.mTipDialog.dismiss();
            this.mTipDialog = null;
        }
        super.onDestroy();
    }

    /*********************************************************************************************************************/
    /*******************************************  sensor logic  *******************************************/
    /*********************************************************************************************************************/

    private Sensor mAccelerometerSensor;

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events count. Any axis above 17 m/s² emits true; gravity alone, about
        // 9.8, does not. For example, x = 3 and y = 18.2 emits, because 18.2 > 17. Nothing is sent
        // while the emitter is null or disposed.
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            float[] acceleration = event.values;
            //当x或者y或者z轴力的变化小于17的时候、不主动获取
            float x = acceleration[0];
            float y = acceleration[1];
            float z = acceleration[2];
            if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {
                if (mShakeEmitter != null && !mShakeEmitter.isDisposed()) {
                    mShakeEmitter.onNext(true);
                }
            }
        }
    }


}
