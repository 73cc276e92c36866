/*
 * Runs a device firmware upgrade screen that reflects an OtaViewModel's progress as one of several
 * view layouts. onViewCreated builds the view model from the fragment arguments, binds the views,
 * subscribes to its state, progress and error LiveData, and starts a version check. Each state
 * change goes through setOtaState into updateUiByState, which closes any tip dialog, resets the
 * views to a common baseline and then applies the layout for that state. Progress values are drawn
 * according to the current state, and error codes become dialogs, an error page or a state change.
 * Button and dialog callbacks send their actions back to the view model, whose next emitted state
 * redraws the screen.
 */
package com.drabevan.ota.firmware;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.application.utils.DebounceUtils;
import com.drabevan.external.utils.DialogUtils;
import com.drabevan.ota.firmware.bean.OtaException;
import com.drabevan.ota.firmware.bean.OtaParams;
import com.drabevan.ota.firmware.commonwidgets.base.LumiOTABaseFragment;
import com.drabevan.ota.firmware.commonwidgets.ui.loading.LumiOTASpinView;
import com.drabevan.ota.firmware.commonwidgets.ui.progressbar.LumiOTARoundProgressBar;
import com.drabevan.ota.firmware.commonwidgets.ui.titlebar.LumiOTATitleBar;
import com.drabevan.ota.firmware.viewmodel.OtaViewModel;

import java.util.Arrays;

import app.util3.StatusBarUtils;
import dialog2.CustomAlertDialog2;
import dialog2.SupportDialog;
import ota.OtaConstants;

/**
 * The fragment handles clicks on its own buttons and the title bar's right-side click, and both
 * lead into the state-driven actions below.
 */
@Route(path = "/ota/firmware_upgrade/fragment")
public class LumiUpgradeFirmwareFragment extends LumiOTABaseFragment
        implements View.OnClickListener,
        LumiOTATitleBar.RightClickListener {

    public static final String LOG_TAG = "LumiUpgrade";
    /**
     * Holds the state most recently applied by setOtaState. updateProgressUi, onOkClicked and
     * showUpgradingState branch on it, so it stays null until the first state is observed, and
     * switching over it requires a non-null value.
     */
    public OtaConstants.UpgradeStatus otaState;

    public LumiOTATitleBar titleBar;
    public View checkingLayout;
    public ImageView checkingIcon;
    public View updateInfoLayout;
    public ImageView updateStateIcon;
    public View progressLayout;
    public ImageView subdeviceLoadingIcon;
    public LumiOTARoundProgressBar roundProgressBar;
    public TextView upgradeStateText;
    public ImageView navRuleIcon;
    public TextView currentVersionText;
    public TextView tipText;
    public TextView updateLogText;
    public TextView firmwareVersionAlias;
    public TextView firmwareLogAlias;
    public TextView algorithmVersionAlias;
    public TextView algorithmLogAlias;
    public TextView studioVersionAlias;
    public TextView studioLogAlias;
    public TextView okButton;
    public TextView cancelWaitingText;
    public LumiOTASpinView spinView;
    public TextView spinTipText;
    public View errorLayout;
    public TextView errorTipText;
    public TextView retryButton;
    /**
     * Drives the looping two-colour sweep on the progress ring while the device waits in the
     * queue. It is recreated on each start and cancelled by cancelColorAnimation.
     */
    public ValueAnimator colorAnimator;
    /**
     * Guards startColorAnimation so repeated queue states do not start several animators on the
     * same ring.
     */
    public boolean animating;
    /**
     * Ring progress derived from the animator value, kept in the range 0 to 100.
     */
    public int progressValue;


    public boolean queued = false;
    public OtaViewModel viewModel;
    // Dialogs:
    public SupportDialog stateHelper;
    /**
     * Kept so that a visible tip is not shown a second time and so that finishing, failing or
     * upgrading states can dismiss it.
     */
    public DeviceActivateTipFragment activateTipFragment;
    public CustomAlertDialog2 joinQueueDialog;
    public CustomAlertDialog2 removeQueueDialog;
    public CustomAlertDialog2 tipDialog;
    public CustomAlertDialog2 hubUpgradeDialog;
    public CustomAlertDialog2 extraDialog;
    /**
     * Limits the automatic activation tip to once per detection cycle. ACTIVATING or QUEUE sets
     * it, and READY clears it.
     */
    public boolean activateTipShown = false;


    /**
     * Only the three progress states below update the ring and label. Any other state, TRANSPORT
     * included, ignores incoming progress. For example, UPGRADING with 100 shows the restarting
     * text, UPGRADING with 40 shows the updating text, and MAIN_LOADING with 100 shows the
     * loading-finished text.
     */
    private void updateProgressUi(int progress) {
        switch (otaState) {
            case MAIN_LOADING:
                roundProgressBar.setProgress(progress);
                if (progress < 100) {
                    upgradeStateText.setText(getString(com.drabevan.ota.R.string.device_upgrade_loading_firmware));
                } else {
                    upgradeStateText.setText(getString(com.drabevan.ota.R.string.device_upgrade_loading_firmware_finish));
                }
                break;
            case MAIN_UPGRADING:
                roundProgressBar.setProgress(progress);
                upgradeStateText.setText(getString(com.drabevan.ota.R.string.device_firmware_updating));
                break;
            case UPGRADING:
                roundProgressBar.setProgress(progress);
                if (progress < 100) {
                    upgradeStateText.setText(getString(com.drabevan.ota.R.string.device_firmware_updating));
                } else {
                    upgradeStateText.setText(getString(com.drabevan.ota.R.string.device_firmware_restarting));
                }
                break;
        }

    }

    /**
     * Static entry points used by the LiveData observers to reach the instance methods for
     * progress and errors.
     */
    public static void dispatchProgress(LumiUpgradeFirmwareFragment fragment, int progress) {
        fragment.updateProgressUi(progress);
    }

    public static void dispatchError(LumiUpgradeFirmwareFragment fragment, int errCode, String errMsg) {
        fragment.handleErrorCode(errCode, errMsg);
    }


    /**
     * Must run after viewModel is assigned, because the progress text setting below reads the
     * strategy version.
     */
    private void initView(View root) {
        titleBar = root.findViewById(com.drabevan.ota.R.id.title_bar);
        titleBar.setTextCenter(getString(com.drabevan.ota.R.string.device_firmware_version));
        titleBar.setOnRightClickListener(this);
        checkingLayout = root.findViewById(com.drabevan.ota.R.id.layout_checking_update);
        checkingIcon = root.findViewById(com.drabevan.ota.R.id.iv_checking_update);
        updateInfoLayout = root.findViewById(com.drabevan.ota.R.id.layout_update_info);
        updateStateIcon = root.findViewById(com.drabevan.ota.R.id.iv_update_state);
        progressLayout = root.findViewById(com.drabevan.ota.R.id.layout_progress);
        subdeviceLoadingIcon = root.findViewById(com.drabevan.ota.R.id.iv_subdevice_loading);
        roundProgressBar = root.findViewById(com.drabevan.ota.R.id.rpb_upgrade_progress);
        upgradeStateText = root.findViewById(com.drabevan.ota.R.id.tv_upgrade_state);
        navRuleIcon = root.findViewById(com.drabevan.ota.R.id.iv_nav_rule);
        tipText = root.findViewById(com.drabevan.ota.R.id.tv_tip);
        updateLogText = root.findViewById(com.drabevan.ota.R.id.tv_update_log);
        firmwareVersionAlias = root.findViewById(com.drabevan.ota.R.id.tv_firmware_version_alias);
        firmwareLogAlias = root.findViewById(com.drabevan.ota.R.id.tv_firmware_log_alias);
        algorithmVersionAlias = root.findViewById(com.drabevan.ota.R.id.tv_algorithm_version_alias);
        algorithmLogAlias = root.findViewById(com.drabevan.ota.R.id.tv_algorithm_log_alias);
        studioVersionAlias = root.findViewById(com.drabevan.ota.R.id.tv_studio_version_alias);
        studioLogAlias = root.findViewById(com.drabevan.ota.R.id.tv_studio_log_alias);
        currentVersionText = root.findViewById(com.drabevan.ota.R.id.tv_current_version);
        okButton = root.findViewById(com.drabevan.ota.R.id.tv_ok);
        cancelWaitingText = root.findViewById(com.drabevan.ota.R.id.tv_cancel_waiting);
        spinView = root.findViewById(com.drabevan.ota.R.id.spin_view);
        spinTipText = root.findViewById(com.drabevan.ota.R.id.tv_spin_tip);
        errorLayout = root.findViewById(com.drabevan.ota.R.id.layout_error_page);
        errorTipText = root.findViewById(com.drabevan.ota.R.id.tv_error_tip);
        retryButton = root.findViewById(com.drabevan.ota.R.id.btn_retry);

        // The percentage text on the ring starts out enabled only for the two strategy versions
        // named here. showUpgradingState and showQueueingState later override it per state.
        roundProgressBar.setTextIsDisplayable(
                "ota_type_main_agl".equals(viewModel.getStrategyVersion())
                        || "ota_type_bat".equals(viewModel.getStrategyVersion()));
        okButton.setOnClickListener(this);
        navRuleIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        cancelWaitingText.setOnClickListener(this);

        // setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
        // is switched back on in the next step.
        cancelWaitingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelWaitingText.getPaint().setAntiAlias(true);
    }

    /**
     * Leaves the screen by popping this fragment when the back stack holds more than one entry,
     * and otherwise finishes the host activity. Any exception while popping also falls back to
     * finishing the activity.
     */
    private void popFragment() {
        try {
            if (getParentFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                getActivity().finish();
            }
        } catch (Exception e) {
            getActivity().finish();
        }
    }

    public final void startColorAnimation() {
        if (animating) {
            return;
        }
        // The two colours swap roles between the ring background and the sweep on each half of the
        // cycle; see onColorAnimationUpdate.
        int colorProgress = getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_ECF1F3);
        int colorNotProgress = getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_7096E5);
        // Counts from 0 to 200 over 2500 ms and restarts 10000 times, so one cycle is two 100-step
        // sweeps.
        colorAnimator = ValueAnimator.ofInt(0, 200);
        colorAnimator.addUpdateListener(animation -> onColorAnimationUpdate(colorNotProgress, colorProgress, animation));
        colorAnimator.setDuration(2500);
        colorAnimator.setRepeatCount(10000);
        colorAnimator.setRepeatMode(ValueAnimator.RESTART);
        colorAnimator.start();
        animating = true;
    }

    /**
     * Maps the 0 to 200 animator value onto a 0 to 100 ring progress. For values up to 100 one
     * colour fills over the other. Above 100 the colours are swapped and 100 is subtracted. For
     * example, 150 gives progress 50 with the swapped colours, so the ring seems to fill
     * repeatedly in alternating colours.
     */
    public final void onColorAnimationUpdate(int colorNotProgress, int colorProgress, ValueAnimator animation) {
        int animatedValue = ((int) animation.getAnimatedValue());
        if (animatedValue <= 100) {
            roundProgressBar.setCricleProgressColor(colorNotProgress);
            roundProgressBar.setCricleColor(colorProgress);
            progressValue = animatedValue;
        } else {
            roundProgressBar.setCricleProgressColor(colorProgress);
            roundProgressBar.setCricleColor(colorNotProgress);
            progressValue = animatedValue - 100;
        }
        roundProgressBar.setProgress(progressValue);
    }

    public final void stopColorAnimation() {
        cancelColorAnimation();
    }

    /**
     * Resets the flag even when no animator exists, so the next startColorAnimation builds a fresh
     * animator.
     */
    public final void cancelColorAnimation() {
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        animating = false;
    }

    public final void refreshCurrentVersion(boolean isLatest, boolean forAlgorithm) {
        buildCurrentVersionText(isLatest, forAlgorithm, false);
    }

    /**
     * Fills currentVersionText along one of three paths. isLatest shows the installed versions.
     * Otherwise forAlgorithm hides the text, and the remaining case shows the newest available
     * version for the strategy label. When succ is true, only the component matching the label
     * ("main" or "ai") is listed, so at most one version line appears.
     */
    public final void buildCurrentVersionText(boolean isLatest, boolean forAlgorithm, boolean succ) {
        if (isLatest) {
            String commonVersion = viewModel.getMainVersion();
            String algorithmVersion = viewModel.getAiVersion();
            String version = viewModel.buildVersionSummary();
            StringBuilder versionText = new StringBuilder();
            // With neither version known, the view is hidden, but the empty builder text is still
            // set below.
            if (TextUtils.isEmpty(commonVersion) && TextUtils.isEmpty(algorithmVersion)) {
                currentVersionText.setVisibility(View.GONE);
            } else {
                currentVersionText.setVisibility(View.VISIBLE);
                if (succ) {
                    versionText.append(TextUtils.isEmpty(commonVersion)
                            || !TextUtils.equals(viewModel.getStrategyLabel(), "main") ?
                            "" : String.format(getString(com.drabevan.ota.R.string.device_current_firmware_version), commonVersion));
                    versionText.append(TextUtils.isEmpty(algorithmVersion)
                            || !"ai".equals(viewModel.getStrategyLabel())
                            ? "" : String.format(
                            getString(com.drabevan.ota.R.string.device_current_agl_version),
                            algorithmVersion));
                } else {
                    // Non-succ path, for example with common "1.0", an empty algorithm version and
                    // summary "S": the firmware line, no separator, no algorithm line, a newline,
                    // then "S".
                    versionText.append(TextUtils.isEmpty(commonVersion) ? "" : String.format(getString(com.drabevan.ota.R.string.device_current_firmware_version), commonVersion));
                    // The separator between firmware and algorithm lines is added only when both
                    // versions are non-empty.
                    versionText.append(TextUtils.isEmpty(commonVersion) || TextUtils.isEmpty(algorithmVersion) ? "" : '\n');
                    versionText.append(TextUtils.isEmpty(algorithmVersion) ? "" : String.format(getString(com.drabevan.ota.R.string.device_current_agl_version), algorithmVersion));
                    // The newline before the summary depends only on the common version and the
                    // summary. When the common version is empty, the summary directly follows the
                    // algorithm line.
                    versionText.append(TextUtils.isEmpty(commonVersion) || TextUtils.isEmpty(version) ? "" : '\n');
                    if (version != null && !version.isEmpty()) {
                        versionText.append(version);
                    }
                }
            }
            currentVersionText.setText(versionText.toString());
        } else if (forAlgorithm) {
            currentVersionText.setVisibility(View.GONE);
        } else {
            // Not latest and not the detail layout: shows the newest version of the component that
            // the strategy label selects, with "main" and any other label falling to the firmware
            // version.
            currentVersionText.setVisibility(View.VISIBLE);


            if ("ai".equals(viewModel.getStrategyLabel())) {
                currentVersionText.setText(String.format(getString(com.drabevan.ota.R
                                .string
                                .device_latest_agl_version),
                        viewModel.getAiUpgradeVersion()));
            } else if ("studio".equals(viewModel.getStrategyLabel())) {
                // The studio line joins the string and version by concatenation, while the other
                // two branches use format placeholders.
                currentVersionText.setText(getString(com.drabevan.ota.R.string.device_latest_studio_version) + viewModel.getStudioUpgradeVersion());
            } else {
                currentVersionText.setText(String.format(getString(com.drabevan.ota.R
                                .string
                                .device_latest_firmware_version),
                        viewModel.getZigbeeUpgradeVersion()));
            }
        }
    }

    public final void setUpdateLogVisibility(int visible) {
        refreshUpdateLog(visible, false);
    }

    /**
     * GONE or INVISIBLE is applied to updateLogText directly. Any other value rebuilds the log.
     * forAlgorithm uses the per-component detail views, and otherwise only the single log matching
     * the strategy label is shown.
     */
    public final void refreshUpdateLog(int visible, boolean forAlgorithm) {
        if (visible != View.GONE && visible != View.INVISIBLE) {
            String title = getString(com.drabevan.ota.R.string.other_firmware_update_log_tilte);
            String firmwareLog = viewModel.getZigbeeUpdateLog();
            String algorithmLog = viewModel.getAiUpdateLog();
            String studioLog = viewModel.getStudioUpdateLog();
            if (forAlgorithm) {
                updateLogText.setVisibility(View.GONE);
                // All detail views are made visible first, and then each version and log pair is
                // hidden when its log is empty.
                setDetailVisibility(View.VISIBLE);
                firmwareVersionAlias.setText(String.format(getString(com.drabevan.ota.R.string.device_latest_firmware_version), viewModel.getZigbeeUpgradeVersion()));
                firmwareLogAlias.setText(title + '\n' + firmwareLog);
                firmwareLogAlias.setVisibility(TextUtils.isEmpty(firmwareLog) ? View.GONE : View.VISIBLE);
                // The version line is tied to the log's emptiness rather than to the version
                // itself, so a component without a log shows neither.
                firmwareVersionAlias.setVisibility(TextUtils.isEmpty(firmwareLog) ? View.GONE : View.VISIBLE);
                algorithmVersionAlias.setText(String.format(getString(com.drabevan.ota.R.string.device_latest_agl_version), viewModel.getAiUpgradeVersion()));
                algorithmLogAlias.setText(title + '\n' + algorithmLog);
                algorithmLogAlias.setVisibility(TextUtils.isEmpty(algorithmLog) ? View.GONE : View.VISIBLE);
                algorithmVersionAlias.setVisibility(TextUtils.isEmpty(algorithmLog) ? View.GONE : View.VISIBLE);
                String studioVersionText = getString(com.drabevan.ota.R.string.device_latest_studio_version) + viewModel.getStudioUpgradeVersion();
                studioVersionAlias.setText(studioVersionText);
                studioLogAlias.setText(title + '\n' + studioLog);
                studioLogAlias.setVisibility(TextUtils.isEmpty(studioLog) ? View.GONE : View.VISIBLE);
                studioVersionAlias.setVisibility(TextUtils.isEmpty(studioLog) ? View.GONE : View.VISIBLE);
            } else {
                setDetailVisibility(View.GONE);
                updateLogText.setVisibility(View.VISIBLE);
                // The single log view is hidden when the label is not one of the three known
                // values or the matching log is empty.
                if ("ai".equals(viewModel.getStrategyLabel()) && !TextUtils.isEmpty(algorithmLog)) {
                    updateLogText.setText(title + '\n' + algorithmLog);
                } else if ("studio".equals(viewModel.getStrategyLabel())
                        && !TextUtils.isEmpty(studioLog)) {
                    updateLogText.setText(title + '\n' + studioLog);
                } else if ("main".equals(viewModel.getStrategyLabel()) && !TextUtils.isEmpty(firmwareLog)) {
                    updateLogText.setText(title + '\n' + firmwareLog);
                } else {
                    updateLogText.setVisibility(View.GONE);
                }
            }
        } else {
            updateLogText.setVisibility(visible);
        }
    }

    /**
     * Empty or null text keeps the button's current label, so callers pass null when only the
     * visibility changes.
     */
    public final void setOkButton(int visibility, String text) {
        okButton.setVisibility(visibility);
        if (!TextUtils.isEmpty(text)) {
            okButton.setText(text);
        }
    }

    /**
     * The spinner and its tip are controlled separately: the tip is hidden whenever text is empty,
     * even while the spinner shows.
     */
    public final void setSpinTip(int visibility, String text) {
        spinView.setVisibility(visibility);
        spinTipText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        spinTipText.setText(text);
    }


    /**
     * The field is assigned before redrawing because the state layouts, such as
     * showUpgradingState, read otaState rather than the argument.
     */
    public void setOtaState(OtaConstants.UpgradeStatus state) {
        this.otaState = state;
        updateUiByState(otaState);
    }

    /**
     * Size and image are applied only when the icon is shown. The single width is used for both
     * dimensions, so the icon is always square here.
     */
    public final void setStateIcon(int visibility, float width, @DrawableRes int resId) {
        updateStateIcon.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            setStateIconSize(width, width);
            updateStateIcon.setImageResource(resId);
        }
    }

    /**
     * Edits the existing layout params in place. The icon's parent must use
     * RelativeLayout.LayoutParams, or the cast throws.
     */
    public final void setStateIconSize(float width, float height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) updateStateIcon.getLayoutParams();
        lp.width = (int) width;
        lp.height = (int) height;
    }

    /**
     * Hides the label when text is empty instead of showing a blank line.
     */
    public final void setUpgradeStateText(String text) {
        if (!TextUtils.isEmpty(text)) {
            upgradeStateText.setVisibility(View.VISIBLE);
            upgradeStateText.setText(text);
        } else {
            upgradeStateText.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: the open tip dialog is closed and resetViewsVisibility restores a
     * baseline before the state's own layout runs. A state with no case here keeps only that
     * baseline.
     */
    public final void updateUiByState(OtaConstants.UpgradeStatus otaState) {
        Log.d(LOG_TAG, "zhiheng updateUIByState otaState: " + otaState);
        dismissTipDialog();
        resetViewsVisibility();
        switch (otaState) {
            case NONE:
                showNoneState();
                break;
            case READY:
                // 在已检测固件版本后重置标记位(即在重新检测版本之前只弹一次激活提示弹框)
                activateTipShown = false;

                showReadyState();
                break;
            case CHECKING:
                setCheckingVisible(true);
                break;
            // The queue confirmation dialog opens over the baseline layout, and its buttons decide
            // the next state.
            case WAITING_QUEUED:
                showJoinQueueDialog();
                break;
            case ACTIVATING:
            // Both states share the queue layout. For the battery strategy, the activation tip
            // appears automatically only the first time in a detection cycle.
            case QUEUE: {
                if ("ota_type_bat".equals(viewModel.getStrategyVersion()) && !activateTipShown) {
                    activateTipShown = true;
                    showActivateTip();
                }
                showQueueingState();
            }
            break;
            case REQUESTING:
                showRequestingState();
                break;
            case QUEUE_AGL:
                showAglResult();
                break;
            // A finished or failed run ends the queue phase, so the tip and the waiting animation
            // are stopped before the result is shown.
            case FINISH:
                dismissActivateTip();
                stopColorAnimation();

                showFinishState();
                break;
            case FAILED:
                dismissActivateTip();
                stopColorAnimation();

                showFailedState();
                break;
            case TIMEOUT:
                stopColorAnimation();
                showTimeoutState();
                break;
            // All four progress states share one layout. Their label and ring values are refined
            // afterwards by updateProgressUi as progress arrives.
            case MAIN_UPGRADING:
            case MAIN_LOADING:
            case UPGRADING:
            case TRANSPORT:
                dismissActivateTip();
                showUpgradingState();
                break;
        }
    }

    /**
     * Only asks the view model to check. The result arrives through the observed state and error
     * LiveData.
     */
    public final void checkFirmware() {
        viewModel.startChecking();
    }

    /**
     * The action depends on the current state, and clicks in any other state do nothing. FAILED
     * goes back to READY locally without a request, and FINISH leaves the screen.
     */
    public final void onOkClicked() {
        switch (otaState) {
            case NONE:
                // 重新检测固件版本
                checkFirmware();
                break;
            case READY:
                // 请求设备升级
                viewModel.fetchUpgradeStatus();
                break;
            case FINISH:
                popFragment();
                break;
            case FAILED:
                setOtaState(OtaConstants.UpgradeStatus.READY);
                break;
        }
    }

    /**
     * Dismisses only when the tip's dialog exists and is showing, so a fragment that was never
     * shown is left alone.
     */
    public final void dismissActivateTip() {
        if (activateTipFragment != null &&
                activateTipFragment.getDialog() != null &&
                activateTipFragment.getDialog().isShowing()) {
            activateTipFragment.dismiss();
        }
    }

    public final void dismissTipDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    /**
     * Returning to READY also clears activateTipShown and redraws the ready layout before the
     * dialog closes.
     */
    public final void onQueueCancel(View view) {
        // 取消排期
        setOtaState(OtaConstants.UpgradeStatus.READY);
        joinQueueDialog.dismiss();
    }

    /**
     * Passes null as the device list, unlike onHubUpgrade, which passes two ids.
     */
    public final void onQueueJoin(View view) {
        //加入队列
        viewModel.requestUpgradeInfo(null);
        joinQueueDialog.dismiss();
    }

    public final void onRemoveQueueCancel(View view) {
        removeQueueDialog.dismiss();
    }

    /**
     * Asks the view model to re-check after removal rather than setting a state here. The screen
     * follows whatever state it then emits.
     */
    public final void onRemoveQueueConfirm(View view) {
        viewModel.checkUpgrade();
        removeQueueDialog.dismiss();
    }

    public final void onTipDialogConfirm(View view) {
        tipDialog.dismiss();
    }

    public final void onHubCancel(View view) {
        hubUpgradeDialog.dismiss();
    }

    /**
     * Requests the upgrade for a list holding the parent device id first and this device's did
     * second.
     */
    public final void onHubUpgrade(View view) {
        hubUpgradeDialog.dismiss();
        viewModel.requestUpgradeInfo(Arrays.asList(
                viewModel.getParentDeviceId2(),
                viewModel.getParams().getDid()
        ));
    }

    @Override
    public int getResLayoutId() {
        return com.drabevan.ota.R.layout.lumi_ota_upgrade_firmware_fragment;
    }

    /**
     * Switches every per-component version and log view together. refreshUpdateLog then hides the
     * empty ones one by one.
     */
    public final void setDetailVisibility(int visibility) {
        firmwareVersionAlias.setVisibility(visibility);
        firmwareLogAlias.setVisibility(visibility);
        algorithmVersionAlias.setVisibility(visibility);
        algorithmLogAlias.setVisibility(visibility);
        studioVersionAlias.setVisibility(visibility);
        studioLogAlias.setVisibility(visibility);
    }

    /**
     * Observers are bound to the view lifecycle, so they stop when the view is destroyed.
     * viewModel must already exist. Emitted progress must be non-null because it is unboxed to
     * int, and errors must be non-null because their code and message are read.
     */
    public final void initObserver() {
        viewModel.getStateLiveData().observe(getViewLifecycleOwner(), new Observer<OtaConstants.UpgradeStatus>() {
            @Override
            public void onChanged(OtaConstants.UpgradeStatus state) {
                setOtaState(state);
            }
        });
        viewModel.getProgressLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer progress) {
                dispatchProgress(LumiUpgradeFirmwareFragment.this, progress);
            }
        });
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), new Observer<OtaException>() {
            @Override
            public void onChanged(final OtaException exception) {
                dispatchError(LumiUpgradeFirmwareFragment.this, exception.getCode(), exception.getMessage());
            }
        });
    }


    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * True for the studio and algorithm main strategy versions. showReadyState then uses the
     * per-component detail log and hides the latest-version line.
     */
    public final boolean isStudioOrAglType() {
        return TextUtils
                .equals(viewModel.getStrategyVersion(),
                        "ota_type_main_studio")
                || TextUtils
                .equals(viewModel.getStrategyVersion(),
                        "ota_type_main_agl");
    }

    /**
     * Common baseline applied before every state layout. The progress and error layouts are not
     * touched, so each state sets progressLayout itself where it matters. Calling
     * setUpdateLogVisibility with VISIBLE rebuilds the label-matched single log.
     */
    public final void resetViewsVisibility() {
        titleBar.getTvRight().setVisibility(View.GONE);
        checkingLayout.setVisibility(View.GONE);
        updateInfoLayout.setVisibility(View.VISIBLE);
        updateStateIcon.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        spinTipText.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        cancelWaitingText.setVisibility(View.GONE);
        navRuleIcon.setVisibility(View.GONE);
        setUpdateLogVisibility(View.VISIBLE);
        setSpinTip(View.GONE, null);
    }

    /**
     * 显示使用电池升级时的激活提示。
     */
    public final void showActivateTip() {
        // Does nothing while a tip is already visible. Otherwise it builds a new tip from the did,
        // icon URL and text in the params.
        if (activateTipFragment != null &&
                activateTipFragment.isVisible()) {

            return;
        }
        activateTipFragment = DeviceActivateTipFragment.newInstance(viewModel.getParams().getDid(), viewModel.getParams().getActivateIconUrl(), viewModel.getParams().getActivateTipText());
        // When this fragment is nested in a parent fragment, DialogUtils configures the tip to sit
        // at the bottom, offset by the status bar height.
        if (getParentFragment() != null) {
            DialogUtils.getINSTANCE().compatPadDialog(activateTipFragment, this, new DialogUtils.CompatDialogBuilder()
                    .gravity(Gravity.BOTTOM)
                    .yOffset(StatusBarUtils.getStatusBarHeight(getContext())));
        }
        activateTipFragment.show(getParentFragmentManager(), DeviceActivateTipFragment.class.getName());
    }

    /**
     * 显示排期确认弹框
     */
    public final void showJoinQueueDialog() {
        // An open confirmation is closed before a new one is built, so repeated WAITING_QUEUED
        // states never stack dialogs.
        if (joinQueueDialog != null && joinQueueDialog.isShowing()) {
            joinQueueDialog.dismiss();
        }
        joinQueueDialog = new CustomAlertDialog2.Builder(_mActivity)
                .setTitle(getString(com.drabevan.ota.R.string.device_ota_join_queue_confirm_prompt))
                .setLeftButton(getString(com.drabevan.ota.R.string.common_cancel), (view) -> onQueueCancel(view))
                .setRightButton(getString(com.drabevan.ota.R.string.device_ota_join_queue), (view ->
                        onQueueJoin(view)))
                .create();
        joinQueueDialog.show();
    }

    /**
     * 显示取消排期提示
     */
    public final void showRemoveQueueDialog() {
        // An open removal prompt is closed before a new one replaces the field, so repeated clicks
        // never stack dialogs.
        if (removeQueueDialog != null && removeQueueDialog.isShowing()) {
            removeQueueDialog.dismiss();
        }
        removeQueueDialog = new CustomAlertDialog2.Builder(_mActivity)
                .setTitle(getString(com.drabevan.ota.R.string.device_ota_remove_queue_prompt))
                .setLeftButton(getString(com.drabevan.ota.R.string.common_cancel), (view) -> onRemoveQueueCancel(view))
                .setRightButton(getString(com.drabevan.ota.R.string.home_setting_remove), (view ->
                        onRemoveQueueConfirm(view)))
                .create();
        removeQueueDialog.show();
    }

    /**
     * The info layout and OK button are hidden whether or not the checking view is shown. When it
     * is shown, the icon spins linearly with one rotation per second.
     */
    public final void setCheckingVisible(boolean visible) {
        checkingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateInfoLayout.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);
        if (visible) {
            Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), com.drabevan.ota.R.anim.lumi_ota_center_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotateAnim.setInterpolator(interpolator);
            rotateAnim.setDuration(1000);
            checkingIcon.setAnimation(rotateAnim);
            checkingIcon.startAnimation(rotateAnim);
        }
    }

    /**
     * Each known id maps to one action. The retry path hides the error page before checking again,
     * and in this class the page is hidden only there.
     */
    @Override
    public void onClick(View view) {
        // Clicks that DebounceUtils.isDuplicateClick flags are dropped.
        if (DebounceUtils.isDuplicateClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == com.drabevan.ota.R.id.tv_ok) {
            onOkClicked();
        } else if (id == com.drabevan.ota.R.id.iv_nav_rule) {
            showActivateTip();
        } else if (id == com.drabevan.ota.R.id.btn_retry) {
            errorLayout.setVisibility(View.GONE);
            checkFirmware();
        } else if (id == com.drabevan.ota.R.id.tv_cancel_waiting) {
            showRemoveQueueDialog();
        }
    }

    @Override
    public void onRightClick() {
        popFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, a default OtaParams is used, so the view model is always built with
        // some params object.
        OtaParams params = new OtaParams();
        if (getArguments() != null)
            params = new OtaParams(getArguments());
        Log.d(LOG_TAG, "onViewCreated-> params: " +
                JSON.toJSONString(params));
        // The ViewModel is scoped to this fragment and built from the params. It must exist before
        // initView, which reads viewModel.getStrategyVersion().
        viewModel = new ViewModelProvider(this, new OtaViewModel
                .OtaViewModelFactory(params)).get(OtaViewModel.class);
        // The steps below must keep this order: context, then views (which read the strategy
        // version), then observers, then the first check, whose results need the observers in
        // place.
        viewModel.setContext(getContext());
        initView(view);
        StatusBarUtils.setStatusBarDarkMode(getActivity(), true);
        initObserver();
        checkFirmware();
    }


    /**
     * Maps cloud error codes to reactions. 602 and 912 show fixed texts, 665 shows the server
     * message, and 909 or 910 show the join-queue prompt, each in a tip dialog with a got-it
     * button. 908 moves straight to UPGRADING. 911 asks to upgrade the hub. 10000 and 10001 return
     * without a tip dialog. Any other code reaches the dialog with a null title.
     */
    public final void handleErrorCode(int errCode, String errMsg) {
        String tip;
        switch (errCode) {
            case 602:
                tip = getString(com.drabevan.ota.R.string.other_cloud_error_602);
                break;
            case 665:
                tip = errMsg;
                break;
            case 10000:
                showErrorInfo(errCode, errMsg);
                return;
            case 10001:
                // Only this code reveals the full error page, and only its retry button hides it
                // again.
                errorLayout.setVisibility(View.VISIBLE);
                errorTipText.setText(errMsg);
                return;
            case 908:
                setOtaState(OtaConstants.UpgradeStatus.UPGRADING);
                return;
            case 909:
            case 910:
                tip = getString(com.drabevan.ota.R.string.device_ota_join_queue_confirm_prompt);
                break;
            case 911:
                showHubUpgradeDialog();
                return;
            case 912:
                tip = getString(com.drabevan.ota.R.string.device_tip_firmware_can_not_upgrade);
                break;
            default:
                tip = null;
                break;
        }
        // Replaces the field each time, and updateUiByState dismisses it on the next state change.
        tipDialog = new CustomAlertDialog2.Builder(_mActivity)
                .setTitle(tip)
                .setOkButton(getString(com.drabevan.ota.R.string.common_got_it), (view) -> onTipDialogConfirm(view))
                .create();
        tipDialog.show();
    }


    /**
     * Offers a gateway upgrade first. Confirming calls onHubUpgrade with the parent and device
     * ids.
     */
    public final void showHubUpgradeDialog() {
        hubUpgradeDialog = new CustomAlertDialog2.Builder(_mActivity)
                .setTitle(getString(com.drabevan.ota.R.string.device_firmware_hub_need_upgrade))
                .setLeftButton(getString(com.drabevan.ota.R.string.common_cancel), (view) -> onHubCancel(view))
                .setRightButton(getString(com.drabevan.ota.R.string.device_ota_upgrade_gateway), (view) -> onHubUpgrade(view))
                .create();
        hubUpgradeDialog.show();
    }

    /**
     * Result layout for the algorithm queue. The icon and text follow the view model's mode, and
     * any other mode keeps the baseline icon. The OK button stays INVISIBLE so it keeps its space
     * while a spinner says the upgrade starts soon.
     */
    public final void showAglResult() {
        progressLayout.setVisibility(View.GONE);
        switch (viewModel.getMode()) {
            case SUCC:
                setStateIcon(View.VISIBLE, getResources().getDimension(com.drabevan.ota.R.dimen.px100), com.drabevan.ota.R.mipmap.lumi_ota_general_succ);
                setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_update_success));
                break;
            case FAIL:
                setStateIcon(View.VISIBLE, getResources().getDimension(com.drabevan.ota.R.dimen.px100), com.drabevan.ota.R.mipmap.lumi_ota_general_fail);
                setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_upgrade_fail));
                break;
        }
        setUpdateLogVisibility(View.GONE);
        setOkButton(View.INVISIBLE, null);

        setSpinTip(View.VISIBLE, getString(com.drabevan.ota.R.string.device_start_firmware_upgrade_soon));
    }

    /**
     * The failure text follows the strategy label. The upgrade target, when non-empty, replaces
     * the version line as the tip. The button reads "got it", and onOkClicked returns to READY
     * from this state.
     */
    public final void showFailedState() {
        progressLayout.setVisibility(View.GONE);
        setStateIcon(View.VISIBLE, getResources().getDimension(com.drabevan.ota.R.dimen.px100), com.drabevan.ota.R.mipmap.lumi_ota_general_fail);
        if (TextUtils.equals(viewModel.getStrategyLabel(), "ai")) {
            setUpgradeStateText(getString(com.drabevan.ota.R.string.device_agl_upgrade_fail));
        } else if (TextUtils.equals(viewModel.getStrategyLabel(), "studio")) {
            setUpgradeStateText(getString(com.drabevan.ota.R.string.common_firmware_version_studio_fail));
        } else {
            setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_upgrade_fail));
        }

        currentVersionText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(viewModel.getUpgradeTarget())) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(viewModel.getUpgradeTarget());
        }
        setUpdateLogVisibility(View.GONE);
        setOkButton(View.VISIBLE, getString(com.drabevan.ota.R.string.common_got_it));
        setSpinTip(View.GONE, null);
    }

    /**
     * Passes succ as true so that only the version of the component just upgraded is listed, per
     * the strategy label.
     */
    public final void showFinishState() {
        progressLayout.setVisibility(View.GONE);
        setStateIcon(View.VISIBLE, getResources().getDimension(com.drabevan.ota.R.dimen.px100), com.drabevan.ota.R.mipmap.lumi_ota_general_succ);
        if (TextUtils.equals(viewModel.getStrategyLabel(), "ai")) {
            setUpgradeStateText(getString(com.drabevan.ota.R.string.device_agl_upgrade_succ));
        } else if (TextUtils.equals(viewModel.getStrategyLabel(), "studio")) {
            setUpgradeStateText(getString(com.drabevan.ota.R.string.common_firmware_version_studio_success));
        } else {
            setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_update_success));
        }

        buildCurrentVersionText(true, false, true);
        setUpdateLogVisibility(View.GONE);
        setOkButton(View.VISIBLE, getString(com.drabevan.ota.R.string.common_done));
        setSpinTip(View.GONE, null);
    }

    /**
     * Latest-version layout. The current versions come from the isLatest path, and the button
     * restarts the check via onOkClicked.
     */
    public final void showNoneState() {
        setStateIcon(View.VISIBLE, getResources().getDimension(com.drabevan.ota.R.dimen.px134), com.drabevan.ota.R.mipmap.lumi_ota_new_version_blankpage);
        setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_upgrade_now_is_latest));

        refreshCurrentVersion(true, false);
        setOkButton(View.VISIBLE, getString(com.drabevan.ota.R.string.device_firmware_check_update));
    }

    /**
     * For studio or algorithm types the latest-version line is hidden and the per-component detail
     * log is shown. Other types get the single version line and log.
     */
    public final void showReadyState() {
        setStateIcon(View.VISIBLE, getResources().getDimension(com.drabevan.ota.R.dimen.px134), com.drabevan.ota.R.mipmap.lumi_ota_upgrade_version_blankpage);
        progressLayout.setVisibility(View.GONE);
        setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_find_new_version));
        refreshCurrentVersion(false, isStudioOrAglType());
        refreshUpdateLog(View.VISIBLE, isStudioOrAglType());
        setOkButton(View.VISIBLE, getString(com.drabevan.ota.R.string.other_app_upgrade_now));
    }

    /**
     * Same look as READY but with no action button. The spinner shows without a tip while the
     * upgrade request is in flight.
     */
    public final void showRequestingState() {
        setStateIcon(View.VISIBLE, getResources().getDimension(com.drabevan.ota.R.dimen.px134), com.drabevan.ota.R.mipmap.lumi_ota_upgrade_version_blankpage);
        progressLayout.setVisibility(View.GONE);
        setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_find_new_version));
        refreshCurrentVersion(false, false);
        setOkButton(View.INVISIBLE, null);
        setSpinTip(View.VISIBLE, null);
    }

    /**
     * Keeps the baseline icon visibility and only resizes it and swaps the image. The version line
     * is reused to carry the timeout hint.
     */
    public final void showTimeoutState() {
        progressLayout.setVisibility(View.GONE);


        setStateIconSize(getResources().getDimension(com.drabevan.ota.R.dimen.px100), getResources().getDimension(com.drabevan.ota.R.dimen.px100));
        updateStateIcon.setImageResource(com.drabevan.ota.R.drawable.lumi_ota_general_notice);


        upgradeStateText.setText(getString(com.drabevan.ota.R.string.device_ota_connect_overtime));
        updateLogText.setVisibility(View.GONE);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(getString(com.drabevan.ota.R.string.common_try_again));
        currentVersionText.setVisibility(View.VISIBLE);
        currentVersionText.setText(getString(com.drabevan.ota.R.string.device_ota_bht_timeout_hint));
    }

    /**
     * The ring colour marks the phase. MAIN_LOADING keeps the label already set, TRANSPORT shows a
     * transmission label, and the other progress states show the updating label. The ring switches
     * to percent mode out of 100.
     */
    public final void showUpgradingState() {
        if (otaState == OtaConstants.UpgradeStatus.MAIN_LOADING) {
            roundProgressBar.setCricleProgressColor(getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_32BAC0));
            roundProgressBar.setTextColor(getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_32BAC0));
        } else if (otaState == OtaConstants.UpgradeStatus.TRANSPORT) {
            roundProgressBar.setCricleProgressColor(getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_A88AF4));
            roundProgressBar.setTextColor(getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_A88AF4));
            setUpgradeStateText(getString(com.drabevan.ota.R.string.other_ota_transmission));
        } else {
            roundProgressBar.setCricleProgressColor(getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_7096E5));
            roundProgressBar.setTextColor(getResources().getColor(com.drabevan.ota.R.color.lumi_ota_color_7096E5));
            setUpgradeStateText(getString(com.drabevan.ota.R.string.device_firmware_updating));
        }
        roundProgressBar.setDisplayMode(LumiOTARoundProgressBar.DisplayMode.PERCENT, 100);
        roundProgressBar.setTextIsDisplayable(true);
        subdeviceLoadingIcon.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        roundProgressBar.setVisibility(View.VISIBLE);
        // Stops any queue sweep so the animator no longer overwrites the real progress values
        // drawn by updateProgressUi.
        cancelColorAnimation();

        setUpdateLogVisibility(View.VISIBLE);
        setStateIcon(View.GONE, 0, 0);
        refreshCurrentVersion(false, false);
        setOkButton(View.INVISIBLE, null);
    }

    /**
     * Uses the ring as a waiting indicator: its text is hidden and the colour sweep loops. The
     * cancel link opens the removal prompt, and the battery strategy also shows the rule icon that
     * reopens the activation tip.
     */
    public final void showQueueingState() {
        setStateIcon(View.GONE, 0, 0);
        progressLayout.setVisibility(View.VISIBLE);
        roundProgressBar.setTextIsDisplayable(false);
        roundProgressBar.setVisibility(View.VISIBLE);
        subdeviceLoadingIcon.setVisibility(View.VISIBLE);
        startColorAnimation();
        cancelWaitingText.setVisibility(View.VISIBLE);
        setUpgradeStateText(getString(com.drabevan.ota.R.string.other_tip_waiting_for_upgrade));
        refreshCurrentVersion(false, false);
        setOkButton(View.INVISIBLE, null);
        if ("ota_type_bat".equals(viewModel.getStrategyVersion())) {
            navRuleIcon.setVisibility(View.VISIBLE);
        }
    }
}
