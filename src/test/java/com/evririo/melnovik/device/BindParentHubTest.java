package com.evririo.melnovik.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.ir.Ui;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.R;
import com.evririo.melnovik.common.ui.lifehelper.CommonLifeHelperListActivity;
import com.evririo.melnovik.device.devicepage.tvparent.TvParentInfoFragment;
import com.evririo.melnovik.device.devicepage.tvparent.TvParentManagerActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.DeviceHandler;

/** Job 71: a TV box bound to a parent hub; the page polls the box until it reports the hub and the bind result. */
@RunWith(RobolectricTestRunner.class)
public class BindParentHubTest {
    private final AppStart app = new AppStart();
    private final DeviceHandler device = new DeviceHandler();
    private ActivityController<TvParentManagerActivity> page;

    @Before
    public void start() throws Exception {
        app.start(device);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theBoxReportingItsHubEndsTheBindingInSuccess() throws Exception {
        // The box's settings row "Parent hub" opens its hub page with what the row hands on
        // (SettingPageListViewFragment, "setting_page_parent_tv"): no hub yet, so it offers to bind.
        Bundle row = new Bundle();
        row.putString("did", "did-tv");
        // The three attribute ids are passed as a JSON array string. The same ids are later set on
        // the box, and the query's options must carry them verbatim.
        row.putString("attrs", "[\"14.95.85\",\"14.54.85\",\"14.96.85\"]");
        ActivityController<CommonLifeHelperListActivity> settings = Robolectric.buildActivity(CommonLifeHelperListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonLifeHelperListActivity.class)).setup();
        // The fragment is placed straight into the list page, the way the settings row would load
        // it.
        CommonLifeHelperListActivity.loadFragmentByCLHLA(settings.get(), TvParentInfoFragment.newInstance(row));
        View root = settings.get().getWindow().getDecorView();
        // The expected text comes from the app's own string resource rather than a literal.
        String bind = settings.get().getString(R.string.doorlock_gateway_bind);
        assertTrue("no bind offered", AppStart.until(() -> {
            // The poll passes only once a shown view with this id carries the bind text.
            TextView offer = Ui.shown(root, R.id.btn_click);
            return offer != null && bind.contentEquals(offer.getText());
        }));
        Ui.finger(Ui.shown(root, R.id.btn_click));
        // The resource query that the tap triggers is the evidence that the bind step began.
        assertTrue("the bind page did not open", AppStart.until(() -> !app.cloud.requests("res/query/by/resourceId").isEmpty()));
        // The settings page is destroyed before the manager page is opened.
        settings.pause().stop().destroy();

        // What the device page's bind widget hands on (NextPageRouter.showBindTvParentPage).
        ARouter.getInstance().build("/device/tv_parent_manager").withString("did", "did-tv")
                .withString("deviceName", "TV box").withString("attrs", "[\"14.95.85\",\"14.54.85\",\"14.96.85\"]")
                .withInt("mode", 256).navigation();
        Intent started = AppStart.nextStartedActivity();
        assertEquals(TvParentManagerActivity.class.getName(), started.getComponent().getClassName());
        page = Robolectric.buildActivity(TvParentManagerActivity.class, started).setup();
        assertTrue(AppStart.until(() -> !app.cloud.requests("res/query/by/resourceId").isEmpty()));
        // The first recorded query's data[0].options must equal the attrs array, compared as JSON
        // text.
        assertEquals("[\"14.95.85\",\"14.54.85\",\"14.96.85\"]", JsonParser.parseString(app.cloud.requests("res/query/by/resourceId").get(0).body)
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("options").toString());
        TextView done = page.get().findViewById(R.id.btn_left);
        // The left button stays hidden while the box has not reported a hub.
        assertEquals(View.GONE, done.getVisibility());

        // The user presses the hub's button: the box joins it and reports so.
        device.putProp("did-tv", "14.95.85", "hub-5").putProp("did-tv", "14.54.85", "lumi.gateway.aqcn02").putProp("did-tv", "14.96.85", "1");
        // The page polls the box, so the test waits for the button to become visible.
        assertTrue(AppStart.until(() -> done.getVisibility() == View.VISIBLE));
        assertTrue(done.getText().toString().contains("(3)"));
    }
}
