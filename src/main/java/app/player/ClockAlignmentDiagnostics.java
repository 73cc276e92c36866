/*
 * Static helpers that run clock-synchronization diagnostics against an InternalMediaCodecPlayer
 * and write what they find to the Android log under one tag. runDiagnostics chains a component
 * check, a pass through four sync strategies, a stats dump and a fixed list of advice. runQuickFix
 * and logRecommendedConfig are separate entry points. Several methods change the player's sync
 * mode and maximum delay as a side effect, so calling them changes live playback settings rather
 * than only reading them. Exceptions from player calls are mostly caught and logged rather than
 * thrown.
 */
package app.player;

import android.util.Log;

/**
 * 音视频同步问题的快速诊断工具
 * 用于快速定位播放卡顿等同步问题
 */
public class ClockAlignmentDiagnostics {

    /**
     * Every log call in the class uses this tag, so filtering logcat on it shows a whole
     * diagnostic run.
     */
    public static final String TAG = "ClockAlignmentTroubleshooting";

    /**
     * 快速检查音视频同步问题
     */
    public static void logSyncStats(InternalMediaCodecPlayer player) {
        Log.i(TAG, "--- 检查音视频同步 ---");
        // There is no null check here; a null player raises a NullPointerException inside this
        // try, and it is logged as a sync-check failure.
        try {
            Log.i(TAG, "当前同步策略: " + player.getSyncMode().getDisplayName());
            
            // 检查同步统计
            String syncStats = player.getClockStats();
            Log.i(TAG, "同步统计: " + syncStats);

        } catch (Exception e) {
            Log.e(TAG, "音视频同步检查失败: " + e.getMessage());
        }
    }

    /**
     * 检查基本组件状态
     */
    public static void checkBasicComponents(InternalMediaCodecPlayer player) {
        Log.i(TAG, "--- 检查基本组件 ---");

        // Only this method returns early on null; the other steps of runDiagnostics rely on their
        // own catch blocks instead.
        if (player == null) {
            Log.e(TAG, "播放器为空");
            return;
        }

        // Mode and stats are read in separate try blocks, so a failure reading one still lets the
        // other be logged.
        try {
            ClockStrategy syncMode = player.getSyncMode();
            Log.i(TAG, "当前时钟对齐策略: " + syncMode.getDisplayName());
        } catch (Exception e) {
            Log.e(TAG, "获取时钟对齐策略失败: " + e.getMessage());
        }

        try {
            String stats = player.getClockStats();
            Log.i(TAG, "时钟对齐统计: " + stats);
        } catch (Exception e) {
            Log.e(TAG, "获取时钟对齐统计失败: " + e.getMessage());
        }
    }

    /**
     * 检查时钟管理器
     */
    public static void testClockManager(InternalMediaCodecPlayer player) {
        Log.i(TAG, "--- 检查时钟对齐管理器 ---");
        
        // One try covers every switch, so an exception from any setter skips the remaining
        // strategies. Each mode is set before its delay. The final pair leaves the player in
        // EXTERNAL_CLOCK with a 100 ms maximum delay, whatever it was on entry.
        try {
            // 测试音频主时钟对齐
            Log.i(TAG, "测试音频主时钟对齐...");
            player.setSyncMode(ClockStrategy.AUDIO_MASTER);
            player.setMaxDelayMs(120L);
            
            // 测试视频主时钟对齐  
            Log.i(TAG, "测试视频主时钟对齐...");
            player.setSyncMode(ClockStrategy.VIDEO_MASTER);
            player.setMaxDelayMs(120L);
            
            // 测试外部时钟对齐
            Log.i(TAG, "测试外部时钟对齐...");
            player.setSyncMode(ClockStrategy.EXTERNAL_CLOCK);
            player.setMaxDelayMs(50L);
            
            // 测试自适应时钟对齐
            Log.i(TAG, "测试自适应时钟对齐...");
            player.setSyncMode(ClockStrategy.ADAPTIVE_CLOCK);
            player.setMaxDelayMs(100L);
            
            // 切回外部时钟对齐
            player.setSyncMode(ClockStrategy.EXTERNAL_CLOCK);
            player.setMaxDelayMs(100L);
            
        } catch (Exception e) {
            Log.e(TAG, "时钟对齐管理器测试失败: " + e.getMessage());
        }
    }

    /**
     * 执行完整诊断
     */
    public static void runDiagnostics(InternalMediaCodecPlayer player) {
        Log.i(TAG, "=== 开始诊断预览问题 ===");

        // Order matters here: testClockManager runs before logSyncStats, so the reported strategy
        // is the EXTERNAL_CLOCK left by that test, not the mode the player had when diagnostics
        // began.
        checkBasicComponents(player);
        testClockManager(player);
        logSyncStats(player);

        // 输出解决方案
        logSolutions(player);

        Log.i(TAG, "=== 诊断完成 ===");
    }

    /**
     * 输出解决方案建议
     */
    public static void logSolutions(InternalMediaCodecPlayer player) {
        // Prints fixed text only; the player argument is never read.
        Log.i(TAG, "--- 解决方案建议 ---");
        Log.i(TAG, "1. 如果预览完全无法显示:");
        Log.i(TAG, "   - 尝试使用 NO_SYNC 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.NO_SYNC)");
        Log.i(TAG, "   - 检查 SurfaceTexture 是否正确设置");
        Log.i(TAG, "   - 检查解码器是否正常初始化");

        Log.i(TAG, "2. 如果预览卡顿或延迟:");
        Log.i(TAG, "   - 尝试使用 VIDEO_MASTER 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.VIDEO_MASTER)");
        Log.i(TAG, "   - 增加容错时间: player.setCustomToleranceMs(200)");

        Log.i(TAG, "3. 如果音视频不同步:");
        Log.i(TAG, "   - 尝试使用 AUDIO_MASTER 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.AUDIO_MASTER)");
        Log.i(TAG, "   - 减少容错时间: player.setCustomToleranceMs(50)");

        Log.i(TAG, "4. 如果网络不稳定:");
        Log.i(TAG, "   - 尝试使用 ADAPTIVE_CLOCK 策略: player.setClockAlignmentStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK)");
        Log.i(TAG, "   - 增加容错时间: player.setCustomToleranceMs(150)");

        Log.i(TAG, "5. 调试步骤:");
        Log.i(TAG, "   - 调用 player.diagnoseClockAlignment() 查看详细状态");
        Log.i(TAG, "   - 调用 player.testClockAlignment() 测试基本功能");
        Log.i(TAG, "   - 检查日志中的错误信息");
    }

    /**
     * 快速修复尝试
     */
    public static void runQuickFix(InternalMediaCodecPlayer player) {
        Log.i(TAG, "=== 执行快速修复 ===");

        // The two sleeps block the calling thread for about two seconds in total, so a call from
        // the main thread stalls it for that long. An interrupt during either sleep lands in the
        // catch and leaves the player in whichever mode was last set. On success the player ends
        // in ADAPTIVE_CLOCK with a 150 ms maximum delay.
        try {
            // 尝试1: 切换到无同步模式
            Log.i(TAG, "步骤1: 设置为无同步模式");
            player.setSyncMode(ClockStrategy.NO_SYNC);
            Thread.sleep(1000);

            // 尝试2: 切换回外部时钟对齐
            Log.i(TAG, "步骤2: 尝试外部时钟对齐");
            player.setSyncMode(ClockStrategy.EXTERNAL_CLOCK);
            player.setMaxDelayMs(100L);
            Thread.sleep(1000);

            // 尝试3: 切换到自适应模式
            Log.i(TAG, "步骤3: 尝试自适应时钟对齐");
            player.setSyncMode(ClockStrategy.ADAPTIVE_CLOCK);
            player.setMaxDelayMs(150L);

            Log.i(TAG, "快速修复完成");

        } catch (Exception e) {
            Log.e(TAG, "快速修复失败: " + e.getMessage());
        }
    }

    /**
     * 获取推荐配置
     */
    public static void logRecommendedConfig(InternalMediaCodecPlayer player, String scene) {
        // Only logs suggested settings and never touches the player. A null scene still prints
        // here as the text null.
        Log.i(TAG, "=== 获取推荐配置: " + scene + " ===");

        // Matching is case-insensitive, so "LIVE" selects the live branch, and any unrecognised
        // name falls to the default. A null scene throws a NullPointerException at this call, and
        // nothing in this method catches it.
        switch (scene.toLowerCase()) {
            case "playback":
                Log.i(TAG, "回放场景推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.VIDEO_MASTER)");
                Log.i(TAG, "player.setCustomToleranceMs(100)");
                break;

            case "live":
                Log.i(TAG, "直播场景推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.AUDIO_MASTER)");
                Log.i(TAG, "player.setCustomToleranceMs(120)");
                break;

            case "debug":
                Log.i(TAG, "调试场景推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.NO_SYNC)");
                break;

            case "unstable_network":
                Log.i(TAG, "不稳定网络推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.ADAPTIVE_CLOCK)");
                Log.i(TAG, "player.setCustomToleranceMs(200)");
                break;

            default:
                Log.i(TAG, "通用推荐配置:");
                Log.i(TAG, "player.setClockAlignmentStrategy(ClockAlignmentStrategy.EXTERNAL_CLOCK)");
                Log.i(TAG, "player.setCustomToleranceMs(100)");
                break;
        }
    }
}
