/*
 * Decides whether a URL needs encryption: true when the URL contains any entry of
 * LumiCoreManager's white-URL list as a substring, so "/v1/user/info" matches the entry "/user". A
 * null URL or an empty list gives false.
 */
package com.drabevan.external.utils

import com.drabevan.external.LumiCoreManager

object RequestUtils {

    fun needEncrypted(url: String?): Boolean {
        var result = false

        val whiteUrlList =
            LumiCoreManager.getInstance().whiteUrlList

        // 白名单为空时不加密
        if (whiteUrlList.isNullOrEmpty()){
            return false
        }

        for (whiteUrl in whiteUrlList) {
            if (url != null && url.contains(whiteUrl)){
                result = true
                break
            }
        }

        return result
    }
}
