package crypto;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HKDF with HMAC-SHA256 (RFC 5869): extract a pseudorandom key from input keying material and a
 * salt, then expand it with info to the wanted length.
 */
public final class Hkdf {
    private static final String ALGORITHM = "HmacSHA256";
    private static final int HASH_LENGTH = 32;
    private static final Hkdf INSTANCE = new Hkdf();

    private Hkdf() {
    }

    public static Hkdf getInstance() {
        return INSTANCE;
    }

    /**
     * A null or empty salt is taken as HASH_LENGTH zero bytes.
     */
    public byte[] extract(byte[] salt, byte[] inputKeyMaterial) throws GeneralSecurityException {
        byte[] key = salt == null || salt.length == 0 ? new byte[HASH_LENGTH] : salt;
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key, ALGORITHM));
        return mac.doFinal(inputKeyMaterial == null ? new byte[0] : inputKeyMaterial);
    }

    public byte[] expand(byte[] pseudoRandomKey, byte[] info, int length) throws GeneralSecurityException {
        if (length > 255 * HASH_LENGTH) {
            throw new GeneralSecurityException("requested length too long");
        }
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(pseudoRandomKey, ALGORITHM));
        ByteArrayOutputStream output = new ByteArrayOutputStream(length);
        byte[] block = new byte[0];
        for (int counter = 1; output.size() < length; counter++) {
            mac.update(block);
            if (info != null) {
                mac.update(info);
            }
            mac.update((byte) counter);
            block = mac.doFinal();
            output.write(block, 0, Math.min(block.length, length - output.size()));
        }
        return output.toByteArray();
    }
}
