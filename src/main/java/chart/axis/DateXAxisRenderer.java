/*
 * Draws a date x-axis covering one week or one year from startTime. computeAxis stores the span's
 * first and last times in labelTimes, then builds evenly spaced tick entries from minTime and
 * maxTime, also kept as longs in entryTimes. drawLabels prints those two times under the first and
 * last positions, and drawArrowAxis draws a left or right arrow on a background strip. Set the
 * mode and start time before computeAxis.
 */
package chart.axis;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.text.TextUtils;

import com.drabevan.module.chart.LumiChartManager;
import com.drabevan.module.chart.R;

import app.util5.DateUtils2;

import java.util.Date;

import com.github.mikephil.charting.components.XAxis;

import renderer.ArrowXAxisRenderer;
import axis.AxisTimeFormat;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class DateXAxisRenderer extends ArrowXAxisRenderer {
    public AxisTimeFormat.DateMode dateMode = AxisTimeFormat.DateMode.WEEK;
    public long startTime = 0;

    public DateXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, com.github.mikephil.charting.utils.Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    public void computeAxis(float opValue, float tpValue, boolean isAxisReverse) {
        switch (dateMode) {
            case WEEK:
                // drawLabels reads indices 0 and 2. A week ends 6 days after the start, so 7 days
                // are covered.
                labelTimes[0] = startTime;
                labelTimes[2] = DateUtils2.addDays(new Date(startTime), 6);
                break;
            case YEAR:
                labelTimes[0] = startTime;
                // A year ends 11 months after the start, covering 12 months.
                labelTimes[2] = DateUtils2.addMonths(new Date(startTime), 11);
                break;
        }
        computeSeries(minTime, maxTime);
        computeSize();
    }

    @Override
    public void computeSeries(long min, long max) {

        int labelCount = mAxis.getLabelCount();
        long range = Math.abs(max - min);

        // No labels or an empty range clears all entries.
        if (labelCount == 0 ||  range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }

        // spacing between axis values
        long rawInterval = range / labelCount;
        // e.g. a 6-day range of 518,400,000 ms with 6 labels gives 86,400,000 ms, one day; integer
        // division drops any remainder.
        double interval;
        if (mAxis.isGranularityEnabled()) {
            interval = mAxis.getGranularity();
        } else {
            interval = Utils.roundToNextSignificant(rawInterval);
        }

        if (interval <= 0.0) {
            throw new RuntimeException("Illegal Granularity: granularity must be larger than 0");
        }

        int n = mAxis.isCenterAxisLabelsEnabled() ? 1 : 0;

        // Forced labels divide the range into labelCount - 1 gaps so the first and last entries
        // land on min and max, e.g. range 600 with 4 labels gives entries at min, +200, +400 and
        // +600.
        if (mAxis.isForceLabelsEnabled()) {

            // Forced label count: labelCount entries spread evenly over the range.
            interval = (float) range / (float) (labelCount - 1);
            mAxis.mEntryCount = labelCount;

            if (mAxis.mEntries.length < labelCount ) {
                mAxis.mEntries = new float[labelCount];
            }
            if (entryTimes == null || entryTimes.length < labelCount) {
                entryTimes = new long[labelCount];
            }

            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = min;
                entryTimes[i] = min;
                // Casting back to long drops the fraction at each step, e.g. interval 33.5 from 0
                // gives 0, 33, 66, 99.
                min = (long) (min + interval);
            }

            n = labelCount;

        } else {

            mViewPortHandler.getScaleX();
            mViewPortHandler.getMinScaleX();
            // Centered labels start one interval early so each label can sit halfway between two
            // entries.
            if (mAxis.isCenterAxisLabelsEnabled()) {
                min -= interval;
            }
            if (interval != 0.0) {

                // Counts entries from min to max inclusive. time += interval casts back to long,
                // e.g. min 0, max 10 and interval 5 visit 0, 5 and 10 and add 3.
                for (long time = min; time <= max; time += interval) {
                    ++n;
                }
            }

            mAxis.mEntryCount = n;

            if (mAxis.mEntries.length < n) {
                mAxis.mEntries = new float[n];
            }
            if (entryTimes == null || entryTimes.length < n) {
                entryTimes = new long[n];
            }

            for (int i = 0; i < n; i++) {
                long d = min;
                mAxis.mEntries[i] = d;
                entryTimes[i] = d;
                min += interval;
            }
        }

        if (mViewPortHandler.getScaleX() == mViewPortHandler.getMinScaleX()) {
            int entryCount = mAxis.mEntryCount;
        }

        // Decimal places follow the interval, e.g. 0.05 gives ceil(1.30) = 2, while intervals of 1
        // or more give 0.
        if(interval < 1 ){
            mAxis.mDecimals = (int) Math.ceil(-Math.log10(interval));
        }else{
            mAxis.mDecimals = 0;
        }

        if (mAxis.isCenterAxisLabelsEnabled()) {

            if (mAxis.mCenteredEntries.length < n ) {
                mAxis.mCenteredEntries = new float[n];
            }

            float offset = (float) interval / 2.0f;

            for (int i = 0; i < n ; i++) {
                mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
            }
        }
    }

    public final float getTextSize() {
        int or = LumiChartManager.Companion.getInstance().getApp().getResources().getConfiguration().orientation;
        // Size 21 in portrait and 35 otherwise, passed through Utils.e.
        return Utils.convertDpToPixel(or == Configuration.ORIENTATION_PORTRAIT ? 21 : 35);
    }

    /**
     * The paint color is reset on each call so the gray only applies when the check below sets it.
     * YEAR mode narrows the strip by 16 and moves the arrow topPos/6 inward instead of topPos/2.
     */
    @Override
    public void drawArrowAxis(Canvas canvas, float topPos, float cy, float rx, boolean isleft) {
        arrowPaint.setColor(LumiChartManager.Companion.getInstance().getApp().getResources().getColor(R.color.item_sub_title_text_color));
        arrowPath.reset();
        float textSize = getTextSize();
        float realX = 0;
        float rectW = 0;
        switch (dateMode) {
            case WEEK:
                realX = topPos / 2;
                break;
            case YEAR:
                rectW = 16;
                realX = topPos / 6;
                break;
        }

        if (isleft) {
            // The left strip spans x 0 to textSize - rectW and is 1.2 rx tall from cy. The
            // chevron's tip at x2 points left, its arms end arrowWidth to the right, and all
            // points sit 2 lower.
            leftArrowRect.set(0, cy, textSize - rectW, cy + 1.2f * rx);
            canvas.drawRect(leftArrowRect, arrowBgPaint);
            float x2 = (textSize - AxisTimeFormat.arrowWidth) / 2 + realX;
            arrowPath.moveTo(x2 + AxisTimeFormat.arrowWidth, cy + 2);
            arrowPath.lineTo(x2, cy + rx / 2 + 2);
            arrowPath.lineTo(x2 + AxisTimeFormat.arrowWidth, cy + rx + 2);
        } else {
            rightArrowRect.set(mViewPortHandler.getChartWidth() - textSize + rectW, cy, mViewPortHandler.getChartWidth(), cy + 1.2f * rx);
            canvas.drawRect(rightArrowRect, arrowBgPaint);

            float x2 = mViewPortHandler.getChartWidth() - (textSize - AxisTimeFormat.arrowWidth) / 2 - realX;
            arrowPath.moveTo(x2 - AxisTimeFormat.arrowWidth, cy + 2);
            arrowPath.lineTo(x2, cy + rx / 2 + 2);
            arrowPath.lineTo(x2 - AxisTimeFormat.arrowWidth, cy + rx + 2);


            // the right arrow is grayed out when the range reaches the current time
            if (DateUtils2.currentTime() <= labelTimes[2]) {
                arrowPaint.setColor(LumiChartManager.Companion.getInstance().getApp().getResources().getColor(R.color.colorGrayText));
            }
        }
        canvas.drawPath(arrowPath, arrowPaint);
    }

    @Override
    public void drawLabels(Canvas c, float position, float arrowSize, MPPointF pt) {
        float[] labelPoints = null;

        switch (dateMode) {
            case WEEK:
                labelPoints = new float[4];
                labelPoints[0] = 0;
                labelPoints[1] = 0;
                labelPoints[2] = 6;
                labelPoints[3] = 0;
                break;
            case YEAR:
                labelPoints = new float[4];
                labelPoints[0] = 0;
                labelPoints[1] = 0;
                labelPoints[2] = 11;
                labelPoints[3] = 0;
                break;
        }


        // Converts the x/y pairs in place from data values to pixels. x 0 and 6 or 11 are the
        // first and last days or months.
        this.mTrans.pointValuesToPixel(labelPoints);

        // Stepping by 2 gives i = 0 and 2. These are both the x slot in labelPoints and the index
        // into labelTimes, which matches the two times set in computeAxis.
        for (int i = 0; i < labelPoints.length; i += 2) {
            float xPost = labelPoints[i];
            String label = "";
            if (mViewPortHandler.isInBoundsX(xPost)) {
                switch (dateMode) {
                    case WEEK:
                        label = DateUtils2.formatDate(new Date(labelTimes[i]));
                        break;
                    case YEAR:
                        label = DateUtils2.formatTime(labelTimes[i], "yyyy");
                        break;
                }
            }

            if (!TextUtils.isEmpty(label)) {
                drawLabel(c, label, xPost,position + 10, pt, 0);
            }
        }
    }

    @Override
    public void setDateMode(AxisTimeFormat.DateMode dateMode) {
        this.dateMode = dateMode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
