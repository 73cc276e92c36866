package app.chart.renderer2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarEntry;

import axis.AxisTimeFormat;

import com.github.mikephil.charting.data.ChartData;

import com.github.mikephil.charting.highlight.Range;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Drawn bars reach to the next entry's x, while highlight bars use the fixed pixel width
 * AxisTimeFormat.barWidth.
 */
public class LogBarRenderer extends x1.b_2 {

    public LogBarRenderer(s1.a chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    @Override
    public void d(Canvas c, com.github.mikephil.charting.highlight.Highlight[] indices) {
        ChartData barData = h.getBarData();
        for (com.github.mikephil.charting.highlight.Highlight high : indices) {
            t1.a set = (t1.a) barData.k(high.d());
            if (set == null || !set.h1()) {
                continue;
            }

            BarEntry e = set.o0(high.h(), high.j());

            if (!l(e, set)) {
                continue;
            }
            Transformer trans = h.a(set.T());
            d.setColor(set.d1());
            d.setAlpha(set.W0());
            // A segment highlight needs both a stack index of 0 or more and an entry that has
            // stacks.
            boolean isStack = high.g() >= 0 && e.isStacked() ? true : false;
            float top, bottom;
            if (isStack) {
                // When h.c() is true the whole stack is highlighted, from minus the negative sum
                // up to the positive sum. Otherwise only the selected segment's range is
                // highlighted.
                if (h.c()) {
                    top = e.getPositiveSum();
                    bottom = -e.getNegativeSum();
                } else {
                    Range range = e.getRanges()[high.g()];
                    top = range.a;
                    bottom = range.b;
                }
            } else {
                top = e.getY();
                bottom = 0.f;
            }
            prepareBarRect(high.h(), top, bottom, trans);
            p(high, i);
            c.drawRect(i, d);
        }
    }
    @Override
    public void j() {
        ChartData barData = h.getBarData();
        // Each bar takes 4 floats, multiplied by the stack size when stacked. For example, 10
        // entries with 3-value stacks need 120 floats.
        j = new l1.b_2[barData.m()];
        for (int i = 0; i < j.length; i ++) {
            t1.a set = (t1.a) barData.k(i);
            j[i] = new LogStackedBarBuffer(set.getEntryCount() * 4 * (set.b1() ?
                    set.I() : 1), barData.m(), set.b1());
        }
    }
    @Override
    public void n(Canvas c, t1.a dataSet, int index) {
        Transformer trans = h.a(dataSet.T());
        l.setColor(dataSet.j());
        l.setStrokeWidth(com.github.mikephil.charting.utils.Utils.e(dataSet.s0()));

        final boolean drawBorder = dataSet.s0() > 0.f;
        final float phaseX = this.b.getPhaseX();
        final float phaseY = this.b.getPhaseY();
        l1.b_2 buffer = j[index];
        buffer.e(phaseX, phaseY);
        buffer.j(index);
        buffer.k(h.f(dataSet.T()));
        buffer.i(h.getBarData().Q());
        buffer.a(dataSet);
        trans.o(buffer.b);
        final boolean isSingleColor = dataSet.H().size() == 1;
        if (isSingleColor) {
            this.c.setColor(dataSet.a());
        }
        // The buffer holds left, top, right, bottom per bar, so the loop steps by 4 and j / 4 is
        // the bar index for colors.
        for (int j = 0; j < buffer.f(); j += 4) {
            // The first check skips just this bar; the second ends the loop, and no later bar is
            // drawn.
            if (!this.a_4.I(buffer.b[j + 2]))
                continue;
            if(!this.a_4.J(buffer.b[j]))
                break;

            if (!isSingleColor) {
                this.c.setColor(dataSet.I0(j / 4));
            }

            // The gradient runs vertically from the bar's bottom to its top. When both gradient
            // sources are set, the per-bar one below is applied last.
            if (dataSet.v0() != null) {
                final w1.a gradient = dataSet.v0();
                this.c.setShader(
                        new LinearGradient(
                                buffer.b[j],
                                buffer.b[j + 3],
                                buffer.b[j],
                                buffer.b[j + 1],
                                gradient.b(),
                                gradient.a(),
                                Shader.TileMode.MIRROR));
            }

            if (dataSet.O() != null) {
                this.c.setShader(
                        new LinearGradient(
                                buffer.b[j],
                                buffer.b[j + 3],
                                buffer.b[j],
                                buffer.b[j + 1],
                                dataSet.k1(j / 4).b(),
                                dataSet.k1(j / 4).a(),
                                Shader.TileMode.MIRROR));
            }

            c.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                    buffer.b[j + 3], this.c);

            if (drawBorder) {
                c.drawRect(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                        buffer.b[j + 3], l);
            }
        }
    }
    @Override
    public void p(com.github.mikephil.charting.highlight.Highlight high, RectF bar) {
        // The highlight point sits 1 px below the bar's top edge.
        high.n(bar.left, bar.top + 1.0f);
    }
    /**
     * The rect starts with zero width at x and is widened in pixels after the transform, so its
     * width stays barWidth at any zoom.
     */
    public void prepareBarRect(float x, float top, float bottom, Transformer trans) {
        i.set(x, top, x, bottom);
        trans.r(i, b.getPhaseY());
        i.right = i.left + AxisTimeFormat.barWidth;
    }
}
