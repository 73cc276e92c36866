package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.autopause.AutoPauseManager;
import com.drabevan.module.camera.autopause.AutoPauseOverlayView;
import com.drabevan.module.camera.component.CameraG5ModeFragment;
import com.drabevan.module.camera.component.CameraModeListStyleFragment;
import com.drabevan.module.camera.component.GuideDialog;
import com.drabevan.module.camera.doorbell.DoorbellIncomingFragment;
import com.drabevan.module.camera.ui.dialog.QuickReplyBottomDialog;
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;
import cloud.standin.PositionHandler;

/** The live page's own panels: the mode switches (job 7) and the face page from them (job 48), a ringing doorbell's quick reply (job 8), and auto-pause (job 13). */
@RunWith(RobolectricTestRunner.class)
// Auto-pause counts on System.currentTimeMillis(): instrumented, it reads the clock the looper moves.
@Config(instrumentedPackages = "com.drabevan.module.camera.autopause")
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
        View pets = CameraLivePage.text(tab, page.controller.get().getString(R.string.camera_mode_pet_tracking));
        // The camera's modes are read and shown before a tap (a tap before that is not sent).
        assertTrue(AppStart.until(() -> pets.isSelected() && !people.isSelected()));

        people.performClick();
        page.fragment(GuideDialog.class).requireView().findViewById(R.id.btn_bottom).performClick();
        app.await("res/write");
        assertEquals("1", camera.attrs.get("humans_track_enable"));
        assertEquals("0", camera.attrs.get("pets_track_enable"));
        assertTrue(AppStart.until(() -> people.isSelected() && !pets.isSelected()));
    }

    /** Job 48 from the mode tab: a G3's face detection button opens the camera's face page, which lists the faces it holds. */
    @Test
    public void theFaceButtonOpensTheCamerasFacePage() throws Exception {
        CameraLiveHandler.Camera camera = cloud.addCamera("lumi.cam-4", "lumi.camera.gwpagl01", "Hall", "home-1");
        PositionHandler faces = new PositionHandler().putDeviceFace(camera.did, 31, "Anna", 1);
        app.cloud.addHandler((c, r) -> r.path.contains("/devex/face/") ? faces.answer(c, r) : null);
        page = CameraLivePage.open(camera, false);
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        CameraLivePage.text(tab, page.controller.get().getString(R.string.camera_mode_face_detection)).performClick();

        View face = page.fragment(FaceManagerFragment.class).requireView();
        assertEquals(camera.did, app.await("vendor/devex/face/info").get(0).url.queryParameter("did"));
        CameraLivePage.text(face, "Anna");
    }

    /**
     * Job 7 from the start: on mobile data an akr001's page plays once "continue play" is tapped (its P2P session
     * starts), and the mode button over the video opens the mode panel.
     */
    @Test
    public void theModePanelOpensOnAnAkr001OnMobileData() throws Exception {
        CameraLiveHandler.Camera camera = cloud.addCamera("lumi.cam-7", "lumi.camera.akr001", "Boathouse", "home-1");
        page = CameraLivePage.openFromStart(app, camera);
        View live = page.fragment(CameraFragment.class).requireView();
        CameraLivePage.text(live, page.controller.get().getString(R.string.camera_continue_play)).performClick();
        assertEquals(camera.did, app.await("p2p/info").get(0).url.queryParameter("did"));
        live.findViewById(R.id.mode_btn).performClick();
        page.fragment(CameraModeListStyleFragment.class);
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
        // The page's own writes (waking the doorbell) come first.
        assertTrue(AppStart.until(() -> "1,12".equals(doorbell.attrs.get("ringtone_cmd"))));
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
