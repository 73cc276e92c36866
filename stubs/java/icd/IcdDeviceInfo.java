// Stand-in for the CHIP controller's ICD registration record (chip.devicecontroller, native; called here under
// this scrambled package): what an intermittently connected device was registered with.
package icd;

public final class IcdDeviceInfo {
    public final long checkInNodeId;
    public final byte[] symmetricKey;

    public IcdDeviceInfo(long checkInNodeId, byte[] symmetricKey) {
        this.checkInNodeId = checkInNodeId;
        this.symmetricKey = symmetricKey;
    }
}
