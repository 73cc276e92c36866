/*
 * Converts between numbers, bytes, hex strings and binary strings for byte-level payloads, in both
 * big- and little-endian order. Every method is static and keeps no state; a few print or log
 * their results. Encoders such as uint32ToBytesLE and textToHexBytes build outgoing fields.
 * Readers such as readFirmwareVersion and parseAsciiPayload pull fields from received arrays at
 * fixed offsets, starting at index 3.
 */
package app.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

import com.drabevan.module.smart_connect.utils.CryptoUtils;

public class ByteUtil {

    /**
     * Left-pads the binary form of number with zeros to length digits by trimming a string of
     * length zeros. For (5, 8) the padding is "00000000", "101" removes three zeros, and the
     * result is "00000101". A binary form already length digits or longer is returned as is.
     */
    public static String toPaddedBinary(int number, int length) {
        StringBuilder maxBinaryPadding = new StringBuilder(Integer.toBinaryString(1 << length).substring(1));
        String binaryVal = Integer.toBinaryString(number);

        if (binaryVal.length() < length) {
            maxBinaryPadding.delete(0, binaryVal.length());
            maxBinaryPadding.append(binaryVal);
            binaryVal = maxBinaryPadding.toString();
        }

        return binaryVal;
    }

    /**
     * 16进制字符串转字符串
     * @param s
     * @return
     */
    public static String hexToText(String s){
        // Reads two hex digits per character through hexToInt, so "4142" gives "AB"; an odd
        // trailing digit is dropped.
        int length = s.length() / 2;
        String ret = "";
        for(int i=0;i<length;i++ ){
            int ascii = hexToInt(s.substring(i*2,i*2+2));
            char a = (char)ascii;
            ret = ret + String.valueOf(a);
        }
        return ret;
    }

    /**
     * 字符串转 16进制数组
     * @param cont
     * @return
     */
    public static byte[] textToHexBytes(String cont){
        // Null or empty text returns null.
        if(TextUtils.isEmpty(cont)) return null;
        StringBuffer sbu = new StringBuffer();
        // getBytes uses the platform default charset; adding 0x100 and cutting the first digit
        // keeps a leading zero, so each byte becomes two lowercase hex digits.
        byte[] pathByte = cont.getBytes();
        for (int i = 0;i < pathByte.length; i++) {
            sbu.append(Integer.toString((pathByte[i] & 0xff) + 0x100, 16).substring(1));
        }
        // Pads with zeros up to 32 hex digits, i.e. 16 bytes, so "V1.2" gives 56312e32 followed by
        // 24 zeros. Text longer than 16 bytes is not cut.
        int length = 32 - sbu.toString().length();
        if(length > 0){
            for(int i=0; i< length;i++){
                sbu.append("0");
            }
        }
        byte[] bytes = CryptoUtils.hexToBytes(sbu.toString());
        System.out.println("ascii 版本号为:" + sbu.toString());
        return bytes;
    }

    /**
     * 读取固件版本号
     * @param data
     * @return
     */
    public static String readFirmwareVersion(byte[] data){
        // Takes the 16 bytes at indices 3 to 18, so data needs at least 19 bytes. trim removes
        // spaces and zero bytes around the text, such as the zero padding textToHexBytes adds.
        byte[] bytes = new byte[16];
        System.arraycopy(data,3,bytes,0,bytes.length);
        String ret = "";
        try {
            ret = new String(bytes,"ascii");
            System.out.println("固件当前版本号:"+ret.trim());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret.trim();
    }

    /**
     * 转入16进制字符串
     * @param s
     * @return
     */
    public static String toUnicodeHex(String s){
        // Each char becomes its hex code without zero padding, so "A" gives 41 and a tab gives 9.
        char[] chars = s.toCharArray();
        String ret = "";
        for(int i=0; i<chars.length; i++){
            ret += Integer.toHexString(chars[i]);
        }
        return ret;
    }

    /**
     *  按第2字节的长度读取从第4字节开始的 ASCII 内容
     * @param data
     * @return
     */
    public static String parseAsciiPayload(byte[] data) throws UnsupportedEncodingException {
        // The byte count is data[1] minus one, copied from index 3; data[1] = 5 copies data[3..6].
        // data[1] is read as a signed byte, and data must hold at least 3 + len bytes.
        int len = data[1];
        len -= 1;
        byte[] bytes = new byte[len];
        System.arraycopy(data, 3,bytes, 0, len);

        Log.d("ByteUtil","byte[]src:"+bytes);
        String ret = new String(bytes, "ascii");
        Log.d("ByteUtil",ret);

        return new String(bytes, "ascii");
    }


    public static String bytesToHex(byte[] data){
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null rather than an empty string; each byte gives two
        // lowercase digits, so {0x0A, 0xFF} gives "0aff".
        if (data == null || data.length <= 0) {
            return null;
        }
        for (int i = 0; i < data.length; i++) {
            int v = data[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 将byte数组中指定偏移的4个字节按大端序转换为整数
     *
     * @param src byte数组
     * @param offset 待转换位的距离第一个元素的偏移量
     * @return long 由int扩展得到的整数
     */
    public static long readUInt32BE(byte[] src, int offset){
        // Bytes offset to offset+3 are joined highest first, so 00 00 01 02 gives 258; src needs
        // offset + 4 bytes.
        int n1 = (src[offset] & 0xff) << 24;
        int n2 = (src[offset + 1] & 0xff) << 16;
        int n3 = (src[offset + 2] & 0xff) << 8;
        int n4 = (src[offset + 3] & 0xff);
        return (long) (n1 | n2 | n3 | n4);
    }

    /**
     * 将byte数组2位转为整数
     * @param src
     * @return
     */
    public static int readUInt16BE(byte[] src){
        // Reads src[0] and src[1], high byte first, so {0x01, 0x02} gives 258, in the range 0 to
        // 65535.
        int n1 = (src[0] & 0xff) << 8;
        int n2 = (src[1] & 0xff);
        return n1 | n2;
    }

    public static int readInt32LE(byte[] src, int offset){
        // Lowest byte first, so 02 01 00 00 gives 258; a set top bit in the fourth byte makes the
        // int negative.
        int n1 = src[offset] & 0xff;
        int n2 = (src[offset + 1] & 0xff) << 8;
        int n3 = (src[offset + 2] & 0xff) << 16;
        int n4 = (src[offset + 3] & 0xff) << 24;
        return n1 | n2 | n3 | n4;
    }

    public static int readUInt16LE(byte[] src){
        // Reads src[0] and src[1], low byte first, so {0x02, 0x01} gives 258.
        int n1 = src[0] & 0xff;
        int n2 = (src[1] & 0xff) << 8;
        return n1 | n2;
    }

    public static long readUInt32LE(byte[] src, int offset){
        // Returns 0 for arrays shorter than 4 without looking at offset. The 0xffL masks keep the
        // result unsigned, so FF FF FF FF gives 4294967295.
        if(src.length < 4) return 0;
        long n1 = src[offset] & 0xffL;
        long n2 = (src[offset + 1] & 0xffL) << 8;
        long n3 = (src[offset + 2] & 0xffL) << 16;
        long n4 = (src[offset + 3] & 0xffL) << 24;
        return n1 | n2 | n3 | n4;
    }

    public static byte hexCharToNibble(char hex)
    {
        // Accepts only uppercase digits, and any other char gives -1, which is why
        // hexStringToBytes uppercases its input first.
        return (byte) "0123456789ABCDEF".indexOf(hex);
    }

    public static String byteToBinary(byte b)
    {
        // Takes the low bit eight times, prepending each one, so 5 gives "00000101".
        String r = "";
        for (int i = 0; i<8; i++)
        {
            r = b%2 + r;
            b >>= 1;
        }
        return r;
    }

    /**
     * 取16进制字符串第14到30位的内容转为字节数组
     * @param broadcastHex 16进制字符串
     * @return 8字节数组
     */
    public static byte[] extractAddressBytes(String broadcastHex)
    {
        // Hex characters 14 through 29 are 16 digits, i.e. 8 bytes, so the string needs at least
        // 30 characters.
        String addrHex = broadcastHex.substring(14, 30);
        return CryptoUtils.hexToBytes(addrHex);
    }

    public static int hexToInt(String hex)
    {
        String nums = hex.toUpperCase();
        int answer = 0;

        // Walks from the last digit, weighting each by a power of 16. Letters map by ch - 55, so
        // 'A' is 10 and "1F" gives 15 + 16 = 31.
        for (int i = nums.length();i>0;i--)
        {
            int ch = nums.charAt(i-1);
            if (ch>='0' && ch<='9') answer += (ch-'0')*Math.pow(16.0, nums.length()-i);
            else answer += (ch-55)*Math.pow(16.0, nums.length()-i);
        }

        return answer;
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // An odd length drops the last digit; "0AFF" gives {0x0A, (byte) 0xFF}.
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexCharToNibble(hexChars[pos]) << 4 | hexCharToNibble(hexChars[pos + 1]));
        }
        return d;
    }

    public static byte[] intToBytesWithLength(int n, int length){
        // ByteBuffer is big-endian by default and putInt writes 4 bytes at the start. A length
        // below 4 throws BufferOverflowException, and any extra bytes stay zero, so (1, 6) gives
        // 00 00 00 01 00 00.
        ByteBuffer b = ByteBuffer.allocate(length);
        b.putInt(n);
        byte[] result = b.array();
        Log.d("ByteUtil","转换后的字节大小:"+ CryptoUtils.toHex(result));
        return result;
    }

    // 大端序（高位在前）
    public static byte[] longToBytesBE(long value) {
        // Only the low 32 bits are written; higher bits of value are dropped.
        return new byte[]{
                (byte) ((value >> 24) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)
        };
    }

    public static byte[] shortToBytesBE(int value) {
        // Only the low 16 bits, high byte first, so 258 gives 01 02.
        return new byte[]{
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)
        };
    }

    public static byte[] uint24ToBytesBE(long value) {
        // The low 24 bits, highest first, so 0x123456 gives 12 34 56.
        return new byte[]{
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)
        };
    }

    // 小端序（低位在前）
    public static byte[] intToBytesLE(int value) {
        // Lowest byte first, so 258 gives 02 01 00 00; intToBytesLEAlt returns the same bytes.
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    // 2字节（小端序）
    public static byte[] shortToBytesLE(int value) {
        // The low 16 bits, low byte first, so 21 gives 15 00.
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF)
        };
    }

    // 4字节（小端序）
    public static byte[] intToBytesLEAlt(int value) {
        return new byte[]{
                (byte) (value & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 24) & 0xFF)
        };
    }

    // 通用方法（支持自定义长度）
    public static byte[] intToBytesPadded(int value, int length) {
        // length must be at least 2, or writing result[1] throws; (0x1234, 4) gives 34 12 00 00.
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            byte current = result[i];
        }
        // 只写入低两字节（小端序），其余保持为0
        result[0] = (byte) (value & 0xFF);
        result[1] = (byte) ((value >> 8) & 0xFF);
        return result;
    }

    public static byte[] uint32ToBytesLE(long value) {
        // Takes a long so that values up to 4294967295 fit; higher bits are dropped.
        // encodeDateRange and encodeWeekMask hex-encode these four bytes.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value & 0xFF);         // 最低字节（LSB）
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        bytes[2] = (byte) ((value >> 16) & 0xFF);
        bytes[3] = (byte) ((value >> 24) & 0xFF); // 最高字节（MSB）
        return bytes;
    }

    /**
     * 测试小端序转换示例
     */
    public static void demoConversion(String[] args) {
        // 21 is 0x15, so the bytes are 0x15 then 0x00.
        byte[] shortToBytesLE = shortToBytesLE(21);
        System.out.println("转换后的数据"+CryptoUtils.toHex(shortToBytesLE));
    }
}
