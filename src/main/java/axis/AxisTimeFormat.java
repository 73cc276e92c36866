package axis;

import android.graphics.Color;

import com.drabevan.lib.chart.curvechart.SingleCurveEntity;
import com.drabevan.module.chart.fragment.ChartTimeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * What the chart pages share about their time axes. Chart x values are kept in float, so a log time
 * (ms) is drawn as its distance from BASE_TIME, the start of the range the page shows (the state and
 * Zigbee pages set it): a float of that size still tells seconds apart. The pages also publish the
 * start of their range (startTime, preloadStartTime, offsetTime), and the sizes (px) their renderers
 * draw with.
 * An instance is the x labels of a curve of count slots in a time unit (one label a slot).
 */
public class AxisTimeFormat {

    /** The time periods of the date tabs. */
    public enum DateMode {
        DAY, WEEK, MONTH, YEAR
    }

    public static long BASE_TIME;

    public static long startTime;
    public static long offsetTime;
    public static long preloadStartTime;

    public static float arrowWidth = 12f;
    public static float barWidth = 6f;
    public static float dashLength = 10f;
    public static float dashGap = 6f;
    public static float portraitLineWidth = 12f;
    public static float landscapeLineWidth = 16f;
    public static int defaultTextColor = Color.parseColor("#999999");

    /** A curve of no points: month labels. */
    public static final AxisTimeFormat TYPE_MONTH = new AxisTimeFormat(DateMode.MONTH, 0);

    /** A label at slot x. */
    public static class Label {
        public final float rawX;

        public Label(float rawX) {
            this.rawX = rawX;
        }
    }

    public DateMode dateMode;
    public final List<Label> labels = new ArrayList<>();
    private final int count;

    public AxisTimeFormat(ChartTimeUnit unit, int count) {
        this(DateMode.values()[Math.max(0, Math.min(3, unit.mCount))], count);
    }

    /** Labels spread over the x values of the first and the last point. */
    public AxisTimeFormat(ChartTimeUnit unit, int count, SingleCurveEntity<?> first, SingleCurveEntity<?> last) {
        this(unit, count);
        labels.clear();
        float step = count > 1 ? (last.getX() - first.getX()) / (count - 1) : 0f;
        for (int i = 0; i < count; i++) {
            labels.add(new Label(first.getX() + step * i));
        }
    }

    private AxisTimeFormat(DateMode dateMode, int count) {
        this.dateMode = dateMode;
        this.count = count;
        for (int i = 0; i < count; i++) {
            labels.add(new Label(i));
        }
    }

    /** The slot count, cut to bigger when there are more slots than that. */
    public int countIfBiggerReset(int bigger) {
        return bigger > 0 && count > bigger ? bigger : count;
    }
}
