package audio;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * Plays the decoded PCM of the audio track on an AudioTrack. Chunks are queued with their
 * presentation time and written in order; at most bufferLimit chunks wait, the oldest going first
 * when more arrive. The playback position is the presentation time of the chunk the track is
 * playing, which the players use as their clock.
 */
public class AudioOutput {

    public static final String TAG = "AudioOutput";

    /** Below this position (µs) the audio clock is not yet trusted. */
    public static final long MIN_SYNC_POSITION_US = 200_000L;

    private static final class Chunk {
        final byte[] data;
        final long ptsUs;

        Chunk(byte[] data, long ptsUs) {
            this.data = data;
            this.ptsUs = ptsUs;
        }
    }

    private final ArrayDeque<Chunk> queue = new ArrayDeque<>();
    private AudioTrack track;
    private int streamType = 3;
    private int sampleRate;
    private int channelCount = 1;
    private int bufferLimit = Integer.MAX_VALUE;
    private boolean playing;
    private boolean paused;
    private long writtenFrames;
    private long basePtsUs = -1;

    public synchronized void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    /** Opens a track for the format's sample rate and channel count (replacing one that differs). */
    public synchronized void setFormat(MediaFormat format) {
        int rate = format.containsKey(MediaFormat.KEY_SAMPLE_RATE) ? format.getInteger(MediaFormat.KEY_SAMPLE_RATE) : 8000;
        int channels = format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ? format.getInteger(MediaFormat.KEY_CHANNEL_COUNT) : 1;
        if (track != null && rate == sampleRate && channels == channelCount) {
            return;
        }
        releaseTrack();
        sampleRate = rate;
        channelCount = channels;
        int mask = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int min = Math.max(AudioTrack.getMinBufferSize(rate, mask, AudioFormat.ENCODING_PCM_16BIT), 2048);
        try {
            track = new AudioTrack(streamType, rate, mask, AudioFormat.ENCODING_PCM_16BIT, min, AudioTrack.MODE_STREAM);
            if (playing && !paused) {
                track.play();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "no audio track", e);
            track = null;
        }
    }

    public synchronized void start() {
        playing = true;
        if (track != null && !paused) {
            track.play();
        }
    }

    public synchronized void stop() {
        playing = false;
        queue.clear();
        releaseTrack();
    }

    public synchronized void flush() {
        queue.clear();
        basePtsUs = -1;
        writtenFrames = 0;
        if (track != null) {
            track.flush();
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /** A track is open for the audio format. */
    public synchronized boolean isReady() {
        return track != null;
    }

    public synchronized boolean isPaused() {
        return paused;
    }

    public synchronized void setPaused(boolean paused) {
        this.paused = paused;
        if (track == null) {
            return;
        }
        if (paused) {
            track.pause();
        } else if (playing) {
            track.play();
        }
    }

    public synchronized int getBufferLimit() {
        return bufferLimit;
    }

    public synchronized void setBufferLimit(int bufferLimit) {
        this.bufferLimit = Math.max(1, bufferLimit);
        while (queue.size() > this.bufferLimit) {
            queue.pollFirst();
        }
    }

    /** Queues the chunk and writes what the limit lets through. */
    public void write(ByteBuffer pcm, long ptsUs) {
        byte[] data = new byte[pcm.remaining()];
        pcm.duplicate().get(data);
        synchronized (this) {
            queue.addLast(new Chunk(data, ptsUs));
            while (queue.size() > bufferLimit) {
                queue.pollFirst();
            }
            drain();
        }
    }

    private void drain() {
        while (!queue.isEmpty()) {
            Chunk c = queue.pollFirst();
            if (basePtsUs < 0) {
                basePtsUs = c.ptsUs;
                writtenFrames = 0;
            }
            if (track != null && !paused) {
                track.write(c.data, 0, c.data.length);
            }
            writtenFrames += c.data.length / (2L * channelCount);
        }
    }

    /**
     * The presentation time being heard: the first chunk's time plus what the track has played
     * (or, without a track, what was handed to it).
     */
    public synchronized long getPlaybackPositionUs() {
        if (basePtsUs < 0 || sampleRate == 0) {
            return 0;
        }
        long frames = writtenFrames;
        if (track != null) {
            try {
                long head = track.getPlaybackHeadPosition() & 0xffffffffL;
                if (head > 0) {
                    frames = Math.min(frames, head);
                }
            } catch (RuntimeException ignored) {
                // the track's position can't be read: count what was written
            }
        }
        return basePtsUs + frames * 1_000_000L / sampleRate;
    }

    private void releaseTrack() {
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            track.release();
            track = null;
        }
    }
}
