/*
 * A bottom-sheet alarm dialog with an optional title, subtitle, description, left and right
 * buttons, a confirmation icon that gates the right button, and a table of alarm rows. The setters
 * only store values, and initView reads them once from onCreate, so they must be set before the
 * dialog is first created. The table is a header row built from the registered column names, then
 * one row per JSONObject. Cells in both are matched by decimal index strings "0", "1", and so on.
 * onStart then forces the sheet fully open over a transparent container.
 */
package com.drabevan.rm.ui.common.views.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.common.click.OnRMSingleClickListener;
import com.drabevan.rm.ui.common.utils.RMUIPixelUtil;

import java.util.ArrayList;
import java.util.List;

public final class RMSensorAlarmDialog extends BottomSheetDialog {

    private String title;

    private String subTitle;

    private String desc;

    private String leftText;

    private String rightText;

    /**
     * When non-empty, shows the confirmation icon and its text, and the right button is enabled
     * only while the icon is selected.
     */
    private String mustClickText;

    private LinearLayout layAlarmColumn;

    private ImageView ivMustClick;

    private TextView tvDialogRightBtn;

    private OnAlarmDialogClickListener onAlarmDialogClickListener;

    /**
     * Each JSONObject is one table row whose keys are column index strings, e.g.
     * {"0":"Door","1":"Open"}.
     */
    private List<JSONObject> alarmColumnValues;

    /**
     * Header definitions added through addColumnNames; they are looked up by index string, so the
     * order of addition does not affect column placement.
     */
    private final List<AlarmColumnName> alarmColumnNames = new ArrayList<>();

    public RMSensorAlarmDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * index is compared as text against a cell position, so "2" places the name in the third
     * column and "02" matches no column.
     */
    public static class AlarmColumnName {
        public String index;

        public String name;

        public AlarmColumnName(String index, String name) {
            this.index = index;
            this.name = name;
        }

        @Override
        public String toString() {
            return "AlarmColumnName{" +
                    "index='" + index + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Appends a full-width row with 4dp above and below; rows stack in call order.
     */
    private void addAlarmColumn(LinearLayout layAlarmColumn, LinearLayout alarmColumnName) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = RMUIPixelUtil.dp2px(4F);
        layoutParams.bottomMargin = RMUIPixelUtil.dp2px(4F);
        layAlarmColumn.addView(alarmColumnName, layoutParams);
    }

    /**
     * The header is added before the value rows, and addView appends, so the header always sits on
     * top.
     */
    private void drawAlarmInfoColumn() {
        drawColumnName(layAlarmColumn);
        drawColumnValue(layAlarmColumn);
    }

    /**
     * One header cell is made per registered name, with names placed by index. For example, names
     * with indexes "0" and "5" give two cells: the first holds the "0" name and the second is
     * blank. With no names, an empty header row is still added.
     */
    private void drawColumnName(LinearLayout layAlarmColumn) {
        if (alarmColumnNames == null) return;
        int columnsCount = alarmColumnNames.size();
        String[] titleCols = new String[columnsCount];
        for (int i = 0; i < columnsCount; i++) {
            AlarmColumnName cn = findColumnNameByIndex(i);
            if (cn != null) {
                titleCols[i] = cn.name;
            } else {
                titleCols[i] = "";
            }
        }
        LinearLayout layColumns = drawColumnText(titleCols);
        addAlarmColumn(layAlarmColumn, layColumns);
    }

    /**
     * Every cell has zero width and weight 1, so the cells share the row width equally, e.g. three
     * columns get a third each.
     */
    private LinearLayout drawColumnText(String... titleCols) {
        LinearLayout lay = new LinearLayout(getContext());
        lay.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < titleCols.length; i++) {
            TextView col = new TextView(getContext());
            col.setText(titleCols[i]);
            col.setTextColor(Color.WHITE);
            col.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lay.addView(col, lp);
        }
        return lay;
    }

    /**
     * Each row gets as many cells as there are registered names. For example, names "0","1" and
     * the row {"0":"A","2":"C"} give the cells "A" and blank, and key "2" is not shown.
     */
    private void drawColumnValue(LinearLayout layAlarmColumn) {
        if (alarmColumnValues == null) return;
        for (JSONObject alarmColumn : alarmColumnValues) {
            int columnsCount = alarmColumnNames == null ? alarmColumn.values().size() : alarmColumnNames.size();
            String[] bodyCols = new String[columnsCount];
            for (int i = 0; i < bodyCols.length; i++) {
                String colValue = findColumnValueByIndex(alarmColumn, i);
                if (colValue != null) {
                    bodyCols[i] = colValue;
                } else {
                    bodyCols[i] = "";
                }
            }
            LinearLayout layColumns = drawColumnText(bodyCols);
            addAlarmColumn(layAlarmColumn, layColumns);
        }
    }

    /**
     * Linear search; if two names share an index, the first one added wins. A null index never
     * matches.
     */
    private AlarmColumnName findColumnNameByIndex(int index) {
        if (alarmColumnNames != null) {
            for (AlarmColumnName alarmColumnName : alarmColumnNames) {
                if (TextUtils.equals(alarmColumnName.index, "" + index)) {
                    return alarmColumnName;
                }
            }
        }
        return null;
    }

    /**
     * A missing key, a null row or a key holding null all yield null, which the callers show as an
     * empty cell. Non-string values are returned as their string form.
     */
    private String findColumnValueByIndex(JSONObject alarmColumn, int index) {
        if (alarmColumn != null && alarmColumn.containsKey("" + index)) {
            return alarmColumn.getString("" + index);
        }
        return null;
    }

    /**
     * Stretches the dialog window to fill the screen. Each text view is hidden when its value is
     * null or empty.
     */
    private void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvDialogTitle = findViewById(R.id.tv_title);
        TextView tvDialogSubTitle = findViewById(R.id.tv_subTitle);
        TextView tvDialogDesc = findViewById(R.id.tv_desc);
        TextView tvDialogLeftBtn = findViewById(R.id.tv_left);
        tvDialogRightBtn = findViewById(R.id.tv_right);
        tvDialogTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvDialogSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        tvDialogDesc.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        tvDialogTitle.setText(title);
        tvDialogSubTitle.setText(subTitle);
        tvDialogDesc.setText(desc);
        tvDialogLeftBtn.setText(leftText);
        tvDialogRightBtn.setText(rightText);
        layAlarmColumn = findViewById(R.id.lay_alarm_columns);
        // The table area is hidden only when there are no column names and no rows; otherwise it
        // is shown.
        if (alarmColumnNames.isEmpty()) {
            if (alarmColumnValues == null || alarmColumnValues.isEmpty()) {
                layAlarmColumn.setVisibility(View.GONE);
            } else {
                layAlarmColumn.setVisibility(View.VISIBLE);
            }
        } else {
            layAlarmColumn.setVisibility(View.VISIBLE);
        }
        TextView tvMustClick = findViewById(R.id.tv_must_click);
        ivMustClick = findViewById(R.id.iv_must_click);
        tvMustClick.setVisibility(TextUtils.isEmpty(mustClickText) ? View.GONE : View.VISIBLE);
        ivMustClick.setVisibility(TextUtils.isEmpty(mustClickText) ? View.GONE : View.VISIBLE);
        tvMustClick.setText(mustClickText);
        // The icon starts unselected on every initView. Each tap toggles it and re-evaluates the
        // right button.
        ivMustClick.setSelected(false);
        ivMustClick.setOnClickListener(new OnRMSingleClickListener() {
            @Override
            public void onRMClick(View v) {
                ivMustClick.setSelected(!ivMustClick.isSelected());
                updateDialogRightBtnStatus();
            }
        });
        // Neither button dismisses the dialog here; each only calls the listener, if one is set,
        // and passes this dialog.
        tvDialogLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlarmDialogClickListener != null) {
                    onAlarmDialogClickListener.onLeftActionClick(RMSensorAlarmDialog.this);
                }
            }
        });
        tvDialogRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAlarmDialogClickListener != null) {
                    onAlarmDialogClickListener.onRightActionClick(RMSensorAlarmDialog.this);
                }
            }
        });
        // Runs after layAlarmColumn and ivMustClick are looked up and shown or hidden, because
        // both calls depend on those views.
        drawAlarmInfoColumn();
        updateDialogRightBtnStatus();
    }

    /**
     * When there is no confirmation text, the right button keeps its layout state. Otherwise it is
     * enabled only while the icon is selected and drawn at 60% opacity while disabled.
     */
    private void updateDialogRightBtnStatus() {
        if (ivMustClick.getVisibility() == View.GONE) return;
        tvDialogRightBtn.setEnabled(ivMustClick.isSelected());
        tvDialogRightBtn.setAlpha(ivMustClick.isSelected() ? 1F : 0.6F);
    }

    /**
     * Appends without checking for duplicates. Calls made after onCreate do not redraw the table.
     */
    public void addColumnNames(String index, String name) {
        AlarmColumnName cn = new AlarmColumnName(index, name);
        this.alarmColumnNames.add(cn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because initView finds every child view by
        // id.
        setContentView(R.layout.lumi_rm_dialog_layout_sensor_alarm_dialog);
        initView();
    }


    @Override
    public void onStart() {
        super.onStart();
        // design_bottom_sheet is the Material container that wraps the content. It is expanded so
        // it does not open at peek height, and made transparent so the layout's own background
        // shows.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            if (behavior != null) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheet.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void setAlarmColumnValues(List<JSONObject> alarmColumnValues) {
        this.alarmColumnValues = alarmColumnValues;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setMustClickText(String mustClickText) {
        this.mustClickText = mustClickText;
    }

    /**
     * Both callbacks receive this dialog as a DialogInterface.
     */
    public interface OnAlarmDialogClickListener {
        void onLeftActionClick(DialogInterface dialog);

        void onRightActionClick(DialogInterface dialog);
    }

    public void setOnAlarmDialogClickListener(OnAlarmDialogClickListener onAlarmDialogClickListener) {
        this.onAlarmDialogClickListener = onAlarmDialogClickListener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
