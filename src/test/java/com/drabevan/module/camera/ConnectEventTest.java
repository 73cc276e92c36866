package com.drabevan.module.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.ICamera;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.external.LumiCoreManager;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.addevent.activity.ConnectEventFragment;
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordOldFragment;
import com.drabevan.module.camera.addevent.activity.ConnectSubjectFragment;
import com.drabevan.module.camera.addevent.activity.EditConnectEventFragment;
import com.drabevan.module.camera.addevent.fragment.FaceListPage;
import com.drabevan.module.camera.setting.CameraSettingsPages;
import com.drabevan.module.camera.ui.titlebar.TitleBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cloud.standin.CameraLiveHandler;
import cloud.standin.CameraPagesHandler;

/**
 * Job 21, connected events: on a camera's connected-event record page (which the camera service hands
 * the device settings), a face event of another device is picked with its face and saved, and the
 * record page lists it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectEventTest {
    private final CameraPagesHandler cloud = new CameraPagesHandler(new CameraLiveHandler());
    private final CameraSettingsPages pages = new CameraSettingsPages();
    private static final String DID = "lumi.cam-21";
    private static final String MODEL = "lumi.camera.gwagl02";

    @Before
    public void start() throws Exception {
        cloud.addCamera(DID, MODEL, "Hall", "home-1");
        pages.start(DID, cloud);
        // The image server is the stand-in on this machine.
        LumiCoreManager.Companion.getInstance().setBaseImageUrl(pages.app.cloud.baseUrl() + "/statics");
    }

    @After
    public void stop() throws Exception {
        pages.stop();
    }

    /** Taps the list row showing the text, once the list shows it. */
    private static void choose(View page, String text) throws InterruptedException {
        assertTrue("no row " + text + " in " + CameraSettingsPages.texts(page),
                AppStart.until(() -> CameraSettingsPages.find(page, text) != null));
        CameraSettingsPages.click(page, text);
    }

    @Test
    public void aFaceEventIsConnectedAndListed() throws Exception {
        cloud.links(DID).colors.add("#4660FF");
        cloud.links(DID).colors.add("#FF8D00");
        cloud.addLinkEvent(DID, "lumi.bell-1", "Front door", "lumi.camera.acn003", "detect_face_event", "Face seen", 1, "face_id");
        cloud.addParamOption("detect_face_event", "face_id", "Alice", "101");
        cloud.addParamOption("detect_face_event", "face_id", "Bob", "102");

        // The device settings' "connected events" item: the camera service hands out the record page.
        ICamera camera = (ICamera) ARouter.getInstance().build("/lm_camera/module/camera").navigation();
        pages.load(camera.getConnectEventRecordFragment(DID, MODEL));
        View record = pages.waitFor(ConnectEventRecordOldFragment.class, 20).requireView();
        // None connected yet: the empty view's add button.
        assertTrue(AppStart.until(() -> record.findViewById(R.id.btn_add_event) != null));
        record.findViewById(R.id.btn_add_event).performClick();
        EditConnectEventFragment edit = pages.waitFor(EditConnectEventFragment.class, 20);
        edit.requireView().findViewById(R.id.cell_select_event).performClick();
        choose(pages.waitFor(ConnectSubjectFragment.class, 20).requireView(), "Front door");
        choose(pages.waitFor(ConnectEventFragment.class, 20).requireView(), "Face seen");
        View faces = pages.waitFor(FaceListPage.class, 20).requireView();
        assertTrue(AppStart.until(() -> CameraSettingsPages.find(faces, "Bob") != null));
        choose(faces, "Alice");

        // Back on the edit page with the face, in the colour the cloud proposes.
        View editView = pages.waitFor(EditConnectEventFragment.class, 20).requireView();
        assertTrue(AppStart.until(() -> CameraSettingsPages.texts(editView).contains("Face seen:Alice")));
        // The device's icon (the device module's icon service): its model's picture is asked of the image server,
        // which has none, so the model's bundled image is shown.
        ImageView icon = ((CommonCell) editView.findViewById(R.id.cell_event_info)).ivCellLeft;
        pages.app.await("/device/lumi.camera.acn003/device_icon.png");
        assertTrue(AppStart.until(() -> icon.getDrawable() != null
                && Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() == com.evririo.melnovik.R.drawable.device_camera_g2));
        ((TitleBar) editView.findViewById(R.id.title_bar)).getTvRight().performClick();

        JsonObject sent = JsonParser.parseString(pages.app.await("app/link/event/subject/add").get(0).body).getAsJsonObject();
        assertEquals(DID, sent.get("observerSubjectId").getAsString());
        JsonObject link = sent.getAsJsonArray("linkEvents").get(0).getAsJsonObject();
        assertEquals("lumi.bell-1", link.get("subjectId").getAsString());
        assertEquals("#4660FF", link.get("color").getAsString());
        assertEquals("101", link.getAsJsonArray("params").get(0).getAsJsonObject().get("value").getAsString());

        assertEquals(1, cloud.links(DID).connected.size());
        // The record page lists it by its event's name and face.
        View listed = pages.waitFor(ConnectEventRecordOldFragment.class, 20).requireView();
        assertTrue(AppStart.until(() -> CameraSettingsPages.find(listed, "Face seen:Alice") != null));
    }
}
