/*
 * Wraps the camera backend endpoints of CameraApi and CameraAlbumApi in one repository that view
 * models call with a device id. Three call styles exist side by side. Most methods pass an
 * anonymous NetworkResource to createRequest and return a Flowable; its getRemoteData builds the
 * request and its processResponse returns the payload unchanged. The SingleVersion methods and
 * queryCruiseList call the Retrofit service from mManager directly and return a Single subscribed
 * on the io scheduler, while the suspend methods return the raw ApiResponseWithJava envelope to a
 * coroutine caller. Generic property access runs through readResource, readResourceDirect and
 * writeResource, and the one-key helpers such as queryBattery or updateSleepState only supply the
 * attribute key.
 */
package com.drabevan.module.camera.model.repository

import com.drabevan.module.camera.melnovik.album.api.CameraAlbumApi
import com.drabevan.module.camera.melnovik.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.module.p2p.model.entity.ReadResRequestData
import com.drabevan.module.p2p.model.entity.ReadResourceDirectRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRequestEntity
import com.drabevan.module.p2p.model.entity.ReadResourceRespondEntity
import com.drabevan.module.p2p.model.entity.WriteResourceRequestEntity
import com.drabevan.module.camera.model.api.CameraApi
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.P2pCameraControlRequestBody
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.model.entity.PresetPositionSortEntity
import com.drabevan.module.camera.model.entity.UploadUrlEntity
import com.drabevan.module.camera.model.entity.AdClientListResponse
import com.drabevan.module.camera.model.entity.CameraAdClientListRequest
import com.drabevan.module.camera.model.entity.CameraListRespondEntityItem
import com.drabevan.module.camera.model.entity.CameraListSortRequestEntity
import com.drabevan.module.camera.model.entity.CloudLengthResultEntity
import com.drabevan.module.camera.model.entity.CloudStorageServiceOpenStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatus
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.DeviceKeyQueryRequest
import com.drabevan.module.camera.model.entity.DeviceKeyQueryResponse
import com.drabevan.module.camera.model.entity.SecurityGuardEntity
import com.drabevan.module.camera.model.entity.VasHomeOpenStatus
import com.drabevan.module.camera.model.entity.VideoIntelligentTagsEntity
import com.drabevan.module.camera.widget.ruler.bean.TimelineEventInfoList
import com.drabevan.module.lock.entity.DeviceInfo
import com.drabevan.module.p2p.model.entity.ReadPointValueRespondEntity
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.Flowable
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class CameraRepository : BaseModel() {

    /**
     * Attribute key shared by querySleepState and updateSleepState, so the read and the write
     * address the same property.
     */
    private val ATTR_CAMERA_SET_VIDEO = "set_video"

    /**
     * Key read by queryTLP; queryTLPV2 reads PROP_TLP_V2 instead, and the two are separate
     * requests, so a caller that wants both issues two reads.
     */
    private val PROP_TLP = "tlp"

    private val PROP_TLP_V2 = "camera_timelapse_switch"

    private val ATTR_WORK_MODE = "work_mode"

    private val ATTR_BATTERY_POWER = "device_battery_power"


    /**
     * Written by updateDoorBellWakeUpState, whose value defaults to 1.
     */
    private val ATTR_WAKE_UP_DOORBELL = "wake_up_doorbell"

    /**
     * Read by queryDisconnect through the generic readResource path.
     */
    private val ATTR_REPORT_STATUS_SEC = "report_status_sec"

    private fun getRequestBody(path: String): RequestBody {
        val MEDIA_TYPE = "image/jpeg".toMediaTypeOrNull()
        return File(path).asRequestBody(MEDIA_TYPE)
    }

    /**
     * Wraps the in-memory bytes as an image/jpeg body for uploadImage; the media type is fixed
     * here and is not derived from the bytes.
     */
    private fun getRequestBody(data: ByteArray): RequestBody {
        val MEDIA_TYPE = "image/jpeg".toMediaTypeOrNull()
        return data.toRequestBody(MEDIA_TYPE)
    }


    /**
     * Asks the backend for an upload target for fileName of the given type; processResponse passes
     * the UploadUrlEntity through unchanged.
     */
    fun getUploadUrl(fileName: String, type: String): Flowable<ApiResponseWithJava<UploadUrlEntity>> =
            createRequest {
                object : NetworkResource<UploadUrlEntity, UploadUrlEntity>(it) {

                    override fun getRemoteData(): Single<ApiResponseWithJava<UploadUrlEntity>> {
                        return api(CameraApi::class.java).getUploadUrl(fileName, type)
                    }

                    override fun processResponse(response: UploadUrlEntity): UploadUrlEntity {
                        return response
                    }
                }
            }

    /**
     * Reads the listed attributes of one device. getRemoteData puts did and attrs into a single
     * ReadResRequestData and stores it as a one-element list on the request entity, which is
     * created anew inside getRemoteData. Callers such as queryBattery pass a one-key list and pick
     * their value out of the returned list.
     */
    fun readResource(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> = createRequest {
        object : NetworkResource<ArrayList<ReadResourceRespondEntity>, ArrayList<ReadResourceRespondEntity>>(it) {

            override fun getRemoteData(): Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
                val entity = ReadResourceRequestEntity()
                val list = ArrayList<ReadResRequestData>()
                val data = ReadResRequestData()
                data.subjectId = did
                data.options = attrs
                list.add(data)
                entity.writeResRequestData = list
                return api(CameraApi::class.java).readResource(entity)
            }

            override fun processResponse(response: ArrayList<ReadResourceRespondEntity>): ArrayList<ReadResourceRespondEntity> {
                return response
            }
        }
    }

    /**
     * Sends did and attrs flat in a ReadResourceDirectRequestEntity, without the list wrapper that
     * readResource uses. The result comes back as an unparsed String that the caller must decode;
     * getCurrentPosition relies on this for ptz_position.
     */
    fun readResourceDirect(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> = createRequest {
        object : NetworkResource<String, String>(it) {

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                val entity = ReadResourceDirectRequestEntity()
                entity.did = did
                entity.attrs = attrs
                return api(CameraApi::class.java).readResourceDirect(entity)
            }

            override fun processResponse(response: String): String {
                return response
            }
        }
    }

    /**
     * Same request as readResourceDirect. The only difference is the empty onFetchFailed override,
     * which replaces the base failure handling instead of adding to it, so any reaction to a
     * failure must come from the caller's own subscription.
     */
    fun readResourceDirectWithoutToast(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> = createRequest {
        object : NetworkResource<String, String>(it) {

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                val entity = ReadResourceDirectRequestEntity()
                entity.did = did
                entity.attrs = attrs
                return api(CameraApi::class.java).readResourceDirect(entity)
            }

            override fun processResponse(response: String): String {
                return response
            }

            override fun onFetchFailed(msg: String?, code: Int?) {
                // errors are swallowed without a toast
            }
        }
    }

    /**
     * Each of these wrappers reads or writes exactly one key through readResource or
     * writeResource; only the key constant differs between them.
     */
    fun queryBattery(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> = readResource(did, listOf(ATTR_BATTERY_POWER))

    fun queryWorkMode(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> = readResource(did, listOf(ATTR_WORK_MODE))

    fun queryDisconnect(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> = readResource(did, listOf(ATTR_REPORT_STATUS_SEC))

    fun querySleepState(did: String) = readResource(did, listOf(ATTR_CAMERA_SET_VIDEO))

    /**
     * attrsMap is the single entry ATTR_CAMERA_SET_VIDEO to val; for example, val 1 gives one
     * entry whose value is the Int 1, not a string.
     */
    fun updateSleepState(did: String, `val`: Int) = writeResource(did, mapOf(Pair(ATTR_CAMERA_SET_VIDEO, `val`)))

    fun queryTLP(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> = readResource(did, listOf(PROP_TLP))

    fun queryTLPV2(did: String): Flowable<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> = readResource(did, listOf(PROP_TLP_V2))

    /**
     * The position comes back as the raw String from readResourceDirect, so parsing the
     * ptz_position value is left to the caller.
     */
    fun getCurrentPosition(did: String): Flowable<ApiResponseWithJava<String>> = readResourceDirect(did, listOf("ptz_position"))

    /**
     * Writes every entry of attrsMap to device did in one WriteResourceRequestEntity, with keys as
     * attribute names and values as given. For example, updateDoorBellWakeUpState sends the single
     * pair ATTR_WAKE_UP_DOORBELL to 1. Failures go to the base NetworkResource handling.
     */
    fun writeResource(did: String, attrsMap: Map<String, Any>): Flowable<ApiResponseWithJava<String>> = createRequest {
        object : NetworkResource<String, String>(it) {

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                val entity = WriteResourceRequestEntity()
                entity.subjectId = did
                entity.writeResRequestData = attrsMap
                return api(CameraApi::class.java).writeResource(entity)
            }

            override fun processResponse(response: String): String {
                return response
            }
        }
    }


    /**
     * Same write as writeResource, but the empty onFetchFailed override replaces the base failure
     * handling, so a caller that needs to react to a failed write must do so from its own
     * subscription.
     */
    fun writeResourceNoToastServerError(did: String, attrsMap: Map<String, Any>): Flowable<ApiResponseWithJava<String>> = createRequest {
        object : NetworkResource<String, String>(it) {

            override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                val entity = WriteResourceRequestEntity()
                entity.subjectId = did
                entity.writeResRequestData = attrsMap
                return api(CameraApi::class.java).writeResource(entity)
            }

            override fun processResponse(response: String): String {
                return response
            }

            override fun onFetchFailed(msg: String?, code: Int?) {
                // server errors are swallowed without a toast
            }
        }
    }

    /**
     * Builds the same body as readResource but calls the Retrofit service from mManager directly
     * and returns a Single. Because no NetworkResource is involved, processResponse and
     * onFetchFailed do not apply, and the caller handles the envelope and any error. subscribeOn
     * moves the call to the io scheduler, so results arrive off the main thread unless the caller
     * adds observeOn.
     */
    fun readResourceSingleVersion(did: String, attrs: List<String>): Single<ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>>> {
        val entity = ReadResourceRequestEntity()
        val list = ArrayList<ReadResRequestData>()
        val data = ReadResRequestData()
        data.subjectId = did
        data.options = attrs
        list.add(data)
        entity.writeResRequestData = list
        return mManager.obtainRetrofitService(CameraApi::class.java)
                .readResource(entity).subscribeOn(Schedulers.io())
    }

    /**
     * Single-returning counterpart of writeResource, with the same body as writeResource and the
     * same scheduling and error handling as readResourceSingleVersion.
     */
    fun writeResourceSingleVersion(did: String, attrsMap: Map<String, Any>): Single<ApiResponseWithJava<String>> {
        val entity = WriteResourceRequestEntity()
        entity.subjectId = did
        entity.writeResRequestData = attrsMap
        return mManager.obtainRetrofitService(CameraApi::class.java)
                .writeResource(entity).subscribeOn(Schedulers.io())
    }

    /**
     * The default val of 1 lets callers write the wake-up attribute without passing a value.
     */
    fun updateDoorBellWakeUpState(did: String, `val`: Int = 1) = writeResource(did, mapOf(Pair(ATTR_WAKE_UP_DOORBELL, `val`)))

    /**
     * Like the other SingleVersion calls, this runs on the io scheduler without NetworkResource
     * handling, and the network call starts when the Single is subscribed, not when this method
     * returns.
     */
    fun queryCruiseList(did: String): Single<ApiResponseWithJava<List<CruiseEntity>>> =
            mManager.obtainRetrofitService(CameraApi::class.java)
                    .queryCruiseList(did).subscribeOn(Schedulers.io())

    /**
     * Builds the body eagerly, when the method is called, from the entity's current fields, so
     * later changes to cruiseEntity do not reach this request.
     */
    fun createOrUpdateCruise(cruiseEntity: CruiseEntity): Flowable<ApiResponseWithJava<String>> {

        val body = HashMap<String, Any>()
        body["did"] = cruiseEntity.did
        // An id of 0 or below leaves the id key out. For example, id 5 adds id "5", while id 0
        // sends only did, name and positionList. The id always goes out as a string.
        if (cruiseEntity.id > 0) {
            body["id"] = cruiseEntity.id.toString()
        }
        body["name"] = cruiseEntity.name

        // positionList is put into body before it is filled; because the map holds the list by
        // reference, the entries added by the loop below are still part of the body.
        val positionList = ArrayList<HashMap<String, String>>()
        body["positionList"] = positionList

        // Each position becomes a map of strings; for example, duration 10 and id 3 give duration
        // "10" and posId "3". The order follows cruiseEntity.positionList, and an empty list
        // leaves positionList empty.
        for (position in cruiseEntity.positionList) {
            val node = HashMap<String, String>()
            node["duration"] = position.duration.toString()
            node["posId"] = position.id.toString()
            positionList.add(node)
        }
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                   return api(CameraApi::class.java).createOrUpdateCruiseItem(body)
                }

                override fun processResponse(response: String): String {
                    return response
                }
            }
        }
    }



    /**
     * Single variant of deleteCruiseItem: the body holding only id is built at call time, and the
     * call runs on the io scheduler with no NetworkResource hooks.
     */
    fun deleteCruiseItemSingleVersion(id: Int): Single<ApiResponseWithJava<String>> {
        val body = HashMap<String, Int>()
        body["id"] = id
        return mManager.obtainRetrofitService(CameraApi::class.java)
                .deleteCruiseItem(body).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike deleteCruiseItemSingleVersion, the body holding id is built inside getRemoteData
     * rather than when this method is called.
     */
    fun deleteCruiseItem(id: Int): Flowable<ApiResponseWithJava<String>> {

        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val body = HashMap<String, Int>()
                    body["id"] = id
                    return api(CameraApi::class.java)
                            .deleteCruiseItem(body)
                }

                override fun processResponse(response: String): String {
                    return response
                }
            }
        }
    }

    /**
     * Sends one control command to device did. method names the action and params carries its
     * arguments, and both are copied unchanged into a P2pCameraControlRequestBody.
     */
    fun controlCamera(did: String, method: String, params: Map<String, Any>, useCoreToast: Boolean = true): Flowable<ApiResponseWithJava<String>> {

        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val body = P2pCameraControlRequestBody()
                    body.did = did
                    body.method = method
                    body.params = params
                    return api(CameraApi::class.java)
                            .controlCamera(body)
                }

                override fun processResponse(response: String): String {
                    return response
                }

                /**
                 * With useCoreToast false, the base handler is skipped entirely so the caller can
                 * present its own message; the default of true keeps the base behaviour.
                 */
                override fun onFetchFailed(msg: String?, code: Int?) {
                    if (useCoreToast) {
                        super.onFetchFailed(msg, code)
                    }
                }

            }
        }
    }

    /**
     * id is turned into a string for the API call, so 7 is sent as "7".
     */
    fun runCruiseTask(did:String, id:Int): Flowable<ApiResponseWithJava<String>> {
        return     createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CameraApi::class.java)
                            .runCruiseTask(did, id.toString())
                }

                override fun processResponse(response: String): String {
                    return response
                }

            }
        }
    }

    /**
     * The list from getPresetPosition is passed through without sorting or filtering, so its order
     * is whatever the server returns.
     */
    fun queryPresetPositionList(did: String): Flowable<ApiResponseWithJava<List<PresetPositionEntity>>> {
        return createRequest {
            object : NetworkResource<List<PresetPositionEntity>, List<PresetPositionEntity>>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<List<PresetPositionEntity>>> {
                   return api(CameraApi::class.java).getPresetPosition(did)
                }

                override fun processResponse(response: List<PresetPositionEntity>): List<PresetPositionEntity> {
                    return response
                }

            }
        }
    }

    /**
     * Renames preset id of device did. The JSON body carries name, did and id, with id as a
     * number, and is posted as application/json in UTF-8.
     */
    fun editPresetPosition(did: String, id: Int, name: String): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    val body = JSONObject()
                    body.put("name", name)
                    body.put("did", did)
                    body.put("id", id)

                    return api(CameraApi::class.java).editPresetPosition(
                            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                                    body.toString()))
                }

                override fun processResponse(response: String): String {
                    return response
                }

            }
        }
    }

    /**
     * The sort entity is forwarded as is; building the new order is up to the caller.
     */
    fun updatePresetPositionSort(presetPositionSortEntity: PresetPositionSortEntity): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CameraApi::class.java).updatePresetPositionSort(presetPositionSortEntity)
                }

                override fun processResponse(response: String): String {
                    return response
                }

            }
        }
    }

    /**
     * Sends did together with an ids array that holds idList in order; for example, listOf(3, 7)
     * gives ids [3,7], and an empty idList yields an empty ids array.
     */
    fun deletePresetPosition(did: String, idList: List<Int>):Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {

                    val body = JSONObject()
                    body.put("did", did)

                    val array = JSONArray()
                    for(item in idList) {
                        array.put(item)
                    }
                    body.put("ids", array)

                    return api(CameraApi::class.java).deletePresetPosition(
                            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                                    body.toString()))
                }

                override fun processResponse(response: String): String {
                    return response
                }

            }
        }
    }

    /**
     * The arguments reach the API in the order posId, did. The onFetchFailed override only calls
     * super, so failures get the base handling.
     */
    fun changeCurrentPosition(did: String, posId:Int):Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CameraApi::class.java).changeCurrentPosition( posId, did)
                }

                override fun processResponse(response: String): String {
                    return response
                }

                override fun onFetchFailed(msg: String?, code: Int?) {
                    super.onFetchFailed(msg, code)
                }

            }
        }
    }

    /**
     * Fills the body only from presetPositionEntity, including its did, so the did argument does
     * not appear in the request. focalLength is not sent here, unlike in addPresetPositionKotlin,
     * and the body goes to the editPresetPosition endpoint.
     */
    fun addPresetPosition(did: String, presetPositionEntity: PresetPositionEntity): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String, String>(it) {

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {

                    val body = JSONObject()
                    body.put("did", presetPositionEntity.did)
                    body.put("name", presetPositionEntity.name)
                    body.put("position", presetPositionEntity.position)
                    body.put("imgUrl", presetPositionEntity.imgUrl)
                    body.put("secretKey", presetPositionEntity.secretKey)

                    return api(CameraApi::class.java).editPresetPosition(
                            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
                                    body.toString()))
                }

                override fun processResponse(response: String): String {
                    return response
                }

            }
        }
    }

    /**
     * The caller supplies the whole request map in params, and it is forwarded without any check
     * of its keys.
     */
    fun deleteVideos(params: HashMap<String, Any>): Flowable<ApiResponseWithJava<String>> {
        return createRequest {
            object : NetworkResource<String,String>(it){
                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(CameraApi::class.java).deleteVideos(params)
                }

                override fun processResponse(response: String): String {
                    return response
                }

            }
        }
    }

    /**
     * From here on, most Flowable methods pass their arguments plus this repository to the handler
     * class they name. Some hand it straight to createRequest; the lambda form also passes the
     * createRequest argument it.
     */
    fun queryCameraList(positionId: String): Flowable<ApiResponseWithJava<List<CameraListRespondEntityItem>>> =
        createRequest(QueryCameraListCallback(positionId, this))

    fun updateCameraListSort(listSort: List<CameraListSortRequestEntity.CameraListSortItem>): Flowable<ApiResponseWithJava<String>> =
        createRequest(UpdateCameraListSortHandler(listSort, this))

    /**
     * A null scrollId is passed on as an empty string, so the request object always receives a
     * non-null value; size and the time bounds are forwarded unchanged.
     */
    fun queryCameraEventInfo(observerSubjectId: String, startTime: Long, endTime: Long, scrollId: String?, size: Int): Flowable<ApiResponseWithJava<TimelineEventInfoList>> =
        createRequest { QueryCameraEventInfoRequest(it, this, observerSubjectId, startTime, endTime, scrollId ?: "", size) }

    fun queryCloudStorageServiceStatus(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceStatus>> =
        createRequest { QueryCloudStorageServiceStatusRequest(it, this, did) }

    fun queryCloudStorageServiceStatusV2(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceStatusV2>> =
        createRequest { QueryCloudStorageServiceStatusV2Request(it, this, did) }

    fun queryCloudStorageServiceOpenStatus(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceOpenStatus>> =
        createRequest { QueryCloudStorageServiceOpenStatusRequest(it, this, did) }

    /**
     * Suspend variant of queryCloudStorageServiceOpenStatus that returns the raw envelope with no
     * NetworkResource hooks, so the coroutine caller checks the result and handles failures
     * itself; the same holds for the other suspend methods here.
     */
    suspend fun syncQueryCloudStorageServiceOpenStatus(did: String): ApiResponseWithJava<CloudStorageServiceOpenStatus> =
        api(CameraApi::class.java).queryCloudStorageServiceOpenStatusKotlin(did)

    fun queryCloudStorageStatus(did: String): Flowable<ApiResponseWithJava<CloudLengthResultEntity>> =
        createRequest { QueryCloudStorageStatusRequest(it, this, did) }

    suspend fun queryVasHomeOpenStatus(homeId: String): ApiResponseWithJava<VasHomeOpenStatus> =
        api(CameraApi::class.java).queryVasHomeOpenStatus(homeId)

    suspend fun queryVideoIntelligentTags(): ApiResponseWithJava<VideoIntelligentTagsEntity> =
        api(CameraApi::class.java).queryVideoIntelligentTags()

    fun queryAssetTips(did: String): Flowable<ApiResponseWithJava<CloudStorageServiceStatusV2>> =
        createRequest { TipsResource(it, this, did) }

    /**
     * pointValueList may contain nulls, and they are forwarded as given.
     */
    fun readPointValue(did: String, pointValueList: List<String?>): Flowable<ApiResponseWithJava<ReadPointValueRespondEntity>> =
        createRequest(ReadPointValueSubscriber(did, pointValueList, this))

    /**
     * All dataKeys go into a single DataInfoBean, so one request reads every key of device did;
     * for example, two keys give one bean that holds both.
     */
    suspend fun queryResourcePointKotlin(did: String, dataKeys: List<String>): ApiResponseWithJava<ReadPointValueRespondEntity> =
        api(CameraApi::class.java).queryResourceNewKotlin(com.drabevan.module.p2p.model.entity.ReadPointValueRequestEntity().apply {
            subjectId = did
            dataInfoBeans = listOf(com.drabevan.module.p2p.model.entity.ReadPointValueRequestEntity.DataInfoBean(dataKeys))
        })

    suspend fun getIntelligentRecognitionList(did: String, attrId: String): ApiResponseWithJava<List<CloudAlgorithmVideoTypeEntity>> =
        api(CameraAlbumApi::class.java).getIntelligentRecognitionList(did, attrId)

    /**
     * attrs and did are passed positionally to ReadResRequestData, and the one-element list
     * mirrors the body that readResource builds with setters.
     */
    suspend fun queryResourceResKotlin(did: String, attrs: List<String>): ApiResponseWithJava<ArrayList<ReadResourceRespondEntity>> =
        api(CameraApi::class.java).queryResourceKotlin(ReadResourceRequestEntity().apply {
            writeResRequestData = listOf(ReadResRequestData(attrs, did))
        })

    fun writePointValue(did: String, attrsMap: Map<String, String>): Flowable<ApiResponseWithJava<String>> =
        createRequest(WritePointValueHandler(did, attrsMap, this))

    /**
     * Each map entry becomes its own DataInfoBean holding a one-entry map. For example, a=1 and
     * b=2 give two beans, one for a=1 and one for b=2, in the map's iteration order; an empty map
     * gives an empty dataInfoBeans list.
     */
    suspend fun writePointValueNew(did: String, attrsMap: Map<String, String>): ApiResponseWithJava<String> =
        api(CameraApi::class.java).writePointValueNew(com.drabevan.module.p2p.model.entity.WritePointValueRequestEntity().apply {
            subjectId = did
            dataInfoBeans = attrsMap.map { com.drabevan.module.p2p.model.entity.WritePointValueRequestEntity.DataInfoBean(mapOf(it.key to it.value)) }
        })

    /**
     * Suspend counterpart of writeResource, with the same entity layout: subjectId is did and
     * writeResRequestData is attrsMap.
     */
    suspend fun writeResourceKotlin(did: String, attrsMap: Map<String, Any>): ApiResponseWithJava<String> =
        api(CameraApi::class.java).writeResourceKotlin(WriteResourceRequestEntity().apply {
            subjectId = did
            writeResRequestData = attrsMap
        })

    /**
     * The handler receives a plain map with subjectId set to did and data set to attrsMap, rather
     * than a WriteResourceRequestEntity.
     */
    fun changeSingleDeviceProps(did: String, attrsMap: Map<String, Any>): Flowable<ApiResponseWithJava<String>> =
        createRequest { ChangeSingleDevicePropsFetch(it, this, hashMapOf("subjectId" to did, "data" to attrsMap)) }

    fun subscribeDeviceProp(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> =
        createRequest(SubscribeDevicePropSubscriber(attrs, did, this))

    fun unsubscribeDeviceProp(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> =
        createRequest(UnsubscribeDevicePropHandler(attrs, did, this))

    fun subscribeDevicePropAttr(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> =
        createRequest(SubscribeDevicePropAttrHandler(attrs, did, this))

    fun unsubscribeDevicePropAttr(did: String, attrs: List<String>): Flowable<ApiResponseWithJava<String>> =
        createRequest(UnsubscribeDevicePropAttrHandler(attrs, did, this))

    /**
     * The password strings are passed to the handler as given, with no processing in this class;
     * changeCameraPwd and closeCameraPwd follow the same pattern.
     */
    fun setCameraPwd(did: String, pwd: String): Flowable<ApiResponseWithJava<String>> =
        createRequest(SetCameraPwdSubscriber(did, pwd, this))

    fun changeCameraPwd(did: String, oldPwd: String, newPwd: String): Flowable<ApiResponseWithJava<String>> =
        createRequest(ChangeCameraPwdLambda(did, oldPwd, newPwd, this))

    fun closeCameraPwd(did: String, pwd: String): Flowable<ApiResponseWithJava<String>> =
        createRequest(CloseCameraPwdLambda(did, pwd, this))

    fun querySecurityGuardEvent(did: String): Flowable<ApiResponseWithJava<SecurityGuardEntity>> =
        createRequest { SecurityGuardEventResource(it, this, did) }

    fun changeSecurityGuardEnableStateV2(did: String, enable: Boolean): Flowable<ApiResponseWithJava<String>> =
        createRequest(ChangeSecurityGuardEnableStateLambda(did, enable, this))

    fun changeCurrentPositionWrite(did: String, posStr: String): Flowable<ApiResponseWithJava<String>> =
        createRequest(ChangeCurrentPositionWriteLambda(did, posStr, this))

    /**
     * Uses the did argument rather than the entity's did, and adds focalLength to the fields that
     * addPresetPosition sends. The JSON is encoded with toRequestBody as application/json in
     * UTF-8.
     */
    suspend fun addPresetPositionKotlin(did: String, presetPositionEntity: PresetPositionEntity): ApiResponseWithJava<String> {
        val params = JSONObject()
        params.put("did", did)
        params.put("name", presetPositionEntity.name)
        params.put("position", presetPositionEntity.position)
        params.put("imgUrl", presetPositionEntity.imgUrl)
        params.put("secretKey", presetPositionEntity.secretKey)
        params.put("focalLength", presetPositionEntity.focalLength)
        return api(CameraApi::class.java).editPresetPositionKotlin(
            params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
    }

    /**
     * Uploads the bytes to the given url as an image/jpeg body. The Single emits the raw Retrofit
     * Response without parsing an envelope, so the caller checks the HTTP status itself.
     */
    fun uploadImage(url: String, data: ByteArray): Single<Response<ResponseBody>> =
        api(CameraApi::class.java).uploadImage(url, getRequestBody(data))

    fun getDeviceSettingConfig2(did: String, viewId: String): Single<String?> =
        api(CameraApi::class.java).getDeviceSettingConfig2(did, viewId, "")

    suspend fun getDeviceInfo(dids: String): ApiResponseWithJava<ArrayList<DeviceInfo>> =
        api(CameraApi::class.java).getDeviceInfo(dids)

    /**
     * A null data field in the envelope becomes an empty map, so subscribers always get a map. The
     * envelope's other fields are dropped by the map step.
     */
    fun queryDeviceKeys(positionId: String, attrs: List<String>): Single<Map<String, Map<String, DeviceKeyQueryResponse>>> =
        api(CameraApi::class.java).queryDeviceKeys(DeviceKeyQueryRequest(positionId, attrs))
            .map { it.data ?: emptyMap() }

    suspend fun queryAdClientList(homeId: String, spaceId: String, did: String, positionType: Int): ApiResponseWithJava<AdClientListResponse> =
        api(CameraApi::class.java).queryAdClientList(CameraAdClientListRequest(homeId, spaceId, did, positionType))

    /**
     * The body is a map of id and did; the payload type is a star projection, so callers can only
     * inspect the envelope fields.
     */
    suspend fun closeAdClient(adId: String, did: String): ApiResponseWithJava<*> =
        api(CameraApi::class.java).closeAdClient(mapOf("id" to adId, "did" to did))
}
