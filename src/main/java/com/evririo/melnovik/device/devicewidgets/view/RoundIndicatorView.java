/*
 * Draws one or two concentric ring gauges on a square canvas, each a plain track plus a gradient
 * arc starting at twelve o'clock, with an optional icon at the arc start and up to two centred
 * lines of text. The constructor reads the XML attributes and only then builds the paints, since
 * the arc stroke width comes from the thickness attribute. onMeasure fixes the side length and
 * derives the ring radii and arc rectangles, which onDraw uses after moving the origin to the view
 * centre. Each gradient is built on first draw and then reused from its field.
 */
package com.evririo.melnovik.device.devicewidgets.view;

import android.content.Context;
import android.content.res.Resources;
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

public class RoundIndicatorView extends View {
    /**
     * Only MODE_SINGLE suppresses the inner ring; any other mode value draws both rings.
     */
    public static final int MODE_SINGLE = 1;   //单环模式
    public static final int MODE_DUAL = 2;     //双环模式

    public static final int STYLE_SINGLE = 1;
    public static final int STYLE_DUAL = 2;

    //颜色属性
    public int textColorUp;
    public int textColorDown;
    public int circleBgColorOut;
    public int circleBgColorIn;

    //文本属性
    public boolean textIsUpMain = true;
    public float textSizeUp;
    public float textSizeDown;
    public String textFontUp,textFontDown;

    //指示环属性
    public String circleColorsIn, circleColorsOut;
    public float circleMaxValueOut, circleMaxValueIn;
    public Bitmap iconOut, iconIn;
    public int curValueOut, curValueIn;

    //通用、界面元素属性
    public int mode = MODE_SINGLE;
    public float distant;                          //内外指示环间距
    public float thickness;                        //环粗细及图标尺寸
    public float viewSize;                         //view尺寸
    /**
     * Set by updateRects from viewSize and innerDiameter; all ring coordinates are relative to the
     * view centre.
     */
    public float outerRadius, innerRadius;
    public RectF outerRect, innerRect;
    public float innerDiameter;

    //paint
    public Context context;
    public Paint arcPaint, textPaint;
    public Rect textBounds;
    public Rect iconSrcRect;
    public Rect iconDstRect;

    //字体
    public Typeface upTypeface,downTypeface;

    //颜色渐变
    public LinearGradient gradientOut;
    public LinearGradient gradientIn;

    //text
    public String textUp;
    public String textDown;


    public int textFormatDown ;
    public boolean showEmptyTip = false;

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundIndicatorView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        arcPaint = new Paint();
        textPaint = new Paint();
        textBounds = new Rect();
        iconSrcRect = new Rect();
        iconDstRect = new Rect();

        readAttributes(attrs);
        initPaints();
    }

    /**
     * 内圆环直径 相关参数更新
     */

    public final void updateInnerDiameter() {
        // Leaves room for the outer ring on both sides plus the gap; e.g. viewSize 300, thickness
        // 18 and distant 4 give 300 - 36 - 8 = 256. Must run before updateRects, which reads
        // innerDiameter.
        innerDiameter = viewSize - 2 * thickness - 2 * distant;
    }

    /**
     * 内外圆环矩形框尺寸 相关参数更新
     */

    public final void updateRects() {
        this.outerRadius = this.viewSize/2;
        // A stroke is centred on the rectangle edge, so the rectangle is inset by half the
        // thickness: viewSize 300 and thickness 18 give a half-side of 150 - 9 = 141, and the
        // stroke spans radii 132 to 150, touching the view edge.
        this.outerRect = new RectF(-1 * (this.outerRadius - this.thickness/2), -1 * (this.outerRadius - this.thickness/2), this.outerRadius - this.thickness/2, this.outerRadius - this.thickness/2);

        this.innerRadius = this.innerDiameter/2;
        // Same half-thickness inset for the inner ring: innerDiameter 256 gives innerRadius 128
        // and a half-side of 119.
        this.innerRect = new RectF(-1 * (this.innerRadius - this.thickness/2), -1 * (this.innerRadius - this.thickness/2), this.innerRadius - this.thickness/2, this.innerRadius - this.thickness/2);
    }

    public int dp2px(int values) {
        // Converts whole dp to px with this view's display metrics and truncates; e.g. 18 dp at
        // density 3 gives 54.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                values, getResources().getDisplayMetrics());
    }


    public final void initPaints() {
        // For arc
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setDither(true);
        arcPaint.setStyle(Paint.Style.STROKE);//设置画笔为空心
        // thickness must already hold its attribute value here, which is why the constructor calls
        // readAttributes before this method.
        arcPaint.setStrokeWidth(this.thickness);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔两边为圆形

        // For text
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔两边为圆形
    }


    /**
     * 绘制内环
     * @param canvas 画布
     */
    public final void drawInnerRing(Canvas canvas) {

        if (mode == MODE_SINGLE) return;

        // The shader is cleared so the track is painted in the plain background colour; its radius
        // (innerDiameter - thickness)/2, e.g. (256 - 18)/2 = 119, equals the inner rectangle
        // half-side, so the track lies exactly under the arc.
        arcPaint.setShader(null);
        arcPaint.setColor(circleBgColorIn);
        // 底色灰轨
        canvas.drawCircle(0, 0, (innerDiameter - thickness)/2, arcPaint);

        // The inner gradient runs vertically across the inner radius; when circleColorsIn is empty
        // createGradient returns null, the paint keeps the background colour, and the arc is drawn
        // in the same colour as its track.
        if (gradientIn == null)
        { gradientIn = createGradient(circleColorsIn, 0, -this.innerRadius, 0, this.innerRadius);
        }

        arcPaint.setShader(gradientIn);

        // curValueIn is promoted to float, so e.g. 50 of 100 sweeps 180 degrees; values above the
        // maximum are capped at one full turn. The arc starts at -90 degrees, twelve o'clock, and
        // runs clockwise.
        float sweepAngle = curValueIn / circleMaxValueIn * 360f;
        sweepAngle = sweepAngle > 360f ? 360f : sweepAngle;
        canvas.drawArc(innerRect, -90f, sweepAngle, false, arcPaint);

        if (iconIn != null) {
            // The icon box is thickness wide, centred on x = 0, covering the ring band where the
            // arc starts; e.g. innerRadius 128 and thickness 18 give (-9, -128, 9, -110). The
            // source is the whole bitmap, so it is scaled into that box.
            iconDstRect.set((int)(-thickness / 2), (int)(-innerRadius), (int)(thickness / 2), (int)(-(innerRadius - thickness)));
            iconSrcRect.set(0, 0, iconIn.getWidth(), iconIn.getHeight());
            canvas.drawBitmap(iconIn, iconSrcRect, iconDstRect, textPaint);
        }

    }

    /**
     * 绘制外环
     * @param canvas 画布
     */
    public final void drawOuterRing(Canvas canvas) {

        // Same steps as the inner ring: a plain track of radius (viewSize - thickness)/2, e.g. 141
        // for 300 and 18, then the gradient arc over it.
        arcPaint.setShader(null);
        arcPaint.setColor(circleBgColorOut);
        // 底色灰轨
        canvas.drawCircle(0, 0, (viewSize - thickness)/2, arcPaint);

        if (gradientOut == null) {
            // The outer gradient runs diagonally from the top-left to the bottom-right of the
            // outer circle's bounding square; setCircleColorOut clears this field so a new colour
            // list is picked up.
            gradientOut = createGradient(circleColorsOut, -this.outerRadius, -this.outerRadius, this.outerRadius, this.outerRadius);
        }

        arcPaint.setShader(gradientOut);

        // e.g. with the default maximum 480, a value of 240 sweeps 180 degrees.
        float sweepAngle = curValueOut / circleMaxValueOut * 360f;
        sweepAngle = sweepAngle > 360f ? 360f : sweepAngle;
        canvas.drawArc(outerRect, -90f, sweepAngle, false, arcPaint);

        if (iconOut != null) {
            iconSrcRect.set(0, 0, iconOut.getWidth(), iconOut.getHeight());
            // e.g. outerRadius 150 and thickness 18 give (-9, -150, 9, -132).
            iconDstRect.set((int)(-thickness / 2), (int)(-outerRadius), (int)(thickness / 2), (int)(-(outerRadius - thickness)));
            canvas.drawBitmap(iconOut, iconSrcRect, iconDstRect, textPaint);
        }
    }

    /**
     * 绘制“--” 为了填充
     * @param canvas 画布
     */
    public final void drawEmptyTip(Canvas canvas) {
        // The filler appears only when enabled and both text lines are empty: two bars left and
        // right of centre in the outer track colour, larger (9 to 33 dp out, 4 dp tall) once the
        // view exceeds 90 dp, smaller (3 to 12 dp out, 2 dp tall) otherwise.
        if (showEmptyTip) {
            if (TextUtils.isEmpty(textUp) && TextUtils.isEmpty(textDown)) {
                textPaint.setColor(circleBgColorOut);
                if (viewSize > dp2px(90)) {
                    canvas.drawRect(dp2px(-33), dp2px(-2), dp2px(-9), dp2px(2),textPaint);
                    canvas.drawRect(dp2px(33), dp2px(-2), dp2px(9), dp2px(2),textPaint);
                } else {
                    canvas.drawRect(dp2px(-12), dp2px(-1), dp2px(-3), dp2px(1),textPaint);
                    canvas.drawRect(dp2px(12), dp2px(-1), dp2px(3), dp2px(1),textPaint);
                }
            }

        }
    }


    /**
     * 绘制下方文本
     */
    public final void drawDownText(Canvas canvas) {

        if (TextUtils.isEmpty(textDown)) return;

        // Read before the size changes, so these metrics belong to whatever size the paint last
        // had; onDraw calls drawUpText first, so when up text exists they are the up line's
        // metrics, which the up-main branch uses to place this line below it.
        Paint.FontMetrics fmBase = textPaint.getFontMetrics();//取出字体的一些尺寸参数
        textPaint.setColor(textColorDown);

        // The typeface is set only when non-null; otherwise the one left on the shared paint by
        // the previous text draw stays in effect.
        if(downTypeface!=null) {
            textPaint.setTypeface(downTypeface);
        }
        textPaint.setTextSize(textSizeDown);

        textPaint.getTextBounds(textDown, 0, textDown.length(), textBounds);
        float textWidthDown = textPaint.measureText(textDown);
        Paint.FontMetrics fmDown = textPaint.getFontMetrics();

        // Baselines are relative to the centre: alone, the line sits at the down font's bottom;
        // under a main up line it drops by the down ascent plus the up font's bottom; otherwise
        // its top touches the centre line.
        if (TextUtils.isEmpty(textUp)) {
            canvas.drawText(textDown, -textWidthDown/2.0f, fmDown.bottom,  textPaint);
        } else if (textIsUpMain) {
            canvas.drawText(textDown, -textWidthDown/2.0f, -fmDown.top + fmBase.bottom, textPaint);
        } else {
            canvas.drawText(textDown, -textWidthDown/2.0f, -fmDown.top,  textPaint);
        }

    }

    /**
     * 绘制上方文本
     */
    public final void drawUpText(Canvas canvas) {
        if (TextUtils.isEmpty(textUp)) return;

        textPaint.setColor(textColorUp);

        if(upTypeface!=null) {
            textPaint.setTypeface(upTypeface);
        }
        textPaint.setTextSize(textSizeUp);

        Paint.FontMetrics fmUp = textPaint.getFontMetrics();
        float textWidthUp = textPaint.measureText(textUp);

        // Alone, the baseline is the font's bottom, just under centre; as the main line it is half
        // that; as the secondary line it sits one full line height (bottom - top) above centre.
        if (TextUtils.isEmpty(textDown)) {
            canvas.drawText(textUp, -textWidthUp/2.0f, fmUp.bottom,  textPaint);
        } else if (textIsUpMain) {
            canvas.drawText(textUp, -textWidthUp/2.0f, fmUp.bottom/2f, textPaint);
        } else {
            canvas.drawText(textUp, -textWidthUp/2.0f, -(fmUp.bottom - fmUp.top), textPaint);
        }
        
    }

    public final LinearGradient createGradient(String circleColorsStr, float startX, float startY, float endX, float endY){
        // Colours are a comma-separated list parsed by Color.parseColor, which throws on an entry
        // it cannot read. A string of only commas, such as ",,", splits to an empty array and also
        // yields null. Positions are null, so the colours are spaced evenly.
        if (TextUtils.isEmpty(circleColorsStr)) return null;
        String[] circleColors = circleColorsStr.split(",");
        if (circleColors.length > 0) {
            int[] colors = new int[circleColors.length];
            for (int i = 0; i < circleColors.length; i++) {
                colors[i] = Color.parseColor(circleColors[i]);
            }
            return new LinearGradient(startX, startY, endX, endY, colors, null, Shader.TileMode.CLAMP);
        }
        return null;
    }


    /**
     * 使用自定义属性
     * @param attrs 属性
     */
    public final void readAttributes(AttributeSet attrs) {
        // Reads through the context field, so the constructor must set it first. Defaults when an
        // attribute is absent: single mode, outer maximum 480, inner maximum 100, current values
        // 0, thickness 18 dp, gap 4 dp, text sizes 18 px.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LmRmExtraRoundIndicatorView);
        mode = array.getInt(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_mode, MODE_SINGLE);
        this.circleColorsOut = array.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleColorsOut);
        this.circleColorsIn = array.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleColorsIn);
        this.circleBgColorOut = array.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleBgColorOut, getContext().getResources().getColor(R.color.color_F0F2F5));
        this.circleBgColorIn = array.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleBgColorIn,getContext().getResources().getColor(R.color.color_F0F2F5));
        this.circleMaxValueOut = array.getFloat(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleMaxValueOut,480);
        this.circleMaxValueIn = array.getFloat(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleMaxValueIn,100);
        this.curValueOut = array.getInt(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_curMaxValueOut,0);
        this.curValueIn = array.getInt(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_curMaxValueIn,0);
        this.thickness = array.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleThickness, dp2px(18));

        Drawable iconOutDrawable = array.getDrawable(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleIconOut);
        Drawable iconInDrawable = array.getDrawable(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleIconIn);

        this.iconOut = DrawableUtils.drawableToBitmap(iconOutDrawable);
        this.iconIn = DrawableUtils.drawableToBitmap(iconInDrawable);

        this.distant = array.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_circleDistant,dp2px(4));

        this.textColorUp = array.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textColorUp,0xFFFFFF);
        this.textColorDown = array.getColor(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textColorDown,0xFFFFFF);
        this.textSizeUp = array.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textSizeUp,18);
        this.textSizeDown = array.getDimension(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textSizeDown,18);
        this.textFontUp = array.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textFontUp);
        this.textFontDown = array.getString(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textFontDown);
        this.textIsUpMain = array.getBoolean(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textIsUpMain,true);

        this.textFormatDown = array.getInt(R.styleable.LmRmExtraRoundIndicatorView_lm_rm_extra_textFormatDown,1);

        // The TypedArray is recycled after its last read; nothing may be read from it past this
        // point.
        array.recycle();
    }

    public void setShowEmptyTip(boolean showEmptyTip) {
        this.showEmptyTip = showEmptyTip;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //将当前画布坐标系移动到画布中央
        canvas.translate(viewSize/2f,viewSize/2f);

        //画外环
        drawOuterRing(canvas);
        //画内环
        drawInnerRing(canvas);
        //画上方文本
        drawUpText(canvas);
        //画下方文本
        drawDownText(canvas);
        // 空数据时 填充显示
        drawEmptyTip(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // 宽 如果确定数值，直接用
        if (widthMode == MeasureSpec.EXACTLY) {
            // The width branch sets viewSize, but the height branch after it always overwrites it,
            // so the square side comes from an exact height or else 400 dp.
            this.viewSize = widthSize;
        } else {
            //没确定数值 初始用300dp兜底
            this.viewSize = dp2px(300);
        }
        // 高 如果确定数值，直接用
        if (heightMode == MeasureSpec.EXACTLY) {
            this.viewSize = heightSize;
        } else {
            //没确定数值 初始用400dp兜底
            this.viewSize = dp2px(400);
        }
        // 更新相关参数
        updateInnerDiameter();
        // Radii and rectangles are recomputed on every measure; cached gradients are not rebuilt
        // here.
        updateRects();
        setMeasuredDimension((int)this.viewSize, (int)this.viewSize);
    }


    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }


    public void setCircleBgColorOut(int circleBgColorOut) {
        this.circleBgColorOut = circleBgColorOut;
    }

    public void setCircleColorOut(String circleColorOut) {
        this.circleColorsOut = circleColorOut;
        // Clearing the cached gradient makes the next draw rebuild it from the new list, and
        // invalidate schedules that draw.
        this.gradientOut = null;
        invalidate();
    }

    public void setCircleMaxValueIn(float circleMaxValueIn) {
        // Like the other plain setters here, this stores the value without invalidating, so the
        // change shows only on the next redraw the caller triggers.
        this.circleMaxValueIn = circleMaxValueIn;
    }

    public void setCircleMaxValueOut(float circleMaxValueOut) {
        this.circleMaxValueOut = circleMaxValueOut;
    }

    public void setCurValueIn(int curValueIn) {
        this.curValueIn = curValueIn;
    }

    public void setCurValueOut(int curValueOut) {
        this.curValueOut = curValueOut;
    }

    public void setTextUp(String textUp) {
        this.textUp = textUp;
    }

    public void setTextDown(String textDown) {
        this.textDown = textDown;
    }

    public void setTextColorUp(int textColorUp) {
        this.textColorUp = textColorUp;
    }
}
