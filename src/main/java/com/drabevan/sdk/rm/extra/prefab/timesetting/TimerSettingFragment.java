/*
 * Edits a timer's start time, optional end time, time-band type and repeat days, and stores times
 * as "minute hour" strings, such as "3 23 " for 23:03. onCreateView reads the factory arguments in
 * initData, then initView fills the cells and picks a layout from viewType. Layout 101 adds type,
 * end and clear rows; 102 adds an end row and requires the start not to be after the end; any
 * other value shows a single time. Taps open a time picker, a type sheet, or the parent's repeat
 * chooser, and accepted values are pushed to a TimerSettingRootFragment parent through its
 * setters. isPickingStartTime, set by the tap, tells the shared picker callback which time is
 * being edited.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabevan.external.utils.DialogUtils;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.TimePickerDialog;

import java.util.ArrayList;

/**
 * 时间范围的Fragment
 */
public class TimerSettingFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Values for timeBandType; the sheet stores them as strings, and onTimeTypeSelected parses
     * them back.
     */
    public static final int TIME_BAND_TYPE_ALTERNATE = 1;
    public static final int TIME_BAND_TYPE_DEFAULT = 0;

    public NewActionSheetDialog actionSheetDialog;
    public CommonCell timeTypeCell;

    public CommonCell repeatCell;
    public CommonCell startTimeCell;
    public CommonCell endTimeCell;
    public View clearTimeCell;
    public TimePickerDialog timePickerDialog;
    /**
     * 0 is TIME_BAND_TYPE_DEFAULT; any other value shows the second type label.
     */
    public int timeBandType = 0;

    // 开始时间，列如 3 23 表示 23:03
    public String startTime = "";
    // 日期
    public String days = "";
    /**
     * The layout selector read in initData; it starts at 100, but becomes 0 when no "viewType"
     * argument is given, and 0 behaves like the single-time layout.
     */
    public int viewType = 100;
    /**
     * Uses the same "minute hour" form; it is replaced from the arguments only for viewType 101 or
     * 102.
     */
    public String endTime = "0 0";
    /**
     * Set by onClick before the picker opens; onTimePicked reads it to choose the start or end
     * branch.
     */
    public boolean isPickingStartTime = true;

    /**
     * Acts only when hosted by TimerSettingRootFragment, whose onTimeSettingChanged handles the
     * clear.
     */
    private void notifyClearTime() {
        if (getParentFragment() != null &&
                getParentFragment() instanceof TimerSettingRootFragment) {
            TimerSettingRootFragment settingRootFragment = (TimerSettingRootFragment) getParentFragment();
            settingRootFragment.onTimeSettingChanged();
        }
    }

    /**
     * Sets no end time, band type or view type, so initData falls back to viewType 0, the default
     * band type, and the field's "0 0" end time.
     */
    public static TimerSettingFragment createWithStart(String dayValue, String startTime) {
        TimerSettingFragment fragment = new TimerSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("days", dayValue);
        bundle.putString("startTime", startTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TimerSettingFragment createWithRange(String dayValue, String startTime, String endTime, int timeBandType, int viewType) {
        TimerSettingFragment fragment = new TimerSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("days", dayValue);
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putInt("viewType", viewType);
        bundle.putInt("timeBandType", timeBandType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        // The arguments are assumed present; both factories set them.
        viewType = getArguments().getInt("viewType");
        days = getArguments().getString("days", "");
        startTime = getArguments().getString("startTime", "");
        timeBandType = getArguments().getInt("timeBandType", TIME_BAND_TYPE_DEFAULT);
        // Only the range layouts take an end time from the arguments, defaulting to "0 0".
        if (viewType == 101 ||
                viewType == 102) {
            endTime = getArguments().getString("endTime", "0 0");
        }
    }

    /**
     * Needs initData to have run, because labels and visibility depend on viewType, timeBandType,
     * startTime, endTime and days.
     */
    private void initView(View rootView) {
        timeTypeCell = rootView.findViewById(R.id.cell_time_type);
        repeatCell = rootView.findViewById(R.id.cell_repeat);
        startTimeCell = rootView.findViewById(R.id.cell_start_time);
        startTimeCell.setOnClickListener(this);
        repeatCell.setOnClickListener(this);
        timeTypeCell.setOnClickListener(this);
        timeTypeCell.setTvRightType(-1, getString(timeBandType == TIME_BAND_TYPE_DEFAULT ?
                R.string.ifttt_time_period_type_1 :
                R.string.ifttt_time_period_type_2));

        // An empty start time shows the not-set text instead of a formatted time.
        startTimeCell.setTvRightType(-1,
                TextUtils.isEmpty(startTime) ?
                        getString(R.string.common_no_set) :
                        NumberUtils.formatTime(startTime));
        repeatCell.setTvRightType(-1, NumberUtils.getRepeatText(getContext(), days));
        // The repeat description can be long, so it is capped at two lines, ellipsized at the end,
        // and limited to a fixed width.
        TextView tvCellRight = repeatCell.getTvCellRight();
        tvCellRight.setMaxLines(2);
        tvCellRight.setEllipsize(TextUtils.TruncateAt.END);
        tvCellRight.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.px240));
        endTimeCell = rootView.findViewById(R.id.cell_end_time);
        clearTimeCell = rootView.findViewById(R.id.cell_clear_time);

        // The range layout with the time-type, end-time and clear rows.
        if (viewType == 101) {
            timeTypeCell.setVisibility(View.VISIBLE);
            startTimeCell.setTvCellLeft(getString(R.string.doorlock_start_time));
            rootView.findViewById(R.id.iv_bottom_line).setVisibility(View.VISIBLE);
            startTimeCell.setLineBottomVisible(true);

            endTimeCell.setVisibility(View.VISIBLE);
            endTimeCell.setTvRightType(-1,
                    TextUtils.isEmpty(endTime) ?
                            getString(R.string.common_no_set) :
                            NumberUtils.formatEndTime(endTime, startTime)
            );
            clearTimeCell.setVisibility(View.VISIBLE);
            endTimeCell.setOnClickListener(this);
            clearTimeCell.setOnClickListener(this);

        } else if (viewType == 102) {
            // Layout 102 shows the end row but hides the clear row and the bottom line.
            startTimeCell.setTvCellLeft(getString(R.string.doorlock_start_time));
            rootView.findViewById(R.id.iv_bottom_line).setVisibility(View.GONE);
            startTimeCell.setLineBottomVisible(true);
            endTimeCell.setVisibility(View.VISIBLE);
            endTimeCell.setTvRightType(-1,
                    TextUtils.isEmpty(endTime) ?
                            getString(R.string.common_no_set) :
                            NumberUtils.formatEndTime(endTime, startTime)
            );
            endTimeCell.setOnClickListener(this);
            clearTimeCell.setVisibility(View.GONE);
        } else {
            startTimeCell.setTvCellLeft(getString(R.string.common_time));
        }
    }


    public void setDays(String days) {
        this.days = days;
    }

    /**
     * Callback of the shared time picker. A new time is written as "m h " with a trailing space,
     * and comparisons trim both sides, so "30 8 " matches a stored "30 8". A rejected pick returns
     * before dismiss3, which leaves the picker open.
     */
    public final void onTimePicked(String hour, String minute) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // hour and minute arrive as strings and must parse as integers.
        int hourValue = Integer.parseInt(hour);
        int minuteValue = Integer.parseInt(minute);
        if (isPickingStartTime) {
            String time = String.format("%d %d ", minuteValue, hourValue);
            // A start equal to the end is refused; for example, with end "30 8", picking 08:30
            // gives "30 8 ", which is equal after trimming.
            if (time.trim().equals(endTime.trim())) {
                showErrorInfo(-1, getString(R.string.automation_timer_error));
                return;
            }
            if (viewType == 102) {
                // Minutes since midnight for the end time: "30 8" gives 8*60+30 = 510, so picking
                // 09:00 (540) is refused as later than the end.
                String[] split = endTime.split(" ");
                int parseEndTime = NumberUtils.parseIntOrDefault(split[1], 0) * 60 + NumberUtils.parseInt(split[0]);
                // 只有结束时间更大才更新
                if (parseEndTime > -1) {
                    int toDayTime = hourValue * 60 + minuteValue;
                    if (toDayTime > parseEndTime) {
                        showToast(getString(R.string.doorlock_earlier_start_time));
                        return;
                    }
                }
            }
            startTime = time;
            startTimeCell.setTvCellRight(NumberUtils.formatTime(startTime));
            // The end text is refreshed too, because formatEndTime is given the new startTime.
            if (endTimeCell != null) {
                endTimeCell.setTvCellRight(
                        TextUtils.isEmpty(endTime) ? getString(R.string.common_no_set) : NumberUtils.formatEndTime(endTime, startTime)
                );
            }
            if (getParentFragment() != null &&
                    getParentFragment() instanceof TimerSettingRootFragment) {
                TimerSettingRootFragment settingRootFragment = (TimerSettingRootFragment) getParentFragment();
                settingRootFragment.setStartTime(startTime);
            }
            timePickerDialog.dismiss3();
        } else {
            // The end branch mirrors the start branch: a pick is refused when it equals the start,
            // and in layout 102 when it is earlier than the start.
            String time = String.format("%d %d ", minuteValue, hourValue);
            if (time.trim().equals(startTime.trim())) {
                showErrorInfo(-1, getString(R.string.automation_timer_error));
                return;
            }
            if (viewType == 102) {
                // 结束时间不能早于起始时间
                String[] split = startTime.split(" ");
                // For example, start "0 9 " splits into ["0","9"], since split drops trailing
                // empty strings, which gives 540; picking 08:30 (510) is then refused.
                int parseStartTime = NumberUtils.parseIntOrDefault(split[1], 0) * 60 + NumberUtils.parseInt(split[0]);
                int toDayTime = hourValue * 60 + minuteValue;
                if (toDayTime < parseStartTime) {
                    showToast(getString(R.string.doorlock_earlier_start_time));
                    return;
                }
            }
            endTime = time;
            endTimeCell.setTvCellRight(NumberUtils.formatEndTime(endTime, startTime));
            if (getParentFragment() != null &&
                    getParentFragment() instanceof TimerSettingRootFragment) {
                TimerSettingRootFragment settingRootFragment = (TimerSettingRootFragment) getParentFragment();
                settingRootFragment.setEndTime(endTime);
            }
            timePickerDialog.dismiss3();
        }
    }

    /**
     * The entity value is the string form of a type constant, so parseInt recovers 0 or 1; the
     * cell label, the dialog and the parent are updated in that order.
     */
    public final void onTimeTypeSelected(View view, ActionSheetEntity entity) {
        timeBandType = Integer.parseInt(entity.getValue());
        timeTypeCell.setTvRightType(-1, getString(timeBandType == TIME_BAND_TYPE_DEFAULT ?
            R.string.ifttt_time_period_type_1 :
            R.string.ifttt_time_period_type_2)
        );
        actionSheetDialog.dismiss();
        if (getParentFragment() != null &&
                getParentFragment() instanceof TimerSettingRootFragment) {
            TimerSettingRootFragment settingRootFragment = (TimerSettingRootFragment) getParentFragment();
            settingRootFragment.setTimeBandType(timeBandType);
        }

    }


    /**
     * The repeat chooser belongs to the root parent; nothing happens when the parent is missing,
     * of another type, or being removed.
     */
    public final void openRepeatChooser() {
        if (getParentFragment() != null && !getParentFragment().isRemoving() &&
                getParentFragment() instanceof TimerSettingRootFragment) {
            TimerSettingRootFragment settingRootFragment = (TimerSettingRootFragment) getParentFragment();
            settingRootFragment.showRepeatChooseView();
        }
    }

    /**
     * preHour and preMinute become the first and second wheel indexes, title is passed as the
     * cancel text, and each pick is routed to onTimePicked.
     */
    public final void showTimePicker(int preHour, int preMinute, String title) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        timePickerDialog = new TimePickerDialog(
                getActivity(),
                "",
                true,
                1,
                0,
                true
        );
        timePickerDialog.setCancelText(title);
        timePickerDialog.setFirstIndex(preHour);
        timePickerDialog.setSecondIndex(preMinute);

        timePickerDialog.setOnTimePickListener((hour, minute) -> onTimePicked(hour, minute));
        DialogUtils.getINSTANCE().showDialog(timePickerDialog.getDialog(), this, true, 5);
        timePickerDialog.show();
    }

    /**
     * Any earlier sheet is dismissed first, so only one is open at a time.
     */
    public final void showTimeTypeSheet() {
        if (actionSheetDialog != null) {
            actionSheetDialog.dismiss();
        }
        ActionSheetEntity alternateTimeSheet = new ActionSheetEntity(
                getString(R.string.ifttt_time_period_type_1),
                String.valueOf(TIME_BAND_TYPE_DEFAULT),
                0
        );
        ActionSheetEntity cycleTimeSheet = new ActionSheetEntity(
            getString(R.string.ifttt_time_period_type_2),
            String.valueOf(TIME_BAND_TYPE_ALTERNATE),
            0
        );

        ArrayList<ActionSheetEntity> sheetEntities = new ArrayList<>();
        sheetEntities.add(alternateTimeSheet);
        sheetEntities.add(cycleTimeSheet);

        // The sheet opens with the current type preselected; any non-default value selects the
        // second entry.
        ActionSheetEntity currentSheet = alternateTimeSheet;
        if (timeBandType != TIME_BAND_TYPE_DEFAULT) {
            currentSheet = cycleTimeSheet;
        }
        actionSheetDialog = new NewActionSheetDialog.Builder()
            .setTitle(getString(R.string.ifttt_time_period_type))
            .setIsUseOneListener(true)
            .setSheetContent(sheetEntities)
            .setCurrentSheet(currentSheet).build();
        DialogUtils.getINSTANCE().compatPadDialog(actionSheetDialog, getParentFragment(), new DialogUtils.CompatDialogBuilder());
        actionSheetDialog.show(getParentFragmentManager(), "");
        // A selection from the sheet goes to onTimeTypeSelected.
        actionSheetDialog.setItemListener(this::onTimeTypeSelected);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cell_time_type) {
            showTimeTypeSheet();
        } else if (id == R.id.cell_repeat) {
            openRepeatChooser();
        } else if (id == R.id.cell_start_time) {
            isPickingStartTime = true;
            // An empty start time is replaced by "0 0 " so the split yields two fields; this value
            // stays in startTime afterwards.
            if(TextUtils.isEmpty(startTime)){
                startTime = "0 0 ";
            }
            String[] timeBands = startTime.split(" ");
            // Fields are minute then hour, so index 1 is the hour: "3 23 " opens the picker at
            // hour 23, minute 3.
            showTimePicker(
                    Integer.valueOf(timeBands[1]),
                    Integer.valueOf(timeBands[0]),
                    getString(viewType == 101 ?
                            R.string.doorlock_start_time : R.string.common_time)
            );
        } else if (id == R.id.cell_end_time) {
            isPickingStartTime = false;
            // The same defaulting applies to the end time, and the split again yields minute then
            // hour.
            if(TextUtils.isEmpty(endTime)){
                endTime = "0 0 ";
            }
            String[] timeBands = endTime.split(" ");
            showTimePicker(
                    Integer.valueOf(timeBands[1]),
                    Integer.parseInt(timeBands[0]),
                    getString(R.string.doorlock_end_time)
            );
        } else if (id == R.id.cell_clear_time) {
            // The clear row only notifies the parent; the local time fields are not reset here.
            notifyClearTime();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_timer_setting_fragment, container, false);
        // initData must run before initView, which reads the values it sets.
        initData();
        initView(view);
        return view;
    }
}
