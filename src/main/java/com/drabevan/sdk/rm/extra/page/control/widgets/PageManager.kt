package com.drabevan.sdk.rm.extra.page.control.widgets

import com.alibaba.fastjson.JSONObject

/**
 * Builds the write request of the control page.
 */
internal object PageManager {

    const val VIEW_ID_CONTROL = "control"

    /**
     * The values converted by the device's JS config, under "data", with the page id and the
     * config version they were converted with.
     */
    fun getWidgetUpdateData(data: JSONObject, version: String?): JSONObject {
        val update = JSONObject()
        update["viewId"] = VIEW_ID_CONTROL
        update["version"] = version
        update["data"] = data
        return update
    }
}
