/*
 * Opens a camera's live page, switches to one of its record tabs by the tab's text, then polls
 * until the camera or the album cloud shows that the tab did its work. The camera and album
 * handlers are kept as fields so that each test can add recordings or clips to them before the
 * page opens, and both are passed to app.start. The playback test checks the start time the camera
 * was asked to play from, and the visitor test counts the rows of the doorbell's clip list.
 */
package com.drabevan.module.camera;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.component.VisitorRecordFragment;
import com.drabevan.module.camera.melnovik.album.AlbumVisitorRecordListFragment;
import com.drabevan.module.player.CameraLiveViewTest;
import com.p2p.pppp_api.PPCS_CameraDevice;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cloud.standin.CameraAlbumHandler;
import cloud.standin.CameraLiveHandler;

/**
 * The live page's record tabs: job 17, the playback tab plays the camera's recordings from its
 * timeline; job 19, a doorbell's visitor tab lists its visitors' clips.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordTabsTest {
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();
    /**
     * Holds the cloud clips that the visitor tab lists; addClip registers them with the app's
     * cloud.
     */
    private final CameraAlbumHandler album = new CameraAlbumHandler();
    private CameraLivePage page;

    @Before
    public void start() throws Exception {
        CameraLiveViewTest.phoneCodecs();
        app.start(cameras, album);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.close();
        app.stop();
    }

    /**
     * Looks the tab up by its text across the whole window's decor view, since the tab bar is not
     * inside one fragment.
     */
    private void tab(int text) throws InterruptedException {
        CameraLivePage.text(page.controller.get().getWindow().getDecorView(), page.controller.get().getString(text)).performClick();
    }

    /** Job 17: the playback tab, on the camera's own recordings, plays one from its timeline. */
    @Test
    public void thePlaybackTabPlaysTheCamerasRecordings() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-17", "lumi.camera.gwagl02", "Hall", "home-1");
        camera.attrs.put("sdcard_status", "0");
        camera.attrs.put("set_video", "1");
        // Two hours before now, in seconds; the recording then runs 600 seconds, giving the range
        // checked on the played start time below.
        long start = System.currentTimeMillis() / 1000 - 2 * 3600;
        camera.device.recordings.add(new long[]{start, 600, 0});

        page = CameraLivePage.open(camera, false);
        tab(R.string.camera_home_playback);
        View playback = page.fragment(CameraPlaybackFragment.class).requireView();
        // Switches the tab's source before any playback is expected.
        playback.findViewById(R.id.btn_switch_source).performClick();

        // Waits while playing until the camera device has received a playback start command,
        // returning whether it did.
        boolean asked = CameraLiveViewTest.playing(() -> camera.device.commandCodes().contains(PPCS_CameraDevice.PLAYBACK_START_REQ));
        assertTrue("camera got " + camera.device.commandCodes(), asked);
        long from = new JSONObject(camera.device.lastBody(PPCS_CameraDevice.PLAYBACK_START_REQ)).getLong("start_time");
        // The requested start must fall inside the one recording, from start up to but not
        // including start + 600.
        assertTrue("playback from " + from, from >= start && from < start + 600);
    }

    /** Job 19: a doorbell's visitor tab lists its visitors' clips from the cloud. */
    @Test
    public void aDoorbellsVisitorTabListsItsVisitors() throws Exception {
        CameraLiveHandler.Camera bell = cameras.addCamera("lumi.cam-19", "lumi.camera.acn005", "Door", "home-1");
        long now = System.currentTimeMillis();
        // Two clips a second apart, both for the doorbell's did.
        album.addClip(app.cloud, bell.did, now - 5000, 13, 10);
        album.addClip(app.cloud, bell.did, now - 4000, 12, 10);

        page = CameraLivePage.open(bell, false);
        tab(R.string.camera_control_tab_visitor);
        page.fragment(VisitorRecordFragment.class);
        RecyclerView list = page.fragment(AlbumVisitorRecordListFragment.class).requireView().findViewById(R.id.rv_items);
        // Counts the adapter's items rather than laid-out children, so rows beyond the visible
        // area also count.
        boolean listed = AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertTrue("rows: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()), listed);
    }
}
