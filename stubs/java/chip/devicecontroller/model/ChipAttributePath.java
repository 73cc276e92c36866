// Stand-in for the CHIP controller's attribute path (chip.devicecontroller.model, native): endpoint, cluster and
// attribute of a read. b() is the attribute id, d() the cluster id.
package chip.devicecontroller.model;

public final class ChipAttributePath {
    private final int endpointId;
    private final long clusterId;
    private final ChipPathId attributeId;

    private ChipAttributePath(int endpointId, long clusterId, long attributeId) {
        this.endpointId = endpointId;
        this.clusterId = clusterId;
        this.attributeId = new ChipPathId(attributeId);
    }

    public static ChipAttributePath newInstance(int endpointId, long clusterId, long attributeId) {
        return new ChipAttributePath(endpointId, clusterId, attributeId);
    }

    public int getEndpointId() {
        return endpointId;
    }

    public ChipPathId b() {
        return attributeId;
    }

    public long d() {
        return clusterId;
    }

    @Override
    public String toString() {
        return endpointId + "/" + clusterId + "/" + attributeId;
    }
}
