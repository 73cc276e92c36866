/*
 * Keeps one process-wide set of static counters, timestamps and byte totals for
 * presentation-timestamp statistics, alongside logging entry points with empty bodies. The three
 * getters turn millisecond fields into whole seconds by integer division. resetStatistics puts
 * most fields back to their starting values. Every field is public and static, so any caller reads
 * and writes the same single copy, and within this class resetStatistics is the only method that
 * changes them.
 */
package app.debug;

import android.util.Log;

import com.drabevan.module.p2p.entity.FrameEntity;

import media.frame.MediaFrame;
import app.p2p.frame.P2PFrame;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * PTS调试日志记录器
 */
public class PtsDebugLogger {
    
    public static final String TAG = "PtsDebugLogger";
    /**
     * The pattern gives hour, minute, second and milliseconds, and the fixed US locale keeps the
     * digits the same whatever locale the device uses.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    public static final boolean ENABLED = false;
    
    // PTS统计信息
    public static long firstPtsMs = 0;
    public static long lastPtsMs = 0;
    public static int videoFrameCount = 0;
    public static int audioFrameCount = 0;
    /**
     * Wall-clock time, taken once when the class loads and again on each resetStatistics call.
     */
    public static long statsStartMs = System.currentTimeMillis();

    public static long firstSecondMs = 0;
    public static long lastSecondMs = 0;
    public static long firstAudioMs = 0;
    public static long lastAudioMs = 0;
    public static int videoDropCount = 0;
    public static int audioDropCount = 0;
    public static long maxVideoGapMs = 0;
    public static long maxAudioGapMs = 0;
    public static int seekCount = 0;
    public static long totalVideoBytes = 0;
    /**
     * Long.MAX_VALUE stands for "no minimum seen yet", and resetStatistics restores this same
     * value.
     */
    public static long minPtsMs = Long.MAX_VALUE;
    public static long totalAudioBytes = 0;
    public static long lastVideoPtsMs = 0;
    public static long totalDurationMs = 0;
    public static long lastAudioPtsMs = 0;
    public static int keyFrameCount = 0;
    public static int discontinuityCount = 0;
    public static long syncOffsetMs = 0;
    public static long maxSyncOffsetMs = 0;
    /**
     * Uses the same "no minimum yet" value as minPtsMs.
     */
    public static long minSyncOffsetMs = Long.MAX_VALUE;

    // 调试钩子，不执行任何操作
    public static void logPtsEvent(long ptsMs, int frameType, String action) {
    }

    public static void logFrameEvent(long ptsMs, int dataSize, int frameType, int frameSize, String action, int streamIndex) {
    }

    public static void logFrameEntity(FrameEntity frame, String action) {
    }

    public static void logDeviceEntity(MediaFrame frame, String action) {
    }

    public static void markStart() {
    }

    public static void markEnd() {
    }

    public static void logDeviceState(P2PFrame frame, String source) {
    }

    public static void markSeek() {
    }

    public static void logAudioEvent(long ptsMs, int dataSize, String action) {
    }

    public static void markDrop() {
    }

    public static void logStatsEvent(long videoPtsMs, long audioPtsMs, int videoQueueSize, int audioQueueSize, String stage) {
    }

    public static void logSyncOffset(long videoPtsMs, long audioPtsMs) {
    }

    /**
     * 获取PTS时间跨度（秒）
     */
    public static long getPtsSpanSeconds() {
        // A zero in either field counts as unset and gives 0. Otherwise integer division drops the
        // part below a second, so first 1500 and last 4200 give 2700 / 1000 = 2.
        return firstPtsMs > 0 && lastPtsMs > 0 ? (lastPtsMs - firstPtsMs) / 1000 : 0;
    }

    /**
     * 获取第二帧时间跨度（秒）
     */
    public static long getSecondSpanSeconds() {
        // Follows the same rule as getPtsSpanSeconds: 0 if either end is unset, otherwise whole
        // seconds, truncated.
        return firstSecondMs > 0 && lastSecondMs > 0 ? (lastSecondMs - firstSecondMs) / 1000 : 0;
    }

    /**
     * 获取总时长（秒）
     */
    public static long getVideoSpanSeconds() {
        // Truncates toward zero, so 2999 ms gives 1 and 999 ms gives 0.
        return totalDurationMs / 1000;
    }

    /**
     * 重置统计信息
     */
    public static void resetStatistics() {
        // Matches the field initializers, but firstAudioMs and lastAudioMs are not touched here
        // and keep their current values.
        firstPtsMs = 0;
        lastPtsMs = 0;
        videoFrameCount = 0;
        audioFrameCount = 0;
        firstSecondMs = 0;
        lastSecondMs = 0;
        videoDropCount = 0;
        audioDropCount = 0;
        // Restarts the wall-clock reference instead of zeroing it.
        statsStartMs = System.currentTimeMillis();
        maxVideoGapMs = 0;
        maxAudioGapMs = 0;
        seekCount = 0;
        totalVideoBytes = 0;
        minPtsMs = Long.MAX_VALUE;
        totalAudioBytes = 0;
        lastVideoPtsMs = 0;
        totalDurationMs = 0;
        lastAudioPtsMs = 0;
        keyFrameCount = 0;
        discontinuityCount = 0;
        syncOffsetMs = 0;
        maxSyncOffsetMs = 0;
        minSyncOffsetMs = Long.MAX_VALUE;

        Log.d(TAG, "PTS statistics reset");
    }

    /**
     * 记录调试日志开关状态
     */
    public static void setLoggingEnabled(boolean enabled) {
        // Only writes a log line. ENABLED is final and is not changed by this call.
        Log.d(TAG, "PTS debug logging " + (enabled ? "enabled" : "disabled"));
    }
}
