// Stand-in for the EZVIZ SDK's Wi-Fi configuration errors (com.ezviz.sdk.configwifi).
package com.ezviz.sdk.configwifi;

public enum EZConfigWifiErrorEnum {
    CONFIG_TIMEOUT(15);

    public final int code;

    EZConfigWifiErrorEnum(int code) {
        this.code = code;
    }
}
