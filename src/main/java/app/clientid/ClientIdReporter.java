/*
 * Holds one client id in a static volatile field that every instance shares. When the field is
 * empty, getClientId fills it from a per-user shared-preferences entry. reportClientId stores a
 * new non-empty id in that field. The reported flag only gates an early return in reportClientId,
 * and resetReported clears it.
 */
package app.clientid;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.drabevan.external.utils.log.Logs;
import com.evririo.melnovik.application.base.AppGlobals;
import com.evririo.melnovik.application.utils.PreferenceCacheUtils;

import app.network2.UserInfoManager;

public class ClientIdReporter {
    public static volatile String clientId = "";
    public boolean reported = false;

    public ClientIdReporter() {
    }

    public static ClientIdReporter getInstance() {
        return ReporterHolder.INSTANCE;
    }

    /**
     * Clears the flag, so a later call with the same id no longer takes the first early return.
     */
    public void resetReported() {
        reported = false;
    }

    public String getClientId() {
        // The value is looked up under "clientId_" plus the current user id in the "share_data"
        // store, defaulting to "". An empty result is stored too, so the lookup repeats on each
        // call until a value appears.
        if(TextUtils.isEmpty(clientId)) {
            Logs.e(new Object[]{"clientId is null or blank"});
            String userId = UserInfoManager.getInstance().getUserInfo2().getUserId();
            clientId = (String) PreferenceCacheUtils.get(AppGlobals.getAppContext(), "clientId_" + userId, "", "share_data");
        }
        return clientId;
    }

    /**
     * Reads only the in-memory field and never falls back to preferences, so it can return false
     * where getClientId would find a stored id.
     */
    public boolean hasClientId() {
        if(!TextUtils.isEmpty(clientId)) {
            return true;
        }
        return false;
    }

    /**
     * Holder for the lazily created singleton instance.
     */
    public static class ReporterHolder {
        public final static ClientIdReporter INSTANCE = new ClientIdReporter();
    }

    public static final String OTA_UPGRADE_RESULT = "ota_upgrade_result";
    public static final String OTA_UPGRADE_PROGRESS = "ota_upgrade_progress";

    public boolean reportCurrentClientId() {
        return reportClientId(getClientId());
    }

    /**
     * 保存给定的Client Id；
     * 已是同一个且已上报，或为空时返回true
     */
    @SuppressLint("CheckResult")
    public boolean reportClientId(String cid) {

        // All three tests must hold for this shortcut. For example, the same id with reported
        // false falls through and rewrites the field.
        if(!TextUtils.isEmpty(clientId) && clientId.equals(cid) && reported) {
            Logs.e(new Object[]{"same clientId or isReportOk,just return"});
            return true;
        }

        // An empty cid leaves the cached id untouched but still returns true.
        if(TextUtils.isEmpty(cid)) {
            Logs.e(new Object[]{"clientId is empty,can't report it,just return"});
            return true;
        }

        boolean result = false;
        // Only a non-empty id that skipped the shortcut reaches here. It replaces the shared id,
        // and the method returns false.
        clientId = cid;
        Logs.d(new Object[]{"set client id --- " + clientId});

        return result;
    }
}
