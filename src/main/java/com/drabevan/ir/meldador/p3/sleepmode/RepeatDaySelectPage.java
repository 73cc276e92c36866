/*
 * Lets the user pick the days a schedule repeats and returns them as a comma-separated string of
 * day numbers, 0 for Sunday and 1 to 6 for Monday to Saturday. onCreate reads the current days and
 * ticks the matching preset cell or the custom cell. Each preset cell returns its fixed string at
 * once, while the custom cell opens a multi-choice dialog whose confirmation builds the string.
 * Every return goes through returnDays, which sets REQUEST_CODE as the result code and finishes.
 */
package com.drabevan.ir.meldador.p3.sleepmode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.ir.R;
import com.drabevan.ir.common.base.LumiIrBaseActivity;
import com.drabevan.ir.common.ui.cell.LumiIrCommonCell;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;

import java.util.ArrayList;
import java.util.List;

import ui.picker2.CheckableDialog;
import ui.picker2.CheckableItem;

public class RepeatDaySelectPage extends LumiIrBaseActivity implements View.OnClickListener {

    /**
     * Used as the request code and as the result code that ACSleepModeSelectPage.onActivityResult
     * matches.
     */
    public static int REQUEST_CODE = 18732;

    public LumiIrTitleBar titleBar;
    public CheckableDialog multiChoiceDialog;
    public String days;
    public LumiIrCommonCell everydayCell;
    public LumiIrCommonCell workDayCell;
    public LumiIrCommonCell weekendCell;
    public LumiIrCommonCell customCell;

    /**
     * Cell currently showing the check mark; updateCellSelection keeps it current.
     */
    public LumiIrCommonCell selectedCell;
    /**
     * Day labels from Monday to Sunday; the custom dialog's item index follows this order.
     */
    public List<String> weekNames = new ArrayList<>();

    public static void start(Activity activity, String days) {
        Intent intent = new Intent(activity, RepeatDaySelectPage.class);
        intent.putExtra("days", days);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startWithTitle(Activity activity, String days, String title) {
        Intent intent = new Intent(activity, RepeatDaySelectPage.class);
        intent.putExtra("days", days);
        intent.putExtra("title", title);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    private void initData() {
        weekNames.add(getString(R.string.common_time_week_monday));
        weekNames.add(getString(R.string.common_time_week_tuesday));
        weekNames.add(getString(R.string.common_time_week_wednesday));
        weekNames.add(getString(R.string.common_time_week_thursday));
        weekNames.add(getString(R.string.common_time_week_friday));
        weekNames.add(getString(R.string.common_time_week_saturday));
        weekNames.add(getString(R.string.common_time_week_sunday));

        // The incoming string must be non-null for this switch. Only the exact preset strings
        // match, so the same set in another order, such as "1,2,3,4,5,6,0", marks the custom cell.
        switch (days) {
            case "1,2,3,4,5":
                updateCellSelection(workDayCell,true);

                break;
            case "6,0":
                updateCellSelection(weekendCell,true);
                break;
            case "0,1,2,3,4,5,6":
                updateCellSelection(everydayCell,true);
                break;
            default:
                updateCellSelection(customCell,true);
                break;
        }
    }

    // cell or custom
    public void returnDays(String days) {
        // Result code is REQUEST_CODE, not RESULT_OK; finish does not end the calling method, so
        // callers still run their cell updates afterwards.
        Intent intent = new Intent();

        intent.putExtra("days", days);
        RepeatDaySelectPage.this.setResult(REQUEST_CODE, intent);
        finish();
    }


    public void showCustomDialog() {
        multiChoiceDialog = new CheckableDialog.Builder<>(this)
                .setTitle(getString(R.string.other_set_time))
                .setButtonText(getString(R.string.common_confirm_ok))
                .setItems(weekNames)
                .build();

        multiChoiceDialog.show();
        multiChoiceDialog.setOnConfirmListener((dialog, checkableItems) -> onCustomDaysConfirmed(dialog, checkableItems));

    }

    /**
     * Maps checked index i to day i + 1, except index 6 (Sunday) to 0; e.g. Monday, Wednesday and
     * Sunday give "1,3,0", and Saturday plus Sunday give "6,0", the weekend preset.
     */
    public final void onCustomDaysConfirmed(Dialog dialog, List checkableItems) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < checkableItems.size(); i++) {
            if (((CheckableItem) checkableItems.get(i)).isChecked()) {
                // monday for 1
                int day = i + 1;
                // handle end
                if(i == 6){
                    day = 0;
                }
                days.append(day).append(",");
            }
        }
        // Each checked day adds at least two characters, so this holds only when a day is checked;
        // with none checked no result is sent and the page stays open.
        if (days.length() >= 2) {
            returnDays(days.substring(0, days.length() - 1));
        }



        dialog.dismiss();
        updateCellSelection(selectedCell,false);
        updateCellSelection(customCell,true);
    }

    /**
     * Null cells are ignored; -1 hides the right icon, and turning a cell on makes it
     * selectedCell.
     */
    public final void updateCellSelection(LumiIrCommonCell cell, boolean isOn) {
        if(cell!= null){
            if (isOn) {
                cell.setIvCellRight(1);
                cell.getIvCellRight().setImageResource(R.mipmap.lumi_ir_check);
                selectedCell = cell;
            } else {
                cell.setIvCellRight(-1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        days = getIntent().getStringExtra("days");
        String title = getIntent().getStringExtra("title");
        setContentView(R.layout.lumi_ir_activity_ac_repeat_day);
        titleBar = findViewById(R.id.title_bar);

        if (!TextUtils.isEmpty(title)) {
            titleBar.setTextCenter(title);
        }

        // Cells must be found before initData, which marks one of them.
        everydayCell = findViewById(R.id.cell_everyday);
        workDayCell = findViewById(R.id.cell_work_day);
        weekendCell = findViewById(R.id.cell_weekenday);
        customCell = findViewById(R.id.cell_custom);

        everydayCell.setOnClickListener(this);
        weekendCell.setOnClickListener(this);
        workDayCell.setOnClickListener(this);
        customCell.setOnClickListener(this);

        initData();
        titleBar.setOnLeftClickListener(new LumiIrTitleBar.LeftClickListener() {
            @Override
            public void onLeftClick() {
                RepeatDaySelectPage.this.pop();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (weekNames != null) {
            weekNames.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cell_everyday) {
            returnDays("0,1,2,3,4,5,6");
            updateCellSelection(selectedCell,false);
            updateCellSelection(everydayCell,true);

        } else if (id == R.id.cell_work_day) {
            returnDays("1,2,3,4,5");
            updateCellSelection(selectedCell,false);
            updateCellSelection(workDayCell,true);
        } else if (id == R.id.cell_weekenday) {
            returnDays("6,0");
            updateCellSelection(selectedCell,false);
            updateCellSelection(weekendCell,true);
        } else if (id == R.id.cell_custom) {
            showCustomDialog();
        }
    }
}
