/*
 * Converts a fixed 32-byte little-endian frame header to and from a mutable object with public
 * fields. parse and parseInto read the fields in wire order from the start of a byte array, and
 * toBytes writes them back in the same order, with zeros in the two reserved bytes. The remaining
 * methods expose those fields, derive a combined timestamp in milliseconds or microseconds, and
 * test the flags for a key frame. Any change to the layout has to be made the same way in
 * parseInto, toBytes and HEADER_LENGTH.
 */
package com.evririo.melnovik.device.devicepage.subdevice.p2p.entity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class P2pFrameHeader2 {

    /**
     * Sum of the field widths: 2+1+1+1+1+2+4+4+4+4+2, plus 2 reserved bytes, plus 4 = 32.
     * dataLength sits at offsets 28 to 31.
     */
    public static final int HEADER_LENGTH = 32;
    public short codecId;
    public byte flags;
    public byte camIndex;
    public byte onlineNum;
    public byte frameIndex;
    public short backwardIndex;
    public int millis;
    public int timestampSeconds;
    public int videoWidth;
    public int videoHeight;
    public short frameNo;
    public int dataLength;

    public static int getHeaderLength() {
        return HEADER_LENGTH;
    }

    public P2pFrameHeader2(){}

    /**
     * Returns a fresh header. parseInto can instead refill an existing instance.
     */
    public static P2pFrameHeader2 parse(byte[] bytes) {
        return parseInto(bytes, new P2pFrameHeader2());
    }

    /**
     * Reads sequentially from offset 0, so the array must start with the header. Bytes beyond the
     * first 32 are not read. Offsets: codecId 0, flags 2, camIndex 3, onlineNum 4, frameIndex 5,
     * backwardIndex 6, millis 8, timestampSeconds 12, width 16, height 20, frameNo 24, dataLength
     * 28. Returns the same instance it was given.
     */
    public static P2pFrameHeader2 parseInto(byte[] bytes, P2pFrameHeader2 p2pFrameHeader2) {
        InputStream is = new ByteArrayInputStream(bytes);
        try {
            // ByteBuffer.wrap decodes the whole array, so the buffer is re-created at each field
            // width: 2, then 1, then 2, then 4.
            byte[] buff = new byte[2];

            is.read(buff);
            p2pFrameHeader2.setCodecId(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getShort());

            buff = new byte[1];
            is.read(buff);
            p2pFrameHeader2.setFlags(buff[0]);

            is.read(buff);
            p2pFrameHeader2.setCamIndex(buff[0]);

            is.read(buff);
            p2pFrameHeader2.setOnlineNum(buff[0]);

            is.read(buff);
            p2pFrameHeader2.setFrameIndex(buff[0]);

            buff = new byte[2];
            is.read(buff);
            p2pFrameHeader2.setBackwardIndex(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getShort());

            buff = new byte[4];
            is.read(buff);
            p2pFrameHeader2.setMillis(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getInt());

            // The four 4-byte fields share one buffer. Each read overwrites it before it is
            // decoded, so the order of these reads must match the layout.
            is.read(buff);
            p2pFrameHeader2.setTimestampSeconds(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getInt());

            is.read(buff);
            p2pFrameHeader2.setVideoWidth(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getInt());

            is.read(buff);
            p2pFrameHeader2.setVideoHeight(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getInt());

            buff = new byte[2];
            is.read(buff);
            p2pFrameHeader2.setFrameNo(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getShort());

            buff = new byte[2];
            // skip reserved 2 blanks
            is.read(buff);

            buff = new byte[4];
            is.read(buff);
            p2pFrameHeader2.setDataLength(ByteBuffer.wrap(buff).order(ByteOrder.LITTLE_ENDIAN).getInt());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return p2pFrameHeader2;
    }

    public void setMillis(int millis) {
        this.millis = millis;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setFrameIndex(byte frameIndex) {
        this.frameIndex = frameIndex;
    }

    /**
     * Emits exactly HEADER_LENGTH bytes in the order parseInto reads them. Single-byte fields go
     * through write(int), which keeps their low 8 bits. Returns null instead of a partial array if
     * a write throws.
     */
    public byte[] toBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(codecId).array());
            out.write(flags);
            out.write(camIndex);
            out.write(onlineNum);
            out.write(frameIndex);
            out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(backwardIndex).array());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(millis).array());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(timestampSeconds).array());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(videoWidth).array());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(videoHeight).array());
            out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(frameNo).array());
            // The reserved field is always written as zero, whatever was in the parsed input.
            out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0).array());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(dataLength).array());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }

    public short getBackwardIndex() {
        return backwardIndex;
    }

    public byte getCamIndex() {
        return camIndex;
    }

    public short getCodecId() {
        return codecId;
    }

    public byte getFlags() {
        return flags;
    }

    public short getFrameNo() {
        return frameNo;
    }

    public int getDataLength() {
        return dataLength;
    }

    public byte getOnlineNum() {
        return onlineNum;
    }

    /**
     * The cast to long happens before the multiply, so large second counts do not overflow int.
     * Example: timestampSeconds 5 and millis 250 give 5 * 1000 + 250 = 5250.
     */
    public long getTimeMillis() {
        return ((long)timestampSeconds * 1000 + millis);
    }

    /**
     * Example: 5250 ms becomes 5,250,000 µs.
     */
    public long getTimeMicros() {
        return getTimeMillis() * 1000;
    }

    public int getTimestampSeconds() {
        return timestampSeconds;
    }

    public int getMillis() {
        return millis;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public byte getFrameIndex() {
        return frameIndex;
    }

    /**
     * True only when flags equals 0x01 exactly. A flags byte with any other bit also set returns
     * false.
     */
    public boolean isKeyFrame() {
        return flags == 0x01;
    }

    public void setBackwardIndex(short backwardIndex) {
        this.backwardIndex = backwardIndex;
    }

    public void setCamIndex(byte camIndex) {
        this.camIndex = camIndex;
    }

    public void setCodecId(short codecId) {
        this.codecId = codecId;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setFrameNo(short frameNo) {
        this.frameNo = frameNo;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public void setOnlineNum(byte onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setTimestampSeconds(int timestampSeconds) {
        this.timestampSeconds = timestampSeconds;
    }
}
