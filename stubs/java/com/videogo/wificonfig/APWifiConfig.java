// Stand-in for the EZVIZ SDK's AP Wi-Fi configuration callbacks (com.videogo.wificonfig.APWifiConfig).
package com.videogo.wificonfig;

import com.ezviz.sdk.configwifi.EZConfigWifiErrorEnum;

public class APWifiConfig {

    public abstract static class APConfigCallback {
        public abstract void onSuccess();

        public abstract void OnError(int errorCode);

        public void reportError(EZConfigWifiErrorEnum error) {
        }

        public void onInfo(int code, String extraData) {
        }
    }
}
