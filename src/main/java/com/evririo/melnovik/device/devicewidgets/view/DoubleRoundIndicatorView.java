/*
 * Draws one or two concentric progress rings, each with an optional icon, plus up to two centred
 * lines of text, inside one square view. The constructor reads the XML attributes first and then
 * sets up the paints from them. onMeasure picks the square's side and derives all ring geometry
 * from it, and onDraw moves the origin to the centre and draws the outer ring, inner ring, upper
 * text and lower text in that order. Both rings share one ring paint and both text lines share one
 * text paint, so each helper resets shader, colour, typeface and size before drawing. The value
 * setters only store numbers; nothing here requests a redraw after them.
 */
package com.evririo.melnovik.device.devicewidgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evririo.melnovik.R;
import com.evririo.melnovik.application.utils.DrawableUtils;

public class DoubleRoundIndicatorView extends View {

    /**
     * Values for the mode attribute; only single-ring mode changes drawing, by skipping the inner
     * ring, and any other value draws both rings.
     */
    public static final int MODE_SINGLE_RING = 0x01;
    public static final int MODE_DUAL_RING = 0x02;
    // 圆形
    public Context context;
    /**
     * Comma-separated colour strings that createGradient parses; fewer than two entries leave the
     * arc without a gradient.
     */
    public String circleColorsOut; // 圆环渐变色
    public String circleColorsIn; // 圆环渐变色
    public int circleBgColorOut; // 圆环背景颜色
    public int circleBgColorIn; // 圆环背景颜色

    /**
     * Divisors for the current values: a value equal to its maximum sweeps a full circle.
     */
    public float circleMaxValueOut; // 最大值
    public float circleMaxValueIn; // 最大值

    public Bitmap iconOut;
    public Bitmap iconIn;
    public int curValueOut; // 当前的值
    public int curValueIn; // 当前的值
    /**
     * Built on the first draw and reused afterwards, so they keep the radii from that draw.
     */
    public LinearGradient gradientOut;
    public LinearGradient gradientIn;
    public float outerRadius;
    public float innerRadius;
    /**
     * ringThickness is the stroke width of both rings and ringDistance the gap between them; both
     * feed computeInnerDiameter.
     */
    public float ringThickness; // 圆环宽度
    public float ringDistance;
    public float innerDiameter;
    /**
     * Side of the square view in pixels, set in onMeasure; all radii and rects derive from it.
     */
    public float viewSize;  // 控件宽高

    // 文字
    public int textColorUp; // 文字颜色 上文字
    public int textColorDown; // 文字颜色 下文字

    public float textSizeUp; // 文字大小
    public float textSizeDown; // 文字大小

    public String textFontUp; // 文字字体
    public String textFontDown; // 文字字体
    public Typeface typefaceUp;
    public Typeface typefaceDown;

    public String textUp;
    public String textDown;

    public Paint ringPaint;
    public Paint textPaint;
    public int mode;

    public DoubleRoundIndicatorView(Context context) {
        this(context, null);
    }

    public DoubleRoundIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleRoundIndicatorView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ringPaint = new Paint();
        this.textPaint = new Paint();
        // These rects are allocated once here and reused on every draw instead of per frame.
        this.textBoundsDown = new Rect();
        this.srcRect = new Rect();
        this.dstRect = new Rect();
        // This default is overwritten by initAttributes, which falls back to single-ring mode as
        // well.
        this.mode = MODE_SINGLE_RING;
        this.context = context;
        // initPaints must run after initAttributes because the ring stroke width is taken from
        // ringThickness.
        initAttributes(attrs);
        initPaints();
    }

    /**
     * Removes two thicknesses and two gaps from the side; with viewSize 400, thickness 18 and
     * distance 4 this gives 400 - 36 - 8 = 356.
     */
    public final void computeInnerDiameter() {
        this.innerDiameter = (float) (viewSize - 2 * ringThickness - 2 * ringDistance);
    }

    /**
     * Both rects use centre-origin coordinates and are inset by half a stroke so each stroke stays
     * inside its radius. With viewSize 400 and thickness 18, outerRadius 200 gives an outer rect
     * of ±191, and innerDiameter 356 gives innerRadius 178 and an inner rect of ±169. The outer
     * stroke then spans 182 to 200 and the inner one 160 to 178, leaving a 4 px gap equal to
     * ringDistance.
     */
    public final void updateRects() {
        this.outerRadius = (float) (viewSize / 2);
        this.outerRect = new RectF(
                -outerRadius + ringThickness / 2,
                -outerRadius + ringThickness / 2,
                outerRadius - ringThickness / 2,
                outerRadius - ringThickness / 2);
        this.innerRadius = (float) (innerDiameter / 2);
        this.innerRect = new RectF(
                -innerRadius + ringThickness / 2,
                -innerRadius + ringThickness / 2,
                innerRadius - ringThickness / 2,
                innerRadius - ringThickness / 2);
    }

    /**
     * Converts density-independent pixels to pixels, dropping any fraction in the int cast.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, this.getResources().getDisplayMetrics());
    }

    public final void drawInnerRing(Canvas canvas) {
        if (mode == MODE_SINGLE_RING) {
            return;
        }

        ringPaint.setShader(null);
        ringPaint.setColor(circleBgColorIn);
        // 圆环背景
        canvas.drawCircle(0, 0, (float) (innerDiameter - ringThickness) / 2, ringPaint);
        if (gradientIn == null) {
            // The gradient spans the inner ring's bounding square from its top-left to
            // bottom-right corner.
            gradientIn = createGradient(circleColorsIn, -innerRadius, -innerRadius, innerRadius, innerRadius);
        }
        // 绘制渐变圆弧
        ringPaint.setShader(gradientIn);
        // curValueIn 50 with maximum 100 gives 0.5 and 180 degrees; only sweeps above 360 are
        // clamped, and negative values pass through unchanged.
        float value = curValueIn / circleMaxValueIn;
        float degree = value * 360; // 根据实际值与最大值的比例算出角度
        if (degree > 360) {
            degree = 360;
        }
        // A start angle of -90 puts the arc's start at twelve o'clock, and a positive sweep runs
        // clockwise; the round caps come from ringPaint.
        canvas.drawArc(innerRect, -90, degree, false, ringPaint);

        if (iconIn != null) {
            // Places the icon at twelve o'clock over the arc's start, one thickness wide and tall;
            // in the example it spans x from -9 to 9 and y from -178 to -160, the inner stroke
            // band. The int cast applies before halving.
            dstRect.set((int) -ringThickness / 2, (int) -innerRadius, (int) ringThickness / 2, (int) -(innerRadius - ringThickness));
            srcRect.set(0, 0, iconIn.getWidth(), iconIn.getHeight());
            // textPaint doubles as the bitmap paint here.
            canvas.drawBitmap(iconIn, srcRect, dstRect, textPaint);
        }
    }

    public final void drawOuterRing(Canvas canvas) {
        // 圆环背景
        ringPaint.setShader(null);
        ringPaint.setColor(circleBgColorOut);
        // Radius (viewSize - ringThickness) / 2 is 191 in the example, the outer rect's
        // half-width, so the track and the arc line up.
        canvas.drawCircle(0, 0, (float) ((viewSize - ringThickness) / 2), ringPaint);
        if (gradientOut == null) {
            gradientOut = createGradient(circleColorsOut, -outerRadius, -outerRadius, outerRadius, outerRadius);
        }
        // 绘制渐变圆弧
        ringPaint.setShader(gradientOut);
        // curValueOut 240 with the default maximum 480 gives 0.5, a 180-degree sweep.
        float value = curValueOut / circleMaxValueOut;
        float degree = value * 360; // 根据实际值与最大值的比例算出角度
        if (degree > 360) {
            degree = 360;
        }
        canvas.drawArc(outerRect, -90, degree, false, ringPaint);

        if (iconOut != null) {
            srcRect.set(0, 0, iconOut.getWidth(), iconOut.getHeight());
            // In the example the icon spans y from -200 to -182, the outer stroke band.
            dstRect.set((int) -ringThickness / 2, (int) (-outerRadius), (int) ringThickness / 2, (int) (-(outerRadius - ringThickness)));
            canvas.drawBitmap(iconOut, srcRect, dstRect, textPaint);
        }
    }

    public RectF outerRect;
    public RectF innerRect;

    public Rect textBoundsDown;

    public Rect srcRect;
    public Rect dstRect;

    public final void drawTextDown(Canvas canvas) {
        if (TextUtils.isEmpty(textDown)) {
            return;
        }
        // Read before this method changes the size, so these metrics belong to the last settings
        // on textPaint, which in onDraw are drawTextUp's; fontMetrics1.bottom is therefore the
        // upper line's descent.
        Paint.FontMetrics fontMetrics1 = textPaint.getFontMetrics();
        textPaint.setColor(textColorDown);
        if (typefaceDown != null) {
            textPaint.setTypeface(typefaceDown);
        }
        textPaint.setTextSize(textSizeDown);
        textPaint.getTextBounds(textDown, 0, textDown.length(), textBoundsDown);
        float offset = textPaint.measureText(textDown);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Alone, the baseline sits at the font's bottom just below centre; under an upper line it
        // drops by its own ascent (top is negative) plus the upper line's descent, placing it
        // below that line.
        if (TextUtils.isEmpty(textUp)) {
            canvas.drawText(textDown, -offset / 2, fontMetrics.bottom, textPaint);
        } else {
            canvas.drawText(textDown, -offset / 2, -fontMetrics.top + fontMetrics1.bottom, textPaint);
        }
    }

    public final void drawTextUp(Canvas canvas) {
        if (TextUtils.isEmpty(textUp)) {
            return;
        }
        textPaint.setColor(textColorUp);
        if (typefaceUp != null) {
            textPaint.setTypeface(typefaceUp);
        }
        textPaint.setTextSize(textSizeUp);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float offset = textPaint.measureText(textUp);
        // Alone, the baseline sits at the font's bottom just below centre; with a lower line the
        // baseline moves to half the descent, so the text rises to sit above centre.
        if (TextUtils.isEmpty(textDown)) {
            canvas.drawText(textUp, -offset / 2, fontMetrics.bottom, textPaint);
        } else {
            canvas.drawText(textUp, -offset / 2, fontMetrics.bottom / 2, textPaint);
        }
    }

    /**
     * Colours are spaced evenly because the positions array is null, and CLAMP holds the end
     * colours beyond the gradient line. Null, empty or single-colour input returns null, so the
     * arc is then drawn in the paint's current colour, the background colour. Color.parseColor
     * throws IllegalArgumentException on an entry it cannot read, and entries are not trimmed, so
     * a space after a comma makes it throw.
     */
    public final LinearGradient createGradient(String colors, float x0, float y0, float x1, float y1) {
        if (TextUtils.isEmpty(colors)) {
            return null;
        }
        String[] split = colors.split(",");
        if (split.length > 1) {
            int[] colorArray = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                colorArray[i] = Color.parseColor(split[i]);
            }
            LinearGradient gradient = new LinearGradient(x0, y0, x1, y1, colorArray, null, Shader.TileMode.CLAMP);
            return gradient;
        }
        return null;
    }

    public final void initAttributes(AttributeSet attrs) {
        // Every attribute is read from this TypedArray, which must be recycled at the end.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraRoundIndicatorView);
        mode = a.getInt(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_mode, 0x01);
        // 圆环属性
        circleColorsOut = a.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleColorsOut);
        circleColorsIn = a.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleColorsIn);

        circleBgColorOut = a.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleBgColorOut, getContext().getResources().getColor(R.color.color_F0F2F5));
        circleBgColorIn = a.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleBgColorIn, getContext().getResources().getColor(R.color.color_F0F2F5));

        // Maxima default to 480 for the outer ring and 100 for the inner ring.
        circleMaxValueOut = a.getFloat(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleMaxValueOut, 480);
        circleMaxValueIn = a.getFloat(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleMaxValueIn, 100);
        // Thickness defaults to 18 dp and the ring gap to 4 dp, both converted to pixels with
        // dpToPx.
        ringThickness = a.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleThickness, dpToPx(18));
        // 圆环图片
        Drawable drawableOut = a.getDrawable(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleIconOut);
        Drawable drawableIn = a.getDrawable(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleIconIn);

        // Drawables become bitmaps once here; the draw helpers skip a null icon.
        iconOut = DrawableUtils.drawableToBitmap(drawableOut);
        iconIn = DrawableUtils.drawableToBitmap(drawableIn);

        ringDistance = a.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleDistant, dpToPx(4));

        // 文字属性
        textColorUp = a.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textColorUp, 0xffffff);
        textColorDown = a.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textColorDown, 0xffffff);
        // getDimension returns the default unchanged, so 18 here means 18 pixels, not scaled
        // units.
        textSizeUp = a.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textSizeUp, 18);
        textSizeDown = a.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textSizeDown, 18);

        textFontUp = a.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textFontUp);
        textFontDown = a.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textFontDown);

        a.recycle();
    }

    public final void initPaints() {
        // STROKE style makes circles and arcs draw as rings of ringThickness width, and the round
        // cap rounds both ends of each arc.
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);

        ringPaint.setStrokeWidth(ringThickness);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        // The text paint fills glyphs; it also draws the icons.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long startTime = System.currentTimeMillis();
        // Moves the origin to the view's centre, which every draw helper relies on; later steps
        // paint over earlier ones, so the texts end up on top.
        canvas.translate(viewSize / 2, viewSize / 2);
        drawOuterRing(canvas);
        drawInnerRing(canvas);
        drawTextUp(canvas);
        drawTextDown(canvas);
        long endTime = System.currentTimeMillis();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width step runs first and the height step last, so the side comes from the exact
        // height or else 400 dp, and the view is measured square with that side.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            viewSize = widthSize;
        } else {
            viewSize = dpToPx(300);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            viewSize = heightSize;
        } else {
            viewSize = dpToPx(400);
        }

        // Geometry is recomputed on every measure pass, in this order, because updateRects reads
        // innerDiameter.
        computeInnerDiameter();
        updateRects();
        setMeasuredDimension((int) viewSize, (int) viewSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Setters only store values; a caller must invalidate the view to see the change.
     */
    public void setCircleMaxValueIn(float circleMaxValueIn) {
        this.circleMaxValueIn = circleMaxValueIn;
    }

    public void setCircleMaxValueOut(float circleMaxValueOut) {
        this.circleMaxValueOut = circleMaxValueOut;
    }

    /**
     * The int value is divided by a float maximum, so the sweep ratio is not truncated to a whole
     * number.
     */
    public void setCurValueIn(int curValueIn) {
        this.curValueIn = curValueIn;
    }

    public void setCurValueOut(int curValueOut) {
        this.curValueOut = curValueOut;
    }

    public void setTextDown(String textDown) {
        this.textDown = textDown;
    }

    public void setTextUp(String textUp) {
        this.textUp = textUp;
    }
}
