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
import com.drabevan.module.camera.lg.uplusbox.ui.adapter.UBoxVideoAdapter;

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

        // As the LG playback tab's "U+ Box" item navigates.
        ARouter.getInstance().build("/lm_camera/UPlusActivity").withString("did", DID).withString("model", MODEL).navigation();
        Intent started = AppStart.nextStartedActivity();
        page = Robolectric.buildActivity(UPlusBoxActivity.class, started).setup();
        UBoxListFragment list = (UBoxListFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_items);
        // A day title, then the two videos, newest first.
        boolean listed = AppStart.until(() -> rows.getChildCount() >= 3);
        assertTrue(rows.getChildCount() + " rows; " + app.cloud.requests(), listed);
        assertEquals(3, ((UBoxVideoAdapter) rows.getAdapter()).getData().size());
        List<String> types = new ArrayList<>();
        for (int i = 1; i < 3; i++) types.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(List.of(app(R.string.camera_lg_ubox_flowlayout_type_motion_detected),
                app(R.string.camera_lg_ubox_flowlayout_type_Abnormal_sound_Detected)), types);
    }

    private static String app(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
