/*
 * Checks that the ISupportPosition provider looked up through ARouter answers with the homes and
 * rooms that the PositionHandler holds. Each test starts the app against that handler before it
 * runs and stops it afterwards. The handler holds one home with two rooms, added in a fixed order.
 * The provider answers with Flowable streams. first reads each one by subscribing, skipping the
 * loading items, and polling until a real answer arrives.
 */
package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.ISupportPosition;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.melnovik.assistant.AppStart;
import com.evririo.melnovik.service.bean.HomeEntity;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.standin.PositionHandler;
import io.reactivex.Flowable;

/** Job 47 as another module runs it: the position provider ARouter serves for ISupportPosition. */
@RunWith(RobolectricTestRunner.class)
public class PositionSupportServiceTest {
    /**
     * One home with two rooms. The room count of 2 and the order Kitchen, then Bedroom, asserted
     * below follow from these chained calls.
     */
    private final PositionHandler position = new PositionHandler()
            .putHome("home-1", "Family").putRoom("home-1", "room-1", "Kitchen").putRoom("home-1", "room-2", "Bedroom");
    private final AppStart app = new AppStart();

    @Before
    public void start() throws Exception {
        app.start(position);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void anotherModuleGetsTheHomesAndTheRoomsOfAHome() throws Exception {
        ISupportPosition service = ARouter.getInstance().navigation(ISupportPosition.class);
        assertNotNull(service);

        // Only the first non-loading answer is read. Any later emission of the watched table is
        // ignored.
        List<HomeEntity> homes = first(service.startWatchPositionTable(true)).getData();
        assertEquals(1, homes.size());
        assertEquals("home-1", homes.get(0).getHomeId());
        assertEquals("Family", homes.get(0).getHomeName());
        assertEquals(2, homes.get(0).getRoomCount());

        // With the arguments 0 and 50, both rooms come back. The data is a JSON array string,
        // parsed here, and it keeps the order in which the rooms were put.
        JSONArray rooms = new JSONArray(first(service.queryRoomsInfo("home-1", 0, 50)).getData());
        assertEquals(2, rooms.length());
        assertEquals("Kitchen", rooms.getJSONObject(0).getString("roomName"));
        assertEquals("room-2", rooms.getJSONObject(1).getString("roomId"));
    }

    /** The first answer that is not "loading" (the repositories answer on the main looper). */
    private static <T> ApiResponseWithJava<T> first(Flowable<ApiResponseWithJava<T>> answers) throws InterruptedException {
        AtomicReference<ApiResponseWithJava<T>> got = new AtomicReference<>();
        // filter drops loading items, and firstElement ends the stream after one answer. got::set
        // stores that answer from whichever thread delivers it, and the AtomicReference makes the
        // write visible to the polling below.
        answers.filter(a -> !a.isLoading()).firstElement().subscribe(got::set);
        // If no answer arrives while polling, the assertion fails with "no answer" instead of
        // returning null to the caller.
        assertTrue("no answer", AppStart.until(() -> got.get() != null));
        return got.get();
    }
}
