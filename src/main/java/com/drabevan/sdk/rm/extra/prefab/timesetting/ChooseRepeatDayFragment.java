/*
 * Lets the user pick how a timer repeats and reports the choice as a three-field day expression.
 * In its last field, weekdays run from 0 (Sunday) to 6, and the legal-day presets use 7 and 8.
 * onCreate reads the factory arguments, onCreateView binds the rows and runs initData, and
 * updateSelectionView shows the one check mark that matches dayValue. Tapping a preset, confirming
 * the weekday dialog, or receiving a CustomRepeatEvent all end in notifyDaysSelected. That method
 * hands the value to a TimerSettingRootFragment parent, or else posts a RepeatEvent, sets a
 * fragment result and pops. The custom row instead opens a routed screen and passes it dayValue
 * split into day, month and week lists.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseFragment;
import com.evririo.melnovik.application.utils.NumberUtils;
import com.evririo.melnovik.common.ui.cell.CommonCell;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;

import dialog.CheckableDialog;
import dialog.CheckableItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.region.RegionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ChooseRepeatDayFragment extends BaseFragment implements
    View.OnClickListener {

    /**
     * 表示 月份日期是* * 星期是?
     */
    public static final String CRON_NO_DAY = "* * ?";
    /**
     * 表示 月份日期是? * 星期是*
     */
    public static final String CRON_EVERY_DAY = "? * *";
    /**
     * 表示 月份日期是* * 星期是1,2,3,4,5
     */
    public static final String CRON_WORKDAYS = "* * 1,2,3,4,5";

    /**
     * 表示 月份日期是* * 星期是6,0
     */
    public static final String CRON_WEEKENDS = "* * 6,0";

    /**
     * 表示 月份日期是* * 星期是 0,6
     */
    public static final String CRON_WEEKENDS_SUN_FIRST = "* * 0,6";
    /**
     * 表示 月份日期是* * 星期是8
     */
    public static final String CRON_LEGAL_WORKDAY = "* * 8";
    /**
     * 表示 月份日期是* * 星期是7
     */
    public static final String CRON_LEGAL_HOLIDAY = "* * 7";
    /**
     * The third field lists every weekday, Monday first; the everyday row writes this value, and
     * updateSelectionView treats it, like the other all-day forms, as every day.
     */
    public static final String CRON_ALL_DAYS_MON_FIRST = "* * 1,2,3,4,5,6,0";
    /**
     * The same set with Sunday first; updateSelectionView matches it as every day, but no preset
     * row writes it.
     */
    public static final String CRON_ALL_DAYS_SUN_FIRST = "* * 0,1,2,3,4,5,6";
    /**
     * 表示 月份日期是? * 星期是 1,2,3,4,5,6,0
     */
    public static final String CRON_ANY_DAY_MON_FIRST = "? * 1,2,3,4,5,6,0";
    /**
     * 表示 月份日期是? * 星期是 0,1,2,3,4,5,6
     */
    public static final String CRON_ANY_DAY_SUN_FIRST = "? * 0,1,2,3,4,5,6";


    /**
     * Not assigned in this class, so it holds Java's default 0, and both the mode field and the
     * factory default start from 0.
     */
    public static int DEFAULT_MODE;

    public static int MODE_TYPE_0 = 0;

    public static int MODE_TYPE_1 = 1;

    /**
     * 模式1：不包括节假日选项
     */
    public static int MODE_WITHOUT_LEGAL = 1;

    public static int MODE_TYPE_2 = 2;

    public static int MODE_TYPE_3 = 3;

    /**
     * Tappable preset rows; onClick tells them apart by view id.
     */
    public View cellEveryday,cellWorkDay, cellWeekend, cellLegalWorkDay, cellLegalHoliday;
    public CommonCell cellCustom;
    public TitleBar titleBar;
    public CheckableDialog sheetDialog;
    /**
     * Check-mark views, one per row; each branch of updateSelectionView leaves exactly one of them
     * visible.
     */
    public View ivEveryday,ivWorkDay,ivWeekend, ivLegalWorkDay, ivLegalHoliday, ivCustom;
    /**
     * Replaced by the "mode" argument in onCreate; MODE_WITHOUT_LEGAL hides the two legal-day rows
     * in onCreateView.
     */
    public int mode = DEFAULT_MODE;
    /**
     * Also decides whether a back press is consumed with result code 0.
     */
    public boolean showTitleBar = false;
    public String title;
    // 获取已经选中的日期
    public List<Integer> selectedDays = new ArrayList<>();

    /**
     * Localized weekday names from Monday to Sunday, filled in initData; list index i stands for
     * weekday i+1, except index 6, which is Sunday (0).
     */
    public List<String> dayNames = new ArrayList<>();
    /**
     * The current repeat expression; updateSelectionView reads it, and each preset or custom
     * result replaces it.
     */
    public String dayValue = "";

    public static ChooseRepeatDayFragment createDefault() {
        return createWithMode(DEFAULT_MODE);
    }

    /**
     * Builds the fragment with the title bar hidden and no title.
     */
    public static ChooseRepeatDayFragment createWithMode(int mode) {
        return createWithArgs(mode, false, null);
    }

    /**
     * The bundle keys here are the ones onCreate reads back; a null or empty title leaves the
     * title bar text untouched in initData.
     */
    public static ChooseRepeatDayFragment createWithArgs(int mode, boolean showTitle, String title) {
        ChooseRepeatDayFragment fragment = new ChooseRepeatDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putBoolean("showTitleBar", showTitle);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from onCreateView after the views are bound, because it writes to titleBar and
     * cellCustom.
     */
    private void initData() {
        // dayValue is taken from a "dayValue" argument when arguments exist.
        if (getArguments() != null) {
            dayValue = getArguments().getString("dayValue");
        }
        // The order matters: the list indexes must line up with the weekday numbering used by
        // parseSelectedDays and the dialog's confirm handler.
        dayNames.add(getString(R.string.common_time_week_mon));
        dayNames.add(getString(R.string.common_time_week_tue));
        dayNames.add(getString(R.string.common_time_week_wed));
        dayNames.add(getString(R.string.common_time_week_thu));
        dayNames.add(getString(R.string.common_time_week_fri));
        dayNames.add(getString(R.string.common_time_week_sat));
        dayNames.add(getString(R.string.common_time_week_sun));
        // Inside a TimerSettingRootFragment the parent shows the title; otherwise this fragment's
        // own title bar gets the title only when the bar is shown and the title is non-empty.
        if (getParentFragment() != null && getParentFragment() instanceof TimerSettingRootFragment) {
            ((TimerSettingRootFragment) getParentFragment()).setTitle(getString(R.string.common_repeat));
        } else if (showTitleBar && !TextUtils.isEmpty(title)) {
            titleBar.setTextCenter(title);
        }
        // The default hint for the custom row; updateSelectionView replaces it with a description
        // of dayValue when no preset matches.
        cellCustom.setTvCellLeftBottom(getString(R.string.automation_timer_repeat_custom_hint));
        updateSelectionView();
    }

    /**
     * The single exit for a chosen value. Inside TimerSettingRootFragment, the value goes to the
     * parent and this fragment stays. Standalone, the value is broadcast as a RepeatEvent,
     * returned under the key "days" with result code -1, and the fragment pops itself.
     */
    public void notifyDaysSelected(String day) {
        if (getParentFragment() != null && getParentFragment() instanceof TimerSettingRootFragment) {
            ((TimerSettingRootFragment) getParentFragment()).setDayValue(day);
        } else {
            EventBus.getDefault().post(new RepeatEvent(day));
            Bundle results = new Bundle();
            results.putString("days", day);
            setFragmentResult(-1, results);
            pop();
        }
    }

    /**
     * 编辑星期，需要设置已经选中的日期
     */
    public final void parseSelectedDays() {
        // Turns a comma list into dialog indexes. For "1,0", 1 becomes index 0 (Monday), and 0
        // becomes -1, which is moved to 6 (Sunday). Tokens that are not plain integers are skipped
        // by the catch.
        String[] split = dayValue.split(",");
        // Cleared first, so opening the dialog again does not pile up old indexes.
        selectedDays.clear();
        for (String s : split) {
            try {
                // 星期日(0)对应列表中的第七项
                int day = Integer.parseInt(s) - 1;
                if (day < 0) {
                    day = 6;
                }
                selectedDays.add(day);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Preselects the weekdays parsed from dayValue, then rebuilds the comma list from the checked
     * rows on confirm.
     */
    public void showDaySelectDialog() {
        parseSelectedDays();
        sheetDialog = new CheckableDialog.CheckableDialogBuilder(getActivity()).setTitle(getString(R.string.other_set_time))
                .setButtonText(getString(R.string.common_confirm_ok))
                .setItems(dayNames).setSelectedIndexes(selectedDays)
                .create();
        sheetDialog.show();
        sheetDialog.setListener(new CheckableDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, List<CheckableItem> checkableItemList) {
                StringBuilder sb = new StringBuilder();
                // Maps index to weekday: indexes 0 to 5 become 1 to 6 and index 6 (Sunday) becomes
                // 0. The output keeps list order with Sunday last, so Monday and Sunday checked
                // gives "1,0,".
                for (int i = 0; i < checkableItemList.size(); i++) {
                    if (checkableItemList.get(i).isChecked()) {
                        int day = i + 1;
                        if (i == 6) {
                            day = 0;
                        }
                        sb.append(day).append(",");
                    }
                }
                // Each checked day adds at least two characters, so this holds only when something
                // was checked; cutting the trailing comma turns "1,0," into "1,0". With nothing
                // checked, the dialog just closes and no value is reported.
                if (sb.length() >= 2) {
                    String days = sb.substring(0, sb.length() - 1);
                    notifyDaysSelected(days);
                }
                dialog.dismiss();
            }
        });
    }


    /**
     * Splits dayValue into its space-separated fields and turns each specific field into a
     * DateEntity list for the routed screen. A value without exactly three fields sends three
     * empty lists, and dayValue itself is not changed here.
     */
    public final void navigateToCustomRepeat() {
        String[] timeBands = dayValue.split(" ");
        List<DateEntity> selectDays = new ArrayList<>();
        List<DateEntity> selectMonths = new ArrayList<>();
        List<DateEntity> selectWeeks = new ArrayList<>();
        if (timeBands.length == 3) {
            String minute = timeBands[0].trim();
            String hour = timeBands[1].trim();
            String week = timeBands[2].trim();
            // "*" or "?" in the day or week field, and "*" in the month field, mean that field has
            // no specific selection.
            boolean isDayChoose = TextUtils.equals("*", minute) || TextUtils.equals("?", minute);
            boolean isMonthChoose = TextUtils.equals("*", hour);
            boolean isWeekChoose = TextUtils.equals("*", week) || TextUtils.equals("?", week);
            if (!isDayChoose) {
                // 选择了天
                String[] daysArray = minute.split(",");
                // The tokens are sorted as strings before conversion.
                Arrays.sort(daysArray);
                // Day entries get type 3 when specific months are also chosen, else type 2; for
                // example, "1,15 3 *" gives days 1 and 15 with type 3, month 3, and no weeks.
                int type = !isMonthChoose ? 3 : 2;
                for (int i = 0; i < daysArray.length; i++) {
                    String day = daysArray[i];
                    DateEntity dateEntity = new DateEntity(day, NumberUtils.parseInt(day), type);
                    selectDays.add(dateEntity);
                }
            }
            if (!isMonthChoose) {
                // 选择了月
                String[] monthArray = hour.split(",");
                Arrays.sort(monthArray);
                for (int i = 0; i < monthArray.length; i++) {
                    String day = monthArray[i];
                    DateEntity dateEntity = new DateEntity(day, NumberUtils.parseInt(day), 3);
                    selectMonths.add(dateEntity);
                }
            }
            if (!isWeekChoose) {
                // 选择了周
                String[] weeksArray = week.split(",");
                Arrays.sort(weeksArray);
                for (int i = 0; i < weeksArray.length; i++) {
                    String day = weeksArray[i];
                    DateEntity dateEntity = new DateEntity(day, NumberUtils.parseInt(day), 1);
                    selectWeeks.add(dateEntity);
                }
            }
        }
        ARouter.getInstance().build("/lm_automation/TimeRepeatSettingActivity")
            .withObject("extra_select_weeks", selectWeeks)
            .withObject("extra_select_month", selectMonths)
            .withObject("extra_select_day", selectDays).navigation();
    }

    public void updateSelectionView() {
        // Several spellings count as every day, including the "* * ?" and "? * *" forms, and both
        // weekend orders count as weekend.
        switch (dayValue) {
            case CRON_EVERY_DAY:
            case CRON_ALL_DAYS_MON_FIRST:
            case CRON_ALL_DAYS_SUN_FIRST:
            case CRON_ANY_DAY_MON_FIRST:
            case CRON_ANY_DAY_SUN_FIRST:
            case CRON_NO_DAY:
                ivEveryday.setVisibility(View.VISIBLE);
                ivWorkDay.setVisibility(View.GONE);
                ivWeekend.setVisibility(View.GONE);
                ivLegalWorkDay.setVisibility(View.GONE);
                ivLegalHoliday.setVisibility(View.GONE);
                ivCustom.setVisibility(View.GONE);
                break;
            case CRON_WEEKENDS_SUN_FIRST:
            case CRON_WEEKENDS:
                ivEveryday.setVisibility(View.GONE);
                ivWorkDay.setVisibility(View.GONE);
                ivWeekend.setVisibility(View.VISIBLE);
                ivLegalWorkDay.setVisibility(View.GONE);
                ivLegalHoliday.setVisibility(View.GONE);
                ivCustom.setVisibility(View.GONE);
                break;
            case CRON_WORKDAYS:
                ivEveryday.setVisibility(View.GONE);
                ivWorkDay.setVisibility(View.VISIBLE);
                ivWeekend.setVisibility(View.GONE);
                ivLegalWorkDay.setVisibility(View.GONE);
                ivLegalHoliday.setVisibility(View.GONE);
                ivCustom.setVisibility(View.GONE);
                break;
            case CRON_LEGAL_HOLIDAY:
                ivEveryday.setVisibility(View.GONE);
                ivWorkDay.setVisibility(View.GONE);
                ivWeekend.setVisibility(View.GONE);
                ivLegalWorkDay.setVisibility(View.GONE);
                ivLegalHoliday.setVisibility(View.VISIBLE);
                ivCustom.setVisibility(View.GONE);
                break;
            case CRON_LEGAL_WORKDAY:
                ivEveryday.setVisibility(View.GONE);
                ivWorkDay.setVisibility(View.GONE);
                ivWeekend.setVisibility(View.GONE);
                ivLegalWorkDay.setVisibility(View.VISIBLE);
                ivLegalHoliday.setVisibility(View.GONE);
                ivCustom.setVisibility(View.GONE);
                break;
            // Anything else, such as "* * 1,3", counts as custom, and the custom row's subtitle is
            // rewritten from dayValue.
            default:
                cellCustom.setTvCellLeftBottom(NumberUtils.getRepeatText(getContext(), dayValue));
                ivEveryday.setVisibility(View.GONE);
                ivWorkDay.setVisibility(View.GONE);
                ivWeekend.setVisibility(View.GONE);
                ivLegalWorkDay.setVisibility(View.GONE);
                ivLegalHoliday.setVisibility(View.GONE);
                ivCustom.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // With its own title bar, the fragment returns result code 0 with an empty bundle and
        // pops, consuming the back press; otherwise the base class decides.
        if (showTitleBar) {
            setFragmentResult(0, new Bundle());
            pop();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onClick(View view) {
        // Presets store their value in dayValue before notifying, so the updateSelectionView call
        // at the end reflects them; the everyday row writes the Monday-first list form.
        int id = view.getId();
        if (id == R.id.cell_everyday) {
            dayValue = CRON_ALL_DAYS_MON_FIRST;
            notifyDaysSelected(CRON_ALL_DAYS_MON_FIRST);
        } else if (id == R.id.cell_work_day) {
            dayValue = CRON_WORKDAYS;
            notifyDaysSelected(CRON_WORKDAYS);
        } else if (id == R.id.cell_weekenday) {
            dayValue = CRON_WEEKENDS;
            notifyDaysSelected(CRON_WEEKENDS);
        } else if (id == R.id.cell_legal_work_day) {
            dayValue = CRON_LEGAL_WORKDAY;
            notifyDaysSelected(CRON_LEGAL_WORKDAY);
        } else if (id == R.id.cell_legal_holiday) {
            dayValue = CRON_LEGAL_HOLIDAY;
            notifyDaysSelected(CRON_LEGAL_HOLIDAY);
        } else if (id == R.id.cell_custom) {
            // Custom leaves dayValue unchanged and reports nothing itself; onEvent updates it when
            // a CustomRepeatEvent is posted.
            navigateToCustomRepeat();
        }
        updateSelectionView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses a second registration of the same subscriber, so registration is
        // guarded; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Missing keys fall back to DEFAULT_MODE, false and null.
        if (getArguments() != null) {
            mode = getArguments().getInt("mode", DEFAULT_MODE);
            showTitleBar = getArguments().getBoolean("showTitleBar", false);
            title = getArguments().getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_choose_repeat_day, container, false);
        titleBar = view.findViewById(R.id.title_bar);
        cellEveryday = view.findViewById(R.id.cell_everyday);
        cellWorkDay = view.findViewById(R.id.cell_work_day);
        cellWeekend = view.findViewById(R.id.cell_weekenday);
        cellLegalWorkDay = view.findViewById(R.id.cell_legal_work_day);
        cellLegalHoliday = view.findViewById(R.id.cell_legal_holiday);
        cellCustom = view.findViewById(R.id.cell_custom);
        ivEveryday = view.findViewById(R.id.iv_everyday);
        ivWorkDay = view.findViewById(R.id.iv_work_day);
        ivWeekend = view.findViewById(R.id.iv_weekenday);
        ivLegalWorkDay = view.findViewById(R.id.iv_legal_work_day);
        ivLegalHoliday = view.findViewById(R.id.iv_legal_holiday);
        ivCustom = view.findViewById(R.id.iv_custom);
        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            // The title bar's back button runs the same back logic, so it also returns result code
            // 0 before popping.
            titleBar.setOnLeftClickListener(this::onBackPressedSupport);
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // The order matters: the region check may show the legal-day rows, and the mode check
        // after it hides them again, so MODE_WITHOUT_LEGAL wins.
        if (RegionHelper.isChinaRegion()) {
            cellLegalHoliday.setVisibility(View.VISIBLE);
            cellLegalWorkDay.setVisibility(View.VISIBLE);
        }
        if (mode == MODE_WITHOUT_LEGAL) {
            cellLegalHoliday.setVisibility(View.GONE);
            cellLegalWorkDay.setVisibility(View.GONE);
        }
        cellEveryday.setOnClickListener(this);
        cellWeekend.setOnClickListener(this);
        cellWorkDay.setOnClickListener(this);
        cellLegalWorkDay.setOnClickListener(this);
        cellLegalHoliday.setOnClickListener(this);
        cellCustom.setOnClickListener(this);
        // Called last, because initData writes into titleBar and cellCustom and calls
        // updateSelectionView on the bound check marks.
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        if (dayNames != null) {
            dayNames.clear();
        }
        // Matches the registration in onCreate, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomRepeatEvent event) {
        if (event == null) {
            return;
        }
        // The received result replaces dayValue, refreshes the check marks, and is reported like
        // any preset choice.
        dayValue = event.getResult();
        updateSelectionView();
        notifyDaysSelected(dayValue);
    }
}
