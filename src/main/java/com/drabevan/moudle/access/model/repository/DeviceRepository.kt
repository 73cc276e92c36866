package com.drabevan.moudle.access.model.repository

import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.base.viewmodel.db
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.doRemoteSource
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.request.api.MatterApi
import com.drabevan.module.smart_connect.icallback.toCoroutine
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.model.api.DeviceApi
import com.drabevan.moudle.access.model.api.DeviceJoinApi
import com.drabevan.moudle.access.model.database.AccessDB
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryDao
import com.drabevan.moudle.access.model.database.entitys.AccessCategoryEntity
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceDao
import com.drabevan.moudle.access.model.database.entitys.AccessDeviceEntity
import com.drabevan.moudle.access.model.entity.AccessSNControlEntity
import com.drabevan.moudle.access.model.entity.CentralDeviceInfoEntity
import com.drabevan.moudle.access.model.entity.DeviceNetworkInfoEntity
import com.drabevan.moudle.access.model.entity.MatterControllerDeviceEntity
import com.drabevan.moudle.access.model.entity.SupportGatewayInfo
import com.drabevan.moudle.access.ui.adapter.DeviceCategoryListParentEntity
import schedulers.IoScheduler
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.Serializable

class DeviceRepository : BaseModel() {

    /**
     * Instance of AccessDB providing a connection to the app's database.
     *
     * It is a lazily initialized property used to access the database.
     * The database file is named "access.db".
     */
    private val database: AccessDB by lazy {
        // Opened on first use, so building the repository does not touch the database. Both DAOs
        // below share this one instance.
        db(AccessDB::class.java, "access.db")
    }

    /**
     * A private lazy property that provides access to the [AccessCategoryDao].
     *
     * This property initializes the [accessCategoryDao] from the [database] when it is first accessed.
     * It ensures that the DAO is only created once and reused thereafter.
     *
     * @return An instance of [AccessCategoryDao] which allows database operations related to access categories.
     */
    private val accessCategoryDao by lazy {
        database.accessCategoryDao()
    }

    /**
     * Provides access to the [AccessDeviceDao] instance.
     *
     * This property is lazily initialized, meaning the [AccessDeviceDao] is not created until it is accessed for the first time.
     * It is derived from the [database] instance's [AccessDB.accessDeviceDao] method.
     *
     * @return An instance of [AccessDeviceDao] for database operations.
     */
    val accessDeviceDao by lazy {
        database.accessDeviceDao()
    }

    private val deviceEntityMap: MutableMap<String, AccessDeviceEntity> by lazy {
        LinkedHashMap<String, AccessDeviceEntity>()
    }

    /**
     * Decrypts a QR code.
     *
     * @param qrCode The QR code content to be decrypted.
     * @param sdkVersion The version of the SDK used for decryption.
     * @param configVersion The version of the configuration used for decryption.
     * @return A [Single] that emits the [ApiResponseWithJava] containing the decrypted data.
     */
    fun decryptQRCode(
        qrCode: String,
        sdkVersion: String? = null,
        configVersion: String? = null
    ): Single<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["encodeText"] = qrCode
        jsonObject["sdkVersion"] = sdkVersion
        jsonObject["configVersion"] = configVersion
        // Only subscribeOn is set here, so the response is delivered on the IO scheduler unless
        // the caller switches threads.
        return api(DeviceJoinApi::class.java).decryptQRCode(jsonObject)
            .subscribeOn(IoScheduler.io())
    }

    /**
     * Retrieves a list of access devices by Product IDs (PIDs).
     * It prioritizes fetching data from local storage first. If local data is not available,
     * it falls back to a remote network request.
     *
     * @param area The area or region to filter the devices.
     * @param pIds A list of Product IDs to fetch devices for.
     * @return A [Flowable] emitting an [ApiResponseWithJava] which wraps a [List] of [AccessDeviceEntity].
     *         The list will contain devices fetched from local storage if available,
     *         otherwise, it will contain devices fetched from the remote API.
     */
    fun getDataByPidsFirstLocal(
        area: String,
        pIds: List<String>
    ): Flowable<ApiResponseWithJava<List<AccessDeviceEntity>>> {
        // The cache is checked again on every emission of the DAO flowable. An empty emission
        // triggers a remote query whose result is not written back, so the next empty read queries
        // again.
        val observable = accessDeviceDao.getDataByPId(area, pIds).flatMap {
            if (it.isEmpty()) {
                val params = HashMap<String, Any>()
                params["area"] = area
                // Product ids are sent as one comma-joined string, e.g. ["a", "b"] becomes "a,b".
                params["pids"] = pIds.joinToString(",")
                params["ignoredAppVer"] = true
                api(DeviceApi::class.java).queryAccessDevices(params).toFlowable()
            } else {
                // Wraps cached rows as a success with empty code and message strings, giving both
                // branches the same response type.
                Flowable.just(ApiResponseWithJava.success("", "", it))
            }
        }
        return observable
    }

    /**
     * Retrieves a list of supported gateways based on the given parameters.
     *
     * This function fetches a paginated list of gateway information from the server.
     * It can filter the gateways by a specific position ID and model name.
     *
     * @param positionId The identifier of the position to filter gateways by.
     * @param model The model name of the gateways to filter by.
     * @param startIndex The starting index for pagination.
     * @param size The number of gateway items to retrieve per page.
     * @return A [Single] that emits an [ApiResponseWithJava] containing a list of
     *         [SupportGatewayInfo] objects.
     */
    fun getSupportGatewayByPosition(
        positionId: String,
        model: String,
        startIndex: Int,
        size: Int,
    ): Single<ApiResponseWithJava<List<SupportGatewayInfo>>> {
        val jsonObject = JSONObject()
        jsonObject["positionId"] = positionId
        jsonObject["model"] = model
        jsonObject["startIndex"] = startIndex
        jsonObject["size"] = size
        return api(DeviceJoinApi::class.java)
            .getSupportGatewayByPosition(jsonObject)
            .map {
                // Copies the status of the raw response. Data is filled only on success, so a
                // failure passes on with null data.
                val apiResponseWithJava = ApiResponseWithJava.copyStatus<List<SupportGatewayInfo>>(it)
                if (it.isSuccess) {
                    apiResponseWithJava.data = it.data?.gateways
                    if (apiResponseWithJava.data.isNullOrEmpty()) {
                        // A successful response with no gateways is marked EMPTY, so callers can
                        // tell "no gateways" apart from a failed request.
                        apiResponseWithJava.status = ApiResponseWithJava.Status.EMPTY
                    }
                }
                apiResponseWithJava
            }
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())

    }

    /**
     * Retrieves a list of gateways that support a specific sub-device model.
     *
     * @param model The model of the device (e.g., a specific sensor or light) that needs a gateway.
     * @param area The geographical area or region to find gateways in.
     * @param supportFilter A filter to specify the type of gateway. Defaults to -1, in which case no filter is sent.
     * @return A [Single] that emits an [ApiResponseWithJava] containing a list of [SupportGatewayInfo]
     * objects that are compatible with the specified device model and area.
     */
    fun getSupportGatewayList(
        model: String,
        area: String,
        supportFilter: Int = -1
    ): Single<ApiResponseWithJava<List<SupportGatewayInfo>>> {
        val jsonObject = JSONObject()
        jsonObject["subjectModel"] = model
        jsonObject["area"] = area
        // -1 means the "supportFilter" key is left out entirely, rather than sent with the value
        // -1.
        if (supportFilter != -1) {
            jsonObject["supportFilter"] = supportFilter
        }
        return api(DeviceJoinApi::class.java)
            .getSupportGatewayList(jsonObject)
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
    }

    /**
     * Queries and retrieves a list of access categories.
     *
     * The categories are fetched from a remote data source via an API call and from the local database.
     * Remote results are cached in the local database.
     *
     * @return A [Flowable] that emits an [ApiResponseWithJava] containing a list of [AccessCategoryEntity].
     */
    fun queryAccessCategories(): Flowable<ApiResponseWithJava<List<AccessCategoryEntity>>> {
        // No parameters are added, so the category request carries no filter.
        val params = HashMap<String, Any>()
        return createRequest { n ->
            object : NetworkResource<List<AccessCategoryEntity>, DeviceCategoryListParentEntity>(n) {
                override fun processResponse(result: DeviceCategoryListParentEntity): List<AccessCategoryEntity> {
                    return result.categories
                }

                override fun saveRemoteResult(item: List<AccessCategoryEntity>) {
                    super.saveRemoteResult(item)
                    item.forEach {
                        // Categories are stamped with the current DeviceJoinService.area at the
                        // moment of saving, not with any value passed to this method.
                        it.area = DeviceJoinService.area
                    }
                    accessCategoryDao.insert(item)
                }

                override fun getLocalData(): Flowable<List<AccessCategoryEntity>> {
                    return accessCategoryDao.list
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceCategoryListParentEntity>> {
                    return api(DeviceApi::class.java).queryAccessCategories(params)
                }

                override fun shouldCacheToDB(): Boolean {
                    return true
                }

            }
        }
    }

    /**
     * Queries and retrieves access configuration data based on the provided parameters.
     *
     * This function fetches access configuration information from the server using the provided tag,
     * SDK version, and configuration version.
     *
     * @param tag The tag identifying the specific configuration to retrieve.
     * @param sdkVersion The version of the SDK being used.
     * @param configVersion The version of the configuration.
     * @return A [Single] that emits an [ApiResponseWithJava] containing the access configuration string.
     */
    fun queryAccessConfig(
        tag: String,
        sdkVersion: String,
        configVersion: String
    ): Single<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["tag"] = tag
        jsonObject["sdkVersion"] = sdkVersion
        jsonObject["configVersion"] = configVersion
        return api(DeviceApi::class.java).queryAccessConfig(jsonObject)
            .subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
    }

    /**
     * Queries and retrieves access device data based on provided parameters.
     *
     * This function fetches a list of access devices from the remote data source,
     * and optionally caches the result to a local database. It can filter devices
     * by area, category, device name, models, product IDs or gateway ID.
     *
     * @param area The area to filter devices by. This is a required parameter.
     * @param category The device category to filter by. Optional.
     * @param deviceName The name of the device to search for. Optional.
     * @param deviceModels A list of device models to filter by. Optional.
     * @param pids A list of product IDs to filter by. Optional.
     * @param gatewayId The ID of the gateway to filter devices connected to it. Optional.
     * @param shouldCache A boolean flag indicating whether the remote result should be cached locally. Defaults to true.
     * @return A [Flowable] that emits an [ApiResponseWithJava] containing a list of [AccessDeviceEntity].
     */
    fun queryAccessDevices(
        area: String,
        category: String? = null,
        deviceName: String? = "",
        deviceModels: List<String> = mutableListOf(),
        pids: List<String> = mutableListOf(),
        gatewayId: String? = "",
        shouldCache: Boolean = true
    ): Flowable<ApiResponseWithJava<List<AccessDeviceEntity>>> {
        val params = HashMap<String, Any>()
        params["area"] = area
        if (!category.isNullOrBlank()) {
            params["category"] = category
        }
        if (!deviceName.isNullOrBlank()) {
            params["deviceName"] = deviceName
        }
        if (deviceModels.isNotEmpty()) {
            // Models and pids are sent comma-joined and only when non-empty. Blank category, name
            // and gateway id are left out.
            params["models"] = deviceModels.joinToString(",")
        }
        if (pids.isNotEmpty()) {
            params["pids"] = pids.joinToString(",")
        }
        if (!gatewayId.isNullOrBlank()) {
            params["gatewayId"] = gatewayId
        }
        // Sent on every device query, cached or not.
        params["ignoredAppVer"] = true;
        return createRequest { n ->
            object : NetworkResource<List<AccessDeviceEntity>, List<AccessDeviceEntity>>(n) {
                override fun processResponse(result: List<AccessDeviceEntity>): List<AccessDeviceEntity> {
                    return result
                }

                override fun saveRemoteResult(item: List<AccessDeviceEntity>) {
                    super.saveRemoteResult(item)
                    // Clears every cached device row, not just this area's or gateway's, so the
                    // table holds only the latest remote result before the new rows go in.
                    accessDeviceDao.deleteAll()
                    item.forEach {
                        // Stamps each row with the query's area and gateway id, so the gateway
                        // branch of getLocalData can find these rows again.
                        it.area = area
                        it.gatewayId = gatewayId
                    }
                    accessDeviceDao.insert(item)
                }

                override fun getLocalData(): Flowable<List<AccessDeviceEntity>> {
                    // The local read is narrowed by gateway first, then by product ids, then by
                    // area alone. Category, device name and models never narrow it, so cached rows
                    // for the whole area can come back for a filtered query.
                    return if (!gatewayId.isNullOrBlank()) {
                        accessDeviceDao.getList(area, gatewayId)
                    } else if(!pids.isNullOrEmpty()){
                        accessDeviceDao.getDataByPId(area, pids)
                    } else {
                        accessDeviceDao.getList(area)
                    }
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<List<AccessDeviceEntity>>> {
                    return api(DeviceApi::class.java).queryAccessDevices(params)

                }

                override fun shouldCacheToDB(): Boolean {
                    // Returns the caller's flag unchanged. The default is true.
                    return shouldCache
                }
            }
        }
    }

    /**
     * Queries the list of central devices associated with a specific position.
     *
     * This is a suspending function that makes a network request to fetch device information.
     *
     * @param positionId The ID of the position for which to query central devices.
     * @return An [ApiResponseWithJava] containing a list of [CentralDeviceInfoEntity]
     * representing the central devices associated with the given position.
     */
    suspend fun queryCentralDeviceList(positionId: String): ApiResponseWithJava<List<CentralDeviceInfoEntity>> {
        val params = mutableMapOf<String, Serializable>("positionId" to positionId)
        return doRemoteSource {
            api(DeviceJoinApi::class.java).queryCentralDeviceList(params)
        }
    }

    /**
     * Queries a list of devices from a remote source based on the provided position ID and support filter.
     *
     * @param positionId The ID of the position (e.g., home, room) to query devices from.
     * @param supportFilter An integer describing the supported filter; -1 sends no filter.
     * @return An [ApiResponseWithJava] containing a list of [SupportGatewayInfo], representing the device data.
     */
    suspend fun queryDeviceList(positionId: String, supportFilter: Int): ApiResponseWithJava<List<SupportGatewayInfo>> {
        val params = mutableMapOf<String, Serializable>("positionId" to positionId, "supportFilter" to supportFilter)
        // Same -1 rule as getSupportGatewayList. The entry is added first, then removed when the
        // value is -1.
        if(supportFilter == -1){
            params.remove("supportFilter")
        }
        return doRemoteSource {
            api(DeviceJoinApi::class.java).queryDeviceList(params).let {
                // Keeps the status of the raw response and passes on only its gateways list, which
                // may be null.
                ApiResponseWithJava.copyStatus<List<SupportGatewayInfo>>(it, it.data?.gateways)
            }
        }
    }

    /**
     * Queries the onboarding status of a device.
     *
     * The function constructs an identity map for the device using its SN, MAC address, or Device ID,
     * with the following priority: SN > MAC > DID. This identity is then sent to the server
     * along with a gateway ID to retrieve the device's onboarding information.
     *
     * @param accessSNControlInfoEntity Entity containing device identification details (SN, MAC, DID)
     *                                  and the associated gateway ID.
     * @return A [ApiResponseWithJava] containing a String, which is the response from the server detailing the onboarding state.
     */
    suspend fun queryDeviceOnboarding(accessSNControlInfoEntity: AccessSNControlEntity): ApiResponseWithJava<String> {
        // 没有精确的提供设备主键标识
        // SN > MAC > DID
        val identity = if (accessSNControlInfoEntity.sn != null && accessSNControlInfoEntity.sn!!.isNotEmpty()) {
            // isNotEmpty accepts a whitespace-only SN, which wins over MAC and device id.
            mapOf("value" to accessSNControlInfoEntity.sn, "type" to "SN")
        } else if (accessSNControlInfoEntity.mac != null && accessSNControlInfoEntity.mac!!.isNotEmpty()) {
            mapOf("value" to accessSNControlInfoEntity.mac, "type" to "MAC")
        } else {
            // When neither SN nor MAC is present, the device id is sent with type DEVICE_ID even
            // if it is null.
            mapOf("value" to accessSNControlInfoEntity.deviceId, "type" to "DEVICE_ID")
        }
        // A missing gateway id is sent as an empty string, not left out.
        val params = mutableMapOf("gatewayId" to (accessSNControlInfoEntity.gatewayId ?: ""), "identity" to identity)

        return doRemoteSource {
            api(DeviceJoinApi::class.java).queryDeviceOnboarding(params)
        }
    }

    /**
     * Queries information about homes.
     *
     * @return A [Single] emitting an [ApiResponseWithJava] containing the home information.
     */
    fun queryHomeInfo(): Single<ApiResponseWithJava<String>> {
        val params = HashMap<String, String>()
        // Requests only the first page of up to 300 homes. No further pages are fetched.
        params["startIndex"] = "0"
        params["size"] = "300"
        // There is no observeOn, so downstream code runs on the IO scheduler.
        return api(DeviceJoinApi::class.java).queryHomeInfo(params).subscribeOn(IoScheduler.io())
    }

    /**
     * Queries device information for a specific Matter product using its vendor ID and product ID.
     *
     * This function fetches the device model from a remote source. If the request is successful,
     * it parses the JSON response to extract relevant device details. If the request fails or the
     * response cannot be parsed, it returns a default [AccessDeviceEntity] with basic information.
     *
     * @param vid The vendor ID of the device.
     * @param pid The product ID of the device.
     * @return A `suspend` function that returns an [AccessDeviceEntity] representing the queried device.
     *         In case of an error during the API call or parsing, a default entity is returned.
     */
    suspend fun queryMatterDeviceInfo(vid: Int, pid: Int): AccessDeviceEntity {
        val observable = api(MatterApi::class.java).getDclModel(vid, pid).map {
            Logs.i("queryMatterDeviceInfo :$it")
            // If "model" is missing, getJSONObject returns null and the next read throws.
            // Malformed JSON also throws in parseObject. Both cases end in onErrorReturn and yield
            // the fallback entity.
            val jsonObject = JSON.parseObject(it).getJSONObject("model")
            AccessDeviceEntity().apply {
                this.matterPid = pid.toString()
                this.deviceName = jsonObject.getString("productName")
                // When "deviceTypeId" is absent, getIntValue yields 0, so the model becomes "0"
                // and the fallback path is not taken.
                this.model = jsonObject.getIntValue("deviceTypeId").toString()
                this.accessMode = "41"
            }
        }.onErrorReturn {
            AccessDeviceEntity().apply {
                this.matterPid = pid.toString()
                this.accessMode = "41"
                // The fallback uses the product id as the model, so pid 32769 gives model "32769"
                // and the name "Matter Device". Both paths set the same matterPid and accessMode.
                this.model = pid.toString()
                this.deviceName = "Matter Device"
            }
        }
        // Request and parsing errors have already been turned into the fallback entity, so a
        // failure in getDclModel or in parsing always yields an entity.
        return observable.toCoroutine()
    }

    /**
     * Queries the online status of a batch of devices.
     *
     * @param dids A list of device IDs (DIDs) to check the online status for.
     * @return An ApiResponseWithJava containing a list of DeviceNetworkInfoEntity,
     *         where each entity represents the network information of a device.
     */
    suspend fun queryOnlineBatch(dids: List<String>): ApiResponseWithJava<List<DeviceNetworkInfoEntity>> {
        return doRemoteSource {
            api(DeviceJoinApi::class.java).queryOnlineBatch(dids)
        }
    }

    /**
     * Queries information about rooms based on the provided home ID.
     *
     * This function constructs a request to fetch room information from the device join API.
     * The request includes parameters for pagination (startIndex and size) and the home ID itself.
     *
     * @param homeId The ID of the home for which to retrieve room information.
     * @return A [Single] that emits an [ApiResponseWithJava] containing either the room information
     *         (as a String) or an error. The request is subscribed on an I/O thread.
     */
    fun queryRoomsInfo(homeId: String): Single<ApiResponseWithJava<String>> {
        val params = HashMap<String, String>()
        params["startIndex"] = "0"
        params["needDefaultRoom"] = "false"
        // Asks for a single room and excludes the default room, so at most one room comes back.
        params["size"] = "1"
        params["homeId"] = homeId
        // There is no observeOn, so downstream code runs on the IO scheduler.
        return api(DeviceJoinApi::class.java).queryRoomsInfo(params).subscribeOn(IoScheduler.io())
    }

    /**
     * Queries the API to find Matter controller devices that support a given vendor ID (vid) and product ID (pid).
     *
     * @param vid The vendor ID of the device.
     * @param pid The product ID of the device.
     * @return A [Single] that emits an [ApiResponseWithJava] containing a list of [MatterControllerDeviceEntity]
     *         or an error.
     */
    fun querySupportMatterController(vid: String, pid: String): Single<ApiResponseWithJava<List<MatterControllerDeviceEntity>>> {
        // There is no observeOn, so results arrive on the IO scheduler.
        return api(DeviceApi::class.java).querySupportMatterController(vid, pid)
            .subscribeOn(IoScheduler.io())
    }

    /**
     * Writes resource data to a device.
     *
     * This function prepares a JSON object containing the subject ID and the data to be written,
     * then sends it to the device via a remote API call.
     *
     * @param did The unique identifier for the device resource.
     * @param data The JSON object containing the data to be written to the device.
     * @return A Single that emits an ApiResponseWithJava containing either the result of the write operation as a String or an error.
     *         The operation is performed on an I/O scheduler and the result is observed on the main thread.
     */
    fun resWrite(did: String, data: JSONObject): Single<ApiResponseWithJava<String>> {
        val jsonObject = JSONObject()
        jsonObject["subjectId"] = did
        jsonObject["data"] = data
        // Wraps the caller's data under "data" next to the device id as "subjectId". The result is
        // observed on the main thread.
        return api(DeviceJoinApi::class.java).resWrite(jsonObject).subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
    }

    /**
     * Checks if a gateway has reached its sub-device limit for a given device model.
     *
     * This function calls a remote API to determine if the specified gateway can support another
     * device of the given model.
     *
     * @param model The model of the sub-device to check.
     * @param gatewayId The ID of the gateway to check.
     * @return An [ApiResponseWithJava] containing a string response from the API,
     *         which might indicate whether more devices can be added.
     */
    suspend fun subDeviceCountLimit(model: String, gatewayId: String): ApiResponseWithJava<String> {
        return doRemoteSource {
            api(DeviceJoinApi::class.java).subDeviceCountLimit(model, gatewayId)
        }
    }

    /**
     * Retrieves device information for a list of devices based on their broadcast entities.
     * It distinguishes between Melnovik and Matter protocol devices, and fetches their information
     * from a local cache or a remote server if not available locally.
     *
     * @param area The geographical area used for fetching device information from the remote server.
     * @param devices A list of [ABroadcastEntity] objects, each representing a discovered device.
     * @return A list of [AccessDeviceEntity] objects containing detailed information about the devices.
     */
    suspend fun getDeviceInfo(
        area: String,
        devices: List<ABroadcastEntity>
    ): List<AccessDeviceEntity> {
        val melnovikDevices = mutableListOf<ABroadcastEntity>()
        devices.forEach {
            // Splits the broadcasts into Melnovik and non-Melnovik groups. Matter entries are drawn only
            // from the Melnovik group.
            if (it.isMelnovikDevice()) {
                melnovikDevices.add(it)
            }
        }
        val matterDevices = mutableListOf<MatterBLEBroadcastEntity>()
        melnovikDevices.forEach {
            if (it is MatterBLEBroadcastEntity) {
                matterDevices.add(it)
            }
        }
        // These are the Melnovik devices that are not Matter. Their product ids go out as "pids",
        // while the Matter ones go out as "matterPids".
        val matterDealingDevices = melnovikDevices.minus(matterDevices)
        val nonMelnovikDevices = devices.minus(melnovikDevices)
        // Duplicate broadcasts collapse to one id each, so two devices with productId 5 send "5"
        // once. Going through a HashSet does not keep the original order.
        val matterPIds = matterDevices.map {
            it.ProductId.toString()
        }.toHashSet().toList()
        val pIds = matterDealingDevices.map {
            it.ProductId.toString()
        }.toHashSet().toList()
        val deviceInfos =
            accessDeviceDao.getDataByPIdBySingle(
                area,
                pIds,
                matterPIds
            ).toCoroutine() as MutableList<AccessDeviceEntity>
        // The remote call happens only when the local lookup returns nothing at all. If even one
        // requested id is cached, the ids that are not cached are not fetched.
        if ((deviceInfos == null || deviceInfos.isEmpty()) && (matterPIds.isNotEmpty() || pIds.isNotEmpty())) {
            val params = HashMap<String, Any>()
            params["area"] = area
            // Empty id lists are left out of the params, not sent as empty strings.
            if (pIds.isNotEmpty()){
                params["pids"] = pIds.joinToString(",")
            }
            if (matterPIds.isNotEmpty()){
                params["matterPids"] = matterPIds.joinToString(",")
            }
            params["ignoredAppVer"] = true
            val remoteResult =
                api(DeviceApi::class.java).queryAccessDevices(params).toCoroutine()
            if (remoteResult.isSuccess) {
                remoteResult.data?.let {
                    it.forEach {
                        // Rows are stamped with the area before insert, so later lookups by area
                        // return them from the cache.
                        it.area = area
                    }
                    accessDeviceDao.insert(it)
                }
                deviceInfos.addAll(remoteResult.data!!)
            }
        }

        if (nonMelnovikDevices.isEmpty()) {
            return deviceInfos
        }
        val deviceData = mutableListOf<AccessDeviceEntity>()
        matterDevices.forEach {
            // Runs one suspended request per Matter broadcast, one after another. Repeated product
            // ids are not merged here, so each broadcast yields its own entity.
            deviceData.add(queryMatterDeviceInfo(it.VendorId, it.ProductId))
        }
        deviceData.forEach {
            it.area = area
        }
        accessDeviceDao.insert(deviceData)
        deviceInfos.addAll(deviceData)
        return deviceInfos
    }

}
