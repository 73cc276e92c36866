/*
 * Line chart that paints one filled rectangle under its content: setOverlay stores the rectangle
 * and colour and redraws, and onDraw fills the rectangle before drawing the chart over it.
 */
package com.drabevan.module.chart.zigbee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.data.LineData;

public class MyLineChart extends LineChart {

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public String tag = "MyLineChart";
    public RectF overlayRect;
    public int overlayColor;
    //设置需要显示的遮罩区域及颜色
    public void setOverlay(RectF rect, int color){
        overlayRect = rect;
        overlayColor = color;
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        // With no overlay set, an empty rectangle is drawn, which paints nothing; overlayColor
        // defaults to 0, which is fully transparent.
        if(overlayRect == null){
            overlayRect = new RectF(0, 0, 0, 0);
        }
        Paint paint = new Paint();
        paint.setColor(overlayColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        canvas.drawRect(overlayRect, paint);
        // The chart is drawn only when data with at least one data set exists; otherwise only the
        // overlay shows, without the library's no-data text.
        if (mData != null && ((LineData) mData).getDataSets().size() != 0) {
            super.onDraw(canvas);
        }
    }
}
