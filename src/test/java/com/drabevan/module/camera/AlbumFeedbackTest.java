/*
 * Drives a camera's settings pages with a CameraAlbumHandler serving album data and recording
 * feedback. Two feedback types and one clip are put into the handler, and the clip's event is
 * turned into a push player page through ICamera. The test opens the player's feedback page and
 * checks the type rows and the disabled send button. It then checks the second type and sends it.
 * The recorded feedback must carry the device id, video type, chosen type id and clip timestamp. A
 * success toast follows, and then the page closes.
 */
package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.ICamera;
import com.drabevan.module.camera.melnovik.album.AlbumFeedBackFragment;
import com.drabevan.module.camera.melnovik.album.AlbumGalleryPlayFragment;
import com.drabevan.module.camera.setting.CameraSettingsPages;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.CameraAlbumHandler;
import com.drabevan.melnovik.assistant.AppStart;

/**
 * Job 20's feedback half: a pushed people-recognition event opens on the album's player (the camera
 * module's service gives the page); its feedback button lists the cloud's feedback types for the
 * event; one is checked and sent, and the cloud keeps it for that event.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFeedbackTest {
    /**
     * The same id is used to add the clip and to check the sent feedback's deviceId.
     */
    private static final String DID = "lumi.cam.0031";
    private final CameraSettingsPages pages = new CameraSettingsPages();
    private final CameraAlbumHandler album = new CameraAlbumHandler();

    @Before
    public void start() throws Exception {
        pages.start(DID, album);
    }

    @After
    public void stop() throws Exception {
        pages.stop();
    }

    @Test
    public void feedbackOnAnAiEventIsSent() throws Exception {
        // Type ids 1 and 2 in the order listed; checking the second row should therefore send id
        // 2.
        album.putFeedbackType("camera_humanoid_recognition", 1, "Not a person");
        album.putFeedbackType("camera_humanoid_recognition", 2, "Person missed");
        // The timestamp given here reappears as the sent feedback's timestamp.
        JsonObject event = album.addClip(pages.app.cloud, DID, 1_765_000_000_000L, 8, 12);
        event.addProperty("model", "lumi.camera.gwagl02");
        // The pushed event's player, as the camera module's service gives it, and its "feedback" button.
        ICamera camera = ARouter.getInstance().navigation(ICamera.class);
        pages.load(camera.getPushVideoPlayerFragment(event.toString(), false));
        AlbumGalleryPlayFragment player = pages.waitFor(AlbumGalleryPlayFragment.class, 10);
        TextView feedback = player.requireView().findViewById(R.id.tv_feedback);
        // The button only becomes visible after the player has loaded, so it is polled.
        assertTrue(AppStart.until(() -> feedback.getVisibility() == View.VISIBLE));
        feedback.performClick();
        AlbumFeedBackFragment page = pages.waitFor(AlbumFeedBackFragment.class, 10);

        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        // The two types, then the description row.
        assertTrue(AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        List<String> types = new ArrayList<>();
        // Only the first two children are type rows; the third is the description row.
        for (int i = 0; i < 2; i++) types.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(List.of("Not a person", "Person missed"), types);
        TextView send = page.requireView().findViewById(R.id.tv_commit);
        // Sending stays disabled until a type is checked.
        assertFalse(send.isEnabled());

        // Child 1 is "Person missed", whose id is 2.
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertTrue(send.isEnabled());
        send.performClick();

        // The feedback reaches the handler asynchronously.
        assertTrue(AppStart.until(() -> !album.feedbacks().isEmpty()));
        JsonObject sent = album.feedbacks().get(0);
        assertEquals(DID, sent.get("deviceId").getAsString());
        // videoType is compared as a string, so a numeric JSON value would still read as "8".
        assertEquals("8", sent.get("videoType").getAsString());
        assertEquals(2, sent.get("feedbackType").getAsInt());
        assertEquals(1_765_000_000_000L, sent.get("timestamp").getAsLong());
        assertTrue(AppStart.until(() -> ShadowToast.getLatestToast() != null));
        // The toast text comes from the module's string resource, so it matches in any locale.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_toast_successfully_submitted), ShadowToast.getTextOfLatestToast());
        // Sent, the page closes.
        assertTrue(AppStart.until(() -> !page.isAdded()));
    }
}
