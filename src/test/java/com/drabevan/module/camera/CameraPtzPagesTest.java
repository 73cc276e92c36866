/*
 * Drives the live page of one pan-tilt camera under Robolectric and taps through its mode tab,
 * checking both the requests captured by the app's cloud and what the panels list afterwards. The
 * camera and its two presets are created in start() and shared by every test; each test opens its
 * own page, which stop() closes before it clears the system property set by the picture test and
 * stops the app. rows() waits until a list settles at an exact count before reading its row texts,
 * and confirmGuide() dismisses the first-use guide that the cruise and preset buttons show before
 * their panels.
 */
package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.component.CameraG5ModeFragment;
import com.drabevan.module.camera.component.CruiseListDialogFragment;
import com.drabevan.module.camera.component.GuideDialog;
import com.drabevan.module.camera.component.PresetPositionListDialogFragment;
import com.drabevan.module.camera.component.AddPresetPositionDialogFragment;
import com.drabevan.module.camera.component.presetposition.PresetPositionListFragment;
import com.drabevan.module.camera.utils.CameraUtils2;
import com.drabevan.module.camera.viewmodel.ModeViewModel;
import com.drabevan.module.player.CameraLiveViewTest;
import com.drabevan.module.player.ShadowGpuTextureView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;
import cloud.standin.CloudStandIn;

/**
 * Job 5 from the live page of a pan-tilt camera (a G3): its mode tab's direction pad steers the camera, the
 * cruise button lists the camera's cruise routes and runs the one tapped, and the preset button lists the
 * preset positions, whose add button adds one with the picture shown and whose edit page deletes one.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraPtzPagesTest {
    private final AppStart app = new AppStart();
    /**
     * Page-level cloud handler wrapping the camera handler; addCamera, addPreset and addCruise go
     * through it, and its camera objects record what the page writes back.
     */
    private final CameraPagesHandler cloud = new CameraPagesHandler(new CameraLiveHandler());
    private CameraLiveHandler.Camera camera;
    /**
     * Stays null until a test opens a page, which is why stop() checks it before closing.
     */
    private CameraLivePage page;

    @Before
    public void start() throws Exception {
        app.start(cloud);
        camera = cloud.addCamera("lumi.cam-3", "lumi.camera.gwpagl01", "Hall", "home-1");
        // Presets get ids 1 and 2 in the order Door, Window; the delete test expects id 1 in the
        // request and that order in the list.
        cloud.addPreset(camera, 1, "Door", 0);
        cloud.addPreset(camera, 2, "Window", 1);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.close();
        // System properties are JVM-wide, so the flag set in the picture test is cleared here so
        // that it does not carry over to the next test run in the same VM.
        System.clearProperty(ShadowGpuTextureView.WINDOWS_SHOWN);
        app.stop();
    }

    /** The texts of a list's rows, once it has as many as asked for. */
    private static List<String> rows(RecyclerView list, int id, int count) throws InterruptedException {
        // Both the adapter's item count and the laid-out child count must equal count, so every
        // getChildAt below has a row to read; the message reports the adapter count, or 0 when no
        // adapter is set yet.
        assertTrue("list rows: " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()),
                AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row must hold a TextView with the given id; a row without one would throw here.
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The first-use guide a button shows before its panel, confirmed. */
    private void confirmGuide() throws InterruptedException {
        page.fragment(GuideDialog.class).requireView().findViewById(R.id.btn_bottom).performClick();
    }

    @Test
    public void thePadSteersTheCameraAndATappedCruiseRuns() throws Exception {
        cloud.addCruise(camera, "Night round", 1, 2);
        page = CameraLivePage.open(camera, false);
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        // The tap below is given as fractions of the pad's width and height, so it waits until the
        // pad is laid out with a real height.
        assertTrue(AppStart.until(() -> tab.findViewById(R.id.dl_rmv) != null && tab.findViewById(R.id.dl_rmv).getHeight() > 0));

        // The pad's upper part.
        CameraLivePage.tap(tab.<DLRoundMenuView>findViewById(R.id.dl_rmv), 0.5f, 0.15f);
        // The first captured operate request; its JSON body carries the camera's did, the method
        // and the direction under params.action.
        JsonObject sent = JsonParser.parseString(app.await("devex/camera/operate").get(0).body).getAsJsonObject();
        assertEquals(camera.did, sent.get("did").getAsString());
        assertEquals("ctrl_ptz", sent.get("method").getAsString());
        assertEquals("up", sent.getAsJsonObject("params").get("action").getAsString());

        CameraLivePage.text(tab, page.controller.get().getString(R.string.camera_mode_cruise)).performClick();
        confirmGuide();
        RecyclerView list = page.fragment(CruiseListDialogFragment.class).requireView().findViewById(R.id.rl_list);
        assertEquals(List.of("Night round"), rows(list, R.id.tv_cruise_name, 1));
        // The list asks the camera which cruise runs; the tap comes after that answer, not before it.
        ModeViewModel mode = new ViewModelProvider(CameraUtils2.getRootFragment(page.fragment(CameraG5ModeFragment.class))).get(ModeViewModel.class);
        assertTrue(AppStart.until(() -> mode.getCurrentCruiseTaskLiveData().getValue() != null));
        list.getChildAt(0).performClick();
        // The run request names the route by pathId, which must match the id the cloud gave the
        // one cruise added for this test.
        assertEquals(String.valueOf(camera.cruises.get(0).get("id").getAsInt()),
                app.await("devex/camera/ptz/cruise/run").get(0).url.queryParameter("pathId"));
        assertEquals("1", camera.attrs.get("ptz_cruise_enable"));
        String cruising = page.controller.get().getString(R.string.camera_cruising);
        // The row's state text changes to the cruising string only after the run, so it is polled
        // rather than read once.
        assertTrue(AppStart.until(() -> cruising.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_cruise_state)).getText())));
    }

    @Test
    public void presetPositionsAreListedAndOneIsDeleted() throws Exception {
        page = CameraLivePage.open(camera, false);
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        // The pad's preset button, its guide, then the preset list's edit button: the preset page.
        CameraLivePage.text(tab, page.controller.get().getString(R.string.camera_common_location)).performClick();
        confirmGuide();
        DialogFragment presets = page.fragment(PresetPositionListDialogFragment.class);
        presets.requireView().findViewById(R.id.iv_edit).performClick();
        PresetPositionListFragment edit = page.fragment(PresetPositionListFragment.class);
        RecyclerView list = edit.requireView().findViewById(R.id.recycler_view);
        // Rows come out in the order the presets were added in start().
        assertEquals(List.of("Door", "Window"), rows(list, R.id.tv_position_name, 2));

        // Swipe menu "delete" on the first row, then the confirmation.
        list.getChildAt(0).findViewById(R.id.delete_slide_item).performClick();
        // The confirmation dialog is attached asynchronously, so the child fragment manager is
        // polled for its tag before the dialog is used.
        assertTrue(AppStart.until(() -> edit.getChildFragmentManager().findFragmentByTag("deleteDialog") != null));
        DialogFragment dialog = (DialogFragment) edit.getChildFragmentManager().findFragmentByTag("deleteDialog");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();

        JsonObject sent = JsonParser.parseString(app.await("devex/camera/ptz/position/del").get(0).body).getAsJsonObject();
        assertEquals(camera.did, sent.get("did").getAsString());
        // The first row was Door, whose id is 1.
        assertEquals(1, sent.getAsJsonArray("ids").get(0).getAsInt());
        assertEquals(List.of("Window"), rows(list, R.id.tv_position_name, 1));
        // The cloud's own preset store shrinks too, not only the list.
        assertEquals(1, camera.presets.size());
    }

    /** The preset list's add button saves where the camera looks as a preset, with the picture shown; the list shows it. */
    @Test
    @Config(shadows = ShadowGpuTextureView.class)
    public void aPresetAddedFromTheListIsSentWithItsPictureAndListed() throws Exception {
        // The position string the camera reports; the add request must echo it back unchanged.
        camera.attrs.put("ptz_position", "{\"x\":0.4,\"y\":0.6}");
        CameraLiveViewTest.phoneCodecs();
        // Read by ShadowGpuTextureView while the page plays; cleared again in stop().
        System.setProperty(ShadowGpuTextureView.WINDOWS_SHOWN, "true");
        page = CameraLivePage.open(camera, false);
        // Puts the camera's video on the live fragment so there is a picture to save with the
        // preset.
        CameraLiveViewTest.showOn(page.fragment(CameraFragment.class), camera);
        View tab = page.fragment(CameraG5ModeFragment.class).requireView();
        CameraLivePage.text(tab, page.controller.get().getString(R.string.camera_common_location)).performClick();
        confirmGuide();
        View presets = page.fragment(PresetPositionListDialogFragment.class).requireView();
        presets.findViewById(R.id.iv_add).performClick();
        View add = page.fragment(AddPresetPositionDialogFragment.class).requireView();
        ((TextView) add.findViewById(R.id.et_name)).setText("Sofa");
        add.findViewById(R.id.btn_save_position).performClick();

        JsonObject sent = JsonParser.parseString(app.await("devex/camera/ptz/position/set").get(0).body).getAsJsonObject();
        assertEquals("Sofa", sent.get("name").getAsString());
        assertEquals("{\"x\":0.4,\"y\":0.6}", sent.get("position").getAsString());
        // The picture went up to where the preset's imgUrl points, with its key sent.
        String picture = sent.get("imgUrl").getAsString();
        // The upload path is the fixed upload prefix plus imgUrl from its last "/presets/" on; for
        // an imgUrl ending in "/presets/a.jpg" the awaited path is
        // "/standin/upload/presets/a.jpg".
        CloudStandIn.Received upload = app.await("/standin/upload" + picture.substring(picture.lastIndexOf("/presets/"))).get(0);
        assertTrue(upload.bytes.length > 0 && !sent.get("secretKey").getAsString().isEmpty());
        // The new preset appears last in the list dialog's own list, after the two from start().
        assertEquals(List.of("Door", "Window", "Sofa"), rows(presets.findViewById(R.id.rl_list), R.id.tv_position_name, 3));
    }
}
