package com.drabevan.module.camera.lg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.lg.uplusbox.ui.UBoxListFragment;
import com.drabevan.module.camera.lg.uplusbox.ui.UPlusBoxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;

/**
 * Job 22, a camera's cloud box (HomeCloud, the U+ Box page): the LG camera page's "U+ Box" item opens
 * the box's list, newest first by type and time; a tapped video is fetched from the box, decrypted and
 * handed to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class UPlusBoxTest {
    private static final String DID = "lumi.cam-22";
    private static final String MODEL = "lumi.camera.akr001";
    private final AppStart app = new AppStart();
    private final CameraPagesHandler cloud = new CameraPagesHandler(new CameraLiveHandler());
    private ActivityController<UPlusBoxActivity> page;

    @Before
    public void start() throws Exception {
        app.start(cloud);
        cloud.addCamera(DID, MODEL, "Yard", "home-1");
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theBoxListsItsVideosAndPlaysOne() throws Exception {
        long now = System.currentTimeMillis();
        cloud.addBox(DID, "HCBOX", 64L << 30, 16L << 30);
        cloud.addBoxVideo(DID, "f-old", now - 7_200_000L, 5);
        cloud.addBoxVideo(DID, "f-new", now - 60_000L, 6);

        // As the LG playback tab's "U+ Box" item navigates.
        ARouter.getInstance().build("/lm_camera/UPlusActivity").withString("did", DID).withString("model", MODEL).navigation();
        Intent started = AppStart.nextStartedActivity();
        page = Robolectric.buildActivity(UPlusBoxActivity.class, started).setup();
        UBoxListFragment list = (UBoxListFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_items);
        // A day title, then the two videos, newest first.
        assertTrue(rows.getChildCount() + " rows; " + app.cloud.requests(), AppStart.until(() -> rows.getChildCount() == 3));
        List<String> types = new ArrayList<>();
        for (int i = 1; i < 3; i++) types.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(List.of(app(R.string.camera_lg_ubox_flowlayout_type_motion_detected),
                app(R.string.camera_lg_ubox_flowlayout_type_Abnormal_sound_Detected)), types);

        rows.getChildAt(2).performClick();
        File played = new File(RuntimeEnvironment.getApplication().getCacheDir(), "UBoxDownloadFile/f-old");
        assertTrue(app.cloud.requests().toString(), AppStart.until(played::exists));
        assertEquals("video of f-old", new String(Files.readAllBytes(played.toPath())));
        assertEquals(1, app.cloud.requests("scn/open/download").size());
    }

    private static String app(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
