package com.drabevan.module.camera;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.melnovik.album.LocalVideoManageFragment;
import com.drabevan.module.player.CameraLiveViewTest;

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
 * Job 18, the videos on a camera's SD card: the playback tab's files button opens the manager, which
 * lists the camera's recordings by day and hour, from the playback tab's player (its record list).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLocalVideosTest {
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();
    private CameraLivePage page;

    @Before
    public void start() throws Exception {
        CameraLiveViewTest.phoneCodecs();
        // The live page also asks the album's paid state and AI tags (the album stand-in's): unanswered,
        // their coroutines' errors reach the crash reporter's handler, which ends the test VM.
        app.start(cameras, new CameraAlbumHandler());
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.close();
        app.stop();
    }

    @Test
    public void theFilesButtonListsTheSdCardRecordingsByHour() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-18", "lumi.camera.gwagl02", "Hall", "home-1");
        camera.attrs.put("sdcard_status", "0");
        camera.attrs.put("set_video", "1");
        long now = System.currentTimeMillis() / 1000;
        // Ten minutes two hours ago, and ten minutes the day before: {start, seconds, type 0 (a recording)}.
        camera.device.recordings.add(new long[]{now - 2 * 3600, 600, 0});
        camera.device.recordings.add(new long[]{now - 26 * 3600, 600, 0});
        // The playback source last chosen for this camera: its own records.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit()
                .putInt(camera.did + "camera_playback_data_source_type", 1).commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);

        page = CameraLivePage.open(camera, false);
        CameraLivePage.text(page.controller.get().getWindow().getDecorView(), page.controller.get().getString(R.string.camera_home_playback)).performClick();
        View files = page.fragment(CameraPlaybackFragment.class).requireView().findViewById(R.id.btn_files);
        assertTrue(AppStart.until(files::isShown));

        files.performClick();

        RecyclerView hours = page.fragment(LocalVideoManageFragment.class).requireView().findViewById(R.id.rv_items);
        // Each day's title, then its hour.
        boolean listed = AppStart.until(() -> hours.getChildCount() == 4);
        assertTrue(hours.getChildCount() + " rows; camera got " + camera.device.commandCodes(), listed);
    }
}
