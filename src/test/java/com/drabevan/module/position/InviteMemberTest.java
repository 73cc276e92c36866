package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IPosition;
import com.drabevan.arms.utils.AppUtils;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.standin.CloudStandIn;
import cloud.standin.PositionHandler;

/**
 * Job 45 as the home's member list runs it: the invite page sends the invite to an account only, the home lists the
 * member as invited and the member page shows them; from the home's settings, the invite is shared.
 */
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
    public void anInvitedAccountBecomesAWaitingMemberOfTheHomeShownOnTheMemberPage() throws Exception {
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
        assertTrue("no invite page", AppStart.until(() -> laidOut().findViewById(R.id.et_account) != null));
        EditText account = page.get().findViewById(R.id.et_account);
        // The area is CN, so an account is a mobile number or an email address; other text is refused with the tip.
        account.setText("not an account");
        toastsAllowed();
        Ui.tap(page.get().findViewById(R.id.public_toolbar_right));
        assertTrue(AppStart.until(() -> ShadowToast.getLatestToast() != null));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.other_tip_input_right_email_num), ShadowToast.getTextOfLatestToast());
        assertTrue(app.cloud.requests("position/share/invite").isEmpty());

        account.setText("friend@example.com");
        Thread.sleep(600); // the send button takes one tap in 500 ms
        Ui.tap(page.get().findViewById(R.id.public_toolbar_right));

        CloudStandIn.Received invite = app.await("position/share/invite").get(0);
        JSONObject body = new JSONObject(invite.body);
        assertEquals("home-1", body.getString("positionId"));
        assertEquals("friend@example.com", body.getString("account"));
        assertEquals(3, body.getInt("permission"));
        assertEquals(java.util.Collections.singletonList("friend@example.com"), position.members("home-1", 2));
        // The member page opened after the invite shows the invited member and when the invite runs out.
        assertTrue("no member page", AppStart.until(() -> {
            TextView member = Ui.shown(laidOut(), R.id.tv_remark);
            return member != null && "friend@example.com".contentEquals(member.getText());
        }));
        assertTrue(((TextView) page.get().findViewById(R.id.tv_expired_time)).getText().length() > 0);
    }

    @Test
    public void anInviteSentFromTheHomeSettingsIsShared() throws Exception {
        HomeEntity home = new HomeEntity();
        home.setHomeId("home-1");
        home.setHomeName("Family");
        home.setPermission(0);
        home.setOwner(true);
        ARouter.getInstance().navigation(IPosition.class).goHomeSetting(home);
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(PositionActivity.class, intent).setup();

        // The members' invite button, once the members are in; then the in-app invite, as a plain member.
        assertTrue("no invite button", AppStart.until(() -> page.get().findViewById(R.id.tv_invite) != null
                && page.get().findViewById(R.id.tv_invite).isEnabled()));
        Ui.tap(page.get().findViewById(R.id.tv_invite));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_melnovik));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue("no invite page", AppStart.until(() -> Ui.shown(laidOut(), R.id.et_account) != null));
        ((EditText) Ui.shown(laidOut(), R.id.et_account)).setText("friend@example.com");
        Ui.tap(Ui.shown(laidOut(), R.id.public_toolbar_right));

        // The invited member's page reminds them: the share dialog's system share sends the home's invite link.
        assertTrue("no remind button", AppStart.until(() -> Ui.shown(laidOut(), R.id.tv_remind) != null));
        Ui.tap(Ui.shown(laidOut(), R.id.tv_remind));
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue("no share dialog", AppStart.until(() -> {
            share.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            share.layout(0, 0, 1080, 1920);
            return Ui.text(share, RuntimeEnvironment.getApplication().getString(R.string.common_share)) != null;
        }));
        Ui.tapText(share, RuntimeEnvironment.getApplication().getString(R.string.common_share));
        Intent chooser = AppStart.nextStartedActivity();
        assertNotNull("nothing shared", chooser);
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("?aiotType=FAMILY_INVITE_SHARE&isReg=1&username="));
    }

    /** The page's window, measured and laid out (lists make their rows then). */
    private View laidOut() {
        View root = page.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The app shows one toast in 3 s (AppUtils drops the others): waits until a toast may show. */
    private static void toastsAllowed() throws Exception {
        java.lang.reflect.Field last = AppUtils.class.getDeclaredField("lastShowTime");
        last.setAccessible(true);
        assertTrue(AppStart.until(() -> {
            try {
                return System.nanoTime() - last.getLong(null) > 3_000_000_000L;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
    }
}
