/*
 * Shows a tooltip for a state chart: on each highlight it finds the log entry whose time span
 * contains the touched x value, then renders that entry's real time and a status label looked up
 * through the chart style. The highlight is kept in a field so getOffset can place the marker
 * relative to the touched pixel, and the chart reference supplies the first data set and the x
 * range.
 */
package com.drabevan.module.chart.statechart.custommp;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.arms.lifecycle.delegate.AppManager;
import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.LogEntity;
import com.drabevan.module.chart.router.api.StateChartStyle;

import app.util5.DateUtils2;

import java.text.DecimalFormat;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

/**
 *
 * 功能描述：状态图表的mark
 */

public class StateMarkerView extends MarkerView {
    public final StateChartStyle chartStyle;
    public TextView contentView;
    public DecimalFormat decimalFormat;
    public IAxisValueFormatter xAxisFormatter;
    public Highlight highlight;
    public Chart chart;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context           The context.
     * @param xAxisValueFormatter
     * @param mChart
     */
    public StateMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter, Chart mChart, StateChartStyle chartStyle) {
        super(context, R.layout.chart_custom_marker_view);

        this.xAxisFormatter = xAxisValueFormatter;
        this.chartStyle = chartStyle;

        contentView = findViewById(R.id.tvContent);
        contentView.setLineSpacing(getResources().getDimension(R.dimen.px5), 1f);
        decimalFormat = new DecimalFormat("###.000");
        this.chart = mChart;
    }

    /**
     * 刷新每次点击的值
     *
     * @param e
     * @param highlight
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Stored before any early return, so getOffset sees the latest touch even when no entry
        // matches.
        this.highlight = highlight;

        // The entry passed in is not used; the span lookup chooses one instead, and when none
        // matches the text from the previous highlight stays on screen.
        Entry findEntity = findEntryByHighlight(highlight);

        if(findEntity == null){
            return;
        }

        Resources res = AppManager.getInstance().getApp().getResources();

        LogEntity entity = ((LogEntity)findEntity.getData());

        long showTimeStamp = entity.getRealTimeStamp((long) highlight.getX());

        String time = DateUtils2.formatMillis(showTimeStamp, "MM/dd HH:mm:ss");

        StringBuilder contentBuilder = new StringBuilder(res.getString(R.string.curve_zigbee_time))
                .append(time)
                .append("\n");

        String status;

        // State 3 with a supplement value takes its label from the online event table keyed by
        // that value; every other case goes through the per-resource event table.
        if(entity.getState() == 3 && !TextUtils.isEmpty(entity.getSupplementEntityValue())){
            status = chartStyle.getOnlineEventTextByEventKey(entity.getSupplementEntityValue());
        }else{
            // With two or fewer online status types, states above 1 are shifted down by 2 so they
            // share keys with 0 and 1: state 3 becomes "1" and state 2 becomes "0", while 0 and 1
            // pass through unchanged.
            int count = chartStyle.getOnlineStatusTypeCount();
            //包含在线离线
            if(count > 2){
                status = chartStyle.getEventTextByEventKey(entity.resourceId,String.valueOf(entity.getState()));
            }else{
                //只区分在线，离线状态
                status = chartStyle.getEventTextByEventKey(entity.resourceId,entity.getState()
                        > 1 ? (entity.getState() - 2) + "" : entity.getState() + "");
            }
        }

        contentBuilder.append(res.getString(R.string.curve_status))
                .append(status);

        contentView.setText(contentBuilder.toString());

        // this will perform necessary layouting
        super.refreshContent(findEntity, highlight);
    }

    /**
     * Only data set 0 is searched, and each entry's data must be a LogEntity. An entry matches
     * when x lies in its closed range from getTimeStampShort to getEndTimeStampShort; the scan
     * starts from whichever end of the x axis is nearer, so the first match is the one closest to
     * that end. Example: min 0, max 100, x 30 gives 70 >= 30, so entries are scanned from the
     * first forward.
     */
    public final Entry findEntryByHighlight(Highlight highlight){

        if(highlight == null || chart.getData() == null
                || chart.getData().getDataSetCount() == 0){
            return null;
        }

        float x = highlight.getX();

        com.github.mikephil.charting.data.ChartData data = chart.getData();
        com.github.mikephil.charting.interfaces.datasets.IDataSet set = data.getDataSetByIndex(0);

        float chartMax = chart.getXChartMax();
        float chartMin = chart.getXChartMin();

        if(chartMax - x >= x - chartMin){ // 找左边离当前点最近的值
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                LogEntity entity = ((LogEntity)e.getData());
                if(x >= entity.getTimeStampShort() && x <= entity.getEndTimeStampShort()){
                    return e;
                }
            }
        }else{ // 找右边离当前点最近的值
            for (int j = set.getEntryCount() - 1 ; j >= 0; j--) {
                Entry e = set.getEntryForIndex(j);
                LogEntity entity = ((LogEntity)e.getData());
                if(x >= entity.getTimeStampShort() && x <= entity.getEndTimeStampShort()){
                    return e;
                }
            }
        }


        return null;
    }

    public boolean isWithinNextDay(long millsSecTime){
        long startTime = DateUtils2.getBaseMillis() + 1000;
        long endTime = DateUtils2.getBaseMillis() + 24 * 60 * 60 * 1000;

        return  millsSecTime > startTime && millsSecTime < endTime;
    }

    /**
     * Normally shifts the marker 12dp left and 4dp up from the touch point; when the touch pixel
     * minus 24dp exceeds the marker's width, it shifts by its width minus 12dp. Example: width
     * 200px, 12dp = 36px, touch at 300px gives left 228 > 200, so the x offset is -164.
     */
    @Override
    public MPPointF getOffset() {
        float contentLeftDistance = com.github.mikephil.charting.utils.Utils.convertDpToPixel(12);
        float offsetX = getWidth() - contentLeftDistance;
        float offsetY = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4);

        // Before any highlight has been stored, the wider shift is used.
        if (highlight == null) {
            return new MPPointF(-offsetX, -offsetY);
        }

        float left = highlight.getXPx() - 2 * contentLeftDistance;

        return new MPPointF(left > getWidth() ? -offsetX : -contentLeftDistance, -offsetY);
    }
}
