// Stand-in for the CHIP platform's Android NFC commissioning manager (chip.platform, native; called here under
// this scrambled name): keeps the callback and the last data a tag sent.
package platform;

import chip.platform.AndroidChipPlatform;
import chip.platform.NfcCommissioningManager;

import support.NfcCallback;

public final class ClockAlignmentStrategy implements NfcCommissioningManager {
    private AndroidChipPlatform platform;
    private NfcCallback callback;
    private boolean running;

    @Override
    public void a(AndroidChipPlatform chipPlatform) {
        platform = chipPlatform;
    }

    @Override
    public synchronized NfcCallback b() {
        return callback;
    }

    /** Data a tag answered: handed to the callback while running. */
    @Override
    public void c(byte[] data) {
        NfcCallback cb;
        synchronized (this) {
            cb = running ? callback : null;
        }
        if (cb != null) cb.onNfcResponse(data);
    }

    @Override
    public synchronized int init() {
        running = true;
        return 0;
    }

    @Override
    public synchronized void d(NfcCallback callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void shutdown() {
        running = false;
    }
}
