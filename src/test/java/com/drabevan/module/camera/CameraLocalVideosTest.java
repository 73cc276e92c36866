package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.melnovik.album.LocalVideoDownloadFragment;
import com.drabevan.module.camera.melnovik.album.LocalVideoHourlyManageFragment;
import com.drabevan.module.camera.melnovik.album.LocalVideoManageFragment;
import com.drabevan.module.player.CameraLiveViewTest;
import com.drabevan.module.player.CameraPlayer3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.function.Supplier;

import cloud.standin.CameraAlbumHandler;
import cloud.standin.CameraLiveHandler;

/**
 * Job 18, the videos on a camera's SD card: the playback tab's files button opens the manager, which lists the
 * camera's recordings by day and hour (the record list the playback tab's player got); an hour's clip downloaded
 * from the camera is listed among the downloads, and deleting them all stops the camera's sending.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLocalVideosTest {
    private static final int DOWNLOAD_START_REQ = 0x102a;
    private static final int DOWNLOAD_STOP_REQ = 0x102c;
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
    public void theManagerListsTheSdCardRecordingsAndDeletesADownload() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-18", "lumi.camera.gwagl02", "Hall", "home-1");
        camera.attrs.put("sdcard_status", "0");
        camera.attrs.put("set_video", "1");
        // Ten minutes early in the hour two hours ago, and the day before: {start, seconds, type 0 (a recording)}.
        long start = (System.currentTimeMillis() / 1000 - 2 * 3600) / 3600 * 3600 + 60;
        camera.device.recordings.add(new long[]{start, 600, 0});
        camera.device.recordings.add(new long[]{start - 24 * 3600, 600, 0});
        // The playback source last chosen for this camera: its own records.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit()
                .putInt(camera.did + "camera_playback_data_source_type", 1).commit();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);

        page = CameraLivePage.openFromStart(app, camera);
        CameraLivePage.text(page.controller.get().getWindow().getDecorView(), page.controller.get().getString(R.string.camera_home_playback)).performClick();
        CameraPlaybackFragment playback = page.fragment(CameraPlaybackFragment.class);
        // The manager shows the record list that the playback tab's player got from the camera (the tab's player
        // stops once the manager covers it): the files button is for a tab that has it.
        assertTrue("camera got " + camera.device.commandCodes(), AppStart.until(() -> {
            CameraPlayer3 player = playback.getCameraViewModel().getMediaCodecPlayer();
            return player != null && player.getStateHolder().getRecordDatesLive().getValue() != null;
        }));
        View files = playback.requireView().findViewById(R.id.btn_files);
        assertTrue(AppStart.until(files::isShown));
        files.performClick();

        RecyclerView hours = page.fragment(LocalVideoManageFragment.class).requireView().findViewById(R.id.rv_items);
        // Each day's title, then its hour.
        assertTrue(hours.getChildCount() + " rows", AppStart.until(() -> hours.getChildCount() == 4));

        // The newest hour's clip, chosen in edit mode and downloaded from the camera.
        hours.getChildAt(1).performClick();
        View hourly = page.fragment(LocalVideoHourlyManageFragment.class).requireView();
        RecyclerView clips = hourly.findViewById(R.id.rv_items);
        assertTrue(AppStart.until(() -> clips.getChildCount() == 1));
        hourly.findViewById(R.id.right_layout).performClick();
        assertTrue(AppStart.until(() -> clips.getChildAt(0).findViewById(R.id.checkbox).isShown()));
        clips.getChildAt(0).performClick();
        hourly.findViewById(R.id.tv_download).performClick();
        assertTrue("camera got " + camera.device.commandCodes(),
                AppStart.until(() -> camera.device.commandCodes().contains(DOWNLOAD_START_REQ)));
        assertEquals(String.valueOf(start), JSON.parseObject(camera.device.lastBody(DOWNLOAD_START_REQ)).getString("start_time"));

        // The toast's link opens the downloads, which list it; their menu deletes them all.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        LocalVideoDownloadFragment downloads = page.fragment(LocalVideoDownloadFragment.class);
        RecyclerView rows = downloads.requireView().findViewById(R.id.rv_items);
        assertTrue(AppStart.until(() -> rows.getChildCount() == 1));
        downloads.requireView().findViewById(R.id.iv_more).performClick();
        assertTrue(AppStart.until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_start).performClick();
        Supplier<Dialog> confirm = () -> {
            DialogFragment f = (DialogFragment) downloads.getChildFragmentManager().findFragmentByTag("cancelConfirmDialog");
            return f == null ? null : f.getDialog();
        };
        assertTrue(AppStart.until(() -> confirm.get() != null && confirm.get().isShowing()));
        CameraLivePage.text(confirm.get().getWindow().getDecorView(), downloads.getString(R.string.device_control_delete_btn)).performClick();

        assertTrue("camera got " + camera.device.commandCodes(),
                AppStart.until(() -> camera.device.commandCodes().contains(DOWNLOAD_STOP_REQ) && rows.getAdapter().getItemCount() == 0));
    }
}
