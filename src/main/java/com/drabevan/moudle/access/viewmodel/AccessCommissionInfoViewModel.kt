/*
 * Drives the device-join screens for Matter commissioning and Thread networks: each public method
 * builds a request through DeviceJoinRepository or MatterRepository, subscribes to it, and turns
 * the outcome into a value posted to one of the LiveData fields the UI observes. Many handlers
 * skip loading emissions, so observers see only finished outcomes. Several queries combine two
 * requests with Single.zip before posting. Commissioner-info polling is the one long-running
 * stream; it is kept in pollingDisposable so that a new poll or cancelCommissionPolling stops the
 * old one. randomNumber is state shared by getRandomNumber, refreshRandomNumber and
 * unpairCommissionerJoin.
 */
package com.drabevan.moudle.access.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.R
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toList
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.bean.WriteMatterBody
import com.drabevan.module.matter.request.repository.MatterRepository
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.exception.errorReturn
import com.drabevan.moudle.access.model.entity.AccessDeviceDetails
import com.drabevan.moudle.access.model.entity.MatteBindResultEntity
import com.drabevan.moudle.access.model.entity.MatterCommissionerInfo
import com.drabevan.moudle.access.model.entity.PreviousThreadInfoEntity
import com.drabevan.moudle.access.model.entity.ThreadInfoEntity
import com.drabevan.moudle.access.model.repository.DeviceJoinRepository
import com.drabevan.moudle.access.utils.ExceptionUtils
import schedulers.IoScheduler
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.jetbrains.anko.runOnUiThread
import com.uber.autodispose.autoDispose

/**
 * Requests are bound with autoDispose(this), so they end with this ViewModel's scope, and
 * results reach the UI through the LiveData fields.
 */
class AccessCommissionInfoViewModel : BaseViewModel() {

    /**
     * Created on first use, then reused by every request method in this ViewModel.
     */
    private val depository: DeviceJoinRepository by lazy {
        DeviceJoinRepository()
    }

    private val matterRepository: MatterRepository by lazy {
        MatterRepository()
    }

    /**
     * Shared by queryCommissioners and queryThreadInfo, so whichever of them finishes last sets
     * the list observers see.
     */
    val threadInfoLiveData: MutableLiveData<List<ThreadInfoEntity>> by lazy {
        MutableLiveData()
    }

    val selectThreadInfoLivedata: MutableLiveData<ApiResponseWithJava<Boolean>> by lazy {
        MutableLiveData()
    }

    val commissionStepLivedata: MutableLiveData<MatterAccessStep> by lazy {
        MutableLiveData()
    }
    /**
     * Receives the bind result from queryMatterBindResult, or null when that request throws.
     */
    val matterBindResultLiveData by lazy {
        MutableLiveData<MatteBindResultEntity>()
    }

    /**
     * The first element is null when no did was given or the details could not be parsed; the
     * second falls back to an empty list on errors.
     */
    val detailsAndThreadInfoLiveData by lazy {
        MutableLiveData<Pair<AccessDeviceDetails?, List<ThreadInfoEntity>>>()
    }
    /**
     * Holds the current Thread list, never null, and the previous Thread info, which may be null.
     */
    val previousAndCurrentThreadLiveData by lazy {
        MutableLiveData<Pair<List<ThreadInfoEntity>, PreviousThreadInfoEntity?>>()
    }

    val emptyThreadEntitiesLiveData by lazy {
        MutableLiveData<List<ThreadInfoEntity>>()
    }

    val deleteThreadLiveData: MutableLiveData<DeleteThreadState> by lazy {
        MutableLiveData()
    }

    val writeAttrLiveData: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData()
    }
    val subscribeAttrLiveData: MutableLiveData<ApiResponseWithJava<String>> by lazy {
        MutableLiveData()
    }

    val reportCommissionerLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val matterCommissionerInfoLiveData: MutableLiveData<MatterCommissionerInfo> by lazy {
        MutableLiveData()
    }

    val unpairCommissioningLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    @Volatile
    var ifFailed: Boolean = false

    /**
     * deleteThread compares both the response errorCode and ApiException.errCode with this value
     * to choose ErrorWithAction over Error.
     */
    private var CODE_ERROR_DELETE_THREAD = 7169

    // ✅ 轮询Disposable
    private var pollingDisposable: Disposable? = null

    /**
     * Clearing the field after dispose lets a later call see that no poll is running.
     */
    fun cancelCommissionPolling() {
        pollingDisposable?.dispose()
        pollingDisposable = null
    }

    /**
     * When did is null, nothing is sent and onComplete is not called. The command sent is a
     * single-key object, for example {"device_identify": "<did>"}.
     */
    fun identifyDevice(did: String?, onComplete: (Boolean) -> Unit) {
        val command = JSONObject().apply {
            put("device_identify", did)
        }
        did?.let {
            depository.resWrite(it, command)
                .observeOn(AppSchedulers.mainThread())
                .autoDispose(this)
                .subscribe(
                    {
                        // Loading emissions are skipped, so onComplete gets only the finished
                        // success flag.
                        if (!it.isLoading) {
                            onComplete(it.isSuccess)
                            Logs.d("device identify success")
                        }
                    },
                    {
                        // On an error, the shared error handling runs first and the caller is then
                        // told false.
                        ExceptionUtils.run { it.handleError() }
                        onComplete(false)
                        Logs.e("device identify error: ${it.message}")
                    }
                )
        }
    }

    /**
     * Any running poll is cancelled first, so only one polling chain started here is active at a
     * time.
     */
    fun queryCommissionInfoPolling(did: String) {
        cancelCommissionPolling()
        pollingDisposable =
            Observable.interval(3, 1, TimeUnit.SECONDS).flatMapSingle {
                depository.queryCommissionInfo(did)
            }.observeOn(AppSchedulers.mainThread()).autoDispose(this).subscribe(
                { response ->
                    if (!response.isLoading) {
                        // Failed or empty responses are dropped silently; the LiveData keeps its
                        // last value until a successful response arrives.
                        if (response.isSuccess) {
                            val jsonStr = response.data
                            if (jsonStr != null) {
                                val matterCommissionerInfo = jsonStr.toBean(MatterCommissionerInfo::class.java)
                                matterCommissionerInfoLiveData.postValue(matterCommissionerInfo)
                            }
                        }
                    }
                },
                { error ->
                    Logs.e("queryCommissionInfoPolling error: ${error.message}")
                }
            )
    }

    private fun generateRandom(): Int {
        // The upper bound is exclusive, so values range from 0 to 9999.
        return Random.nextInt(0, 10000)
    }

    fun getRandomNumber() = randomNumber

    var currentMatterJoinType: MatterJoinType? = null

    /**
     * Set once when the ViewModel is built and replaced only by refreshRandomNumber.
     */
    internal var randomNumber: Int = generateRandom()

    /**
     * Calling this before unpairCommissionerJoin changes the session value that the unpair command
     * sends.
     */
    fun refreshRandomNumber() {
        randomNumber = generateRandom()
    }

    /**
     * No observeOn is applied, so the result may arrive off the main thread; postValue hands it to
     * the main thread either way.
     */
    fun reportCommissionInfo(did: String, data: String) {
        depository.reportCommissionInfo(did, data).autoDispose(this)
            .subscribe(
                {
                    if (!it.isLoading) {
                        if (it.isSuccess) {
                            reportCommissionerLiveData.postValue(true)
                        } else {
                            reportCommissionerLiveData.postValue(false)
                        }
                    }
                },
                {
                    Logs.e("reportCommissionInfo error: ${it.message}")
                    reportCommissionerLiveData.postValue(false)
                }
            )
    }

    /**
     * With randomNumber 1234, the body sent is {"func":"unpair","value":{"session":1234}}, passed
     * as a string through the same reportCommissionInfo call that reportCommissionInfo uses.
     */
    fun unpairCommissionerJoin(did: String) {
        val command = org.json.JSONObject().apply {
            put("func", "unpair")
        }
        val value = org.json.JSONObject().apply {
            put("session", randomNumber)
        }
        command.put("value", value)
        // The result goes to unpairCommissioningLiveData, not reportCommissionerLiveData, so the
        // two calls are told apart by their observers.
        depository.reportCommissionInfo(did, command.toString()).autoDispose(this)
            .subscribe(
                {
                    if (!it.isLoading) {
                        if (it.isSuccess) {
                            unpairCommissioningLiveData.postValue(true)
                        } else {
                            unpairCommissioningLiveData.postValue(false)
                        }
                    }
                },
                {
                    Logs.e("stopCommissionerJoin error: ${it.message}")
                    unpairCommissioningLiveData.postValue(false)
                }
            )
    }

    /**
     * With a blank or null did, only the Thread list is queried and details stay null. A
     * non-success response posts nothing; only a thrown error posts the empty fallback.
     */
    fun queryDetailsAndThreadInfo(positionId: String, did: String?) {
        if (did.isNullOrBlank()) {
            depository.queryThreadInfo(positionId, did).observeOn(AppSchedulers.mainThread())
                .autoDispose(this).subscribe(
                    {
                        if (it.isSuccess) {
                            detailsAndThreadInfoLiveData.postValue(Pair(null, it.data))
                        }
                    },
                    {
                        ExceptionUtils.run { it.handleError() }
                        detailsAndThreadInfoLiveData.postValue(Pair(null, ArrayList()))
                    }
                )
            return
        }
        // The did is wrapped in literal quotes, so did abc becomes the list element "abc" with its
        // quotes kept in the string.
        val detailsApi = depository.queryDeviceDetail(
            mutableListOf("\"${did}\""), DeviceJoinService.area
        )
        val threadInfoApi = depository.queryThreadInfo(positionId, did)
        // Both requests run together; if either response is not successful, the zip gives
        // Pair(null, null), which the subscriber ignores without posting.
        Single.zip(
            detailsApi, threadInfoApi
        ) { details, threadInfo ->
            if (details.isSuccess && threadInfo.isSuccess) {
                return@zip Pair(details.data, threadInfo.data)
            }
            return@zip Pair(null, null)
        }.subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread())
            .autoDispose(this).subscribe(
                { pair ->
                    if (pair.first != null && pair.second != null) {
                        // Details arrive as a JSON array; only the first parsed entry is kept, and
                        // an empty array yields null details.
                        val details = pair.first?.let { json ->
                            json.toList(AccessDeviceDetails::class.java)?.firstOrNull()
                        }
                        // The non-null assertion holds because pair.second was checked just above.
                        detailsAndThreadInfoLiveData.postValue(Pair(details, pair.second!!))
                    }
                },
                { error ->
                    ExceptionUtils.run { error.handleError() }
                    Logs.e("query detials and thread error:{}")
                    detailsAndThreadInfoLiveData.postValue(Pair(null, ArrayList()))
                }
            )
    }

    /**
     * Responses that are neither success nor error, such as loading emissions, post nothing.
     */
    fun deleteThread(homeId: String, extPanIds: Array<String>, ifNeedCheck: Boolean = false) {
        depository.deleteThread(homeId, extPanIds, ifNeedCheck).autoDispose(this)
            .subscribe(
                {
                    if (it.isSuccess) {
                        deleteThreadLiveData.postValue(DeleteThreadState.Success)
                    } else if (it.isError) {
                        if (it.errorCode == CODE_ERROR_DELETE_THREAD) {
                            deleteThreadLiveData.postValue(DeleteThreadState.ErrorWithAction(it.message))
                        } else {
                            deleteThreadLiveData.postValue(DeleteThreadState.Error(it.message))
                        }
                    }
                },
                {
                    // There is no observeOn here, so the toasts are moved onto the UI thread with
                    // runOnUiThread. The matching error code gives ErrorWithAction without a
                    // toast; every other thrown error shows the network-exception toast and posts
                    // Error.
                    if (it is ApiException) {
                        if (it.errCode == CODE_ERROR_DELETE_THREAD) {
                            deleteThreadLiveData.postValue(DeleteThreadState.ErrorWithAction(it.message))
                        } else {
                            deleteThreadLiveData.postValue(DeleteThreadState.Error(it.message))
                            LumiConfigWrapper.getApp().runOnUiThread {
                                Toast.makeText(
                                    LumiConfigWrapper.getApp(),
                                    LumiConfigWrapper.getApp().getString(R.string.common_network_exception),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        LumiConfigWrapper.getApp().runOnUiThread {
                            Toast.makeText(
                                LumiConfigWrapper.getApp(),
                                LumiConfigWrapper.getApp().getString(R.string.common_network_exception),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        deleteThreadLiveData.postValue(DeleteThreadState.Error(it.message))
                    }
                }
            )

    }

    /**
     * The Thread list and the controller list are fetched together. When either list is null, an
     * empty list is posted instead of a partial result.
     */
    fun queryCommissioners(positionId: String, role: String? = null) {
        val threadInfoRequest = depository.queryThreadInfo(positionId, role)
        val controllersRequest = matterRepository.getControllerInfoList(positionId, "8.0.2329")
        val combinedRequest = Single.zip(
            threadInfoRequest, controllersRequest
        ) { threadInfo, controllers ->
            return@zip if (threadInfo.isSuccess && threadInfo.isSuccess) {
                Pair(threadInfo.data, controllers.data)
            } else {
                Pair(null, null)
            }
        }
        combinedRequest.autoDispose(this).subscribe(
            {
                val threadInfoList = it.first
                val controllersList = it.second

                if (threadInfoList != null && controllersList != null) {
                    // Keep only the threads whose leader is a Matter commissioner
                    val commissionerList = controllersList.filter { item ->
                        item.isMatterCommissioner()
                    }
                    // Example: controllers A (a commissioner) and B (not a commissioner), and
                    // threads led by A, B and C; only the thread whose matterLeader is A is kept.
                    val commissionerDidList = commissionerList.map { item ->
                        item.did
                    }
                    val commissionerThreadList = threadInfoList.filter { item ->
                        commissionerDidList.contains(item.matterLeader)
                    }
                    threadInfoLiveData.postValue(commissionerThreadList)
                } else {
                    threadInfoLiveData.postValue(ArrayList())
                }
            },
            {
                ExceptionUtils.run { it.handleError() }
                Logs.e("query commissioners error: ${it.message}")
                threadInfoLiveData.postValue(ArrayList())
            }
        )
    }

    /**
     * An empty response is posted as-is, alongside successes, so observers can tell an empty
     * result apart from a thrown error, which posts a new empty list.
     */
    fun queryThreadInfo(positionId: String, did: String? = null) {
        depository.queryThreadInfo(positionId, did).observeOn(AppSchedulers.mainThread())
            .autoDispose(this).subscribe(
                {
                    if (it.isSuccess || it.isEmpty) {
                        threadInfoLiveData.postValue(it.data)
                    }
                },
                {
                    threadInfoLiveData.postValue(ArrayList())
                }
            )
    }

    /**
     * A null pid or gateway returns at once and posts nothing.
     */
    fun queryMatterBindResult(gateway: String?, pid: String?, gatewayId: String? = null) {
        pid ?: return
        gateway ?: return
        depository.queryMatterBindResult(gateway, pid).autoDispose(this).subscribe(
            {
                if (it.isSuccess) {
                    // A successful response without code or nid is dropped without posting.
                    if (it.data.code == null || it.data.nid == null) {
                        return@subscribe
                    }
                    // When a gateway was chosen, a success result (code 0) that names a different
                    // gateway is ignored, so only the selected gateway's bind is reported.
                    if (!gatewayId.isNullOrBlank() && it.data.code == 0 && it.data.gatewayId != gatewayId) {
                        Logs.d("ignore matter bind result, selectedGatewayId=${gatewayId}, resultGatewayId=${it.data.gatewayId}")
                        return@subscribe
                    }
                    // For a successful bind with a device id, the device detail is fetched to fill
                    // deviceName. The bind result is posted whether or not that lookup succeeds,
                    // and it is posted unchanged when the lookup fails.
                    if (it.data.code == 0 && !it.data.did.isNullOrBlank()) {
                        depository.queryDeviceDetail(
                            mutableListOf("\"${it.data.did}\""), DeviceJoinService.area
                        ).autoDispose(this).subscribe(
                            { response ->
                                if (!response.isLoading) {
                                    if (response.isSuccess) {
                                        val details = response.data?.let { json ->
                                            json.toList(AccessDeviceDetails::class.java)?.firstOrNull()
                                        }
                                        it.data.deviceName = details?.deviceName
                                        matterBindResultLiveData.postValue(it.data)
                                    } else {
                                        matterBindResultLiveData.postValue(it.data)
                                    }
                                }
                            },
                            { error ->
                                matterBindResultLiveData.postValue(it.data)
                            }
                        )
                    } else {
                        // Non-zero codes, or a zero code without a did, are posted as received;
                        // non-success responses post nothing.
                        matterBindResultLiveData.postValue(it.data)
                    }
                }
            },
            {
                it.printStackTrace()
                matterBindResultLiveData.postValue(null)
            }
        )
    }

    /**
     * Tags the zipped result in queryPreviousAndCurrentThreadInfos so the subscriber can tell a
     * finished outcome from a loading one.
     */
    enum class Status {
        LOADING, SUCCESS, FAILURE
    }

    /**
     * Posts whichever of the two requests succeeded. If both succeed, both parts are set; if one
     * succeeds, the other part is null; if neither succeeds, the result is FAILURE.
     */
    fun queryPreviousAndCurrentThreadInfos(positionId: String, did: String) {
        val threadInfoRequest = depository.queryThreadInfo(positionId, did)
        val previousThreadRequest = depository.queryPreviousThreadInfo(did)
        val combinedRequest = Single.zip(
            threadInfoRequest,
            previousThreadRequest
        ) { threadInfo, previousThreadInfo ->
            if (threadInfo.isLoading || previousThreadInfo.isLoading) {
                // If either response is still loading, the result is tagged LOADING, and the
                // subscriber's else branch skips it.
                return@zip Pair(Status.LOADING, Pair(null, null))
            } else {
                if (threadInfo.isSuccess && previousThreadInfo.isSuccess) {
                    return@zip Pair(Status.SUCCESS, Pair(threadInfo.data, previousThreadInfo.data))
                }
                if (threadInfo.isSuccess) {
                    return@zip Pair(Status.SUCCESS, Pair(threadInfo.data, null))
                }
                if (previousThreadInfo.isSuccess) {
                    return@zip Pair(Status.SUCCESS, Pair(null, previousThreadInfo.data))
                }
                return@zip Pair(Status.FAILURE, Pair(null, null))
            }
        }
        combinedRequest.subscribeOn(IoScheduler.io())
            .observeOn(AppSchedulers.mainThread()).autoDispose(this).subscribe(
                {
                    val status = it.first
                    val pair = it.second
                    val currentThreadInfo = pair.first
                    val previousThreadInfo = pair.second
                    when (status) {
                        // A missing current list is replaced with an empty list, so the first
                        // element of the posted pair is never null.
                        Status.SUCCESS -> previousAndCurrentThreadLiveData.postValue(
                            Pair(currentThreadInfo ?: ArrayList(), previousThreadInfo)
                        )

                        Status.FAILURE -> previousAndCurrentThreadLiveData.postValue(
                            Pair(
                                ArrayList(), null
                            )
                        )

                        else -> {}
                    }
                },
                {
                    ExceptionUtils.run { it.handleError() }
                    Logs.e("query details and thread error: ${it.message}")
                    previousAndCurrentThreadLiveData.postValue(Pair(ArrayList(), null))
                }
            )
    }

    /**
     * The gateway id is written under the key 8.0.2314; when gatewayId is null, the literal string
     * "null" is written instead.
     */
    fun selectThreadInfo(did: String, gatewayId: String?) {
        val value = JSONObject().apply {
            put("8.0.2314", gatewayId ?: "null")
        }
        depository.resWrite(did, value)
            .observeOn(AppSchedulers.mainThread())
            .errorReturn()
            .autoDispose(this)
            .subscribe(
                {
                    selectThreadInfoLivedata.postValue(
                        ApiResponseWithJava.copyStatus(it)
                    )
                },
                {
                    // Thrown errors become an apiError with code -1 and the message, or an empty
                    // string when the message is null, so observers always get a response object.
                    selectThreadInfoLivedata.postValue(
                        ApiResponseWithJava.apiError(-1, it.message ?: "", null)
                    )
                    it.printStackTrace()
                }
            )
    }

    /**
     * Only finished responses are forwarded. A thrown error is turned into the same apiError shape
     * with code -1.
     */
    fun writeAttrForMatter(
        writeMatterBody: WriteMatterBody
    ) {
        depository.writeAttrForMatter(
            writeMatterBody
        ).autoDispose(this).subscribe(
            {
                if (!it.isLoading) {
                    writeAttrLiveData.postValue(it)
                }
            },
            {
                it.printStackTrace()
                writeAttrLiveData.postValue(
                    ApiResponseWithJava.apiError(-1, it.message ?: "", null)
                )
            }
        )
    }

    /**
     * Mirrors writeAttrForMatter for attribute subscriptions: loading emissions are dropped, and
     * failures become an apiError with code -1.
     */
    fun subscribeMatterRes(did: String, attrs: ArrayList<String>) {
        depository.subscribeMatterRes(
            did, attrs
        ).autoDispose(this).subscribe(
            {
                if (!it.isLoading) {
                    subscribeAttrLiveData.postValue(it)
                }
            },
            {
                subscribeAttrLiveData.postValue(
                    ApiResponseWithJava.apiError(-1, it.message ?: "", null)
                )
            }
        )
    }
}
