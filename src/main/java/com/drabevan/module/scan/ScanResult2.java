package com.drabevan.module.scan;

/**
 * What one scan found: the analysed frame's bytes and format, its size and rotation, and the
 * detected result.
 */
public class ScanResult2<T> {
    private final byte[] imageData;
    private final int imageFormat;
    private final FrameInfo frameInfo;
    private final T result;

    public ScanResult2(byte[] imageData, int imageFormat, FrameInfo frameInfo, T result) {
        this.imageData = imageData;
        this.imageFormat = imageFormat;
        this.frameInfo = frameInfo;
        this.result = result;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public int getImageFormat() {
        return imageFormat;
    }

    public FrameInfo getFrameInfo() {
        return frameInfo;
    }

    public T getResult() {
        return result;
    }

    public int getImageWidth() {
        return frameInfo.getWidth();
    }

    public int getImageHeight() {
        return frameInfo.getHeight();
    }
}
