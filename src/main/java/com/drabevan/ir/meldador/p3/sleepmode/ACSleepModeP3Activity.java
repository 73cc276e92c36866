/*
 * Shows and edits an air conditioner's sleep-mode schedule, which the device stores as one
 * attribute. On creation two fetches start independently: one reads the current mode from the last
 * sent command, and the other reads the control range. The control-range response sets the support
 * flags and only then requests the sleep config, so paramsEntity is always set before
 * loadSleepConfig uses it. The shared sleepData object is rendered as list rows by refreshList and
 * changed by switch rows or replaced by the selection page's result. The title bar's save action
 * writes sleepData back to the device, and back navigation asks for confirmation when sleepData
 * reports a change.
 */
package com.drabevan.ir.meldador.p3.sleepmode;

import state.ACStateText;
import app.network.DeviceStatusManager;
import app.remote.MainThreadCallback;
import app.util.PageSkipUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.DateUtils2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivity;
import com.drabevan.ir.common.ui.adapter.binder.CommonRvSpaceBeanViewBinder;
import com.drabevan.ir.common.ui.cell.LumiIrCommonCell;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.p3.entity.ACIntervalParamsEntity;
import com.drabevan.ir.meldador.p3.entity.ACSleepModeData;
import com.drabevan.ir.meldador.p3.sleepmode.binder.ACP3SettingSleepBinder;
import com.drabevan.ir.meldador.p3.sleepmode.binder.ColumnSeekBarBinder;

import dialog3.CustomAlertDialog2;
import layout.ViewParams;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ACSleepModeP3Activity extends LumiIrBaseActivity {
    public MultiTypeAdapter adapter;
    public CustomAlertDialog2 dialog;

    /**
     * This one key names the attribute both when reading the config in loadSleepConfig and when
     * writing it in sendConfig.
     */
    public static final String SLEEP_FUNC_CFG_KEY = "sleep_func_cfg";
    public String className = getClass().getSimpleName();

    public LumiIrTitleBar titleBar;
    public RecyclerView settingList;
    public String deviceId;
    /**
     * Starts at 0 and only changes when loadCurrentMode finds an "M" part, so the mode row shows
     * 0's text if the list is built first.
     */
    public int currentMode;
    public Items items = new Items();
    /**
     * A placeholder until loadSleepConfig fills it; onActivityResult replaces the whole object, so
     * other code must not keep a reference to an older instance.
     */
    public ACSleepModeData sleepData = new ACSleepModeData("", true);
    /**
     * Stays null until the ac_ctr_range response is parsed; updateSupportFlags and loadSleepConfig
     * both read its first model.
     */
    public ACIntervalParamsEntity paramsEntity;

    /**
     * These three flags are derived once in updateSupportFlags and decide which optional rows
     * refreshList adds.
     */
    public boolean supportSpeeds;
    public boolean supportSwipeFan;
    public boolean supportBoardLight;

    /**
     * The device id goes under "did", which is the extra onCreate reads back.
     */
    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, ACSleepModeP3Activity.class);
        intent.putExtra("did", deviceId);
        PageSkipUtils.startIntent(context, intent);
    }

    /**
     * Cancel only closes the dialog and keeps the user on the page with their edits intact.
     */
    private void onCancelDialog(View view, Dialog dialog) {
        this.dialog.dismiss();
    }

    /**
     * Confirming the discard prompt closes the page without saving.
     */
    private void onConfirmDialog(View view, Dialog dialog) {
        this.dialog.dismiss();
        finish();
    }

    /**
     * Method references are bound when the instance is built, so the binder and title bar share
     * these single listener objects.
     */
    public View.OnClickListener onSettingClickListener = this::onSettingClick;
    public LumiIrCommonCell.SwitchClickListener onSettingSwitchListener = this::onSettingSwitch;
    public LumiIrTitleBar.RightClickListener onTitleRightClickListener = this::saveSettings;

    /**
     * For example, with delay close on and a delete minute of 30, the minute-delay string is
     * formatted with 30; otherwise the keep-status text is shown.
     */
    private String getDelayCloseText(ACSleepModeData sleepData) {
        if (sleepData.isDelayClose())
            return getString(R.string.device_ac_sleep_mode_minute_delay_close, sleepData.getDeleteMinute());
        else
            return getString(R.string.other_keep_status);
    }

    /**
     * The loading state shown here is replaced only when loadSleepConfig succeeds or fails.
     */
    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(onTitleRightClickListener);
        titleBar.setOnLeftClickListener(this::onBackPressedSupport);
        settingList = findViewById(R.id.setting_list);

        adapter = new MultiTypeAdapter();
        // Each row class maps to one binder, so refreshList may only add ACSleepModeData,
        // ViewParams or SleepModeItem objects.
        adapter.register(ACSleepModeData.class, new ColumnSeekBarBinder());
        adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());
        adapter.register(ACP3SettingSleepBinder.SleepModeItem.class, new ACP3SettingSleepBinder(onSettingClickListener, onSettingSwitchListener));

        settingList.setAdapter(adapter);
        settingList.setBackgroundColor(getResources().getColor(R.color.lumi_ir_pageBack));
        titleBar.showLoading();
    }

    /**
     * Builds "<day hint> <start>-<end>", with each hour and minute passed through padTwoDigits and
     * joined by ":" into start and end.
     */
    private String getTimeIntervalText(ACSleepModeData sleepData) {
        String interval;
        String week = NumberUtils.getDayHintStr(this, sleepData.getWeekString());
        String start = DateUtils2.padTwoDigits(sleepData.getStartHour()) + ":" + DateUtils2.padTwoDigits(sleepData.getStartMinute());
        String end = DateUtils2.padTwoDigits(sleepData.getEndHour()) + ":" + DateUtils2.padTwoDigits(sleepData.getEndMinute());
        interval = week +
                " " + start + "-" + end;
        return interval;
    }

    /**
     * Rows carry their SleepModeItem as the view tag, and its tag number tells the selection page
     * which setting to edit; the edited data is expected back in onActivityResult.
     */
    private void onSettingClick(View view) {
        ACP3SettingSleepBinder.SleepModeItem binder = (ACP3SettingSleepBinder.SleepModeItem) view.getTag();
        // The current mode row is display only
        if (binder.getTag() == 2) {
            return;
        }
        // A tag of -1 marks a row with no selection page, and clicks on it are ignored.
        if (binder.getTag() != -1) {
            // The control range goes over as a JSON string so the selection page can limit its
            // choices to what the device allows.
            String settingList = JSON.toJSONString(paramsEntity);
            ACSleepModeSelectPage.startWithParams(this, binder.getTag(), sleepData, settingList);
        }
    }
    /**
     * Switch rows are told apart by their extra value: 0 for the main switch, 1 for swing and 2
     * for the panel light.
     */
    private void onSettingSwitch(View view, boolean isOpen) {
        if (view.getTag() instanceof ACP3SettingSleepBinder.SleepModeItem) {
            ACP3SettingSleepBinder.SleepModeItem binder = (ACP3SettingSleepBinder.SleepModeItem) view.getTag();
            switch (binder.getExtraValue()) {
                case 0:
                    sleepData.setOpen(isOpen);
                    // Turning sleep mode on or off adds or removes most rows, so the whole list is
                    // rebuilt and redrawn.
                    refreshList(true);
                    break;
                case 1:
                    sleepData.setSwipeFanOpen(isOpen);
                    // The row count stays the same here, so the partial refresh is used.
                    refreshList(false);
                    break;
                case 2:
                    sleepData.setOpenLight(isOpen);
                    refreshList(false);
                    break;
            }
        }
    }

    /**
     * Sends the raw config string held in sleepData rather than the individual row values.
     */
    private void saveSettings(){
        sendConfig(deviceId, sleepData.getOriginData());
    }

    /**
     * Failure is only logged, so loadSleepConfig never runs and the title bar keeps its loading
     * state.
     */
    public final void loadParams() {
        List<String> attributeList = new ArrayList<>();
        attributeList.add("ac_ctr_range");
        DeviceStatusManager.getInstance().fetchAttributeStatus(deviceId, attributeList, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String s) {
                Log.e(ACSleepModeP3Activity.this.className, i + ": " + s);
            }

            @Override
            public void handleSuccess(String response) {
                // Callbacks can arrive after the page is gone, and this return keeps them from
                // touching released views or state.
                if (isDestroyed())
                    return;

                JSONObject jsonObject = JSON.parseObject(response);
                String v = jsonObject.getString("ac_ctr_range");
                paramsEntity = JSON.parseObject(v, ACIntervalParamsEntity.class);
                sleepData.setParamsEntity(paramsEntity);

                updateSupportFlags();
                // Chaining here is what guarantees paramsEntity and the flags exist before the
                // config is applied.
                loadSleepConfig(deviceId);
            }
        });
    }

    public void loadSleepConfig(String deviceId) {
        List<String> attributeList = new ArrayList<>();
        attributeList.add(SLEEP_FUNC_CFG_KEY);
        DeviceStatusManager.getInstance().fetchAttributeStatus(deviceId, attributeList, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String s) {
                if (isDestroyed())
                    return;
                titleBar.showFailState();
                Toast.makeText(ACSleepModeP3Activity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleSuccess(String response) {
                if (isDestroyed())
                    return;
                JSONObject respJson = JSON.parseObject(response);
                String sleepSettings = respJson.getString(SLEEP_FUNC_CFG_KEY);
                // The temperature bounds come from the first model's list, for example 30 and 16
                // for temps 16 through 30; the list must not be empty, because Collections.max and
                // min throw on an empty collection.
                sleepData.setMaxTempValue(Collections.max(paramsEntity.getModels().get(0).getTemps()));
                sleepData.setMinTempValue(Collections.min(paramsEntity.getModels().get(0).getTemps()));
                sleepData.setSupportBoardLight(supportBoardLight);
                sleepData.setSupportSwipeFan(supportSwipeFan);
                sleepData.setSupportSpeeds(supportSpeeds);
                sleepData.setOriginData(sleepSettings);
                titleBar.showSuccess();
                refreshList(true);
            }
        });
    }

    /**
     * Row order is: spacer, main switch, then, only while sleep mode is on, interval, display-only
     * mode, optional speed, optional swing switch, end delay, optional panel light, spacer, the
     * seek-bar chart built from sleepData itself, and a tips divider.
     */
    public final void refreshList(boolean isSet) {
        items.clear();
        items.add(new ViewParams(true, true));
        items.add(ACP3SettingSleepBinder.SleepModeItem.createSwitchWithExtra(getString(R.string.device_acpartner_sleep_mode),
                getString(R.string.device_ac_sleep_mode_open_hint), sleepData.isOpen(), 0));
        if (sleepData.isOpen()) {
            items.add(ACP3SettingSleepBinder.SleepModeItem.createTagged(getString(R.string.device_ac_sleep_mode_time_interval),
                    getTimeIntervalText(sleepData), 1));

            items.add(ACP3SettingSleepBinder.SleepModeItem.createUnset(getString(R.string.device_current_mode),
                    getString(ACStateText.getModeText(currentMode)), 2));
            
            if (supportSpeeds) {
                items.add(ACP3SettingSleepBinder.SleepModeItem.createTagged(getString(R.string.device_acpartner_control_speed),
                        getString(ACStateText.getSpeedText(sleepData.getCurrentSpeed())), 3));
            }
            
            if (supportSwipeFan) {
                ACP3SettingSleepBinder.SleepModeItem swipeFanItem = ACP3SettingSleepBinder.SleepModeItem.createSwitchWithExtra(getResources().getString(R.string.device_acpartner_status_sweep_swing),
                        "", sleepData.isSwipeFanOpen(), 1);
                items.add(swipeFanItem);
            }
            items.add(ACP3SettingSleepBinder.SleepModeItem.createTagged(getString(R.string.device_ac_sleep_mode_end_delay),
                    getDelayCloseText(sleepData), 5));

            if (supportBoardLight) {
                ACP3SettingSleepBinder.SleepModeItem swipeFanItem = ACP3SettingSleepBinder.SleepModeItem.createSwitchWithExtra(getResources().getString(R.string.device_ac_panel_light),
                        "", sleepData.isOpenLight(), 2);
                items.add(swipeFanItem);
            }
            items.add(new ViewParams(true, true));
            items.add(sleepData);
            // The divider carries the tips text, and its width and height come from the px46 and
            // px6 dimensions.
            ViewParams divideParams = new ViewParams(true, false, getString(R.string.device_ac_sleep_mode_list_tips));
            divideParams.setWidth(getResources().getDimensionPixelOffset(R.dimen.px46));
            divideParams.setHeight(getResources().getDimensionPixelOffset(R.dimen.px6));
            items.add(divideParams);
        }
        adapter.setItems(items);
        if (isSet) {
            adapter.notifyDataSetChanged();
        } else {
            // Only refresh the rows above the sleep data item
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItems().get(i) instanceof ACSleepModeData)
                    break;
                adapter.notifyItemRangeChanged(0, i);
            }
        }
    }

    /**
     * On success the list is refreshed and the page closes; on failure the base class shows the
     * error and the page stays open.
     */
    public void sendConfig(String deviceId, String value) {
        HashMap<String, String> params = new HashMap<>();
        params.put(SLEEP_FUNC_CFG_KEY, value);
        DeviceStatusManager.getInstance().updateDeviceAttributes(deviceId, params, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String msg) {
                if (isDestroyed())
                    return;
                dismissLoading();
                showErrorInfo(i, msg);
            }

            @Override
            public void handleSuccess(String response) {
                if (isDestroyed())
                    return;
                refreshList(false);
                finish();
            }
        });
    }

    /**
     * The command string is split on "_", for example "P1_M2_T26" gives M2, and the text after its
     * first character is parsed, so currentMode becomes 2.
     */
    public final void loadCurrentMode() {
        List<String> attributeList = new ArrayList<>();
        attributeList.add("send_ac_cmd");
        DeviceStatusManager.getInstance().fetchAttributeStatus(deviceId, attributeList, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String s) {
                Log.e(ACSleepModeP3Activity.this.className, i + ": " + s);
            }

            @Override
            public void handleSuccess(String response) {
                if (isDestroyed())
                    return;
                JSONObject respJson = JSON.parseObject(response);
                String cmdString = respJson.getString("send_ac_cmd");
                if (!TextUtils.isEmpty(cmdString)) {
                    // The mode is the number following "M" in one of the "_" separated parts
                    String[] params = cmdString.split("_");
                    for (String param : params) {
                        // Any part containing "M" is parsed, and the last one wins; its text after
                        // the first character must be an integer, or Integer.parseInt throws
                        // NumberFormatException.
                        if (param.contains("M")) {
                            currentMode = Integer.parseInt(param.substring(1));
                        }
                    }
                }
                // Runs even when the string is empty, in which case the previous currentMode is
                // passed on.
                sleepData.setCurrentMode(currentMode);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply carrying 18730 as both the request code and the result code is accepted,
        // and its parcelable "data" replaces sleepData as a whole.
        if (requestCode == 18730 && resultCode == 18730) {
            int type = data.getIntExtra("type", 2);
            sleepData = data.getParcelableExtra("data");
            refreshList(true);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // The discard prompt appears only when sleepData reports a change; otherwise the base
        // class handles back as usual.
        if (sleepData != null && sleepData.isChange()) {
            dialog = new CustomAlertDialog2.Builder(this).setTitle(getString(R.string.other_give_up_hint)).setLeftListenerButton(getString(R.string.common_cancel), this::onCancelDialog)
                    .setRightListenerButton(getString(R.string.common_confirm_ok), this::onConfirmDialog).create();
            dialog.show();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_ac_setting_page);
        deviceId = getIntent().getStringExtra("did");

        initView();
        // Both fetches start here without waiting for each other.
        loadCurrentMode();
        loadParams();
    }

    @Override
    public void onDestroy() {
        if (items != null)
            items.clear();
        super.onDestroy();
    }

    /**
     * A feature counts as supported only when its disable flag is 0 and its option list is
     * non-null and non-empty; for example, disS 0 with three speeds enables speed, while disS 1
     * disables it whatever the list holds.
     */
    public final void updateSupportFlags() {
        ACIntervalParamsEntity.ModelsBean modelBean = paramsEntity.getModels().get(0);
        supportSpeeds = modelBean.getDisS() == 0 && modelBean.getSpeeds() != null &&
                modelBean.getSpeeds().size() > 0;
        supportSwipeFan = modelBean.getDisD() == 0 && modelBean.getDirects() != null &&
                modelBean.getDirects().size() > 0;
        supportBoardLight = modelBean.getDisL() == 0 && modelBean.getLight() != null &&
                modelBean.getLight().size() > 0;
    }
}
