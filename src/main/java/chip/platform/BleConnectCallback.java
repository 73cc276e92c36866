package chip.platform;

/**
 * Each outcome is passed back to native code with both stored pointers: b reports success with the
 * connection id, a reports failure.
 */
public class BleConnectCallback {
    public long a;
    public long b;

    public BleConnectCallback(long implPtr, long appStatePtr) {
        a = implPtr;
        b = appStatePtr;
    }

    public void b(int connectionId) {
        onConnectSuccess(a, b, connectionId);
    }

    public void a() {
        onConnectFailed(a, b);
    }

    /** Native callback for a successful connection. */
    private native void onConnectSuccess(long implPtr, long appStatePtr, int connectionId);

    /** Native callback for a failed connection. */
    private native void onConnectFailed(long implPtr, long appStatePtr);
}
