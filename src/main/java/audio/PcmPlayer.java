/*
 * Plays queued 16-bit PCM through an AudioTrack. enqueue() appends chunks and drainChunks() writes
 * them in order with non-blocking writes, keeping a partly written chunk at the head for the next
 * call and reporting each new presentation time to the PlaybackClock. Audio focus is requested on
 * the first write outside a pause and abandoned while the PauseCheck reports paused; chunks
 * written then are discarded. getDurationUs and getLatencyUs share a 250 ms refresh of an
 * AudioTimestamp and a reflected latency. The track is rebuilt whenever
 * AacRecorderThread.audioSessionId changes.
 */
package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.util.Log;

import com.drabevan.arms.lifecycle.delegate.AppManagerKt;

import app.player.MediaCodecPlayer;
import app.player.PlaybackClock;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class PcmPlayer {

    public static final String TAG;

    public static final int TIMESTAMP_INTERVAL_US = 250000;

    public final AudioTimestamp audioTimestamp;
    /**
     * Null when the platform lacks getLatency or a call to it has failed once; latencyUs then
     * keeps its last value.
     */
    public Method getLatencyMethod;

    public final int channelCount;

    public int sampleRate;
    public int audioSessionId;
    /**
     * Bytes enqueued but not yet written; lowered by each write and reset on flush, stop and
     * release.
     */
    public int queuedBytes = 0;
    public LinkedList<PcmChunk> chunks = new LinkedList<>();

    public PlaybackClock playbackClock;

    public MediaCodecPlayer.PauseCheck pauseCheck;
    public long lastPresentationTimeUs = 0;

    public AudioTrack audioTrack;
    public long latencyUs;

    public boolean hasTimestamp;
    public long lastTimestampCheckUs;

    public boolean stopPending;
    /**
     * True while this player holds no focus it requested; only writeChunk toggles it.
     */
    public boolean audioFocusReleased = true;

    public int channelMask;

    public class PcmChunk {

        public ByteBuffer data;

        public int size;

        public long presentationTimeUs;
    }

    static {
        TAG = "d";
    }

    /**
     * Channel counts 1, 2 and 6 map to CHANNEL_OUT_MONO (4), CHANNEL_OUT_STEREO (12) and
     * CHANNEL_OUT_5POINT1 (252); any other count throws. The track is created but not started;
     * resume() or a session change calls play().
     */
    public PcmPlayer(PlaybackClock playbackClock, MediaCodecPlayer.PauseCheck pauseCheck, int sampleRate, int channelCount) {
        int mask;
        this.playbackClock = playbackClock;
        this.pauseCheck = pauseCheck;
        this.channelCount = channelCount;
        if (channelCount == 1) {
            mask = 4;
        } else if (channelCount == 2) {
            mask = 12;
        } else if (channelCount == 6) {
            mask = 252;
        } else {
            throw new IllegalArgumentException();
        }
        this.channelMask = mask;
        this.audioSessionId = AacRecorderThread.audioSessionId;
        this.sampleRate = sampleRate;
        this.audioTrack = createAudioTrack(this.audioSessionId);
        try {
            // Hidden API, looked up by reflection
            this.getLatencyMethod = AudioTrack.class.getMethod("getLatency", new Class[0]);
        } catch (NoSuchMethodException ignored) {
        }
        this.latencyUs = 0;
        this.lastTimestampCheckUs = 0;
        this.audioTimestamp = new AudioTimestamp();
    }

    /**
     * Requests music-stream focus (AUDIOFOCUS_GAIN) when pause is true and abandons it otherwise;
     * returns true only when the result is granted (1).
     */
    public static boolean pauseMusic(Context context, boolean pause) {
        boolean result = false;
        if (context == null) {
            Log.d("ANDROID_LAB", "context is null.");
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (pause ? audioManager.requestAudioFocus(null, 3, 1) == 1 : audioManager.abandonAudioFocus(null) == 1) {
                result = true;
            }
        }
        Log.d("ANDROID_LAB", "pauseMusic bMute=" + pause + " result=" + result);
        return result;
    }

    /**
     * Mode 1 is WRITE_NON_BLOCKING, so the returned count may be below size; AudioTrack advances
     * the buffer's position by what it wrote, so the next call continues from there.
     */
    public final int writeChunk(PcmChunk pcmChunk) {
        if (this.pauseCheck == null || !this.pauseCheck.isPaused()) {
            if (this.audioFocusReleased) {
                pauseMusic(AppManagerKt.getApp(), true);
                this.audioFocusReleased = false;
            }
            // Recreate the track when the recorder's audio session has changed
            if (this.audioSessionId != AacRecorderThread.audioSessionId) {
                this.audioTrack.stop();
                this.audioTrack.release();
                this.audioSessionId = AacRecorderThread.audioSessionId;
                this.audioTrack = createAudioTrack(this.audioSessionId);
                this.audioTrack.play();
            }
            return this.audioTrack.write(pcmChunk.data, pcmChunk.size, 1);
        }
        if (!this.audioFocusReleased) {
            pauseMusic(AppManagerKt.getApp(), false);
            this.audioFocusReleased = true;
        }
        // While paused the chunk is dropped as if it had been written
        return pcmChunk.size;
    }

    public final AudioTrack createAudioTrack(int sessionId) {
        // Twice the platform minimum for 16-bit PCM; stream type 3 is STREAM_MUSIC and mode 1 is
        // MODE_STREAM. A session id of 0 uses the constructor without one.
        int minBufferSize = AudioTrack.getMinBufferSize(this.sampleRate, this.channelMask, 2) * 2;
        if (sessionId != 0) {
            AudioTrack audioTrack = new AudioTrack(3, this.sampleRate, this.channelMask, 2, minBufferSize, 1, sessionId);
            return audioTrack;
        }
        AudioTrack audioTrack2 = new AudioTrack(3, this.sampleRate, this.channelMask, 2, minBufferSize, 1);
        return audioTrack2;
    }

    public void flush() {
        // Flushes only when the track is not playing (3 = PLAYSTATE_PLAYING); while playing, the
        // queue is left as it is.
        if (this.audioTrack.getPlayState() != 3) {
            this.audioTrack.flush();
            this.chunks.clear();
            this.queuedBytes = 0;
            this.stopPending = false;
        }
    }

    public long getDurationUs() {
        long result;
        long nowUs = System.nanoTime() / 1000;
        // Timestamp and latency are refreshed at most every 250 ms (TIMESTAMP_INTERVAL_US), and
        // the refresh state is shared with getLatencyUs.
        if (nowUs - this.lastTimestampCheckUs >= 250000) {
            this.hasTimestamp = this.audioTrack.getTimestamp(this.audioTimestamp);
            Method method = this.getLatencyMethod;
            // Latency is queried only when no timestamp is available; a reported 80 ms is stored
            // as 80000 / 2 = 40000 us.
            if (method != null && !this.hasTimestamp) {
                try {
                    // getLatency() reports milliseconds
                    this.latencyUs = Math.max((((long) ((Integer) method.invoke(this.audioTrack, new Object[0])).intValue()) * 1000) / 2, 0);
                } catch (Exception e) {
                    this.getLatencyMethod = null;
                }
            }
            this.lastTimestampCheckUs = nowUs;
        }
        if (this.hasTimestamp) {
            // Extrapolates from the timestamp: at 16000 Hz, 50000 us since it was taken adds 800
            // frames, so framePosition 16000 gives (16800 * 1000000) / 16000 = 1050000 us.
            long elapsedUs = (System.nanoTime() - this.audioTimestamp.nanoTime) / 1000;
            long elapsedFrames = (((long) this.sampleRate) * elapsedUs) / 1000000;
            result = ((elapsedFrames + this.audioTimestamp.framePosition) * 1000000) / ((long) this.sampleRate);
            Log.d(TAG, "elapsedSinceTimestampUs=" + elapsedUs + " elapsedSinceTimestampFrames=" + elapsedFrames + " elapsedFrames=" + (this.audioTimestamp.framePosition + elapsedFrames) + " durationUs=" + result);
        } else {
            // Without a timestamp, the head position in frames is converted to microseconds and
            // latency is subtracted: 32000 frames at 16000 Hz with 40000 us latency gives 1960000.
            long playbackHeadPosition = ((((long) this.audioTrack.getPlaybackHeadPosition()) * 1000000) / ((long) this.sampleRate)) - this.latencyUs;
            Log.d(TAG, "durationUs=" + playbackHeadPosition);
            result = playbackHeadPosition;
        }
        return result;
    }

    public long getLatencyUs() {
        long result;
        long nowUs = System.nanoTime() / 1000;
        if (nowUs - this.lastTimestampCheckUs >= 250000) {
            this.hasTimestamp = this.audioTrack.getTimestamp(this.audioTimestamp);
            Method method = this.getLatencyMethod;
            if (method != null && !this.hasTimestamp) {
                try {
                    // getLatency() reports milliseconds
                    this.latencyUs = Math.max((((long) ((Integer) method.invoke(this.audioTrack, new Object[0])).intValue()) * 1000) / 2, 0);
                } catch (Exception e) {
                    this.getLatencyMethod = null;
                }
            }
            this.lastTimestampCheckUs = nowUs;
        }
        // With a timestamp, the result is the age of that timestamp in microseconds rather than a
        // track latency.
        if (this.hasTimestamp) {
            result = (System.nanoTime() - this.audioTimestamp.nanoTime) / 1000;
        } else {
            result = this.latencyUs;
        }
        return result;
    }

    public int getQueuedBytes() {
        return this.queuedBytes;
    }

    public int getPlayState() {
        return this.audioTrack.getPlayState();
    }

    public void pause() {
        this.audioTrack.pause();
    }

    public void resume() {
        this.stopPending = false;
        this.audioTrack.play();
    }

    /**
     * A chunk is removed only when fully written; a partial write breaks out so the rest is
     * retried on the next call, and a negative result throws. The clock is told once per distinct
     * presentation time.
     */
    public void drainChunks() {
        while (!this.chunks.isEmpty()) {
            PcmChunk chunk = this.chunks.peekFirst();
            int written = writeChunk(chunk);
            if (written >= 0) {
                this.queuedBytes -= written;
                chunk.size -= written;
                if (chunk.size == 0) {
                    if (this.lastPresentationTimeUs != chunk.presentationTimeUs) {
                        this.playbackClock.computeSleepTime(chunk.presentationTimeUs, getLatencyUs());
                        this.lastPresentationTimeUs = chunk.presentationTimeUs;
                    }
                    this.chunks.removeFirst();
                } else {
                    break;
                }
            } else {
                throw new RuntimeException("Audiotrack.write() failed.");
            }
        }
        // A stop deferred by requestStop() is carried out after this pass.
        if (this.stopPending) {
            this.audioTrack.stop();
            this.queuedBytes = 0;
            this.stopPending = false;
        }
    }

    /**
     * Afterwards audioTrack is null, so the player cannot be used again.
     */
    public void release() {
        this.chunks.clear();
        this.queuedBytes = 0;
        this.latencyUs = 0;
        this.lastTimestampCheckUs = 0;
        this.audioTrack.release();
        this.audioTrack = null;
        this.stopPending = false;
        this.hasTimestamp = false;
    }

    /**
     * Stops at once when nothing is queued; otherwise the stop waits for the next drainChunks().
     */
    public void requestStop() {
        if (this.chunks.isEmpty()) {
            this.audioTrack.stop();
            this.queuedBytes = 0;
            return;
        }
        this.stopPending = true;
    }

    /**
     * Keeps the caller's ByteBuffer itself, so its contents must stay unchanged until the chunk is
     * written.
     */
    public void enqueue(ByteBuffer byteBuffer, int size, long presentationTimeUs) {
        PcmChunk pcmChunk = new PcmChunk();
        pcmChunk.data = byteBuffer;
        pcmChunk.size = size;
        pcmChunk.presentationTimeUs = presentationTimeUs;
        this.queuedBytes += size;
        this.chunks.add(pcmChunk);
    }
}
