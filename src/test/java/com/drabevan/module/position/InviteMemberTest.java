package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.position.ui.PositionActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.CloudStandIn;
import cloud.standin.PositionHandler;

/** Job 45 as the home's member list runs it: the invite page sends the invite, and the home lists the member as invited. */
@RunWith(RobolectricTestRunner.class)
public class InviteMemberTest {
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
    public void anInvitedAccountBecomesAWaitingMemberOfTheHome() throws Exception {
        // The path PositionSupportService.inviteMember builds outside the position pages.
        ARouter.getInstance().build("/position/PositionActivity")
                .withString("extra_position_id", "home-1").withString("extra_home_zone", "8")
                .withBoolean("extra_home_host", true).withInt("extra_member_permission", 3)
                .withString("extra_path", "/position/InviteMemberFragment").withBoolean("router_fragment_is_root", true)
                .navigation();
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(PositionActivity.class, intent).setup();

        // The account field is the list's header: it is there once the list is laid out.
        assertTrue("no invite page", AppStart.until(() -> {
            android.view.View root = page.get().getWindow().getDecorView();
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return page.get().findViewById(R.id.et_account) != null;
        }));
        EditText account = page.get().findViewById(R.id.et_account);
        account.setText("friend@example.com");
        page.get().findViewById(R.id.public_toolbar_right).performClick();

        CloudStandIn.Received invite = app.await("position/share/invite").get(0);
        JSONObject body = new JSONObject(invite.body);
        assertEquals("home-1", body.getString("positionId"));
        assertEquals("friend@example.com", body.getString("account"));
        assertEquals(3, body.getInt("permission"));
        assertEquals(java.util.Collections.singletonList("friend@example.com"), position.members("home-1", 2));
    }
}
