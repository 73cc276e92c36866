/*
 * Bar chart that swaps the base chart's touch listener, left-axis renderer, X-axis renderer, data
 * renderer and highlighter for stacked-bar versions. computeScroll passes each scroll tick to the
 * touch listener, but only when it is the stacked one.
 */
package com.drabevan.lib.chart.barchart;

import android.content.Context;
import android.util.AttributeSet;

import app.chart.renderer.BarDataRenderer;
import app.chart.renderer.BarLabelRenderer;
import app.chart.renderer.Highlighter;
import stackedbar.StackedBarTouchListener;
import stackedbar.StackedXAxisRenderer;

import com.github.mikephil.charting.charts.BarChart;

/**
 * 堆积柱状图（通过自定义的渲染器、触摸监听和高亮实现）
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
    public void init() {
        // The base init() must run first, because it creates the view port handler, axes,
        // transformers and animator that the replacements are built from; whatever it assigned to
        // these fields is then overwritten.
        super.init();
        mChartTouchListener = new StackedBarTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
        mAxisRendererLeft = new BarLabelRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer, this);
        mXAxisRenderer = new StackedXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mRenderer = new BarDataRenderer(this, mAnimator, mViewPortHandler);
        setHighlighter(new Highlighter(this));
    }

    @Override
    public void computeScroll() {
        if (mChartTouchListener instanceof StackedBarTouchListener) {
            ((StackedBarTouchListener) mChartTouchListener).computeScroll();
        }
    }
}
