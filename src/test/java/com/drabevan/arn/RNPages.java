package com.drabevan.arn;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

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
