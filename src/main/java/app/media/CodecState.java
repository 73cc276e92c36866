package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.player.PlaybackClock;

import media.SampleExtractor;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * One track's decoder: samples are read from the extractor into the codec's input buffers (e), and
 * the output buffers the codec hands back are queued for the track to render (d). Subclasses
 * configure the codec (b), take a new output format (h) and render each output buffer.
 */
public abstract class CodecState implements CodecControl {
    public final PlaybackClock clock;
    public SampleExtractor extractor;
    public MediaFormat format;
    public final MediaCodec codec;
    public final int trackIndex;

    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public final ArrayDeque<Integer> outputIndices = new ArrayDeque<>();
    public final ArrayDeque<MediaCodec.BufferInfo> outputInfos = new ArrayDeque<>();
    public long presentationUs;

    private boolean started;
    private boolean stopped;

    public CodecState(PlaybackClock clock, SampleExtractor extractor, MediaFormat format, MediaCodec codec, int trackIndex) {
        this.clock = clock;
        this.extractor = extractor;
        this.format = format;
        this.codec = codec;
        this.trackIndex = trackIndex;
    }

    /** Configures the codec for the format (the player configures it once before the track starts). */
    public abstract void b(MediaCodec codec, MediaFormat format);

    /** The codec's output format changed; {@link #format} holds the new one. */
    public abstract void h();

    /**
     * Feeds one sample of the extractor into a free input buffer; false when there is no sample
     * or no free buffer.
     */
    public boolean e() throws MediaCodec.CryptoException, IllegalStateException {
        if (extractor == null || extractor.getSampleTime() < 0) {
            return false;
        }
        int index = codec.dequeueInputBuffer(0);
        if (index < 0) {
            return false;
        }
        ByteBuffer buffer = inputBuffers[index];
        buffer.clear();
        int size = extractor.readSampleData(buffer, 0);
        if (size < 0) {
            codec.queueInputBuffer(index, 0, 0, 0, 0);
            return false;
        }
        long timeUs = extractor.getSampleTime();
        int flags = extractor.getSampleFlags();
        codec.queueInputBuffer(index, 0, size, timeUs, (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        extractor.advance();
        return true;
    }

    /** True while an output buffer waits at the head of the queue; subclasses render it. */
    public boolean d() {
        return !outputIndices.isEmpty();
    }

    /** Takes what the codec has decoded: new formats, new buffer arrays and output buffers. */
    private void dequeueOutput() {
        while (true) {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index = codec.dequeueOutputBuffer(info, 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                format = codec.getOutputFormat();
                h();
            } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = codec.getOutputBuffers();
            } else if (index >= 0) {
                outputIndices.addLast(index);
                outputInfos.addLast(info);
            } else {
                return;
            }
        }
    }

    @Override
    public void setSink(SampleExtractor sink) {
        extractor = sink;
    }

    @Override
    public void render() {
        if (!started) {
            return;
        }
        while (e()) {
            // keep feeding while samples and input buffers are there
        }
        dequeueOutput();
        while (d()) {
            // render while the head buffer is due
        }
    }

    @Override
    public void flush() {
        outputIndices.clear();
        outputInfos.clear();
        if (started) {
            codec.flush();
        }
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        if (stopped) {
            b(codec, format);
        }
        codec.start();
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        started = true;
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }
        outputIndices.clear();
        outputInfos.clear();
        codec.stop();
        started = false;
        stopped = true;
    }

    @Override
    public void release() {
        stop();
        codec.release();
    }
}
