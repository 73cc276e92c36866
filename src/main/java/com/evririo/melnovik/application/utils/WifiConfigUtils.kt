/*
 * Remembers Wi-Fi credentials per key in the share_data preferences as Base64-encoded JSON lists.
 * Each public lookup or save first reloads the shared list from storage, and saves write it back
 * with the newest entry first.
 */
package com.evririo.melnovik.application.utils

import android.util.Base64
import com.google.gson.Gson
import com.evririo.melnovik.application.base.AppGlobals

object WifiConfigUtils {
    private var list = ArrayList<SimpleWifiInfo>()
    private const val DEFAULT_MODEL_KEY = "default"
    private const val SP_KEY_WIFI_CONFIG_LIST = "wifi_config_list"

    /**
     * Equality and hash use only ssid and mac, so entries differing just in password or auth count
     * as the same network.
     */
    data class SimpleWifiInfo(val ssid: String, val mac: String, val password: String,val auth:String) {
        override fun equals(other: Any?): Boolean {
            return if (other is SimpleWifiInfo) {
                other.mac == this.mac && other.ssid == this.ssid
            } else {
                super.equals(other)
            }
        }

        override fun hashCode(): Int {
            return ("${ssid}_$mac").hashCode()
        }
    }

    private fun readWifiList(wifiListKey: String) {
        val ssid =
            PreferenceCacheUtils.get(AppGlobals.appContext, "${SP_KEY_WIFI_CONFIG_LIST}_$wifiListKey", "", "share_data").toString()
        if (ssid.isEmpty()) {
            return
        }
        val jsonList = decrypt(ssid)
        list = try {
            // Unparseable stored text leaves an empty list.
            Gson().fromJson<ArrayList<SimpleWifiInfo>>(jsonList, ReadWifiListTypeToken().type)!!
        } catch (e: Exception) {
            ArrayList()
        }
    }

    private fun writeWifiList(wifiListKey: String) {
        // An empty list is never written, so the stored value is kept as it was.
        if (list.isEmpty()) {
            return
        }
        val jsonList = Gson().toJson(list)
        val encrypt = encrypt(jsonList)
        PreferenceCacheUtils.put(AppGlobals.appContext, "${SP_KEY_WIFI_CONFIG_LIST}_$wifiListKey", encrypt, "share_data")
    }

    /**
     * Only Base64-decodes to UTF-8 text, returning an empty string on failure; encrypt is its
     * inverse.
     */
    fun decrypt(s: String): String {
        return try {
            val byteArray = Base64.decode(s.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            String(byteArray, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun encrypt(s: String): String {
        return try {
            val byteArray = Base64.encode(s.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            String(byteArray, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun getWifiInfo(ssid: String, mac: String, key: String = DEFAULT_MODEL_KEY): SimpleWifiInfo? {
        readWifiList(key)
        return list.find { it.ssid == ssid && it.mac == mac }
    }

    fun getWifiInfoByName(ssid: String, key: String = DEFAULT_MODEL_KEY): SimpleWifiInfo? {
        readWifiList(key)
        // Returns the first match, which after saves is the most recently saved entry with that
        // ssid.
        return list.find { it.ssid == ssid  }
    }

    fun saveWifiInfo(ssid: String, mac: String, password: String,auth:String, key: String = DEFAULT_MODEL_KEY, deleteOther: Boolean = false) {
        readWifiList(key)
        val info = SimpleWifiInfo(ssid, mac, password,auth)
        // 删除其它wifi配置
        if (deleteOther) {
            list.clear()
        } else {
            // Removes the earlier entry with the same ssid and mac so the list keeps one entry per
            // network; for example saving A again into [B, A] gives [A, B] with A's new values.
            list.remove(info)
        }
        // 首位置换为最新使用的wifi
        list.add(0, info)
        writeWifiList(key)
    }
}
