// Stand-in for J2V8's native library (libj2v8.so, built for Android devices only, so it can't be had for the
// JVM that Robolectric runs on): a Robolectric shadow of com.eclipsesource.v8.V8's native calls that runs the
// scripts on Mozilla Rhino. Each runtime keeps its JavaScript values in a table of handles, the way the native
// library does, and a registered Java method is a Rhino function that calls back into the runtime's own
// callObjectJavaMethod/callVoidJavaMethod.
package host.standin;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;
import com.eclipsesource.v8.V8Value;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@Implements(V8.class)
public class ShadowV8 {

    @RealObject
    private V8 realV8;

    private ScriptableObject global;
    private final Map<Long, Object> handles = new HashMap<>();
    private long nextHandle = 1;
    private long nextMethodId = 1;
    /** A value that the next wrapper created (new V8Object/V8Array/V8Function) stands for. */
    private Object pending;
    private boolean hasPending;

    // ---- loading: nothing native to load ----

    @Implementation
    protected static void load(String tmpDirectory) {
    }

    /**
     * The body is empty, so this never throws, whereas J2V8 throws IllegalStateException when its
     * native library is not loaded.
     */
    @Implementation
    protected static void checkNativeLibraryLoaded() {
    }

    /**
     * This is always true in this stub, whereas J2V8 reports whether its native library has
     * actually been loaded.
     */
    @Implementation
    protected static boolean isLoaded() {
        return true;
    }

    /**
     * V8 engine flags are ignored, since Rhino runs the scripts.
     */
    @Implementation
    protected static void _setFlags(String flags) {
    }

    // ---- the runtime ----

    @Implementation
    protected long _createIsolate(String globalAlias) {
        // globalAlias is ignored, so scripts cannot reach the global object under that alias as
        // they can in J2V8. The runtime handle is always 1.
        global = cx().initStandardObjects();
        return 1;
    }

    @Implementation
    protected long _getGlobalObject(long runtime) {
        return put(global);
    }

    @Implementation
    protected void _releaseRuntime(long runtime) {
        handles.clear();
    }

    /**
     * Both locks are no-ops, so the runtime is not bound to a thread the way J2V8's locker binds
     * it.
     */
    @Implementation
    protected void _acquireLock(long runtime) {
    }

    @Implementation
    protected void _releaseLock(long runtime) {
    }

    @Implementation
    protected void _release(long runtime, long handle) {
        handles.remove(handle);
    }

    @Implementation
    protected void _releaseMethodDescriptor(long runtime, long descriptor) {
    }

    @Implementation
    protected void _createTwin(long runtime, long handle, long twinHandle) {
        handles.put(twinHandle, handles.get(handle));
    }

    // ---- new values ----

    @Implementation
    protected long _initNewV8Object(long runtime) {
        return put(hasPending ? takePending() : cx().newObject(global));
    }

    @Implementation
    protected long _initEmptyContainer(long runtime) {
        return _initNewV8Object(runtime);
    }

    @Implementation
    protected long _initNewV8Array(long runtime) {
        return put(hasPending ? takePending() : cx().newArray(global, 0));
    }

    // ---- scripts and functions ----

    @Implementation
    protected void _executeVoidScript(long runtime, String script, String name, int line) {
        cx().evaluateString(global, script, name == null ? "script" : name, line, null);
    }

    /**
     * expectedType is ignored, so a result of the wrong type comes back as whatever it is instead
     * of making J2V8 throw V8ResultUndefined. The same holds for _get, _executeFunction and
     * _arrayGet.
     */
    @Implementation
    protected Object _executeScript(long runtime, int expectedType, String script, String name, int line) {
        return toJava(cx().evaluateString(global, script, name == null ? "script" : name, line, null));
    }

    @Implementation
    protected Object _executeFunction(long runtime, int expectedType, long objectHandle, String name, long parametersHandle) {
        Scriptable object = (Scriptable) handles.get(objectHandle);
        Object function = ScriptableObject.getProperty(object, name);
        if (!(function instanceof Function)) {
            throw new IllegalStateException("no function " + name);
        }
        return toJava(((Function) function).call(cx(), global, object, args(parametersHandle)));
    }

    @Implementation
    protected void _executeVoidFunction(long runtime, long objectHandle, String name, long parametersHandle) {
        _executeFunction(runtime, V8Value.UNDEFINED, objectHandle, name, parametersHandle);
    }

    @Implementation
    protected Object _executeFunction(long runtime, long receiverHandle, long functionHandle, long parametersHandle) {
        Function function = (Function) handles.get(functionHandle);
        Object receiver = handles.get(receiverHandle);
        Scriptable thisObject = receiver instanceof Scriptable ? (Scriptable) receiver : global;
        return toJava(function.call(cx(), global, thisObject, args(parametersHandle)));
    }

    // ---- object properties ----

    @Implementation
    protected void _addObject(long runtime, long objectHandle, String key, long valueHandle) {
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), key, handles.get(valueHandle));
    }

    @Implementation
    protected void _add(long runtime, long objectHandle, String key, String value) {
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), key, value);
    }

    @Implementation
    protected void _add(long runtime, long objectHandle, String key, int value) {
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), key, value);
    }

    @Implementation
    protected void _add(long runtime, long objectHandle, String key, double value) {
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), key, value);
    }

    @Implementation
    protected void _add(long runtime, long objectHandle, String key, boolean value) {
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), key, value);
    }

    @Implementation
    protected void _addNull(long runtime, long objectHandle, String key) {
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), key, null);
    }

    @Implementation
    protected void _addUndefined(long runtime, long objectHandle, String key) {
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), key, Undefined.instance);
    }

    @Implementation
    protected Object _get(long runtime, int expectedType, long objectHandle, String key) {
        return toJava(ScriptableObject.getProperty((Scriptable) handles.get(objectHandle), key));
    }

    @Implementation
    protected boolean _contains(long runtime, long objectHandle, String key) {
        return ScriptableObject.hasProperty((Scriptable) handles.get(objectHandle), key);
    }

    @Implementation
    protected int _getType(long runtime, long objectHandle, String key) {
        return typeOf(ScriptableObject.getProperty((Scriptable) handles.get(objectHandle), key));
    }

    @Implementation
    protected int _getType(long runtime, long handle) {
        return typeOf(handles.get(handle));
    }

    @Implementation
    protected String _toString(long runtime, long handle) {
        return Context.toString(handles.get(handle));
    }

    /**
     * All three comparisons here test Java reference identity of the stored values. J2V8 applies
     * JavaScript ==, === and SameValue, so equal strings or numbers held in separate values can
     * compare false in this stub.
     */
    @Implementation
    protected boolean _equals(long runtime, long handle, long other) {
        return handles.get(handle) == handles.get(other);
    }

    @Implementation
    protected boolean _strictEquals(long runtime, long handle, long other) {
        return handles.get(handle) == handles.get(other);
    }

    @Implementation
    protected boolean _sameValue(long runtime, long handle, long other) {
        return handles.get(handle) == handles.get(other);
    }

    /**
     * This hash is Java's identity hash of the Rhino value, not V8's object identity hash.
     */
    @Implementation
    protected int _identityHash(long runtime, long handle) {
        return System.identityHashCode(handles.get(handle));
    }

    /** A Java method registered on an object becomes a function that calls back into the runtime. */
    @Implementation
    protected long _registerJavaMethod(long runtime, long objectHandle, String jsFunctionName, boolean voidMethod) {
        long methodId = nextMethodId++;
        ScriptableObject.putProperty((Scriptable) handles.get(objectHandle), jsFunctionName, new JavaMethod(methodId, voidMethod));
        return methodId;
    }

    // ---- arrays ----

    @Implementation
    protected int _arrayGetSize(long runtime, long arrayHandle) {
        return (int) array(arrayHandle).getLength();
    }

    @Implementation
    protected int _getType(long runtime, long arrayHandle, int index) {
        return typeOf(array(arrayHandle).get(index));
    }

    @Implementation
    protected int _arrayGetInteger(long runtime, long arrayHandle, int index) {
        return (int) Context.toNumber(array(arrayHandle).get(index));
    }

    @Implementation
    protected double _arrayGetDouble(long runtime, long arrayHandle, int index) {
        return Context.toNumber(array(arrayHandle).get(index));
    }

    @Implementation
    protected boolean _arrayGetBoolean(long runtime, long arrayHandle, int index) {
        return Context.toBoolean(array(arrayHandle).get(index));
    }

    @Implementation
    protected String _arrayGetString(long runtime, long arrayHandle, int index) {
        return Context.toString(array(arrayHandle).get(index));
    }

    @Implementation
    protected Object _arrayGet(long runtime, int expectedType, long arrayHandle, int index) {
        return toJava(array(arrayHandle).get(index));
    }

    @Implementation
    protected void _addArrayStringItem(long runtime, long arrayHandle, String value) {
        push(arrayHandle, value);
    }

    @Implementation
    protected void _addArrayIntItem(long runtime, long arrayHandle, int value) {
        push(arrayHandle, value);
    }

    @Implementation
    protected void _addArrayDoubleItem(long runtime, long arrayHandle, double value) {
        push(arrayHandle, value);
    }

    @Implementation
    protected void _addArrayBooleanItem(long runtime, long arrayHandle, boolean value) {
        push(arrayHandle, value);
    }

    @Implementation
    protected void _addArrayNullItem(long runtime, long arrayHandle) {
        push(arrayHandle, null);
    }

    @Implementation
    protected void _addArrayUndefinedItem(long runtime, long arrayHandle) {
        push(arrayHandle, Undefined.instance);
    }

    @Implementation
    protected void _addArrayObjectItem(long runtime, long arrayHandle, long valueHandle) {
        push(arrayHandle, handles.get(valueHandle));
    }

    // ---- internals ----

    private final class JavaMethod extends BaseFunction {
        private final long methodId;
        private final boolean voidMethod;

        JavaMethod(long methodId, boolean voidMethod) {
            this.methodId = methodId;
            this.voidMethod = voidMethod;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            V8Array parameters = (V8Array) wrap(cx.newArray(global, args));
            V8Object receiver = (V8Object) wrap(thisObj == null ? global : thisObj);
            try {
                Method call = V8.class.getDeclaredMethod(voidMethod ? "callVoidJavaMethod" : "callObjectJavaMethod",
                        long.class, V8Object.class, V8Array.class);
                call.setAccessible(true);
                Object result = call.invoke(realV8, methodId, receiver, parameters);
                return voidMethod ? Undefined.instance : toJS(result);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                parameters.close();
                receiver.close();
            }
        }
    }

    private static Context cx() {
        Context cx = Context.getCurrentContext();
        if (cx == null) {
            cx = Context.enter();
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
        }
        return cx;
    }

    private long put(Object value) {
        long handle = nextHandle++;
        handles.put(handle, value);
        return handle;
    }

    private Object takePending() {
        Object value = pending;
        pending = null;
        hasPending = false;
        return value;
    }

    private NativeArray array(long handle) {
        return (NativeArray) handles.get(handle);
    }

    private void push(long arrayHandle, Object value) {
        NativeArray array = array(arrayHandle);
        array.put((int) array.getLength(), array, value);
    }

    private Object[] args(long parametersHandle) {
        Object parameters = handles.get(parametersHandle);
        if (!(parameters instanceof NativeArray)) {
            return new Object[0];
        }
        NativeArray array = (NativeArray) parameters;
        Object[] args = new Object[(int) array.getLength()];
        for (int i = 0; i < args.length; i++) {
            args[i] = array.get(i);
        }
        return args;
    }

    private static int typeOf(Object value) {
        if (value == null) {
            return V8Value.NULL;
        }
        if (value instanceof Undefined || value == Scriptable.NOT_FOUND) {
            return V8Value.UNDEFINED;
        }
        if (value instanceof Boolean) {
            return V8Value.BOOLEAN;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE ? V8Value.INTEGER : V8Value.DOUBLE;
        }
        if (value instanceof CharSequence) {
            return V8Value.STRING;
        }
        if (value instanceof NativeArray) {
            return V8Value.V8_ARRAY;
        }
        if (value instanceof Function) {
            return V8Value.V8_FUNCTION;
        }
        return V8Value.V8_OBJECT;
    }

    /** A JavaScript value as J2V8 hands it to Java: boxed primitives, strings, or a wrapper on a handle. */
    private Object toJava(Object value) {
        switch (typeOf(value)) {
            case V8Value.NULL:
                return null;
            case V8Value.UNDEFINED:
                return V8.getUndefined();
            case V8Value.BOOLEAN:
                return value;
            case V8Value.INTEGER:
                return ((Number) value).intValue();
            case V8Value.DOUBLE:
                return ((Number) value).doubleValue();
            case V8Value.STRING:
                return value.toString();
            default:
                return wrap(value);
        }
    }

    private Object toJS(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof V8Value) {
            if (((V8Value) value).isUndefined()) {
                return Undefined.instance;
            }
            try {
                Method getHandle = V8Value.class.getDeclaredMethod("getHandle");
                getHandle.setAccessible(true);
                return handles.get((Long) getHandle.invoke(value));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    /** A new Java wrapper (V8Object, V8Array or V8Function) whose handle stands for the value. */
    private V8Value wrap(Object value) {
        pending = value;
        hasPending = true;
        try {
            if (value instanceof NativeArray) {
                return new V8Array(realV8);
            }
            if (value instanceof Function) {
                Constructor<V8Function> constructor = V8Function.class.getDeclaredConstructor(V8.class);
                constructor.setAccessible(true);
                return constructor.newInstance(realV8);
            }
            return new V8Object(realV8);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            pending = null;
            hasPending = false;
        }
    }
}
