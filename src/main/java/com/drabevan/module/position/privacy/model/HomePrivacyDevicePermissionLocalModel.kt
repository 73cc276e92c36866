/*
 * Keeps privacy-device data as JSON strings in the "home_privacy_device" preference file. Model
 * names sit under one fixed key. Device lists sit under keys built from a prefix plus an id; for
 * example, home id "42" is read from "home_42" and share id "7" from "share_7".
 */
package com.drabevan.module.position.privacy.model

import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.prefer.Prefer

/**
 * 本地保存的隐私设备数据：受权限管控的设备型号表（云端查询后保存），以及按家庭、按分享保存的隐私设备列表
 */
class HomePrivacyDevicePermissionLocalModel {

    /**
     * A null list is stored as an empty JSON list, so a later getPrivacyDeviceModelList gives an
     * empty list.
     */
    fun savePrivacyDeviceModelList(models: List<String>?) {
        Prefer.putString(KEY_MODELS, (models ?: emptyList()).toJson(), FILE)
    }

    fun getPrivacyDeviceModelList(): List<String> = read(KEY_MODELS, String::class.java)

    fun getPrivacyDeviceListByHomeId(homeId: String): List<HomePrivacyDevicePermissionEntity> =
        read(KEY_HOME + homeId, HomePrivacyDevicePermissionEntity::class.java)

    fun getPrivacyDeviceListByShareId(shareId: String): List<HomePrivacyDevicePermissionEntity> =
        read(KEY_SHARE + shareId, HomePrivacyDevicePermissionEntity::class.java)

    /**
     * A missing or empty stored string skips JSON parsing and yields an empty list, so callers
     * never receive null.
     */
    private fun <T> read(key: String, clazz: Class<T>): List<T> =
        Prefer.getString(key, "", FILE).takeIf { it.isNotEmpty() }?.toList(clazz) ?: emptyList()

    private companion object {
        const val FILE = "home_privacy_device"
        const val KEY_MODELS = "privacy_device_models"
        const val KEY_HOME = "home_"
        const val KEY_SHARE = "share_"
    }
}
