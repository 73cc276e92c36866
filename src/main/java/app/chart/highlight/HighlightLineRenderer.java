package app.chart.highlight;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

import com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.utils.ViewPortHandler;

public class HighlightLineRenderer extends LineChartRenderer {

    public Path highlightPath = new Path();
    public HighlightLineRenderer(LineDataProvider chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlightLines(Canvas c, float pixelX, float pixelY, ILineScatterCandleRadarDataSet set) {

        // Colour, stroke width and path effect come from the data set and apply to both lines
        // drawn below.
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        mHighlightPaint.setPathEffect(set.getDashPathEffectHighlight());

        // draw vertical highlight lines
        if (set.isVerticalHighlightIndicatorEnabled()) {

            // create vertical path, starting from a height derived from the last data set
            com.github.mikephil.charting.components.AxisBase data = mChart.getAxis(set.getAxisDependency());
            // Uses the last entry of data.getLimitLines(); an empty list makes the index -1 and get throws.
            int axisPosition = data.getLimitLines().size() - 1;
            com.github.mikephil.charting.components.LimitLine yAxis = (com.github.mikephil.charting.components.LimitLine) data.getLimitLines().get(axisPosition);
            float y = (data.getAxisMaximum() - yAxis.getLimit()) / mViewPortHandler.contentBottom();


            // The path is shared between both lines, so it is reset to keep earlier segments from
            // being drawn again.
            highlightPath.reset();
            // Dividing and then multiplying by mViewPortHandler.contentBottom() cancel out, so the line starts at 4 *
            // (data.getAxisMaximum() - yAxis.getLimit()); with 10 and 2 that is y = 32.
            highlightPath.moveTo(pixelX,  y * 4 * mViewPortHandler.contentBottom());
            highlightPath.lineTo(pixelX, mViewPortHandler.contentBottom());

            c.drawPath(highlightPath, mHighlightPaint);
        }

        // draw horizontal highlight lines
        if (set.isHorizontalHighlightIndicatorEnabled()) {

            // create horizontal path
            highlightPath.reset();
            highlightPath.moveTo(mViewPortHandler.contentLeft(), pixelY);
            highlightPath.lineTo(mViewPortHandler.contentRight(), pixelY);

            c.drawPath(highlightPath, mHighlightPaint);
        }
    }
}
