/*
 * Builds the remote requests for managing face records: adding, removing and listing faces on
 * devices, checking face limits, and uploading face images. Most methods pass an anonymous
 * NetworkResource to the inherited createRequest and get an RxJava stream back. Each such resource
 * supplies the FaceApi call in getRemoteData and returns the result from processResponse. The two
 * device-list queries differ: processResponse writes an icon URL into each device before returning
 * the same list. The remaining calls go through remoteSource (a Flow) or the suspending
 * doRemoteSource. None of them keeps state between calls.
 */
package com.drabevan.module.facemanager.model.repository

import app.device2.DeviceIconLoader
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.http.remoteSource
import com.drabevan.module.facemanager.model.api.FaceApi
import com.drabevan.module.facemanager.model.bean.FaceDeviceInfo
import com.drabevan.module.facemanager.model.bean.FaceInfo
import com.drabevan.module.facemanager.model.bean.FaceRelationDevice
import com.drabevan.module.carmanager.bean.PreSignInfo
import com.drabevan.module.facemanager.model.entity.result.FamilyLimitEntity
import com.drabevan.module.facemanager.model.entity.result.LimitEntity
import io.reactivex.Single
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody

/**
 * This wraps FaceApi calls. Most methods return an Flowable built by createRequest around a
 * NetworkResource whose processResponse passes the result through unchanged. The two device-list
 * queries are the only ones that change the result. queryCanBeDeliveredFace returns a Flow, and
 * the two suspend functions return the response directly.
 */
class FaceRepository : BaseModel() {

    /**
     * The static factory lets Java callers write FaceRepository.createFaceRepository() without
     * going through Companion.
     */
    companion object {
        @JvmStatic
        fun createFaceRepository() = FaceRepository()
    }

    /**
     * The cloud icon of the device model (DeviceIconLoader's default device icon URL), "" without a model.
     */
    fun getDeviceIconUrl(model: String? = ""): String {
        // The elvis operator turns a null from the loader into "", so the iconUrl fields set below
        // are never assigned null.
        return DeviceIconLoader.buildIconUrl(model, null) ?: ""
    }

    fun addDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["did"] = did
        // The Long array is stored as it is, and the fastjson serializer writes it when FaceApi
        // sends the body; did and faceIds become the two top-level keys.
        jsonObject["faceIds"] = faceIds
        // The object built here is given the parameter `it` from createRequest, so the base class
        // can run getRemoteData and then processResponse on the result.
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(FaceApi::class.java).addDeviceFace(jsonObject)
            }
        }
    }

    /**
     * The limit entity for one device is passed through unchanged.
     */
    fun getFaceLimit(did: String): Flowable<ApiResponseWithJava<LimitEntity>> =
        createRequest {
            object : NetworkResource<LimitEntity, LimitEntity>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<LimitEntity>> =
                    api(FaceApi::class.java).getFaceLimit(did)

                override fun processResponse(result: LimitEntity): LimitEntity {
                    return result
                }
            }
        }

    fun preSignUrl(fileNames: String): Flowable<ApiResponseWithJava<PreSignInfo>> =
        createRequest {
            object : NetworkResource<PreSignInfo, PreSignInfo>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<PreSignInfo>> {
                    // The second argument is a fixed category string, so presigned upload URLs
                    // from this method are always requested under that category.
                    return api(FaceApi::class.java).preSignUrl(fileNames, "camera_face")
                }

                override fun processResponse(result: PreSignInfo): PreSignInfo {
                    return result
                }
            }
        }

    /**
     * The Flow from remoteSource runs the API call each time it is collected; nothing is fetched
     * until a collector subscribes.
     */
    fun queryCanBeDeliveredFace(did: String): Flow<ApiResponseWithJava<MutableList<FaceInfo>>> =
        remoteSource {
            api(FaceApi::class.java).queryCanBeDeliveredFace(did)
        }

    fun queryDeviceFaceInfo(did: String): Flowable<ApiResponseWithJava<MutableList<FaceInfo>>> =
        createRequest {
            object : NetworkResource<MutableList<FaceInfo>, MutableList<FaceInfo>>(it) {
                override fun processResponse(result: MutableList<FaceInfo>): MutableList<FaceInfo> {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<MutableList<FaceInfo>>> {
                    // The FaceApi method is named queryDeviceFaceList, not after this repository
                    // method.
                    return api(FaceApi::class.java).queryDeviceFaceList(did)
                }
            }
        }

    /**
     * The area argument is passed straight to the API together with did; the reply comes back as
     * an unparsed String.
     */
    fun queryDeviceState(did: String, area: String): Flowable<ApiResponseWithJava<String>> =
        createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(FaceApi::class.java).queryDeviceInfo(did, area)
            }
        }

    fun queryFaceRelationDevice(faceIds: List<Long>): Flowable<ApiResponseWithJava<List<FaceRelationDevice>>> =
        createRequest {
            object :
                NetworkResource<List<FaceRelationDevice>, List<FaceRelationDevice>>(it) {
                override fun processResponse(result: List<FaceRelationDevice>): List<FaceRelationDevice> {
                    // The list is changed in place and that same list is returned, so callers see
                    // the icon URLs already filled in.
                    result.forEach {
                        // Icons are set on the nested deviceFaceInfos entries, not on the outer
                        // FaceRelationDevice; a relation with an empty list is left as it is.
                        it.deviceFaceInfos.forEach { info ->
                            info.iconUrl = getDeviceIconUrl(info.model)
                        }
                    }
                    return result
                }

                /**
                 * faceIds.toString() uses Kotlin's list format, so listOf(1L, 2L) is sent as the
                 * string "[1, 2]".
                 */
                override fun getRemoteData(): Single<ApiResponseWithJava<List<FaceRelationDevice>>> =
                    api(FaceApi::class.java).queryFaceRelationDevice(faceIds.toString())
            }
        }

    /**
     * doRemoteSource suspends until the response is ready and returns it directly, not as a
     * stream.
     */
    suspend fun queryFamilyFaceLimit(positionId: String): ApiResponseWithJava<FamilyLimitEntity> =
        doRemoteSource {
            api(FaceApi::class.java).queryFamilyFaceLimit(positionId)
        }

    fun querySupportDevices(positionId: String): Flowable<ApiResponseWithJava<MutableList<FaceDeviceInfo>>> =
        createRequest {
            object :
                NetworkResource<MutableList<FaceDeviceInfo>, MutableList<FaceDeviceInfo>>(it) {
                override fun processResponse(result: MutableList<FaceDeviceInfo>): MutableList<FaceDeviceInfo> {
                    // Each device's iconUrl is built from its own model; a device whose model has
                    // no icon gets "".
                    result.forEach {
                        it.iconUrl = getDeviceIconUrl(it.model)
                    }
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<MutableList<FaceDeviceInfo>>> =
                    api(FaceApi::class.java).querySupportDevices(positionId)
            }
        }

    /**
     * Unlike querySupportDevices, this variant takes a device id instead of a positionId and does
     * not fill in icon URLs.
     */
    suspend fun querySupportDevicesKotlin(did: String): ApiResponseWithJava<MutableList<FaceDeviceInfo>> =
        doRemoteSource {
            api(FaceApi::class.java).querySupportDevicesKotlin(did)
        }

    /**
     * positionId may be null, and it is passed to the API as it is.
     */
    fun queryUserFaceList(positionId: String?): Flowable<ApiResponseWithJava<MutableList<FaceInfo>>> =
        createRequest {
            object : NetworkResource<MutableList<FaceInfo>, MutableList<FaceInfo>>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<MutableList<FaceInfo>>> =
                    api(FaceApi::class.java).queryUserFaceList(positionId)

                override fun processResponse(result: MutableList<FaceInfo>): MutableList<FaceInfo> {
                    return result
                }
            }
        }

    fun removeDeviceFace(did: String, faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["did"] = did
        // The body has the same shape as in addDeviceFace; only the FaceApi endpoint differs.
        jsonObject["faceIds"] = faceIds
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(FaceApi::class.java).removeDeviceFace(jsonObject)

                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }

    fun removeUserFace(faceIds: Array<Long>): Flowable<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        // Only faceIds is sent, with no did, so this call works at the user level and is not tied
        // to one device.
        jsonObject["faceIds"] = faceIds
        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(FaceApi::class.java).removeUserFace(jsonObject)

                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }

    /**
     * The single faceId and did go straight to the API as arguments, not in a JSON body.
     */
    fun retrySend(did: String, faceId: Long): Flowable<ApiResponseWithJava<String>> =
        createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(FaceApi::class.java).retrySend(did, faceId)
            }
        }

    fun sendFaceInfo2Device(
        did: String,
        originalUrl: String,
        encryKey: String,
        faceName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // Each require throws IllegalArgumentException when the method is called, before any
        // Flowable exists, so callers must catch it themselves; did itself is not checked.
        require(originalUrl.isNotBlank()) { "originalUrl can not blank" }
        require(encryKey.isNotBlank()) { "encryKey can not blank" }
        require(faceName.isNotBlank()) { "faceName can not blank" }
        // The four keys make up the whole request body.
        val jsonObject = JSONObject()
        jsonObject["did"] = did
        jsonObject["originalUrl"] = originalUrl
        jsonObject["encryKey"] = encryKey
        jsonObject["faceName"] = faceName

        return createRequest {
            object : NetworkResource<String, String>(it) {
                /**
                 * onFetchFailed is overridden with an empty body, so failures of this request
                 * never reach the base class handler.
                 */
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(FaceApi::class.java).sendFaceInfo2Device(jsonObject)

                // Failures are not reported for this request
                override fun onFetchFailed(msg: String?, code: Int?) {
                }

                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }

    fun sendFaceInfo2Family(
        positionId: String,
        originalUrl: String,
        encryKey: String,
        faceName: String
    ): Flowable<ApiResponseWithJava<String>> {
        // These are the same blank checks as in sendFaceInfo2Device; positionId is not checked.
        require(originalUrl.isNotBlank()) { "originalUrl can not blank" }
        require(encryKey.isNotBlank()) { "encryKey can not blank" }
        require(faceName.isNotBlank()) { "faceName can not blank" }
        val jsonObject = JSONObject()
        jsonObject["originalUrl"] = originalUrl
        jsonObject["encryKey"] = encryKey
        jsonObject["faceName"] = faceName
        // positionId takes the place of did here, which sends the face to a family position rather
        // than to one device.
        jsonObject["positionId"] = positionId

        return createRequest {
            object : NetworkResource<String, String>(it) {
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> =
                    api(FaceApi::class.java).sendFaceInfo2Family(jsonObject)

                // Error codes 98xxx are swallowed
                override fun onFetchFailed(msg: String?, code: Int?) {
                    // Integer division keeps only the thousands prefix: 98012 / 1000 = 98 is
                    // dropped, while 9800 / 1000 = 9 and a null code (treated as 0) are passed on
                    // to super.
                    if ((code ?: 0) / 1000 == 98) return
                    super.onFetchFailed(msg, code)
                }

                override fun processResponse(result: String): String {
                    return result
                }
            }
        }
    }

    /**
     * uploadUrl is passed to the upload call together with the multipart file part, whose content
     * is sent as it is.
     */
    fun uploadFaceImage(
        uploadUrl: String, file: MultipartBody.Part
    ): Flowable<ApiResponseWithJava<String>> =
        createRequest {
            object : NetworkResource<String, String>(it) {
                override fun processResponse(result: String): String {
                    return result
                }

                /**
                 * The upload response comes back as a String and is passed through unchanged.
                 */
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(FaceApi::class.java).uploadPic(uploadUrl, file)
                }
            }
        }
}
