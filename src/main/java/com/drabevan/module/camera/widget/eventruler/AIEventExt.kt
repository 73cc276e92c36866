/*
 * Turns gallery events into lists of IconState and draws those icons into ImageViews.
 * getEventIcons is the entry point. In accurate mode it gathers each event's icons from
 * getAccurateAllIcon, which turns face or car ids into encrypted image URLs or else falls back to
 * trigger-model device icons or getIcon4ByVideoType. Otherwise it picks one of four generic
 * drawables per event and orders them by the NoAIEventIcons weights. loadIconState then renders
 * any IconState from a local resource, a plain URL or an EncryptImageUrl through Glide, and uses a
 * transparent circle as the fallback.
 */
package com.drabevan.module.camera.widget.eventruler

import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drabevan.external.manager.loadCircle
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.melnovik.album.entity.CarInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.camera.utils.image.EncryptImageUrl
import com.drabevan.devicekit.getDeviceIconUrlByModelAndXcode
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import java.nio.charset.Charset

/**
 * @Desc: 获取图标
 **/
const val MAX_ICON_COUNT = 6

// 非 AI 事件图标的排序权重
private val NoAIEventIcons = hashMapOf(
    R.drawable.lm_camera_multi_event_camera to 0,
    R.drawable.lm_camera_multi_event_event to 1,
    R.drawable.lm_camera_multi_event_guard to 2,
    R.drawable.lm_camera_multi_event_auto to 3
)

/**
 * 获取所有AI图标
 */
fun getAccurateAllIcon(
    // 视频数据
    userData: GalleryData,
    // 人脸信息数据
    faceInfoMap: Map<Long, FaceInfo>,
    // 车辆信息数据
    carInfoMap: Map<Long, CarInfo>,
    // 是否使用触发模型
    useTriggerModels: Boolean
): List<IconState> {
    // The branch depends only on videoType: 7 reads faceInfoMap, 20 reads carInfoMap, and every
    // other type uses the trigger models or a single generic drawable.
    return when (userData.videoType) {
        7 -> {
            if (userData.idList.isNotEmpty()) {
                // Yields one icon per id, so the list length equals idList.size. An id missing
                // from faceInfoMap, or one with a null or empty faceUrl, yields the stranger
                // drawable. Duplicate icons are left for the caller's set to remove.
                userData.idList.map { id ->
                    faceInfoMap[id]?.let {
                        if (it.faceUrl.isNullOrEmpty()) {
                            IconState.fromResource(R.drawable.lm_camera_playback_stranger_3)
                        } else {
                            // encryKey is Base64 text, and its decoded bytes become the key passed
                            // to EncryptImageUrl together with the image URL.
                            val key: ByteArray = Base64.decode(
                                it.encryKey?.toByteArray(Charset.defaultCharset()),
                                Base64.NO_WRAP
                            )

                            // The stranger drawable also serves as the Glide error icon, so a
                            // failed download shows the same image as a missing entry.
                            IconState.fromUrl(
                                EncryptImageUrl(it.faceUrl.toString(), key),
                                R.drawable.lm_camera_playback_stranger_3
                            )
                        }
                    }
                        ?: IconState.fromResource(R.drawable.lm_camera_playback_stranger_3)
                }

            } else {
                listOf(IconState.fromResource(R.drawable.lm_camera_playback_stranger_3)) // 人像
            }
        }

        20 -> {
            if (userData.idList.isNotEmpty()) {
                // Uses the same per-id mapping as the face branch, but reads carInfoMap and carUrl
                // and falls back to the car drawable.
                userData.idList.map { id ->
                    carInfoMap[id]?.let {
                        if (it.carUrl.isNullOrEmpty()) {
                            IconState.fromResource(R.drawable.lm_camera_playback_car_3)
                        } else {
                            val key: ByteArray = Base64.decode(
                                it.encryKey?.toByteArray(Charset.defaultCharset()),
                                Base64.NO_WRAP
                            )

                            IconState.fromUrl(
                                EncryptImageUrl(it.carUrl.toString(), key),
                                R.drawable.lm_camera_playback_car_3
                            )
                        }
                    }
                        ?: IconState.fromResource(R.drawable.lm_camera_playback_car_3)
                }
            } else {
                listOf(IconState.fromResource(R.drawable.lm_camera_playbcak_car_strenger_3)) // 车辆
            }
        }


        else -> {
            // A single generic icon is used when the event has no trigger models or the caller
            // turned them off; otherwise each model gets one device icon.
            if (userData.triggerModelList.isNullOrEmpty() || !useTriggerModels) {
                listOf(IconState.fromResource(getIcon4ByVideoType(userData.videoType)))
            } else {
                userData.triggerModelList!!.map {
                    // Device icon URLs get an empty key string and a transparent error icon, so a
                    // failed load shows nothing.
                    IconState.fromUrl(
                        EncryptImageUrl(getDeviceIconUrlByModelAndXcode(it, null), ""),
                        R.color.public_transparent
                    )
                }
            }
        }
    }
}

/**
 * 根据事件信息获取对应的模型图标列表（可选择是否使用精确图标）
 *
 * @param isAccurateAiStatus 是否使用精确图标
 * @param eventData 事件数据列表
 * @param faceInfoMap 人脸信息 Map，用于获取具体人脸图标
 * @param carInfoMap 车辆信息 Map，用于获取具体车辆图标
 * @param useTriggerModels 是否使用触发设备的图标
 * @param maxIconCount 最大图标数量，默认 [MAX_ICON_COUNT]
 * @return 图标状态列表
 */
fun getEventIcons(
    isAccurateAiStatus: Boolean,
    eventData: List<GalleryData>,
    faceInfoMap: Map<Long, FaceInfo>,
    carInfoMap: Map<Long, CarInfo>,
    useTriggerModels: Boolean,
    maxIconCount: Int = MAX_ICON_COUNT
): MutableList<IconState> {
    // isAccurateAiStatus picks between detailed per-event icons and generic type icons. In
    // accurate mode, with the default maxIconCount of 6, seven distinct icons are cut to the first
    // 5, while exactly 6 are returned whole.
    return if (isAccurateAiStatus) {
        // 使用精确图标，收集所有事件对应的详细图标并去重
        val resultData = mutableSetOf<IconState>()
        // mutableSetOf keeps insertion order, so icons appear in the order first met across
        // events. Equal IconState values, compared field by field as a data class, are added only
        // once.
        eventData.forEach { item ->
            resultData.addAll(
                getAccurateAllIcon(
                    item,
                    faceInfoMap,
                    carInfoMap,
                    useTriggerModels
                )
            )
        }
        // 将结果集合转为 MutableList
        val resultList = resultData.toMutableList()
        // 如果结果数量超过最大数量限制，裁剪到 maxIconCount - 1 个
        if (resultList.size > maxIconCount) resultList.subList(0, maxIconCount - 1).toMutableList() else resultList
    } else {
        // 不使用精确图标，收集通用模型图标并去重
        val eventTypeIcons = mutableSetOf<IconState>()
        // After collection the icons are sorted by their NoAIEventIcons weight, from camera at 0
        // to auto at 3, with any unmapped resource placed last.
        eventData.forEach {
            // Only types 22, 27 and 4 get their own generic drawable; every other type, including
            // 7 and 20, shares the camera drawable.
            val iconResId = when (it.videoType) {
                22 -> R.drawable.lm_camera_multi_event_event
                27 -> R.drawable.lm_camera_multi_event_guard
                4 -> R.drawable.lm_camera_multi_event_auto
                else -> R.drawable.lm_camera_multi_event_camera
            }
            // Because this is a set of four possible resources, at most four entries remain
            // however many events are passed.
            eventTypeIcons.add(IconState.fromResource(iconResId))
        }
        // 对通用模型图标进行排序
        eventTypeIcons.sortedBy { NoAIEventIcons[it.resId] ?: Int.MAX_VALUE }.toMutableList()
    }
}

// 根据事件类型返回对应模型的图标资源ID。
fun getIcon4ByVideoType(videoType: Int): Int {
    // Types without a case fall back to the stranger drawable. Some types share one drawable, such
    // as 18 and 28, 32 and 33, and 34 and 35.
    return when (videoType) {
        22 -> R.drawable.lm_camera_playback_event_3
        4 -> R.drawable.lm_camera_playback_auto_3
        27 -> R.drawable.lm_camera_security_guard3
        20 -> R.drawable.lm_camera_playback_car_3
        6 -> R.drawable.lm_camera_playback_moving_detection_3
        7 -> R.drawable.lm_camera_playback_face_recognition_3
        8 -> R.drawable.lm_camera_playback_human_recognition_3
        5 -> R.drawable.lm_camera_playback_sound_detection_3
        18 -> R.drawable.lm_camera_playback_package_identification_3
        28 -> R.drawable.lm_camera_playback_package_identification_3
        19 -> R.drawable.lm_camera_playback_lens_occlusion_3
        12 -> R.drawable.lm_camera_playback_someone_stay_3
        13 -> R.drawable.lm_camera_playback_ring_bell_3
        14 -> R.drawable.lm_camera_playback_forcibly_3
        9 -> R.drawable.lm_camera_playback_pet_3
        23 -> R.drawable.lm_camera_baby_cry_detect
        24 -> R.drawable.lm_camera_alarm_sound_detect
        25 -> R.drawable.lm_camera_pet_sound_detect
        26 -> R.drawable.lm_camera_cough_detect
        30 -> R.drawable.lm_camera_fire
        31 -> R.drawable.lm_camera_smile
        32 -> R.drawable.lm_camera_fence
        33 -> R.drawable.lm_camera_fence
        36 -> R.drawable.lm_camera_loud_noise
        34 -> R.drawable.lm_camera_mouth
        35 -> R.drawable.lm_camera_mouth
        37 -> R.drawable.lm_camera_snore
        else -> R.drawable.lm_camera_playback_stranger_3
    }
}


// 判断当前视频是否是 ai 视频
fun GalleryData.isAIVideo(): Boolean = !videoAITitle.isNullOrEmpty()

/**
 * @desc 加载图标
 */
fun ImageView.loadIconState(iconState: IconState, padding: Int = 0) {
    // An IconState with neither resId nor url shows the transparent default.
    if (!iconState.isValid()) {
        loadDefault(this)
        return
    }

    // The local resource is checked first, so a state carrying both resId and url loads the
    // resource. The !! holds because isLocalResource has already tested resId for null.
    if (iconState.isLocalResource()) {
        // 本地资源
        try {
            loadCircle(iconState.resId!!)
        } catch (e: Exception) {
            loadDefault(this)
        }
    } else if (iconState.isNetworkResource()) {
        // 网络资源
        try {
            // When the URL has no decryptHexKey and no non-empty key bytes, Glide gets the raw url
            // string; otherwise it gets the EncryptImageUrl object itself. Both paths crop to a
            // circle, apply the padding and show errorIcon on failure.
            if (iconState.url?.decryptHexKey.isNullOrEmpty() && (iconState.url == null || iconState.url?.keyByteArray?.isEmpty() != false)) {
                Glide.with(this)
                    .load(iconState.url?.url)
                    .error(iconState.errorIcon)
                    .transform(CircleCrop(), PaddingTransformation(padding))
                    .into(this)
            } else {
                Glide.with(this)
                    .load(iconState.url)
                    .error(iconState.errorIcon)
                    .transform(CircleCrop(), PaddingTransformation(padding))
                    .into(this)
            }
        } catch (e: Exception) {
            // This catches exceptions thrown while building the request; download failures instead
            // show errorIcon.
            loadDefault(this)
        }
    }
}

/**
 * Shared fallback that draws the transparent color resource through loadCircle.
 */
private fun loadDefault(imageView: ImageView) {
    imageView.loadCircle(R.color.public_transparent)
}
