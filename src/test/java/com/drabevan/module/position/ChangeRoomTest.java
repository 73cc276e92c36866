/*
 * Drives a room change from the IPosition service end to end under Robolectric. The handler given
 * to app.start holds one home with two rooms and answers the app's position calls. A project
 * switch loads the homes, goChangeRoom starts the room page, and the test taps a row, then checks
 * both the callback and the room the handler now holds for the device. The started activity is
 * taken from the captured intent and built by hand, so stop tears it down before the app stops.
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
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.position.model.entity.result.PositionViewBean;
import com.drabevan.module.position.ui.PositionActivity;
import com.evririo.melnovik.service.bean.RoomsEntity;

import java.util.List;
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

/** Job 44 as a device's settings run it: after a project switch, IPosition opens the room list and the device moves to the room tapped. */
@RunWith(RobolectricTestRunner.class)
public class ChangeRoomTest {
    /**
     * JUnit makes a new instance for each test, so every run starts from this two-room home and no
     * change carries over to another test.
     */
    private final PositionHandler position = new PositionHandler().putHome("home-1", "Family")
            .putRoom("home-1", "room-1", "Kitchen").putRoom("home-1", "room-2", "Bedroom");
    private final AppStart app = new AppStart();
    private ActivityController<PositionActivity> page;

    @Before
    public void start() throws Exception {
        app.start(position);
    }

    @After
    public void stop() throws Exception {
        // page stays null when the test fails before the activity is built.
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void theDeviceMovesToTheRoomTapped() throws Exception {
        app.switchProjectWithModel("lumi.plug.test", 1);
        ISupportPosition homes = ARouter.getInstance().navigation(ISupportPosition.class);
        // The switch must have loaded home-1 before the room page is asked for it by id.
        assertTrue("no homes after the switch", AppStart.until(() -> homes.getHomeByID("home-1") != null));

        AtomicReference<RoomsEntity> picked = new AtomicReference<>();
        // The callback is a Kotlin function, so from Java it must return Unit. The AtomicReference
        // carries the picked room from the callback back to the test's assertions.
        ARouter.getInstance().navigation(IPosition.class).goChangeRoom("lumi.dev.1", "home-1", room -> {
            picked.set(room);
            return Unit.INSTANCE;
        });
        Intent intent = AppStart.nextStartedActivity();
        assertNotNull("no page opened", intent);
        page = Robolectric.buildActivity(PositionActivity.class, intent).setup();

        RecyclerView rooms = page.get().findViewById(R.id.rv_items);
        assertTrue("no rooms shown", AppStart.until(() -> rooms.getAdapter() != null && indexOf(rooms, "Bedroom") >= 0));
        // A RecyclerView makes its rows only at layout, so without this
        // findViewHolderForAdapterPosition would return null. The AT_MOST height lets the list
        // size itself to its rows, up to 1920.
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rooms.layout(0, 0, 1080, 1920);
        rooms.findViewHolderForAdapterPosition(indexOf(rooms, "Bedroom")).itemView.performClick();

        assertTrue("no room picked", AppStart.until(() -> picked.get() != null));
        assertEquals("room-2", picked.get().getRoomId());
        assertEquals("room-2", position.roomOf("lumi.dev.1"));
    }

    /** The list position of the room row with the name, -1 when there is none. */
    private static int indexOf(RecyclerView list, String name) {
        @SuppressWarnings("unchecked")
        List<Object> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row instanceof PositionViewBean && name.equals(((PositionViewBean<?>) row).getTitle())) return i;
        }
        return -1;
    }
}
