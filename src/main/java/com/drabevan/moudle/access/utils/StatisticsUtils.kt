/*
 * Builds payloads for device-access analytics and sends them to Statistics under Device$Access$
 * event names. Each call builds a new JSONObject, so calls share no state. The user id is fetched
 * at call time, not cached.
 */
package com.drabevan.moudle.access.utils

import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.statistics.Statistics
import org.json.JSONObject

object StatisticsUtils {
    /**
     * Shares its event name with the overload below, so result events arrive both with and without
     * the errorCode and errorMsg keys.
     */
    fun trackAccessResultEvent(result: Int, deviceModel: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("userId", LumiConfigWrapper.getUserId())
        // JSONObject.put with a null value removes the key instead of storing null, so a null
        // deviceModel, userId or errorMsg is simply absent from the payload.
        jsonObject.put("deviceModel", deviceModel)
        jsonObject.put("result", result)
        Statistics.trackEvent("Device\$Access\$Result", jsonObject)
    }

    fun trackAccessResultEvent(result: Int, errorCode: Int, deviceModel: String?, errorMsg: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("userId", LumiConfigWrapper.getUserId())
        jsonObject.put("deviceModel", deviceModel)
        jsonObject.put("result", result)
        jsonObject.put("errorCode", errorCode)
        jsonObject.put("errorMsg", errorMsg)
        Statistics.trackEvent("Device\$Access\$Result", jsonObject)
    }

    fun trackAccessClickEvent() {
        val jsonObject = JSONObject()
        jsonObject.put("userId", LumiConfigWrapper.getUserId())
        Statistics.trackEvent("Device\$Access\$Click", jsonObject)
    }

    /**
     * Scan and search start events carry no payload, unlike click and start, which attach the user
     * id.
     */
    fun trackAccessScanEvent() {
        Statistics.trackEvent("Device\$Access\$Scan")
    }

    fun trackAccessScanResultEvent(deviceName: String?, result: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceName", deviceName)
        jsonObject.put("result", result)
        Statistics.trackEvent("Device\$Access\$ScanResult", jsonObject)
    }

    fun trackAccessSearchEvent() {
        Statistics.trackEvent("Device\$Access\$Search")
    }

    /**
     * keyWord is non-null here, so the key is always present, even for an empty search.
     */
    fun trackAccessSearchResultEvent(keyWord: String, resultCount: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("keyWord", keyWord)
        jsonObject.put("resultCount", resultCount)
        Statistics.trackEvent("Device\$Access\$SearchResult", jsonObject)
    }

    fun trackAccessStartEvent() {
        val jsonObject = JSONObject()
        jsonObject.put("userId", LumiConfigWrapper.getUserId())
        Statistics.trackEvent("Device\$Access\$Start", jsonObject)
    }

    fun trackAccessSwitchEvent(type: Int, source: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("type", type)
        jsonObject.put("source", source)
        Statistics.trackEvent("Device\$Access\$Switch", jsonObject)
    }

}
