/*
 * Holds the cloud-storage value-added-service status, deserialized by Gson from the field names
 * given in SerializedName. Because every constructor parameter has a default, Kotlin generates a
 * no-argument constructor, so fields missing from the JSON stay 0. getTipText turns the status
 * code, and for the expiring-soon case the expiry code, into a localized message from the app's
 * resources.
 */
package com.evririo.melnovik.application.repository

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.foundation.R

/**
 * 云存储服务状态V2数据类
 * 用于表示云存储的VAS（增值服务）状态信息
 */
@Keep
data class CloudStorageServiceStatusV2(
    /**
     * 到期类型
     * 0: 未知
     * 1: 一天
     * 2: 两天
     * 3: 三天
     */
    @SerializedName("expireType")
    val expireType: Int = 0,

    /**
     * 是否在显示周期内
     * 0: 在显示周期内
     * 1: 不在显示周期内
     */
    @SerializedName("inDisplayPeriod")
    val inDisplayPeriod: Int = 0,

    /**
     * 云存储服务当前状态
     * 0: 未知状态
     * 1: 免费用户未领取
     * 2: 付费用户享受服务，但有档位更高的服务可以升级
     * 3: 付费用户享受服务，服务即将过期
     * 4: 服务已过期
     */
    @SerializedName("status")
    val status: Int = 0,

    /**
     * VAS服务类型
     * 100: PLUS档
     * 101: 基础档
     * 102: Mini档
     */
    @SerializedName("vasType")
    val vasType: Int = 0
) {
    /**
     * 获取状态提示文本
     * @return 根据当前状态返回相应的提示文本
     */
    fun getTipText(): String {
        // Returns an empty string for status 0 or any code outside 1 to 4, so callers receive ""
        // rather than null when there is nothing to show.
        return when (status) {
            1 -> getApp().getString(R.string.app_camera_setting_cloud_storage_free) // 1: 免费用户未领取
            2 -> getApp().getString(R.string.app_camera_setting_cloud_storage_free_upgrade) // 2: 付费用户享受服务，但有档位更高的服务可以升级
            // Status 3 only shows the expiring-soon text when expireType is 1, 2 or 3; for
            // example, status 3 with expireType 0 yields "".
            3 -> { when(expireType) { // 3: 付费用户享受服务，服务即将过期
                1, 2, 3 -> {
                    getApp().getString(R.string.app_camera_setting_cloud_storage_expired_soon)
                }
                else -> {
                    ""
                }
            }}
            4 -> getApp().getString(R.string.app_camera_setting_cloud_storage_expired) // 4: 服务已过期
            else -> "" // 0: 未知状态
        }
    }

    /**
     * 判断是否为免费用户
     * @return 是否为免费用户
     */
    fun isFreeUser(): Boolean {
        return status == STATUS_FREE_UNCLAIMED
    }

    /**
     * These constants name the same codes that getTipText matches as literal numbers, so changing
     * a value here does not change getTipText.
     */
    companion object {
        // 状态常量
        const val STATUS_UNKNOWN = 0
        const val STATUS_FREE_UNCLAIMED = 1
        const val STATUS_PAID_UPGRADE_AVAILABLE = 2
        const val STATUS_PAID_EXPIRING_SOON = 3
        const val STATUS_EXPIRED = 4

        // VAS类型常量
        const val VAS_TYPE_UNKNOWN = 0
        const val VAS_TYPE_PLUS = 100
        const val VAS_TYPE_BASIC = 101
        const val VAS_TYPE_MINI = 102

        // 到期类型常量
        const val EXPIRE_UNKNOWN = 0
        const val EXPIRE_ONE_DAY = 1
        const val EXPIRE_TWO_DAYS = 2
        const val EXPIRE_THREE_DAYS = 3

        // 显示周期常量
        const val DISPLAY_IN_PERIOD = 0
        const val DISPLAY_OUT_PERIOD = 1
    }
}
