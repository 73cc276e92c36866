package com.drabevan.melnovik.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.provider.Settings;

import com.drabevan.external.LumiCoreManager;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.melnovik.assistant.h5.bridge.JSNativeBridge;
import com.drabevan.module.web.LMWebView;
import com.drabevan.sdk.device.router.LumiDeviceRouterManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cloud.standin.CloudStandIn;

/** The H5 page's part, played here: calls on the bridge that the launcher adds to its web view as "jsBridge". */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    private CloudStandIn cloud;
    private ActivityController<MainActivity> controller;
    private JSNativeBridge bridge;

    @Before
    public void startLauncher() throws Exception {
        cloud = new CloudStandIn().start(0);
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f0c1e2d3a4b5c6d");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        LMWebView webview = controller.get().findViewById(R.id.webview);
        bridge = (JSNativeBridge) Shadows.shadowOf(webview.getWebView()).getJavascriptInterface("jsBridge");
        bridge.initNative("{\"params\":{\"httpConfig\":{\"baseUrl\":\"" + cloud.baseUrl() + "\",\"AppId\":\"app-1\","
                + "\"AppKey\":\"key-1\",\"UserId\":\"user-7\",\"Token\":\"token-7\",\"Area\":\"CN\",\"Lang\":\"en\"}}}", "cbInit");
    }

    @After
    public void stop() throws Exception {
        controller.pause().stop().destroy();
        cloud.shutdown();
        // The core keeps its Application in statics; release lets the next test's Application init it again.
        LumiCoreManager.Companion.getInstance().release(RuntimeEnvironment.getApplication());
    }

    private List<CloudStandIn.Received> await(String pathSuffix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            List<CloudStandIn.Received> got = cloud.requests(pathSuffix);
            if (!got.isEmpty()) return got;
            Thread.sleep(50);
        }
        throw new AssertionError("no request for " + pathSuffix + "; got " + cloud.requests());
    }

    @Test
    public void initNativeSetsTheUserTokenAndBaseUrlThatRequestsCarry() throws Exception {
        bridge.initNativeSDKWhenSwitchProject("{\"params\":{\"projectId\":\"p1\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbSwitch");
        CloudStandIn.Received request = await("app/view/config/support/info/query").get(0);
        assertEquals("user-7", request.header("UserId"));
        assertEquals("token-7", request.header("Token"));
        assertEquals("app-1", request.header("Appid"));
    }

    /** Switches to a project whose config gives the model the tech type, and waits until the router has it. */
    private void switchProjectWithModel(String model, int techType) throws InterruptedException {
        cloud.putModel(model, techType);
        bridge.initNativeSDKWhenSwitchProject("{\"params\":{\"projectId\":\"p2\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbSwitch");
        for (int i = 0; i < 200 && LumiDeviceRouterManager.Companion.getInstance().getDeviceRouterConfigManager()
                .getDeviceTechAccessType(model) != techType; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** ARouter runs its interceptors on a worker thread and starts the page from the main looper. */
    private Intent nextStartedActivity() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void openDeviceControlEventStartsThePageTheRouterChooses() throws Exception {
        switchProjectWithModel("melnovik.plug.rn01", 2);
        EventBus.getDefault().post(new OpenDeviceControlEvent("melnovik.plug.rn01", "did-1", "Plug", 0, "home-1", ""));
        Intent started = nextStartedActivity();
        assertEquals("com.drabevan.arn.container.LumiRNMainActivity", started.getComponent().getClassName());
        assertEquals("did-1", started.getStringExtra("did"));
        assertEquals("melnovik.plug.rn01", started.getStringExtra("model"));
    }

    @Test
    public void aLockTheAppReportsUnsupportedStartsNoPageAndThePageGetsMinusOne() throws Exception {
        switchProjectWithModel("melnovik.lock.acn003", 2);
        bridge.startDeviceControlPage("{\"params\":{\"deviceModel\":\"melnovik.lock.acn003\",\"deviceId\":\"did-2\","
                + "\"deviceName\":\"Lock\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbOpen");
        assertNull(nextStartedActivity());
        String script = Shadows.shadowOf(controller.get().<LMWebView>findViewById(R.id.webview).getWebView()).getLastEvaluatedJavascript();
        assertEquals("javascript:cbOpen({\"code\":-1,\"message\":\"The device(melnovik.lock.acn003) is not yet supported\"})", script);
    }
}
