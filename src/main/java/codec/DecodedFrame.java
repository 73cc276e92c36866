/*
 * Carries one decoder output: its codec buffer index, an optional data buffer, the presentation
 * timestamp and flags. reset() returns it to the empty state (index INVALID_INDEX, timestamp -1,
 * flags false) but leaves owner unchanged, and FfmpegVideoDecoder.render calls it after releasing
 * the buffer.
 */
package codec;

import java.nio.ByteBuffer;

/**
 * A decoded output buffer handed out by a {@link DecoderStage}.
 */
public class DecodedFrame {

    public int bufferIndex;
    public ByteBuffer buffer;
    public long timestamp;
    public boolean endOfStream;
    public boolean rendered;
    public DecoderStage owner;

    public DecodedFrame() {
        this.reset();
    }

    public void reset() {
        this.bufferIndex = DecoderStage.INVALID_INDEX;
        this.buffer = null;
        this.timestamp = -1;
        this.endOfStream = false;
        this.rendered = false;
    }

    public int getBufferIndex() {
        return bufferIndex;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEndOfStream() {
        return endOfStream;
    }

    public boolean isRendered() {
        return rendered;
    }
}
