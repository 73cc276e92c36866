package com.drabevan.module.position.model.repository

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.common.service.device.IDeviceIcon
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.remoteSource
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.position.model.api.FaceApi
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice
import com.drabevan.module.carmanager.bean.PreSignInfo
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import javax.inject.Singleton

/**
 * Singleton repository: almost every method wraps one FaceApi call in a NetworkResource and hands
 * it to createRequest, returning a Flowable, with queryCanBeDeliveredFace using remoteSource and
 * returning a Flow. Most processResponse overrides pass the result through unchanged; the two
 * device-list queries fill in icon URLs first.
 */
@Singleton
class FaceRepository : BaseModel() {
    /**
     * 校验人脸图片
     */
    fun checkImageValid(originalUrl: String, encryKey: String, faceName: String): Flowable<ApiResponseWithJava<String>> {
        // These checks throw IllegalArgumentException synchronously, before any Flowable exists,
        // so callers see the failure at call time rather than as a stream error; whitespace-only
        // values count as blank.
        if (originalUrl.isBlank()) throw IllegalArgumentException("originalUrl can not blank")
        if (encryKey.isBlank()) throw IllegalArgumentException("encryKey can not blank")
        if (faceName.isBlank()) throw IllegalArgumentException("faceName can not blank")
        // The body is built eagerly, outside the NetworkResource, and captured by getRemoteData
        // below.
        val json = JSONObject().apply {
            put("originalUrl", originalUrl)
            put("encryKey", encryKey)
            put("faceName", faceName)
        }
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String): String = result

                override fun getRemoteData() = api(FaceApi::class.java).checkImageValid(json)

                /**
                 * Failures are filtered by thousands bucket: error 98012 gives 98012 / 1000 = 98
                 * and returns silently, while a null error becomes 0 and falls through to the base
                 * handling.
                 */
                override fun onFetchFailed(message: String?, error: Int?) {
                    // 98xxx error codes are not reported
                    if ((error ?: 0) / 1000 == 98) {
                        return
                    }
                    // Every code outside 98000..98999 (and every null code) still reaches the base
                    // failure handling.
                    super.onFetchFailed(message, error)
                }

            }
        }
    }

    /**
     * 添加人脸
     */
    fun sendFaceInfo2Device(did: String, originalUrl: String, encryKey: String, faceName: String): Flowable<ApiResponseWithJava<String>> {
        // Same blank checks as checkImageValid, but did is not validated, so an empty did is still
        // sent.
        if (originalUrl.isBlank()) throw IllegalArgumentException("originalUrl can not blank")
        if (encryKey.isBlank()) throw IllegalArgumentException("encryKey can not blank")
        if (faceName.isBlank()) throw IllegalArgumentException("faceName can not blank")
        val json = JSONObject().apply {
            put("did", did)
            put("originalUrl", originalUrl)
            put("encryKey", encryKey)
            put("faceName", faceName)
        }
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String): String = result

                override fun getRemoteData() = api(FaceApi::class.java).sendFaceInfo2Device(json)

                /**
                 * This override is empty and never calls super, so unlike checkImageValid no
                 * failure code from this request reaches the base handling.
                 */
                override fun onFetchFailed(message: String?, error: Int?) {
                }
            }
        }
    }


    /**
     * 给设备推送人脸信息
     */
    fun addDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // Device id and face ids go together in one JSON body; removeDeviceFace builds the
        // identical shape for the opposite operation.
        val json = JSONObject().apply {
            put("did", did)
            put("faceIds", faceIds)
        }
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String): String = result

                override fun getRemoteData() = api(FaceApi::class.java).addDeviceFace(json)

            }
        }
    }

    /**
     * 删除设备人脸
     */
    fun removeDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // Same body layout as addDeviceFace (did plus faceIds); only the FaceApi endpoint differs.
        val json = JSONObject().apply {
            put("did", did)
            put("faceIds", faceIds)
        }
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String): String = result

                override fun getRemoteData() = api(FaceApi::class.java).removeDeviceFace(json)

            }
        }
    }

    /**
     * 删除人
     */
    fun removeUserFace(faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        // Unlike the device variants, only the face ids are sent, with no device id.
        val json = JSONObject().apply {
            put("faceIds", faceIds)
        }
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String): String = result

                override fun getRemoteData() = api(FaceApi::class.java).removeUserFace(json)

            }
        }
    }

    /**
     * 重试下发
     */
    fun retrySend(did: String, faceId: Long): Flowable<ApiResponseWithJava<String>> {
        // No JSON body here: did and faceId are passed straight to the FaceApi method as separate
        // arguments.
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun processResponse(result: String): String = result

                override fun getRemoteData() = api(FaceApi::class.java).retrySend(did, faceId)

            }
        }
    }

    /**
     * 获取用户人脸信息列表
     */
    fun queryUserFaceList(): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return createRequest {
            object : NetworkResource<List<FaceInfo>, List<FaceInfo>>(it) {
                override fun getRemoteData() = api(FaceApi::class.java).queryUserFaceList()
                override fun processResponse(result: List<FaceInfo>): List<FaceInfo> {
                    return result
                }
            }
        }
    }

    /**
     * 获取可下发的人员
     */
    fun queryCanBeDeliveredFace(did: String): Flow<ApiResponseWithJava<List<FaceInfo>>> = remoteSource {
        // Unlike its neighbours this uses remoteSource and returns a coroutine Flow instead of a
        // Flowable built by createRequest.
        api(FaceApi::class.java).queryCanBeDeliveredFace(did)
    }

    /**
     * 获取设备已添加的人脸
     */
    fun queryDeviceFaceInfo(did: String): Flowable<ApiResponseWithJava<List<FaceInfo>>> {
        return createRequest {
            object : NetworkResource<List<FaceInfo>, List<FaceInfo>>(it) {
                override fun getRemoteData() = api(FaceApi::class.java).queryDeviceFaceList(did)
                override fun processResponse(result: List<FaceInfo>): List<FaceInfo> {
                    return result
                }
            }
        }
    }

    /**
     * 图片预签名
     */
    fun preSignUrl(fileNames: String): Flowable<ApiResponseWithJava<PreSignInfo>> {
        return createRequest {
            object : NetworkResource<PreSignInfo, PreSignInfo>(it) {
                /**
                 * The second argument is a fixed constant, so every presign request carries the
                 * same value whatever fileNames holds.
                 */
                override fun getRemoteData() = api(FaceApi::class.java).preSignUrl(fileNames, "camera_face")
                override fun processResponse(result: PreSignInfo): PreSignInfo {
                    return result
                }
            }
        }
    }

    /**
     * 上传图片
     */
    fun uploadFaceImage(uploadUrl: String, file: MultipartBody.Part): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                /**
                 * uploadUrl is passed through as given, typically one obtained from preSignUrl,
                 * together with the multipart file part.
                 */
                override fun getRemoteData() = api(FaceApi::class.java).uploadPic(uploadUrl, file)
                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }

    /**
     * 查询人脸关联设备
     */
    fun queryFaceRelationDevice(faceIds: List<Long>): Flowable<ApiResponseWithJava<List<FaceRelationDevice>>> {
        return createRequest {
            object : NetworkResource<List<FaceRelationDevice>, List<FaceRelationDevice>>(it) {
                /**
                 * The ids are sent as Kotlin's List.toString() form, so listOf(1L, 2L) is sent as
                 * the string "[1, 2]".
                 */
                override fun getRemoteData() = api(FaceApi::class.java).queryFaceRelationDevice(ids = faceIds.toString())
                override fun processResponse(result: List<FaceRelationDevice>): List<FaceRelationDevice> {
                    // Each returned relation is mutated in place: every nested device gets its
                    // iconUrl set from its model before the same list is returned.
                    result.forEach { incident ->
                        incident.deviceFaceInfos.forEach {
                            // This runs one ARouter lookup per device via getDeviceIconUrl, so a
                            // response with 5 devices triggers 5 lookups.
                            it.iconUrl = getDeviceIconUrl(it.model)
                        }
                    }
                    return result
                }
            }
        }
    }

    /**
     * Fetches the devices for a position and, like queryFaceRelationDevice, decorates each entry's
     * iconUrl from its model before returning the same list.
     */
    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<List<FaceDeviceInfo>>> {
        return createRequest {
            object : NetworkResource<List<FaceDeviceInfo>, List<FaceDeviceInfo>>(it) {
                override fun getRemoteData() = api(FaceApi::class.java).querySupportDevices(positionId)
                override fun processResponse(result: List<FaceDeviceInfo>): List<FaceDeviceInfo> {
                    result.forEach { info ->
                        info.iconUrl = getDeviceIconUrl(info.model)
                    }
                    return result
                }
            }
        }
    }

    /**
     * 查询设备状态
     */
    fun queryDeviceState(did: String, area: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {
                /**
                 * The result is the raw String from queryDeviceInfo, returned unparsed for the
                 * caller to interpret.
                 */
                override fun getRemoteData() = api(FaceApi::class.java).queryDeviceInfo(did, area)
                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }

    /**
     * 查询限制
     */
    fun getFaceLimit(did: String): Flowable<ApiResponseWithJava<LimitEntity>> {
        return createRequest {
            object : NetworkResource<LimitEntity, LimitEntity>(it) {
                /**
                 * Limits are fetched per device id and returned as the LimitEntity unchanged.
                 */
                override fun getRemoteData() = api(FaceApi::class.java).getFaceLimit(did)
                override fun processResponse(result: LimitEntity): LimitEntity {
                    return result
                }
            }
        }
    }

    /**
     * Resolves an icon URL through the routed IDeviceIcon service; a null model is turned into an
     * empty string before lookup.
     */
    fun getDeviceIconUrl(model: String? = ""): String {
        // Starts empty and is only overwritten when the routed service is found and has the
        // expected type.
        var iconUrl = ""
        // The elvis branch runs only when navigation() returns null; when the let block runs it
        // yields Unit, which is non-null, so the log is skipped even if the type check below
        // fails.
        ARouter.getInstance().build("/device/IDeviceIcon").navigation()?.let {
            // A routed object of another type is ignored without logging, leaving iconUrl empty.
            if (it is IDeviceIcon) {
                iconUrl = it.getDeviceIconUrl(model ?: "")
            }
        } ?: Logs.e("not found /device/IDeviceIcon")
        return iconUrl
    }
}
