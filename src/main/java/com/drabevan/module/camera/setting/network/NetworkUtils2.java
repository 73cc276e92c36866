/*
 * Static connectivity helpers that classify the current connection through ConnectivityManager,
 * check for an available mobile network, and derive a likely LAN gateway address from local IPv4
 * addresses. They also translate between error text and numeric codes. parseErrorCode yields 20 or
 * 100 for recognised failures, and getErrorMessage maps those two codes to CloudErrorMessages
 * strings while passing any other message through. isMobileDataAvailable obtains its context from
 * LumiConfigWrapper.getApp(); getNetworkType takes one from the caller.
 */
package com.drabevan.module.camera.setting.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.drabevan.external.LumiConfigWrapper;
import com.drabevan.external.utils.log.Logs;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkUtils2 {

    /**
     * Return values of getNetworkType.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_ETHERNET = 1;
    public static final int NETWORK_WIFI = 2;
    public static final int NETWORK_MOBILE = 3;


    public static final String GPRS_PROTECT_KEY = "gprs_protect";

    /**
     * Both bounds are exclusive: 2412 passes, while exactly 2400 or 2500 does not.
     */
    public static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * Exclusive bounds: 5180 passes, while 4900 and 5900 do not.
     */
    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }


    public static boolean isMobileDataAvailable() {
        android.net.ConnectivityManager cm = (ConnectivityManager) LumiConfigWrapper.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true at the first mobile network whose isAvailable() is true, whether or not it
        // is connected. Non-mobile networks are skipped, and a null NetworkInfo fails both checks
        // and is ignored.
        Network[] activeNets = cm.getAllNetworks();
        for (Network netState : activeNets) {
            NetworkInfo networkInfo = cm.getNetworkInfo(netState);
            if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                continue;
            }
            if (networkInfo != null) {
                if (networkInfo.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getNetworkType(Context context) {
        // A null context yields NETWORK_NONE instead of failing.
        if (context == null) {
            return NETWORK_NONE;
        }
        Context applicationContext = context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo(int) returns null for types the device lacks, hence the null checks
        // below.
        NetworkInfo ethernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // Priority is Wi-Fi, then Ethernet, then mobile, so with both Wi-Fi and mobile connected
        // the result is NETWORK_WIFI (2).
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            return NETWORK_WIFI;
        } else if (ethernetNetworkInfo != null && ethernetNetworkInfo.isConnected()) {
            return NETWORK_ETHERNET;
        } else if (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
            return NETWORK_MOBILE;
        } else {
            return NETWORK_NONE;
        }
    }

    public static String getGatewayIp() {
        String gatewayIp = "";
        List<String> interfaceList = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> nils = NetworkInterface
                    .getNetworkInterfaces();
            InetAddress ip = null;
            while (nils.hasMoreElements()) {
                NetworkInterface ni = nils.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    ip = ias.nextElement();
                    // Skipping IPv6 leaves only dotted IPv4 strings, which the four-part split
                    // below expects.
                    if (ip instanceof Inet6Address) {
                        continue;// donot support ipv6
                    }
                    String ips = ip.getHostAddress();
                    Logs.d("getAllNetInterface,available interface:" + ni.getName() + ",address:" + ips);
                    if (!"127.0.0.1".equals(ips)) {
                        interfaceList.add(ips);
                    }
                }
            }
        } catch (SocketException ex) {
            // On failure, any addresses gathered so far are still scanned.
            ex.printStackTrace();
        }
        Logs.d("all interface:" + interfaceList);
        int interfaceSize = interfaceList.size();
        if (interfaceSize > 0) {
            for (int i = 0; i < interfaceSize; i++) {
                String interUrl = interfaceList.get(i);
                if (!TextUtils.isEmpty(interUrl)) {
                    String[] split = interUrl.split("\\.");
                    if (split.length == 4 && "192".equals(split[0])) {
                        split[3] = "1";
                        return String.format("%1$s.%2$s.%3$s.%4$s", split[0], split[1], split[2], split[3]);
                    }
                }
            }
        }
        return gatewayIp;
    }


    /**
     * Codes 100 and 20 ignore errorMsg and return fixed messages. Any other code returns errorMsg,
     * or "" when it is null.
     */
    public static String getErrorMessage(int errorCode, String errorMsg) {
        String errMsg;
        switch (errorCode) {
            case 100:
                errMsg = CloudErrorMessages.cloudError100Message;
                break;
            case 20:
                errMsg = CloudErrorMessages.networkExceptionMessage;
                break;
            default:
                errMsg = (errorMsg == null ? "" : errorMsg);
                break;
        }
        return errMsg;
    }

    /**
     * Returns -1 for null or empty text, or when nothing matches. Connection failures are checked
     * first, so a message holding both "Failed to connect to" and "timeout" gives 20. Matching is
     * case-sensitive, so "Timeout" alone gives -1.
     */
    public static int parseErrorCode(String errMsg) {
        int errorCode = -1;
        if (TextUtils.isEmpty(errMsg)) {
            return errorCode;
        }
        if (errMsg.contains("Unable to resolve host") || errMsg.contains("No address associated with hostname")
                || errMsg.contains("failed to connect to") || errMsg.contains("Failed to connect to")) {
            errorCode = 20;// 网络连接错误
        } else if (errMsg.contains("timeout")) {
            errorCode = 100;// 请求超时
        }
        return errorCode;
    }

}
