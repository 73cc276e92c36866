/*
 * Encodes and parses a small framed packet with this layout: two start bytes, a type byte, a
 * two-byte length, a payload that carries the timestamp field, and a two-byte CRC16 over the type,
 * length and payload. encode fills a buffer from type and timestamp. parse2 checks the start code,
 * type, length and CRC in that order. It returns a new packet, or null after logging which check
 * failed.
 */
package net.valroza;

import android.util.Log;

import util.codec.ByteUtils2;
import util.codec.Crc16;

public class LocalPacket {
    public static final String tag = "a";
    public static final boolean debugEnabled = true;

    public static final int TYPE_START = 0;
    public static final int TYPE_STOP  = 1;
    public static final int TYPE_ACK   = 2;
    public static final int TYPE_HEARTBEAT = 3;

    public static final byte[] START_CODE = new byte[] {
        (byte)0xfe, (byte)0xef
    };

    public int type = TYPE_START;
    public int length = 0;

    public long timestamp;
    public int crc16;
    public byte[] buffer;

    public byte[] encode() {
        int capacity = 0;
        // An ACK frame is 7 framing bytes plus a 1-byte payload, 8 in total. Every other type
        // carries an 8-byte payload, 15 in total. Byte 4 stores capacity - 7, which is 1 or 8.
        if (type == TYPE_ACK) {
            capacity = 8;
        } else {
            capacity = 15;
        }

        // The buffer is kept when it is already the right size, so the next encode on this
        // instance overwrites the array returned here.
        if (buffer == null || buffer.length != capacity) {
            buffer = new byte[capacity];
        }

        // 1, start code
        buffer[0] = START_CODE[0];
        buffer[1] = START_CODE[1];
        // 2, type
        buffer[2] = (byte)type;
        // 3, len
        buffer[3] = (byte)0x00;
        buffer[4] = (byte)(capacity - 7);
        // 4, payload
        if (type == TYPE_ACK) {
            // An ACK keeps only the low byte of timestamp.
            buffer[5] = (byte)timestamp;
        } else {
            ByteUtils2.writeLong(buffer, 5, capacity - 7, timestamp);
        }
        // 5, crc16
        int crc = Crc16.crc16(buffer, 2, capacity - 4);
        ByteUtils2.writeInt(buffer, 5 + capacity - 7, 2, crc);

        return buffer;
    }

    public static LocalPacket parse2(byte[] data, int offset, int size) {
        if (debugEnabled) {
            Log.i(tag, "parse(), " + ByteUtils2.toHexString(data, offset, size));
        }

        // Rejects null data, a negative offset, or less than the 7 framing bytes, measured as
        // offset + size.
        if (data == null || offset < 0 || offset + size < 7) {
            Log.e(tag, "error 0, data: " + data + ", offset: " + offset + ", size: " + size);
            return null;
        }

        // 1, start code
        int start = ByteUtils2.readInt(data, offset, 2);
        // The first two bytes, read as one int, must equal 0xfeef.
        if (start != 0xfeef) {
            Log.e(tag, "error 1 , wrong start code" + Integer.toHexString(start));
            return null;
        }

        // 2, type
        int type = data[offset + 2];
        if (type < 0 || type > 3) {
            Log.e(tag, "error 2, unknown packet type: " + type);
            return null;
        }

        // 3, payload len
        int len = ByteUtils2.readInt(data, offset + 3, 2);
        // The declared length is checked against the end of the whole array, so the payload plus
        // its CRC must fit inside data.
        if (offset + 5 + len + 2 > data.length) {
            Log.e(tag, "error 3, wrong len: " + len);
            return null;
        }

        int crc1 = ByteUtils2.readInt(data, offset + 5 + len, 2);
        // Recomputes the CRC over type, length and payload (len + 3 bytes from offset + 2), the
        // same span encode uses.
        int crc2 = Crc16.crc16(data, offset + 2, len + 3);
        if (crc1 != crc2 ) {
            Log.e(tag, "error 4, crc code do not match. crc1: "
                    + Integer.toHexString(crc1) + ", crc2: " + Integer.toHexString(crc2));
            return null;
        }

        // 4, payload
        long payload = ByteUtils2.readLong(data, offset + 5, len);

        LocalPacket lmLocalPacket1 = new LocalPacket();
        lmLocalPacket1.type       = type;
        lmLocalPacket1.length     = len;
        lmLocalPacket1.timestamp  = payload;
        lmLocalPacket1.crc16      = crc2;
        return lmLocalPacket1;
    }

    @Override
    public String toString() {
        return "LmLocalPacket{" +
            "type=" + type +
            ", len=" + length +
            ", payload=" + timestamp +
            ", crc16=" + crc16 +
            '}';
    }
}
