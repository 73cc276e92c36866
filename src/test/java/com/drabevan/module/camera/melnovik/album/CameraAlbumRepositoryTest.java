package com.drabevan.module.camera.melnovik.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabevan.external.http.ApiResponseWithJava;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.album.GalleryData;
import com.drabevan.module.camera.album.GallerySetData;
import com.drabevan.module.camera.melnovik.album.entity.AlbumDataExistEntity;
import com.drabevan.module.camera.melnovik.album.repository.CameraAlbumRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cloud.standin.CameraAlbumHandler;
import kotlin.collections.SetsKt;

/**
 * The cloud album's queries as the album page makes them through CameraAlbumRepository: the clips
 * of a camera by type and time range, narrowed to a face, the days holding clips, and deleting
 * clips by name.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumRepositoryTest {
    private static final String DID = "lumi.cam1";
    private static final long DAY = 24L * 3600 * 1000;
    private final AppStart app = new AppStart();
    private final CameraAlbumHandler album = new CameraAlbumHandler();
    private long now;

    @Before
    public void setUp() throws Exception {
        app.start(album);
        now = System.currentTimeMillis();
        album.addClip(app.cloud, DID, now - 3000, 8, 12);
        album.addClip(app.cloud, DID, now - 2000, 6, 10);
        album.addClip(app.cloud, DID, now - 1000, 7, 9, 5L);
        album.addClip(app.cloud, DID, now - 3 * DAY, 8, 15);
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    private static <T> T last(io.reactivex.Flowable<ApiResponseWithJava<T>> flowable) throws InterruptedException {
        AtomicReference<ApiResponseWithJava<T>> result = new AtomicReference<>();
        flowable.subscribe(r -> {
            if (!r.isLoading()) result.set(r);
        });
        assertTrue("no answer", AppStart.until(() -> result.get() != null));
        assertTrue("failed: " + result.get().message, result.get().isSuccess() || result.get().isEmpty());
        return result.get().data;
    }

    @Test
    public void clipsByTypeFaceAndDay() throws Exception {
        CameraAlbumRepository repository = new CameraAlbumRepository();

        // Human (8) and face (7) clips of the last two days, newest first; the motion clip (6) is left out.
        GallerySetData page = last(repository.getRemoteVideoListWithTimeRange(DID, "lumi.camera.gwagl01",
                new HashSet<>(Arrays.asList(8, 7)), now - 2 * DAY, now, 0, 30,
                Collections.emptySet(), Collections.emptySet(), null, null, 0));
        List<Integer> types = new ArrayList<>();
        for (GalleryData d : page.getCameraFileList()) types.add(d.getVideoType());
        assertEquals(Arrays.asList(7, 8), types);
        assertEquals(app.cloud.baseUrl(), page.getEndpoint());
        String query = app.cloud.requests("devex/camera/video/query").get(0).url.query();
        assertTrue(query, query.contains("videoTypeList=[8, 7]") || query.contains("videoTypeList=[7, 8]"));

        // Narrowed to face 5, only the clip that recognised it.
        page = last(repository.getRemoteVideoListWithTimeRange(DID, "lumi.camera.gwagl01",
                new HashSet<>(Arrays.asList(8, 7)), now - 2 * DAY, now, 0, 30,
                Collections.emptySet(), Collections.emptySet(), new long[]{5L}, null, 0));
        assertEquals(1, page.getCameraFileList().size());
        assertEquals(Collections.singletonList(5L), page.getCameraFileList().get(0).getIdList());

        // Two days of this month hold human clips (unless the month began within three days).
        List<AlbumDataExistEntity> days = last(repository.getAlbumDataExistList(DID, "lumi.camera.gwagl01",
                now, now, SetsKt.setOf(8), Collections.emptySet(), null, null));
        assertTrue(days.size() >= 1);
        for (AlbumDataExistEntity d : days) assertTrue(d.getExist() && d.getDayLong() <= now);

        // Deleting a clip by name sends the device and the name, and the clip is gone.
        String name = album.clips(DID).get(0).get("videoName").getAsString();
        last(repository.deleteRemoteVideoList(DID, "lumi.camera.gwagl01", Collections.singletonList(name)));
        assertTrue(app.cloud.requests("devex/camera/video/delete").get(0).body.contains(name));
        assertEquals(3, album.clips(DID).size());
    }
}
