/*
 * Forwards each touch event on a view to a Presenter.TouchCallback, adding the owning presenter,
 * so one callback can serve many items.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class ItemTouchListener implements View.OnTouchListener {
    public final Presenter<?> owner;
    public final Presenter.TouchCallback listener;

    public ItemTouchListener(Presenter<?> pre, Presenter.TouchCallback listener) {
        this.owner = pre;
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With no callback, returning false leaves the touch unconsumed and lets the view handle
        // it normally.
        if (null == listener) return false;
        return listener.onTouch(owner, view, event);
    }
}
