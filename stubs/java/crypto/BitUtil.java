// Stand-in for the lock camera's binding of the maker's native key/stream cipher library (a JNI
// library that can't be had): the same entries as ks.b_2, which does the work (k0 an X25519 key
// pair, O the agreed key, c4 AES-256 in counter mode), plus the nonce size (b4) and a random
// nonce (p4) for c4's counter block.
package crypto;

import java.security.SecureRandom;

public final class BitUtil {

    private static final int NONCE_SIZE = 8;

    private BitUtil() {
    }

    public static void k0(byte[] publicKey, byte[] privateKey) {
        ks.b_2.k0(publicKey, privateKey);
    }

    public static void O(byte[] key, byte[] peerPublicKey, byte[] privateKey) {
        ks.b_2.O(key, peerPublicKey, privateKey);
    }

    public static void c4(byte[] out, byte[] in, int len, byte[] nonce, byte[] key) {
        ks.b_2.c4(out, in, len, nonce, key);
    }

    public static int b4() {
        return NONCE_SIZE;
    }

    public static void p4(byte[] nonce, int size) {
        byte[] random = new byte[size];
        new SecureRandom().nextBytes(random);
        System.arraycopy(random, 0, nonce, 0, size);
    }
}
