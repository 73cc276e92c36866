/*
 * Static helpers that read, set, flip and print single bits of a byte, counting offset 0 as the
 * lowest bit. Each byte is promoted to int before shifting, so results are masked with & 1 or cast
 * back to byte. demo prints a sample run to standard output.
 */
package app.util4;

/*
 * 操作 bit 的 Utils
 */
public final class BitUtils {
    /**
     * Throws on every call, so the class is used only through its static methods.
     */
    public BitUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * byte类型转2进制表示字符串
     */
    public static String toBinaryString(byte nByte) {
        StringBuffer sb = new StringBuffer();
        // Walks from bit 7 down to 0, so 11 gives "00001011"; sign extension from >> does not
        // matter because only the lowest bit is kept.
        for (int i = 7; i >= 0; --i) {
            sb.append("" + (nByte >> i & 1));
        }
        return sb.toString();
    }

    /**
     * 获取一个byte数组的二进制表示
     */
    public static String toBinaryString(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            for (int x = 7; x >= 0; x--) {
                sb.append("" + (bytes[i] >> x & 1));
            }
        }
        return sb.toString();
    }

    /**
     * 判断某一位是否为 1
     */
    public static boolean isBitSet(byte aByte, int ofSet) {
        // For 11 (00001011), offset 3 gives 1 and true, while offset 2 gives 0 and false.
        return ((byte) (aByte >>> ofSet) & 1) == 1;
    }
    /**
     * 取某一位的 bit值
     */
    public static byte getBit(final byte aByte, final int step) {
        return (byte) (aByte >> step & 1);
    }

    public static int getBitValue(final byte aByte, final int step) {
        return aByte >> step & 1;
    }

    public static void demo(String[] args) {
        byte a = 11;
        for (byte i = 7; i >= 0; --i) {
            System.out.println("BitUtils"+BitUtils.getBit(a, i));
        }
        System.out.println("BitUtils"+ writeBit(a, 6, (byte) 1));
        System.out.println("BitUtils"+clearBit(a, 6));
        System.out.println("BitUtils"+isBitSet(a, 6));
        for (byte i = 0; i < 8; i++) {
            if (isBitSet(a, i)) {
                System.out.println("BitUtils"+i);
            }
        }
        byte b = 0;
        System.out.println("BitUtils"+ toBinaryString(b));
    }

    /**
     * 翻转一个bit（异或）
     */
    public static byte clearBit(byte aByte, int ofSet) {
        // XOR flips the bit rather than forcing it to 0: clearBit(11, 6) gives 75, and calling it
        // again on 75 gives 11.
        byte mask = (byte) (1 << ofSet);
        return (byte) (aByte ^ mask);
    }

    /**
     * 写一个bit,0清,1set
     */
    public static byte writeBit(byte aByte, int ofSet, byte bit) {
        byte mask = (byte) (1 << ofSet);
        // Any bit value greater than 0 sets the bit, and 0 or a negative value clears it;
        // writeBit(11, 6, 1) gives 75.
        return (byte) (bit > 0 ? aByte | mask : aByte & ~mask);
    }

}
/*说明：移位运算符只能对整型和字符型起作用；
注意：在Java中整型默认是int，对byte进行运算时，byte -> (转换) int
*/
