/*
 * Shows the alarm-sensitivity and self-detect entries on a smoke or gas sensor's more-settings
 * page. It builds on the inherited fields mDid, mModel, mProps and mView: initProps adds
 * density_level to mProps, and loadData queries those props and turns the value into a label on
 * the alarm cell. Because loadData runs on every onResume, coming back from SensitySettingActivity
 * shows the newly set level. Taps open the sensitivity or self-detect activity, passing the device
 * id and model as extras.
 */
package com.evririo.melnovik.device.settingpage.view.gassmoke;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.device.settingpage.view.AbstractMoreSettingFragment;

import java.util.Iterator;
import java.util.Set;

import app.callback.DeviceApiManager;

public class SmokeGasMoreSettingFragment extends AbstractMoreSettingFragment {

    public static final String DENSITY_LEVEL_KEY = "density_level";
    public CommonCell selfDetectCell;
    public CommonCell alarmOpportunityCell;
    /**
     * Tap handler shared by both cells; onCellClick picks the target screen by view id.
     */
    public View.OnClickListener clickListener = view -> {
        onCellClick(view);
    };

    /**
     * Static entry for the query callback; setValue re-checks attachment because the reply can
     * arrive after the fragment left.
     */
    public static void applyDensityValue(SmokeGasMoreSettingFragment f, String value) {
        f.setValue(value);
    }

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_smoke_gas_more_setting;
    }

    /**
     * Packs did and model into the fragment arguments via the base class so they are available
     * after recreation.
     */
    public static SmokeGasMoreSettingFragment newInstance(String did, String model) {
        SmokeGasMoreSettingFragment fragment = new SmokeGasMoreSettingFragment();
        fragment.setArguments(AbstractMoreSettingFragment.initArgs(did, model));
        return fragment;
    }

    @Override
    public void initProps() {
        mProps.add(DENSITY_LEVEL_KEY);
    }

    @Override
    public void initView() {
        alarmOpportunityCell = (CommonCell) mView.findViewById(R.id.cell_alarm_opportunity);
        selfDetectCell = (CommonCell) mView.findViewById(R.id.cell_device_self_detect);
        selfDetectCell.setTvCellLeftMaxSize(-1);
        // Outside a Chinese locale the right-hand label is capped at the px130 dimension width; in
        // a Chinese locale it keeps the layout's width.
        if (!DateTimeUtils.isChineseLocale()) {
            alarmOpportunityCell.getTvCellRight().setMaxWidth(getResources().getDimensionPixelOffset(R.dimen.px130));
        }

        alarmOpportunityCell.setOnClickListener(clickListener);
        selfDetectCell.setOnClickListener(clickListener);

    }

    private void onCellClick(View view) {
        int id = view.getId();
        if (id == R.id.cell_alarm_opportunity) {
            Intent intent = new Intent(getActivity(), SensitySettingActivity.class);
            // The "did" and "model" extra keys are the ones SensitySettingActivity.initData reads.
            intent.putExtra("did", SmokeGasMoreSettingFragment.this.mDid);
            intent.putExtra("model", SmokeGasMoreSettingFragment.this.mModel);
            SmokeGasMoreSettingFragment.this.startActivity(intent);
        } else if (id == R.id.cell_device_self_detect) {
            Intent intent = new Intent(getActivity(), SelfDetectWaitingActivity.class);
            intent.putExtra("did", SmokeGasMoreSettingFragment.this.mDid);
            intent.putExtra("model", SmokeGasMoreSettingFragment.this.mModel);
            SmokeGasMoreSettingFragment.this.startActivity(intent);
        }
    }

    @Override
    public void loadData() {
        // Queries every prop in mProps; a failed query is ignored, so the alarm cell keeps its
        // previous text.
        DeviceApiManager.getInstance().queryPropsBatch(this.mDid, this.mProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                // The reply may arrive after the fragment was detached or lost its context, when
                // getString would fail.
                if (SmokeGasMoreSettingFragment.this.isDetached()
                        || SmokeGasMoreSettingFragment.this.getContext() == null) {
                    return;
                }

                JSONObject jsonObject = JSON.parseObject(s);
                Set<String> keys = jsonObject.keySet();
                Iterator<String> iterator = keys.iterator();
                while(iterator.hasNext()) {
                    String key = iterator.next();
                    // The first non-empty density_level value sets the label and returns; a
                    // missing or empty value falls through to the null default.
                    switch (key) {
                        case DENSITY_LEVEL_KEY:
                            String sValue = jsonObject.getString(key);
                            if (DateTimeUtils.isNotEmpty(sValue)) {
                                applyDensityValue(SmokeGasMoreSettingFragment.this, sValue);
                                return;
                            }
                    }
                }


                applyDensityValue(SmokeGasMoreSettingFragment.this, null);
            }

            @Override
            public void onResponseFail(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Same mapping as the activity's cells: "1" gives the lowest label, "3" the highest, and null
     * or any other value the middle one; models matching neither sensor string get no label.
     */
    private void setValue(String sValue) {
        if (SmokeGasMoreSettingFragment.this.isDetached()
                || SmokeGasMoreSettingFragment.this.getContext() == null) {
            return;
        }

        if (this.mModel.contains("lumi.sensor_smoke")) {
            if (sValue == null) {
                alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_less_smoke));
            } else {
                if (sValue.equals("1")) {
                    alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_no_smoke));
                } else if (sValue.equals("3")){
                    alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_middle_smoke));
                } else {
                    alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_less_smoke));
                }
            }
        } else if (this.mModel.contains("lumi.sensor_natgas")) {
            if (sValue == null) {
                alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_less_gas));
            } else {
                if (sValue.equals("1")) {
                    alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_rare_gas));
                } else if (sValue.equals("3")){
                    alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_some_gas));
                } else {
                    alarmOpportunityCell.setTvCellRight(getString(R.string.device_alarm_opportunity_less_gas));
                }
            }
        }
    }
}
