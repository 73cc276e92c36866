package com.drabevan.module.camera.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.CameraLivePage;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.component.LGPlaybackFragment;
import com.drabevan.module.camera.lg.uplusbox.ui.GalleryPlayerFragment;
import com.drabevan.module.camera.lg.uplusbox.ui.UBoxListFragment;
import com.drabevan.module.camera.lg.uplusbox.ui.UPlusBoxActivity;
import com.drabevan.module.camera.lg.uplusbox.ui.VideoFragment;
import com.drabevan.module.camera.lg.uplusbox.ui.adapter.UBoxVideoAdapter;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.gateway.H5UrlManager;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;

/**
 * Job 22, a camera's cloud box (HomeCloud, the U+ Box page): the LG camera page's "U+ Box" item opens
 * the box's list: a day's title, then its videos newest first, each by its type.
 */
@RunWith(RobolectricTestRunner.class)
public class UPlusBoxTest {
    private static final String DID = "lumi.cam-22";
    private static final String MODEL = "lumi.camera.akr001";
    private final AppStart app = new AppStart();
    private final CameraPagesHandler cloud = new CameraPagesHandler(new CameraLiveHandler());
    private ActivityController<UPlusBoxActivity> page;
    private CameraLiveHandler.Camera camera;

    @Before
    public void start() throws Exception {
        app.start(cloud);
        camera = cloud.addCamera(DID, MODEL, "Yard", "home-1");
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theBoxListsItsVideosNewestFirst() throws Exception {
        // Two videos of one day (today's first minutes, or yesterday's if today has just begun).
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        if (System.currentTimeMillis() - day.getTimeInMillis() < 600_000L) day.add(Calendar.DATE, -1);
        cloud.addBox(DID, "HCBOX", 64L << 30, 16L << 30);
        cloud.addBoxVideo(DID, "f-old", day.getTimeInMillis() + 60_000L, 5);
        cloud.addBoxVideo(DID, "f-new", day.getTimeInMillis() + 120_000L, 6);

        RecyclerView rows = openBox();
        // A day title, then the two videos, newest first.
        assertTrue(AppStart.until(() -> rows.getChildCount() >= 3));
        assertEquals(3, ((UBoxVideoAdapter) rows.getAdapter()).getData().size());
        List<String> types = new ArrayList<>();
        for (int i = 1; i < 3; i++) types.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(List.of(app(R.string.camera_lg_ubox_flowlayout_type_motion_detected),
                app(R.string.camera_lg_ubox_flowlayout_type_Abnormal_sound_Detected)), types);
    }

    /**
     * Job 22, a video played: tapped in the list, the player asks the box for the video's one-time
     * download URL with the box's token, fetches the file and plays it decrypted.
     */
    @Test
    public void aTappedVideoIsFetchedOnceAndPlayed() throws Exception {
        cloud.addBox(DID, "HCBOX", 64L << 30, 16L << 30);
        cloud.addBoxVideo(DID, "f-1", System.currentTimeMillis() - 60_000L, 6);
        RecyclerView rows = openBox();
        rows.getChildAt(1).performClick();

        assertTrue(app.cloud.requests() + "", AppStart.until(() -> video() != null && video().getCurrentData() != null));
        assertEquals(1, app.cloud.requests("/standin/ubox/" + DID + "/nonce").size());
        assertEquals("video of f-1", new String(java.nio.file.Files.readAllBytes(video().getCurrentData().toPath())));
    }

    /** Job 22 from the start: the LG camera's page shows its playback tab, whose "U+ Box" item opens the camera's box and whose help row its help page. */
    @Test
    public void theLgCamerasPageOffersItsBox() throws Exception {
        camera.attrs.put("my_guard_status", "0");
        CameraLivePage live = CameraLivePage.openFromStart(app, camera);
        try {
            RecyclerView items = live.fragment(LGPlaybackFragment.class).requireView().findViewById(R.id.recyclerView);
            View box = CameraLivePage.row(items, app(R.string.camera_lg_setting_item_u_box));
            // The item is greyed until the camera's guard state is known (off here).
            assertTrue(AppStart.until(box::isEnabled));
            box.performClick();
            Intent started = AppStart.nextStartedActivity();
            assertEquals(UPlusBoxActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(DID, started.getStringExtra("did"));
            // Its help row (the last) opens the G2 help page under the app's H5 address.
            items.scrollToPosition(items.getAdapter().getItemCount() - 1);
            CameraLivePage.row(items, app(R.string.camera_lg_setting_item_help)).performClick();
            started = AppStart.nextStartedActivity();
            assertEquals(SettingWebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(H5UrlManager.getH5BaseUrl() + "/index.html#/lguplus/g2-help?deviceModel=" + MODEL, started.getStringExtra("url"));
        } finally {
            live.close();
        }
    }

    /** As the LG playback tab's "U+ Box" item navigates: the box's list, once its day title and first video show. */
    private RecyclerView openBox() throws Exception {
        ARouter.getInstance().build("/lm_camera/UPlusActivity").withString("did", DID).withString("model", MODEL).navigation();
        Intent started = AppStart.nextStartedActivity();
        page = Robolectric.buildActivity(UPlusBoxActivity.class, started).setup();
        UBoxListFragment list = (UBoxListFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_items);
        boolean listed = AppStart.until(() -> rows.getChildCount() >= 2);
        assertTrue(rows.getChildCount() + " rows; " + app.cloud.requests(), listed);
        return rows;
    }

    /** The video page the player shows. */
    private VideoFragment video() {
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (!(f instanceof GalleryPlayerFragment) || f.getView() == null) continue;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof VideoFragment && c.isResumed()) return (VideoFragment) c;
            }
        }
        return null;
    }

    private static String app(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
