/*
 * Holds one security alert log entry together with its nested payload types, and turns that
 * payload into display data. alertLogLevel maps messageType to a severity. convertSource flattens
 * the messages payload into "｜"-joined text lines: one line per abnormal device and trigger for
 * type 7, and a single line for other types. getVideosFirstTriggerPosition may fill and stamp the
 * videos list, which supportSecurityVideo relies on. Equality is decided by timeStamp alone.
 */
package com.drabevan.module.security.entity

import androidx.annotation.Keep
import com.drabevan.api.security.ISecurityCallback
import com.drabevan.api.security.R
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson

@Keep
data class SecurityAlertLogEntity(
    val message: String = "",
    val messageType: Int = 0,
    val linkageGroupId: String = "",
    val linkageId: String = "",
    val name: String = "",
    val state: Int = 0,
    val timeStamp: Long = 0L,
    val messages: LogMessages? = null,
) {

    /**
     * Type 1 or 8 gives ERROR, and 5, 7 or 9 gives WARNING. Any other value, including the default
     * 0, gives INFO.
     */
    val alertLogLevel: AlertLogLevel
        get() = when (messageType) {
            1,
            8,
            -> AlertLogLevel.ERROR

            5,
            7,
            9
            -> AlertLogLevel.WARNING

            else -> AlertLogLevel.INFO
        }

    /**
     * The nested alert payload. Its camera fields and pictureUrl have the same names as
     * VideoInfo's fields, which is what lets the JSON round trip in getVideosFirstTriggerPosition
     * copy them across.
     */
    @Keep
    class LogMessages(
        val linkageId: String? = null,
        val timestamp: Long = 0L,
        val triggerSubjectModel: String? = null,
        val triggerSubjectName: String? = "",
        val triggerEndpointName: String? = null, // 通道名称
        val positionName: String? = "",
        val positionId: String? = null, //触发设备的空间id
        val triggerPositionName: String? = "",
        val triggerPositionId: String? = "",
        val triggerTime: Long = 0L, //时间戳
        val triggerDefinitionName: String? = null,
        val triggerDefinitionId: String? = null,
        val triggerResourceValue: String? = null,
        val timeZone: String? = null,
        val userId: String? = null,
        val msgId: String? = null,
        val serviceName: String? = null,
        val paramValue: String? = null,
        val source: String? = null,
        val checkInfo: CheckInfo? = null,
        val pictureUrl: String? = null,
        val cameraDid: String? = null,
        val cameraModel: String? = null,
        val cameraName: String? = null,
        val cameraPositionId: String? = null,
        val cameraPositionName: String? = null,
        var videos: MutableList<VideoInfo> = mutableListOf()
    ) {
        /**
         * Changes state. When videos is empty and pictureUrl is set, one VideoInfo is built from
         * this object and added to videos, so later calls find the list non-empty and skip the
         * conversion.
         */
        fun getVideosFirstTriggerPosition(): List<VideoInfo> {
            if (videos.isEmpty() && !pictureUrl.isNullOrBlank()) {
                // Fields are matched by JSON name. The payload's "timestamp" does not match
                // VideoInfo's "timeStamp", so timeStamp is only set during the sort below.
                videos.add(toJson(this).toBean(VideoInfo::class.java))
            }
            // videos from the trigger position come first
            return videos.sortedByDescending {
                // The sort key has a side effect: every video is stamped with the payload
                // timestamp. A descending Boolean sort puts true first and keeps the original
                // order within each group. Example: for [A at p1, B at p2] and triggerPositionId
                // p2, the result is [B, A].
                it.timeStamp = timestamp
                it.cameraPositionId == triggerPositionId
            }
        }
    }

    /**
     * A camera snapshot or video entry attached to an alert.
     */
    @Keep
    class VideoInfo {
        var cameraDid: String? = null
        var cameraModel: String? = null
        var cameraName: String? = null
        var cameraPositionId: String? = null
        var cameraPositionName: String? = null
        var pictureUrl: String? = null
        var timeStamp: Long = 0L

        fun needToJumpToCameraLive(): Boolean {
            // True when timeStamp is less than 180000 ms (3 minutes) old. An entry stamped 100 s
            // ago gives true, and the default 0 gives false.
            return System.currentTimeMillis() - timeStamp < 3 * 60 * 1000
        }
    }

    /**
     * Resolved through service() only on its first access.
     */
    private val appService: ISecurityCallback by lazy { service() }

    /**
     * Returns an empty list when messages is null.
     */
    fun convertSource(): List<String> {
        val devices = messages?.run {
            when (messageType) {
                //!!!特殊风格
                7 -> {
                    //离线
                    val abnormalDevices = checkInfo?.abnormalDevice
                        ?.map { device ->
                            listOf(
                                device.positionName,
                                device.deviceName,
                                when {
                                    // Only the first matching status is shown, checked in the
                                    // order offline, deleted, sleeping, low power. A device that
                                    // is both sleeping and low on battery shows only the sleeping
                                    // text. After blanks are dropped, a line looks like
                                    // "Hall｜Camera｜<offline text>".
                                    device.isOffline -> {
                                        app.getString(R.string.security_guard_offline_fios)
                                    }

                                    //设备已删除
                                    device.isDeleted -> {
                                        app.getString(R.string.device_removed)
                                    }

                                    //设备休眠中
                                    device.isSleeping -> {
                                        app.getString(R.string.common_status_sleeping)
                                    }

                                    //电量不足
                                    device.isLowPower -> {
                                        app.getString(R.string.device_battery_value_low)
                                    }

                                    else -> {
                                        ""
                                    }
                                }
                            ).filterNot { it.isNullOrBlank() }
                                .joinToString("｜")
                        }?.toMutableList() ?: ArrayList()
                    //触发器
                    val triggers = checkInfo?.trigger?.map { triggerDeviceEntity ->
                        listOf(triggerDeviceEntity.triggerName, triggerDeviceEntity.paramValue)
                            .filterNot { it.isNullOrBlank() }
                            .joinToString(":")
                            .let { condition ->
                                listOf(
                                    triggerDeviceEntity.positionName,
                                    triggerDeviceEntity.subjectName,
                                    condition
                                )
                            }
                            .filterNot { it.isNullOrBlank() }
                            .joinToString("｜")
                    }?.toMutableList() ?: ArrayList()
                    (abnormalDevices + triggers).toMutableList()
                }

                else -> ArrayList<String?>().apply {
                    // Pieces are kept in this order: position, subject, endpoint, then
                    // "definition:paramValue". Example: Hall, Door sensor, no endpoint, Open with
                    // a blank paramValue gives "Hall｜Door sensor｜Open".
                    add(triggerPositionName)
                    add(triggerSubjectName)
                    if (triggerEndpointName.isNullOrEmpty().not()) add(triggerEndpointName)
                    listOf(triggerDefinitionName, paramValue)
                        .filterNot { it.isNullOrBlank() }
                        .joinToString(":")
                        .also { triggerConditionDescription ->
                            add(triggerConditionDescription)
                        }
                }.filterNot { it.isNullOrBlank() }.joinToString("｜").run {
                    // The result is always a one-element list. If every piece is blank, that
                    // element is an empty string, not an empty list.
                    mutableListOf(this)
                }
            }
        }
        return devices ?: ArrayList()
    }


    /**
     * A device reported in a type-7 check. Its status flags come from abnormalState and its attrs
     * list.
     */
    @Keep
    data class SecurityAbnormalDevice(
        val did: String,
        val model: String,
        val deviceName: String,
        val positionId: String,
        val positionName: String,
        /**
         * 0 离线 1 在线 2 已删除
         */
        val abnormalState: Int,
        val attrs: List<AttrBean>? = null,
    ) {
        companion object {
            const val ATTR_LOW_POWER = "low_battery_power"
            const val ATTR_SLEEP = "set_video"

            const val ABNORMAL_STATE_OFFLINE = 0
            const val ABNORMAL_STATE_ONLINE = 1
            const val ABNORMAL_STATE_DELETED = 2

        }

        //离线查询时，abnormalState为0
        val isOffline: Boolean
            get() {
                return abnormalState == ABNORMAL_STATE_OFFLINE
            }

        //离线查询时，abnormalState为2
        val isDeleted: Boolean
            get() {
                return abnormalState == ABNORMAL_STATE_DELETED
            }

        //电量不足时，atr为低电量
        val isLowPower: Boolean
            get() {
                // The first attr named ATTR_LOW_POWER decides. The flag is true only when that
                // attr's value is "1", and it is false when attrs is null or no such attr exists.
                return attrs?.firstOrNull { it.attr == ATTR_LOW_POWER }?.value == "1"
            }

        //休眠时，attr为摄像机休眠开关&状态为关闭
        val isSleeping: Boolean
            get() {
                // True only when the first ATTR_SLEEP attr has the value "0". A missing attr or
                // null attrs gives false.
                return attrs?.firstOrNull { it.attr == ATTR_SLEEP }?.value == "0"
            }

    }

    /**
     * Its abnormalDevice and trigger lists feed the type-7 branch of convertSource.
     */
    @Keep
    data class CheckInfo(
        val isOffLine: Int = 0,
        val linkageId: String,
        val abnormalDevice: List<SecurityAbnormalDevice>,
        val trigger: List<TriggerDeviceEntity>
    )

    /**
     * convertSource reads only triggerName, paramValue, positionName and subjectName from this
     * type.
     */
    @Keep
    data class TriggerDeviceEntity(
        val appFilterRule: Int,
        val beginTimeBand: String,
        val definitionGroup: String,
        val delayTime: String,
        val delayTimeUnit: String,
        val delayType: String,
        val endTimeBand: String,
        val eventType: Int,
        val iconId: String,
        val mutex: List<Any>,
        val parentSubjectId: String,
        val positionId: String,
        val positionName: String,
        val serialNum: Int,
        val showName: String,
        val status: Int,
        val subjectId: String,
        val subjectModel: String,
        val subjectName: String,
        val subjectType: Int,
        val timeBandType: Int,
        val triggerDefinitionId: String,
        val triggerName: String,
        val usageType: Int,
        val paramValue: String,
        val params: Any? = null
    )

    /**
     * SecurityAbnormalDevice matches these entries by attr name and compares their value as a
     * string.
     */
    @Keep
    data class AttrBean(
        /**
         * 属性名
         */
        val attr: String,
        /**
         * 当前属性值
         */
        val value: String,
        /**
         * 设备代码
         */
        val subjectId: String,
        /**
         * 属性时间戳
         */
        val timeStamp: Long,
    )

    /**
     * The severity produced by alertLogLevel.
     */
    enum class AlertLogLevel {
        ERROR,
        WARNING,
        INFO
    }

    /**
     * A null messages gives false. Calling this runs getVideosFirstTriggerPosition, so it may add
     * a picture-based video and restamp timestamps.
     */
    fun supportSecurityVideo(): Boolean {
        return messages?.getVideosFirstTriggerPosition().isNullOrEmpty().not()
    }

    override fun equals(other: Any?): Boolean {
        // Two entries with the same timeStamp are equal even when every other field differs. Any
        // other kind of object goes to super.equals.
        return if (other is SecurityAlertLogEntity) {
            other.timeStamp == timeStamp
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31, and a null messages adds 0. LogMessages is
        // not a data class, so its hashCode comes from Any.
        var result = message.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + linkageGroupId.hashCode()
        result = 31 * result + linkageId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + timeStamp.hashCode()
        result = 31 * result + (messages?.hashCode() ?: 0)
        return result
    }
}
