// Stand-in for MPAndroidChart 3.1.0 (JitPack only): fills the legend from the data and draws it.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendRenderer extends Renderer {
    protected Paint mLegendLabelPaint;
    protected Paint mLegendFormPaint;
    protected Legend mLegend;
    protected List<LegendEntry> computedEntries = new ArrayList<>(16);
    private final Path mLineFormPath = new Path();

    public LegendRenderer(ViewPortHandler viewPortHandler, Legend legend) {
        super(viewPortHandler);
        this.mLegend = legend;
        mLegendLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendLabelPaint.setTextSize(Utils.convertDpToPixel(9f));
        mLegendLabelPaint.setTextAlign(Paint.Align.LEFT);
        mLegendFormPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendFormPaint.setStyle(Paint.Style.FILL);
    }

    /** One entry per data set (its first colour and label), unless the legend is custom. */
    public void computeLegend(ChartData<?> data) {
        // This stub adds exactly one entry per data set, coloured with its first colour. The
        // library adds one entry per colour for a data set with several colours, and per-slice or
        // per-stack entries for pie and stacked bar data.
        if (!mLegend.isLegendCustom()) {
            computedEntries.clear();
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet dataSet = data.getDataSetByIndex(i);
                List<Integer> clrs = dataSet.getColors();
                int color = clrs.isEmpty() ? ColorTemplate.COLOR_NONE : clrs.get(0);
                computedEntries.add(new LegendEntry(dataSet.getLabel(), dataSet.getForm(), dataSet.getFormSize(),
                        dataSet.getFormLineWidth(), dataSet.getFormLineDashEffect(), color));
            }
            if (mLegend.getExtraEntries() != null) {
                Collections.addAll(computedEntries, mLegend.getExtraEntries());
            }
            mLegend.setEntries(computedEntries);
        }
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        mLegend.calculateDimensions(mLegendLabelPaint, mViewPortHandler);
    }

    public void renderLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mLegendLabelPaint.setTypeface(mLegend.getTypeface());
        mLegendLabelPaint.setTextSize(mLegend.getTextSize());
        mLegendLabelPaint.setColor(mLegend.getTextColor());
        LegendEntry[] entries = mLegend.getEntries();
        float formToTextSpace = Utils.convertDpToPixel(mLegend.getFormToTextSpace());
        float xEntrySpace = Utils.convertDpToPixel(mLegend.getXEntrySpace());
        float yEntrySpace = Utils.convertDpToPixel(mLegend.getYEntrySpace());
        float defaultFormSize = Utils.convertDpToPixel(mLegend.getFormSize());
        float labelLineHeight = Utils.getLineHeight(mLegendLabelPaint);
        float lineHeight = Math.max(labelLineHeight, defaultFormSize);
        float xoffset = mLegend.getXOffset();
        float yoffset = mLegend.getYOffset();
        float originPosX;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                originPosX = (mViewPortHandler.getChartWidth() - mLegend.mNeededWidth) / 2f;
                break;
            case RIGHT:
                originPosX = mViewPortHandler.getChartWidth() - xoffset - mLegend.mNeededWidth;
                break;
            default:
                originPosX = xoffset;
                break;
        }
        float posY;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                posY = yoffset;
                break;
            case CENTER:
                posY = (mViewPortHandler.getChartHeight() - mLegend.mNeededHeight) / 2f;
                break;
            default:
                posY = mViewPortHandler.getChartHeight() - yoffset - mLegend.mNeededHeight;
                break;
        }
        // This stub places horizontal entries in a single left-to-right row from the origin. The
        // library breaks them into the lines worked out by calculateDimensions and honours the
        // legend's direction.
        float posX = originPosX;
        for (LegendEntry e : entries) {
            boolean drawingForm = e.form != Legend.LegendForm.NONE;
            float formSize = Float.isNaN(e.formSize) ? defaultFormSize : Utils.convertDpToPixel(e.formSize);
            float centerY = posY + lineHeight / 2f;
            if (drawingForm) {
                drawForm(c, posX, centerY, e, mLegend, formSize);
                posX += formSize + formToTextSpace;
            }
            if (e.label != null) {
                c.drawText(e.label, posX, centerY + labelLineHeight / 2f - mLegendLabelPaint.getFontMetrics().descent, mLegendLabelPaint);
                posX += Utils.calcTextWidth(mLegendLabelPaint, e.label);
            }
            if (mLegend.getOrientation() == Legend.LegendOrientation.HORIZONTAL) {
                posX += xEntrySpace;
            } else {
                posX = originPosX;
                posY += lineHeight + yEntrySpace;
            }
        }
    }

    protected void drawForm(Canvas c, float x, float y, LegendEntry entry, Legend legend, float formSize) {
        if (entry.formColor == ColorTemplate.COLOR_SKIP || entry.formColor == ColorTemplate.COLOR_NONE || entry.formColor == 0) {
            return;
        }
        Legend.LegendForm form = entry.form;
        if (form == Legend.LegendForm.DEFAULT) {
            form = legend.getForm();
        }
        mLegendFormPaint.setColor(entry.formColor);
        float half = formSize / 2f;
        switch (form) {
            case NONE:
            case EMPTY:
                break;
            case CIRCLE:
                mLegendFormPaint.setStyle(Paint.Style.FILL);
                c.drawCircle(x + half, y, half, mLegendFormPaint);
                break;
            case LINE:
                float lineWidth = Utils.convertDpToPixel(Float.isNaN(entry.formLineWidth) ? legend.getFormLineWidth() : entry.formLineWidth);
                mLegendFormPaint.setStyle(Paint.Style.STROKE);
                mLegendFormPaint.setStrokeWidth(lineWidth);
                mLegendFormPaint.setPathEffect(entry.formLineDashEffect == null ? legend.getFormLineDashEffect() : entry.formLineDashEffect);
                mLineFormPath.reset();
                mLineFormPath.moveTo(x, y);
                mLineFormPath.lineTo(x + formSize, y);
                c.drawPath(mLineFormPath, mLegendFormPaint);
                mLegendFormPaint.setPathEffect(null);
                break;
            default:
                mLegendFormPaint.setStyle(Paint.Style.FILL);
                c.drawRect(x, y - half, x + formSize, y + half, mLegendFormPaint);
                break;
        }
    }
}
