/*
 * Gives the UI Matter onboarding operations through LiveData: certificates, node ids, device
 * signup, DCL model lookup, attribute writes and a same-LAN check. Each public method subscribes
 * to a MatterRepository call that is auto-disposed with this view model. It posts either the
 * result to its own LiveData or an (error code, message) pair, most often to errorInfoLiveData.
 * The LAN check browses mDNS for one service type and pushes results into a shared PublishSubject
 * until the target address appears. It then stops browsing, browses a second type for the same
 * address, and does all of this under a 30-second timeout. getFamilyCac falls back to generateCac,
 * and both feed cacEntity.
 */
package com.drabevan.module.matter.request.model

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.bean.MelnovikLinkForMatterEntityList
import com.drabevan.module.matter.bean.MatterSignupBody
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.matter.request.bean.CommonDeviceWifiEntity
import com.drabevan.module.matter.request.bean.DclModelEntity
import com.drabevan.module.matter.request.bean.DeviceInfo
import com.drabevan.module.matter.request.bean.MatterCertEntity
import com.drabevan.module.matter.request.bean.MatterDeviceSupportEntity
import com.drabevan.module.matter.request.bean.MatterLeaderEntity
import com.drabevan.module.matter.request.bean.NodeIdEntity
import com.drabevan.module.matter.request.bean.PkiEntity
import com.drabevan.module.matter.request.repository.MatterRepository
import com.drabevan.module.matter.utils.MatterWifiUtils
import com.drabevan.module.smart_connect.model.wifi.MdnsUtil
import schedulers.AppSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.functions.Consumer
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.TimeUnit
import autodispose.AutoDisposeHelper

class MatterViewModel : BaseViewModel() {
    private val TAG = "MatterViewModel"
    /**
     * Built lazily on first use, and every request method in this class shares this one instance.
     */
    private val repository by lazy { MatterRepository() }

    private val _pkiEntity by lazy { MutableLiveData<PkiEntity>() }
    private val _cacEntity by lazy { MutableLiveData<List<MatterCertEntity>>() }
    private val _nocEntity by lazy { MutableLiveData<List<MatterCertEntity>>() }
    private val _controllerDeviceList by lazy { MutableLiveData<List<DeviceInfo>>() }
    /**
     * Shared error channel for most requests. The code is the server errorCode or the ApiException
     * errCode, otherwise UNKNOWN_MSG_EXCEPTION_CODE or GET_DCL_ERROR. Observers can tell which
     * request failed only from the code and message.
     */
    val errorInfoLiveData by lazy { MutableLiveData<Pair<Int, String?>>() }
    /**
     * Code -1 is posted when a failure is not an ApiException, when checkIfSameLAN throws, or as
     * the fallback for a null errCode in matterSignup.
     */
    private var UNKNOWN_MSG_EXCEPTION_CODE = -1
    /**
     * getDclModel posts code -100 for every kind of failure, including parse and network errors,
     * in place of the server's own code.
     */
    var GET_DCL_ERROR = -100

    /**
     * These read-only views wrap private mutable holders, so only this class can post to them.
     */
    val pkiEntity: LiveData<PkiEntity> = _pkiEntity
    val cacEntity: LiveData<List<MatterCertEntity>> = _cacEntity
    val nocEntity: LiveData<List<MatterCertEntity>> = _nocEntity
    val controllerDeviceEntities: LiveData<List<DeviceInfo>> = _controllerDeviceList

    //绑定 matter 到 普通账号
    val accessResult by lazy { MutableLiveData<Pair<String?, Pair<Boolean, String?>>>() }

    /**
     * Created eagerly rather than lazily. It receives the first node id from generateNodeId, or
     * null when the server returned none.
     */
    val nodeIdLiveData = MutableLiveData<String>()

    /**
     * generateNodeId's counterpart for attribute writes: true only on a success response, and
     * false on an error response or any throwable.
     */
    val matterWriteResultLiveData by lazy { MutableLiveData<Boolean>() }


    /**
     * mDNS Type1: _matter._tcp.
     * mDNS Type2: _meshcop._udp.
     */
    private val MATTER_REG_TYPE = "_matter._tcp."
    /**
     * This is the second service type that checkIfSameLanWithMdns requires to announce the same
     * address as the first.
     */
    private val MESH_REG_TYPE = "_meshcop._udp."


    /**
     * 超时时间
     */
    private val TIMEOUT_MDNS_SEARCH = 30L
    /**
     * Signup results go here rather than to errorInfoLiveData: (0, null) on success, otherwise
     * (code, message).
     */
    val matterSignupResultLiveData by lazy { MutableLiveData<Pair<Int, String?>>() }

    /**
     * Posts (nid, (success, message)) to accessResult, where success means errorCode == 0. nid is
     * read before the request, so even a thrown failure is reported against the right device.
     */
    @Deprecated(message = "use matterSignup")
    fun bindMatterToUser(melnovikLinkForMatterEntityList: MelnovikLinkForMatterEntityList) {
        val nid = melnovikLinkForMatterEntityList.nid
        repository.bindMatterToUser(melnovikLinkForMatterEntityList).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<String>> {
                if (it.errorCode == 0) {
                    accessResult.postValue(Pair(nid, Pair(true, it.message)))
                } else {
                    accessResult.postValue(Pair(nid, Pair(false, it.message)))
                }
                Logs.i(TAG, "bindUserResult:" + it.data)
            }, Consumer<Throwable> {
                it.printStackTrace()
                Logs.e(TAG, "bindUserResult error:" + it.message)
                accessResult.postValue(Pair(nid, Pair(false, it.message)))
            })
    }


    /**
     * Emits true only when the device is connected and the IP passes either check. For example,
     * reachable = true, sameLan = false and connected = true gives true, while connected = false
     * gives false whatever the other two are. The three probes run on the background scheduler
     * when subscribed. An exception is posted to errorInfoLiveData with code -1.
     */
    fun checkIfSameLAN(context: Context, ipToCheck: String): Single<Boolean> {
        return Single.create<Boolean> { emitter: SingleEmitter<Boolean> ->
            try {
                val isReachable = MatterWifiUtils.isIPAddressReachable(ipToCheck)
                val isConnected = MatterWifiUtils.isConnectedToNetwork(context)
                val isSameLan = MatterWifiUtils.isSameLAN(context, ipToCheck)
                Logs.e("same network $isReachable isSameLan:$isSameLan isNetworkConnect:$isConnected")
                emitter.onSuccess((isSameLan || isReachable) && isConnected)
            } catch (e: Exception) {
                errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, e.message))
            }
        }.subscribeOn(AppSchedulers.background())
    }

    @SuppressLint("AutoDispose")
    fun checkIfSameLanWithMdns(context: Context, ipToCheck: String): Single<Boolean> {
        Log.e(TAG, "targetIp:$ipToCheck")
        // The Matter operational service type is browsed first and the Thread mesh commissioning
        // type second, so both must announce the same address.
        return discovery(context, MATTER_REG_TYPE, MESH_REG_TYPE, ipToCheck)
    }

    /**
     * Looks for [targetIp] among the services of [regType1], then checks that the address found
     * there is also announced under [regType2]. Emits false on timeout.
     */
    @SuppressLint("AutoDispose")
    fun discovery(
        context: Context,
        regType1: String,
        regType2: String,
        targetIp: String
    ): Single<Boolean> {

        // Phase one waits for regType1 to announce targetIp. Because findIp emits only a matching
        // address, ip1 always equals targetIp. Phase two stops browsing, then starts regType2 500
        // ms later and waits for ip1. The 30-second timeout covers both phases together and turns
        // a missing address into false rather than an error.
        Log.d(TAG, "find ip1")
        return startDiscovery(context, regType1, regType1Subject).andThen(
            findIp(
                regType1Subject,
                targetIp
            )
        ).flatMap { ip1 ->
            Log.d(TAG, "find ip2")
            // Browsing must be stopped before restarting with another type, because startDiscovery
            // and stopDiscovery go through the same MdnsUtil singleton.
            stopDiscovery().delay(500L, TimeUnit.MILLISECONDS).andThen(
                startDiscovery(
                    context,
                    regType2,
                    regType2Subject
                )
            ).andThen(findIp(regType2Subject, ip1))
        }.map {
            // Once both phases found the address this is true. A false result can come only from
            // the timeout fallback.
            it == targetIp
        }.timeout(TIMEOUT_MDNS_SEARCH, TimeUnit.SECONDS, Single.just(false))
            .doFinally {
                // Browsing is stopped on success, timeout, error or disposal. The outcome of the
                // stop itself is not observed.
                stopDiscovery().subscribe()
            }.subscribeOn(AppSchedulers.background()).observeOn(AppSchedulers.background())
    }


    /**
     * Asks the server to create the family's CAC list and posts it to cacEntity. A response that
     * is neither isError nor isSuccess posts nothing.
     */
    fun generateCac(positionId: String) {
        repository.generateCac(positionId).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<List<MatterCertEntity>>> {
                if (it.isError()) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                } else if (it.isSuccess()) {
                    _cacEntity.postValue(it.data)
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                // An ApiException carries the server's code and message, and any other throwable
                // is reported with code -1. The same split is repeated in the methods below.
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "generateCac api exception $errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e(TAG, "generateCac api exception " + it.message)
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * Same flow as generateCac, but it sends the CSR and posts the returned list to nocEntity.
     */
    fun generateNoc(positionId: String, csr: String) {
        repository.generateNoc(positionId, csr).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<List<MatterCertEntity>>> {
                if (it.isError()) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                } else if (it.isSuccess()) {
                    _nocEntity.postValue(it.data)
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "generateNoc api exception $errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e(TAG, "generateNoc api exception " + it.message)
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    fun generateNodeId(positionId: String) {
        repository.generateNodeId(positionId).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<NodeIdEntity>> {
                if (it.isSuccess()) {
                    // Only the first id is used: for example, ["7", "9"] posts "7", while a null
                    // or empty list posts null so the observer still gets a result.
                    if (it.data!!.nodeIds == null || it.data!!.nodeIds!!.size <= 0) {
                        nodeIdLiveData.postValue(null)
                    } else {
                        nodeIdLiveData.postValue(it.data!!.nodeIds!![0])
                    }
                } else if (it.isError()) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                }
            }, Consumer<Throwable> {
                if (it is ApiException) {
                    Log.d(TAG, "generateNodeId api exception")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }


    /**
     * An error response returns early. Any other response that is not loading posts its data,
     * which may be null, to controllerDeviceEntities.
     */
    fun getControllerInfoList(positionId: String, traitId: String) {
        repository.getControllerInfoList(positionId, traitId).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<List<DeviceInfo>>> {
                if (it.isError()) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                    return@Consumer
                }
                if (!it.isLoading()) _controllerDeviceList.postValue(it.data)
            }, Consumer<Throwable> {
                if (it is ApiException) {
                    Log.d(TAG, "getControllerInfoList api exception")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    val matterDeviceDclModel by lazy { MutableLiveData<DclModelEntity>() }
    /**
     * The repository returns raw JSON text, and the fields are read from its "model" object. If
     * "model" is absent, the !! below throws, the catch block handles it, and the failure is
     * posted with GET_DCL_ERROR, just like malformed JSON.
     */
    fun getDclModel(vendorId: Int, pid: Int) {
        repository.getDclModel(vendorId, pid).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<String> {
                try {
                    val data = JSON.parseObject(it).getJSONObject("model")
                    val entity = DclModelEntity(
                        data!!.getIntValue("vid"),
                        data.getIntValue("pid"),
                        data.getIntValue("deviceTypeId"),
                        data.getString("productName")
                    )
                    matterDeviceDclModel.postValue(entity)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logs.e(TAG, "getDclModel error:" + e.message)
                    errorInfoLiveData.postValue(Pair(GET_DCL_ERROR, e.message))
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "getDclModel api exception:$errCode $errMsg")
                    // Network failures also use GET_DCL_ERROR, so the server's errCode appears
                    // only in the log.
                    errorInfoLiveData.postValue(Pair(GET_DCL_ERROR, it.errMsg))

                } else {
                    Logs.e(TAG, "getDclModel api exception:" + it.message)
                    errorInfoLiveData.postValue(Pair(GET_DCL_ERROR, it.message))
                }
            })
    }

    /**
     * Reads the family's existing CAC list. When none exists it chains into generateCac, so
     * observers of cacEntity receive either the stored or the freshly generated list through the
     * same LiveData.
     */
    fun getFamilyCac(positionId: String) {
        repository.getFamilyCac(positionId).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<List<MatterCertEntity>>> {
                if (it.isError()) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                    return@Consumer
                } else if (it.isSuccess()) {
                    //如果为空，则代表没有生成过证书
                    if (it.data == null || it.data!!.isEmpty()) {
                        generateCac(positionId)
                    } else {
                        _cacEntity.postValue(it.data)
                    }
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e(TAG, "getFamilyCac api exception$errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e(TAG, "getFamilyCac api exception" + it.message)
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * requestId is optional and goes into the signup body as null when omitted.
     */
    fun matterSignup(positionId: String, nid: String, requestId: String? = null) {
        repository.matterDeviceSignup(MatterSignupBody(positionId, nid, requestId))
            .`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<String>> {
                if (it.isSuccess()) {
                    matterSignupResultLiveData.postValue(Pair(0, null))
                } else if (it.isError()) {
                    matterSignupResultLiveData.postValue(Pair(it.errorCode, it.message))
                }

            }, Consumer<Throwable> {
                it.printStackTrace()
                Logs.e(TAG, "matter signup fail:$it")
                if (it is ApiException) {
                    Log.d(TAG, "matterSignup api exception")
                    // A null errCode falls back to -1, so the pair's first value is always an Int
                    // code.
                    matterSignupResultLiveData.postValue(
                        Pair(
                            it.errCode ?: UNKNOWN_MSG_EXCEPTION_CODE,
                            it.errMsg
                        )
                    )
                } else {
                    matterSignupResultLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    /**
     * The response text is parsed into a PkiEntity. A parse failure posts null to pkiEntity rather
     * than an error pair, so observers must treat null as a failed parse. Request failures still
     * go to errorInfoLiveData.
     */
    fun obtainPki(url: String, headerName: String?, headerValue: String?) {
        repository.obtainPki(headerName, headerValue).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<String> {
                Logs.d("cert info:$it")
                try {
                    val pki = JSON.parseObject(it, PkiEntity::class.java)
                    _pkiEntity.postValue(pki)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Logs.e("parsePke  exception:" + e.message)
                    _pkiEntity.postValue(null)
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                if (it is ApiException) {
                    val errCode = it.errCode
                    val errMsg = it.errMsg
                    Logs.e("obtainPki api exception:$errCode $errMsg")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    Logs.e("obtainPki api exception:" + it.message)
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    val matterDeviceSupportLiveData by lazy { MutableLiveData<Boolean?>() }
    fun queryMatterDeviceIfSupport(v: Int, p: Int, d: Int) {
        // A non-positive d skips the server entirely: d = 0 posts true at once.
        if (d <= 0) {
            matterDeviceSupportLiveData.postValue(true)
            return
        }
        repository.queryMatterDeviceIfSupport(v, p, d).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<MatterDeviceSupportEntity>> {
                if (it.isSuccess()) {
                    // The server's access flag is posted as it is, and it may be null, as the
                    // Boolean? type allows.
                    matterDeviceSupportLiveData.postValue(it.data!!.access)
                } else if (it.isError()) {
                    errorInfoLiveData.postValue(Pair(it.errorCode, it.message))
                }
            }, Consumer<Throwable> {
                if (it is ApiException) {
                    Log.d(TAG, "queryMatterDeviceIfSupport api exception")
                    errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                } else {
                    errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                }
            })
    }

    //获取 matter controller 的 wifi 信息
    val sameNetworkResultLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Chains three steps. First the leader lookup yields matterLeaderId, then the network-info
     * request yields its lanIp, and finally the mDNS check posts its result to
     * sameNetworkResultLiveData. The second request is observed on the background scheduler, so
     * the mDNS check is started from there.
     */
    fun queryMatterLeaderWifiInfo(context: Context, positionId: String) {
        repository.queryMatterControllerLeader(positionId).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<MatterLeaderEntity>> {
                if (it.isSuccess()) {
                    repository.queryNetworkInfo(it.data!!.matterLeaderId).observeOn(AppSchedulers.background())
                        .`as`(AutoDisposeHelper.autoDisposable(this))
                        .subscribe(Consumer<ApiResponseWithJava<CommonDeviceWifiEntity>> { data ->
                            if (data.isSuccess()) {
                                //判断是否为同子网
                                val targetIp = data.data!!.lanIp
                                // A null lanIp ends the chain without posting anything to
                                // sameNetworkResultLiveData.
                                if (targetIp != null) {
                                    checkIfSameLanWithMdns(context, targetIp).`as`(
                                        AutoDisposeHelper.autoDisposable(
                                            this
                                        )
                                    )
                                        .subscribe(Consumer<Boolean> { b ->
                                            Logs.e(TAG, " same network:$b")
                                            sameNetworkResultLiveData.postValue(b)
                                        }, Consumer<Throwable> { error ->
                                            Logs.e(TAG, " same network error:$error")
                                            // Any error in the mDNS check is reported as "not same
                                            // network" rather than through errorInfoLiveData.
                                            sameNetworkResultLiveData.postValue(false)
                                        })
                                }

                            } else if (data.isError()) {
                                errorInfoLiveData.postValue(Pair(data.errorCode, data.message))
                            }
                        }, Consumer<Throwable> {
                            if (it is ApiException) {
                                Log.d(TAG, "queryMatterLeaderWifiInfo api exception")
                                errorInfoLiveData.postValue(Pair(it.errCode, it.errMsg))
                            } else {
                                errorInfoLiveData.postValue(Pair(UNKNOWN_MSG_EXCEPTION_CODE, it.message))
                            }
                        })
                }
            }, Consumer<Throwable> {

            })
    }


    /**
     * The map is copied into a mutable map for the request body, and the outcome is reported only
     * as true or false.
     */
    fun writeAttrForMatter(did: String, data: Map<String, String>, type: Int) {
        val entity = WriteMatterBody()
        entity.did = did
        entity.data = data.toMutableMap()
        entity.type = type
        repository.writeAttrForMatter(entity).`as`(AutoDisposeHelper.autoDisposable(this))
            .subscribe(Consumer<ApiResponseWithJava<String>> {
                if (it.isSuccess()) {
                    matterWriteResultLiveData.postValue(true)
                } else if (it.isError()) {
                    matterWriteResultLiveData.postValue(false)
                }
            }, Consumer<Throwable> {
                it.printStackTrace()
                Logs.e(TAG, "writeAttrForMatter fail:" + it.message)
                matterWriteResultLiveData.postValue(false)
            })
    }

    /**
     * Hot subjects shared by every discovery call. A subscriber sees only the services reported
     * after it subscribes.
     */
    private val regType1Subject = PublishSubject.create<NsdServiceInfo>()
    private val regType2Subject = PublishSubject.create<NsdServiceInfo>()
    private fun startDiscovery(
        context: Context,
        regType: String,
        discoverySubject: PublishSubject<NsdServiceInfo>
    ): Completable {
        // Completes right after browsing is registered, not after the first result. The callback
        // keeps pushing non-null services into the subject until stopDiscovery runs, and null
        // results are skipped.
        return Completable.create { emitter ->
            MdnsUtil.getInstance().startNsdDiscovery(context, regType) {
                it?.let {
                    discoverySubject.onNext(it)
                }

            }
            emitter.onComplete()
        }
    }

    /**
     * Completes or fails according to the boolean that MdnsUtil passes to the stop callback.
     */
    private fun stopDiscovery(): Completable {
        return Completable.create { emitter ->
            MdnsUtil.getInstance().stopDiscovery {
                if (it) {
                    emitter.onComplete()
                } else {
                    emitter.onError(Throwable("Failed to stop discovery"))
                }
            }
        }
    }

    // Emits once a discovered service's host address equals targetIp, re-checking every 500 ms.
    @SuppressLint("AutoDispose")
    private fun findIp(discoverySubject: PublishSubject<NsdServiceInfo>, targetIp: String): Single<String> {
        // Each service is turned into its textual host address and compared with targetIp.
        // firstOrError delivers the first match as a Single and then disposes the chain, so the
        // emitted value always equals targetIp.
        return discoverySubject.map {
            val host = it.host
            host.hostAddress
        }.filter {
            it == targetIp
        }.take(1).repeatWhen { o ->
            o.delay(500L, TimeUnit.MILLISECONDS)
        }.firstOrError()
    }


}
