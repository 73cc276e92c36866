/*
 * Keeps the state of an audio track on top of CodecState. The codec is configured without a
 * surface, and a PcmPlayer is built when the output format reports a supported rate and channel
 * count. d() copies each decoded output buffer into a new heap buffer, hands it to both that
 * player and the FrameRenderer, and then releases the codec buffer. The player's queued bytes can
 * also make e() return false.
 */
package app.media;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import audio.PcmPlayer;
import app.player.MediaCodecPlayer;
import app.player.PlaybackClock;

import media.SampleExtractor;

import player.core.FrameRenderer;

import java.nio.ByteBuffer;

public class AudioCodecState extends CodecState {
    public static final String TAG = "b";
    public int renderedCount = 0;

    public MediaCodecPlayer.PauseCheck trackListener;
    public FrameRenderer sinkCallback;
    public PcmPlayer audioSink;
    public boolean bufferLimited;

    public int channelCount;
    public int sampleRate;

    public AudioCodecState(PlaybackClock playbackClock, SampleExtractor extractor,
                    MediaCodec mediaCodec, MediaFormat mediaFormat,
                    MediaCodecPlayer.PauseCheck listener, FrameRenderer callback, int trackIndex,
                    boolean isBufferLimited) {
        super(playbackClock, extractor, mediaFormat, mediaCodec, trackIndex);
        trackListener = listener;
        sinkCallback = callback;
        bufferLimited = isBufferLimited;
    }

    @Override
    public void b(MediaCodec codec, MediaFormat format) {
        codec.configure(format, null, null, 0);
    }

    @Override
    public boolean e() throws MediaCodec.CryptoException, IllegalStateException {
        // When buffer limiting is on and more than 2 MiB (2*1024*1024 bytes) wait in the sink,
        // returns false instead of calling super.e().
        if (bufferLimited && audioSink != null && audioSink.getQueuedBytes() > (2 * 1024 * 1024)) {
            return false;
        } else {
            return super.e();
        }
    }

    @Override
    public void h() {
        String mime = format.getString(MediaFormat.KEY_MIME);
        Log.d(TAG, "CodecState::onOutputFormatChanged " + mime);

        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        Log.d(TAG, "CodecState::onOutputFormatChanged Audio sampleRate:" + sampleRate + " channels:" + channelCount);

        // Only 1-8 channels at 8000-128000 Hz build a sink. Other formats leave any earlier sink,
        // or no sink, unchanged.
        if (channelCount >= 1 && channelCount <= 8 && sampleRate >= 8000 && sampleRate <= 128000) {
            configureSink();
        }
    }

    public final void configureSink() {
        // The old sink is released before a new one replaces it.
        if (audioSink != null) {
            audioSink.release();
        }

        // create new sink
        sinkCallback.resize(sampleRate, channelCount);
        audioSink = new PcmPlayer(clock, trackListener, sampleRate, channelCount);
        audioSink.resume();
    }

    @Override
    public void render() {
        super.render();
        // Queued sink chunks are drained after super.render().
        pauseSink();
    }

    @Override
    public void start() {
        super.start();
        if (audioSink != null) {
            audioSink.resume();
        }
    }

    @Override
    public void flush() {
        super.flush();
        // The sink is flushed only while it is not playing.
        if (audioSink != null && audioSink.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            audioSink.flush();
        }
    }

    @Override
    public void pause() {
    }

    public void pauseSink() {
        if (audioSink != null) audioSink.drainChunks();
    }

    @Override
    public void release() {
        super.release();
        sinkCallback = null;
        if (audioSink != null) {
            audioSink.release();
            audioSink = null;
        }
    }

    public long getPositionUs() {
        // Returns 0 until a sink exists, and again after release.
        if (audioSink == null) return 0;
        return audioSink.getDurationUs();
    }

    @Override
    public boolean d() {
        if (!super.d()) return false;

        int index = outputIndices.peekFirst();
        MediaCodec.BufferInfo info = outputInfos.peekFirst();

        ByteBuffer buf = outputBuffers[index];
        // clear() resets position and limit, so the whole buffer is copied, not just info.size
        // bytes. The copy lets the codec buffer be released while the sink and renderer still hold
        // the data.
        buf.clear();
        ByteBuffer copyBuf = ByteBuffer.allocate(buf.remaining());
        copyBuf.put(buf);
        copyBuf.clear();

        ++renderedCount;
        audioSink.enqueue(copyBuf, info.size, info.presentationTimeUs);
        sinkCallback.renderFrame(copyBuf, info.size, info.presentationTimeUs);
        presentationUs = info.presentationTimeUs;
        clock.getTimestamp();
        // Passing false returns the buffer to the codec without rendering it to a surface.
        codec.releaseOutputBuffer(index, false);
        outputIndices.pollFirst();
        outputInfos.pollFirst();

        return true;
    }
}
