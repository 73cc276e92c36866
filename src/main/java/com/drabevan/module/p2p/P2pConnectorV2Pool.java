/*
 * Pools P2pConnectorV2 objects per device id in two lists, idle and active. acquire reuses the
 * first idle connector for a device, or creates a new one when there is none, and records it as
 * active. The per-device lists are created on first lookup; unlike P2pCameraApi.getConnector,
 * these methods take no lock.
 */
package com.drabevan.module.p2p;

import androidx.annotation.NonNull;

import com.drabevan.module.p2p.entity.P2pConnectorV2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2pConnectorV2Pool {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built pool to every
     * thread.
     */
    public static volatile P2pConnectorV2Pool instance;

    public static P2pConnectorV2Pool getInstance() {
        if (instance == null) {
            synchronized (P2pConnectorV2Pool.class) {
                if (instance == null) {
                    instance = new P2pConnectorV2Pool();
                }
            }
        }
        return instance;
    }

    /**
     * Both maps are keyed by device id; a device can have several connectors at once, in either
     * list.
     */
    public Map<String, List<P2pConnectorV2>> idleConnectors = new HashMap<>();
    public Map<String, List<P2pConnectorV2>> activeConnectors = new HashMap<>();

    /**
     * Any connector it returns is also added to that device's active list, whether it was reused
     * or newly created.
     */
    public P2pConnectorV2 acquire(String did) {
        P2pConnectorV2 result;
        List<P2pConnectorV2> connectorV2s = getIdleList(did);
        if (connectorV2s.isEmpty()) {
            result = new P2pConnectorV2(did);
        } else {
            // Takes the oldest idle entry from the front of the list and removes it, so one
            // connector is not handed out twice from the idle list.
            result = connectorV2s.get(0);
            connectorV2s.remove(0);
        }
        getActiveList(did).add(result);
        return result;
    }

    @NonNull
    public final List<P2pConnectorV2> getIdleList(String did) {
        List<P2pConnectorV2> idleList = idleConnectors.get(did);
        if (idleList == null) {
            idleList = new ArrayList<>();
            idleConnectors.put(did, idleList);
        }
        return idleList;
    }

    @NonNull
    public final List<P2pConnectorV2> getActiveList(String did) {
        List<P2pConnectorV2> activeList = activeConnectors.get(did);
        if (activeList == null) {
            activeList = new ArrayList<>();
            activeConnectors.put(did, activeList);
        }
        return activeList;
    }


}
