/*
 * Holds the album's data shapes. Bodies sent to the server and results read from it are marked
 * @Keep, so code shrinking leaves their names intact for serialization. The rows of the album,
 * filter, feedback and local-recording lists wrap their payload in ItemEntity with a row type the
 * adapters switch on: 0 for content rows, 1 for day titles and the feedback description. Most rows
 * keep their selection in ItemEntity, but the feedback type row keeps it in its payload.
 */
package com.drabevan.module.camera.melnovik.album.entity

import androidx.annotation.Keep

/**
 * 相册某天是否有记录：day 为服务端返回的当天零点毫秒数（文本）
 */
@Keep
class AlbumDataExistEntity(val day: String, var exist: Boolean) {
    /**
     * Parsed again on each read. Text that is not a whole number, such as "1.5" or one with
     * spaces, yields 0L instead of throwing, so callers must treat 0 as no valid day.
     */
    val dayLong: Long
        get() = day.toLongOrNull() ?: 0L
}

/**
 * 删除云端视频：设备与视频名列表
 */
@Keep
data class RemoveVideoListRequestBody(
    var did: String = "",
    var videoNames: List<String> = emptyList()
)

/**
 * 按日期删除云端视频：设备、视频类型与日期列表
 */
@Keep
data class RemoveVideoByDateListRequestBody(
    var did: String = "",
    var videoTypeList: List<Int> = emptyList(),
    var dateList: List<String> = emptyList()
)

/**
 * 修改人脸名称：每一项为哪台设备上的哪张人脸改成什么名字
 */
@Keep
data class UpdateFaceNameRequestBody(
    var updateNameList: MutableList<UpdateName> = mutableListOf()
) {
    /**
     * One rename entry. Since every parameter has a default, Kotlin also gives it a no-argument
     * constructor, which reflection-based parsers can use.
     */
    @Keep
    data class UpdateName(
        var faceName: String = "",
        var faceId: Long = 0,
        var did: String = ""
    )
}

/**
 * 事件类型对应的颜色
 */
@Keep
data class TypeColorEntity(
    var videoEventType: Int = 0,
    var colorId: String? = null
)

/**
 * 云端算法支持的视频类型（相册标签与智能识别设置共用）
 */
@Keep
data class CloudAlgorithmVideoTypeEntity(
    var name: String? = null,
    var videoType: Int = 0,
    var attr: String = "",
    var lab: Boolean = false,
    var value: String? = null
)

/**
 * 查询设备协议等链接：型号与要查的标签
 */
@Keep
data class DeivceTagEntity(
    var model: String,
    var tags: List<String>
)

/**
 * 设备链接查询结果
 */
@Keep
data class DeviceTagResultEntity(
    var model: String? = null,
    var tag: String? = null,
    var value: String? = null
)

/**
 * AI 识别结果反馈
 */
@Keep
data class FeedbackRequestBody(
    var desc: String?,
    var deviceId: String,
    var videoType: String,
    var feedbackType: Int,
    var extra: String,
    var timestamp: Long
)

/**
 * 已提交的反馈；feedbackId 为空表示尚未反馈
 */
@Keep
data class AlbumFeedbackRespondEntity(
    var feedbackId: String? = null,
    var feedbackType: Int = 0,
    var desc: String? = null
)

/**
 * 可选的反馈类型列表
 */
@Keep
data class FeedbackTypeListRespondEntity(
    var data: List<FeedbackType?>? = null
) {
    /**
     * Both the list and its entries may be null, so readers have to skip null entries and treat a
     * null list as empty.
     */
    @Keep
    data class FeedbackType(
        var feedbackType: Int = 0,
        var message: String? = null
    )
}

/**
 * 反馈页的一个类型选项
 */
class AlbumFeedbackTypeEntity(val desc: String?, var isChecked: Boolean, val type: Int)

/**
 * 反馈页的描述输入项
 */
class AlbumFeedbackDesEntity(var desc: String?, var isEditable: Boolean) {
    /**
     * A computed alias, so it follows later changes to isEditable rather than holding the value
     * from construction.
     */
    val editable: Boolean
        get() = isEditable
}

/** 相册列表的日期分组标题（类型 1），userData 为当天的毫秒时间戳 */
class MelnovikTitleItemEntity(time: Long) : ItemEntity<Long>(time, 1)

/** 云端相册的一条记录（类型 0） */
class MelnovikRemoteItemEntity(data: com.drabevan.module.camera.album.GalleryData?) : ItemEntity<com.drabevan.module.camera.album.GalleryData>(data, 0)

/** 手机本地相册的一条记录（类型 0） */
class MelnovikLocalItemEntity(data: com.drabevan.module.camera.album.LocalGalleryData?) : ItemEntity<com.drabevan.module.camera.album.LocalGalleryData>(data, 0)

/** 连续的延时摄影图片合为一条（类型 0） */
class MelnovikTimelapseItemEntity(images: List<com.drabevan.module.camera.album.GalleryData>?) : ItemEntity<List<com.drabevan.module.camera.album.GalleryData>>(images, 0)

/** 筛选页的一张人脸（类型 0），可重命名时显示编辑按钮 */
class MelnovikFaceItemEntity(face: com.drabevan.module.facemanager.model.bean.FaceInfo?, val isRenameAble: Boolean) :
    ItemEntity<com.drabevan.module.facemanager.model.bean.FaceInfo>(face, 0)

/** 筛选页的一辆车（类型 0），可重命名时显示编辑按钮 */
class MelnovikCarItemEntity(car: CarInfo?, val isRenameAble: Boolean) : ItemEntity<CarInfo>(car, 0)

/** 反馈页的类型选项（类型 0） */
class MelnovikFeedbackTypeItemEntity(data: AlbumFeedbackTypeEntity) : ItemEntity<AlbumFeedbackTypeEntity>(data, 0) {
    /** The row's selection is its type's check, which the page pre-fills and sends. */
    override fun isSelected(): Boolean = userData.isChecked

    /**
     * Stores the choice on the AlbumFeedbackTypeEntity rather than on the row's own flag, so the
     * payload the page sends carries it and isSelected reads it back.
     */
    override fun setSelected(selected: Boolean) {
        userData.isChecked = selected
    }
}

/** 反馈页的描述（类型 1） */
class MelnovikFeedbackDescItemEntity(data: AlbumFeedbackDesEntity) : ItemEntity<AlbumFeedbackDesEntity>(data, 1)

/** 摄像头本地录像的一个小时：该小时的起点毫秒数与其中的录像片段 */
data class HourlyRecordEntity(val timeStamp: Long, val list: MutableList<com.drabevan.module.p2p.entity.TimeSlot>)

/** 本地录像管理页的一个小时（类型 0） */
class LocalHourlyVideoEntity(data: HourlyRecordEntity?) : ItemEntity<HourlyRecordEntity>(data, 0)

/** 小时详情页的一个录像片段（类型 0） */
class LocalDetailsVideoEntity(slot: com.drabevan.module.p2p.entity.TimeSlot) :
    ItemEntity<com.drabevan.module.p2p.entity.TimeSlot>(slot, 0) {
    /**
     * The constructor only accepts a non-null slot, so this typed view of userData returns it
     * without a null check.
     */
    val timeSlot: com.drabevan.module.p2p.entity.TimeSlot get() = userData
}
