/*
 * Calls the native services a plug-in uses on the RN bridge and checks their answers and side
 * effects. Setup seeds the cloud with the device's home and room, opens the device's RN page and
 * keeps every AHCorePackage module by name. call invokes a module method by reflection and returns
 * its result. Promise-based methods are awaited through settled, which fails the test if the
 * promise never settles. The tests cover a cloud GET and POST, user, home and room ids, the
 * locale, storage, an AES round trip, file listing with a path outside the downloads folder
 * refused, and an NFC read.
 */
package com.drabevan.arn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.util.Base64;

import com.drabevan.arn.pkgs.ahcore.AHCorePackage;
import com.drabevan.melnovik.assistant.AppStart;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import host.standin.NtagStandIn;

/** The native services a plug-in calls on the RN bridge (cloud, user, home, storage, locale, crypto, files, NFC), made from the host's core package while the device's RN page is open. */
@RunWith(RobolectricTestRunner.class)
public class RNServicesTest {
    private final AppStart app = new AppStart();
    /**
     * Filled by module name, so a later module with the same name replaces an earlier one.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();

    @Before
    public void start() throws Exception {
        app.start();
        // The cloud knows the device: its home and room.
        JsonObject device = new JsonObject();
        device.addProperty("did", "did-1");
        device.addProperty("homePositionId", "home-1");
        device.addProperty("positionId", "room-1");
        device.addProperty("state", 1);
        // Stored before the page opens: "home-1" and "room-1" are what Home.getHomeId and
        // Home.getRoomId return later.
        app.cloud.putDevice(device);
        RNPages.openRnPage(app, "melnovik.plug.rn01", "did-1");
        // These modules get the application as their context, not the page.
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        for (NativeModule module : new AHCorePackage().createNativeModules(reactContext)) {
            modules.put(module.getName(), module);
        }
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Returns whatever the method returns, null for a void one; an unknown module name makes
     * target null and fails at getClass().
     */
    private Object call(String module, String method, Object... args) throws Exception {
        NativeModule target = modules.get(module);
        for (Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                return m.invoke(target, args);
            }
        }
        throw new AssertionError("no " + module + "." + method);
    }

    /**
     * Turns call's checked exception into an AssertionError so it can run inside the condition
     * passed to AppStart.until.
     */
    private Object callQuietly(String module, String method) {
        try {
            return call(module, method);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the same promise so a caller can check its value or rejectCode in one expression.
     */
    private static RNPages.RecordingPromise settled(RNPages.RecordingPromise promise) throws InterruptedException {
        assertTrue(AppStart.until(promise::settled));
        return promise;
    }

    @Test
    public void aCloudCallGoesOutSignedForTheUserAndResolvesWithTheAnswer() throws Exception {
        // A second device in home-1 gives the position query a known name to find in its answer.
        JsonObject device = new JsonObject();
        device.addProperty("did", "lumi.plug.1");
        device.addProperty("deviceName", "Desk plug");
        device.addProperty("positionId", "home-1");
        app.cloud.putDevice(device);
        RNPages.RecordingPromise answer = new RNPages.RecordingPromise();
        call("Service", "callSmartHomeAPI", "GET", "/app/position/device/query",
                JavaOnlyMap.of("positionId", "home-1", "startIndex", 0, "size", 20), answer);
        // The request the cloud received carries the user's token header, and the answer's text
        // includes the device's name.
        assertEquals("token-7", app.await("app/position/device/query").get(0).header("Token"));
        assertNull(settled(answer).rejectCode);
        assertTrue(String.valueOf(answer.value), String.valueOf(answer.value).contains("Desk plug"));
    }

    @Test
    public void aCloudPostCarriesThePlugInsJsonAndResolves() throws Exception {
        RNPages.RecordingPromise answer = new RNPages.RecordingPromise();
        call("Service", "callSmartHomeAPI", "POST", "/dev/info/upload", JavaOnlyMap.of("did", "did-1", "name", "Porch plug"), answer);
        assertNull(settled(answer).rejectCode);
        // The POST's effect is checked on the cloud's record for did-1, whose deviceName becomes
        // the plug-in's name.
        assertEquals("Porch plug", app.cloud.device("did-1").get("deviceName").getAsString());
    }

    @Test
    public void userHomeStorageLocaleAndCryptoAnswerThePlugIn() throws Exception {
        assertEquals("user-7", call("User", "getUserId"));
        // The home id can be unset right after the page opens, so it is polled; the room id is
        // read once.
        assertTrue(AppStart.until(() -> "home-1".equals(callQuietly("Home", "getHomeId"))));
        assertEquals("room-1", call("Home", "getRoomId"));
        assertEquals("en", call("AIoTHostLocale", "appLanguage"));

        RNPages.RecordingPromise stored = new RNPages.RecordingPromise();
        // Storage.set takes the key, a value and a second Dynamic (null here), then the promise.
        call("Storage", "set", "volume", new DynamicFromObject(7.0), new DynamicFromObject(null), stored);
        settled(stored);
        RNPages.RecordingPromise read = new RNPages.RecordingPromise();
        call("Storage", "get", "volume", read);
        // intValue accepts the 7.0 stored above whether it comes back as a Double or an Integer.
        assertEquals(7, ((Number) settled(read).value).intValue());

        // The same key seals and opens, so decrypting the ciphertext must give back the exact
        // input string.
        String key = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff";
        String data = "0123456789abcdef0123456789abcdef";
        RNPages.RecordingPromise sealed = new RNPages.RecordingPromise();
        call("EncryptModule", "encryptAES256CBC", key, data, sealed);
        String cipher = (String) settled(sealed).value;
        assertTrue(!cipher.equals(data));
        RNPages.RecordingPromise opened = new RNPages.RecordingPromise();
        call("EncryptModule", "decryptAES256CBC", key, cipher, opened);
        assertEquals(data, settled(opened).value);
    }

    @Test
    public void thePlugInsDownloadedFilesAnswerItAndNothingOutsideThemIsRead() throws Exception {
        // mkdirs returns true only if it creates the folder, so the folder must not already exist.
        File downloads = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ExampleRN/files/download");
        assertTrue(downloads.mkdirs());
        Files.write(new File(downloads, "log.txt").toPath(), "door opened\n".getBytes(StandardCharsets.UTF_8));
        RNPages.RecordingPromise listed = new RNPages.RecordingPromise();
        call("AHFile", "readFileList", "log.txt", listed);
        ReadableMap file = ((ReadableArray) settled(listed).value).getMap(0);
        assertEquals("log.txt", file.getString("name"));
        // "door opened\n" is 11 characters plus a newline, so the listed size is 12 bytes.
        assertEquals(12, file.getInt("size"));

        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "secret.txt").toPath(), new byte[]{1});
        RNPages.RecordingPromise outside = new RNPages.RecordingPromise();
        // From cache/ExampleRN/files/download, three ".." steps lead back to the cache root where
        // secret.txt lies, and the module must reject with code "-1".
        call("AHFile", "readFileList", "../../../secret.txt", outside);
        assertEquals("-1", settled(outside).rejectCode);
    }

    @Test
    public void anNfcTagThePlugInReadsAnswersItsTypePasswordStateAndRecords() throws Exception {
        // NFC is declared present so the module finds an adapter to read with.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NtagStandIn tag = new NtagStandIn(new byte[]{0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66},
                new NdefMessage(NdefRecord.createTextRecord("en", "garage door")));
        RNPages.RecordingPromise read = new RNPages.RecordingPromise();
        // read is called first so the module opens its reader, and the tag is dispatched only
        // after that.
        call("AHNFC", "read", new JavaOnlyMap(), read);
        // The tag comes to the reader the module opened: the adapter of the application the RN layer holds (its first, one a process).
        Shadows.shadowOf(NfcAdapter.getDefaultAdapter(ArnBridge.Companion.getInstance().getContext())).dispatchTagDiscovered(tag.tag());

        ReadableMap answer = (ReadableMap) settled(read).value;
        assertEquals("NTAG215", answer.getString("nfcTagType"));
        assertEquals(0, answer.getInt("nfcPwdState"));
        assertEquals("org.nfcforum.ndef.type2", answer.getString("ndefType"));
        ReadableMap record = answer.getArray("records").getMap(0);
        byte[] payload = Base64.decode(record.getString("payload"), Base64.DEFAULT);
        // An NDEF text record's payload starts with a status byte and the language code "en", so
        // the text begins at offset 3.
        assertEquals("garage door", new String(payload, 3, payload.length - 3, StandardCharsets.UTF_8));
    }
}
