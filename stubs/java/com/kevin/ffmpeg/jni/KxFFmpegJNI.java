// Stand-in for the kevin FFmpeg JNI wrapper (com.kevin.ffmpeg, native, not published): the codec id anchors of libavcodec's codec_id.h.
package com.kevin.ffmpeg.jni;

/**
 * Each getter here returns a fixed constant, whereas the wrapper's getters read the value from its
 * native library, so these calls need no native library loaded.
 */
public class KxFFmpegJNI {
    public static int AV_CODEC_ID_Y41P_get() { return 0x8000; }
    public static int AV_CODEC_ID_FIRST_AUDIO_get() { return 0x10000; }
    public static int AV_CODEC_ID_PCM_S16LE_get() { return 0x10000; }
    public static int AV_CODEC_ID_PCM_S64LE_get() { return 0x10800; }
    public static int AV_CODEC_ID_ADPCM_IMA_QT_get() { return 0x11000; }
    public static int AV_CODEC_ID_ADPCM_AFC_get() { return 0x11800; }
    public static int AV_CODEC_ID_AMR_NB_get() { return 0x12000; }
    public static int AV_CODEC_ID_RA_144_get() { return 0x13000; }
    public static int AV_CODEC_ID_ROQ_DPCM_get() { return 0x14000; }
    public static int AV_CODEC_ID_SDX2_DPCM_get() { return 0x14800; }
    public static int AV_CODEC_ID_MP2_get() { return 0x15000; }
    public static int AV_CODEC_ID_FFWAVESYNTH_get() { return 0x15800; }
    public static int AV_CODEC_ID_FIRST_SUBTITLE_get() { return 0x17000; }
    public static int AV_CODEC_ID_DVD_SUBTITLE_get() { return 0x17000; }
    public static int AV_CODEC_ID_MICRODVD_get() { return 0x17800; }
    public static int AV_CODEC_ID_FIRST_UNKNOWN_get() { return 0x18000; }
    public static int AV_CODEC_ID_TTF_get() { return 0x18000; }
    public static int AV_CODEC_ID_BINTEXT_get() { return 0x18800; }
    public static int AV_CODEC_ID_PROBE_get() { return 0x19000; }
    public static int AV_CODEC_ID_MPEG2TS_get() { return 0x20000; }
    public static int AV_CODEC_ID_MPEG4SYSTEMS_get() { return 0x20001; }
    public static int AV_CODEC_ID_FFMETADATA_get() { return 0x21000; }
    public static int AV_CODEC_ID_WRAPPED_AVFRAME_get() { return 0x21001; }
}
