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
    public HighlightLineRenderer(g chart, ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void n(Canvas c, float pixelX, float pixelY, ILineScatterCandleRadarDataSet set) {

        // Colour, stroke width and path effect come from the data set and apply to both lines
        // drawn below.
        d.setColor(set.d1());
        d.setStrokeWidth(set.u0());
        d.setPathEffect(set.Q0());

        // draw vertical highlight lines
        if (set.Y()) {

            // create vertical path, starting from a height derived from the last data set
            com.github.mikephil.charting.components.AxisBase data = i.d(set.T());
            // Uses the last entry of data.D(); an empty list makes the index -1 and get throws.
            int axisPosition = data.D().size() - 1;
            com.github.mikephil.charting.components.LimitLine yAxis = (com.github.mikephil.charting.components.LimitLine) data.D().get(axisPosition);
            float y = (data.v() - yAxis.r()) / a_4.f();


            // The path is shared between both lines, so it is reset to keep earlier segments from
            // being drawn again.
            highlightPath.reset();
            // Dividing and then multiplying by a_4.f() cancel out, so the line starts at 4 *
            // (data.v() - yAxis.r()); with 10 and 2 that is y = 32.
            highlightPath.moveTo(pixelX,  y * 4 * a_4.f());
            highlightPath.lineTo(pixelX, a_4.f());

            c.drawPath(highlightPath, d);
        }

        // draw horizontal highlight lines
        if (set.l1()) {

            // create horizontal path
            highlightPath.reset();
            highlightPath.moveTo(a_4.h(), pixelY);
            highlightPath.lineTo(a_4.i(), pixelY);

            c.drawPath(highlightPath, d);
        }
    }
}
