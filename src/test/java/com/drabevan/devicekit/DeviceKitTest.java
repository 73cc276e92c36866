package com.drabevan.devicekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drabevan.devicekit.model.DeviceKitEntity;
import com.drabevan.melnovik.assistant.AppStart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cloud.standin.EcosystemHandler;

/** Job 78: a hub sold in a kit opens the kit page, which finds the kit's devices, lists them for review (a device renamed there), ends set up and opens the hub's page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceKitTest {
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();

    @Before
    public void start() throws Exception {
        app.start(eco);
        JsonObject hub = device("lumi.gw.kit", "Kit hub", null);
        JsonObject motion = device("lumi.motion.1", "Motion", "lumi.gw.kit");
        JsonObject door = device("lumi.door.1", "Door", "lumi.gw.kit");
        eco.putHub(app.cloud, hub);
        eco.putSubDevice(app.cloud, motion);
        eco.putSubDevice(app.cloud, door);
        eco.putSubDevice(app.cloud, device("lumi.plug.1", "Plug", "lumi.gw.kit"));
        eco.putKit("lumi.gw.kit", true, hub, motion, door);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theKitsDevicesAreFoundListedAndSetUp() throws Exception {
        app.switchProjectWithModel("lumi.gateway.agl001", 2);
        ARouter.getInstance().build(DeviceKitConstantKt.DEVICE_KIT_ACTIVITY)
                .withString("did", "lumi.gw.kit").withString("model", "lumi.gateway.agl001").navigation();
        Intent started = AppStart.nextStartedActivity();
        assertEquals(DeviceKitMainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<DeviceKitMainActivity> page = Robolectric.buildActivity(DeviceKitMainActivity.class, started).setup();

        // After its search the guide tells how many of the kit's devices it found.
        String found = page.get().getString(R.string.app_security_kit_add_hub_find_device, "3");
        assertTrue("no devices found", AppStart.until(() -> {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            View content = shown(page.get().getWindow().getDecorView(), R.id.tv_content);
            return content != null && found.equals(((TextView) content).getText().toString());
        }));
        click(page, R.id.tv_btn);

        // The review lists the kit's three devices, then the hub's device that is not in the kit.
        RecyclerView rows = list(page, 7);
        assertEquals("Kit hub", name(rows, 2));
        assertEquals("Door", name(rows, 4));
        assertEquals("Plug", name(rows, 6));

        // The hub's name cell asks for a new name (the kit service's dialog) and the cloud renames it.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cell_deviceName).performClick();
        assertTrue("no name dialog", AppStart.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog)).setText("Hall hub");
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        assertTrue("not renamed", AppStart.until(() -> "Hall hub".equals(name(rows, 2))));
        assertEquals("Hall hub", app.cloud.device("lumi.gw.kit").get("deviceName").getAsString());

        click(page, R.id.tv_btn);
        assertTrue(AppStart.until(() -> {
            View title = shown(page.get().getWindow().getDecorView(), R.id.tv_title);
            return title != null && page.get().getString(R.string.common_add_success).equals(((TextView) title).getText().toString());
        }));

        // Done: the kit page closes and the hub's own page opens through the device router.
        click(page, R.id.tv_btn);
        Intent hubPage = AppStart.nextStartedActivity();
        assertEquals("com.drabevan.arn.container.LumiRNMainActivity", hubPage.getComponent().getClassName());
        assertEquals("lumi.gw.kit", hubPage.getStringExtra("did"));
    }

    /** The name of the device the row lists (the list's data, as rows past the screen have no view). */
    private static String name(RecyclerView rows, int position) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        return ((DeviceKitEntity) adapter.getData().get(position - adapter.getHeaderLayoutCount())).getDeviceName();
    }

    /** The review's list once it has that many rows (the header among them). */
    private static RecyclerView list(ActivityController<?> page, int rows) throws InterruptedException {
        RecyclerView[] found = new RecyclerView[1];
        assertTrue("no list of " + rows, AppStart.until(() -> {
            found[0] = (RecyclerView) shown(page.get().getWindow().getDecorView(), R.id.rv_items);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == rows
                    && found[0].findViewHolderForAdapterPosition(1) != null;
        }));
        return found[0];
    }

    private static void click(ActivityController<?> page, int id) throws InterruptedException {
        View[] v = new View[1];
        assertTrue("nothing shown to click", AppStart.until(() -> (v[0] = shown(page.get().getWindow().getDecorView(), id)) != null && v[0].isEnabled()));
        v[0].performClick();
    }

    /** The shown view with that id (the page on top when several pages have one). */
    private static View shown(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = shown(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static JsonObject device(String did, String name, String parent) {
        JsonObject d = new JsonObject();
        d.addProperty("did", did);
        d.addProperty("deviceName", name);
        d.addProperty("model", parent == null ? "lumi.gateway.agl001" : "lumi.sensor_motion.aq2");
        d.addProperty("positionName", "Hall");
        d.addProperty("state", 1);
        if (parent != null) d.addProperty("parentDeviceId", parent);
        return d;
    }
}
