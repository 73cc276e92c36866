package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.position.model.manager.PositionManager;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.RelatedSceneFragment;
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneEntity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.application.base.BaseDeviceEntity;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicepage.scenepanel.CommonNoTitleBarActivity;
import com.google.gson.JsonObject;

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

/** Job 102: a scene panel's buttons bound to the home's scenes, read from the cloud and written back. */
@RunWith(RobolectricTestRunner.class)
public class RmScenePanelTest {
    private static final String DID = "lumi.158d000aa1b2c3";
    private static final String HOME = "real1.950755714890264576";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    private ActivityController<?> page;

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
    public void aSceneTickedIsSavedOnThePanelsNextButton() throws Exception {
        rm.putScene(HOME, "s.1001", "Movie", "scenario_a");
        rm.putScene(HOME, "s.1002", "Sleep", "scenario_b");
        PositionManager.getInstance().homeIdLiveData.setValue(HOME);
        BaseDeviceEntity panel = new BaseDeviceEntity();
        panel.setDid(DID);
        panel.setModel("lumi.switch.acn040");

        // As the scene panel widget's "push_scenePanel_relate_page" opens it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("device_info", panel);
        bundle.putString("name", RelatedSceneFragment.class.getSimpleName());
        ARouter.getInstance().build("/device/common_no_titlebar").with(bundle).navigation();
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("the related-scene page is started", started);
        page = Robolectric.buildActivity(CommonNoTitleBarActivity.class, started).setup();
        RelatedSceneFragment related = find(((FragmentActivity) page.get()).getSupportFragmentManager().getFragments());
        assertNotNull("the related-scene list is shown", related);

        View[] tick = new View[1];
        assertTrue("the home's scenes are listed", AppStart.until(() -> {
            ShadowLooper.idleMainLooper();
            tick[0] = tickOf(related.getView(), "s.1002");
            return tick[0] != null;
        }));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the click throttle
        tick[0].performClick();
        TitleBar bar = related.getView().findViewById(R.id.title_bar);
        assertTrue("a change can be saved", bar.getTvRight().isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        bar.getTvRight().performClick();

        assertTrue("the panel's buttons reach the cloud", AppStart.until(() -> !rm.panel(DID).isEmpty()));
        Map<Integer, JsonObject> buttons = rm.panel(DID);
        assertEquals(6, buttons.size());
        assertEquals("s.1002", buttons.get(1).get("subjectId").getAsString());
        assertEquals(1, buttons.get(1).get("configValue").getAsInt());
        assertEquals("the other buttons stay empty", 2, buttons.get(2).get("configValue").getAsInt());
        // The page waits for the panel to take the buttons, then says they are bound.
        String bound = page.get().getString(R.string.device_panel_scene_related_success);
        assertTrue("the binding is reported", AppStart.until(() -> bound.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static View tickOf(View v, String sceneId) {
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

    private static RelatedSceneFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof RelatedSceneFragment) {
                return (RelatedSceneFragment) f;
            }
            RelatedSceneFragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
