package com.drabevan.arn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.bridge.WritableMap;

import java.lang.reflect.Proxy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

/** Test helpers for the RN jobs: the device's RN page opened as the launcher opens it, and a promise that records how a module settles it. */
final class RNPages {
    private RNPages() {
    }

    /** Opens the RN page of a model that the cloud's config gives tech type 2, the way the H5 page asks for it. */
    static Activity openRnPage(AppStart app, String model, String did) throws Exception {
        app.switchProjectWithModel(model, 2);
        EventBus.getDefault().post(new OpenDeviceControlEvent(model, did, "Device", 0, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        assertEquals("com.drabevan.arn.container.LumiRNMainActivity", started.getComponent().getClassName());
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
    }

    /**
     * A React context joined to the JS side as the RN runtime joins it (through its CatalystInstance): each call
     * the app makes on a JS module (an event to a view, a device event) is recorded as {method, args...}.
     */
    static ReactApplicationContext bridgedContext(Context base, List<Object[]> jsCalls) {
        ClassLoader loader = RNPages.class.getClassLoader();
        ReactApplicationContext context = new ReactApplicationContext(base);
        context.initializeWithInstance((CatalystInstance) Proxy.newProxyInstance(loader, new Class<?>[]{CatalystInstance.class}, (instance, method, args) -> {
            if (method.getName().equals("getJSModule")) {
                return Proxy.newProxyInstance(loader, new Class<?>[]{(Class<?>) args[0]}, (module, call, values) -> {
                    Object[] recorded = new Object[1 + (values == null ? 0 : values.length)];
                    recorded[0] = call.getName();
                    if (values != null) System.arraycopy(values, 0, recorded, 1, values.length);
                    jsCalls.add(recorded);
                    return null;
                });
            }
            if (method.getReturnType() == ReactQueueConfiguration.class) {
                // The runtime's threads: the app's calls here run on the test's own thread.
                return Proxy.newProxyInstance(loader, new Class<?>[]{ReactQueueConfiguration.class}, (queues, call, values) -> null);
            }
            if (method.getName().equals("hashCode")) return System.identityHashCode(instance);
            if (method.getName().equals("equals")) return instance == args[0];
            return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }));
        return context;
    }

    /** A promise as the RN bridge hands one to a module, recording the value or the rejection. */
    static final class RecordingPromise implements Promise {
        volatile Object value;
        volatile String rejectCode;
        volatile boolean done;

        boolean settled() {
            return done;
        }

        @Override public void resolve(Object v) { value = v; done = true; }
        private void fail(String code) { rejectCode = code; done = true; }
        @Override public void reject(String code, String message) { fail(code); }
        @Override public void reject(String code, Throwable throwable) { fail(code); }
        @Override public void reject(String code, String message, Throwable throwable) { fail(code); }
        @Override public void reject(Throwable throwable) { fail(null); }
        @Override public void reject(Throwable throwable, WritableMap userInfo) { fail(null); }
        @Override public void reject(String code, WritableMap userInfo) { fail(code); }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { fail(code); }
        @Override public void reject(String code, String message, WritableMap userInfo) { fail(code); }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { fail(code); }
        @Override public void reject(String message) { fail(null); }
    }
}
