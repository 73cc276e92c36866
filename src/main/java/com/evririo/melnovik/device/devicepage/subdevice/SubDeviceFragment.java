/*
 * Base fragment for device pages that sit inside a DeviceActFragment, generic over a
 * SubDevicePresenter. Title bar states (loading, failure, offline and online) are written to the
 * parent's TitleBar, and each helper does nothing when getDeviceActFragment returns null. onError
 * maps error codes to these states, and a timeout error also clears the state two seconds later.
 * Static helpers build argument bundles under the keys "did", "model", "deviceName" and
 * "showElectricity", which the other methods read back through getArguments.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;

import io.reactivex.disposables.Disposable;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * 设备模板
 */
public class SubDeviceFragment<T extends SubDevicePresenter> extends BaseFragment<T> implements SubDeviceView {
    /**
     * Pending two-second clear started by restartTimeoutTimer; it is disposed when the timer
     * restarts and in onDestroy.
     */
    public Disposable timeoutDisposable;

    public void showStateLoading() {
        if (getTitleBar() != null) {
            getTitleBar().showLoading();
        }
    }


    public void showStateLoading(String s) {
        if (getTitleBar() != null) {
            getTitleBar().showLoadingWithText(s);
        }
    }

    @Override
    public void onDeviceOffline() {
        // 标题栏显示
        showDeviceState(false);
    }

    @Override
    public void onDeviceStateUpdate() {
        hideStateLoading();
    }

    @Override
    public void onError(int code, String errorMessage) {
        // Errors that arrive after the fragment has left its activity are ignored, because the
        // branches below need getString.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Code 20 shows the no-network state with a try-again link, code 100 shows the timeout
        // text and starts the clear timer, and any other code shows the message it was given.
        if (code == 20) {
            // 标题栏错误提示
            showStateNoNet();
        } else if (code == 100) {
            showStateFail(getString(R.string.device_time_out_retry_tips));
            restartTimeoutTimer();
        } else {
            showStateFail(errorMessage);
        }
    }

    // Clears the title bar state two seconds after a timeout error.
    public final void restartTimeoutTimer() {
        // Cancels an earlier pending clear, so repeated timeouts give a single clear two seconds
        // after the last one.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        // The timer result is delivered on the main thread, where onTimeout changes the title bar,
        // and onTerminateDetach releases its references once it ends.
        timeoutDisposable = Single.timer(2000L, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout);
    }

    public final void onTimeout(Long aLong) throws Exception {
        // The timer can fire after the fragment has been removed, and then nothing is changed.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        hideStateLoading();
    }

    @Override
    public void onDestroy() {
        // Disposed before teardown so that a pending timer cannot fire on a destroyed fragment.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
        }
        super.onDestroy();
    }

    public CommonAlertDialog dialog;

    public void showDialog(String content, String okString) {
        // Keeps at most one dialog on screen by dismissing the previous one before building the
        // next.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonAlertDialog.Builder(getContext())
                .setContent(content)
                .setOkButton(okString, this::dismissDialog)
                .create();
        dialog.show();
    }

    public final void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Holds only did and model; createArgsWithName adds "deviceName", and
     * createArgsWithElectricity also adds the "showElectricity" flag.
     */
    public static Bundle createArgs(String did, String model) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        return args;
    }

    public void buildDeviceEntity() {
        BaseDeviceEntity entity = new BaseDeviceEntity();
        entity.setDid(this.getArguments().getString("did"));
        entity.setModel(this.getArguments().getString("model"));
        entity.setDeviceName(this.getArguments().getString("deviceName"));
    }

    public static Bundle createArgsWithName(String did, String model, String name) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putString("deviceName", name);
        return args;
    }

    public static Bundle createArgsWithElectricity(String did, String model, String name, boolean showElectricity) {
        Bundle args = new Bundle();
        args.putString("did", did);
        args.putString("model", model);
        args.putString("deviceName", name);
        args.putBoolean("showElectricity", showElectricity);
        return args;
    }

    /**
     * Opens the device power-consumption page for the did and name in the arguments. A page that
     * has put an energy attribute under "ATTR_KEY" gets that attribute's consumption. Date type 1
     * is the one the page also falls back to.
     */
    public void openPowerDetail() {
        Bundle args = getArguments();
        SettingWebActivity.openDevicePowerPageWithAttr(getContext(), args.getString("did"),
                args.getString("deviceName"), args.getString("ATTR_KEY"), 1);
    }


    /**
     * With an empty layoutPicture, iconName "lamp" and status true, the result is the URL for
     * "lamp_on". With layoutPicture "bulb" and status false, it uses "bulb_off" if that PNG asset
     * exists and "lamp_off" otherwise.
     */
    public String getIconPathByStatus(String layoutPicture, boolean status, String iconName) {
        if (TextUtils.isEmpty(layoutPicture)) {
            String Name = String.format(status ? "%s_on" : "%s_off", iconName);
            return ThemeIconUtils.getIconUrl(Name);
        } else {
            /**
             * 图片命名规则，iconName_on  iconName_off
             */
            StringBuilder sb = new StringBuilder();
            sb.append(layoutPicture).append(status ? "_on" : "_off");
            if (ThemeIconUtils.hasPngAsset(sb.toString())) {
                return ThemeIconUtils.getIconUrl(sb.toString());
            } else {
                String Name = String.format(status ? "%s_on" : "%s_off", iconName);
                return ThemeIconUtils.getIconUrl(Name);
            }
        }
    }

    public DeviceActFragment getDeviceActFragment() {
        // Returns null unless the activity is alive and not finishing and the parent is an added
        // DeviceActFragment, which turns every title bar helper into a no-op.
        if (getActivity() != null && !getActivity().isFinishing() && getParentFragment() instanceof DeviceActFragment && getParentFragment().isAdded()) {
            return (DeviceActFragment) getParentFragment();
        } else {
            return null;
        }
    }

    /**
     * 获取标题栏
     */
    public TitleBar getTitleBar() {
        DeviceActFragment deviceActFragment = getDeviceActFragment();
        return deviceActFragment != null ? deviceActFragment.getTitleBar() : null;
    }

    public void setTitle(String title) {
        if (getTitleBar() != null) {
            getTitleBar().setTextCenter(title);
        }
    }

    public void showStateFail(String errorMessage) {
        if (getTitleBar() != null) {
            // No retry action is attached to this failure state.
            getTitleBar().showFailWithRetryAnimated(errorMessage, null);
        }
    }

    public void showStateNoNet() {
        if (getTitleBar() != null) {
            // getActivity() is non-null here, because getTitleBar returned a bar only after
            // getDeviceActFragment checked the activity.
            getTitleBar().showFailWithLink(
                    getString(R.string.common_network_error),
                    getActivity().getString(R.string.common_try_again),
                    this::retryInitData
            );
        }
    }

    public final void retryInitData() {
        // The try-again link reruns initData with the same arguments the fragment started with.
        mPresenter.initData(getArguments());
    }

    public void showDeviceState(boolean isActive) {
        if (isActive) {
            showStateOnline();
        } else {
            showStateOffline();
        }
    }

    public final void showStateOffline() {
        if (getTitleBar() != null) {
            // Unlike the generic failure state, the offline state gets a retry action.
            getTitleBar().showFailWithRetryAnimated(getString(R.string.device_offline_title), this::onOfflineRetry);
        }
    }

    public void showStateOnline() {
        if (getTitleBar() != null) {
            getTitleBar().showSuccess();
        }
    }

    @Override
    public void hideStateLoading() {
        if (getTitleBar() != null) {
            getTitleBar().dismissState();
        }
    }

    public final void onOfflineRetry() {
        // Retrying from the offline state reuses the parent's right-click action rather than
        // reloading through the presenter.
        getDeviceActFragment().onRightClick();
    }

    public boolean isPanelEntryAllowed(boolean value) {
        // Returns false for every argument; subclasses can override it.
        return false;
    }
}
