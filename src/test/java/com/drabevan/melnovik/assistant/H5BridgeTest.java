package com.drabevan.melnovik.assistant;

import static org.junit.Assert.assertEquals;

import android.provider.Settings;

import com.drabevan.melnovik.assistant.h5.bridge.JSNativeBridge;
import com.drabevan.module.web.LMWebView;

import java.util.List;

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
}
