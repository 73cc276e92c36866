package util.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.charset.StandardCharsets;

import app.log.ByteUtil;

import org.junit.Test;

public class CodecTest {
    @Test
    public void crc16OverBytes() {
        byte[] data = "x123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0x906E, Crc16.crc16(data, 1, 9));
        assertEquals(0, Crc16.crc16(data, 0, 0));
    }

    @Test
    public void rtpHeaderIsBigEndian() {
        byte[] data = new byte[12];
        assertFalse(RtpHeader.writeHeader(new byte[11], 96, 1, 2, 3));
        RtpHeader.writeHeader(data, 96, 0x1122334455L, 0xAABBCCDDL, 0x10203);
        assertArrayEquals(new byte[] {(byte) 0x80, 96, 0x02, 0x03, 0x22, 0x33, 0x44, 0x55,
                (byte) 0xAA, (byte) 0xBB, (byte) 0xCC, (byte) 0xDD}, data);
    }

    @Test
    public void bytesHexTextAndIntegersConvertBothWays() {
        byte[] bytes = ByteUtil.hexStringToBytes("00ff7Fa5");
        assertArrayEquals(new byte[] {0, (byte) 0xFF, 0x7F, (byte) 0xA5}, bytes);
        assertEquals("00ff7fa5", ByteUtil.bytesToHex(bytes));
        assertEquals("Hi!", ByteUtil.hexToText("486921"));
        assertEquals(0x00FF7FA5L, ByteUtil.readUInt32BE(bytes, 0));
        assertEquals(0xA57FFF00L, ByteUtil.readUInt32LE(bytes, 0));
        assertArrayEquals(bytes, ByteUtil.uint32ToBytesLE(0xA57FFF00L));
        assertEquals("00000101", ByteUtil.toPaddedBinary(5, 8));
    }
}
