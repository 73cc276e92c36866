/*
 * Opens device control pages by posting OpenDeviceControlEvent and checks which activity the
 * router starts. The first test packs PAGE and SCRIPT into an archive with zip and hands it to rm
 * as the device's package. It then turns the SDK to downloaded packages and opens
 * LumiRMPageActivity, whose script reads and writes the power property through jsBridge. texts
 * collects the shown text so the test can check what the script rendered. The second test only
 * inspects the intents started for two other models.
 */
package com.drabevan.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevan.ir.Ui;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.ui.container.page.LumiRMPageActivity;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.drabevan.sdk.rm.extra.page.nativecontrol.RMExtraDeviceNativeMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import cloud.standin.RmHandler;
import lumi.rmsdk.ConfigStore;

/** Job 95: a device page (RM3) built from the device's downloaded package, its script and a widget press; the
 * router's RM2 and native pages. */
@RunWith(RobolectricTestRunner.class)
public class RmDevicePageTest {
    private static final String MODEL = "melnovik.light.rm301";
    private static final String DID = "lumi.158d0001";

    /**
     * The switch is bound to "power", the same key the script requests in onInit and writes in
     * onClick.
     */
    private static final String PAGE = "{\"widgetId\":\"list\",\"bindKey\":\"root\",\"children\":["
            + "{\"widgetId\":\"single_switch\",\"bindKey\":\"power\",\"data\":{\"title\":\"Light\"}}]}";

    /** The page's script: shows the power resource on the switch and writes its opposite on a press. */
    private static final String SCRIPT = "function Control() { this.on = false; }\n"
            + "Control.prototype.show = function (data) {\n"
            + "  for (var i = 0; i < data.length; i++) {\n"
            + "    if (data[i].dataKey === 'power') { this.on = String(data[i].value) === '1'; }\n"
            + "  }\n"
            + "  jsBridge.refreshUIDataIsDefault('power', JSON.stringify({title: this.on ? 'Light on' : 'Light off',"
            + " selected: this.on}), false);\n"
            + "};\n"
            + "Control.prototype.onInit = function (device, params) {\n"
            + "  var self = this;\n"
            + "  jsBridge.requestDataParamsBlock(JSON.stringify([{dataKey: 'power', processMethod: 'presentValueMethod'}]),"
            + " function (data) { self.show(JSON.parse(data)); });\n"
            + "};\n"
            + "Control.prototype.onClick = function (key, data) {\n"
            + "  var self = this, next = this.on ? '0' : '1';\n"
            + "  jsBridge.requestWriteResBlock(JSON.stringify([{dataKey: 'power', processMethod: 'presentValueMethod',"
            + " value: next}]), function (r) { self.show([{dataKey: 'power', value: next}]); });\n"
            + "};\n"
            + "Control.prototype.onUpdate = function (data) { this.show(JSON.parse(data)); };\n"
            + "Control.prototype.onResume = function () {};\n"
            + "Control.prototype.onPause = function () {};\n";

    private final AppStart app = new AppStart();
    private final RmHandler rm = new RmHandler();
    /**
     * Set only by the first test; stop destroys it when present.
     */
    private ActivityController<LumiRMPageActivity> page;

    @Before
    public void start() throws Exception {
        app.start(rm);
    }

    @After
    public void stop() throws Exception {
        if (page != null) {
            page.pause().stop().destroy();
        }
        app.stop();
    }

    @Test
    public void rm3PageShowsTheDownloadedPackageAndAPressWritesTheResource() throws Exception {
        // Folder entries for pkg, pkg/pages and pkg/pages/control come before the two files, and
        // the package is given version 1.0.2. The intent's pageName is later asserted as
        // "control", the same name as the folder and its files.
        rm.putPackage(app.cloud, DID, "1.0.2", zip("pkg/", "pkg/pages/", "pkg/pages/control/",
                "pkg/pages/control/control.json", PAGE, "pkg/pages/control/control.js", SCRIPT));
        // With power at "1", show sets on, so the switch starts selected and reads "Light on".
        rm.putProp(DID, "power", "1");
        // The app's start reads device packages from its assets (RMSDK_K_LOCAL_RES), which it ships none of;
        // the SDK's setting is turned to the downloaded packages.
        LumiRMSDK.getInstance().getConfig().putOverride(ConfigStore.KEY_LOCAL_RES, "false");
        app.switchProjectWithModel(MODEL, 32);

        EventBus.getDefault().post(new OpenDeviceControlEvent(MODEL, DID, "Light", 0, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        // nextStartedActivity can answer null, so it is read up to four times in all; if every
        // read is null, the next line throws on started.
        for (int i = 0; i < 3 && started == null; i++) {
            started = AppStart.nextStartedActivity();
        }
        assertEquals(LumiRMPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("control", started.getStringExtra("pageName"));
        page = Robolectric.buildActivity(LumiRMPageActivity.class, started).setup();

        // "Light on" appears only after onInit's requestDataParamsBlock returns power and show
        // calls refreshUIDataIsDefault.
        assertTrue("the script showed the device's state", AppStart.until(() -> texts().contains("Light on")));
        // The first view query recorded must carry the device id as its deviceId parameter.
        assertEquals(DID, app.cloud.requests("app/view/query/new").get(0).url.queryParameter("deviceId"));

        View power = page.get().findViewById(com.drabevan.rm.ui.R.id.iv_switch);
        assertTrue(power.isSelected());
        // The press runs onClick: since on is true, next is "0", and the write's callback shows
        // "Light off".
        Ui.finger(power);
        assertTrue("the press wrote the resource", AppStart.until(() -> "0".equals(rm.prop(DID, "power"))));
        assertTrue(AppStart.until(() -> texts().contains("Light off")));
        // The first write request's body must hold the new value under the power key.
        assertTrue(app.cloud.requests("app/view/write/new").get(0).body.contains("\"power\":\"0\""));
    }

    @Test
    public void theRouterOpensTheRm2AndNativePagesOfTheirModels() throws Exception {
        app.cloud.putModel("lumi.gateway.acn005", 4);
        app.switchProjectWithModel("melnovik.plug.rm201", 1);
        // Each event names a model and a did: the rm201 plug must open
        // RMExtraDeviceControlMainActivity carrying its did, and the acn005 hub must open
        // RMExtraDeviceNativeMainActivity carrying its model.
        EventBus.getDefault().post(new OpenDeviceControlEvent("melnovik.plug.rm201", "lumi.plug01", "Plug", 0, "home-1", ""));
        Intent rm2 = AppStart.nextStartedActivity();
        assertEquals(RMExtraDeviceControlMainActivity.class.getName(), rm2.getComponent().getClassName());
        assertEquals("lumi.plug01", rm2.getStringExtra("did"));

        EventBus.getDefault().post(new OpenDeviceControlEvent("lumi.gateway.acn005", "lumi.hub02", "Hub", 0, "home-1", ""));
        Intent hub = AppStart.nextStartedActivity();
        assertEquals(RMExtraDeviceNativeMainActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("lumi.gateway.acn005", hub.getStringExtra("model"));
    }

    /**
     * Walks the whole window from the decor view, so texts appear in tree order.
     */
    private List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(page.get().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so text under gone groups is
        // left out.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Entries as name (a folder when it ends with "/") or name followed by its text. */
    static byte[] zip(String... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i++) {
                zip.putNextEntry(new ZipEntry(entries[i]));
                // A name ending in "/" is a folder with no text after it; otherwise ++i takes the
                // next argument as the file's body. For example, zip("a/", "a/b", "x") makes a
                // folder a/ and a file a/b holding "x". A file name given last, with no text after
                // it, makes entries[++i] throw ArrayIndexOutOfBoundsException.
                if (!entries[i].endsWith("/")) {
                    zip.write(entries[++i].getBytes(StandardCharsets.UTF_8));
                }
                zip.closeEntry();
            }
        }
        // The bytes are read after try-with-resources has closed the ZipOutputStream, which writes
        // the archive's central directory; reading them inside the try would give an incomplete
        // archive.
        return bytes.toByteArray();
    }
}
