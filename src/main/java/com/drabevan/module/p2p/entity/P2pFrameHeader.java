/*
 * Reads and writes the fixed 32-byte header that sits in front of each media frame, holding it as
 * public fields. parseToP2pFrameHeader fills the fields from the first LENGTH bytes of a received
 * buffer, and toBytes writes them back in the same order. FrameEntity.toBytesArray sets len to the
 * payload size before calling toBytes. The helpers at the end read the key-frame bit and join the
 * seconds and milliseconds fields into one presentation time.
 */
package com.drabevan.module.p2p.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 32-byte little-endian header in front of every media frame on the P2P link. Byte offsets:
 * codec_id 0, flags 2, cam_index 3, online_num 4, iFrameIndex 5, unuse_short 6, unuse_int
 * (milliseconds) 8, timestamp (seconds) 12, videowidth 16, videoheight 20, frmNo 24, reserved 26,
 * len 28. fps is not on the wire; the reader works it out from two consecutive frames.
 */
public class P2pFrameHeader {

    /**
     * The same constant sets both the window parse reads and the size toBytes allocates, so the
     * two stay the same length.
     */
    public static final int LENGTH = 32;

    public short codec_id;
    public byte flags;
    public byte cam_index;
    public byte online_num;
    public byte iFrameIndex;
    public short unuse_short;
    public int unuse_int;
    public int timestamp;
    public int videowidth;
    public int videoheight;
    public short frmNo;
    public int len;
    /**
     * Has no place in the 32 bytes, so parse leaves it 0 and toBytes does not write it; it is
     * filled in through setFps.
     */
    public int fps;

    public static P2pFrameHeader parseToP2pFrameHeader(byte[] bytes) {
        // The wrap fails with IndexOutOfBoundsException if bytes is shorter than 32. Any payload
        // after the header is ignored, and little-endian order has to be set because ByteBuffer
        // reads big-endian by default.
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        P2pFrameHeader header = new P2pFrameHeader();
        // Each get moves the position forward, so the order of these statements is the wire
        // layout; moving one line shifts every field after it.
        header.codec_id = buffer.getShort();
        header.flags = buffer.get();
        header.cam_index = buffer.get();
        header.online_num = buffer.get();
        header.iFrameIndex = buffer.get();
        header.unuse_short = buffer.getShort();
        header.unuse_int = buffer.getInt();
        header.timestamp = buffer.getInt();
        header.videowidth = buffer.getInt();
        header.videoheight = buffer.getInt();
        header.frmNo = buffer.getShort();
        // Skips the two reserved bytes at offset 26, so len is read from offset 28.
        buffer.getShort();
        header.len = buffer.getInt();
        return header;
    }

    /**
     * Writes the fields in the order parseToP2pFrameHeader reads them; the reserved pair is zero.
     */
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        // The widths add up to exactly 32 bytes (2+1+1+1+1+2+4+4+4+4+2+2+4), so the array has no
        // unwritten bytes.
        buffer.putShort(codec_id).put(flags).put(cam_index).put(online_num).put(iFrameIndex)
                .putShort(unuse_short).putInt(unuse_int).putInt(timestamp).putInt(videowidth)
                .putInt(videoheight).putShort(frmNo).putShort((short) 0).putInt(len);
        return buffer.array();
    }

    public short getCodec_id() {
        return codec_id;
    }

    public void setCodec_id(short codec_id) {
        this.codec_id = codec_id;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    /**
     * Has no matching setter, so online_num is set only by parsing or by writing the field
     * directly.
     */
    public byte getOnlineNum() {
        return online_num;
    }

    public byte getiFrameIndex() {
        return iFrameIndex;
    }

    public void setiFrameIndex(byte iFrameIndex) {
        this.iFrameIndex = iFrameIndex;
    }

    public int getUnuse_int() {
        return unuse_int;
    }

    public void setUnuse_int(int unuse_int) {
        this.unuse_int = unuse_int;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getVideowidth() {
        return videowidth;
    }

    public void setVideowidth(int videowidth) {
        this.videowidth = videowidth;
    }

    public int getVideoheight() {
        return videoheight;
    }

    public void setVideoheight(int videoheight) {
        this.videoheight = videoheight;
    }

    public short getFrmNo() {
        return frmNo;
    }

    public void setFrmNo(short frmNo) {
        this.frmNo = frmNo;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Bit 0 of flags marks a key frame.
     */
    public boolean isIFrame() {
        // flags is a signed byte but is widened to int before the mask, so a negative value such
        // as -1 still tests bit 0 correctly.
        return (flags & 0x01) == 0x01;
    }

    /**
     * Seconds and milliseconds together, e.g. timestamp 100 and unuse_int 250 give 100250.
     */
    public long getPresentationTimeMs() {
        // The cast to long comes before the multiply so large second counts do not overflow int;
        // for example 3000000 s times 1000 would go past Integer.MAX_VALUE.
        return (long) timestamp * 1000L + unuse_int;
    }

    public long getPresentationTimeUs() {
        // For example 100250 ms becomes 100250000 µs.
        return getPresentationTimeMs() * 1000L;
    }

    @Override
    public String toString() {
        return "P2pFrameHeader{codec_id=" + codec_id + ", flags=" + flags + ", frmNo=" + frmNo
                + ", timestamp=" + timestamp + ", ms=" + unuse_int + ", " + videowidth + "x" + videoheight
                + ", len=" + len + '}';
    }
}
