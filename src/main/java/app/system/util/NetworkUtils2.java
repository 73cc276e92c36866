/*
 * Reports whether the device has a connected active network, reaching the ConnectivityManager
 * through the context held by the LumiRMSDK singleton. Every failure path answers false instead of
 * throwing.
 */
package app.system.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drabevan.rm.api.LumiRMSDK;
import com.drabevan.rm.common.exception.RMNotInitCompleteException;

public final class NetworkUtils2 {

    /**
     * 是否存在可用网络
     */
    public static boolean isNetworkConnected() {
        try {
            // The SDK calls may throw RMNotInitCompleteException before initialization completes.
            // It is caught below, and the method returns false.
            ConnectivityManager manager = (ConnectivityManager) LumiRMSDK.getInstance()
                    .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service or no active network gives a null NetworkInfo, and so false.
            NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
            return networkInfo != null && networkInfo.isConnected();
        } catch (RMNotInitCompleteException e) {
            e.printStackTrace();
        }
        return false;
    }
}
