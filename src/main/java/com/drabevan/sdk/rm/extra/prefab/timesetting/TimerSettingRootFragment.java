/*
 * Hosts a time editor and a repeat-day chooser as child fragments that replace each other in one
 * container, tagged by class name so existing instances are reused. The static builders fill
 * argument Bundles whose keys initData reads in onViewCreated to set viewType, the times and a
 * cron-like day value; initView then shows the editor. The public setters update this shared
 * state, and setDayValue also pushes the days into the editor and switches back to it. Saving from
 * the title bar checks the fields in a fixed order and, for the repeat type, posts a
 * RepeatTimeBuildEvent. Going back from the chooser returns to the editor, and going back from the
 * editor leaves the page.
 */
package com.drabevan.sdk.rm.extra.prefab.timesetting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.pad.base.BaseActFragment;
import com.evririo.pad.base.BasePadDialogContainer;

import org.greenrobot.eventbus.EventBus;

/**
 * 重复和设置时间页面的容器类.
 */
@Route(path = "/lm_automation/TimerSettingActivity/fragment")
public class TimerSettingRootFragment extends BaseActFragment implements TitleBar.RightClickListener, TitleBar.LeftClickListener {

    /**
     * View-type codes that decide how arguments are parsed, which title is shown, which editor
     * factory is used and what saving checks.
     */
    public static final int TYPE_DEFAULT = 100;
    public static final int TYPE_TIME_PERIOD = 101;
    public static final int TYPE_REPEAT = 102;
    public static final int TYPE_OTHER = 103;

    public TitleBar titleBar;

    public View container;
    public FragmentManager childFragmentManager;
    public TimerSettingFragment timerSettingFragment;
    public ChooseRepeatDayFragment repeatDayFragment;

    //当前的日期格式值.
    public String dayValue = "";
    /**
     * Time parts only: for time periods the trailing day part is split off into dayValue.
     */
    public String startTime = "";
    public String endTime = "";
    public int viewType = TYPE_DEFAULT;
    public int timeBandType; //时间段的类型
    public int repeatMode = ChooseRepeatDayFragment.DEFAULT_MODE; // 重复的模式
    /**
     * Position passed in by the caller, or -1 when absent.
     */
    public int index;
    public boolean isTrigger; //是触发还是执行
    /**
     * Child currently in the container; onBackPressedSupport branches on its type.
     */
    public Fragment currentFragment;
    public boolean isFromSecurityEdit;

    public static Bundle buildTimeBundle(String startTime, String endTime, int index, boolean isTrigger) {
        // Same as buildTimePeriodBundle with a timeBandType of -1.
        return buildTimePeriodBundle(startTime, endTime, index, isTrigger, -1);
    }

    public static Bundle buildTimePeriodBundle(String startTime, String endTime, int index, boolean isTrigger, int type) {
        // Key names here must match the reads in initData.
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putInt("index", index);
        bundle.putBoolean("isTrigger", isTrigger);
        bundle.putInt("viewType", TYPE_TIME_PERIOD);
        bundle.putInt("timeBandType", type);
        return bundle;
    }

    /**
     * The title argument takes priority in updateTitle; no timeBandType is set, so initData reads
     * 0.
     */
    public static Bundle buildTitledTimeBundle(String startTime, String endTime, int index, boolean isTrigger, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        bundle.putInt("index", index);
        bundle.putBoolean("isTrigger", isTrigger);
        bundle.putString("title", title);
        bundle.putInt("viewType", TYPE_TIME_PERIOD);
        return bundle;
    }

    public static Bundle buildRepeatBundle(String startTime, String endTime, String dayValue, int repeatMode) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        // Days are stored bare under "value" and initData adds the "* * " prefix, e.g. "1,3"
        // becomes "* * 1,3".
        bundle.putString("value", dayValue);
        bundle.putInt("viewType", TYPE_REPEAT);
        bundle.putInt("repeatMode", repeatMode);
        return bundle;
    }

    public static Bundle buildEmptyBundle() {
        // No viewType key, so initData falls back to TYPE_DEFAULT.
        return new Bundle();
    }

    /**
     * Sets only the flag, so viewType stays TYPE_DEFAULT; the flag makes goBack act like back.
     */
    public static Bundle buildSecurityEditBundle(boolean isFromSecurityEdit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSecurityEdit", isFromSecurityEdit);
        return bundle;
    }

    public static Bundle buildTimingBundle(String time, String dayValue, int index) {
        Bundle bundle = new Bundle();
        // Under TYPE_OTHER, initData reads "timing" into startTime.
        bundle.putString("timing", time);
        bundle.putString("dayValue", dayValue);
        bundle.putInt("index", index);
        bundle.putInt("viewType", TYPE_OTHER);
        return bundle;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold the title_bar and ll_container views that initView looks up.
        return inflater.inflate(R.layout.activity_timer_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first because initView shows the editor, which is built from the
        // parsed fields.
        initData();
        initView();
    }

    private void initData() {
        // Every read guards against missing arguments and falls back to the same default used for
        // a missing key.
        viewType = getArguments() == null ? TYPE_DEFAULT : getArguments().getInt("viewType", TYPE_DEFAULT);
        timeBandType = getArguments() == null ? 0 : getArguments().getInt("timeBandType", 0);
        index = getArguments() == null ? -1 : getArguments().getInt("index", -1);
        isTrigger = getArguments() != null && getArguments().getBoolean("isTrigger", false);
        isFromSecurityEdit = getArguments() != null && getArguments().getBoolean("isFromSecurityEdit", false);
        repeatMode = getArguments() == null ? ChooseRepeatDayFragment.DEFAULT_MODE : getArguments().getInt("repeatMode", ChooseRepeatDayFragment.DEFAULT_MODE);
        switch (viewType) {
            case TYPE_TIME_PERIOD:
                String startTimeStr = getArguments() == null ? null : getArguments().getString("startTime");
                String endTimeStr = getArguments() == null ? null : getArguments().getString("endTime");
                if (!TextUtils.isEmpty(startTimeStr)) {
                    // The string must contain a space at index 3 or later, or indexOf gives -1 and
                    // substring throws; e.g. "08:00 * * 1,2,3" splits at index 5 into startTime
                    // "08:00" and dayValue "* * 1,2,3".
                    dayValue = startTimeStr.substring(startTimeStr.indexOf(" ", 3)).trim();
                    startTime = startTimeStr.substring(0, startTimeStr.indexOf(" ", 3)).trim();
                }
                if (!TextUtils.isEmpty(endTimeStr)) {
                    // When both strings are present, the day part of the end time overwrites the
                    // one taken from the start time.
                    dayValue = endTimeStr.substring(endTimeStr.indexOf(" ", 3)).trim();
                    endTime = endTimeStr.substring(0, endTimeStr.indexOf(" ", 3)).trim();
                }
                if (dayValue == null || TextUtils.isEmpty(dayValue.trim())) {
                    // Fallback that lists days 1 to 6 and 0.
                    dayValue = "* * 1,2,3,4,5,6,0";
                }
                break;
            case TYPE_REPEAT:
                // Times are taken as given, without splitting off a day part.
                startTime = getArguments() == null ? null : getArguments().getString("startTime");
                endTime = getArguments() == null ? null : getArguments().getString("endTime");
                dayValue = getArguments() == null ? null : getArguments().getString("value");
                if (TextUtils.isEmpty(dayValue)) {
                    dayValue = "* * 1,2,3,4,5,6,0";
                } else {
                    dayValue = "* * " + dayValue;
                }
                break;
            case TYPE_OTHER:
                // The start time comes from the "timing" key; an empty value becomes "* *" below.
                if (getArguments() != null) {
                    dayValue = getArguments().getString("dayValue");
                    startTime = getArguments().getString("timing");
                }
                if (TextUtils.isEmpty(dayValue)) {
                    dayValue = "* * 1,2,3,4,5,6,0";
                }
                if (TextUtils.isEmpty(startTime)) {
                    startTime = "* *";
                }
                break;
            default:
                // TYPE_DEFAULT keeps the empty strings, so saving fails until a day value and a
                // start time are set.
                break;
        }
    }

    private void initView() {
        titleBar = requireView().findViewById(R.id.title_bar);
        titleBar.setTextViewRight(getString(R.string.common_save));
        titleBar.setOnRightClickListener(this);
        titleBar.setOnLeftClickListener(this);
        // The status bar area is reserved unless the host activity is a BasePadDialogContainer.
        titleBar.setIfContainsStatusBarArea(!(getActivity() instanceof BasePadDialogContainer));
        container = requireView().findViewById(R.id.ll_container);
        childFragmentManager = getChildFragmentManager();
        showTimerSettingView();
    }

    @Override
    public void onLeftClick() {
        // The left title button acts the same as the back key.
        onBackPressedSupport();
    }

    public void onTimeSettingChanged() {
    }

    /**
     * Unless opened from security edit, routes to the automation edit page with CLEAR_TOP, passed
     * both as an intent flag and as the router_fragment_flags extra; otherwise it acts like back.
     */
    public final void goBack() {
        if (!isFromSecurityEdit) {
            ARouter.getInstance().build("/lm_automation/AutomationEditActivity")
                    .withInt("router_fragment_flags", Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        } else {
            onBackPressedSupport();
        }
    }

    @Override
    public void onRightClick() {
        // Checks run in order (days, start, then end), and the first empty one shows its hint and
        // stops the save.
        if (TextUtils.isEmpty(dayValue)) {
            showErrorInfo(-1, getString(R.string.other_time_setting_repeat_hint));
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            showErrorInfo(-1, getString(R.string.other_time_setting_start_time_hint));
            return;
        }
        // The period type only checks its end time here; it neither posts nor navigates, and the
        // default and other types need only days and a start time.
        if (viewType == TYPE_TIME_PERIOD) {
            if (TextUtils.isEmpty(endTime)) {
                showErrorInfo(-1, getString(R.string.other_time_setting_end_time_hint));
                return;
            }
        } else if (viewType == TYPE_REPEAT) {
            if (TextUtils.isEmpty(endTime)) {
                showErrorInfo(-1, getString(R.string.other_time_setting_end_time_hint));
                return;
            }
            // Subscribers get trimmed copies; the back call then leaves the page, because the
            // editor is the current child while the save button is visible.
            RepeatTimeBuildEvent buildEvent = new RepeatTimeBuildEvent();
            buildEvent.startTime = startTime.trim();
            buildEvent.endTime = endTime.trim();
            buildEvent.dayValue = dayValue.trim();
            EventBus.getDefault().post(buildEvent);
            onBackPressedSupport();
        }
    }

    //更新日期格式
    public void setDayValue(String dayValue) {
        this.dayValue = dayValue;
        // Updates an existing editor so it shows the new days before the container switches back
        // to it.
        if (timerSettingFragment != null) {
            timerSettingFragment.setDays(dayValue);
        }
        showTimerSettingView();
    }

    public void setEndTime(String endTime) {
        // Stores the value only; unlike setDayValue, the editor is not updated.
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTimeBandType(int timeBandType) {
        this.timeBandType = timeBandType;
    }

    public final void updateTitle() {
        // A non-empty title argument wins; otherwise the title is picked by viewType, and
        // TYPE_OTHER falls into the final branch.
        String title = getArguments() == null ? "" : getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTextCenter(title);
            return;
        }
        if (viewType == TYPE_DEFAULT) {
            titleBar.setTextCenter(getString(R.string.common_timer));
        } else if (viewType == TYPE_TIME_PERIOD) {
            titleBar.setTextCenter(getString(R.string.automation_set_time_period));
        } else if (viewType == TYPE_REPEAT) {
            titleBar.setTextCenter(getString(R.string.other_time_setting));
        } else {
            titleBar.setTextCenter(getString(R.string.other_set_time));
        }
    }

    public void setTitle(String title) {
        // Overwritten by updateTitle the next time either show method runs.
        titleBar.setTextCenter(title);
    }

    public void showTimerSettingView() {
        updateTitle();
        // The save button shows only with the editor; showRepeatChooseView hides it.
        titleBar.getTvRight().setVisibility(View.VISIBLE);
        // Reusing an instance found by tag keeps the editor's state across switches, and a new one
        // is built only when none exists.
        timerSettingFragment = (TimerSettingFragment) childFragmentManager.findFragmentByTag(TimerSettingFragment.class.getSimpleName());
        if (timerSettingFragment == null) {
            if (viewType == TYPE_DEFAULT) {
                // TYPE_DEFAULT gets a start-only editor, and every other type gets a range editor
                // that also receives timeBandType and viewType.
                timerSettingFragment = TimerSettingFragment.createWithStart(dayValue, startTime);
            } else {
                timerSettingFragment = TimerSettingFragment.createWithRange(dayValue, startTime, endTime, timeBandType, viewType);
            }
        }
        // commitAllowingStateLoss lets the swap run even after state was saved, at the risk of it
        // not surviving a restore.
        childFragmentManager.beginTransaction().replace(R.id.ll_container, timerSettingFragment, TimerSettingFragment.class.getSimpleName()).commitAllowingStateLoss();
        currentFragment = timerSettingFragment;

    }

    public void showRepeatChooseView() {
        updateTitle();
        titleBar.getTvRight().setVisibility(View.GONE);
        repeatDayFragment = (ChooseRepeatDayFragment) childFragmentManager.findFragmentByTag(ChooseRepeatDayFragment.class.getSimpleName());
        if (repeatDayFragment == null) {
            repeatDayFragment = ChooseRepeatDayFragment.createDefault();
        }
        // The current dayValue and repeatMode are written into the arguments on every call, so a
        // reused chooser sees the latest values.
        if (repeatDayFragment.getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("dayValue", dayValue);
            repeatDayFragment.setArguments(bundle);
        } else {
            repeatDayFragment.getArguments().putString("dayValue", dayValue);
        }
        repeatDayFragment.getArguments().putInt("mode", repeatMode);
        childFragmentManager.beginTransaction().replace(R.id.ll_container, repeatDayFragment, ChooseRepeatDayFragment.class.getSimpleName()).commitAllowingStateLoss();
        currentFragment = repeatDayFragment;
    }


    @Override
    public boolean onBackPressedSupport() {
        // With no child shown, the back event is consumed and nothing happens.
        if (currentFragment == null) return true;
        if (currentFragment instanceof TimerSettingFragment) {
            // Inside TimerSettingActivity the whole activity finishes; in any other host this
            // fragment pops itself.
            if (getActivity() instanceof TimerSettingActivity) {
                getActivity().finish();
            } else {
                pop();
            }

            return true;
        } else if (currentFragment instanceof ChooseRepeatDayFragment) {
            // Back from the chooser returns to the editor instead of leaving the page.
            showTimerSettingView();
            return true;
        }
        // Any other child type defers to the base handling.
        return super.onBackPressedSupport();
    }
}
