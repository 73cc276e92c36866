/*
 * Drives a P2P live-stream connector directly against the cameras that CameraLiveHandler serves to
 * the app. open takes the connector for a device id from P2pConnectorV2Pool and records every
 * frame it delivers. It also records the respond of each P2pConnectorException the connector
 * reports, and then starts pulling the stream with the given password. The first test waits for a
 * key frame and checks its opening bytes, its width, the first command the camera received, and
 * that audio arrived too. The second test checks that a wrong password fails with code 2 before
 * anything streams, then reopens with the right password.
 */
package com.drabevan.module.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabevan.melnovik.assistant.AppStart;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.P2pConnectorRespond;
import com.drabevan.module.p2p.entity.P2pConnectorV2;
import com.p2p.pppp_api.PPCS_CameraDevice;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.standin.CameraLiveHandler;

/**
 * The live stream under the camera page: a P2P connector, started the way the player starts it,
 * gets its session data and sign from the cloud, authorises with the camera and reads the camera's
 * frames, decrypted with the agreed key.
 */
@RunWith(RobolectricTestRunner.class)
public class P2pLiveSessionTest {
    private final AppStart app = new AppStart();
    private final CameraLiveHandler cameras = new CameraLiveHandler();
    private final List<FrameEntity> frames = new CopyOnWriteArrayList<>();
    /**
     * Only errors that are P2pConnectorException land here, as their respond; other exceptions are
     * dropped.
     */
    private final List<P2pConnectorRespond> failures = new CopyOnWriteArrayList<>();
    /**
     * Set by open and replaced on each call, so stop() closes the handler thread of the latest
     * connector only.
     */
    private P2pConnectorV2 connector;

    @Before
    public void start() throws Exception {
        app.start(cameras);
    }

    @After
    public void stop() throws Exception {
        // The null check covers a test that fails before open has run.
        if (connector != null) connector.forceCloseHandlerThread();
        app.stop();
    }

    private void open(String did, String password) {
        // Listeners are added before startPullLiveStream, so frames or errors that come right
        // after the start are not missed.
        connector = P2pConnectorV2Pool.getInstance().acquire(did);
        connector.addFrameEntityEventListener(new P2pConnectorV2.FrameEntityEventListener() {
            @Override
            public void addFrame(FrameEntity frameEntity) {
                frames.add(frameEntity);
            }

            @Override
            public void clearData() {
            }
        });
        connector.addConnectionStateListener(new P2pConnectorV2.ConnectionStateListener() {
            @Override
            public void onConnectionStateChange(int state) {
            }

            @Override
            public void onSuccess(P2pConnectorRespond respond) {
            }

            @Override
            public void onError(Exception exception) {
                if (exception instanceof P2pConnectorException) failures.add(((P2pConnectorException) exception).getRespond());
            }
        });
        connector.startPullLiveStream(password);
    }

    /**
     * Searches in arrival order and returns the first video frame whose header marks an I-frame,
     * or null while none has come.
     */
    private FrameEntity firstKeyFrame() {
        for (FrameEntity f : frames) {
            if (f.isVideoFrame() && f.getFrameHeader().isIFrame()) return f;
        }
        return null;
    }

    @Test
    public void liveStreamFramesArriveDecrypted() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-1", "lumi.camera.gwagl02", "Door", "home-1");
        open(camera.did, "");
        assertTrue("no key frame; failures " + failures, AppStart.until(() -> firstKeyFrame() != null));

        FrameEntity key = firstKeyFrame();
        // duplicate gives its own position, so reading here does not move the frame's buffer.
        // reset then returns to the mark the buffer carries, and throws InvalidMarkException if no
        // mark was set.
        ByteBuffer data = key.getFrame().getBuffer().duplicate();
        data.reset();
        byte[] nal = new byte[5];
        data.get(nal);
        // The SPS that opens a key frame, after its start code, decrypted.
        assertEquals(0x67, nal[4] & 0xff);
        assertEquals(PPCS_CameraDevice.WIDTH, key.getFrameHeader().getVideowidth());
        // get(0) is the first command the camera received, so the stream start must come before
        // any other command.
        assertEquals(PPCS_CameraDevice.STREAM_START_REQ, (int) camera.device.commandCodes().get(0));
        assertTrue(frames.stream().anyMatch(FrameEntity::isAudioFrame));
    }

    @Test
    public void aPasswordedCameraRefusesAWrongPasswordAndStreamsWithTheRightOne() throws Exception {
        CameraLiveHandler.Camera camera = cameras.addCamera("lumi.cam-2", "lumi.camera.gwagl02", "Hall", "home-1");
        camera.password = "1234";
        open(camera.did, "9999");
        assertTrue("no failure", AppStart.until(() -> !failures.isEmpty()));
        // The wrong password must fail with code 2 before the stream is requested: no frames
        // arrive and the camera logs no command.
        assertEquals(2, failures.get(0).getCode());
        assertTrue(frames.isEmpty());
        assertTrue(camera.device.commandCodes().isEmpty());

        // The failed connector's thread is closed first, and failures is cleared so the message
        // below lists only the second attempt's errors.
        connector.forceCloseHandlerThread();
        failures.clear();
        open(camera.did, "1234");
        assertTrue("no key frame; failures " + failures, AppStart.until(() -> firstKeyFrame() != null));
    }
}
