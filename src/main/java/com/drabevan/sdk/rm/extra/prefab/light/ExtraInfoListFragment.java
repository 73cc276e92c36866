/*
 * Full-screen list page where the user picks one option and saves it back to the previous screen.
 * The action argument chooses between a loop-mode list (loop always, once, or a custom count) and
 * an end-state list (keep last state or turn off). buildItems fills mShowItems and marks the row
 * matching the passed value. Taps move the highlight and copy the row's data into currentValue.
 * The custom-count row also opens a wheel picker. Save returns currentValue under a key for the
 * action. Back leaves at once if nothing changed, otherwise it asks before discarding.
 */
package com.drabevan.sdk.rm.extra.prefab.light;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.titlebar.TitleBarItem;

import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog;
import com.evririo.melnovik.common.ui.dialog.wheel.picker.SingleWheelPickerDialog;
import com.evririo.melnovik.common.ui.lifehelper.LifeHelperListFragment;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.utils.DialogPadFitUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ExtraInfoListFragment extends LifeHelperListFragment implements TitleBar.RightClickListener, TitleBar.LeftClickListener {
    /**
     * These values are the action values: LOOP_ALWAYS (0) shows the loop list and LOOP_TIMES (1)
     * shows the end-state list.
     */
    public static final int LOOP_ALWAYS = 0;
    public static final int LOOP_TIMES = 1;
    public static final int END_LAST_STATE = 0;
    public static final int END_TURN_OFF = 1;
    /**
     * Result keys, one per action, under which the saved value is returned.
     */
    public static final String LOOP_TYPE_KEY = "loop.type";
    public static final String END_CONDITION_KEY = "end.condition";
    /**
     * initialValue stays as passed in; back compares it with currentValue to decide whether to
     * prompt.
     */
    public int initialValue;
    public int currentValue;
    public int action;
    public SingleWheelPickerDialog<Integer> timePicker;
    public List<Integer> timeOptions;
    public CommonAlertDialog dialog;
    /**
     * Position in mShowItems; 0 is the TitleBarItem spacer, so real rows start at 1 and any value
     * above 0 means a row is chosen.
     */
    public int selectedIndex = -1;

    public static ExtraInfoListFragment newInstance(int action, int preValue) {
        ExtraInfoListFragment fragment = new ExtraInfoListFragment();
        Bundle args = new Bundle();
        args.putInt("action", action);
        args.putInt("value", preValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isDarkMode() {
        return true;
    }

    /**
     * Returning true consumes the back press. An unchanged value ends with result 0 and an empty
     * bundle; a changed one asks first.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (initialValue == currentValue) {
            finishWithResult(0);
        } else {
            showSaveDialog();
        }
        return true;
    }

    @Override
    public void onItemClickListener(@NotNull View view) {
        super.onItemClickListener(view);
        // Un-highlights the earlier row so only one stays selected.
        if (selectedIndex > 0) {
            ((RecycleItemBean) mShowItems.get(selectedIndex)).setSelected(false);
            mAdapter.notifyItemChanged(selectedIndex);
        }
        RecycleItemBean itemBean = (RecycleItemBean) view.getTag();
        // The row's position is found by looking up the bean stored in the view's tag.
        int pos = mShowItems.indexOf(itemBean);
        itemBean.setSelected(true);
        mAdapter.notifyItemChanged(pos);
        selectedIndex = pos;
        updateValueFromSelection();
        updateRightButton();
    }

    @Override
    public void onLeftClick() {
        onBackPressedSupport();
    }

    /**
     * Save always returns -1 with currentValue, even when it is unchanged.
     */
    @Override
    public void onRightClick() {
        finishWithResult(-1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before buildItems, which depends on action and currentValue.
        if (getArguments() != null) {
            action = getArguments().getInt("action");
            initialValue = getArguments().getInt("value");
            currentValue = initialValue;
        }
        mTitleBar.getTvRight().setVisibility(View.VISIBLE);
        mTitleBar.getTvRight().setText(getResources().getString(R.string.common_save));
        switch (action) {
            case LOOP_ALWAYS:
                mTitleBar.setTextCenter(getString(R.string.device_dynamic_cyclic_mode));
                break;
            case LOOP_TIMES:
                mTitleBar.setTextCenter(getString(R.string.device_dynamic_end_state));
                break;
        }
        mTitleBar.setOnRightClickListener(this::onRightClick);
        mTitleBar.setOnLeftClickListener(this);
        mSwipeRefreshLayout.setEnabled(false);
        buildItems();
    }

    /**
     * Only result -1 puts currentValue into the bundle, under the key for the current action; any
     * other result sends an empty bundle before popping.
     */
    private void finishWithResult(int result) {
        Bundle data = new Bundle();
        if (result == -1) {
            switch (action) {
                case LOOP_ALWAYS:
                    data.putInt(LOOP_TYPE_KEY, currentValue);
                    break;
                case LOOP_TIMES:
                    data.putInt(END_CONDITION_KEY, currentValue);
                    break;
            }
        }
        setFragmentResult(result, data);
        pop();
    }


    /**
     * Any dialog still showing is dismissed first, so repeated back presses do not stack prompts.
     */
    private void showSaveDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new CommonAlertDialog.Builder(getContext())
                .setTitle(getString(R.string.other_common_modify_quit_tips))
                .setLeftButton(getString(R.string.common_cancel), this::onModifyCancelClick)
                .setRightButton(getString(R.string.common_exit), this::onModifyExitClick)
                .create();
        dialog.show();
    }

    /**
     * The row's data becomes the value. In the loop list, row 3 is the custom count, whose data is
     * at least 2, so the picker opens with a valid start.
     */
    public final void updateValueFromSelection() {
        RecycleItemBean itemBean = (RecycleItemBean) mShowItems.get(selectedIndex);
        currentValue = (int) itemBean.getData();
        if (action == LOOP_ALWAYS && selectedIndex == 3) {
            showTimesPicker();
        }
    }

    /**
     * Layout: row 0 is a spacer; the loop list uses rows 1–3 and the end-state list rows 1–2. The
     * custom row shows at least 2; e.g. currentValue 7 gives "7 times" at row 3, while
     * currentValue 0 selects row 1 and the custom row shows 2.
     */
    public final void buildItems() {
        mShowItems.add(new TitleBarItem());
        switch (action) {
            case LOOP_ALWAYS:
                RecycleItemBean loopAlways = new RecycleItemBean.RecycleItemBuilder()
                        .data(0)
                        .isSelected(currentValue == 0)
                        .leftMainInfo(getString(R.string.device_dynamic_always_cycling))
                        .viewType(102)
                        .build();
                RecycleItemBean loopOnce = new RecycleItemBean.RecycleItemBuilder()
                        .data(1)
                        .leftMainInfo(String.format(getString(R.string.device_dynamic_cycle_times_2), String.valueOf(1)))
                        .viewType(102)
                        .build();
                RecycleItemBean custom = new RecycleItemBean.RecycleItemBuilder()
                        .data(currentValue <= 2 ? 2 : currentValue)
                        .leftMainInfo(String.format(getString(R.string.device_dynamic_cycle_times_2), String.valueOf(currentValue <= 2 ? 2 : currentValue)))
                        .leftSubInfo(getString(R.string.device_dynamic_change_loops_number))
                        .viewType(102)
                        .build();
                if (currentValue == 0) {
                    selectedIndex = 1;
                    loopAlways.setSelected(true);
                } else if (currentValue == 1) {
                    selectedIndex = 2;
                    loopOnce.setSelected(true);
                } else {
                    selectedIndex = 3;
                    custom.setSelected(true);
                }
                mShowItems.add(loopAlways);
                mShowItems.add(loopOnce);
                mShowItems.add(custom);
                break;
            case LOOP_TIMES:
                RecycleItemBean lastState = new RecycleItemBean.RecycleItemBuilder()
                        .data(0)
                        .isSelected(currentValue == 0)
                        .leftMainInfo(getString(R.string.device_dynamic_last_sequence_state))
                        .viewType(102)
                        .build();
                RecycleItemBean turnOff = new RecycleItemBean.RecycleItemBuilder()
                        .data(1)
                        .isSelected(currentValue == 1)
                        .leftMainInfo(getString(R.string.device_dynamic_turn_off_light))
                        .viewType(102)
                        .build();
                // Any value other than 0 selects turn off.
                if (currentValue == 0) {
                    selectedIndex = 1;
                    lastState.setSelected(true);
                } else {
                    selectedIndex = 2;
                    turnOff.setSelected(true);
                }
                mShowItems.add(lastState);
                mShowItems.add(turnOff);
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Always updates row 3, the custom row; this holds because the picker only opens from the loop
     * list.
     */
    public final void onTimesPicked(Integer value) {
        timePicker.dismiss3();
        currentValue = value;
        RecycleItemBean itemBean = (RecycleItemBean) mShowItems.get(3);
        itemBean.setData(currentValue);
        itemBean.setLeftMainInfo(getString(R.string.device_dynamic_cycle_times_2, String.valueOf(currentValue)));
        mAdapter.notifyDataSetChanged();
    }

    public final void onModifyCancelClick(View View) {
        dialog.cancel();
    }

    /**
     * Exit discards the change, returning result 0 with no value.
     */
    public final void onModifyExitClick(View View) {
        dialog.cancel();
        finishWithResult(0);
    }

    /**
     * Options 2–99 are built once. The start index is currentValue - 2; e.g. value 5 maps to index
     * 3.
     */
    public final void showTimesPicker() {
        if (timeOptions == null || timeOptions.size() == 0) {
            timeOptions = new ArrayList<>();
            for (int i = 2; i <= 99; i++)
                timeOptions.add(i);
        }
        timePicker = new SingleWheelPickerDialog<>(getContext(),
                getString(R.string.device_dynamic_choose_times), "",
                true, timeOptions, R.layout.layout_base_picker_dialog_new_ui);
        timePicker.setLabel(getString(R.string.common_unit_times));
        timePicker.setCenter(false);
        timePicker.setCancelText(getString(R.string.device_dynamic_choose_times));
        timePicker.setCurrentIndex(currentValue - 2);
        timePicker.setContentPickListener(this::onTimesPicked);
        DialogPadFitUtil.Companion.adapteDialog(this, timePicker.getDialog());
        timePicker.show();
    }

    /**
     * Save is enabled once any real row is selected.
     */
    public final void updateRightButton() {
        mTitleBar.getTvRight().setEnabled(selectedIndex > 0);
    }
}
