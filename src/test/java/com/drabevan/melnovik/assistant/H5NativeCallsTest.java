/*
 * Plays the H5 page's invoke calls on the bridge, each with a method name, a JSON params string
 * and a callback name. awaitScript polls until the last script handed back starts with the
 * expected callback prefix. app.await and nextStartedActivity check the request or page that each
 * call causes.
 */
package com.drabevan.melnovik.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The H5 page's native calls on the launcher's bridge (page.invoke(method, data, callback)), each answered to its callback or opening its page. */
@RunWith(RobolectricTestRunner.class)
public class H5NativeCallsTest {
    private final AppStart app = new AppStart();

    @Before
    public void startLauncher() throws Exception {
        app.start();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private void awaitScript(String prefix) throws InterruptedException {
        // String.valueOf turns a missing script into "null" instead of throwing. The last script,
        // whatever it was, becomes the failure message.
        assertTrue(String.valueOf(app.lastScript()), AppStart.until(() -> String.valueOf(app.lastScript()).startsWith(prefix)));
    }

    @Test
    public void httpGetReachesTheCloudWithThePagesQueryAndAnswersIt() throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("did", "lumi.plug.1");
        device.addProperty("deviceName", "Desk plug");
        device.addProperty("positionId", "home-1");
        app.cloud.putDevice(device);
        // The payload's fields travel as the GET's query parameters, which is why the next check
        // reads positionId from the request URL.
        app.bridge.invoke("GET", "{\"params\":{\"path\":\"app/v1.0/lumi/app/position/device/query\",\"header\":{\"Lang\":\"en\"},"
                + "\"payload\":{\"positionId\":\"home-1\",\"startIndex\":0,\"size\":20}}}", "cbGet");
        assertEquals("home-1", app.await("app/position/device/query").get(0).url.queryParameter("positionId"));
        awaitScript("javascript:cbGet({\"code\":0");
        // The answer carries the device put into the cloud above, found by its name.
        assertTrue(app.lastScript().contains("Desk plug"));
    }

    @Test
    public void aPairingCallForABleSubDeviceWithoutARoomIsAnsweredMinusOne() throws Exception {
        // Only positionId is empty here, and the answer is code -1 with a message about it.
        app.bridge.invoke("startBleAccess", "{\"params\":{\"deviceType\":\"ble_zigbee\",\"ssid\":\"home\",\"password\":\"pw\","
                + "\"fastLinkUrl\":\"\",\"bindKey\":\"bk\",\"baseUrl\":\"\",\"bleMac\":\"aa:bb:cc:dd:ee:ff\",\"positionId\":\"\"}}", "cbPair");
        awaitScript("javascript:cbPair({\"code\":-1,\"message\":\"positionId can not be empty.\"");
    }

    @Test
    public void theGroupAndLockPagesOpen() throws Exception {
        // This opens DeviceGroupActivity directly, with the position id in extra_position_id.
        app.bridge.invoke("startDeviceGroupPage", "{\"params\":{\"positionId\":\"home-1\"}}", "cbGroup");
        Intent group = AppStart.nextStartedActivity();
        assertEquals("com.drabevan.module.devicegroup.DeviceGroupActivity", group.getComponent().getClassName());
        assertEquals("home-1", group.getStringExtra("extra_position_id"));

        app.bridge.invoke("startLockPage", "{\"params\":{\"deviceModel\":\"melnovik.lock.acn001\",\"deviceId\":\"lock-1\",\"pageName\":\"home\"}}", "cbLock");
        // The lock call answers its callback with code 0 first, then LumiRNMainActivity starts
        // with the lock's id as did.
        awaitScript("javascript:cbLock({\"code\":0");
        Intent lock = AppStart.nextStartedActivity();
        assertEquals("com.drabevan.arn.container.LumiRNMainActivity", lock.getComponent().getClassName());
        assertEquals("lock-1", lock.getStringExtra("did"));
    }

    @Test
    public void aGrantedPermissionRequestAnswersTheKeysGranted() throws Exception {
        // The permission is granted beforehand, so the request needs no prompt and the answer
        // lists CAMERA as granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.bridge.invoke("requestPermission", "{\"params\":{\"permissionList\":[\"CAMERA\"]}}", "cbPerm");
        awaitScript("javascript:cbPerm({\"code\":0,\"message\":[\"CAMERA\"]");
    }
}
