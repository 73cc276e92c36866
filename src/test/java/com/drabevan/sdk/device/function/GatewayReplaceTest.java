/*
 * Robolectric test of replacing one hub with another. @Before seeds an EcosystemHandler with two
 * hubs and a sub-device under the old hub, built with device. The test opens the hub's H5 settings
 * page and feeds its chrome client a JS prompt that asks for the replace page. It then steps
 * through the replace screens and finally checks the success text and the sub-device's new parent
 * in the cloud. The helpers click and list poll through shown, which searches only visible views.
 */
package com.drabevan.sdk.device.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.utils.JumpToWebPageUtils;
import com.drabevan.sdk.device.function.replace.gateway.GatewayReplaceActivity;
import com.evririo.melnovik.web.commonpage.SettingWebActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.EcosystemHandler;

/** Job 80: a new hub replaces an old one (asked for from its H5 settings page), and the old hub's sub-devices move to the new one. */
@RunWith(RobolectricTestRunner.class)
public class GatewayReplaceTest {
    private final AppStart app = new AppStart();
    private final EcosystemHandler eco = new EcosystemHandler();

    @Before
    public void start() throws Exception {
        app.start(eco);
        // A null parent makes device build a hub record; a non-null parent builds a sensor record
        // under that hub.
        eco.putHub(app.cloud, device("lumi.gw.new", "New hub", null));
        eco.putHub(app.cloud, device("lumi.gw.old", "Old hub", null));
        eco.putSubDevice(app.cloud, device("lumi.sensor.1", "Door", "lumi.gw.old"));
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theOldHubsSubDevicesMoveToTheNewHub() throws Exception {
        // The hub's H5 settings page (opened as the camera settings' AI row opens it) asks for the replacement.
        JumpToWebPageUtils.INSTANCE.jumpToAiPage("lumi.gw.new", "lumi.gateway.agl001", "New hub");
        SettingWebActivity settings = Robolectric.buildActivity(SettingWebActivity.class, AppStart.nextStartedActivity()).setup().get();
        WebView[] web = new WebView[1];
        // The assignment inside the lambda stores the web view for the prompt call below.
        assertTrue(AppStart.until(() -> (web[0] = settings.findViewById(R.id.web_view)) != null));
        // Calls onJsPrompt directly, with message "cameraSetting" and the request JSON as the
        // default value; the JsPromptResult's receiver does nothing.
        Shadows.shadowOf(web[0]).getWebChromeClient().onJsPrompt(web[0], "", "cameraSetting",
                "{\"path\":\"common/setting/gateway_replace\",\"did\":\"lumi.gw.new\",\"model\":\"lumi.gateway.agl001\"}", new JsPromptResult(r -> { }));
        Intent started = AppStart.nextStartedActivity();
        assertEquals(GatewayReplaceActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<GatewayReplaceActivity> page = Robolectric.buildActivity(GatewayReplaceActivity.class, started).setup();

        // No replacement is under way, so the guide shows; next lists the old hubs the new one can replace.
        click(page, R.id.tv_next);
        // Waits until exactly one old hub is listed and its row is bound, so position 0 is the old
        // hub.
        RecyclerView hubs = list(page);
        hubs.findViewHolderForAdapterPosition(0).itemView.performClick();
        click(page, R.id.tv_next);
        click(page, R.id.tv_confirm);

        assertTrue(AppStart.until(() -> {
            View content = shown(page.get().getWindow().getDecorView(), R.id.tv_content);
            return content != null && page.get().getString(R.string.device_control_gateway_replace_success)
                    .equals(((TextView) content).getText().toString());
        }));
        assertEquals("lumi.gw.new", app.cloud.device("lumi.sensor.1").get("parentDeviceId").getAsString());
    }

    /**
     * Polls the top visible RecyclerView until it has exactly one bound item, and fails the test
     * otherwise.
     */
    private static RecyclerView list(ActivityController<?> page) throws InterruptedException {
        RecyclerView[] found = new RecyclerView[1];
        assertTrue("no old hub listed", AppStart.until(() -> {
            found[0] = (RecyclerView) shown(page.get().getWindow().getDecorView(), R.id.rv_devices);
            // A non-null view holder means row 0 is laid out and can take the click.
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == 1
                    && found[0].findViewHolderForAdapterPosition(0) != null;
        }));
        return found[0];
    }

    /**
     * Waits until a visible view with the id is also enabled, then clicks it, so steps that enable
     * buttons late are not clicked too soon.
     */
    private static void click(ActivityController<?> page, int id) throws InterruptedException {
        View[] v = new View[1];
        assertTrue("nothing shown to click", AppStart.until(() -> (v[0] = shown(page.get().getWindow().getDecorView(), id)) != null && v[0].isEnabled()));
        v[0].performClick();
    }

    /** The shown view with that id (the page on top when several pages have one). */
    private static View shown(View v, int id) {
        // A hidden view prunes its whole subtree, so views on pages that are no longer shown are
        // skipped.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            // Children are searched last to first, so a later-added child (drawn above its earlier
            // siblings) wins.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View r = shown(g.getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Builds a device JSON record; the parent argument decides the model and whether
     * parentDeviceId is set.
     */
    private static JsonObject device(String did, String name, String parent) {
        JsonObject d = new JsonObject();
        d.addProperty("did", did);
        d.addProperty("deviceName", name);
        d.addProperty("model", parent == null ? "lumi.gateway.agl001" : "lumi.sensor_magnet.v2");
        d.addProperty("positionName", "Home");
        d.addProperty("state", 1);
        // Only sub-devices carry parentDeviceId, and the test's final assert reads that field
        // after the replace.
        if (parent != null) d.addProperty("parentDeviceId", parent);
        return d;
    }
}
