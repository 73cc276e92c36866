/*
 * Drives the home's face page as opened from a camera's face settings, against a handler holding
 * one home and one face-capable camera. Each test first adds faces, rooms or devices to the
 * handler, then calls open. open switches project, waits for the current home, opens FaceActivity
 * for the camera and starts the face page from the settings fragment found there. The tests then
 * tap through the shown fragment and check the request sent, the handler's state after it, and the
 * list as read back. later advances the main looper between taps, lay gives a list its rows, and
 * confirm presses the delete dialog.
 */
package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IPosition;
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment;
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.facemanager.LumiFaceManagerSDK;
import com.drabevan.module.facemanager.R;
import com.drabevan.module.facemanager.ui.fragment.face.FaceRecognitionSupportFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FamilyFaceManagerFragment;
import com.drabevan.module.facemanager.ui.fragment.face.UnknownFaceFragment;
import com.drabevan.module.position.ui.FaceActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.PositionHandler;
import home.HomeManager;

/**
 * Job 49 from a camera's settings, whose "face management" row starts the home's face page
 * (LumiFaceManagerSDK.getFaceFamilyManagementFragment, as SettingPageListViewFragment does): a face deleted, the
 * camera's unknown faces, the home's face-capable devices.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceHomeTest {
    private static final String DID = "lumi.cam-1";
    private static final String MODEL = "lumi.camera.gwagl02";
    private final PositionHandler position = new PositionHandler().putHome("home-1", "Family")
            .putFaceDevice("home-1", DID, "Door camera", MODEL);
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
    public void benDeletedIsGoneWhenTheFacesAreReadBack() throws Exception {
        // Ben has two faces, 12 and 13, so the list shows two cells, and the tap at position 1 is
        // taken as Ben's.
        position.putFace("home-1", 11, "Anna", 1).putFace("home-1", 12, "Ben", 1).putFace("home-1", 13, "Ben", 1);
        FamilyFaceManagerFragment faces = open(FamilyFaceManagerFragment.class);
        RecyclerView list = faces.requireView().findViewById(R.id.recyclerView);
        assertTrue("Anna and Ben not shown", AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        later();
        faces.requireView().findViewById(R.id.iv_edit).performClick();
        lay(list);
        // Ben's cell (his two faces) is picked and deleted.
        later();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Delete is enabled once a cell is picked.
        assertTrue(faces.requireView().findViewById(R.id.tv_delete).isEnabled());
        faces.requireView().findViewById(R.id.tv_delete).performClick();
        confirm(faces);

        String sent = app.await("vendor/app/face/del").get(0).body;
        // A single delete request carries both of Ben's ids, 12 and 13, and the handler then keeps
        // only Anna's 11.
        assertTrue(sent, sent.contains("12") && sent.contains("13"));
        assertEquals(Collections.singletonList(11L), position.faceIds("home-1"));
        // At least two face list requests: the one made when the page opened, and the read-back
        // after the delete.
        assertTrue("the list read back still shows Ben", AppStart.until(() -> app.cloud.requests("vendor/app/face/info").size() >= 2
                && list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void theCamerasUnknownFaceIsListedAndDeletedFromIt() throws Exception {
        // Faces 31 and 32 have empty names and 0 as the last argument; 33 is Anna with 1. Only the
        // first two are expected on the unknown list.
        position.putDeviceFace(DID, 31, "", 0).putDeviceFace(DID, 32, "", 0).putDeviceFace(DID, 33, "Anna", 1);
        FamilyFaceManagerFragment faces = open(FamilyFaceManagerFragment.class);
        later();
        faces.requireView().findViewById(R.id.tv_has_no_name_tip).performClick();

        assertTrue("the unknown faces page did not open", AppStart.until(() -> shown(UnknownFaceFragment.class) != null));
        UnknownFaceFragment unknown = shown(UnknownFaceFragment.class);
        RecyclerView list = unknown.requireView().findViewById(R.id.recyclerView);
        // The camera's two unknown faces, not the named one.
        assertTrue("no unknown faces shown", AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        later();
        unknown.requireView().findViewById(R.id.iv_edit).performClick();
        lay(list);
        later();
        // Position 0 is face 31, as the handler's remaining ids, 32 and 33, confirm.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        unknown.requireView().findViewById(R.id.tv_delete).performClick();
        confirm(unknown);

        app.await("vendor/devex/face/del");
        assertEquals(Arrays.asList(32L, 33L), position.deviceFaceIds(DID));
        // After the read-back one unknown face is left, 32, since 33 is named.
        assertTrue("the list read back still shows the deleted face", AppStart.until(() -> list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void theHomesFaceCapableCamerasAreListedByRoom() throws Exception {
        // The door camera is put in the Hall room, and the garden camera gets no room.
        position.putRoom("home-1", "room-1", "Hall").putDeviceRoom(DID, "room-1")
                .putFaceDevice("home-1", "lumi.cam-2", "Garden camera", MODEL);
        FamilyFaceManagerFragment faces = open(FamilyFaceManagerFragment.class);
        later();
        faces.requireView().findViewById(R.id.iv_list).performClick();

        assertTrue("the devices page did not open", AppStart.until(() -> shown(FaceRecognitionSupportFragment.class) != null));
        app.await("vendor/app/face/support/device/info");
        RecyclerView list = shown(FaceRecognitionSupportFragment.class).requireView().findViewById(R.id.rvLivingRoom);
        // A room heading and its camera each: the hall's, then the home's own.
        assertTrue("no devices shown", AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4));
        lay(list);
        // The camera with no room comes under the home's name, Family, after the Hall group.
        assertEquals(Arrays.asList("Hall", "Door camera", "Family", "Garden camera"), texts(list));
    }

    /** After the project switch, the camera's face settings open, and its settings row starts the home's face page from there. */
    private <T extends Fragment> T open(Class<T> type) throws Exception {
        app.switchProjectWithModel(MODEL, 1);
        // The home id passed to getFaceFamilyManagementFragment is read from HomeManager, so the
        // switch must have made home-1 current first.
        assertTrue("no current home after the switch", AppStart.until(() -> "home-1".equals(HomeManager.getInstance().getCurrentHomeId())));
        ARouter.getInstance().navigation(IPosition.class).goFaceManagementByDeviceId(DID, MODEL);
        page = Robolectric.buildActivity(FaceActivity.class, AppStart.nextStartedActivity()).setup();
        app.await("vendor/devex/face/info");
        BaseSupportFragment settings = null;
        // The loop keeps the last BaseSupportFragment in the list. Calling start on it opens the
        // home's face page inside the activity.
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseSupportFragment) settings = (BaseSupportFragment) f;
        }
        settings.start(LumiFaceManagerSDK.INSTANCE.getFaceFamilyManagementFragment(HomeManager.getInstance().getCurrentHomeId(), DID, MODEL));
        assertTrue("the home's face page did not open", AppStart.until(() -> shown(type) != null));
        // The face page asks for the home's faces when it opens. The tests count on that first
        // reply having arrived.
        app.await("vendor/app/face/info");
        return shown(type);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        // Only fragments with a view count, so a removed or not yet created one is skipped.
        // Returns null when none matches.
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Taps the delete dialog's confirm button. */
    private static void confirm(Fragment on) throws InterruptedException {
        SecondaryConfirmationDialog[] dialog = new SecondaryConfirmationDialog[1];
        assertTrue("no delete dialog", AppStart.until(() -> {
            // The dialog is a child fragment of the given page under this tag, and it counts as
            // shown only once its Dialog exists.
            Fragment f = on.getChildFragmentManager().findFragmentByTag("import_face");
            dialog[0] = f instanceof SecondaryConfirmationDialog && ((DialogFragment) f).getDialog() != null ? (SecondaryConfirmationDialog) f : null;
            return dialog[0] != null;
        }));
        dialog[0].getDialog().findViewById(R.id.tv_confirm).performClick();
    }

    /** A second on the looper's clock, so that the page takes the next tap as a new one. */
    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void lay(RecyclerView list) {
        // Both sides are EXACTLY, so the list is 1920 high and rows up to that height are made.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view is skipped together with all its children, and empty TextViews add
        // nothing. The walk is depth first, so texts come in child order.
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
