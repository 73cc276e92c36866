/*
 * Holds at most one IrCallback. Register replaces it, unregister clears it, and dispatch forwards
 * to it or does nothing.
 */
package app.core;

import android.content.Context;

/**
 * IR 页面回调容器。
 */
public final class IrCallbackHolder implements IrCallbackRouter {

    public IrCallback callback;

    @Override
    public void unregister() {
        this.callback = null;
    }

    @Override
    public void register(IrCallback callback) {
        this.callback = callback;
    }

    @Override
    public void dispatch(Context context, String did, String deviceUrn) {
        // Reading the field once keeps the null check and the call on the same reference.
        IrCallback current = callback;
        if (current != null) {
            current.handle(context, did, deviceUrn);
        }
    }
}
