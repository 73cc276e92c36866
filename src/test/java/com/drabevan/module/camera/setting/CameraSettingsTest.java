package com.drabevan.module.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drabevan.module.camera.setting.CameraSettingsPages.find;
import static com.drabevan.module.camera.setting.CameraSettingsPages.idle;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.drabevan.api.camera.CameraEntity;
import com.drabevan.common.service.manager.GuideManager;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.config.LiveEventData;
import com.drabevan.module.camera.setting.guide.PackageGuideFragment;
import com.drabevan.module.camera.setting.detection.DetectionSettingFragment;
import com.drabevan.module.camera.ui.dialog.RtspTipDialog;
import com.drabevan.module.camera.utils.PrefUtils;
import com.drabevan.module.camera.widget.guide.GuideFinishFragment;
import com.drabevan.module.camera.widget.guide.GuideInstall1Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.standin.CameraAlbumHandler;
import cloud.standin.CameraSettingsHandler;
import com.jeremyliao.liveeventbus.LiveEventBus;
import me.yokeyword.fragmentation.ISupportFragment;

/** Camera settings pages (issue 15): each opened in the app's page host on a camera the cloud knows. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    private static final String DID = "lumi.cam.0002";
    private static final String MODEL = "lumi.camera.gwagl01";

    private final CameraSettingsPages pages = new CameraSettingsPages();
    private final CameraSettingsHandler camera = pages.camera;
    private final CameraAlbumHandler cloudStorage = new CameraAlbumHandler();

    @Before
    public void start() throws Exception {
        pages.start(DID, cloudStorage);
    }

    @After
    public void stop() throws Exception {
        pages.stop();
    }

    /** Job 24: the camera's detection and push switches shown as the camera holds them, changed and sent. */
    @Test
    public void detectionAndPushSwitchesAreReadAndWritten() throws Exception {
        camera.putProp(DID, "mdtrigger_enable", "0").putProp(DID, "human_detect_enable", "1")
                .putProp(DID, "ai_sound_enable", "0").putProp(DID, "KEY_PUSH", "1").putProp(DID, "KEY_RECORD", "1");
        load(DetectionSettingFragment.newInstance(DID, MODEL));
        DetectionSettingFragment page = waitFor(DetectionSettingFragment.class);

        String motion = page.getString(R.string.camera_title_mobile_sence);
        String human = page.getString(R.string.camera_title_human_sence);
        assertTrue("states read", AppStart.until(() -> toggle(page, human) != null && toggle(page, human).isChecked()));
        assertFalse(toggle(page, motion).isChecked());

        toggle(page, motion).performClick();
        assertTrue(AppStart.until(() -> "1".equals(camera.prop(DID, "mdtrigger_enable"))));
        toggle(page, page.getString(R.string.l2LcT54pwy930)).performClick();
        assertTrue(AppStart.until(() -> "0".equals(camera.prop(DID, "KEY_PUSH"))));
        assertEquals("1", camera.prop(DID, "human_detect_enable"));
    }

    /** Job 28: the install guide stepped through to the detection choices, which the finish page sends. */
    @Test
    public void theInstallGuideIsSteppedThroughAndItsChoicesSent() throws Exception {
        GuideManager.INSTANCE.setSendDetectLater(false);
        camera.putProp(DID, "mdtrigger_enable", "1");
        load(GuideInstall1Fragment.Companion.newInstance(new CameraEntity(DID, MODEL, "Porch")));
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
        PackageGuideFragment guide = new PackageGuideFragment();
        Bundle args = new Bundle();
        args.putString("did", DID);
        args.putString("model", MODEL);
        args.putString("KEY_EXTRA_TYPE", "VALUE_TYPE_DETECTION_SETTING");
        guide.setArguments(args);
        load(guide);
        View root = ((Fragment) waitFor(PackageGuideFragment.class)).getView();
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
        load(CameraRtspSettingFragment.Companion.newInstance(DID, MODEL, "RTSP"));
        CameraRtspSettingFragment page = waitFor(CameraRtspSettingFragment.class);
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
        load(CameraIrWarmLightSettingFragment.Companion.newInstance(DID, MODEL, "Night vision", "Timer", "22:00-06:00", true));
        CameraIrWarmLightSettingFragment page = waitFor(CameraIrWarmLightSettingFragment.class);
        View root = page.getView();
        assertTrue("IR off, as the camera reports", AppStart.until(() -> root.findViewById(R.id.iv_right_3).getVisibility() == View.VISIBLE));

        root.findViewById(R.id.constraintLayout_2).performClick();
        assertTrue(AppStart.until(() -> "1".equals(camera.prop(DID, "ir_cut"))));
        assertEquals("0", camera.prop(DID, "white_light_enable"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_right_2).getVisibility());

        root.findViewById(R.id.constraintLayout_warm).performClick();
        assertTrue(AppStart.until(() -> "3".equals(camera.prop(DID, "ir_cut"))));
        assertEquals("1", camera.prop(DID, "spotlight_timer_switch"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_ir_warm_light_time).getVisibility());
    }

    /** Job 26, guard mode: with the camera's cloud storage open, the guard switched on lists the events it reacts to. */
    @Test
    public void theSecurityGuardIsSwitchedOnAndListsItsEvents() throws Exception {
        camera.addGuardEvent(DID, "e1", "Person seen", "#FF8A00");
        cloudStorage.setPaid(DID, true);
        load(CameraSecurityGuardSettingFragment.Companion.newInstance(DID, MODEL, "Guard"));
        View root = ((Fragment) waitFor(CameraSecurityGuardSettingFragment.class)).getView();
        assertTrue("unlocked", AppStart.until(() -> root.findViewById(R.id.view_cover).getVisibility() == View.GONE));
        assertEquals(View.GONE, root.findViewById(R.id.event_item_recycler_view).getVisibility());

        root.findViewById(R.id.iv_switch).performClick();
        assertTrue(AppStart.until(() -> camera.guardLinkState(DID) == 1));
        assertTrue("read back", AppStart.until(() -> find(root, "Person seen") != null));
        assertEquals(View.VISIBLE, root.findViewById(R.id.event_item_recycler_view).getVisibility());
    }

    /** Without the paid cloud storage, the guard page stays covered and shows the tip. */
    @Test
    public void theSecurityGuardStaysLockedWithoutCloudStorage() throws Exception {
        load(CameraSecurityGuardSettingFragment.Companion.newInstance(DID, MODEL, "Guard"));
        View root = ((Fragment) waitFor(CameraSecurityGuardSettingFragment.class)).getView();
        assertTrue(AppStart.until(() -> root.findViewById(R.id.need_pay_widget).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_cover).getVisibility());
    }

    private void load(ISupportFragment page) {
        pages.load(page);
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
