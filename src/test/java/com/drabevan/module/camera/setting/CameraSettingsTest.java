package com.drabevan.module.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.drabevan.module.camera.setting.CameraSettingsPages.find;
import static com.drabevan.module.camera.setting.CameraSettingsPages.idle;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.RouterHub;

import com.drabevan.api.camera.CameraEntity;
import com.drabevan.common.service.manager.GuideManager;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.config.LiveEventData;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.camera.setting.guide.PackageGuideFragment;
import com.drabevan.module.camera.setting.detection.DetectionSettingFragment;
import com.drabevan.module.camera.setting.fence.CameraFenceActivity;
import com.drabevan.module.camera.setting.fence.DraggableLineView;
import com.drabevan.module.camera.utils.JumpToWebPageUtils;
import com.drabevan.module.web.js.handler.JsCallContextImpl;
import com.drabevan.module.web.js.handler.JsCallHandlerRegistry;
import com.drabevan.module.camera.ui.dialog.RtspTipDialog;
import com.drabevan.module.camera.utils.PrefUtils;
import com.drabevan.module.camera.widget.guide.GuideFinishFragment;
import com.drabevan.module.camera.widget.guide.GuideInstall1Fragment;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.camera.player.PlayerManager;
import cloud.standin.CameraAlbumHandler;
import cloud.standin.CameraSettingsHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Camera settings pages (issue 15): the camera's settings opened as its live page's settings button opens
 * them, and each page on the route the app builds for it, on a camera the cloud knows.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    private static final String DID = "lumi.cam.0002";
    private static final String MODEL = "lumi.camera.gwagl01";

    private final CameraSettingsPages pages = new CameraSettingsPages();
    private final CameraSettingsHandler camera = pages.camera;
    private final CameraAlbumHandler cloudStorage = new CameraAlbumHandler();
    private SettingDetectionFragment settings;

    @Before
    public void start() throws Exception {
        pages.start(DID, cloudStorage);
        camera.putProp(DID, "14.105.85", "60").putProp(DID, "14.114.85", "60");
    }

    /** The camera's settings, once they show what the camera holds (its alarm interval, 1 minute). */
    private void openSettings() throws Exception {
        settings = pages.openSettings(DID, MODEL, "Porch");
        String minute = "1" + settings.getString(R.string.common_time_min);
        assertTrue("the settings read", AppStart.until(() -> find(settings.getView(), minute) != null));
    }

    @After
    public void stop() throws Exception {
        pages.stop();
    }

    /**
     * Job 24: the camera's detection settings shown as the camera holds them (alarm interval, push of people
     * seen on), the push of motion events switched on and sent to the camera; with its cloud storage paid,
     * the cloud's AI events in the push list are unlocked.
     */
    @Test
    public void motionPushIsSwitchedOnFromTheSettings() throws Exception {
        camera.putProp(DID, "4.57.85", "1").putProp(DID, "4.51.85", "0");
        cloudStorage.setPaid(DID, true);
        cloudStorage.putAlgorithmType(DID, "Parcel left", 4, "4.94.85");
        openSettings();

        settings.getView().findViewById(R.id.cl_camera_push_setting).performClick();
        SettingDetectingEventFragment push = waitFor(SettingDetectingEventFragment.class);
        assertTrue(CameraSettingsPages.texts(push.getView()).contains(push.getString(R.string.aw3GzhNoeF443)));
        assertTrue(((Switch) push.getView().findViewById(R.id.switch_human_sence)).isChecked());
        Switch motion = push.getView().findViewById(R.id.switch_mobile_sence);
        assertFalse(motion.isChecked());
        assertTrue("AI events unlocked", AppStart.until(() -> find(push.getView(), "Parcel left") != null
                && push.getView().findViewById(R.id.switchAI).getVisibility() == View.VISIBLE));

        motion.performClick();
        assertTrue(AppStart.until(() -> "1".equals(camera.prop(DID, "4.51.85"))));
        assertTrue("kept on once the camera took it", motion.isChecked());
        assertEquals(null, camera.prop(DID, "4.50.85"));
    }

    /**
     * Job 25: a detection zone dragged over the camera's live picture on the area page (opened from the
     * settings' area row with the zone the camera holds), saved and sent to the camera.
     */
    @Test
    public void aDetectionZoneIsDrawnAndSaved() throws Exception {
        String none = "{\"detect_region\":\"000000000000000000000000000000000000\"}";
        camera.putProp(DID, "14.77.701", none);
        openSettings();
        settings.getView().findViewById(R.id.cl_camera_title_sence_area).performClick();
        DetectionAreaFragment page = waitFor(DetectionAreaFragment.class);
        View grid = page.getView().findViewById(R.id.gesture_area_view);
        assertTrue("the grid shows over the playing picture", AppStart.until(() -> grid.getVisibility() == View.VISIBLE && grid.getHeight() > 0));
        assertFalse("nothing to save yet", page.getTvToolbarRight().isEnabled());

        // From the top left cell to the fourth column of the third row.
        touch(grid, MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
        touch(grid, MotionEvent.ACTION_MOVE, 3.5f, 2.5f);
        touch(grid, MotionEvent.ACTION_UP, 3.5f, 2.5f);
        assertTrue(page.getTvToolbarRight().isEnabled());
        page.getTvToolbarRight().performClick();
        assertTrue(AppStart.until(() -> !none.equals(camera.prop(DID, "14.77.701"))));
        assertEquals("{\"detect_region\":\"f000f000f000000000000000000000000000\"}", camera.prop(DID, "14.77.701"));
    }

    /**
     * Job 25, the virtual fence: the camera's H5 settings ask for the fence editor, which shows the fence the
     * camera holds over its picture; a corner dragged and saved goes to the camera with the position it
     * points at.
     */
    @Test
    public void aVirtualFenceIsDrawnAndSaved() throws Exception {
        camera.putProp(DID, "14.88.85", "pan-120-tilt-30").putProp(DID, "4.29.701", "{\"polygon_num\":\"1\",\"polygons\":[{\"id\":\"0\","
                + "\"points_num\":\"4\",\"points\":[{\"x\":\"0.25\",\"y\":\"0.25\"},{\"x\":\"0.75\",\"y\":\"0.25\"},"
                + "{\"x\":\"0.75\",\"y\":\"0.75\"},{\"x\":\"0.25\",\"y\":\"0.75\"}]}]}");
        openSettings();
        ActivityController<CameraFenceActivity> editor = openFenceEditor();
        CameraFenceActivity fence = editor.get();
        DraggableLineView lines = fence.findViewById(R.id.draggable_line_view);
        assertTrue("the camera's fence shown", AppStart.until(() -> lines.getPoints().size() == 4
                && lines.getWidth() > 0 && lines.getPoints().get(0).x == lines.getWidth() / 4f
                && "pan-120-tilt-30".equals(fence.getPresetPositionEntity().getPosition())));

        // The top left corner dragged halfway to the picture's corner.
        float w = lines.getWidth(), h = lines.getHeight();
        drag(lines, MotionEvent.ACTION_DOWN, w / 4, h / 4);
        drag(lines, MotionEvent.ACTION_MOVE, w / 5, h / 5);
        drag(lines, MotionEvent.ACTION_MOVE, w / 8, h / 8);
        drag(lines, MotionEvent.ACTION_UP, w / 8, h / 8);
        fence.findViewById(R.id.ivSubmit).performClick();
        assertTrue(AppStart.until(() -> camera.prop(DID, "4.29.701").contains("[{\"x\":\"0.12500000\",\"y\":\"0.12500000\"},{\"x\":\"0.75000000\"")));
        assertTrue("saved and closed", AppStart.until(fence::isFinishing));
        assertTrue("its position sent", AppStart.until(() -> "pan-120-tilt-30".equals(camera.positionSet(DID))));
        editor.pause().stop().destroy();

        // Opened again, the editor shows the fence as saved.
        editor = openFenceEditor();
        DraggableLineView shown = editor.get().findViewById(R.id.draggable_line_view);
        assertTrue("read back", AppStart.until(() -> shown.getPoints().size() == 4 && shown.getPoints().get(0).x == shown.getWidth() / 8f));
        editor.pause().stop().destroy();
    }

    /**
     * Job 86: the H5 settings' device description row opens the camera's manual, whose address the cloud's
     * device detail gives, in the setting web page.
     */
    @Test
    public void theDeviceDescriptionRowOpensTheCamerasManual() throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("did", DID);
        device.addProperty("manualUrl", "https://help.company.example/manual/gwagl01");
        pages.app.cloud.putDevice(device);
        openSettings();
        JsCallHandlerRegistry.getInstance().getHandler(JumpToWebPageUtils.KEY_HANDLER_TYPE_CAMERA_SETTING).handle("cameraSetting",
                "{\"path\":\"common/setting/device_description_page\",\"did\":\"" + DID + "\",\"model\":\"" + MODEL + "\"}",
                JsCallContextImpl.fromFragment(settings, null, null));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(SettingWebActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals("https://help.company.example/manual/gwagl01", started.getStringExtra("url"));
    }

    /** The fence editor as the camera's H5 settings ask for it. */
    private ActivityController<CameraFenceActivity> openFenceEditor() throws Exception {
        JsCallHandlerRegistry.getInstance().getHandler(JumpToWebPageUtils.KEY_HANDLER_TYPE_CAMERA_SETTING).handle("cameraSetting",
                "{\"path\":\"common/fence/edit\",\"did\":\"" + DID + "\",\"model\":\"" + MODEL + "\"}",
                JsCallContextImpl.fromFragment(settings, null, null));
        return Robolectric.buildActivity(CameraFenceActivity.class, AppStart.nextStartedActivity()).setup();
    }

    /** A finger on the fence at a point (pixels), apart in time from the one before as a drag is. */
    private static void drag(View lines, int action, float x, float y) throws InterruptedException {
        Thread.sleep(40);
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        lines.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /** A touch on the grid at the given cell coordinates (columns across, rows down). */
    private static void touch(View grid, int action, float col, float row) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, col * grid.getWidth() / 16, row * grid.getHeight() / 9, 0);
        grid.dispatchTouchEvent(e);
        e.recycle();
        idle();
    }

    /**
     * Job 28: the install guide stepped through to the detection choices, which the finish page sends. Nothing
     * in the tree opens the guide (GuideManager.isNeedShowGuide and setNewNetAccess have no caller, nor has
     * GuideWelcomeFragment, whose button opens the guide): it is opened on its route, from the settings.
     */
    @Test
    public void theInstallGuideIsSteppedThroughAndItsChoicesSent() throws Exception {
        GuideManager.INSTANCE.setSendDetectLater(false);
        camera.putProp(DID, "mdtrigger_enable", "1");
        open(ARouter.getInstance().build(RouterHub.CAMERA_MELNOVIK_CAMERA_GUIDE_INSTALL1)
                .withParcelable("config", new CameraEntity(DID, MODEL, "Porch")), GuideInstall1Fragment.class);
        for (int step = 1; step <= 4; step++) {
            Fragment install = waitFor(Class.forName("com.drabevan.module.camera.widget.guide.GuideInstall" + step + "Fragment"));
            install.getView().findViewById(R.id.btnNext).performClick();
            idle();
        }
        DetectionSettingFragment choices = waitFor(DetectionSettingFragment.class);
        String motion = choices.getString(R.string.camera_title_mobile_sence);
        assertTrue("the camera's state read", AppStart.until(() -> toggle(choices, motion) != null && toggle(choices, motion).isChecked()));
        toggle(choices, motion).performClick();
        Switch push = toggle(choices, choices.getString(R.string.l2LcT54pwy930));
        if (push.isChecked()) push.performClick();
        idle();
        assertEquals("nothing is sent while choosing", "1", camera.prop(DID, "mdtrigger_enable"));

        choices.getView().findViewById(R.id.btnNext).performClick();
        waitFor(GuideFinishFragment.class);
        assertTrue(AppStart.until(() -> "0".equals(camera.prop(DID, "mdtrigger_enable"))));
        assertEquals("0", camera.prop(DID, "md_push_enable"));
        assertEquals("1", camera.prop(DID, "md_record_enable"));
        assertTrue("the guide is marked shown", PrefUtils.getBoolean(pages.host(), "KEY_GUIDE_SHOW_" + DID));
    }

    /** Job 28, the plan guide from the detection settings: three pages, the last one finishing and telling the camera pages. */
    @Test
    public void thePlanGuideIsPagedToItsFinish() throws Exception {
        List<String> told = new ArrayList<>();
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData.class).observeForever(e -> told.add(e.getKey()));
        // As the camera's H5 settings ask for a cloud-algorithm plan's guide.
        View root = bridge("ai/package/guide_page", "{\\\"is_cloud_algorithm\\\":\\\"1\\\"}", PackageGuideFragment.class).getView();
        View next = root.findViewById(R.id.btnNext);
        View finish = root.findViewById(R.id.btnFinish);
        for (int page = 1; page < 3; page++) {
            assertEquals(View.GONE, finish.getVisibility());
            next.performClick();
            idle();
        }
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, finish.getVisibility());
        finish.performClick();
        idle();
        assertTrue(told.contains("CAMERA_COMMOM_EVENT_PACKAGE_GUIDE"));
    }

    /** Job 27: RTSP switched on for the camera, which then reports its stream URLs, shown without the login. */
    @Test
    public void rtspSwitchedOnShowsTheCamerasStreamUrls() throws Exception {
        camera.putProp(DID, "rtsp_enable", "0").putRtspStreams(DID,
                Collections.singletonMap("main", "rtsp://admin:pw-9@cam-porch:8554/ch0"));
        CameraRtspSettingFragment page = bridge("common/setting/setting_rtsp", "", CameraRtspSettingFragment.class);
        View content = page.getView().findViewById(R.id.content_group);
        assertTrue("off as the camera reports", AppStart.until(() -> content.getVisibility() == View.GONE));

        page.getView().findViewById(R.id.iv_rtsp_switch).performClick();
        idle();
        // The first time, a tip comes first; its button goes on.
        RtspTipDialog tip = waitFor(RtspTipDialog.class);
        tip.getView().findViewById(R.id.tv_cancel).performClick();
        assertTrue(AppStart.until(() -> "1".equals(camera.prop(DID, "rtsp_enable"))));
        assertTrue("the URL shown", AppStart.until(() -> find(page.getView(), "rtsp://cam-porch:8554/ch0") != null));
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    /** Job 26: the night light chosen (IR always on, then the warm light with its timer), read and written. */
    @Test
    public void theNightLightModeIsReadAndChanged() throws Exception {
        camera.putProp(DID, "ir_cut", "0");
        View root = open(ARouter.getInstance().build(RouterHub.CAMERA_MELNOVIK_IR_WARM_LIGHT_SETTING_FRAGMENT)
                .withString("did", DID).withString("model", MODEL).withString("title", "Night vision")
                .withString("subWidgetTitle", "Timer").withString("subWidgetValue", "22:00-06:00")
                .withBoolean("isSupportTimer", true), CameraIrWarmLightSettingFragment.class).getView();
        assertTrue("IR off, as the camera reports", AppStart.until(() -> root.findViewById(R.id.iv_right_3).getVisibility() == View.VISIBLE));

        root.findViewById(R.id.constraintLayout_2).performClick();
        assertTrue(AppStart.until(() -> "1".equals(camera.prop(DID, "ir_cut"))));
        assertEquals("0", camera.prop(DID, "white_light_enable"));
        assertTrue("shown once the camera took it", AppStart.until(() -> root.findViewById(R.id.iv_right_2).getVisibility() == View.VISIBLE));

        root.findViewById(R.id.constraintLayout_warm).performClick();
        assertTrue(AppStart.until(() -> "3".equals(camera.prop(DID, "ir_cut"))));
        assertEquals("1", camera.prop(DID, "spotlight_timer_switch"));
        assertTrue(AppStart.until(() -> root.findViewById(R.id.ll_ir_warm_light_time).getVisibility() == View.VISIBLE));
    }

    /** Job 26, guard mode: with the camera's cloud storage open, the guard switched on lists the events it reacts to. */
    @Test
    public void theSecurityGuardIsSwitchedOnAndListsItsEvents() throws Exception {
        camera.addGuardEvent(DID, "e1", "Person seen", "#FF8A00");
        cloudStorage.setPaid(DID, true);
        View root = bridge("common/setting/security_guard_associated", "", CameraSecurityGuardSettingFragment.class).getView();
        assertTrue("unlocked", AppStart.until(() -> root.findViewById(R.id.view_cover).getVisibility() == View.GONE));
        assertEquals(View.GONE, root.findViewById(R.id.event_item_recycler_view).getVisibility());

        root.findViewById(R.id.iv_switch).performClick();
        assertTrue(AppStart.until(() -> camera.guardLinkState(DID) == 1));
        assertTrue("read back", AppStart.until(() -> find(root, "Person seen") != null));
        assertEquals(View.VISIBLE, root.findViewById(R.id.event_item_recycler_view).getVisibility());
    }

    /** Job 26, image flip: the page the camera's H5 settings open plays the camera's picture; left, its player is let go a second later. */
    @Test
    public void theFlipPageLetsItsPlayerGoOnceLeft() throws Exception {
        Fragment flip = bridge("common/setting/image_flip", "", FlipCameraFragment.class);
        PlayerKey preview = new PlayerKey(DID, "preview");
        assertNotNull(PlayerManager.getPlayer(preview));
        flip.requireActivity().onBackPressed();
        for (int i = 0; i < 20; i++) idle();
        assertNull(PlayerManager.getPlayer(preview));
    }

    /** Without the paid cloud storage, the guard page stays covered and shows the tip. */
    @Test
    public void theSecurityGuardStaysLockedWithoutCloudStorage() throws Exception {
        View root = bridge("common/setting/security_guard_associated", "", CameraSecurityGuardSettingFragment.class).getView();
        assertTrue(AppStart.until(() -> root.findViewById(R.id.need_pay_widget).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_cover).getVisibility());
    }

    private <T extends Fragment> T open(Postcard route, Class<T> type) throws Exception {
        if (settings == null) openSettings();
        return pages.open(route, type);
    }

    /** A page the camera's H5 settings ask for by its path, as the fence editor above. */
    private <T extends Fragment> T bridge(String path, String extra, Class<T> type) throws Exception {
        openSettings();
        JsCallHandlerRegistry.getInstance().getHandler(JumpToWebPageUtils.KEY_HANDLER_TYPE_CAMERA_SETTING).handle("cameraSetting",
                "{\"path\":\"" + path + "\",\"did\":\"" + DID + "\",\"model\":\"" + MODEL + "\",\"extra\":\"" + extra + "\"}",
                JsCallContextImpl.fromFragment(settings, null, null));
        return waitFor(type);
    }

    private <T extends Fragment> T waitFor(Class<?> type) throws Exception {
        return pages.waitFor(type, 5);
    }

    /** The switch on the row titled so. */
    static Switch toggle(Fragment page, String title) {
        View row = find(page.getView(), title);
        while (row != null && row.findViewById(R.id.switchToggle) == null) row = (View) row.getParent();
        return row == null ? null : row.findViewById(R.id.switchToggle);
    }
}
