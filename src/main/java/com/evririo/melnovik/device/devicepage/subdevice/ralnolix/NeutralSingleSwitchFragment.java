/*
 * Shows a single-channel switch with its service icon, current power and daily and monthly energy,
 * hiding the energy and power texts when the showElectricity argument is false. onCreateView reads
 * did, model and deviceName from the arguments and binds the views. getPresenter picks one of two
 * presenters by model, and onResume has the presenter reload data, which comes back through the
 * SingleSwitchView callbacks. The drawn on/off state is kept in switchOn so each update can
 * crossfade from the previous background to the new one, and the service icon id is cached in
 * preferences per device.
 */
package com.evririo.melnovik.device.devicepage.subdevice.ralnolix;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;

import java.text.DecimalFormat;
import java.util.List;

import ralnolix.SingleSwitchPresenter;

public class NeutralSingleSwitchFragment extends SubDeviceFragment<SingleSwitchContract.SingleSwitchPresenterApi>
        implements SingleSwitchContract.SingleSwitchView {

    public static final String SINGLE_SWITCH_ICON_KEY = "single_switch_icon";
    public static final String ICON_SUFFIX = "_icon";

    public View rootView;

    /**
     * Last state drawn on the switch image; it is the start layer of the next transition, so it
     * must be updated only after the layers are built.
     */
    public boolean switchOn = false;
    public ImageView switchImage;
    public TextView electricityPerDayText, electricityPerMonthText, powerText;
    public TextView powerDescriptionText, electricityPerDayDescriptionText, electricityPerMonthDescriptionText;
    public String deviceId, model, deviceName;

    public Drawable onDrawable;
    public Drawable offDrawable;

    public ImageView serviceIcon;
    public SpinView loadingView;
    public View electricityArea;
    /**
     * Set only by onIconIdsReceived and onIconIdReceived; refreshIcon reads this field.
     */
    public String iconId;
    private Bundle createArguments(String model, String did, String devName, String attr, String timeType) {
        Bundle arg = new Bundle();
        arg.putString("MODEL_KEY", model);
        arg.putString("DID_KEY", did);
        arg.putString("DEV_NAME_KEY", devName);
        arg.putString("ATTR_KEY", attr);
        arg.putString("TIME_TYPE_KEY", timeType);
        return arg;
    }

    public static NeutralSingleSwitchFragment newInstanceWithElectricity(String did, String model, String deviceName, boolean showElectricity) {
        NeutralSingleSwitchFragment f = new NeutralSingleSwitchFragment();
        f.setArguments(createArgsWithElectricity(did, model, deviceName, showElectricity));
        return f;
    }

    public static NeutralSingleSwitchFragment newInstance(String did, String model, String deviceName) {
        NeutralSingleSwitchFragment f = new NeutralSingleSwitchFragment();
        f.setArguments(createArgsWithName(did, model, deviceName));
        return f;
    }

    /**
     * Needs rootView, deviceId and non-null arguments, which onCreateView sets up before calling
     * this.
     */
    private void initView() {
        electricityArea = rootView.findViewById(R.id.layout_area_electricity);
        switchImage = (ImageView) rootView.findViewById(R.id.iv_single_switch);
        serviceIcon = (ImageView) rootView.findViewById(R.id.iv_service_icon);
        electricityPerDayText = (TextView) rootView.findViewById(R.id.tv_electricity_per_day);
        electricityPerMonthText = (TextView) rootView.findViewById(R.id.tv_electricity_per_month);
        electricityPerDayDescriptionText = (TextView) rootView.findViewById(R.id.tv_electricity_per_day_description);
        electricityPerMonthDescriptionText = (TextView) rootView.findViewById(R.id.tv_electricity_per_month_description);
        powerText = (TextView) rootView.findViewById(R.id.tv_power);
        powerDescriptionText = (TextView) rootView.findViewById(R.id.tv_power_description);
        loadingView = (SpinView) rootView.findViewById(R.id.sv_cell_loading);
        powerText.setText("0.0");
        electricityPerDayText.setText("0.0");
        electricityPerMonthText.setText("0.0");
        // showElectricity defaults to true when absent; it toggles the energy and power texts but
        // not electricityArea.
        electricityPerMonthText.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        electricityPerDayDescriptionText.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        electricityPerDayText.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        electricityPerMonthDescriptionText.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        powerText.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        powerDescriptionText.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        setTitle(getArguments().getString("deviceName"));
        onDrawable = getResources().getDrawable(R.drawable.shape_background_single_switch_on);
        offDrawable = getResources().getDrawable(R.drawable.shape_background_single_switch_off);

        // The cached id goes into a local, not the iconId field, so it only drives this first
        // off-state load; refreshIcon uses the field.
        String iconId = (String) PreferenceCacheUtils.get(getActivity(), deviceId + ICON_SUFFIX, "", SINGLE_SWITCH_ICON_KEY);
        Glide.with(this).load(getIconPathByStatus(iconId, false, "switch_bulb")).into(serviceIcon);

        // The switch starts drawn as off, matching switchOn's initial false.
        switchImage.setImageDrawable(offDrawable);
        switchImage.setOnClickListener(this::onClick);
        electricityPerDayText.setOnClickListener(this::onClick);
        electricityPerMonthText.setOnClickListener(this::onClick);
        powerText.setOnClickListener(this::onClick);
    }

    @Override
    public void onDeviceStateUpdate() {
        hideStateLoading();
        // 实现 开关->关 or 关->关 时，背景 on->off :  off->off 的加载过程
        Drawable[] layers;
        // The first layer is the previously drawn state and the second the presenter's current
        // one: on to off fades the on background into the off one, while off to off fades between
        // two off layers and looks unchanged.
        if (mPresenter.isSwitchOn()) {
            layers = new Drawable[]{switchOn ? onDrawable : offDrawable, onDrawable};
        } else {
            layers = new Drawable[]{switchOn ? onDrawable : offDrawable, offDrawable};
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        // Recorded after the layers are built, so the next update starts from what is now on
        // screen.
        switchOn = mPresenter.isSwitchOn();
        switchImage.setImageDrawable(transitionDrawable);
        // The crossfade runs for 350 ms.
        transitionDrawable.startTransition(350);
        // An empty power value shows "0.0".
        powerText.setText(TextUtils.isEmpty(mPresenter.getPower()) ? "0.0" : mPresenter.getPower() + "");
    }

    /**
     * isOpen is not read; the state comes from the presenter, as in onDeviceStateUpdate.
     */
    @Override
    public void onSwitchStateChanged(boolean isOpen) {
        if(getTitleBar() != null){
            getTitleBar().dismissState();
        }
        hideStateLoading();
        // 实现 开关->关 or 关->关 时，背景 on->off :  off->off 的加载过程
        Drawable[] layers;
        if (mPresenter.isSwitchOn()) {
            layers = new Drawable[]{switchOn ? onDrawable : offDrawable, onDrawable};
        } else {
            layers = new Drawable[]{switchOn ? onDrawable : offDrawable, offDrawable};
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        switchOn = mPresenter.isSwitchOn();
        switchImage.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(350);
        // Unlike onDeviceStateUpdate this also reloads the service icon for the new state but
        // leaves the power text alone.
        refreshIcon();
    }

    @Override
    public void showElectricityPerDay(String str) {
        // A valid number is divided by 1000 and shown with one decimal, e.g. "1234" gives 1.234
        // and shows "1.2"; invalid input or a parse failure shows "0.0".
        if (DateTimeUtils.isValidNumberValue(str)) {
            try {
                float value = Float.valueOf(str) / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                electricityPerDayText.setText(decimalFormat.format(value));
            } catch (Exception e) {
                electricityPerDayText.setText("0.0");
            }
        } else {
            electricityPerDayText.setText("0.0");
        }
    }

    @Override
    public void showPower() {
        powerText.setText(TextUtils.isEmpty(mPresenter.getPower()) ? "0.0" : mPresenter.getPower() + "");
    }

    @Override
    public SingleSwitchContract.SingleSwitchPresenterApi getPresenter() {
        // A model containing either of the two listed substrings gets SingleSwitchPresenter; a
        // null model or any other gets NeutralSingleSwitchPresenter.
        if (model != null && (model.contains("lumi.ctrl_ln1") || model.contains("lumi.switch.b1na")))
            return new SingleSwitchPresenter();
        return new NeutralSingleSwitchPresenter();
    }

    /**
     * Same conversion as showElectricityPerDay: the value over 1000 with one decimal, and "0.0" on
     * bad input.
     */
    @Override
    public void showElectricityPerMonth(String str) {
        if (DateTimeUtils.isValidNumberValue(str)) {
            try {
                float value = Float.valueOf(str) / 1000;
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                electricityPerMonthText.setText(decimalFormat.format(value));
            } catch (Exception e) {
                electricityPerMonthText.setText("0.0");
            }
        } else {
            electricityPerMonthText.setText("0.0");
        }
    }

    public final void refreshIcon() {
        // Skipped when the fragment has no activity, so late callbacks load no image.
        if (getActivity() != null)
            Glide.with(this).load(getIconPathByStatus(iconId, mPresenter.isSwitchOn(), "switch_bulb")).into(serviceIcon);
    }

    @Override
    public void showOperateFail() {
        showStateFail(getString(R.string.other_operate_fail));
    }

    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Override
    public void onIconIdsReceived(List<String> idList) {
        // An empty list is ignored; only the first id is used, its first "ctrl" replaced by
        // "switch", then cached under deviceId plus "_icon" so initView can show it on the next
        // creation.
        if (idList.size() <= 0) return;
        iconId = ThemeIconUtils.asIs(idList.get(0)).replaceFirst("ctrl", "switch");
        PreferenceCacheUtils.put(getActivity(), deviceId + ICON_SUFFIX, iconId, SINGLE_SWITCH_ICON_KEY);
        refreshIcon();
    }

    @Override
    public void onIconIdReceived(String iconId) {
        // Unlike onIconIdsReceived, this id is not cached.
        this.iconId = iconId;
        refreshIcon();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_single_switch:
                // The spinner also disables the switch until hideStateLoading2 re-enables it; the
                // request is the opposite of the presenter's current state, not of switchOn.
                showStateLoading();
                mPresenter.setSwitchOn(!mPresenter.isSwitchOn());
                break;

            case R.id.tv_electricity_per_day:
            // Taps on the energy texts are accepted but do nothing.
            case R.id.tv_electricity_per_month:
                break;

            case R.id.tv_power:
                openPowerDetail();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_neutral_single_switch, container, false);
        // Arguments must be present; these are read before initView because the icon cache key
        // needs deviceId.
        deviceId = getArguments().getString("did");
        model = getArguments().getString("model");
        deviceName = getArguments().getString("deviceName");
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the presenter reloads its data each time the fragment returns
        // to the foreground.
        mPresenter.initData(getArguments());
    }

    @Override
    public void showDeviceState(boolean isOnline) {
        super.showDeviceState(isOnline);
        // Offline disables the switch and shows "-" for power; going online only re-enables the
        // switch and leaves the power text until the next update.
        if (isOnline) {
            switchImage.setClickable(true);
        } else {
            switchImage.setClickable(false);
            powerText.setText("-");
        }
    }

    @Override
    public void showStateLoading() {
        // Acts only from GONE, so an INVISIBLE spinner is left as it is.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            switchImage.setClickable(false);
        }
    }

    @Override
    public void hideStateLoading2() {
        // Only a visible spinner is hidden, and the switch is re-enabled with it.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
            switchImage.setClickable(true);
        }
    }
}
