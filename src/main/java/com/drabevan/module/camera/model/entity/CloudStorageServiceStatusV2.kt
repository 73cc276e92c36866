/*
 * Holds a cloud storage service status decoded by Gson, with a default for any missing field.
 * status drives every method: getTipText picks a localized string through the app context,
 * isNeedDisplayTip combines status, the display-period flag and that text, and jumpToWebView opens
 * a pay page chosen by status. None of the methods change the fields, so repeated calls give the
 * same answer.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.JumpToPageUtil

@Keep
data class CloudStorageServiceStatusV2(
    @SerializedName("expireType")
    val expireType: Int = EXPIRE_UNKNOWN,
    @SerializedName("inDisplayPeriod")
    val inDisplayPeriod: Int = DISPLAY_IN_PERIOD,
    @SerializedName("status")
    val status: Int = STATUS_UNKNOWN,
    @SerializedName("vasType")
    val vasType: Int = VAS_TYPE_UNKNOWN,
    @SerializedName("remainingDays")
    val remainingDays: String = "",
    @SerializedName("tips")
    val tips: String = ""
) {
    companion object {
        // 状态值定义
        const val STATUS_UNKNOWN = 0
        const val STATUS_FREE_UNCLAIMED = 1      // 免费未领取
        const val STATUS_PAID_UPGRADE_AVAILABLE = 2  // 已付费可升级
        const val STATUS_PAID_EXPIRING_SOON = 3  // 已付费即将过期
        const val STATUS_EXPIRED = 4             // 已失效
        const val STATUS_NOT_OPEN = 5            // 未开通
        const val STATUS_OPEN_NOT_EXPIRING_SOON = 6
        const val STATUS_USING_FREE_BENEFIT= 7 //使用免费

        // 过期类型定义
        const val EXPIRE_UNKNOWN = 0
        const val EXPIRE_ONE_DAY = 1
        const val EXPIRE_TWO_DAYS = 2
        const val EXPIRE_THREE_DAYS = 3

        // 套餐类型定义
        const val VAS_TYPE_UNKNOWN = 0
        const val VAS_TYPE_PLUS = 100
        const val VAS_TYPE_BASIC = 101
        const val VAS_TYPE_MINI = 102

        const val DISPLAY_IN_PERIOD = 0
        const val DISPLAY_OUT_PERIOD = 1
    }

    /**
     * 是否为免费用户
     */
    fun isFreeUser(): Boolean {
        return status == STATUS_FREE_UNCLAIMED
    }

    /**
     * 获取提示文本
     */
    fun getTipText(): String {
        return when (status) {
            STATUS_FREE_UNCLAIMED -> app.getString(R.string.camera_family_protected_free)
            STATUS_PAID_UPGRADE_AVAILABLE -> app.getString(R.string.camera_family_protected_update)
            // Only expireType 1, 2 or 3 fills the placeholder, as a day count string, so
            // expireType 2 gives "2"; any other value, including the default 0, yields an empty
            // string.
            STATUS_PAID_EXPIRING_SOON -> if (expireType == EXPIRE_ONE_DAY || expireType == EXPIRE_TWO_DAYS || expireType == EXPIRE_THREE_DAYS) {
                app.getString(R.string.family_protected_expiring_soon, "$expireType")
            } else {
                ""
            }
            STATUS_EXPIRED -> app.getString(R.string.family_protected_expired)
            else -> ""
        }
    }

    fun isNeedDisplayTip(): Boolean {
        // Statuses 1 and 4 show a tip only while inDisplayPeriod is 0, the default, whatever their
        // text. Any other status shows one only when getTipText is non-empty: always for 2, for 3
        // only with expireType 1 to 3, and never for 0, 5, 6 or 7.
        return if (status == STATUS_FREE_UNCLAIMED || status == STATUS_EXPIRED) {
            inDisplayPeriod == DISPLAY_IN_PERIOD
        } else {
            getTipText() != ""
        }
    }

    /**
     * 跳转WebView
     */
    fun jumpToWebView(did : String) {
        // Branches on raw numbers that equal the STATUS_ constants. Statuses 1 and 2 pass status,
        // vasType and did to the V2 page; 3, 4 and 7 open the page with no arguments, and any
        // other status does nothing.
        when (status) {
            1 -> {
                //免费用户
                JumpToPageUtil.jumpToStoragePayPageV2(status, vasType,did)
            }

            2 -> {
                //可升级用户
                JumpToPageUtil.jumpToStoragePayPageV2(status, vasType,did)
            }

            3,4,7 -> {
                JumpToPageUtil.jumpToStoragePayPage()
            }
        }
    }
}
