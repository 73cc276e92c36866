/*
 * Every callback has an empty body, so handing INSTANCE to a chart means its gestures reach no
 * listener code. It holds no state, so one shared instance serves any number of charts.
 */
package gesture;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

/**
 * A chart gesture listener that does nothing, for a chart with none set.
 */
public final class EmptyGestureListener implements OnChartGestureListener {
    public static final EmptyGestureListener INSTANCE = new EmptyGestureListener();

    /**
     * A private constructor keeps INSTANCE as the only object of this class.
     */
    private EmptyGestureListener() {
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    /**
     * The fling's events and velocities are dropped here, just like every other callback's
     * arguments.
     */
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
