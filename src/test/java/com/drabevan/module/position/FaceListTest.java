/*
 * Opens the home's face page through goFaceManagementByPositionId, against a handler holding four
 * faces of home-1: two named Anna, one named Ben and one with an empty name. The test checks that
 * the face list request is made for home-1 and that the list groups faces by name.
 */
package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IPosition;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.position.ui.FaceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.PositionHandler;

/** Job 49 as the home's settings run it: IPosition opens the home's face list. */
@RunWith(RobolectricTestRunner.class)
public class FaceListTest {
    /**
     * Ids 11 and 12 share the name Anna, and 14 has no name and 0 as its last argument.
     */
    private final PositionHandler position = new PositionHandler().putHome("home-1", "Family")
            .putFace("home-1", 11, "Anna", 1).putFace("home-1", 12, "Anna", 1).putFace("home-1", 13, "Ben", 1)
            .putFace("home-1", 14, "", 0);
    private final AppStart app = new AppStart();
    private ActivityController<FaceActivity> page;

    @Before
    public void start() throws Exception {
        app.start(position);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theNamedFacesOfTheHomeShowOneCellEachName() throws Exception {
        ARouter.getInstance().navigation(IPosition.class).goFaceManagementByPositionId("home-1");
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(FaceActivity.class, intent).setup();

        app.await("vendor/app/face/info");
        // The home id goes out as the positionId query parameter of the first face list request.
        assertEquals("home-1", app.cloud.requests("vendor/app/face/info").get(0).url.queryParameter("positionId"));
        RecyclerView faces = page.get().findViewById(com.drabevan.module.facemanager.R.id.recyclerView);
        // Anna's two faces share a cell; the unknown face is not on the named list.
        assertTrue("no faces shown", AppStart.until(() -> faces.getAdapter() != null && faces.getAdapter().getItemCount() == 2));
    }
}
