/*
 * Shows and drives a roller curtain through a CurtainControlPresenter that getPresenter creates
 * and that receives the fragment arguments on every resume. Presenter callbacks update a slider
 * view and a status text. The slider and the presenter use opposite scales: the slider position is
 * 100 minus the presenter level, so each conversion subtracts from 100. While the curtain is
 * reported as closing or opening, the status text shows that motion and slide updates leave it
 * alone. When the presenter's isAtEdge returns false, the controls are hidden and a range-setting
 * prompt is shown instead.
 */
package com.evririo.melnovik.device.devicepage.subdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainContract;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.CurtainControlPresenter;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.UpDownCurtainView;
import com.evririo.melnovik.device.utils.CurtainUtils;

/**
 * 卷帘
 */
public class RollingCurtainFragment extends SubDeviceFragment<CurtainContract.Presenter> implements CurtainContract.View2, UpDownCurtainView.OnSlideListener {
    public static final String TAG = "LeftRightCurtainFragment";
    /**
     * The arguments hold only did and model, which onRangeSettingClick later reads back.
     */
    public static RollingCurtainFragment newInstance(String did, String model) {
        RollingCurtainFragment f = new RollingCurtainFragment();
        Bundle args = createArgs(did, model);
        f.setArguments(args);
        return f;
    }
    public View rootView;

    public ConstraintLayout ctrlLayout;

    public TextView progressText;

    public UpDownCurtainView curtainView;

    public RelativeLayout noRangeLayout;

    public TextView rangeButton;

    /**
     * Last level read in onDeviceStateUpdate, on the presenter's scale rather than the slider's.
     */
    public int progress;

    // "0" closing, "1" opening, "2" stopped
    public int runningState = 2;

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rolling_curtain_layout, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        ctrlLayout = rootView.findViewById(R.id.cl_ctrl_layout);
        // INVISIBLE rather than GONE, so the layout keeps its space until onDeviceStateUpdate
        // chooses which panel to show.
        ctrlLayout.setVisibility(View.INVISIBLE);

        progressText = rootView.findViewById(R.id.tv_curtain_progress);

        curtainView = rootView.findViewById(R.id.curtain_view);

        noRangeLayout = rootView.findViewById(R.id.rl_no_range_setting);

        rangeButton = rootView.findViewById(R.id.tv_range_btn);

        curtainView.setOnSlideListener(this);
        bindClickListeners(rootView.findViewById(R.id.iv_up_light),
                rootView.findViewById(R.id.iv_down_light),
                rootView.findViewById(R.id.tv_up_light),
                rootView.findViewById(R.id.tv_down_light));
    }

    private void onClick(View view) {
        // Taps that come too soon after a previous one are dropped before any command is sent.
        if (NumberUtils.isFastClick(this)){
            return;
        }
        int i = view.getId();
        // The icon and the text label of each direction share one action: up passes true to
        // setReverse and down passes false.
        if (i == R.id.iv_up_light || i == R.id.tv_up_light) {
            mPresenter.setReverse(true);
        } else if (i == R.id.iv_down_light || i == R.id.tv_down_light) {
            mPresenter.setReverse(false);
        }
    }



    public final void bindClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener((View v) -> {
                onClick(v);
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page reloads the state from the same
        // arguments.
        mPresenter.initData(getArguments());
    }

    @Override
    public void onRunningStateChanged(String runningState) {
        // Any value other than "0", "1" or "2" returns before runningState is updated, so parseInt
        // only ever sees those three and the previous state stays.
        switch (runningState) {
            case "0":
                progressText.setText(R.string.device_curtain_closing_short);
                break;
            case "1":
                progressText.setText(R.string.device_curtain_opening_short);
                break;
            case "2":
                int progress = mPresenter.getLevel();
                // Level 40, for example, shows the open-progress text followed by 40 and the
                // percent sign, while level 0 shows the off text.
                if (progress > 0) {
                    progressText.setText(getString(R.string.device_curtain_open_progress) + progress + getString(R.string.common_unit_percent_sign));
                } else {
                    progressText.setText(getString(R.string.common_status_off));
                }
                break;
            default:
                return;
        }
        // Stored so that onSlide knows whether the motion text is on screen.
        this.runningState = Integer.parseInt(runningState);
    }

    @Override
    public void onDeviceOffline() {
        super.onDeviceOffline();
        curtainView.setEnableControl(false);
    }

    @Override
    public void onDeviceStateUpdate() {
        super.onDeviceStateUpdate();

        if (mPresenter.isAtEdge()) {
            ctrlLayout.setVisibility(View.VISIBLE);
            noRangeLayout.setVisibility(View.GONE);

            progress = mPresenter.getLevel();
            // A level of 30, for example, puts the slider at 70.
            curtainView.setProgressAnimated(100 - progress, 0);
        } else {
            ctrlLayout.setVisibility(View.GONE);
            noRangeLayout.setVisibility(View.VISIBLE);

            // The listener is set again on each state update for as long as no range is reported.
            rangeButton.setOnClickListener(this::onRangeSettingClick);
        }
    }

    public final void onRangeSettingClick(View v) {
        // Passes the model, the did and this class's simple name to the curtain settings page.
        CurtainUtils.openCurtainSetting(getActivity(), getArguments().getString("model"), getArguments().getString("did"), RollingCurtainFragment.class.getSimpleName());
    }

    @Override
    public void onError2(int code, String errorMessage) {

    }

    @Override
    public void onProgressReport(int code, int progress) {
        // The progress value is ignored; onError shows the generic operation-failed text, although
        // codes 20 and 100 still take onError's own branches.
        onError(code, getString(R.string.other_operate_fail));
    }

    @Override
    public void showDeviceState(boolean online) {
        super.showDeviceState(online);
        // The slider accepts input only while the device is shown as online.
        curtainView.setEnableControl(online);
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onSetupFailed() {

    }

    @Override
    public CurtainContract.Presenter getPresenter() {
        return new CurtainControlPresenter();
    }

    @Override
    public void onOpenFailed() {

    }

    @Override
    public void onCloseFailed() {

    }

    @Override
    public void onSlide(int progress, boolean finished) {
        // The text follows the finger only when the curtain is not reported as closing or opening.
        if (runningState != 1 && runningState != 0) {
            // A slider position of 25, for example, shows 75 percent open.
            int p = 100 - progress;
            if (p > 0) {
                progressText.setText(getString(R.string.device_curtain_open_progress) + p + getString(R.string.common_unit_percent_sign));
            } else {
                progressText.setText(getString(R.string.common_status_off));
            }
        }

        if (finished) {
            // The command is sent only when the slide ends, converted back to the presenter's
            // scale: slider 25 becomes target 75.
            this.mPresenter.setTargetProgress(100 - progress);
        }
    }

    @Override
    public void onLevelChanged(int progress) {
        // A reported level also moves the slider, so the slider and the text agree with the
        // device.
        curtainView.setCurtainProgress(100 - progress);
        if (progress > 0) {
            progressText.setText(getString(R.string.device_curtain_open_progress) + progress + getString(R.string.common_unit_percent_sign));
        } else {
            progressText.setText(getString(R.string.common_status_off));
        }
    }

    @Override
    public void onOpenClicked() {

    }

    @Override
    public void onOpenPressed() {

    }

    @Override
    public void onStartTimeout() {
        // Clears the title bar state and lets the slider view handle the timeout through snapBack.
        hideStateLoading();
        curtainView.snapBack();
    }

}
