package com.drabevan.module.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.position.IWallpaper;
import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.melnovik.assistant.AppStart;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.standin.CloudStandIn;
import cloud.standin.PositionHandler;
import io.reactivex.Flowable;

/** Job 46 as another module runs it: the wallpaper provider that ARouter serves under /wallpaper/IWallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
    private static final String FOREST = "https://cdn.example/wallpaper/forest.jpg";
    private final PositionHandler position = new PositionHandler().putWallpaper(FOREST).putWallpaper("https://cdn.example/wallpaper/sea.jpg");
    private final AppStart app = new AppStart();
    private IWallpaper wallpaper;

    @Before
    public void start() throws Exception {
        app.start(position);
        wallpaper = (IWallpaper) ARouter.getInstance().build("/wallpaper/IWallpaper").navigation();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aHomeWallpaperSetFromTheListIsTheOneTheHomeReadsBack() throws Exception {
        String list = first(wallpaper.queryWallpaperList()).getData();
        assertTrue(list, list.contains(FOREST));

        assertTrue(first(wallpaper.setWallpaper("home-1", FOREST)).isSuccess());
        CloudStandIn.Received set = app.await("app/background/set").get(0);
        JSONObject body = new JSONObject(set.body);
        assertEquals("home-1", body.getString("positionId"));
        assertEquals(FOREST, body.getString("backPicUrl"));
        assertEquals(FOREST, position.background("home-1"));

        String home = first(wallpaper.queryPositionBackground("home-1")).getData();
        assertEquals(FOREST, new JSONObject(home).getString("backPicUrl"));
    }

    @Test
    public void roomWallpapersGoInOneBatchAndAnEmptyBatchSendsNothing() throws Exception {
        assertTrue(first(wallpaper.setWallpapers("[{\"backPicUrl\":\"" + FOREST + "\",\"positionId\":\"room-1\"},"
                + "{\"backPicUrl\":\"" + FOREST + "\",\"positionId\":\"room-2\"}]")).isSuccess());
        assertEquals(FOREST, position.background("room-2"));

        ApiResponseWithJava<String> empty = first(wallpaper.setWallpapers(""));
        assertTrue(empty.isError());
        assertEquals(1, app.cloud.requests("background/set/batch").size());
    }

    /** The first answer that is not "loading" (the repositories answer on the main looper). */
    private static ApiResponseWithJava<String> first(Flowable<ApiResponseWithJava<String>> answers) throws InterruptedException {
        AtomicReference<ApiResponseWithJava<String>> got = new AtomicReference<>();
        answers.filter(a -> !a.isLoading()).firstElement().subscribe(got::set);
        assertTrue("no answer", AppStart.until(() -> got.get() != null));
        return got.get();
    }
}
