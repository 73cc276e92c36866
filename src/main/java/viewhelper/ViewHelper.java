package viewhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Helper that the Rx views (com.drabevan.commonui.layout) build from their inflation attributes.
 * It keeps the view it serves and follows its enabled and pressed state.
 */
public class ViewHelper {
    protected final Context context;
    protected final View view;

    public ViewHelper(Context context, View view, AttributeSet attrs) {
        this.context = context;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /**
     * A disabled view takes no presses.
     */
    public void setEnabled(boolean enabled) {
        view.setClickable(enabled && view.hasOnClickListeners());
    }

    /**
     * Marks the view pressed while a finger is down on it; the result tells whether the event was
     * seen.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!view.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                return true;
            default:
                return false;
        }
    }
}
