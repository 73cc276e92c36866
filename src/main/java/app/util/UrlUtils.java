/*
 * Builds web page URLs from SDK configuration values.
 */
package app.util;

import android.text.TextUtils;

import app.core.IrSdk;

import com.drabevan.external.LumiConfigWrapper;

import java.util.Locale;

public class UrlUtils {

    public static String buildSupportChatUrl(String titleName, String productId, String key) {
        // A null or empty key becomes an empty string, so card_desc reads productId：【】. All values
        // are joined into the URL as given, with no encoding applied.
        String keyValue = "";
        if (!TextUtils.isEmpty(key)) {
            keyValue = key;
        }

        return "https://chat.sobot.com/chat/" + "h5/v2/index.html" + "?" +
                "sysnum=" + "YOUR_SOBOT_SYSNUM" + "&source=2&emoji_state=hide" + "&card_url=https://www.vendor.example" +
                "&card_title=" + titleName +
                "&card_desc=" + productId + "：【" + keyValue + "】" +
                "&language=" + LumiConfigWrapper.getLanguage() + "&partnerid=" +
                LumiConfigWrapper.getUserId();
    }

    public static String getRemoteKeyDescriptionUrl() {
        // The language comes from the default locale, such as en, not from LumiConfigWrapper as in
        // the chat URL.
        return IrSdk.getInstance().getConfig().getH5BaseUrl() + "/AddRemoteKeyDescription" + "?language=" + Locale.getDefault().getLanguage();
    }
}
