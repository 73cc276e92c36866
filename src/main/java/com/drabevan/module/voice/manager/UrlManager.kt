package com.drabevan.module.voice.manager

import android.net.Uri
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.LumiCoreManager

class UrlManager {

    companion object {

        private const val WEB_SOCKET_SUFFIX = "speech/v1.0/access"

        @JvmStatic
        val instance: UrlManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UrlManager() }
    }

    fun getWebSocketUrl(): String {
        return Uri.withAppendedPath(Uri.parse(replaceBaseUrl()), WEB_SOCKET_SUFFIX).toString()
    }

    /**
     * The copilot's path is appended to this, so it ends with "/" as the speech URL's base does.
     */
    fun getCopilotWebSocketUrl():String{
        return replaceBaseUrl().let { if (it.endsWith("/")) it else "$it/" }
    }

    /**
     * Turns the configured http(s) base url into a ws(s) one, falling back to a default host.
     */
    private fun replaceBaseUrl(): String {
        val realUrl = LumiCoreManager.getInstance().lumiCoreSDKConfig?.baseUrl
            ?: return "wss://voice-gateway.example/"
        return if (realUrl.contains("http")) {
            realUrl.replace("http", "ws")
        } else {
            realUrl
        }
    }

    /**
     * The check is a prefix match. The URL counts as listed if it starts with any entry, including
     * paths or queries under them.
     */
    fun inWhiteListUrlLoadWithApp(url: String): Boolean {
        val whiteList = ArrayList<String>()
        whiteList.add("https://chat.sobot.com/chat/h5/v6/index.html")
        whiteList.add("${LumiConfigWrapper.getBaseH5Url()}/ticket")
        var isWhiteList = false
        for (it in whiteList) {
            if (url.startsWith(it)) {
                isWhiteList = true
            }
        }
        return isWhiteList
    }

}
