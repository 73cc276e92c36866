/*
 * Demonstrates driving SoundTouchJni and writing every outcome to the Android log. Each scenario
 * makes its own instance, calls a fixed series of its methods with literal arguments, feeds
 * generated audio (a sine wave in short arrays, or random noise in direct ByteBuffers), reads
 * results back, calls b() and reads again, then ends with q(). runAllExamples runs the basic,
 * advanced and effect scenarios in that order, and each scenario catches and logs its own
 * exceptions. runEffectDemo takes an EffectConfigurer lambda, so the four effect demos share one
 * setup and processing path and differ only in the calls made between setup and input.
 */
package app.soundtouch.demo;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import net.pellenix.soundtouch.SoundTouchJni;

/**
 * SoundTouchJni 使用示例类
 * 展示如何使用 SoundTouchJni 进行音频处理
 */
public class SoundTouchExamples {
    
    /**
     * One tag for every message in this class, so all example output can be filtered together.
     */
    public static final String TAG = "SoundTouchJniExample";
    
    /**
     * 基本使用示例 - 处理短整型音频样本
     */
    public static void runBasicExample() {
        Log.i(TAG, "=== 基本使用示例 ===");
        
        try {
            // 1. 创建 SoundTouchJni 实例
            SoundTouchJni soundTouch = new SoundTouchJni();
            
            // 2. 设置音频参数
            soundTouch.z(44100);       // 44.1kHz
            soundTouch.s(2);           // 立体声
            soundTouch.r(2);           // 16位
            
            // 3. 设置音频处理参数
            soundTouch.B(1.2f);        // 播放速度加快 20%
            soundTouch.w(2);           // 提高音调
            
            Log.i(TAG, "音频参数设置完成");
            
            // 4. 处理音频数据
            processAudioSamples(soundTouch);
            
            // 5. 清理资源
            soundTouch.q();
            
            Log.i(TAG, "基本示例完成");
            
        } catch (Exception e) {
            Log.e(TAG, "基本示例出错: " + e.getMessage(), e);
        }
    }
    
    /**
     * 处理音频样本数据
     */
    public static void processAudioSamples(SoundTouchJni soundTouch) {
        Log.i(TAG, "开始处理音频数据");
        
        try {
            // 创建模拟音频数据
            int numSamples = 88200; // 1秒立体声的样本数
            // numSamples counts single shorts across both channels, so 88200 values are 44100
            // interleaved left/right pairs; the loop below steps by 2 and writes i and i + 1, so
            // the count must stay even or the last write falls outside the array. Worked value: at
            // i = 100, sin(1.0) * 5000 is about 4207.35, which the short cast truncates to 4207
            // and stores at indexes 100 and 101.
            short[] inputSamples = new short[numSamples];
            
            // 生成正弦波测试数据
            for (int i = 0; i < numSamples; i += 2) {
                // 左声道
                inputSamples[i] = (short) (Math.sin(i * 0.01) * 5000.0);
                // 右声道
                inputSamples[i + 1] = inputSamples[i]; // 单声道模拟
            }
            
            // 输入音频样本
            soundTouch.k(inputSamples, numSamples);
            // Logs the count that was passed to k(), not a value returned by it.
            Log.i(TAG, "输入了 " + numSamples + " 个样本");
            
            // 接收处理后的音频样本
            short[] outputSamples = new short[numSamples];
            // outputSamples is sized like the input, and the count p() returns is logged as is,
            // with no check against numSamples.
            int receivedSamples = soundTouch.p(outputSamples, numSamples);
            Log.i(TAG, "接收了 " + receivedSamples + " 个处理后的样本");
            
            // 刷新确保所有样本都被处理
            soundTouch.b();
            
            // 再次接收可能剩余的样本
            receivedSamples = soundTouch.p(outputSamples, numSamples);
            // The same array and bound go to p() again, so the first batch is not kept unless it
            // is copied before this call.
            Log.i(TAG, "刷新后接收了 " + receivedSamples + " 个样本");
        } catch (Exception e) {
            Log.e(TAG, "音频数据处理出错: " + e.getMessage(), e);
        }
    }
    
    /**
     * 高级使用示例 - 处理直接缓冲区
     */
    public static void runAdvancedExample() {
        Log.i(TAG, "=== 高级使用示例 ===");
        
        try {
            // Unlike the basic example, this instance gets z(48000) and s(1), and r() is never
            // called on it.
            SoundTouchJni soundTouch = new SoundTouchJni();
            
            // 配置音频参数
            soundTouch.z(48000);
            soundTouch.s(1); // 单声道
            
            // 设置高级参数
            soundTouch.A(0, 1);
            soundTouch.A(1, 32);
            soundTouch.A(2, 1);
            
            // 设置变调变速
            soundTouch.x(0.8f);
            soundTouch.u(0.5f);
            soundTouch.C(15.0f);
            
            Log.i(TAG, "高级参数设置完成");
            // c() is read only after every call above has been made, so it is logged with the
            // whole configuration in place.
            Log.i(TAG, "输入输出比例: " + soundTouch.c());
            
            // 处理直接缓冲区
            processDirectBuffers(soundTouch);
            
            soundTouch.q();
            
            Log.i(TAG, "高级示例完成");
            
        } catch (Exception e) {
            Log.e(TAG, "高级示例出错: " + e.getMessage(), e);
        }
    }
    
    /**
     * 处理ByteBuffer直接缓冲区
     */
    public static void processDirectBuffers(SoundTouchJni soundTouch) {
        Log.i(TAG, "开始高级音频数据处理");
        
        try {
            // bufferSize is in bytes; the inner loop writes bufferSize / 2 shorts of 2 bytes each,
            // so 4096 putShort calls fill the 8192-byte buffer exactly without a
            // BufferOverflowException.
            int bufferSize = 8192;
            // Both direct buffers are allocated once and reused for all ten blocks.
            ByteBuffer inputBuffer = ByteBuffer.allocateDirect(bufferSize);
            ByteBuffer outputBuffer = ByteBuffer.allocateDirect(bufferSize);
            
            // 生成16位音频数据（每个样本2字节）
            for (int block = 0; block < 10; block++) {
                ((Buffer) inputBuffer).clear();
                
                // 填充测试数据（每个样本2字节）
                for (int i = 0; i < bufferSize / 2; i++) {
                    // Math.random() lies in [0, 1), so the sample lies in [-1000, 1000); for
                    // example 0.75 gives 1500 - 1000 = 500, and the cast truncates toward zero.
                    short sample = (short) (Math.random() * 2000.0 - 1000.0); // 添加一些噪声
                    // No order() call is made, so each short is written in the ByteBuffer default
                    // big-endian byte order.
                    inputBuffer.putShort(sample);
                }
                ((Buffer) inputBuffer).flip();
                
                // 输入到处理器
                soundTouch.h(inputBuffer, bufferSize);
                // f() is read after each block's h() and before that block's read.
                Log.i(TAG, "块 " + block + ": 未处理样本数 = " + soundTouch.f());
                
                // 接收处理结果
                ((Buffer) outputBuffer).clear();
                // The clear() above resets position to 0 and limit to capacity before each m()
                // call.
                int receivedBytes = soundTouch.m(outputBuffer, bufferSize);
                // Zero or negative results are not logged for a block.
                if (receivedBytes > 0) {
                    Log.i(TAG, "块 " + block + ": 接收了 " + receivedBytes + " 字节");
                }
            }
            
            // 完成处理
            soundTouch.b();
            // outputBuffer is not cleared before this call, unlike the reads inside the loop.
            int finalBytes = soundTouch.m(outputBuffer, bufferSize);
            Log.i(TAG, "最终接收: " + finalBytes + " 字节");
        } catch (Exception e) {
            Log.e(TAG, "高级音频数据处理出错: " + e.getMessage(), e);
        }
    }
    
    /**
     * 音频效果演示
     */
    public static void runEffectDemos() {
        // Each lambda runs on a fresh instance that already has z(44100) and s(2), before any
        // audio is fed.
        Log.i(TAG, "=== 音频效果演示 ===");
        
        // 演示不同的音频效果
        runEffectDemo("加快节拍", jni -> {
            jni.B(1.5f);
            jni.t(1.0f);
        });
        
        runEffectDemo("提高音调", jni -> {
            jni.B(1.0f);
            jni.w(4);
        });
        
        runEffectDemo("减慢播放", jni -> {
            jni.x(0.7f);
        });
        
        runEffectDemo("组合效果", jni -> {
            jni.B(1.2f);
            jni.u(0.3f);
            jni.y(10.0f);
        });
    }
    
    /**
     * 单个效果演示
     */
    public static void runEffectDemo(String effectName, EffectConfigurer configurer) {
        Log.i(TAG, "演示效果: " + effectName);
        
        try {
            // Each effect gets a separate instance, so calls made by one demo never carry over to
            // the next.
            SoundTouchJni soundTouch = new SoundTouchJni();
            soundTouch.z(44100);
            soundTouch.s(2);
            
            // 应用效果配置
            configurer.configure(soundTouch);
            
            // 显示变换比例
            Log.i(TAG, effectName + " - 输入输出比例: " + soundTouch.c());
            
            // 生成并处理测试音频
            short[] testAudio = new short[1000];
            // Sine of step 0.1 radian and amplitude 1000; for example i = 15 gives sin(1.5) of
            // about 0.9975, stored as 997.
            for (int i = 0; i < testAudio.length; i++) {
                testAudio[i] = (short) (1000 * Math.sin(i * 0.1));
            }
            
            soundTouch.k(testAudio, testAudio.length);
            // b() comes right after the single k() and before the only p(), so one read follows.
            soundTouch.b();
            
            short[] output = new short[1000];
            int processed = soundTouch.p(output, output.length);
            Log.i(TAG, effectName + " - 处理了 " + processed + " 个样本");
            
            soundTouch.q();
            
        } catch (Exception e) {
            // The effect name is logged so a failing demo can be told apart; runEffectDemos calls
            // each demo separately, so the rest still run.
            Log.e(TAG, "效果演示出错 (" + effectName + "): " + e.getMessage(), e);
        }
    }
    
    /**
     * 效果配置器接口
     */
    public interface EffectConfigurer {
        /**
         * Receives an instance that already has z() and s() applied and has not yet been given any
         * samples.
         */
        void configure(SoundTouchJni soundTouch);
    }
    
    /**
     * 运行所有示例
     */
    public static void runAllExamples() {
        Log.i(TAG, "开始运行所有 SoundTouchJni 示例");
        
        // 基本示例
        runBasicExample();
        
        // 高级示例
        runAdvancedExample();
        
        // 效果演示
        runEffectDemos();
        
        Log.i(TAG, "所有示例运行完成");
    }
}
