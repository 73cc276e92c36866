/*
 * Turns one map from the React bridge into an androidx Transition, recursing into the maps under
 * "transitions" so a whole nested tree is built by a single call. The "type" key picks the class
 * to build, and the timing keys are then applied to whatever was built, groups included.
 */
package react.transition;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Builds the transition a page's config describes: "group" (its "transitions", together or, with
 * "sequence", one after another), "in" and "out" (views fading in or out) and "change" (moves and
 * resizes, CombinedChangeTransition), each with optional "durationMs", "delayMs" and "interpolation"
 * (linear, easeIn, easeOut, easeInOut). An unknown type gives null, the platform's default transition.
 */
final class ClockAlignmentStrategy {

    private ClockAlignmentStrategy() {
    }

    /**
     * A missing "type" reads as the empty string, which matches no branch, so such a map yields
     * null.
     */
    static Transition createTransition(ReadableMap config) {
        String type = config.hasKey("type") ? config.getString("type") : "";
        Transition transition;
        if ("group".equals(type)) {
            TransitionSet set = new TransitionSet();
            boolean sequence = config.hasKey("sequence") && config.getBoolean("sequence");
            set.setOrdering(sequence ? TransitionSet.ORDERING_SEQUENTIAL : TransitionSet.ORDERING_TOGETHER);
            ReadableArray children = config.hasKey("transitions") ? config.getArray("transitions") : null;
            for (int i = 0; children != null && i < children.size(); i++) {
                // A child that comes back null (unknown type) is skipped instead of failing the
                // group; a missing or empty list still gives an empty set.
                Transition child = createTransition(children.getMap(i));
                if (child != null) {
                    set.addTransition(child);
                }
            }
            transition = set;
        } else if ("in".equals(type)) {
            transition = new Fade(Fade.IN);
        } else if ("out".equals(type)) {
            transition = new Fade(Fade.OUT);
        } else if ("change".equals(type)) {
            transition = new CombinedChangeTransition();
        } else {
            // Returning here skips the timing keys below, since nothing was built to apply them
            // to.
            return null;
        }
        // The value is taken as milliseconds; on a TransitionSet a duration also passes to its
        // children, so a group's "durationMs" replaces the children's own.
        if (config.hasKey("durationMs")) {
            transition.setDuration(config.getInt("durationMs"));
        }
        if (config.hasKey("delayMs")) {
            transition.setStartDelay(config.getInt("delayMs"));
        }
        if (config.hasKey("interpolation")) {
            String interpolation = config.getString("interpolation");
            if ("easeIn".equals(interpolation)) {
                transition.setInterpolator(new AccelerateInterpolator());
            } else if ("easeOut".equals(interpolation)) {
                transition.setInterpolator(new DecelerateInterpolator());
            } else if ("easeInOut".equals(interpolation)) {
                transition.setInterpolator(new AccelerateDecelerateInterpolator());
            } else {
                // Every name not matched above, "linear" or an unknown one, gets a linear
                // interpolator; without the key the transition keeps its default.
                transition.setInterpolator(new LinearInterpolator());
            }
        }
        return transition;
    }
}
