// Stand-in for the maker's native key/stream cipher library (ks, a JNI library that can't be had),
// with the entry names the app calls: k0 makes an X25519 key pair, O agrees a 32-byte key from a
// peer's public key and an own private key (X25519), and c4 runs AES in counter mode (the 8-byte
// counter block followed by eight zero bytes as the initial counter, AES-256 with a 32-byte key),
// which both encrypts and decrypts.
package ks;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.XECPrivateKey;
import java.security.interfaces.XECPublicKey;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class b_2 {

    private b_2() {
    }

    /** Fills publicKey and privateKey (32 bytes each) with a new X25519 key pair. */
    public static void k0(byte[] publicKey, byte[] privateKey) {
        try {
            KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            byte[] scalar = ((XECPrivateKey) pair.getPrivate()).getScalar().get();
            System.arraycopy(scalar, 0, privateKey, 0, 32);
            System.arraycopy(littleEndian(((XECPublicKey) pair.getPublic()).getU()), 0, publicKey, 0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes into key the X25519 agreement of peerPublicKey and privateKey. */
    public static void O(byte[] key, byte[] peerPublicKey, byte[] privateKey) {
        try {
            KeyFactory factory = KeyFactory.getInstance("X25519");
            PrivateKey own = factory.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, privateKey));
            byte[] reversed = new byte[32];
            for (int i = 0; i < 32; i++) {
                reversed[i] = peerPublicKey[31 - i];
            }
            PublicKey peer = factory.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, new BigInteger(1, reversed)));
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(own);
            agreement.doPhase(peer, true);
            System.arraycopy(agreement.generateSecret(), 0, key, 0, 32);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** out[0..len) = AES-CTR(key, counter) applied to in[0..len). */
    public static void c4(byte[] out, byte[] in, int len, byte[] counter, byte[] key) {
        try {
            byte[] iv = new byte[16];
            System.arraycopy(counter, 0, iv, 0, Math.min(8, counter.length));
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 32, "AES"), new IvParameterSpec(iv));
            byte[] result = cipher.doFinal(in, 0, len);
            System.arraycopy(result, 0, out, 0, len);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] littleEndian(BigInteger u) {
        byte[] big = u.toByteArray();
        byte[] out = new byte[32];
        for (int i = 0; i < 32 && i < big.length; i++) {
            out[i] = big[big.length - 1 - i];
        }
        return out;
    }
}
