package com.drabevan.module.chart.widget.dateradio;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevan.module.chart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The period tabs of a chart page (day, week, month, year, from chart_date_radio_text): one of them
 * is selected; a tap selects it and tells the listener its index.
 */
public class DatePeriodRadio extends LinearLayout {

    public interface OnRadioSelectedListener {
        void onRadioSelected(int index);
    }

    private final List<TextView> radios = new ArrayList<>();
    private OnRadioSelectedListener listener;
    private int selectedIndex = 0;

    public DatePeriodRadio(Context context) {
        this(context, null);
    }

    public DatePeriodRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setRadioCount(4);
    }

    /** Shows the first count periods. */
    public void setRadioCount(int count) {
        removeAllViews();
        radios.clear();
        String[] texts = getResources().getStringArray(R.array.chart_date_radio_text);
        for (int i = 0; i < count; i++) {
            TextView radio = new TextView(getContext());
            radio.setText(i < texts.length ? texts[i] : "");
            radio.setGravity(Gravity.CENTER);
            final int index = i;
            radio.setOnClickListener(v -> onRadioSelected(index, true));
            addView(radio, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            radios.add(radio);
        }
        refresh();
    }

    /** Only the periods at these indices stay visible. */
    public void setRadioVisibilityIndex(List<Integer> visibleIndices) {
        for (int i = 0; i < radios.size(); i++) {
            radios.get(i).setVisibility(visibleIndices.contains(i) ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnRadioSelectedListener(OnRadioSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the period; the listener hears of it when notify. */
    public void onRadioSelected(int index, boolean notify) {
        selectedIndex = index;
        refresh();
        if (notify && listener != null) {
            listener.onRadioSelected(index);
        }
    }

    public void selectRadio(int index, boolean notify) {
        onRadioSelected(index, notify);
    }

    /** Selects the period without telling the listener. */
    public void setSelectedIndex(int index) {
        onRadioSelected(index, false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void refresh() {
        for (int i = 0; i < radios.size(); i++) {
            radios.get(i).setSelected(i == selectedIndex);
            radios.get(i).setTextColor(i == selectedIndex ? Color.parseColor("#3A7BFF") : Color.parseColor("#666666"));
        }
    }
}
