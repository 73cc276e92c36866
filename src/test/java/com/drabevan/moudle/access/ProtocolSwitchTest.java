package com.drabevan.moudle.access;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity;
import com.drabevan.moudle.access.ui.AccessMainActivity;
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

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import cloud.standin.AccessHandler;
import host.standin.BleOtaDeviceStandIn;

/**
 * Jobs 37 and 42: a device that runs Matter and can run Zigbee, found by its broadcast, is sent from pairing to the
 * protocol page; choosing Zigbee there asks to confirm the switch away from Matter, and the switch page fetches the
 * product's Zigbee firmware from the cloud, sends it to the device over BLE and reads the new protocol's pairing code,
 * which it hands to the magic-pair page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolSwitchTest {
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
        // Runs Matter (bit 1), can run Zigbee (bit 0); its Zigbee firmware carries the Zigbee pairing code.
        BleOtaDeviceStandIn device = new BleOtaDeviceStandIn("54:EF:44:30:00:01", 0x1A2B, 0x0C01, 0b11, 0b10, 1024)
                .withConfig(0, "MP_2XLBO0QB19KOEXOI71P9G8LSD98W").advertise();
        byte[] image = new byte[BleOtaDeviceStandIn.HEAD + 2500];
        new Random(7).nextBytes(image);
        cloud.firmware(String.valueOf(0x0C01), "2.0.0", image);
        ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/MP_connectDevice")
                .withParcelable("key_scan_broadcast", MagicPairBLEBroadcastEntity.Companion.parseData(device.scanResult()))
                .navigation();
        page = Robolectric.buildActivity(AccessMainActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(BleProvisioningTest.running(() -> top() instanceof AccessProtocolGuideFragment));

        ViewGroup protocols = top().requireView().findViewById(R.id.protocol_items_container);
        protocols.getChildAt(1).performClick();
        top().requireView().findViewById(R.id.btn_next).performClick();
        BleProvisioningTest.running(() -> confirm() != null);
        assertEquals(confirm().getString(R.string.app_device_thread_switch_protocol_title),
                ((TextView) confirm().requireView().findViewById(R.id.tv_title)).getText().toString());
        confirm().requireView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(BleProvisioningTest.running(() -> top() instanceof AccessProtocolSwitchFragment));
        TextView tip = top().requireView().findViewById(R.id.tv_Tip);

        assertTrue(BleProvisioningTest.running(() -> top() instanceof AccessMPConnectFragment));
        assertEquals(page.get().getString(R.string.app_device_switch_successful), tip.getText().toString());
        assertEquals("modelId=3073", app.cloud.requests("ota/query/firmware/multi/module").get(0).url.query());
        assertArrayEquals(image, device.installed());
        assertEquals(Arrays.asList(1, 2, 0xFFFF), device.fragments());
        assertEquals("2.0.0", device.version());
        assertEquals(0b01, device.running());
        assertEquals("MP_2XLBO0QB19KOEXOI71P9G8LSD98W", top().requireArguments().getString("key_magic_pair_code"));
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
