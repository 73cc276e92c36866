/*
 * Adapts a view long click into a Presenter.LongClickCallback call that also receives the
 * presenter this listener was built with.
 */
package app.lifecycle;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final Presenter<?> owner;
    public final Presenter.LongClickCallback listener;

    public ItemLongClickListener(Presenter<?> pre, Presenter.LongClickCallback listener) {
        this.owner = pre;
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        // With no callback, returning false leaves the long click unconsumed.
        if (null == listener) return false;
        return listener.onLongClick(owner, view);
    }
}
