/*
 * Hands out one shared instance that reads the client id from the external config wrapper on every
 * call and keeps no copy of its own.
 */
package app.clientid;

import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;

public class ClientIdManager {
    private ClientIdManager() {
    }

    public static ClientIdManager getInstance() {
        return ClientIdHolder.INSTANCE;
    }

    public String getClientId() {

        return LumiConfigWrapper.getClientId();
    }

    /**
     * A null or empty id from the wrapper counts as absent.
     */
    public boolean hasClientId() {

        if (!TextUtils.isEmpty(LumiConfigWrapper.getClientId())) {
            return true;
        }
        return false;
    }

    /**
     * Holder for the lazily created singleton instance.
     */
    public static class ClientIdHolder {
        public final static ClientIdManager INSTANCE = new ClientIdManager();
    }

    public static final String DEVICE_REPLACE_RESULT = "device_replace_result";
    public static final String DEVICE_REPLACE_PROGRESS = "device_replace_progress";
}
