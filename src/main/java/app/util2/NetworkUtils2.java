/*
 * Classifies frequencies into Wi-Fi bands and reports which kind of network is currently
 * connected, as one of the NETWORK_* codes.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @desc: 网络工具类
 */
public class NetworkUtils2 {
    public static final int NETWORK_MOBILE = 3;
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_ETHERNET = 1;
    public static final int NETWORK_WIFI = 2;
    public static final String GPRS_PROTECT_KEY = "gprs_protect";

    /**
     * Both bounds are exclusive: 2412 gives true, while 2400 and 2500 give false.
     */
    public static boolean is24GHz(int freq) {
        return 2400 < freq && freq < 2500;
    }

    public static boolean is5GHz(int freq) {
        return 4900 < freq && freq < 5900;
    }


    /**
     * 获取当前已连接的网络类型，依次检查WiFi、以太网、移动网络
     */
    public static int getNetworkType(Context context) {
        // A null context reports no network rather than throwing.
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ethernetNetInfo  = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo gprsNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Priority is Wi-Fi, then Ethernet, then mobile, so a device on both Wi-Fi and mobile data
        // reports NETWORK_WIFI; a type with no NetworkInfo counts as not connected.
        if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
            return NETWORK_WIFI;
        } else if (ethernetNetInfo != null && ethernetNetInfo.isConnected()) {
            return NETWORK_ETHERNET;
        } else if (gprsNetInfo != null && gprsNetInfo.isConnected()) {
            return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }

}
