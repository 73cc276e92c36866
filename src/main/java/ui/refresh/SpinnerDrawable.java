/*
 * Draws twelve capsule-shaped spokes around the centre at rising opacity, and turns them in 30°
 * steps while running. A linear, endlessly repeating ValueAnimator sweeps 30 to 3600 every 10
 * seconds. onAnimationUpdate snaps that value to a multiple of 30 and redraws, so the spokes make
 * one full turn per second in twelve steps. start and stop attach and detach this drawable as the
 * animator's update listener.
 */
package ui.refresh;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends ColorPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    /**
     * Last bounds size, so the spoke path is rebuilt only when the bounds change.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;
    public Path path = new Path();

    public SpinnerDrawable() {
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Spoke thickness scales with width, e.g. width 44 gives radius 2, with a floor of 1
        // pixel.
        float radius = Math.max(1, width / 22f);

        if (lastWidth != width || lastHeight != height) {
            path.reset();
            // A circle at each end of a rectangle forms one spoke along the right edge, e.g. width
            // 44 spans x 32 to 44.
            path.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            path.addRect(width - 5 * radius, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            path.addCircle(width - 5 * radius, height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        // Each spoke is turned a further 30° before drawing, and its alpha rises by 17 from 85, so
        // the brightest spoke leads.
        for (int i = 0; i < 12; i++) {
            paint.setAlpha(17 * (i + 5));
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        // Integer division snaps to a spoke step, e.g. 95 becomes 90.
        rotation = 30 * (value / 30);
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps a second start call from registering the update listener twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Listeners are removed before cancel, so cancel triggers no callbacks and a later
            // start registers cleanly.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

}
