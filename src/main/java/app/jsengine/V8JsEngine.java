/*
 * Wraps one J2V8 runtime: matches loads a script and builds a Control object from it, evaluate and
 * callJs then call methods on that object, and register exposes Java objects to scripts as
 * globals. The class does no locking of its own and relies on JsEngineHost to call it from one
 * thread. release frees the Control object before the runtime that owns it.
 */
package app.jsengine;

import android.text.TextUtils;

import app.jsbridge.JsBridge2;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.rm.js.IJSInject;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import util.logging.Logger;

public final class V8JsEngine implements JsBridge2 {
    public V8 runtime;
    /**
     * Set only by matches; evaluate and callJs log an error and do nothing while it is null.
     */
    public V8Object controlObject;

    @Override
    public void init() {
        runtime = V8.createV8Runtime();
    }

    @Override
    public boolean isReady() {
        return runtime != null;
    }

    @Override
    public boolean matches(String fileContent, String filePath) {
        if (runtime != null) {
            try {
                // The script must define a global Control constructor, otherwise the next line
                // throws, the trace is printed and false is returned.
                runtime.executeVoidScript(fileContent);
                Object exeScript = runtime.executeScript("new Control()");
                // A non-object result leaves any earlier Control object in place and still returns
                // true.
                if (exeScript instanceof V8Object) controlObject = (V8Object) exeScript;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void register(IJSInject jsObject) {
        if (runtime != null) {
            // 节点检查等
            if (jsObject == null) {
                Logger.debug("Inject object is null");
                return;
            }
            if (TextUtils.isEmpty(jsObject.getInjectJSName())) {
                Logger.debug("Inject object jsName is empty");
                return;
            }
            V8Object v8Object = new V8Object(runtime);
            // Only methods declared on the object's own class are exposed, not inherited ones, and
            // each keeps its Java name in JavaScript.
            Method[] methods = jsObject.getClass().getDeclaredMethods();
            for (Method method : methods) {
                String name = method.getName();

                Type[] genericParameterTypes = method.getGenericParameterTypes();
                Class<?>[] classes = new Class[genericParameterTypes.length];
                if (genericParameterTypes.length > 0) {
                    for (int i = 0; i < genericParameterTypes.length; i++) {
                        classes[i] = (Class<?>) genericParameterTypes[i];
                    }
                }

                try {
                    // A method that J2V8 refuses to bind throws here; the empty catch skips it so
                    // the remaining methods still register.
                    v8Object.registerJavaMethod(jsObject, name, name, classes);
                } catch (Exception without) {
                }
            }
            // The filled object becomes a global under the inject name; registering another object
            // with the same name replaces it.
            runtime.add(jsObject.getInjectJSName(), v8Object);
        } else {
            Logger.debug("Js engine is not init");
        }
    }

    @Override
    public void evaluate(String jsContent) {
        if (runtime != null && controlObject != null) {
            try {
                // jsContent is used as the name of a Control method called with no arguments, not
                // run as source code.
                controlObject.executeJSFunction(jsContent);
            } catch (Exception e) {
                Logger.error("exeFunction (" + jsContent + ") err");
                // Stack traces are printed only when the app config reports a debuggable build.
                if (LumiConfigWrapper.getDebuggable()) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.error("exeFunction (" + jsContent + ") err, env is null.");
        }
    }

    @Override
    public void invokeFunction(V8Function function, Object... args) {
        V8Array params;
        // A null args array means the function is called without a parameter array.
        if (args != null) {
            params = new V8Array(function.getRuntime());
            for (Object arg : args) {
                params.push(arg);
            }
        } else {
            params = null;
        }
        // Released or undefined functions are logged and skipped instead of called.
        if (function == null || function.isReleased() || function.isUndefined()) {
            Logger.error("function(" + (function == null ? "null" : function.toString()) + ") is release or undefined");
        } else {
            try {
                // Called with a null receiver.
                function.call(null, params);
            } catch (Exception e) {
                if (LumiConfigWrapper.getDebuggable()) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Calls a function on the Control object
    @Override
    public void callJs(String key, Object... args) {
        if (runtime != null && controlObject != null) {
            try {
                // key names the Control method and args are handed to it unchanged.
                controlObject.executeJSFunction(key, args);
            } catch (Exception e) {
                Logger.error("exeFunction (" + key + ") err");
                if (LumiConfigWrapper.getDebuggable()) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.error("exeFunction (" + key + ") err, env is null.");
        }
    }

    @Override
    public void release() {
        // The Control object is released first because it belongs to the runtime released below.
        if (controlObject != null) {
            controlObject.release();
        }
        if (runtime != null) {
            // false asks J2V8 not to report handles still unreleased at shutdown.
            runtime.release(false);
        }
    }
}
