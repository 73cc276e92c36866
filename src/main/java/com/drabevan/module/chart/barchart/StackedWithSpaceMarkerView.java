/*
 * Marker popup for bar charts whose text is filled by a listener supplied by the caller, and whose
 * position is shifted beside the highlighted bar and kept inside the chart's content area. The
 * offset point and rect buffer are reused on every draw, so each returned offset is overwritten by
 * the next call.
 */
package com.drabevan.module.chart.barchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.module.chart.R;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.utils.MPPointF;

@SuppressLint("ViewConstructor")
public class StackedWithSpaceMarkerView extends MarkerView {

    public final TextView contentView;



    public MPPointF offset = new MPPointF();
    public final DecimalFormat decimalFormat;
    public RectF rectBuffer = new RectF();


    /**
     * 构造方法
     *
     * @param context 上下文
     * @param onRefreshContent 回调
     */
    public StackedWithSpaceMarkerView(Context context, RefreshContentListener onRefreshContent) {
        super(context, R.layout.chart_custom_marker_view);
        this.refreshCallback = onRefreshContent;
        contentView = findViewById(R.id.tvContent);
        contentView.setLineSpacing(getResources().getDimension(R.dimen.px5), 1f);
        decimalFormat = new DecimalFormat("###.0");
    }

    public RefreshContentListener refreshCallback;

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        //自定义显示内容
        if (refreshCallback != null){
            // The text is set before super.refreshContent so the marker is laid out with the new
            // content; with no listener the text stays as it was.
            refreshCallback.onRefreshContent(e, highlight, contentView);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float xpos, float ypos) {
        BarChart barChart = (BarChart) getChartView();
        offset.x = 0;
        offset.y = -28f;
        if(barChart != null){
            // Half the bar's pixel width; with half-width 20, marker width 100, xpos 300 and
            // contentRight 400, 420 exceeds 400, so x becomes -(20+100-28) = -92 and flips the
            // marker left, otherwise x is 20-28 = -8.
            float width = calcLeftAxisWidth(barChart) / 2;
            if(xpos + width + getWidth() > barChart.getViewPortHandler().contentRight()){
                offset.x = -(width + getWidth() - 28f);
            } else {
                offset.x = width - 28f;
            }

            // Near the top the marker is pinned to offsetTop, and if its bottom less 56 passes
            // contentBottom it is raised by the excess.
            if(ypos < barChart.getViewPortHandler().offsetTop() + 28f){
                offset.y = barChart.getViewPortHandler().offsetTop() - ypos;
            }else if(ypos + getHeight() - 56f > barChart.getViewPortHandler().contentBottom()) {
                offset.y = barChart.getViewPortHandler().contentBottom() - (ypos + getHeight() - 56f);
            }
        }
        return offset;
    }

    // 把柱宽换算成左轴下的像素宽度
    public float calcLeftAxisWidth(BarChart barChart){
        // Maps a rect from 0 to the bar width in value space through the left transformer, so its
        // pixel width is the bar's on-screen width.
        float maxWidth = ((com.github.mikephil.charting.data.BarData) barChart.getData()).getBarWidth();
        rectBuffer.set(0, 0, maxWidth, 0);
        barChart.getTransformer(YAxis.AxisDependency.LEFT).rectValueToPixel(rectBuffer);
        return rectBuffer.width();
    }


    /**
     * 刷新内容的回调
     */
    public interface RefreshContentListener {
        /**
         * 刷新内容的回调
         * @param e 点
         * @param highlight 高光线
         * @param tvContent 内容控件
         */
        void onRefreshContent(Entry e, Highlight highlight, TextView tvContent);
    }

}
