/*
 * Shows a two-panel curtain control: a curtain drawing and a seekbar, backed by the presenter
 * returned from getPresenter. Seekbar slides reach onSlide2, which mirrors the progress on the
 * drawing and, on release, sends 100 - progress to the presenter as the target. Levels reported
 * back arrive at onLevelChanged and are inverted the same way: releasing at 30 sends 70, and a
 * reported 70 animates the seekbar back to 30. Views are bound in onCreateView, and every onResume
 * passes the fragment arguments to the presenter again.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.seekbar.BitpartiteCurtainSeekbarView;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.BipartiteCurtainView;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView;

import org.jetbrains.annotations.NotNull;

public class BipartiteCurtainFragment extends SubDeviceFragment<CurtainContract.Presenter>
        implements CurtainContract.View2, LeftRightCurtainView.OnSlideListener {
    public static final String TAG = "BipartiteCurtainFragment";

    public View rootView;
    public BipartiteCurtainView curtainView;
    public BitpartiteCurtainSeekbarView seekbar;
    public RelativeLayout noRangeLayout;
    public TextView rangeButton;

    /**
     * Last accepted running state: 0, 1 or 2, matching CurtainDevice's close, open and stop
     * constants; it starts at stop.
     */
    public int runningState = CurtainDevice.STATUS_TYPE_STOP;

    /**
     * Only onSlide is forwarded, and fromUser is ignored, so the pointerUp flag alone decides
     * whether a command is sent.
     */
    public BitpartiteCurtainSeekbarView.OnProgressChangeListener seekListener = new BitpartiteCurtainSeekbarView.OnProgressChangeListener() {
        @Override
        public void onSlide(int progress, boolean pointerUp, boolean fromUser) {
            onSlide2(progress, pointerUp);
        }

        @Override
        public void onSlideStart() {

        }

        @Override
        public void onSlideEnd(int progress) {

        }

        @Override
        public void onAnimStart() {

        }

        @Override
        public void onAnimEnd() {

        }
    };

    /**
     * The did and model arguments built here are what onResume later hands to the presenter's
     * initData.
     */
    public static BipartiteCurtainFragment newInstance(String did, String model) {
        BipartiteCurtainFragment fragment = new BipartiteCurtainFragment();
        Bundle args = SubDeviceFragment.createArgs(did, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public CurtainContract.Presenter getPresenter() {
        return new CurtainControlPresenter();
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Override
    public void onSlide2(int progress, boolean touch) {
        curtainView.setTargetAndProgress(progress);
        if (touch) {
            mPresenter.setTargetProgress(100 - progress);
        }
    }

    @Override
    public void onOpenClicked() {

    }

    @Override
    public void onOpenPressed() {

    }

    @Override
    public void onAttach(@NotNull Activity activity) {
        super.onAttach(activity);
    }



    private void setClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                onClick(v);
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before the view is returned, because onLevelChanged and
        // onDeviceOffline use the fields it sets.
        rootView = inflater.inflate(R.layout.fragment_bipartite_curtain_layout, container, false);
        initView();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        mPresenter.initData(getArguments());
    }

    private void initView() {
        curtainView = (BipartiteCurtainView) rootView.findViewById(R.id.curtain_view);
        seekbar = (BitpartiteCurtainSeekbarView) rootView.findViewById(R.id.seekbar_cell_layout);
        noRangeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_range_setting);
        rangeButton = (TextView) rootView.findViewById(R.id.tv_range_btn);

        seekbar.setOnProgressChangeListener(seekListener);
        // Matches the drawing to the seekbar's starting progress before any device report arrives.
        curtainView.setTargetAndProgress(seekbar.getProgress());
    }


    private void onClick(View view) {
        // Drops rapid repeated clicks before any command is sent.
        if (NumberUtils.isFastClick(this)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_up_light
                || id == R.id.tv_up_light) {
            mPresenter.setReverse(true);
        } else if (id == R.id.iv_down_light
                || id == R.id.tv_down_light) {
            mPresenter.setReverse(false);
        }
    }

    @Override
    public void onLevelChanged(int i) {
        // Reports that arrive during an animation are skipped and do not restart it.
        if (!seekbar.isAnimating()) {
            //取反percent
            seekbar.animateToProgress(100 - i);
        }
    }

    @Override
    public void onRunningStateChanged(final String curtain_state) {
        // Only "0", "1" and "2" are accepted, and "2" also asks the presenter to sync the run
        // state. Any other string returns before runningState changes, so parseInt never sees an
        // unexpected value.
        switch (curtain_state) {
            case "0":
            case "1":
                break;
            case "2":
                mPresenter.syncRunState();
                break;
            default:
                return;
        }
        runningState = Integer.parseInt(curtain_state);
    }

    @Override
    public void onProgressReport(int event, int value) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void showDeviceState(boolean isOnline) {
        super.showDeviceState(isOnline);
    }

    @Override
    public void onDeviceOffline() {
        super.onDeviceOffline();
        // Disables the seekbar so no new targets can be sent while the device is offline.
        seekbar.setEnabled(false);
    }

    @Override
    public void onDeviceStateUpdate() {
        super.onDeviceStateUpdate();
    }

    @Override
    public void onStartTimeout() {

    }

    @Override
    public void onSetupFailed() {

    }

    @Override
    public void onOpenFailed() {

    }

    @Override
    public void onCloseFailed() {

    }

    @Override
    public void onError2(int code, String msg) {
        showErrorInfo(code, msg);
    }
}
