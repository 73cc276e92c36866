package axis;

import android.graphics.Color;

/**
 * What the chart pages share about their time axes. Chart x values are kept in float, so a log time
 * (ms) is drawn as its distance from BASE_TIME, the start of the range the page shows (the state and
 * Zigbee pages set it): a float of that size still tells seconds apart. The pages also publish the
 * start of their range (startTime, preloadStartTime, offsetTime), and the sizes (px) their renderers
 * draw with.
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
}
