/*
 * Line chart that turns a fling into a page jump and reports the visible X range to a PageListener
 * while dragging and when a drag ends. init() builds an internal gesture listener that forwards
 * each event to the gestureListener field and adds the paging and scroll reporting. isScrolling,
 * lastTouchX and touchSlop are shared across those callbacks: the start callback resets and
 * records them, fling and translate set or read them, and the end callback checks them. onDraw
 * repeats the base drawing order in which clipped data is drawn before labels, legend, highlights
 * and markers. drawMarkers refreshes marker content only for highlighted entries that are in
 * bounds, already animated in and not flagged.
 */
package com.drabevan.lib.chart.curvechart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import charttouch.ScrollTouchListener;

import gesture.EmptyGestureListener;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * 重写了曲线图：<br>
 * 1、支持切换前后页，支持手指滑动；<br>
 * 2、滑动和翻页时回调可见区域的X轴范围<br>
 */

public class CurveChart extends LineChart {

    public static final String TAG = "CurveChart";

    /**
     * Set from the view port's X scale in init(); computePageX truncates it to an int and uses it
     * as the page total and in the page-number formula.
     */
    public float pageCount;

    public CurveChart(Context context) {
        super(context);
    }

    public CurveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setData(LineData data) {
        super.setData(data);
    }

    @Override
    public void init() {
        super.init();
        // Slop in pixels for this device; horizontal travel at or below it is not reported to the
        // PageListener.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        internalGestureListener = new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Each gesture starts as a non-fling; only onChartFling sets isScrolling, and that
                // stops the end-of-drag callback for this gesture.
                isScrolling = false;
                gestureListener.onChartGestureStart(me, lastPerformedGesture);
                if (me.getAction() == MotionEvent.ACTION_DOWN) {
                    // Recorded only on ACTION_DOWN, so the end callback measures the total
                    // horizontal travel of the whole gesture.
                    lastTouchX = me.getX();
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                gestureListener.onChartGestureEnd(me, lastPerformedGesture);
                if (!isScrolling) {
                    Log.d("curve", "translate " + mViewPortHandler.getTransX());
                    if (pageListener != null) {
                        // Example: with a slop of 8, a drag from x=100 to x=60 travels -40, so
                        // pageScrolledEnd gets the visible range and -40; a travel of 5 reports
                        // nothing.
                        if (Math.abs(me.getX() - lastTouchX) > touchSlop) {
                            Float[] xValues = getVisibleXValues();
                            pageListener.pageScrolledEnd(xValues[0], xValues[1], me.getX() - lastTouchX);
                        }
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Log.d(TAG, "onLongPressed ");
                gestureListener.onChartLongPressed(me);
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Log.d(TAG, "onDoubleTapped ");
                gestureListener.onChartDoubleTapped(me);
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Log.d(TAG, "onSingleTapped ");
                gestureListener.onChartSingleTapped(me);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                isScrolling = true;
                // A fling pages instead of scrolling freely; the direction comes from the two
                // events' X positions, not from the velocity.
                scrollByPage(me1, me2);
                gestureListener.onChartFling(me1, me2, velocityX, velocityY);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Log.d(TAG, "onScale ");
                gestureListener.onChartScale(me, scaleX, scaleY);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                gestureListener.onChartTranslate(me, dX, dY);
                if (pageListener != null) {
                    // Only translate events whose dX magnitude is larger than touchSlop report the
                    // visible range.
                    if (Math.abs(dX) > touchSlop) {
                        Float[] xValues = getVisibleXValues();
                        pageListener.pageScrolled(xValues[0], xValues[1], dX);
                    }
                }
            }
        };
        setOnChartGestureListener(internalGestureListener);
        pageCount = mViewPortHandler.getScaleX();
    }

    @Override
    public void setOnChartGestureListener(OnChartGestureListener listener) {
        // A null listener is ignored, so the current forward target stays in place.
        if (listener == null) {
            return;
        }
        gestureListener = listener;
        // The base class gets the internal listener field, not the one passed in; the passed
        // listener only becomes the forward target.
        super.setOnChartGestureListener(internalGestureListener);
    }

    /**
     * 滑动与前后翻页的回调接口
     */
    public interface PageListener {
        /**
         * startX and endX come from getVisibleXValues; scrollOffset is the dX of that single
         * translate event.
         */
        void pageScrolled(float startX, float endX, float scrollOffset);

        /**
         * finalScrollOffset is the X distance from the down event to the event that ended the
         * gesture.
         */
        void pageScrolledEnd(float startX, float endX, float finalScrollOffset);

        /**
         * Called for a leftward or zero-distance fling, with the range visible before the page
         * move.
         */
        void nextPageData(float startX, float endX);

        /**
         * Called for a rightward fling, also before the view moves.
         */
        void previousPageData(float startX, float endX);
    }

    @Override
    public void drawMarkers(Canvas c) {
        // Nothing is done when there is no marker, marker drawing is off, or nothing is
        // highlighted.
        if (!(mMarker == null || !isDrawMarkersEnabled() || !valuesToHighlight()))
            for (int i = 0; i < mIndicesToHighlight.length; i++) {
                Highlight highlight = mIndicesToHighlight[i];

                IDataSet set = ((LineData) mData).getDataSetByIndex(highlight.getDataSetIndex());
                Entry e = mData.getEntryForHighlight(mIndicesToHighlight[i]);
                int entryIndex = set.getEntryIndex(e);
                // Entries past the animation's X phase are not drawn yet; for example, with 100
                // entries and phaseX 0.5, indices 51 and up are skipped.
                if (e == null || entryIndex > set.getEntryCount() * mAnimator.getPhaseX()) {
                    continue;
                }
                // Curve entities with isFlag set never get marker content.
                if (e instanceof SingleCurveEntity && ((SingleCurveEntity)e).isFlag()) {
                    continue;
                }
                float[] pts = getMarkerPosition(highlight);
                // 高亮点离内容区底边不超过16时，贴到底边上
                final float y2t = pts[1] - mViewPortHandler.getContentRect().bottom;
                // Only points on or below the bottom edge move; for example, with bottom 500, y
                // 510 gives y2t 10 and moves to 500, while y 520 gives 20 and stays.
                if (y2t >= 0 && y2t <= 16) {
                    pts[1] = mViewPortHandler.getContentRect().bottom;
                }


                if (mViewPortHandler.isInBounds(pts[0], pts[1])) {
                    mMarker.refreshContent(e, highlight);
                }
            }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until data is set, nothing is drawn, not even the grid background.
        if (mData == null)
            return;

        drawGridBackground(canvas);

        if (mAutoScaleMinMaxEnabled) {
            autoScale();
        }

        if (mAxisLeft.isEnabled()) {
            mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum,
                mAxisLeft.isInverted());
        }

        if (mAxisRight.isEnabled()) {
            mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum,
                mAxisRight.isInverted());
        }

        if (mXAxis.isEnabled()) {
            mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum,
                false);
        }

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }

        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }

        if (mAxisRight.isEnabled() && mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }

        if (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesBehindDataEnabled()) {
            mAxisRendererRight.renderGridLines(canvas);
        }

        // Data is clipped to the content rect, then the clip is restored so extras, limit lines
        // and labels can draw outside it.
        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());

        mRenderer.drawData(canvas);

        canvas.restoreToCount(clipRestoreCount);
        mRenderer.drawExtras(canvas);

        if (mXAxis.isEnabled() && !mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }

        if (mAxisLeft.isEnabled() && !mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (mAxisRight.isEnabled() && !mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);

        if (mXAxis.isDrawGridLinesBehindDataEnabled()) {
            mXAxisRenderer.renderGridLines(canvas);
        }

        if (mAxisLeft.isDrawGridLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderGridLines(canvas);
        }

        if (mAxisRight.isDrawGridLinesBehindDataEnabled()) {
            mAxisRendererRight.renderGridLines(canvas);
        }

        if (isClipValuesToContentEnabled()) {
            int clipRestoreCount2 = canvas.save();
            canvas.clipRect(mViewPortHandler.getContentRect());
            mRenderer.drawValues(canvas);
            canvas.restoreToCount(clipRestoreCount2);
        } else {
            mRenderer.drawValues(canvas);
        }

        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);

        // Highlights and markers are drawn last, so they sit above the data, labels and legend.
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }

        drawMarkers(canvas);
    }

    /**
     * 返回当前放大/缩小比例下可见区域的X轴起止值，{@code [0]}为起点，{@code [1]}为终点
     */
    public Float[] getVisibleXValues() {
        Float[] result = new Float[2];
        float visibleLength = mViewPortHandler.getContentRect().width();

        // 图表至少有宽度，否则可能出现除数为0的情况
        if (visibleLength <= 0) {
            result[0] = result[1] = 0f;
            return result;
        }
        // X轴最大与最小值的差
        float chartLength = getXChartMax() - getXChartMin();
        // 可见宽度乘以X轴方向的缩放比
        float chartLengthScaled = getScaleX() * visibleLength;
        float startX = visibleLength + Math.abs(mViewPortHandler.getTransX());
        float endX = visibleLength + Math.abs(mViewPortHandler.getTransX());
        // Example: X range 0..100, content width 300, scaleX 2, transX -300 give chartLengthScaled
        // 600, result[0] = 300*100/600 = 50 and result[1] = 600*100/600 = 100; getXChartMin is not
        // added.
        result[0] = (startX - visibleLength) * chartLength / chartLengthScaled;
        result[1] = endX * chartLength / chartLengthScaled;
        return result;
    }

    @Override
    public void computeScroll() {
        // Only a ScrollTouchListener receives the per-frame scroll tick.
        if (mChartTouchListener instanceof ScrollTouchListener) {
            ((ScrollTouchListener)mChartTouchListener).computeScroll();
        }
    }

    public PageListener pageListener;
    public boolean isScrolling;
    public float lastTouchX;
    public int touchSlop;
    public OnChartGestureListener gestureListener = EmptyGestureListener.INSTANCE;
    public OnChartGestureListener internalGestureListener = null;
    @Override
    public void onScrollChanged(int l, int t, int old_l, int old_t) {
        super.onScrollChanged(l, t, old_l, old_t);
    }

    /**
     * 设置前一页后一页监听器
     *
     * @param actionListener 监听器
     */
    public void setActionListener(PageListener actionListener) {
        // Passing null turns off all page callbacks, because each call site checks for null.
        this.pageListener = actionListener;
    }

    /**
     * 根据当前缩放和平移计算前一页或后一页的起始X值，页码不小于0
     * @param left 是否向前一页
     * @return 目标页的起始X值
     */
    public final float computePageX(boolean left) {
        // 图表X轴最小与最大刻度的差
        float xChartRange = getXChartMax() - getXChartMin();
        float viewPortWidth = mViewPortHandler.getContentRect().width();
        int pageTotal = (int) pageCount;
        // Example: width 300, scaleX 2, pageCount 2, view translation 0 give (600*2)/(2*300*2) =
        // 1, so next returns page 2 (min + range) and previous returns page 0 (min).
        int pageNo = (int) Math.abs((mViewPortHandler.getContentRect().width()*getScaleX()+getTranslationX())*getScaleX() / (pageCount * (viewPortWidth * pageCount)));
        pageNo += (left ? -1 : 1);
        if (pageNo < 0) {
            pageNo = 0;
        }
        return getXChartMin() + xChartRange * pageNo / pageTotal;
    }


    public final void scrollByPage(MotionEvent me1, MotionEvent me2) {
        // The listener is told before moveViewToX runs, so it receives the range that was visible
        // before the jump.
        if (me2.getX() - me1.getX() > 0) {
            if (pageListener != null) {
                Float[] xValues = getVisibleXValues();
                pageListener.previousPageData(xValues[0], xValues[1]);
            }
            moveViewToX(computePageX(true));
        } else {
            if (pageListener != null) {
                Float[] xValues = getVisibleXValues();
                pageListener.nextPageData(xValues[0], xValues[1]);
            }
            moveViewToX(computePageX(false));
        }
    }
}
