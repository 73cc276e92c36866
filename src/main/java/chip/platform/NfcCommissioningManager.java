/*
 * Declares an NFC commissioning contract with init and shutdown, plus members taking or returning
 * an NfcCallback.
 */
package chip.platform;

import support.NfcCallback;

public interface NfcCommissioningManager {
    void a(AndroidChipPlatform chipPlatform);

    NfcCallback b();

    void c(byte[] data);

    int init();

    void d(NfcCallback callback);

    void shutdown();
}
