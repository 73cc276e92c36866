/*
 * Builds relay lock settings from a fastjson object. A null or absent title or listHint becomes an
 * empty string, and each switchBindProps element is stored as its toString, in array order.
 */
package com.evririo.melnovik.device.devicewidgets

import androidx.annotation.Keep
import com.alibaba.fastjson.JSONObject

@Keep
data class SwitchRelayLockParams(
    var title: String? = "",
    var listHint: String? = "",
    var switchBindProps: ArrayList<String> = arrayListOf(),
) {
    companion object {
        fun parseJsonObj(data: JSONObject): SwitchRelayLockParams {
            return SwitchRelayLockParams(
                title = data.get("title")?.toString() ?: "",
                listHint = data.get("listHint")?.toString() ?: "",
                switchBindProps = arrayListOf<String>().apply {
                    data.getJSONArray("switchBindProps").forEach {
                        add(it.toString())
                    }
                }
            )
        }
    }
}
