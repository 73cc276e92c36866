package com.drabevan.module.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.TextureView;
import android.view.ViewGroup;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.camera.manager.PlayerKey;
import com.drabevan.module.player.surface.CameraVideoView;
import com.p2p.pppp_api.PPCS_CameraDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.camera.player.PlayerManager;
import cloud.standin.CameraLiveHandler;

/**
 * Job 1: a camera's live view. The page's player comes from PlayerManager for the camera's key,
 * its video view is put on screen, and once the view's surface is there (the host's part) the
 * player connects over P2P, decodes the camera's H.264 frames onto it and shows the playing state.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveViewTest {
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();
    private PlayerKey key;

    @Before
    public void start() throws Exception {
        // The phone's hardware H.264 and AAC decoders (the host's part): each hands on what it is given.
        ShadowMediaCodec.CodecConfig passThrough = new ShadowMediaCodec.CodecConfig(512 * 1024, 512 * 1024, (in, out) -> out.put(in));
        MediaCodecInfo.CodecProfileLevel level = new MediaCodecInfo.CodecProfileLevel();
        level.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        level.level = MediaCodecInfo.CodecProfileLevel.AVCLevel51;
        addDecoder("OMX.host.avc.decoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080), level, passThrough);
        addDecoder("OMX.host.aac.decoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2), null, passThrough);
        app.start(cameras);
    }

    /** Lets the clock run (the player's threads wait on it) until the condition holds, 10 s at most. */
    private static boolean playing(BooleanSupplier condition) throws InterruptedException {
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
        if (key != null) PlayerManager.removePlayer(key);
        app.stop();
    }

    @Test
    public void liveFramesAreDecodedOntoTheViewAndPlayingIsShown() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-9", "lumi.camera.gwagl02", "Porch", "home-1");
        key = new PlayerKey(camera.did, "card-1");
        CameraPlayer3 player = PlayerManager.getOrCreatePlayer(app.controller.get(), 1, key);
        assertNotNull(player);
        CameraVideoView view = player.lockVideoView(this);
        ((ViewGroup) app.controller.get().findViewById(android.R.id.content)).addView(view, new ViewGroup.LayoutParams(640, 360));

        BasePlayer controller = player.getController();
        controller.setDataSource("");
        controller.getPlayerContextFactory();
        assertTrue(controller.start());
        TextureView texture = (TextureView) player.getVideoView().getRenderView().getView();
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);

        assertTrue("nothing rendered; camera got " + camera.device.commandCodes(),
                playing(() -> Boolean.TRUE.equals(player.getStateHolder().getRenderingLiveData().getValue())));
        assertEquals(PPCS_CameraDevice.STREAM_START_REQ, (int) camera.device.commandCodes().get(0));
        assertTrue(camera.device.framesSent > 0);
    }
}
