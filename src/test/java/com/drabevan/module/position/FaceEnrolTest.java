/*
 * Runs a camera's face enrolment and face import against a handler holding one home with one
 * face-capable camera. Both tests open FaceActivity through goFaceManagementByDeviceId, wait for
 * its first cloud requests, and then drive its fragments. The first test writes a JPEG to the
 * cache and answers the album pick and crop intents through the shadow activity, then names the
 * face and saves. The second imports a face of the home from the sync page. Assertions read the
 * recorded requests from app.cloud and the faces the handler holds for the camera, and the helpers
 * find shown fragments and poll for longer than one AppStart.until.
 */
package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IPosition;
import com.drabevan.commonui.dialog.ClearableEditDialog;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.facemanager.R;
import com.drabevan.module.facemanager.ui.fragment.face.AddFaceFragment;
import com.drabevan.module.facemanager.ui.fragment.face.FacePrivacyAgreementDialog;
import com.drabevan.module.facemanager.ui.fragment.face.FaceStatusFragment;
import com.drabevan.module.facemanager.ui.fragment.face.SyncDeviceFragment;
import com.drabevan.module.permission.utils.PermissionUtils;
import com.drabevan.module.position.ui.FaceActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cloud.standin.PositionHandler;

/** Job 48 from a camera's face settings: a face picked from the album, cropped, named, sent to the camera; a home's face imported into it. */
@RunWith(RobolectricTestRunner.class)
public class FaceEnrolTest {
    /**
     * The model also keys the stored face agreement state that the first test sets.
     */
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
    public void aPictureNamedAnnaIsEncryptedUploadedAndImportedByTheCamera() throws Exception {
        // The user agreed to the camera's face terms before, and lets the app read pictures.
        FacePrivacyAgreementDialog.Companion.setFacePrivacyAgreeState(MODEL, true);
        // Granting the image permissions up front makes the app's permission check for reading
        // pictures pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.INSTANCE.getPERMISSIONS_IMAGE());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "anna.jpg");
        // A real 64 by 64 JPEG on disk, filled with a single colour, so the URI handed back as the
        // pick points at a file that can be read.
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(200, 160, 120));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ARouter.getInstance().navigation(IPosition.class).goFaceManagementByDeviceId(DID, MODEL);
        page = Robolectric.buildActivity(FaceActivity.class, AppStart.nextStartedActivity()).setup();
        // The page first asks for the face limit and the face list. The add tap comes after both
        // replies, plus a half-second pause.
        app.await("vendor/devex/face/limit");
        app.await("vendor/devex/face/info");
        Thread.sleep(500);
        page.get().findViewById(R.id.tv_add_and_import).performClick();
        assertTrue("the add page did not open", AppStart.until(() -> addPage() != null));
        AddFaceFragment add = addPage();

        add.requireView().findViewById(R.id.face_upload_container).performClick();
        // The album choice is looked up in the activity's window, not in the fragment's view.
        page.get().getWindow().getDecorView().findViewById(R.id.select_album).performClick();
        ShadowActivity shadow = Shadows.shadowOf(page.get());
        // No gallery runs here: the shadow records the intent the page started, and receiveResult
        // hands back the file URI as if the picture were chosen.
        ShadowActivity.IntentForResult pick = nextForResult(shadow);
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = nextForResult(shadow);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is answered OK with no data intent.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, null);

        add.requireView().findViewById(R.id.nick_name).performClick();
        // The nickname tap opens a ClearableEditDialog, and its right button confirms the typed
        // name.
        ClearableEditDialog name = (ClearableEditDialog) ShadowDialog.getLatestDialog();
        name.getEditText().setText("Anna");
        name.findViewById(R.id.tv_dialog_right).performClick();
        // Save is tapped only once the toolbar's right button is enabled, now that both a picture
        // and a name are set.
        assertTrue("save stays off", AppStart.until(() -> add.getTvToolbarRight().isEnabled()));
        add.getTvToolbarRight().performClick();

        // The picture goes up encrypted to the pre-signed URL, and the camera is sent the face under its name.
        assertTrue("the camera never took the face: " + app.cloud.requests(), waitFor(40, () -> !position.deviceFaceNames(DID).isEmpty()));
        assertEquals(Collections.singletonList("Anna"), position.deviceFaceNames(DID));
        String sent = app.cloud.requests("vendor/devex/face/send").get(0).body;
        assertTrue(sent, sent.contains("\"did\":\"" + DID + "\"") && sent.contains("faces"));
        // Exactly one PUT under the upload path, so the picture is uploaded once.
        assertEquals(1, app.cloud.requests().stream()
                .filter(r -> "PUT".equals(r.method) && r.path.startsWith("/standin/upload/faces/")).count());
        // The page asks the camera for its faces while it waits; finding Anna imported, it closes.
        assertTrue("the add page stayed open: " + app.cloud.requests("vendor/devex/face/info").size() + " face lists asked",
                waitFor(30, () -> addPage() == null));
    }

    @Test
    public void theHomesFaceBenIsImportedIntoTheCameraFromTheSyncPage() throws Exception {
        // Ben, id 21, is a face of the home. The camera is given no faces, so the sync page lists
        // one row.
        position.putFace("home-1", 21, "Ben", 1);
        ARouter.getInstance().navigation(IPosition.class).goFaceManagementByDeviceId(DID, MODEL);
        page = Robolectric.buildActivity(FaceActivity.class, AppStart.nextStartedActivity()).setup();
        app.await("vendor/devex/face/info");
        Thread.sleep(500);
        page.get().findViewById(R.id.tv_import_from_account).performClick();

        // The sync page lists the home's faces the camera lacks; Ben is picked and imported.
        app.await("vendor/devex/face/all/info");
        assertTrue("the sync page did not open", AppStart.until(() -> fragment(SyncDeviceFragment.class) != null));
        RecyclerView list = fragment(SyncDeviceFragment.class).requireView().findViewById(R.id.recyclerView);
        assertTrue("Ben is not listed", AppStart.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // next_step sends the picked face to the camera. The add request's body must name the
        // camera and carry id 21.
        fragment(SyncDeviceFragment.class).requireView().findViewById(R.id.next_step).performClick();

        String sent = app.await("vendor/devex/face/add").get(0).body;
        assertTrue(sent, sent.contains("\"did\":\"" + DID + "\"") && sent.contains("21"));
        assertTrue("no result page", AppStart.until(() -> fragment(FaceStatusFragment.class) != null));
        // status_result is read with a default of -1, so a missing argument fails the check
        // instead of passing as 0.
        assertEquals(0, fragment(FaceStatusFragment.class).requireArguments().getInt("status_result", -1));
        assertEquals(Collections.singletonList("Ben"), position.deviceFaceNames(DID));
    }

    /**
     * Returns the first top-level fragment of the type that has a view, so a fragment already torn
     * down or not yet created is skipped. Returns null when none matches.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    private AddFaceFragment addPage() {
        return fragment(AddFaceFragment.class);
    }

    private static ShadowActivity.IntentForResult nextForResult(ShadowActivity shadow) throws InterruptedException {
        // A one-element array lets the lambda store the entry it took, since locals used in a
        // lambda must be effectively final.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each call consumes a recorded entry, so the crop lookup does not see the album pick
        // again.
        assertTrue("nothing started for a result", AppStart.until(() -> (next[0] = shadow.getNextStartedActivityForResult()) != null));
        return next[0];
    }

    private static boolean waitFor(int seconds, BooleanSupplier condition) throws InterruptedException {
        // Calls AppStart.until seconds / 10 + 1 times: 40 gives 5 calls, 30 gives 4, and any value
        // under 10 still gives one.
        for (int i = 0; i < seconds / 10 + 1; i++) {
            if (AppStart.until(condition)) return true;
        }
        return false;
    }
}
