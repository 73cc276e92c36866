/*
 * Provides static entry points: two query-string builders delegating to UrlParams, native methods
 * bound from the library loaded in the static block, and a helper that guesses a gateway address
 * from the device's own IPv4 addresses. getDeviceGatewayIPAddressAndPort builds on that guess by
 * appending a fixed port suffix.
 */
package com.drabevan.lumidevsdk;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import ixveto.UrlParams;

@Keep
public class LumiDevSDK {

    static {
        // Runs once at class initialisation, before any native method can be called. If the
        // library cannot be loaded, initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("lumidevsdk");
    }

    public static final String MDNS_SERVICE_TYPE = "_melnovik._tcp.";
    /**
     * Appended verbatim by getDeviceGatewayIPAddressAndPort, which is why it carries the leading
     * colon.
     */
    private static final String LUMI_PAIR_PORT = ":10008";

    /**
     * Both builders pass the same five arguments in the same order. This one calls
     * buildEncodedQuery, and generateCodeByNew calls buildPlainQuery.
     */
    public static String generateCode(String did, String model, String fwVersion, String cpServer, String key) {
        return UrlParams.buildEncodedQuery(did, model, fwVersion, cpServer, key);
    }
    public static String generateCodeByNew(String did, String model, String fwVersion, String cpServer, String key){
        return UrlParams.buildPlainQuery(did, model, fwVersion, cpServer, key);
    }

    public native static String getDecryptedInfo(byte[] content, int size);

    public native static String getVersion();

    public native static byte[] getEncryptedInfo(String content);

    public native static byte[] getDevicePairMessage(String apName, String apPwd, String hgName, String hgPwd, String devName);

    public native static String aesEncryptedContent(String plainText, String lumiToken);

    public native static String aesDecryptedContent(String cipherText, String lumiToken);

    public native static String getTimeZone();

    public native static String getSignHead(String httpMethod, String contentType, String body, String nonce, String timestamp, String accessKey);

    public native static String getCert();

    public native static String getCameraSign();

    public static String getDeviceGatewayIPAddress() {
        List<String> ipStrings = new ArrayList<>();
        try {
            // Gathers every non-IPv6 address on every interface except the literal 127.0.0.1. A
            // SocketException is printed, and the search goes on with whatever was gathered before
            // it.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet6Address) {
                        continue;
                    }
                    String ipAddress = inetAddress.getHostAddress();
                    if (!"127.0.0.1".equals(ipAddress))
                        ipStrings.add(ipAddress);
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }


        String deviceGatewayIPAddress = "";
        int ipCount = ipStrings.size();
        if (ipCount > 0) {
            for (int index = 0; index < ipCount; ++index) {
                String ipAddress = ipStrings.get(index);
                if (!TextUtils.isEmpty(ipAddress)) {
                    String[] paths = ipAddress.split("\\.");
                    if (paths.length == 4 && "192".equals(paths[0])) {
                        paths[3] = "1";
                        deviceGatewayIPAddress = String.format("%1$s.%2$s.%3$s.%4$s", (Object[]) paths);
                        break;
                    }
                }
            }
        }
        return deviceGatewayIPAddress;
    }

    public static String getDeviceGatewayIPAddressAndPort() {
        String deviceGatewayIPAddress = getDeviceGatewayIPAddress();
        // With no match, the result is just ":10008".
        deviceGatewayIPAddress += LUMI_PAIR_PORT;
        return deviceGatewayIPAddress;
    }
}
