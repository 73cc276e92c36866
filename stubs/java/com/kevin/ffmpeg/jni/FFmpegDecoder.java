// Stand-in for the kevin FFmpeg JNI wrapper (com.kevin.ffmpeg, native, not published): a video decoder, here the platform's MediaCodec.
package com.kevin.ffmpeg.jni;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Same call pattern as MediaCodec (index-based input and output slots, -1 = try again later). The
 * native library is not available, so frames are decoded by the platform decoder for the codec's
 * MIME type and rendered to the configured surface.
 */
public class FFmpegDecoder {
    private MediaCodec codec;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    /**
     * Creates the decoder for {@code codecId} rendering into {@code surface}. The id is the app's
     * codec2.CodecId, told apart by its libavcodec name (toString), so this stand-in does not
     * depend on the app's sources.
     */
    public void configure(Surface surface, Object codecId) {
        String mime = mimeOf(codecId);
        try {
            codec = MediaCodec.createDecoderByType(mime);
        } catch (IOException e) {
            throw new IllegalStateException("no decoder for " + mime, e);
        }
        // The stream carries its own parameter sets; the size is updated from the output format.
        MediaFormat format = MediaFormat.createVideoFormat(mime, 1920, 1080);
        codec.configure(format, surface, null, 0);
    }

    private static String mimeOf(Object codecId) {
        switch (String.valueOf(codecId)) {
            case "AV_CODEC_ID_HEVC":
                return MediaFormat.MIMETYPE_VIDEO_HEVC;
            case "AV_CODEC_ID_MPEG4":
                return MediaFormat.MIMETYPE_VIDEO_MPEG4;
            case "AV_CODEC_ID_VP8":
                return MediaFormat.MIMETYPE_VIDEO_VP8;
            case "AV_CODEC_ID_VP9":
                return MediaFormat.MIMETYPE_VIDEO_VP9;
            default:
                return MediaFormat.MIMETYPE_VIDEO_AVC;
        }
    }

    public void start() {
        codec.start();
    }

    public void stop() {
        codec.stop();
    }

    public void release() {
        if (codec != null) {
            codec.release();
            codec = null;
        }
    }

    /** Index of a free input slot, or -1 when none is free yet. */
    public int dequeueInputBuffer() {
        return codec.dequeueInputBuffer(0);
    }

    /** Queues {@code size} bytes of {@code data} (from its position) into input slot {@code index}. */
    public void queueInputBuffer(int index, ByteBuffer data, int size, long presentationTimeUs) {
        ByteBuffer input = codec.getInputBuffer(index);
        input.clear();
        ByteBuffer src = data.duplicate();
        src.limit(src.position() + size);
        input.put(src);
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, 0);
    }

    /** Index of a decoded frame, with its size and time in {@code bufferInfo}, or -1 when none is ready. */
    public int dequeueOutputBuffer(BufferInfo bufferInfo) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, 0);
            if (index >= 0) {
                MediaFormat format = codec.getOutputFormat();
                bufferInfo.width = format.getInteger(MediaFormat.KEY_WIDTH);
                bufferInfo.height = format.getInteger(MediaFormat.KEY_HEIGHT);
                bufferInfo.presentationTimeUs = info.presentationTimeUs;
                return index;
            }
            if (index != MediaCodec.INFO_OUTPUT_FORMAT_CHANGED && index != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                return MediaCodec.INFO_TRY_AGAIN_LATER;
            }
        }
    }

    /** Renders output slot {@code index} to the surface and frees it. */
    public void releaseOutputBuffer(int index) {
        codec.releaseOutputBuffer(index, true);
    }
}
