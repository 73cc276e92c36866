/*
 * Replaces Y-axis grid drawing for a bar chart. For each axis entry it paints a 4dp colored band
 * in the left margin, writes a wrapped label centered between that entry and the next, and draws a
 * horizontal line. Band colors come from the bar data and labels from the first data set's stack
 * labels, matched by entry index. The paints are built once and restyled from the YAxis on every
 * renderGridLines call.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.charts.BarChart;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Y轴渲染器：为每个区间绘制色块、标签和分隔线
 */
public class BarLabelRenderer extends YAxisRenderer {

    /**
     * 图表
     */
    public BarChart chart;

    public TextPaint labelPaint = new TextPaint();

    public Paint gridPaint;
    public Paint zeroLinePaint;

    public Paint fillPaint;

    public BarLabelRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, yAxis, trans);
        this.chart = chart;

        // gridPaint, zeroLinePaint and fillPaint exist only when a viewPortHandler is given, and
        // renderGridLines uses them without checks. Without one, labelPaint keeps default styling.
        if (viewPortHandler != null) {

            zeroLinePaint = new Paint();
            zeroLinePaint.setStrokeWidth(1f);
            zeroLinePaint.setStyle(Paint.Style.STROKE);

            gridPaint = new Paint();
            gridPaint.setStrokeWidth(1f);
            gridPaint.setStyle(Paint.Style.STROKE);

            labelPaint.setAntiAlias(true);

            labelPaint.setColor(Color.parseColor("#999999"));
            labelPaint.setTextSize(Utils.convertDpToPixel(10f));

            fillPaint = new Paint();
            fillPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) {
            return;
        }

        if (mYAxis.isDrawGridLinesEnabled()) {
            // positions holds pixel pairs [x0, y0, x1, y1, ...], so odd indexes are the screen y
            // of each axis entry.
            float[] positions = getTransformedPositions();

            gridPaint.setColor(mYAxis.getGridColor());
            gridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            gridPaint.setPathEffect(mYAxis.getGridDashPathEffect());

            zeroLinePaint.setColor(mYAxis.getGridColor());
            zeroLinePaint.setStrokeWidth(mYAxis.getGridLineWidth());

            Path limitLinePath = mRenderGridLinesPath;
            limitLinePath.reset();

            int[] colors = chart.getBarData().getColors();
            String[] names = chart.getBarData().getDataSetByIndex(0).getStackLabels();

            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

            float xLeft = 0;
            float xRight;

            // The chart's left offset is the margin width, and labels wrap to that width minus the
            // left padding.
            float bRight = chart.getViewPortHandler().offsetLeft();

            float labelPaddingLeft = Utils.convertDpToPixel(6);

            Layout mic = null;
            String label = "";
            TextPaint drawTextPaint = labelPaint;

            for (int i = 0; i < positions.length; i += 2) {

                // A y coordinate: the next entry's y, or 0 (the canvas top) for the last entry.
                // For i up to length-4, the modulo never wraps.
                xRight = i > (positions.length - 4) ? 0 : positions[(i + 3) % positions.length];

                int index = i / 2;
                // Entries past the available colors fall back to white, and entries past the
                // labels get empty text.
                if (index < colors.length) {
                    fillPaint.setColor(colors[index]);
                } else {
                    fillPaint.setColor(Color.WHITE);
                }

                if (index < names.length) {
                    label = names[index];
                } else {
                    label = "";
                }

                // drawRect takes left, top, right and bottom, so the band is 4dp wide and spans
                // from this entry's y to the next one's.
                c.drawRect(xLeft, positions[i + 1], Utils.convertDpToPixel(4), xRight, fillPaint);

                mic = new StaticLayout(label, drawTextPaint, (int)(bRight - labelPaddingLeft), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

                c.save();
                // Centers the layout between the two y values. For example, entries at 300 and 200
                // with a 30px tall layout put its top at 235.
                c.translate(labelPaddingLeft, (xRight + positions[i + 1]) / 2f - mic.getHeight() / 2f);
                mic.draw(c);
                c.restore();

                // Interior entries use gridPaint with its dash effect, the first entry uses the
                // undashed zeroLinePaint, and the last entry gets no line.
                if (i != 0 && i != (positions.length - 2)) {
                    linePath(limitLinePath,i,positions);
                    c.drawPath(limitLinePath, gridPaint);
                } else if (i == 0) {
                    //绘制Y零的线段
                    linePath(limitLinePath,i,positions);
                    c.drawPath(limitLinePath, zeroLinePaint);
                }
                limitLinePath.reset();
            }
        }

        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }
    @Override
    public Path linePath(Path p, int i, float[] positions) {
        // Starts at the 4dp band edge instead of the content left, and runs to the content's right
        // edge.
        p.moveTo(Utils.convertDpToPixel(4), positions[i + 1]);
        p.lineTo(mViewPortHandler.contentLeft() + mViewPortHandler.contentWidth(), positions[i + 1]);

        return p;
    }

    /**
     * Places text so the midpoint of its font box sits on yTop. With metrics top -20 and bottom 5,
     * the baseline lands at yTop + 7.5. x is the anchor for the given alignment.
     */
    public final void drawCenteredText(Canvas c,float xLeft, float yTop,Paint.Align align, Paint paint, String text) {
        // 设置文字的对齐方式
        paint.setTextAlign(align);

        // 获取文字的边界信息
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // 计算文字的绘制位置
        float x = xLeft;
        float y = yTop - fontMetrics.top / 2 - fontMetrics.bottom / 2;

        // 绘制文字
        c.drawText(text, x, y, paint);
    }
}
