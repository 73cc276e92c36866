/*
 * Drives an Android MediaCodec decoder for one extractor track by polling. prepare picks and
 * creates a decoder for the track's format, and start configures and starts it. feedInput moves
 * samples from the SampleExtractor into free input buffers, and readOutput turns dequeued output
 * buffers into DecodedFrame objects that callers later hand back through releaseFrame or render.
 * Four lists track free input indices, pending output indices, their frames, and indices lent to
 * callers; flush, stop and release clear them together with the codec's own state. Decoder choice
 * takes the first matching non-video decoder but only a hardware video decoder, and it retries
 * without the low-latency feature on newer platforms.
 */
package codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.util.Range;

import app.player.ScaledClock;
import media.SampleExtractor;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseCodec implements DecoderStage {
    public static final String TAG = "i";

    public static String getTag() {
        return TAG;
    }

    /**
     * Process-wide count of created codecs: incremented in createCodec, decremented in release,
     * and only logged.
     */
    public static AtomicInteger instanceCount = new AtomicInteger();
    /**
     * Fetched in start and, for output, replaced in readOutput on INFO_OUTPUT_BUFFERS_CHANGED;
     * indexed by the codec's buffer indices and null while stopped.
     */
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public ScaledClock config;

    public SampleExtractor extractor;
    public List<DecodedFrame> frames;

    public int trackIndex;
    /**
     * outputEos is set when the end-of-stream output buffer arrives, and inputEos once the empty
     * end-of-stream input is queued; flush clears both.
     */
    public boolean outputEos;
    public boolean inputEos;
    public String mime;

    public boolean started = false;
    public int failures = 0;
    public int maxRetries = 10;
    /**
     * Input indices dequeued but not yet filled. feedInput works on the head and removes it only
     * after queueing, so a failed read leaves it free.
     */
    public LinkedList<Integer> freeInputIndices;
    /**
     * outputIndices and outputFrames grow and shrink in lockstep: entry k of one belongs to entry
     * k of the other.
     */
    public LinkedList<Integer> outputIndices;

    public LinkedList<DecodedFrame> outputFrames;
    /**
     * Indices handed to callers and not yet released; releaseFrame gives a buffer back only while
     * its index is still listed here.
     */
    public LinkedList<Integer> busyOutputIndices;

    /**
     * Names with the platform software prefixes count as software, and so does any name lacking an
     * OMX. or c2. prefix. For example "c2.android.avc.decoder" and "foo.decoder" give true, while
     * "c2.vendor.avc.decoder" gives false.
     */
    public static boolean isSoftwareCodec(String codecName) {
        if (codecName.startsWith("OMX.google.")
                || codecName.startsWith("c2.android")
        ) {
            return true;
        }

        if (!codecName.startsWith("OMX.")
                && !codecName.startsWith("c2.")
        ) {
            return true;
        }

        return false;
    }

    public void releaseFrame(DecodedFrame frame, boolean render) {
        // remove(i) removes by position, not by value. A frame whose index is no longer listed
        // (after stop, after flush, or on a second call) is only reset and never released twice.
        int i = busyOutputIndices.indexOf(frame.bufferIndex);
        if (i != -1) {
            busyOutputIndices.remove(i);
            codec.releaseOutputBuffer(frame.bufferIndex, render);
        }
        frame.reset();
    }

    /**
     * Finds a device decoder for the given format and returns an instance,
     * or null if no codecInfo is found. Video decoders must be hardware ones.
     */
    public final MediaCodec findCodecFor(final MediaFormat format) {
        final String requestedMime = format.getString(MediaFormat.KEY_MIME);
        for (MediaCodecInfo codecInfo : codecList.getCodecInfos()) {
            if (codecInfo.isEncoder()) {
                continue;
            }

            // getCapabilitiesForType throws IllegalArgumentException when the decoder lacks the
            // type, and createByCodecName can throw IOException; both skip to the next decoder
            // instead of ending the search.
            try {
                MediaCodecInfo.CodecCapabilities
                        codecCapabilities = codecInfo.getCapabilitiesForType(requestedMime);

                if (codecCapabilities == null || !codecCapabilities.isFormatSupported(format)) {
                    continue;// This codecInfo doesn't meet the requirements.
                }

                final MediaCodecInfo.VideoCapabilities
                        videoCapabilities = codecCapabilities.getVideoCapabilities();
                // No video capabilities means a non-video decoder, and the first one supporting
                // the format is taken whatever its name.
                if (videoCapabilities == null) {
                    return MediaCodec.createByCodecName(codecInfo.getName());
                }

                //only hardware
                if (!isSoftwareCodec(codecInfo.getName())) {
                    // The chosen decoder's size ranges are kept here; createCodecWithFallback
                    // clears them when no decoder is found.
                    supportedHeights = videoCapabilities.getSupportedHeights();
                    supportedWidths = videoCapabilities.getSupportedWidths();
                    return MediaCodec.createByCodecName(codecInfo.getName());
                }
            } catch (IllegalArgumentException | IOException e) {
                // Type is not supported or codec error
            }
        }

        return null;// no matching codecInfo found
    }

    public static boolean preloadPending = true;

    /**
     * Only on the first call, constructs and discards a full MediaCodecList on a new thread.
     * preloadPending is cleared before the thread starts, so later calls return at once.
     */
    static public void preloadCodecList() {
        if (preloadPending) {
            preloadPending = false;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    new MediaCodecList(MediaCodecList.ALL_CODECS);
                    Log.i(TAG, "preloadMediaCodecList()");
                }
            };
            thread.start();
        }
    }

    /**
     * Built in each instance's field initializer, before the constructor body runs, and searched
     * by findCodecFor.
     */
    public MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
    public MediaCodec codec;

    /**
     * On failure codec stays null and mime is cleared, so the next prepare attempts creation
     * again.
     */
    public void createCodec(MediaFormat format) throws IOException {
        Log.d(TAG, "create Codec. MediaFormat = " + format);
        codec = createCodecWithFallback(format);
        Log.d(TAG, "create Codec. MediaCodec = " + codec);
        if (codec != null) {
            Log.d(TAG, "codec count " + instanceCount.incrementAndGet());
            inputFormat = format;
            mime = format.getString(MediaFormat.KEY_MIME);
        } else {
            mime = null;
        }
    }

    public MediaFormat inputFormat;
    public MediaFormat outputFormat;

    abstract public void configureCodec(final MediaFormat inputFormat);

    abstract public void onOutputFormatChanged(final MediaFormat outputFormat);

    /**
     * Only stores the source and allocates the bookkeeping lists; no codec exists until prepare or
     * start.
     */
    public BaseCodec(SampleExtractor extractor, int trackIndex
    ) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
        outputEos = false;
        inputEos = false;

        freeInputIndices = new LinkedList<>();
        outputIndices = new LinkedList<>();

        outputFrames = new LinkedList<>();
        busyOutputIndices = new LinkedList<>();
        lastSampleTime = 0L;
    }

    @Override
    public void setSource(SampleExtractor extractor) {
        this.extractor = extractor;
    }

    @Override
    public DecodedFrame readOutput() {
        DecodedFrame frame;

        if (!started) {
            return null;
        }

        int index;
        ByteBuffer buffer;

        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

        // A timeout of 0 makes the dequeue non-blocking, so each call sees at most one new output
        // event.
        index = codec.dequeueOutputBuffer(bufferInfo, 0);

        // Format and buffer-change events carry no frame; such a call can only return a frame that
        // was already pending.
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = codec.getOutputFormat();
            onOutputFormatChanged(outputFormat);
        } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            outputBuffers = codec.getOutputBuffers();
        } else if (index != MediaCodec.INFO_TRY_AGAIN_LATER) {
            // The new index and frame go behind older pending ones, so frames leave in dequeue
            // order and a call may return an older frame while the fresh one waits.
            outputIndices.add(index);
            buffer = outputBuffers[index];
            if (buffer != null) {
                // A zero-size buffer, such as a bare end-of-stream, keeps its current position and
                // limit.
                if (bufferInfo.size != 0) {
                    buffer.position(bufferInfo.offset);
                    buffer.limit(bufferInfo.offset + bufferInfo.size);
                }
            }
            DecodedFrame f = new DecodedFrame();
            f.buffer = buffer;
            f.bufferIndex = index;
            f.endOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            f.timestamp = bufferInfo.presentationTimeUs;
            f.rendered = false;
            outputFrames.add(f);

            // Updated when a buffer is dequeued, not when it is returned, so it can run ahead of
            // the frame handed out.
            lastPresentationUs = f.timestamp;
        }

        // After output EOS nothing more is returned, even though later dequeues still append to
        // the pending lists.
        if (outputEos || outputIndices.isEmpty()) {
            return null;
        }

        frame = outputFrames.removeFirst();
        // The index moves from pending to busy so releaseFrame can later give the buffer back.
        busyOutputIndices.add(outputIndices.removeFirst());
        // The end-of-stream frame is never handed out: it goes to the subclass render with options
        // 0 and the caller gets null, and isEndOfStream turns true once input EOS is also set.
        if (frame != null && frame.endOfStream) {
            Log.d(TAG, "saw output EOS on track " + (trackIndex));
            outputEos = true;
            render(frame, 0);
            return null;
        }

        return frame;
    }

    @Override
    public String describe() {
        // Produces "<mime>: <name>(Software)" or "<mime>: <name>( Hardware)". For McVideoDecoder a
        // second line, indented by one space per mime character, adds width x height. The result
        // is null before a codec exists.
        if (codec != null) {
            String name = codec.getCodecInfo().getName();
            boolean software = isSoftwareCodec(name);
            StringBuilder sb = new StringBuilder();
            sb.append(mime);
            sb.append(": ");
            sb.append(name);
            sb.append("(");
            sb.append(software ? "Software" : " Hardware");
            sb.append(")");
            if (mime != null && this instanceof McVideoDecoder) {
                sb.append("\n");
                for (int i = 0; i < mime.length(); i++) {
                    sb.append(" ");
                }
                sb.append("WxH: ");
                final McVideoDecoder decoder = (McVideoDecoder) this;
                sb.append(decoder.getWidth());
                sb.append(" x ");
                sb.append(decoder.getHeight());
            }

            return sb.toString();
        }

        return null;
    }

    @Override
    public boolean isStarted() {
        return started;
    }


    @Override
    public boolean feedInput() throws MediaCodec.CryptoException, IllegalStateException {
        if (!started) {
            return false;
        }
        //index either >= 0 or INFO_TRY_AGAIN_LATER
        final int indexInput = codec.dequeueInputBuffer(0);
        // Each call adds at most one new input index; indices pile up in freeInputIndices while
        // samples cannot be read.
        if (indexInput != MediaCodec.INFO_TRY_AGAIN_LATER) {
            freeInputIndices.add(indexInput);
        }

        // After input EOS nothing more is queued, though newly dequeued indices are still
        // collected.
        if (freeInputIndices.isEmpty() || inputEos) {
            return false;
        }

        int index = freeInputIndices.peekFirst();
        ByteBuffer inputBuffer = inputBuffers[index];

        // A sample for another track is left in the extractor untouched and false is returned, so
        // another decoder sharing the extractor can take it.
        int trackIndex = extractor.getSampleTrackIndex();

        if (trackIndex == this.trackIndex) {
            // Reads into the free buffer at offset 0; a size of 0 or less returns false with the
            // index still free and the extractor not advanced.
            final int sampleSize = extractor.readSampleData(inputBuffer, 0);
            final long presentationTimeUs = extractor.getSampleTime();
            final int sampleFlag = extractor.getSampleFlags();

            if (sampleSize <= 0) {
                return false;
            }

            // quick render process for video
            if (this instanceof SurfaceVideoDecoder) {
                // no quick render for this decoder
            } else if (this instanceof McVideoDecoder) {
                // Until quick render has run, each video sample is checked, and a matching one is
                // copied into csdBuffer; the mark at position 0 lets reset restore it before each
                // later copy.
                if (quickRenderPending) {
                    int nalu = inputBuffer.get(4) & 0x1F;
                    if (nalu == 0x07 || nalu == 0x08 || nalu == 0x05) {
                        // copy the sample when it is an SPS (7), PPS (8) or IDR (5) NAL unit
                        inputBuffer.flip();
                        csdBuffer = ByteBuffer.allocate(sampleSize);
                        csdBuffer.put(inputBuffer);
                        csdBuffer.flip();
                        csdBuffer.mark();

                        // rewind puts the input buffer's position back to 0 after the copy
                        // advanced it.
                        inputBuffer.rewind();
                    }
                }
            }

            lastSampleTime = presentationTimeUs;
            // extractor flag 0x80 marks the last sample
            int flags = (sampleFlag & 0x80) != 0 ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
            // The free index is removed and the extractor advanced only after queueing succeeds,
            // so an exception leaves both unchanged.
            codec.queueInputBuffer(index, 0, sampleSize, presentationTimeUs, flags);

            freeInputIndices.removeFirst();
            extractor.advance();

            // Right after the matching sample is queued, its copy is submitted into up to 15 more
            // input buffers with timestamps lastSampleTime+1 µs through +15 µs. count starts at 1,
            // grows after each queue, and the loop stops once it passes 15, or sooner when no
            // input buffer is free. For example, lastSampleTime 40000 gives copies at
            // 40001..40015. If no matching sample was seen, the check repeats on the next sample.
            if (this instanceof McVideoDecoder && quickRenderPending) {
                if (csdBuffer != null) {
                    // quick render process, feed frame to the decoder
                    int count = 1;
                    while (quickRenderPending) {
                        int indexInputQuick;

                        if (freeInputIndices.isEmpty()) {
                            indexInputQuick = codec.dequeueInputBuffer(0);
                            if (indexInputQuick < 0) {
                                break;
                            }
                        } else {
                            indexInputQuick = freeInputIndices.removeFirst();
                            if (indexInputQuick < 0) {
                                continue;
                            }
                        }

                        ByteBuffer inputBufferQuick = inputBuffers[indexInputQuick];
                        // put writes from csdBuffer's position, and reset then returns csdBuffer
                        // to its mark so the next copy reads the whole sample again.
                        inputBufferQuick.put(csdBuffer);
                        inputBufferQuick.flip();

                        csdBuffer.reset();
                        csdBuffer.mark();

                        codec.queueInputBuffer(
                                indexInputQuick,
                                0,
                                sampleSize,
                                lastSampleTime + count,
                                0);
                        count++;
                        Log.i(TAG, "quick render process, count: " + count + ", indexInput: " + indexInputQuick);
                        if (count > 15) {
                            break;
                        }
                    }
                    csdBuffer = null;
                    // Nothing here sets the flag back, so the burst runs at most once per
                    // instance.
                    quickRenderPending = false;
                }
            }
            return true;
        }

        // A negative track index marks the end of data: one empty buffer with the EOS flag is
        // queued, and inputEos stops further feeding.
        if (trackIndex < 0) {//end of stream
            Log.d(TAG, "saw input EOS on track " + (this.trackIndex));
            inputEos = true;
            codec.queueInputBuffer(index,
                    0,
                    0,
                    0,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            freeInputIndices.removeFirst();
        }

        return false;
    }

    public boolean quickRenderPending = true;
    public ByteBuffer csdBuffer;
    public long lastSampleTime;
    /**
     * Long.MAX_VALUE until the first output buffer is dequeued.
     */
    public long lastPresentationUs = Long.MAX_VALUE;

    @Override
    public void flush() {
        if (!isStarted()) {
            return;
        }

        // Indices are invalid after MediaCodec.flush, so all four lists are cleared; frames still
        // held by callers are then only reset in releaseFrame.
        freeInputIndices.clear();
        outputIndices.clear();
        outputFrames.clear();
        busyOutputIndices.clear();

        inputEos = false;
        outputEos = false;

        try {
            codec.flush();
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
            release();
        }
    }

    @Override
    public boolean prepare() {
        // Creates a decoder when none exists, or replaces it when the track's mime differs. It
        // returns true only when a decoder was created in this call, so an existing decoder with
        // the same mime gives false.
        MediaFormat format = extractor.getCurrentMediaFormat();
        if (format == null) {
            return false;
        }

        String newMime = format.getString(MediaFormat.KEY_MIME);
        if (codec == null) {
            try {
                createCodec(format);
                return codec != null;
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                return false;
            }
        } else if (!newMime.equals(mime)) {
            release();
            try {
                createCodec(format);
                Log.d(TAG, "recreate new codec");
                return codec != null;
            } catch (IOException e) {
                Log.e(TAG, "the codec cannot be created." + e);
                return false;
            }
        }

        return false;
    }

    public boolean isEndOfStream() {
        return inputEos && outputEos;
    }

    public Range<Integer> supportedWidths = null;
    public Range<Integer> supportedHeights = null;

    public MediaCodec createCodecWithFallback(MediaFormat format) {
        // On Android R and newer, low latency is requested first and dropped for a second search
        // if no decoder supports it. The feature stays set in format, and so in inputFormat, when
        // the first search succeeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            format.setFeatureEnabled(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency, true);
        }

        MediaCodec mediaCodec = findCodecFor(format);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (mediaCodec == null) {
                format.removeFeature(MediaCodecInfo.CodecCapabilities.FEATURE_LowLatency);
                mediaCodec = findCodecFor(format);
            }
        }

        if (mediaCodec == null) {
            supportedWidths = null;
            supportedHeights = null;
        }

        return mediaCodec;
    }

    @Override
    public void release() {
        // stop runs only when started. The codec is then reset and released even if it never
        // started, and codec becomes null so prepare will create a new one.
        stop();

        if (codec != null) {
            try {
                codec.reset();
            } catch (Exception e) {
                Log.e(TAG, "mediaCodec reset exception: ", e);
            }
            codec.release();
            Log.d(TAG, "release Codec. " + codec);
            Log.d(TAG, "codec count " + instanceCount.decrementAndGet());
            codec = null;
        }
    }

    @Override
    public void start() {
        if (!started) {
            // prepare's result is not checked: configuration proceeds whenever a codec exists,
            // including one kept from an earlier prepare with the same mime.
            prepare();

            if (codec != null) {
                // configureCodec must run before codec.start, and the buffer arrays can be fetched
                // only once the codec has started.
                configureCodec(inputFormat);
                codec.start();
                inputBuffers = codec.getInputBuffers();
                outputBuffers = codec.getOutputBuffers();
                started = true;
            }
        }
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }

        try {
            if (codec != null) {
                // The reset lets the next start call configureCodec on the same instance. The
                // finally block drops the buffer arrays even when stopping throws.
                codec.stop();
                // Resets this to the uninitialized state
                try {
                    codec.reset();
                } catch (Exception e) {
                    Log.e(TAG, "mediaCodec reset exception: ", e);
                }
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "", e);
        } finally {
            inputBuffers = null;
            outputBuffers = null;
            outputFormat = null;
        }

        // With the lists empty and started false, readOutput and feedInput return nothing until
        // start succeeds again.
        freeInputIndices.clear();
        outputIndices.clear();
        outputFrames.clear();
        busyOutputIndices.clear();
        started = false;
    }
}
