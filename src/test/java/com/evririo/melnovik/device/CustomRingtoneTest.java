/*
 * Adds a custom doorbell ringtone from the device settings under Robolectric. Setup registers the
 * doorbell with the device handler and writes a temp MP3. It serves that file from a content
 * provider and grants the audio-read permission. The test opens the ringtone page through the
 * ICustomRingtone route and taps "add". It catches the GET_CONTENT picker among the started
 * intents and answers it with the provider's Uri. It then checks, in order, that the handler
 * stored the upload, that the page offers the file for import, and that importing puts the file's
 * id on the doorbell and reports success.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.customring.CustomRingActivity;
import com.evririo.melnovik.device.devicepage.customring.provider.ICustomRingtone;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cloud.standin.DeviceHandler;

/** Job 66: from a doorbell's settings, an MP3 picked on the phone is uploaded as a ringtone and synced to the doorbell. */
@RunWith(RobolectricTestRunner.class)
public class CustomRingtoneTest {
    private static final String DID = "did-doorbell";
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<CustomRingActivity> page;

    /** The phone's audio files, as the picker's content provider gives one. */
    public static class AudioFiles extends ContentProvider {
        /**
         * Static so the provider Robolectric creates can see the file setup wrote. Each query
         * returns one row for it.
         */
        static File file;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are the display name, the file path, the duration (5000 ms, five
            // seconds) and the size in bytes.
            MatrixCursor c = new MatrixCursor(new String[]{"_display_name", "_data", "duration", "_size"});
            c.addRow(new Object[]{"Birds.mp3", file.getAbsolutePath(), 5000, file.length()});
            return c;
        }

        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() throws Exception {
        JsonObject bell = new JsonObject();
        bell.addProperty("did", DID);
        bell.addProperty("deviceName", "Doorbell");
        bell.addProperty("model", "lumi.camera.gwpagl01");
        bell.addProperty("positionId", "home-1");
        bell.addProperty("positionName", "Hall");
        // Registers the doorbell as a ringtone device with the handler before the app starts.
        device.putRingtoneDevice(bell);
        app.start(device);
        AudioFiles.file = File.createTempFile("birds", ".mp3");
        // Writes a short body, so the file has a non-zero length for the _size column.
        Files.write(AudioFiles.file.toPath(), new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4});
        // Registers the provider under the authority test.audio, which the picked Uri later points
        // at.
        Robolectric.setupContentProvider(AudioFiles.class, "test.audio");
        // Granting the audio-read permission lets the page go to the picker without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void aPickedFileIsUploadedAndSyncedToTheDevice() throws Exception {
        ((ICustomRingtone) ARouter.getInstance().build("/ringtone/IPosition").navigation())
                .goRingtoneManagerByDeviceSetting(DID, "home-1", "lumi.camera.gwpagl01");
        Intent started = AppStart.nextStartedActivity();
        // Checks that the route resolves to CustomRingActivity before building it.
        assertEquals(CustomRingActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(CustomRingActivity.class, started).setup();
        Activity activity = page.get();

        // No ringtone on the device yet: "add" opens the phone's audio picker.
        assertTrue(AppStart.until(() -> shown(activity, R.id.tv_empty_ringtone_left)));
        activity.findViewById(R.id.tv_empty_ringtone_left).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Every started-for-result intent is collected while waiting, so a failure message lists
        // what was started instead of the picker.
        java.util.List<String> seen = new java.util.ArrayList<>();
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        AppStart.until(() -> {
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            if (next != null) seen.add(next.intent.toString());
            // Only an ACTION_GET_CONTENT intent counts as the picker. Other started intents are
            // consumed and skipped.
            if (next != null && Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) found[0] = next;
            return found[0] != null;
        });
        // The list of seen intents is the failure message.
        assertNotNull(String.valueOf(seen), found[0]);
        ShadowActivity.IntentForResult pick = found[0];
        // The picker result is a Uri under test.audio, so the page reads AudioFiles' row and finds
        // Birds.mp3.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.audio/birds")));

        // Uploaded (pre-signed URL, PUT, created in the library), then offered for import to the device.
        assertTrue("uploaded", AppStart.until(() -> device.ringtones().size() == 1));
        // The stored name comes from the provider's _display_name column.
        assertEquals("Birds.mp3", device.ringtones().get(0).get("fileName").getAsString());
        // The id the handler gave the upload is the one the doorbell must hold at the end.
        String fileId = device.ringtones().get(0).get("fileId").getAsString();
        // FeedPlanTest.find looks for a shown text view starting with "Birds".
        assertTrue("offered for import", AppStart.until(() -> FeedPlanTest.find(activity, "Birds") != null));
        View row = FeedPlanTest.find(activity, "Birds");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        // The text view has no click listener of its own, so the loop above climbs to the nearest
        // ancestor that does, and that row is clicked.
        row.performClick();
        // next_step is clicked only once the page has enabled it after the row was selected.
        assertTrue(AppStart.until(() -> activity.findViewById(R.id.next_step).isEnabled()));
        activity.findViewById(R.id.next_step).performClick();
        assertTrue("synced", AppStart.until(() -> device.deviceRingtones(DID).contains(fileId)));
        // The status page that follows tells of the doorbell's import (not of a sync to other devices).
        String imported = activity.getString(R.string.device_set_bell_import_success);
        // Waits for a shown text that starts with the device_set_bell_import_success string.
        assertTrue("the import reported", AppStart.until(() -> FeedPlanTest.find(activity, imported) != null));
    }

    /**
     * True only when the view exists and isShown holds, meaning the view and every ancestor are
     * visible.
     */
    private static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }
}
