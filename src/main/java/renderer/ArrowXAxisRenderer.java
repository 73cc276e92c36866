package renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import axis.AxisTimeFormat;

/**
 * The x axis of the charts that show one period and page to the ones around it: the labels of a
 * time range (minTime to maxTime, in the chart's x units) with a "previous" arrow at the left end
 * and a "next" one at the right end of the label row (ScrollTouchListener turns taps on them into
 * paging). labelTimes holds the first and last times a subclass labels (indices 0 and 2).
 */
public class ArrowXAxisRenderer extends XAxisRenderer {
    public long[] labelTimes = new long[3];
    public long[] entryTimes;
    public long minTime;
    public long maxTime;
    public AxisTimeFormat.DateMode mode = AxisTimeFormat.DateMode.DAY;
    /** When above 0: one label each labelInterval, the first minOffsetValue after minTime. */
    public float labelInterval;
    public float minOffsetValue;
    /** Moves the labels down (px). */
    public float offsetY;

    public Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint arrowBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path arrowPath = new Path();
    public RectF leftArrowRect = new RectF();
    public RectF rightArrowRect = new RectF();

    public ArrowXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(Utils.convertDpToPixel(1.5f));
        arrowPaint.setColor(Color.GRAY);
        arrowBgPaint.setStyle(Paint.Style.FILL);
        arrowBgPaint.setColor(Color.WHITE);
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setDateMode(AxisTimeFormat.DateMode mode) {
        this.mode = mode;
    }

    public void setLabelInterval(float labelInterval) {
        this.labelInterval = labelInterval;
    }

    public void setMinOffsetValue(float minOffsetValue) {
        this.minOffsetValue = minOffsetValue;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public void computeAxis(float min, float max, boolean inverted) {
        if (maxTime > minTime) {
            computeSeries(minTime, maxTime);
            computeSize();
        } else {
            super.computeAxis(min, max, inverted);
        }
    }

    /**
     * Label entries from min to max: one each labelInterval when that is set, else as many as the
     * axis's label count, spread evenly.
     */
    public void computeSeries(long min, long max) {
        int count = Math.max(2, mAxis.getLabelCount());
        float interval = (max - min) / (float) (count - 1);
        if (labelInterval > 0) {
            min += (long) minOffsetValue;
            interval = labelInterval;
            count = Math.max(1, (int) ((max - min) / labelInterval) + 1);
        }
        mAxis.mEntryCount = count;
        if (mAxis.mEntries.length < count) {
            mAxis.mEntries = new float[count];
        }
        if (entryTimes == null || entryTimes.length < count) {
            entryTimes = new long[count];
        }
        for (int i = 0; i < count; i++) {
            entryTimes[i] = min + (long) (interval * i);
            mAxis.mEntries[i] = entryTimes[i];
        }
        labelTimes[0] = min;
        labelTimes[2] = max;
        mAxis.mDecimals = 0;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float position = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + offsetY;
        float arrowSize = Utils.getLineHeight(mAxisLabelPaint);
        float[] slot = {0f, 0f, 1f, 0f};
        mTrans.pointValuesToPixel(slot);
        float slotWidth = Math.abs(slot[2] - slot[0]);
        drawArrowAxis(c, slotWidth, position, arrowSize, true);
        drawArrowAxis(c, slotWidth, position, arrowSize, false);
        MPPointF anchor = MPPointF.getInstance(0.5f, 0f);
        drawLabels(c, position, arrowSize, anchor);
        MPPointF.recycleInstance(anchor);
    }

    /** A "<" at the left end (isLeft) or a ">" at the right end of the label row at cy, rx high. */
    public void drawArrowAxis(Canvas canvas, float slotWidth, float cy, float rx, boolean isLeft) {
        float width = AxisTimeFormat.arrowWidth;
        arrowPath.reset();
        if (isLeft) {
            leftArrowRect.set(0, cy, width * 2, cy + rx);
            canvas.drawRect(leftArrowRect, arrowBgPaint);
            arrowPath.moveTo(width * 1.5f, cy);
            arrowPath.lineTo(width * 0.5f, cy + rx / 2);
            arrowPath.lineTo(width * 1.5f, cy + rx);
        } else {
            float right = mViewPortHandler.getChartWidth();
            rightArrowRect.set(right - width * 2, cy, right, cy + rx);
            canvas.drawRect(rightArrowRect, arrowBgPaint);
            arrowPath.moveTo(right - width * 1.5f, cy);
            arrowPath.lineTo(right - width * 0.5f, cy + rx / 2);
            arrowPath.lineTo(right - width * 1.5f, cy + rx);
        }
        canvas.drawPath(arrowPath, arrowPaint);
    }

    /** The labels between the arrows, each as the axis's formatter gives it. */
    public void drawLabels(Canvas c, float position, float arrowSize, MPPointF anchor) {
        drawLabels(c, position, anchor);
    }
}
