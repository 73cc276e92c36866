package com.drabevan.module.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.database.Cursor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabevan.api.camera.ICamera;
import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.CameraFragment;
import com.drabevan.module.camera.CameraLivePage;
import com.drabevan.module.camera.LocalCameraActivity;
import com.drabevan.module.camera.MelnovikLocalCameraFragment;
import com.drabevan.module.camera.component.VoiceCallFragment;
import com.drabevan.module.camera.lock.LockCameraActivity;
import com.drabevan.arn.pkgs.ahcore.ServiceModule;
import com.drabevan.melnovik.assistant.common.event.OpenDeviceControlEvent;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.soloader.SoLoader;
import org.greenrobot.eventbus.EventBus;
import com.drabevan.module.camera.floatui.P2pFloatView;
import com.drabevan.module.camera.ui.CameraPasswordFullScreenDialogFragment;
import com.drabevan.module.camera.ui.CameraPasswordLayout;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.lock.LockFastWeakUpHelper;
import com.drabevan.module.player.surface.CameraVideoView;
import com.google.gson.JsonObject;
import com.p2p.pppp_api.PPCS_CameraDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.net.DatagramSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.camera.player.CameraFloatManager;
import app.media2.MediaStoreUtils;
import app.camera.player.PlayerManager;
import app.playback.PasswordController;
import app.playback.PasswordController.PasswordState;
import app.player.MediaCodecPlayer2;
import codec.FfmpegVideoDecoder;
import codec.SwitchingCodec;
import cloud.standin.CameraLiveHandler;
import host.standin.RtspCameraStandIn;

/**
 * Job 1: a camera's live view. The live page opened from the program's start puts its player's video view on screen;
 * once the view's surface is there (the host's part) the player connects over P2P, decodes the camera's H.264 frames
 * onto it and shows the playing state.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveViewTest {
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();
    private PlayerKey key;
    private CameraLivePage page;
    private DatagramSocket wakeUpPort;

    @Before
    public void start() throws Exception {
        phoneCodecs();
        app.start(cameras);
    }

    /** The phone's hardware H.264 and AAC decoders and AAC encoder (the host's part): each hands on what it is given. */
    public static void phoneCodecs() {
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(512 * 1024, 512 * 1024, (in, out) -> out.put(in));
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        addDecoder("OMX.host.avc.decoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080), level, passThrough);
        addDecoder("OMX.host.aac.decoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2), null, passThrough);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, passThrough);
    }

    /** Lets the clock run (the player's threads wait on it) until the condition holds, 10 s at most. */
    public static boolean playing(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    private static void addDecoder(String name, MediaFormat format, MediaCodecInfo.CodecProfileLevel level, ShadowMediaCodec.CodecConfig config) {
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format);
        if (level != null) {
            caps.setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{level}).setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsHardwareAccelerated(true).setCapabilities(caps.build()).build());
        ShadowMediaCodec.addDecoder(name, config);
        ShadowMediaCodec.addDecoder(format.getString(MediaFormat.KEY_MIME), config);
    }

    @After
    public void stop() throws Exception {
        if (page != null) page.close();
        if (key != null) PlayerManager.removePlayer(key);
        if (wakeUpPort != null) wakeUpPort.close();
        SoLoader.deinitForTest();
        System.clearProperty(ShadowGpuTextureView.WINDOWS_SHOWN);
        app.stop();
    }

    /** The phone on Wi-Fi (the host's part): on mobile data the camera pages ask before playing. */
    private void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) app.controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi);
    }

    /** Opens the camera's player the way the live page does and waits until its first frame is shown. */
    private CameraPlayer3 play(CameraLiveHandler.Camera camera) throws Exception {
        return play(camera.did, 1, () -> "camera got " + camera.device.commandCodes());
    }

    /** The player of a device (type 1 camera, 2 lock camera) as the pages open it, its first frame awaited. */
    private CameraPlayer3 play(String did, int type, Supplier<String> deviceState) throws Exception {
        key = new PlayerKey(did, "card-1");
        CameraPlayer3 player = PlayerManager.getOrCreatePlayer(app.controller.get(), type, key);
        assertNotNull(player);
        CameraVideoView view = player.lockVideoView(this);
        ((ViewGroup) app.controller.get().findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(640, 360));

        BasePlayer controller = player.getController();
        controller.setDataSource("");
        controller.getPlayerContextFactory();
        assertTrue(controller.start());
        TextureView texture = (TextureView) player.getVideoView().getRenderView().getView();
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);

        boolean shown = playing(() -> Boolean.TRUE.equals(player.getStateHolder().getRenderingLiveData().getValue()));
        assertTrue("nothing rendered; " + deviceState.get(), shown);
        return player;
    }

    /** The live page opened from the program's start (CameraLivePage), and its player's key. */
    private CameraFragment openLivePage(CameraLiveHandler.Camera camera) throws Exception {
        page = CameraLivePage.openFromStart(app, camera);
        CameraFragment live = page.fragment(CameraFragment.class);
        key = new PlayerKey(camera.did, live.cameraEntity.getId());
        return live;
    }

    /** The page's video view gets its surface (the host's part); the page's player then shows the camera's frames. */
    public static void showOn(CameraFragment live, CameraLiveHandler.Camera camera) throws Exception {
        CameraVideoView view = live.player.getVideoView();
        TextureView texture = (TextureView) view.getRenderView().getView();
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        assertTrue("nothing rendered; camera got " + camera.device.commandCodes(),
                playing(() -> Boolean.TRUE.equals(live.player.getStateHolder().getRenderingLiveData().getValue())));
    }

    @Test
    public void liveFramesAreDecodedOntoTheViewAndPlayingIsShown() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-9", "lumi.camera.gwagl02", "Porch", "home-1");
        CameraFragment live = openLivePage(camera);
        showOn(live, camera);
        assertEquals(PPCS_CameraDevice.STREAM_START_REQ, (int) camera.device.commandCodes().get(0));
        assertTrue(camera.device.framesSent > 0);
        // The connection state (3 connected) reaches what the cards and the loading text observe.
        assertTrue(playing(() -> Integer.valueOf(3).equals(live.player.getStateHolder().getLoadStatusLiveData().getValue())));
    }

    /** Job 2: the playing page turns to landscape for full screen, and its float button hands the player to the floating window. */
    @Test
    public void thePlayingPageGoesFullScreenAndToTheFloatingWindow() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-3", "lumi.camera.gwagl02", "Yard", "home-1");
        CameraFragment live = openLivePage(camera);
        showOn(live, camera);
        live.requireView().findViewById(com.drabevan.module.camera.R.id.iv_fullscreen).performClick();
        assertTrue(AppStart.until(() -> page.controller.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));

        ShadowSettings.setCanDrawOverlays(true);
        CameraPlayer3 player = live.player;
        live.requireView().findViewById(com.drabevan.module.camera.R.id.iv_float).performClick();
        assertTrue(AppStart.until(() -> page.controller.get().isFinishing()));
        page.close();
        page = null;
        CameraFloatManager floats = CameraFloatManager.getInstance();
        assertTrue(playing(() -> floats.isFloating() && floats.getFloatView() != null && floats.getFloatView().isAttachedToWindow()));
        P2pFloatView window = floats.getFloatView();
        assertSame(player, window.getCameraPlayer());
        long framesBefore = camera.device.framesSent;
        assertTrue(playing(() -> camera.device.framesSent > framesBefore + 30));
        window.findViewById(com.drabevan.module.camera.R.id.close_btn).performClick();
        assertFalse(floats.isFloating());
        assertFalse(player.getController().getState());
    }

    /** The phone's storage and media permissions, as the user grants them when the page asks. */
    private void grantMedia() {
        Shadows.shadowOf(app.controller.get().getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    /** Job 3: the page's record button records the live stream; the MP4 goes into the phone's videos, in the page's video folder. */
    @Test
    public void recordingFromThePageWritesAnMp4() throws Exception {
        grantMedia();
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-8", "lumi.camera.gwagl02", "Garden", "home-1");
        CameraFragment live = openLivePage(camera);
        showOn(live, camera);

        live.requireView().findViewById(com.drabevan.module.camera.R.id.iv_record_videos).performClick();
        assertTrue(playing(() -> Boolean.TRUE.equals(live.player.getStateHolder().getRecordingLive().getValue())));
        long framesBefore = camera.device.framesSent;
        playing(() -> camera.device.framesSent > framesBefore + 60);
        live.requireView().findViewById(com.drabevan.module.camera.R.id.iv_record_videos).performClick();
        String folder = new File(live.pageConfig.videoSaveDir).getAbsolutePath().substring(MediaStoreUtils.ROOT_PATH.length()) + "/";
        ContentResolver resolver = app.controller.get().getContentResolver();
        long[] clip = new long[1];
        assertTrue(playing(() -> {
            try (Cursor row = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.RELATIVE_PATH + "=? AND " + MediaStore.MediaColumns.DISPLAY_NAME + " LIKE '%.mp4'", new String[]{folder}, null)) {
                return row != null && row.moveToFirst() && (clip[0] = row.getLong(0)) > 0;
            }
        }));
        try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip[0]))) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    /** Job 3: the page's snapshot button saves the picture shown (a JPEG) in the page's photo folder and shows its preview. */
    @Test
    @Config(shadows = ShadowGpuTextureView.class)
    public void aSnapshotFromThePageIsSavedAsAJpegAndPreviewed() throws Exception {
        grantMedia();
        System.setProperty(ShadowGpuTextureView.WINDOWS_SHOWN, "true");
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-2", "lumi.camera.gwagl02", "Porch", "home-1");
        CameraFragment live = openLivePage(camera);
        showOn(live, camera);

        live.requireView().findViewById(com.drabevan.module.camera.R.id.iv_video_screenshot).performClick();
        String kept = live.getString(com.drabevan.module.camera.R.string.device_control_screenshot_keep_tip);
        assertTrue(playing(() -> kept.contentEquals(live.detailTitle.getText()) && live.detailTitle.getVisibility() == View.VISIBLE));
        File[] photos = new File(live.pageConfig.photoSaveDir).listFiles((dir, name) -> name.endsWith(".jpg"));
        assertEquals(1, photos.length);
        byte[] photo = Files.readAllBytes(photos[0].toPath());
        assertTrue("not a JPEG", photo.length > 2 && photo[0] == (byte) 0xFF && photo[1] == (byte) 0xD8);
    }

    /** Job 4: the page's talk button starts talk (the microphone sent to the camera); the voice panel's robot voice changes it; hang up ends it. */
    @Test
    public void talkFromThePageSendsTheMicrophoneThroughTheVoiceChanger() throws Exception {
        Shadows.shadowOf(app.controller.get().getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-7", "lumi.camera.agl003", "Door", "home-1");
        CameraFragment live = openLivePage(camera);
        showOn(live, camera);

        live.requireView().findViewById(com.drabevan.module.camera.R.id.iv_voice_call).performClick();
        assertTrue("camera got " + camera.device.commandCodes(), playing(() -> camera.device.talkFrames > 5));
        assertTrue(camera.device.commandCodes().contains(PPCS_CameraDevice.SPEAKER_START_REQ));
        VoiceCallFragment panel = page.fragment(VoiceCallFragment.class);
        android.view.View robot = panel.requireView().findViewById(com.drabevan.module.camera.R.id.iv_voice_robot);
        robot.performClick();
        assertTrue(robot.isSelected());
        long talkedBefore = camera.device.talkBytes;
        assertTrue(playing(() -> camera.device.talkBytes > talkedBefore));

        panel.requireView().findViewById(com.drabevan.module.camera.R.id.iv_voice_hangup).performClick();
        assertTrue(playing(() -> !camera.device.talking));
    }

    /** A camera with a password plays nothing without it: the player asks for it, then says a wrong one is wrong. */
    @Test
    public void aPasswordedCameraIsNotShownWithoutItsPassword() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-5", "lumi.camera.gwagl02", "Study", "home-1");
        camera.password = "1234";
        key = new PlayerKey(camera.did, "card-1");
        CameraPlayer3 player = PlayerManager.getOrCreatePlayer(app.controller.get(), 1, key);
        PasswordController passwords = player.getPlugin(PasswordController.class);
        BasePlayer controller = player.getController();
        controller.setDataSource("");
        controller.getPlayerContextFactory();
        controller.start();
        assertTrue(playing(() -> passwords.stateLive.getValue() == PasswordState.HAS_PWD_AND_HAS_NOT_INPUT));

        player.resetState();
        controller.refreshWithDelay();
        controller.setDataSource("9999");
        controller.getPlayerContextFactory();
        controller.start();
        assertTrue(playing(() -> passwords.stateLive.getValue() == PasswordState.HAS_PWD_AND_HAS_INPUT_BUT_IS_ERROR));
        assertEquals(0, camera.device.framesSent);
    }

    /** Job 9: the page of a camera with a password asks for it; a wrong one is refused (nothing streamed), the right one plays. */
    @Test
    public void aPasswordedCameraPlaysOnceItsRightPasswordIsTyped() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-5", "lumi.camera.gwagl02", "Study", "home-1");
        camera.password = "1234";
        CameraFragment live = openLivePage(camera);
        TextureView texture = (TextureView) live.player.getVideoView().getRenderView().getView();
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        CameraPasswordFullScreenDialogFragment dialog = page.fragment(CameraPasswordFullScreenDialogFragment.class);

        type(dialog.passwordLayout, "9999");
        String wrong = live.getString(com.drabevan.module.camera.R.string.camera_password_error_prompt);
        assertTrue(playing(() -> wrong.contentEquals(dialog.passwordLayout.tipsView.getText())));
        assertEquals(0, camera.device.framesSent);

        type(dialog.passwordLayout, "1234");
        boolean shown = playing(() -> Boolean.TRUE.equals(live.player.getStateHolder().getRenderingLiveData().getValue()));
        assertTrue("nothing rendered; camera got " + camera.device.commandCodes(), shown);
        assertTrue(camera.device.commandCodes().contains(PPCS_CameraDevice.STREAM_START_REQ));
    }

    /** The user types the code into the password cells, one digit a cell. */
    private static void type(CameraPasswordLayout layout, String code) {
        for (int i = 0; i < code.length(); i++) layout.codeEditList.get(i).setText(code.substring(i, i + 1));
    }

    /** A phone whose hardware decoder can't take the camera's frame size decodes it in software (the FFmpeg decoder). */
    @Test
    public void framesTooLargeForTheHardwareDecoderAreDecodedInSoftware() throws Exception {
        ShadowMediaCodecList.reset();
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel1;
        addDecoder("OMX.host.small.avc.decoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 176, 144), level,
                new ShadowMediaCodec.CodecConfig(512 * 1024, 512 * 1024, (in, out) -> out.put(in)));
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-6", "lumi.camera.gwagl02", "Attic", "home-1");
        CameraPlayer3 player = play(camera);
        MediaCodecPlayer2 decoding = (MediaCodecPlayer2) ((CameraPlayer) player.getController()).player.delegate;
        assertTrue(((SwitchingCodec) decoding.pipeline.getVideoCodec()).activeCodec instanceof FfmpegVideoDecoder);
    }

    /** Job 106: the stream's sound is played and its video is shown by the same clock: the frames shown keep up with what is heard. */
    @Test
    public void theVideoIsShownInStepWithTheSoundPlayed() throws Exception {
        // The phone's AAC decoder: 1024 16-bit samples a frame, as AAC gives.
        ShadowMediaCodec.CodecConfig pcm = new ShadowMediaCodec.CodecConfig(512 * 1024, 512 * 1024, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[2048]);
        });
        ShadowMediaCodec.addDecoder("OMX.host.aac.decoder", pcm);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, pcm);
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-4", "lumi.camera.gwagl02", "Hall", "home-1");
        MediaCodecPlayer2 decoding = (MediaCodecPlayer2) ((CameraPlayer) play(camera).getController()).player.delegate;

        assertTrue(playing(() -> decoding.audioSink != null && decoding.audioSink.getPlaybackPositionUs() > 0));
        long shownFrom = decoding.getCurrentPosition();
        assertTrue(playing(() -> decoding.getCurrentPosition() >= shownFrom + 2));
        long heardUs = decoding.audioSink.getPlaybackPositionUs();
        long shownUs = TimeUnit.SECONDS.toMicros(decoding.getCurrentPosition());
        assertTrue("shown " + shownUs + " heard " + heardUs, Math.abs(shownUs - heardUs) < 1_500_000L);
    }

    /**
     * Job 11: the lock's RN page asks for its camera (RemoteMonitor); the lock camera page wakes the sleeping camera
     * (UDP packets to the lock's last address, and the wake-up attr written to the lock through its hub), connects
     * over P2P, authorises with the cloud's sign and shows its video.
     */
    @Test
    public void aSleepingLockCameraIsWokenAndShown() throws Exception {
        CameraLiveHandler.Lock lock = cameras.addLock("lumi.lock-1");
        onWifi();
        LockCameraActivity page = openLockCamera(lock);
        CameraPlayer3 player = PlayerManager.getOrCreatePlayer(page, 2, key);

        assertTrue("nothing rendered; lock camera awake " + lock.device.awake + ", got " + lock.device.commands,
                playing(() -> Boolean.TRUE.equals(player.getStateHolder().getRenderingLiveData().getValue())));
        assertTrue(playing(() -> lock.device.wakeUpPackets > 0));
        assertEquals("255", lock.attrs.get("ctrl_camera"));
        assertTrue("got " + lock.device.commands, playing(() -> lock.device.commands.containsAll(Arrays.asList("start_video", "start_audio"))));
        assertTrue(lock.device.videoFramesSent > 0);
        page.finish();
    }

    /** Job 11 on mobile data: the lock camera page asks before it plays on, and "continue play" brings the video back. */
    @Test
    public void onMobileDataContinuePlayShowsTheLockCamera() throws Exception {
        CameraLiveHandler.Lock lock = cameras.addLock("lumi.lock-2");
        LockCameraActivity page = openLockCamera(lock);
        TextView go = page.findViewById(com.drabevan.module.camera.R.id.tv_btn);
        String goOn = page.getString(com.drabevan.module.camera.R.string.camera_continue_play);
        assertTrue("asked", playing(() -> go.isShown() && goOn.contentEquals(go.getText()) && lock.device.commands.contains("stop_video")));
        int stopped = lock.device.commands.lastIndexOf("stop_video");
        go.performClick();
        assertTrue("got " + lock.device.commands, playing(() -> lock.device.commands.lastIndexOf("start_video") > stopped));
        page.finish();
    }

    /** The lock's RN page asks for its camera (RemoteMonitor); the lock camera page opens and its video view gets its surface. */
    private LockCameraActivity openLockCamera(CameraLiveHandler.Lock lock) throws Exception {
        JsonObject device = new JsonObject();
        device.addProperty("did", lock.did);
        device.addProperty("model", "lumi.lock.acn03");
        device.addProperty("parentDeviceId", "lumi.hub-1");
        device.addProperty("positionId", "home-1");
        app.cloud.putDevice(device);
        // The lock's address from an earlier view is this machine, where the camera hears the UDP wake-up.
        LockFastWeakUpHelper.INSTANCE.saveRemoteIp(app.controller.get(), lock.did, "127.0.0.1");
        wakeUpPort = lock.device.listenForWakeUp(12307);
        SoLoader.setInTestMode();
        app.switchProjectWithModel("lumi.lock.acn03", 2);
        EventBus.getDefault().post(new OpenDeviceControlEvent("lumi.lock.acn03", lock.did, "Front door", 0, "home-1", ""));
        Intent rnPage = AppStart.nextStartedActivity();
        Robolectric.buildActivity(Class.forName(rnPage.getComponent().getClassName()).asSubclass(Activity.class), rnPage).setup();

        new ServiceModule().router(JavaOnlyMap.of("pageName", "RemoteMonitor"));
        Intent started = AppStart.nextStartedActivity();
        assertNotNull(started);
        LockCameraActivity page = Robolectric.buildActivity(LockCameraActivity.class, started).setup().get();
        key = new PlayerKey(lock.did, lock.did);
        CameraPlayer3 player = PlayerManager.getOrCreatePlayer(page, 2, key);
        assertTrue(playing(() -> player.getVideoView().getRenderView() != null));
        TextureView texture = (TextureView) player.getVideoView().getRenderView().getView();
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return page;
    }

    /**
     * Job 10: the camera module's service opens the local camera page for a camera on the local network
     * (its RTSP addresses and LAN IP); the page plays it over RTSP with the user and password of its settings.
     */
    @Test
    public void aLanCameraIsWatchedOverRtsp() throws Exception {
        try (RtspCameraStandIn lan = new RtspCameraStandIn("admin", "cam-pass")) {
            // The phone is on the camera's Wi-Fi (off Wi-Fi the page asks before playing).
            onWifi();
            HashMap<Integer, String> urls = new HashMap<>();
            for (int resolution = 0; resolution < 3; resolution++) urls.put(resolution, lan.url("admin", "cam-pass"));
            ARouter.getInstance().navigation(ICamera.class).jumpToLocalCameraActivity(app.controller.get(), "lumi.cam-lan",
                    "lumi.camera.gwagl02", "user-7", 0L, false, false, urls, "127.0.0.1");
            Intent started = AppStart.nextStartedActivity();
            LocalCameraActivity page = Robolectric.buildActivity(LocalCameraActivity.class, started).setup().get();
            MelnovikLocalCameraFragment local = (MelnovikLocalCameraFragment) page.fragment;
            CameraPlayer2 player = local.player;
            assertTrue(playing(() -> player.getPlayerView().getRenderView() != null));
            TextureView texture = (TextureView) player.getPlayerView().getRenderView().getView();
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);

            assertTrue("nothing rendered; refused " + lan.refused + ", page state " + local.stateCode,
                    playing(() -> Boolean.TRUE.equals(player.getStalledLiveData().getValue())));
            assertEquals(1, lan.sessionsPlaying);
            assertEquals(0, lan.refused);
            // The page shows the stream as playing: the video type can be picked.
            assertTrue(page.findViewById(com.drabevan.module.camera.R.id.tv_video_type).isEnabled());
            page.finish();
        }
    }
}
