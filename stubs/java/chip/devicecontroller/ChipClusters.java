// Stand-in for the CHIP controller's cluster clients (chip.devicecontroller.ChipClusters, native; the clusters and
// callbacks the app uses, under their scrambled names): each reads or commands the MatterNode behind a device
// pointer. l0_2 Descriptor, m_2 Basic Information, j2_2 Network Commissioning, h1_2 General Commissioning,
// c4_2 Thread Border Router Management.
package chip.devicecontroller;

import java.util.List;
import java.util.Optional;

/**
 * Each cluster client looks up its MatterNode by device pointer on every call and answers the
 * callback synchronously, before the method returns, unlike the native clients, which answer
 * asynchronously. The answers come from the node's stored attributes and from its fail-safe,
 * dataset and fabric fields. A missing node or attribute is reported through onError.
 */
public final class ChipClusters {
    private ChipClusters() {
    }

    public interface BaseCallback {
        void onError(Exception error);
    }

    /** Char string attribute. */
    public interface x_2 extends BaseCallback {
        void onSuccess(String value);
    }

    /** Integer attribute. */
    public interface q1_2 extends BaseCallback {
        void onSuccess(int value);
    }

    /** Long attribute. */
    public interface a2_2 extends BaseCallback {
        void onSuccess(long value);
    }

    /** Command with no response fields. */
    public interface j0_2 extends BaseCallback {
        void onSuccess();
    }

    abstract static class Cluster {
        final long devicePtr;
        final int endpointId;
        final long clusterId;

        Cluster(long devicePtr, int endpointId, long clusterId) {
            this.devicePtr = devicePtr;
            this.endpointId = endpointId;
            this.clusterId = clusterId;
        }

        MatterNode node(BaseCallback callback) {
            MatterNode node = MatterNode.byPointer(devicePtr);
            if (node == null) callback.onError(new IllegalStateException("no device at pointer " + devicePtr));
            return node;
        }

        /** The attribute's value, or null after reporting the error to the callback. */
        Object read(long attributeId, BaseCallback callback) {
            MatterNode node = node(callback);
            if (node == null) return null;
            Object value = node.read(endpointId, clusterId, attributeId);
            if (value == null) {
                callback.onError(new IllegalStateException("unsupported attribute " + endpointId + "/" + clusterId + "/" + attributeId));
            }
            return value;
        }
    }

    /** Descriptor cluster (0x001D). */
    public static class l0_2 extends Cluster {
        public l0_2(long devicePtr, int endpointId) {
            super(devicePtr, endpointId, 29);
        }

        public interface d0 extends BaseCallback {
            void onSuccess(List<Long> serverList);
        }

        public interface z_2 extends BaseCallback {
            void onSuccess(List<b_2.e2_2> deviceTypeList);
        }

        public interface c0_2 extends BaseCallback {
            void onSuccess(List<Integer> partsList);
        }

        /** Device type list. */
        @SuppressWarnings("unchecked")
        public void m(z_2 callback) {
            Object v = read(0, callback);
            if (v != null) callback.onSuccess((List<b_2.e2_2>) v);
        }

        /** Server list. */
        @SuppressWarnings("unchecked")
        public void r(d0 callback) {
            Object v = read(1, callback);
            if (v != null) callback.onSuccess((List<Long>) v);
        }

        /** Parts list. */
        @SuppressWarnings("unchecked")
        public void q(c0_2 callback) {
            Object v = read(3, callback);
            if (v != null) callback.onSuccess((List<Integer>) v);
        }
    }

    /** Basic Information cluster (0x0028). */
    public static class m_2 extends Cluster {
        public m_2(long devicePtr, int endpointId) {
            super(devicePtr, endpointId, 40);
        }

        /** Vendor id. */
        public void L(q1_2 callback) {
            Object v = read(2, callback);
            if (v != null) callback.onSuccess(((Number) v).intValue());
        }

        /** Product id. */
        public void B(q1_2 callback) {
            Object v = read(4, callback);
            if (v != null) callback.onSuccess(((Number) v).intValue());
        }

        /** Node label. */
        public void D(x_2 callback) {
            Object v = read(5, callback);
            if (v != null) callback.onSuccess(v.toString());
        }
    }

    /** Network Commissioning cluster (0x0031). */
    public static class j2_2 extends Cluster {
        public j2_2(long devicePtr, int endpointId) {
            super(devicePtr, endpointId, 49);
        }

        public interface y0_2 extends BaseCallback {
            void onSuccess(List<b_2.t4_2> networks);
        }

        /** Feature map (bit 0 Wi-Fi, bit 1 Thread, bit 2 Ethernet). */
        public void y(a2_2 callback) {
            Object v = read(0xFFFC, callback);
            if (v != null) callback.onSuccess(((Number) v).longValue());
        }

        /** Networks. */
        @SuppressWarnings("unchecked")
        public void F(y0_2 callback) {
            Object v = read(1, callback);
            if (v != null) callback.onSuccess((List<b_2.t4_2>) v);
        }
    }

    /** General Commissioning cluster (0x0030): status 0 OK, 2 no fail-safe. */
    public static class h1_2 extends Cluster {
        public h1_2(long devicePtr, int endpointId) {
            super(devicePtr, endpointId, 48);
        }

        public interface p0_2 extends BaseCallback {
            void onSuccess(Integer errorCode, String debugText);
        }

        public interface s0_2 extends BaseCallback {
            void onSuccess(Integer errorCode, String debugText);
        }

        /** ArmFailSafe. */
        public void i(p0_2 callback, int expiryLengthSeconds, long breadcrumb) {
            MatterNode node = node(callback);
            if (node == null) return;
            synchronized (node) {
                node.failSafeArmed = expiryLengthSeconds > 0;
            }
            callback.onSuccess(0, "");
        }

        /** CommissioningComplete: ends the fail-safe. */
        public void k(s0_2 callback) {
            MatterNode node = node(callback);
            if (node == null) return;
            boolean armed;
            synchronized (node) {
                armed = node.failSafeArmed;
                node.failSafeArmed = false;
            }
            callback.onSuccess(armed ? 0 : 2, armed ? "" : "no fail-safe armed");
        }
    }

    /** Operational Credentials cluster (0x003E). */
    public static class OperationalCredentialsCluster extends Cluster {
        public OperationalCredentialsCluster(long devicePtr, int endpointId) {
            super(devicePtr, endpointId, 62);
        }

        public interface NOCResponseCallback extends BaseCallback {
            void onSuccess(Integer statusCode, Optional<Integer> fabricIndex, Optional<String> debugText);
        }

        /** UpdateFabricLabel: labels the fabric the device joined last (status 0, or 4 with no fabric). */
        public void updateFabricLabel(NOCResponseCallback callback, String label) {
            MatterNode node = node(callback);
            if (node == null) return;
            int index;
            synchronized (node) {
                index = node.fabrics.size();
                if (index > 0) node.fabricLabels.put(node.lastFabric, label);
            }
            if (index == 0) {
                callback.onSuccess(4, Optional.empty(), Optional.of("no fabric"));
            } else {
                callback.onSuccess(0, Optional.of(index), Optional.empty());
            }
        }
    }

    /** Thread Border Router Management cluster (0x0452). */
    public static class c4_2 extends Cluster {
        public c4_2(long devicePtr, int endpointId) {
            super(devicePtr, endpointId, 1106);
        }

        public interface f0_2 extends BaseCallback {
            void onSuccess(byte[] dataset);
        }

        /** GetActiveDatasetRequest. */
        public void k(f0_2 callback, int timedInvokeTimeoutMs) {
            MatterNode node = node(callback);
            if (node == null) return;
            byte[] dataset;
            synchronized (node) {
                dataset = node.activeDataset;
            }
            callback.onSuccess(dataset);
        }

        /** SetActiveDatasetRequest: only while a fail-safe is armed. */
        public void z(j0_2 callback, byte[] dataset, Optional<Long> breadcrumb, int timedInvokeTimeoutMs) {
            MatterNode node = node(callback);
            if (node == null) return;
            synchronized (node) {
                if (!node.failSafeArmed) {
                    callback.onError(new IllegalStateException("FAILSAFE_REQUIRED"));
                    return;
                }
                node.activeDataset = dataset;
            }
            callback.onSuccess();
        }

        /** SetPendingDatasetRequest. */
        public void A(j0_2 callback, byte[] dataset, int timedInvokeTimeoutMs) {
            MatterNode node = node(callback);
            if (node == null) return;
            synchronized (node) {
                node.pendingDataset = dataset;
            }
            callback.onSuccess();
        }
    }
}
