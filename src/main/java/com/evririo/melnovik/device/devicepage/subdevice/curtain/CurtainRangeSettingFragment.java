/*
 * Walks the user through setting a curtain's travel range. Once the user agrees to clear the old
 * range, the presenter is told to calibrate. The fragment then drives the curtain fully open and
 * waits for a stop report (running state "3") or a level at the edge. After a one-second pause it
 * drives the curtain fully closed, and the user is asked to confirm the close end. runState, one
 * of the STATE_ constants, is shared by every callback and decides which reports are acted on. A
 * 60-second timeout on the handler asks for confirmation if no stop arrives, and presenter
 * failures open a retry dialog that repeats the failed command.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainView;
import com.evririo.melnovik.device.settingWidget.SettingPageConstants;
import com.evririo.melnovik.device.settingpage.view.curtain.CurtainPageParamBean;
import com.evririo.pad.base.BaseActFragment;

import io.reactivex.Single;
import schedulers.AppSchedulers;
import app.network2.MainThreadHandler;

import java.util.concurrent.TimeUnit;

@Route(path = "/device/curtain_range_setting/fragment")
public class CurtainRangeSettingFragment extends BaseActFragment<CurtainContract.Presenter> implements CurtainContract.View2 {

    public static final String TAG = "CurtainRangeSettingFragment";
    /**
     * Run states kept in runState; IDLE makes presenter reports ignored, and the PENDING states
     * stop the same motion from being scheduled twice.
     */
    public static final int STATE_IDLE = -1;
    public static final int STATE_OPENING = 0;
    public static final int STATE_OPEN_PENDING = 1;
    public static final int STATE_CLOSING = 2;
    public static final int STATE_CLOSE_PENDING = 3;
    /**
     * Retry types passed to showRetryDialog; onRetryConfirm maps each to the presenter command it
     * repeats, and a type it does not match only closes the dialog.
     */
    public static final int RETRY_TYPE_OPEN = 1;
    public static final int RETRY_TYPE_STOP = 2;
    public static final int RETRY_TYPE_RESET = 3;
    public static final int RETRY_TYPE_PROGRESS = 4;
    public static final int RETRY_TYPE_EXTRA = 5;

    public BipartiteCurtainView curtainView;
    public TextView stateText, rangeTipOne, rangeTipTwo;
    public TextView configRangeButton;
    /**
     * False until the close end is confirmed; it switches the bottom button from starting setup to
     * leaving the page.
     */
    public boolean rangeSet;
    public CurtainView leftCurtainView;
    public CurtainView rightCurtainView;
    public View configSuccessLayout;
    public CommonAlertDialog confirmDialog;
    public CommonAlertDialog clearDialog;
    public CommonAlertDialog retryDialog;
    /**
     * Bound to the looper of the thread that builds the fragment; carries the timeout, and
     * onDestroyView clears every message on it.
     */
    public Handler handler = new Handler();
    /**
     * Created once and reused so each later removeCallbacks call targets the same instance that
     * was posted.
     */
    public Runnable timeoutTask;
    public int runState;
    public int runSeconds;
    public int timeoutMs;
    public String model;
    /**
     * Last value from onProgressReport; a PROGRESS retry sends it again as the target.
     */
    public int lastProgress;
    public String fromPage;

    /**
     * Binds the views and resets to IDLE. It then copies did and model out of the JSON object
     * argument into plain args entries before initData. If that argument is absent or empty, args
     * reach initData unchanged.
     */
    private void initView(View rootView) {
        configSuccessLayout = rootView.findViewById(R.id.layout_curtain_config_success);
        curtainView = rootView.findViewById(R.id.curtain_view);
        leftCurtainView = rootView.findViewById(R.id.curtain_view_left);
        rightCurtainView = rootView.findViewById(R.id.curtain_view_right);
        stateText = rootView.findViewById(R.id.tv_curtain_state);
        rangeTipOne = rootView.findViewById(R.id.tv_curtain_range_tip_one);
        rangeTipTwo = rootView.findViewById(R.id.tv_curtain_range_tip_two);
        configRangeButton = rootView.findViewById(R.id.tv_config_curtain_range);
        configRangeButton.setOnClickListener(this::onClick);
        runState = STATE_IDLE;
        Bundle args = getArguments();
        if (args != null && !TextUtils.isEmpty(args.getString(SettingPageConstants.OBJECT))) {
            CurtainPageParamBean bean = JSON.parseObject(args.getString(SettingPageConstants.OBJECT), CurtainPageParamBean.class);
            if (!TextUtils.isEmpty(bean.getDid())) {
                args.putString("did", bean.getDid());
            }
            if (!TextUtils.isEmpty(bean.getModel())) {
                model = bean.getModel();
                args.putString("model", model);
            }
        }
        mPresenter.initData(args);
    }


    @Override
    public void onError2(int code, String errorMessage) {

    }

    @Override
    public void onLevelChanged(int progress) {
        // Level 100 while opening, with the presenter reporting the curtain at its edge, is
        // handled like a stop report "3"; level 0 while closing likewise. Any other level or state
        // changes nothing.
        if (runState == STATE_OPENING && progress == 100 && mPresenter.isAtEdge()) {
            onRunningStateChanged("3");
        } else if (runState == STATE_CLOSING && progress == 0 && mPresenter.isAtEdge()) {
            onRunningStateChanged("3");
        }
    }

    @Override
    public void onOpenPressed() {
        scheduleOpen();
    }

    @Override
    public void onStartTimeout() {
        // Each call posts another 60 s check; onTimeout ignores it unless the curtain is still
        // opening or closing.
        if (timeoutTask == null) {
            timeoutTask = this::onTimeout;
        }
        handler.postDelayed(timeoutTask, 60000);
    }

    @Override
    public void onOpenClicked() {
        scheduleOpen();
    }

    @Override
    public void onDeviceOffline() {

    }

    @Override
    public void onDeviceStateUpdate() {
        // Whenever device state refreshes, the animated curtain returns to closed and both
        // direction views reset without animation.
        curtainView.animateToProgress(0, 2000);
        leftCurtainView.setDirProgressNoAnim(0);
        rightCurtainView.setDirProgressNoAnim(0);
        runSeconds = mPresenter.getRunSeconds();
        // Full travel time plus one second: with runSeconds 20, (100/100f)·20·1000 + 1000 = 21000
        // ms.
        timeoutMs = (int) ((100 / 100f) * runSeconds * 1000) + 1000;
    }

    @Override
    public void onStopped() {
        mPresenter.stop();
    }

    @Override
    public void onSetupFailed() {
        showRetryDialog(RETRY_TYPE_STOP);
    }

    @SuppressLint("AutoDispose")
    public final void scheduleCloseAfterDelay() {
        // A second request while the close is already waiting is dropped, so only one timer runs.
        if (runState == STATE_CLOSE_PENDING) {
            return;
        }
        runState = STATE_CLOSE_PENDING;
        // The one-second timer is kept in disposables, so showSetupDone disposing them cancels a
        // close that has not started; the tick arrives on the main thread because startCloseMotion
        // touches views.
        disposables.add(Single
                .timer(1, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(this::startCloseMotion));
    }

    /**
     * Ends the flow. It sets IDLE first so late reports are ignored, then tears down the presenter
     * and disposes pending timers. Only after that are the success layout and the Done button
     * shown, and rangeSet makes the next button press leave the page.
     */
    public final void showSetupDone() {
        runState = STATE_IDLE;
        mPresenter.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        configSuccessLayout.setVisibility(View.VISIBLE);
        stateText.setText(R.string.device_curtain_closed);
        rangeTipOne.setVisibility(View.GONE);
        rangeTipTwo.setVisibility(View.GONE);
        configRangeButton.setText(R.string.common_done);
        configRangeButton.setVisibility(View.VISIBLE);
        rangeSet = true;
    }

    @Override
    public void onOpenFailed() {
        showRetryDialog(RETRY_TYPE_OPEN);
    }

    @Override
    public CurtainContract.Presenter getPresenter() {
        // Returns the plain control presenter; this screen reads no battery or power mode.
        return new CurtainControlPresenter();
    }

    /**
     * The timer tick value is not used; it animates to closed, sends the close command, and marks
     * CLOSING so the next stop counts as the close end.
     */
    public final void startCloseMotion(Long aLong) throws Exception {
        curtainView.animateToProgress(0, 2000);
        mPresenter.startClose();
        leftCurtainView.setDirProgress(0);
        rightCurtainView.setDirProgress(0);
        stateText.setText(getString(R.string.device_curtain_closing));
        runState = STATE_CLOSING;
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    public final void onTimeout() {
        // Only a motion still running when the timer fires asks the user whether the curtain
        // reached its end; with OPENING the open end is asked about.
        if (runState == STATE_OPENING || runState == STATE_CLOSING) {
            showConfirmMove(runState == STATE_OPENING);
        }
    }

    @Override
    public void onError(int code, String errorMessage) {

    }

    /**
     * Sends the open command, animates toward 100, and sets OPENING so onLevelChanged and
     * onRunningStateChanged treat the next stop as the open end.
     */
    public final void startOpenMotion() {
        mPresenter.startOpen();
        curtainView.animateToProgress(100, 2000);
        leftCurtainView.setDirProgress(100);
        rightCurtainView.setDirProgress(100);
        stateText.setText(getString(R.string.device_curtain_opening));
        runState = STATE_OPENING;
    }

    /**
     * The user says the end was not reached, so the range is cleared and the flow goes back to
     * IDLE.
     */
    public final void onCancelClick(View v) {
        confirmDialog.dismiss();
        clearCurtainRange();
    }

    /**
     * Yes on the open question is treated as the open stop, which schedules the close; yes on the
     * close question finishes setup.
     */
    public final void onConfirmClick(boolean isOpen, View v) {
        confirmDialog.dismiss();
        if (isOpen) {
            onRunningStateChanged("3");
        } else {
            showSetupDone();
        }
    }

    /**
     * Starts calibration once the user agrees to clear the old range, and hides the button so the
     * flow cannot be restarted midway.
     */
    public final void onClearConfirmed(View v, Dialog dialog) {
        dialog.dismiss();
        startCalibration();
        configRangeButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onBackPressedSupport() {

        return super.onBackPressedSupport();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_config_curtain_range) {
            // Before setup finishes, the button asks to clear the range; afterwards it acts as
            // Done and backs out of the host activity when one is attached.
            if (!rangeSet) {
                showConfirmDialog();
            } else if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_curtain_range_setting, container, false);
    }

    @Override
    public void onDestroyView() {
        // Drops every pending post on this handler, the timeout included, so no confirmation
        // dialog is raised after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            fromPage = getArguments().getString("from");
        }
        initView(view);
    }

    @Override
    @SuppressLint("AutoDispose")
    public void onRunningStateChanged(String runningState) {
        // Reports are ignored while IDLE, so stops after clearing the range or finishing setup do
        // not restart the sequence; only state "3" is acted on.
        if (runState == STATE_IDLE) {
            return;
        }
        if (runState == STATE_OPENING && "3".equals(runningState)) {
            if (handler != null) {
                // The stop came in time, so the pending timeout is cancelled before the close
                // phase is scheduled.
                handler.removeCallbacks(timeoutTask);
            }
            stateText.setText(getString(R.string.device_curtain_range_max));
            scheduleCloseAfterDelay();
        } else if (runState == STATE_CLOSING && "3".equals(runningState)) {
            if (handler != null) {
                handler.removeCallbacks(timeoutTask);
            }
            stateText.setText(getString(R.string.device_curtain_range_min));
            // At the close end the user confirms: yes finishes setup and no clears the range.
            showConfirmMove(false);
        }
    }

    @Override
    public void hideStateLoading() {

    }

    public final void onRetryCancel(View v, Dialog dialog) {
        dialog.dismiss();
        // Cancelling a retry abandons setup by backing out of the activity.
        getActivity().onBackPressed();
    }

    public final void onRetryConfirm(int type, View v, Dialog dialog) {
        // Repeats the command for the failed step, then closes the dialog.
        if (type == RETRY_TYPE_OPEN) {
            mPresenter.calibrate();
        } else if (type == RETRY_TYPE_STOP) {
            mPresenter.stop();
        } else if (type == RETRY_TYPE_RESET) {
            mPresenter.clearRange();
        } else if (type == RETRY_TYPE_PROGRESS) {
            mPresenter.setTargetProgress(lastProgress);
        }
        dialog.dismiss();
    }

    @Override
    public void onProgressReport(int reportType, int progress) {
        lastProgress = progress;
    }

    @Override
    public void onCloseFailed() {
        showRetryDialog(RETRY_TYPE_RESET);
    }

    public final void scheduleOpen() {
        // onOpenPressed and onOpenClicked both come here; while an open is already pending further
        // requests are dropped, and the open starts one second later.
        if (runState == STATE_OPEN_PENDING) {
            return;
        }
        runState = STATE_OPEN_PENDING;
        MainThreadHandler.postDelayed5(this::startOpenMotion, 1000);
    }

    public final void clearCurtainRange() {
        // IDLE is set before the clear command, so stop reports during clearing are ignored; both
        // direction views are closed as well.
        runState = STATE_IDLE;
        stateText.setText(getString(R.string.device_curtain_range_clearing));
        leftCurtainView.closeCurtain();
        rightCurtainView.closeCurtain();
        mPresenter.clearRange();
    }

    public final void showConfirmDialog() {
        // Shows nothing when the host activity is already destroyed while the fragment is still
        // added. Otherwise the dialog is built once and reused: its left button only closes it,
        // and its right button starts calibration.
        if (getActivity() != null && getActivity().isDestroyed() && isAdded()) {

        } else {
            if (clearDialog == null) {
                clearDialog = new CommonAlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.device_clear_curtain_range_confirm_dialog))
                        .setLeftAndRightText(getString(R.string.common_remind_later),
                                getString(R.string.common_yes)).create();
                clearDialog.setLeftListener(CurtainRangeSettingFragment::dismissDialog);
                clearDialog.setRightListener(this::onClearConfirmed);
            }
            clearDialog.show();
        }
    }

    /**
     * Closes the dialog and does nothing else; used for the remind-later button.
     */
    public static void dismissDialog(View v, Dialog dialog) {
        dialog.dismiss();

    }

    public final void showConfirmMove(boolean isOpen) {
        // Shown only while the activity is live and the fragment attached. If a confirmation is
        // already on screen the call is dropped, so a timeout and a stop report cannot stack two
        // dialogs. Otherwise a new dialog is built, because its title and yes action depend on
        // isOpen.
        if (getActivity() != null && !getActivity().isFinishing() && isAdded()) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            confirmDialog = new CommonAlertDialog.Builder(getActivity())
                    .setTitle(getString(isOpen ? R.string.device_curtain_opened_confirm :
                            R.string.device_curtain_closed_confirm))
                    .setLeftButton(getString(R.string.common_no), this::onCancelClick)
                    .setRightButton(getString(R.string.common_yes), v -> onConfirmClick(isOpen, v))
                    .create();
            confirmDialog.show();
        }
    }

    public final void showRetryDialog(int type) {
        // The dialog is built once, but its title and right listener are replaced on every call so
        // the retry repeats the latest failed step.
        if (getActivity() != null && getActivity().isDestroyed() && isAdded()) {

        } else {
            if (retryDialog == null) {
                retryDialog = new CommonAlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.other_curtain_config_retry_content))
                        .setLeftAndRightText(getString(R.string.common_cancel),
                                getString(R.string.common_try_again)).create();
                retryDialog.setLeftListener(this::onRetryCancel);
            }
            retryDialog.setTitleResId(R.string.device_curtain_config_fail);
            retryDialog.setRightListener((v, dialog) -> onRetryConfirm(type, v, dialog));
            retryDialog.show();
        }
    }

    /**
     * Shows the clearing text and asks the presenter to calibrate.
     */
    public final void startCalibration() {
        stateText.setText(getString(R.string.device_curtain_range_clearing));
        mPresenter.calibrate();
    }
}
