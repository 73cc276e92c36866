/*
 * Contract for registering, clearing and dispatching to a single IR callback.
 */
package app.core;

import android.content.Context;

/**
 * IR 回调抽象。
 */
public interface IrCallbackRouter {

    void unregister();

    void register(IrCallback callback);

    void dispatch(Context context, String model, String did);
}
