// Stand-in for the CHIP controller's unpair callback (chip.devicecontroller, native).
package chip.devicecontroller;

public interface UnpairDeviceCallback {
    void onError(int errorCode, long nodeId);

    void onSuccess(long nodeId);
}
