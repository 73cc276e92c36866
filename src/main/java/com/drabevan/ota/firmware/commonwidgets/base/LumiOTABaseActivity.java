/*
 * Gives OTA activities a shared loading dialog and a toast helper, and reads the device id from
 * the intent extra "did" in onCreate. The spinner, success and failure states all go through one
 * lazily created OtaLoadingDialog held in loadingDialog. Success and failure also queue an
 * automatic dismiss 800 ms later, while dismissLoading closes the dialog at once. Toasts replace
 * each other instead of queuing.
 */
package com.drabevan.ota.firmware.commonwidgets.base;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drabevan.external.base.ui.activity.BaseActivity;
import com.drabevan.ota.R;

import sdk.SdkManager;

import ota.ui.OtaLoadingDialog;

import app.util.MainThreadHandler;

public abstract class LumiOTABaseActivity extends BaseActivity {
    public String deviceId;
    public Toast toast;
    public OtaLoadingDialog loadingDialog;
    public final Runnable dismissRunnable = ()->dismissLoadingDialog();


    private void dismissLoadingDialog() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showLoading(false);
    }

    public void dismissLoading() {
        // Cancels any pending dismissRunnable on the MainThreadHandler's handler before closing,
        // so that callback cannot fire after a later show.
        MainThreadHandler.getInstance().getHandler().removeCallbacks(dismissRunnable);
        if(loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    public void showLoading(boolean canDismiss) {
        initLoadingDialog(canDismiss);
        loadingDialog.showSpinner();
    }

    /**
     * The dialog is created only on first use and reused afterwards. The cancelable flag is
     * reapplied on every call, so the latest caller's choice wins.
     */
    public void initLoadingDialog(boolean canDismiss) {
        if(loadingDialog == null) {
            loadingDialog = OtaLoadingDialog.newInstance(LumiOTABaseActivity.this);
        }
        if(loadingDialog != null) {
            loadingDialog.setLoadingCancelable(canDismiss);
        }
    }

    public void showLoadingFail() {
        // Skipped while the activity is finishing, so no dialog is created or shown on a closing
        // window.
        if(isFinishing()) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showFailedWithTip(getText(R.string.common_fail));
        hideLoadingDelayed();
    }

    public void showLoadingFail(CharSequence errorTip) {
        if(isFinishing()) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showFailedWithTip(errorTip);
        hideLoadingDelayed();
    }

    public void showLoadingSuccess() {
        if(isFinishing()) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showSuccessWithTip(getText(R.string.common_success));
        hideLoadingDelayed();
    }

    public void showLoadingSuccess(CharSequence successTip) {
        if(isFinishing()) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showSuccessWithTip(successTip);
        hideLoadingDelayed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when "did" is absent, which leaves deviceId null.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("did");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void hideLoadingDelayed() {
        // new Handler() binds to the calling thread's Looper, so call this from a thread that has
        // one, normally the main thread. The task rechecks isShowing because the dialog may
        // already be closed within the 800 ms.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                if(loadingDialog == null || !loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog.dismiss();
            }
        }, 800);
    }

    public void showErrorInfo(int retCode, String retInfo) {
        // retCode is ignored; only retInfo is shown.
        showToast(retInfo);
    }

    public void showToast(String info) {
        // Any earlier toast is cancelled first, so rapid calls show only the latest message. The
        // toast is built from SdkManager's context rather than this activity.
        if (toast == null) {
            toast = Toast.makeText(SdkManager.getInstance().getContext(), info, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.cancel();
            toast = Toast.makeText(SdkManager.getInstance().getContext(), info, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
