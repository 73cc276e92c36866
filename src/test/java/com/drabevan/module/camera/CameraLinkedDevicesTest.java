/*
 * Starts the app with handlers for camera pages, sub-devices and homes, and opens a camera's live
 * page through CameraLivePage. The first test checks the "all cameras" button's home id, then
 * walks from the mode tab to the link card list. It reads each row's switch drawable, unlinks the
 * lock, and checks the request and the redrawn switch. The back arrow must return to the camera
 * page without finishing it. The second test opens the IR controller list and checks that it shows
 * the paired remote and queries children by the camera's did.
 */
package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.component.AssociateCardListFragment;
import com.drabevan.module.camera.component.AssociateDeviceFragmentV2;
import com.drabevan.module.camera.component.CameraG5ModeFragment;
import com.drabevan.sdk.rm.extra.prefab.subdevicelist.RMExtraSubDeviceListPrefabFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;
import cloud.standin.PositionHandler;
import cloud.standin.RmHandler;

/**
 * Job 12 from the live page: the devices a camera may be linked with, and a hub camera's sub-devices (its IR
 * remotes), listed through IDevice.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLinkedDevicesTest {
    private final AppStart app = new AppStart();
    /**
     * Cameras and linkable devices are added through this handler, which wraps a
     * CameraLiveHandler.
     */
    private final CameraPagesHandler cloud = new CameraPagesHandler(new CameraLiveHandler());
    private final RmHandler rm = new RmHandler();
    /**
     * Registers home-1, which the cameras below use as their position.
     */
    private final PositionHandler position = new PositionHandler().putHome("home-1", "Home");
    private CameraLivePage page;

    @Before
    public void start() throws Exception {
        app.start(cloud, rm, position);
    }

    @After
    public void stop() throws Exception {
        // A page is only closed if the test opened one.
        if (page != null) page.close();
        app.stop();
    }

    /** The devices of the home a doorbell may be linked with, listed with their link state from its mode tab; one is unlinked. */
    @Test
    public void theLinkableDevicesAreListedAndOneIsUnlinked() throws Exception {
        CameraLiveHandler.Camera doorbell = cloud.addCamera("lumi.cam-2", "lumi.camera.agl002", "Front door", "home-1");
        // The final flag is the link state: the lock starts linked and the light unlinked, as the
        // switch icons below confirm.
        cloud.addLinkableDevice(doorbell, "lumi.lock-1", "Front lock", "Hall", true);
        cloud.addLinkableDevice(doorbell, "lumi.plug-2", "Porch light", "Porch", false);
        // The cards are the current home's: the project switch makes home-1 current.
        app.switchProjectWithModel(doorbell.model, 1);
        page = CameraLivePage.open(doorbell, false);
        // The page's all cameras (job 6) opens on the home it is shown in.
        page.fragment(CameraFragment.class).requireView().findViewById(R.id.iv_all_cameras).performClick();
        // The next started activity has to be the one from the "all cameras" button, carrying the
        // current home.
        assertEquals("home-1", AppStart.nextStartedActivity().getStringExtra("cameraVideoRetrievalHomeId"));
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        // Tabs are found by their resource text, so the lookup follows the app's strings.
        CameraLivePage.text(tab, page.controller.get().getString(R.string.device_associated)).performClick();
        page.fragment(AssociateDeviceFragmentV2.class).requireView().findViewById(R.id.tv_go_to_link).performClick();

        RecyclerView cards = page.fragment(AssociateCardListFragment.class).requireView().findViewById(R.id.recycler_view);
        View lock = CameraLivePage.row(cards, "Front lock");
        assertEquals(R.drawable.public_switch_off, switchOf(CameraLivePage.row(cards, "Porch light")));
        assertEquals(R.drawable.public_switch_on, switchOf(lock));
        // Tapping a linked row's switch sends an unlink, shown by related 0 in the request.
        lock.findViewById(R.id.iv_select).performClick();
        // The first request to that path is parsed from its JSON body.
        JsonObject sent = JsonParser.parseString(app.await("app/device/relate/set").get(0).body).getAsJsonObject();
        assertEquals(doorbell.did, sent.get("subjectId").getAsString());
        assertEquals("lumi.lock-1", sent.get("relateSubjectId").getAsString());
        assertEquals(0, sent.get("related").getAsInt());
        // Uses the overload that rethrows InterruptedException unchecked, since the polling lambda
        // cannot throw a checked exception.
        assertTrue(AppStart.until(() -> switchOf(cards, "Front lock") == R.drawable.public_switch_off));

        // The link page's back arrow (job 12) leads back to the camera page.
        page.fragment(AssociateCardListFragment.class).requireView().findViewById(R.id.public_toolbar_back).performClick();
        // Idling lets the back navigation finish before the activity and fragment are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(page.controller.get().isFinishing());
        assertTrue(page.fragment(CameraFragment.class).isVisible());
    }

    /**
     * Wraps InterruptedException in an AssertionError so the method can be called inside
     * AppStart.until.
     */
    private static int switchOf(RecyclerView cards, String name) {
        try {
            return switchOf(CameraLivePage.row(cards, name));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the resource id the switch drawable was created from, to compare against
     * public_switch_on and public_switch_off.
     */
    private static int switchOf(View row) {
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.iv_select)).getDrawable()).getCreatedFromResId();
    }

    /** A G3's IR remote button lists the remotes paired with it (its sub-devices) through IDevice. */
    @Test
    public void theHubsSubDevicesAreListed() throws Exception {
        CameraLiveHandler.Camera camera = cloud.addCamera("lumi.cam-4", "lumi.camera.gwpagl01", "Hall", "home-1");
        JsonObject tv = new JsonObject();
        tv.addProperty("did", "ir.tv-1");
        tv.addProperty("model", "lumi.ir.tv");
        tv.addProperty("deviceName", "Living room TV");
        // Registers the TV as a child of the camera, which the "dev/children/query" request then
        // returns.
        rm.putChild(camera.did, tv);
        page = CameraLivePage.open(camera, false);
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        CameraLivePage.text(tab, page.controller.get().getString(R.string.device_title_ir_controller)).performClick();

        // The return value is unused; text() itself fails the test if the name never appears.
        CameraLivePage.text(page.fragment(RMExtraSubDeviceListPrefabFragment.class).requireView(), "Living room TV");
        assertEquals(camera.did, app.await("dev/children/query").get(0).url.queryParameter("did"));
    }
}
