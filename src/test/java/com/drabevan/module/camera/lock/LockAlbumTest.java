package com.drabevan.module.camera.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.ICamera;
import com.drabevan.api.camera.LockAlbumEntity;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Set;

import cloud.standin.CameraAlbumHandler;
import cloud.standin.CameraSettingsHandler;

/**
 * Job 23, a door lock's album: the lock page asks the camera service for it; its first tab lists the
 * lock's alarm clips from the cloud (not its visitor clips), each by time and type.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAlbumTest {
    private static final String DID = "lumi.lock-23";
    private static final String MODEL = "melnovik.lock.acn002";
    private final AppStart app = new AppStart();
    private final CameraAlbumHandler album = new CameraAlbumHandler();
    private ActivityController<LockAlbumActivity> page;

    @Before
    public void start() throws Exception {
        // The lock's data points (read as a camera's) and its cloud clips.
        app.start(album, new CameraSettingsHandler().addCamera(DID));
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theAlarmTabListsTheLocksAlarmClips() throws Exception {
        // Clips of one day (today's first minutes, or yesterday's if today has just begun).
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        if (System.currentTimeMillis() - day.getTimeInMillis() < 600_000L) day.add(Calendar.DATE, -1);
        // The lock's types are the album's less 1000: 1 an alarm, 2 a visitor.
        album.addClip(app.cloud, DID, day.getTimeInMillis() + 60_000L, 1, 10);
        album.addClip(app.cloud, DID, day.getTimeInMillis() + 120_000L, 1, 10);
        album.addClip(app.cloud, DID, day.getTimeInMillis() + 180_000L, 2, 10);

        ICamera camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        camera.jumpToLockAlbumActivity(new LockAlbumEntity(DID, MODEL, Set.of(1001)));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(LockAlbumActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(LockAlbumActivity.class, started).setup();

        View root = page.get().getWindow().getDecorView();
        // The day's title, then its two alarm clips.
        boolean listed = AppStart.until(() -> titles(root) == 3);
        assertTrue(titles(root) + " rows; " + app.cloud.requests(), listed);
        assertTrue(app.cloud.requests("devex/lock/video/query").stream().allMatch(r -> "1".equals(r.url.queryParameter("videoType"))));
    }

    /** How many rows with a title (days and clips) the page's lists show. */
    private static int titles(View v) {
        int n = v.getId() == R.id.tv_title && v.isShown() && inList(v) ? 1 : 0;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += titles(((android.view.ViewGroup) v).getChildAt(i));
        }
        return n;
    }

    private static boolean inList(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof androidx.recyclerview.widget.RecyclerView) return true;
        }
        return false;
    }
}
