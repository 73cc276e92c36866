/*
 * Exercises the IWallpaper provider looked up by path in start. It covers listing wallpapers,
 * setting one for a home, setting a batch for rooms, and the page opened through
 * goChangeWallpaper. The PositionHandler is seeded with two wallpaper URLs. Each set call is
 * checked twice: once by the request body the app sent and once by the background the handler now
 * holds for that position id. Provider calls return Flowables, read through first. The page test
 * builds PositionActivity from the intent the provider hands to its callback, and stop tears that
 * page down.
 */
package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IWallpaper;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.ir.Ui;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.position.ui.PositionActivity;
import com.evririo.melnovik.service.bean.HomeEntity;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cloud.standin.CloudStandIn;
import cloud.standin.PositionHandler;
import io.reactivex.Flowable;

/** Job 46 as another module runs it: the wallpaper provider that ARouter serves under /wallpaper/IWallpaper, and its page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    /**
     * The same URL is seeded, sent and compared in the first two tests, so it is kept in one
     * constant.
     */
    private static final String FOREST = "https://cdn.example/wallpaper/forest.jpg";
    /**
     * Two wallpapers in this order. The page test relies on the second one being row 1 of the
     * page's list.
     */
    private final PositionHandler position = new PositionHandler().putWallpaper(FOREST).putWallpaper("https://cdn.example/wallpaper/sea.jpg");
    private final AppStart app = new AppStart();
    /**
     * Set in start, after app.start, and shared by every test in the class.
     */
    private IWallpaper wallpaper;
    /**
     * Only the page test opens an activity, so stop tears it down only when it was set.
     */
    private ActivityController<PositionActivity> page;

    @Before
    public void start() throws Exception {
        app.start(position);
        wallpaper = (IWallpaper) ARouter.getInstance().build("/wallpaper/IWallpaper").navigation();
    }

    @After
    public void stop() throws Exception {
        // Runs the page's lifecycle down in order before the app itself stops.
        if (page != null) page.pause().stop().destroy();
        app.stop();
    }

    @Test
    public void aHomeWallpaperSetFromTheListIsTheOneTheHomeReadsBack() throws Exception {
        // The list comes back as one string, so a substring check is enough to find the seeded
        // URL.
        String list = first(wallpaper.queryWallpaperList()).getData();
        assertTrue(list, list.contains(FOREST));

        // isSuccess shows only the app's view. The request body and the handler's state below show
        // what reached the server.
        assertTrue(first(wallpaper.setWallpaper("home-1", FOREST)).isSuccess());
        // The first request received on the plain set path. Its JSON body names the home and the
        // picture.
        CloudStandIn.Received set = app.await("app/background/set").get(0);
        JSONObject body = new JSONObject(set.body);
        assertEquals("home-1", body.getString("positionId"));
        assertEquals(FOREST, body.getString("backPicUrl"));
        // The handler keeps one background per position id. Reading it back confirms the server
        // side stored it.
        assertEquals(FOREST, position.background("home-1"));

        // The home's background is read back through the provider as a JSON object string, whose
        // backPicUrl must match.
        String home = first(wallpaper.queryPositionBackground("home-1")).getData();
        assertEquals(FOREST, new JSONObject(home).getString("backPicUrl"));
    }

    @Test
    public void roomWallpapersGoInOneBatchAndAnEmptyBatchSendsNothing() throws Exception {
        // The batch is one string holding a JSON array of {backPicUrl, positionId} objects, one
        // per room.
        assertTrue(first(wallpaper.setWallpapers("[{\"backPicUrl\":\"" + FOREST + "\",\"positionId\":\"room-1\"},"
                + "{\"backPicUrl\":\"" + FOREST + "\",\"positionId\":\"room-2\"}]")).isSuccess());
        // room-2 being set shows the second entry of the batch was applied too, not only the
        // first.
        assertEquals(FOREST, position.background("room-2"));

        // An empty batch answers with an error, and the count below shows it sent no request. The
        // count stays at the single request from the call above.
        ApiResponseWithJava<String> empty = first(wallpaper.setWallpapers(""));
        assertTrue(empty.isError());
        assertEquals(1, app.cloud.requests("background/set/batch").size());
    }

    @Test
    public void theWallpaperPageSavesTheChosenWallpaperForTheHome() throws Exception {
        // Its id, home-1, is the positionId that the page's save is checked against below.
        HomeEntity home = new HomeEntity();
        home.setHomeId("home-1");
        home.setHomeName("Family");
        AtomicReference<Intent> opened = new AtomicReference<>();
        // goChangeWallpaper hands the page's intent to this callback instead of starting it. The
        // Kotlin function type requires returning Unit.INSTANCE.
        wallpaper.goChangeWallpaper(RuntimeEnvironment.getApplication(), home, intent -> {
            opened.set(intent);
            return kotlin.Unit.INSTANCE;
        });
        assertNotNull("no page", opened.get());
        // setup runs the activity through create, start and resume, so the list can load its
        // wallpapers.
        page = Robolectric.buildActivity(PositionActivity.class, opened.get()).setup();

        RecyclerView list = page.get().findViewById(R.id.rv_items);
        // A wallpaper fills the row: the second is tapped once scrolled to.
        assertTrue("no wallpapers", AppStart.until(() -> {
            // The list scrolls only once the adapter holds both rows. Earlier, position 1 would
            // not exist yet.
            if (list.getAdapter() != null && list.getAdapter().getItemCount() == 2) list.scrollToPosition(1);
            // Nothing lays the list out on a real screen, so each poll measures and lays it out at
            // 1080 by 400 by hand. Without that, no view holders are made.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            // Done only when both wallpapers are in and row 1 has a bound holder, so the tap below
            // has a view to hit.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null;
        }));
        // Row 1 is the second seeded wallpaper. The toolbar's right button then saves the choice.
        Ui.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Ui.tap(page.get().findViewById(R.id.public_toolbar_right));

        // The page saves through the batch path, even for a single home.
        CloudStandIn.Received set = app.await("app/background/set/batch").get(0);
        org.json.JSONArray bodies = new org.json.JSONArray(set.body);
        // Exactly one entry, and it is for home-1.
        assertEquals(1, bodies.length());
        assertEquals("home-1", bodies.getJSONObject(0).getString("positionId"));
        // The home now holds the second seeded wallpaper, replacing nothing set earlier in this
        // test.
        assertEquals("https://cdn.example/wallpaper/sea.jpg", position.background("home-1"));
    }

    /** The first answer that is not "loading" (the repositories answer on the main looper). */
    private static ApiResponseWithJava<String> first(Flowable<ApiResponseWithJava<String>> answers) throws InterruptedException {
        AtomicReference<ApiResponseWithJava<String>> got = new AtomicReference<>();
        // Loading answers are skipped. firstElement takes one answer and completes, and the
        // reference is polled below.
        answers.filter(a -> !a.isLoading()).firstElement().subscribe(got::set);
        assertTrue("no answer", AppStart.until(() -> got.get() != null));
        return got.get();
    }
}
