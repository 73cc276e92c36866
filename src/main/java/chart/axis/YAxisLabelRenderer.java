package chart.axis;

import android.graphics.Canvas;
import android.graphics.Path;

import app.chart.ComputedValueProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.renderer.YAxisRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * skippedIndices is filled by k and read and cleared by i, so a skip recorded while drawing labels
 * hides only the next grid pass.
 */
public class YAxisLabelRenderer extends YAxisRenderer {
    // indices of labels skipped as duplicates; their grid lines are not drawn
    public Set<Integer> skippedIndices = new HashSet<>();

    public YAxisLabelRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
    }

    @Override
    public void b(float min, float max) {
        int labelCount = b.C();
        double range = Math.abs(max - min);
        if (labelCount != 0 && !(range <= 0) && !Double.isInfinite(range)) {
            // Example: min 0, max 100, labelCount 5 gives interval 20 and entries 0, 20, 40, 60,
            // 80, 100.
            double rawInterval = range / labelCount;
            computeEntries((float) min, (float) max, rawInterval, labelCount);
        } else {
            b.l = new float[0];
            b.m = new float[0];
            b.n = 0;
        }
    }

    private void computeEntries(float min, float max, double interval, int originCount) {
        int labelCount = originCount;
        // labelCount intervals need labelCount + 1 entries so both min and max get one.
        labelCount += 1;
        double first = min;
        double zero;
        b.n = labelCount;
        // The array only grows, so it can be longer than the count stored in b.n.
        if (b.l.length < labelCount) {
            b.l = new float[labelCount];
        }
        for (int i = 0; i < labelCount; i++) {
            // turns -0.0 into 0.0
            if (first == 0.0) {
                zero = 0.0;
                first = zero;
            }
            // A ComputedValueProvider maps each raw step value before it is stored; otherwise the
            // raw value is stored.
            if (b.H() instanceof ComputedValueProvider) {
                ComputedValueProvider vp = (ComputedValueProvider) b.H();
                float value = vp.getComputedValue(first);
                b.l[i] =value;
            } else {
                b.l[i] = (float) first;
            }
            first += interval;
        }
        if (interval < 1) {
            // Example: interval 0.05 gives ceil(1.30) = 2, 0.5 gives 1, and 1 or more gives 0.
            b.o = (int) Math.ceil(-Math.log10(interval));
        } else {
            b.o = 0;
        }
        if (b.L()) {
            if (b.m.length < labelCount) {
                b.m = new float[labelCount];
            }
            // Each value is moved by half an interval, e.g. interval 20 adds 10.
            float offset = (float) interval / 2;
            for (int i = 0; i < labelCount; i++) {
                b.m[i] = b.l[i] + offset;
            }
        }
    }


    @Override
    public void i(Canvas c) {
        if (!h.f()) {
            return;
        }
        if (h.O()) {
            int clipRestoreCount = c.save();
            c.clipRect(m());

            float[] positions = n();
            d.setColor(h.z());
            d.setStrokeWidth(h.B());
            d.setPathEffect(h.A());
            Path zeroLinePath = j;
            zeroLinePath.reset();
            // positions holds x,y pairs, so i / 2 is the entry index compared with skippedIndices.
            for (int i = 0; i < positions.length; i += 2) {
                if (skippedIndices.isEmpty() || !skippedIndices.contains(i / 2)) {
                    c.drawPath(o(zeroLinePath, i, positions), d);
                }
                zeroLinePath.reset();
            }
            if (!skippedIndices.isEmpty()) {
                skippedIndices.clear();
            }
            d.setPathEffect(null);
            // Drawn after the path effect is cleared, so this line is always solid; the reset Path
            // is reused.
            c.drawPath(buildLinePath(zeroLinePath), d);
            c.restoreToCount(clipRestoreCount);
        }
        if (h.H0()) {
            l(c);
        }
    }

    @Override
    public void k(Canvas c, float posX, float[] positions, float offset) {
        int from = !h.F0() ? 1 : 0;
        int to = h.G0() ? h.n : h.n - 1;
        // labels is local, so duplicates are found only within one call; the first occurrence of a
        // text is drawn and later ones are recorded as skipped.
        List<String> labels = new ArrayList<>();

        for (int i = from; i < to; i++) {
            String text = h.x(i);
            if (!labels.contains(text)) {
                labels.add(text);
                c.drawText(text, posX, positions[i * 2 + 1] + offset, e);
            }else{
                skippedIndices.add(i);
            }
        }
    }


    public Path buildLinePath(Path mRenderLimitLinesPathBuffer) {
        mRenderLimitLinesPathBuffer.moveTo(0, a_4.f());
        mRenderLimitLinesPathBuffer.lineTo(a_4.i() + a_4.Q(), a_4.f());
        return mRenderLimitLinesPathBuffer;
    }

}
