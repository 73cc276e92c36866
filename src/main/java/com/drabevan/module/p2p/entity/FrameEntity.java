package com.drabevan.module.p2p.entity;

import java.nio.ByteBuffer;

import media.stream.BufferPool;

/**
 * One media frame: its header and the pooled buffer that holds its payload.
 */
public class FrameEntity {

    public P2pFrameHeader frameHeader;
    public BufferPool.PooledBuffer frame;

    public FrameEntity() {
    }

    public FrameEntity(P2pFrameHeader frameHeader, BufferPool.PooledBuffer frame) {
        this.frameHeader = frameHeader;
        this.frame = frame;
    }

    public P2pFrameHeader getFrameHeader() {
        return frameHeader;
    }

    public void setFrameHeader(P2pFrameHeader frameHeader) {
        this.frameHeader = frameHeader;
    }

    public BufferPool.PooledBuffer getFrame() {
        return frame;
    }

    public void setFrame(BufferPool.PooledBuffer frame) {
        this.frame = frame;
    }

    /**
     * H.264 (78) and H.265 (80).
     */
    public boolean isVideoFrame() {
        return frameHeader != null && (frameHeader.getCodec_id() == 78 || frameHeader.getCodec_id() == 80);
    }

    /**
     * AAC (136).
     */
    public boolean isAudioFrame() {
        return frameHeader != null && frameHeader.getCodec_id() == 136;
    }

    /**
     * JPEG (79).
     */
    public boolean isImageFrame() {
        return frameHeader != null && frameHeader.getCodec_id() == 79;
    }

    /**
     * The header followed by the payload's remaining bytes; the header's len is set to the payload
     * size. The payload position is left where it was.
     */
    public byte[] toBytesArray() {
        ByteBuffer data = frame.getBuffer().duplicate();
        int size = data.remaining();
        frameHeader.setLen(size);
        byte[] bytes = new byte[P2pFrameHeader.LENGTH + size];
        System.arraycopy(frameHeader.toBytes(), 0, bytes, 0, P2pFrameHeader.LENGTH);
        data.get(bytes, P2pFrameHeader.LENGTH, size);
        return bytes;
    }

    @Override
    public String toString() {
        return "FrameEntity{frameHeader=" + frameHeader + '}';
    }
}
