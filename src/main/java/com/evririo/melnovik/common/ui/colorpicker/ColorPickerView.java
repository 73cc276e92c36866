/*
 * Draws a round light control and turns touches on it into color, color-temperature and brightness
 * values. On layout, onSizeChanged sets the radii and then calls initPicker to build the outer
 * ring's gradient; until then outerRadius is 0 and nothing is drawn. onDraw paints the outer ring
 * with its thumb, the inner brightness arc and a center disc in selectedColor. A gesture picks its
 * ring on ACTION_DOWN, and every move turns the touch angle into a 0~1 rate through applyRate.
 * applyRate updates the state and sends throttled …Changing callbacks, and lifting the finger or
 * cancelling sends the final …Changed callback.
 */
package com.evririo.melnovik.common.ui.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 灯光取色盘：外环选颜色（色相）或色温，内环选亮度，中心显示当前颜色。
 * type：0 色温+亮度，1 颜色+亮度，2 仅亮度，3 仅色温，4 仅颜色。
 * 色温比例 0 为最暖（最低色温），1 为最冷；环上的位置自顶部起顺时针，转一圈为 0~1。
 */
public class ColorPickerView extends View {

    /**
     * 最暖、最冷两端的颜色，色温比例在两者之间线性过渡
     */
    private static final int WARM_COLOR = 0xFFFFA757;
    private static final int COOL_COLOR = 0xFFE6F0FF;
    /**
     * Grey used for the brightness arc and the center disc while the light is off.
     */
    private static final int OFF_COLOR = 0xFFCCCCCC;

    /**
     * Which ring the current gesture grabbed. It is fixed from ACTION_DOWN until up or cancel, so
     * dragging across into the other ring keeps changing the first one.
     */
    private static final int RING_NONE = 0;
    private static final int RING_OUTER = 1;
    private static final int RING_INNER = 2;

    /**
     * …Changing methods fire during a drag, filtered by minRingRotateAnglePercent. …Changed
     * methods fire once when the finger lifts or the gesture is cancelled, and also from setColor
     * and setTemperatureRate when notify is true.
     */
    public interface ColorChangedListener {
        void onColorChanged(int color);

        void onColorChanging(int color);

        void onBrightnessChanging(float brightness);

        void onBrightnessChanged(float brightness);

        /**
         * @param temperature 色温比例 0~1
         * @param color       该色温对应的颜色
         */
        void onTemperatureChanging(float temperature, int color);

        void onTemperatureChanged(float temperature, int color);
    }

    /**
     * onStartTouch fires only when ACTION_DOWN lands on a ring. onEndTouch fires at the up or
     * cancel of that same gesture.
     */
    public interface ColorPickerTouchListener {
        void onStartTouch();

        void onEndTouch();
    }

    /**
     * Defaults to 1, a color ring plus a brightness ring.
     */
    private int type = 1;
    /**
     * Only changes the drawing (dimmed outer ring, grey fill and center). Touches still change
     * values while the light is off.
     */
    private boolean powerOn = true;
    /**
     * When false, onTouchEvent ignores every event, and the drawing does not change.
     */
    private boolean controlEnable = true;
    /**
     * When false, the brightness ring is neither drawn nor touchable, whatever the type.
     */
    private boolean optionEnabled = true;
    private int selectedColor = Color.WHITE;
    /**
     * Position of the outer thumb in the color types, 0~1 clockwise from the top. Both 0 and 1
     * mean red.
     */
    private float hueRate;
    private float temperatureRate;
    private float brightnessRate = 1f;
    /**
     * 拖动时两次回调之间环上至少转过的比例（1 为一整圈的 1%）
     */
    private float minRingRotateAnglePercent;

    private ColorChangedListener colorChangedListener;
    private ColorPickerTouchListener touchListener;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF outerRect = new RectF();
    private final RectF innerRect = new RectF();
    private float ringWidth;
    private float outerRadius;
    private float innerRadius;
    private int touchRing = RING_NONE;
    /**
     * Rate last sent to the listener in the current drag. A value of -1 right after ACTION_DOWN
     * means nothing has been sent yet.
     */
    private float lastReportedRate;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 24dp in pixels, for example 48px at density 2. Every radius and stroke width below is
        // scaled from it.
        ringWidth = 24 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(0x1F000000);
        fillPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(4, 0, 1, 0x40000000);
        // A software layer so that the thumb's shadow layer is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    //////////////////////////////// 颜色换算 ////////////////////////////////

    /**
     * 色温比例对应的颜色：0 最暖，1 最冷，超出范围按端点
     */
    public static int colorTempRateToColor(float rate) {
        // Each channel moves linearly from warm to cool. For rate 0.5: red 255+(230-255)*0.5 =
        // 242.5 → 243, green 167+(240-167)*0.5 = 203.5 → 204, blue 87+(255-87)*0.5 = 171, giving
        // rgb(243, 204, 171).
        float r = Math.max(0f, Math.min(1f, rate));
        int red = Math.round(Color.red(WARM_COLOR) + (Color.red(COOL_COLOR) - Color.red(WARM_COLOR)) * r);
        int green = Math.round(Color.green(WARM_COLOR) + (Color.green(COOL_COLOR) - Color.green(WARM_COLOR)) * r);
        int blue = Math.round(Color.blue(WARM_COLOR) + (Color.blue(COOL_COLOR) - Color.blue(WARM_COLOR)) * r);
        return Color.rgb(red, green, blue);
    }

    /**
     * Returns the same result as colorTempRateToColor, and so does rateToColor below.
     */
    public static int colorForRate(float rate) {
        return colorTempRateToColor(rate);
    }

    public static int rateToColor(float rate) {
        return colorTempRateToColor(rate);
    }

    private static int hueRateToColor(float rate) {
        // Uses full saturation and value with hue rate*360. The % 360 turns rate 1 back into 0
        // (red); for example, 0.5 gives 180°, cyan.
        return Color.HSVToColor(new float[]{rate * 360f % 360f, 1f, 1f});
    }

    //////////////////////////////// 状态 ////////////////////////////////

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // The gradient is rebuilt because which outer ring exists depends on the type. Values
        // other than 0~4 get no outer ring and keep the brightness ring when optionEnabled is
        // true.
        initPicker();
    }

    private boolean hasColorRing() {
        return type == 1 || type == 4;
    }

    private boolean hasTemperatureRing() {
        return type == 0 || type == 3;
    }

    private boolean hasBrightnessRing() {
        // Shown for types 0, 1 and 2, and for any other value except 3 and 4, but only when
        // optionEnabled is true.
        return optionEnabled && type != 3 && type != 4;
    }

    /**
     * 按 type 重建外环的渐变
     */
    public void initPicker() {
        int[] colors;
        if (hasColorRing()) {
            // Seven stops going from red back to red, so the ring closes without a seam. Passing
            // null positions spreads the stops evenly.
            colors = new int[]{0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};
        } else if (hasTemperatureRing()) {
            colors = new int[]{WARM_COLOR, COOL_COLOR};
        } else {
            colors = null;
        }
        // No gradient is built for types without an outer ring, or before layout, when there is no
        // size to center it on. onSizeChanged calls this method again once the size is known.
        if (colors != null && outerRadius > 0) {
            SweepGradient gradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null);
            // SweepGradient 从 3 点钟方向开始，转到顶部与触摸的 0 位置对齐
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            matrix.setRotate(-90, getWidth() / 2f, getHeight() / 2f);
            gradient.setLocalMatrix(matrix);
            ringPaint.setShader(gradient);
        } else {
            ringPaint.setShader(null);
        }
        invalidate();
    }

    public void turnOn() {
        powerOn = true;
        invalidate();
    }

    public void turnOff() {
        powerOn = false;
        invalidate();
    }

    public void setControlEnable(boolean enable) {
        // No redraw is needed because only input handling changes.
        controlEnable = enable;
    }

    public void setOptionEnabled(boolean enabled) {
        optionEnabled = enabled;
        invalidate();
    }

    public float getMinRingRotateAnglePercent() {
        return minRingRotateAnglePercent;
    }

    public void setMinRingRotateAnglePercent(float percent) {
        // Negative values become 0, which reports every move.
        minRingRotateAnglePercent = Math.max(0f, percent);
    }

    /**
     * 以角度给出最小转动量，如 3.6 度即一圈的 1%
     */
    public void setMinRingRotateAngle(float degrees) {
        // For example, 18 degrees → 5, so a drag must turn 5% of a circle between callbacks.
        setMinRingRotateAnglePercent(degrees / 3.6f);
    }

    public void setColorChangedListener(ColorChangedListener listener) {
        colorChangedListener = listener;
    }

    public void setOnTouchStateListener(ColorPickerTouchListener listener) {
        touchListener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * 选中颜色并把外环定位到它的色相，不回调
     */
    public void setSelectedColor(int color) {
        setColor(color, false);
    }

    /**
     * 同 setSelectedColor；notify 时回调 onColorChanged
     */
    public void setColor(int color, boolean notify) {
        // The exact color is kept, but only its hue places the thumb; saturation and value do not
        // move it. For example, green 0xFF00FF00 has hue 120 → rate 1/3, so the thumb sits a third
        // of the way round from the top.
        selectedColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hueRate = hsv[0] / 360f;
        invalidate();
        if (notify && colorChangedListener != null) {
            colorChangedListener.onColorChanged(color);
        }
    }

    public float getSelectedColorTempRate() {
        return temperatureRate;
    }

    public void setColorTempRate(float rate) {
        setTemperatureRate(rate, false);
    }

    /**
     * 设置色温比例（限定在 0~1），色温类 type 下选中颜色随之改变；notify 时回调 onTemperatureChanged
     */
    public void setTemperatureRate(float rate, boolean notify) {
        temperatureRate = Math.max(0f, Math.min(1f, rate));
        // In the color types only the rate is stored, and selectedColor keeps the chosen color.
        if (hasTemperatureRing()) {
            selectedColor = colorTempRateToColor(temperatureRate);
        }
        invalidate();
        if (notify && colorChangedListener != null) {
            colorChangedListener.onTemperatureChanged(temperatureRate, selectedColor);
        }
    }

    public float getBrightnessRate() {
        return brightnessRate;
    }

    public void setBrightnessRate(float rate) {
        // Clamped like the other setters, and no callback is sent.
        brightnessRate = Math.max(0f, Math.min(1f, rate));
        invalidate();
    }

    //////////////////////////////// 绘制 ////////////////////////////////

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width unless it is given exactly, so the view is square by default.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f;
        float cy = h / 2f;
        // For example, at 600x600 px with ringWidth 48: outer radius 252, inner radius 156, center
        // disc 108. The margin left outside the outer ring holds the stroke and the thumb.
        outerRadius = Math.min(w, h) / 2f - ringWidth;
        innerRadius = outerRadius - ringWidth * 2;
        outerRect.set(cx - outerRadius, cy - outerRadius, cx + outerRadius, cy + outerRadius);
        innerRect.set(cx - innerRadius, cy - innerRadius, cx + innerRadius, cy + innerRadius);
        ringPaint.setStrokeWidth(ringWidth);
        trackPaint.setStrokeWidth(ringWidth / 2);
        fillPaint.setStrokeWidth(ringWidth / 2);
        // Called here because the gradient is centered on the new size.
        initPicker();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before layout, or when the view is too small for the rings.
        if (outerRadius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (hasColorRing() || hasTemperatureRing()) {
            // The outer ring is dimmed, not hidden, while the light is off.
            ringPaint.setAlpha(powerOn ? 255 : 80);
            canvas.drawCircle(cx, cy, outerRadius, ringPaint);
            float rate = hasColorRing() ? hueRate : temperatureRate;
            drawThumb(canvas, cx, cy, outerRadius, rate, ringWidth / 2);
        }
        if (hasBrightnessRing()) {
            canvas.drawArc(innerRect, 0, 360, false, trackPaint);
            // Alpha is forced to opaque, so a translucent selected color still shows fully.
            fillPaint.setColor(powerOn ? selectedColor | 0xFF000000 : OFF_COLOR);
            // The arc starts at -90 (the top) and sweeps clockwise; brightness 0.25 sweeps 90°,
            // from the top to 3 o'clock.
            canvas.drawArc(innerRect, -90, brightnessRate * 360f, false, fillPaint);
            drawThumb(canvas, cx, cy, innerRadius, brightnessRate, ringWidth / 3);
        }
        centerPaint.setColor(powerOn ? selectedColor | 0xFF000000 : OFF_COLOR);
        canvas.drawCircle(cx, cy, innerRadius - ringWidth, centerPaint);
    }

    private void drawThumb(Canvas canvas, float cx, float cy, float radius, float rate, float size) {
        // Subtracting 90° puts rate 0 at the top. Rate 0.25 gives 0°, which puts the thumb right
        // of the center.
        double angle = Math.toRadians(rate * 360f - 90f);
        canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), size, thumbPaint);
    }

    //////////////////////////////// 触摸 ////////////////////////////////

    private float touchRate(float x, float y) {
        // atan2 returns -180~180 with 0 at 3 o'clock, and because y grows downward, clockwise is
        // positive. Adding 90 moves 0 to the top, and the negative upper-left quadrant is wrapped
        // around. For example, a touch straight left gives 180+90 = 270 → 0.75, and one up-left
        // gives -135+90 = -45 → 315 → 0.875.
        double degrees = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) + 90;
        if (degrees < 0) {
            degrees += 360;
        }
        return (float) (degrees / 360);
    }

    private int findRing(float x, float y) {
        float distance = (float) Math.hypot(x - getWidth() / 2f, y - getHeight() / 2f);
        // A touch counts when it is within ringWidth of a ring's center line. The outer ring is
        // tested first, so the boundary exactly midway between the two rings goes to the outer
        // ring.
        if ((hasColorRing() || hasTemperatureRing()) && Math.abs(distance - outerRadius) <= ringWidth) {
            return RING_OUTER;
        }
        if (hasBrightnessRing() && Math.abs(distance - innerRadius) <= ringWidth) {
            return RING_INNER;
        }
        return RING_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!controlEnable || !isEnabled()) {
            // Returning false lets the parent handle the touches.
            return false;
        }
        float rate = touchRate(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchRing = findRing(event.getX(), event.getY());
                if (touchRing == RING_NONE) {
                    // Returning false on ACTION_DOWN means Android sends no further events of this
                    // gesture to the view.
                    return false;
                }
                if (touchListener != null) {
                    touchListener.onStartTouch();
                }
                // Reset so that the first applyRate of the gesture always reports.
                lastReportedRate = -1;
                applyRate(rate, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                applyRate(rate, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that grabbed a ring reports a final value and calls onEndTouch.
                if (touchRing != RING_NONE) {
                    applyRate(rate, true);
                    if (touchListener != null) {
                        touchListener.onEndTouch();
                    }
                }
                touchRing = RING_NONE;
                return true;
            default:
                // Other actions, such as extra pointers, go to View's default handling.
                return super.onTouchEvent(event);
        }
    }

    /**
     * 拖动中转动量不足 minRingRotateAnglePercent 时不回调；抬手时总会回调 …Changed
     */
    private void applyRate(float rate, boolean finished) {
        // The drag filter compares the percentage turned since the last report with the threshold.
        // For example, with 5 set and 0.30 last reported, 0.33 (3) is skipped and 0.36 (6) is
        // reported. Moving across the top from 0.99 to 0.01 counts as 98. Calls with finished set
        // skip this check.
        if (!finished && lastReportedRate >= 0
                && Math.abs(rate - lastReportedRate) * 100 < minRingRotateAnglePercent) {
            return;
        }
        // Updated only when a value is reported, so small steps add up until together they pass
        // the threshold.
        lastReportedRate = rate;
        ColorChangedListener listener = colorChangedListener;
        if (touchRing == RING_INNER) {
            // Brightness takes the touch-angle rate directly, and selectedColor does not change.
            brightnessRate = rate;
            if (listener != null) {
                if (finished) {
                    listener.onBrightnessChanged(brightnessRate);
                } else {
                    listener.onBrightnessChanging(brightnessRate);
                }
            }
        } else if (touchRing == RING_OUTER && hasColorRing()) {
            hueRate = rate;
            selectedColor = hueRateToColor(rate);
            if (listener != null) {
                if (finished) {
                    listener.onColorChanged(selectedColor);
                } else {
                    listener.onColorChanging(selectedColor);
                }
            }
        } else if (touchRing == RING_OUTER) {
            temperatureRate = rate;
            selectedColor = colorTempRateToColor(rate);
            if (listener != null) {
                if (finished) {
                    listener.onTemperatureChanged(temperatureRate, selectedColor);
                } else {
                    listener.onTemperatureChanging(temperatureRate, selectedColor);
                }
            }
        }
        invalidate();
    }
}
