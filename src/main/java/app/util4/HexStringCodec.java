package app.util4;

/**
 * Hex text to bytes, two digits a byte, in either case (RN crypto keys and data).
 */
public final class HexStringCodec {

    private HexStringCodec() {
    }

    /**
     * The bytes of the hex text; an odd last digit is ignored. Throws IllegalArgumentException on a
     * non-hex digit.
     */
    public static byte[] hexStringToBytes(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex digit at " + 2 * i + ": " + hex);
            }
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }

    /** Same as {@link #hexStringToBytes}. */
    public static byte[] hexToBytes(String hex) {
        return hexStringToBytes(hex);
    }
}
