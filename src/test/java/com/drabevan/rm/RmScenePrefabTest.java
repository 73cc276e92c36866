/*
 * Robolectric test of the light brightness scene prefab. A scene JSON is passed to
 * PrefabManager.handlePrefabEvent, and the activity it starts is built and checked for the scene
 * name and a disabled save. The test then taps the brightness bar and saves, and checks the custom
 * action recorded by RmHandler and that the page finishes. Each test starts the app with the
 * handler and then switches the native SDK's project.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.rm.ui.R;
import com.drabevan.rm.ui.prefabs.PrefabManager;
import com.drabevan.rm.ui.prefabs.scene.lightscene.LightScenePrefabActivity;
import com.drabevan.rm.ui.widgets.titlebar.LumiRMTitleBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.RmHandler;

/** Job 96: a light's brightness scene opened as a prefab page, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class RmScenePrefabTest {
    private static final String DID = "lumi.158d0002";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    private ActivityController<LightScenePrefabActivity> page;

    @Before
    public void start() throws Exception {
        app.start(rm);
        // The JSON names the project and position; "cbSwitch" is the callback name passed with it.
        app.bridge.initNativeSDKWhenSwitchProject("{\"params\":{\"projectId\":\"p2\",\"positionId\":\"home-1\",\"fastLinkUrl\":\"\"}}", "cbSwitch");
    }

    @After
    public void stop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void aBrightnessSceneEditedIsTheSceneSaved() throws Exception {
        // The scene's value is itself a JSON string with light_level 40. It is escaped here, and
        // the saved value is parsed a second time further down.
        String params = "{\"device\":{\"did\":\"" + DID + "\",\"model\":\"melnovik.light.rm301\"},\"sceneParams\":"
                + "{\"customActionId\":\"ca-7\",\"actionId\":\"scene_mode\",\"actionType\":\"1\",\"customName\":\"Reading\","
                + "\"icon\":\"scenario_b\",\"value\":\"{\\\"light_level\\\":\\\"40\\\"}\"}}";
        // Returns true only when the prefab path "scene/light" is handled, which starts the page
        // captured next.
        assertTrue(PrefabManager.handlePrefabEvent(app.controller.get(), "scene/light", params));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(LightScenePrefabActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(LightScenePrefabActivity.class, started).setup();

        LumiRMTitleBar titleBar = page.get().findViewById(R.id.title_bar);
        TextView save = titleBar.getTvRight();
        assertEquals("Reading", ((TextView) page.get().findViewById(R.id.tv_scene_edit_name)).getText().toString());
        assertTrue("nothing changed, nothing to save", !save.isEnabled());

        View bar = page.get().findViewById(R.id.light_progress);
        // Laying the bar out to 100 by 200 gives touches a real height; unlaid it would measure
        // zero.
        bar.layout(0, 0, 100, 200);
        long now = SystemClock.uptimeMillis();
        // 30% down from the top of the bar is 70% brightness.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 60, 0));
        // Down and up at the same point give the level y 60 of 200, which is 0.3 of the height
        // from the top; the change from 40 to 70 enables save.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 60, 0));
        assertTrue(save.isEnabled());
        // The save is triggered through the right-hand layout of the title bar rather than through
        // its text view.
        titleBar.getLayRight().performClick();

        assertTrue("the scene was saved", AppStart.until(() -> !rm.customActions(DID).isEmpty()));
        JsonObject saved = rm.customActions(DID).get(0);
        assertEquals("ca-7", saved.get("customActionId").getAsString());
        assertEquals("Reading", saved.get("customName").getAsString());
        // The stored value is a JSON string, so it is parsed again to read light_level.
        assertEquals("70", JsonParser.parseString(saved.get("value").getAsString()).getAsJsonObject().get("light_level").getAsString());
        assertTrue("a saved scene closes its page", AppStart.until(() -> page.get().isFinishing()));
    }
}
