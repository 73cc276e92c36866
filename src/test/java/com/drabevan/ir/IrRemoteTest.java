/*
 * Opens remote pages of an IR hub the way the app does. open switches to a project that gives the
 * model tech type 4, posts an OpenDeviceControlEvent, and builds the LMIRControllerMainActivity
 * that the router starts. Each test first stores a controller in the IR handler, with its keys
 * given as id, name and code triples. It then works a key and checks the hub id and code the
 * handler records as sent, or, for the air conditioner, the state the handler keeps.
 */
package com.drabevan.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drabevan.ir.meldador.controllers.ctrl.LMIRControllerMainActivity;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.IrOtaHandler;

/** Job 56: a remote on an IR hub opens through the device router, and its keys send their codes out of the hub. */
@RunWith(RobolectricTestRunner.class)
public class IrRemoteTest {
    private final AppStart app = new AppStart();
    private final IrOtaHandler ir = new IrOtaHandler();

    @Before
    public void start() throws Exception {
        app.start(ir);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * acStatus goes into the event unchanged: the AC test passes 2 and the others 0. The returned
     * controller has already been set up, so its page is resumed.
     */
    private ActivityController<LMIRControllerMainActivity> open(String model, String did, int acStatus) throws Exception {
        // The router sends virtual.ir.* models of a native config to the IR page.
        app.switchProjectWithModel(model, 4);
        EventBus.getDefault().post(new OpenDeviceControlEvent(model, did, "Remote", acStatus, "home-1", ""));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(LMIRControllerMainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LMIRControllerMainActivity.class, started).setup();
    }

    @Test
    public void aTvKeyPressSendsItsCodeAndAKeyTheRemoteLacksStaysOff() throws Exception {
        ir.putController(app.cloud, "ir.tv1", "hub-1", "virtual.ir.tv", "Living room TV",
                "1", "Power", "a0b1c2", "50", "Volume +", "d3e4f5");
        LMIRControllerMainActivity page = open("virtual.ir.tv", "ir.tv1", 0).get();
        // The page enables the keys the remote has once its keys are loaded.
        assertTrue(Ui.within(10, () -> !page.findViewById(R.id.lm_ir_key_home).isEnabled()));
        // This is checked only after the wait above, so Power, which is key 1 of this remote, is
        // judged once the keys are loaded.
        assertTrue(page.findViewById(R.id.lm_ir_key_power).isEnabled());

        // This is a raw down-and-up touch rather than performClick. Volume + is key 50, whose code
        // d3e4f5 the next check expects, paired with the hub's id.
        Ui.press(page.findViewById(R.id.lm_ir_key_volume_add));
        assertTrue(Ui.within(10, () -> !ir.sent().isEmpty()));
        assertArrayEquals(new String[]{"hub-1", "d3e4f5"}, ir.sent().get(0));
    }

    @Test
    public void aCustomRemoteListsItsKeysAndAKeyTapSendsItsCode() throws Exception {
        ir.putController(app.cloud, "ir.cu1", "hub-1", "virtual.ir.default", "Hall remote",
                "9001", "Fan on", "0a1b2c", "9002", "Fan off", "3d4e5f");
        LMIRControllerMainActivity page = open("virtual.ir.default", "ir.cu1", 0).get();
        View root = page.getWindow().getDecorView();
        // A custom remote lists its keys by name, so the Fan off text showing means the list has
        // loaded.
        assertTrue(Ui.within(10, () -> Ui.text(root, "Fan off") != null));

        Ui.tapText(root, "Fan off");
        assertTrue(Ui.within(10, () -> !ir.sent().isEmpty()));
        assertArrayEquals(new String[]{"hub-1", "3d4e5f"}, ir.sent().get(0));
    }

    @Test
    public void anAcKeyChangesTheStateTheAcPageShows() throws Exception {
        // P1 is power off, P0 on (AcStatusCodes).
        ir.putController(app.cloud, "ir.ac1", "hub-1", "virtual.ir.ac", "Bedroom AC");
        ir.putAcState("ir.ac1", "P1_M0_T26_S0");
        // There is one mode, 0, with fan speeds 0 to 3 and temperatures 16 to 30, so 27 is a valid
        // step up from 26.
        ir.putAcFunctions("ir.ac1", "[{\"mode\":0,\"speeds\":[0,1,2,3],\"temps\":[16,17,18,19,20,21,22,23,24,25,26,27,28,29,30]}]");
        LMIRControllerMainActivity page = open("virtual.ir.ac", "ir.ac1", 2).get();
        TextView temp = page.findViewById(R.id.lm_ir_tv_temp);
        // The page shows the stored state's temperature, 26. With power off (P1), the plus key
        // starts disabled.
        assertTrue(Ui.within(10, () -> "26".contentEquals(temp.getText())));
        assertFalse(page.findViewById(R.id.lm_ir_key_ac_add).isEnabled());

        // Power comes first, because the plus key is only enabled once the state is on. The plus
        // tap then raises 26 to 27, so the stored state changes only in its power and temperature
        // fields.
        Ui.tap(page.findViewById(R.id.lm_ir_key_power));
        assertTrue(Ui.within(10, () -> page.findViewById(R.id.lm_ir_key_ac_add).isEnabled()));
        Ui.tap(page.findViewById(R.id.lm_ir_key_ac_add));
        assertTrue(Ui.within(10, () -> "27".contentEquals(temp.getText())));
        assertEquals("P0_M0_T27_S0", ir.controller("ir.ac1").get("acState").getAsString());
    }
}
