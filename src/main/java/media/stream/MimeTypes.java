package media.stream;

/**
 * This class provides the MIME formats that can be played.
 */
public class MimeTypes {
    /**
     * These are the MIME strings Android's MediaCodec uses for AAC, H.264 and H.265.
     */
    public static final String MIME_AAC = "audio/mp4a-latm";
    public static final String MIME_AVC = "video/avc";
    // H.265
    public static final String MIME_HEVC = "video/hevc";
}
