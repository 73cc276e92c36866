/*
 * Draws a window with a curtain over it and animates how far the curtain covers it and how its
 * slats lean. setCurtainStyle picks the side, and updateCurtainProgress or
 * updateCurtainProgressNoAnim moves the curtain. Both update methods write progress and angle and
 * request a redraw, and onDraw turns those two fields into cloth width and slat slant. Each move
 * stops the previous animator first, so at most one animator writes the fields.
 */
package com.drabevan.rm.ui.widgets.anims.curtainangle2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A curtain drawn plainly: the cloth covers the window by its progress (0 open .. 100 closed) from
 * the side its style names, and its slats are drawn at the given angle (degrees).
 */
public class CurtainAngleAnimView extends View {

    public enum CurtainStyle {
        LEFT,
        RIGHT,
        TWO_SIDE
    }

    private static final long ANIM_DURATION = 1000;
    private static final int WINDOW_COLOR = 0xFFDDEEFF;
    private static final int CLOTH_COLOR = 0xFF8C8C8C;
    private static final int SLAT_COLOR = 0xFF595959;

    private final Paint windowPaint = new Paint();
    private final Paint clothPaint = new Paint();
    private final Paint slatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CurtainStyle curtainStyle = CurtainStyle.TWO_SIDE;
    /**
     * Stored unclamped; onDraw limits it to 0..100 only when drawing, so getCurtainProgress can
     * return values outside that range.
     */
    private float progress;
    private float angle = 90;
    private ValueAnimator animator;

    public CurtainAngleAnimView(Context context) {
        this(context, null);
    }

    public CurtainAngleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowPaint.setColor(WINDOW_COLOR);
        clothPaint.setColor(CLOTH_COLOR);
        slatPaint.setColor(SLAT_COLOR);
        slatPaint.setStrokeWidth(4);
    }

    public CurtainStyle getCurtainStyle() {
        return curtainStyle;
    }

    public void setCurtainStyle(CurtainStyle style) {
        curtainStyle = style;
        invalidate();
    }

    public float getCurtainProgress() {
        return progress;
    }

    public float getCurtainAngle() {
        return angle;
    }

    /**
     * Moves to the progress and angle over a second.
     */
    public void updateCurtainProgress(float toProgress, float toAngle) {
        // Cancelling first keeps an older animator from writing progress and angle alongside the
        // new one.
        stopAnim();
        // Starting from the current values lets an interrupted move continue from where the
        // curtain is drawn, not from its last target.
        final float fromProgress = progress;
        final float fromAngle = angle;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            progress = fromProgress + (toProgress - fromProgress) * f;
            angle = fromAngle + (toAngle - fromAngle) * f;
            invalidate();
        });
        animator.start();
    }

    public void updateCurtainProgressNoAnim(float toProgress, float toAngle) {
        stopAnim();
        progress = toProgress;
        angle = toAngle;
        invalidate();
    }

    /**
     * Stops where the curtain is.
     */
    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, h, windowPaint);
        // Cover width in pixels: on a 400 px view, progress 50 gives 200, and progress 150 is
        // treated as 100, giving 400.
        float cover = w * Math.max(0f, Math.min(100f, progress)) / 100f;
        switch (curtainStyle) {
            case LEFT:
                drawCloth(canvas, 0, cover, h);
                break;
            case RIGHT:
                drawCloth(canvas, w - cover, w, h);
                break;
            // TWO_SIDE splits the cover between two panels, so 200 px becomes one panel from 0 to
            // 100 and another from 300 to 400.
            default:
                drawCloth(canvas, 0, cover / 2, h);
                drawCloth(canvas, w - cover / 2, w, h);
                break;
        }
    }

    private void drawCloth(Canvas canvas, float left, float right, float h) {
        canvas.drawRect(left, 0, right, h, clothPaint);
        // Horizontal offset of each slat's ends: angle 0 gives 10, so a slat runs from x-10 at the
        // top to x+10 at the bottom, and 90 gives about 0, an upright slat.
        float dx = (float) Math.cos(Math.toRadians(angle)) * 10;
        // Slats start 10 px in and repeat every 20 px while inside the panel, so a panel from 0 to
        // 50 gets slats at 10 and 30.
        for (float x = left + 10; x < right; x += 20) {
            canvas.drawLine(x - dx, 0, x + dx, h, slatPaint);
        }
    }
}
