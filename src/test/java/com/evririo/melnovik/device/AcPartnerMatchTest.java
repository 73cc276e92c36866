package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.device.devicepage.gateway.acpartner.ctrl.view.ACPartnerMatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 70: an AC plugged into the AC partner, then matched through the IR module's controller creation. */
@RunWith(RobolectricTestRunner.class)
public class AcPartnerMatchTest {
    private final AppStart app = new AppStart();
    private ActivityController<ACPartnerMatchActivity> page;

    @Before
    public void start() throws Exception {
        app.start();
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theAcPluggedInGoesOnToMatchingAnAcController() throws Exception {
        // What the AC partner's work-mode widget does for an AC.
        ACPartnerMatchActivity.launch(RuntimeEnvironment.getApplication(), "{\"did\":\"acp-1\",\"model\":\"lumi.acpartner.acn04\"}", 0);
        Intent started = AppStart.nextStartedActivity();
        assertEquals(ACPartnerMatchActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(ACPartnerMatchActivity.class, started).setup();
        assertTrue(AppStart.until(() -> page.get().findViewById(R.id.btn_finish_insert) != null));

        page.get().findViewById(R.id.btn_finish_insert).performClick();
        Intent match = AppStart.nextStartedActivity();
        assertEquals("com.drabevan.ir.meldador.match.LMIRMatchControllerActivity", match.getComponent().getClassName());
        assertEquals("acp-1", match.getStringExtra("did"));
        // An AC (category 5) plugged into the partner: work mode 1.
        assertEquals(5, match.getIntExtra("KEY_IR_CONTROLLER_CATEGORY_ID", -1));
        assertEquals(1, match.getIntExtra("KEY_P3_WORK_MODE", -1));
    }
}
