// Stand-in for the native MP4 muxer (the SWIG binding of the maker's mp4v2 library, a JNI library
// that can't be had): each handle writes one MP4 file through the platform's MediaMuxer. Video
// comes as H.264/H.265 Annex-B frames (a key frame carries its parameter sets, which become the
// track's csd), audio as ADTS AAC (the header becomes the track's AudioSpecificConfig and is
// stripped). The muxer starts once both tracks are known, or at closing with what there is;
// samples that come before are kept and written then. Arguments follow Mp4Recorder's calls:
// write_video(buf, fps, frameNo, time ms, width, height), write_audio(buf, codec, sample rate kHz,
// time ms).
package com.drabevan.mp4muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class Mp4muxerJNI {

    private static final int H264 = 0;
    private static final int H265 = 1;
    private static final int AAC = 0;
    private static final int[] AAC_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, File> FILES = new ConcurrentHashMap<>();

    private static final class Sample {
        final boolean video;
        final byte[] data;
        final long timeUs;
        final int flags;

        Sample(boolean video, byte[] data, long timeUs, int flags) {
            this.video = video;
            this.data = data;
            this.timeUs = timeUs;
            this.flags = flags;
        }
    }

    private static final class File {
        String path;
        int codec;
        MediaMuxer muxer;
        int videoTrack = -1;
        int audioTrack = -1;
        boolean started;
        long firstMs = -1;
        long lastMs;
        final List<Sample> pending = new ArrayList<>();
    }

    public static long new_Mp4v2Format() {
        long ptr = NEXT.getAndIncrement();
        FILES.put(ptr, new File());
        return ptr;
    }

    public static void delete_Mp4v2Format(long ptr) {
        FILES.remove(ptr);
    }

    public static int Mp4v2Format_ff_codec_id_h264_get() {
        return H264;
    }

    public static int Mp4v2Format_ff_audio_id_aac_get() {
        return AAC;
    }

    public static int Mp4v2Format_create_file_ext(long ptr, Mp4v2Format self, String fileName, int codec) {
        File f = FILES.get(ptr);
        try {
            f.path = fileName;
            f.codec = codec;
            f.muxer = new MediaMuxer(fileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static int Mp4v2Format_write_video__SWIG_0(long ptr, Mp4v2Format self, byte[] buf, long fps, int frameNo, long timeMs, long width, long height, boolean isPacket) {
        return writeVideo(FILES.get(ptr), buf, timeMs, (int) width, (int) height);
    }

    public static int Mp4v2Format_write_video__SWIG_1(long ptr, Mp4v2Format self, byte[] buf, long fps, int frameNo, long timeMs, long width, long height) {
        return writeVideo(FILES.get(ptr), buf, timeMs, (int) width, (int) height);
    }

    public static int Mp4v2Format_write_video__SWIG_2(long ptr, Mp4v2Format self, byte[] buf, long fps, int frameNo, long timeMs, long width) {
        return writeVideo(FILES.get(ptr), buf, timeMs, (int) width, 0);
    }

    public static int Mp4v2Format_write_video__SWIG_3(long ptr, Mp4v2Format self, byte[] buf, long fps, int frameNo, long timeMs) {
        return writeVideo(FILES.get(ptr), buf, timeMs, 0, 0);
    }

    public static int Mp4v2Format_write_video__SWIG_4(long ptr, Mp4v2Format self, byte[] buf, long fps, int frameNo) {
        return writeVideo(FILES.get(ptr), buf, frameNo * 1000L / Math.max(1, fps), 0, 0);
    }

    private static synchronized int writeVideo(File f, byte[] buf, long timeMs, int width, int height) {
        if (f == null || f.muxer == null) return -1;
        List<int[]> nals = nalUnits(buf);
        boolean key = false;
        byte[] sps = null, pps = null, vps = null;
        for (int[] n : nals) {
            int type = f.codec == H265 ? (buf[n[0]] >> 1) & 0x3f : buf[n[0]] & 0x1f;
            byte[] unit = withStartCode(buf, n[0], n[1]);
            if (f.codec == H265) {
                if (type == 32) vps = unit;
                else if (type == 33) sps = unit;
                else if (type == 34) pps = unit;
                else if (type >= 16 && type <= 21) key = true;
            } else {
                if (type == 7) sps = unit;
                else if (type == 8) pps = unit;
                else if (type == 5) key = true;
            }
        }
        if (f.videoTrack < 0) {
            if (sps == null || pps == null) return 0;
            MediaFormat format = MediaFormat.createVideoFormat(f.codec == H265 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC,
                    width > 0 ? width : 1280, height > 0 ? height : 720);
            if (f.codec == H265) {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(concat(vps, sps, pps)));
            } else {
                format.setByteBuffer("csd-0", ByteBuffer.wrap(sps));
                format.setByteBuffer("csd-1", ByteBuffer.wrap(pps));
            }
            f.videoTrack = f.muxer.addTrack(format);
        }
        return add(f, new Sample(true, buf, timeMs * 1000, key ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0), timeMs);
    }

    public static synchronized int Mp4v2Format_write_audio(long ptr, Mp4v2Format self, byte[] buf, int codec, int sampleRate, long timeMs) {
        File f = FILES.get(ptr);
        if (f == null || f.muxer == null || buf.length < 7) return -1;
        boolean adts = (buf[0] & 0xff) == 0xff && (buf[1] & 0xf0) == 0xf0;
        int head = adts ? ((buf[1] & 1) == 1 ? 7 : 9) : 0;
        if (f.audioTrack < 0) {
            int profile = adts ? ((buf[2] >> 6) & 3) + 1 : 2;
            int rateIndex = adts ? (buf[2] >> 2) & 0xf : 8;
            int channels = adts ? ((buf[2] & 1) << 2) | ((buf[3] >> 6) & 3) : 1;
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                    rateIndex < AAC_RATES.length ? AAC_RATES[rateIndex] : sampleRate * 1000, Math.max(1, channels));
            byte[] config = {(byte) ((profile << 3) | (rateIndex >> 1)), (byte) (((rateIndex & 1) << 7) | (Math.max(1, channels) << 3))};
            format.setByteBuffer("csd-0", ByteBuffer.wrap(config));
            f.audioTrack = f.muxer.addTrack(format);
        }
        byte[] raw = new byte[buf.length - head];
        System.arraycopy(buf, head, raw, 0, raw.length);
        return add(f, new Sample(false, raw, timeMs * 1000, 0), timeMs);
    }

    private static int add(File f, Sample sample, long timeMs) {
        if (f.firstMs < 0) f.firstMs = timeMs;
        f.lastMs = Math.max(f.lastMs, timeMs);
        if (!f.started && f.videoTrack >= 0 && f.audioTrack >= 0) {
            start(f);
        }
        if (f.started) {
            write(f, sample);
        } else {
            f.pending.add(sample);
        }
        return 0;
    }

    private static void start(File f) {
        f.muxer.start();
        f.started = true;
        for (Sample s : f.pending) {
            write(f, s);
        }
        f.pending.clear();
    }

    private static void write(File f, Sample s) {
        int track = s.video ? f.videoTrack : f.audioTrack;
        if (track < 0) return;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, s.data.length, Math.max(0, s.timeUs - f.firstMs * 1000), s.flags);
        f.muxer.writeSampleData(track, ByteBuffer.wrap(s.data), info);
    }

    public static synchronized long Mp4v2Format_getCurrentFileDurationMS(long ptr, Mp4v2Format self) {
        File f = FILES.get(ptr);
        return f == null || f.firstMs < 0 ? 0 : f.lastMs - f.firstMs;
    }

    public static synchronized int Mp4v2Format_close_file(long ptr, Mp4v2Format self) {
        File f = FILES.get(ptr);
        if (f == null || f.muxer == null) return -1;
        try {
            if (!f.started && (f.videoTrack >= 0 || f.audioTrack >= 0)) {
                start(f);
            }
            if (f.started) f.muxer.stop();
            f.muxer.release();
            return f.started ? 0 : -1;
        } catch (Exception e) {
            return -1;
        } finally {
            f.muxer = null;
        }
    }

    /** The [start, length] of each NAL unit behind a 3- or 4-byte start code. */
    private static List<int[]> nalUnits(byte[] b) {
        List<int[]> list = new ArrayList<>();
        int start = -1;
        for (int i = 0; i + 2 < b.length; i++) {
            if (b[i] == 0 && b[i + 1] == 0 && b[i + 2] == 1) {
                if (start >= 0) list.add(new int[]{start, (i > 0 && b[i - 1] == 0 ? i - 1 : i) - start});
                start = i + 3;
                i += 2;
            }
        }
        if (start >= 0 && start < b.length) list.add(new int[]{start, b.length - start});
        return list;
    }

    private static byte[] withStartCode(byte[] b, int start, int length) {
        byte[] unit = new byte[length + 4];
        unit[3] = 1;
        System.arraycopy(b, start, unit, 4, length);
        return unit;
    }

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p == null ? 0 : p.length;
        byte[] out = new byte[n];
        int at = 0;
        for (byte[] p : parts) {
            if (p != null) {
                System.arraycopy(p, 0, out, at, p.length);
                at += p.length;
            }
        }
        return out;
    }
}
