// Stand-in for the kevin FFmpeg JNI wrapper (com.kevin.ffmpeg, native, not published): facts about one decoded frame.
package com.kevin.ffmpeg.jni;

public class BufferInfo {
    int width;
    int height;
    long presentationTimeUs;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getPresentationTimeUs() {
        return presentationTimeUs;
    }
}
