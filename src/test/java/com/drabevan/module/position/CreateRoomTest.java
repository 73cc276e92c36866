/*
 * Exercises two IPosition entry points of the room page against a handler holding one home with a
 * Kitchen room and two recommended rooms, Kitchen and Study. The first test hands a HomeEntity to
 * goCreateNewRoom, picks the one recommendation left, saves, and checks the callback and the
 * handler's room list. The second switches project, opens the home's settings with goHomeSetting
 * and follows the room management row to the list of rooms. Both tests build the started activity
 * from the captured intent, and stop destroys it before the app stops.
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
import com.drabevan.api.position.ISupportPosition;
import com.drabevan.ir.Ui;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.position.ui.PositionActivity;
import com.evririo.melnovik.service.bean.HomeEntity;
import com.evririo.melnovik.service.bean.RoomsEntity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.PositionHandler;
import kotlin.Unit;

/**
 * Job 44 as a device page runs it: IPosition opens room creation for a home; a recommended room is picked and saved.
 * From the home's settings, the room management page lists the home's rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomTest {
    private final PositionHandler position = new PositionHandler()
            .putHome("home-1", "Family").putRoom("home-1", "room-1", "Kitchen")
            .putRecommendedRoom("Kitchen", "tag-1").putRecommendedRoom("Study", "tag-2");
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
    public void aRecommendedRoomPickedAndSavedIsCreatedInTheHome() throws Exception {
        HomeEntity home = new HomeEntity();
        home.setHomeId("home-1");
        home.setHomeName("Family");
        RoomsEntity kitchen = new RoomsEntity();
        kitchen.setRoomName("Kitchen");
        // Only this Kitchen entry is given as the home's rooms. With Kitchen left out, Study is
        // the single recommendation, so the count below must be exactly 1 and position 0 is Study.
        home.setRooms(java.util.Collections.singletonList(kitchen));
        AtomicReference<RoomsEntity> created = new AtomicReference<>();
        ARouter.getInstance().navigation(IPosition.class).goCreateNewRoom(home, room -> {
            created.set(room);
            return Unit.INSTANCE;
        });
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(PositionActivity.class, intent).setup();

        // The home's own rooms are left out of the recommendations.
        RecyclerView recommended = page.get().findViewById(R.id.rv_recommend_room);
        assertTrue("no recommendations", AppStart.until(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 1));
        recommended.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recommended.layout(0, 0, 1080, 1920);
        // The list is laid out first because rows exist only after layout, and position 0 is the
        // Study row.
        recommended.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Saving is what creates the room. The callback then gets Study, and the handler's names
        // for home-1 become Kitchen then Study, in that order.
        page.get().findViewById(R.id.tv_save).performClick();

        assertTrue("no room made", AppStart.until(() -> created.get() != null));
        assertEquals("Study", created.get().getRoomName());
        assertEquals(java.util.Arrays.asList("Kitchen", "Study"), position.roomNames("home-1"));
    }

    @Test
    public void theRoomManagementPageOfTheHomeSettingsListsTheHomesRooms() throws Exception {
        // Only this test adds Study. The field is rebuilt for each test, so the creation test
        // never sees this room.
        position.putRoom("home-1", "room-2", "Study");
        app.switchProjectWithModel("lumi.plug.test", 1);
        ISupportPosition homes = ARouter.getInstance().navigation(ISupportPosition.class);
        // The switch must have loaded home-1 before its settings are opened.
        assertTrue("no homes after the switch", AppStart.until(() -> homes.getHomeByID("home-1") != null));
        HomeEntity home = new HomeEntity();
        home.setHomeId("home-1");
        home.setHomeName("Family");
        home.setPermission(0);
        home.setOwner(true);
        ARouter.getInstance().navigation(IPosition.class).goHomeSetting(home);
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(PositionActivity.class, intent).setup();

        assertTrue("no settings page", AppStart.until(() -> page.get().findViewById(R.id.cc_room_manage) != null));
        Ui.tap(page.get().findViewById(R.id.cc_room_manage));
        View root = page.get().getWindow().getDecorView();
        assertTrue("no rooms listed", AppStart.until(() -> {
            // The window is measured and laid out again on every poll, because the room rows
            // appear only after the tap and are made only at layout.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return Ui.text(root, "Kitchen") != null && Ui.text(root, "Study") != null;
        }));
    }
}
