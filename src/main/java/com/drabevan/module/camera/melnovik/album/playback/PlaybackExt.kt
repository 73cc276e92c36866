/*
 * Extension helpers for the playback album. They build "｜"-joined location and device labels for
 * GalleryData, AlertLog and EventInfo, map a model string to a DeviceType, choose a tag label, and
 * sort tabs by a priority map. They also restyle a retry button. TAB_ORDER feeds TAB_PRIORITY,
 * which maps each video type to its index so sortedWithOrder can rank tabs by it.
 */
package com.drabevan.module.camera.melnovik.album.playback

import android.view.ViewGroup
import android.widget.TextView
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.AlertLog
import com.drabevan.module.camera.album.EventInfo
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.config.CameraPageConfigEntity

/**
 * 视频类型顺序，用于排序
 */
private val TAB_ORDER = listOf(
    7,
    20,
    22,
    32,
    33,
    8,
    12,
    13,
    14,
    34,
    35,
    23,
    11,
    24,
    25,
    26,
    9,
    18,
    28,
    29,
    30,
    19,
    5,
    6,
    27,
    4,
    31,
    36,
    37
)

/**
 * 事件 tab 类型排序
 */
val TAB_PRIORITY = TAB_ORDER.mapIndexed { index, value -> value to index }.toMap()

/**
 * 事件 颜色类型优先级
 */
val COLOR_PRIORITY = hashMapOf(
    "#FF4036" to 1,
    "#FF8D03" to 2,
    "#4660FF" to 3
)

/**
 * 获取位置设备字符串
 * type=27 事件，优先使用 alertLog.messages 中的字段
 */
fun GalleryData.getPositionDeviceStr(): String {
    return buildString {
        // Type 27 reads three alertLog message fields, type 4 uses one localized string, and all
        // other types use position then device name.
        val fields = if (videoType == 27) {
            arrayOf(
                alertLog?.messages?.triggerPositionName,
                alertLog?.messages?.triggerSubjectName,
                alertLog?.messages?.triggerDefinitionName
            )
        } else if (videoType == 4) {
            arrayOf(getApp().getString(R.string.device_control_visitor_automate))
        } else {
            arrayOf(triggerDevicePositionName, triggerDeviceName)
        }

        // Nulls and empty strings are dropped before joining. For example, (null, "Door", "")
        // gives "Door", and all-empty input gives "".
        fields
            .mapNotNull { it?.takeIf { s -> s.isNotEmpty() } }
            .joinTo(this, "｜")
    }
}

/**
 * 获取AlertLog 位置设备字符串
 */
fun AlertLog.getPositionDeviceStr(): String {
    return buildString {

        // Unlike the GalleryData version, this always uses the three message fields, whatever the
        // type.
        val fields = arrayOf(
            messages?.triggerPositionName,
            messages?.triggerSubjectName,
            messages?.triggerDefinitionName
        )

        fields
            .mapNotNull { it?.takeIf { s -> s.isNotEmpty() } }
            .joinTo(this, "｜")
    }
}

/**
 * 获取EventInfo 位置设备字符串
 */
fun EventInfo.getPositionDeviceStr(): String {
    return buildString {

        // Position comes before device name, matching the non-27 GalleryData order.
        val fields = arrayOf(
            triggerDevicePositionName,
            triggerDeviceName
        )

        fields
            .mapNotNull { it?.takeIf { s -> s.isNotEmpty() } }
            .joinTo(this, "｜")
    }
}



fun getDeviceType(model: String): DeviceType {
    // The G100 check runs first, so it wins if a model also matches the old-storage check. A model
    // matching neither is NEW_STORAGE.
    return when {
        CameraPageConfigEntity.isG100(model) -> DeviceType.G100
        CameraPageConfigEntity.isOldStorageStrategyDevice(model) -> DeviceType.OLD_STORAGE
        else -> DeviceType.NEW_STORAGE
    }
}


/**
 * 获取标签名称
 * videoType=22 事件，使用 triggerDefinitionName 字段
 * videoType=27 事件，优先使用 alertLog.message 字段，为空时使用 videoEventName 字段
 * 其它返回空字符串
 */
fun GalleryData.getTriggerName(): String{
    return when (videoType) {
        22 -> triggerDefinitionName
        // An empty or missing alert message falls back to videoEventName, which may itself be
        // null.
        27 -> (alertLog?.message ?: "").ifEmpty { videoEventName }
        else -> ""
    }?:""
}

/**
 * 该标签是否是来自云端配置的
 */
fun TabEntity.isFromCloud() : Boolean {
    // Any non-empty titleStr counts as cloud-sourced.
    return titleStr.isNotEmpty()
}


/**
 * 是否为多标签事件
 */
fun GalleryData.isMultipleTagEvent(): Boolean{
    val listInfo = this.typeListInfo
    // Needs at least two entries, so null, empty or single-entry lists are not multi-tag.
    if (listInfo.isNullOrEmpty() || listInfo.size <= 1) {
        return false
    }
    return true
}

/**
 * 对标签列表进行排序
 */
fun List<TabEntity>.sortedWithOrder(priority:  Map<Int, Int>): List<TabEntity> {
    // Only the first typeId is ranked. With TAB_PRIORITY, [20] gets 1 and [8] gets 5, so 20 sorts
    // first. Tabs with no typeIds, or an id missing from the map, get Int.MAX_VALUE and sort last.
    // sortedWith is stable, so ties keep their input order.
    return sortedWith { a, b ->
        val aId = a.typeIds.firstOrNull() ?: Int.MAX_VALUE
        val bId = b.typeIds.firstOrNull() ?: Int.MAX_VALUE
        val aPriority = priority[aId] ?: Int.MAX_VALUE
        val bPriority = priority[bId] ?: Int.MAX_VALUE
        aPriority.compareTo(bPriority)
    }
}


/**
 * The free style shows blue text with no background and no top margin. Otherwise the button gets
 * black text, the retry background and a px23 top margin.
 */
fun TextView.updateBtnStyleByFree(isFree: Boolean){
    if (isFree) {
        // The cast throws if the parent's layout params are not MarginLayoutParams. Reassigning
        // layoutParams makes the view request a new layout with the changed margin.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        layoutParams = params
        setTextColor(resources.getColor(R.color.lm_camera_blue_4660ff))
        background = null
    } else {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = resources.getDimensionPixelSize(R.dimen.px23)
        layoutParams = params
        setTextColor(resources.getColor(R.color.lm_camera_black))
        setBackgroundResource(R.drawable.lm_camera_retry_background)
    }
}

/** The clip's trigger time in seconds, as the event timeline counts. */
val GalleryData.secondTs: Long
    get() = triggerTime / 1000
