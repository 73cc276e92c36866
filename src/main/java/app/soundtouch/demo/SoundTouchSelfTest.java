/*
 * Runs three smoke checks on SoundTouchJni, logging results instead of asserting them. It reads
 * the static getErrorString before and after creating an instance, then on fresh instances given
 * z(44100), s(2) and B(1.5f) calls l() with a count and m() with a direct ByteBuffer before any
 * input has been fed. A static initializer loads the native library when the class is initialized
 * and logs an UnsatisfiedLinkError instead of rethrowing it, so a missing library does not make
 * class initialization fail. Each test builds and releases its own instance.
 */
package app.soundtouch.demo;

import android.util.Log;

import java.nio.ByteBuffer;

import net.pellenix.soundtouch.SoundTouchJni;

/**
 * Simple test class to verify SoundTouchJni functionality
 */
public class SoundTouchSelfTest {
    
    public static final String TAG = "SoundTouchJniTest";
    
    static {
        // Try to load the native library
        try {
            // On Android the name "soundtouch" is mapped to libsoundtouch.so.
            System.loadLibrary("soundtouch");
            Log.i(TAG, "SoundTouch native library loaded successfully");
        } catch (UnsatisfiedLinkError e) {
            // UnsatisfiedLinkError is an Error, not an Exception, so the catch (Exception) blocks
            // in the tests would not catch one raised later by a native call.
            Log.e(TAG, "Failed to load SoundTouch native library", e);
        }
    }
    
    /**
     * Run all tests
     */
    public static void runAllTests() {
        Log.i(TAG, "Starting SoundTouchJni tests...");
        
        // Each test catches Exception itself, so one that throws an Exception does not stop the
        // later tests.
        testErrorString();
        testReceiveSamplesArray();
        testReceiveSamplesByteBuffer();
        
        Log.i(TAG, "All SoundTouchJni tests completed");
    }
    
    /**
     * Test getErrorString method
     */
    public static void testErrorString() {
        Log.i(TAG, "Testing getErrorString method...");
        
        try {
            // Test 1: Call without creating instance
            String errorString = SoundTouchJni.getErrorString();
            Log.i(TAG, "getErrorString (no error): " + (errorString == null ? "null" : errorString));
            
            // Test 2: Create an instance
            SoundTouchJni soundTouch = new SoundTouchJni();
            Log.i(TAG, "Created SoundTouch instance");
            
            // Test 3: Call getErrorString again
            errorString = SoundTouchJni.getErrorString();
            Log.i(TAG, "getErrorString (after newInstance): " + (errorString == null ? "null" : errorString));
            
            // Test 4: Release instance
            soundTouch.q();
            Log.i(TAG, "Released SoundTouch instance");
            
        } catch (Exception e) {
            Log.e(TAG, "Error testing getErrorString", e);
        }
    }
    
    /**
     * Test receiving samples by count
     */
    public static void testReceiveSamplesArray() {
        Log.i(TAG, "Testing receiveSamples with sample array...");
        
        try {
            // 44.1kHz, stereo, faster tempo
            SoundTouchJni soundTouch1 = new SoundTouchJni();
            soundTouch1.z(44100);
            soundTouch1.s(2);
            soundTouch1.B(1.5f);
            
            // No samples are fed before this call, so the logged count comes from an instance that
            // has not yet received input.
            int maxSamples = 1024;
            
            int receivedSamples = soundTouch1.l(maxSamples);
            Log.i(TAG, "receiveSamples with array: received " + receivedSamples + " samples");
            
            soundTouch1.q();
            
        } catch (Exception e) {
            Log.e(TAG, "Error testing receiveSamples with array", e);
        }
    }
    
    /**
     * Test receiving samples into a ByteBuffer
     */
    public static void testReceiveSamplesByteBuffer() {
        Log.i(TAG, "Testing receiveSamples with ByteBuffer...");
        
        try {
            // 44.1kHz, stereo, faster tempo
            SoundTouchJni soundTouch2 = new SoundTouchJni();
            soundTouch2.z(44100);
            soundTouch2.s(2);
            soundTouch2.B(1.5f);
            
            // Create a direct ByteBuffer
            int bufferSize = 2048; // bytes
            ByteBuffer output = ByteBuffer.allocateDirect(bufferSize);
            
            // The byte count passed equals the buffer's full 2048-byte capacity, and the buffer is
            // direct because it comes from allocateDirect.
            int receivedBytes = soundTouch2.m(output, bufferSize);
            Log.i(TAG, "receiveSamples with ByteBuffer: received " + receivedBytes + " bytes");
            
            soundTouch2.q();
            
        } catch (Exception e) {
            Log.e(TAG, "Error testing receiveSamples with ByteBuffer", e);
        }
    }
}
