// Stand-in for Fragmentation's DefaultHorizontalAnimator (JitPack only): pages slide in from the right and out to the right.
package me.yokeyword.fragmentation.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Carries no anim resources; SupportFragmentDelegate asks it for the slide animations instead.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    private static final long DURATION = 300L;

    public DefaultHorizontalAnimator() {
    }

    /**
     * @param open  true while a page is started, false while one is popped
     * @param enter true for the page that comes into view
     */
    public Animation createAnimation(boolean open, boolean enter) {
        float from;
        float to;
        if (open) {
            from = enter ? 1f : 0f;
            to = enter ? 0f : -0.3f;
        } else {
            from = enter ? -0.3f : 0f;
            to = enter ? 0f : 1f;
        }
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, from,
                Animation.RELATIVE_TO_PARENT, to, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    public FragmentAnimator copy() {
        return new DefaultHorizontalAnimator();
    }
}
