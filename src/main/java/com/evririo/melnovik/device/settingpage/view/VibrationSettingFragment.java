/*
 * Shows a device's vibration sensitivity as High, Medium or Low and opens a picker to change it.
 * initProps names the "vibration_level" property, loadData reads and clamps it into level, and
 * updateLevelText turns level into the cell text. level is also updated by a result from the
 * picker and by AttrChangedEvent broadcasts, which arrive only while the view exists because
 * EventBus registration is tied to onCreateView and onDestroyView.
 */
package com.evririo.melnovik.device.settingpage.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DateTimeUtils;
import com.evririo.melnovik.application.utils.MainThreadCallback;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.device.settingpage.view.zigbee3.ConfigResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.callback.DeviceApiManager;

import events.AttrChangedEvent;

public class VibrationSettingFragment extends AbstractMoreSettingFragment {

    public static final int VIBRATION_OPTION_0 = 0;
    public static final int VIBRATION_OPTION_1 = 1;
    public static final int VIBRATION_OPTION_2 = 2;

    /**
     * Stays -1 until a value arrives; the picker preselects Medium for -1.
     */
    public int level = -1;

    public CommonCell levelCell;

    public static Fragment newInstance(String did, String model) {
        Fragment fragment = new VibrationSettingFragment();
        fragment.setArguments(initArgs(did, model));
        return fragment;
    }

    @Override
    public int getInflaterViewId() {
        return R.layout.fragment_motion_setting_page;
    }

    @Override
    public void initProps() {
        mProps.add("vibration_level");
    }

    @Override
    public void initView() {
        // Reuses a cell from the shared motion settings layout and relabels it as the sensitivity
        // entry.
        levelCell = (CommonCell) mView.findViewById(R.id.cell_sense_time_interval);
        levelCell.setTvCellLeft(getString(R.string.device_vibration_sensity_adjust));
        levelCell.setOnClickListener((v) -> {
            // Passes the current level so the picker can preselect the matching row.
            VibrationLevelActivity.launchFromFragment(this, mDid, mModel, level);
        });
    }

    @Override
    public void loadData() {
        DeviceApiManager.getInstance().queryPropsBatch(mDid, mProps, new MainThreadCallback<String>() {
            @Override
            public void onResponseSuccess(String success) {
                try {
                    JSONObject jsonObject = JSON.parseObject(success);
                    for (String key : jsonObject.keySet()
                    ) {
                        switch (key) {
                            case "vibration_level":
                                String txt = jsonObject.getString("vibration_level");
                                // Non-numeric text only breaks out of the switch, so the loop
                                // continues and the Medium fallback below can still apply.
                                if (!DateTimeUtils.isDigitsOnly(txt)) {
                                    break;
                                }
                                int v = Integer.parseInt(txt);
                                // Clamped to 0..30; for example, "45" becomes 30 and shows Low.
                                if (v < 0) {
                                    v = 0;
                                } else if (v > 30) {
                                    v = 30;
                                }
                                level = v;
                                updateLevelText(v);
                                // Returning here skips the Medium fallback, which is shown only
                                // when no usable value is found, including an empty reply.
                                return;
                        }
                    }
                    levelCell.setTvCellRight(getString(R.string.common_medium));
                } catch (Exception e) {

                }
            }

            @Override
            public void onResponseFail(int code, String errorMsg) {
                showErrorInfo(code, errorMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must equal REQUEST_CODE; any other result
        // leaves level unchanged.
        if (requestCode == VibrationLevelActivity.REQUEST_CODE && resultCode == VibrationLevelActivity.REQUEST_CODE) {
            // A missing "level" extra falls back to 1, which shows High.
            level = data.getIntExtra("level", 1);
            updateLevelText(level);
        }
    }

    public final void updateLevelText(int level) {
        // getString needs the fragment to be attached, so late calls from callbacks or events are
        // dropped.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Thresholds match the values the picker writes (1 gives High, 11 gives Medium, 21 gives
        // Low); any value below 11, including -1 and a clamped 0, shows High.
        if (level < 11) {
            levelCell.setTvCellRight(getString(R.string.common_high));
        } else if (level < 21) {
            levelCell.setTvCellRight(getString(R.string.common_medium));
        } else {
            levelCell.setTvCellRight(getString(R.string.common_low));
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check prevents an error
        // when the view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchEvent(ConfigResultEvent event) {
        event.isSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViberationEvent(AttrChangedEvent event) {
        // Events are matched on device id only, whatever attribute they carry, and unlike in
        // loadData the value is not clamped, so "50" stores 50 and shows Low.
        if (mDid != null && mDid.equals(event.getDid())) {
            String txt = event.getValue();
            if (!DateTimeUtils.isDigitsOnly(txt)) {
                return;
            }
            int v = Integer.parseInt(txt);
            level = v;
            updateLevelText(v);
        }
    }
}
