/*
 * Opens AC partner pages the way a plug-in does: through the IR router activity, with a JSON
 * params string naming the page and the device acp-1. The pages run against device attributes held
 * by an IrOtaHandler. start seeds the current command, the control range and a sleep config. Each
 * test checks which activity the router starts, waits for the page's text, taps, and then waits
 * for the attribute or cloud request that saving produces.
 */
package com.drabevan.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.ir.common.ui.cell.LumiIrCommonCell;
import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.p3.ACAssociateHtDeviceActivity;
import com.drabevan.ir.meldador.p3.ACParamsAdjustActivity;
import com.drabevan.ir.meldador.p3.sleepmode.ACSleepModeP3Activity;
import com.drabevan.melnovik.assistant.AppStart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cloud.standin.IrOtaHandler;

/** Job 59: the AC partner's sleep curve, its parameters and its linked temperature sensor, opened through the IR module's router page, saved. */
@RunWith(RobolectricTestRunner.class)
public class AcPartnerTest {
    /**
     * The weekday list placed in every entry of the seeded sleep config.
     */
    private static final String WEEK = "0,1,2,3,4,5,6";
    private final AppStart app = new AppStart();
    private final IrOtaHandler ir = new IrOtaHandler();

    @Before
    public void start() throws Exception {
        app.start(ir);
        ir.putAttr("acp-1", "send_ac_cmd", "P1_M0_T26_S1");
        // One mode with temps from 17 to 30 and disD 0. The parameters test expects saving to
        // rewrite this as disD 1.
        ir.putAttr("acp-1", "ac_ctr_range", "{\"models\":[{\"mode\":0,\"temps\":[17,18,19,20,21,22,23,24,25,26,27,28,29,30],"
                + "\"speeds\":[0,1,2,3],\"directs\":[0,1],\"light\":[],\"disS\":0,\"disD\":0,\"disL\":1}]}");
        // The config starts with 0 and holds four timed entries. The sleep test expects saving to
        // change that leading value to 1.
        ir.putAttr("acp-1", "sleep_func_cfg", "[0,[\"0 23 * * " + WEEK + "\",\"M0_T26_S1_D0\"],[\"30 23 * * " + WEEK
                + "\",\"M0_T27_S1_D0\"],[\"30 6 * * " + WEEK + "\",\"M0_T28_S1_D0\"],[\"0 7 * * " + WEEK + "\",\"M0_T28_S1_D0\"]]");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** What an AC partner plug-in page does: the IR router page with the page's name and the device. */
    private Intent openFromPlugin(String pageName) throws Exception {
        // The params carry the page name, the device with its model and position, and remoteId 77,
        // the id under which the parameters test stores the remote's functions.
        ARouter.getInstance().build("/lm_msg_ir/main")
                .withString("params", "{\"pageName\":\"" + pageName + "\",\"device\":{\"did\":\"acp-1\","
                        + "\"model\":\"melnovik.acpartner.p3\",\"positionId\":\"home-1\"},\"params\":{\"remoteId\":77,\"acMode\":1}}")
                .navigation();
        // The first started intent is the router page. Running it through setup makes it start the
        // target page, which becomes the next started intent.
        Intent router = AppStart.nextStartedActivity();
        Robolectric.buildActivity(LumiIrRouterMainActivity.class, router).setup();
        return AppStart.nextStartedActivity();
    }

    @Test
    public void theSleepCurveIsSwitchedOnAndSaved() throws Exception {
        Intent started = openFromPlugin("p3_sleep_mode");
        assertEquals(ACSleepModeP3Activity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ACSleepModeP3Activity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        String sleepMode = page.getString(R.string.device_acpartner_sleep_mode);
        // Every Ui.within result is asserted. The interval row must stay absent until the switch
        // is turned on.
        assertTrue(Ui.within(10, () -> Ui.text(root, sleepMode) != null));
        String interval = page.getString(R.string.device_ac_sleep_mode_time_interval);
        assertEquals(null, Ui.text(root, interval));

        View cell = Ui.text(root, sleepMode);
        while (!(cell instanceof LumiIrCommonCell)) cell = (View) cell.getParent();
        Ui.tap(cell.findViewById(R.id.iv_cell_right));
        assertTrue(Ui.within(10, () -> Ui.text(root, interval) != null));
        Ui.tap(((LumiIrTitleBar) page.findViewById(R.id.title_bar)).getTvRight());
        // A leading 1 means the curve is switched on. The next line checks that the first entry's
        // time is still present after saving.
        assertTrue(Ui.within(10, () -> ir.attr("acp-1", "sleep_func_cfg").startsWith("[1,")));
        assertTrue(ir.attr("acp-1", "sleep_func_cfg").contains("0 23 * *"));
    }

    @Test
    public void aTemperatureSensorOfThePartnerIsLinked() throws Exception {
        // th-1's parent is the partner and th-2's is another device, so only th-1 may be offered.
        app.cloud.putDevice(device("th-1", "lumi.sensor_ht.v1", "Bedroom sensor", "acp-1"));
        app.cloud.putDevice(device("th-2", "lumi.sensor_ht.v1", "Hall sensor", "hub-9"));
        Intent started = openFromPlugin("p3_link_sensor");
        assertEquals(ACAssociateHtDeviceActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ACAssociateHtDeviceActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(Ui.within(10, () -> Ui.text(root, "Bedroom sensor") != null));
        assertEquals(null, Ui.text(root, "Hall sensor"));

        Ui.tapText(root, "Bedroom sensor");
        // Tapping the sensor's name must store its did in the partner's th_sensor_did attribute.
        assertTrue(Ui.within(10, () -> "th-1".equals(ir.attr("acp-1", "th_sensor_did"))));
    }

    @Test
    public void theAcParametersAreSavedWithoutTheSwingAModeCannotControl() throws Exception {
        // Both modes are type 1, so saving must drop swing control for the stored mode.
        ir.putAcFunctions("77", "[{\"mode\":0,\"type\":1,\"temps\":[17,30],\"speeds\":[0,1,2],\"directs\":[0,1]},"
                + "{\"mode\":1,\"type\":1,\"temps\":[17,30],\"speeds\":[0,1,2],\"directs\":[0,1]}]");
        Intent started = openFromPlugin("p3_params_adjust");
        assertEquals(ACParamsAdjustActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ACParamsAdjustActivity.class, started).setup().get();
        // Saving waits until the page has sent its res/query request. The next call, whose
        // condition never holds and whose result is discarded, only lets more time pass for the
        // reply to load.
        assertTrue(Ui.within(10, () -> !app.cloud.requests("res/query").isEmpty()));
        Ui.within(2, () -> false);

        Ui.tap(page.findViewById(R.id.btn_save_params));
        // The stored range let mode 0 swing (disD 0); only a type-2 mode keeps swing control.
        assertTrue(Ui.within(10, () -> ir.attr("acp-1", "ac_ctr_range").contains("\"disD\":1")));
    }

    private static JsonObject device(String did, String model, String name, String parent) {
        JsonObject d = new JsonObject();
        d.addProperty("did", did);
        d.addProperty("model", model);
        d.addProperty("deviceName", name);
        d.addProperty("parentDeviceId", parent);
        d.addProperty("positionId", "home-1");
        return d;
    }
}
