/*
 * Drives the IR hub's remote flow from IrRemoteHelper.openDeviceRemote, through
 * LMIRMatchControllerActivity, to a custom remote: two keys are learned and then saved. Each learn
 * call waits for the page's n-th learn start request to reach the cloud, makes the hub hear a
 * code, then names and confirms the key. The saved controller is read back from the IrOtaHandler.
 * Order matters: the second learn waits for exactly two start requests, so the first key must be
 * finished first.
 */
package com.drabevan.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevan.ir.common.ui.titlebar.LumiIrTitleBar;
import com.drabevan.ir.meldador.match.LMIRMatchControllerActivity;
import com.drabevan.melnovik.assistant.AppStart;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callback.IrRemoteHelper;
import cloud.standin.IrOtaHandler;

/** Job 58: two keys learned from a remote the hub hears build a custom remote. */
@RunWith(RobolectricTestRunner.class)
public class IrLearnTest {
    private final AppStart app = new AppStart();
    private final IrOtaHandler ir = new IrOtaHandler();

    @Before
    public void start() throws Exception {
        app.start(ir);
        JsonObject hub = new JsonObject();
        hub.addProperty("did", "hub-1");
        hub.addProperty("model", "melnovik.gateway.ir1");
        hub.addProperty("positionId", "home-1");
        // The hub is in the cloud before the page opens, under the same position id the helper is
        // given.
        app.cloud.putDevice(hub);
        // Category 2 is seeded as TV, yet the saved remote must still carry the default virtual
        // model.
        ir.putCategory(2, "TV", "virtual.ir.tv");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aLearnedKeyBuildsACustomRemote() throws Exception {
        // The page is started from the application, and nextStartedActivity reads the intent that
        // was started.
        IrRemoteHelper.openDeviceRemote(RuntimeEnvironment.getApplication(), "hub-1", "melnovik.gateway.ir1", "home-1");
        Intent started = AppStart.nextStartedActivity();
        assertEquals(LMIRMatchControllerActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LMIRMatchControllerActivity.class, started).setup().get();
        View root = page.getWindow().getDecorView();
        String custom = page.getString(R.string.common_custom);
        assertTrue(Ui.within(10, () -> Ui.text(root, custom) != null));
        // The custom entry leads to a further step, and tapping the view with id
        // lm_ir_tv_no_use_temp continues to the empty remote.
        Ui.tapText(root, custom);
        assertTrue(Ui.within(10, () -> Ui.shown(root, R.id.lm_ir_tv_no_use_temp) != null));
        Ui.tap(Ui.shown(root, R.id.lm_ir_tv_no_use_temp));
        // The new remote has no key yet: its empty state offers the add.
        assertTrue(Ui.within(10, () -> Ui.shown(root, R.id.lm_ir_iv_add_key) != null));
        Ui.finger(Ui.shown(root, R.id.lm_ir_iv_add_key));

        learn(page, root, 1, "0f1e2d3c", "Fan speed");
        // A second key, learned into the same remote.
        Ui.finger(Ui.shown(root, R.id.lm_ir_lay_bottom_add_key));
        learn(page, root, 2, "1a2b3c4d", "Swing");

        // Saving through the title bar's right text must write exactly one controller under hub-1.
        Ui.tap(Ui.<LumiIrTitleBar>shown(root, R.id.lm_ir_titlebar).getTvRight());
        assertTrue(Ui.within(10, () -> ir.controllers().size() == 1));
        JsonObject remote = ir.controllers().get(0);
        assertEquals("hub-1", remote.get("parentId").getAsString());
        assertEquals("virtual.ir.default", remote.get("model").getAsString());
        // Keys keep the order they were learned in: index 0 holds Fan speed and index 1 holds
        // Swing.
        assertEquals(2, remote.getAsJsonArray("keys").size());
        JsonObject key = remote.getAsJsonArray("keys").get(0).getAsJsonObject();
        assertEquals("Fan speed", key.get("keyName").getAsString());
        assertEquals("0f1e2d3c", key.get("codeId").getAsString());
        key = remote.getAsJsonArray("keys").get(1).getAsJsonObject();
        assertEquals("Swing", key.get("keyName").getAsString());
        assertEquals("1a2b3c4d", key.get("codeId").getAsString());
    }

    /** The learn page's n-th start reaches the hub, which hears the code; the key is named and shown on the remote. */
    private void learn(Activity page, View root, int n, String code, String keyName) throws Exception {
        // Counting the start requests, rather than only checking that one exists, makes sure the
        // n-th learn has begun before the hub hears the code. With n equal to 2, the first request
        // alone does not pass.
        assertTrue("learn/start " + n, Ui.within(10, () -> app.cloud.requests("dev/ircode/learn/start").size() == n));
        ir.hear("hub-1", code, 4);
        String done = page.getString(R.string.common_done);
        // The right title bar text turning into Done shows the code was heard and the key can now
        // be named.
        assertTrue(Ui.within(10, () -> {
            TextView right = Ui.shown(root, R.id.tv_title_bar_right);
            return right != null && done.contentEquals(right.getText());
        }));
        EditText name = Ui.shown(root, R.id.lm_ir_et_key_name);
        name.setText(keyName);
        Ui.tap(Ui.shown(root, R.id.tv_title_bar_right));
        // The key name appearing anywhere in the shown tree means the remote now lists the key.
        assertTrue(Ui.within(10, () -> Ui.text(root, keyName) != null));
    }
}
