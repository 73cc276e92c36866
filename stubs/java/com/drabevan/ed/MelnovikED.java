// Stand-in for the maker's native cipher library (com.drabevan.ed, a JNI library that can't be had):
// the same handle API in plain Java, AES in ECB mode over the given key, with no padding or PKCS#5
// padding, so data it encodes decodes again and chunks encode independently.
package com.drabevan.ed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MelnovikED {

    /** Whole 16-byte blocks in and out. */
    public static final int NOPADDING = 0;
    /** PKCS#5 padding: encode adds 1 to 16 bytes, decode strips them. */
    public static final int S5PADDING = 1;

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Object[]> HANDLES = new ConcurrentHashMap<>();

    private MelnovikED() {
    }

    /** A handle for the mode and key (16, 24 or 32 bytes); 0 when the key is unusable. */
    public static long create(int mode, byte[] key) {
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            return 0;
        }
        long handle = NEXT.getAndIncrement();
        HANDLES.put(handle, new Object[]{mode, new SecretKeySpec(key, "AES")});
        return handle;
    }

    public static byte[] encode(long handle, byte[] data) {
        return run(handle, Cipher.ENCRYPT_MODE, data);
    }

    public static byte[] decode(long handle, byte[] data) {
        return run(handle, Cipher.DECRYPT_MODE, data);
    }

    public static void destroy(long handle) {
        HANDLES.remove(handle);
    }

    /** Null for an unknown handle or data the mode can't take (e.g. not whole blocks without padding). */
    private static byte[] run(long handle, int direction, byte[] data) {
        Object[] state = HANDLES.get(handle);
        if (state == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance((int) state[0] == S5PADDING ? "AES/ECB/PKCS5Padding" : "AES/ECB/NoPadding");
            cipher.init(direction, (SecretKeySpec) state[1]);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
