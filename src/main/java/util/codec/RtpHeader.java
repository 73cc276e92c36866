/*
 * Writes the 12-byte fixed RTP header into the front of a buffer. Sequence number, timestamp and
 * SSRC are stored big-endian, and it returns false without writing when the buffer is null or too
 * short.
 */
package util.codec;

public class RtpHeader {
    public static final String TAG = "c";

    public static final int HEADER_LENGTH = 12;

    public static boolean writeHeader(byte[] data, int pt, long timestamp, long ssrc, int seq) {
        boolean rc = false;
        if (data == null || data.length < HEADER_LENGTH)
            return false;

        // 0x80 sets RTP version 2 with no padding, no extension and no CSRC count.
        data[0] = (byte)Integer.parseInt("10000000", 2);
        rc = true;

        // The marker bit is the high bit of pt, so callers set it through pt.
        data[1] = (byte)pt;
        data[2] = (byte)(seq >> 8 & 0xFF);
        data[3] = (byte)(seq & 0xFF);

        data[4] = (byte)(timestamp >> 24 & 0xFF);
        data[5] = (byte)(timestamp >> 16 & 0xFF);
        data[6] = (byte)(timestamp >> 8 & 0xFF);
        data[7] = (byte)(timestamp & 0xFF);
        data[8] = (byte)(ssrc >> 24 & 0xFF);
        data[9] = (byte)(ssrc >> 16 & 0xFF);
        data[10] = (byte)(ssrc >> 8 & 0xFF);
        data[11] = (byte)(ssrc & 0xFF);

        return rc;
    }
}
