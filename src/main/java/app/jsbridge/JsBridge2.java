/*
 * Contract for a bridge to a V8 JavaScript engine: set-up and release, readiness check, object
 * registration, script evaluation, and calls into JS by type or function.
 */
package app.jsbridge;

import com.eclipsesource.v8.V8Function;
import com.drabevan.rm.js.IJSInject;

public interface JsBridge2 {
    void init();

    void release();

    boolean isReady();

    void register(IJSInject inject);

    void evaluate(String script);

    void callJs(String type, Object... args);

    void invokeFunction(V8Function func, Object... args);

    boolean matches(String tag, String module);
}
