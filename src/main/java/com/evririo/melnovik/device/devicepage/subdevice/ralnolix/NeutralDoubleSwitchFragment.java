/*
 * Shows the page for a two-channel switch. It inflates a side-by-side or stacked layout chosen by
 * fragment arguments, forwards taps to a presenter and redraws from the presenter's callbacks
 * through the view interface. onResume shows loading and asks the presenter to load data from the
 * arguments each time. The fields leftOn and rightOn remember the last drawn state of each
 * channel, so every redraw can fade from that state to the new one. A tap locks the switch and
 * shows its spinner, onControlFailed unlocks it, and icon ids are cached in preferences per device
 * id.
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
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;
import com.evririo.melnovik.application.utils.ThemeIconUtils;
import com.evririo.melnovik.common.ui.loading.SpinView;
import com.evririo.melnovik.device.devicepage.subdevice.SubDeviceFragment;

import java.text.DecimalFormat;

/**
 * 零火两路开关
 */
public class NeutralDoubleSwitchFragment extends SubDeviceFragment<NeutralDoubleSwitchContract.DoubleSwitchPresenterApi>
        implements NeutralDoubleSwitchContract.DoubleSwitchView {

    /**
     * Preference file and key suffixes for cached icon ids; each key is the device id plus a
     * suffix, so both channels of every device share one file.
     */
    public static final String ICON_PREF_NAME = "double_switch_icon";
    public static final String LEFT_ICON_SUFFIX = "_left_icon";
    public static final String RIGHT_ICON_SUFFIX = "_right_icon";

    public View rootView;

    /**
     * True selects the side-by-side layout; false selects the stacked one, whose upper and nether
     * views stand in for left and right. It is overwritten from arguments in onCreateView.
     */
    public boolean isLeftRight = true;
    public String deviceName;

    public String did;

    public String model;

    public ImageView leftSwitchView;
    public Drawable leftOnDrawable;

    public Drawable leftOffDrawable;

    public ImageView rightSwitchView;
    public Drawable rightOnDrawable;
    public Drawable rightOffDrawable;
    public ImageView leftIconView;
    public ImageView rightIconView;
    /**
     * Icon ids after the "ctrl" to "switch" rewrite; they stay null until onIconChanged or
     * onBlockIconsLoaded sets them.
     */
    public String leftIconId;
    public String rightIconId;

    /**
     * Last state drawn on each switch, used as the first frame of the next fade; starts false to
     * match the off drawables set in initView.
     */
    public boolean leftOn = false;
    public boolean rightOn = false;

    public TextView powerView;
    public TextView powerDescriptionView;
    public View layoutElectricity;
    public TextView electricityPerDayView;
    public TextView electricityPerMonthView;
    public TextView electricityPerDayDescView;
    public TextView electricityPerMonthDescView;

    /**
     * Only looked up in the side-by-side layout; in the stacked layout both stay null and the
     * spinner helpers skip them.
     */
    public SpinView leftSpinView;
    public SpinView rightSpinView;


    /**
     * Builds arguments with createArgsWithName only; when the flags are absent, onCreateView and
     * initView fall back to the side-by-side layout with electricity shown.
     */
    public static NeutralDoubleSwitchFragment newInstance(String did, String model, String deviceName) {
        NeutralDoubleSwitchFragment fragment = new NeutralDoubleSwitchFragment();
        fragment.setArguments(SubDeviceFragment.createArgsWithName(did, model, deviceName));
        return fragment;
    }

    /**
     * Adds the orientation flag to the bundle built by createArgsWithElectricity; getArguments
     * returns that bundle, so the put lands in the fragment's arguments.
     */
    public static BaseFragment newInstanceLeftRight(String did, String model, String deviceName, boolean showElectricity, boolean isLeftRight) {
        NeutralDoubleSwitchFragment fragment = new NeutralDoubleSwitchFragment();
        fragment.setArguments(SubDeviceFragment.createArgsWithElectricity(did, model, deviceName, showElectricity));
        fragment.getArguments().putBoolean("isLeftRight", isLeftRight);
        return fragment;
    }

    public static NeutralDoubleSwitchFragment newInstanceWithElectricity(String did, String model, String deviceName, boolean showElectricity) {
        NeutralDoubleSwitchFragment fragment = new NeutralDoubleSwitchFragment();
        fragment.setArguments(SubDeviceFragment.createArgsWithElectricity(did, model, deviceName, showElectricity));
        return fragment;
    }


    @Override
    public boolean isUsePresenter() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before inflation because isLeftRight picks the layout and initView
        // needs did for the icon cache keys. A missing flag defaults to side-by-side, and the
        // fragment must be built with arguments for these calls to work.
        isLeftRight = getArguments().getBoolean("isLeftRight", true);
        did = getArguments().getString("did");
        model = getArguments().getString("model");
        deviceName = getArguments().getString("deviceName");
        if (isLeftRight) {
            rootView = inflater.inflate(R.layout.fragment_neutral_double_switch, container, false);
        } else {
            rootView = inflater.inflate(R.layout.fragment_vertical_neutral_double_switch, container, false);
        }
        initView();
        return rootView;
    }

    private void initView() {
        layoutElectricity = rootView.findViewById(R.id.layout_area_electricity);
        electricityPerDayView = rootView.findViewById(R.id.tv_electricity_per_day);
        electricityPerMonthView = rootView.findViewById(R.id.tv_electricity_per_month);
        electricityPerDayDescView = rootView.findViewById(R.id.tv_electricity_per_day_description);
        electricityPerMonthDescView = rootView.findViewById(R.id.tv_electricity_per_month_description);
        if (isLeftRight) {
            leftSwitchView = rootView.findViewById(R.id.iv_double_switch_left);
            rightSwitchView = rootView.findViewById(R.id.iv_double_switch_right);
            leftIconView = rootView.findViewById(R.id.iv_service_icon_left);
            rightIconView = rootView.findViewById(R.id.iv_service_icon_right);
            leftSpinView = rootView.findViewById(R.id.sv_left_loading);
            rightSpinView = rootView.findViewById(R.id.sv_right_loading);
            // On and off backgrounds for both channels are loaded once here and reused as frames
            // of every later transition.
            leftOnDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_left_on);
            leftOffDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_left_off);
            rightOnDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_right_on);
            rightOffDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_right_off);
        } else {
            // The stacked layout maps its upper half to the left channel and its lower half to the
            // right, so all later code still speaks of left and right.
            leftSwitchView = rootView.findViewById(R.id.iv_double_switch_uppper);
            rightSwitchView = rootView.findViewById(R.id.iv_double_switch_nether);
            leftIconView = rootView.findViewById(R.id.iv_service_icon_uppper);
            rightIconView = rootView.findViewById(R.id.iv_service_icon_nether);
            leftOnDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_top_on);
            leftOffDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_top_off);
            rightOnDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_bottom_on);
            rightOffDrawable = getResources().getDrawable(R.drawable.shape_background_double_switch_bottom_off);
        }
        powerView = rootView.findViewById(R.id.tv_power);
        powerDescriptionView = rootView.findViewById(R.id.tv_power_description);
        powerView.setText("0.0");
        electricityPerDayView.setText("0.0");
        electricityPerMonthView.setText("0.0");

        // One showElectricity flag, defaulting to true, shows or hides all six power and
        // electricity text views together; layoutElectricity itself is not toggled.
        electricityPerMonthView.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        electricityPerDayDescView.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        electricityPerDayView.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        electricityPerMonthDescView.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        powerView.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);
        powerDescriptionView.setVisibility(getArguments().getBoolean("showElectricity", true) ? View.VISIBLE : View.GONE);

        setTitle(getArguments().getString("deviceName"));
        // Icon ids cached for this device by onBlockIconsLoaded are drawn right away in the off
        // state, so the last known icons appear before the presenter answers.
        String leftc = (String) PreferenceCacheUtils.get(getActivity(), did + LEFT_ICON_SUFFIX, "", ICON_PREF_NAME);
        String rightc = (String) PreferenceCacheUtils.get(getActivity(), did + RIGHT_ICON_SUFFIX, "", ICON_PREF_NAME);
        Glide.with(this)
                .load(getIconPathByStatus(leftc, false, "switch_bulb"))
                .into(leftIconView);
        Glide.with(this)
                .load(getIconPathByStatus(rightc, false, "switch_bulb"))
                .into(rightIconView);
        // Both switches start off; onDeviceStateUpdate later fades them to the real state,
        // consistent with leftOn and rightOn being false.
        leftSwitchView.setImageDrawable(leftOffDrawable);
        rightSwitchView.setImageDrawable(rightOffDrawable);
        // All five listeners route through onClick, which tells the views apart by id.
        leftSwitchView.setOnClickListener(this::onClick);
        rightSwitchView.setOnClickListener(this::onClick);
        electricityPerDayView.setOnClickListener(this::onClick);
        electricityPerMonthView.setOnClickListener(this::onClick);
        powerView.setOnClickListener(this::onClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not once, so returning to the page reloads state and shows loading
        // until a state callback hides it.
        showStateLoading();
        mPresenter.initData(getArguments());
    }



    @Override
    public void showDeviceState(boolean isOnline) {
        // Offline disables taps on both switches; coming online enables both, which also clears
        // any lock left by showSpinner.
        super.showDeviceState(isOnline);
        if (isOnline) {
            leftSwitchView.setClickable(true);
            rightSwitchView.setClickable(true);
        } else {
            leftSwitchView.setClickable(false);
            rightSwitchView.setClickable(false);
        }
    }

    @Override
    public void showStateLoading(String attr) {
        // Shows the spinner that updateLoadingState maps to this attribute.
        updateLoadingState(attr, true);
    }


    @Override
    public void showOperateFail() {
        showStateFail(getString(R.string.other_operate_fail));
    }

    @Override
    public void onControlFailed(String attr) {
        // Hides the spinner for the failed attribute and unlocks that switch; the drawn image is
        // left as it was.
        updateLoadingState(attr, false);
    }

    /**
     * Only "ctrl_ch0_status" maps to the left spinner, and any other attribute, null included,
     * maps to the right. Both model branches route the same way. For example, "ctrl_ch1_status"
     * with isShow false calls hideSpinner(false), which hides the right spinner and makes the
     * right switch clickable.
     */
    public final void updateLoadingState(String attr, boolean isShow) {
        if ((model != null && model.contains("lumi.switch.b2na")) || model.contains("lumi.ctrl_ln2")) {
            if ("ctrl_ch0_status".equals(attr)) {
                if (isShow) {
                    showSpinner(true);
                } else {
                    hideSpinner(true);
                }
            } else {
                if (isShow) {
                    showSpinner(false);
                } else {
                    hideSpinner(false);
                }
            }

        } else {
            if ("ctrl_ch0_status".equals(attr)) {
                if (isShow) {
                    showSpinner(true);
                } else {
                    hideSpinner(true);
                }
            } else {
                if (isShow) {
                    showSpinner(false);
                } else {
                    hideSpinner(false);
                }
            }
        }
    }

    @Override
    public void showElectricityPerDay(String electricityPerDay) {
        // Reset first, so non-numeric, zero, negative or unparsable input leaves "0.0" rather than
        // a stale reading.
        electricityPerDayView.setText("0.0");
        if(DateTimeUtils.isNumeric(electricityPerDay)){
            try{
                // The value is treated as thousandths and shown with one decimal: "1500" becomes
                // 1.5 and is shown as "1.5".
                float electricityPerDayF = Float.valueOf(electricityPerDay)/1000;
                DecimalFormat format = new DecimalFormat("0.0");
                if(electricityPerDayF > 0){
                    electricityPerDayView.setText(format.format(electricityPerDayF));
                }
            }catch (Exception e){
                electricityPerDayView.setText("0.0");
            }
        }
    }

    @Override
    public void showElectricityPerMonth(String electricityPerMonth) {
        // Same reset, scaling by 1000 and one-decimal format as showElectricityPerDay, applied to
        // the monthly view.
        electricityPerMonthView.setText("0.0");
        if(DateTimeUtils.isNumeric(electricityPerMonth)){
            try{
                float electricityPerMonthF = Float.valueOf(electricityPerMonth)/1000;
                DecimalFormat format = new DecimalFormat("0.0");
                if(electricityPerMonthF > 0){
                    electricityPerMonthView.setText(format.format(electricityPerMonthF));
                }
            }catch (Exception e){
                electricityPerMonthView.setText("0.0");
            }
        }
    }

    @Override
    public void showPower() {
        // Empty or null power from the presenter shows "0.0"; any other string is shown as given,
        // without scaling.
        powerView.setText(TextUtils.isEmpty(mPresenter.getPower()) ? "0.0" : mPresenter.getPower());
    }


    @Override
    public void onDeviceStateUpdate() {
        super.onDeviceStateUpdate();
        // Callbacks can arrive after the fragment is detached; stop then, before touching
        // resources or views.
        if (getActivity() == null || !isAdded()) return;
        hideStateLoading();
        // fade from the previously shown state to the current one
        Drawable[] drawableLeft;
        // Frame 0 is the previously drawn state and frame 1 the presenter's current one. For
        // example, leftOn false with isLeftOn true gives [off, on], a 350 ms fade, while an
        // unchanged state gives two equal frames and no visible change.
        drawableLeft = mPresenter.isLeftOn() ?
                new Drawable[]{leftOn? leftOnDrawable: leftOffDrawable, leftOnDrawable} : new Drawable[]{leftOn? leftOnDrawable: leftOffDrawable, leftOffDrawable};
        TransitionDrawable transitionDrawableLeft = new TransitionDrawable(drawableLeft);
        // Updated only after the frame array is built; moving this earlier would make both frames
        // the new state and drop the fade.
        leftOn = mPresenter.isLeftOn();
        leftSwitchView.setImageDrawable(transitionDrawableLeft);
        transitionDrawableLeft.startTransition(350);

        Drawable[] drawableRight;
        drawableRight = mPresenter.isRightOn() ? new Drawable[]{rightOn? rightOnDrawable: rightOffDrawable, rightOnDrawable} : new Drawable[]{rightOn? rightOnDrawable: rightOffDrawable, rightOffDrawable};
        TransitionDrawable transitionDrawableRight = new TransitionDrawable(drawableRight);
        rightOn = mPresenter.isRightOn();
        rightSwitchView.setImageDrawable(transitionDrawableRight);
        transitionDrawableRight.startTransition(350);
        // Power is refreshed on every state update, with the same empty-to-"0.0" rule as
        // showPower.
        powerView.setText(TextUtils.isEmpty(mPresenter.getPower()) ? "0.0" : mPresenter.getPower());
    }

    /**
     * Packs model, device id, name, attribute and time-type strings under fixed upper-case keys.
     */
    public final Bundle createBundle(String model, String did, String devName, String attr, String dateType) {
        Bundle bundle = new Bundle();
        bundle.putString("MODEL_KEY", model);
        bundle.putString("DID_KEY", did);
        bundle.putString("DEV_NAME_KEY", devName);
        bundle.putString("ATTR_KEY", attr);
        bundle.putString("TIME_TYPE_KEY", dateType);
        return bundle;
    }

    @Override
    public NeutralDoubleSwitchContract.DoubleSwitchPresenterApi getPresenter() {
        // Models containing either id string get the presenter from the ralnolix package; any
        // other model, or a null model, gets the other DoubleSwitchPresenter.
        if (model != null && (model.contains("lumi.switch.b2na") || model.contains("lumi.ctrl_ln2"))) {
            return new ralnolix.DoubleSwitchPresenter();
        } else {
            return new DoubleSwitchPresenter();
        }
    }

    /**
     * A switch tap sends the opposite of the presenter's current state and locks that switch with
     * its spinner first, so a second tap is blocked until it is unlocked. The electricity labels
     * do nothing, and the power label opens the power detail.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_double_switch_uppper:
            case R.id.iv_double_switch_left: {
                showSpinner(true);
                // True selects the left channel. Left on gives setChannelStatus(true, false), and
                // the upper id of the stacked layout lands here too.
                mPresenter.setChannelStatus(true, !mPresenter.isLeftOn());
                break;
            }
            case R.id.iv_double_switch_right:
            case R.id.iv_double_switch_nether: {
                showSpinner(false);
                mPresenter.setChannelStatus(false, !mPresenter.isRightOn());
                break;
            }
            case R.id.tv_electricity_per_day:
            case R.id.tv_electricity_per_month:
                break;
            case R.id.tv_power:
                openPowerDetail();
            default:
                break;
        }
    }

    @Override
    public void updateChannelStatus(boolean isLeft, boolean isChecked) {
        if (getActivity() == null) return;
        hideStateLoading();
        // Redraws one channel only. Frame 0 still comes from leftOn or rightOn, and the field is
        // changed after the array is built, which keeps the old state as the starting frame. The
        // icon follows the presenter's isLeftOn or isRightOn, not isChecked.
        if (isLeft) {
            Drawable[] drawableSingle = isChecked ? new Drawable[]{leftOn? leftOnDrawable: leftOffDrawable, leftOnDrawable} : new Drawable[]{leftOn? leftOnDrawable: leftOffDrawable, leftOffDrawable};
            TransitionDrawable transitionSinglelinkageLeft = new TransitionDrawable(drawableSingle);
            leftSwitchView.setImageDrawable(transitionSinglelinkageLeft);
            leftOn = isChecked;
            transitionSinglelinkageLeft.startTransition(350);
            Glide.with(this)
                    .load(getIconPathByStatus(leftIconId, mPresenter.isLeftOn(), "switch_bulb"))
                    .into(leftIconView);
        } else {
            Drawable[] drawablelinkageRight = isChecked ? new Drawable[]{rightOn? rightOnDrawable: rightOffDrawable, rightOnDrawable} : new Drawable[]{rightOn? rightOnDrawable: rightOffDrawable, rightOffDrawable};
            TransitionDrawable transitionSinglelinkageRight = new TransitionDrawable(drawablelinkageRight);
            rightSwitchView.setImageDrawable(transitionSinglelinkageRight);
            rightOn = isChecked;
            transitionSinglelinkageRight.startTransition(350);
            Glide.with(this)
                    .load(getIconPathByStatus(rightIconId, mPresenter.isRightOn(), "switch_bulb"))
                    .into(rightIconView);
        }

    }

    /**
     * The spinner may be null in the stacked layout, but the switch is always made unclickable, so
     * taps are blocked in both layouts until hideSpinner or an online state report.
     */
    public final void showSpinner(boolean isLeftSide) {
        if (isLeftSide) {
            if (leftSpinView != null && leftSpinView.getVisibility() == View.GONE) {
                leftSpinView.setVisibility(View.VISIBLE);
            }
            leftSwitchView.setClickable(false);
        } else {
            if (rightSpinView != null && rightSpinView.getVisibility() == View.GONE) {
                rightSpinView.setVisibility(View.VISIBLE);
            }
            rightSwitchView.setClickable(false);
        }
    }

    /**
     * Mirror of showSpinner: hides the spinner when it is present and always makes the switch
     * clickable again.
     */
    public final void hideSpinner(boolean isLeftSide) {
        if (isLeftSide) {
            if (leftSpinView != null && leftSpinView.getVisibility() == View.VISIBLE) {
                leftSpinView.setVisibility(View.GONE);
            }
            leftSwitchView.setClickable(true);
        } else {
            if (rightSpinView != null && rightSpinView.getVisibility() == View.VISIBLE) {
                rightSpinView.setVisibility(View.GONE);
            }
            rightSwitchView.setClickable(true);
        }
    }

    @Override
    public void onIconChanged(boolean isLeftSide, String iconId) {
        // The incoming id has its first "ctrl" replaced with "switch", so "ctrl_a" becomes
        // "switch_a", and is drawn with the channel's current on state. Unlike onBlockIconsLoaded,
        // the new id is not written to the preference cache.
        if (getActivity() == null || !isAdded()) return;
        if (isLeftSide) {
            leftIconId = iconId.replaceFirst("ctrl", "switch");
            Glide.with(this)
                    .load(getIconPathByStatus(leftIconId, mPresenter.isLeftOn(), "switch_bulb"))
                    .into(leftIconView);
        } else {
            rightIconId = iconId.replaceFirst("ctrl", "switch");
            Glide.with(this)
                    .load(getIconPathByStatus(rightIconId, mPresenter.isRightOn(), "switch_bulb"))
                    .into(rightIconView);
        }
    }

    @Override
    public void onBlockIconsLoaded(String[] iconId) {
        // Index 0 is the left icon and index 1 the right; missing or null entries keep the id
        // already held. The ids then held are cached per device so initView can show them next
        // time.
        if (getActivity() == null || !isAdded()) return;
        if (iconId != null) {
            if (iconId.length > 0) {
                String iconId0 = iconId[0];
                if (iconId0 != null) {
                    leftIconId = ThemeIconUtils.asIs(iconId0).replaceFirst("ctrl", "switch");
                }
            }
            if (iconId.length > 1) {
                String iconId1 = iconId[1];
                if (iconId1 != null) {
                    rightIconId = ThemeIconUtils.asIs(iconId1).replaceFirst("ctrl", "switch");
                }
            }
            if (leftIconId != null) {
                PreferenceCacheUtils.put(getActivity(), did + LEFT_ICON_SUFFIX, leftIconId, ICON_PREF_NAME);
            }
            if (rightIconId != null) {
                PreferenceCacheUtils.put(getActivity(), did + RIGHT_ICON_SUFFIX, rightIconId, ICON_PREF_NAME);
            }
        }
        // Both icons are reloaded even when the array is null, using whatever ids are held, which
        // may still be null.
        Glide.with(this)
                .load(getIconPathByStatus(leftIconId, mPresenter.isLeftOn(), "switch_bulb"))
                .into(leftIconView);
        Glide.with(this)
                .load(getIconPathByStatus(rightIconId, mPresenter.isRightOn(), "switch_bulb"))
                .into(rightIconView);
    }


}
