package codec.key;

import android.util.Base64;

/**
 * Keys and nonces as text: Base64 without line breaks.
 */
public final class KeyCodec {

    private KeyCodec() {
    }

    public static String encode(byte[] key) {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    public static byte[] decode(String key) {
        return Base64.decode(key, Base64.NO_WRAP);
    }
}
