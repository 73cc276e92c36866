/*
 * Bar chart that swaps in its own touch listener, left-axis renderer, multi-line X-axis renderer,
 * bar renderer and range-based highlighter during init, then hands each scroll frame to that touch
 * listener.
 */
package com.drabevan.module.chart.barchart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import app.chart2.BarYAxisRenderer;
import app.chart2.MultiLineXAxisRenderer;
import app.chart2.RangeIndexer;

/**
 * 按范围和间隔的柱状图
 */
public class StackedBarWithSpaceChart extends BarChart {

    public StackedBarWithSpaceChart(Context context) {
        super(context);
    }

    public StackedBarWithSpaceChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StackedBarWithSpaceChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init(){
        // super.init runs first because it creates the viewport handler, axes, animator and left
        // transformer that the replacements below receive, and the replacements then overwrite the
        // defaults it installed.
        super.init();
        this.mChartTouchListener = new BarLineChartTouchListener(this, this.mViewPortHandler.getMatrixTouch(), 3.0F);
        this.mAxisRendererLeft = new BarYAxisRenderer(this.mViewPortHandler, this.mAxisLeft, this.mLeftAxisTransformer, this);
        this.mXAxisRenderer = new MultiLineXAxisRenderer(this.mViewPortHandler, this.mXAxis, this.mLeftAxisTransformer);// X轴
        this.mRenderer = new BarChartRenderer(this, this.mAnimator, this.mViewPortHandler);
        this.setHighlighter(new RangeIndexer(this));
    }

    @Override
    public void computeScroll() {
        // Only the touch listener's computeScroll runs here, advancing its drag deceleration, and
        // the type check guards the cast from the base listener field.
        if(mChartTouchListener instanceof BarLineChartTouchListener){
            ((BarLineChartTouchListener) mChartTouchListener).computeScroll();
        }
    }

}
