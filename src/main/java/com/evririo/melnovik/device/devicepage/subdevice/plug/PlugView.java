/*
 * Draws a plug icon tinted in one color. The drawable is scaled and centered in an offscreen
 * layer, then a full-view rectangle painted with SRC_IN gives only the icon's pixels currentColor.
 * animateToOn and animateToOff tween currentColor toward the target over 350 ms and redraw each
 * frame. Nothing is drawn until a drawable is set.
 */
package com.evririo.melnovik.device.devicepage.subdevice.plug;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evririo.melnovik.R;

public class PlugView extends View {

    public Drawable drawablePlugOff;
    public int onColor = ContextCompat.getColor(getContext(), R.color.color_primary);
    public int offColor = ContextCompat.getColor(getContext(), R.color.color_e6e8eb);
    public Paint paint = new Paint();
    public ValueAnimator colorAnimator;

    public float fraction;
    /**
     * Relies on declaration order: offColor is initialized above this line, so the view starts in
     * the off color. The context is available because field initializers run after the View
     * constructor.
     */
    public int currentColor = offColor;

    public PlugView(Context context) {
        this(context, null);
    }

    public PlugView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateOffColor(ValueAnimator valueAnimator) {
        currentColor = (int) valueAnimator.getAnimatedValue();
        invalidate();
    }

    public final void updateOnColor(ValueAnimator valueAnimator) {
        currentColor = (int) valueAnimator.getAnimatedValue();
        invalidate();
    }

    public void animateToOff() {
        // Starting from currentColor lets a reversal partway through an animation continue from
        // the color on screen.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, offColor);
        animator.setDuration(350);
        animator.addUpdateListener(valueAnimator -> updateOffColor(valueAnimator));
        animator.start();
    }

    public void animateToOn() {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), currentColor, onColor);
        animator.setDuration(350);
        animator.addUpdateListener(valueAnimator -> updateOnColor(valueAnimator));
        animator.start();
    }

    public void loadDefaultDrawable() {
        drawablePlugOff = ContextCompat.getDrawable(getContext(), R.mipmap.ctrl_plug_default_off);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawablePlugOff == null)
            return;
        int drawableWidth, drawableHeight;

        // Fit the drawable into the view while keeping its aspect ratio
        if (drawablePlugOff.getIntrinsicWidth() > drawablePlugOff.getIntrinsicHeight()) {
            drawableWidth = getWidth();
            drawableHeight = drawablePlugOff.getIntrinsicHeight() * getWidth() / drawablePlugOff.getIntrinsicWidth();
        } else {
            drawableHeight = getHeight();
            drawableWidth = drawablePlugOff.getIntrinsicWidth() * getHeight() / drawablePlugOff.getIntrinsicHeight();
        }
        // The separate layer makes SRC_IN composite against the icon alone rather than against
        // what is already on the canvas.
        int tId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawablePlugOff.setBounds((getWidth() - drawableWidth) / 2, (getHeight() - drawableHeight) / 2, (getWidth() + drawableWidth) / 2, (getHeight() + drawableHeight) / 2);
        drawablePlugOff.draw(canvas);
        paint.setColor(currentColor);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // Cleared so that the shared paint does not carry the transfer mode into later draws.
        paint.setXfermode(null);
        canvas.restoreToCount(tId);
    }

    public void setDrawablePlugOff(Drawable drawablePlugOff) {
        this.drawablePlugOff = drawablePlugOff;
        invalidate();
    }
}
