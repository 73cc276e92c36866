/*
 * Wraps one SoundTouchJni instance and forwards each public method to its single-letter calls;
 * configure calls s, z and r in that order, and setTempoPitchRate calls B, v and x.
 */
package app.soundtouch.demo;

import net.pellenix.soundtouch.SoundTouchJni;

public class SoundTouchProcessor {

    /**
     * Created with the wrapper and never replaced by this class; being public, callers can also
     * reach it directly.
     */
    public SoundTouchJni jni = new SoundTouchJni();

    public SoundTouchProcessor() {
    }

    public void clear() {
        jni.a();
    }

    public void flush() {
        jni.b();
    }

    public int getUnprocessedSampleCount() {
        return jni.f();
    }

    public void putSamples(byte[] buffer, int length) {
        jni.i(buffer, length);
    }

    public int receiveSamples(byte[] output, int maxCount) {
        return jni.n(output, maxCount);
    }

    public void release() {
        jni.q();
    }

    public void configure(int channelCount, int sampleRate, int sampleWidth) {
        jni.s(channelCount);
        jni.z(sampleRate);
        jni.r(sampleWidth);
    }
    
    /**
     * 设置节拍、音调、频率
     * 
     * @param tempo 节拍
     * @param pitch 音调
     * @param rate 频率
     */
    public void setTempoPitchRate(float tempo, float pitch, float rate) {
        jni.B(tempo);
        jni.v(pitch);
        jni.x(rate);
    }
}
