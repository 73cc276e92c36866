/*
 * Robolectric tests of a two-key switch's relay locks and of the generic settings pages built from
 * cloud view configs. The first test launches SwitchRelayLockSettingActivity with the two lock
 * properties, reads the rows from the adapter's item list, lays the list out by hand so that its
 * view holders exist, and taps the second key's switch. The second test puts a device record and
 * two view configs in the cloud and opens the control page through an OpenDeviceControlEvent. From
 * there it walks the settings rows by their shown text, climbing to the clickable parent each
 * time. Both tests seed the switch's properties in the DeviceHandler before or during the run.
 */
package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.drabevan.sdk.rm.extra.page.control.RMExtraDeviceControlMainActivity;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean;
import com.evririo.melnovik.common.ui.titlebar.TitleBar;
import com.evririo.melnovik.device.devicewidgets.SwitchRelayLockParams;
import com.evririo.melnovik.device.settingpage.view.SwitchRelayLockSettingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cloud.standin.DeviceHandler;

/** Job 69: a two-key switch's relay locks read from the switch, and the second one locked from its settings page. */
@RunWith(RobolectricTestRunner.class)
public class RelayLockSettingTest {
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<SwitchRelayLockSettingActivity> page;
    private ActivityController<RMExtraDeviceControlMainActivity> control;

    @Before
    public void start() throws Exception {
        // Key 1 starts locked (1) and key 2 unlocked (0), so row 1 is expected open and row 2
        // closed.
        device.putProp("did-sw", "lock_ch0", "1").putProp("did-sw", "lock_ch1", "0");
        app.start(device);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        if (control != null) control.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theSecondKeysLockIsWrittenAndShown() throws Exception {
        // What the settings page's relay-lock row does.
        SwitchRelayLockSettingActivity.Companion.launch("did-sw", "lumi.switch.b2nacn01",
                new SwitchRelayLockParams("Relay lock", "", new ArrayList<>(Arrays.asList("lock_ch0", "lock_ch1"))));
        // The launch call starts an intent whose parameters list the lock properties in key order,
        // and the page gives one row to each of them after its hint row.
        Intent started = AppStart.nextStartedActivity();
        assertEquals(SwitchRelayLockSettingActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(SwitchRelayLockSettingActivity.class, started).setup();
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.rv_items) != null));
        RecyclerView rows = page.get().findViewById(R.id.rv_items);
        // The hint row, then one row a key, each with the key's lock as the switch reports it.
        assertTrue(AppStart.until(() -> rows.getAdapter().getItemCount() == 3
                && ((RecycleItemBean) itemAt(rows, 1)).isOpen()));
        // Row 2 belongs to lock_ch1, which was seeded as 0.
        assertTrue(!((RecycleItemBean) itemAt(rows, 2)).isOpen());
        // The list is measured and laid out at 1080 by 1920 by hand because a RecyclerView creates
        // no view holders until layout, so findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertTrue(AppStart.until(() -> rows.findViewHolderForAdapterPosition(2) != null));

        // Only the second key's switch is tapped, so only lock_ch1 should change.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.switch_view).performClick();
        assertTrue(AppStart.until(() -> "1".equals(device.prop("did-sw", "lock_ch1"))));
        // The row's item turns open once the write is accepted, not at the moment of the tap.
        assertTrue(AppStart.until(() -> ((RecycleItemBean) itemAt(rows, 2)).isOpen()));
        // lock_ch0 keeps its seeded 1, which shows that the write touched only the tapped key.
        assertEquals("1", device.prop("did-sw", "lock_ch0"));
    }

    @Test
    public void theMoreSettingsRowOpensItsPage() throws Exception {
        String model = "lumi.switch.b2nacn01";
        JsonObject sw = new JsonObject();
        sw.addProperty("did", "did-sw");
        sw.addProperty("model", model);
        sw.addProperty("deviceName", "Porch switch");
        sw.addProperty("state", 1);
        app.cloud.putDevice(sw);
        // The control view holds a single empty page, so the only path onward is the title bar's
        // right icon into the detail view below.
        app.cloud.putViewConfig("control", "{\"version\":\"1\",\"viewId\":\"control\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"control\","
                + "\"name\":\"Main\",\"widgetIds\":[{\"widgetId\":\"page\",\"widgetIds\":[]}]}]}");
        // A "More settings" row whose next page is a fragment holding the second key's lock.
        app.cloud.putViewConfig("detail", "{\"version\":\"1\",\"viewId\":\"detail\",\"options\":\"\",\"widgetIds\":[{\"widgetId\":\"setting_list_section\","
                + "\"widgetIds\":[{\"widgetId\":\"setting_info_list_item\",\"version\":\"1\",\"uiElement\":[{\"key\":\"single_info\",\"title\":{\"default\":\"More settings\"},"
                + "\"nextPage\":{\"action\":\"next_widget_page\",\"params\":{\"title\":\"More settings\"}}}],\"widgetIds\":[{\"widgetId\":\"setting_list_section\",\"widgetIds\":["
                + "{\"widgetId\":\"setting_switch\",\"version\":\"1\",\"uiElement\":[{\"key\":\"switch\",\"dataKey\":\"lock_ch1\",\"title\":{\"default\":\"Lock key 2\"},"
                + "\"valueList\":[{\"value\":\"0\"},{\"value\":\"1\"}]}]},"
                // and a row whose page sets the switch's night hours, as it keeps them.
                + "{\"widgetId\":\"setting_info_list_item\",\"version\":\"1\",\"uiElement\":[{\"key\":\"single_info\",\"dataKey\":\"night_time\","
                + "\"title\":{\"default\":\"Night hours\"},\"nextPage\":{\"action\":\"setting_time_interval\"}}]}]}]}]}]}");
        // The switch holds its night hours as this string, and the final assertion expects the
        // page to show it as 7:30 and 22:15.
        device.putProp("did-sw", "night_time", "1-30 7 * * *-15 22 * * *");
        app.switchProjectWithModel(model, 1);
        // Posting the event makes the app start the control activity, whose intent is then taken
        // and built.
        EventBus.getDefault().post(new OpenDeviceControlEvent(model, "did-sw", "Porch switch", 0, "home-1", ""));
        control = Robolectric.buildActivity(RMExtraDeviceControlMainActivity.class, AppStart.nextStartedActivity()).setup();
        assertTrue(AppStart.until(() -> control.get().findViewById(R.id.title_bar) != null));
        ((TitleBar) control.get().findViewById(R.id.title_bar)).getIvRight().performClick();
        // Rows are looked up by their shown text through FeedPlanTest.find.
        assertTrue("the settings row", AppStart.until(() -> FeedPlanTest.find(control.get(), "More settings") != null));
        // Pending main-looper work is given one second to run before the row is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The view holding the text need not carry the click listener, so the loop climbs parents
        // until one does.
        View row = FeedPlanTest.find(control.get(), "More settings");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The row's next_widget_page action opens the nested section, where the "Lock key 2"
        // switch appears.
        assertTrue("the next page's row", AppStart.until(() -> FeedPlanTest.find(control.get(), "Lock key 2") != null));
        // The night hours' page shows the hours the switch holds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The same climb finds the night-hours row, whose setting_time_interval action opens the
        // page of hours.
        row = FeedPlanTest.find(control.get(), "Night hours");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        assertTrue("the hours held", AppStart.until(() -> FeedPlanTest.find(control.get(), "7:30") != null
                && FeedPlanTest.find(control.get(), "22:15") != null));
    }

    /**
     * Reads the adapter's backing item list by position (0 the hint, 1 and 2 the keys), which
     * needs the adapter to be a MultiTypeAdapter for the cast.
     */
    private static Object itemAt(RecyclerView rows, int position) {
        return ((me.drakeet.multitype.MultiTypeAdapter) rows.getAdapter()).getItems().get(position);
    }
}
