/*
 * Covers a home's settings and home creation through IPosition, against a handler holding home-1
 * and three locations. The rename test opens settings with goHomeSetting, changes the name in the
 * dialog, and checks the update request and the handler. The creation test starts from
 * goHomeManager, fills in a new home's name and address, and checks the zone the page shows and
 * the create request. It then follows the new row back into the home's settings. In the creation
 * test every lookup goes through laidOut, because the window's content changes between steps and
 * rows are made only at layout.
 */
package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IPosition;
import com.drabevan.commonui.cell.CommonCell;
import com.drabevan.commonui.dialog.ClearableEditDialog;
import com.drabevan.ir.Ui;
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

/**
 * Job 43 as the home list runs it: IPosition opens the home's settings, and the admin renames the home; a new home
 * made from the home list gets the time zone of the address chosen for it, the page closes and the home's settings show it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSettingTest {
    /**
     * Japan and Korea share GMT+09:00 and only Chile is at GMT-04:00, so a -04:00 zone can only
     * come from the Chile pick.
     */
    private final PositionHandler position = new PositionHandler().putHome("home-1", "Family")
            .putLocation(null, "loc-jp", "Japan", "GMT+09:00", "Tokyo").putLocation(null, "loc-kr", "Korea", "GMT+09:00", "Seoul")
            .putLocation(null, "loc-cl", "Chile", "GMT-04:00", "Santiago");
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
        // The latest dialog is the one the name row just opened, and the assertion fails if none
        // was shown.
        ClearableEditDialog dialog = (ClearableEditDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no rename dialog", dialog);
        dialog.getEditText().setText("Cottage");
        dialog.findViewById(R.id.tv_dialog_right).performClick();

        // The rename goes out as JSON, with the home id under positionId and the new name under
        // positionName.
        CloudStandIn.Received rename = app.await("app/position/update/info").get(0);
        JSONObject body = new JSONObject(rename.body);
        assertEquals("home-1", body.getString("positionId"));
        assertEquals("Cottage", body.getString("positionName"));
        // The handler now holds the new name for home-1.
        assertEquals("Cottage", position.homeName("home-1"));
    }

    @Test
    public void aNewHomeGetsTheTimeZoneOfTheAddressChosenForItAndItsSettingsShowIt() throws Exception {
        ARouter.getInstance().navigation(IPosition.class).goHomeManager();
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(PositionActivity.class, intent).setup();

        assertTrue("no home list", AppStart.until(() -> page.get().findViewById(R.id.iv_add_home) != null));
        Ui.tap(page.get().findViewById(R.id.iv_add_home));
        assertTrue("no new home page", AppStart.until(() -> Ui.shown(laidOut(), R.id.cc_home_name) != null));
        Ui.tap(Ui.shown(laidOut(), R.id.cc_home_name));
        ClearableEditDialog name = (ClearableEditDialog) ShadowDialog.getLatestDialog();
        name.getEditText().setText("Casa Andina");
        name.findViewById(R.id.tv_dialog_right).performClick();

        // The address list offers the countries; one is picked.
        Ui.tap(Ui.shown(laidOut(), R.id.cc_home_address));
        assertTrue("no addresses", AppStart.until(() -> Ui.text(laidOut(), "Chile") != null));
        Ui.tapText(laidOut(), "Chile");
        assertTrue("no time zone", AppStart.until(() -> {
            CommonCell zone = Ui.shown(laidOut(), R.id.cc_time_zone);
            // The zone cell shows the picked location's zone and city together, from its fourth
            // and fifth putLocation values.
            return zone != null && Ui.text(zone, "GMT-04:00 Santiago") != null;
        }));
        Ui.tap(Ui.shown(laidOut(), R.id.tv_save));

        JSONObject body = new JSONObject(app.await("app/position/create").get(0).body);
        assertEquals("Casa Andina", body.getString("positionName"));
        assertEquals("GMT-04:00", body.getString("timeZone"));
        // The request carries the picked location's id and zone along with the name.
        assertEquals("loc-cl", body.getString("locationId"));

        // The page closes on the home list, whose new row opens the home's settings with its zone.
        assertTrue("the new home page stays", AppStart.until(() -> Ui.shown(laidOut(), R.id.cc_time_zone) == null
                && Ui.text(laidOut(), "Casa Andina") != null));
        Ui.tapText(laidOut(), "Casa Andina");
        assertTrue("not the home's zone", AppStart.until(() -> {
            CommonCell zone = Ui.shown(laidOut(), R.id.cc_time_zone);
            // In the settings the zone is matched alone, without the city.
            return zone != null && Ui.text(zone, "GMT-04:00") != null;
        }));
        // The home is the user's own: its members (the user first) are listed, with the invite.
        assertTrue("no members", AppStart.until(() -> {
            RecyclerView members = Ui.shown(laidOut(), R.id.list_members);
            return members != null && members.getChildCount() > 0 && Ui.shown(laidOut(), R.id.tv_invite) != null;
        }));
    }

    /** The page's window, measured and laid out (lists make their rows then). */
    private View laidOut() {
        View root = page.get().getWindow().getDecorView();
        // Both sides are EXACTLY, so the window is a fixed 1080 by 1920 on every call.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
