// Stand-in for the CHIP controller's connected-device callback holder (chip.devicecontroller, native).
package chip.devicecontroller;

public final class GetConnectedDeviceCallbackJni {
    private GetConnectedDeviceCallbackJni() {
    }

    public interface GetConnectedDeviceCallback {
        void onDeviceConnected(long devicePointer);

        void onConnectionFailure(long nodeId, Exception error);
    }
}
