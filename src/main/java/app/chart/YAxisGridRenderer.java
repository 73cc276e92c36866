/*
 * Extends the chart library's Y-axis renderer with three options: spacing labels evenly across the
 * data range, drawing extra full-width lines along the bottom and top of the content area, and
 * letting limit lines run the full view width without clipping. computeAxisValues is the entry
 * point for labels. It picks one of the private label builders, each of which fills
 * mAxis.mEntries, mEntryCount, mDecimals and, when labels are centered, mCenteredEntries. The
 * public boolean fields act as switches, set directly or through the setters, and they are read on
 * every compute or render pass.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisGridRenderer extends YAxisRenderer {
    /**
     * When true, computeAxisValues uses computeLinearLabels, which places labels at equal steps
     * from the minimum, instead of computeDefaultLabels.
     */
    public boolean forceAverage;

    public boolean drawBottomGridLine = false;
    public boolean drawTopGridLine = false;
    /**
     * When true, limit lines span from x 0 to the right edge plus the right offset and are drawn
     * without a clip rectangle; when false they stay inside the content rect.
     */
    public boolean totalLimitedLine = false;


    public YAxisGridRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    /**
     * Places labels at yMin, yMin + interval and so on, stopping at the last step not above yMax.
     * For example, with yMin 0, yMax 100 and interval 25, the loop counts five entries: 0, 25, 50,
     * 75 and 100. Centered labels reserve one extra slot.
     */
    private void computeLinearLabels(float yMin, float yMax, double labelInterval) {
        int i = 0;
        if (this.mAxis.isCenterAxisLabelsEnabled()) {
            i = 1;
        }
        double d = (double) yMin;
        double d2 = (double) yMax;
        if (labelInterval != 0.0d) {
            double d3 = d;
            while (d3 <= d2) {
                d3 += labelInterval;
                i++;
            }
        }
        this.mAxis.mEntryCount = i;

        if (this.mAxis.mEntries.length < i) {
            this.mAxis.mEntries = new float[i];
        }
        for (int i2 = 0; i2 < i; i2++) {
            // The comparison is also true for -0.0, so this replaces negative zero with positive
            // zero and keeps a label from printing as "-0".
            if (d == 0.0d) {
                d = 0.0d;
            }
            this.mAxis.mEntries[i2] = (float) d;
            d += labelInterval;
        }
        if (labelInterval < 1.0d) {
            // Gives the number of decimals needed for the step: an interval of 0.1 gives 1, and
            // 0.05 gives ceil(1.30) = 2.
            this.mAxis.mDecimals = (int) Math.ceil(-Math.log10(labelInterval));
        } else {
            this.mAxis.mDecimals = 0;
        }
        if (this.mAxis.isCenterAxisLabelsEnabled()) {
            if (this.mAxis.mCenteredEntries.length < i) {
                this.mAxis.mCenteredEntries = new float[i];
            }
            // Centered labels sit halfway between neighbouring entries, so each one is shifted up
            // by half the interval.
            float f = ((float) labelInterval) / 2.0f;
            for (int i3 = 0; i3 < i; i3++) {
                this.mAxis.mCenteredEntries[i3] = this.mAxis.mEntries[i3] + f;
            }
        }
    }

    /**
     * Counts entries the same way as computeLinearLabels, but stores 10^index as each value,
     * giving 1, 10, 100 and so on, whatever the value of yMin.
     */
    private void computeLogLabels(float yMin, float yMax, double labelInterval) {
        int i=0;
        double d=(double)yMin;
        double d2=(double)yMax;
        if(labelInterval!=0.0){
            double d3=d;
            while(d3<=d2){
                d3=d3+labelInterval;
                i++;
            }
        }
        this.mAxis.mEntryCount = i;

        if(this.mAxis.mEntries.length<i){
            this.mAxis.mEntries=new float[i];
        }
        // Labels are successive powers of ten
        for(int i2=0;i2<i;i2++){
            if(d==0.0d){
                d=0.0d;
            }
            this.mAxis.mEntries[i2]= (float) Math.pow(10.0d,i2);

        }
        if(labelInterval<1.0d){
            this.mAxis.mDecimals=(int) Math.ceil(-Math.log10(labelInterval));
        }else{
            this.mAxis.mDecimals=0;
        }
        if (this.mAxis.isCenterAxisLabelsEnabled()) {
            if (this.mAxis.mCenteredEntries.length < i) {
                this.mAxis.mCenteredEntries = new float[i];
            }
            float f = ((float) labelInterval) / 2.0f;
            for (int i3 = 0; i3 < i; i3++) {
                this.mAxis.mCenteredEntries[i3] = this.mAxis.mEntries[i3] + f;
            }
        }

    }

    /**
     * Follows the library's default placement: the interval is clamped to the granularity, then
     * pushed up to the next power of ten when the leading digit exceeds 5. Next, either exactly
     * labelCount forced labels or the multiples of the interval inside [yMin, yMax] are written.
     * Here f is the start value for forced labels and d is the data range.
     */
    private void computeDefaultLabels(float f, float yMin, float yMax, int labelCount, float d, double labelInterval) {
        float min = (float) f;
        if (this.mAxis.isGranularityEnabled()) {
            if (labelInterval < ((double) this.mAxis.getGranularity())) {
                labelInterval = this.mAxis.getGranularity();
            }
        }

        // Takes the power of ten at or below the interval; the int cast truncates toward zero. For
        // example, an interval of 7.5 gives 10^0 = 1, and 7.5 / 1 = 7 exceeds 5, so the interval
        // becomes 10. An interval of 3 is left unchanged.
        double roundedNextPow=Utils.roundToNextSignificant( Math.pow(10.0d,(int)Math.log10(labelInterval)));
        if((int)(labelInterval/roundedNextPow)>5){
            labelInterval=Math.floor(roundedNextPow*10.0d);
        }

        // One extra slot is counted when labels are centered, so a shifted label also fits after
        // the last multiple.
        int i2 = this.mAxis.isCenterAxisLabelsEnabled()?1:0;
        if (this.mAxis.isForceLabelsEnabled()) {
            // Forced labels ignore rounding and split the range evenly. For example, min 0, range
            // 100 and 5 labels give 0, 25, 50, 75 and 100.
            labelInterval = d / (labelCount - 1);
            this.mAxis.mEntryCount = labelCount;
            if (this.mAxis.mEntries.length < labelCount) {
                this.mAxis.mEntries = new float[labelCount];
            }

            float f3 = min;
            for (int i = 0; i < labelCount; i++) {
                this.mAxis.mEntries[i] = f3;
                f3 = (float) (((double) f3) + labelInterval);
            }
        }else {

            // The first label is the smallest multiple of the interval at or above yMin. For
            // example, yMin 3 with interval 10 gives 10.
            double d3=labelInterval==0.0d?0.0d:Math.ceil((double)yMin/labelInterval)*labelInterval;
            if(this.mAxis.isCenterAxisLabelsEnabled()){
                // With centered labels, the start moves back one interval so that the first
                // centered value still falls inside the range.
                d3-=labelInterval;
            }

            // Upper bound is the largest multiple not above yMax, passed through Utils.J: yMax 47
            // gives 40.
            double nextUp=labelInterval==0.0d?0.0d:Utils.nextUp(Math.floor((double)yMax/labelInterval)*labelInterval);

            if(labelInterval!=0.0d){
                // Counts the multiples from d3 up to the upper bound. For yMin 3, yMax 47 and
                // interval 10 this gives 4 (10, 20, 30, 40), or 5 when centered.
                for(double d5=d3;d5<=nextUp;d5+=labelInterval){
                    i2++;
                }
            }

            this.mAxis.mEntryCount=i2;

            if(this.mAxis.mEntries.length<i2){
                this.mAxis.mEntries=new float[i2];
            }
            for(int i4=0;i4<i2;i4++){
                if(d3==0.0d){
                    d3=0.0d;
                }
                this.mAxis.mEntries[i4]=(float)d3;
                d3=d3+labelInterval;
            }
            // labelCount is overwritten so that the centered-entry loop below covers exactly the
            // entries written, not the requested count.
            labelCount=i2;
        }
        if(labelInterval<1.0d){
            this.mAxis.mDecimals=(int)Math.ceil(-Math.log10(labelInterval));
        }else{
            this.mAxis.mDecimals=0;
        }

        if(this.mAxis.isCenterAxisLabelsEnabled()){
            if(this.mAxis.mCenteredEntries.length<labelCount){
                this.mAxis.mCenteredEntries=new float[labelCount];
            }
            float f_1=((float)labelInterval)/2.f;
            for(int i5=0;i5<labelCount;i5++){
                this.mAxis.mCenteredEntries[i5]=this.mAxis.mEntries[i5]+f_1;
            }

        }
    }

    /**
     * Builds a horizontal path along the content bottom, from the left edge of the view (x 0)
     * through the right offset, so it also crosses the margins outside the content rect.
     */
    private Path createBottomLinePath(Path outputPath) {
        outputPath.moveTo(0, mViewPortHandler.contentBottom());
        outputPath.lineTo(mViewPortHandler.contentRight()+mViewPortHandler.offsetRight(), mViewPortHandler.contentBottom());
        return outputPath;
    }

    /**
     * Same span as the bottom line, placed at the content top.
     */
    public final Path createTopLinePath(Path outputPath) {
        outputPath.moveTo(0, mViewPortHandler.contentTop());
        outputPath.lineTo(mViewPortHandler.contentRight()+mViewPortHandler.offsetRight(), mViewPortHandler.contentTop());
        return outputPath;
    }

    @Override
    public void computeAxisValues(float min, float max) {
        int labelCount = this.mAxis.getLabelCount();
        // The range is taken as an absolute value, so min and max in either order give the same
        // label spacing.
        double range = (double) Math.abs(max - min);
        // A zero, negative or infinite range, or a label count of zero, leaves the axis with empty
        // entry arrays, so no labels or grid lines are drawn for it.
        if (labelCount == 0 || range <= 0.0d || Double.isInfinite(range)) {
            this.mAxis.mEntries = new float[0];
            this.mAxis.mCenteredEntries = new float[0];
            this.mAxis.mEntryCount = 0;
            return;
        }
        if (this.forceAverage) {
            // The interval is range / (labelCount - 1), so labelCount labels span min to max
            // inclusive.
            computeLinearLabels(min, max, range / ((double) (labelCount - 1)));
        } else {
            computeDefaultLabels(min, min, max, labelCount, (float) range, range / ((double) (labelCount - 1)));
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        // The base class draws the regular grid lines first; the extra bottom and top lines are
        // drawn over them.
        super.renderGridLines(c);
        if (mYAxis.isDrawGridLinesEnabled() || drawBottomGridLine) {
            mRenderGridLinesPath.reset();
            // The bottom line is drawn solid by clearing any dash effect. It appears whenever
            // normal grid lines are enabled, even if drawBottomGridLine is false.
            mGridPaint.setPathEffect(null);
            c.drawPath(createBottomLinePath(mRenderGridLinesPath), mGridPaint);
        }
        if (drawTopGridLine) {
            mRenderGridLinesPath.reset();
            // The top line takes the axis's grid dash effect, so it matches the dashed style of
            // the regular grid lines.
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            c.drawPath(createTopLinePath(mRenderGridLinesPath), mGridPaint);
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {
        Canvas canvas = c;
        List<com.github.mikephil.charting.components.LimitLine> limitLines = mYAxis.getLimitLines();
        if (limitLines != null && limitLines.size() > 0) {
            float[] pts = this.mRenderLimitLinesBuffer;
            // Only pts[1] matters: it is set to each limit value and converted to a pixel y. x
            // stays at 0 because the horizontal extent comes from lineStart and lineEnd.
            pts[0] = 0.0f;
            pts[1] = 0.0f;
            Path limitLinePath = this.mRenderLimitLines;
            limitLinePath.reset();
            for (int i = 0; i < limitLines.size(); i++) {
                com.github.mikephil.charting.components.LimitLine l = limitLines.get(i);
                if (l.isEnabled()) {
                    float lineStart;
                    float lineEnd;
                    int saveCount = -1;
                    if (this.totalLimitedLine) {
                        lineStart = 0.0f;
                        lineEnd = mViewPortHandler.contentRight() + mViewPortHandler.offsetRight();
                    } else {
                        lineStart = mViewPortHandler.contentLeft();
                        lineEnd = mViewPortHandler.contentRight();
                        // The canvas state is saved before clipping and restored at the end of the
                        // same iteration, so each limit line's clip does not affect the next line.
                        saveCount = canvas.save();
                        mLimitLineClippingRect.set(mViewPortHandler.getContentRect());
                        // A negative inset grows the content rect vertically by the line width, so
                        // a limit line lying on the top or bottom edge is not cut in half.
                        mLimitLineClippingRect.inset(0.0f, (float) (-l.getLineWidth()));
                        canvas.clipRect(mLimitLineClippingRect);
                    }
                    mLimitLinePaint.setStyle(Paint.Style.STROKE);
                    mLimitLinePaint.setColor(l.getLineColor());
                    mLimitLinePaint.setStrokeWidth((float) l.getLineWidth());
                    mLimitLinePaint.setPathEffect(l.getDashPathEffect());
                    pts[1] = l.getLimit();
                    this.mTrans.pointValuesToPixel(pts);
                    limitLinePath.moveTo(lineStart, pts[1]);
                    limitLinePath.lineTo(lineEnd, pts[1]);
                    canvas.drawPath(limitLinePath, mLimitLinePaint);
                    // The path is reset right after drawing so that the next limit line does not
                    // redraw this one's segment.
                    limitLinePath.reset();
                    String label = l.getLabel();
                    if (!(label == null || label.equals(""))) {
                        mLimitLinePaint.setStyle(l.getTextStyle());
                        mLimitLinePaint.setPathEffect(null);
                        mLimitLinePaint.setColor(l.getTextColor());
                        mLimitLinePaint.setTypeface(l.getTypeface());
                        mLimitLinePaint.setStrokeWidth(0.5f);
                        mLimitLinePaint.setTextSize(l.getTextSize());
                        // labelLineHeight is the text height of the label string, measured with
                        // the text paint settings above. It serves as the per-line step and as
                        // part of the offset from the line.
                        float labelLineHeight = (float) Utils.calcTextHeight(mLimitLinePaint, label);
                        float xOffset = l.getXOffset() + Utils.convertDpToPixel(10.0f);
                        // The text is pushed away from the line by the stroke width plus one text
                        // height plus the user offset. Top positions subtract this value and
                        // bottom positions add it.
                        float yOffset = (l.getLineWidth() + labelLineHeight) + l.getYOffset();
                        com.github.mikephil.charting.components.LimitLine.LimitLabelPosition position = l.getLabelPosition();
                        String[] splits = label.split("\n");
                        float lineHeight;
                        if (position == com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_TOP) {
                            mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                            lineHeight = 0.0f;
                            // Lines of a multi-line label are drawn from last to first. Each
                            // earlier line moves up by one text height plus 0.5 px, so the last
                            // line sits nearest the limit line.
                            for (int line = splits.length - 1; line >= 0; line--) {
                                canvas.drawText(splits[line], lineEnd - xOffset, ((pts[1] - yOffset) + labelLineHeight) - lineHeight, mLimitLinePaint);
                                lineHeight += labelLineHeight + 0.5f;
                            }
                        } else if (position == com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                            mLimitLinePaint.setTextAlign(Paint.Align.RIGHT);
                            lineHeight = 0.0f;
                            for (int line = splits.length - 1; line >= 0; line--) {
                                canvas.drawText(splits[line], lineEnd - xOffset, (pts[1] + yOffset) - lineHeight, mLimitLinePaint);
                                lineHeight += labelLineHeight + 0.5f;
                            }
                        } else if (position == com.github.mikephil.charting.components.LimitLine.LimitLabelPosition.LEFT_TOP) {
                            mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
                            lineHeight = 0.0f;
                            for (int line = splits.length - 1; line >= 0; line--) {
                                canvas.drawText(splits[line], lineStart + xOffset, ((pts[1] - yOffset) + labelLineHeight) - lineHeight, mLimitLinePaint);
                                lineHeight += labelLineHeight + 0.5f;
                            }
                        } else {
                            mLimitLinePaint.setTextAlign(Paint.Align.LEFT);
                            lineHeight = 0.0f;
                            for (int line = splits.length - 1; line >= 0; line--) {
                                canvas.drawText(splits[line], lineStart + xOffset, (pts[1] + yOffset) - lineHeight, mLimitLinePaint);
                                lineHeight += labelLineHeight + 0.5f;
                            }
                        }
                    }
                    // Restoring only when clipping was applied matches the single save call in the
                    // non-full-width branch, so saveCount is never -1 here.
                    if (!this.totalLimitedLine) {
                        canvas.restoreToCount(saveCount);
                    }
                }
            }
        }
    }

    public void setDrawTopGridLine(boolean enabled) {
        this.drawTopGridLine = enabled;
    }


    public void setDrawBottomGridLine(boolean enabled) {
        this.drawBottomGridLine = enabled;
    }

    public void setForceAverage(boolean enable) {
        this.forceAverage = enable;
    }

    public void setTotalLimitedLine(boolean totalLimitedLine) {
        this.totalLimitedLine = totalLimitedLine;
    }
}
