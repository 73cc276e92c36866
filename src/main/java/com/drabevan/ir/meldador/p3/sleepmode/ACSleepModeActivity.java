/*
 * Edits an air conditioner's sleep-mode configuration, which the device keeps as a single string
 * attribute under "sleep_func_cfg". onCreate reads the device id, sets up the list and title bar,
 * then fetches that attribute; on success the string is wrapped in an ACSleepModeData and the rows
 * are rebuilt from it. Rows with a tag open ACSleepModeSelectPage, whose result replaces
 * sleepModeData in onActivityResult. The title-bar right button writes the data's origin string
 * back to the device and finishes, and back asks for confirmation while isChange reports unsaved
 * edits.
 */
package com.drabevan.ir.meldador.p3.sleepmode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.drabevan.ir.meldador.p3.entity.ACSleepModeData;
import com.drabevan.ir.meldador.p3.sleepmode.binder.ACSettingSelectBinder;
import com.drabevan.ir.meldador.p3.sleepmode.binder.ColumnSeekBarBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import layout.ViewParams;

import dialog3.CustomAlertDialog2;

import ac.state.AcStateCodec;

import app.network.DeviceStatusManager;

import app.remote.MainThreadCallback;

import app.util.PageSkipUtils;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.DateUtils2;

public class ACSleepModeActivity extends LumiIrBaseActivity {

    /**
     * One key serves to request the attribute, to read it from the JSON reply and to write it
     * back.
     */
    public static final String SLEEP_FUNC_CFG_KEY = "sleep_func_cfg";

    public LumiIrTitleBar titleBar;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;
    public String did;

    public Items items = new Items();

    /**
     * Starts from an empty configuration so buildItems and back handling have an object before the
     * fetch completes.
     */
    public ACSleepModeData sleepModeData = new ACSleepModeData("");

    public CustomAlertDialog2 exitDialog;

    /**
     * Method references are kept in fields so the same listener instances are handed to the title
     * bar and the binders.
     */
    public View.OnClickListener onSettingClickListener = this::onSettingItemClick;

    public LumiIrCommonCell.SwitchClickListener onSwitchChangeListener = this::onSwitchChanged;

    public LumiIrTitleBar.RightClickListener onRightClickListener = this::onRightClickSave;

    public static void refreshItems(ACSleepModeActivity activity) {
        activity.buildItems();
    }

    /**
     * The callbacks reach the activity only through a WeakReference, so a slow network call does
     * not keep a closed screen alive, and each callback does nothing if it has been collected. On
     * failure the loading indicator is dismissed and the error text is shown, leaving the screen
     * open for another try. On success the toast uses the application context because the activity
     * finishes right after.
     */
    public static void saveSleepMode(ACSleepModeActivity activity, ACSleepModeData status, String did) {
        activity.showLoading();
        WeakReference<ACSleepModeActivity> activityRef = new WeakReference<>(activity);
        HashMap<String, String> map = new HashMap<>();
        map.put(SLEEP_FUNC_CFG_KEY, status.getOriginData());
        DeviceStatusManager.getInstance().updateDeviceAttributes(did, map, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String s) {
                if (activityRef.get() != null) {
                    activityRef.get().dismissLoading();
                    Toast.makeText(activityRef.get(), s, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void handleSuccess(String result) {
                if (activityRef.get() != null) {
                    activityRef.get().dismissLoading();
                    Toast.makeText(activityRef.get().getApplicationContext(), activityRef.get().getString(R.string.common_save_success), Toast.LENGTH_SHORT).show();
                    activityRef.get().finish();
                }
            }
        });
    }

    /**
     * The reply is parsed as a JSON object and the config string under SLEEP_FUNC_CFG_KEY becomes
     * a brand-new ACSleepModeData, replacing any edits made while loading. Failure only switches
     * the title bar to its fail state and shows the message; the list keeps its current rows.
     */
    public static void loadSleepMode(ACSleepModeActivity activity, String did) {
        WeakReference<ACSleepModeActivity> activityRef = new WeakReference<>(activity);
        List<String> attributeList = new ArrayList<>();
        attributeList.add(SLEEP_FUNC_CFG_KEY);
        DeviceStatusManager.getInstance().fetchAttributeStatus(did, attributeList, new MainThreadCallback<String>() {
            @Override
            public void handleFailure(int i, String s) {
                if (activityRef.get() != null) {
                    activityRef.get().titleBar.showFailState();
                    Toast.makeText(activityRef.get(), s, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void handleSuccess(String result) {
                if (activityRef.get() != null) {
                    activityRef.get().titleBar.showSuccess();
                    JSONObject jsonObject = JSON.parseObject(result);
                    activityRef.get().sleepModeData = new ACSleepModeData(jsonObject.getString(SLEEP_FUNC_CFG_KEY));
                    refreshItems(activityRef.get());
                }
            }
        });
    }

    /**
     * The clicked view's tag must hold a SelectItem, or the cast throws. A tag of -1 opens
     * nothing; other tags, such as 1 to 5 from buildItems, are passed to the select page to pick
     * which setting it edits.
     */
    private void onSettingItemClick(View v) {
        ACSettingSelectBinder.SelectItem selectItem = (ACSettingSelectBinder.SelectItem) v.getTag();
        if (selectItem.getTag() != -1)
            ACSleepModeSelectPage.start(this, selectItem.getTag(), sleepModeData);
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnRightClickListener(onRightClickListener);
        titleBar.setOnLeftClickListener(this::onBackClick);
        recyclerView = findViewById(R.id.setting_list);

        // The adapter picks a binder by item class: the data object itself becomes the seek-bar
        // row, ViewParams become spacers or tip text, and SelectItems become setting rows.
        adapter = new MultiTypeAdapter();
        adapter.register(ACSleepModeData.class, new ColumnSeekBarBinder());
        adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());
        adapter.register(ACSettingSelectBinder.SelectItem.class, new ACSettingSelectBinder(onSettingClickListener, onSwitchChangeListener));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.lumi_ir_pageBack));
    }


    /**
     * The "did" extra key must match the one onCreate reads.
     */
    public static void launch(Context context, String did) {
        Intent intent = new Intent(context, ACSleepModeActivity.class);
        intent.putExtra("did", did);
        PageSkipUtils.startIntent(context, intent);
    }

    /**
     * Rebuilds the whole list on each call and notifies the adapter of a full change. Closed mode
     * gives two rows, a spacer and the switch; open mode adds five setting rows, a spacer, the
     * data row and a tips row, ten in all. The tags run 1, 3, 4, 2, 5 down the list, so a tag is
     * not a row position.
     */
    private void buildItems() {
        items.clear();
        items.add(new ViewParams(true, true));
        items.add(ACSettingSelectBinder.SelectItem.createSwitch(getString(R.string.device_acpartner_sleep_mode), getString(R.string.device_ac_sleep_mode_open_hint), sleepModeData.isOpen()));
        if (sleepModeData.isOpen()) {
            items.add(ACSettingSelectBinder.SelectItem.createTagged(getString(R.string.device_ac_sleep_mode_time_interval), getTimeRangeText(sleepModeData), 1));
            items.add(ACSettingSelectBinder.SelectItem.createTagged(getString(R.string.device_acpartner_control_speed), getString(AcStateCodec.getSpeedStringRes(sleepModeData.getCmdCode())), 3));
            items.add(ACSettingSelectBinder.SelectItem.createTagged(getString(R.string.device_acpartner_status_sweep_swing), getString(AcStateCodec.getSwingStringRes(sleepModeData.getCmdCode())), 4));
            items.add(ACSettingSelectBinder.SelectItem.createTagged(getString(R.string.device_acpartner_control_mode), getString(AcStateCodec.getModeStringRes(sleepModeData.getCmdCode())), 2));
            items.add(ACSettingSelectBinder.SelectItem.createTagged(getString(R.string.device_ac_sleep_mode_end_delay), getDelayText(sleepModeData), 5));
            items.add(new ViewParams(true, true));
            items.add(sleepModeData);
            // The tips row reuses ViewParams, with its width and height taken from dimension
            // resources.
            ViewParams paramsTips = new ViewParams(true, false, getString(R.string.device_ac_sleep_mode_list_tips));
            paramsTips.setWidth(getResources().getDimensionPixelOffset(R.dimen.px46));
            paramsTips.setHeight(getResources().getDimensionPixelOffset(R.dimen.px12));
            items.add(paramsTips);
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the keep-status text unless delayed close is on; then getDeleteMinute fills the
     * minutes into the format string.
     */
    public final String getDelayText(ACSleepModeData sleepModeData) {
        if (!sleepModeData.isDelayClose()) {
            return getString(R.string.other_keep_status);
        } else {
            return getString(R.string.device_ac_sleep_mode_minute_delay_close, sleepModeData.getDeleteMinute());
        }
    }

    /**
     * Builds the week hint, a space, the start time, a "～", then the end time, each time being
     * hour and minute padded through DateUtils2 and joined by a colon.
     */
    public final String getTimeRangeText(ACSleepModeData sleepModeData) {
        String weekString = NumberUtils.getDayHintStr(this, sleepModeData.getWeekString());
        String startTime = DateUtils2.padTwoDigits(sleepModeData.getStartHour()) + ":" + DateUtils2.padTwoDigits(sleepModeData.getStartMinute());
        String endTime = DateUtils2.padTwoDigits(sleepModeData.getEndHour()) + ":" + DateUtils2.padTwoDigits(sleepModeData.getEndMinute());
        return weekString + " " + startTime + "～" + endTime;
    }

    public final void onBackClick() {
        onBackPressed();
    }

    /**
     * Only the local data changes here; rows appear or vanish at once, but nothing reaches the
     * device until the title-bar save.
     */
    public final void onSwitchChanged(View v, boolean isChecked) {
        sleepModeData.setOpen(isChecked);
        buildItems();
    }

    public final void onRightClickSave() {
        saveSleepMode(this, sleepModeData, did);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 18730 serves as both the request and the result code of the select page
        if (requestCode == 18730) {
            if (resultCode == 18730) {
                data.getIntExtra("type", 2);
                // The returned object replaces the current one instead of being merged, so the
                // select page has to send back the full configuration under "data".
                sleepModeData = data.getParcelableExtra("data");
                buildItems();
            }
        }
    }


    /**
     * With unsaved edits a dialog asks whether to give them up; otherwise back behaves normally.
     */
    @Override
    public void onBackPressedSupport() {
        if (sleepModeData != null && sleepModeData.isChange()) {
            exitDialog = new CustomAlertDialog2.Builder(this)
                    .setTitle(getString(R.string.other_give_up_hint))
                    .setLeftListenerButton(getString(R.string.common_cancel), this::onCancelExit)
                    .setRightListenerButton(getString(R.string.common_confirm_ok), this::onConfirmExit)
                    .create();
            exitDialog.show();
        } else {
            super.onBackPressedSupport();
        }
    }

    /**
     * Confirming discards the edits by finishing without saving.
     */
    public final void onConfirmExit(View v, Dialog dialog) {
        exitDialog.dismiss();
        finish();
    }

    public final void onCancelExit(View v, Dialog dialog) {
        exitDialog.dismiss();
    }

    /**
     * setContentView has to run before initView looks up views, and initView before the fetch,
     * because the load callbacks use titleBar and the adapter.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_ac_setting_page);
        did = getIntent().getStringExtra("did");
        initView();
        titleBar.showLoading();
        loadSleepMode(this, did);
    }

    /**
     * Empties the shared item list before the base class tears the screen down.
     */
    @Override
    public void onDestroy() {
        if (items != null) {
            items.clear();
        }
        super.onDestroy();

    }

}
