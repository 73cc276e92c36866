// Stand-in for MPAndroidChart 3.1.0 (JitPack only): tap and rotate handling of round charts.
package com.github.mikephil.charting.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.PieRadarChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * This stub handles only taps, long presses and direct rotation: unlike the library's listener, it
 * never samples velocity, so a drag that ends with a fling does not keep the chart spinning.
 */
public class PieRadarChartTouchListener extends ChartTouchListener<PieRadarChartBase<?>> {
    private float mStartAngle = 0f;

    public PieRadarChartTouchListener(PieRadarChartBase<?> chart) {
        super(chart);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (mChart.isRotationEnabled()) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startAction(event);
                    mStartAngle = mChart.getAngleForPoint(x, y) - mChart.getRawRotationAngle();
                    break;
                // Every move rotates the chart at once here. The library switches to rotate mode
                // only after the finger has moved more than 8dp from where it went down.
                case MotionEvent.ACTION_MOVE:
                    mChart.disableScroll();
                    mLastGesture = ChartGesture.ROTATE;
                    mTouchMode = ROTATE;
                    mChart.setRotationAngle(mChart.getAngleForPoint(x, y) - mStartAngle);
                    mChart.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mTouchMode = NONE;
                    mChart.enableScroll();
                    endAction(event);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent me) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(me);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        if (!mChart.isHighlightPerTapEnabled()) {
            return false;
        }
        Highlight high = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
        performHighlight(high, e);
        return true;
    }
}
