// Stand-in for the CHIP controller's ICD client record (chip.devicecontroller, native).
package chip.devicecontroller;

public final class ICDClientInfo {
    public final long peerNodeId;

    public ICDClientInfo(long peerNodeId) {
        this.peerNodeId = peerNodeId;
    }
}
