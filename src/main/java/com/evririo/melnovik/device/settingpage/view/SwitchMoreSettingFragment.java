/*
 * Shows the extra settings page for a wall-switch device and syncs two of its switches with device
 * properties. initView finds the cells, registers them in mCellItems, sets their visibility by
 * model and attaches listeners; loadData then batch-queries the properties listed by initProps and
 * sets each switch. A switch tap sends a single property change, and on failure the cell's state
 * is flipped back. The night-light property is inverted: its cell is on when the value is "0".
 */
package com.evririo.melnovik.device.settingpage.view;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;

import java.util.HashMap;

import app.callback.DeviceApiManager;

/**
 * <pre>
 *     desc   : 设备开关更多设置fragment
 * </pre>
 */
public class SwitchMoreSettingFragment extends AbstractMoreSettingFragment implements View
        .OnClickListener, CommonCell.SwitchClickListener {

    /**
     * The property keys are used in three places: requested in initProps, read from the
     * batch-query response, and matched in the failure revert of changeDeviceProp.
     */
    public static final String POWER_OFF_PROP = "device_power_off";
    public static final String NIGHT_TIP_LIGHT_PROP = "device_night_tip_light";
    public CommonCell maxPowerLimitCell;
    public CommonCell childLockCell;
    public CommonCell powerCutMemoryCell; // 断电记忆
    public CommonCell chargingProtectCell; // 充电保护
    public CommonCell closeLightOnNightCell; // 夜间不关灯
    public CommonCell warningToneCell; // 告警音
    public CommonCell convertToWirelessCell;


    public SwitchMoreSettingFragment() {
        // Required empty public constructor
    }


    /**
     * The caller already passes the inverted switch state, so turning the cell on sends "0", which
     * keeps the light on at night.
     */
    private void changeNightTipLight(boolean isChecked) {
        changeDeviceProp(NIGHT_TIP_LIGHT_PROP, isChecked ? "1" : "0");
    }

    private void changePowerOff(boolean isChecked) {
        changeDeviceProp(POWER_OFF_PROP, isChecked ? "1" : "0");
    }


    public static SwitchMoreSettingFragment newInstance(String did, String model) {
        SwitchMoreSettingFragment fragment = new SwitchMoreSettingFragment();
        fragment.setArguments(initArgs(did, model));
        return fragment;
    }

    /**
     * The parent of each cell's left-bottom text gets px7 padding at top and bottom and zero at
     * left and right, replacing any horizontal padding it had.
     */
    private void applyCellPadding(CommonCell... cells) {
        for (CommonCell item : cells) {
            ViewGroup viewGroup = (ViewGroup) item.getTvCellLeftBottom().getParent();
            int vDis = getResources().getDimensionPixelOffset(R.dimen.px7);
            viewGroup.setPadding(0, vDis, 0, vDis);
        }
    }

    /**
     * 按照不同的型号对应的开关显示不同的cell
     */
    private void updateCellVisibility() {
        // Of the six cells handled here, only power-cut memory and the night-light cell are ever
        // shown, and only for the listed models. Any other model hides all six.
        switch (mModel) {
            case "lumi.switch.b1lacn01":
            case "lumi.switch.b1lacn02":
            case "lumi.switch.b1nacn01":
            case "lumi.switch.b1nacn02":
            case "lumi.ctrl_neutral1.es1":
            case "lumi.ctrl_neutral2.es1":
            case "lumi.switch.b2lacn01":
            case "lumi.switch.b2lacn02":
            case "lumi.switch.b2nacn01":
            case "lumi.switch.b2nacn02":
            case "lumi.ctrl_ln1.v1":
            case "lumi.ctrl_ln2.v1":
            case "lumi.ctrl_ln1.aq1":
            case "lumi.ctrl_ln1.es1":
            case "lumi.ctrl_ln2.aq1":
            case "lumi.ctrl_ln2.es1":
            case "lumi.ctrl_neutral1.v1":
            case "lumi.ctrl_neutral2.v1":
                chargingProtectCell.setVisibility(View.GONE);
                maxPowerLimitCell.setVisibility(View.GONE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                closeLightOnNightCell.setVisibility(View.VISIBLE);
                warningToneCell.setVisibility(View.GONE);
                break;
            case "lumi.switch.l1acn1":
            case "lumi.switch.l1akr1":
            case "lumi.switch.l2akr1":
            case "lumi.switch.b1laus01":
            case "lumi.switch.b1naus01":
            case "lumi.switch.b2laus01":
            case "lumi.switch.b2naus01":
                maxPowerLimitCell.setVisibility(View.GONE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.VISIBLE);
                chargingProtectCell.setVisibility(View.GONE);
                closeLightOnNightCell.setVisibility(View.GONE);
                warningToneCell.setVisibility(View.GONE);
                break;
            default:
                maxPowerLimitCell.setVisibility(View.GONE);
                childLockCell.setVisibility(View.GONE);
                powerCutMemoryCell.setVisibility(View.GONE);
                chargingProtectCell.setVisibility(View.GONE);
                closeLightOnNightCell.setVisibility(View.GONE);
                warningToneCell.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends a single-entry property map. Success does nothing because the cell already shows the
     * new state. On failure the error is shown and the matching cell's selected state is inverted
     * from whatever it shows at that moment.
     */
    private void changeDeviceProp(final String propName, String value) {
        HashMap<String, String> props = new HashMap<>();
        props.put(propName, value);

        DeviceApiManager.getInstance().sendDataMapCallback(mDid, props, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String entity) {
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                showErrorInfo(code, errorMessage);
                // 失败切换回去
                switch (propName) {
                    case POWER_OFF_PROP:
                        // POWER_OFF_PROP 表示 断电记忆, 生效值 0 关, 1 开
                        powerCutMemoryCell
                                .setIvCellRightSelected(!powerCutMemoryCell.getIvCellRightSelected());
                        break;
                    case NIGHT_TIP_LIGHT_PROP:
                        // NIGHT_TIP_LIGHT_PROP 表示 夜间不关灯, 生效值 0 启用(即不关灯), 1 禁用(即关灯)
                        closeLightOnNightCell
                                .setIvCellRightSelected(!closeLightOnNightCell.getIvCellRightSelected());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_more_setting;
    }


    @Override
    public void initProps() {
        // Both keys must be added before loadData runs, since the batch query requests exactly the
        // entries in mProps.
        mProps.add(POWER_OFF_PROP);
        mProps.add(NIGHT_TIP_LIGHT_PROP);
    }


    @Override
    public void initView() {
        maxPowerLimitCell = mView.findViewById(R.id.cell_max_power_limit);
        childLockCell = mView.findViewById(R.id.cell_child_lock);
        chargingProtectCell = mView.findViewById(R.id.cell_charging_protect);
        powerCutMemoryCell = mView.findViewById(R.id.cell_power_cut_memory);
        closeLightOnNightCell = mView.findViewById(R.id.cell_close_light_on_night);
        warningToneCell = mView.findViewById(R.id.cell_warning_tone);
        convertToWirelessCell = mView.findViewById(R.id.cell_convert_to_wireless);

        // Clearing first keeps the list free of duplicates if initView runs again.
        // convertToWirelessCell is left out of mCellItems and its visibility is not set here.
        mCellItems.clear();
        mCellItems.add(maxPowerLimitCell);
        mCellItems.add(childLockCell);
        mCellItems.add(chargingProtectCell);
        mCellItems.add(powerCutMemoryCell);
        mCellItems.add(closeLightOnNightCell);
        mCellItems.add(warningToneCell);

        updateCellVisibility();
        updateItemShadow();
        applyCellPadding(maxPowerLimitCell, childLockCell, powerCutMemoryCell,
                chargingProtectCell, closeLightOnNightCell, warningToneCell);
        maxPowerLimitCell.setOnClickListener(this);
        powerCutMemoryCell.setOnSwitchClickListener(this);
        chargingProtectCell.setOnSwitchClickListener(this);
        closeLightOnNightCell.setOnSwitchClickListener(this);
        childLockCell.setOnSwitchClickListener(this);
        warningToneCell.setOnSwitchClickListener(this);
        convertToWirelessCell.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The callback can arrive after the user has left the page, so a detached fragment or
        // missing activity returns before any cell is touched.
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                JSONObject response = JSON.parseObject(s);
                // A key missing from the response gives null, which equals neither "1" nor "0", so
                // power-cut memory shows off while the night-light cell also shows off.
                powerCutMemoryCell.updateIvRight(2, "1".equals(response.getString(POWER_OFF_PROP)));
                closeLightOnNightCell.updateIvRight(2, "0".equals(response.getString(NIGHT_TIP_LIGHT_PROP)));
            }

            @Override
            public void onResponseFail(int code, String errorMessage) {
                showErrorInfo(code, errorMessage);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the convert-to-wireless cell opens a new page; clicks from any other view,
        // including maxPowerLimitCell, do nothing.
        if (v.getId() == R.id.cell_convert_to_wireless) {
            start(ConvertToWirelessFragment.newInstance(mDid, mModel));
        }
    }

    @Override
    public void onSwitchClick(View view, boolean isOn) {
        int viewId = view.getId();
        if (viewId == R.id.cell_power_cut_memory) {
            changePowerOff(isOn);
        } else if (viewId == R.id.cell_close_light_on_night) {
            changeNightTipLight(!isOn);
        }
    }
}
