/*
 * Draws seven days of DeviceAttrEntity values on a 0–255 scale as a smooth curve with a blurred
 * glow under it, plus a time axis, fixed grid lines with side labels, and a tooltip for the
 * touched point. setData fills dataList and calls recalcLayout, which sets the x scale;
 * buildCurvePath then turns entries into points through indexToX and valueToY, builds cubic paths,
 * and renders RenderScript-blurred shadow bitmaps. onMeasure must run before coordinates make
 * sense, because segment heights, msPerPixel and bitmap sizes all come from the measured size.
 * onDraw reads the shared points, paths and animationProgress, and applies the matrix from
 * chartController to the paths and, through toScreenX, to x positions. A one-second animator
 * reveals the curve, and touches select points only after it finishes.
 */
package com.drabevan.module.chart.curve;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.module.chart.R;
import com.drabevan.module.chart.bean.DeviceAttrEntity;

import app.util5.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import scroll.HexCodec;

import gesture.CurveConfig;
import gesture.CurveMapper;
import gesture.SceneListRepository;

/**
 * Zigbee 曲线图表控件.
 * <p>
 * 用于展示一周内的数据变化。
 * 包含数据点绘制、手势缩放与选中交互、以及滚动动画
 */
public class ZigBeeCurveView extends View {
    /** 一天在毫秒下的长度. */
    public static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /** 半个小时在毫秒下的长度. */
    public static final long MILLIS_PER_HALF_HOUR = MILLIS_PER_DAY / 24 / 2;

    /** 控制曲线控制点的偏移比例. */
    public static final float CURVE_TENSION = 0.13F;

    /**
     * Pixel gap between a grid line and its label baseline: the 95, 60 and 0 labels sit this far
     * above their line, and the top label sits below its line by this plus the stroke width and
     * half labelTopOffset.
     */
    public static final int LABEL_MARGIN = 10;

    /* START: 曲线各段参数定义 */
    /** 选中点图片尺寸. */
    public static final int SPOT_SIZE_DIMEN = R.dimen.px15;

    public static final int LABEL_HEIGHT_DIMEN = R.dimen.px26;

    /** 曲线各段预期高度,初始化后会根据此各段预期高度等比显示. */
    public static final int[] SEGMENT_DIMENS = {R.dimen.px120,
        R.dimen.px70, R.dimen.px70};

    /** 曲线线条宽度. */
    public static final int LINE_WIDTH_DIMEN = R.dimen.px4;

    public static final int LABEL_GAP_DIMEN = R.dimen.px22;

    public static final int BOTTOM_DIMEN = R.dimen.px45;

    /* END: 曲线各段参数定义 */

    /**
     * 显示的天数
     */
    public static final int DAY_COUNT = 7;

    /**
     * Named values for touchState; onTouchEvent writes the literals 1 and 2, and only value 1 lets
     * a move update the selection.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_DRAGGING = 2;

    public int plotHeight; // 数据可绘制区域的高度

    public Paint gridPaint; // 网格线画笔

    public Paint guidePaint;

    public Paint labelPaint; // 坐标轴文字画笔

    public Paint shadowPaint; // 曲线阴影的画笔

    public Paint dotPaint; // 曲线首尾小圆点的画笔

    public Paint curvePaint; // 曲线的画笔

    /**
     * Fill for the tooltip's rounded rectangle.
     */
    public Paint tooltipPaint;

    /**
     * White, left-aligned tooltip text; drawSelectionTooltip switches it to labelTextSize for the
     * time row and then to labelTextOffset, so after the first tooltip the value row uses
     * labelTextOffset instead of the initial sp13 size.
     */
    public Paint tooltipTextPaint;

    /**
     * Fill for the end dots in the curve shadow source and for the rectangle behind the tooltip
     * shadow; both are blurred before display.
     */
    public Paint glowPaint;

    /**
     * Set in onMeasure to the measured height minus the px15 dimension; drawTimeAxis adds
     * labelTopOffset to get the baseline.
     */
    public int xAxisY; // X轴的Y坐标，时间轴

    public PathMeasure curveMeasure; // 曲线的PathMeasure

    public PathMeasure glowMeasure; // 阴影路径的PathMeasure

    /**
     * Created once in initResources and reused by both shadow builders.
     */
    public RenderScript renderScript;

    public ScriptIntrinsicBlur blurScript;

    public Bitmap blurredCurveShadow; // 曲线阴影

    public Bitmap blurredLabelShadow; // 提示气泡阴影

    /**
     * Filled in onMeasure from top to bottom: index 0 is the 95–255 band, 1 is 60–95, 2 is 0–60.
     */
    public int[] segmentHeights = new int[3]; // 曲线各段实际显示高度

    /**
     * Inset of the y-axis labels: left labels start here and right labels end at the width minus
     * this.
     */
    public int axisLabelX = 0;

    /**
     * Top of the plotting band, set to the top padding plus half the spot size so the selection
     * image on a top-value point stays inside the view; 255 and any unmapped value land here.
     */
    public int curveTop = 0;

    /* 纵坐标偏移 */
    public float translateY = 0.0F;

    /**
     * Scratch source bitmap shared by getCurveShadow and getLabelShadow; each call replaces it
     * before blurring.
     */
    public Bitmap shadowBitmap; // 用来绘制阴影图片的Bitmap，重新计算阴影时，最先绘制的Bitmap

    /* 缩放因子 */
    public float pivotX, pivotY, scaleFactor = 1.0F;

    /**
     * scroller, chartController and curveMapper are created together in ensureController;
     * chartController is cleared on detach and rebuilt on attach.
     */
    public HexCodec scroller; // 实现惯性滚动有关

    public SceneListRepository chartController;

    public CurveMapper curveMapper;

    public int columnWidth = 0; // 首个时间标签的X坐标

    /**
     * Whole-numbered despite the double type, because recalcLayout computes it with int division.
     */
    public double xStep = 0.0; // 各相邻时间点坐标之间的距离

    /**
     * Comes from an eight-day span across the measured width, so indexToX divides a time offset by
     * this to get unscaled x.
     */
    public double msPerPixel = 0.0; // 每像素对应的毫秒数

    public Bitmap spotBitmap; // 选中点的图片

    public int spotSize; // 选中点图片尺寸

    public int labelTopOffset = 0; // 时间标签Y偏移量

    /**
     * Indexed like segmentHeights: index 0 spreads 160 units (95 to 255), 1 spreads 35 (60 to 95),
     * 2 spreads 60 (0 to 60).
     */
    public float[] pixelsPerUnit = new float[3]; // 单个值,实际显示为多高px

    public int[] segmentPx = new int[3]; // 各段预设高度

    /**
     * Fraction of the curve length that is drawn; below 1, touches go to View and the last-point
     * dot is hidden.
     */
    public float animationProgress = 0.0f; // 动画进度

    /**
     * Built by buildCurvePath in reverse dataList order; x is in unscaled curve space and y is
     * view space before the translateY shift.
     */
    public List<Point> points = new ArrayList<>(); // 曲线各个点列表

    /**
     * Indexes points, not dataList; -1 hides the tooltip.
     */
    public int selectedIndex = -1; // 选中的点的index

    public int labelHeight; // 提示气泡高度

    public int labelWidth; // 提示气泡宽度

    public int labelPadding; // 提示气泡边距

    public int labelTextOffset; // 提示气泡文本偏移值

    public int labelTextSize; // 提示气泡文本大小

    public int markerRadius;

    public int curveStrokeWidth; // 曲线宽度

    /**
     * Stays null until the first setData; the curve and tooltip drawing return early while it is
     * null or empty.
     */
    public List<DeviceAttrEntity> dataList = null; // 数据列表

    // 左边为时间戳，右边为格式化后的时间，用坐标轴展示
    public List<Pair<Long, String>> timeLabels = new ArrayList<>();

    /**
     * Holds 1 or 2; a move updates the selection only while this is 1.
     */
    public int touchState = 1;

    /**
     * ensureController hands this same instance to the controller and the scroller.
     */
    public Matrix transformMatrix = new Matrix(); // 缩放与平移变换矩阵

    public RectF curveBounds = new RectF(); // 曲线的边界


    public ZigBeeCurveView(Context context) {
        this(context, null);
    }

    public ZigBeeCurveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here; initResources runs before any measurement, so it sets
     * only size-independent state plus the timeLabels that recalcLayout needs later.
     */
    public ZigBeeCurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * <p>
     * 生成曲线的阴影
     */
    private void getCurveShadow() {
        // 生成一个和控件等大的透明图
        shadowBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        // 创建画布并给定shadowBitmap作为绘制目标
        Canvas canvas = new Canvas(shadowBitmap);

        // Takes the offset glow path for the whole length measured on the curve path, not the
        // animated fraction; at draw time a clip hides the part the line has not reached yet.
        Path path = new Path();
        glowMeasure.getSegment(0, curveMeasure.getLength(), path, true);
        canvas.drawPath(path, shadowPaint);

        // 曲线已绘制完毕时才绘制末端点
        if (animationProgress >= 1) {
            // The last-point glow is included only if the animation had finished when the path was
            // rebuilt; the first setData rebuilds before the animation starts, so that shadow
            // leaves it out.
            canvas.drawCircle(points.get(points.size() - 1).x,
                    points.get(points.size() - 1).y, curveStrokeWidth / 2, glowPaint);
        }
        canvas.drawCircle((float) (points.get(0).x),
                points.get(0).y, curveStrokeWidth / 2, glowPaint);

        // Same size as the view, so drawCurveShadow can draw the blurred result with the same
        // matrix as the path.
        blurredCurveShadow = Bitmap.createBitmap(getMeasuredWidth(),
                getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);

        // Input wraps the drawn bitmap, output takes the same type, and copyTo writes the blurred
        // pixels into the target bitmap; the radius comes from initResources.
        Allocation blurInput = Allocation.createFromBitmap(renderScript, shadowBitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation blurOutput = Allocation.createTyped(renderScript, blurInput.getType());
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(blurredCurveShadow);
    }

    /**
     * <p>
     * 生成文字长方形底部阴影.
     */
    private void getLabelShadow() {
        // The extra px10 below the rectangle gives the blur room inside the bitmap; the rectangle
        // is inset px2 from the left and top and px4 from the right.
        int rectHeight = labelHeight + getResources().getDimensionPixelOffset(R.dimen.px10);
        shadowBitmap = Bitmap
                .createBitmap(labelWidth, rectHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        canvas.drawRoundRect(getResources().getDimensionPixelOffset(R.dimen.px2),
                getResources().getDimensionPixelOffset(R.dimen.px2),
                labelWidth - getResources().getDimensionPixelOffset(R.dimen.px4),
                labelHeight,
                getResources().getDimensionPixelOffset(R.dimen.px2),
                getResources().getDimensionPixelOffset(R.dimen.px2),
                glowPaint);

        // drawSelectionTooltip places this at the bubble's top-left corner, so the inset above
        // decides how the glow lines up with the bubble.
        blurredLabelShadow = Bitmap.createBitmap(labelWidth, rectHeight, Bitmap.Config.ARGB_8888);

        Allocation blurInput = Allocation.createFromBitmap(renderScript, shadowBitmap,
                Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation blurOutput = Allocation.createTyped(renderScript, blurInput.getType());
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(blurredLabelShadow);
    }

    /**
     * <p>
     * 向展示数据中添加新数据.
     *
     * @param list 要添加的数据
     */
    public final void appendData(List<DeviceAttrEntity> list) {
        // Needs dataList to exist, which setData ensures; new entries appear only after
        // recalcLayout rebuilds the points.
        dataList.addAll(list);
    }

    /**
     * 控制点X坐标限制.
     *
     * @param value     当前值.
     * @param min       最小值.
     * @param max       最大值.
     * @param pTouchRev 超出范围时是否取最小值: true取最小值，false取最大值;
     * @return 限制后的坐标
     */
    public final float clampControlX(float value, float min, float max, boolean pTouchRev) {
        // Unlike clamp, a value out of range on either side goes to one chosen bound:
        // buildCurvePath passes true for the first control point so it falls back to preX, and
        // false for the second so it falls back to currentX. Example: min 100, max 200, value 230
        // with true returns 100.
        if (value < min) {
            if (pTouchRev) {
                return min;
            }
            return max;
        } else if (value > max) {
            if (pTouchRev) {
                return min;
            }
            return max;
        }

        return value;
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing; advancing the scroller here steps the inertial
        // scroll frame by frame.
        scroller.advance();
    }

    /**
     * <p>
     * 限制坐标点在曲线范围内.
     *
     * @param value 当前值.
     * @param min   最小值,不可小于此.
     * @param max   最大值,不可大于此.
     * @return 最终返回范围值
     */
    public final float clamp(float value, float min, float max) {
        // buildCurvePath uses this to keep control point y between curveTop - 2 and curveTop +
        // plotHeight + 2.
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * <p>
     * 触摸选中逻辑.
     */
    public final void updateSelectedIndex(MotionEvent e) {
        // With zero points the selection becomes -1, with one it becomes 0.
        if (points.size() <= 1) {
            selectedIndex = points.size() - 1;
            return;
        }
        int index = 0;
        // Walks right while the touch lies past the next point's screen x; reaching the last pair
        // selects the last point at once. Example: screen x 100, 200, 300 and a touch at 350
        // passes 200 and 300 and selects 2.
        while (e.getX() > toScreenX(points.get(index + 1).x)) {
            int nextIndex = index + 1;
            if (nextIndex < points.size() - 1) {
                index = nextIndex;
            } else {
                selectedIndex = nextIndex;
                invalidate();
                return;
            }
        }
        // 如果触摸X在前后两点X的中线之前，返回前一个点的position,否则返回后一点的position
        if ((int) toScreenX((points.get(index + 1).x + points.get(index).x) / 2) > e.getX()) {
            selectedIndex = index;
        } else {
            selectedIndex = index + 1;
        }
    }

    /**
     * <p>
     * 时间戳换算x坐标.
     * <p>
     * 主要用于更新数据时调用刷新点坐标
     *
     * @param index index.
     * @return 换算后的返回值
     */
    public final int indexToX(int index) {
        // Adding one day puts timeLabels[0] at width / 8, the same x as columnWidth and the first
        // time label. Example: width 1080 with one-day label spacing gives msPerPixel 640000, and
        // a timestamp 12 hours after timeLabels[0] maps to 129600000 / 640000 = 202.
        return (int) ((dataList.get(index).getTimeStamp() + MILLIS_PER_DAY -
                timeLabels.get(0).first) / msPerPixel);
    }

    /**
     * 点的存储值换算y坐标.
     *
     * @param index dataList列表的索引.
     * @return 换算后的y坐标.
     */
    public final int valueToY(int index) throws NumberFormatException {
        // Throws NumberFormatException on text that does not parse; buildCurvePath catches it and
        // skips that entry.
        float value = Float.parseFloat(dataList.get(index).getValue());
        // Three stacked linear bands, each with its own pixelsPerUnit, so 60 and 95 land exactly
        // on the grid lines from drawYAxis. Example: plotHeight 498 split 230/134/134 puts 75 at
        // 498 - 134 - (134 / 35) * 15 ≈ 306.6, cast to 306 plus curveTop, between the 95 line at
        // 230 and the 60 line at 364.
        if (value < 0) {
            return plotHeight + curveTop;
        } else if (value >= 0 && value < 60) {
            return (int) (plotHeight - pixelsPerUnit[2] * value) + curveTop;
        } else if (value >= 60 && value < 95) {
            return (int) (plotHeight - segmentHeights[2] - pixelsPerUnit[1] * (value - 60)) + curveTop;
        } else if (value >= 95 && value <= 255) {
            return (int) (plotHeight - segmentHeights[2] - segmentHeights[1] - pixelsPerUnit[0] * (value - 95)) + curveTop;
        }
        // Reached for values above 255 and for NaN, since every comparison with NaN is false; both
        // plot at the top.
        return curveTop;
    }

    /**
     * 绘制曲线及其阴影.
     *
     * @param canvas 画布.
     */
    public final void drawCurveShadow(Canvas canvas) {
        // 如果数据为空，直接返回
        if (dataList == null || dataList.size() <= 0) {
            return;
        }

        canvas.save();
        // Only the curve layer and the tooltip are shifted up by translateY; the grid and the time
        // axis are drawn without this shift.
        canvas.translate(0, -translateY);

        // Reveal: only the first animationProgress fraction of the path length is taken, so the
        // curve grows from its first point.
        float contentWidth = curveMeasure.getLength() * animationProgress;
        Path curvePath = new Path();
        Path glowPath = new Path();
        curveMeasure.getSegment(0.0f, contentWidth, curvePath, true);
        glowMeasure.getSegment(0.0f, contentWidth, glowPath, true);

        // Paths stay in unscaled curve space and are transformed on every draw, so a matrix change
        // needs no rebuild.
        Matrix matrix = chartController.getMatrix();
        transformPath(matrix, curvePath);
        transformPath(matrix, glowPath);

        RectF clipRect = new RectF();
        // The right edge of the revealed, transformed curve bounds the shadow clip, so the
        // full-length blurred shadow does not show ahead of the line during the animation.
        curvePath.computeBounds(clipRect, false);
        // 控制阴影绘制范围
        Rect rect = new Rect(0, 0, (int) clipRect.right, getHeight());

        // 绘制阴影,阴影跟随曲线移动.
        if (blurredCurveShadow != null) {
            int count = canvas.save();
            canvas.clipRect(rect, Region.Op.INTERSECT);
            // Drawn with the same matrix as the paths so the shadow tracks the curve.
            canvas.drawBitmap(blurredCurveShadow, matrix, shadowPaint);
            canvas.restoreToCount(count);
        }

        // 绘制曲线
        canvas.drawPath(curvePath, curvePaint);

        // 绘制首尾两个小圆点.
        if (animationProgress >= 1) {
            // The dots map x through toScreenX but use the stored y.
            canvas.drawCircle(toScreenX(points.get(points.size() - 1).x),
                    points.get(points.size() - 1).y, curveStrokeWidth / 2, dotPaint);
        }

        if (points.size() > 0) {
            canvas.drawCircle(toScreenX(points.get(0).x),
                    points.get(0).y, curveStrokeWidth / 2, dotPaint);
        }
        canvas.restore();
    }

    /**
     * <P>
     * 绘制选中气泡.
     *
     * @param canvas 画布.
     */
    public final void drawSelectionTooltip(Canvas canvas) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(0, -translateY);

        // 画中心点选中部分
        if (selectedIndex >= 0) {
            // selectedIndex indexes points, whose x needs the same screen mapping as the curve.
            float spotX = toScreenX(points.get(selectedIndex).x);
            float spotY = points.get(selectedIndex).y;
            // 使图片中心与点的中心重叠
            float spotLeft = spotX - spotSize / 2;
            float spotTop = spotY - spotSize / 2;
            if (spotBitmap != null) {
                canvas.drawBitmap(spotBitmap, spotLeft, spotTop, labelPaint);
            }
            // 画选中气泡
            // 气泡水平位置限制在控件范围内
            float labelLeft = spotX - labelWidth / 2;
            // Keeps the whole bubble inside the view. Example: width 1080, labelWidth 71 and spotX
            // 1060 give a left edge of 1025; since 1025 + 71 > 1080, it moves to 1009.
            if (labelLeft < 0) {
                labelLeft = 0;
            } else if (labelLeft + labelWidth > getWidth()) {
                labelLeft = getWidth() - labelWidth;
            }
            // 设置气泡上下显示
            if (spotTop - labelHeight - labelPadding < 0) { // 如果气泡超出顶部，则往点的下方绘制
                float labelTop = spotTop + spotSize;
                Matrix labelShadowMatrix = new Matrix();
                labelShadowMatrix.setTranslate(labelLeft, labelTop + labelPadding);
                if (blurredLabelShadow != null) {
                    canvas.drawBitmap(blurredLabelShadow, labelShadowMatrix, shadowPaint);
                }
                canvas.drawRoundRect(labelLeft,
                        labelTop + labelPadding,
                        labelLeft + labelWidth,
                        labelTop + labelPadding + labelHeight,
                        getResources().getDimensionPixelOffset(R.dimen.px7),
                        getResources().getDimensionPixelOffset(R.dimen.px7),
                        tooltipPaint);
                // points was built from dataList in reverse, so point i reads entry size - i - 1;
                // this value row uses the paint's current text size.
                canvas.drawText(dataList.get(dataList.size() - selectedIndex - 1).getValue(),
                        labelLeft - spotSize / 2 + getResources().getDimensionPixelOffset(R.dimen.px12),
                        labelTop + labelPadding + labelHeight / 4 + labelTextOffset / 2, tooltipTextPaint);
                // The time row is drawn at labelTextSize, three quarters of the way down the
                // bubble.
                tooltipTextPaint.setTextSize(labelTextSize);
                canvas.drawText(DateUtils2.formatTime(dataList.get(dataList.size() - selectedIndex - 1).getTimeStamp()),
                        labelLeft - spotSize / 2 + getResources().getDimensionPixelOffset(R.dimen.px12),
                        labelTop + labelPadding + labelHeight * 3 / 4, tooltipTextPaint);
            } else {
                Matrix labelShadowMatrix = new Matrix();
                labelShadowMatrix.setTranslate(labelLeft, spotTop - labelHeight - labelPadding);
                if (blurredLabelShadow != null) {
                    canvas.drawBitmap(blurredLabelShadow, labelShadowMatrix, shadowPaint);
                }
                canvas.drawRoundRect(labelLeft,
                        spotTop - labelHeight - labelPadding,
                        labelLeft + labelWidth,
                        spotTop - labelPadding,
                        getResources().getDimensionPixelOffset(R.dimen.px7),
                        getResources().getDimensionPixelOffset(R.dimen.px7), tooltipPaint);
                // Mirrors the branch above with the bubble above the spot: the value row sits near
                // the top and the time row a quarter height above the bottom.
                canvas.drawText(dataList.get(dataList.size() - selectedIndex - 1).getValue(),
                        labelLeft - spotSize / 2 + getResources().getDimensionPixelOffset(R.dimen.px12),
                        spotTop - labelPadding - labelHeight * 3 / 4 + labelTextOffset / 2, tooltipTextPaint);
                tooltipTextPaint.setTextSize(labelTextSize);
                canvas.drawText(DateUtils2.formatTime(dataList.get(dataList.size() - selectedIndex - 1).getTimeStamp()),
                        labelLeft - spotSize / 2 + getResources().getDimensionPixelOffset(R.dimen.px12),
                        spotTop - labelPadding - labelHeight / 4, tooltipTextPaint);
            }
            // Leaves the paint at labelTextOffset, which becomes the value-row size on the next
            // draw.
            tooltipTextPaint.setTextSize(labelTextOffset);
        }
        canvas.restore();
    }

    /**
     * 时间轴日期绘制
     */
    public final void drawTimeAxis(Canvas canvas) {
        // Set on every draw because drawYAxis changes the alignment of the shared labelPaint.
        labelPaint.setTextAlign(Paint.Align.CENTER);

        // Starts at columnWidth and steps by xStep in curve space, mapping each position through
        // toScreenX so labels pan with the curve. Example: width 1080 gives 135, 270, … 945, the x
        // that indexToX gives each label's own timestamp.
        int iAxisX = columnWidth;
        canvas.drawText(timeLabels.get(0).second,
                toScreenX(iAxisX), xAxisY + labelTopOffset, labelPaint);
        for (int i = 1; i < timeLabels.size(); i++) {
            iAxisX = (int) (iAxisX + xStep);
            canvas.drawText(timeLabels.get(i).second,
                    toScreenX(iAxisX), xAxisY + labelTopOffset, labelPaint);
        }
    }

    /**
     * <p>
     * Y轴绘制.
     */
    public final void drawYAxis(Canvas canvas) {
        // 画网格线条
        canvas.drawLine(0, curveTop - translateY * 2, getMeasuredWidth(),
                curveTop - translateY * 2, gridPaint); //255
        // Grid lines are fixed in view space and ignore the matrix; this line and the next mark 95
        // and 60 at the band edges that valueToY uses, and the last marks 0.
        canvas.drawLine(0, curveTop + segmentHeights[0],
                getMeasuredWidth(), curveTop + segmentHeights[0], gridPaint); // 95
        canvas.drawLine(0, curveTop + segmentHeights[0] + segmentHeights[1],
                getMeasuredWidth(), curveTop + segmentHeights[0] + segmentHeights[1], gridPaint); // 60
        canvas.drawLine(0, curveTop + plotHeight,
                getMeasuredWidth(), curveTop + plotHeight, gridPaint); // 0
        // 画网格上的数据对应标签
        labelPaint.setTextAlign(Paint.Align.LEFT); // 左边文字均向右延展.
        // 255参数
        canvas.drawText("255", axisLabelX, curveStrokeWidth + labelTopOffset / 2 + LABEL_MARGIN + curveTop - translateY * 2, labelPaint);
        // 95参数
        canvas.drawText("95", axisLabelX, segmentHeights[0] - LABEL_MARGIN + curveTop, labelPaint);
        // 60参数
        canvas.drawText("60", axisLabelX, segmentHeights[0] + segmentHeights[1] - LABEL_MARGIN + curveTop, labelPaint);
        // 0参数
        canvas.drawText("0", axisLabelX, plotHeight - LABEL_MARGIN + curveTop, labelPaint);

        // The right-hand labels come from string resources, end at the width minus axisLabelX, and
        // share the left labels' baselines; the top two rows use the same string.
        labelPaint.setTextAlign(Paint.Align.RIGHT); // 右边文字均向左侧延展
        // 255参数
        canvas.drawText(getResources().getString(R.string.curve_unit_good),
                getMeasuredWidth() - axisLabelX, curveStrokeWidth + labelTopOffset / 2 + LABEL_MARGIN + curveTop - translateY * 2, labelPaint);
        // 95参数
        canvas.drawText(getResources().getString(R.string.curve_unit_good),
                getMeasuredWidth() - axisLabelX, segmentHeights[0] - LABEL_MARGIN + curveTop, labelPaint);
        // 60参数
        canvas.drawText(getResources().getString(R.string.device_zigbee_signal_middle),
                getMeasuredWidth() - axisLabelX, segmentHeights[0] + segmentHeights[1] - LABEL_MARGIN + curveTop, labelPaint);
        // 0参数
        canvas.drawText(getResources().getString(R.string.common_poor),
                getMeasuredWidth() - axisLabelX, plotHeight - LABEL_MARGIN + curveTop, labelPaint);
    }

    /**
     * <p>
     * 将曲线X坐标经缩放平移变换转换为屏幕X坐标.
     *
     * @param x 曲线上的X坐标
     * @return 返回转换结果.
     */
    public final float toScreenX(int x) {
        return (float) curveMapper.pointAt(x, 0.0F).value;
    }

    /**
     * <p>
     * 初始化各参数.
     *
     * @param context 图表上下文.
     */
    public final void initResources(Context context) {
        // Runs first so curveMapper, chartController and scroller exist before onSizeChanged,
        // computeScroll and the drawing code use them.
        ensureController();

        // Seven passes, one per day, each zeroing hour, minute and second before the timestamp is
        // read.
        Calendar calendar = Calendar.getInstance();
        // 设置时间到当天的零点零分零秒
        for (int i = 0; i < DAY_COUNT; i++) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // Inserting at index 0 while stepping back one day per pass leaves the list oldest
            // first: timeLabels[0] is six days back and timeLabels[6] is today.
            timeLabels.add(0, Pair.create(calendar.getTimeInMillis(),
                    DateUtils2.formatDate(calendar.getTimeInMillis())));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        spotSize = context.getResources().getDimensionPixelSize(SPOT_SIZE_DIMEN);
        // Depends on the top padding at construction time.
        curveTop = getPaddingTop() + spotSize / 2;

        // 把点的图片转化为Bitmap
        Drawable spotDrawable = context.getDrawable(R.drawable.curve_spot_white_blue);
        // The drawable is rasterised at its intrinsic size, while drawSelectionTooltip centres it
        // using spotSize.
        spotBitmap = Bitmap.createBitmap(spotDrawable.getIntrinsicWidth(),
                spotDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(spotBitmap);
        spotDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        spotDrawable.draw(canvas);

        markerRadius = context.getResources().getDimensionPixelOffset(R.dimen.px15);
        axisLabelX = context.getResources().getDimensionPixelOffset(R.dimen.px16);
        labelHeight = context.getResources().getDimensionPixelOffset(R.dimen.px51); // 标签高度
        labelWidth = context.getResources().getDimensionPixelOffset(R.dimen.px71); // 标签宽度
        labelPadding = context.getResources().getDimensionPixelOffset(R.dimen.px12);
        labelTextOffset = context.getResources().getDimensionPixelOffset(R.dimen.px16);
        labelTextSize = context.getResources().getDimensionPixelOffset(R.dimen.px11);

        gridPaint = new Paint();
        gridPaint.setColor(0x70D1D7DE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);

        guidePaint = new Paint();
        guidePaint.setColor(0x075FA7FE);
        guidePaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(context.getResources().getColor(R.color.color_333333));
        labelPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.px13));
        labelPaint.setAntiAlias(true); // 把文字也改为抗锯齿
        labelTopOffset = context.getResources().getDimensionPixelSize(R.dimen.px15);

        tooltipPaint = new Paint();
        tooltipPaint.setColor(0xFF5FA7FE);
        tooltipPaint.setAntiAlias(true);
        tooltipPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint = new Paint();
        tooltipTextPaint.setColor(Color.WHITE);
        tooltipTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp13));
        tooltipTextPaint.setTextAlign(Paint.Align.LEFT);

        curvePaint = new Paint();
        curvePaint.setColor(0xFF5FA7FE);
        curvePaint.setAntiAlias(true);
        curvePaint.setStyle(Paint.Style.STROKE);
        curveStrokeWidth = context.getResources().getDimensionPixelOffset(LINE_WIDTH_DIMEN);
        curvePaint.setStrokeWidth(curveStrokeWidth);

        shadowPaint = new Paint();
        shadowPaint.setColor(0xFFB7D7FF);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.px2));

        dotPaint = new Paint();
        dotPaint.setColor(0xFF5FA7FE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        glowPaint = new Paint();
        glowPaint.setColor(0xFFB7D7FF);
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.FILL);

        // 创建用于模糊阴影的RenderScript
        renderScript = RenderScript.create(getContext());
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        blurScript.setRadius(25.0f);

        // Computed with int division; the curve and the tooltip shift up by this amount, and
        // drawYAxis raises the top grid line and its labels by twice it.
        translateY = (curveStrokeWidth + labelTopOffset) / 2;
    }

    /**
     * <p>
     * 确保控制器存在.
     */
    public final void ensureController() {
        // The null check makes repeated calls harmless; after onDetachedFromWindow clears
        // chartController, the next attach builds a new config, mapper, controller and scroller
        // around the same transformMatrix.
        if (chartController == null) {
            CurveConfig config = new CurveConfig();
            config.setStrokeWidth(2.0f);
            curveMapper = new CurveMapper(config);
            chartController = new SceneListRepository(this, config, transformMatrix);
            scroller = new HexCodec(chartController, transformMatrix, 3.0f);
        }
    }

    /**
     * <p>
     * 在动画中更新.
     *
     * @param valueAnimator 显示动画.
     */
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Each frame stores the fraction and redraws; drawCurveShadow reads it to cut the path,
        // and onTouchEvent waits for it to reach 1.
        animationProgress = (Float) valueAnimator.getAnimatedValue();
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureController();
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the controller reference is cleared; onAttachedToWindow restores it through
        // ensureController.
        chartController = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The order sets layering: time labels first, then the curve and its shadow, then grid
        // lines and axis labels over the curve, and the tooltip on top.
        drawTimeAxis(canvas);
        drawCurveShadow(canvas);
        drawYAxis(canvas);
        drawSelectionTooltip(canvas);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 可绘制高度
        plotHeight = getMeasuredHeight() - curveTop -
                getResources().getDimensionPixelOffset(R.dimen.px30);

        // 按预设高度等比生成各实际显示区域高度
        segmentPx[0] = getResources().getDimensionPixelOffset(SEGMENT_DIMENS[0]);
        segmentPx[1] = getResources().getDimensionPixelOffset(SEGMENT_DIMENS[1]);
        segmentPx[2] = getResources().getDimensionPixelOffset(SEGMENT_DIMENS[2]);

        // Integer division can leave the segments a few pixels short of plotHeight. Example:
        // plotHeight 500 with 120, 70, 70 gives 230, 134 and 134, a total of 498.
        int sum = segmentPx[0] + segmentPx[1] + segmentPx[2];
        segmentHeights[0] = plotHeight * segmentPx[0] / sum;
        segmentHeights[1] = plotHeight * segmentPx[1] / sum;
        segmentHeights[2] = plotHeight * segmentPx[2] / sum;

        // 计算各段单位值对应的像素
        pixelsPerUnit[0] = segmentHeights[0] / 160f; // 单位占用
        pixelsPerUnit[1] = segmentHeights[1] / 35f; // 单位占用
        pixelsPerUnit[2] = segmentHeights[2] / 60f; // 单位占用

        // The recalcLayout call that follows means every measure pass recomputes the x scale and,
        // when data exists, rebuilds the paths and shadow bitmaps.
        xAxisY = getMeasuredHeight() - getResources().getDimensionPixelOffset(R.dimen.px15);
        // 更新X轴相关参数
        recalcLayout();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Sizes outside 1 to 9999 are not passed to the controller, but reset runs on every size
        // change.
        if (w > 0 && h > 0 && w < 10000 && h < 10000) {
            chartController.setSize(w, h);
        }
        chartController.reset();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 如果曲线的动画还没有绘制完毕，不执行触摸事件
        if (animationProgress < 1) {
            // Until the reveal animation reaches 1, all touch handling is left to View.
            return super.onTouchEvent(event);
        }

        // ANDing getAction with getActionMasked gives the masked action, dropping the pointer
        // index bits.
        int action = event.getAction() & event.getActionMasked();
        switch (action) {
            // ACTION_DOWN falls through into ACTION_MOVE, so a press selects the nearest point at
            // once and returns true to keep receiving the gesture.
            case MotionEvent.ACTION_DOWN:
                touchState = 1;
                // 按下时也更新选中点

            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    updateSelectedIndex(event);
                    invalidate();
                }
                break;

            // These cases fall through into each other: UP and CANCEL clear the selection,
            // POINTER_DOWN sets 2, POINTER_UP sets 1, and every path ends at the default return of
            // super.onTouchEvent with touchState at 1.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();

            case MotionEvent.ACTION_POINTER_DOWN:
                touchState = 2;

            case MotionEvent.ACTION_POINTER_UP:
                touchState = 1;
            default:
                return super.onTouchEvent(event);
        }

        return true;
    }

    /**
     * <p>
     * 根据数据构建曲线路径.
     */
    public final void buildCurvePath() {
        Path curvePath = new Path();
        Path glowPath = new Path();
        Path fillPath = new Path();

        // Points are built from the last dataList index down, reversing the order; entries whose
        // value does not parse are skipped, so the list can be shorter than dataList.
        points = new ArrayList<>();
        // 获取各数据点
        for (int i = dataList.size() - 1; i >= 0; i--) {
            // 根据时间戳和数值计算点在View中的位置，无法解析的数值跳过
            try {
                points.add(new Point(indexToX(i), valueToY(i)));
            } catch (NumberFormatException ignore) {
                continue;
            }
        }
        // 循环绘制路径
        float preX = Float.NaN;
        // NaN marks an empty slot; the shift at the end of each pass fills every slot, so these
        // checks only act at i == 0, where the previous and before-previous points both equal the
        // first point.
        float preY = Float.NaN;
        float currentX = Float.NaN;
        float currentY = Float.NaN;
        float prevPreX = Float.NaN;
        float prevPreY = Float.NaN;
        float nextX;
        float nextY;
        for (int i = 0; i < dataList.size(); i++) {
            // 存储当前点
            if (Float.isNaN(currentX)) {
                currentX = points.get(i).x;
                currentY = points.get(i).y;
            }
            //存储前一个点
            if (Float.isNaN(preX)) {
                if (i > 0) {
                    preX = points.get(i - 1).x;
                    preY = points.get(i - 1).y;
                } else {
                    preX = currentX;
                    preY = currentY;
                }
            }
            // 前前个点的处理
            if (Float.isNaN(prevPreX)) {
                if (i > 1) {
                    prevPreX = points.get(i - 2).x;
                    prevPreY = points.get(i - 2).y;
                } else {
                    prevPreX = preX;
                    prevPreY = preY;
                }
            }
            // 计算后一个点的X值
            if (i < points.size() - 1) {
                // At the last point, next equals current, which flattens the final tangent.
                nextX = points.get(i + 1).x;
                nextY = points.get(i + 1).y;
            } else {
                nextX = currentX;
                nextY = currentY;
            }

            // The first point starts all three paths; glowPath stays curveStrokeWidth * 3 / 2
            // pixels below the curve throughout, using int division.
            if (i == 0) {
                curvePath.moveTo(currentX, currentY);
                glowPath.moveTo(currentX, currentY + curveStrokeWidth * 3 / 2);
                fillPath.moveTo(currentX, currentY);
            } else {
                // 第一个控制点的X值,即前一个点向后一点的方向延出CURVE_TENSION的X值
                float firstControlPointX = clampControlX(preX +
                        (currentX - prevPreX) * CURVE_TENSION, preX, currentX, true);
                // 第一个控制点的Y值
                float firstControlPointY = clamp(preY +
                        (currentY - prevPreY) * CURVE_TENSION, curveTop - 2, plotHeight + curveTop + 2);
                // 第二个控制点的X值,即当前的点向前一点的方向延出CURVE_TENSION的X值
                float secondControlPointX = clampControlX(currentX -
                        (nextX - preX) * CURVE_TENSION, preX, currentX, false);
                // 第二个控制点的Y值
                float secondControlPointY = clamp(currentY -
                        (nextY - preY) * CURVE_TENSION, curveTop - 2, plotHeight + curveTop + 2);

                // Each control point follows a tangent scaled by CURVE_TENSION: the first leaves
                // the previous point along prevPre to current, the second reaches current along
                // pre to next, with x held between preX and currentX and y within two pixels of
                // the band. Example: x of 0, 100, 200, 300 gives 126 and 174. The swap keeps the
                // control x values in order, so x moves one way along the segment.
                if (firstControlPointX > secondControlPointX) {
                    float tempControlX = firstControlPointX;
                    float tempControlY = firstControlPointY;
                    firstControlPointX = secondControlPointX;
                    firstControlPointY = secondControlPointY;
                    secondControlPointX = tempControlX;
                    secondControlPointY = tempControlY;
                }
                // 三阶贝塞尔曲线连接前一个点与当前点
                curvePath.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX,
                        secondControlPointY, currentX, currentY);
                glowPath.cubicTo(firstControlPointX,
                        firstControlPointY + curveStrokeWidth * 3 / 2, secondControlPointX,
                        secondControlPointY + curveStrokeWidth * 3 / 2,
                        currentX, currentY + curveStrokeWidth * 3 / 2);
                fillPath.lineTo(firstControlPointX, firstControlPointY);
                fillPath.lineTo(secondControlPointX, secondControlPointY);
                fillPath.lineTo(currentX, currentY);
            }
            // 把当前值存入各指定点
            prevPreX = preX;
            prevPreY = preY;
            preX = currentX;
            preY = currentY;
            currentX = nextX;
            currentY = nextY;
        }
        // PathMeasure设置曲线绘制路径
        curveMeasure = new PathMeasure(curvePath, false);
        // 阴影路径的PathMeasure
        glowMeasure = new PathMeasure(glowPath, false);

        // The old shadow is dropped first, so an empty point list leaves no stale shadow;
        // getCurveShadow needs at least one point and a measured size, while the label shadow is
        // rebuilt in any case.
        blurredCurveShadow = null;
        if (points.size() > 0) {
            // 生成曲线阴影
            getCurveShadow();
        }
        getLabelShadow();
    }

    /**
     * <p>
     * 重新计算X轴各参数.
     * <p>
     * 布局确定后计算时间标签间距与时间对应的像素比例.
     */
    public void recalcLayout() {
        // 首个时间标签的X坐标
        columnWidth = getMeasuredWidth() / (timeLabels.size() + 1);
        // 每像素对应的毫秒数.
        msPerPixel = (timeLabels.get(1).first - timeLabels.get(0).first) * 8.0 / getMeasuredWidth();
        // 除去前后两边的留白之和后的标签间距
        xStep = (getMeasuredWidth() - columnWidth * 2) / (timeLabels.size() - 1);
        // Example: width 1080 with seven labels gives columnWidth 135, xStep 135 and msPerPixel
        // 640000, so the width spans eight days and the first label sits one day in; the path
        // rebuild below runs only once data has been set.
        if (dataList != null) {
            // 根据数据重新构建曲线
            buildCurvePath();
        }
    }

    /**
     * Transforms the path in place, so drawCurveShadow passes fresh segments taken from the
     * PathMeasure objects.
     */
    public final void transformPath(Matrix matrix, Path path) {
        path.transform(matrix);
    }

    /**
     * <p>
     * 开始曲线动画.
     */
    public void startAnimation() {
        // Plays the reveal from 0 to 1 over 1000 ms, setting animationProgress on each frame;
        // setData calls it only for the first data set.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1000);
        valueAnimator.addUpdateListener(this::onAnimationUpdate);
        valueAnimator.start();
    }

    /**
     * The first call creates the list and plays the reveal animation; later calls replace the
     * contents, rebuild and redraw without animating, leaving animationProgress as it is.
     */
    public void setData(List<DeviceAttrEntity> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();

            appendData(list);
            recalcLayout();

            startAnimation();
        } else {
            dataList.clear();
            appendData(list);

            recalcLayout();
            invalidate();
        }
    }
}
