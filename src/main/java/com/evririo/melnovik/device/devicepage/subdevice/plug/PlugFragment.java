/*
 * Android screen for a smart plug. On each resume it shows a title-bar loading state and hands the
 * fragment arguments to a presenter. The presenter then calls back into view methods that update
 * the plug toggle, its ring background, the detection icon, the live power and the daily and
 * monthly energy figures. Tapping the plug starts a rotating spinner and asks the presenter for
 * the opposite of the cached isOn state; hideLoading cancels the spinner. The plug icon is
 * resolved by resource name, loaded with Glide on an IO scheduler, and applied on the main thread.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class PlugFragment extends SubDeviceFragment<PlugContract.PlugPresenter> implements PlugContract.PlugView2, TitleBar.RetryListener {

    public String model;
    public PlugView plugView;
    public FrameLayout plugLayout;
    public ImageView plugBackground;
    public ImageView plugDetection;
    public TextView powerView;
    public View rootView;
    /**
     * Last known on/off state, copied from the presenter or from setPlugOn. onClick requests its
     * opposite.
     */
    public boolean isOn;
    public TextView electricityPerDayView;
    public TextView electricityPerMonthView;
    /**
     * Built on the first startLoadingAnimation and reused afterwards, so its listener is attached
     * only once.
     */
    public AnimatorSet animatorSet;
    public ImageView loadingView;
    public HashMap<String, String> extras = new HashMap<>();

    /**
     * Static accessor used by the animator listener to reach the loading view.
     */
    public static ImageView getLoadingView(PlugFragment plugFragment) {
        return plugFragment.loadingView;
    }

    public static PlugFragment newInstance() {
        Bundle args = new Bundle();
        PlugFragment fragment = new PlugFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs rootView inflated and model read first, which onCreateView does. A null model would
     * throw a NullPointerException in isSupportedModel's string switch. The day and month views
     * are given the click handler, but onClick acts only on the plug and the power view.
     */
    private void initView() {
        plugView = rootView.findViewById(R.id.iv_plug);
        plugLayout = rootView.findViewById(R.id.iv_plug_layout);
        plugLayout.setVisibility(View.VISIBLE);
        plugBackground = rootView.findViewById(R.id.iv_plug_background);
        plugBackground.setVisibility(View.VISIBLE);
        plugDetection = rootView.findViewById(R.id.iv_plug_detection);
        electricityPerDayView = rootView.findViewById(R.id.tv_electricity_per_day);
        electricityPerMonthView = rootView.findViewById(R.id.tv_electricity_per_month);
        powerView = rootView.findViewById(R.id.tv_power);
        loadingView = rootView.findViewById(R.id.iv_plug_loading);
        plugView.setOnClickListener(this::onClick);
        electricityPerDayView.setOnClickListener(this::onClick);
        electricityPerMonthView.setOnClickListener(this::onClick);
        powerView.setOnClickListener(this::onClick);
        powerView.setText("0.0");
        // INVISIBLE keeps the icon's layout space on unsupported models.
        if (isSupportedModel(model)) {
            plugDetection.setVisibility(View.VISIBLE);
        } else {
            plugDetection.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * onCreateView later reads the model back from these arguments under the "model" key.
     */
    public static PlugFragment createWithDevice(String sid, String model, String deviceName) {
        PlugFragment fragment = new PlugFragment();
        fragment.setArguments(SubDeviceFragment.createArgsWithName(sid,
                model, deviceName));
        return fragment;
    }

    @Override
    public void onStateRefreshed() {
        // An empty power string from the presenter is shown as "0.0".
        String powerText = mPresenter.getPowerText();
        powerView.setText(TextUtils.isEmpty(powerText) ? "0.0" : powerText);
        showDetection(mPresenter.getPlugDetection());
        // isOn is updated before animating, so the next tap requests the opposite of this state.
        isOn = mPresenter.isPlugOn();
        if (mPresenter.isPlugOn()) {
            plugView.animateToOn();
            plugBackground.setImageResource(R.mipmap.plug_ring_on);
        } else {
            plugView.animateToOff();
            plugBackground.setImageResource(R.mipmap.plug_ring_off);
        }
        // The detection icon shows on only when the presenter reports exactly "1". Any other
        // value, including null, shows off.
        if ("1".equals(mPresenter.getPlugDetection())) {
            plugDetection.setImageResource(R.mipmap.plug_detection_on);
        } else {
            plugDetection.setImageResource(R.mipmap.plug_detection_off);
        }
    }

    @Override
    public void onDeviceStateUpdate() {
        // Callbacks can arrive after the fragment has left its activity, and then the views are
        // not touched.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        super.onDeviceStateUpdate();
        hideStateLoading();
        onStateRefreshed();
    }

    /**
     * Applies a state result from the presenter. It also clears the title-bar loading and syncs
     * isOn so the next tap toggles correctly.
     */
    @Override
    public void setPlugOn(boolean isOpen) {
        hideStateLoading();
        isOn = isOpen;
        if (isOpen) {
            plugView.animateToOn();
            plugBackground.setImageResource(R.mipmap.plug_ring_on);
        } else {
            plugView.animateToOff();
            plugBackground.setImageResource(R.mipmap.plug_ring_off);
        }
    }

    @Override
    public void showPower(String elePerDay) {
        if (!TextUtils.isEmpty(elePerDay)) {
            try {
                float ele = Float.valueOf(elePerDay) / 1000;
                DecimalFormat df = new DecimalFormat("0.0");
                electricityPerDayView.setText(df.format(ele));
                String month2 = electricityPerMonthView.getText().toString();
                String day2 = electricityPerDayView.getText().toString();
                int result = month2.compareTo(day2);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Stops the spinner and clears the title-bar state.
     */
    @Override
    public void hideLoading() {
        cancelLoadingAnimation();
        dismissLoading();
    }

    @Override
    public void updatePower() {
        String powerText = mPresenter.getPowerText();
        powerView.setText(TextUtils.isEmpty(powerText) ? "0.0" : powerText);
    }

    /**
     * The icon follows the presenter's current detection value, "1" meaning on.
     */
    @Override
    public void showDetection(String detection) {
        if ("1".equals(mPresenter.getPlugDetection())) {
            plugDetection.setImageResource(R.mipmap.plug_detection_on);
        } else {
            plugDetection.setImageResource(R.mipmap.plug_detection_off);
        }
    }

    @Override
    public void dismissLoading() {
        if (getTitleBar() != null) getTitleBar().dismissState();
    }

    /**
     * Same conversion as showPower but into the monthly view; for example "56000" becomes "56.0".
     * Empty input leaves the view unchanged.
     */
    @Override
    public void showEnergy(String elePerMonth) {
        if (!TextUtils.isEmpty(elePerMonth)) {
            try {
                float ele = Float.valueOf(elePerMonth) / 1000;
                DecimalFormat df = new DecimalFormat("0.0");
                electricityPerMonthView.setText(df.format(ele));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Creates a new PlugPresenterImpl on every call.
     */
    @Override
    public PlugContract.PlugPresenter getPresenter() {
        return new PlugPresenterImpl();
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }


    /**
     * Models in this list show the detection icon. The switch throws on a null model.
     */
    public final boolean isSupportedModel(String model){
        switch (model) {
            case "lumi.plug.mitw01":
            case "lumi.plug.maeu01":
            case "lumi.plug.macn01":
            case "lumi.plug.makr01":
            case "lumi.plug.maus01":
            case "lumi.plug.maus02":
                return true;

            default:
                return false;

        }
    }

    /**
     * The incoming message is not shown; a generic failure string is shown instead.
     */
    @Override
    public void showErrorMessage(String error) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        showStateFail(getString(R.string.other_operate_fail));
    }

    /**
     * Sets the drawable for the off state, then re-syncs the toggle and ring with the presenter's
     * current state. If the plug layout is not visible, it is made visible and faded to full alpha
     * over 350 ms.
     */
    public final void applyPlugDrawable(Drawable drawable) throws Exception {
        plugBackground.setVisibility(View.VISIBLE);
        plugView.setDrawablePlugOff(drawable);
        if (mPresenter.isPlugOn()) {
            plugView.animateToOn();
            plugBackground.setImageResource(R.mipmap.plug_ring_on);
        } else {
            plugView.animateToOff();
            plugBackground.setImageResource(R.mipmap.plug_ring_off);
        }
        if (plugLayout.getVisibility() != View.VISIBLE) {
            plugLayout.setVisibility(View.VISIBLE);
            plugLayout.animate().alpha(1f).setDuration(350).start();
        }
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public final void loadIcon(String iconId) {
        if (getActivity() == null) {
            return;
        }
        if (TextUtils.isEmpty(iconId) || "null".equals(iconId)) {
            iconId = "ctrl_plug_default";
        }
        int resId = getResources().getIdentifier(ThemeIconUtils.asIs(iconId) + "_off", "mipmap",
                getActivity().getPackageName());
        disposables.add(Observable
                .fromFuture(com.bumptech.glide.Glide.with(this)
                        .asDrawable()
                        .load(Integer.valueOf(resId))
                        .submit())
                .subscribeOn(schedulers.IoScheduler.io())
                .observeOn(schedulers.AppSchedulers.mainThread())
                .subscribe(this::applyPlugDrawable, Throwable::printStackTrace));
    }


    /**
     * The spinner image follows the current presenter state. The animator rotates 0 to 360 degrees
     * with infinite restarts while fading in from 0 to 1, each over 2000 ms with a linear
     * interpolator. Because the rotation never ends on its own, the view is hidden only through
     * cancel, which fires onAnimationCancel and then onAnimationEnd.
     */
    public final void startLoadingAnimation() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
        }

        if (mPresenter.isPlugOn()) {
            loadingView.setImageResource(R.drawable.plug_on_loading);
        } else {
            loadingView.setImageResource(R.drawable.plug_off_loading);
        }

        if (animatorSet == null) {
            ValueAnimator rotateAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0, 360);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(loadingView, "alpha", 0f, 1f);
            animatorSet = new AnimatorSet();
            animatorSet.play(rotateAnimator).with(alphaAnim);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getLoadingView(PlugFragment.this).getVisibility() == View.VISIBLE) {
                        getLoadingView(PlugFragment.this).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (getLoadingView(PlugFragment.this).getVisibility() == View.VISIBLE) {
                        getLoadingView(PlugFragment.this).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.setDuration(2000);
        }
        animatorSet.start();
    }

    /**
     * Calling it while the spinner is idle does nothing.
     */
    public final void cancelLoadingAnimation() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    public void showServiceIcons(List<String> icons) {
        // Both branches load the default icon. The list must not be null, because size() is called
        // on it.
        if (icons.size() > 0) {
            loadIcon("ctrl_plug_default");
        } else {
            loadIcon("ctrl_plug_default");
        }
    }

    @Override
    public void showIcon(String iconId) {
        loadIcon(iconId);
    }

    /**
     * An empty result from the presenter shows the spinner.
     */
    @Override
    public void showEmpty() {
        startLoadingAnimation();
    }

    /**
     * Reloading on a timer goes to the presenter's retry, not to initData.
     */
    @Override
    public void timingToReloadData() {
        mPresenter.onRetry();
    }

    /**
     * Returns early when NumberUtils.shouldIgnoreClick says so. The arguments must be set, which
     * newInstance and createWithDevice both do. The copied keys are written into the fragment's
     * own arguments bundle, so they remain there after the click.
     */
    public void onClick(View view) {
        if (NumberUtils.shouldIgnoreClick(this)) {
            return;
        }
        Bundle bundle = getArguments();
        bundle.putString("MODEL_KEY", bundle.getString("model"));
        bundle.putString("DID_KEY", bundle.getString("did"));
        bundle.putString("DEV_NAME_KEY", bundle.getString("deviceName"));
        bundle.putString("ATTR_KEY", PlugDevice.PROP_INPUT_ENERGY);
        int resId = view.getId();
        if (resId == R.id.iv_plug) {
            // The spinner starts before the request so feedback appears right away.
            // hideLoading stops it.
            startLoadingAnimation();
            // The request uses the cached isOn, so a tap before the first state refresh requests
            // on, since isOn starts false.
            mPresenter.setPlugStatus(!isOn);
        } else if (resId == R.id.tv_power) {
            openPowerDetail();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_plug, container, false);
        if (getArguments() != null) {
            // The model must be read before initView, which uses it to pick the detection icon's
            // visibility.
            model = getArguments().getString("model");
        }
        initView();
        return rootView;
    }

    /**
     * Every resume reloads the data with the current arguments, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        showStateLoading();
        mPresenter.initData(getArguments());
    }

    /**
     * The title-bar retry path calls onPageResume rather than initData.
     */
    @Override
    public void onRetry() {
        showStateLoading();
        mPresenter.onPageResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * An offline device cannot be toggled, and "-" replaces the power reading. Going back online
     * re-enables taps but leaves the power text until the next refresh.
     */
    @Override
    public void showDeviceState(boolean state) {
        super.showDeviceState(state);
        if (state) {
            plugView.setClickable(true);
        } else {
            plugView.setClickable(false);
            powerView.setText("-");
        }
    }

    /**
     * Does nothing when there is no title bar.
     */
    @Override
    public void showLoading(String msg) {
        if (getTitleBar() != null) {
            getTitleBar().showLoadingAnimated(msg);
        }
    }


}
