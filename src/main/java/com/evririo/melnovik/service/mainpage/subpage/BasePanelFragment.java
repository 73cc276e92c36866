/*
 * Base for panel fragments shown inside a DeviceActFragment, which owns the TitleBar that displays
 * loading, failure and no-network states. onCreate reads the block detail, device entity and next
 * page from the arguments; every state method then resolves the title bar through the parent and
 * does nothing when there is no live host. Errors are mapped by code: the no-network state offers
 * a retry link that calls the subclass's loadData, and a timeout failure is dismissed by an Rx
 * timer held in delayDisposable. bindBlockDetail swaps the block detail and then calls the
 * subscribeProp hook.
 */
package com.evririo.melnovik.service.mainpage.subpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import schedulers.AppSchedulers;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.base.MvpPresenter;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.subdevice.DeviceActFragment;
import com.evririo.melnovik.service.bean.BlockDetailEntity;

import io.reactivex.disposables.Disposable;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

public abstract class BasePanelFragment<T extends MvpPresenter> extends BaseFragment<T> {
    public static final String SHOW_FULL_SCREEN_KEY = "show_full_screen";
    public BlockDetailEntity blockDetail;
    public BaseDeviceEntity deviceEntity;
    public Disposable delayDisposable;
    public String nextPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments these fields stay null; getServiceId and getDeviceModel then fall back
        // to "".
        if (getArguments() != null) {
            blockDetail = getArguments().getParcelable("service_info");
            deviceEntity = getArguments().getParcelable("device_info");
            nextPage = getArguments().getString("next_page");
        }
    }

    public boolean isAutoLoad() {
        return true;
    }

    public BlockDetailEntity getBlockDetail() {
        return blockDetail;
    }

    public void onPanelReady() {

    }

    public void onPanelPause() {

    }

    public void onPanelResume() {

    }

    /**
     * Does nothing once the fragment is detached; code 20 shows the no-network state, code 100
     * shows the timeout tip and schedules its dismissal, and any other code shows errorMsg as
     * given.
     */
    public void handleErrorCode(int errorCode, String errorMsg) {
        if (isAdded() && getActivity() != null) {
            if (errorCode == 20) {
                showStateNoNet();
            } else if (errorCode == 100) {
                showStateFail(getString(R.string.device_time_out_retry_tips));
                scheduleLoadingHide();
            } else {
                showStateFail(errorMsg);
            }
        }
    }

    public abstract void loadData();

    public void subscribeProp() {

    }

    public int getTitleBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.title_bar_height_with_status_bar);
    }

    public String getServiceId() {
        return blockDetail != null ? blockDetail.getServiceId() : "";
    }

    public String getDeviceModel() {
        return blockDetail != null ? blockDetail.getSubjectModel() : "";
    }

    /**
     * Returns null unless the activity is alive and the parent is an added DeviceActFragment,
     * which makes every title-bar state method a no-op outside that host.
     */
    public DeviceActFragment getDeviceActFragment() {
        if (getActivity() != null && !getActivity().isFinishing()
                && getParentFragment() instanceof DeviceActFragment
                && getParentFragment().isAdded())
            return ((DeviceActFragment) getParentFragment());
        return null;
    }

    public TitleBar getTitleBar() {
        DeviceActFragment deviceActFragment = getDeviceActFragment();
        return deviceActFragment != null ? deviceActFragment.getTitleBar() : null;
    }

    public void showStateLoading(String str) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            TitleBar titleBar = getTitleBar();
            if (titleBar != null) {
                titleBar.showLoading();
            }
        }
    }


    public void showStateLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            TitleBar titleBar = getTitleBar();
            if (titleBar != null) {
                titleBar.showLoading();
            }
        }
    }

    public void showStateFail(String failReason) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            TitleBar titleBar = getTitleBar();
            if (titleBar != null) {
                titleBar.showFailWithRetryAnimated(failReason, null);
            }
        }
    }

    public void showStateNoNet() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            TitleBar titleBar = getTitleBar();
            if (titleBar != null) {
                // The retry link calls loadData, so each subclass's loadData must be safe to run
                // again after a failure.
                titleBar.showFailWithLink(getString(R.string.common_network_error),
                        getActivity().getString(R.string.common_try_again),
                        this::loadData);
            }
        }
    }


    @Override
    public void showErrorInfo(int errorCode, String errorMsg) {
        // Errors reach the title bar only when the panel is hosted by a DeviceActFragment;
        // elsewhere the base fragment's own handling applies.
        if (getActivity() != null && isAdded() && getParentFragment() instanceof DeviceActFragment) {
            handleErrorCode(errorCode, errorMsg);
        } else {
            super.showErrorInfo(errorCode, errorMsg);
        }
    }

    public void hideStateLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            TitleBar titleBar = getTitleBar();
            if (titleBar != null) {
                titleBar.dismissState();
            }
        }
    }


    // Dismisses the title bar state two seconds after a timeout error.
    @SuppressLint("AutoDispose")
    private void scheduleLoadingHide() {
        // Disposing the pending timer means only the latest timeout schedules a dismissal:
        // timeouts at 0 s and 1.5 s give one hide at 3.5 s.
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
        // onTerminateDetach drops references to the chain once the timer ends or is disposed.
        delayDisposable = Single.timer(2000, TimeUnit.MILLISECONDS)
                .onTerminateDetach()
                .subscribeOn(AppSchedulers.scheduler())
                .observeOn(AppSchedulers.scheduler())
                .subscribe(this::onDelayedTimeout);
    }

    /**
     * The timer can fire after the fragment has been detached, so the attachment check guards the
     * title bar call.
     */
    public final void onDelayedTimeout(Long aLong) throws Exception {
        if (getActivity() != null && isAdded()) {
            hideStateLoading();
        }
    }

    public void onStateError(int errorCode, String error) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
    }

    /**
     * subscribeProp runs after the field is set, so overrides see the new block detail.
     */
    public void bindBlockDetail(BlockDetailEntity blockDetailEntity) {
        this.blockDetail = blockDetailEntity;
        subscribeProp();
    }

    public void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        if (getContext() != null && getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity()
                    .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True only while attached with a context, the condition under which getString and
     * getResources can be used.
     */
    public boolean isContextReady() {
        return isAdded() && getContext() != null;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
