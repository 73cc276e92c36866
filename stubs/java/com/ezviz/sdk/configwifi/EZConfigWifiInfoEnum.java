// Stand-in for the EZVIZ SDK's Wi-Fi configuration progress (com.ezviz.sdk.configwifi).
package com.ezviz.sdk.configwifi;

public enum EZConfigWifiInfoEnum {
    CONNECTING_SENT_CONFIGURATION_TO_DEVICE(1),
    CONNECTED_TO_PLATFORM(2);

    public final int code;

    EZConfigWifiInfoEnum(int code) {
        this.code = code;
    }
}
