package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.autopause.AutoPauseManager;
import com.drabevan.module.camera.autopause.AutoPauseOverlayView;
import com.drabevan.module.camera.component.AssociateCardListFragment;
import com.drabevan.module.camera.component.AssociateDeviceFragmentV2;
import com.drabevan.module.camera.component.CameraG5ModeFragment;
import com.drabevan.module.camera.component.GuideDialog;
import com.drabevan.module.camera.doorbell.DoorbellIncomingFragment;
import com.drabevan.module.camera.ui.dialog.QuickReplyBottomDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;

/** The live page's own panels: the mode switches (job 7), a ringing doorbell's quick reply (job 8), linked devices (job 12) and auto-pause (job 13). */
@RunWith(RobolectricTestRunner.class)
public class CameraLivePanelsTest {
    private final AppStart app = new AppStart();
    private final CameraPagesHandler cloud = new CameraPagesHandler(new CameraLiveHandler());
    private CameraLivePage page;

    @Before
    public void start() throws Exception {
        app.start(cloud);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.close();
        app.stop();
    }

    /** Job 7: people tracking turned on from the mode tab; pet tracking, which also steers the PTZ, goes off in the same write. */
    @Test
    public void peopleTrackingIsTurnedOnAndPetTrackingOff() throws Exception {
        CameraLiveHandler.Camera camera = cloud.addCamera("lumi.cam-4", "lumi.camera.gwpagl01", "Hall", "home-1");
        camera.attrs.put("humans_track_enable", "0");
        camera.attrs.put("pets_track_enable", "1");
        page = CameraLivePage.open(camera, false);
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        View people = CameraLivePage.text(tab, page.controller.get().getString(R.string.camera_mode_people_tracking));
        assertTrue(AppStart.until(() -> !app.cloud.requests("res/query").isEmpty() && !people.isSelected()));

        people.performClick();
        page.fragment(GuideDialog.class).requireView().findViewById(R.id.btn_bottom).performClick();
        app.await("res/write");
        assertEquals("1", camera.attrs.get("humans_track_enable"));
        assertEquals("0", camera.attrs.get("pets_track_enable"));
        assertTrue(AppStart.until(people::isSelected));
    }

    /** Job 8: a ringing doorbell's page offers its quick replies; the one tapped is sent to the doorbell to play. */
    @Test
    public void aRingingDoorbellIsAnsweredWithAQuickReply() throws Exception {
        CameraLiveHandler.Camera doorbell = cloud.addCamera("lumi.cam-8", "lumi.camera.agl002", "Front door", "home-1");
        cloud.addQuickReply(doorbell, "Leave it at the door", 11);
        cloud.addQuickReply(doorbell, "Coming", 12);
        page = CameraLivePage.open(doorbell, true);
        page.fragment(DoorbellIncomingFragment.class).requireView().findViewById(R.id.ll_quick_reply).performClick();

        RecyclerView replies = page.fragment(QuickReplyBottomDialog.class).requireView().findViewById(R.id.rv_list);
        assertEquals(doorbell.did, app.await("devex/file/info").get(0).url.queryParameter("did"));
        CameraLivePage.text(replies, "Leave it at the door");
        CameraLivePage.row(replies, "Coming").performClick();
        app.await("res/write");
        assertEquals("1,12", doorbell.attrs.get("ringtone_cmd"));
    }

    /** Job 12: the devices a doorbell camera can be linked with, listed with their link state from the mode tab; one is unlinked. */
    @Test
    public void theLinkedDevicesAreListedAndOneIsUnlinked() throws Exception {
        CameraLiveHandler.Camera doorbell = cloud.addCamera("lumi.cam-2", "lumi.camera.agl002", "Front door", "home-1");
        cloud.addLinkableDevice(doorbell, "lumi.lock-1", "Front lock", "Hall", true);
        cloud.addLinkableDevice(doorbell, "lumi.plug-2", "Porch light", "Porch", false);
        page = CameraLivePage.open(doorbell, false);
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        CameraLivePage.text(tab, page.controller.get().getString(R.string.device_associated)).performClick();
        page.fragment(AssociateDeviceFragmentV2.class).requireView().findViewById(R.id.tv_go_to_link).performClick();

        RecyclerView cards = page.fragment(AssociateCardListFragment.class).requireView().findViewById(R.id.recycler_view);
        View lock = CameraLivePage.row(cards, "Front lock");
        assertEquals(R.drawable.public_switch_off, switchOf(CameraLivePage.row(cards, "Porch light")));
        assertEquals(R.drawable.public_switch_on, switchOf(lock));
        lock.findViewById(R.id.iv_select).performClick();
        JsonObject sent = JsonParser.parseString(app.await("app/device/relate/set").get(0).body).getAsJsonObject();
        assertEquals(doorbell.did, sent.get("subjectId").getAsString());
        assertEquals("lumi.lock-1", sent.get("relateSubjectId").getAsString());
        assertEquals(0, sent.get("related").getAsInt());
        // The list asked again shows the lock's switch off (its row first, as the cloud lists it).
        assertTrue(AppStart.until(() -> app.cloud.requests("app/qlink/relate/endpoint/101/false").size() > 1
                && switchOf(cards.getChildAt(0)) == R.drawable.public_switch_off));
    }

    private static int switchOf(View row) {
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    /** Job 13: a camera on battery is watched until the set time (3 min); the countdown shows, then the page pauses. */
    @Test
    public void watchingOnBatteryPausesAfterTheSetTime() throws Exception {
        CameraLiveHandler.Camera camera = cloud.addCamera("lumi.cam-6", "lumi.camera.gwpagl01", "Attic", "home-1");
        camera.attrs.put("power_connection_status", "0");
        page = CameraLivePage.open(camera, false);
        CameraFragment live = page.fragment(CameraFragment.class);
        assertTrue(AppStart.until(() -> live.autoPauseManager != null && live.autoPauseManager.getState() == AutoPauseManager.State.TIMING));

        for (int s = 0; s < 165; s++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AutoPauseManager.State.COUNTDOWN, live.autoPauseManager.getState());
        for (int s = 0; s < 20; s++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(AutoPauseManager.State.PAUSED, live.autoPauseManager.getState());
        assertTrue(shown(live.requireView(), AutoPauseOverlayView.class));
    }

    private static boolean shown(View view, Class<? extends View> type) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (type.isInstance(view)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), type)) return true;
            }
        }
        return false;
    }
}
