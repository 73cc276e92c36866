package com.drabevan.arn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.facebook.soloader.SoLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.standin.CloudStandIn;

/** An RN device page: the base and the device's bundle come from the cloud's bundle list, are downloaded and unpacked before the page renders. */
@RunWith(RobolectricTestRunner.class)
public class RNBundleTest {
    private final AppStart app = new AppStart();

    @Before
    public void start() throws Exception {
        app.start();
        // The JVM has no native libraries to load: SoLoader's test mode lets React Native build its instance
        // (the JS engine itself then can't start here).
        SoLoader.setInTestMode();
    }

    @After
    public void stop() throws Exception {
        // Teardown undoes setup in reverse order: SoLoader first, then the app.
        SoLoader.deinitForTest();
        app.stop();
    }

    /**
     * Builds a zip in memory with two entries under dir. For example, zip("android_base",
     * "base.bundle", "2.1.0") gives android_base/project.json holding
     * {"version":"2.1.0","version_code":1}, and android_base/base.bundle holding a one-line JS
     * stub.
     */
    private static byte[] zip(String dir, String bundleFile, String version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(dir + "/project.json"));
            zip.write(("{\"version\":\"" + version + "\",\"version_code\":1}").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(dir + "/" + bundleFile));
            zip.write("__d(function(){},0);".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * Lists one bundle in the cloud's bundle list for a single model. Its plugin url is whatever
     * cloud.putFile returns for the uploaded zip, so the app downloads the zip given here.
     */
    private void putBundle(String bundleId, String model, String version, byte[] zip) {
        JsonObject bundle = new JsonObject();
        bundle.addProperty("bundleId", bundleId);
        JsonArray models = new JsonArray();
        models.add(model);
        bundle.add("models", models);
        JsonObject plugin = new JsonObject();
        plugin.addProperty("pluginVersion", version);
        plugin.addProperty("url", app.cloud.putFile("/files/" + bundleId + ".zip", zip));
        plugin.addProperty("upgradeType", 3);
        bundle.add("plugin", plugin);
        app.cloud.putBundle(bundle);
    }

    @Test
    public void theDevicesBundleIsFetchedCheckedAndUnpackedBeforeThePageRenders() throws Exception {
        // The base bundle is listed with its own id as its model, and it unpacks into the
        // android_base directory named inside its zip.
        putBundle("melnovik.rn.base", "melnovik.rn.base", "2.1.0", zip("android_base", "base.bundle", "2.1.0"));
        putBundle("plug.bundle", "melnovik.plug.rn01", "1.4.0", zip("plug.bundle", "main.bundle", "1.4.0"));
        app.switchProjectWithModel("melnovik.plug.rn01", 2);
        EventBus.getDefault().post(new OpenDeviceControlEvent("melnovik.plug.rn01", "did-1", "Plug", 0, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        assertEquals("com.drabevan.arn.container.LumiRNMainActivity", started.getComponent().getClassName());
        // setup() takes the started activity through its lifecycle, which is what triggers the
        // bundle check and download.
        Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(android.app.Activity.class), started).setup();

        File bundles = new File(RuntimeEnvironment.getApplication().getFilesDir(), "rn/bundle");
        // The device bundle is unpacked asynchronously, so the test polls for it and prints the
        // cloud's received requests if it never appears.
        assertTrue(String.valueOf(app.cloud.requests("")), AppStart.until(() -> new File(bundles, "plug.bundle/main.bundle").exists()));
        assertTrue(new File(bundles, "android_base/base.bundle").exists());
        // The device's check asks for the list with the base version just unpacked.
        List<CloudStandIn.Received> lists = app.cloud.requests("app/rn/latest/list");
        // Only the last list request is checked, and its baseVersion must equal the version in the
        // base zip's project.json.
        assertEquals("2.1.0", lists.get(lists.size() - 1).url.queryParameter("baseVersion"));
        // The downloaded plug.bundle.zip should be deleted after unpacking, which may happen after
        // main.bundle appears, so this is polled too.
        assertTrue(AppStart.until(() -> !new File(bundles, "plug.bundle.zip").exists()));
    }
}
