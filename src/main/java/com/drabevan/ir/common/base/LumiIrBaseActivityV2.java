/*
 * Variant of the IR base activity built on the shared BaseActivity, with the same ActivityStack
 * registration, reusable loading dialog and replacing toast, but no bar styling. initView and
 * initData are empty defaults that return 0 and do nothing.
 */
package com.drabevan.ir.common.base;

import app.util.ActivityStack;
import app.util.MainThreadHandler;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.drabevan.external.base.ui.activity.BaseActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

import app.core.IrSdk;

import app.loading.LoadingDialog;

public abstract class LumiIrBaseActivityV2 extends BaseActivity {

    public Toast toast;

    public LoadingDialog loadingDialog;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setFragmentAnimator(new DefaultHorizontalAnimator());
    }


    public void showLoading() {
        showLoading(false);
    }


    /**
     * Returns early once the activity is destroyed or finishing, so a delayed run of
     * hideLoadingTask does not dismiss on a dead window.
     */
    public final void hideLoadingDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }
    }

    public void showLoading(boolean canBack) {
        initLoadingDialog(canBack);
        loadingDialog.showSpinner();
    }

    public final Runnable hideLoadingTask = this::hideLoadingDialog;
    public void dismissLoading() {
        // Removes any pending hideLoadingTask before dismissing, so a queued delayed hide cannot
        // fire after this immediate one.
        MainThreadHandler.getInstance().getHandler().removeCallbacks(hideLoadingTask);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        }
    }

    /**
     * Creates the dialog only on first use and afterwards just updates cancelability, so all
     * loading calls share one instance for the activity's life.
     */
    public void initLoadingDialog(boolean canBack) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(this);
        }
        if (loadingDialog != null) {
            loadingDialog.setCancelable(canBack);
        }
    }

    /**
     * Dismisses the dialog before popping from ActivityStack and before super.onDestroy, so no
     * dialog window outlives the activity.
     */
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
     * Cancelling the earlier toast first means only the latest message stays visible.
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
