package app.device2;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 109: a file encrypted as the face page encrypts a picture before its upload (a random
 * short MD5 key) is AES/ECB with PKCS#5 padding over the whole file behind its head, and decrypts
 * back, whether or not its size is a whole number of the cipher's 1 KB chunks.
 */
@RunWith(RobolectricTestRunner.class)
public class AesFileCipherTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aFileEncryptsInChunksAndDecryptsBack() throws Exception {
        String key = HashUtils.md5Short(UUID.randomUUID().toString());
        for (int size : new int[] {2600, 2048}) {
            byte[] plain = new byte[size];
            new Random(size).nextBytes(plain);
            File source = dir.newFile();
            Files.write(source.toPath(), plain);
            File sealed = new File(dir.getRoot(), "sealed-" + size);
            File opened = new File(dir.getRoot(), "opened-" + size);

            AesFileCipher.encryptFile(source, sealed.getPath(), key, "LMFH");
            byte[] written = Files.readAllBytes(sealed.toPath());
            assertArrayEquals("LMFH".getBytes(StandardCharsets.US_ASCII), Arrays.copyOf(written, 4));
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
            assertArrayEquals(plain, aes.doFinal(written, 4, written.length - 4));

            AesFileCipher.decryptFile(sealed.getPath(), opened.getPath(), key, "LMFH");
            assertArrayEquals(plain, Files.readAllBytes(opened.toPath()));
        }
    }
}
