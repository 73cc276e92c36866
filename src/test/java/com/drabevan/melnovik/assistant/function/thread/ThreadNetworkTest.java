/*
 * Runs the app under Robolectric and plays a calling module with a bare ComponentActivity that
 * owns an activity-result launcher, then gets IThread through ARouter. Each test sets or leaves
 * unset the phone's preferred Thread credentials and calls query3rdThread. With credentials set,
 * the consent request is answered by hand and getThreadInfoFromIntent reads the result. Without
 * them, the callback should report one failure and launch nothing. The lists results and failures
 * gather what the launcher and callback receive. start() has to register the launcher before any
 * query uses it.
 */
package com.drabevan.melnovik.assistant.function.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.thread.IThread;
import com.drabevan.api.thread.IThreadCallback;
import com.drabevan.melnovik.assistant.AppStart;
import com.google.android.gms.threadnetwork.ThreadNetwork;
import com.google.android.gms.threadnetwork.ThreadNetworkCredentials;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

/** Job 83: a module asks the app's IThread for the phone's Thread network and gets its credentials once the user allows it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadNetworkTest {
    // Active operational dataset: channel 15, PAN id 0x1234, extended PAN id, network name "Hall-Thread".
    private static final String DATASET = "000300000f" + "01021234" + "0208dead00beef00cafe" + "030b48616c6c2d546872656164";

    private final AppStart app = new AppStart();
    /**
     * Filled by the launcher's callback once dispatchResult runs; results.get(0) throws if no
     * result was ever delivered.
     */
    private final List<ActivityResult> results = new ArrayList<>();
    /**
     * Every onFailure message, so a test can check for none or for exactly one.
     */
    private final List<String> failures = new ArrayList<>();
    private ComponentActivity module;
    private ActivityResultLauncher<IntentSenderRequest> launcher;
    private IThread thread;

    @Before
    public void start() throws Exception {
        app.start();
        module = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // Registering on the registry directly works after setup(), whereas
        // registerForActivityResult throws once the activity is started.
        launcher = module.getActivityResultRegistry().register("thread", new ActivityResultContracts.StartIntentSenderForResult(), results::add);
        thread = (IThread) ARouter.getInstance().build("/thread_network/IThread").navigation();
    }

    @After
    public void stop() throws Exception {
        // Cleared after each test so credentials set by one test cannot leak into the next; the
        // no-network test depends on none being set.
        ThreadNetwork.setPreferredCredentials(null);
        app.stop();
    }

    @Test
    public void thePhonesThreadNetworkIsHandedOverOnceAllowed() {
        // The query only finds a network if preferred credentials exist, so they are set before it
        // runs.
        ThreadNetwork.setPreferredCredentials(ThreadNetworkCredentials.fromActiveOperationalDataset(bytes(DATASET)));
        thread.query3rdThread(module, launcher, callback());
        // Runs the tasks posted to the main looper so the asynchronous lookup finishes and the
        // launcher is fired.
        ShadowLooper.idleMainLooper();

        // Play services' consent screen: the user allows it, and the screen returns what it carries.
        ShadowActivity.IntentSenderRequest asked = shadowOf(module).getLastIntentSenderRequest();
        // The saved intent behind the request's pending intent holds what the consent screen would
        // hand back; its extras are copied into the result.
        Intent consent = shadowOf(((RoboIntentSender) asked.intentSender).getPendingIntent()).getSavedIntent();
        // Delivering RESULT_OK under the request's own code routes the result to results::add.
        module.getActivityResultRegistry().dispatchResult(asked.requestCode, Activity.RESULT_OK, new Intent().putExtras(consent));

        Triple<String, String, String> info = thread.getThreadInfoFromIntent(module, results.get(0));
        assertEquals("Hall-Thread", info.getFirst());
        assertEquals(DATASET, info.getSecond());
        assertEquals("dead00beef00cafe", info.getThird());
        // An empty list means the success path reported no failure along the way.
        assertEquals(List.of(), failures);

        // Refused: nothing is handed over.
        assertNull(thread.getThreadInfoFromIntent(module, new ActivityResult(Activity.RESULT_CANCELED, null)));
    }

    @Test
    public void withoutAThreadNetworkOnThePhoneTheModuleIsToldSo() {
        // No credentials were set, so the query must fail.
        thread.query3rdThread(module, launcher, callback());
        ShadowLooper.idleMainLooper();
        assertEquals(1, failures.size());
        // A null last request shows the launcher was never fired.
        assertNull(shadowOf(module).getLastIntentSenderRequest());
    }

    /**
     * onSuccess ignores its bytes, so only failures are recorded.
     */
    private IThreadCallback callback() {
        return new IThreadCallback() {
            @Override
            public void onSuccess(byte[] r) {
            }

            @Override
            public void onFailure(String msg) {
                failures.add(msg);
            }
        };
    }

    /**
     * Each pair of hex digits becomes one byte, for example "0f" gives 15 and "ef" gives 239,
     * which the cast turns into -17. An odd final digit is dropped because length / 2 rounds down.
     */
    private static byte[] bytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
