/*
 * Releases the handler's V8 engine on the engine thread under the shared class lock, then clears
 * it so work queued afterwards treats the engine as not ready.
 */
package app.jsengine;

import app.jsbridge.JsBridge2;

public class ReleaseTask implements Runnable {
    public final JsEngineHost.JsEngineHandler handler;

    public ReleaseTask(JsEngineHost.JsEngineHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        synchronized (JsEngineHost.class) {
            JsBridge2 v8JsEngine = JsEngineHost.JsEngineHandler.engineOf(handler);
            v8JsEngine.release();
            handler.engine = null;
        }
    }
}
