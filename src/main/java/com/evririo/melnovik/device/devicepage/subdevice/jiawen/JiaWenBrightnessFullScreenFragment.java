/*
 * Full-screen brightness page that drives a light through a left-right slider view. On each resume
 * it asks the presenter to load data. Slider moves update the label locally, and only a finished
 * slide sends a level to the presenter. The presenter then calls back resetCurtain, onOperateFail,
 * showIcon or updateProgress. Online state decides whether the slider accepts input.
 */
package com.evririo.melnovik.device.devicepage.subdevice.jiawen;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.LeftRightCurtainView;

public class JiaWenBrightnessFullScreenFragment extends SubDeviceFragment<JiaWenBrightnessContract.Presenter> implements JiaWenBrightnessContract.View, LeftRightCurtainView.OnSlideListener {

    public static final String TAG = "LeftRightCurtainFragment";

    public TextView progressText;
    public ImageView iconView;
    public LeftRightCurtainView curtainView;
    public View rootView;

    /**
     * Packs did and model into the arguments through createArgs; onResume later passes these
     * arguments to the presenter's initData.
     */
    public static JiaWenBrightnessFullScreenFragment newInstance(String did, String model) {
        JiaWenBrightnessFullScreenFragment fragment = new JiaWenBrightnessFullScreenFragment();
        fragment.setArguments(createArgs(did, model));
        return fragment;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before initView, which finds every child view through it.
        rootView = inflater.inflate(R.layout.fragment_left_right_curtain, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page re-runs initData, including the icon
        // query.
        mPresenter.initData(getArguments());
    }

    private void initView() {
        progressText = rootView.findViewById(R.id.tv_curtain_progress);
        iconView = rootView.findViewById(R.id.iv_curtain_icon);
        iconView.setVisibility(View.INVISIBLE);
        progressText.setText("");
        curtainView = rootView.findViewById(R.id.curtain_view);
        curtainView.setColors(getActivity().getResources().getColor(R.color.orange_FAD38D),
                getActivity().getResources().getColor(R.color.orange_F8C05C),
                0xFFF7F7F7);
        curtainView.setOnSlideListener(this);
    }


    @Override
    public void showIcon(String iconId) {
        // Glide.with(this) needs an attached fragment, so a callback that arrives after detach
        // returns here.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The request always loads the on-icon for the ctrl_downlight key; iconId only decides
        // that an icon is shown.
        RequestBuilder<Drawable> builder = Glide.with(this)
                .load(ThemeIconUtils.getOnIconUrl("ctrl_downlight"));
        // fade in only when the icon is not shown yet
        if (iconView.getVisibility() != View.VISIBLE) {
            builder.transition(new GenericTransitionOptions<>()
                    .transition(R.anim.show_fade));
        }
        builder.into(iconView);
        iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOperateFail(int code, int progress) {
        // progress is not used; the user sees a generic failure message with the request's code.
        onError(code, getString(R.string.other_operate_fail));
    }

    @Override
    public void showDeviceState(boolean isOnline) {
        super.showDeviceState(isOnline);
        curtainView.setEnableControl(isOnline);
    }

    @Override
    public void onSlide2(int progress, boolean isFinishSlide) {
        // Example: progress 40 shows the open-progress label followed by 40 and the percent unit,
        // while progress 0 shows the off label.
        if (progress > 0) {
            progressText.setText(getString(R.string.device_curtain_open_progress)
                    + progress + getString(R.string.common_unit_percent_sign));
        } else {
            progressText.setText(getString(R.string.common_status_off));
        }
        // Only the end of a slide sends a command, so dragging through values does not send one
        // per step.
        if (isFinishSlide) {
            mPresenter.updateLightLevel(progress);
        }
    }

    @Override
    public void updateProgress(String data) {
        // The passed string is ignored; the presenter's getProgress is read again, and it yields 0
        // while the power prop is not "1".
        int progress = mPresenter.getProgress();
        curtainView.setCurtainProgress(progress);
    }

    @Override
    public void resetCurtain() {
        hideStateLoading();
        // Called after a successful send; it clears the loading indicator before calling snapBack.
        curtainView.snapBack();
    }


    @Override
    public void onDeviceStateUpdate() {
        super.onDeviceStateUpdate();
        // Animates to the level the presenter derives from the stored props rather than jumping to
        // it.
        int progress = mPresenter.getProgress();
        curtainView.animateCurtainProgress(progress, 0);
    }

    @Override
    public void onDeviceOffline() {
        super.onDeviceOffline();
        curtainView.setEnableControl(false);
    }

    @Override
    public JiaWenBrightnessContract.Presenter getPresenter() {
        return new JiaWenBrightnessPresenter();
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }


}
