/*
 * Fragment counterpart of LumiIrBaseFragment built on the shared BaseFragment, with the same
 * loading dialog flow: guarded show calls, success or failure tips hidden 800 ms later by
 * hideLoadingTask, and cancellation in dismissLoading. popOrFinish walks up nested
 * LumiIrBaseFragmentV2 parents until one can pop its child back stack, and otherwise closes the
 * activity or hands the request to it, depending on its type.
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

import com.drabevan.external.base.ui.fragment.BaseFragment;

import app.core.IrSdk;

import me.yokeyword.fragmentation.ISupportActivity;

import app.loading.LoadingDialog;

public abstract class LumiIrBaseFragmentV2 extends BaseFragment {

    public LoadingDialog loadingDialog;

    public Toast toast;

    public void showLoading() {
        showLoading(false);
    }

    /**
     * Each result method exits before attachment, reuses or creates a non-cancelable dialog, shows
     * its tip, and schedules the delayed hide.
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
        loadingDialog.showLoadFailedWithTips(getText(com.drabevan.ir.R.string.common_fail));
        hideLoadingDelayed();
    }

    public void showLoadingSuccess() {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showLoadSuccessWithTips(getText(com.drabevan.ir.R.string.common_success));
        hideLoadingDelayed();
    }

    /**
     * Skips detached fragments and dismisses only if the dialog's base context is not a finishing
     * or destroyed activity, then drops the reference so the next show creates a new dialog.
     */
    public final Runnable hideLoadingTask = () -> {
        if (this.isDetached()) {
            return;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                Context context = ((ContextWrapper)loadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    loadingDialog.dismiss();
                }
            }
            loadingDialog = null;
        }
    };

    /**
     * Public here, so code outside this class can queue the same 800 ms hide that dismissLoading
     * cancels.
     */
    public void hideLoadingDelayed() {
        MainThreadHandler.postDelayed2(hideLoadingTask, 800);
    }

    public void showLoading(boolean canBack) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(canBack);
        loadingDialog.showSpinner();
    }

    /**
     * Cancels any queued delayed hide first so it cannot run after this dismissal; the dialog
     * field is kept for reuse.
     */
    public void dismissLoading() {
        MainThreadHandler.getInstance().getHandler().removeCallbacks(hideLoadingTask);
        if (loadingDialog != null && loadingDialog.isShowing() && isAdded()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();

    }

    /**
     * Creates the dialog from getActivity() only on first use, then updates cancelability on every
     * call.
     */
    public void initLoadingDialog(boolean canBack) {
        if (loadingDialog == null) {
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

    /**
     * Example: (-1, null) toasts the network-exception string; (404, "") shows nothing because the
     * message stays empty; a missing or finishing activity shows nothing at all.
     */
    public void showErrorInfo(int errCode, String errMsg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (errCode == -1 && TextUtils.isEmpty(errMsg)) {
            errMsg = getResources().getString(com.drabevan.ir.R.string.common_network_exception);
        }

        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        showToast(errMsg);
    }

    /**
     * Cancels any earlier toast before showing the new one, using the context from IrSdk rather
     * than the fragment's activity.
     */
    @Override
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
     * Pops this page, or finishes the activity when it is the last one in the stack.
     */
    public void popOrFinish() {
        // For a nested page the parent's child back stack decides: more than one entry pops this
        // page, otherwise the request moves up to the parent, recursing until some level can pop
        // or the activity is reached.
        if (getParentFragment() instanceof LumiIrBaseFragmentV2) {
            // 是fragment 直接出栈，并判断父Fragment是否是栈底页
            if (getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                ((LumiIrBaseFragmentV2) getParentFragment()).popOrFinish();
            }
        } else if (getActivity() instanceof LumiIrBaseActivityV2) {
            // At top level in a V2 activity, the activity's fragment back stack decides between
            // popping this page and finishing the activity.
            if (getSupportDelegate().getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                getActivity().finish();
            }
        } else if (getActivity() instanceof ISupportActivity) {

            ((ISupportActivity) getActivity()).onBackPressedSupport();
        } else {
            // Only hosts that are neither V2 activities nor ISupportActivity reach this plain
            // pop.
            pop();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }
}
