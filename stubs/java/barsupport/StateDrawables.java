// Stand-in for hjq TitleBar's selector drawable (JitPack only): one drawable for each view state.
package barsupport;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a StateListDrawable, adding pressed, then focused, then the empty-state default last,
 * because StateListDrawable uses the first state that matches.
 */
public final class StateDrawables {

    private StateDrawables() {
    }

    public static class StateDrawableBuilder {
        private Drawable defaultDrawable;
        private Drawable focusedDrawable;
        private Drawable pressedDrawable;

        public StateDrawableBuilder setDefault(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        public StateDrawableBuilder setFocused(Drawable drawable) {
            focusedDrawable = drawable;
            return this;
        }

        public StateDrawableBuilder setPressed(Drawable drawable) {
            pressedDrawable = drawable;
            return this;
        }

        public StateListDrawable build() {
            StateListDrawable drawable = new StateListDrawable();
            if (pressedDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (focusedDrawable != null) {
                drawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
            }
            if (defaultDrawable != null) {
                drawable.addState(new int[]{}, defaultDrawable);
            }
            return drawable;
        }
    }
}
