/*
 * Describes one gateway entry parsed by Gson, where did is also accepted under the "deviceId" key;
 * two helpers turn the integer state and recognition flags into booleans.
 */
package com.drabevan.moudle.access.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SupportGatewayInfo(
    /**位置ID**/
    var positionId: String? = "",
    /**位置名字**/
    var positionName: String? = "",
    /**did**/
    @SerializedName(value = "did", alternate = ["deviceId"])
    var did: String? = "",
    /**状态，0：网关不在线，1：网关在线**/
    var state: Int = 0,
    /**did对应的网关名称**/
    var deviceName: String? = "",
    /**model**/
    var model: String? = "",
    /**兼容老固件**/
    var lowVersion: Boolean = false,
    /**配网超期时间**/
    var bindTimeout: Int = 60,
    /**是否支持识别，1：支持**/
    var supportRecognize: Int = 0,
    /**查询地区xcode**/
    var xcode: String? = "",
    /**网络信息**/
    var networkInfo: DeviceNetworkInfoEntity? = null
) {

    /**
     * Only the value 1 counts as online, so 0 and any other value read as offline.
     */
    fun isOnline(): Boolean {
        return 1 == state
    }

    /**
     * True only when supportRecognize is exactly 1, and false for any other value.
     */
    fun supportRecognize(): Boolean {
        return supportRecognize == 1
    }
}
