package charttouch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The touch listener of the charts that page through periods: it drags and zooms as the library's
 * does, tells when a gesture starts and ends and the x scale it left, and turns a tap on the arrow
 * at either end of the x-axis labels (below the content) into the previous or next period.
 */
public abstract class ScrollTouchListener extends BarLineChartTouchListener {
    /** The width (dp) of the tap area at each end of the label row. */
    private static final float ARROW_AREA_DP = 48f;

    public ScrollTouchListener(BarLineChartBase chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }

    /** A drag or zoom begins; a page may stop its list scrolling meanwhile. */
    public void startOperation() {
    }

    public void endOperation() {
    }

    /** The previous period is asked for. */
    public void leftArrowClicked() {
    }

    public void rightArrowClicked() {
    }

    /** The chart was zoomed to scaleX. */
    public void scaledX(Chart chart, float scaleX) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startOperation();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endOperation();
                break;
            default:
                break;
        }
        boolean handled = super.onTouch(v, event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() > 1) {
            scaledX(mChart, mChart.getViewPortHandler().getScaleX());
        }
        return handled;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        ViewPortHandler handler = mChart.getViewPortHandler();
        if (e.getY() > handler.contentBottom()) {
            float area = Utils.convertDpToPixel(ARROW_AREA_DP);
            if (e.getX() < handler.contentLeft() + area) {
                leftArrowClicked();
                return true;
            }
            if (e.getX() > handler.contentRight() - area) {
                rightArrowClicked();
                return true;
            }
        }
        return super.onSingleTapUp(e);
    }
}
