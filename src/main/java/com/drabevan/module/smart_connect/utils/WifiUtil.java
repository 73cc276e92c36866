/*
 * Gathers static Wi-Fi, cellular and connectivity helpers built on Android's WifiManager,
 * ConnectivityManager and TelephonyManager. Connecting goes through connectToNetwork, which either
 * reuses a saved configuration or builds new ones with buildWifiConfiguration, and then hands the
 * network id to enableNetwork. SSID lookups funnel into getSsid, which strips quotes and yields an
 * empty string unless the supplicant reports COMPLETED; getActiveWifiInfo feeds it, preferring the
 * active network's transport info on API 29 and above. The validation checks combine
 * hasAvailableNetwork with capability flags. The static boundNetwork is the one piece of shared
 * state, written through setBoundNetwork and read through getBoundNetwork without synchronization.
 */
package com.drabevan.module.smart_connect.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TransportInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;


@SuppressWarnings("unused")
public class WifiUtil {
    public static final String TAG = "WifiUtil";
    /**
     * SECURITY_* values are what getSecurityType and getConnectedSecurityType return;
     * getSecurityType can also return the literal values 3, 4 and 5, which have no named constant
     * here.
     */
    public static final int SECURITY_OPEN = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_WPA = 2;
    /**
     * KEY_TYPE_* values select a branch in buildWifiConfiguration; any other value makes it return
     * null.
     */
    public static final int KEY_TYPE_NONE = 0;
    public static final int KEY_TYPE_WEP = 1;
    public static final int KEY_TYPE_WPA = 2;
    public static final int KEY_TYPE_WPA2 = 3;

    /**
     * Public and static, so it can be assigned directly as well as through setBoundNetwork; the
     * value persists for the life of the process.
     */
    public static Network boundNetwork = null;

    /**
     * Gives false when the service is absent or not a TelephonyManager, so a device without
     * telephony reports not ready instead of throwing.
     */
    public static boolean isSimReady(Context context) {
        TelephonyManager telephonyManager = null;
        Object systemService = ContextCompat.getSystemService(context, TelephonyManager.class);
        if (systemService instanceof TelephonyManager) {
            telephonyManager = (TelephonyManager) systemService;
        }
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    public static boolean isWifiOn(WifiManager manager) {
        return manager.isWifiEnabled();
    }

    public static void setBoundNetwork(Network network) {
        boundNetwork = network;
    }

    /**
     * A saved configuration with a matching SSID takes priority and is enabled as stored, so the
     * password passed in is ignored for it. Without one, a new configuration is added and enabled;
     * the result is false when the manager is null, when every add is rejected or when enabling
     * fails.
     */
    public static boolean connectToNetwork(WifiManager wifiManager, String ssid, String pwd) {
        if (wifiManager == null) {
            Log.i("WifiUtil", " ***** init first ***** ");
            return false;
        }

        // Saved configurations hold SSIDs in double quotes, so for ssid Home the comparison is
        // against the seven characters "Home" including both quotes.
        String quotesSsid = "\"" + ssid + "\"";
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (int i = 0; i < configurations.size(); i++) {
                WifiConfiguration configuration = configurations.get(i);
                // The bare comparison also matches entries whose SSID field holds the name without
                // quotes; the first match in list order wins.
                if (quotesSsid.equals(configuration.SSID) || ssid.equals(configuration.SSID)) {
                    return enableNetwork(wifiManager, configuration.networkId);
                }
            }
        }

        int id;
        // TextUtils.isEmpty treats null and "" alike, so both produce an open network with no key
        // management.
        if (TextUtils.isEmpty(pwd)) {
            id = wifiManager.addNetwork(buildWifiConfiguration(ssid, pwd, KEY_TYPE_NONE));
        } else {
            id = wifiManager.addNetwork(buildWifiConfiguration(ssid, pwd, KEY_TYPE_WPA2));

            // addNetwork returns -1 when it rejects a configuration, so WPA is tried only after
            // WPA2 fails, and WEP only after both fail.
            if (id == -1) {
                id = wifiManager.addNetwork(buildWifiConfiguration(ssid, pwd, KEY_TYPE_WPA));
                if (id == -1) {
                    id = wifiManager.addNetwork(buildWifiConfiguration(ssid, pwd, KEY_TYPE_WEP));
                }
            }
        }

        // Short-circuiting keeps enableNetwork from being called with the -1 failure id.
        return id != -1 && enableNetwork(wifiManager, id);
    }

    /**
     * getSsid strips quotes and returns "" unless the connection is COMPLETED, so the supplied
     * name must be bare: "Home" matches, while "\"Home\"" never does.
     */
    public static Boolean isConnectedTo(WifiInfo wifiInfo, String ssid) {
        if (TextUtils.isEmpty(ssid) || wifiInfo == null) {
            return false;
        }
        String suppliedSsid = ssid;
        String connectedSsid = getSsid(wifiInfo);
        return suppliedSsid.equals(connectedSsid);
    }

    @Deprecated
    public static Boolean isSsidConnected(WifiManager wm, String suppliedSsid) {
        if (TextUtils.isEmpty(suppliedSsid)) {
            return false;
        }
        String connectedSsid;
        WifiInfo wifiInfo = wm.getConnectionInfo();
        SupplicantState supplicantState = wifiInfo.getSupplicantState();
        if (supplicantState == SupplicantState.COMPLETED) {
            connectedSsid = wifiInfo.getSSID();
        } else {
            connectedSsid = "";
        }
        suppliedSsid = String.format("\"%s\"", suppliedSsid);
        return suppliedSsid.equals(connectedSsid);
    }

    public static WifiConfiguration buildWifiConfiguration(String ssid, String pwd, int type) {
        WifiConfiguration newAP = new WifiConfiguration();
        // Clearing every bit set first guarantees that only the flags chosen by the switch below
        // end up enabled.
        newAP.allowedAuthAlgorithms.clear();
        newAP.allowedGroupCiphers.clear();
        newAP.allowedKeyManagement.clear();
        newAP.allowedPairwiseCiphers.clear();
        newAP.allowedProtocols.clear();
        //Need ""
        newAP.SSID = "\"" + ssid + "\"";

        switch (type) {
            case KEY_TYPE_NONE:
                newAP.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case KEY_TYPE_WEP:
                // The key goes into slot 0, and both open and shared authentication are allowed
                // with key management NONE.
                newAP.wepKeys[0] = "\"" + pwd + "\"";
                newAP.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                newAP.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                newAP.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case KEY_TYPE_WPA:
                // The pre-shared key is quoted so the framework reads it as a passphrase; this
                // branch uses TKIP ciphers with the WPA protocol.
                newAP.preSharedKey = "\"" + pwd + "\"";

                newAP.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

                newAP.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                newAP.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                newAP.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

                newAP.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                newAP.status = WifiConfiguration.Status.ENABLED;
                break;

            case KEY_TYPE_WPA2:
                // Same passphrase handling as WPA, but with the RSN protocol and both CCMP and
                // TKIP allowed as group and pairwise ciphers.
                newAP.preSharedKey = "\"" + pwd + "\"";

                newAP.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

                newAP.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                newAP.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                newAP.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

                newAP.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                newAP.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);

                newAP.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

                newAP.status = WifiConfiguration.Status.ENABLED;
                break;

            default:
                // connectToNetwork passes only the four known types, so this null is reached only
                // by other callers.
                return null;
        }

        return newAP;
    }

    public static boolean enableNetwork(WifiManager wifiManager, int id) {
        // Wi-Fi is switched on first when it is off, and the result of setWifiEnabled is not
        // checked; the true argument to enableNetwork asks the framework to disable the other
        // configured networks.
        if (!wifiManager.isWifiEnabled())
            wifiManager.setWifiEnabled(true);

        return wifiManager.enableNetwork(id, true);
    }

    @SuppressLint("MissingPermission")
    public static int getConnectedSecurityType(WifiManager wifiManager) {
        // getSSID() 返回带引号的名称，ScanResult.SSID 不带引号
        String currentSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        // The first scan result whose SSID equals the unquoted current SSID decides the type; when
        // none matches, for example when the network is absent from the last scan, SECURITY_OPEN
        // is returned.
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            if (scanResult.SSID.equals(currentSsid))
                return getSecurityType(scanResult);
        }
        return SECURITY_OPEN;
    }

    public static String getActiveSsid(Context context) {
        return getSsid(getActiveWifiInfo(context));
    }

    /**
     * Returns "" for a null info, for any supplicant state other than COMPLETED, and for the
     * "<unknown ssid>" placeholder; otherwise quotes are removed, so "\"Home\"" becomes Home.
     */
    public static String getSsid(WifiInfo wifi) {
        if (wifi == null) {
            return "";
        }
        SupplicantState supplicantState = wifi.getSupplicantState();
        boolean wifiEnabled = supplicantState == SupplicantState.COMPLETED;
        String name = "";
        if (wifiEnabled && !wifi.getSSID().equals("<unknown ssid>")) {
            name = wifi.getSSID();
        }
        return name.replace("\"", "");
    }

    /**
     * 已废弃，请使用 getSsid(WifiInfo)
     */
    @Deprecated
    public static String getSsidLegacy(WifiManager wm) {
        // Same filtering as getSsid, but it reads the manager's connection info directly and fails
        // on a null manager or info.
        WifiInfo wifiInfo = wm.getConnectionInfo();
        SupplicantState supplicantState = wifiInfo.getSupplicantState();
        boolean wifiEnabled = supplicantState == SupplicantState.COMPLETED;
        String name = "";
        if (wifiEnabled && !wifiInfo.getSSID().equals("<unknown ssid>")) {
            name = wifiInfo.getSSID();
        }
        return name.replace("\"", "");
    }

    public static boolean isConnectedTo5Ghz(WifiManager wifiManager) {
        // Any frequency outside 2400–2500 MHz counts, so a reported frequency of 0 also gives
        // true.
        return isNon24GhzFrequency(wifiManager.getConnectionInfo().getFrequency());
    }

    public static String getLocalSubnetGateway() {
        ArrayList<String> adds = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            InetAddress inetAddress;
            NetworkInterface networkInterface;
            // getNetworkInterfaces can return null, so the null check stops the loop instead of
            // throwing.
            while (en != null && en.hasMoreElements()) {
                networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    inetAddress = enumIpAddress.nextElement();
                    if (inetAddress instanceof Inet6Address) {
                        continue;
                    }
                    String mHostIp = inetAddress.getHostAddress();
                    SmartConnectLog.logInfo("getAllNetInterface,available interface:" + networkInterface.getName() + ",address:" + mHostIp);
                    if ("127.0.0.1".equals(mHostIp)) {
                        continue;
                    }
                    adds.add(mHostIp);
                }
            }
        } catch (SocketException e) {
            // On a SocketException the addresses collected so far are still examined below.
            e.printStackTrace();
        }

        SmartConnectLog.logInfo("all interface:" + adds.toString());
        int adds_length = adds.size();
        if (adds_length > 0) {
            for (int idx = 0; idx < adds_length; idx++) {
                String add = adds.get(idx);
                if (TextUtils.isEmpty(add)) {
                    continue;
                }
                // The dot is escaped because split takes a regex; only addresses with exactly four
                // parts are considered.
                String[] spites = add.split("\\.");
                if (spites.length != 4) {
                    continue;
                }
                String host = spites[0];
                if ("192".equals(host)) {
                    spites[3] = "1";
                    return String.format("%1$s.%2$s.%3$s.%4$s", spites[0], spites[1], spites[2], "1");
                }
            }
        }
        return "";
    }

    public static String getDhcpGatewayAddress(WifiManager wm) {
        DhcpInfo mDhcp = wm.getDhcpInfo();
        String address = String.format("%d.%d.%d.%d",
                (mDhcp.gateway & 0xff),
                (mDhcp.gateway >> 8 & 0xff),
                (mDhcp.gateway >> 16 & 0xff),
                (mDhcp.gateway >> 24 & 0xff));
        if ("0.0.0.0".equals(address)) {
            return "";
        }
        return address;
    }

    public static String getHostWithPort(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            SmartConnectLog.logWarnTag(TAG, e.getClass().getSimpleName());
            return "";
        }
        if (uri.getPort() == -1) {
            return uri.getHost();
        }
        return uri.getHost() + ":" + uri.getPort();
    }

    public static int getLteSignalLevel(Context context) {
        // Calls SignalStrength.getLteLevel reflectively on the default data subscription's signal
        // strength; the result stays 0 when no strength is available or one of the three caught
        // reflection exceptions occurs, while runtime exceptions propagate.
        int levle = 0;
        SignalStrength signalStrength = getDefaultSignalStrength(context);
        if (null != signalStrength) {
            try {
                //getLteLevel 是private提供的
                Method getLteLevel = SignalStrength.class.getDeclaredMethod("getLteLevel");
                AccessController.doPrivileged(new PrivilegedAction() {
                    @Override
                    public Object run() {
                        getLteLevel.setAccessible(true);
                        return null;
                    }
                });
                // invoke returns the level boxed, so it is cast to Integer and unboxed into the
                // int.
                levle = (Integer) getLteLevel.invoke(signalStrength);
            } catch (NoSuchMethodException localNoSuchMethodException) {
                SmartConnectLog.logErrorTag(TAG, "getLteLevel: function not found");
            } catch (IllegalAccessException localIllegalAccessException) {
                SmartConnectLog.logErrorTag(TAG, "getLteLevel: cannot access");
            } catch (InvocationTargetException localInvocationTargetException) {
                SmartConnectLog.logErrorTag(TAG, "getLteLevel: InvocationTargetException");
            }
        }
        return levle;
    }

    public static Network getBoundNetwork() {
        return boundNetwork;
    }

    /**
     * 获取第一个非回环的 IPv4 地址
     */
    public static String getLocalIpv4Address() {

        // Returns the first non-loopback IPv4 address in interface enumeration order, which can
        // belong to any interface; any exception, including one from a null enumeration, gives "".
        try {
            Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();
            while(networkInterfaceEnumeration.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
                Enumeration<InetAddress> interfaceAddresses = networkInterface.getInetAddresses();
                while (interfaceAddresses.hasMoreElements()) {
                    InetAddress address = interfaceAddresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address ) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static boolean isNetworkInternetValidated(Context context, Network network) {
        // A null or unknown network yields null capabilities, which hasInternetAndValidated turns
        // into false.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
        return hasInternetAndValidated(context, networkCapabilities);
    }

    public static boolean isActiveNetworkInternetValidated(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetwork returns null when nothing is active, so the result is then false.
        Network network = cm.getActiveNetwork();
        return isNetworkInternetValidated(context, network);
    }

    /**
     * 是否有可用且已连接的网络（不保证能访问互联网，需要时请使用 hasInternetAndValidated）
     */
    public static boolean hasAvailableNetwork(ConnectivityManager cm) {

        // Relies on NetworkInfo availability and connection state only; internet capability is not
        // checked.
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo mNetworkInfo = cm.getNetworkInfo(network);
            if (mNetworkInfo != null) {
                if (mNetworkInfo.isAvailable() && mNetworkInfo.isConnected()) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean hasInternetAndValidated(Context context, NetworkCapabilities networkCapabilities) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The hasAvailableNetwork check covers all networks, not specifically the one these
        // capabilities describe; both INTERNET and VALIDATED must also be present.
        return hasAvailableNetwork(cm) && (networkCapabilities != null) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * 当前是否有可用移动网络(开了移动网络且可用)
     */
    public static boolean hasAvailableMobileNetwork(ConnectivityManager cm) {
        // Returns true for the first network whose info is of TYPE_MOBILE and available; being
        // connected is not required, and networks with no info never produce true.
        Network[] networks = cm.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo mNetworkInfo = cm.getNetworkInfo(network);
            if (mNetworkInfo == null || mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                    return true;
                }
            }
        }
        return false;
    }


    public static int getSecurityType(ScanResult scanResult) {
        // These are substring tests on the capabilities string, so "[WPA-PSK-TKIP][RSN-PSK-CCMP]"
        // sets both PSK flags and yields 3.
        boolean isWPA = scanResult.capabilities.contains("WPA-PSK");
        boolean isEnterprise = scanResult.capabilities.contains("RSN-PSK");
        boolean isWPA3 = scanResult.capabilities.contains("RSN-SAE");

        // WEP is checked first and wins over any other flag; the PSK flags are checked before SAE,
        // so RSN-SAE yields 5 only when neither PSK marker is present.
        if (scanResult.capabilities.contains("WEP"))
            return SECURITY_WEP;
        if (isEnterprise && isWPA)
            return 3;
        else if (isEnterprise)
            return 4;
        else if (isWPA)
            return SECURITY_WPA;
        else if (isWPA3)
            return 5;

        return SECURITY_OPEN;
    }

    public static int getWifiSignalLevel(Context context) {
        int rssi = getWifiRssi(context);
        // The RSSI is bucketed into five levels, 0 to 4; the -127 fallback from getWifiRssi lands
        // at level 0.
        return WifiManager.calculateSignalLevel(rssi, 5);
    }

    public static int getWifiRssi(Context context) {
        // -127 is returned when there is no context, no WifiManager, no BSSID, or a
        // RuntimeException such as a missing permission, which is logged.
        int rssi = -127;
        if (context == null) {
            return rssi;
        }
        Object systemService = ContextCompat.getSystemService(context.getApplicationContext(), WifiManager.class);
        WifiManager wifiManager = null;
        if (systemService instanceof WifiManager) {
            wifiManager = (WifiManager) systemService;
        }
        if (wifiManager != null) {
            try {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                    rssi = wifiInfo.getRssi();
                }
            } catch (RuntimeException runtimeException) {
                SmartConnectLog.logErrorTag(TAG, "getWifiRssiLevel did not has permission!" + runtimeException.getClass().getSimpleName() + runtimeException.getMessage());
            }
        }
        return rssi;
    }

    public static SignalStrength getDefaultSignalStrength(Context context) {
        // TelephonyManager.getSignalStrength exists only from API 28, so older releases get null;
        // the manager is narrowed to the default data subscription first.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Object systemService = ContextCompat.getSystemService(context, TelephonyManager.class);
            TelephonyManager manager = null;
            if (systemService instanceof TelephonyManager) {
                manager = (TelephonyManager) systemService;
            }
            if (manager != null) {
                return manager.createForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId())
                        .getSignalStrength();
            }
        }
        return null;
    }

    @Nullable
    public static WifiInfo getActiveWifiInfo(Context context) {
        // 29以上根据TransportInfo判断是否wifi连接，否则直接使用WifiManager的连接信息
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (networkCapabilities != null) {
                TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                if (transportInfo instanceof WifiInfo) {
                    WifiInfo wifiInfo = (WifiInfo) transportInfo;
                    SupplicantState supplicantState = wifiInfo.getSupplicantState();
                    String ssid = wifiInfo.getSSID();
                    boolean wifiEnabled = supplicantState == SupplicantState.COMPLETED;
                    if (wifiEnabled && !"<unknown ssid>".equals(ssid)) {
                        return wifiInfo;
                    }
                }
            }
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    @Nullable
    public static WifiInfo getWifiInfoForNetwork(Context context, Network network) {
        // Mirrors getActiveWifiInfo for a given network, but the fallback returns the manager's
        // current connection info whatever network was asked for.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                TransportInfo transportInfo = networkCapabilities.getTransportInfo();
                if (transportInfo instanceof WifiInfo) {
                    WifiInfo wifiInfo = (WifiInfo) transportInfo;
                    SupplicantState supplicantState = wifiInfo.getSupplicantState();
                    String ssid = wifiInfo.getSSID();
                    boolean wifiEnabled = supplicantState == SupplicantState.COMPLETED;
                    if (wifiEnabled && !"<unknown ssid>".equals(ssid)) {
                        return wifiInfo;
                    }
                }
            }
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    public static boolean isNon24GhzFrequency(int actualFrequency) {
        // 2437 MHz gives false, while 5180 MHz and an unknown 0 both give true.
        return actualFrequency < 2400 || actualFrequency > 2500;
    }
}
