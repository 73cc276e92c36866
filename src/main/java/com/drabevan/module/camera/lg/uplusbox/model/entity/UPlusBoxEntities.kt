/*
 * Data shapes exchanged with the U+ Box video service. A Video row feeds both the list and
 * deletion by file id or by date. Its storageService decides, through isHCBox, which cloud holds
 * the row.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import androidx.annotation.Keep

/**
 * U+ Box（或 HCBOX）里的一段视频：文件与截图的 id 和下载地址、解密 key、触发时间与类型；
 * 列表里 isTitle 的一项是某天（time，yyyy/MM/dd）的分组标题
 */
@Keep
class Video {
    var did: String? = null
    var videoFileId: String = ""
    var snapshotFileId: String = ""
    var videoSearchDownloadUrl: String = ""
    var snapshotSearchDownloadUrl: String = ""
    var key: String = ""
    var requestId: String? = null
    var authorization: String? = null
    var auth: String? = null
    /**
     * Compared exactly with "HCBOX" by isHCBox; any other value, including the empty default,
     * counts as not HCBOX.
     */
    var storageService: String = ""
    var triggerTime: Long = 0
    /**
     * Nullable here, unlike the date-delete body's videoType, which defaults to 0.
     */
    var videoType: Int? = null
    var videoLen: Int = 0
    var time: String = ""
    var title: String? = null
    var isTitle: Boolean = false
    var isSelected: Boolean = false

    /** HCBOX 的视频存放在设备所属的家庭云，按设备取 */
    val isHCBox: Boolean
        get() = "HCBOX" == storageService
}

/** 一页视频 */
@Keep
data class UPlusBoxVideoListEntity(
    var videoList: MutableList<Video> = mutableListOf(),
    var total: Int = 0
)

/** 空间用量（字节） */
@Keep
data class UPlusBoxStorageEntity(
    var total: Long? = null,
    var available: Long? = null
)

/** 设备所用的云存储服务（UBOX / HCBOX） */
@Keep
data class StorageService(
    var service: String? = null
)

/** U+ 访问令牌 */
@Keep
data class UboxTokenRespond(
    var token: String = ""
)

/** 一次性下载地址 */
@Keep
data class UPlusBoxNonceUrlEntity(
    var nonce: String? = null,
    var downloadServerUrl: String? = null
)

/** 按文件 id 删除 */
@Keep
data class DeleteVideoBody(
    var did: String,
    var fileIdList: MutableList<String> = mutableListOf()
)

/** 按日期（yyyyMMdd）删除；不给日期则删除该设备的全部视频 */
@Keep
data class DeleteVideoByDateBody(
    var did: String,
    var videoType: Int = 0,
    var dateList: MutableList<String> = mutableListOf()
)
