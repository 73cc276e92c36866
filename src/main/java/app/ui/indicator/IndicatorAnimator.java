/*
 * Turns the current indicator options into an animation that either runs or is held at a given
 * progress. createAnimationForType reads the animation type from the options and calls the
 * matching create method. Each create method gathers colors, positions, radius and duration, then
 * configures the cached animation from AnimationProvider. It then either starts it or sets it to
 * the stored progress. interact sets that mode and rebuilds, resetAnimation clears it and
 * rebuilds, and stopAnimation ends whichever animation was built last.
 */
package app.ui.indicator;

import androidx.annotation.NonNull;

import app.animation.AnimationRunner;
import app.animation.AnimationType;
import app.indicator.IndicatorUtils;
import app.indicator.model.IndicatorOptions;
import app.indicator.model.Orientation;

/**
 * 创建动画实现入口，所有的动画都在这里进行
 */
public class IndicatorAnimator {

    /**
     * Shares the constructor's listener, so every animation built here reports to the same
     * callback that the NONE case calls directly.
     */
    public AnimationProvider valueController;
    public IndicatorOptions attributes;
    /**
     * Holds the last animation built; NONE leaves it unchanged, so stopAnimation may then end an
     * earlier animation.
     */
    public AnimationRunner animator;
    /**
     * Progress value used only while interactive is true; interact sets it and resetAnimation sets
     * it back to 0.
     */
    public float progress;
    /**
     * Picks between progress(progress) and start() in every create method. It is separate from the
     * options' own interactive flag, which only chooses the positions.
     */
    public boolean interactive;
    public AnimationProvider.ValueListener listener;

    public IndicatorAnimator(@NonNull IndicatorOptions attributes, @NonNull AnimationProvider.ValueListener listener) {
        this.valueController = new AnimationProvider(listener);
        this.listener = listener;
        this.attributes = attributes;
    }

    /**
     * Reads the options on each call, so changes to them take effect only on the next call. NONE
     * sends null to the listener instead of building anything, and types with no case do nothing.
     */
    public final void createAnimationForType() {
        AnimationType type = attributes.getAnimationType();
        switch (type) {
            case NONE:
                listener.onValueUpdated(null);
                break;

            case COLOR:
                createColorAnimation();
                break;

            case SCALE:
                createScaleAnimation();
                break;

            case WORM:
                createWormAnimation();
                break;

            case FILL:
                createFillAnimation();
                break;

            case SLIDE:
                createSlideAnimation();
                break;

            case THIN_WORM:
                createThinWormAnimation();
                break;

            case DROP:
                createDropAnimation();
                break;

            case SWAP:
                createSwapAnimation();
                break;

            case SCALE_DOWN:
                createScaleDownAnimation();
                break;

            default:
                break;
        }
    }

    /**
     * Leaves interactive mode and rebuilds, so the current type's animation is started instead of
     * being set to a progress.
     */
    public void resetAnimation() {
        interactive = false;
        progress = 0;
        createAnimationForType();
    }

    /**
     * Passes the selected color first and the unselected color second; fill, scale and scale-down
     * use the same order.
     */
    public final void createColorAnimation() {
        int unselectedColor = attributes.getUnselectedColor();
        int selectedColor = attributes.getSelectedColor();
        long duration = attributes.getAnimationDuration();
        AnimationRunner builder = valueController.getColorAnimation()
                .with(selectedColor, unselectedColor)
                .duration(duration);

        // In interactive mode the animation is only set to the stored progress; otherwise start()
        // is called.
        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    public final void createDropAnimation() {
        // When the options mark the animation as interactive, it goes from the selected position
        // to the selecting one; otherwise it goes from the last selected to the selected. Example:
        // last selected 0, selected 2, not interactive, gives 0 to 2.
        int selectedPosition = attributes.isInteractiveAnimation() ? attributes.getSelectedPosition() : attributes.getLastSelectedPosition();
        int selectingPosition = attributes.isInteractiveAnimation() ? attributes.getSelectingPosition() : attributes.getSelectedPosition();

        // Positions become pixel offsets along the indicator via IndicatorUtils.
        int selectedPositionX = IndicatorUtils.getPositionOffset(attributes, selectedPosition);
        int selectingPositionX = IndicatorUtils.getPositionOffset(attributes, selectingPosition);

        int width;
        // The extent used is the width for a horizontal indicator and the height otherwise.
        if (attributes.getOrientation() == Orientation.HORIZONTAL) {
            width = attributes.getWidth();
        } else {
            width = attributes.getHeight();
        }

        int radius = attributes.getRadius();
        long duration = attributes.getAnimationDuration();
        // Two derived values follow the offsets: width plus three radii and width plus one radius.
        // With width 20 and radius 6 these are 38 and 26.
        AnimationRunner builder = valueController.getDropAnimation()
                .duration(duration)
                .with(selectedPositionX, selectingPositionX, width + (radius * 3), width + radius, radius);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    /**
     * Does nothing before the first animation is built; otherwise ends the last one.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.end();
        }
    }

    /**
     * Radius and stroke width are passed along with the colors.
     */
    public final void createFillAnimation() {
        int unselectedColor = attributes.getUnselectedColor();
        int selectedColor = attributes.getSelectedColor();
        int radius = attributes.getRadius();
        int stroke = attributes.getStroke();
        long duration = attributes.getAnimationDuration();

        AnimationRunner builder = valueController.getFillAnimation()
                .with(selectedColor, unselectedColor, radius, stroke)
                .duration(duration);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    /**
     * Enters interactive mode with the given progress and rebuilds, so the current type's
     * animation is set to that progress instead of started.
     */
    public void interact(float progress) {
        interactive = true;
        this.progress = progress;
        createAnimationForType();
    }

    public final void createScaleAnimation() {
        int unselectedColor = attributes.getUnselectedColor();
        int selectedColor = attributes.getSelectedColor();

        int radius = attributes.getRadius();
        // Scale and scale-down take the same inputs and differ only in which cached animation
        // receives them.
        float scaleFactor = attributes.getScaleFactor();
        long duration = attributes.getAnimationDuration();

        AnimationRunner builder = valueController.getScaleAnimation()
                .with(selectedColor, unselectedColor, radius, scaleFactor).duration(duration);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    public final void createScaleDownAnimation() {
        int unselectedColor = attributes.getUnselectedColor();
        int selectedColor = attributes.getSelectedColor();

        int radius = attributes.getRadius();
        float scaleFactor = attributes.getScaleFactor();
        long duration = attributes.getAnimationDuration();
        AnimationRunner builder = valueController.getScaleDownAnimation()
                .with(selectedColor, unselectedColor, radius, scaleFactor)
                .duration(duration);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    public final void createSlideAnimation() {
        // Slide and swap pass only the two offsets and the duration.
        int selectedPosition = attributes.isInteractiveAnimation() ? attributes.getSelectedPosition() : attributes.getLastSelectedPosition();
        int selectingPosition = attributes.isInteractiveAnimation() ? attributes.getSelectingPosition() : attributes.getSelectedPosition();

        int selectedPositionX = IndicatorUtils.getPositionOffset(attributes, selectedPosition);
        int selectingPositionX = IndicatorUtils.getPositionOffset(attributes, selectingPosition);

        long duration = attributes.getAnimationDuration();
        AnimationRunner builder = valueController.getSlideAnimation()
                .with(selectedPositionX, selectingPositionX)
                .duration(duration);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    public final void createSwapAnimation() {
        int selectedPosition = attributes.isInteractiveAnimation() ? attributes.getSelectedPosition() : attributes.getLastSelectedPosition();
        int selectingPosition = attributes.isInteractiveAnimation() ? attributes.getSelectingPosition() : attributes.getSelectedPosition();

        int selectedPositionX = IndicatorUtils.getPositionOffset(attributes, selectedPosition);
        int selectingPositionX = IndicatorUtils.getPositionOffset(attributes, selectingPosition);

        long duration = attributes.getAnimationDuration();

        AnimationRunner builder = valueController.getSwapAnimation()
                .with(selectedPositionX, selectingPositionX)
                .duration(duration);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    public final void createThinWormAnimation() {
        int selectedPosition = attributes.isInteractiveAnimation() ? attributes.getSelectedPosition() : attributes.getLastSelectedPosition();
        int selectingPosition = attributes.isInteractiveAnimation() ? attributes.getSelectingPosition() : attributes.getSelectedPosition();

        int selectedPositionX = IndicatorUtils.getPositionOffset(attributes, selectedPosition);
        int selectingPositionX = IndicatorUtils.getPositionOffset(attributes, selectingPosition);

        // True when moving to a higher position: 1 to 3 gives true, 3 to 1 gives false, and equal
        // positions give false.
        boolean isRightSide = selectingPosition > selectedPosition;
        int radius = attributes.getRadius();
        long duration = attributes.getAnimationDuration();

        AnimationRunner builder = valueController.getThinWormAnimation()
                .with(selectedPositionX, selectingPositionX, radius, isRightSide)
                .duration(duration);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        this.animator = builder;
    }

    public final void createWormAnimation() {
        int selectedPosition = attributes.isInteractiveAnimation() ? attributes.getSelectedPosition() : attributes.getLastSelectedPosition();
        int selectingPosition = attributes.isInteractiveAnimation() ? attributes.getSelectingPosition() : attributes.getSelectedPosition();

        int selectedPositionX = IndicatorUtils.getPositionOffset(attributes, selectedPosition);
        int selectingPositionX = IndicatorUtils.getPositionOffset(attributes, selectingPosition);
        // Same direction test as the thin worm: true only when the selecting position is greater.
        boolean isRightSide = selectingPosition > selectedPosition;

        int radius = attributes.getRadius();
        long duration = attributes.getAnimationDuration();
        AnimationRunner builder = valueController.getWormAnimation()
                .with(selectedPositionX, selectingPositionX, radius, isRightSide)
                .duration(duration);

        if (interactive) {
            builder.progress(progress);
        } else {
            builder.start();
        }

        // Each create method ends by storing its runner here, and stopAnimation later ends that
        // runner.
        this.animator = builder;
    }

}
