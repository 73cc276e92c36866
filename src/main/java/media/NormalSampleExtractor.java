/*
 * Adapts a StreamController, which supplies frames per track, to the SampleExtractor interface. A
 * caller picks a track with selectTrack, and every current-frame query (time, flags, mime type,
 * data, format) then asks the controller for that track's frame through peekCurrentFrame. advance
 * releases that frame back to the controller. MediaFormats come from a frame's mime type: AVC and
 * HEVC video get fixed-size formats, and AAC gets a format parsed from the frame's ADTS header;
 * all are kept in a per-key cache. A separate helper finds platform codecs for a mime type and
 * logs their size ranges.
 */
package media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Log;

import app.debug.PtsDebugLogger;

import media.frame.MediaFrame;
import media.frame.VideoFrame;
import media.sample.SampleFrame;
import media.stream.StreamController;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class NormalSampleExtractor implements SampleExtractor {
    public static final String TAG = "c";
    /**
     * These defaults hold until buildAacFormat parses a valid ADTS header, which overwrites both
     * channelCount and sampleRate.
     */
    public int channelCount = 2;
    public StreamController extractor;
    /**
     * Keyed by mime type, with video frames under a suffixed key. A null entry is stored when no
     * format could be built, but because get then returns null, the next lookup builds it again.
     */
    public Map<String, MediaFormat> formatCache = new HashMap<>();
    public MediaFrame lastFrame = null;
    public int sampleRate = 16000;
    /**
     * Indexed by the 4-bit sampling-frequency field of an ADTS header; indices 12 to 15 fall
     * outside it and are rejected in buildAacFormat.
     */
    public int[] sampleRates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
    /**
     * Stays -1 until selectTrack is called; every current-frame query passes this value to the
     * StreamController.
     */
    public int selectedTrack = -1;

    @Override
    public void release() {
    }

    public NormalSampleExtractor(StreamController source) {
        this.extractor = source;
    }

    // ADTS frames start with the 12-bit sync word 0xFFF
    public static boolean isAdtsHeader(byte[] buffer, final int offset, int size) {
        // -1 is how Java's signed byte holds 0xFF; the second check masks the next byte's high
        // nibble and requires all four of its bits set.
        return buffer[offset] == -1 && (buffer[offset + 1] & 0xf0) >> 4 == 15;
    }

    public final MediaFormat buildAacFormat(MediaFrame frame) {
        int offset;
        // Indexes the backing array from arrayOffset, so header bytes are taken from buffer index
        // 0 whatever the buffer's position is.
        byte[] header = frame.getSampleData().array();
        int offset2 = frame.getSampleData().arrayOffset();
        int size = frame.getSampleData().remaining();
        // Bits 2 to 5 of header byte 2 give the sampling-frequency index; for example, byte 2 =
        // 0x50 yields (0x50 >> 2) & 15 = 4, which selects 44100.
        int profileMode = (header[offset2 + 2] >> 2) & 15;
        boolean isAac = NormalSampleExtractor.isAdtsHeader(header, offset2, size);
        if (isAac && profileMode <= this.sampleRates.length - 1) {
            offset = 2;
            this.sampleRate = this.sampleRates[profileMode];
            // The channel configuration spans the low bit of byte 2 and the top two bits of byte
            // 3; with byte 2 = 0x50 and byte 3 = 0x80 this is (0 << 2) | 2 = 2.
            int channelCount2 = (((header[offset2 + 2] & 1) << 2) | ((header[offset2 + 3] & 192) >> 6)) & 255;
            this.channelCount = channelCount2;
            // The top two bits of byte 2 plus one; for 0x50 this gives 1 + 1 = 2.
            int profile = 1 + ((header[offset2 + 2] & 192) >> 6);
            MediaFormat format = new MediaFormat();
            format.setString("mime", MediaFormat.MIMETYPE_AUDIO_AAC);
            format.setInteger("sample-rate", this.sampleRate);
            format.setInteger("channel-count", channelCount2);
            int profileID = -1;
            // Looks the chosen rate back up in the table; the values are distinct, so this finds
            // the same index that was used above.
            for (int i = 0; i < this.sampleRates.length; i++) {
                if (this.sampleRates[i] == this.sampleRate) {
                    Log.d("TAG", "kSamplingFreq " + this.sampleRates[i] + " i : " + i);
                    profileID = i;
                }
            }
            if (profileID == -1) {
                return null;
            }
            // AudioSpecificConfig: object type, sampling frequency index, channel configuration
            ByteBuffer csdBuffer = ByteBuffer.allocate(offset);
            // The first byte holds the profile in its top five bits and the index's upper three
            // bits below them; profile 2 with index 4 gives (2 << 3) | 2 = 0x12.
            csdBuffer.put(((byte) ((profile << 3) | (profileID >> 1))));
            csdBuffer.position(1);
            // The second byte carries the index's low bit in bit 7 and the channel count from bit
            // 3 upward; index 4 with 2 channels gives 0 | 16 = 0x10.
            csdBuffer.put(((byte) (((byte) ((profileID << 7) & 128)) | (channelCount2 << 3))));
            // flip sets the limit to the two bytes written and the position to 0, so the format
            // reads the whole config.
            csdBuffer.flip();
            format.setByteBuffer("csd-0", csdBuffer);
            format.setInteger("aac-profile", profile);
            format.setInteger("is-adts", 1);
            return format;
        }
        return null;
    }

    public final MediaFormat getOrCreateFormat(MediaFrame frame) {
        String mimeType = frame.getMimeType();
        if (frame instanceof VideoFrame) {
            // Video frames use a cache key distinct from the bare mime type; the switch below
            // still matches on the bare type.
            mimeType = mimeType + "10001000";
        }
        MediaFormat format = this.formatCache.get(mimeType);
        if (format != null) {
            return format;
        }
        MediaFormat format2 = null;
        String mimeType2 = frame.getMimeType();
        switch (mimeType2) {
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                // Width and height are fixed at 1000 here rather than taken from the frame.
                format2 = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 1000, 1000);
                break;
            case MediaFormat.MIMETYPE_AUDIO_AAC:
                // Built from this frame's header and then reused for later frames with the same
                // key while it stays cached.
                format2 = buildAacFormat(frame);
                break;
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                format2 = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1000, 1000);
                break;
            // Any other type leaves format2 null, so the method returns null.
            default:
                break;
        }
        this.formatCache.put(mimeType, format2);
        return format2;
    }

    @Override
    public void advance() {
        // Hands the selected track's current frame back to the controller, so its data and
        // metadata should be read before this call.
        this.extractor.releaseFrame(this.selectedTrack);
    }

    @Override
    public void selectTrack(int track) {
        this.selectedTrack = track;
    }

    @Override
    public int getSampleTrackIndex() {
        return this.selectedTrack;
    }

    @Override
    public int readSampleData(ByteBuffer byteBuf, int offset) {
        MediaFrame frame = peekCurrentFrame();
        if (frame != null) {
            PtsDebugLogger.logDeviceEntity(frame, "NormalMediaExtractor.readSampleData");
            // Copies the frame's sample bytes into byteBuf, which must have room for them, or put
            // throws.
            byteBuf.put(frame.getSampleData());
            boolean isSampleFrame = frame instanceof SampleFrame;
            return frame.getSampleData().remaining();
        }
        // When the selected track has no frame, the read counts as zero bytes.
        return 0;
    }

    public final TrackInfo toTrackInfo(MediaFrame frame) {
        if (frame instanceof VideoFrame) {
            VideoFrame vf = (VideoFrame) frame;
            return new TrackInfo(frame.getMimeType(), vf.getVideoWidth(), vf.getVideoHeight());
        }
        return new TrackInfo(frame.getMimeType());
    }

    @Override
    public int getTrackCount() {
        return this.extractor.getTrackCount();
    }

    @Override
    public MediaFormat getTrackFormat(int trackIndex) {
        // The format comes from the track's current frame, so a track with no frame available
        // yields null.
        MediaFrame frame = this.extractor.getFrame(trackIndex);
        if (frame == null) {
            return null;
        }
        return getOrCreateFormat(frame);
    }

    @Override
    public TrackInfo getCurrentMediaFormatInfo() {
        return toTrackInfo(peekCurrentFrame());
    }

    @Override
    public MediaFrame peekCurrentFrame() {
        return this.extractor.getFrame(this.selectedTrack);
    }

    @Override
    public long getSampleTime() {
        MediaFrame frame = peekCurrentFrame();
        if (frame != null) {
            return frame.getPresentationTimeUs();
        }
        return 0;
    }

    @Override
    public MediaFormat getCurrentMediaFormat() {
        MediaFrame frame = peekCurrentFrame();
        if (frame != null) {
            return getOrCreateFormat(frame);
        }
        return null;
    }

    @Override
    public String getCurrentMediaMimeType() {
        MediaFrame frame = peekCurrentFrame();
        if (frame != null) {
            return frame.getMimeType();
        }
        return null;
    }

    public final void logSupportedSizes(MediaCodecInfo codec, String mime, int width, int height) {
        MediaCodecInfo.VideoCapabilities capabilities = codec.getCapabilitiesForType(mime).getVideoCapabilities();
        // Logs only for decoders that accept the exact width and height given.
        if (!codec.isEncoder() && capabilities.isSizeSupported(width, height)) {
            Log.w(TAG, codec.getName() + " height range: " + capabilities.getSupportedHeights() + " width range: " + capabilities.getSupportedWidths());
        }
    }

    public final void checkCodecs(String mimeType, int width, int height) {
        // Each codec whose supported types match mimeType, ignoring case, has its size ranges
        // checked and logged; nothing is returned.
        for (MediaCodecInfo mediaCodecInfo : new MediaCodecList(1).getCodecInfos()) {
            String[] types = mediaCodecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(mimeType)) {
                    logSupportedSizes(mediaCodecInfo, mimeType, width, height);
                }
            }
        }
    }

    @Override
    public void flush() {
        // Drops data held by the controller; the cached formats and the selected track are kept.
        this.extractor.clearData();
    }

    @Override
    public int getSampleFlags() {
        MediaFrame frame = peekCurrentFrame();
        if (frame != null) {
            // Returns the frame's own flag value, or 0 when there is no frame.
            return frame.getFlag();
        }
        return 0;
    }
}
