/*
 * Static helpers for big-endian integer reads and writes on byte arrays, bit edits inside single
 * bytes, hex dumps, dotted IP text and Base64 without line breaks.
 */
package util.codec;

import android.util.Base64;

public class ByteUtils2 {
  /**
   * Reads big-endian; for example, bytes 0x01,0x02 with len 2 give 258. With len above 4 the
   * earliest bytes are shifted out.
   */
  public static int readInt(byte[] data, int index, int len) {
    int value = 0;
    for (int i = 0; i < len; i++) {
      value = value << 8 | (data[i + index] & 255);
    }
    return value;
  }
  
  /**
   * Clears the bits from start up to, but not including, start+len+1, then ORs in bt shifted to
   * start. bt is not masked first.
   */
  public static byte setBits(byte data, int start, int len, byte bt) {
    int end = start + len + 1;
    return (byte)(data >> end << end | bt << start | (1 << start) - 1 & data);
  }
  
  public static long readLong(byte[] data, int index, int len) {
    long value = 0L;
    for (int i = 0; i < len; i++) {
      value = value << 8L | (data[i + index] & 255);
    }
    return value;
  }
  
  /**
   * Writes 0 at the position when bol is true and 1 when it is false, leaving the other bits as
   * they were.
   */
  public static byte setBit(byte data, int start, boolean bol) {
      int end = start + 1;
      return (byte)(data >> end << end | (bol==true?0:1) << start | (1 << start) - 1 & data);
  }
  
  public static String toDottedIp(int ipAddr) {
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < 4; i++) {
      builder.append(ipAddr >> i * 8 & 255).append(".");
    } 
    builder.deleteCharAt(builder.length() - 1);
    return builder.toString();
  }
  
  public static int getBit(byte bt, int pos) {
    // Returns -1 for any pos outside 0 to 7.
    return (pos <= 7 && pos >= 0) ? (bt >> pos & 1) : -1;
  }
  
  public static byte[] decodeBase64(String in) {
    // Flag 2 is Base64.NO_WRAP, so no line breaks are expected or produced.
    return Base64.decode(in, 2);
  }
  
  public static String encodeBase64(byte[] in) {
    return Base64.encodeToString(in, 2);
  }
  
  /**
   * len is clamped to 0..4; the lowest byte goes to index+len-1, so 258 with len 2 writes
   * 0x01,0x02.
   */
  public static void writeInt(byte[] data, int index, int len, int value) {
    if (len > 4) {
      len = 4;
    } else if (len < 0) {
      len = 0;
    } 
    for (int i = len - 1; i >= 0; i--) {
      data[index + i] = (byte)value;
      value = value >> 8;
    } 
  }
  
  public static void writeLong(byte[] data, int index, int len, long value) {
    if (len > 8) {
      len = 8;
    } else if (len < 0) {
      len = 0;
    } 
    for (int i = len - 1; i >= 0; i--) {
      data[index + i] = (byte)(int)value;
      value = value >> 8L;
    } 
  }
  
  /**
   * offset and len are clamped, then len is cut to fit; for example, 4 bytes with offset 1 and len
   * 4 print three bytes. Each byte is printed as two lowercase hex digits followed by a space,
   * including after the last one.
   */
  public static String toHexString(byte[] data, int offset, int len) {
    StringBuilder builder = new StringBuilder();
    if (len < 0) {
      len = 0;
    } else if (len > data.length) {
      len = data.length;
    } 
    if (offset < 0) {
      offset = 0;
    } else if (offset > len) {
      offset = len;
    } 
    if (offset + len > data.length)
      len = data.length - offset; 
    if (len <= 0)
      return ""; 
    for (int i = 0; i < len; i++)
      builder.append(String.format("%02x ", new Object[] { Byte.valueOf(data[offset + i]) })); 
    return builder.toString();
  }
}
