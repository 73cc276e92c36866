/*
 * Holds the state of one device-access flow in a process-wide singleton. updateJsonData first
 * resets everything through release, then parses a config JSON into page data and a list of access
 * links. It makes the first link whose accessModeId is not "homekit" the active route map and
 * records that id as accessMode. The navigation methods strip any "/access/" text from a page id,
 * look it up in the route map and put the prefix back on the next or previous id. switchAccessMode
 * and switchZigbeeFastAccess replace the active route map, and release clears the flow inputs
 * along with the parsed config.
 */
package com.drabevan.moudle.access.ui

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.json.toBean
import com.drabevan.moudle.access.AccessMode
import com.drabevan.moudle.access.model.entity.AccessConfigData

object AccessPageRouteManager {
    /**
     * Mode ids of every access link except "homekit", in config order; set by updateJsonData and
     * null after release.
     */
    var accessModeList: List<String>? = null
    /**
     * The whole config parsed as a raw object; getPageData reads page entries from it by bare page
     * id.
     */
    private var pageDatas: JSONObject? = null
    /**
     * The active access link. Its page-id keys map to objects holding nextPageId and prePageId,
     * next to plain fields such as accessModeId.
     */
    private var linkPageMap: JSONObject? = null
    private var accessConfigData: AccessConfigData? = null
    /**
     * Only ever cleared in this object, by release.
     */
    var supportGatewayList: List<String>? = null

    /**
     * 配网入参0
     */
    var accessMode: String = ""

    /**
     * 配网入参1
     */
    var bindKey: String = ""

    /**
     * 配网入参2
     */
    var wifiName: String = ""

    /**
     * 配网入参3
     */
    var wifiPwd: String = ""

    /**
     * 配网入参4
     */
    var gatewayId: String = ""

    /**
     * 配网入参5
     */
    var connectType: String = ""

    /**
     * 配网入参6
     */
    var qrResult: String = ""

    /**
     * 配网入参7
     */
    var qrPlainResult: String = ""

    /**
     * 配网入参8
     */
    var installCode: String = ""

    /**
     * 配网入参9
     */
    var targetDevice: Any? = null

    /**
     * 解析配网入口配置列表
     */
    fun updateJsonData(json: String) {
        // Resets the inputs and parsed data of any earlier flow so that none of it carries into
        // the new config.
        release()
        // The same JSON is parsed twice: once untyped for page lookups and once typed for the
        // access link list.
        pageDatas = json.toBean<JSONObject>()
        accessConfigData = json.toBean<AccessConfigData>()
        var firstItem: JSONObject? = null
        // Each link must be a JSONObject, because a failed "as" cast throws ClassCastException.
        accessConfigData?.androidAccessLink?.let { accessLinks ->
            accessModeList = accessLinks.map {
                ((it as JSONObject).getString("accessModeId"))
            }.filter { it != "homekit" }
            // Stops at the first non-"homekit" link. If the list is empty or holds only "homekit"
            // links, firstItem stays null.
            for (tempJson in accessLinks) {
                val accessJson = tempJson as JSONObject
                if (accessJson.getString("accessModeId") != "homekit") {
                    firstItem = accessJson
                    break
                }
            }
        }
        linkPageMap = firstItem
        // accessMode becomes "" when no usable link was found.
        accessMode = if (firstItem != null) linkPageMap?.getString("accessModeId") ?: "" else ""
    }

    fun containsPageId(pageId: String): Boolean {
        // Every "/access/" is removed, so "/access/firstPage" is checked as "firstPage". The
        // result is false while no route map is loaded.
        return linkPageMap?.containsKey(pageId.replace("/access/", "")) ?: false
    }


    fun release() {
        accessMode = ""
        bindKey = ""
        wifiName = ""
        wifiPwd = ""
        gatewayId = ""
        connectType = ""
        installCode = ""
        qrResult = ""
        qrPlainResult = ""
        targetDevice = null
        linkPageMap = null
        pageDatas = null
        accessConfigData = null
        accessModeList = null
        supportGatewayList = null
    }

    /**
     * For the route {"firstPage":{"nextPageId":"addDeviceProPage"}}, "/access/firstPage" gives
     * "/access/addDeviceProPage". A blank nextPageId comes back unprefixed, and a missing page or
     * key gives null.
     */
    fun getNextPageId(pageId: String): String? {
        val pageRoute = linkPageMap?.getJSONObject(pageId.replace("/access/", ""))
        return pageRoute?.getString("nextPageId")?.let {
            return@let if (it.isNullOrBlank()) {
                it
            } else {
                "/access/$it"
            }
        }
    }

    /**
     * Reads the full config, not the active route map, so it works for pages of any access mode.
     */
    fun getPageData(pageId: String): JSONObject? {
        return pageDatas?.getJSONObject(pageId.replace("/access/", ""))
    }

    /**
     * Mirrors getNextPageId with prePageId: blank values come back as they are, and missing
     * entries give null.
     */
    fun getPrePageId(pageId: String): String? {
        val pageRoute = linkPageMap?.getJSONObject(pageId.replace("/access/", ""))
        return pageRoute?.getString("prePageId")?.let {
            return@let if (it.isNullOrBlank()) {
                it
            } else {
                "/access/$it"
            }
        }
    }

    fun switchZigbeeFastAccess() {
        // Replaces the route map with a fixed zigbee route in which firstPage and addFailPage both
        // lead to addDeviceProPage. accessMode is left unchanged.
        linkPageMap = "{\"addDeviceProPage\":{\"nextPageId\":\"\",\"prePageId\":\"\"},\"firstPage\":{\"nextPageId\":\"addDeviceProPage\"},\"addFailPage\":{\"nextPageId\":\"addDeviceProPage\",\"prePageId\":\"\"},\"accessModeId\":\"zigbee\",\"accessNetTitle\":\"ZigBee快捷入网\",\"accessSort\":6}".toBean<JSONObject>()
    }


    /**
     * Looks for an exact accessModeId match, with "homekit" allowed here. An unknown mode leaves
     * both accessMode and the route map unchanged.
     */
    fun switchAccessMode(accessMode: String) {
        var targetSwitchItem: JSONObject? = null
        accessConfigData?.androidAccessLink?.let { accessLinks ->
            for (tempJson in accessLinks) {
                val accessJson = tempJson as JSONObject
                if (accessJson.getString("accessModeId") == accessMode) {
                    targetSwitchItem = accessJson
                    break
                }
            }
        }
        if (targetSwitchItem != null) {
            this.accessMode = accessMode
            linkPageMap = targetSwitchItem
        }
    }

    fun switchAccessMode(accessMode: AccessMode) {
        switchAccessMode(accessMode.mode)
    }

    /**
     *获取当前静态配置的配网入网方式枚举
     */
    @JvmName("getAccessModeEnum")
    fun getAccessMode(): AccessMode? {
        // Maps the current accessMode string, which is "" after release or when no link was
        // chosen.
        return AccessMode.fromMode(accessMode)
    }

    /**
     * Read-only access to the typed config from the last updateJsonData call.
     */
    val baseData: AccessConfigData?
        get() = accessConfigData


}
