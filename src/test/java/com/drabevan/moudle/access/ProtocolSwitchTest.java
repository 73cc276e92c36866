package com.drabevan.moudle.access;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.MainActivity;
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity;
import com.drabevan.moudle.access.ui.AccessMainActivity;
import com.drabevan.moudle.access.ui.fragment.AccessChooseGatewayFragment;
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPConnectFragment;
import com.drabevan.moudle.access.ui.fragment.protocol.AccessProtocolGuideFragment;
import com.drabevan.moudle.access.ui.fragment.protocol.AccessProtocolSwitchFragment;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cloud.standin.AccessHandler;
import host.standin.BleOtaDeviceStandIn;

/**
 * Jobs 37 and 42: a device that runs Matter and can run Zigbee, found by its broadcast, is sent from pairing to the
 * protocol page; choosing Zigbee there asks to confirm the switch away from Matter, and the switch page fetches the
 * product's Zigbee firmware from the cloud, sends it to the device over BLE and reads the new protocol's pairing code,
 * which it hands to the magic-pair page (the one that found the device by a typed code goes on with it); paired over
 * BLE on Zigbee, the device joins the hub picked on its install code and is added to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolSwitchTest {
    private static final String ZIGBEE_CODE = "MP_2XLBO0QB19KOEXOI71P9G8LSD98W";
    private final AppStart app = new AppStart();
    private final AccessHandler cloud = new AccessHandler();
    private ActivityController<AccessMainActivity> page;

    @Before
    public void start() throws Exception {
        app.start(cloud);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void aDeviceIsSwitchedToAnotherProtocolByItsFirmware() throws Exception {
        BleOtaDeviceStandIn device = zigbeeCapable("54:EF:44:30:00:01");
        byte[] image = firmware();
        ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/MP_connectDevice")
                .withParcelable("key_scan_broadcast", MagicPairBLEBroadcastEntity.Companion.parseData(device.scanResult()))
                .navigation();
        page = Robolectric.buildActivity(AccessMainActivity.class, AppStart.nextStartedActivity()).setup();
        TextView tip = switchToZigbee();

        assertTrue(BleProvisioningTest.running(() -> top() instanceof AccessMPConnectFragment));
        assertEquals(page.get().getString(R.string.app_device_switch_successful), tip.getText().toString());
        assertEquals("modelId=3073", app.cloud.requests("ota/query/firmware/multi/module").get(0).url.query());
        assertArrayEquals(image, device.installed());
        assertEquals(Arrays.asList(1, 2, 0xFFFF), device.fragments());
        assertEquals("2.0.0", device.version());
        assertEquals(0b01, device.running());
        assertEquals(ZIGBEE_CODE, top().requireArguments().getString("key_magic_pair_code"));
    }

    @Test
    public void afterTheSwitchTheConnectPageGoesOnWithTheSwitchsCode() throws Exception {
        BleOtaDeviceStandIn device = zigbeeCapable("54:EF:44:30:00:02");
        firmware();
        // The connect page scans for the code's device once location and nearby devices are allowed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                "android.permission.BLE_SERVICE", "android.permission.WIFI_SERVICE");
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        // A pairing code typed on the code page (its discriminator's top bits are the device's); the connect page
        // finds the device by it and offers the switch.
        ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/MP_inputPairCode").navigation();
        page = Robolectric.buildActivity(AccessMainActivity.class, AppStart.nextStartedActivity()).setup();
        ((TextView) page.get().findViewById(R.id.edit_code)).setText("73276915");
        page.get().findViewById(R.id.tv_bottom).performClick();
        assertTrue(BleProvisioningTest.running(() -> top() instanceof AccessProtocolGuideFragment));
        // The connect page asks for the location permission again once back, once a second at most (PermissionUtils.debounce).
        Thread.sleep(1000);
        switchToZigbee();

        // Back on the connect page, it connects to the device the switch's code names instead of offering the switch again.
        String connecting = page.get().getString(R.string.access_connecting_device);
        assertTrue(BleProvisioningTest.running(() -> connectPage() != null && connecting.contentEquals(
                ((TextView) connectPage().requireView().findViewById(R.id.tv_loading)).getText())));
        assertEquals(ZIGBEE_CODE, connectPage().requireArguments().getString("key_magic_pair_code"));
        assertEquals(0b01, device.running());
    }

    @Test
    public void pairingGoesOnOverTheNewProtocol() throws Exception {
        pairsOnZigbee(new BleOtaDeviceStandIn("54:EF:44:60:1D:0E", 0x3C4D, 0x0E05, 0b11, 0b10, 1024)
                .withConfig(0, "MP_3AD5MJEEHQG65C6MNSYIGBXB74DC").advertise(), 0x0E05, "4.2.0");
    }

    @Test
    public void theSwitchedDeviceJoinsTheHubPickedOnItsInstallCode() throws Exception {
        cloud.hub("home-1", "lumi.hubZ1", "lumi.gateway.aqcn02", "House hub", 60).hub("home-1", "lumi.hubZ2", "lumi.gateway.aqcn02",
                "Barn hub", 60).zigbee("lumi.hubZ2", 6754, 15, "00158D0001A2B3C4");
        cloud.subDeviceNearby("lumi.54ef447a2c93", "lumi.switch.b1nacn02");
        // Adding a device from the home's page (H5) pairs it in that home.
        app.bridge.startDeviceAccessListPage("{\"params\":{\"fastLinkUrl\":\"cn.example\",\"positionId\":\"home-1\"}}", "cbList");
        AppStart.nextStartedActivity();
        pairsOnZigbee(new BleOtaDeviceStandIn("54:EF:44:7A:2C:93", 0x4E21, 0x0F37, 0b11, 0b10, 1024)
                .withConfig(0, "MP_3H1C12VG0GA7C3QLAP7IHUI9YDDC").withInstallCode("83FED3407A939723A5C639B26916D505").advertise(), 0x0F37, "5.0.3");
        assertTrue("the home's hubs are listed", reaches(() -> withText(top().getView(), "Barn hub") != null));
        View row = withText(top().requireView(), "Barn hub");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        // The hub is given the device's install code, tells the app its network, and the device joins it on that code.
        assertTrue("the hub reports the device joined", reaches(() -> "lumi.54ef447a2c93".equals(cloud.joinedTo("lumi.hubZ2"))));
        Intent[] home = new Intent[1];
        assertTrue("the app reports the device added", reaches(() -> (home[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && MainActivity.class.getName().equals(home[0].getComponent().getClassName())));
    }

    /** Switches the device to Zigbee with the product's firmware; back on the connect page it pairs over BLE and goes on to choosing its hub. */
    private void pairsOnZigbee(BleOtaDeviceStandIn device, int product, String version) throws Exception {
        byte[] image = new byte[BleOtaDeviceStandIn.HEAD + 3000];
        new Random(11).nextBytes(image);
        cloud.firmware(String.valueOf(product), version, image);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                "android.permission.BLE_SERVICE", "android.permission.WIFI_SERVICE");
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLocationEnabled(true);
        ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/MP_connectDevice")
                .withParcelable("key_scan_broadcast", MagicPairBLEBroadcastEntity.Companion.parseData(device.scanResult()))
                .navigation();
        page = Robolectric.buildActivity(AccessMainActivity.class, AppStart.nextStartedActivity()).setup();
        switchToZigbee();
        assertTrue(reaches(() -> top() instanceof AccessChooseGatewayFragment));
    }

    /** Waits as time passes, on the page's clock and outside it (30 s at most), until the condition holds. */
    private static boolean reaches(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A device that runs Matter (bit 1) and can run Zigbee (bit 0); its Zigbee firmware carries the Zigbee pairing code. */
    private static BleOtaDeviceStandIn zigbeeCapable(String mac) {
        return new BleOtaDeviceStandIn(mac, 0x1A2B, 0x0C01, 0b11, 0b10, 1024).withConfig(0, ZIGBEE_CODE).advertise();
    }

    /** The product's Zigbee firmware, put in the cloud. */
    private byte[] firmware() {
        byte[] image = new byte[BleOtaDeviceStandIn.HEAD + 2500];
        new Random(7).nextBytes(image);
        cloud.firmware(String.valueOf(0x0C01), "2.0.0", image);
        return image;
    }

    /** Picks Zigbee on the protocol page and confirms; returns the switch page's tip. */
    private TextView switchToZigbee() throws Exception {
        assertTrue(BleProvisioningTest.running(() -> top() instanceof AccessProtocolGuideFragment));
        ViewGroup protocols = top().requireView().findViewById(R.id.protocol_items_container);
        protocols.getChildAt(1).performClick();
        top().requireView().findViewById(R.id.btn_next).performClick();
        BleProvisioningTest.running(() -> confirm() != null);
        assertEquals(confirm().getString(R.string.app_device_thread_switch_protocol_title),
                ((TextView) confirm().requireView().findViewById(R.id.tv_title)).getText().toString());
        confirm().requireView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(BleProvisioningTest.running(() -> top() instanceof AccessProtocolSwitchFragment));
        return top().requireView().findViewById(R.id.tv_Tip);
    }

    private Fragment connectPage() {
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AccessMPConnectFragment) return f;
        }
        return null;
    }

    private DialogFragment confirm() {
        return (DialogFragment) top().getChildFragmentManager().findFragmentByTag("ProtocolSwitchConfirmDialogFragment");
    }

    private Fragment top() {
        List<Fragment> fragments = page.get().getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) return fragments.get(i);
        }
        return null;
    }
}
