package com.drabevan.moudle.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.MainActivity;
import com.drabevan.module.matter.MatterBleCommissionTest;
import com.drabevan.module.matter.MelnovikMatterManager;
import com.drabevan.module.mlkit.BarcodeCameraScanFragment;
import com.drabevan.moudle.access.ui.AccessMainActivity;
import com.drabevan.moudle.access.ui.fragment.AccessThreadAndControllerListFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterChooseWifiFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterDeviceTypeFragment;
import com.drabevan.moudle.access.ui.fragment.matter.AccessMatterGuideFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import chip.devicecontroller.MatterNode;
import chip.devicecontroller.b_2;
import cloud.standin.AccessHandler;
import cloud.standin.EcosystemHandler;
import me.yokeyword.fragmentation.ISupportFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Job 36 from the H5 page: the catalogue's scanner reads a Matter device's QR code; the Matter pages list the
 * home's Thread networks with their controllers, and the device, paired with the phone on the controller's
 * network, joins the home's fabric over Wi-Fi and is bound in the home through the controller.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterAccessTest {
    /**
     * Every controller in the Thread networks lists this loopback address, and every mDNS answer
     * resolves to it; the lamp itself is reached over Bluetooth at LAMP_MAC.
     */
    private static final String HUB_IP = "127.0.0.1", LAMP_MAC = "54:EF:44:20:00:02";
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();
    /**
     * Every access activity built here, so teardown can take each one through pause, stop and
     * destroy.
     */
    private final List<ActivityController<AccessMainActivity>> pages = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app.start(new AccessHandler(), eco);
        // The scanner fragment uses ML Kit, whose context must exist before a picture is analysed.
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication());
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, "android.permission.BLE_SERVICE");
        Shadows.shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(wifi).setSSID("home-net");
        Shadows.shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        // The phone reports a completed Wi-Fi connection to home-net.
        Shadows.shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    @After
    public void stop() throws Exception {
        // Pages are torn down first, then the Matter manager and the static MatterNode state are
        // cleared, and the app is stopped last.
        for (ActivityController<AccessMainActivity> page : pages) page.pause().stop().destroy();
        MelnovikMatterManager.Companion.getInstance().clear();
        MatterNode.clear();
        app.stop();
    }

    @Test
    public void aScannedMatterLampJoinsTheHomeThroughTheControllerPickedOfTwo() throws Exception {
        // An unnamed lamp (extended colour light, 0x010D) in a home with two Thread networks, each with its controller.
        MatterNode lamp = MatterNode.add(1777, 45678123L, 0xFFF3, 0x8022).atBluetooth(LAMP_MAC)
                .attribute(0, 49, 0xFFFC, 1L).attribute(1, 29, 0, List.of(new b_2.e2_2(0x010DL, 1)));
        // Both controllers belong to home-1 and each leads one Thread network, so the list page
        // offers two. The DCL model is keyed by the same two numbers the lamp was added with.
        eco.putPaa(lamp.paaPem()).putDclModel(0xFFF3, 0x8022, 0x010D, "Smart Lamp")
                .putMatterController("home-1", "lumi.hubQ", true).putMatterController("home-1", "lumi.hubR", true)
                .putThreadNetwork("home-1", thread("Garden-Mesh", "lumi.hubQ", "Garden hub", "0011223344556677"))
                .putThreadNetwork("home-1", thread("Cellar-Mesh", "lumi.hubR", "Cellar hub", "8899aabbccddeeff"));
        MatterBleCommissionTest.advertiseOverBluetooth(lamp, LAMP_MAC);
        // The Garden hub is the one picked, so the binding must name lumi.hubQ as parent and not
        // lumi.hubR.
        joinsThroughController(lamp, "MT:G6PS0DEK01EGEZ7P-00", "lumi.hubQ", "Garden hub", "Garden-Mesh");
    }

    /**
     * From the H5 page's catalogue: the code scanned, the controller picked from the home's Thread networks, the
     * Wi-Fi typed; the device joins the home's fabric and is bound through the controller.
     */
    private void joinsThroughController(MatterNode node, String code, String hub, String hubName, String network) throws Exception {
        app.bridge.startDeviceAccessListPage("{\"params\":{\"fastLinkUrl\":\"cn.example\",\"positionId\":\"home-1\"}}", "cbList");
        // Each page is built from the intent the previous step started, so the order follows the
        // app's own navigation.
        Activity catalogue = open(AppStart.nextStartedActivity());
        catalogue.findViewById(R.id.btn_scanQRCode).performClick();
        FragmentActivity page = open(AppStart.nextStartedActivity());
        // The scanner fragment may sit inside another fragment, so child managers are searched
        // too; the picture is analysed as if the camera had taken it.
        find(page.getSupportFragmentManager(), BarcodeCameraScanFragment.class)
                .analyzeBitmap(ScanQRBridgeTest.qrPicture(code));

        // The Matter guide, then "a new device".
        assertTrue(stack(page), BleProvisioningTest.running(() -> top(page) instanceof AccessMatterGuideFragment));
        top(page).requireView().findViewById(R.id.tv_bottom).performClick();
        assertTrue(stack(page), BleProvisioningTest.running(() -> top(page) instanceof AccessMatterDeviceTypeFragment));
        // The device types are in a RecyclerView, which only creates its rows on layout; without
        // this pass getChildAt(1), the second row, would be null.
        laidOut(page);
        RecyclerView types = top(page).requireView().findViewById(R.id.list);
        types.getChildAt(1).performClick();

        // The home's Thread network with its controller, which answers on the LAN.
        assertTrue(stack(page), BleProvisioningTest.running(() -> top(page) instanceof AccessThreadAndControllerListFragment));
        // The controller's service carries the attribute id set to the hub's did, the same did the
        // Thread network names as matterLeader.
        answerMdns("_melnovik._tcp.", "hub", "id", hub);
        // The row only appears after the mDNS answer, so it is polled for.
        assertTrue(BleProvisioningTest.running(() -> withText(laidOut(page), hubName) != null));
        assertNotNull(withText(laidOut(page), network));
        View row = withText(laidOut(page), hubName);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();

        // Same LAN as the controller: the plug is paired and asks for the Wi-Fi network.
        answerMdns("_matter._tcp.", "hub-matter", null, null);
        answerMdns("_meshcop._udp.", "hub-mesh", null, null);
        assertTrue(stack(page), BleProvisioningTest.running(() -> top(page) instanceof AccessMatterChooseWifiFragment));
        View wifiPage = top(page).requireView();
        // Only the password is typed; the network is the one the phone reports.
        this.<EditText>view(wifiPage, R.id.et_pwd).setText("pw-123");
        wifiPage.findViewById(R.id.btn_next).performClick();

        // Commissioned into the home's fabric, signed up through the controller: the app reports it added
        // (the step page asks for the bind result every 30 s).
        Intent home = null;
        // Up to 14 tries to catch the MainActivity start that reports the device added.
        for (int i = 0; i < 14 && home == null; i++) home = AppStart.nextStartedActivity();
        assertNotNull("the app reports the device added", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The lamp got node id 256 under index 1, and the cloud's device id is built from the same
        // number.
        assertEquals(Long.valueOf(256), node.nodeIdIn(1));
        JsonObject bound = app.cloud.device("matter.256");
        assertEquals("home-1", bound.get("positionId").getAsString());
        assertEquals(hub, bound.get("parentDeviceId").getAsString());
    }

    /** A Thread network of the home, its active dataset named after it, led by the controller given. */
    private static JsonObject thread(String name, String did, String deviceName, String extPanId) {
        // The controller inside the network is online ("1") and listed at HUB_IP, the same address
        // answerMdns resolves to.
        JsonObject hub = new JsonObject();
        hub.addProperty("did", did);
        hub.addProperty("model", "lumi.gateway.aqcn02");
        hub.addProperty("deviceName", deviceName);
        hub.addProperty("positionName", "Living room");
        hub.addProperty("state", "1");
        hub.addProperty("lanIp", HUB_IP);
        JsonArray devices = new JsonArray();
        devices.add(hub);
        JsonObject thread = new JsonObject();
        thread.addProperty("networkName", name);
        // Builds the dataset as a hex string: fixed fields, the extended PAN id as given, then
        // "03", the name's length as two hex digits and the name's bytes in hex. For "Garden-Mesh"
        // (11 characters) the name part starts with "030b". %x drops leading zeros, so this relies
        // on the name's first byte being at least 0x10, as letters are.
        thread.addProperty("operationalDataset", "000300000f" + "01021234" + "0208" + extPanId
                + String.format("03%02x%s", name.length(), String.format("%x", new java.math.BigInteger(1, name.getBytes()))));
        thread.addProperty("extPanId", extPanId);
        thread.addProperty("matterLeader", did);
        thread.add("deviceInfo", devices);
        return thread;
    }

    /** Plays the LAN's part: the controller's service of the type is found and resolved to its address. */
    private static void answerMdns(String type, String name, String key, String value) throws Exception {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        ShadowNsdManager shadow = Shadows.shadowOf(nsd);
        // Fails with the type as its message if the app never starts discovery for that type
        // within the wait.
        assertTrue(type, BleProvisioningTest.running(() -> shadow.getDiscoveryListeners(type) != null));
        // Pauses briefly in real time after the listener appears, before the found callback is
        // delivered.
        Thread.sleep(200);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(name);
        found.setServiceType(type);
        // Only the first discovery listener for the type is answered.
        shadow.getDiscoveryListeners(type).get(0).onServiceFound(found);
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(name);
        resolved.setServiceType(type);
        resolved.setHost(InetAddress.getByName(HUB_IP));
        resolved.setPort(5540);
        if (key != null) resolved.setAttribute(key, value);
        // The resolve listener is looked up by the found info, so the app must already have asked
        // to resolve it. The answer is HUB_IP on port 5540, with the TXT attribute only when a key
        // is given.
        shadow.getResolveListeners(found).get(0).onServiceResolved(resolved);
    }

    private FragmentActivity open(Intent intent) {
        // Built as an access activity whatever the intent's component, set up to resumed and
        // recorded for teardown.
        ActivityController<AccessMainActivity> page = Robolectric.buildActivity(AccessMainActivity.class, intent).setup();
        pages.add(page);
        return page.get();
    }

    private static String stack(FragmentActivity page) {
        return String.valueOf(page.getSupportFragmentManager().getFragments());
    }

    private static Fragment top(FragmentActivity page) {
        List<Fragment> fragments = page.getSupportFragmentManager().getFragments();
        // Scans from the end, so the most recently added support fragment counts as the top; other
        // fragments are skipped. Returns null when there is none.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) return fragments.get(i);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View root, int id) {
        return (T) root.findViewById(id);
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Depth-first: each fragment's children are searched before its later siblings.
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The page's views after a layout pass at a phone's size. */
    private static View laidOut(Activity page) {
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A 1080 by 1920 pass, so list rows exist before their texts are searched.
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    private static View withText(View v, String text) {
        // A hidden view ends the search for its whole subtree, so none of its descendants is
        // returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the text's characters, so styled text still matches a plain
        // string.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
