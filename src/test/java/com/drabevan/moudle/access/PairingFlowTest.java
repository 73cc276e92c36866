/*
 * Walks device pairing through AccessMainActivity pages, from the catalogue to the main activity
 * that reports the device added. A shared AccessHandler holds six product flows as JSON, plus the
 * homes' hubs and LEAK's hub model. Each flow chains pages by nextPageId, and each page's desc
 * fields supply the texts the tests find and tap. Most tests enter through pickFromCatalogue,
 * which calls the bridge and opens the started intent with open(). open() records every page so
 * teardown can destroy it. withText measures and lays out the window before a depth-first search
 * for the first visible view with an exact text.
 */
package com.drabevan.moudle.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.MainActivity;
import com.drabevan.moudle.access.ui.AccessMainActivity;
import com.drabevan.moudle.access.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.standin.AccessHandler;
import cloud.standin.PositionHandler;
import host.standin.ShadowLumiDevSDK;
import host.standin.WifiDeviceStandIn;

/**
 * Jobs 31, 39, 33, 34, 35 and 30 from the H5 page: the supported-device catalogue lists what the cloud offers and
 * opens the chosen device's pairing flow; the reset guide holds Next until its check is ticked; a Zigbee sensor joins
 * the home's hub (the one picked from the list where the home has several), whose join window the app opens, and the
 * app reports the device added; a device that joins by Wi-Fi or Ethernet lists both ways, and one that joins by
 * Bluetooth or Ethernet names the Ethernet way in its switch dialog; a camera shown the QR
 * page's code comes online with the bind key in it and is reported; in a home without a hub the sensor's flow offers
 * a Wi-Fi hub, whose flow sends the router typed on its Wi-Fi page to the hub found nearby; the pairing result counts
 * down and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingFlowTest {
    /**
     * FLOW chains firstPage to resetPage, then chooseGatewayPage, then addDeviceProPage. Its
     * resetPage texts are the button, state line and check box that the sensor tests look up.
     */
    private static final String SENSOR = "lumi.sensor_magnet.aq2";
    private static final String FLOW = "{\"model\":\"" + SENSOR + "\",\"androidAccessLink\":[{\"accessModeId\":\"zigbee\","
            + "\"firstPage\":{\"nextPageId\":\"resetPage\"},\"resetPage\":{\"nextPageId\":\"chooseGatewayPage\",\"prePageId\":\"\"},"
            + "\"chooseGatewayPage\":{\"nextPageId\":\"addDeviceProPage\",\"prePageId\":\"resetPage\"},"
            + "\"addDeviceProPage\":{\"nextPageId\":\"\",\"prePageId\":\"\"}}],"
            + "\"resetPage\":{\"descTitle\":\"Reset the sensor\",\"descDeviceState\":\"Hold its button for 5 s\","
            + "\"descCheck\":\"The light blinks\",\"descNextWay\":\"Next\"},"
            + "\"addDeviceProPage\":{\"descTitle\":\"Adding\",\"descDeviceState\":\"Keep the sensor near the hub\"}}";
    /**
     * LEAK_FLOW has no reset page, and its addGatewayPage button "Add this hub" is what the no-hub
     * test taps.
     */
    private static final String LEAK = "lumi.flood.agl02";
    private static final String HUB = "lumi.gateway.acn012";
    /**
     * HUB_AP begins with the single wifiPrefix entry in HUB_FLOW; the no-hub test serves it as the
     * only Wi-Fi scan result.
     */
    private static final String HUB_AP = "lumi-gateway-acn012_miap3f2a";
    private static final String LEAK_FLOW = "{\"model\":\"" + LEAK + "\",\"androidAccessLink\":[{\"accessModeId\":\"zigbee\","
            + "\"firstPage\":{\"nextPageId\":\"chooseGatewayPage\"},\"chooseGatewayPage\":{\"nextPageId\":\"addDeviceProPage\",\"prePageId\":\"\"},"
            + "\"addDeviceProPage\":{\"nextPageId\":\"\",\"prePageId\":\"\"}}],"
            + "\"addGatewayPage\":{\"descTitle\":\"Add a hub first\",\"descNextWay\":\"Add this hub\"}}";
    /**
     * descAddDeviceList is a JSON array written as a string. The no-hub test waits for its steps
     * "Connecting to the hub" and "The hub is online".
     */
    private static final String HUB_FLOW = "{\"model\":\"" + HUB + "\",\"wifiPrefix\":[\"lumi-gateway-acn012\"],"
            + "\"androidAccessLink\":[{\"accessModeId\":\"ap_udp\",\"firstPage\":{\"nextPageId\":\"chooseWifiPage\"},"
            + "\"chooseWifiPage\":{\"nextPageId\":\"searchDevicePage\",\"prePageId\":\"\"},"
            + "\"searchDevicePage\":{\"nextPageId\":\"addDeviceStepPage\",\"prePageId\":\"chooseWifiPage\"},"
            + "\"addDeviceStepPage\":{\"nextPageId\":\"\",\"prePageId\":\"\"}}],"
            + "\"chooseWifiPage\":{\"descTitle\":\"The hub's Wi-Fi\",\"descNextWay\":\"Next\"},"
            + "\"addDeviceStepPage\":{\"descTitle\":\"Adding the hub\",\"descAddDeviceList\":"
            + "\"[\\\"Key fetched\\\",\\\"Connecting to the hub\\\",\\\"Sending the Wi-Fi\\\",\\\"The hub is online\\\"]\"}}";
    private static final String CAMERA = "lumi.camera.gwagl02";
    /**
     * The cameraQRPage descCheck "The camera beeped" is the box the camera test ticks before
     * tapping Next.
     */
    private static final String CAMERA_FLOW = "{\"model\":\"" + CAMERA + "\",\"androidAccessLink\":[{\"accessModeId\":\"camera_a\","
            + "\"firstPage\":{\"nextPageId\":\"cameraQRPage\"},\"cameraQRPage\":{\"nextPageId\":\"addDeviceStepPage\",\"prePageId\":\"\"},"
            + "\"addDeviceStepPage\":{\"nextPageId\":\"\",\"prePageId\":\"\"}}],"
            + "\"cameraQRPage\":{\"descTitle\":\"Show the camera this code\",\"descCheck\":\"The camera beeped\",\"descNextWay\":\"Next\"},"
            + "\"addDeviceStepPage\":{\"descTitle\":\"Adding the camera\"}}";
    private static final String PLUG = "lumi.plug.eth01";
    /**
     * The nextPageId of choseConnectTypePage is itself a JSON object keyed by typeId. The titles
     * of the two connectType entries are the texts the choose-mode test expects.
     */
    private static final String PLUG_FLOW = "{\"model\":\"" + PLUG + "\",\"androidAccessLink\":[{\"accessModeId\":\"ap_udp\","
            + "\"firstPage\":{\"nextPageId\":\"choseConnectTypePage\"},\"choseConnectTypePage\":{\"nextPageId\":"
            + "\"{\\\"wifi\\\":\\\"chooseWifiPage\\\",\\\"ethernet\\\":\\\"MP_connect_ethernet\\\"}\",\"prePageId\":\"\"}}],"
            + "\"choseConnectTypePage\":{\"descTitle\":\"How will it join?\",\"connectType\":["
            + "{\"typeId\":\"wifi\",\"title\":\"Wi-Fi\",\"desc\":\"Over the home router\"},"
            + "{\"typeId\":\"ethernet\",\"title\":\"Ethernet\",\"desc\":\"Through a cable\"}]}}";
    private static final String WIRED_HUB = "lumi.gateway.eth02";
    /**
     * Two access links, ble_zigbee and ethernet. The switch-dialog test looks for the app's own
     * ethernet string rather than this flow's "Cable" title.
     */
    private static final String WIRED_HUB_FLOW = "{\"model\":\"" + WIRED_HUB + "\",\"androidAccessLink\":["
            + "{\"accessModeId\":\"ble_zigbee\",\"accessNetTitle\":\"Bluetooth\",\"firstPage\":{\"nextPageId\":\"guidePage\"},"
            + "\"guidePage\":{\"nextPageId\":\"\",\"prePageId\":\"\"}},"
            + "{\"accessModeId\":\"ethernet\",\"accessNetTitle\":\"Cable\",\"firstPage\":{\"nextPageId\":\"guidePage\"},"
            + "\"guidePage\":{\"nextPageId\":\"\",\"prePageId\":\"\"}}],"
            + "\"guidePage\":{\"descTitle\":\"Add\",\"descNextWay\":\"Next\"}}";
    private final AppStart app = new AppStart();
    /**
     * home-1 gets one hub, home-3 gets two, and home-2 gets none. The single-hub, pick-a-hub and
     * no-hub tests depend on this split. joinsHubModel ties LEAK to HUB, which is offered as "Hub
     * M2".
     */
    private final AccessHandler cloud = new AccessHandler()
            .offers("300", "Sensors", SENSOR, "Door sensor", FLOW)
            .offers("300", "Sensors", LEAK, "Leak sensor", LEAK_FLOW)
            .offers("100", "Hubs", HUB, "Hub M2", HUB_FLOW)
            .offers("200", "Cameras", CAMERA, "Camera E1", CAMERA_FLOW)
            .offers("100", "Hubs", PLUG, "Wired plug", PLUG_FLOW)
            .offers("100", "Hubs", WIRED_HUB, "Wired hub", WIRED_HUB_FLOW)
            .joinsHubModel(LEAK, HUB, "Hub M2")
            .hub("home-1", "lumi.hub1", "lumi.gateway.acn01", "Living room hub", 60)
            .hub("home-3", "lumi.hub2", "lumi.gateway.acn01", "Hall hub", 60)
            .hub("home-3", "lumi.hub3", "lumi.gateway.acn01", "Garage hub", 60);
    /**
     * Every activity built by open() lands here, in opening order, so stop() can tear each one
     * down.
     */
    private final List<ActivityController<AccessMainActivity>> pages = new ArrayList<>();

    /**
     * The homes here mirror the cloud's hubs: home-1 and home-3 have hubs, and home-2 (Cottage)
     * has none.
     */
    @Before
    public void start() throws Exception {
        // The catalogue keeps the home's first room for the pairing (LumiAccessSDKManager).
        app.start(cloud, new PositionHandler().putHome("home-1", "Home").putRoom("home-1", "room-1", "Living room")
                .putHome("home-2", "Cottage").putRoom("home-2", "room-2", "Kitchen").putHome("home-3", "Office").putRoom("home-3", "room-3", "Hall"));
    }

    @After
    public void stop() throws Exception {
        // Each page goes through pause, stop and destroy before the app stops, so no activity
        // outlives the app.
        for (ActivityController<AccessMainActivity> page : pages) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theCatalogueListsTheOfferedDeviceAndOpensItsPairingFlow() throws Exception {
        Intent flow = pickFromCatalogue("Door sensor");
        assertEquals(AccessMainActivity.class.getName(), flow.getComponent().getClassName());
        // The route names resetPage because FLOW's firstPage points there.
        assertEquals("/access/resetPage", flow.getStringExtra("router_fragment_target_path"));
    }

    @Test
    public void afterTheResetGuideTheSensorJoinsTheHomesHub() throws Exception {
        Activity page = open(pickFromCatalogue("Door sensor"));
        assertTrue(AppStart.until(() -> withText(page, "Hold its button for 5 s") != null));
        View next = withText(page, "Next");
        // Next starts disabled and becomes enabled only after the descCheck text is clicked; the
        // click lands on the text view itself.
        assertFalse(next.isEnabled());
        withText(page, "The light blinks").performClick();
        assertTrue(next.isEnabled());

        // The nearby sensor is registered before Next is tapped. Because home-1 has only
        // lumi.hub1, the test expects the join there without a hub being picked.
        cloud.subDeviceNearby("lumi.158d0001", SENSOR);
        next.performClick();
        Intent home = AppStart.nextStartedActivity();
        assertNotNull("the app reports the device added", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("lumi.158d0001", cloud.joinedTo("lumi.hub1"));
    }

    @Test
    public void theChooseModePageListsTheWaysToJoin() throws Exception {
        Activity page = open(pickFromCatalogue("Wired plug"));
        assertTrue(AppStart.until(() -> withText(page, "How will it join?") != null));
        assertNotNull(withText(page, "Wi-Fi"));
        assertNotNull(withText(page, "Ethernet"));
    }

    @Test
    public void theSwitchDialogNamesTheEthernetWay() throws Exception {
        Activity page = open(pickFromCatalogue("Wired hub"));
        View switchMode = page.findViewById(R.id.iv_switchAccessMode);
        assertTrue(AppStart.until(() -> switchMode.getVisibility() == View.VISIBLE));
        switchMode.performClick();
        // Runs the main looper's pending work so the dialog opened by the click exists before
        // ShadowDialog is asked for it.
        ShadowLooper.idleMainLooper();
        String ethernet = page.getString(R.string.access_net_mode_ethernet);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ethernet));
    }

    @Test
    public void inAHomeWithTwoHubsTheSensorJoinsTheOnePicked() throws Exception {
        // home-3 holds two hubs, so this flow should stop on a hub list rather than join directly.
        Activity page = open(pickFromCatalogue("Door sensor", "home-3"));
        assertTrue(AppStart.until(() -> withText(page, "The light blinks") != null));
        withText(page, "The light blinks").performClick();
        cloud.subDeviceNearby("lumi.158d0002", SENSOR);
        withText(page, "Next").performClick();

        assertTrue("the home's hubs are listed", AppStart.until(() -> withText(page, "Garage hub") != null));
        // The match is the text view. The loop below climbs to the RecyclerView's direct child,
        // the row item, and that row is what gets clicked.
        View row = withText(page, "Garage hub");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent home = AppStart.nextStartedActivity();
        assertNotNull("the app reports the device added", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("lumi.158d0002", cloud.joinedTo("lumi.hub3"));
        // lumi.hub2 must stay empty, which shows that the tapped row chose the hub and list order
        // did not.
        assertEquals(null, cloud.joinedTo("lumi.hub2"));
    }

    @Test
    public void aCameraShownTheQrCodeComesOnlineWithItsKeyAndIsReported() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        Activity page = open(pickFromCatalogue("Camera E1"));
        ImageView qr = page.findViewById(R.id.iv_qrcode);
        // Polls until the QR page has put a drawable into the image view.
        assertTrue("the page shows the code", AppStart.until(() -> qr.getDrawable() != null));
        View next = withText(page, "Next");
        assertFalse("Next waits for the box", next.isEnabled());

        // The camera reads the code and comes online with the bind key in it.
        JSONObject shown = new JSONObject(decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        // The bindKey comes from the JSON that the QR bitmap decodes to. The cloud reports the
        // camera online with that key before Next is tapped.
        cloud.comesOnline(shown.getString("bindKey"), "lumi.54ef44500005", CAMERA);
        withText(page, "The camera beeped").performClick();
        // The app asks for the location permission once a second at most (PermissionUtils.debounce).
        Thread.sleep(1000);
        next.performClick();
        Intent home = AppStart.nextStartedActivity();
        assertNotNull("the app reports the camera added", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void thePairingResultCountsDownAndCloses() throws Exception {
        // As the app opens it once a device's Wi-Fi is switched (ShowGroupAlertDialogSwitchCallback).
        ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/config_result")
                .withString("key_title_String", "Wi-Fi replaced")
                .withString("key_content_string", "The device is back online")
                .navigation();
        // navigation() leaves the intent in the shadow's started-activity queue;
        // nextStartedActivity takes it and open() builds the page.
        Activity page = open(AppStart.nextStartedActivity());
        assertNotNull(withText(page, "The device is back online"));
        String done = page.getString(R.string.common_done);
        // The done button starts with 3 in full-width brackets. After the main looper's clock
        // moves 3 s, the page is expected to be finishing.
        assertNotNull(withText(page, done + "（3）"));
        assertFalse(page.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue("the page goes back by itself", page.isFinishing());
    }

    @Test
    public void aSensorInAHomeWithoutHubAddsAWifiHubThatGetsTheTypedRouter() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.WIFI_SERVICE");
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        // The phone starts on Office, which the hub's Wi-Fi page is expected to show before the
        // SSID is retyped as Home.
        WifiProvisioningTest.joinWifi("Office");
        WifiDeviceStandIn hub = new WifiDeviceStandIn("lumi.54ef44300003", HUB, 0).seesRouter("Home", "pass1234");
        ShadowLumiDevSDK.setDeviceGateway("127.0.0.1:" + hub.port());
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = HUB_AP;
        hotspot.frequency = 2437;
        Shadows.shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.singletonList(hotspot));
        // The finally block stops the hub even when an assertion fails partway.
        try {
            // The home has no hub, so the add-hub page lists the hubs the sensor can join.
            Activity sensor = open(pickFromCatalogue("Leak sensor", "home-2"));
            // "Hub M2" shows up because cloud.joinsHubModel links LEAK to HUB under that name.
            assertTrue(AppStart.until(() -> withText(sensor, "Hub M2") != null));
            withText(sensor, "Add this hub").performClick();
            Intent hubFlow = AppStart.nextStartedActivity();
            // The hub flow opens on chooseWifiPage, the target of HUB_FLOW's firstPage.
            assertEquals("/access/chooseWifiPage", hubFlow.getStringExtra("router_fragment_target_path"));

            Activity page = open(hubFlow);
            assertTrue(AppStart.until(() -> withText(page, "Office") != null));
            TextView ssid = page.findViewById(R.id.wifi_edit);
            ssid.setText("Home");
            ((TextView) page.findViewById(R.id.et_pwd)).setText("pass1234");
            withText(page, "Next").performClick();
            // The hotspot list is expected to show a row whose text is "3f2a", the tail of HUB_AP.
            assertTrue(AppStart.until(() -> withText(page, "3f2a") != null));
            View item = withText(page, "3f2a");
            while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
            // The app asks for the location permission once a second at most (PermissionUtils.debounce).
            Thread.sleep(1000);
            item.performClick();

            // The app asks for the hub's hotspot; the phone joins it and the hub gets the router.
            assertTrue(AppStart.until(() -> withText(page, "Connecting to the hub") != null));
            // The test switches the phone onto the hub's hotspot itself after the app shows
            // "Connecting to the hub". The hub receives the router details only after this.
            WifiProvisioningTest.joinWifi(HUB_AP);
            assertTrue(AppStart.until(() -> hub.bindKey() != null));
            assertEquals("Home", hub.joinedSsid());
            // bk-1 is the key the AccessHandler issues to the home, so this shows the cloud's key
            // reached the hub.
            assertEquals("the key the cloud gave the home", "bk-1", hub.bindKey());
            assertTrue(AppStart.until(() -> withText(page, "The hub is online") != null));
            cloud.comesOnline(hub.bindKey(), "lumi.54ef44300003", HUB);
            Intent home = AppStart.nextStartedActivity();
            // Polls up to four more times, five in all, because the main activity can start a
            // little after the online report.
            for (int i = 0; i < 4 && home == null; i++) home = AppStart.nextStartedActivity();
            assertNotNull("the app reports the hub added", home);
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        } finally {
            hub.stop();
        }
    }

    /**
     * Defaults to home-1, whose single hub the simpler tests rely on.
     */
    private Intent pickFromCatalogue(String name) throws Exception {
        return pickFromCatalogue(name, "home-1");
    }

    /** Opens the catalogue of the home from the H5 page, taps the device and returns the pairing page the app starts. */
    private Intent pickFromCatalogue(String name, String home) throws Exception {
        // The home becomes positionId in the params, so the catalogue and the pairing it starts
        // belong to that home.
        app.bridge.startDeviceAccessListPage("{\"params\":{\"fastLinkUrl\":\"cn.example\",\"positionId\":\"" + home + "\"}}", "cbList");
        Intent started = AppStart.nextStartedActivity();
        assertEquals("/access/accessDeviceList", started.getStringExtra("router_fragment_target_path"));
        Activity catalogue = open(started);
        assertTrue(AppStart.until(() -> withText(catalogue, name) != null));
        View item = withText(catalogue, name);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        // Returns whatever the row tap started, or null if it started nothing.
        return AppStart.nextStartedActivity();
    }

    /** What a QR code shows, read as a camera reads it (with the quiet zone around it). */
    private static String decode(Bitmap code) throws Exception {
        // Pads the code with a 20-pixel white margin on every side; for example, a 300×300 code
        // gives a 340×340 buffer.
        int m = 20, w = code.getWidth() + 2 * m, h = code.getHeight() + 2 * m;
        int[] pixels = new int[w * h];
        Arrays.fill(pixels, Color.WHITE);
        // Stride w and offset m*w+m copy the code in m pixels from the top and left; with w=340
        // and m=20 the first pixel goes to index 6820.
        code.getPixels(pixels, m * w + m, w, 0, 0, code.getWidth(), code.getHeight());
        // Converts the padded pixels to luminance and binarizes them, then returns the QR reader's
        // decoded text. A failed read throws.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private Activity open(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist on return.
        ActivityController<AccessMainActivity> page = Robolectric.buildActivity(AccessMainActivity.class, intent).setup();
        pages.add(page);
        return page.get();
    }

    /** The shown view whose text is the given one, after a layout pass at a phone's size. */
    private static View withText(Activity page, String text) {
        return withText(page.getWindow().getDecorView(), text);
    }

    private static View withText(View decor, String text) {
        // An exact 1080×1920 measure and layout give every view a size before the search,
        // including views added since the last pass.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return find(decor, text);
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE (GONE or INVISIBLE) is skipped together with its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The match is exact against the view's text, and the first hit in depth-first child order
        // wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
