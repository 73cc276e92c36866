/*
 * Checks the device history prefab from the opened page to the deleted log. A log entry is put in
 * rm and an HTML file in the cloud, then the "h5/deviceHistory" event opens
 * LumiRMDeviceHistoryLogPrefabActivity. The test acts as the page's script by calling the
 * WebChromeClient's onJsPrompt itself. It reads the WebView shadow's last loaded URL and last
 * evaluated JavaScript to see how the activity answered. Deletion is confirmed through the title
 * bar's right area and the dialog.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.PrefabManager;
import com.drabevan.rm.ui.prefabs.h5.devicelog.LumiRMDeviceHistoryLogPrefabActivity;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import cloud.standin.RmHandler;

/** Job 99: the device's history log, an H5 page the prefab loads, its log query and the log deleted. */
@RunWith(RobolectricTestRunner.class)
public class RmHistoryLogTest {
    private static final String DID = "lumi.158d0003";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    private ActivityController<LumiRMDeviceHistoryLogPrefabActivity> page;

    @Before
    public void start() throws Exception {
        app.start(rm);
    }

    @After
    public void stop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void theHistoryPageGetsTheDeviceLogAndDeletesIt() throws Exception {
        JsonObject log = new JsonObject();
        log.addProperty("time", 1700000000000L);
        log.addProperty("attr", "door_state");
        log.addProperty("value", "open");
        // One entry is put; its attr "door_state" must later appear in the JavaScript handed back
        // to the page.
        rm.putLog(DID, log);
        // putFile returns the URL the prefab params point at.
        String url = app.cloud.putFile("/h5/history.html", "<html><body>history</body></html>".getBytes(StandardCharsets.UTF_8));

        assertTrue(PrefabManager.handlePrefabEvent(app.controller.get(), "h5/deviceHistory",
                "{\"url\":\"" + url + "?did=" + DID + "\",\"title\":\"History\",\"did\":\"" + DID + "\"}"));
        Intent started = AppStart.nextStartedActivity();
        page = Robolectric.buildActivity(LumiRMDeviceHistoryLogPrefabActivity.class, started).setup();
        WebView webView = page.get().findViewById(R.id.web_view);
        // The loaded URL is the given one with "&language=en" appended after the did query.
        assertEquals(url + "?did=" + DID + "&language=en", Shadows.shadowOf(webView).getLastLoadedUrl());

        // The page asks for the log through a prompt, as its script does.
        Shadows.shadowOf(webView).getWebChromeClient().onJsPrompt(webView, url, "getServiceLogs",
                "{\"queryUrl\":\"/res/history/log\",\"queryType\":\"GET\",\"queryParams\":{\"did\":\"" + DID + "\"},"
                        + "\"onSuccess\":\"onLogs\"}", new JsPromptResult(result -> { }));
        // The check holds when the last evaluated JavaScript starts with a call to "onLogs", the
        // onSuccess name from the prompt. String.valueOf turns a null, before anything is
        // evaluated, into "null" instead of throwing.
        assertTrue("the page got the log", AppStart.until(() -> String.valueOf(Shadows.shadowOf(webView)
                .getLastEvaluatedJavascript()).startsWith("H5Invoke(\"onLogs\"")));
        assertTrue(Shadows.shadowOf(webView).getLastEvaluatedJavascript().contains("door_state"));

        ((LumiRMTitleBar) page.get().findViewById(R.id.title_bar)).getLayRight().performClick();
        // The title bar's right area opens a confirm dialog, and its right button starts the
        // delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        // rm must end with no entries for the device, and the page must then be told through
        // H5Invoke('deleteAll').
        assertTrue("the log was deleted", AppStart.until(() -> rm.logCount(DID) == 0));
        assertTrue(AppStart.until(() -> "H5Invoke('deleteAll')".equals(Shadows.shadowOf(webView).getLastEvaluatedJavascript())));
    }
}
