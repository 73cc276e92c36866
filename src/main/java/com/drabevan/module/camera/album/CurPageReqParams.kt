package com.drabevan.module.camera.album

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * The query of one page of the home's intelligent (AI-tagged) video list: the home, the time
 * range, the page and the filters. reversed=1 lists from endTime backwards.
 */
@Keep
@Parcelize
data class CurPageReqParams(
    var homeId: String? = null,
    var startTime: Long = 0L,
    var endTime: Long = System.currentTimeMillis(),
    var startIndex: Int = 0,
    var size: Int = 30,
    var reversed: Int = 0,
    var videoTagType: Int? = null,
    var input: String? = null,
    var sortType: String? = null,
    var videoTypeList: String? = null,
    var deviceIds: List<String>? = null
) : Parcelable

/**
 * The query parameters under the names that the intelligent-video endpoint reads; null ones are
 * left out and the device ids go as one comma-separated value.
 */
fun CurPageReqParams.toMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    homeId?.let { map["positionId"] = it }
    map["startTime"] = startTime
    map["endTime"] = endTime
    map["startIndex"] = startIndex
    map["size"] = size
    map["reversed"] = reversed
    videoTagType?.let { map["videoTagType"] = it }
    input?.let { map["input"] = it }
    sortType?.let { map["sortType"] = it }
    videoTypeList?.let { map["videoTypeList"] = it }
    deviceIds?.takeIf { it.isNotEmpty() }?.let { map["deviceIds"] = it.joinToString(",") }
    return map
}

/**
 * What the app hands the AI video page (as JSON): the query the list came from, the item to open
 * (others), the files already loaded and the face and car names of the home.
 */
@Keep
data class IntelligentVideoEntity(
    var curPageReqParams: CurPageReqParams? = null,
    var others: GalleryData? = null,
    var cameraFileList: MutableList<GalleryData> = mutableListOf(),
    var faceInfoList: List<com.drabevan.module.facemanager.model.bean.FaceInfo>? = null,
    var carInfoList: List<com.drabevan.module.camera.melnovik.album.entity.CarInfo>? = null
)
