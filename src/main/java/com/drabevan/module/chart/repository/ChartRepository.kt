/*
 * Serves chart data: device logs, log summaries and device properties from a remote API, with
 * device logs also cached in a local database. Most network reads go through createRequest and a
 * NetworkResource subclass; the subclass hands back its in-flight Disposable so cancelling the
 * returned Flowable disposes the request. Paged endpoints re-subscribe a deferred Single while the
 * server returns a non-empty scanId, collecting pages into one response and writing the cursor
 * back into the caller's request body. The cached path works one resource at a time: it finds the
 * parts of the window not yet recorded as cached, fetches them with blocking calls, stores rows
 * and a merged coverage record in one transaction, then reads the whole window from the database.
 * The delete methods clear both cache tables and post a DeviceResource event.
 */
package com.drabevan.module.chart.repository

import android.annotation.SuppressLint
import android.os.Looper
import android.text.TextUtils
import app.model.DeviceResource
import io.reactivex.disposables.Disposable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.NetworkResource
import com.drabevan.external.http.exception.ApiException
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.ChartApi
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceLogRespond
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.bean.LogEntity
import com.drabevan.module.chart.database.AppDatabase
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.database.QueryLogEntity
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.jetbrains.anko.doAsync
import retrofit2.HttpException

/**
 * Holds no state between calls, but several methods mutate the request body they are given (size,
 * scanId and, on the cached path, start and end time), so one body shared by concurrent calls
 * would share a paging cursor.
 */
class ChartRepository : BaseModel() {

    // Thrown while more pages remain (non-empty scanId) so the request is retried
    class NotFullException : Exception()

    /**
     * Runs on a background thread, and both deletes share one transaction. If only the log rows
     * went, the coverage records left behind would make fillNoCacheDataToDB treat those ranges as
     * cached and never fetch them again. The event carries a null resource id to mean every
     * resource of the device.
     */
    fun deleteCurveDataByDid(did: String) {
        AppDatabase.database.doAsync {
            AppDatabase.database.runInTransaction {
                AppDatabase.database.queryLogDao().deleteByDid(did)
                AppDatabase.database.deviceLogDao().deleteByDid(did)
                org.greenrobot.eventbus.EventBus.getDefault().post(DeviceResource(did, null))
            }
        }
    }

    /**
     * Same as deleteCurveDataByDid, limited to one resource, and the event names that resource.
     */
    fun deleteCurveDataByResId(did: String, resId: String) {
        AppDatabase.database.doAsync {
            AppDatabase.database.runInTransaction {
                AppDatabase.database.queryLogDao().deleteByDidAndAttr(did, resId)
                AppDatabase.database.deviceLogDao().deleteByDidAndAttr(did, resId)
                org.greenrobot.eventbus.EventBus.getDefault().post(DeviceResource(did,resId))
            }
        }
    }

    fun queryDeviceProp(devicePropRequestBody: DevicePropRequestBody): Flowable<ApiResponseWithJava<String>> {
        // Set by requestDisposable once the request starts; it stays null if the Flowable is
        // cancelled before then, and the dispose call is then skipped.
        var disposable: Disposable? = null
        return createRequest { emitter ->
            object : NetworkResource<String, String>(emitter) {
                override fun processResponse(result: String): String {
                    return result
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<String>> {
                    return api(ChartApi::class.java).queryDeviceProp(devicePropRequestBody)
                }

                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }
            }
        }.doOnCancel {
            disposable?.dispose()
        }
    }

    /**
     * Fetches every page of device logs for the request, 300 entries per call, and emits them as
     * LogEntity objects tagged with the request's subjectId.
     */
    fun getLogEntity(deviceLogRequestBody: DeviceLogRequestBody): Flowable<ApiResponseWithJava<List<LogEntity>>> {
        var disposable: Disposable? = null
        return createRequest { flowableEmitter ->
            object : NetworkResource<List<LogEntity>, DeviceLogRespond>(flowableEmitter) {
                override fun processResponse(result: DeviceLogRespond): List<LogEntity> {
                    return result.data.map {
                        LogEntity().apply {
                            subjectId = deviceLogRequestBody.subjectId
                            resourceId = it.resourceId
                            timeStamp = it.timeStamp
                            value = it.value
                            setPadding(it.isPadding)
                        }
                    }
                }

                @SuppressLint("CheckResult")
                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceLogRespond>> {
                    // Created outside the deferred Single, so it survives each re-subscription and
                    // collects the entries of every page.
                    val responseBody= DeviceLogRespond()
                    responseBody.data = arrayListOf()
                    var scanId: String?
                    deviceLogRequestBody.size = 300
                    // defer makes each re-subscription build a new call from the body's current
                    // scanId; without it, a retry would replay the first page.
                    return Single.defer {
                        api(ChartApi::class.java).queryDeviceLogEntity(deviceLogRequestBody)
                    }.doOnSuccess {
                        // A response that is not SUCCESS passes through untouched: it is not added
                        // to the accumulator and does not trigger another page.
                        if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                            responseBody.data.addAll(it.data.data)
                            scanId = it.data.scanId
                            if (!TextUtils.isEmpty(scanId)) {
                                deviceLogRequestBody.scanId = scanId
                                // The error tells retryWhen to request the next page; the partial
                                // response is never emitted.
                                throw NotFullException()
                            }
                            // Clears the cursor so the next use of the same body starts again from
                            // the first page.
                            deviceLogRequestBody.scanId = ""
                            // Replaces the last page's payload with all the pages collected, which
                            // processResponse then maps.
                            it.data = responseBody
                        }

                    }.retryWhen { notify ->
                        return@retryWhen notify.flatMapSingle {
                            // Emitting a value re-subscribes upstream. For example, pages of 300,
                            // 300 and 120 entries give three calls and one response of 720
                            // entries. Any other error ends the stream.
                            if (it is NotFullException) {
                                return@flatMapSingle Single.just(0)
                            } else {
                                return@flatMapSingle Single.error(it)
                            }
                        }
                    }
                }

                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }

            }
        }.doOnCancel {
            disposable?.dispose()
        }
    }

    /**
     * Emits loading, fills cache gaps for each resource, then emits the database rows for all
     * requested resources over the request's window. Failures come out as an error response rather
     * than onError. The work runs on the io scheduler, and results arrive on the main thread.
     */
    fun getDeviceLogEntityWithDB(deviceLogRequestBody: DeviceLogRequestBody): Flowable<ApiResponseWithJava<List<DeviceLogEntity>>> {
   return     Flowable.create<ApiResponseWithJava<List<DeviceLogEntity>>>({ emitter ->
            emitter.onNext(ApiResponseWithJava.loading(null))
            try {
                deviceLogRequestBody.resourceIds.forEach { resId ->
                    val requestBody = deviceLogRequestBody.copy()
                    requestBody.resourceIds = listOf(resId)
                    fillNoCacheDataToDB(requestBody)
                }
                // Runs after every resource has been filled, so the rows include data fetched just
                // now together with data cached earlier.
                val deviceLogs = AppDatabase.database.deviceLogDao()
                    .queryByDeviceAndTimeRange(deviceLogRequestBody.subjectId, deviceLogRequestBody.resourceIds, deviceLogRequestBody.startTime, deviceLogRequestBody.endTime)
                emitter.onNext(ApiResponseWithJava(ApiResponseWithJava.Status.SUCCESS, 0, "", "", deviceLogs))
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }, BackpressureStrategy.DROP).onErrorResumeNext { t: Throwable ->
            val withJava: ApiResponseWithJava<List<DeviceLogEntity>>
            // Maps the failure to a response value: API errors keep their code (-1 when absent)
            // and message, HTTP and connection failures become a generic network error string, and
            // anything else keeps its message.
            when (t) {
                is ApiException -> {
                    withJava = ApiResponseWithJava.apiError(
                        t.errCode ?: -1,
                        t.errMsg, null
                    )
                }
                is HttpException -> {
                    t.code()
                    withJava = ApiResponseWithJava.networkError(
                        AppManager.instance.app.getString(R.string.common_network_error),
                        null
                    )
                }
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                    withJava = ApiResponseWithJava.networkError(
                        AppManager.instance.app.getString(R.string.common_network_error),
                        null
                    )
                }
                else -> {
                    withJava = ApiResponseWithJava.otherError(t.message, null)
                }
            }
            Flowable.just(withJava)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Brings the cache for one device and resource up to date over the request's window. It blocks
     * on network and database calls, so it runs on the io scheduler in getDeviceLogEntityWithDB.
     */
    private fun fillNoCacheDataToDB(deviceLogRequestBody: DeviceLogRequestBody) {
        val resId = deviceLogRequestBody.resourceIds[0]
        val did = deviceLogRequestBody.subjectId
        val queryLogs = AppDatabase.database.queryLogDao()
            .queryByDeviceAndAttr(did, resId, deviceLogRequestBody.startTime, deviceLogRequestBody.endTime)
        // One clock reading is passed down, so the 10-minute and 1-hour cut-offs in
        // getNeedQueryRangeList are measured from the same instant.
        val currentTimeMillis = System.currentTimeMillis()
        val (needQueryList, newQueryLog) = getNeedQueryRangeList(did, resId, deviceLogRequestBody, queryLogs, currentTimeMillis)

        // An empty list means existing coverage records span the whole window, so no call is made
        // and nothing is written.
        if(needQueryList.isEmpty()){
            return
        }
        val dataList = queryAndSaveNoCacheTimeRanges(needQueryList, deviceLogRequestBody, did)
        // Fetched rows are stored only when there is a coverage record to store with them; when
        // getNeedQueryRangeList returns null, the rows are dropped after the fetch.
        newQueryLog?.let {
            AppDatabase.database.runInTransaction {
                AppDatabase.database.deviceLogDao().insertAll(dataList)
                // Every record inside the merged range is removed and replaced by the single
                // merged record, so overlapping records do not pile up.
                val mayNeedRemove = AppDatabase.database.queryLogDao().queryByDeviceAndAttr(did, resId, it.startTime, it.endTime)
                AppDatabase.database.queryLogDao().deleteAll(mayNeedRemove)
                AppDatabase.database.queryLogDao().insert(it)
            }
        }
    }

    /**
     * Fetches each uncached range in turn and returns the rows tagged with did; the caller does
     * the inserting.
     */
    private fun queryAndSaveNoCacheTimeRanges(
        needQueryList: List<QueryLogEntity>, deviceLogRequestBody: DeviceLogRequestBody, did: String?
    ): List<DeviceLogEntity> {
        val respond : DeviceLogRespond  = DeviceLogRespond()
        respond.data = ArrayList()
        var scanId: String?
        needQueryList.forEach { queryEntity: QueryLogEntity ->
            deviceLogRequestBody.size = 300
            // Points the shared body at this gap; the cursor left from the previous gap is empty
            // or null because its loop only ended that way.
            deviceLogRequestBody.startTime = queryEntity.startTime
            deviceLogRequestBody.endTime = queryEntity.endTime
            // Blocking paged fetch: the loop repeats while the server returns a non-empty scanId.
            do {
                val result = api(ChartApi::class.java)
                    .queryDeviceLogEntitySync(deviceLogRequestBody)
                    .execute().body()
                // A null body adds nothing and leaves scanId null, which also ends the loop.
                result?.let { respond.data.addAll(it.data.data) }
                val data = result?.data
                scanId = data?.scanId
                deviceLogRequestBody.scanId = scanId
            } while (!TextUtils.isEmpty(scanId))

        }
        return respond.data.map {
            DeviceLogEntity(did, it.resourceId, it.timeStamp, it.value)
        }
    }

    /**
     * Same paging as getLogEntity, but emits DeviceLogEntity rows tagged with the request's
     * subjectId.
     */
    fun getDeviceLogEntity(deviceLogRequestBody: DeviceLogRequestBody): Flowable<ApiResponseWithJava<List<DeviceLogEntity>>> {
        var disposable: Disposable? = null
        return createRequest { flowableEmitter ->
            object : NetworkResource<List<DeviceLogEntity>, DeviceLogRespond>(flowableEmitter) {
                override fun processResponse(result: DeviceLogRespond): List<DeviceLogEntity> {
                    return result.data.map {
                        DeviceLogEntity(
                            deviceLogRequestBody.subjectId, it.resourceId, it.timeStamp, it.value
                        )
                    }
                }

                @SuppressLint("CheckResult")
                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceLogRespond>> {
                    val responseBody= DeviceLogRespond()
                    responseBody.data = arrayListOf()
                    var scanId: String?
                    deviceLogRequestBody.size = 300
                    return Single.defer {
                        api(ChartApi::class.java).queryDeviceLogEntity(deviceLogRequestBody)
                    }.doOnSuccess {
                        if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                            responseBody.data.addAll(it.data.data)
                            scanId = it.data.scanId
                            if (!TextUtils.isEmpty(scanId)) {
                                deviceLogRequestBody.scanId = scanId
                                throw NotFullException()
                            }
                            deviceLogRequestBody.scanId = ""
                            it.data = responseBody
                        }

                    }.retryWhen { notify ->
                        return@retryWhen notify.flatMapSingle {
                            if (it is NotFullException) {
                                return@flatMapSingle Single.just(0)
                            } else {
                                return@flatMapSingle Single.error(it)
                            }
                        }
                    }
                }

                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }
            }
        }.doOnCancel {
            disposable?.dispose()
        }
    }

    /**
     * Pages through summary entries the same way as getLogEntity. No page size is set here, so the
     * body's own size is sent.
     */
    fun getDeviceLogSummary(
        deviceSummaryLogRequestBody: DeviceSummaryLogRequestBody
    ): Flowable<ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>> {
        var disposable: Disposable? = null
        return createRequest { flowableEmitter ->
            object : NetworkResource<List<DeviceSummaryLogRespondItem>, DeviceSummaryLogRespondBody>(flowableEmitter) {
                override fun processResponse(result: DeviceSummaryLogRespondBody): List<DeviceSummaryLogRespondItem> {
                    return result.data
                }

                override fun getRemoteData(): Single<ApiResponseWithJava<DeviceSummaryLogRespondBody>> {
                    var scanId: String?
                    val responseBody : DeviceSummaryLogRespondBody  = DeviceSummaryLogRespondBody()
                    // The accumulator comes from the body's default data list, and defer re-reads
                    // the updated scanId on each retry.
                    return Single.defer {
                        api(ChartApi::class.java).queryDeviceSummaryEntity(deviceSummaryLogRequestBody)
                    }.doOnSuccess {
                        if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                            responseBody.data.addAll(it.data.data)
                            scanId = it.data.scanId
                            if (!TextUtils.isEmpty(scanId)) {
                                // The body's scanId is given a non-null string; the elvis operator
                                // covers the nullable local.
                                deviceSummaryLogRequestBody.scanId = scanId ?: ""
                                throw NotFullException()
                            }
                            deviceSummaryLogRequestBody.scanId = ""
                            it.data = responseBody
                        }
                    }.retryWhen { notify ->
                        return@retryWhen notify.flatMapSingle {
                            if (it is NotFullException) {
                                return@flatMapSingle Single.just(0)
                            } else {
                                return@flatMapSingle Single.error(it)
                            }
                        }
                    }
                }

                override fun requestDisposable(requestDisposable: Disposable) {
                    disposable = requestDisposable
                }

            }
        }.doOnCancel {
            disposable?.dispose()
        }
    }


    // Returns the uncached sub-ranges of the request and the merged cache record to store,
    // or null for the record when it would start within the last hour
    private fun getNeedQueryRangeList(did: String?,resId: String,request: DeviceLogRequestBody,queryLogs: List<QueryLogEntity>,currentTimeMillis: Long): Pair<List<QueryLogEntity>, QueryLogEntity?> {
        val needQueryList = arrayListOf<QueryLogEntity>()
        var newQueryLogStart = request.startTime
        var newQueryLogEnd = request.endTime
        var newQueryLog: QueryLogEntity?=null
        if (queryLogs.isNotEmpty()) {
            // Expects the records in ascending order without overlap. Example: a window of
            // 100..1000 with cached records 200..300 and 500..600 adds 100..200, then 600..1000
            // and 300..500 (for the last record, the trailing gap is added before the gap to its
            // predecessor), and merges the coverage to 100..1000.
            queryLogs.forEachIndexed { index, query ->
                if (index == 0) {
                    newQueryLogStart = min(newQueryLogStart, query.startTime)
                    if (query.startTime > request.startTime) {
                        needQueryList.add(QueryLogEntity(did, resId, request.startTime, query.startTime))
                    }
                }
                if (index == queryLogs.lastIndex) {
                    newQueryLogEnd = max(newQueryLogEnd, query.endTime)
                    if (query.endTime < request.endTime) {
                        needQueryList.add(QueryLogEntity(did, resId, query.endTime, request.endTime))
                    }
                }
                if (index >= 1) {
                    val previous = queryLogs[index - 1]
                    needQueryList.add(QueryLogEntity(did, resId, previous.endTime, query.startTime))
                }
            }
        } else {
            // With nothing cached, the whole window is one gap.
            needQueryList.add(QueryLogEntity(did, resId, request.startTime, request.endTime))
        }
        newQueryLog = QueryLogEntity(did, resId, newQueryLogStart, newQueryLogEnd)
        if (needQueryList.isNotEmpty()) {
            val needQueryLast = needQueryList.last()
            // Moves the start of the last gap in the list back to ten minutes before now, so
            // recent data is fetched again. For example, a gap starting five minutes ago is
            // widened to start ten minutes ago.
            val cacheEndTime = currentTimeMillis - TimeUnit.MINUTES.toMillis(10)
            if (cacheEndTime < needQueryLast.startTime) {
                needQueryLast.startTime = cacheEndTime
            }
            // The stored coverage must end at least an hour before now. If the merged range starts
            // after that cut-off, no record is stored; if only its end is later, the end is moved
            // back to the cut-off.
            val startTime = currentTimeMillis - TimeUnit.HOURS.toMillis(1)
            if (startTime < newQueryLog.startTime) {
                newQueryLog = null
            } else if (startTime < newQueryLog.endTime) {
                newQueryLog.endTime = startTime
            }
        }
        return Pair(needQueryList, newQueryLog)
    }

    /**
     * True only when the calling thread is the one behind the main Looper.
     */
    private fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()
}
