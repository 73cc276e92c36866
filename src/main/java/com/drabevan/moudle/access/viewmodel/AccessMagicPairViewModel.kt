/*
 * Pairs a device over a BLE link: it reads the device's registration data, gets a device id from
 * the cloud through a tuple or a certificate handshake, binds the device to the user or a gateway,
 * and writes network settings to it. Most methods chain RxJava Singles in which each step checks
 * isSuccess and on failure forwards a copy of the failed status, so most failures reach the caller
 * as response objects rather than stream errors. Some state carries across calls:
 * getDeviceIdByMagicPair stores registrationInformationEntity and supportCert stores deviceCert,
 * and updateBLENetwork reads both, so pairing must run first. The Wi-Fi methods fill bindKey,
 * which queryDeviceAccessState uses as its default, and they report through a callback from a
 * coroutine in viewModelScope.
 */
package com.drabevan.moudle.access.viewmodel

import androidx.lifecycle.viewModelScope

import schedulers.AppSchedulers

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.AccessTryException
import com.drabevan.module.smart_connect.exception.magicPairZigbeeErrorCodeConvert
import com.drabevan.module.smart_connect.icallback.CborDataFormat
import com.drabevan.module.smart_connect.icallback.toCoroutine
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateWiFiNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.AddOrUpdateWifiEndpointNetworkEntity
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.RegistrationInformationEntity
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.CertSignEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.LocalizationConfigurationEntity
import com.drabevan.module.smart_connect.magicpair.entities.cert.TimeSyncEntity
import com.drabevan.module.smart_connect.model.ble.repository.BleAccessDepository
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.exception.toApiException
import com.drabevan.moudle.access.model.entity.HomeStationInfoEntity
import com.drabevan.moudle.access.model.repository.DeviceJoinRepository
import com.drabevan.moudle.access.toJsonStr
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment

import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import io.reactivex.Single

import autodispose.AutoDisposeHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

/**
 * Keeps pairing state between calls, so one instance should serve one device's pairing flow from
 * start to end.
 */
class AccessMagicPairViewModel : BaseViewModel() {
    /**
     * Set to null at the start of each Wi-Fi write and filled there only when the network is not
     * being switched; it is the default argument of queryDeviceAccessState.
     */
    private var bindKey: String? = null
    /**
     * Created on first use; serves the cloud calls for bind keys, bind state, gateway binding and
     * resource reads.
     */
    private val depository by lazy { DeviceJoinRepository() }
    /**
     * Created on first use; serves the cloud certificate, random code, device id and BLE bind
     * requests.
     */
    private val bleDepository by lazy { BleAccessDepository() }

    //设备返回的证书
    private var deviceCert: String? = null
    /**
     * Written by getDeviceIdByMagicPair from trait 1.171.33093, and left null when that trait is
     * missing or fails to parse; updateBLENetwork later reads its mac, lastResetType and
     * encryptionType.
     */
    private var registrationInformationEntity: RegistrationInformationEntity? =
        null

    /**
     * Requests a bind key for positionId from DeviceJoinService.server and returns it on the main
     * thread.
     */
    fun fetchBindKey(
        positionId: String
    ): Single<String> {
        return depository
            .getBindKey(
                positionId, baseUrl = DeviceJoinService.server
            )
            .map {
                // The response data is a JSON text; only its "bindKey" field is kept.
                val bindkey =
                    JSON.parseObject(it.data).getString("bindKey")
                // A missing or blank key throws, so the Single fails with ApiException(-2) instead
                // of emitting an empty key.
                if (bindkey.isNullOrBlank()) {
                    throw ApiException(-2, "bindKey is illegal")
                }
                bindkey
            }
            .observeOn(AppSchedulers.mainThread())
    }

    /**
     * Gets a device id from the device and the cloud and returns it as the response data; an empty
     * data value with success means the device needed no verification.
     */
    fun getDeviceIdByMagicPair(
        viewModel: DeviceMagicPairViewModel
    ): Single<ApiResponseWithJava<String>> {
        // The two setup traits are written first; for each emission of that write, trait
        // 1.171.33093 is then queried, and firstOrError keeps only the first result.
        return viewModel
            .writeWithoutResponse(
                mutableListOf<TraitEntity>(
                    TraitEntity(
                        "1.171.33140",
                        LocalizationConfigurationEntity()
                    ),
                    TraitEntity("1.171.33114", TimeSyncEntity())
                )
            )
            .flatMap {
                viewModel.queryWithResponse(
                    mutableListOf<TraitEntity>(
                        TraitEntity(
                            "1.171.33093"
                        )
                    )
                )
            }
            .firstOrError()
            .flatMap {
                // A failed query stops the chain here, and its status is copied into a String
                // response.
                if (!it.isSuccess()) {
                    return@flatMap Single.just(
                        ApiResponseWithJava.copyStatus<String>(
                            it
                        )
                    )
                }
                val traits = it.data
                // The trait value can arrive already typed or as a generic structure; the second
                // case is turned into JSON and parsed back into the entity, and any parse error is
                // printed and yields null.
                val registrationInfo =
                    traits?.firstOrNull { trait -> trait.path == "1.171.33093" }
                        ?.let { trait ->
                            runCatching {
                                val value = trait.value
                                if (value is RegistrationInformationEntity) {
                                    value
                                } else {
                                    value?.let { v ->
                                        toBean(toJson(v), RegistrationInformationEntity::class.java)
                                    }
                                }
                            }.onFailure { e -> e.printStackTrace() }.getOrNull()
                        }
                // Missing registration data gives -1, which falls to the else branch below and
                // skips cloud verification.
                val authType = registrationInfo?.encryptionType ?: -1
                // Stored even when null, so a repeat call replaces the previous device's data.
                registrationInformationEntity = registrationInfo
                val res = when (authType) {
                    0 -> {
                        Logs.d("使用五元组生成did")
                        supportTuple(
                            registrationInformationEntity,
                            viewModel
                        )
                    }

                    1 -> {
                        Logs.d("使用证书生成did")
                        // Only the certificate path sets useMtu on the manager before the
                        // handshake starts.
                        viewModel.magicPairManager?.useMtu = true
                        supportCert(
                            registrationInformationEntity,
                            viewModel
                        )
                    }

                    else -> {
                        Logs.d("不需要校验")
                        // Returns a success with empty data, so the map below finds a blank did
                        // and stores no LTMK.
                        return@flatMap Single.just(
                            ApiResponseWithJava.success(
                                "", "", ""
                            )
                        )
                    }
                }

                return@flatMap res
            }
            .map {
                // After a success with a non-blank did, the LTMK is stored under the registration
                // mac, or under "" when no registration data exists; for example a did "x.1" with
                // mac "AA" stores it under "AA".
                if (it.isSuccess()) {
                    val did: String = (it.data) ?: ""
                    if (did.isNotBlank()) {
                        viewModel.magicPairManager?.let { manager ->
                            manager.putLTMK(
                                macAddress = registrationInformationEntity?.mac ?: ""
                            )
                        }
                    }
                }
                it
            }
    }

    /**
     * Certificate handshake: the cloud cert is sent to the device as command 7; the reply must
     * carry Cmd 4; the reply params go to the cloud for a random code; command 0 with that code
     * returns a signature; the cloud issues the did and a token; the token goes to the device as
     * command 8 and is confirmed with the cloud; then command 4 sends the did.
     */
    private fun supportCert(
        entity: RegistrationInformationEntity?,
        viewModel: DeviceMagicPairViewModel
    ): Single<ApiResponseWithJava<String>> {
        // A null entity gives 0 and "" for every field, and these defaults still go to the cloud
        // request.
        val encryptionType = entity?.encryptionType ?: 0
        val supportedEcosystem = entity?.supportedEcosystem ?: 0
        val uniqueId = entity?.uniqueId ?: ""
        val mac = entity?.mac ?: ""
        val cloudId = entity?.cloudId ?: ""

        return bleDepository
            .getCloudCert()
            .flatMap {
                if (!it.isSuccess()) {
                    return@flatMap Single.just(ApiResponseWithJava.copyStatus(it))
                }
                // The cloud response data is cast to JSONObject, and its "cert" field must be
                // present.
                val certData = it.data as JSONObject
                val cert: String = certData.getString("cert")!!
                viewModel.queryVerifyDeviceAuthenticity(7, cert)
            }
            .flatMap {
                if (!it.isSuccess()) {
                    return@flatMap Single.just(ApiResponseWithJava.copyStatus<String>(it))
                }
                // Any reply other than Cmd 4, including a missing one, ends the flow with error
                // 10031.
                val da = it.data as CborDataFormat.CmdParams?
                if (da == null || da.Cmd != 4) {
                    return@flatMap Single.just(
                        ApiResponseWithJava.apiError<String>(
                            10031,
                            "Public Key Validation Failed Response",
                            null
                        )
                    )
                } else {
                    val certParams = da.Params.toString()
                    // Saved for updateBLENetwork, which sends it again when it asks for a bind
                    // random code.
                    deviceCert = certParams
                    bleDepository
                        .getBindRandomCodeMagicPair(
                            certParams
                        )
                        .flatMap { d ->
                            if (!d.isSuccess()) {
                                return@flatMap Single.just(
                                    ApiResponseWithJava.copyStatus(
                                        d
                                    )
                                )
                            }
                            // A missing randomCode is sent to the device as an empty string rather
                            // than failing here.
                            val randomCode = (d.data as JSONObject?)?.getString("randomCode") ?: ""
                            viewModel.queryVerifyDeviceAuthenticity(0, randomCode)
                        }
                        .flatMap { cmd ->
                            if (!cmd.isSuccess()) {
                                return@flatMap Single.just(
                                    ApiResponseWithJava.copyStatus<String>(
                                        cmd
                                    )
                                )
                            }
                            val cmdData = cmd.data as CborDataFormat.CmdParams?
                            val entity: CertSignEntity? = try {
                                toBean(
                                    cmdData!!.Params.toString(),
                                    CertSignEntity::class.java
                                )
                            } catch (e: Throwable) {
                                null
                            }
                            val tokenHash = entity?.tokenHash
                            val signedValue = entity?.signedValue
                            bleDepository
                                .getDeviceIdByCloudMagicPair(
                                    mac, supportedEcosystem, encryptionType, uniqueId,
                                    DeviceJoinService.positionId,
                                    signedValue, tokenHash, certParams, viewModel.getDeviceId(),
                                    cloudId
                                )
                                .onErrorReturn {
                                    // Cloud errors become error responses, so the certId check
                                    // below sees them rather than the Single failing.
                                    toApiErrorResponse(it)
                                }
                                .flatMap {
                                    // On failure the certId text, or "", becomes the message of
                                    // the returned error; for example errorCode 500 with certId
                                    // "c1" gives apiError(500, "c1").
                                    val token = it.data?.getString("certId") ?: ""
                                    if (!it.isSuccess()) {
                                        return@flatMap Single.just(
                                            ApiResponseWithJava.apiError<String>(
                                                it.errorCode,
                                                token,
                                                null
                                            )
                                        )
                                    }
                                    val did = it.data?.getString("did") ?: ""
                                    val token2 = it.data?.getString("token") ?: ""
                                    viewModel.queryVerifyDeviceAuthenticity(8, token2)
                                        .flatMap { rspEnt ->
                                            if (!rspEnt.isSuccess()) {
                                                return@flatMap Single.just(
                                                    ApiResponseWithJava.copyStatus(
                                                        rspEnt
                                                    )
                                                )
                                            }
                                            // The device's command 8 reply params are passed
                                            // unchanged to certConfirmToken with the did.
                                            val params =
                                                (rspEnt.data as CborDataFormat.CmdParams).Params.toString()
                                            bleDepository
                                                .certConfirmToken(
                                                    did,
                                                    params
                                                )
                                        }
                                        .flatMap {
                                            // Only a true "result" from the token check sends the
                                            // did to the device; false ends with error -1 "token
                                            // check failed".
                                            val result = it.data!!.getBoolean("result")
                                            if (result) {
                                                viewModel.queryVerifyDeviceAuthenticity(4, did)
                                                    .map { bindDidResult(did, viewModel, it) }
                                            } else {
                                                Single.just(
                                                    ApiResponseWithJava.apiError<String>(
                                                        -1, "token check failed", null
                                                    )
                                                )
                                            }
                                        }
                                }
                        }
                }
            }
    }

    /**
     * Turns any Throwable into an error response: the code comes from errCode or -1, and
     * errResult, when present, is serialised and parsed into the JSONObject data.
     */
    private fun toApiErrorResponse(it: Throwable): ApiResponseWithJava<JSONObject> {
        val apiException = it.toApiException()
        val res = apiException.errResult?.toJsonStr()
            ?.let { toBean(it, JSONObject::class.java) }
        return ApiResponseWithJava.apiError(
            apiException.errCode?.toInt() ?: -1,
            apiException
                .errMsg, res
        )
    }

    /**
     * Returns the device reply's status with its data replaced by the did, so callers get the did
     * rather than the device payload.
     */
    private fun bindDidResult(
        did: String?,
        viewModel: DeviceMagicPairViewModel,
        it: ApiResponseWithJava<*>
    ): ApiResponseWithJava<String> {
        // Only a non-blank did is stored on the manager; the status is copied whether the device
        // accepted it or not.
        if (!did.isNullOrBlank()) {
            //这里已经下发did成功，将did存起来
            viewModel.magicPairManager?.did = did
            Logs.d("下发did成功:" + it.data)
        }
        val copyStatus = ApiResponseWithJava.copyStatus<String>(it)
        copyStatus.data = did
        return copyStatus
    }

    /**
     * Tuple handshake: the cloud gives a random code for the mac; the device signs it as command
     * 0; the cloud turns the signature into a did; then command 4 sends the did to the device.
     */
    private fun supportTuple(
        entity: RegistrationInformationEntity?,
        viewModel: DeviceMagicPairViewModel
    ): Single<ApiResponseWithJava<String>> {
        val encryptionType = entity?.encryptionType ?: 0
        val supportedEcosystem = entity?.supportedEcosystem ?: 0
        val uniqueId = entity?.uniqueId ?: ""
        val mac = entity?.mac ?: ""
        val cloudId = entity?.cloudId ?: ""

        return bleDepository
            .getBindRandomCodeMagicPair(mac = mac)
            .flatMap { d ->
                if (!d.isSuccess()) {
                    return@flatMap Single.just(ApiResponseWithJava.copyStatus<String>(d))
                }
                val randomCode = (d.data as JSONObject?)?.getString("randomCode") ?: ""
                viewModel.queryVerifyDeviceAuthenticity(0, randomCode)
                    .flatMap { cmd ->
                        if (!cmd.isSuccess()) {
                            return@flatMap Single.just(
                                ApiResponseWithJava.copyStatus<String>(
                                    cmd
                                )
                            )
                        }
                        val cmdData = cmd.data as CborDataFormat.CmdParams?
                        val signedValue = cmdData?.Params?.toString() ?: "null"
                        bleDepository.getDeviceIdByCloudMagicPair(
                            mac, supportedEcosystem, encryptionType,
                            uniqueId, DeviceJoinService.positionId,
                            signedValue, oldDid = viewModel.getDeviceId(),
                            did = cloudId
                        )
                            .onErrorReturn { toApiErrorResponse(it) }
                            .flatMap {
                                val token = it.data?.getString("certId") ?: ""
                                if (!it.isSuccess()) {
                                    return@flatMap Single.just(
                                        ApiResponseWithJava.apiError<String>(
                                            it.errorCode,
                                            token,
                                            null
                                        )
                                    )
                                }

                                val did = it.data?.getString("did") ?: ""
                                viewModel.queryVerifyDeviceAuthenticity(4, did)
                                    .map { bindDidResult(did, viewModel, it) }
                            }
                    }
            }
    }

    /**
     * Reads the bind state for a bind key and returns the raw response text only when its code is
     * 0; the default key is read from the field at call time, so it is "" before any Wi-Fi write
     * sets it.
     */
    fun queryDeviceAccessState(
        bindKey: String = this.bindKey ?: ""
    ): Single<String> {
        return depository
            .queryBindState(bindKey)
            .onErrorReturn { ApiResponseWithJava() }
            .map {
                val rspParams = it.data
                val err = if (rspParams.isNullOrBlank()) {
                    AccessTryException()
                } else {
                    val obj = toBean(
                        it.data as String,
                        JSONObject::class.java
                    )
                    val errorMsg = obj.getString("errorMsg")
                    val code = obj.getInteger("code")
                    // Code mapping: 0 returns the text; null, 1 or 2 raise AccessTryException; 685
                    // raises ApiException carrying the raw text as errResult; any other code
                    // raises a plain ApiException, for example 3 gives ApiException(3, errorMsg).
                    if (code == null || code.toInt() != 0) {
                        if (code == null || code.toInt() == 1 || code.toInt() == 2) {
                            AccessTryException()
                        } else {
                            if (code.toInt() == 685) {
                                ApiException(code, errorMsg).also { e ->
                                    e.errResult = it.data
                                }
                            } else {
                                ApiException(code, errorMsg)
                            }
                        }
                    } else {
                        // The only path that emits a value; every other branch reaches the throw
                        // below.
                        return@map it.data as String
                    }
                }
                throw err
            }
            .observeOn(AppSchedulers.mainThread())
    }

    /**
     * 查询网关下子设备的接入状态
     * @param gatewayId 网关id
     * @param did 子设备ID
     */
    fun querySubDeviceAccessState(
        gatewayId: String, did: String
    ): Single<String> {
        // Works like queryDeviceAccessState, but reads "state", uses AccessTryException(10012),
        // and has no onErrorReturn, so network errors reach the subscriber as they are.
        return depository
            .querySubDeviceConnectInfo(gatewayId)
            .map {
                val rspParams = it.data
                val err = if (rspParams.isNullOrBlank()) {
                    AccessTryException(10012)
                } else {
                    val obj = toBean(
                        it.data as String,
                        JSONObject::class.java
                    )
                    val errorMsg = obj.getString("errorMsg")
                    val state = obj.getInteger("state")
                    if (state == null || state.toInt() != 0) {
                        if (state == null || state.toInt() == 1 || state.toInt() == 2) {
                            AccessTryException(10012)
                        } else {
                            if (state.toInt() == 685) {
                                ApiException(state, errorMsg).also { e ->
                                    e.errResult = it.data
                                }
                            } else {
                                ApiException(state, errorMsg)
                            }
                        }
                    } else {
                        val didOnline = obj.getString("did")
                        // A blank did accepts any connected sub-device; otherwise the reported did
                        // must match, or the result is AccessTryException(10012).
                        if (did.isBlank() || didOnline == did) {
                            return@map it.data as String
                        }
                        AccessTryException(10012)
                    }
                }
                throw err
            }
            .observeOn(AppSchedulers.mainThread())
    }

    /**
     * Each did is wrapped in literal double quotes before it goes into the list given to
     * queryDeviceDetail.
     */
    fun queryDeviceInfoByDid(
        did: String,
        area: String
    ): Single<ApiResponseWithJava<String>> {
        return depository
            .queryDeviceDetail(
                arrayListOf("\"$did\""),
                area
            )
    }

    /**
     * Binds the device to the user: optional command 9 with randomCode, a random code request with
     * deviceCert, device signature via command 0, then bleDeviceBindUser; the result is reported
     * to the device as a status trait and passed on unchanged.
     */
    fun updateBLENetwork(
        pid: String, positionId: String, startUpFlag: String? = null,
        randomCode: String? = null, viewModel: DeviceMagicPairViewModel
    ): Flowable<ApiResponseWithJava<String>> {
        val did = viewModel.getDeviceId()
        // Without registration data the mac is the text after the first dot, uppercased: "x.a1b2"
        // gives "A1B2"; a did with no dot gives indexOf -1, so the whole did is used.
        val mac = registrationInformationEntity?.mac
            ?: did.substring(did.indexOf(".", 0) + 1).uppercase()
        val lastResetType = registrationInformationEntity?.lastResetType ?: 0
        // Captured by the lambdas below: the first flatMap sets it before the bind step reads it,
        // and that order within one subscription is what makes it valid.
        var isInit = false
        return (if (!randomCode.isNullOrBlank()) {
            viewModel
                .queryVerifyDeviceAuthenticity(9, randomCode)
        } else {
            // Without a randomCode the command 9 step is skipped, and a success with null data
            // leaves isInit false.
            Single.just(ApiResponseWithJava.success("", "", null))
        })
            .flatMap { result ->
                isInit = result.isSuccess() && result.data != null
                Single.just(result)
            }
            .flatMap {
                bleDepository.getBindRandomCodeMagicPair(
                    deviceCert, did, mac
                )
            }
            .flatMap {
                if (!it.isSuccess()) {
                    return@flatMap Single.just(ApiResponseWithJava.copyStatus<String>(it))
                }
                // A missing randomCode is sent to the device as an empty string.
                val randomCode = (it.data as JSONObject?)?.getString("randomCode") ?: ""
                viewModel
                    .queryVerifyDeviceAuthenticity(0, randomCode)
                    .flatMap {
                        if (!it.isSuccess()) {
                            return@flatMap Single.just(
                                ApiResponseWithJava.copyStatus<String>(
                                    it
                                )
                            )
                        }
                        val params = (it.data as CborDataFormat.CmdParams).Params.toString()
                        val entity: CertSignEntity? = try {
                            toBean(
                                params,
                                CertSignEntity::class.java
                            )
                        } catch (e: Throwable) {
                            null
                        }
                        val tokenHash = entity?.tokenHash
                        val signedValue = entity?.signedValue
                        val magicPairManager = viewModel.magicPairManager
                        val ltmk = magicPairManager?.getLTMK(did) ?: ""
                        // When the signature does not parse, signedValue is null and the raw
                        // params are sent instead; startUpFlag is passed as gatewayId, and isInit
                        // becomes "1" or "0".
                        bleDepository
                            .bleDeviceBindUser(
                                did, pid, signedValue
                                    ?: params, positionId, mac, ltmk,
                                lastResetType.toString(),
                                if (isInit) "1" else "0",
                                registrationInformationEntity?.encryptionType
                                    ?: 0, tokenHash,
                                gatewayId = startUpFlag
                            )
                    }
            }
            .errorReturn()
            .toFlowable()
            .map {
                // A success writes 5 to trait 1.171.35002 and any error writes 6.
                val statusResult = if (it.isSuccess()) 5 else 6
                val arrayList = arrayListOf(
                    TraitEntity(
                        "1.171.35002",
                        CborDataFormat.CmdParams(statusResult)
                    )
                )
                // The write is fire-and-forget: it is tied to this view model's lifecycle, its
                // errors are only printed, and the response is emitted without waiting for it.
                viewModel
                    .writeWithoutResponse(
                        arrayList
                    )
                    .`as`(AutoDisposeHelper.autoDisposable(this))
                    .subscribe(
                        Consumer { },
                        Consumer { it.printStackTrace() }
                    )
                return@map it
            }
    }

    /**
     * Joins the device to a Zigbee gateway: read trait 1.171.33057, fetch gateway access info from
     * the cloud, write it to the device as 1.171.33037, read the result from 1.171.33038, and on
     * code 0 bind the device to the gateway.
     */
    fun updateZigbeeNetwork(
        gatewayId: String,
        viewModel: DeviceMagicPairViewModel
    ): Flowable<ApiResponseWithJava<String>> {
        // 1.读取installCode
        val paths = mutableListOf<TraitEntity>()
        paths.add(TraitEntity("1.171.33057"))
        // Filled in the first step and read in the last, so it must outlive the lambdas of one
        // subscription.
        var zigBeeInfo: DeviceZigbeeInfoEntity? = null
        return viewModel.queryWithResponse(paths)
            .firstOrError()
            .flatMap {
                if (!it.isSuccess()) {
                    return@flatMap Single.just(ApiResponseWithJava.copyStatus(it))
                }
                val traits = it.data
                val bean = traits?.firstOrNull { trait -> trait.path == "1.171.33057" }
                    ?.let { trait ->
                        runCatching {
                            val value = trait.value
                            if (value is DeviceZigbeeInfoEntity) {
                                value
                            } else {
                                value?.let { v ->
                                    toBean(toJson(v), DeviceZigbeeInfoEntity::class.java)
                                }
                            }
                        }.onFailure { e -> e.printStackTrace() }.getOrNull()
                    }
                zigBeeInfo = bean
                // Missing info or fields give empty strings, and those still go to the cloud
                // request.
                val installCode = if (bean == null) "" else bean.installCode ?: ""
                val mac = if (bean == null) "" else bean.mac ?: ""
                // 2.网关接入结果
                bleDepository
                    .getGatewayAccessInfo(
                        gatewayId, installCode, mac
                    )
            }
            .flatMap {
                if (!it.isSuccess()) {
                    return@flatMap Single.just(ApiResponseWithJava.copyStatus(it))
                }
                val traitEntities = mutableListOf<TraitEntity>(
                    TraitEntity(
                        "1.171.33037",
                        it.data
                    )
                )
                // 3.设备接收网关接入信息
                viewModel.writeWithResponse(traitEntities)
                    .firstOrError()
            }
            .flatMap {
                if (!it.isSuccess()) {
                    return@flatMap Single.just(ApiResponseWithJava.copyStatus<String>(it))
                }
                // A missing 1.171.33038 trait gives -1 before conversion, so it never counts as
                // success unless the converter maps -1 to 0.
                val code = magicPairZigbeeErrorCodeConvert(
                    it.data?.find { v ->
                        v.path == "1.171.33038"
                    }?.intValue() ?: -1
                )
                val o = if (code == 0) {
                    // 4.绑定网关
                    depository.deviceBindGateway(
                        viewModel.getDeviceId(),
                        gatewayId,
                        false,
                        zigBeeInfo!!,
                    )
                } else {
                    // A non-zero code ends with that code and the device response's message.
                    Single.just(
                        ApiResponseWithJava.apiError<String>(
                            code,
                            it.message, ""
                        )
                    )
                }
                return@flatMap o
            }
            .errorReturn()
            .doOnSuccess {
                // Only error code 10012 drops the device connection; other errors leave it open.
                if (it.isError()
                    && it.errorCode == 10012
                ) {
                    viewModel.disconnectDevice()
                }
            }
            .toFlowable()
    }

    /**
     * Sets up a Wi-Fi endpoint through a gateway: fetch a bind key unless switching networks, open
     * the gateway for sub-device joining, read the station info from resource 14.33.700, build the
     * network entity, and write it to the device as trait 1.171.40038.
     */
    fun addOrUpdateWiFiEndpointNetwork(
        gatewayId: String,
        isSwitchNetwork: Boolean, viewModel: DeviceMagicPairViewModel,
        block: (ApiResponseWithJava<Int>) -> Unit
    ) {
        viewModelScope.safeLaunch {
            // Cleared first so a switch-network call never sends a key left over from an earlier
            // call.
            bindKey = null
            if (!isSwitchNetwork) {
                val bindKeyResult = (
                    depository.getBindKey(
                        DeviceJoinService.roomId, baseUrl = DeviceJoinService.server
                    ).toCoroutine()
                )
                if (!bindKeyResult.isSuccess) {
                    Logs.e("fetch bindkey fail :$bindKeyResult")
                    // Each early failure reports a copy of its status through block and ends the
                    // coroutine.
                    block(ApiResponseWithJava.copyStatus(bindKeyResult))
                    return@safeLaunch
                }
                bindKey = JSON.parseObject(bindKeyResult.data).getString("bindKey")
            }
            //开启网关子设备接入
            val enableRes = (
                depository.enableSubDeviceConnect(
                    gatewayId,
                    effectTime = 60,
                    timeout = 60,
                    proto = "vidicon"
                ).toCoroutine()
            )
            if (enableRes.isError) {
                Logs.e("enableSubDeviceConnect fail :$enableRes")
                block(ApiResponseWithJava.copyStatus(enableRes))
                return@safeLaunch
            }

            //查询当前网关下是否存在需要配网的子设备
            val resource = mutableListOf("14.33.700")
            val childDeviceResult = (
                depository.resRead(gatewayId, resource)
            ).toCoroutine()

            if (!childDeviceResult.isSuccess) {
                Logs.e("resRead ($resource) fail :$childDeviceResult")
                block(ApiResponseWithJava.copyStatus(childDeviceResult))
                return@safeLaunch
            }
            val childDevices = childDeviceResult.data?.let {
                toList(
                    it, JSONObject::class.java
                )
            }
            // The resource read returns a list of JSON objects; the one whose resourceId is in the
            // requested list has a "value" string parsed as station info.
            val childDeviceInfo = childDevices?.find {
                it.getString("resourceId") in resource
            }?.getString("value")?.let {
                toBean(
                    it,
                    HomeStationInfoEntity::class.java
                )
            }
            if (childDeviceInfo == null) {
                Logs.e("HomeStationInfoEntity parse fail :$childDevices")
                // A missing or unparsable entry is reported as error -1 with data -1.
                block(ApiResponseWithJava.apiError(-1, "homeStation Info is null", -1))
                return@safeLaunch
            }
            // Hotspot and relay fields may be null and are passed to the entity as they are.
            val ssid = childDeviceInfo.hotspot?.ssid
            val password = childDeviceInfo.hotspot?.passphrase
            val securityMode = childDeviceInfo.type

            val key = childDeviceInfo.relay?.key
            val port = childDeviceInfo.relay?.port
            val did = childDeviceInfo.relay?.did
            val aport = childDeviceInfo.relay?.aport

            val entity = AddOrUpdateWifiEndpointNetworkEntity(
                ssid,
                password,
                securityMode,
                key,
                port,
                did,
                aport,
                DeviceJoinService.coapServer,
                timeZone = DeviceJoinService.positionZoneId,
                countryCode = LumiConfigWrapper.getCountry().uppercase()
            )

            // Only a non-blank key is set, so a switch-network call or a blank key leaves bindkey
            // unset.
            bindKey?.let {
                if (it.isNotBlank()) {
                    entity.bindkey = bindKey
                }
            }

            //向设备写入配网参数
            return@safeLaunch viewModel
                .writeWithResponse(
                    mutableListOf(
                        TraitEntity(
                            "1.171.40038",
                            entity
                        )
                    )
                )
                .asFlow()
                .filter { result ->
                    result.isError() || result.data?.any { trait -> trait.path == "1.171.40038" } == true
                }
                .map { result ->
                    val response = ApiResponseWithJava.copyStatus<Int>(result)
                    // The filter drops emissions that are neither errors nor carry the trait; data
                    // is the trait's int value, or null for errors, and block may run more than
                    // once.
                    response.data = result.data?.find { trait -> trait.path == "1.171.40038" }?.intValue()
                    response
                }
                .flowOn(Dispatchers.Main)
                .collect {
                    block(it)
                }
        }
    }


    /**
     * Writes the phone-side Wi-Fi settings to the device as trait 1.171.33033 after getting a bind
     * key, unless the network is being switched, and reports each matching reply through block.
     */
    fun addOrUpdateWiFiNetwork(
        isSwitchNetwork: Boolean, viewModel: DeviceMagicPairViewModel,
        block: (ApiResponseWithJava<Int>) -> Unit
    ) {
        viewModelScope.safeLaunch {
            bindKey = null
            if (!isSwitchNetwork) {
                val bindKeyResult = (
                    depository.getBindKey(
                        DeviceJoinService.roomId, baseUrl = DeviceJoinService.server
                    ).toCoroutine()
                )
                if (!bindKeyResult.isSuccess) {
                    block(ApiResponseWithJava.copyStatus(bindKeyResult))
                    return@safeLaunch
                }
                bindKey = JSON.parseObject(bindKeyResult.data).getString("bindKey")
            }

            val wiFiNetworkEntity = AddOrUpdateWiFiNetworkEntity()
            if (AccessPageRouteManager.wifiName.isNotBlank()) {
                wiFiNetworkEntity.SSID = AccessPageRouteManager.wifiName
                // Encryption is set to 4 only together with a non-blank SSID; with no SSID both
                // keep their entity defaults.
                wiFiNetworkEntity.encryption = 4
            }

            if (AccessPageRouteManager.wifiPwd.isNotBlank()) {
                // A blank password leaves credentials at the entity default.
                wiFiNetworkEntity.credentials = AccessPageRouteManager.wifiPwd
            }

            bindKey?.let {
                if (it.isNotBlank()) {
                    wiFiNetworkEntity.bindkey = bindKey
                }
            }

            // The country domain is set only when a CoAP server is known; the time zone and
            // uppercased country code are always set.
            if (DeviceJoinService.coapServer.isNotBlank()) {
                wiFiNetworkEntity.countryDomain = DeviceJoinService.coapServer
            }

            wiFiNetworkEntity.timeZone = DeviceJoinService.positionZoneId
            wiFiNetworkEntity.countryCode = LumiConfigWrapper.getCountry().uppercase()

            return@safeLaunch viewModel
                .writeWithResponse(
                    arrayListOf(
                        TraitEntity(
                            "1.171.33033",
                            wiFiNetworkEntity
                        )
                    )
                )
                .asFlow()
                .filter { result ->
                    result.isError() || result.data?.any { trait -> trait.path == "1.171.33033" } == true
                }
                .map { result ->
                    val response = ApiResponseWithJava.copyStatus<Int>(result)
                    // Same reply handling as the endpoint write: the int value of trait
                    // 1.171.33033, or null on error.
                    response.data = result.data?.find { trait -> trait.path == "1.171.33033" }?.intValue()
                    response
                }
                .flowOn(Dispatchers.Main)
                .collect {
                    block(it)
                }
        }
    }

    /**
     * 重置配网失败页的重试次数
     */
    override fun onCleared() {
        super.onCleared()
        // The retry counter lives on the fragment class, so clearing this view model resets it for
        // every later failure page.
        AccessMPFailFragment.retryCount = 0
    }
}
