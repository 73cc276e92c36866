package com.drabevan.moudle.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.MainActivity;
import com.drabevan.moudle.access.ui.AccessMainActivity;
import com.drabevan.moudle.access.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cloud.standin.AccessHandler;
import cloud.standin.PositionHandler;

/**
 * Jobs 31, 39 and 33 from the H5 page: the supported-device catalogue lists what the cloud offers and opens the
 * chosen device's pairing flow; the reset guide holds Next until its check is ticked; a Zigbee sensor joins the
 * home's hub, whose join window the app opens, and the app reports the device added; the pairing result counts
 * down and closes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingFlowTest {
    private static final String SENSOR = "lumi.sensor_magnet.aq2";
    private static final String FLOW = "{\"model\":\"" + SENSOR + "\",\"androidAccessLink\":[{\"accessModeId\":\"zigbee\","
            + "\"firstPage\":{\"nextPageId\":\"resetPage\"},\"resetPage\":{\"nextPageId\":\"chooseGatewayPage\",\"prePageId\":\"\"},"
            + "\"chooseGatewayPage\":{\"nextPageId\":\"addDeviceProPage\",\"prePageId\":\"resetPage\"},"
            + "\"addDeviceProPage\":{\"nextPageId\":\"\",\"prePageId\":\"\"}}],"
            + "\"resetPage\":{\"descTitle\":\"Reset the sensor\",\"descDeviceState\":\"Hold its button for 5 s\","
            + "\"descCheck\":\"The light blinks\",\"descNextWay\":\"Next\"},"
            + "\"addDeviceProPage\":{\"descTitle\":\"Adding\",\"descDeviceState\":\"Keep the sensor near the hub\"}}";
    private final AppStart app = new AppStart();
    private final AccessHandler cloud = new AccessHandler()
            .offers("300", "Sensors", SENSOR, "Door sensor", FLOW)
            .hub("home-1", "lumi.hub1", "lumi.gateway.acn01", "Living room hub", 60);
    private final List<ActivityController<AccessMainActivity>> pages = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // The catalogue keeps the home's first room for the pairing (LumiAccessSDKManager).
        app.start(cloud, new PositionHandler().putHome("home-1", "Home").putRoom("home-1", "room-1", "Living room"));
    }

    @After
    public void stop() throws Exception {
        for (ActivityController<AccessMainActivity> page : pages) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theCatalogueListsTheOfferedDeviceAndOpensItsPairingFlow() throws Exception {
        Intent flow = pickFromCatalogue("Door sensor");
        assertEquals(AccessMainActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("/access/resetPage", flow.getStringExtra("router_fragment_target_path"));
    }

    @Test
    public void afterTheResetGuideTheSensorJoinsTheHomesHub() throws Exception {
        Activity page = open(pickFromCatalogue("Door sensor"));
        assertTrue(AppStart.until(() -> withText(page, "Hold its button for 5 s") != null));
        View next = withText(page, "Next");
        assertFalse(next.isEnabled());
        withText(page, "The light blinks").performClick();
        assertTrue(next.isEnabled());

        cloud.subDeviceNearby("lumi.158d0001", SENSOR);
        next.performClick();
        Intent home = AppStart.nextStartedActivity();
        assertNotNull("the app reports the device added", home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("lumi.158d0001", cloud.joinedTo("lumi.hub1"));
    }

    @Test
    public void thePairingResultCountsDownAndCloses() throws Exception {
        // As the app opens it once a device's Wi-Fi is switched (ShowGroupAlertDialogSwitchCallback).
        ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path", "/access/config_result")
                .withString("key_title_String", "Wi-Fi replaced")
                .withString("key_content_string", "The device is back online")
                .navigation();
        Activity page = open(AppStart.nextStartedActivity());
        assertNotNull(withText(page, "The device is back online"));
        String done = page.getString(R.string.common_done);
        assertNotNull(withText(page, done + "（3）"));
        assertFalse(page.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue("the page goes back by itself", page.isFinishing());
    }

    /** Opens the catalogue from the H5 page, taps the device and returns the pairing page the app starts. */
    private Intent pickFromCatalogue(String name) throws Exception {
        app.bridge.startDeviceAccessListPage("{\"params\":{\"fastLinkUrl\":\"cn.example\",\"positionId\":\"home-1\"}}", "cbList");
        Intent started = AppStart.nextStartedActivity();
        assertEquals("/access/accessDeviceList", started.getStringExtra("router_fragment_target_path"));
        Activity catalogue = open(started);
        assertTrue(AppStart.until(() -> withText(catalogue, name) != null));
        View item = withText(catalogue, name);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        return AppStart.nextStartedActivity();
    }

    private Activity open(Intent intent) {
        ActivityController<AccessMainActivity> page = Robolectric.buildActivity(AccessMainActivity.class, intent).setup();
        pages.add(page);
        return page.get();
    }

    /** The shown view whose text is the given one, after a layout pass at a phone's size. */
    private static View withText(Activity page, String text) {
        View decor = page.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return find(decor, text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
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
