/*
 * Static recovery routines that move an InternalMediaCodecPlayer between ClockStrategy modes and
 * max-delay values in response to sync problems, logging each step. checkTimeBaseline and
 * fixByErrorType choose from the current mode or from an error label. progressiveFix and
 * quickFixPreview step through modes with Thread.sleep pauses, blocking the calling thread for
 * about three seconds and about one second. The routines that wrap their steps in a try block fall
 * back to NO_SYNC when a step throws.
 */
package app.player;

import android.util.Log;

/**
 * 快速修复示例
 */
public class SyncQuickFix {
    
    public static final String TAG = "QuickFixUtil";
    
    /**
     * 检查并修复时间基准问题
     */
    public static void checkTimeBaseline(InternalMediaCodecPlayer player) {
        Log.i(TAG, "=== 检查并修复时间基准问题 ===");
        
        try {
            // 1. 获取当前同步模式
            ClockStrategy currentMode = player.getSyncMode();
            Log.i(TAG, "当前策略: " + currentMode.getDisplayName());
            
            // 2. 获取当前统计信息
            String stats = player.getClockStats();
            Log.i(TAG, "当前统计: " + stats);
            
            // 3. 判断是否需要修复
            if (currentMode == ClockStrategy.NO_SYNC) {
                Log.i(TAG, "当前为无同步模式，尝试切换到外部时钟模式");
                player.setSyncMode(ClockStrategy.EXTERNAL_CLOCK);
                player.setMaxDelayMs(100); // 设置合理的最大延迟
            }
            
        } catch (Exception e) {
            Log.e(TAG, "检查时间基准失败: " + e.getMessage());
            
            // 在异常情况下使用最安全的模式
            player.setSyncMode(ClockStrategy.NO_SYNC);
        }
    }
    
    /**
     * 根据错误类型选择修复策略
     */
    public static void fixByErrorType(InternalMediaCodecPlayer player, String errorType) {
        Log.i(TAG, "=== 根据错误类型修复: " + errorType + " ===");
        
        // Matching ignores case, so "Sync_Error" selects the first case; a null errorType throws
        // NullPointerException here because toLowerCase is called on it.
        switch (errorType.toLowerCase()) {
            case "sync_error":
                Log.i(TAG, "检测到同步错误，使用音频主时钟");
                player.setSyncMode(ClockStrategy.AUDIO_MASTER);
                player.setMaxDelayMs(150);
                break;
                
            case "frame_skip":
                Log.i(TAG, "检测到帧跳过错误，增加容错时间");
                player.setSyncMode(ClockStrategy.VIDEO_MASTER);
                player.setMaxDelayMs(300);
                break;
                
            case "large_offset":
                Log.i(TAG, "检测到大偏移量错误，重置时间基准");
                // Only the mode changes here; whatever max delay was set earlier stays in force.
                player.setSyncMode(ClockStrategy.NO_SYNC);
                break;
                
            case "network_unstable":
                Log.i(TAG, "检测到网络不稳定，使用自适应模式");
                player.setSyncMode(ClockStrategy.ADAPTIVE_CLOCK);
                player.setMaxDelayMs(250);
                break;
                
            default:
                Log.i(TAG, "使用默认修复策略");
                // Unrecognised labels fall through to quickFixPreview, so this path blocks for
                // about one second.
                quickFixPreview(player); // 使用通用修复
        }
    }
    
    /**
     * 渐进式修复 - 逐步尝试不同的策略
     */
    public static void progressiveFix(InternalMediaCodecPlayer player) {
        Log.i(TAG, "=== 开始渐进式修复 ===");
        
        try {
            // 阶段1: 无同步模式
            Log.i(TAG, "阶段1: 无同步模式");
            // Each stage holds for one second; stage 4 only logs, so a normal run leaves the
            // player in ADAPTIVE_CLOCK with a 200 ms max delay.
            player.setSyncMode(ClockStrategy.NO_SYNC);
            Thread.sleep(1000);
            
            // 阶段2: 外部时钟模式
            Log.i(TAG, "阶段2: 外部时钟模式");
            player.setSyncMode(ClockStrategy.EXTERNAL_CLOCK);
            player.setMaxDelayMs(150);
            Thread.sleep(1000);
            
            // 阶段3: 自适应模式
            Log.i(TAG, "阶段3: 自适应模式");
            player.setSyncMode(ClockStrategy.ADAPTIVE_CLOCK);
            player.setMaxDelayMs(200);
            Thread.sleep(1000);
            
            // 阶段4: 选择最佳模式
            Log.i(TAG, "阶段4: 选择最佳模式");
            
        } catch (Exception e) {
            Log.e(TAG, "渐进式修复失败: " + e.getMessage());
            // 回退到最安全的模式
            player.setSyncMode(ClockStrategy.NO_SYNC);
        }
    }
    
    /**
     * 快速修复示例 - 预览问题时
     */
    public static void quickFixPreview(InternalMediaCodecPlayer player) {
        Log.i(TAG, "=== 开始快速修复预览问题 ===");
        
        try {
            // 1. 首先尝试无同步模式
            Log.i(TAG, "步骤1: 执行紧急修复");
            // recoverWithoutSync runs first, then EXTERNAL_CLOCK with 200 ms; step 3 only logs, so
            // a normal run ends in EXTERNAL_CLOCK, not NO_SYNC.
            player.recoverWithoutSync();
            
            // 等待一段时间观察效果
            Thread.sleep(500);
            
            // 2. 尝试外部时钟
            Log.i(TAG, "步骤2: 尝试外部时钟对齐");
            player.setSyncMode(ClockStrategy.EXTERNAL_CLOCK);
            player.setMaxDelayMs(200); // 预览问题时容错时间更长
            
            Thread.sleep(500);
            
            Log.i(TAG, "步骤3: 如果问题持续，保持无同步模式");
            
            Log.i(TAG, "快速修复完成");
            
        } catch (Exception e) {
            Log.e(TAG, "快速修复失败: " + e.getMessage());
            
            // 确保回到安全状态
            try {
                // Wrapped in its own try so that a failure of the fallback is logged instead of
                // propagating out of the catch block.
                player.setSyncMode(ClockStrategy.NO_SYNC);
                Log.w(TAG, "强制切换到无同步模式");
            } catch (Exception ex) {
                Log.e(TAG, "强制切换失败: " + ex.getMessage());
            }
        }
    }

}
