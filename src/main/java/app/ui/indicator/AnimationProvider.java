/*
 * Builds each indicator animation type lazily and caches one instance of each, all wired to the
 * listener given at construction. IndicatorAnimator creates one provider in its constructor and
 * fetches animations through these getters. Repeated calls for a type reuse the same object
 * instead of allocating a new one. ValueListener is the callback through which animation values
 * reach the caller.
 */
package app.ui.indicator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.animation.ColorAnimation;
import app.animation.DropAnimation;
import app.animation.FillAnimation;
import app.animation.ScaleAnimation;
import app.animation.ScaleDownAnimation;
import app.animation.SlideAnimation;
import app.animation.SwapAnimation;
import app.animation.ThinWormAnimation;
import app.animation.WormAnimation;
import app.animation.value.AnimationValue;

/**
 * Class which provides control for all types of animations, like color, worm, slide, fill, thin worm, etc.
 * <p>
 * This class is used by IndicatorAnimator class; each animation is created lazily and then reused.
 */

public class AnimationProvider {

    /**
     * May be null; it is handed unchanged to every animation built here.
     */
    public ValueListener attributes;

    public ColorAnimation colorAnimation;
    public ScaleAnimation scaleAnimation;
    public WormAnimation wormAnimation;
    public SlideAnimation slideAnimation;

    public FillAnimation fillAnimation;
    public ThinWormAnimation thinWormAnimation;
    public DropAnimation dropAnimation;
    public SwapAnimation swapAnimation;
    public ScaleDownAnimation scaleDownAnimation;

    public AnimationProvider(@Nullable ValueListener attributes) {
        this.attributes = attributes;
    }

    /**
     * Each getter creates its animation on the first call and returns that same object afterwards,
     * so its result is never null.
     */
    public @NonNull
    ColorAnimation getColorAnimation() {
        if (colorAnimation == null) {
            colorAnimation = new ColorAnimation(attributes);
        }
        return colorAnimation;
    }

    public @NonNull
    ScaleAnimation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(attributes);
        }
        return scaleAnimation;
    }

    public @NonNull
    ScaleDownAnimation getScaleDownAnimation() {
        if (scaleDownAnimation == null) {
            scaleDownAnimation = new ScaleDownAnimation(attributes);
        }
        return scaleDownAnimation;
    }

    public @NonNull
    DropAnimation getDropAnimation() {
        if (dropAnimation == null) {
            dropAnimation = new DropAnimation(attributes);
        }
        return dropAnimation;
    }

    public @NonNull
    SwapAnimation getSwapAnimation() {
        if (swapAnimation == null) {
            swapAnimation = new SwapAnimation(attributes);
        }
        return swapAnimation;
    }

    public @NonNull
    SlideAnimation getSlideAnimation() {
        if (slideAnimation == null) {
            slideAnimation = new SlideAnimation(attributes);
        }
        return slideAnimation;
    }

    public @NonNull
    ThinWormAnimation getThinWormAnimation() {
        if (thinWormAnimation == null) {
            thinWormAnimation = new ThinWormAnimation(attributes);
        }
        return thinWormAnimation;
    }

    public @NonNull
    WormAnimation getWormAnimation() {
        if (wormAnimation == null) {
            wormAnimation = new WormAnimation(attributes);
        }
        return wormAnimation;
    }

    public @NonNull
    FillAnimation getFillAnimation() {
        if (fillAnimation == null) {
            fillAnimation = new FillAnimation(attributes);
        }
        return fillAnimation;
    }


    /**
     * Receives each animation value; IndicatorAnimator passes null for the NONE type.
     */
    public interface ValueListener {
        void onValueUpdated(@Nullable AnimationValue value);
    }
}
