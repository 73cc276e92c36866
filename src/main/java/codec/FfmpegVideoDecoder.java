/*
 * Decodes one video track in software through the FFmpeg JNI decoder, rendering onto a Surface
 * built on the given SurfaceTexture. prepare creates the decoder once a mime type is known; start
 * configures it for H.264 and starts it; the pipeline then alternates feedInput, which moves
 * extractor samples into free input slots, with readOutput and render. Three index queues track
 * buffer ownership: inputIndices holds free input slots, outputIndices holds dequeued outputs in
 * step with pendingFrames, and renderedIndices holds outputs handed to the caller but not yet
 * released. stop and flush empty all the queues together so they stay aligned.
 */
package codec;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.kevin.ffmpeg.jni.BufferInfo;
import com.kevin.ffmpeg.jni.FFmpegDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;

import app.debug.PtsDebugLogger;
import codec2.CodecId;
import media.SampleExtractor;
import media.frame.MediaFrame;
import player.core.ProgressListener;

/**
 * 基于 FFmpeg 的软件视频解码器
 */
public class FfmpegVideoDecoder implements DecoderStage {

    public static final String TAG = "c";

    public FFmpegDecoder decoder;

    public SampleExtractor source;

    /**
     * Mime of the format the current decoder was created for; prepare compares it with the
     * source's to decide whether to recreate.
     */
    public String mimeType;
    public MediaFormat format;

    public int trackIndex;
    public boolean inputEos;
    public boolean outputEos;
    public Surface surface = null;

    public LinkedList<Integer> inputIndices;
    public LinkedList<Integer> outputIndices;
    public LinkedList<Integer> renderedIndices;
    /**
     * One frame per entry of outputIndices, in the same order; readOutput pops both together.
     */
    public LinkedList<DecodedFrame> pendingFrames;

    public long sampleTime;
    public SurfaceTexture texture;
    public ProgressListener listener;

    public FfmpegVideoDecoder(
            SampleExtractor source,
            int track,
            SurfaceTexture texture,
            ProgressListener listener
    ) {
        this.source = source;
        this.trackIndex = track;
        this.outputEos = false;
        this.inputEos = false;
        this.inputIndices = new LinkedList<>();
        this.outputIndices = new LinkedList<>();
        this.renderedIndices = new LinkedList<>();
        this.pendingFrames = new LinkedList<>();
        this.format = source.getCurrentMediaFormat();
        this.sampleTime = 0;
        this.texture = texture;
        this.listener = listener;
    }

    // 设置source
    @Override
    public void setSource(SampleExtractor extractor) {
        source = extractor;
    }

    public int width = 0;
    public int height = 0;

    /**
     * Starts at Long.MAX_VALUE and then holds the pts of the newest dequeued output; stop and
     * flush don't reset it.
     */
    public long lastPts = Long.MAX_VALUE;

    @Override
    public DecodedFrame readOutput() {
        if (!started) {
            return null;
        }

        BufferInfo bufferInfo = new BufferInfo();

        int index = decoder.dequeueOutputBuffer(bufferInfo);
        // Any result other than INFO_TRY_AGAIN_LATER is taken as a valid output index.
        if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            // Width and height start at 0 and are zeroed by stop and flush, so the first output
            // after a start or flush always reports its size to the listener.
            if (height != bufferInfo.getHeight() || width != bufferInfo.getWidth()) {
                // the video size has changed so we should update the screen
                width = bufferInfo.getWidth();
                height = bufferInfo.getHeight();

                if (listener != null) {
                    listener.onProgressRange(width, height);
                }
            }

            outputIndices.add(index);

            DecodedFrame frame = new DecodedFrame();
            frame.buffer = null;
            frame.bufferIndex = index;
            frame.endOfStream = false;
            frame.timestamp = bufferInfo.getPresentationTimeUs();
            frame.rendered = false;
            pendingFrames.add(frame);
            lastPts = frame.getTimestamp();
        }

        // Hands out the oldest queued output, not necessarily the one just dequeued; its index
        // moves to renderedIndices until render releases it. Once outputEos is set, nothing more
        // is returned.
        if (!outputEos && !outputIndices.isEmpty()) {
            DecodedFrame bufferFound = pendingFrames.removeFirst();
            renderedIndices.add(outputIndices.removeFirst());
            if (bufferFound != null && bufferFound.endOfStream) {
                Log.d(TAG, "saw output EOS on track " + trackIndex);
                outputEos = true;
                releaseOutput(bufferFound);
                return null;
            }
            return bufferFound;
        }

        return null;
    }

    @Override
    public String describe() {
        StringBuilder info = new StringBuilder();
        info.append(mimeType);
        info.append(": ");
        info.append("FFmpeg(Software)\n");
        // For mime "video/avc" the second line is indented by nine spaces so WxH lines up after
        // the mime; with no mime only the first line is written, beginning with "null".
        if (mimeType != null) {
            for (int x = 0; x < mimeType.length(); ++x) {
                info.append(" ");
            }

            info.append("WxH: ").append(width).append(" x ").append(height);
        }
        return info.toString();
    }

    @Override
    public boolean isStarted() {
        return this.started;
    }

    @Override
    public void render(DecodedFrame frame, long nowUs) {
        PtsDebugLogger.logStatsEvent(frame.getTimestamp(), 0, width, height, "FFVideoDecoder");
        // indexOf gives a position and remove(int) removes at that position; a frame whose index
        // isn't in renderedIndices is only reset, not released.
        int index = renderedIndices.indexOf(frame.bufferIndex);
        if (index != -1) {
            renderedIndices.remove(index);
            releaseOutput(frame);
        }

        // reset sets bufferIndex to INVALID_INDEX, so rendering the same frame twice finds nothing
        // to release.
        frame.reset();
    }

    /**
     * One 500,000-byte direct buffer reused for every sample. decoder.queueInputBuffer gets limit() as the sample
     * length.
     */
    public ByteBuffer inputBuffer = ByteBuffer.allocateDirect(500 * 1000);

    @Override
    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (!started) {
            return false;
        }

        // get the index of input codec(empty input buffer)
        int index = this.decoder.dequeueInputBuffer();

        // A dequeued slot is kept in inputIndices even when nothing is queued in this call, so
        // later calls can use it.
        if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            this.inputIndices.add(index);
        }

        if (this.inputIndices.isEmpty()) {
            return false;
        }

        // After input EOS, slots are still collected but never filled.
        if (inputEos) {
            return false;
        }

        // the first available input codec
        index = this.inputIndices.peekFirst();

        // check the data originate from the same source.
        int trackIndex = source.getSampleTrackIndex();
        // A sample from another non-negative track leaves the extractor unadvanced and returns
        // false.
        if (trackIndex == this.trackIndex) {
            // fill the intput buffer with the sample data
            inputBuffer.clear();
            final int size = source.readSampleData(inputBuffer, 0);
            inputBuffer.flip();
            final long ts = source.getSampleTime();
            source.getSampleFlags();

            // An empty read keeps the slot at the head of inputIndices for the next call.
            if (size <= 0) {
                return false;
            }

            sampleTime = ts;
            decoder.queueInputBuffer(index, inputBuffer, inputBuffer.limit(), sampleTime);

            // The slot is removed only after queueInputBuffer returns, so an exception there
            // leaves it queued.
            inputIndices.removeFirst();
            source.advance();  // 指到下一帧
            return true;
        } else if (trackIndex < 0) {
            Log.d(TAG, "saw input EOS on track " + this.trackIndex);
            inputEos = true;
            inputIndices.removeFirst();
        }

        return false;
    }

    /**
     * Drops all pending buffers and restarts the decoder.
     */
    @Override
    public void flush() {
        // A stopped decoder is left untouched. Clearing the size makes the next output re-report
        // its dimensions; stop then start keeps the existing FFmpegDecoder and Surface, because
        // start's prepare call sees the same mime and creates nothing.
        if (!isStarted()) {
            return;
        }

        inputIndices.clear();
        outputIndices.clear();
        renderedIndices.clear();
        pendingFrames.clear();

        width = 0;
        height = 0;

        inputEos = false;
        outputEos = false;

        try {
            stop();
            start();
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
        }
    }

    @Override
    public boolean prepare() {
        String mime = source.getCurrentMediaMimeType();

        if (mime == null) {
            return false;
        }

        MediaFormat mediaFormat = source.getCurrentMediaFormat();
        if (decoder == null) {
            // the codec has not been created
            try {
                createCodec(mediaFormat);
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                // just return false to indicate that the codec is not created.
                return false;
            }
        } else if (!mime.equals(this.mimeType)) {
            // the codec has been created but the mime type does not match.
            release();
            try {
                createCodec(mediaFormat);
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                // same here
                return false;
            }
        } else {
            return false;
        }

        if (decoder == null) {
            return false;
        }

        return true;
    }

    @Override
    public boolean supportsTrack(MediaFrame frameInfo) {
        return true;
    }

    /**
     * Remembers the format's mime so prepare can detect a later change; the FFmpegDecoder isn't
     * configured until start.
     */
    public void createCodec(MediaFormat format) throws IOException {
        Log.d(TAG, "create Codec. MediaFormat = " + format);
        decoder = new FFmpegDecoder();
        Log.d(TAG, "create Codec. MediaCodec = " + decoder);

        mimeType = format.getString(MediaFormat.KEY_MIME);
    }

    public boolean started = false;

    /**
     * Both input and output EOS must have been seen; flush clears both flags.
     */
    public boolean isFinished() {
        return inputEos && outputEos;
    }

    public void releaseOutput(DecodedFrame frame) {
        decoder.releaseOutputBuffer(frame.bufferIndex);
    }

    /**
     * stop runs first so the queues are emptied before the native decoder goes; a later start
     * creates a new decoder through prepare, since decoder is then null.
     */
    @Override
    public void release() {
        // make sure the codec is stopped
        stop();

        if (decoder != null) {
            decoder.release();
            decoder = null;

            surface.release();
            surface = null;
        }
    }

    @Override
    public void start() {
        // Calling start while already started does nothing.
        if (!started) {
            // before starting the codec, check if the codec exist. If it doesn't, then redo the preparation.
            prepare();

            if (surface == null) {
                surface = new Surface(texture);
            }
            // The decoder is always configured for H.264, whatever the track's mime.
            decoder.configure(surface, CodecId.H264);
            decoder.start();

            started = true;
        }
    }

    @Override
    public void stop() {
        // An IllegalStateException from the native stop is logged so the Java-side state is still
        // reset.
        if (started) {
            try {
                if (decoder != null) {
                    decoder.stop();
                }
            } catch (IllegalStateException e) {
                Log.e(TAG, "", e);
            }

            width = 0;
            height = 0;

            inputIndices.clear();
            outputIndices.clear();
            renderedIndices.clear();
            pendingFrames.clear();

            started = false;
        }
    }
}
