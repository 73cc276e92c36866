/*
 * Extends the MPAndroidChart Y-axis renderer so that grid drawing also paints coloured bands along
 * the chart's right edge. renderGridLines first draws the horizontal grid lines through linePath.
 * Then, for each ColorBarEntity, it converts the entity's value range to pixels with the axis
 * transformer, fills a narrow bar and, when the band is tall enough, places the label beside it.
 * Entities arrive through setColorBarEntities and are read on every draw. Paints are built once in
 * the constructor and restyled from the axis settings on each call.
 */
package com.drabevan.lib.chart.curvechart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.charts.Chart;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRendererColoredBar extends YAxisRenderer {

    public Chart chart;
    public Paint linePaint;
    public Paint edgePaint;
    public Paint barPaint;
    public TextPaint labelPaint = new TextPaint();
    public static final String TAG="YAxisRendererColoredBar";

    /**
     * Read on every renderGridLines call. setColorBarEntities stores the caller's list reference,
     * so later changes to that list show on the next draw.
     */
    public List<ColorBarEntity> colorBarEntities = new ArrayList<>();

    public YAxisRendererColoredBar(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, Chart chart) {
        super(viewPortHandler, yAxis, trans);
        this.chart = chart;

        // Paints are created only when a view-port handler is given. renderGridLines dereferences
        // linePaint, edgePaint and barPaint, so drawing needs a renderer built with a non-null
        // handler.
        if (viewPortHandler != null) {
            edgePaint = new Paint();
            edgePaint.setStrokeWidth(1f);
            edgePaint.setStyle(Paint.Style.STROKE);

            linePaint = new Paint();
            linePaint.setStrokeWidth(1f);
            linePaint.setStyle(Paint.Style.STROKE);

            labelPaint.setAntiAlias(true);
            labelPaint.setColor(Color.parseColor("#999999"));
            labelPaint.setTextSize(Utils.convertDpToPixel(10f));

            barPaint = new Paint();
            barPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Shifts the baseline by minus the mean of the font's top and bottom so the glyph box is
     * centred on y. With top -20 and bottom 5, the text is drawn at y + 7.5.
     */
    private void drawCenteredText(Canvas c, float x, float y, Paint.Align alignment, Paint p, String text) {
        p.setTextAlign(alignment);
        Paint.FontMetrics fm = p.getFontMetrics();
        //使文字在 y 处垂直居中
        c.drawText(text, x,y - fm.top/2 - fm.bottom/2, p);
    }

    public float lastY = 0;

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled())
            return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            float[] positions = getTransformedPositions();

            linePaint.setColor(mYAxis.getGridColor());
            linePaint.setStrokeWidth(mYAxis.getGridLineWidth());
            linePaint.setPathEffect(mYAxis.getGridDashPathEffect());

            edgePaint.setColor(mYAxis.getGridColor());
            edgePaint.setStrokeWidth(mYAxis.getGridLineWidth());

            Path linePath = mRenderGridLinesPath;
            linePath.reset();

            // positions holds x,y pairs, so i steps by 2 and linePath reads the y at i + 1. The
            // first pair uses edgePaint, which carries no dash effect, and the last pair is not
            // drawn.
            for (int i = 0; i < positions.length; i += 2) {
                if (i != 0 && i != positions.length - 2) {
                    linePath = linePath(linePath, i, positions);
                    c.drawPath(linePath, linePaint);
                } else {
                    // draw chart border
                    if (i == 0) {
                        linePath = linePath(linePath, i, positions);
                        c.drawPath(linePath, edgePaint);
                    } else {
                        //最后一条不绘制
                    }
                }
            }
            // Clears the inherited shared path so the next render starts from an empty path.
            linePath.reset();
        }
        if (mYAxis.isDrawZeroLineEnabled()) drawZeroLine(c);

        mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);

        // A null list, which setColorBarEntities accepts, skips all bands; the grid and zero line
        // have already been drawn by this point.
        if (colorBarEntities == null)
            return;

        int entityLength = colorBarEntities.size();
        List<ColorBarEntity> areaList = colorBarEntities;

        lastY = 0;
        for (int i = 0; i < entityLength; i++) {
            ColorBarEntity pair = areaList.get(i);
            float startY = pair.position[0];
            float endY = pair.position[1];
            float[] data01 = new float[]{0, startY};
            float[] data02 = new float[]{0, endY};
            // Each end of the value range becomes a pixel y; only index 1 of each converted array
            // is used afterwards.
            this.mTrans.pointValuesToPixel(data01);
            this.mTrans.pointValuesToPixel(data02);
            // A range whose either end maps to NaN gets neither bar nor label.
            if (Float.isNaN(data01[1]) || Float.isNaN(data02[1])) {
                continue;
            }
            String label = pair.label;

            barPaint.setColor(pair.color);
            // The bar is 4 dp wide, flush with the chart's right edge, with data02 as its top and
            // data01 as its bottom.
            c.drawRect(chart.getWidth() - Utils.convertDpToPixel(4f), data02[1], chart.getWidth(), data01[1], barPaint);

            // 文字外边距
            float labelMarginLeft = Utils.convertDpToPixel(6f);

            // save and restore confine the translate below to this entity, so each label is placed
            // from the untranslated canvas.
            c.save();
            //高度不足 20 时不显示文字
            if (Math.abs(data02[1] - data01[1]) > 20) {
                float labelWidth = labelPaint.measureText(label);
                // The layout width is the measured text width rounded up, so a label without line
                // breaks fits on one line.
                StaticLayout sl = new StaticLayout(label, labelPaint, (int) Math.ceil(labelWidth),
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);

                // For band pixels 200 and 300 with a 30 px layout, transy = 250 - 15 = 235, which
                // centres the label in the band.
                float transy = (data02[1] + data01[1]) / 2 - sl.getHeight() / 2f;
                // Right-aligns the label so its end sits 6 dp left of the chart edge, leaving 2 dp
                // clear of the 4 dp bar.
                c.translate(chart.getWidth() - labelMarginLeft - labelWidth, transy);
                sl.draw(c);
            }
            c.restore();
        }
    }

    @Override
    public Path linePath(Path p, int i, float[] positions) {
        float margin = Utils.convertDpToPixel(4f);
        p.moveTo(margin, positions[i + 0 + 1]);
        p.lineTo(mViewPortHandler.contentRight() + mViewPortHandler.offsetRight(), positions[i + 0 + 1]);
        return p;
    }

    /**
     * position must hold at least two axis values, [0] start and [1] end, as read by
     * renderGridLines. The array and label are stored as given.
     */
    public static class ColorBarEntity {
        public float[] position;
        public int color;
        public String label;

        public ColorBarEntity(float[] position, int color, String label) {
            this.position = position;
            this.color = color;
            this.label = label;
        }
    }

    public void setColorBarEntities(List<ColorBarEntity> colorBarEntities) {
        this.colorBarEntities = colorBarEntities;
    }
}
