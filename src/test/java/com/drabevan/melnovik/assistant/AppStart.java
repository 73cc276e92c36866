package com.drabevan.melnovik.assistant;

import android.content.Intent;
import android.provider.Settings;

import app.media2.MediaStoreUtils;

import com.drabevan.external.LumiCoreManager;
import com.drabevan.melnovik.assistant.h5.bridge.JSNativeBridge;
import com.drabevan.module.web.LMWebView;
import com.drabevan.sdk.device.router.LumiDeviceRouterManager;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cloud.standin.CloudStandIn;

/**
 * The program's start for a job's test: the cloud stand-in, the launcher from the manifest, and the H5 page's
 * part on the bridge that the launcher adds as "jsBridge" (initNative with the stand-in's base URL).
 * A test calls {@link #start} in @Before and {@link #stop} in @After.
 */
public final class AppStart {
    public CloudStandIn cloud;
    public ActivityController<MainActivity> controller;
    public JSNativeBridge bridge;

    public AppStart start(CloudStandIn.Handler... handlers) throws Exception {
        // The app keeps the phone's storage root in statics (MediaStoreUtils.ROOT_PATH, the camera folders under it), as
        // a device has one per process; Robolectric makes one per test, so each test's storage is where the statics point
        // (else a clip's path is not under ROOT_PATH and the recorder's thread dies, which ends the test VM).
        Path storage = Paths.get(MediaStoreUtils.ROOT_PATH);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        cloud = new CloudStandIn().start(0);
        for (CloudStandIn.Handler h : handlers) cloud.addHandler(h);
        // A device has an Android ID, which the launcher's crash-report setup reads.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c1e2d3a4b5c6d");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // ARouter keeps the Application of its one init in a static (a device has one per process); each test
        // has its own, which routes navigated without a context must start from.
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, RuntimeEnvironment.getApplication());
        bridge = (JSNativeBridge) Shadows.shadowOf(webView()).getJavascriptInterface("jsBridge");
        bridge.initNative("{\"params\":{\"httpConfig\":{\"baseUrl\":\"" + cloud.baseUrl() + "\",\"AppId\":\"app-1\","
                + "\"AppKey\":\"key-1\",\"UserId\":\"user-7\",\"Token\":\"token-7\",\"Area\":\"CN\",\"Lang\":\"en\"}}}", "cbInit");
        return this;
    }

    public void stop() throws Exception {
        controller.pause().stop().destroy();
        try {
            cloud.shutdown();
        } catch (java.io.IOException e) {
            // MockWebServer gives up after 5 s while a call the test left open is still being served;
            // the test's checks are already done and the server socket is closed.
        }
        // The core keeps its Application in statics; release lets the next test's Application init it again.
        LumiCoreManager.Companion.getInstance().release(RuntimeEnvironment.getApplication());
    }

    public android.webkit.WebView webView() {
        return controller.get().<LMWebView>findViewById(R.id.webview).getWebView();
    }

    /** What the app last handed back to the H5 page (javascript:callback(...)). */
    public String lastScript() {
        return Shadows.shadowOf(webView()).getLastEvaluatedJavascript();
    }

    /** Idles the main looper until the condition holds (20 s at most, for a loaded machine); background threads run meanwhile. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The requests whose path ends with the suffix, once there is one. */
    public List<CloudStandIn.Received> await(String pathSuffix) throws InterruptedException {
        if (!until(() -> !cloud.requests(pathSuffix).isEmpty())) {
            throw new AssertionError("no request for " + pathSuffix + "; got " + cloud.requests());
        }
        return cloud.requests(pathSuffix);
    }

    /**
     * Switches to a project whose config gives the model the tech type, and waits until the router has it
     * and the switch has answered the page (its inits, homes among them, are done).
     */
    public void switchProjectWithModel(String model, int techType) throws InterruptedException {
        cloud.putModel(model, techType);
        bridge.initNativeSDKWhenSwitchProject("{\"params\":{\"projectId\":\"p2\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbSwitch");
        until(() -> LumiDeviceRouterManager.Companion.getInstance().getDeviceRouterConfigManager()
                .getDeviceTechAccessType(model) == techType);
        until(() -> String.valueOf(lastScript()).startsWith("javascript:cbSwitch("));
    }

    /** The next activity the app started (ARouter runs interceptors on a worker thread, then starts from the main looper). */
    public static Intent nextStartedActivity() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }
}
