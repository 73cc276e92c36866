/*
 * Gives OTA fragments the same loading dialog and toast helpers, guarded by the fragment's
 * attachment state. Every show method returns early unless the fragment is added and has an
 * activity. The dialog is created against that activity on first use and then kept. Success and
 * failure tips post dismissRunnable for an 800 ms auto-dismiss, and dismissLoading removes that
 * runnable from MainThreadHandler's handler before closing the dialog itself.
 */
package com.drabevan.ota.firmware.commonwidgets.base;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabevan.external.base.ui.fragment.BaseFragment;
import com.drabevan.ota.R;

import sdk.SdkManager;

import ota.ui.OtaLoadingDialog;

import app.util.MainThreadHandler;

public abstract class LumiOTABaseFragment extends BaseFragment {
    public Toast toast;
    public OtaLoadingDialog loadingDialog;

    public void showLoading() {
        showLoading(false);
    }

    /**
     * Does nothing once the fragment is detached, or when the dialog is already gone.
     */
    public final Runnable dismissRunnable = ()->{
        if(isDetached()) {
            return;
        }

        if(loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }

        loadingDialog.dismiss();
    };

    /**
     * Posts the shared dismissRunnable instance, which is the same object dismissLoading removes.
     */
    private void hideLoadingDelayed() {
        MainThreadHandler.postDelayed2(dismissRunnable, 800L);
    }

    public void dismissLoading() {
        MainThreadHandler.getInstance().getHandler().removeCallbacks(dismissRunnable);

        if(loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }

        // A showing dialog is left open when the fragment is no longer added.
        if(isAdded()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(boolean canDismiss) {
        if(!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(canDismiss);
        loadingDialog.showSpinner();
    }

    public Context getViewContext() {
        return getActivity();
    }

    /**
     * The dialog stays bound to the activity that was current when it was first created. Later
     * calls reuse it and only update the cancelable flag.
     */
    public void initLoadingDialog(boolean canDismiss) {
        if(loadingDialog == null) {
            loadingDialog = OtaLoadingDialog.newInstance(getActivity());
        }
        if(loadingDialog != null) {
            loadingDialog.setLoadingCancelable(canDismiss);
        }
    }

    public void showLoadingFail() {
        if(!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showFailedWithTip(getText(R.string.common_fail));
        hideLoadingDelayed();
    }

    public void showLoadingFail(CharSequence errorTip) {
        if(!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showFailedWithTip(errorTip);
        hideLoadingDelayed();
    }

    public void showLoadingSuccess() {
        if(!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showSuccessWithTip(getText(R.string.common_success));
        hideLoadingDelayed();
    }

    public void showLoadingSuccess(CharSequence successTip) {
        if(!isAdded() || getActivity() == null) {
            return;
        }
        initLoadingDialog(false);
        loadingDialog.showSuccessWithTip(successTip);
        hideLoadingDelayed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showErrorInfo(int retCode, String retInfo) {
        // Skipped when there is no activity, the activity is finishing, or retInfo is null or
        // empty. retCode is not used.
        if(getActivity() != null && !getActivity().isFinishing()) {
            if(TextUtils.isEmpty(retInfo)) {
                return;
            }
            showToast(retInfo);
        }
    }

    @Override
    public void showToast(String info) {
        // Cancels the previous toast so only the latest message shows. The toast is built from
        // SdkManager's context instead of the fragment's.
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
