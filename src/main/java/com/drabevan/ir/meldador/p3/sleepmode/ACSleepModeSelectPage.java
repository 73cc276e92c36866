/*
 * Edits one part of an air-conditioner sleep-mode schedule, chosen by the "type" extra: the time
 * window and repeat days, the mode, the fan speed, the swing, or the delay-close setting. onCreate
 * reads the page type, the optional interval parameters and the ACSleepModeData, then initView
 * wires the adapter and pickers before refreshItems builds the rows from sleepData. Row clicks,
 * picker callbacks and the repeat-day result each write into sleepData and call refreshItems
 * again, so the rows always mirror that object. hideLoadingDialog checks the time window, returns
 * sleepData as the result under REQUEST_CODE and finishes.
 */
package com.drabevan.ir.meldador.p3.sleepmode;

import app.timepicker.SinglePickerDialog2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog;
import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivity;
import com.drabevan.ir.common.ui.adapter.binder.CommonRvSpaceBeanViewBinder;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.p3.entity.ACIntervalParamsEntity;
import com.drabevan.ir.meldador.p3.entity.ACSleepModeData;
import com.drabevan.ir.meldador.p3.entity.SleepBean;
import com.drabevan.ir.meldador.p3.sleepmode.binder.ACSettingSelectBinder;
import com.drabevan.ir.meldador.p3.sleepmode.binder.ACSettingSelectBinder.SelectItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import ac.state.AcStateCodec;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.application.utils.DateUtils2;
import layout.ViewParams;

/**
 * Devices flagged isP3Device keep mode, speed and swing as separate fields and take their options
 * from intervalParams; other devices pack these into one command code that is read and written
 * through AcStateCodec.
 */
public class ACSleepModeSelectPage extends LumiIrBaseActivity {

    public LumiIrTitleBar titleBar;
    public RecyclerView recyclerView;
    public MultiTypeAdapter adapter;

    public ACSettingSelectBinder settingBinder;
    /**
     * Working copy of the schedule from the "data" extra; every edit changes it in place, and the
     * same object is put into the result.
     */
    public ACSleepModeData sleepData;
    /**
     * Parsed from the "ac_params" extra and left null when that extra is empty; the P3 mode and
     * speed pages read their option lists from it.
     */
    public ACIntervalParamsEntity intervalParams;
    /**
     * Time picker for the start and end rows; a fresh instance replaces it on each of those
     * clicks.
     */
    public TimePickerDialog pickerDialog;
    /**
     * Picker offering 0 to 60 minutes for the delay-close row, built by setupPicker.
     */
    public SinglePickerDialog2<Integer> minutePicker;
    /**
     * Rows shown by the adapter; refreshItems clears and refills it, always with a spacer
     * ViewParams at index 0.
     */
    public Items items = new Items();
    /**
     * Overwritten from the "type" extra in onCreate, which also defaults to the sleep page.
     */
    public int pageType = TYPE_SLEEP_PAGE;
    /**
     * Backing values for minutePicker, filled once by initMinuteList.
     */
    public List<Integer> minuteList = new ArrayList<>();

    /**
     * Serves both as the request code when this page is launched and as the result code it sends
     * back.
     */
    public static final int REQUEST_CODE = 18730;

    /**
     * 睡眠，时间，重复等设置界面
     */
    public static final int TYPE_SLEEP_PAGE = 0x01;
    /**
     * Each page type selects its own branch in refreshItems, onItemClick and setupPicker.
     */
    public static final int TYPE_MODE_PAGE = 0x02;
    public static final int TYPE_SPEED_PAGE = 0x03;
    public static final int TYPE_WIND_DIRECTION_PAGE = 0x04;
    public static final int TYPE_DELAY_CLOSE_PAGE = 0x05;
    /**
     * Tags for the tagged rows; they lie far above the option tags (0 to 4), so a click can tell
     * tagged rows from option rows by tag alone.
     */
    public static final int KEY_TYPE = 110;
    public static final int KEY_TIME_START = 111;
    public static final int KEY_TIME_END = 112;
    public static final int KEY_TIME_DELAY = 121;


    /**
     * Confirm handler: bound to the title bar's right button on the sleep and delay-close pages,
     * and called directly after one tap on the mode, speed and swing pages.
     */
    public LumiIrTitleBar.RightClickListener rightClickListener = () -> {
        hideLoadingDialog();
    };

    public View.OnClickListener itemClickListener = view -> {
        onItemClick(view);
    };


    public static void start(Activity activity, int type, ACSleepModeData data) {
        Intent intent = new Intent(activity, ACSleepModeSelectPage.class);
        intent.putExtra("type", type);
        intent.putExtra("data", JSON.toJSONString(data));
        activity.startActivityForResult(intent, REQUEST_CODE);

    }

    /**
     * Passes the data object itself plus the raw interval-parameter JSON that onCreate parses into
     * intervalParams.
     */
    public static void startWithParams(Activity activity, int type, ACSleepModeData data, String acParams) {
        Intent intent = new Intent(activity, ACSleepModeSelectPage.class);
        intent.putExtra("type", type);
        intent.putExtra("data", data);
        intent.putExtra("ac_params", acParams);
        activity.startActivityForResult(intent, REQUEST_CODE);

    }

    /**
     * Saves and closes. On the sleep page a window shorter than the device minimum is rejected
     * with a toast naming that minimum in hours (1.5 for P3 devices, 4 otherwise) and the page
     * stays open.
     */
    private void hideLoadingDialog() {
        int cur = settingBinder.getCurrentPosition() == -1 ? 2 : settingBinder.getCurrentPosition();

        if (pageType == TYPE_SLEEP_PAGE && !isValidTimeRange(cur)) {
            if (sleepData.isP3Device()) {
                Toast.makeText(this, getString(R.string.other_sleep_mode_time_invalid, "1.5"), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.other_sleep_mode_time_invalid, "4"), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        Intent data = new Intent();
        // Because of the spacer row items.size() is at least 1, so a selection of -1 or any row
        // index set by refreshItems passes this check.
        if (items.size() > settingBinder.getCurrentPosition()) {
            data.putExtra("type", pageType);
            data.putExtra("data", sleepData);
        }


        if (pageType == TYPE_SLEEP_PAGE) {
            sleepData.updateSleepBeanList();
        }


        // The result code is REQUEST_CODE rather than RESULT_OK, so callers must match on that
        // value.
        ACSleepModeSelectPage.this.setResult(REQUEST_CODE, data);
        ACSleepModeSelectPage.this.finish();
    }

    /**
     * 刷新 item, 根据条件插入 value
     */
    private void refreshItems() {
        items.clear();
        items.add(new ViewParams(true, true));
        // With the spacer at index 0 this is 1, the position of the first option row; size + n is
        // the nth row after it.
        int size = items.size();

        String name;
        String value;
        String time_start;
        String time_end;


        int type = pageType;
        switch (type) {
            case TYPE_SLEEP_PAGE:


                titleBar.setTextCenter(getString(R.string.other_time_setting));

                String passDay = "";
                // A start later in the day than the end means the window crosses midnight, so the
                // end label gets a next-day prefix; e.g. 23:00 to 07:00 compares 1380 > 420.
                if (sleepData.getStartHour() * 60 + sleepData.getStartMinute() > sleepData.getEndHour() * 60 + sleepData.getEndMinute()) {
                    passDay = getString(R.string.common_time_next_day) + " ";
                }


                name = getString(R.string.common_repeat);
                value = sleepData.getWeekString();
                items.add(SelectItem.createTagged(name, NumberUtils.getDayHintStr(this, value), KEY_TYPE));

                name = getString(R.string.doorlock_start_time);
                time_start = DateUtils2.padTwoDigits(sleepData.getStartHour()) + ":" + DateUtils2.padTwoDigits(sleepData.getStartMinute());

                items.add(SelectItem.createTagged(name, time_start, KEY_TIME_START));

                name = getString(R.string.doorlock_end_time);
                time_end = passDay + DateUtils2.padTwoDigits(sleepData.getEndHour()) + ":" + DateUtils2.padTwoDigits(sleepData.getEndMinute());

                items.add(SelectItem.createTagged(name, time_end, KEY_TIME_END));
                // Selects the repeat row at position 1.
                settingBinder.setSelectedPosition(size);
                break;
            case TYPE_MODE_PAGE:
                titleBar.setTextCenter(getString(R.string.device_acpartner_control_mode));

                // One row per mode listed in intervalParams, tagged with that mode number; a mode
                // outside 0 to 4 adds no row.
                if (sleepData.isP3Device()) {
                    int currMode = sleepData.getCurrentMode();
                    List<ACIntervalParamsEntity.ModelsBean> models = intervalParams.getModels();
                    for (ACIntervalParamsEntity.ModelsBean x : models) {
                        switch (x.getMode()) {
                            case 0:
                                items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_mode_cool), 0));
                                break;
                            case 1:
                                items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_mode_heat), 1));
                                break;
                            case 2:
                                items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_speed_auto), 2));
                                break;
                            case 3:
                                items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_mode_fan), 3));
                                break;
                            case 4:
                                items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_mode_dry), 4));
                                break;
                        }
                    }
                    // 默认
                    if (currMode == -1) {
                        // An unset mode (-1) is shown as mode 0.
                        currMode = 0;
                    }

                    // Selects the first option row whose tag equals the mode; if none matches, no
                    // selection call is made.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof SelectItem && ((SelectItem) items.get(i)).getTag() == currMode) {
                            settingBinder.setSelectedPosition(i);
                            break;
                        }
                    }

                } else {

                    // Mode comes from the packed command code; tags here number cool 1 and heat 0,
                    // the reverse of the P3 list where cool is 0 and heat 1.
                    int curr = AcStateCodec.getMode(sleepData.getCmdCode());


                    items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_speed_auto), 2));
                    items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_mode_cool), 1));
                    items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_mode_heat), 0));

                    // Rows were added auto, cool, heat, so mode 2 maps to size, 1 to size + 1 and
                    // 0 to size + 2; any other mode sets no selection.
                    switch (curr) {
                        case 0:
                            settingBinder.setSelectedPosition(size + 2);
                            break;
                        case 1:
                            settingBinder.setSelectedPosition(size + 1);
                            break;
                        case 2:
                            settingBinder.setSelectedPosition(size);
                            break;
                    }
                }


                break;
            case TYPE_WIND_DIRECTION_PAGE:

                if (sleepData.isP3Device()) {
                    name = getResources().getString(R.string.device_acpartner_status_sweep_swing);
                    value = "";
                    // P3 devices get a single switch row reflecting the stored swing flag.
                    boolean sweingFan = sleepData.isSwipeFanOpen();
                    items.add(SelectItem.createSwitch(name, value, sweingFan));

                } else {

                    int curr = AcStateCodec.getSwing(sleepData.getCmdCode());

                    // Tag 0 is open and 1 closed, the same values setSwing writes into swing_flap.
                    items.add(SelectItem.createSelectable(getString(R.string.device_info_open), 0));
                    items.add(SelectItem.createSelectable(getString(R.string.device_info_close), 1));

                    switch (curr) {
                        case 1:
                            settingBinder.setSelectedPosition(size + 1);
                            break;
                        case 0:
                            settingBinder.setSelectedPosition(size);
                            break;
                    }
                }

                break;
            case TYPE_SPEED_PAGE:
                titleBar.setTextCenter(getString(R.string.device_acpartner_control_speed));
                if (sleepData.isP3Device()) {

                    int currSpeed = sleepData.getCurrentSpeed();
                    // Speed options come from the first model only, so get(0) needs at least one
                    // model in intervalParams.
                    List<Integer> speeds = intervalParams.getModels().get(0).getSpeeds();
                    for (int i : speeds) {
                        switch (i) {
                            case 0:
                                items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_speed_auto), 0));
                                break;
                            case 1:
                                items.add(SelectItem.createSelectable(getString(R.string.common_low), 1));
                                break;
                            case 2:
                                items.add(SelectItem.createSelectable(getString(R.string.common_medium), 2));
                                break;
                            case 3:
                                items.add(SelectItem.createSelectable(getString(R.string.common_high), 3));
                                break;
                        }
                    }

                    // 默认
                    if (currSpeed == -1) {
                        currSpeed = 0;
                    }

                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof SelectItem && ((SelectItem) items.get(i)).getTag() == currSpeed) {
                            settingBinder.setSelectedPosition(i);
                            break;
                        }
                    }


                } else {
                    int curr = AcStateCodec.getSpeed(sleepData.getCmdCode());

                    // Rows are added high, medium, low, auto with tags 2, 1, 0, 3, and the switch
                    // below maps each speed code to that row's offset.
                    items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_speed_high), 2));
                    items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_speed_medium), 1));
                    items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_speed_low), 0));
                    items.add(SelectItem.createSelectable(getString(R.string.device_acpartner_status_speed_auto), 3));

                    switch (curr) {
                        case 2:
                            settingBinder.setSelectedPosition(size);
                            break;
                        case 1:
                            settingBinder.setSelectedPosition(size + 1);
                            break;
                        case 0:
                            settingBinder.setSelectedPosition(size + 2);
                            break;
                        case 3:
                            settingBinder.setSelectedPosition(size + 3);
                            break;
                    }
                }

                break;
            case TYPE_DELAY_CLOSE_PAGE:
                titleBar.setTextCenter(getString(R.string.device_ac_sleep_mode_end_delay));
                name = getString(R.string.other_keep_status);
                items.add(SelectItem.createSelectable(name, 0));
                name = getString(R.string.other_delay_close_ac);
                items.add(SelectItem.createSelectable(name, 1));

                // With delay close on, the second option is selected and an extra row shows the
                // delay minutes; turning it off drops that row on the next refresh.
                if (sleepData.isDelayClose()) {
                    name = getString(R.string.other_delay_close_time);
                    value = getString(R.string.device_ac_sleep_mode_minute_delay_close, sleepData.getDeleteMinute());
                    settingBinder.setSelectedPosition(size + 1);
                    items.add(SelectItem.createTagged(name, value, KEY_TIME_DELAY));
                } else {
                    settingBinder.setSelectedPosition(size);
                }

                break;
        }
        // The whole list is handed over and redrawn each time rather than diffed.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Non-P3 devices decode the command code into a field map, replace the "mode" field and
     * re-encode, so the other fields keep their decoded values.
     */
    public final void setMode(int mode) {
        if (sleepData.isP3Device()) {
            sleepData.setCurrentMode(mode);
        } else {
            long value = sleepData.getCmdCode();
            HashMap<String, Integer> mapofString = AcStateCodec.decode(value);
            mapofString.put("mode", mode);
            value = AcStateCodec.encode(mapofString);

            sleepData.setCmdCode(value);
        }
    }

    /**
     * Open writes swing_flap 0 and closed writes 1 on non-P3 devices, matching the tags of the
     * swing rows.
     */
    public final void setSwing(boolean isOpen) {

        if (sleepData.isP3Device()) {
            sleepData.setSwipeFanOpen(isOpen);
        } else {
            long value = sleepData.getCmdCode();
            HashMap<String, Integer> mapofString = AcStateCodec.decode(value);
            mapofString.put("swing_flap", isOpen ? 0 : 1);
            value = AcStateCodec.encode(mapofString);
            sleepData.setCmdCode(value);
        }
    }

    /**
     * Same decode, replace, encode round trip as setMode, on the "wind_speed" field.
     */
    public final void setSpeed(int speed) {
        if (sleepData.isP3Device()) {
            sleepData.setCurrentSpeed(speed);
        } else {
            long value = sleepData.getCmdCode();
            HashMap<String, Integer> mapofString = AcStateCodec.decode(value);
            mapofString.put("wind_speed", speed);
            value = AcStateCodec.encode(mapofString);
            sleepData.setCmdCode(value);
        }
    }


    /**
     * Checks that the window lasts at least the minimum (90 minutes on P3 devices, 240 otherwise),
     * counting minutes from midnight and reading an end before the start as the next day. The
     * argument is not read.
     */
    public final boolean isValidTimeRange(int cur) {
        int hour = sleepData.getEndHour();
        int min = sleepData.getEndMinute();
        int start = sleepData.getStartHour() * 60 + sleepData.getStartMinute();
        int hours = sleepData.isP3Device() ? (90) : (4 * 60);
        int end = start + hours;

        int curr = hour * 60 + min;


        // 起止时间相同
        if (start == curr) {
            return false;
        }

        // 最短时长跨过零点
        if (end >= 1440) {
            // Example: P3 start 23:00 = 1380 gives end 1470 and diff 30; an end of 00:20 (20)
            // fails, 00:40 (40) passes, and 23:30 (1410) lies after the start on the same day and
            // fails.
            int diff = end - 1440;
            if (curr < diff || curr > start) {
                return false;
            } else {
                return true;
            }
        }

        // Without wraparound an end fails only strictly inside (start, start + minimum); e.g. P3
        // start 08:00 = 480 gives 570, so 09:00 fails while 09:30 and 07:00 (next day) pass.
        if (curr < end && curr > start) {
            return false;
        }
        return true;
    }


    /**
     * The sleep-page instance built here is replaced on each start or end click. The delay-close
     * picker routes its choice through onMinuteSelected to setDeleteMinute.
     */
    private void setupPicker() {
        switch (pageType) {
            case TYPE_SLEEP_PAGE:
                // init
                pickerDialog = new TimePickerDialog(ACSleepModeSelectPage.this, "", true, 1, 0, true);
                break;

            case TYPE_DELAY_CLOSE_PAGE:
                minutePicker = new SinglePickerDialog2<>(ACSleepModeSelectPage.this, getString(R.string.other_delay_select_time), initMinuteList());
                minutePicker.setLabel(getString(R.string.common_time_minutes));
                minutePicker.setContentListener((integer) -> {
                    onMinuteSelected(integer);
                });
                break;
            default:
        }
    }


    public final void onMinuteSelected(Integer integer) {
        setDeleteMinute(integer);
    }


    /**
     * Hour and minute arrive as strings and are parsed; the first sleep bean's left label mirrors
     * the new start, so the bean list needs at least one entry.
     */
    public final void onStartTimeSet(String hour, String min) {
        // 保存起始时间
        sleepData.setStartHour(Integer.parseInt(hour));
        sleepData.setStartMinute(Integer.parseInt(min));
        ((SleepBean) sleepData.getSleepBeanList().get(0)).setLeftBoundsContent(hour + ":" + min);

        pickerDialog.dismiss3();
        refreshItems();

    }

    /**
     * Mirrors onStartTimeSet for the end time, writing the last sleep bean's right label.
     */
    public final void onEndTimeSet(String hour, String min) {
        // 保存结束时间
        sleepData.setEndHour(Integer.parseInt(hour));
        sleepData.setEndMinute(Integer.parseInt(min));
        ((SleepBean) sleepData.getSleepBeanList().get(sleepData.getSleepBeanList().size() - 1)).setRightBoundsContent(hour + ":" + min);

        pickerDialog.dismiss3();
        refreshItems();

    }


    /**
     * The clicked view's tag is cast to SelectItem, and that item's tag number decides the action.
     */
    public final void onItemClick(View view) {
        SelectItem tag = (SelectItem) view.getTag();
        int type = pageType;
        switch (type) {
            case TYPE_SLEEP_PAGE:

                if (tag.getTag() == KEY_TIME_START) {

                    // Preset to the stored start so the picker opens on the current value.
                    pickerDialog = new TimePickerDialog(ACSleepModeSelectPage.this, "", true, 1, 0, true);
                    pickerDialog.setOnTimePickListener((hour, min) -> {
                        onStartTimeSet(hour, min);
                    });

                    pickerDialog.setFirstIndex(sleepData.getStartHour());
                    pickerDialog.setSecondIndex(sleepData.getStartMinute());
                    pickerDialog.show();

                    return;
                } else if (tag.getTag() == KEY_TIME_END) {
                    pickerDialog = new TimePickerDialog(ACSleepModeSelectPage.this, "", true, 1, 0, true);
                    pickerDialog.setOnTimePickListener((hour, min) -> {
                        onEndTimeSet(hour, min);
                    });

                    pickerDialog.setFirstIndex(sleepData.getEndHour());
                    pickerDialog.setSecondIndex(sleepData.getEndMinute());
                    pickerDialog.show();
                    return;
                } else if (tag.getTag() == KEY_TYPE) {
                    // The chosen days come back through onActivityResult.
                    RepeatDaySelectPage.startWithTitle(ACSleepModeSelectPage.this, sleepData.getWeekString(), getString(R.string.common_repeat));

                    return;
                }

                break;
            case TYPE_MODE_PAGE:
                // Mode, speed and swing pages apply the tapped option and save at once through the
                // confirm handler.
                setMode(tag.getTag());

                rightClickListener.onRightClick();

                break;
            case TYPE_SPEED_PAGE:
                setSpeed(tag.getTag());

                rightClickListener.onRightClick();
                break;
            case TYPE_WIND_DIRECTION_PAGE:
                // Tag 0 is the open row, so only it turns swing on.
                setSwing(tag.getTag() == 0);

                rightClickListener.onRightClick();

                break;

            case TYPE_DELAY_CLOSE_PAGE:
                if (tag.getTag() == KEY_TIME_DELAY) {
                    // A new minute picker is built on each click; since the list holds 0 to 60 in
                    // order, the stored minute is also its index.
                    setupPicker();
                    minutePicker.setSelectedIndex(sleepData.getDeleteMinute());
                    minutePicker.show();
                    return;
                } else if (tag.getTag() == 1) {
                    // Choosing delay close or keep status flips the flag, and the refresh below
                    // adds or drops the minute row.
                    sleepData.setDelayClose(true);
                } else {
                    sleepData.setDelayClose(false);
                }
                refreshItems();

                break;
        }

    }

    /**
     * Fills the list with 0 to 60 (61 values) on the first call and returns the same list
     * afterwards.
     */
    public final List<Integer> initMinuteList() {
        if (minuteList.size() == 0) {
            for (int i = 0; i <= 60; i++) {
                minuteList.add(i);
            }
        }
        return minuteList;
    }


    /**
     * Registers the spacer and option binders; only the sleep and delay-close pages keep the right
     * button, the others clear its text because a tap already saves. The left button closes
     * without setting a result, and setupPicker runs last because it branches on pageType.
     */
    private void initView() {
        // init page
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.setting_list);
        adapter = new MultiTypeAdapter();
        settingBinder = new ACSettingSelectBinder(itemClickListener, null);
        adapter.register(ViewParams.class, new CommonRvSpaceBeanViewBinder());
        adapter.register(SelectItem.class, settingBinder);
        if (pageType == TYPE_DELAY_CLOSE_PAGE || pageType == TYPE_SLEEP_PAGE) {
            titleBar.setOnRightClickListener(rightClickListener);
        } else {
            titleBar.setTextViewRight("");
        }
        recyclerView.setAdapter(adapter);

        titleBar.setOnLeftClickListener(new LumiIrTitleBar.LeftClickListener() {
            @Override
            public void onLeftClick() {
                ACSleepModeSelectPage.this.finish();
            }
        });
        setupPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int repeatRequestCode = RepeatDaySelectPage.REQUEST_CODE;
        // RepeatDaySelectPage returns its REQUEST_CODE as the result code, so both codes must
        // equal it.
        if (requestCode == repeatRequestCode && resultCode == repeatRequestCode) {
            String days = data.getStringExtra("days");
            sleepData.setWeekString(days);

            refreshItems();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lumi_ir_activity_ac_setting_page);

        // Must be read before initView and refreshItems, which both branch on it.
        pageType = getIntent().getIntExtra("type", TYPE_SLEEP_PAGE);
        String acParams = getIntent().getStringExtra("ac_params");
        // The P3 mode and speed pages dereference intervalParams, so they need this extra.
        if(!TextUtils.isEmpty(acParams)){
            intervalParams = JSON.parseObject(acParams,ACIntervalParamsEntity.class);
        }

        // sleepData has to be set before refreshItems, which reads it on every page.
        sleepData = getIntent().getParcelableExtra("data");
        initView();
        refreshItems();
    }

    @Override
    public void onDestroy() {
        if (items != null) {
            items.clear();
        }
        if (minuteList != null) {
            minuteList.clear();

        }
        super.onDestroy();
    }

    /**
     * Reached through the minute picker's listener, so minutePicker is already built; the stored
     * minute is then shown by the refresh.
     */
    public final void setDeleteMinute(int minute) {
        minutePicker.dismiss2();
        sleepData.setDeleteMinute(minute);
        refreshItems();
    }
}
