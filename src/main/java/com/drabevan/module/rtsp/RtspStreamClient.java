/*
 * Bridges a LiveRtspClient stream to a bounded frame queue, and sends talk-back audio to the
 * camera as RTP over UDP. startClient2 registers this object as the stream callback, starts the
 * pull, opens a UDP socket to the given IPv4 address and creates a VoiceSession. onFrame then
 * copies each video or audio frame into a pooled buffer, stamps it with a P2pFrameHeader and
 * offers it to a 64-entry queue, which pollFrame drains. Video is held back until a type-7 NAL and
 * then a type-5 NAL have arrived, and the stored type-7 bytes are prepended to every type-5 frame.
 * stopClient2 undoes startClient2 and recycles queued buffers, while release3 drops the RTSP
 * client for good.
 */
package com.drabevan.module.rtsp;

import android.util.Log;

import com.evririo.melnovik.device.devicepage.subdevice.p2p.entity.CmdEntity;
import com.drabevan.module.p2p.entity.CmdRespond;
import com.drabevan.module.p2p.entity.FrameEntity;
import com.drabevan.module.p2p.entity.FrameRespond;
import com.drabevan.module.p2p.entity.P2pFrameHeader;

import media.stream.BufferPool;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.valroza.RtspConnector;

import net.valroza.VoiceSession;

import util.codec.RtpHeader;

public class RtspStreamClient implements LiveRtspClient.Callback {

    public static final String TAG = "a";
    public static final boolean DEBUG = false;

    /**
     * Written only by startClient2 and stopClient2. While it is false, onFrame drops every frame
     * and pollFrame returns -1.
     */
    public boolean started = false;


    /**
     * Audio and video take buffers from separate pools. A frame that fails to enter the queue has
     * its buffer recycled at once, and stopClient2 recycles whatever is still queued.
     */
    public BufferPool audioBufferPool = new BufferPool();
    public BufferPool videoBufferPool = new BufferPool();
    /**
     * The queue is bounded at 64 entries. When it is full, a key frame may evict the oldest entry,
     * while any other frame is dropped.
     */
    public BlockingQueue<FrameEntity> frameQueue = new LinkedBlockingQueue<>(64);

    public VoiceSession cmdSession;
    public LiveRtspClient rtspClient;
    /**
     * The connector is held weakly, so onInfo2 can find it null once the connector has been
     * collected.
     */
    public WeakReference<RtspConnector> listener;
    /**
     * Holds the last type-7 NAL. The array is reused when the size is the same and cleared by
     * stopClient2.
     */
    public byte[] configBytes;

    /**
     * These defaults are written into every video frame header. No code in this class changes
     * them.
     */
    public int videoWidth = 1920;
    public int videoHeight = 1080;

    /**
     * Reset by startClient2 and stopClient2. Until a type-5 NAL arrives, all other video frames
     * are dropped.
     */
    public boolean keyFrameReceived = false;

    //RTP封装，发送给摄像头语音
    public DatagramSocket audioSocket;
    /**
     * Created by startClient2 with a 2048-byte buffer. sendAudio swaps in a larger array when a
     * frame needs more room.
     */
    public DatagramPacket audioPacket;
    /**
     * A 12-byte scratch area for the RTP header, rewritten for every audio packet.
     */
    public byte[] rtpHeader = new byte[12];
    /**
     * A random value in [0, Integer.MAX_VALUE), chosen once per instance, so every packet from
     * this client carries the same ssrc.
     */
    public long ssrc = (long) (Math.random() * Integer.MAX_VALUE);
    /**
     * Goes up by one on every sendAudio call that gets as far as writing the header, including
     * calls where writing the header fails.
     */
    public int sequenceNumber = 0;

    public RtspStreamClient(RtspConnector connector) {
        listener = new WeakReference<>(connector);
        // Only a weak reference to the connector is kept. The stream client comes from the
        // LiveRtspClient singleton.
        rtspClient = LiveRtspClient.getInstance();
    }


    /**
     * 是否已经连接
     *
     * @return true:已连接, false:未连接
     */
    public boolean isConnected() {

        // Before startClient2 or after stopClient2 there is no session, so the result is false.
        // Otherwise a heartbeat decides the result.
        if (cmdSession == null) {
            return false;
        }

        return cmdSession.sendHeartbeat();
    }


    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void onInfo2(int msgType, String msgInfo) {
        // Only message type -2 is handled. It makes the connector stop the pull and request a new
        // start, and every other type is ignored.
        if (msgType == -2) {
            Log.e(TAG, "onInfo(), code: " + msgType + ", info: " + msgInfo);
            RtspConnector connector = listener.get();
            if (connector != null) {
                connector.stopPullStream2();
                connector.requestStartStream();
            }
        }
    }

    @Override
    public void onFrame(int type, ByteBuffer buffer, int offset, int length, int timestamp, int pts, int nalType, short framen) {

        // Before returning here, the caller's buffer is narrowed to [offset, offset+length), so
        // the relative get and put calls below copy exactly one frame.
        if (!started) {
            return;
        }
        ((Buffer) buffer).position(offset);
        ((Buffer) buffer).limit(offset + length);
        ((Buffer) buffer).mark();


        if (type == 0) {
            if (nalType == 0x7) {
                if (configBytes == null || configBytes.length != length) {
                    configBytes = new byte[length];
                }
                // This relative get consumes all length bytes. The method returns here, so the
                // type-7 NAL is stored but never queued by itself.
                buffer.get(configBytes);
                return;
            }
            // Video that arrives before any type-7 NAL is dropped, because it could not be paired
            // with config bytes.
            if (configBytes == null) {
                return;
            }
            boolean keyframe = false;
            if (nalType == 0x5) {
                keyFrameReceived = true;
                // Reads the byte four past offset, without moving the position, and splits it into
                // its bit fields. The fields are only logged when the top bit is set and do not
                // change the flow.
                int nalHeader = buffer.get(offset + 4);
                int forbidden_bit = (nalHeader >> 7) & 1;
                int nal_ref_idc = (nalHeader >> 5) & 3;
                int nal_unit_type = nalHeader & 0x1f;
                if (forbidden_bit == 1) {
                    Log.e(TAG, "key frame len: " + length + ", forbidden_bit: " + forbidden_bit + ", nal_ref_idc: " + nal_ref_idc + ", nal_unit_type: " + nal_unit_type);
                }
                keyframe = true;
            }
            if (!keyFrameReceived) {
                return;
            }
            FrameEntity frameEntity = new FrameEntity();
            P2pFrameHeader frameHeader = new P2pFrameHeader();
            frameHeader.setCodec_id((short) 0x4e);
            frameHeader.setUnuse_int(pts / 1000);
            frameHeader.setTimestamp(timestamp);
            frameHeader.setVideowidth(videoWidth);
            frameHeader.setVideoheight(videoHeight);
            frameHeader.setFrmNo((short) framen);
            frameHeader.setFlags((byte) (keyframe ? 1 : 0));
            // For example, with 20 config bytes and a 5000-byte key frame, the header length is
            // 5020. Any other frame keeps its own length.
            if (keyframe & configBytes != null) {
                frameHeader.setLen(length + configBytes.length);
            } else {
                frameHeader.setLen(length);
            }
            frameEntity.setFrameHeader(frameHeader);
            // The buffer is filled with the config bytes first, then the frame. It is then limited
            // to the header length, rewound and marked, so the consumer reads from index 0.
            BufferPool.PooledBuffer pooledBuffer = videoBufferPool.obtain(frameHeader.getLen());
            ((Buffer) pooledBuffer.getBuffer()).clear();
            if (keyframe & configBytes != null) {
                pooledBuffer.getBuffer().put(configBytes, 0, configBytes.length);
            }
            pooledBuffer.getBuffer().put(buffer);
            ((Buffer) pooledBuffer.getBuffer()).limit(frameHeader.getLen());
            ((Buffer) pooledBuffer.getBuffer()).rewind();
            ((Buffer) pooledBuffer.getBuffer()).mark();


            frameEntity.setFrame(pooledBuffer);

            boolean flag = false;
            // A key frame waits up to 10 ms for space in the queue, and any other video frame
            // waits up to 1 ms.
            int timeout = keyframe ? 10 : 1;

            try {
                flag = frameQueue.offer(frameEntity, timeout, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Log.e(TAG, "", e);
            }
            if (!flag) {
                // Only a key frame that meets a full queue removes the oldest entry, then tries
                // one more offer without waiting.
                if (keyframe && frameQueue.remainingCapacity() == 0) {
                    frameQueue.poll();
                    if (frameQueue.remainingCapacity() > 0) {
                        flag = frameQueue.offer(frameEntity);
                    }
                }
                // A frame that still was not queued gives its buffer back to the video pool.
                if (!flag) {
                    frameEntity.getFrame().recycle();
                }
            }
        } else if (type == 1) {
            FrameEntity frameEntity = new FrameEntity();
            P2pFrameHeader frameHeader = new P2pFrameHeader();
            // Audio is not gated by the config bytes or by keyFrameReceived. It waits 1 ms for
            // queue space and is otherwise recycled.
            frameHeader.setCodec_id((short) 0x88);
            frameHeader.setUnuse_int(pts / 1000);
            frameHeader.setTimestamp(timestamp);
            frameHeader.setFrmNo((short) framen);
            frameHeader.setLen(length);
            frameEntity.setFrameHeader(frameHeader);
            BufferPool.PooledBuffer pooledBuffer = audioBufferPool.obtain(frameHeader.getLen());
            ((Buffer) pooledBuffer.getBuffer()).clear();
            pooledBuffer.getBuffer().put(buffer);
            ((Buffer) pooledBuffer.getBuffer()).limit(length);
            ((Buffer) pooledBuffer.getBuffer()).rewind();
            ((Buffer) pooledBuffer.getBuffer()).mark();
            frameEntity.setFrame(pooledBuffer);
            try {
                // The outer catch recycles the buffer and rethrows on any unexpected Throwable. An
                // interrupt or a failed offer falls through to the recycle below.
                try {
                    if (frameQueue.offer(frameEntity, 1, TimeUnit.MILLISECONDS)) {
                        return;
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "", e);
                }
            } catch (Throwable e) {
                frameEntity.getFrame().recycle();
                throw e;
            }
            //未放入队列, 回收缓冲区
            frameEntity.getFrame().recycle();
        }
    }

    public FrameRespond pollFrame() {
        // Returns code -1 when not started, 0 together with a frame, or -3 when the 50 ms wait
        // ends empty or is interrupted.
        if (!started) {
            return new FrameRespond(null, -1);
        }

        FrameEntity frameEntity = null;
        try {
            frameEntity = frameQueue.poll(50, TimeUnit.MILLISECONDS);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (frameEntity != null) {
            return new FrameRespond(frameEntity, 0);
        }
        return new FrameRespond(null, -3);
    }

    /**
     * Stop and release all
     */
    public synchronized void release3() {
        Log.d(TAG, "release()");

        // The callback is cleared before release. After this, rtspClient is null, so every later
        // startClient2 returns -1.
        if (rtspClient != null) {
            rtspClient.setCallback(null);
            rtspClient.release();
            rtspClient = null;
        }
        if (listener != null) {
            listener.clear();
            listener = null;
        }
    }

    public boolean sendAudio(FrameEntity frameEntity) {
        // The packet and socket exist only between startClient2 and stopClient2, so at other times
        // this returns false and sends nothing.
        if (audioPacket == null || audioSocket == null) {
            return false;
        }

        long pts = frameEntity.getFrameHeader().getPresentationTimeMs();
        long timestamp = pts / 16000L;
        // The header carries payload type 97, the per-instance ssrc and the next sequence number.
        boolean ret = RtpHeader.writeHeader(rtpHeader, 97, timestamp, ssrc, sequenceNumber++);
        if (!ret) {
            return false;
        }

        BufferPool.PooledBuffer frame = frameEntity.getFrame();
        ByteBuffer buffer = frame.getBuffer();
        byte[] packetData = audioPacket.getData();
        // For example, 320 payload bytes give a packet of 332, which fits in the 2048-byte array
        // created at start.
        int payloadLength = buffer.limit() - buffer.position() + 12;
        if (packetData == null || packetData.length < payloadLength) {
            packetData = new byte[payloadLength];
            audioPacket.setData(packetData);
        }

        System.arraycopy(rtpHeader, 0, packetData, 0, 12);
        int length = buffer.limit() - buffer.position();
        // This advances the frame buffer to its limit, so the same FrameEntity cannot be sent a
        // second time without rewinding it.
        buffer.get(packetData, 12, length);

        audioPacket.setLength(payloadLength);
        try {
            audioSocket.send(audioPacket);
        } catch (IOException e) {
            Log.e("VoiceCall", "sendAudioToCamera failed.", e);
            return false;
        }

        return true;
    }

    /**
     * Starts voice through the session. It returns -1 when there is no session, 0 when startVoice
     * succeeds and -3 when it fails.
     */
    public CmdRespond checkCmdStatus() {
        if (cmdSession == null) {
            return new CmdRespond(null, -1);
        }

        if (cmdSession.startVoice()) {
            return new CmdRespond(new CmdEntity(), 0);
        }
        return new CmdRespond(null, -3);
    }

    /**
     * Returns 0 whenever a session exists, whatever stopVoice does, and -1 when there is none.
     */
    public CmdRespond stopCmd() {
        if (cmdSession == null) {
            return new CmdRespond(null, -1);
        }

        cmdSession.stopVoice();
        return new CmdRespond(new CmdEntity(), 0);
    }


    /**
     * Start play stream from server
     *
     * @param url  stream url
     * @param ipv4 ip address
     * @return flag
     */

    public synchronized CmdRespond startClient2(String url, String ipv4) {
        // A second call while started does nothing and returns success.
        if (started) {
            Log.d(TAG, "client has started ");
            return new CmdRespond(new CmdEntity(), 0);
        }

        // After release3 there is no client left, so the stream cannot be started again.
        if (rtspClient == null) {
            return new CmdRespond(null, -1);
        }
        // Cleared so that a new stream waits for a fresh key frame. The callback is set before
        // start so that the first frames of the stream reach onFrame.
        keyFrameReceived = false;
        rtspClient.setEnabled(true);
        rtspClient.setCallback(this);
        int ret = rtspClient.start(url);
        // Only a return value of 0 from start counts as started.
        started = (ret == 0);
        // The socket and voice session are set up even when start failed. Their errors are only
        // logged, and the outcome still depends on started alone.
        try {
            //RTP封装
            if (audioSocket == null) {
                audioSocket = new DatagramSocket();
            }
            InetAddress address = InetAddress.getByName(ipv4);
            // Audio is always sent to port 54323 on the camera's address.
            audioPacket = new DatagramPacket(new byte[2048], 2048, address, 54323);

            cmdSession = new VoiceSession(ipv4);
        } catch (Exception e) {
            Log.e(TAG, "create ", e);
        }
        Log.i(TAG, "startClient(), flag: " + started);
        if (started) {
            return new CmdRespond(new CmdEntity(), 0);
        }
        return new CmdRespond(null, -3);
    }


    public synchronized CmdRespond stopClient2() {
        Log.d(TAG, "stopClient()");
        long begin = System.currentTimeMillis();
        // The flag is cleared first, so onFrame and pollFrame return early while the teardown
        // runs.
        started = false;
        keyFrameReceived = false;
        if (rtspClient != null) {
            rtspClient.setCallback(null);
            rtspClient.stop();
        }
        configBytes = null;
        // stopCmd must run before cmdSession is set to null. Otherwise it would return -1 without
        // stopping the voice.
        stopCmd();

        if (cmdSession != null) {
            cmdSession.disconnect();
            cmdSession = null;
        }

        if (audioSocket != null) {
            audioSocket.close();
            audioSocket = null;
        }
        audioPacket = null;

        //recycle
        while (!frameQueue.isEmpty()) {
            // The null check covers the case where another thread takes the last entry between
            // isEmpty and poll. Each drained buffer goes back to its pool.
            FrameEntity frameEntity = frameQueue.poll();
            if (frameEntity == null) {
                continue;
            }

            frameEntity.getFrame().recycle();
        }

        Log.d(TAG, "stopClient() cost time: " + (System.currentTimeMillis() - begin));

        // Always reports success, even when the client had never started.
        return new CmdRespond(new CmdEntity(), 0);
    }
}
