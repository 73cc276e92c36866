// Stand-in for the CHIP controller's node state (chip.devicecontroller.model.NodeState, native; called here under
// this scrambled name): the attribute values a read brought back, by endpoint, cluster and attribute.
package state;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ErrorUtils {
    private final Map<Integer, EndpointState> endpoints = new LinkedHashMap<>();

    public Map<Integer, EndpointState> getEndpoints() {
        return endpoints;
    }

    /** Puts one value read, making its endpoint and cluster as needed. */
    public void put(int endpointId, long clusterId, long attributeId, Object value) {
        endpoints.computeIfAbsent(endpointId, k -> new EndpointState()).clusters
                .computeIfAbsent(clusterId, k -> new ClusterState()).attributes
                .put(attributeId, new AttributeState(value));
    }

    public static final class EndpointState {
        private final Map<Long, ClusterState> clusters = new LinkedHashMap<>();

        public Map<Long, ClusterState> getClusters() {
            return clusters;
        }
    }

    public static final class ClusterState {
        private final Map<Long, AttributeState> attributes = new LinkedHashMap<>();

        public Map<Long, AttributeState> getAttributes() {
            return attributes;
        }

        public AttributeState getAttribute(long attributeId) {
            return attributes.get(attributeId);
        }
    }

    public static final class AttributeState {
        private final Object value;

        AttributeState(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
