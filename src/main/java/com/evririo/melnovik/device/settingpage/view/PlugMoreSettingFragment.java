/*
 * Builds the more-settings screen for plug and wall-switch devices. It shows a fixed set of
 * setting cells, chooses which are visible from the model string, fills them from one batch
 * property query and writes changes back one property at a time. The base class drives the flow
 * through initProps, initView and loadData. loadData sets the power limits and the current
 * maxPower, which the wheel picker reads later. Switch taps and picker choices both go through
 * changeDeviceProp. It updates the max power label when a write succeeds and flips the switch back
 * for three of the keys when a write fails.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog;
import com.evririo.melnovik.device.repository.DeviceModelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callback.DeviceApiManager;

/**
 * Serves as the click listener for the max power cell and the switch listener for the toggle
 * cells, and routes each event by view id.
 */
public class PlugMoreSettingFragment extends AbstractMoreSettingFragment implements View.OnClickListener, CommonCell.SwitchClickListener {

    public CommonCell maxPowerLimitCell;
    public CommonCell childLockCell;
    public CommonCell powerCutMemoryCell;
    public CommonCell chargeProtectCell;
    public CommonCell nightLightCell;
    public CommonCell warningToneCell;


    public SingleWheelPickerDialog<Integer> powerPicker;
    /**
     * Current limit in watts shown on the max power cell. It stays 2500 until loadData or a
     * confirmed write replaces it, and the picker uses it to pick its starting row.
     */
    public int maxPower = 2500;


    /**
     * Property keys used both in the batch query and in writes; the prompt tone key is written out
     * as a literal wherever it is used.
     */
    public static final String MAX_POWER_KEY = "device_max_power";
    public static final String CHILD_LOCK_KEY = "disable_btn0";
    public static final String POWER_OFF_KEY = "device_power_off";
    public static final String CHARGE_PROTECT_KEY = "device_charge_protect";
    public static final String NIGHT_TIP_LIGHT_KEY = "device_night_tip_light";
    /**
     * Firmware version taken from the arguments. initView turns null into an empty string so that
     * updateVersionVisibility can split it.
     */
    public String version = null;


    /**
     * Puts the version into the same bundle that initArgs builds for did and model, under the key
     * that initView reads back.
     */
    public static PlugMoreSettingFragment newInstance(String did, String model, String version) {
        PlugMoreSettingFragment fragment = new PlugMoreSettingFragment();
        Bundle bundle = initArgs(did, model);
        bundle.putString("version", version);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_more_setting;
    }

    @Override
    public void initProps() {
        mProps.add(MAX_POWER_KEY);
        mProps.add(CHILD_LOCK_KEY);
        mProps.add(POWER_OFF_KEY);
        mProps.add(CHARGE_PROTECT_KEY);
        mProps.add(NIGHT_TIP_LIGHT_KEY);
        mProps.add("prompt_tone_status");
    }

    @Override
    public void initView() {
        version = getArguments().getString("version");
        if (version == null) {
            version = "";
        }
        maxPowerLimitCell = mView.findViewById(R.id.cell_max_power_limit);
        childLockCell = mView.findViewById(R.id.cell_child_lock);
        chargeProtectCell = mView.findViewById(R.id.cell_charging_protect);
        powerCutMemoryCell = mView.findViewById(R.id.cell_power_cut_memory);
        nightLightCell = mView.findViewById(R.id.cell_close_light_on_night);
        warningToneCell = mView.findViewById(R.id.cell_warning_tone);
        // Clearing first keeps mCellItems at exactly these six cells, in this order, before the
        // visibility and shadow passes run.
        mCellItems.clear();
        mCellItems.add(maxPowerLimitCell);
        mCellItems.add(childLockCell);
        mCellItems.add(chargeProtectCell);
        mCellItems.add(powerCutMemoryCell);
        mCellItems.add(nightLightCell);
        mCellItems.add(warningToneCell);
        // Model-specific visibility is set first, and only then does updateItemShadow run on the
        // refilled mCellItems list.
        updateVisibilityByModel();
        updateItemShadow();
        applyCellPadding(maxPowerLimitCell, childLockCell, powerCutMemoryCell, chargeProtectCell, nightLightCell, warningToneCell);

        // chargeProtectCell gets both listeners, but onClick acts only on the max power cell's id,
        // so a plain tap on the charge cell does nothing here.
        maxPowerLimitCell.setOnClickListener(this);
        chargeProtectCell.setOnClickListener(this);
        powerCutMemoryCell.setOnSwitchClickListener(this);
        chargeProtectCell.setOnSwitchClickListener(this);
        nightLightCell.setOnSwitchClickListener(this);
        childLockCell.setOnSwitchClickListener(this);
        warningToneCell.setOnSwitchClickListener(this);

    }


    /**
     * Chooses which cells are visible from the exact model string, and any model not listed hides
     * all six. For example, lumi.plug.sgwacn01 is the only case that shows the warning tone cell.
     */
    private void updateVisibilityByModel() {
        switch (mModel) {
            case "lumi.plug.v1":
            case "lumi.plug.aq1":
            case "lumi.plug.es1":
                maxPowerLimitCell.setVisibility(View.GONE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.VISIBLE);
                nightLightCell.setVisibility(View.VISIBLE);
                warningToneCell.setVisibility(View.GONE);
                break;

            case "lumi.plug.makr01":
            case "lumi.plug.macn01":
                maxPowerLimitCell.setVisibility(View.VISIBLE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.GONE);
                nightLightCell.setVisibility(View.VISIBLE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.plug.maeu01":
                maxPowerLimitCell.setVisibility(View.VISIBLE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.GONE);
                nightLightCell.setVisibility(View.GONE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.plug.mitw01":
            case "lumi.plug.maus01":
                maxPowerLimitCell.setVisibility(View.VISIBLE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.VISIBLE);
                nightLightCell.setVisibility(View.GONE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.ctrl_86plug.aq1":
            case "lumi.ctrl_86plug.v1":
                maxPowerLimitCell.setVisibility(View.VISIBLE);
                childLockCell.setVisibility(View.VISIBLE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.VISIBLE);
                nightLightCell.setVisibility(View.VISIBLE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.switch.l0acn1":
            case "lumi.switch.l1acn1":
            case "lumi.switch.l2acn1":
            case "lumi.switch.l3acn3":
            case "lumi.switch.l3acn1":
            case "lumi.switch.l3acn01":
            case "lumi.switch.l2acn01":
            case "lumi.switch.n0acn2":
            case "lumi.switch.n1acn1":
            case "lumi.switch.n2acn1":
            case "lumi.switch.n3acn1":
            case "lumi.switch.n3acn3":
                maxPowerLimitCell.setVisibility(View.GONE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.GONE);
                nightLightCell.setVisibility(View.VISIBLE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.plug.maus02":
                maxPowerLimitCell.setVisibility(View.GONE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.GONE);
                nightLightCell.setVisibility(View.GONE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.plug.sacn02":
                maxPowerLimitCell.setVisibility(View.VISIBLE);
                childLockCell.setVisibility(View.VISIBLE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.GONE);
                nightLightCell.setVisibility(View.VISIBLE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.plug.sgwacn01":
                maxPowerLimitCell.setVisibility(View.VISIBLE);
                childLockCell.setVisibility(View.VISIBLE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargeProtectCell.setVisibility(View.VISIBLE);
                nightLightCell.setVisibility(View.VISIBLE);
                warningToneCell.setVisibility(View.VISIBLE);
                break;
            default:
                maxPowerLimitCell.setVisibility(View.GONE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.GONE);
                chargeProtectCell.setVisibility(View.GONE);
                nightLightCell.setVisibility(View.GONE);
                warningToneCell.setVisibility(View.GONE);
                break;
        }
        // These two lines run after every branch, so the max power and child lock cells end up
        // hidden for every model, whatever the switch chose.
        maxPowerLimitCell.setVisibility(View.GONE);
        childLockCell.setVisibility(View.GONE);
    }

    /**
     * Sends the watt value as a decimal string. maxPower and the cell label change only after the
     * device confirms the write.
     */
    public final void setMaxPower(int val) {
        if (mModel.contains("lumi.plug.v1")) {
            changeDeviceProp(MAX_POWER_KEY, val + "");
        } else {
            changeDeviceProp(MAX_POWER_KEY, val + "");
        }

    }

    /**
     * Picker bounds in watts. Both stay 0 until setPowerLimitsByModel runs from a successful
     * loadData.
     */
    public int modelMaxPower = 0;
    public int minPower = 0;

    /**
     * Sets the picker range in watts: the floor is always 100 and the ceiling comes from the
     * model. A model not listed keeps whatever modelMaxPower held before, which is 0 on a new
     * fragment.
     */
    public final void setPowerLimitsByModel() {
        minPower = 100;//最小范围

        switch (mModel) {
            case "lumi.plug.maus01":
            case "lumi.plug.mitw01":
                modelMaxPower = 1875;
                break;
            case "lumi.plug.sacn02":
                modelMaxPower = 2200;
                break;
            case "lumi.plug.maeu01":
            case "lumi.plug.makr01":
                modelMaxPower = 2300;
                break;
            case "lumi.plug.macn01":
            case "lumi.plug.sgwacn01":
            case "lumi.ctrl_86plug.aq1":
            case "lumi.ctrl_86plug.v1":
                modelMaxPower = 2500;
                break;
            default:
                break;
        }

    }


    public final void setChargeProtect(boolean isOpen) {
        changeDeviceProp(CHARGE_PROTECT_KEY, isOpen ? "1" : "0");
    }



    private void changePowerOff(boolean isOpen) {
        changeDeviceProp(POWER_OFF_KEY, isOpen ? "1" : "0");
    }

    private void changeNightTipLight(boolean isOpen) {
        changeDeviceProp(NIGHT_TIP_LIGHT_KEY, isOpen ? "1" : "0");
    }

    /**
     * Writes one key/value pair to the device mDid. The callback reacts by key, so the key must be
     * one of the constants for its case to match.
     */
    private void changeDeviceProp(final String key, String value) {
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put(key, value);
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, stringStringMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                switch (key) {
                    case MAX_POWER_KEY:
                        // Only an all-digit value is parsed into maxPower, but the label takes the
                        // raw value either way; for example, "1875" shows as "1875 w".
                        if (DateTimeUtils.isDigitsOnly(value)) {
                            maxPower = Integer.parseInt(value);
                        }
                        maxPowerLimitCell.setTvCellRight(value + " w");
                        break;
                }
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                // The tap has already toggled the switch, so a failed write flips it back for
                // power-off memory, charge protection and night light. Child lock and prompt tone
                // keep their new state.
                showErrorInfo(code, errorMessage);
                switch (key) {
                    case POWER_OFF_KEY:
                        powerCutMemoryCell.setIvCellRightSelected(!powerCutMemoryCell.getIvCellRightSelected());
                        break;
                    case CHARGE_PROTECT_KEY:
                        chargeProtectCell.setIvCellRightSelected(!chargeProtectCell.getIvCellRightSelected());
                        break;
                    case NIGHT_TIP_LIGHT_KEY:
                        nightLightCell.setIvCellRightSelected(!nightLightCell.getIvCellRightSelected());
                        break;
                }
            }
        });
    }


    @Override
    public void loadData() {
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                // Drops the response if the fragment has been detached or has no activity, because
                // the cells below may no longer be on screen.
                if (PlugMoreSettingFragment.this.isDetached() || PlugMoreSettingFragment.this.getActivity() == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                String maxPowerStr = jsonObject.getString(MAX_POWER_KEY);
                // Limits are set before parsing so that a missing or invalid value can fall back
                // to the model ceiling. For example, an empty reply on lumi.plug.sacn02 gives a
                // maxPower of 2200.
                setPowerLimitsByModel();
                if (!TextUtils.isEmpty(maxPowerStr)) {
                    if (DateTimeUtils.isValidNumberValue(maxPowerStr)) {
                        maxPower = Integer.parseInt(maxPowerStr);
                    } else {
                        maxPower = modelMaxPower;
                    }
                } else {
                    maxPower = modelMaxPower;
                }
                maxPowerLimitCell.setTvCellRight(maxPower + " w");
                // Each switch is on only when its property is exactly "1"; a missing key reads as
                // null and leaves the switch off.
                powerCutMemoryCell.updateIvRight(2, "1".equals(jsonObject.getString(POWER_OFF_KEY)));
                childLockCell.updateIvRight(2, "1".equals(jsonObject.getString(CHILD_LOCK_KEY)));
                chargeProtectCell.updateIvRight(2, "1".equals(jsonObject.getString(CHARGE_PROTECT_KEY)));
                //夜间关闭指示灯：属性为0时开关打开
                nightLightCell.updateIvRight(2, "0".equals(jsonObject.getString(NIGHT_TIP_LIGHT_KEY)));
                warningToneCell.updateIvRight(2, "1".equals(jsonObject.getString("prompt_tone_status")));
            }

            @Override
            public void onResponseFail(int code, String errorMsg) {
                showErrorInfo(code, errorMsg);
            }
        });
    }




    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cell_max_power_limit) {
            showMaxPowerPicker();
        }
    }

    public final void showMaxPowerPicker() {
        // Dismisses any picker still showing before the field is replaced, so two dialogs are
        // never stacked.
        if (powerPicker != null && powerPicker.isShowing()) {
            powerPicker.dismiss3();
        }

        //以100为步长，超过上限时取上限值
        List<Integer> subMaxLimits = new ArrayList<>();
        // Builds steps of 100 watts from minPower and lets one step past the ceiling in, clamped
        // to the ceiling. With a ceiling of 1875, the list runs 100 … 1800, then 1900 becomes
        // 1875, and 2000 ends the loop; with 2500 the list ends exactly at 2500. If the limits are
        // not loaded yet, both are 0 and the list is just [0].
        for (int i = minPower; i <= modelMaxPower || i - modelMaxPower < 100; i += 100) {
            if (i > modelMaxPower) {
                subMaxLimits.add(modelMaxPower);
            } else {
                subMaxLimits.add(i);
            }
        }

        powerPicker = new SingleWheelPickerDialog<>(getActivity(), subMaxLimits);
        powerPicker.setCenter(false);
        powerPicker.setLabel("w");
        powerPicker.setCancelText(getString(R.string.device_max_power_limit));
        powerPicker.setIndexPickListener(pickerListener);
        // Maps watts to a row, taking rows to start at 100 and rise in steps of 100. Rounding up
        // puts a clamped value on the last row: 1875 gives ceil(17.75) = 18, which is the 1875
        // entry.
        int currentIndex = (int) Math.ceil((maxPower - 100) / 100.0);
        powerPicker.setCurrentIndex(currentIndex);
        powerPicker.show();
    }

    /**
     * Reverses the row mapping, with index 0 meaning 100 watts, and clamps the result to the
     * ceiling. For example, index 18 with a ceiling of 1875 gives 1900, which becomes 1875.
     */
    public final void onPowerPicked(int index) {
        powerPicker.dismiss3();
        int power = index * 100 + 100;
        if (power > modelMaxPower) {
            power = modelMaxPower;
        }
        setMaxPower(power);

    }

    /**
     * Kept in a field so that every new picker made in showMaxPowerPicker gets the same listener.
     */
    public SingleWheelPickerDialog.OnSingleIndexPickListener pickerListener = index -> PlugMoreSettingFragment.this.onPowerPicked(index);


    /**
     * on is the switch's new state, and each branch passes it to the matching writer.
     */
    @Override
    public void onSwitchClick(View view, boolean on) {
        if (view.getId() == R.id.cell_power_cut_memory) {//断电记忆
            changePowerOff(on);
        } else if (view.getId() == R.id.cell_charging_protect) {//充电保护
            setChargeProtect(on);
        } else if (view.getId() == R.id.cell_close_light_on_night) {//夜间关闭指示灯
            // Inverted to match loadData: turning the switch on writes "0" to the night tip light
            // key.
            changeNightTipLight(!on);
        } else if (view.getId() == R.id.cell_child_lock) {//开关锁
            setChildLock(on);
        } else if (view.getId() == R.id.cell_warning_tone) {//提示音
            setPromptTone(on);
        }
    }

    public final void setChildLock(boolean on) {
        changeDeviceProp(CHILD_LOCK_KEY, on ? "1" : "0");
    }

    public final void setPromptTone(boolean on) {
        changeDeviceProp("prompt_tone_status", on ? "1" : "0");
    }


    /**
     * Gives each cell's inner row vertical padding from the px7 dimension. The parent of the
     * bottom-left text must be a ViewGroup, or the cast throws.
     */
    private void applyCellPadding(CommonCell... cells) {
        for (CommonCell cell : cells) {
            View relativeLayout = (ViewGroup) cell.getTvCellLeftBottom().getParent();
            int px = getResources().getDimensionPixelOffset(R.dimen.px7);
            relativeLayout.setPadding(0, px, 0, px);
        }

    }

    /**
     * Shows every toggle cell whatever the model, and leaves the max power cell as it is.
     */
    public final void showSwitchCells() {
        childLockCell.setVisibility(View.VISIBLE);
        powerCutMemoryCell.setVisibility(View.VISIBLE);
        chargeProtectCell.setVisibility(View.VISIBLE);
        nightLightCell.setVisibility(View.VISIBLE);
        warningToneCell.setVisibility(View.VISIBLE);
    }

    /**
     * Shows charge protection and power-off memory, then hides charge protection for models that
     * DeviceModelUtils reports through isPlugMaModel. For all other models, night light is hidden
     * only for maus01 and mitw01.
     */
    public final void updateChargeVisibility() {
        chargeProtectCell.setVisibility(View.VISIBLE);
        powerCutMemoryCell.setVisibility(View.VISIBLE);
        if (DeviceModelUtils.isPlugMaModel(mModel)) {
            chargeProtectCell.setVisibility(View.GONE);
        } else {
            switch (mModel) {
                case "lumi.plug.maus01":
                case "lumi.plug.mitw01":
                    nightLightCell.setVisibility(View.GONE);
                    break;
                default:
                    nightLightCell.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * Shows the child lock only when the last dot-separated part of version compares as a string
     * at least equal to "33". Because the comparison is by characters, "1.0.35" and "1.0.4" both
     * pass, "1.0.100" fails, and an empty version splits to [""] and fails. initView must run
     * first to set version. The warning tone is always hidden here, and three other switch cells
     * are always shown.
     */
    public final void updateVersionVisibility(String model) {
        warningToneCell.setVisibility(View.GONE);
        String[] arr = version.split("\\.");
        if (arr.length > 0 && arr[arr.length - 1].compareTo("33") >= 0) {
            childLockCell.setVisibility(View.VISIBLE);
        } else {
            childLockCell.setVisibility(View.GONE);
        }
        powerCutMemoryCell.setVisibility(View.VISIBLE);
        chargeProtectCell.setVisibility(View.VISIBLE);
        nightLightCell.setVisibility(View.VISIBLE);
    }
}
