/*
 * Runs a timed wait for a device self-detection. It subscribes to the device's write_info
 * property, writes EXPECTED_VALUE to it, and once that write succeeds sends want_read "1". A
 * one-second timer fills the progress bar. When the tick count passes the bar's maximum, or a
 * property event for this did reports write_info equal to EXPECTED_VALUE, a dialog asks whether
 * the device made a sound. The answer opens SelfDetectResultActivity with failure or success, and
 * a retry result from it restarts the timer.
 */
package com.evririo.melnovik.device.settingpage.view.gassmoke;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import schedulers.AppSchedulers;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseActivity;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.RoundProgressBar;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.device.event.DevicePropChangeEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

public class SelfDetectWaitingActivity extends BaseActivity implements CommonAlertDialog.OnLeftClickListener, CommonAlertDialog.OnRightClickListener {
    public static final String KEY_WRITE_INFO = "write_info";
    /**
     * Written to write_info and compared by exact string equality against incoming property values
     * in onAttrChange.
     */
    public static final String EXPECTED_VALUE = "50397184";
    public static final String KEY_WANT_READ = "want_read";
    public RoundProgressBar progressBar;
    public String did;
    public Disposable disposable;
    public CommonAlertDialog dialog;
    /**
     * Set by startTimer; showWaitingDialog does nothing while it is false.
     */
    public boolean isWaiting = false;
    /**
     * Cleared when either device write fails; while false, every timer tick calls sendWriteInfo
     * again, which sets it back to true before sending.
     */
    public boolean retryEnabled = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_self_detect_waiting);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        did = getIntent().getStringExtra("did");
        // Subscribes to write_info change events for this did; onDestroy removes the subscription
        // through unsubscribeWriteInfo.
        queryWriteInfo();
        initView();
        // startTimer needs progressBar and dialog, so it must run after initView.
        initData();
    }

    @Override
    public void onDestroy() {
        unsubscribeWriteInfo();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static void sendWriteInfo(SelfDetectWaitingActivity activity, String did) {
        activity.retryEnabled = true;
        // The network callbacks hold only a weak reference, and each checks for a cleared or
        // finishing activity before touching it.
        WeakReference<SelfDetectWaitingActivity> reference = new WeakReference<SelfDetectWaitingActivity>(activity);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(KEY_WRITE_INFO, EXPECTED_VALUE);
        DeviceApiManager.getInstance().sendDataMapCallback(did, dataMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (reference.get() == null || reference.get().isFinishing())
                    return;
                // want_read is sent only after the write_info write has succeeded.
                retryWantRead(reference, did);
            }

            @Override
            public void onResponseFail(int errorCode, String msg) {
                if (reference.get() == null || reference.get().isFinishing())
                    return;
                // With the flag cleared, the next tick of a running timer resends write_info, so a
                // failing write is retried about once per second.
                reference.get().retryEnabled = false;
                reference.get().showErrorInfo(errorCode, msg);
            }
        });
    }

    private void queryWriteInfo() {
        List<String> list = new ArrayList<>();
        list.add(KEY_WRITE_INFO);
        DeviceApiManager.getInstance().subscribeDeviceProps(did, list, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {

            }

            @Override
            public void onResponseFail(int errorCode, String msg) {
                // A successful subscription needs no action; only failure is reported.
                showErrorInfo(errorCode, msg);
            }
        });
    }

    public static void retryWantRead(WeakReference reference, String did) {
        sendWantRead(reference, did);
    }

    public static void sendWantRead(WeakReference<SelfDetectWaitingActivity> reference, String did) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(KEY_WANT_READ, "1");
        DeviceApiManager.getInstance().sendDataMapCallback(did, dataMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                // The response is not used; the guard only returns early.
                if (reference.get() == null || reference.get().isFinishing()) {
                    return;
                }
            }

            @Override
            public void onResponseFail(int errorCode, String msg) {
                if (reference.get() == null || reference.get().isFinishing())
                    return;
                reference.get().retryEnabled = false;
                reference.get().showErrorInfo(errorCode, msg);
            }
        });
    }

    private void initData() {
        startTimer();

    }

    private void initView() {
        progressBar = findViewById(R.id.progress_bar);
        dialog = new CommonAlertDialog.Builder(this)
                .setTitle(getString(R.string.device_has_bee_voice))
                .setLeftChoiceListener(getString(R.string.common_have_not), this)
                .setRightChoiceListener(getString(R.string.common_have), this)
                .create();
    }

    private void disposeTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void startTimer() {
        // Disposing first keeps a restart from onActivityResult from running two timers at once.
        disposeTimer();
        progressBar.setProgress(0);
        isWaiting = true;
        // ticks once per second; each tick advances the progress bar until it passes its maximum
        disposable = Flowable.interval(1000, 1000, TimeUnit.MILLISECONDS, AppSchedulers.mainThread())
                .subscribeOn(AppSchedulers.mainThread())
                .map(along -> updateProgress(along))
                .subscribe(aBoolean -> {
                    // Example: if the bar's maximum were 100, ticks 0 to 100 set the progress and
                    // emit false, and tick 101, about 102 seconds after start, emits true.
                    if (!aBoolean && !retryEnabled) {
                        sendWriteInfo(this, did);
                    } else if (aBoolean){
                        // showWaitingDialog disposes the timer too; the second disposeTimer call
                        // is harmless because it checks isDisposed.
                        showWaitingDialog();
                        disposeTimer();
                    }
                }, throwable -> {
                    handleTimerError(throwable);
                });
        disposables.add(disposable);
        // Each start or restart writes write_info again, immediately rather than on the first
        // tick.
        sendWriteInfo(this, did);
    }

    public final boolean updateProgress(long tickNum) {
        // The check is strictly greater, so the bar is drawn full once before the timeout fires.
        if (tickNum > progressBar.getMax()) {
            return true;
        } else {
            progressBar.setProgress((int) tickNum);
            return false;
        }
    }

    public final void unsubscribeWriteInfo() {
        List<String> list = new ArrayList<>();
        list.add(KEY_WRITE_INFO);
        // Passes no callback, so the unsubscribe outcome is ignored.
        DeviceApiManager.getInstance().unsubscribeDeviceProps(did, list, null);
    }

    public final void handleTimerError(Throwable throwable) throws Exception {
        // -1 stands for a local timer failure that has no device error code; the failure screen
        // follows.
        showErrorInfo(-1, throwable.getMessage());
        SelfDetectResultActivity.launch(this, false);
        disposeTimer();
    }

    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showWaitingDialog() {
        // Both the timeout and a matching property event can call this, and the isShowing guard
        // keeps the dialog from showing twice.
        if (!isWaiting || dialog == null || dialog.isShowing())
            return;
        disposeTimer();
        dialog.show();
    }

    @Override
    public void onDialogLeftClick(View v, Dialog dlg) {
        dismissDialog();
        // "Have not" leads to the failure screen, and this activity stays open so its retry result
        // can restart the wait.
        SelfDetectResultActivity.launch(this, false);
        disposeTimer();
    }

    @Override
    public void onDialogRightClick(View v, Dialog dlg) {
        dismissDialog();
        SelfDetectResultActivity.launch(this, true);
        disposeTimer();
        // Finishing right after launch means no result comes back here from the success screen.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a retry, where the result code equals REQUEST_CODE, restarts the wait; any other
        // result, including back or the success close, ends this screen.
        if (requestCode == SelfDetectResultActivity.REQUEST_CODE && resultCode == SelfDetectResultActivity.REQUEST_CODE){
            startTimer();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttrChange(DevicePropChangeEvent event) {
        // Ignores events for other devices.
        if (event == null || !event.getSubjectId().equals(did)) {
            return;
        }
        dismissLoading();
        if (event.getAttr().equals(KEY_WRITE_INFO)) {
            // The dialog is shown only when the device reports exactly the value that was written.
            if (event.getValue().equals(EXPECTED_VALUE))
                showWaitingDialog();
        }
    }

}
