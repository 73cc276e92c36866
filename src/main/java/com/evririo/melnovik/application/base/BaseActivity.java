/*
 * Provides the shared base for the app's activities: it reads common intent extras, applies the
 * saved language and a portrait lock, and wraps one lazily created LoadingDialog behind show and
 * hide helpers. Static counters, updated in onCreate/onDestroy and onStart/onStop, track how many
 * activities are alive and visible, and EventBus ValueBox events are posted when the app goes to
 * or returns from the background. onResume and onPause start and stop a five-second reload timer
 * that is considered only when no push client id exists and Wi‑Fi is up. In debug builds they also
 * register an accelerometer listener, whose debounced shake events open a dialog naming the
 * current screen. Subclasses opt into a presenter by overriding isUsePresenter and getPresenter.
 */
package com.evririo.melnovik.application.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drabevan.arms.utils.AppUtils;
import com.drabevan.external.http.code.ErrorCode;
import com.drabevan.external.http.code.ErrorCodeKt;
import com.drabevan.module.foundation.R;
import com.evririo.melnovik.application.helper.rxjava.ApiException2;
import com.evririo.melnovik.application.utils.AnimatorDurationUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import app.util3.StatusBarUtils;
import com.evririo.melnovik.application.utils.RomUtils;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.device.bean.DeviceGatewayEntity;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;
import com.evririo.melnovik.login.bean.UserInfo;
import com.evririo.melnovik.share.AnalyticsSettingHelperManager;

import app.network2.MainThreadHandler;
import app.network2.UserInfoManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import loading.LoadingDialog;
import language.LanguageUtils;
import logging.Logger;
import model.LoadingCancelEvent;
import model.ValueBox;
import app.clientid.ClientIdReporter;
import tracking.ForegroundTracker;

import java.util.concurrent.TimeUnit;

@SuppressLint("AutoDispose")
public abstract class BaseActivity<T extends MvpPresenter> extends com.drabevan.external.base.ui.activity.BaseActivity implements BaseView, SensorEventListener, IntentKeys {

    /**
     * Main-thread handler taken from MainThreadHandler in onCreate; null before that.
     */
    protected Handler mainLooperHandler;

    /**
     * Incremented in onCreate and decremented in onDestroy, so it counts activity instances
     * created but not yet destroyed across all subclasses.
     */
    public static volatile int activitySurviveCount;
    /**
     * Counts started but not yet stopped activities; onStop treats a drop to zero as the app
     * entering the background.
     */
    public static volatile int activityActiveCount;
    protected Context mAppContext;
    /**
     * Device id from the "did" intent extra; stays null when onCreate finishes the activity early.
     */
    protected String mDid;
    protected String jumpPageObjStr;

    protected T mPresenter;
    /**
     * Created lazily by initLoadingDialog and shared by every loading helper below.
     */
    protected LoadingDialog mLoadingDialog;

    public static boolean isFirstOpen = true;
    /**
     * Set from the "isCanNotifiedPage" extra in onCreate; when true, the activity is kept even if
     * its intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT.
     */
    private boolean isCanNotifiedPage = false;
    private CommonAlertDialog mTipDialog;
    private Sensor mAccelerometerSensor;
    private ConnectivityManager connectivityManager;
    /**
     * Emitter of the latest shake stream created in switchShakePosition; onSensorChanged pushes
     * into it and skips when it is null or disposed.
     */
    private ObservableEmitter<Boolean> mShakeEmitter;
    public static boolean isBackground;
    private CommonAlertDialog mShowIdentityDialog;
    /**
     * Holds subscriptions tied to this activity, such as the shake stream; all of them are
     * disposed in onDestroy.
     */
    protected io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Gate checked on every timer tick; the timer can run while this is false, but it then never
     * triggers a reload.
     */
    private boolean isNeedTimingGetData = false;
    /**
     * Non-null while the reload timer runs; used both to refuse a second timer and to stop the
     * running one.
     */
    private Disposable timerDisposable;
    /**
     * Wall-clock time at which the last visible activity stopped, or -1 while any activity is
     * started.
     */
    public static long enterBackgroundTime = -1;

    /**
     * Set only by switchShakePosition; while it is null, onResume and onPause skip sensor
     * registration.
     */
    private SensorManager mSensorManager;
    protected boolean isRequestOrientation = true; // set to false to skip locking the screen to portrait
    /**
     * Read from the "is_shake" preference on every onResume.
     */
    private boolean isShake;
    public int viewType;
    /**
     * Default holder, replaced in onCreate by the "device_info" extra or, when that extra is
     * absent, by a plain BaseDeviceEntity.
     */
    protected BaseDeviceEntity mBaseDeviceInfo = new DeviceGatewayEntity();


    /**
     * Subclasses return true here and override getPresenter to get a presenter attached to this
     * view in onCreate; with the defaults no presenter is created.
     */
    public boolean isUsePresenter() {
        return false;
    }

    public T getPresenter() {
        return null;
    }

    public void initLoadingDialog() {
        initLoadingDialog(false);
    }

    /**
     * Creates the dialog once and reuses it until dismissLoading or onDestroy clears the field.
     * Every show helper calls this first, so mLoadingDialog is non-null when they use it.
     */
    public void initLoadingDialog(boolean cancellable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.newInstance(this);
        }
    }

    public boolean isCanNotifiedPage() {
        return isCanNotifiedPage;
    }

    public void recordError(Throwable e) {
        Logger.e(e.getMessage());
    }

    public void recordError(String error) {
        Logger.e(error);
    }

    @Override
    public void showNetworkErrorDialog(int source, String info) {

    }

    public void showInfoByToast(String message) {
        Toast.makeText(AppGlobals.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showInfoByToast(String message, int length) {
        Toast.makeText(AppGlobals.getAppContext(), message, length).show();
    }

    /**
     * Routes API failures to showErrorInfo with their own code; any other throwable uses -1
     * together with its message.
     */
    public void handleCommonRxHttpError(Throwable t) {
        if (t instanceof ApiException2) {
            showErrorInfo(((ApiException2) t).getCode(), t.getMessage());
        } else {
            showErrorInfo(-1, t.getMessage());
        }
    }

    @Override
    public void showCustomLoading(String message, int icon) {
        // Each show helper returns early while the activity is finishing, so no dialog is attached
        // to a closing window.
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        // An icon of 0 means no icon and selects the plain text loading style.
        if (icon == 0) {
            mLoadingDialog.showLoading(message);
        } else {
            mLoadingDialog.showLoadingWithIcon(message, icon);
        }
    }

    public void showNonCancelableLoading(String msg) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showBlockingWithText(msg);
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean cancellable) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog(cancellable);
        mLoadingDialog.showSpinner();
    }

    /**
     * Success and failure states show fixed text and then close themselves through
     * hideLoadingDelayed.
     */
    @Override
    public void showLoadingFail() {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showFailureWithText(getText(R.string.common_fail));
        hideLoadingDelayed();
    }

    @Override
    public void showLoadingSuccess() {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showSuccessWithText(getText(R.string.common_success));
        hideLoadingDelayed();
    }

    @Override
    public void showLoadingFail(CharSequence msg) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showFailureWithText(msg);
        hideLoadingDelayed();
    }

    @Override
    public void showLoadingSuccess(CharSequence msg) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showSuccessWithText(msg);
        hideLoadingDelayed();
    }

    @Override
    public void showProgressLoading(int maxValue) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showProgress(getString(R.string.common_loading), maxValue);
        // Progress dialogs get the cancel listener here, so cancelling one broadcasts a
        // LoadingCancelEvent.
        setLoadingCancelListener();
    }

    @Override
    public void showProgressLoading(String msg, int maxValue) {
        if (isFinishing()) {
            return;
        }
        initLoadingDialog();
        mLoadingDialog.showProgress(msg, maxValue);
        setLoadingCancelListener();
    }

    /**
     * Dismisses the dialog 800 ms later. The null and isShowing checks cover the case where
     * dismissLoading or onDestroy has cleared or closed it in the meantime.
     */
    private void hideLoadingDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        }, 800);
    }

    /**
     * Shows a toast of the message followed by the formatted, wrapped error code. Code 108, or an
     * empty or null message, shows nothing.
     */
    @Override
    public void showErrorInfo(int code, String errInfo) {
        if (code != 108 && !TextUtils.isEmpty(errInfo)) {
            AppUtils.INSTANCE.makeText(AppGlobals.getAppContext(), String.format("%s%s", errInfo, ErrorCode.INSTANCE.formatCode(ErrorCodeKt.wrapCode(code,"1010"))));

        }
    }

    public String getMDid() {
        return mDid;
    }

    /**
     * Stops the reload timer and, in debug builds, the accelerometer listener, undoing what
     * onResume started.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsSettingHelperManager.INSTANCE.onPause(this);
        stopTimingGetDataWhenPushSystemIsDown();
        if (AppBuildConfig.Companion.isDebug()) {
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(this);
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        AnalyticsSettingHelperManager.INSTANCE.onResume(this);
        // The shake preference is re-read on each resume, so toggling it takes effect the next
        // time an activity resumes.
        isShake = (boolean) PreferenceCacheUtils.get(this, "is_shake", false, "shake_sp");
        switchShakePosition();
        // switchShakePosition must run first because it is what sets mSensorManager; without it
        // the registration below is skipped.
        if (AppBuildConfig.Companion.isDebug()) {
            if (mSensorManager != null) {
                mAccelerometerSensor =
                        mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // Devices without an accelerometer return null and simply get no shake listener.
                if (mAccelerometerSensor!=null) {
                    mSensorManager.registerListener(this, mAccelerometerSensor,
                            SensorManager.SENSOR_DELAY_UI);
                }

            }
        }
        //没有推送通道 开启定时重新获取数据的逻辑
        if(TextUtils.isEmpty(ClientIdReporter.getInstance().getClientId())) {
            // The reload timer is only considered when no push client id exists and Wi‑Fi is
            // connected or connecting; the connectivity service is looked up once and cached.
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (info != null && info.isConnectedOrConnecting()) {
                    startTimingToGetDataWhenPushSystemIsDown();
                }
            }
        }
    }


    /**
     * Subscribes only when the shake preference is on and the version name contains "debug". The
     * one-second debounce collapses a burst of strong readings into one event, emitted after a
     * quiet second, which then opens the identity dialog on the main thread.
     */
    public void switchShakePosition() {
        if (isShake && AppBuildConfig.Companion.getVersionName().contains("debug")) {
            mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            disposables.add(Observable.<Boolean>create(emitter -> saveShakeEmitter(emitter))
                    .debounce(1, TimeUnit.SECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(shake -> onShakeDetected(shake)));
        }
    }

    /**
     * Subclasses return true so that startTimingToGetDataWhenPushSystemIsDown creates a timer; the
     * default keeps the timer off.
     */
    public boolean needTimingToGetData() {
        return false;
    }

    /**
     * Emits every 5 s on the computation scheduler, drops ticks while isNeedTimingGetData is
     * false, and calls timingToReloadData on the main thread. With the flag set, reloads happen 5
     * s, 10 s, 15 s and so on after resume.
     */
    public void startTimingToGetDataWhenPushSystemIsDown() {
        // Repeated resumes without a pause in between do not stack timers.
        if (timerDisposable != null) return;

        if (needTimingToGetData()) {
            timerDisposable =
                    Observable.interval(5, TimeUnit.SECONDS)
                            .onTerminateDetach()
                            .filter(tick -> shouldTimingGetData(tick))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tick -> onTimingTick(tick));
        }
    }

    /**
     * Clearing the field lets the next onResume start a fresh timer.
     */
    public void stopTimingGetDataWhenPushSystemIsDown() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public final boolean shouldTimingGetData(Long tick) throws Exception {
        return isNeedTimingGetData;
    }

    public void setNeedTimingGetData(boolean set) {
        isNeedTimingGetData = set;
    }

    public final void onTimingTick(Long tick) throws Exception {
        Logger.d("biu biu ----wtf again");
        timingToReloadData();
    }

    /**
     * Hook for subclasses to refetch data; the base version only logs.
     */
    public void timingToReloadData() {
        Logger.d("biu biu base activity timingToReloadData ", this.getClass().getSimpleName());
    }

    /**
     * Called by Observable.create for each subscription, replacing any earlier emitter.
     */
    public final void saveShakeEmitter(ObservableEmitter<Boolean> emitter) throws Exception {
        mShakeEmitter = emitter;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // A single axis whose absolute reading exceeds 17 is enough, e.g. x = -18.2 with small
            // y and z. Readings at or below 17 on all three axes are ignored.
            if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17)) {
                if (mShakeEmitter != null && !mShakeEmitter.isDisposed()) {
                    mShakeEmitter.onNext(true);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    public final void onShakeDetected(Boolean aBoolean) throws Exception {
        showIdentityDialog();
    }

    /**
     * Requires mLoadingDialog to be set, which the progress helpers ensure by calling
     * initLoadingDialog first. The listener removes itself on the first cancel, so one cancel
     * posts exactly one LoadingCancelEvent.
     */
    public final void setLoadingCancelListener() {
        mLoadingDialog.setOnCancelListener(new Dialog.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.setOnCancelListener(null);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoadingCancelEvent());
            }
        });

    }

    public void setCanNotifiedPage(boolean canNotifiedPage) {
        isCanNotifiedPage = canNotifiedPage;
    }

    @Override
    public void onDestroy() {
        // Pairs with the increment in onCreate.
        --activitySurviveCount;
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        removeFromList();
        // Ends the shake stream, so a late sensor event finds the emitter disposed.
        disposables.dispose();
        if (mPresenter != null)
            mPresenter.onDestroy();
        if (mLoadingDialog != null) {

            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // The cancel listener refers back to this activity, so it is cleared before the dialog
            // reference is dropped.
            mLoadingDialog.setOnCancelListener(null);
            mLoadingDialog = null;
        }

        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Empty hook run from onDestroy for subclasses that need extra teardown.
     */
    public void removeFromList() {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The locale is applied before super.onCreate, the screen is locked to
        // portrait unless a subclass clears isRequestOrientation, the presenter is attached, and
        // only then are the intent extras read.
        ++activitySurviveCount;
        //描述：添加多语言支持
        SharedPreferences preferences = getSharedPreferences("language", MODE_PRIVATE);
        String lang = preferences.getString("language", "");
        if (!TextUtils.isEmpty(lang)) {
            LanguageUtils.setCurrentLocale(this, lang);
        }
        super.onCreate(savedInstanceState);

        if (isRequestOrientation) {
            // A failing orientation request is printed and ignored, so creation continues.
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mAppContext = getApplicationContext();
        jumpPageObjStr = getIntent().getStringExtra(SettingPageConstants.OBJECT);
        setCanNotifiedPage(getIntent().getBooleanExtra("isCanNotifiedPage", false));
        // Static flag: the first activity created in the process turns on analytics encryption,
        // once.
        if (isFirstOpen) {
            isFirstOpen = false;
            AnalyticsSettingHelperManager.INSTANCE.enableEncrypt(true);

        }
        StatusBarUtils.setStatusBarDarkMode(this, true);
        AnimatorDurationUtils.resetDurationScale();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The presenter is attached only when both overrides supply one.
        if (isUsePresenter()) {
            mPresenter = getPresenter();
            if (mPresenter != null) {
                mPresenter.attachView(this);
            }
        }
        mainLooperHandler = MainThreadHandler.getInstance().getHandler();
        // An intent with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes this activity at once unless the
        // isCanNotifiedPage extra was true. In that case the did, device info and view type are
        // never read.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 &&
                !isCanNotifiedPage()) {
            finish();
        } else {

            if (this.getIntent() != null) {
                mDid = this.getIntent().getStringExtra("did");
                mBaseDeviceInfo = this.getIntent().getParcelableExtra("device_info");
                viewType = getIntent().getIntExtra("view_type_key", 0);
                // getParcelableExtra yields null when the extra is missing, so a blank entity
                // keeps mBaseDeviceInfo non-null for subclasses.
                if (mBaseDeviceInfo == null) {
                    mBaseDeviceInfo = new BaseDeviceEntity();
                }
            }
        }
    }

    /**
     * Strips every "Activity" from the simple class name, e.g. DeviceListActivity becomes
     * DeviceList; the result is used as the dialog title and as the clipboard text.
     */
    public String getShowingClass() {
        return this.getClass().getSimpleName().replace("Activity", "");
    }

    /**
     * Builds the dialog on the first shake and afterwards only refreshes its title, so one dialog
     * instance is reused.
     */
    public final void showIdentityDialog() {
        if (mShowIdentityDialog == null) {
            mShowIdentityDialog = new CommonAlertDialog.Builder(this)
                    .setCancelable2(true)
                    .setTitle(getShowingClass())
                    .setContent("Copy to clipboard")
                    .setOkButton("OK", v -> copyShowingClassToClipboard(v))
                    .create();
        } else {
            mShowIdentityDialog.setTitleText(getShowingClass());
        }
        mShowIdentityDialog.show();
    }

    /**
     * Copies the same name shown as the title, then closes the dialog.
     */
    public final void copyShowingClassToClipboard(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Text", getShowingClass());
        clipboard.setPrimaryClip(clip);
        mShowIdentityDialog.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // True only after onStop saw the active count reach zero. Moving between the app's own
        // activities does not count as a return, because the new one starts before the old one
        // stops, which keeps the count at one or more.
        if (isBackground && enterBackgroundTime > 0) {
            UserInfo userInfo = UserInfoManager.getInstance().getUserInfo2();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                "sys_miui".equals(RomUtils.getRomType());
            }
            // Posts a ValueBox of 1001 and notifies ForegroundTracker; onStop posts 1000 for the
            // opposite change.
            org.greenrobot.eventbus.EventBus.getDefault().post(new ValueBox(1001));
            ForegroundTracker.onForeground();
        }
        // Incremented after the check above; the background markers are then reset.
        activityActiveCount++;
        isBackground = false;
        enterBackgroundTime = -1;
    }

    @Override
    public void onStop() {
        activityActiveCount--;
        // Example: the one visible activity goes home, the count drops from 1 to 0, the time is
        // stored and a ValueBox of 1000 is posted.
        if (activityActiveCount == 0) {
            isBackground = true;
            enterBackgroundTime = System.currentTimeMillis();
            org.greenrobot.eventbus.EventBus.getDefault().post(new ValueBox(1000));
            ForegroundTracker.onBackground();
        }
        super.onStop();

    }

    /**
     * Closes any open tip dialog first, so a single administrator notice is shown at a time.
     */
    public void showAdministratorDialog() {
        if (mTipDialog != null && mTipDialog.isShowing()) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }
        mTipDialog = new CommonAlertDialog.Builder(this)
                .setTitle(getString(R.string.other_homesetting_administrator_operation))
                .setOkButton(getString(R.string.common_confirm_ok), view -> dismissTipDialog(view))
                .create();
        mTipDialog.show();
    }

    public final void dismissTipDialog(View v) {
        mTipDialog.dismiss();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }


    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Nulling the field makes the next show call build a fresh dialog through initLoadingDialog.
     */
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }


}
