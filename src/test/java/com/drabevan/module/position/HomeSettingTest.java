package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IPosition;
import com.drabevan.commonui.dialog.ClearableEditDialog;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.position.ui.PositionActivity;
import com.evririo.melnovik.service.bean.HomeEntity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cloud.standin.CloudStandIn;
import cloud.standin.PositionHandler;

/** Job 43 as the home list runs it: IPosition opens the home's settings, and the admin renames the home. */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingTest {
    private final PositionHandler position = new PositionHandler().putHome("home-1", "Family");
    private final AppStart app = new AppStart();
    private ActivityController<PositionActivity> page;

    @Before
    public void start() throws Exception {
        app.start(position);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theAdminRenamesTheHome() throws Exception {
        HomeEntity home = new HomeEntity();
        home.setHomeId("home-1");
        home.setHomeName("Family");
        home.setPermission(0);
        home.setOwner(true);
        ARouter.getInstance().navigation(IPosition.class).goHomeSetting(home);
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(PositionActivity.class, intent).setup();

        assertTrue("no settings page", AppStart.until(() -> page.get().findViewById(R.id.cc_home_name) != null));
        page.get().findViewById(R.id.cc_home_name).performClick();
        ClearableEditDialog dialog = (ClearableEditDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no rename dialog", dialog);
        dialog.getEditText().setText("Cottage");
        dialog.findViewById(R.id.tv_dialog_right).performClick();

        CloudStandIn.Received rename = app.await("app/position/update/info").get(0);
        JSONObject body = new JSONObject(rename.body);
        assertEquals("home-1", body.getString("positionId"));
        assertEquals("Cottage", body.getString("positionName"));
        assertEquals("Cottage", position.homeName("home-1"));
    }
}
