package com.drabevan.sdk.device.function.matter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.sdk.device.function.R;
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainActivity;
import com.drabevan.sdk.device.function.matter.utils.MatterParamsGenerateUtils;
import com.google.gson.JsonObject;

import java.util.Base64;

import matter.onboardingpayload.OnboardingPayload;
import matter.onboardingpayload.OnboardingPayloadParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.EcosystemHandler;

/**
 * Job 81: sharing a Matter device to another ecosystem opens a commissioning window on it and shows the codes
 * that carry the window's passcode.
 */
@RunWith(RobolectricTestRunner.class)
public class MatterShareCodeTest {
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();

    @Before
    public void start() throws Exception {
        app.start(eco);
        // This device is the only state the test seeds, and it has no window until sharing opens
        // one.
        eco.putMatterDevice("matt.plug.1", 4447, 32769);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void thePairingCodeShownOpensTheWindowTheDeviceKeeps() throws Exception {
        ARouter.getInstance().build("/lm_device_function/matter/pair/main").withString("did", "matt.plug.1").navigation();
        ActivityController<DeviceMatterPairMainActivity> page =
                Robolectric.buildActivity(DeviceMatterPairMainActivity.class, AppStart.nextStartedActivity()).setup();
        View share = page.get().findViewById(R.id.lay_matter_pair_code);
        assertNotNull(share);
        share.performClick();

        // A one-element holder lets the polling lambda hand the found view out.
        TextView[] code = new TextView[1];
        assertTrue(AppStart.until(() -> {
            code[0] = page.get().findViewById(R.id.tv_pairing_code);
            // The text must be 13 characters of digits and dashes. Empty or placeholder text fails
            // this check, so the poll waits for the real code.
            return code[0] != null && code[0].getText().toString().matches("[0-9-]{13}");
        }));
        ImageView qr = page.get().findViewById(R.id.iv_pairing_code);
        // A drawable on the QR view shows that the image was rendered.
        assertNotNull(qr.getDrawable());

        // The manual code carries the passcode of the window the device keeps: the verifier made from it with
        // the window's salt and iterations is the one the device was given.
        OnboardingPayload shared = new OnboardingPayloadParser().parseManualPairingCode(code[0].getText().toString());
        JsonObject window = eco.window("matt.plug.1");
        // A manual code carries only the short discriminator, the top four bits of the 12-bit
        // value, so the window's value is shifted right by eight. For example, 3840 >> 8 = 15.
        assertEquals(window.get("2").getAsInt() >> 8, shared.getDiscriminator());
        // The window's "4" field is base64 text and decodes to the salt bytes.
        byte[] salt = Base64.getDecoder().decode(window.get("4").getAsString());
        // The verifier is recomputed from the pin parsed out of the code, the window's iteration
        // count and the salt.
        byte[] verifier = MatterParamsGenerateUtils.INSTANCE.generatePakeVerifier(RuntimeEnvironment.getApplication(),
                shared.getSetupPinCode(), window.get("3").getAsInt(), salt);
        // Equal bytes show that the pin on screen is the one the device's window was set up with.
        assertArrayEquals(Base64.getDecoder().decode(window.get("1").getAsString()), verifier);
    }
}
