package com.drabevan.module.camera.melnovik.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.CameraEntity;
import com.drabevan.api.camera.ICamera;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.R;
import com.drabevan.module.camera.setting.CameraSettingsPages;
import com.drabevan.module.permission.utils.PermissionUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStream;

import java.util.List;

import cloud.standin.CameraAlbumHandler;

/**
 * The camera's cloud album (jobs 15, 16 and 20's renaming) from the program's start: the camera
 * module's service (ICamera, as the device pages and pushes reach it) opens the album pages on
 * clips and faces the cloud stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {
    private static final String DID = "lumi.cam.0032";
    private static final String MODEL = "lumi.camera.gwagl02";
    private final CameraSettingsPages pages = new CameraSettingsPages();
    private final CameraAlbumHandler album = new CameraAlbumHandler();
    private ActivityController<AlbumActivity> albumActivity;

    @Before
    public void start() throws Exception {
        pages.start(DID, album);
    }

    @After
    public void stop() throws Exception {
        if (albumActivity != null) albumActivity.pause().stop().destroy();
        pages.stop();
    }

    private static ICamera camera() {
        return ARouter.getInstance().navigation(ICamera.class);
    }

    /**
     * Job 15: the camera's settings open its gallery (the service's gallery page); a gallery row opens
     * the album of its type, its clips listed under their day. Unpaid, the album says cloud storage
     * is not open.
     */
    @Test
    public void theAlbumListsClipsByDayAndUnpaidSaysSo() throws Exception {
        long now = System.currentTimeMillis();
        album.addClip(pages.app.cloud, DID, now - 5000, 2, 10);
        album.addClip(pages.app.cloud, DID, now - 4000, 6, 10);
        ViewPagerWithTabFragment tabs = openCloudAlbum();

        assertTrue(AppStart.until(() -> tabs.requireView().findViewById(R.id.need_pay_widget).getVisibility() == View.VISIBLE));
        // The row's type (feedback clips) lists its clip under today's header.
        AlbumListFragment list = pages.waitFor(AlbumListFragment.class, 10);
        assertTrue(AppStart.until(() -> java.util.Arrays.asList(2).equals(listedTypes(list))));
    }

    /** Job 15, paid as the test sets it: the album shows no unpaid tip. */
    @Test
    public void paidCloudStorageShowsNoUnpaidTip() throws Exception {
        album.setPaid(DID, true);
        ViewPagerWithTabFragment tabs = openCloudAlbum();
        pages.app.await("vas/device/share/open/status");
        CameraSettingsPages.idle();
        assertEquals(View.GONE, tabs.requireView().findViewById(R.id.need_pay_widget).getVisibility());
    }

    private ViewPagerWithTabFragment openCloudAlbum() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.INSTANCE.getPERMISSIONS_IMAGE());
        pages.load(camera().getGalleryManagerFragment(new CameraEntity(DID, MODEL, "Door")));
        Fragment gallery = pages.waitFor(com.drabevan.module.camera.melnovik.settingpage.GalleryManageFragment.class, 10);
        String cloud = RuntimeEnvironment.getApplication().getString(R.string.camera_title_feedback_small_video);
        assertTrue(AppStart.until(() -> CameraSettingsPages.find(gallery.requireView(), cloud) != null));
        // A row takes taps once its snapshot query is done.
        for (int i = 0; i < 50 && pages.host().getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> CameraSettingsPages.all(java.util.Collections.singletonList(f)).stream().anyMatch(ViewPagerWithTabFragment.class::isInstance)); i++) {
            CameraSettingsPages.click(gallery.requireView(), cloud);
            Thread.sleep(100);
        }
        return pages.waitFor(ViewPagerWithTabFragment.class, 10);
    }

    /**
     * Jobs 16 and 20 from the album: a clip tapped in the cloud album (the feedback clips of the
     * camera's gallery page, as the device settings open it) opens on the album's player, which
     * shows that clip, plays it from the cloud's storage and names the known face it caught.
     */
    @Test
    public void aClipTappedInTheAlbumPlays() throws Exception {
        long now = System.currentTimeMillis();
        album.addFace(DID, 5L, "Anna");
        album.addClip(pages.app.cloud, DID, now - 6000, 2, 9);
        String name = album.addClip(pages.app.cloud, DID, now - 5000, 2, 13, 5L).get("videoName").getAsString();
        openCloudAlbum();
        AlbumListFragment list = pages.waitFor(AlbumListFragment.class, 10);
        assertTrue(AppStart.until(() -> listedTypes(list).size() == 2));
        View player = playTapped(list.getAdapter().getData(), list.getAdapter().getRecyclerView(), name);
        View faces = player.findViewById(R.id.rv_face_list);
        assertTrue("the face chip", AppStart.until(() -> CameraSettingsPages.find(faces, "Anna") != null));
    }

    /**
     * Jobs 16 and 20 from the album filter (as the camera's records open it): a clip of an AI type
     * (motion) tapped in its list plays on the album's player, whose feedback button opens the
     * clip's feedback page with the cloud's feedback types for it.
     */
    @Test
    public void anAiClipTappedInTheFilterPlaysAndTakesFeedback() throws Exception {
        album.putFeedbackType("camera_motion_detection", 1, "Not a motion");
        long now = System.currentTimeMillis();
        album.addClip(pages.app.cloud, DID, now - 6000, 6, 9);
        String name = album.addClip(pages.app.cloud, DID, now - 5000, 6, 13).get("videoName").getAsString();
        openFilter(MODEL);
        AlbumVisitorRecordListFragment list = pages.waitFor(AlbumVisitorRecordListFragment.class, 10);
        assertTrue(AppStart.until(() -> listedNames(list.getAdapter().getData()).size() == 2));
        View player = playTapped(list.getAdapter().getData(), list.getAdapter().getRecyclerView(), name);

        View feedback = player.findViewById(R.id.tv_feedback);
        assertTrue(AppStart.until(() -> feedback.getVisibility() == View.VISIBLE));
        feedback.performClick();
        View types = pages.waitFor(AlbumFeedBackFragment.class, 10).requireView().findViewById(R.id.recycler_view);
        assertTrue(AppStart.until(() -> CameraSettingsPages.find(types, "Not a motion") != null));
    }

    /** Taps the listed clip of that name; the album's player shows it (13 s) and plays it from the cloud's storage. */
    private View playTapped(List<?> data, RecyclerView rows, String name) throws Exception {
        // The phone's player reads the downloaded clip (13 s).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(13_000, 0));
        int row = java.util.stream.IntStream.range(0, data.size()).filter(i -> listedNames(data.subList(i, i + 1)).contains(name)).findFirst().getAsInt();
        assertTrue(AppStart.until(() -> rows.findViewHolderForAdapterPosition(row) != null));
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();

        View player = pages.waitFor(AlbumGalleryPlayFragment.class, 10).requireView();
        TextView length = player.findViewById(R.id.tv_play_end);
        assertTrue(AppStart.until(() -> "00:13".contentEquals(length.getText())));
        // It plays the clip at once, its video fetched from the cloud's storage.
        ImageView play = player.findViewById(R.id.iv_play);
        assertTrue(AppStart.until(() -> !pages.app.cloud.requests(name).isEmpty()
                && Shadows.shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.lm_camera_pause_icon));
        return player;
    }

    private static List<Integer> listedTypes(AlbumListFragment list) {
        List<Integer> out = new java.util.ArrayList<>();
        for (Object item : list.getAdapter().getData()) {
            if (item instanceof com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity) {
                out.add(((com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity) item).getUserData().getVideoType());
            }
        }
        return out;
    }

    /**
     * Job 16: a pushed clip opens on the album's player and plays from the cloud's storage; it is
     * downloaded into the phone's videos, shared through the chooser, and deleted.
     */
    @Test
    public void aPushedClipPlaysDownloadsSharesAndDeletes() throws Exception {
        JsonObject clip = album.addClip(pages.app.cloud, DID, System.currentTimeMillis() - 60_000, 8, 12);
        JsonObject push = clip.deepCopy();
        push.addProperty("deviceModel", MODEL);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.INSTANCE.getPERMISSIONS_VIDEO());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.INSTANCE.getPERMISSIONS_IMAGE());

        camera().jumpToPushVideoPlayer(push.toString(), "/app/PadBaseDialogContainer", false);
        Intent started = AppStart.nextStartedActivity();
        assertNotNull("the album activity started", started);
        albumActivity = Robolectric.buildActivity(AlbumActivity.class, started).setup();
        AlbumPlayerContainerFragment player = waitFor(albumActivity.get(), AlbumPlayerContainerFragment.class);
        // The clip's video is fetched from the cloud's storage and plays.
        String name = clip.get("videoName").getAsString();
        View root = player.requireView();
        assertTrue(AppStart.until(() -> !pages.app.cloud.requests(name).isEmpty() && !root.findViewById(R.id.spinView).isShown()));

        root.findViewById(R.id.iv_download).performClick();
        assertTrue("the clip saved among the phone's videos", AppStart.until(() -> !savedVideo(name).isEmpty()));
        assertEquals("video of " + name.replace(".mp4", ""), savedVideo(name));

        root.findViewById(R.id.iv_share).performClick();
        Intent share = AppStart.nextStartedActivity();
        assertNotNull("the share chooser opened", share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        root.findViewById(R.id.iv_delete).performClick();
        DialogFragment confirm = waitForDialog(player);
        CameraSettingsPages.click(confirm.requireDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.doorlock_delete));
        assertTrue(AppStart.until(() -> album.clips(DID).isEmpty()));
        assertTrue(pages.app.cloud.requests("devex/camera/video/delete").get(0).body.contains(name));
    }

    /** The text of the phone's video of that name ("" while there is none). */
    private static String savedVideo(String name) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor row = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name}, null)) {
            if (row == null || !row.moveToFirst()) return "";
            Uri video = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getLong(0));
            try (InputStream in = resolver.openInputStream(video)) {
                return new String(in.readAllBytes());
            }
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T waitFor(FragmentActivity activity, Class<T> type) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Fragment f : CameraSettingsPages.all(activity.getSupportFragmentManager().getFragments())) {
                if (type.isInstance(f) && f.getView() != null && f.isResumed()) return (T) f;
            }
            CameraSettingsPages.idle();
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Job 20's renaming: a face's album, as the service gives it to the face pages, shows the face's
     * name and asks for its clips only; the name, tapped, is renamed and the cloud gets the new name.
     */
    @Test
    public void aFaceIsRenamedFromItsAlbum() throws Exception {
        long now = System.currentTimeMillis();
        album.addFace(DID, 5L, "Anna");
        album.addClip(pages.app.cloud, DID, now - 5000, 7, 10, 5L);
        CameraEntity entity = new CameraEntity(DID, MODEL, "Door");

        pages.load(camera().getFaceAlbumFragment(new long[]{5L}, entity, true));
        AlbumGalleryFilterFragment page = pages.waitFor(AlbumGalleryFilterFragment.class, 10);
        TextView name = page.requireView().findViewById(R.id.tv_name);
        assertTrue(AppStart.until(() -> "Anna".contentEquals(name.getText())));
        // Its album asks for the face's clips only.
        assertTrue(AppStart.until(() -> pages.app.cloud.requests("devex/camera/video/query").stream()
                .anyMatch(r -> String.valueOf(r.url.queryParameter("idList")).contains("5"))));
        rename(page, name, "Grandma");
        assertTrue(AppStart.until(() -> "Grandma".equals(album.faces(DID).get(0).get("faceName").getAsString())));
        assertTrue(AppStart.until(() -> "Grandma".contentEquals(name.getText())));
    }

    /**
     * Job 20's car renaming (its own endpoint): a car's album, as the service gives it to the car
     * pages, names the car; the name, tapped, is renamed and the cloud's car gets the new name.
     */
    @Test
    public void aCarIsRenamedFromItsAlbum() throws Exception {
        album.addCar(DID, 31L, "Sedan");
        album.addClip(pages.app.cloud, DID, System.currentTimeMillis() - 5000, 20, 10, 31L);

        pages.load(camera().getCarAlbumFragment(new long[]{31L}, new CameraEntity(DID, MODEL, "Door"), true));
        AlbumGalleryFilterFragment page = pages.waitFor(AlbumGalleryFilterFragment.class, 10);
        TextView name = page.requireView().findViewById(R.id.tv_name);
        assertTrue(AppStart.until(() -> "Sedan".contentEquals(name.getText())));
        rename(page, name, "Wagon");
        assertTrue(AppStart.until(() -> "Wagon".equals(album.cars(DID).get(0).get("carName").getAsString())));
        assertTrue(AppStart.until(() -> "Wagon".contentEquals(name.getText())));
    }

    private void rename(Fragment page, TextView name, String newName) throws Exception {
        name.performClick();
        DialogFragment dialog = waitForDialog(page);
        View decor = dialog.requireDialog().getWindow().getDecorView();
        EditText edit = findEdit(decor);
        assertNotNull(edit);
        edit.setText(newName);
        CameraSettingsPages.click(decor, RuntimeEnvironment.getApplication().getString(R.string.common_confirm_ok));
    }

    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static DialogFragment waitForDialog(Fragment owner) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Fragment f : owner.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) return (DialogFragment) f;
            }
            CameraSettingsPages.idle();
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog on " + owner);
    }

    /**
     * Job 15's AI-tag tabs: with cloud storage paid (as the test sets it), the album filter (as the
     * camera's records open it) offers a type for each algorithm the cloud gives the camera.
     */
    @Test
    public void paidCloudStorageOffersTheAlgorithmTypes() throws Exception {
        album.setPaid(DID, true);
        album.putAlgorithmType(DID, "Parcels", 18, "package");
        AlbumGalleryFilterFragment page = openFilter(MODEL);

        page.requireView().findViewById(R.id.tv_video_select_type).performClick();
        assertNotNull(shownDialog("Parcels"));
    }

    /**
     * Job 15's face/car filter: on the filter page of a camera with the vehicle type (a G5), the
     * type dialog's vehicle choice offers the camera's named cars; one chosen, the album asks the
     * cloud for that car's clips and lists only its clip.
     */
    @Test
    public void aCarChosenInTheFilterListsOnlyItsClips() throws Exception {
        long now = System.currentTimeMillis();
        album.addCar(DID, 31L, "Sedan");
        album.addCar(DID, 32L, "Van");
        String sedan = album.addClip(pages.app.cloud, DID, now - 5000, 20, 10, 31L).get("videoName").getAsString();
        album.addClip(pages.app.cloud, DID, now - 4000, 20, 10, 32L);
        AlbumGalleryFilterFragment page = openFilter("lumi.camera.agl003");

        page.requireView().findViewById(R.id.tv_video_select_type).performClick();
        String vehicles = RuntimeEnvironment.getApplication().getString(R.string.app_camera_playbace_select_event_vehicle_iden);
        CameraSettingsPages.click(shownDialog(vehicles), vehicles);
        CameraSettingsPages.click(shownDialog("Sedan"), "Sedan");
        assertTrue(AppStart.until(() -> pages.app.cloud.requests("devex/camera/video/query").stream()
                .map(r -> String.valueOf(r.url.queryParameter("idList"))).anyMatch(ids -> ids.contains("31") && !ids.contains("32"))));
        AlbumVisitorRecordListFragment list = pages.waitFor(AlbumVisitorRecordListFragment.class, 10);
        assertTrue(AppStart.until(() -> java.util.Arrays.asList(sedan).equals(listedNames(list.getAdapter().getData()))));
    }

    /** Job 15: a filter that finds nothing says so; a new filter that finds a clip lists it, the tip gone. */
    @Test
    public void aNewFilterThatFindsAClipDropsTheNothingTip() throws Exception {
        AlbumGalleryFilterFragment page = openFilter(MODEL);
        View tip = pages.waitFor(AlbumVisitorRecordListFragment.class, 10).requireView().findViewById(R.id.tv_tips);
        assertTrue("nothing found yet", AppStart.until(tip::isShown));
        String clip = album.addClip(pages.app.cloud, DID, System.currentTimeMillis() - 5000, 6, 10).get("videoName").getAsString();
        page.requireView().findViewById(R.id.tv_video_select_type).performClick();
        String motion = RuntimeEnvironment.getApplication().getString(R.string.camera_title_mobile_sence);
        CameraSettingsPages.click(shownDialog(motion), motion);
        AlbumVisitorRecordListFragment list = pages.waitFor(AlbumVisitorRecordListFragment.class, 10);
        assertTrue(AppStart.until(() -> java.util.Arrays.asList(clip).equals(listedNames(list.getAdapter().getData()))));
        assertFalse(tip.isShown());
    }

    private AlbumGalleryFilterFragment openFilter(String model) throws Exception {
        pages.load((me.yokeyword.fragmentation.ISupportFragment) ARouter.getInstance().build("/lm_camera/MelnovikCameraMoreSettingActivity")
                .withString("extra_path", "/lm_camera/MelnovikCameraAlbumFilter").withString("did", DID).withString("model", model).navigation());
        return pages.waitFor(AlbumGalleryFilterFragment.class, 10);
    }

    /** The window of a dialog shown now that shows that text (null if none does within 20 s). */
    private static View shownDialog(String text) throws Exception {
        View[] decor = new View[1];
        AppStart.until(() -> (decor[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing)
                .map(d -> d.getWindow().getDecorView()).filter(v -> CameraSettingsPages.find(v, text) != null).findFirst().orElse(null)) != null);
        return decor[0];
    }

    private static List<String> listedNames(List<?> items) {
        List<String> out = new java.util.ArrayList<>();
        for (Object item : items) {
            if (item instanceof com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity) {
                out.add(((com.drabevan.module.camera.melnovik.album.entity.MelnovikRemoteItemEntity) item).getUserData().getVideoName());
            }
        }
        return out;
    }
}
