package com.drabevan.module.p2p.entity;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The 20-byte little-endian head in front of each block of a file the camera sends on the file
 * channel: tag "PPFH" (0), file name as a number (4), file size (8), block number (12), block size
 * (16). The block's bytes follow it.
 */
public class PPCSFileHead {

    public static final int LENGTH = 20;
    public static final int TAG = 0x48465050;

    public int tag;
    public int fileName;
    public long fileSize;
    public int blockNo;
    public long blockSize;

    public static PPCSFileHead parseHeader(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        PPCSFileHead head = new PPCSFileHead();
        head.tag = buffer.getInt();
        head.fileName = buffer.getInt();
        head.fileSize = buffer.getInt() & 0xffffffffL;
        head.blockNo = buffer.getInt();
        head.blockSize = buffer.getInt() & 0xffffffffL;
        return head;
    }

    public byte[] toBytes() {
        return ByteBuffer.allocate(LENGTH).order(ByteOrder.LITTLE_ENDIAN).putInt(TAG).putInt(fileName)
                .putInt((int) fileSize).putInt(blockNo).putInt((int) blockSize).array();
    }

    /**
     * The tag matches and the block has a size.
     */
    public boolean isValid() {
        return tag == TAG && blockSize > 0;
    }

    public int getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getBlockNo() {
        return blockNo;
    }

    public long getBlockSize() {
        return blockSize;
    }
}
