/*
 * Shows a curtain's level on the device page and lets the user set it by sliding. The slide view
 * runs inverted, so its position is 100 minus the level: level 70 is drawn at 30. Level updates,
 * state refreshes and slides all write the same text, a percentage or "off" at zero. While a
 * running-state report says closing or opening (runState 0 or 1), slides leave that text alone.
 * Presenter calls start in onResume, and battery and power mode come from the PowerPresenter only
 * for the models one check accepts.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView;
import com.evririo.melnovik.device.repository.DeviceModelUtils;

public class LeftRightCurtainFragment extends SubDeviceFragment<CurtainContract.PowerPresenter>
        implements CurtainContract.View2, LeftRightCurtainView.OnSlideListener {

    public static final String TAG = "LeftRightCurtainFragment";
    public LeftRightCurtainView curtainView;
    public ImageView iconImage;
    public TextView progressText;
    public RelativeLayout noRangeLayout;
    public View rootView;
    public String model;
    public TextView rangeButton;
    public int currentProgress;
    /**
     * Last running state parsed from the presenter: 0 closing, 1 opening, 2 stopped; it starts at
     * 2 so slides update the text.
     */
    public int runState = 2;

    /**
     * Arguments come from SubDeviceFragment.createArgs with the two parameters.
     */
    public static LeftRightCurtainFragment newInstance(String param1, String param2) {
        LeftRightCurtainFragment fragment = new LeftRightCurtainFragment();
        Bundle args = SubDeviceFragment.createArgs(param1, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        iconImage = rootView.findViewById(R.id.iv_curtain_icon);
        progressText = rootView.findViewById(R.id.tv_curtain_progress);
        curtainView = rootView.findViewById(R.id.curtain_view);
        noRangeLayout = rootView.findViewById(R.id.rl_no_range_setting);
        rangeButton = rootView.findViewById(R.id.tv_range_btn);
        curtainView.setOnSlideListener(this);
    }

    @Override
    public void onError2(int code, String msg) {
    }

    @Override
    public void onLevelChanged(int progress) {
        // Level 80 draws the view at 20; a level of 0 or below shows off instead of a percentage.
        curtainView.setCurtainProgress(100 - progress);
        if (progress > 0) {
            progressText.setText(progress + getString(R.string.common_unit_percent_sign));
        } else {
            progressText.setText(getString(R.string.common_status_off));
        }
    }

    @Override
    public void onOpenPressed() {

    }

    @Override
    public void onStartTimeout() {
        // On timeout the loading state is hidden and the slider is snapped back.
        hideStateLoading();
        curtainView.snapBack();
    }

    @Override
    public void onOpenClicked() {

    }

    @Override
    public void onDeviceOffline() {
        super.onDeviceOffline();
        // Sliding is disabled as well.
        curtainView.setEnableControl(false);
    }

    @Override
    public void onDeviceStateUpdate() {
        // Does nothing once detached, since the views and getString need the host.
        if (getActivity() == null) {
            return;
        }
        super.onDeviceStateUpdate();
        iconImage.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        curtainView.setVisibility(View.VISIBLE);
        noRangeLayout.setVisibility(View.GONE);
        // Reads the level and moves the view to its inverted position.
        currentProgress = mPresenter.getLevel();
        curtainView.animateCurtainProgress(100 - currentProgress, 0);
        if (currentProgress > 0) {
            progressText.setText(currentProgress + getString(R.string.common_unit_percent_sign));
        } else {
            progressText.setText(getString(R.string.common_status_off));
        }
        // Only models accepted by isCurtainHagl04Or06 get real battery and power mode; others pass
        // -1 and 0.
        if (getDeviceActFragment() != null) {
            if (DeviceModelUtils.isCurtainHagl04Or06(model)) {
                int battery = mPresenter.getBattery();
                int powerMode = mPresenter.getPowerMode();
                getDeviceActFragment().updateBatteryText(battery, powerMode);
            } else {
                getDeviceActFragment().updateBatteryText(-1, 0);
            }
        }
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onSetupFailed() {

    }

    @Override
    public CurtainContract.PowerPresenter getPresenter() {
        return new CurtainDevicePresenter();
    }

    @Override
    public void onOpenFailed() {

    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Override
    public void onSlide2(int progress, boolean finish) {
        // While the motor is closing or opening the text keeps its running label; otherwise it
        // follows the finger, for example a view position of 25 shows 75%.
        if (runState == 1 || runState == 0) {

        } else {
            if (100 - progress > 0) {
                progressText.setText((100 - progress) + getString(R.string.common_unit_percent_sign));
            } else {
                progressText.setText(getString(R.string.common_status_off));
            }
        }
        // Only the finished slide is sent, converted back to a level: releasing at 25 sets target
        // 75.
        if (finish) {
            mPresenter.setTargetProgress(100 - progress);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fragment_left_right_curtain, viewGroup, false);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // model is read before initData so the battery check in onDeviceStateUpdate uses this
        // device's model; both run again on each resume.
        model = (String) getArguments().get("model");
        mPresenter.initData(getArguments());
    }

    @Override
    public void onRunningStateChanged(String state) {
        // Only 0, 1 and 2 are handled; any other value returns before parseInt, so runState only
        // ever gets one of those three.
        switch (state) {
            case "0":
                progressText.setText(R.string.device_curtain_closing_short);
                break;
            case "1":
                progressText.setText(R.string.device_curtain_opening_short);
                break;
            case "2":
                // Stopped: the text goes back to the current level.
                int level = mPresenter.getLevel();
                if (level > 0) {
                    progressText.setText(
                            level + getString(R.string.common_unit_percent_sign));
                } else {
                    progressText.setText(getString(R.string.common_status_off));
                }
                break;
            default:
                return;
        }
        runState = Integer.parseInt(state);
    }

    @Override
    public void onProgressReport(int position, int progress) {
        // A progress report is shown as an error, with the position as its code and a no-response
        // message.
        onError(position, getString(R.string.device_no_response));
    }

    @Override
    public void onCloseFailed() {

    }

    @Override
    public void showDeviceState(boolean isOnline) {
        super.showDeviceState(isOnline);
        // Sliding is enabled only while the device is online.
        curtainView.setEnableControl(isOnline);
    }
}
