/*
 * Replaces the base MPAndroidChart line renderer's value, circle, highlight, curve and fill
 * drawing for entries that are SingleCurveEntity objects. Within each chart draw, the per-dataset
 * loops set the shared mXBounds to the dataset's visible index range before walking it. Each
 * position is converted from value coordinates to pixels through the dataset's Transformer.
 * drawCurve and drawLinearFill read mXBounds as their caller left it, so they must run after it is
 * set. A highlight gets a filled and stroked circle styled by the setters here and an indicator
 * line down to the content bottom. Circles come from bitmaps cached per dataset in
 * CircleBitmapCache, and curve and fill shapes are built in the reusable cubicPath and path
 * fields.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.drabevan.lib.chart.curvechart.SingleCurveEntity;

import java.util.HashMap;
import java.util.List;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineDataSet;

import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renders line data and overrides the LineChartRenderer drawing hooks. Neighbouring entries whose x values
 * differ by noDataRange or more are drawn as separate pieces, and segments of entries flagged
 * offline are dashed.
 */
public class CurveRenderer extends LineChartRenderer {

    /**
     * Keyed by dataset; drawCircles adds a CircleBitmapCache the first time it meets a dataset and
     * reuses it on later passes, so circle bitmaps are rendered per colour rather than per point.
     */
    public HashMap<com.github.mikephil.charting.interfaces.datasets.ILineDataSet, CircleBitmapCache> bitmapCache = new HashMap();
    /**
     * Gap threshold in x-axis units, default 86400; the tests use >=, so two neighbouring entries
     * exactly 86400 apart already start a new piece.
     */
    public long noDataRange = 24 * 60 * 60;//数据空档范围
    /**
     * Scratch path for the highlight indicator lines; drawHighlightLines resets it before building
     * each vertical or horizontal line.
     */
    public Path indicatorPath = new Path();
    /**
     * As an ARGB int, -1 is 0xFFFFFFFF, opaque white; it is the outline colour of the highlight
     * circle until setStrokeColor changes it.
     */
    public int strokeColor = -1;
    /**
     * Radius in pixels of the highlight circle only, since drawCircles uses the dataset's own
     * circle radius; at 0 the circle is empty and the indicator begins 2 px below the point.
     */
    public float circleRadius = 0;
    /**
     * Fill colour of the highlight circle, painted before the outline; -1 again means opaque
     * white.
     */
    public int fillColor = -1;
    /**
     * Dash pattern of 20 px drawn and 25 px skipped, starting 6 px into the pattern; drawLinear
     * and drawCurve apply it to segments whose entry reports isOffline.
     */
    public DashPathEffect dashPathEffect = new DashPathEffect(new float[]{20, 25}, 6);
    /**
     * Scratch buffer of x,y pairs converted in place by the Transformer; drawLinear replaces it
     * with a larger one when a segment or entry count needs more room.
     */
    public float[] bitmapPoints = new float[4];
    /**
     * Holds one segment at a time in the single-colour branch of drawLinear, in value coordinates
     * until it is transformed just before drawing.
     */
    public Path path = new Path();
    /**
     * One x,y pair reused for every circle position, so drawCircles allocates nothing per point.
     */
    public float[] circleBuffer = new float[2];
    /**
     * Chooses stepped segments in drawLinear's single-colour branch and in generateFilledPath; the
     * multi-colour branch of drawLinear reads the dataset's STEPPED mode instead.
     */
    public boolean stepped = false;



    public CurveRenderer(com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }


    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    /**
     * Outline width of the highlight circle; the field default 0 gives Android's hairline stroke.
     */
    public float strokeWidth;

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Compared against absolute x differences, so it must use the same units as the entries' x
     * values.
     */
    public void setNoDataRange(long noDataRange) {
        this.noDataRange = noDataRange;
    }

    public void setStepped(boolean stepped) {
        this.stepped = stepped;
    }

    @Override
    public void drawHighlighted(Canvas canvas, com.github.mikephil.charting.highlight.Highlight[] indices) {
        ChartData lineData = mChart.getLineData();
        for (com.github.mikephil.charting.highlight.Highlight highlight : indices) {
            // The highlight's dataset index selects the set; a missing or non-highlightable set is
            // skipped and the loop goes on.
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet set = ((com.github.mikephil.charting.interfaces.datasets.ILineDataSet) lineData.getDataSetByIndex(highlight.getDataSetIndex()));
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            // Looks the entry up by the highlighted x, using y to choose among entries that share
            // that x.
            Entry entry = set.getEntryForXValue(highlight.getX(), highlight.getY());
            if (!isInBoundsX(entry, set)) continue;
            // Scales y by the animation phase so the marker sits on the curve as currently
            // animated, not at its final position.
            com.github.mikephil.charting.utils.MPPointD point = mChart.getTransformer(set.getAxisDependency()).getPixelForValues(entry.getX(), entry.getY() * mAnimator.getPhaseY());
            highlight.setDraw((float) point.x, (float) point.y + 1); //加1是刻意凸显
            // Flagged SingleCurveEntity entries still get their draw position recorded, but
            // neither the highlight circle nor the indicator lines are drawn for them, since both
            // come from drawHighlightLines.
            if (!(entry instanceof SingleCurveEntity) || !((SingleCurveEntity) entry).isFlag()) {
                drawHighlightLines(canvas, (float) point.x, (float) point.y, set);
            }
        }
    }

    @Override
    public void drawValues(Canvas canvas) {
        if (isDrawingValuesAllowed(mChart)) {
            // Returns before any dataset is examined when the bounds left in mXBounds are empty;
            // each dataset sets its own bounds further down.
            if (mXBounds.max < mXBounds.min) return;
            List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = mChart.getLineData().getDataSets();

            for (int setIndex = 0; setIndex < dataSets.size(); setIndex++) {
                com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet = dataSets.get(setIndex);
                if (!shouldDrawValues(dataSet))
                    continue;
                // Datasets with no entries are skipped before styling or bounds are computed.
                if (dataSet.getEntryCount() < 1) continue;
                applyValueTextStyle(dataSet);
                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
                // Labels sit above the point by 1.75 circle radii: radius 4 gives (int) 7.0 = 7
                // px, halved by integer division to 3 px when circles are not drawn.
                int valOffset = (int) (dataSet.getCircleRadius() * 1.75f);

                if (!dataSet.isDrawCirclesEnabled())
                    valOffset = valOffset / 2;

                mXBounds.set(mChart, dataSet);

                // Returns pixel x,y pairs for entries mXBounds.min through mXBounds.max, with x
                // and y scaled by the animation phases.
                float[] positions = trans.generateTransformedValuesLine(
                        dataSet,
                        mAnimator.getPhaseX(),
                        mAnimator.getPhaseY(),
                        mXBounds.min,
                        mXBounds.max);

                com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.getValueFormatter();
                // Copies the dataset's icon offset into a pooled point and converts it from dp to
                // pixels once per dataset.
                com.github.mikephil.charting.utils.MPPointF iconsOffset = com.github.mikephil.charting.utils.MPPointF.getInstance(dataSet.getIconsOffset());
                iconsOffset.x = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = com.github.mikephil.charting.utils.Utils.convertDpToPixel(iconsOffset.y);
                // positions holds x,y pairs, so j / 2 is the entry offset from mXBounds.min.
                for (int j = 0; j < positions.length; j += 2) {

                    // Assumes the pairs increase in x: the first point past the right edge ends
                    // the loop, while points left of the content or outside it vertically are only
                    // skipped.
                    float x = positions[j];
                    float y = positions[j + 1];

                    if (!mViewPortHandler.isInBoundsRight(x))
                        break;
                    if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y))
                        continue;

                    // j / 2 is the offset within the visible range, so adding mXBounds.min gives
                    // the dataset index; e.g. min 10 and j 6 give entry 13.
                    Entry entry = dataSet.getEntryForIndex(mXBounds.min + j / 2);
                    if (dataSet.isDrawValuesEnabled()) {
                        String val = formatter.getPointLabel(entry);
                        // The text colour is chosen by the offset j / 2, not by the dataset index.
                        int color = dataSet.getValueTextColor(j / 2);
                        drawValue(canvas, val,
                                x, y - valOffset,
                                color);
                    }
                    if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                        Drawable icon = entry.getIcon();
                        com.github.mikephil.charting.utils.Utils.drawImage(
                                canvas,
                                icon,
                                (int) (x + iconsOffset.x),
                                (int) (y + iconsOffset.y),
                                icon.getIntrinsicWidth(),
                                icon.getIntrinsicHeight());
                    }
                }
                // Hands back the object taken from com.github.mikephil.charting.utils.MPPointF.d above.
                com.github.mikephil.charting.utils.MPPointF.recycleInstance(iconsOffset);
            }
        }
    }

    @Override
    public void drawHighlightLines(Canvas canvas, float x, float y, com.github.mikephil.charting.interfaces.datasets.ILineScatterCandleRadarDataSet iDataSet) {
        mHighlightPaint.setAntiAlias(true);
        if (iDataSet.isVerticalHighlightIndicatorEnabled()) {
            // Clears any gradient shader left on the shared mHighlightPaint by an earlier
            // indicator line; otherwise it would colour the circle instead of fillColor.
            mHighlightPaint.setShader(null);
            mHighlightPaint.setStyle(Paint.Style.FILL);
            mHighlightPaint.setColor(fillColor);
            canvas.drawCircle(x, y, circleRadius, mHighlightPaint);

            // A second pass over the same circle draws its outline in strokeColor on top of the
            // fill.
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            mHighlightPaint.setStrokeWidth(strokeWidth);
            mHighlightPaint.setColor(strokeColor);
            canvas.drawCircle(x, y, circleRadius, mHighlightPaint);
            // Example: y 500 and radius 6 test 508; if that lies below the content bottom, the
            // circle stays but the method returns, so neither indicator line is drawn.
            if (!mViewPortHandler.isInBoundsBottom(y + circleRadius + 2))//圆下方越界时不绘制指示线
                return;

            float
                    lineWidth = iDataSet.getHighlightLineWidth(),
                    lineLength = 2;
            mHighlightPaint.setStyle(Paint.Style.STROKE);
            mHighlightPaint.setStrokeWidth(lineWidth);

            indicatorPath.reset();
            // The indicator starts lineLength = 2 px below the circle edge and runs down to
            // mViewPortHandler.contentBottom().
            indicatorPath.moveTo(x, y + circleRadius + lineLength);

            // Uses the dataset's highlight dash effect, which also stays on the paint for the
            // horizontal line below.
            mHighlightPaint.setPathEffect(iDataSet.getDashPathEffectHighlight());

            // With a gradient, the shader supplies the colour and the highlight colour is not set;
            // without one, the shader was cleared above, so the plain highlight colour shows.
            com.github.mikephil.charting.model.GradientColor gradient = iDataSet.getGradientColor();

            if (gradient != null) {
                // The gradient runs vertically from the point to mViewPortHandler.contentBottom(), and CLAMP holds the end
                // colours beyond that range.
                Shader indicatorShader = new LinearGradient(
                        x, y,
                        x, mViewPortHandler.contentBottom(),
                        gradient.getStartColor(),
                        gradient.getEndColor(),
                        Shader.TileMode.CLAMP);
                mHighlightPaint.setShader(indicatorShader);
            } else {
                mHighlightPaint.setColor(iDataSet.getHighLightColor());
            }
            // Ends at contentBottom, so the indicator covers the span from just under the circle
            // down to the bottom of the content area.
            indicatorPath.lineTo(x, mViewPortHandler.contentBottom());

            canvas.drawPath(indicatorPath, mHighlightPaint);
        }
        // Reuses mHighlightPaint as the vertical branch or earlier drawing left it, including
        // stroke width, shader and dash effect, and spans the full content width at the point's y.
        if (iDataSet.isHorizontalHighlightIndicatorEnabled()) {
            indicatorPath.reset();
            indicatorPath.moveTo(mViewPortHandler.contentLeft(), y);
            indicatorPath.lineTo(mViewPortHandler.contentRight(), y);
            canvas.drawPath(indicatorPath, mHighlightPaint);
        }
    }

    @Override
    public void drawCircles(Canvas canvas) {
        // The circle bitmaps are painted with mRenderPaint, so it is set to FILL before any bitmap
        // is rendered.
        mRenderPaint.setStyle(Paint.Style.FILL);
        float phaseY = mAnimator.getPhaseY();
        circleBuffer[0] = 0f;
        circleBuffer[1] = 0f;
        List<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = mChart.getLineData().getDataSets();
        for (int setIndex = 0; setIndex < dataSets.size(); setIndex++) {
            com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet = dataSets.get(setIndex);
            if (!dataSet.isVisible() || !dataSet.isDrawCirclesEnabled() || dataSet.getEntryCount() == 0) continue;
            // Set before fillCircleBitmaps runs, because the hole is painted with
            // mCirclePaintInner.
            mCirclePaintInner.setColor(dataSet.getCircleHoleColor());
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mXBounds.set(mChart, dataSet);
            float circleRadius = dataSet.getCircleRadius();
            float circleHoleRadius = dataSet.getCircleHoleRadius();
            // A hole is drawn only when enabled and its radius lies strictly between 0 and the
            // circle radius; e.g. radius 5 with hole 5 gives a solid circle.
            boolean drawCircleHole = (dataSet.isDrawCircleHoleEnabled() &&
                    circleHoleRadius < circleRadius &&
                    circleHoleRadius > 0.f);
            // When the hole colour equals the constant 1122867, the hole is cut out of the bitmap
            // and left transparent instead of being painted over.
            boolean drawTransparentCircleHole = (drawCircleHole &&
                    dataSet.getCircleHoleColor() == 1122867);

            CircleBitmapCache bitmapCache;

            // Creates the cache for a dataset on first sight and stores it, so later passes keep
            // its bitmaps.
            if (this.bitmapCache.containsKey(dataSet)) {
                bitmapCache = this.bitmapCache.get(dataSet);
            } else {
                bitmapCache = new CircleBitmapCache();
                this.bitmapCache.put(dataSet, bitmapCache);
            }
            // Bitmaps are rendered only when init allocates a new array, that is on first use or
            // when the circle colour count changes; other style changes keep the old bitmaps.
            if (bitmapCache.init(dataSet)) {
                bitmapCache.fillCircleBitmaps(dataSet, drawCircleHole, drawTransparentCircleHole);
            }
            // Walks from mXBounds.min through min + range inclusive, stopping early at a missing
            // entry or at the first point past the right edge.
            int index = mXBounds.min;
            int lastIndex = mXBounds.range + index;
            for (; index <= lastIndex; index++) {
                Entry entry = dataSet.getEntryForIndex(index);
                if (entry == null) break;
                circleBuffer[0] = entry.getX();
                // y is scaled by the animation phase before conversion, so circles follow the
                // animated curve.
                circleBuffer[1] = entry.getY() * phaseY;
                trans.pointValuesToPixel(circleBuffer);
                if (!mViewPortHandler.isInBoundsRight(circleBuffer[0]))
                    break;//break the loop
                if (!mViewPortHandler.isInBoundsLeft(circleBuffer[0]) || !mViewPortHandler.isInBoundsY(circleBuffer[1]))
                    continue;//不在显示范围内的点

                if(entry instanceof SingleCurveEntity && ((SingleCurveEntity) entry).isFlag())//数据不绘制端点
                    continue;
                // Picks the bitmap by absolute index modulo the colour count; e.g. 3 colours and
                // index 7 give bitmap 1.
                Bitmap circleBitmap = bitmapCache.getBitmap(index);
                if (circleBitmap != null) {
                    // Each bitmap holds its circle centred at (radius, radius), so subtracting the
                    // radius from both coordinates centres it on the point.
                    canvas.drawBitmap(circleBitmap, circleBuffer[0] - circleRadius, circleBuffer[1] - circleRadius, null);
                }
            }
        }
    }

    @Override
    public void drawCubicBezier(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(mChart, dataSet);
        float intensity = dataSet.getCubicIntensity();
        cubicPath.reset();

        // At least two visible entries are needed; with range 0 the path stays empty, but the fill
        // and stroke steps below still run on it.
        if (mXBounds.range >= 1) {
            // prevPrev is the entry before the visible start, clamped to index 0, so the first
            // tangent also reflects data just off screen.
            Entry prevPrev = dataSet.getEntryForIndex(Math.max(mXBounds.min - 1, 0));
            Entry cur = dataSet.getEntryForIndex(Math.max(mXBounds.min, 0));
            if (cur == null) return;//数据缺失
            // let the spline start
            cubicPath.moveTo(cur.getX(), cur.getY() * phaseY);

            Entry prev = cur;
            int nextIndex = -1;
            for (int index = mXBounds.min + 1; index <= mXBounds.range + mXBounds.min; index++) {
                // cur was set to next at the end of the previous step, so it is fetched again only
                // when that next index differs from this one.
                if (nextIndex != index) {
                    cur = dataSet.getEntryForIndex(index);
                }
                // At the last entry next is clamped to cur itself, so the final tangent uses only
                // prev and cur.
                nextIndex = (index + 1 < dataSet.getEntryCount()) ? index + 1 : index;
                Entry next = dataSet.getEntryForIndex(nextIndex);
                // Control points follow the neighbours' differences scaled by intensity: e.g.
                // intensity 0.2 with prevPrev x 0 and cur x 10 gives prevDx 2, so the first
                // control point sits 2 units right of prev.
                float prevDx = (cur.getX() - prevPrev.getX()) * intensity;
                float prevDy = (cur.getY() - prevPrev.getY()) * intensity;
                float curDx = (next.getX() - prev.getX()) * intensity;
                float curDy = (next.getY() - prev.getY()) * intensity;
                cubicPath.cubicTo(prev.getX() + prevDx, (prev.getY() + prevDy) * phaseY,
                        cur.getX() - curDx, (cur.getY() - curDy) * phaseY,
                        cur.getX(), cur.getY() * phaseY);
                prevPrev = prev;
                prev = cur;
                cur = next;
            }
        }
        // The fill path copies cubicPath while it is still in value coordinates, before cubicPath
        // is converted to pixels below; drawCubicFill receives the Transformer for the copy.
        if (dataSet.isDrawFilledEnabled()) {
            cubicFillPath.reset();
            cubicFillPath.addPath(cubicPath);
            drawCubicFill(
                    mBitmapCanvas,
                    dataSet,
                    cubicFillPath,
                    trans,
                    mXBounds);
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
        // Clears any path effect so later drawing with mRenderPaint is not dashed.
        mRenderPaint.setPathEffect(null);
    }

    //绘制曲线
    @Override
    public void drawHorizontalBezier(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mXBounds.set(mChart, dataSet);
        cubicPath.reset();
        // Each piece is closed down to the chart's lowest y value, so cubicPath becomes a set of
        // closed areas rather than an open line.
        float yMin = mChart.getYChartMin();
        if (mXBounds.range >= 1) {
            Entry entry = dataSet.getEntryForIndex(mXBounds.min);
            cubicPath.moveTo(entry.getX(), entry.getY() * phaseY);
            // breakX remembers where the current piece began, truncated to a long, so the closing
            // line can return to it along yMin.
            long breakX = (long) entry.getX();
            for (int index = mXBounds.min + 1; index <= mXBounds.range + mXBounds.min; index++) {
                Entry nextEntry = dataSet.getEntryForIndex(index);
                // Both control points share the midpoint x, giving flat tangents at each entry;
                // e.g. entries at x 10 and 20 put them at 15.
                float cx = entry.getX() + (nextEntry.getX() - entry.getX()) / 2;
                if (Math.abs(nextEntry.getX() - entry.getX()) >= noDataRange) {//数据空档
                    // A gap closes the current piece along yMin back to breakX and starts a new
                    // piece at the next entry, so no curve or area spans the gap.
                    cubicPath.lineTo(entry.getX(), yMin);
                    cubicPath.lineTo(breakX, yMin);
                    cubicPath.close();
                    breakX = (long) nextEntry.getX();
                    cubicPath.moveTo(nextEntry.getX(), nextEntry.getY() * phaseY);
                } else cubicPath.cubicTo(cx, entry.getY() * phaseY, cx, nextEntry.getY() * phaseY, nextEntry.getX(), nextEntry.getY() * phaseY);
                entry = nextEntry;
            }
            // Closes the last piece the same way.
            cubicPath.lineTo(entry.getX(), yMin);
            cubicPath.lineTo(breakX, yMin);
            cubicPath.close();
        }
        if (dataSet.isDrawFilledEnabled()) {
            // Converts cubicPath to pixels only when filling; drawCurve then rebuilds its own
            // stroke path.
            trans.pathValueToPixel(cubicPath);
            Drawable drawable = dataSet.getFillDrawable();
            if (drawable != null) {
                drawFilledPath(mBitmapCanvas, cubicPath, drawable);
            } else {
                drawFilledPath(
                        mBitmapCanvas,
                        cubicPath,
                        dataSet.getFillColor(),
                        dataSet.getFillAlpha());
            }
        }
        mRenderPaint.setColor(dataSet.getColor());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        // drawCurve reads the mXBounds and cubicPath left by this method, so it must be called
        // after both are set.
        drawCurve(dataSet);
        mRenderPaint.setPathEffect(null);
    }

    @Override
    public void drawLinear(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {
        int count = dataSet.getEntryCount();
        boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;
        // A plain segment needs 2 points (4 floats, one line); a stepped one needs 4 points (8
        // floats), a horizontal line and then a vertical one.
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.STROKE);

        // Dashed datasets draw onto mBitmapCanvas, the others directly onto the given canvas.
        Canvas drawCanvas = null;
        if (dataSet.isDashedLineEnabled())
            drawCanvas = mBitmapCanvas;
        else
            drawCanvas = canvas;

        mXBounds.set(mChart, dataSet);

        // With several colours, each segment is drawn separately in the colour for its starting
        // index.
        if (dataSet.getColors().size() > 1) {
            // Grows the buffer to twice the floats needed: stepped needs 8, so a 4-float buffer
            // becomes 16.
            if (bitmapPoints.length <= pointsPerEntryPair * 2) {
                bitmapPoints = new float[pointsPerEntryPair * 4];
            }

            for (int index = mXBounds.min; index <= mXBounds.min + mXBounds.range; index++) {
                // Every entry here must be a SingleCurveEntity, or the cast throws
                // ClassCastException.
                SingleCurveEntity entry = (SingleCurveEntity) dataSet.getEntryForIndex(index);
                if (entry == null) continue;
                bitmapPoints[0] = entry.getX();
                bitmapPoints[1] = entry.getY() * phaseY;
                // For the entry at mXBounds.max, the segment collapses to a zero-length line at the
                // point.
                if (index < mXBounds.max) {
                    // entry now refers to the right-hand entry, so the offline test below dashes a
                    // segment by its end point.
                    entry = (SingleCurveEntity) dataSet.getEntryForIndex(index + 1);
                    if (entry == null) break;
                    // Stepped: first from (x0, y0) to (x1, y0), then from (x1, y0) to (x1, y1).
                    if (isDrawSteppedEnabled) {
                        bitmapPoints[2] = entry.getX();
                        bitmapPoints[3] = bitmapPoints[1];
                        bitmapPoints[4] = bitmapPoints[2];
                        bitmapPoints[5] = bitmapPoints[3];
                        bitmapPoints[6] = entry.getX();
                        bitmapPoints[7] = entry.getY() * phaseY;
                    } else {
                        bitmapPoints[2] = entry.getX();
                        bitmapPoints[3] = entry.getY() * phaseY;
                    }
                } else {
                    bitmapPoints[2] = bitmapPoints[0];
                    bitmapPoints[3] = bitmapPoints[1];
                }
                // Converts the whole buffer to pixels in place, including floats beyond the ones
                // drawn.
                trans.pointValuesToPixel(bitmapPoints);

                // A segment starting past the right edge ends the loop; one ending left of the
                // content is skipped.
                if (!mViewPortHandler.isInBoundsRight(bitmapPoints[0])) {
                    break;
                }
                if (!mViewPortHandler.isInBoundsLeft(bitmapPoints[2]))
                    continue;
                // make sure the lines don't do shitty things outside bounds
                if (!mViewPortHandler.isInBoundsTop(bitmapPoints[1]) && !mViewPortHandler.isInBoundsBottom(bitmapPoints[3]))
                    continue;
                // get the color that is set for this line-segment
                mRenderPaint.setColor(dataSet.getColor(index));
                // Only the path effect differs between the two branches; the same floats are drawn
                // in both.
                if (entry.isOffline()){
                    mRenderPaint.setPathEffect(dashPathEffect);
                    drawCanvas.drawLines(bitmapPoints, 0, pointsPerEntryPair * 2, mRenderPaint);
                } else {
                    mRenderPaint.setPathEffect(null);
                    drawCanvas.drawLines(bitmapPoints, 0, pointsPerEntryPair * 2, mRenderPaint);
                }
            }
        }
        else {
            // E.g. 50 entries without steps need 100 points; a buffer shorter than 200 floats is
            // replaced by one of 400.
            int pointCount = pointsPerEntryPair * count;

            if (this.bitmapPoints.length < Math.max(pointCount, pointsPerEntryPair) * 2) {
                this.bitmapPoints = new float[Math.max(pointCount, pointsPerEntryPair) * 4];
            }

            // This branch walks from the last visible entry back to mXBounds.min.
            SingleCurveEntity currEntry = (SingleCurveEntity) dataSet.getEntryForIndex(mXBounds.min + mXBounds.range);
            float yMin = mChart.getYChartMin();
            // xMin marks the left end of the current piece and is used to close the outline along
            // yMin after the loop.
            long xMin = (long) currEntry.getX();

            //首节点
            path.moveTo(currEntry.getX(), currEntry.getY() * phaseY);
            // Each step builds the segment from currEntry back to the entry before it, strokes it
            // alone and restarts the path at that entry, so the dash effect can change per
            // segment.
            for (int index = mXBounds.min + mXBounds.range; index >= mXBounds.min; index--) {
                // At index 0 the previous entry is the same entry, giving a segment of zero
                // length.
                SingleCurveEntity prevEntry = (SingleCurveEntity) dataSet.getEntryForIndex(index == 0 ? 0 : (index - 1));
                currEntry = (SingleCurveEntity) dataSet.getEntryForIndex(index);
                if (currEntry != null && prevEntry != null) {
                    // A gap moves to the earlier entry without drawing a line and starts a new
                    // piece there.
                    if (Math.abs(prevEntry.getX() - currEntry.getX()) >= noDataRange) {
                        xMin = (long) prevEntry.getX();
                        path.moveTo(prevEntry.getX(), prevEntry.getY() * phaseY);
                    } else {
                        path.lineTo(currEntry.getX(), currEntry.getY() * phaseY);
                        // With stepped set, the vertical part of the step lies at the right-hand
                        // entry's x.
                        if (stepped) {
                            path.lineTo(currEntry.getX(), prevEntry.getY() * phaseY);
                            path.moveTo(currEntry.getX(), prevEntry.getY() * phaseY);
                        }
                        path.lineTo(prevEntry.getX(), prevEntry.getY() * phaseY);
                        path.close();
                        path.moveTo(prevEntry.getX(), prevEntry.getY() * phaseY);
                    }
                    trans.pointValuesToPixel(this.bitmapPoints);
                    mRenderPaint.setColor(dataSet.getColor());
                    // The right-hand entry's offline flag decides whether this segment is dashed.
                    if(currEntry.isOffline()){
                        mRenderPaint.setPathEffect(dashPathEffect);
                        trans.pathValueToPixel(path);
                        drawCanvas.drawPath(path, mRenderPaint);
                        path.reset();
                        path.moveTo(prevEntry.getX(), prevEntry.getY() * phaseY);
                    } else {
                        mRenderPaint.setPathEffect(null);
                        trans.pathValueToPixel(path);
                        drawCanvas.drawPath(path, mRenderPaint);
                        path.reset();
                        path.moveTo(prevEntry.getX(), prevEntry.getY() * phaseY);
                    }
                }
            }
            path.lineTo(currEntry.getX(), yMin);
            path.lineTo(xMin, yMin);
            path.close();

            // Filling needs at least one entry in the dataset.
            if (dataSet.isDrawFilledEnabled() && count > 0) {
                trans.pathValueToPixel(path);
                // x builds its own fill outlines from mXBounds, independently of path.
                drawLinearFill(canvas, dataSet, trans, mXBounds);
            }
        }
        // Clears the dash effect so later drawing with mRenderPaint is solid.
        mRenderPaint.setPathEffect(null);
    }

    @Override
    public void drawLinearFill(Canvas canvas, com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, Transformer trans, com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        Path fillPath = mGenerateFilledPathBuffer;
        // The visible range is filled in chunks of 128 entries that share their boundary index, so
        // neighbouring pieces meet.
        int from = bounds.min, max = (bounds.range + from);

        int iteration = 0;
        int start;
        int end;
        // E.g. from 0 and max 300 gives chunks 0-128, 128-256 and 256-300; the next start, 384,
        // exceeds its clamped end of 300 and ends the loop.
        do {
            start = iteration * 128 + from;
            end = start + 128;
            end = (end > max) ? max : end;
            if (start <= end) {
                generateFilledPath(dataSet, start, end, fillPath);
                // generateFilledPath works in value coordinates, so each chunk is converted to
                // pixels before drawing.
                trans.pathValueToPixel(fillPath);// transform the fill path
                Drawable fillDrawable = dataSet.getFillDrawable();
                if (fillDrawable != null) {
                    drawFilledPath(canvas, fillPath, fillDrawable);
                } else {
                    drawFilledPath(canvas, fillPath, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }
            iteration++;
        } while (start <= end);
    }

    /**
     * Strokes the horizontal-bezier curve for the visible range, walking right to left and drawing
     * each segment on its own so that segments ending at an offline entry are dashed. It needs
     * mXBounds set for the dataset.
     */
    public final void drawCurve(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {
        // The incoming cubicPath is drawn in Color.TRANSPARENT, which leaves no visible mark,
        // before the path is reset.
        mRenderPaint.setColor(Color.TRANSPARENT);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);

        // Fewer than two visible entries leave nothing to stroke.
        if (mXBounds.range < 1) {
            return;
        }

        mRenderPaint.setColor(dataSet.getColor());
        cubicPath.reset();
        float phaseY = mAnimator.getPhaseY();
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        // Starts at the last visible entry; the first step pairs that entry with itself and adds a
        // zero-length curve.
        SingleCurveEntity entry = (SingleCurveEntity) dataSet.getEntryForIndex(mXBounds.range + mXBounds.min);
        cubicPath.moveTo(entry.getX(), entry.getY() * phaseY);
        for (int j = mXBounds.range + mXBounds.min; j >= mXBounds.min; j--) {
            SingleCurveEntity nextEntry = (SingleCurveEntity) dataSet.getEntryForIndex(j);

            float cx = entry.getX() + (nextEntry.getX() - entry.getX()) / 2;
            // A gap only moves the pen, so no curve is drawn across it.
            if (Math.abs(nextEntry.getX() - entry.getX()) >= noDataRange) {
                cubicPath.moveTo(nextEntry.getX(), nextEntry.getY() * phaseY);
            } else {
                cubicPath.cubicTo(cx, entry.getY() * phaseY, cx, nextEntry.getY() * phaseY, nextEntry.getX(), nextEntry.getY() * phaseY);
            }

            // entry is the right-hand end of the segment, so its offline flag decides the dash;
            // after drawing, the path restarts at nextEntry in value coordinates.
            if (entry.isOffline()) {
                mRenderPaint.setPathEffect(dashPathEffect);
                trans.pathValueToPixel(cubicPath);
                mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
                cubicPath.reset();
                cubicPath.moveTo(nextEntry.getX(), nextEntry.getY() * phaseY);
            } else {
                mRenderPaint.setPathEffect(null);
                trans.pathValueToPixel(cubicPath);
                mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
                cubicPath.reset();
                cubicPath.moveTo(nextEntry.getX(), nextEntry.getY() * phaseY);
            }

            entry = nextEntry;
        }
        trans.pathValueToPixel(cubicPath);
        mBitmapCanvas.drawPath(cubicPath, mRenderPaint);
    }

    /**
     * Generates the path that is used for filled drawing.
     *
     * @param dataSet  The dataset from which to read the entries.
     * @param startIdx The index from which to start reading the dataset
     * @param endIdx   The index from which to stop reading the dataset
     * @param outPath  The path that receives the fill outline
     */
    public final void generateFilledPath(final com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, final int startIdx, final int endIdx, final Path outPath) {
        // fillMin is the fill baseline in value coordinates, taken from the dataset's fill
        // formatter.
        final float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        final float phaseY = mAnimator.getPhaseY();
        // Uses the renderer's stepped field, not the dataset's mode.
        final boolean isDrawSteppedEnabled = stepped;
        outPath.reset();
        Entry prevEntry = dataSet.getEntryForIndex(startIdx);
        // The outline rises from the baseline at the first x, follows the entries and drops back
        // to the baseline at the last x; e.g. entries (0,5) and (10,8) with baseline 0 give (0,0)
        // (0,5) (10,8) (10,0).
        outPath.moveTo(prevEntry.getX(), fillMin);
        outPath.lineTo(prevEntry.getX(), prevEntry.getY() * phaseY);
        Entry currEntry = null;
        int idx = startIdx + 1;
        while (idx <= endIdx) {
            currEntry = dataSet.getEntryForIndex(idx);
            if (isDrawSteppedEnabled) {
                outPath.lineTo(currEntry.getX(), prevEntry.getY() * phaseY);
            }
            outPath.lineTo(currEntry.getX(), currEntry.getY() * phaseY);
            idx++;
            prevEntry = currEntry;
        }
        // When startIdx equals endIdx no second entry is read, so the path only rises and closes
        // back, enclosing no area.
        if (currEntry != null) {
            outPath.lineTo(currEntry.getX(), fillMin);
        }
        outPath.close();
    }

    /**
     * Holds one circle bitmap per circle colour of a dataset; init sizes the array and reports
     * whether fillCircleBitmaps must render it again.
     */
    public class CircleBitmapCache {

        public Bitmap[] bitmaps;

        public Path bitmapPath = new Path();

        public void fillCircleBitmaps(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet, boolean drawCircleHole,
                                      boolean drawTransparentCircleHole) {
            int colorCount = dataSet.getCircleColorCount();
            float radius = dataSet.getCircleRadius();
            float holeR = dataSet.getCircleHoleRadius();

            for (int i = 0; i < colorCount; i++) {

                // ARGB_4444 keeps transparency at 4 bits per channel.
                Bitmap.Config config = Bitmap.Config.ARGB_4444;
                // The bitmap side is 2.1 times the radius, truncated: radius 8 gives (int) 16.8 =
                // 16 px, enough for a circle centred at (8, 8).
                int halo = (int) (radius * 2.1);

                Bitmap bitmap = Bitmap.createBitmap(halo, halo, config);

                Canvas c = new Canvas(bitmap);
                bitmaps[i] = bitmap;
                // The colour goes on mRenderPaint, which is also the paint returned for the fill
                // and for the transparent hole below.
                getRenderPaint(CurveRenderer.this).setColor(dataSet.getCircleColor(i));

                if (drawTransparentCircleHole) {
                    bitmapPath.reset();
                    // The outer circle runs clockwise and the hole counter-clockwise; under the
                    // path's default winding fill the hole cancels, leaving a ring with a
                    // transparent centre.
                    bitmapPath.addCircle(radius, radius, radius, Path.Direction.CW);
                    bitmapPath.addCircle(radius, radius, holeR, Path.Direction.CCW);
                    c.drawPath(bitmapPath, getTransparentHolePaint(CurveRenderer.this));
                } else {
                    c.drawCircle(radius, radius, radius, getCircleFillPaint(CurveRenderer.this));
                    if (drawCircleHole) {
                        // Before calling this, r sets j's colour to dataSet.getCircleHoleColor().
                        c.drawCircle(radius, radius, holeR, getCircleHolePaint(CurveRenderer.this));
                    }
                }
            }
        }

        public Bitmap getBitmap(int index) {
            // Wraps the entry index onto the available colours.
            return bitmaps[index % bitmaps.length];
        }

        public boolean init(com.github.mikephil.charting.interfaces.datasets.ILineDataSet dataSet) {
            int dataSetColorCount = dataSet.getCircleColorCount();
            // Returns true whenever a new array is made, on the first call or when the colour
            // count changed; otherwise the existing bitmaps are kept.
            if (bitmaps == null) {
                bitmaps = new Bitmap[dataSetColorCount];
                return true;
            } else if (bitmaps.length != dataSetColorCount) {
                bitmaps = new Bitmap[dataSetColorCount];
                return true;
            }
            return false;
        }
    }

    /**
     * These static accessors hand the renderer's own protected paints to the inner cache; fill,
     * transparent-hole and render paint are all mRenderPaint, so a colour set through one applies
     * to the others.
     */
    public static Paint getCircleFillPaint(CurveRenderer curveRenderer) {
        return curveRenderer.mRenderPaint;
    }

    public static Paint getCircleHolePaint(CurveRenderer curveRenderer) {
        return curveRenderer.mCirclePaintInner;
    }

    public static Paint getTransparentHolePaint(CurveRenderer curveRenderer) {
        return curveRenderer.mRenderPaint;
    }

    public static Paint getRenderPaint(CurveRenderer curveRenderer) {
        return curveRenderer.mRenderPaint;
    }

}
