package com.drabevan.moudle.access;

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
import com.drabevan.moudle.access.ui.fragment.protocol.AccessProtocolGuideFragment;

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

import java.util.List;

import host.standin.BleOtaDeviceStandIn;

/**
 * Job 37: a device that runs Matter and can run Zigbee, found by its broadcast, is sent from pairing to the protocol
 * page; choosing Zigbee there asks to confirm the switch away from Matter.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolSwitchTest {
    private final AppStart app = new AppStart();
    private ActivityController<AccessMainActivity> page;

    @Before
    public void start() throws Exception {
        app.start();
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
    public void aDeviceThatCanRunAnotherProtocolIsOfferedTheSwitch() throws Exception {
        // Runs Matter (bit 1), can run Zigbee (bit 0).
        BleOtaDeviceStandIn device = new BleOtaDeviceStandIn("54:EF:44:30:00:01", 0x1A2B, 0x0C01, 0b11, 0b10, 1024).advertise();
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
