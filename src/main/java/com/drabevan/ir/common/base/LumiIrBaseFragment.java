/*
 * Base fragment for IR pages that manages a loading dialog, toasts and bar styling. Loading calls
 * first check that the fragment is added to an activity, then create or reuse the dialog through
 * initLoadingDialog. Success and failure results show a tip and queue hideLoadingTask on the main
 * thread 800 ms later; dismissLoading cancels that queued task. Back navigation through pop
 * finishes the activity when this is its last back-stack entry.
 */
package com.drabevan.ir.common.base;

import app.util.MainThreadHandler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.drabevan.ir.R;

import me.yokeyword.fragmentation.SupportFragment;

import app.core.IrSdk;

import app.loading.LoadingDialog;

public abstract class LumiIrBaseFragment extends SupportFragment {

    public LoadingDialog loadingDialog;

    public Toast toast;

    public void showLoading() {
        showLoading(false);
    }

    /**
     * Returns without showing anything when the fragment is not added or has no activity, since
     * the dialog is built from getActivity().
     */
    public void showLoadingFail(CharSequence showText) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showLoadFailedWithTips(showText);
        hideLoadingDelayed();
    }

    public void showLoadingSuccess(CharSequence showText) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showLoadSuccessWithTips(showText);
        hideLoadingDelayed();
    }

    public void showLoadingFail() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showLoadFailedWithTips(getText(R.string.common_fail));
        hideLoadingDelayed();
    }

    public void showLoadingSuccess() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showLoadSuccessWithTips(getText(R.string.common_success));
        hideLoadingDelayed();
    }

    /**
     * Runs from the main-thread handler after the delay; it skips detached fragments and dismisses
     * only when the dialog's base context is a live activity or not an activity at all.
     */
    public final Runnable hideLoadingTask = () -> {
        if (this.isDetached()) {
            return;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // The cast expects the dialog's context to be a ContextWrapper; its base context
                // is what tells whether an activity window still exists.
                Context context = ((ContextWrapper)loadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
            // Cleared even when no dismiss happened, so the next show builds a fresh dialog
            // through initLoadingDialog.
            loadingDialog = null;
        }
    };

    private void hideLoadingDelayed() {
        // Example: showLoadingSuccess shows its tip, then 800 ms later hideLoadingTask closes it
        // unless dismissLoading removes the task first.
        MainThreadHandler.postDelayed2(hideLoadingTask, 800);
    }

    public void showLoading(boolean canBack) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(canBack);
        loadingDialog.showSpinner();
    }

    public void dismissLoading() {
        MainThreadHandler.getInstance().getHandler().removeCallbacks(hideLoadingTask);
        // The isAdded check avoids dismissing after the fragment has left its activity; unlike
        // hideLoadingTask, this keeps the field for reuse.
        if (loadingDialog != null && loadingDialog.isShowing() && isAdded()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isDarkStatusBar() {
        return false;
    }

    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();

    }

    private void initImmersionBar() {

        ImmersionBar barConfig=ImmersionBar.with(this);
        barConfig.navigationBarEnable(true).navigationBarDarkIcon(isDarkStatusBar()).statusBarDarkFont(isDarkStatusBar());
        barConfig.init();

    }


    public void initLoadingDialog(boolean canBack) {
        if (loadingDialog == null) {
            // Built from the host activity, so it must run only while getActivity() is non-null,
            // which the show methods check first.
            loadingDialog = LoadingDialog.newInstance(getActivity());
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
        super.onDestroy();
    }

    public void showErrorInfo(int errCode, String errMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Error code -1 with no message falls back to the network-exception string; any other
        // empty message shows nothing. Example: (-1, "") toasts the network text, while (500,
        // null) returns without a toast.
        if (errCode == -1 && TextUtils.isEmpty(errMsg)) {
            errMsg = getResources().getString(R.string.common_network_exception);
        }

        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        showToast(errMsg);
    }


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

    /**
     * With more than one entry in the activity's fragment back stack the normal pop runs; with one
     * or none, the whole activity finishes, running any exit transition.
     */
    @Override
    public void pop(){
        if (getSupportDelegate().getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
            super.pop();
        } else {
            ActivityCompat.finishAfterTransition(getSupportDelegate().getActivity());
        }
    }
}
