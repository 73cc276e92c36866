/*
 * Keeps one RtspConnector per device id inside a process-wide singleton. Connectors are created on
 * demand and reused. Lookup and creation both lock the connectors map, so callers on different
 * threads get the same connector for the same id.
 */
package net.valroza;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class RtspCameraApi {
    public static final String TAG = "c";

    public Map<String, RtspConnector> connectors = new HashMap<String, RtspConnector>();

    public static RtspCameraApi instance;

    /**
     * Creates the singleton lazily. The second null check, inside the class lock, stops two
     * threads that both saw null from each creating an instance.
     */
    public static RtspCameraApi getInstance() {
        if (instance == null) {
            synchronized (RtspCameraApi.class) {
                if (instance == null) {
                    instance = new RtspCameraApi();
                }
            }
        }
        return instance;
    }

    public RtspCameraApi() {
        Log.i(TAG, "RtspCameraApi()");
    }

    /**
     * Only looks up a connector and returns null when did has none; it never creates one.
     */
    public synchronized RtspConnector getConnector2(String did) {
        Log.i(TAG, "getConnector(), did: " + did);
        synchronized (connectors) {
            return connectors.get(did);
        }
    }

    /**
     * Returns the connector for did, creating it with the given URLs and host when there is none.
     * A new connector is returned without any stop calls.
     */
    public RtspConnector getOrCreateConnector(String did, String slowStreamUrl,
        String highStreamUrl, String ultraStreamUrl, String host) {
        synchronized (connectors) {
            RtspConnector rtspConnector = connectors.get(did);
            if (rtspConnector == null) {
                rtspConnector = new RtspConnector(did, slowStreamUrl, highStreamUrl, ultraStreamUrl, host);
                connectors.put(did, rtspConnector);

                return rtspConnector;
            }

            // When the stored URLs or host differ, they are replaced and then stopPullStream2 and
            // stopSendRecordAudio(null) are called on the connector.
            if (!rtspConnector.isSameUrls(
                    slowStreamUrl, highStreamUrl, ultraStreamUrl, host)) {
                rtspConnector.setUrls(slowStreamUrl, highStreamUrl, ultraStreamUrl, host);
                rtspConnector.stopPullStream2();
                rtspConnector.stopSendRecordAudio(null);
            }

            return rtspConnector;
        }
    }
}
