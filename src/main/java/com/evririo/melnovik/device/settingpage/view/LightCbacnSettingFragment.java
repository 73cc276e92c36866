/*
 * Shows a light device's extra settings as two switch cells, loads their states from the device in
 * one batch query, and sends each toggle back as a single-property update. initProps fills mProps,
 * which loadData then queries. initView binds powerCutCell and nightLightCell, so it must have run
 * before loadData's reply arrives, because the reply writes into those cells. A tap goes from
 * onSwitchClick to setPowerOff or setNightTipLight and then to changeDeviceProp. If the device
 * rejects the write, changeDeviceProp flips the cell back.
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

public class LightCbacnSettingFragment extends AbstractMoreSettingFragment implements
        View.OnClickListener, CommonCell.SwitchClickListener {
    /**
     * Bound in initView and null before it; both loadData and the failure path of changeDeviceProp
     * write to these cells.
     */
    public CommonCell powerCutCell;
    public CommonCell nightLightCell;

    public static final String PROP_MAX_POWER = "device_max_power";
    //灯光控制属性
    public static final String PROP_DISABLE_BTN0 = "disable_btn0";
    public static final String PROP_POWER_OFF = "device_power_off";
    public static final String PROP_NIGHT_TIP_LIGHT = "device_night_tip_light";

    public LightCbacnSettingFragment() {
    }

    public static LightCbacnSettingFragment newInstance(String did, String model) {

        Bundle args = AbstractMoreSettingFragment.initArgs(did, model);
        LightCbacnSettingFragment fragment = new LightCbacnSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends a one-entry map for mDid. key is final so the anonymous callback can use it to pick
     * which cell to flip back on failure.
     */
    private void changeDeviceProp(final String key, String value) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(key, value);

        DeviceApiManager.getInstance().sendDataMapCallback(mDid, dataMap, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                switch (key) {
                    case PROP_POWER_OFF:
                        break;
                    case PROP_NIGHT_TIP_LIGHT:
                        break;
                }
            }

            @Override
            public void onResponseFail(int code, String msg) {
                showErrorInfo(code, msg);
                // 失败时恢复开关状态
                switch (key) {
                    case PROP_POWER_OFF:
                        // The cell is flipped by negating its current state, not set to a stored
                        // value. So a cell showing selected after a failed write to "1" goes back
                        // to unselected.
                        powerCutCell.setIvCellRightSelected(!powerCutCell.getIvCellRightSelected());
                        break;
                    case PROP_NIGHT_TIP_LIGHT:
                        nightLightCell.setIvCellRightSelected(!nightLightCell.getIvCellRightSelected());
                        break;
                }
            }
        });
    }

    //断电记忆
    public final void setPowerOff(boolean isSelected) {
        // The device expects "1" for on and "0" for off.
        String state = isSelected ? "1" : "0";
        changeDeviceProp(PROP_POWER_OFF, state);
    }

    //夜间关闭开灯状态
    public final void setNightTipLight(boolean isSelected) {
        String state = isSelected ? "1" : "0";
        changeDeviceProp(PROP_NIGHT_TIP_LIGHT, state);
    }

    /**
     * For each cell, pads the parent of its left-bottom text view by the px7 dimension at top and
     * bottom, and sets left and right padding to 0. Needs an attached fragment, since it calls
     * getResources.
     */
    public final void applyCellPadding(CommonCell... cells) {
        for (CommonCell cell : cells) {
            View child = cell.getTvCellLeftBottom();
            ViewGroup parent = (ViewGroup) child.getParent();
            int padding = getResources().getDimensionPixelOffset(R.dimen.px7);
            parent.setPadding(0, padding, 0, padding);
        }
    }

    public final void showModelSpecificCells() {
        // mModel must be non-null, because a switch on a null String throws NullPointerException.
        // For models not listed here, the cells keep the visibility set in the layout.
        switch (mModel) {
            case "lumi.light.cbacn1":
            case "lumi.light.rgbac1":
                powerCutCell.setVisibility(View.VISIBLE);
                nightLightCell.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_light_cbacn_more_setting;
    }

    @Override
    public void initProps() {
        // Every name added here goes into the single batch query made by loadData.
        mProps.add(PROP_DISABLE_BTN0);
        mProps.add(PROP_POWER_OFF);
        mProps.add(PROP_NIGHT_TIP_LIGHT);
        mProps.add("prompt_tone_status");
    }

    @Override
    public void initView() {
        powerCutCell = mView.findViewById(R.id.cell_power_cut_memory);
        nightLightCell = mView.findViewById(R.id.cell_close_light_on_night);

        // Clearing first stops a repeated initView from listing the cells twice.
        mCellItems.clear();
        mCellItems.add(powerCutCell);
        mCellItems.add(nightLightCell);

        showModelSpecificCells();
        updateItemShadow();

        powerCutCell.setOnSwitchClickListener(this);
        nightLightCell.setOnSwitchClickListener(this);
    }

    @Override
    public void loadData() {
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                // The reply can come back after the fragment has left its activity; in that case
                // the cells are not touched.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                // getString returns null for a missing key, and "1".equals(null) is false, so a
                // missing value shows as unselected.
                JSONObject jsonObject = JSON.parseObject(s);
                String maxPower = jsonObject.getString(PROP_MAX_POWER);
                String powerOff = jsonObject.getString(PROP_POWER_OFF);
                String nightLight = jsonObject.getString(PROP_NIGHT_TIP_LIGHT);
                powerCutCell.updateIvRight(2, "1".equals(powerOff));
                // The display is inverted: device "0" shows selected. When the user turns that
                // cell on, onSwitchClick sends !true, so setNightTipLight writes "0". The value
                // goes round the cycle unchanged.
                nightLightCell.updateIvRight(2, "0".equals(nightLight));
            }

            @Override
            public void onResponseFail(int code, String msg) {
                showErrorInfo(code, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onSwitchClick(View view, boolean isSelected) {
        // The switch cells are told apart by view id; any other id is ignored.
        int id = view.getId();
        if (id == R.id.cell_power_cut_memory) {
            setPowerOff(isSelected);
        } else if (id == R.id.cell_close_light_on_night) {//要求开，实际是关
            setNightTipLight(!isSelected);
        }
    }

}
