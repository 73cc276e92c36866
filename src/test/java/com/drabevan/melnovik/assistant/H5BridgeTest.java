/*
 * Each test starts the app with no extra handlers and plays the H5 page: it calls the bridge with
 * a JSON params string and a callback name. It then checks what reached the cloud server, which
 * activity the app started, or the script the app handed back.
 */
package com.drabevan.melnovik.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.standin.CloudStandIn;

/** The H5 page's part, played here: calls on the bridge that the launcher adds to its web view as "jsBridge". */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    private final AppStart app = new AppStart();

    @Before
    public void startLauncher() throws Exception {
        app.start();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void initNativeSetsTheUserTokenAndBaseUrlThatRequestsCarry() throws Exception {
        app.bridge.initNativeSDKWhenSwitchProject("{\"params\":{\"projectId\":\"p1\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbSwitch");
        // await waits up to 20 s for a request with this path suffix. The headers carry the user,
        // token and app id that AppStart gave initNative, with the app id under the header name
        // Appid.
        CloudStandIn.Received request = app.await("app/view/config/support/info/query").get(0);
        assertEquals("user-7", request.header("UserId"));
        assertEquals("token-7", request.header("Token"));
        assertEquals("app-1", request.header("Appid"));
    }

    @Test
    public void openDeviceControlEventStartsThePageTheRouterChooses() throws Exception {
        // Tech type 2 for this model makes the router pick LumiRNMainActivity, which receives did
        // and model as extras.
        app.switchProjectWithModel("melnovik.plug.rn01", 2);
        EventBus.getDefault().post(new OpenDeviceControlEvent("melnovik.plug.rn01", "did-1", "Plug", 0, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        assertEquals("com.drabevan.arn.container.LumiRNMainActivity", started.getComponent().getClassName());
        assertEquals("did-1", started.getStringExtra("did"));
        assertEquals("melnovik.plug.rn01", started.getStringExtra("model"));
    }

    @Test
    public void aLockTheAppReportsUnsupportedStartsNoPageAndThePageGetsMinusOne() throws Exception {
        app.switchProjectWithModel("melnovik.lock.acn003", 2);
        app.bridge.startDeviceControlPage("{\"params\":{\"deviceModel\":\"melnovik.lock.acn003\",\"deviceId\":\"did-2\","
                + "\"deviceName\":\"Lock\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbOpen");
        // Even with tech type 2, no page starts for this lock. nextStartedActivity polls for about
        // 5 s and returns null, and the callback gets code -1 with a message naming the model.
        assertNull(AppStart.nextStartedActivity());
        assertEquals("javascript:cbOpen({\"code\":-1,\"message\":\"The device(melnovik.lock.acn003) is not yet supported\"})", app.lastScript());
    }
}
