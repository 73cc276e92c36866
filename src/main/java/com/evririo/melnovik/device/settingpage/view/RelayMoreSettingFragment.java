/*
 * Shows the more-settings screen for a relay device. Only the power-off memory switch is visible,
 * and the other five cells from the shared layout are hidden. loadData queries that one property
 * and sets the switch from it. A tap writes the new value through changeDeviceProp, which does
 * nothing on success and flips the switch back on failure.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;

import java.util.HashMap;

import app.callback.DeviceApiManager;

public class RelayMoreSettingFragment extends AbstractMoreSettingFragment implements View.OnClickListener,
                                                                                    CommonCell.SwitchClickListener {

    public CommonCell          maxPowerLimitCell;
    public CommonCell          childLockCell;
    public CommonCell          powerCutMemoryCell;
    public CommonCell          chargeProtectCell;
    public CommonCell          nightLightCell;
    public CommonCell          warningToneCell;


    public static final String POWER_OFF_KEY = "device_power_off";

    public static RelayMoreSettingFragment newInstance(String did, String model) {
        RelayMoreSettingFragment fragment = new RelayMoreSettingFragment();
        Bundle bundle = initArgs(did, model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_more_setting;
    }

    @Override
    public void initProps() {
        // Only the power-off key is queried, so that is the only property loadData reads from the
        // reply.
        mProps.add(POWER_OFF_KEY);
    }


    @Override
    public void initView() {
        maxPowerLimitCell = mView.findViewById(R.id.cell_max_power_limit);
        maxPowerLimitCell.setVisibility(View.GONE);
        childLockCell = mView.findViewById(R.id.cell_child_lock);
        childLockCell.setVisibility(View.GONE);
        powerCutMemoryCell = mView.findViewById(R.id.cell_power_cut_memory);
        // As the only visible cell, it draws both its top and bottom shadows itself.
        powerCutMemoryCell.setShadowTopVisible(true);
        powerCutMemoryCell.setShadowBottomVisible(true);
        chargeProtectCell = mView.findViewById(R.id.cell_charging_protect);
        chargeProtectCell.setVisibility(View.GONE);
        nightLightCell = mView.findViewById(R.id.cell_close_light_on_night);
        nightLightCell.setVisibility(View.GONE);
        warningToneCell = mView.findViewById(R.id.cell_warning_tone);
        warningToneCell.setVisibility(View.GONE);
        applyCellPadding(powerCutMemoryCell);
        powerCutMemoryCell.setOnSwitchClickListener(this);
    }

    @Override
    public void loadData() {
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                // Ignores a reply that arrives after the fragment has been detached or has lost
                // its activity.
                if (RelayMoreSettingFragment.this.isDetached() || RelayMoreSettingFragment.this.getActivity() == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                // The switch is on only when the property is exactly "1"; a missing key leaves it
                // off.
                powerCutMemoryCell.updateIvRight(2, "1".equals(jsonObject.getString(POWER_OFF_KEY)));
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                showErrorInfo(code, errorMessage);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 断电记忆 0:close, 1:open
     */
    private void changePowerOff(boolean isOpen) {
        changeDeviceProp(POWER_OFF_KEY, isOpen ? "1" : "0");
    }

    /**
     * Sends one key/value pair to the device mDid. Success needs no change to the screen because
     * the switch already shows the new state.
     */
    private void changeDeviceProp(final String key, String value) {
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put(key, value);
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, stringStringMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                showErrorInfo(code, errorMessage);
                // Undoes the tap's toggle when the write fails, so the switch again matches the
                // device.
                switch (key) {
                    case POWER_OFF_KEY:
                        powerCutMemoryCell.setIvCellRightSelected(!powerCutMemoryCell.getIvCellRightSelected());
                        break;
                }
            }
        });
    }

    @Override
    public void onSwitchClick(View view, boolean on) {
        if (view.getId() == R.id.cell_power_cut_memory) {//断电记忆
            changePowerOff(on);
        }
    }

    /**
     * Applies the same row padding as the plug screen: vertical px7 on the parent of the
     * bottom-left text, which must be a ViewGroup.
     */
    private void applyCellPadding(CommonCell... cells) {
        for (CommonCell cell : cells) {
            View relativeLayout = (ViewGroup) cell.getTvCellLeftBottom().getParent();
            int px = getResources().getDimensionPixelOffset(R.dimen.px7);
            relativeLayout.setPadding(0, px, 0, px);
        }

    }
}
