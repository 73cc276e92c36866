/*
 * Base activity for IR screens that registers each instance with the shared ActivityStack for its
 * lifetime, styles the status and navigation bars, and owns one reusable loading dialog and one
 * toast. The dialog is created lazily by initLoadingDialog, shown by showLoading, and dismissed by
 * dismissLoading or onDestroy; subclasses change bar icon colors by overriding isDarkStatusBar.
 */
package com.drabevan.ir.common.base;

import app.util.ActivityStack;
import app.util.MainThreadHandler;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

import app.core.IrSdk;

import app.loading.LoadingDialog;

public abstract class LumiIrBaseActivity extends SupportActivity {

    public Toast toast;
    /**
     * Read once in onCreate through initImmersionBar; returning true makes status bar text and
     * navigation bar icons dark.
     */
    public boolean isDarkStatusBar() {
        return false;
    }
    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentAnimator(new DefaultHorizontalAnimator());
        // Pushed here and popped in onDestroy, so the stack holds the activity only while it is
        // alive.
        ActivityStack.getInstance().push(this);
        initImmersionBar();
    }

    private void initImmersionBar() {
        ImmersionBar barConfig=ImmersionBar.with(this);
        barConfig.navigationBarEnable(true).navigationBarDarkIcon(isDarkStatusBar()).statusBarDarkFont(isDarkStatusBar());
        barConfig.init();
    }
    public void showLoading() {
        showLoading(false);
    }

    public void showLoading(boolean canBack) {
        initLoadingDialog(canBack);
        loadingDialog.showSpinner();
    }

    private void hideLoadingDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }
    }

    /**
     * Held as one field so the same reference can be removed from the main-thread handler in
     * dismissLoading; its destroyed-or-finishing check keeps a late run from dismissing on a dead
     * window.
     */
    public final Runnable hideLoadingTask = this::hideLoadingDialog;
    public void dismissLoading() {
        MainThreadHandler.getInstance().getHandler().removeCallbacks(hideLoadingTask);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }
    }

    public void initLoadingDialog(boolean canBack) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(this);
        }
        if (loadingDialog != null) {
            loadingDialog.setCancelable(canBack);
        }
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        ActivityStack.getInstance().pop(this);
        super.onDestroy();
    }

    public void showErrorInfo(int errCode, String errMsg) {
        showToast(errMsg);
    }

    /**
     * Cancels any previous toast before showing the new one, so rapid messages replace each other
     * instead of queuing; the context comes from IrSdk, not from this activity.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(IrSdk.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast.cancel();
            toast = Toast.makeText(IrSdk.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

}
