/*
 * Runs ChangeTransform and ChangeBounds as a single Transition so that a view's transform and its
 * bounds animate together. Both capture methods delegate to each inner transition using the same
 * TransitionValues. createAnimator then merges the two resulting animators. The timing setters
 * copy duration, interpolator, propagation and start delay to both inner transitions and to this
 * one, so all three stay aligned.
 */
package react.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Transition;
import androidx.transition.TransitionPropagation;
import androidx.transition.TransitionValues;

public final class CombinedChangeTransition extends Transition {
    /**
     * These fields are public, so settings changed on one inner transition directly are not copied
     * to the other.
     */
    public final ChangeTransform changeTransform = new ChangeTransform();
    public final ChangeBounds changeBounds = new ChangeBounds();

    @Override public void captureEndValues(TransitionValues transitionValues) {
        changeTransform.captureEndValues(transitionValues);
        changeBounds.captureEndValues(transitionValues);
    }

    @Override public void captureStartValues(TransitionValues transitionValues) {
        changeTransform.captureStartValues(transitionValues);
        changeBounds.captureStartValues(transitionValues);
    }

    @Override public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // This is reset on every call, so the transform animation runs in place rather than
        // tracking moves between parents.
        changeTransform.setReparent(false);

        final Animator transformAnimator = changeTransform.createAnimator(sceneRoot, startValues, endValues);
        final Animator boundsAnimator = changeBounds.createAnimator(sceneRoot, startValues, endValues);

        // Either inner transition can return null when it finds nothing to animate. In that case
        // the other animator is returned alone, or null if both are null.
        if (transformAnimator == null) return boundsAnimator;
        else if (boundsAnimator == null) return transformAnimator;
        else {
            // Both animators start at the same moment inside one set.
            AnimatorSet transitionSet = new AnimatorSet();
            transitionSet.playTogether(transformAnimator, boundsAnimator);
            return transitionSet;
        }
    }

    @Override public Transition setDuration(long duration) {
        changeTransform.setDuration(duration);
        changeBounds.setDuration(duration);
        // The value is also stored on this transition, so its own getters report it.
        return super.setDuration(duration);
    }

    @Override public Transition setInterpolator(@Nullable TimeInterpolator interpolator) {
        changeTransform.setInterpolator(interpolator);
        changeBounds.setInterpolator(interpolator);
        return super.setInterpolator(interpolator);
    }

    @Override public void setPropagation(@Nullable TransitionPropagation transitionPropagation) {
        changeTransform.setPropagation(transitionPropagation);
        changeBounds.setPropagation(transitionPropagation);
        super.setPropagation(transitionPropagation);
    }

    @Override public Transition setStartDelay(long startDelay) {
        changeTransform.setStartDelay(startDelay);
        changeBounds.setStartDelay(startDelay);
        return super.setStartDelay(startDelay);
    }
}
