/*
 * State list drawable that also records, in stateDrawables, the drawable added for each state
 * array. Its setters and getters thus act as named slots for the default, pressed, checked,
 * disabled, focused and selected states. The map keys are int arrays, which Java compares by
 * identity. A getter therefore finds a drawable only if it was added with the same shared constant
 * array.
 */
package app.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class SelectorDrawable extends StateListDrawable {

    /**
     * An empty state set matches every state, and StateListDrawable uses the first matching entry,
     * so the default belongs after the specific states.
     */
    public static final int[] EMPTY_STATE = new int[0];

    public static final int[] PRESSED_STATE       = new int[]{android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE       = new int[]{android.R.attr.state_checked};
    /**
     * The negated attribute matches a drawable state that is not enabled.
     */
    public static final int[] DISABLED_STATE      = new int[]{-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE       = new int[]{android.R.attr.state_focused};
    public static final int[] SELECTED_STATE      = new int[]{android.R.attr.state_selected};

    public final HashMap<int[], Drawable> stateDrawables = new HashMap<>();

    public Drawable getCheckedDrawable() {
        return stateDrawables.get(CHECKED_STATE);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // A null drawable still reaches the state list but is not recorded, so the map keeps any
        // earlier drawable for that array.
        if (drawable == null) return;
        // Adding the same array again overwrites the map entry, while the state list itself gains
        // another entry.
        stateDrawables.put(stateSet, drawable);
    }

    public Drawable getDefaultDrawable() {
        return stateDrawables.get(EMPTY_STATE);
    }

    public Drawable getDisabledDrawable() {
        return stateDrawables.get(DISABLED_STATE);
    }

    public Drawable getFocusedDrawable() {
        return stateDrawables.get(FOCUSED_STATE);
    }

    public Drawable getPressedDrawable() {
        return stateDrawables.get(PRESSED_STATE);
    }

    public Drawable getSelectedDrawable() {
        return stateDrawables.get(SELECTED_STATE);
    }

    public void setCheckedDrawable(Drawable drawable) {
        addState(CHECKED_STATE, drawable);
    }

    public void setDefaultDrawable(Drawable drawable) {
        addState(EMPTY_STATE, drawable);
    }

    public void setDisabledDrawable(Drawable drawable) {
        addState(DISABLED_STATE, drawable);
    }

    public void setFocusedDrawable(Drawable drawable) {
        addState(FOCUSED_STATE, drawable);
    }

    public void setPressedDrawable(Drawable drawable) {
        addState(PRESSED_STATE, drawable);
    }

    public void setSelectedDrawable(Drawable drawable) {
        addState(SELECTED_STATE, drawable);
    }
}
