/*
 * Robolectric tests drive a scene panel's scene binding from start to finish: scenes and panel
 * data are seeded into an RmHandler, the related-scene page is opened, a scene is ticked and
 * saved, and the tests then check what RmHandler recorded for the panel's buttons and what the
 * pages show. Both tests go through bind, which builds the related-scene activity from a started
 * intent, digs out its RelatedSceneFragment, waits for the scene list, clicks the tick and then
 * the title bar's save, and polls until the panel's buttons are stored. Each test's activity
 * controllers are kept in fields so the @After hook can destroy them before the app is stopped.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.module.position.model.manager.PositionManager;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.RelatedSceneFragment;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.scenepanel.CommonNoTitleBarActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cloud.standin.RmHandler;

/** Job 102: a scene panel's buttons bound to the home's scenes, read from the cloud and written back, and shown on the panel's page. */
@RunWith(RobolectricTestRunner.class)
public class RmScenePanelTest {
    /**
     * Panel id used by the first test; the second test works on PANEL instead, so the two tests'
     * panel records never overlap.
     */
    private static final String DID = "lumi.158d000aa1b2c3";
    private static final String HOME = "real1.950755714890264576";
    private static final String PANEL = "lumi.158d000bb4e5f6";
    /**
     * Passed to the device record, to switchProjectWithModel and to the open event, so all three
     * must carry the same model.
     */
    private static final String PANEL_MODEL = "lumi.switch.acn048";
    /** A panel's page: its scene panel, the scenes on its buttons read under "scene_buttons", "Nothing on the buttons" while none. */
    private static final String PANEL_PAGE = "{\"version\":\"1\",\"viewId\":\"control\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"control\","
            + "\"name\":\"Main\",\"widgetIds\":[{\"widgetId\":\"page\",\"widgetIds\":[{\"widgetId\":\"config_mutable_state_list\",\"version\":\"1\","
            + "\"uiElement\":[{\"key\":\"top_button\",\"title\":\"Scenes\"},{\"key\":\"mutable_list\",\"dataKey\":\"scene_buttons\","
            + "\"title\":\"On the buttons\",\"desc\":\"Nothing on the buttons\"},{\"key\":\"bottom_state_button\","
            + "\"nextPage\":{\"action\":\"push_scenePanel_relate_page\"},\"valueList\":[{\"value\":\"0\",\"name\":\"Put scenes on\"},"
            + "{\"value\":\"1\",\"name\":\"Putting them on\"},{\"value\":\"2\",\"name\":\"Change\"},{\"value\":\"3\",\"name\":\"Retry\"}]}]}]}]}]}";

    private final AppStart app = new AppStart();
    /**
     * Handed to app.start before each test and read afterwards to see what the pages stored for
     * scenes and panels.
     */
    private final RmHandler rm = new RmHandler();
    /**
     * Assigned by bind, so it holds whichever related-scene page was built last.
     */
    private ActivityController<?> page;
    private ActivityController<?> devicePage;

    @Before
    public void start() throws Exception {
        app.start(rm);
    }

    @After
    public void stop() throws Exception {
        // Either controller can still be null if a test fails early; the first test never builds a
        // device page at all.
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (devicePage != null) {
            devicePage.pause().stop().destroy();
        }
        // Runs only after both activities are destroyed, so no page is left running against a
        // stopped app.
        app.stop();
    }

    @Test
    public void aSceneTickedIsSavedOnThePanelsNextButton() throws Exception {
        rm.putScene(HOME, "s.1001", "Movie", "scenario_a");
        rm.putScene(HOME, "s.1002", "Sleep", "scenario_b");
        // Makes the current home the one both scenes were put under before the related-scene page
        // is opened.
        PositionManager.getInstance().homeIdLiveData.setValue(HOME);
        BaseDeviceEntity panel = new BaseDeviceEntity();
        panel.setDid(DID);
        panel.setModel("lumi.switch.acn040");

        // As the scene panel widget's "push_scenePanel_relate_page" opens it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("device_info", panel);
        bundle.putString("name", RelatedSceneFragment.class.getSimpleName());
        ARouter.getInstance().build("/device/common_no_titlebar").with(bundle).navigation();
        // Only the intent is captured here; bind builds and sets up the activity from it.
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("the related-scene page is started", started);
        bind(started, "s.1002");
        Map<Integer, JsonObject> buttons = rm.panel(DID);
        // The map is keyed by button number: six entries, where key 1 holds the ticked scene with
        // configValue 1 and key 2 holds configValue 2.
        assertEquals(6, buttons.size());
        assertEquals("s.1002", buttons.get(1).get("subjectId").getAsString());
        assertEquals(1, buttons.get(1).get("configValue").getAsInt());
        assertEquals("the other buttons stay empty", 2, buttons.get(2).get("configValue").getAsInt());
        // The page waits for the panel to take the buttons, then says they are bound.
        String bound = page.get().getString(R.string.device_panel_scene_related_success);
        assertTrue("the binding is reported", AppStart.until(() -> bound.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void thePanelsPageShowsTheSceneBoundFromIt() throws Exception {
        rm.putScene(HOME, "s.2001", "Dinner", "scenario_c");
        // The key matches the page config's dataKey "scene_buttons", which is where the panel's
        // bound scenes are read from.
        rm.putPanel(PANEL, "scene_buttons");
        JsonObject device = new JsonObject();
        device.addProperty("did", PANEL);
        device.addProperty("model", PANEL_MODEL);
        device.addProperty("deviceName", "Hall panel");
        device.addProperty("state", 1);
        app.cloud.putDevice(device);
        // Registered under "control", the same viewId the PANEL_PAGE JSON declares.
        app.cloud.putViewConfig("control", PANEL_PAGE);
        app.switchProjectWithModel(PANEL_MODEL, 1);
        PositionManager.getInstance().homeIdLiveData.setValue(HOME);
        EventBus.getDefault().post(new OpenDeviceControlEvent(PANEL_MODEL, PANEL, "Hall panel", 0, HOME, ""));
        // The device page is built from the intent that posting the open event started.
        devicePage = Robolectric.buildActivity(RMExtraDeviceControlMainActivity.class, AppStart.nextStartedActivity()).setup();
        // At this point no scene is bound yet, so the empty hint has to be visible before the
        // bottom button is used.
        assertTrue("the panel shows its buttons empty", AppStart.until(() -> devicePage.get().findViewById(R.id.tv_empty_hint) != null
                && devicePage.get().findViewById(R.id.tv_empty_hint).isShown()));

        // This click must start the related-scene page, because the next line hands the next
        // started intent to bind.
        devicePage.get().findViewById(R.id.ll_bottom).performClick();
        bind(AppStart.nextStartedActivity(), "s.2001");
        // Back on the panel's page, the scene is on its first button.
        assertTrue("the page shows the binding", AppStart.until(() -> {
            ViewGroup grid = devicePage.get().findViewById(R.id.container_crg);
            // Exactly one tile is expected, and its main label must read the scene name "Dinner"
            // seeded above.
            return grid.getChildCount() == 1 && "Dinner".contentEquals(((TextView) grid.getChildAt(0).findViewById(R.id.tv_main_info)).getText());
        }));
    }

    /** Ticks the scene on the related-scene page the intent opens and saves it on the panel's next button. */
    private void bind(Intent started, String sceneId) throws Exception {
        // Overwrites the page field so @After destroys this related-scene activity.
        page = Robolectric.buildActivity(CommonNoTitleBarActivity.class, started).setup();
        RelatedSceneFragment related = find(((FragmentActivity) page.get()).getSupportFragmentManager().getFragments());
        assertNotNull("the related-scene list is shown", related);

        // A one-element array lets the polling lambda pass the found view back out, since captured
        // locals must be effectively final.
        View[] tick = new View[1];
        assertTrue("the home's scenes are listed", AppStart.until(() -> {
            // Runs posted main-thread work on each poll so the scene list can load and bind its
            // rows.
            ShadowLooper.idleMainLooper();
            tick[0] = tickOf(related.getView(), sceneId);
            return tick[0] != null;
        }));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        tick[0].performClick();
        TitleBar bar = related.getView().findViewById(R.id.title_bar);
        assertTrue("a change can be saved", bar.getTvRight().isEnabled());
        // The clock is moved forward again before the save click, for the same reason as before
        // the tick.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bar.getTvRight().performClick();
        // The did is read back from the intent, so the poll watches the same panel the page was
        // opened for.
        String did = ((BaseDeviceEntity) started.getParcelableExtra("device_info")).getDid();
        assertTrue("the panel's buttons reach the cloud", AppStart.until(() -> !rm.panel(did).isEmpty()));
    }

    /**
     * Depth-first search for the first view with id tv_related whose tag is a SceneEntity with the
     * given scene id. Returns null if the view is null or no such view exists yet.
     */
    private static View tickOf(View v, String sceneId) {
        // The fragment's view can still be null before it is created, which simply counts as not
        // found yet.
        if (v == null) {
            return null;
        }
        if (v.getId() == R.id.tv_related && v.getTag() instanceof SceneEntity
                && sceneId.equals(((SceneEntity) v.getTag()).getSceneId())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = tickOf(g.getChildAt(i), sceneId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search through fragments and their children. Returns the first
     * RelatedSceneFragment found, or null.
     */
    private static RelatedSceneFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof RelatedSceneFragment) {
                return (RelatedSceneFragment) f;
            }
            // Only added fragments are searched, because getChildFragmentManager throws on a
            // fragment that is not attached to a host.
            RelatedSceneFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
