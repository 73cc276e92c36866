/*
 * Publishes a request's state through a MediatorLiveData that starts as loading and waits for the
 * first value of the local source. On that value it either keeps mirroring the local source as
 * success or, when shouldFetch says so, runs the network call. The response is processed and
 * optionally saved on the disk executor, and the success state goes back through the main
 * executor. loadFromDb is called from the constructor, before a subclass's own properties are set,
 * while the other hooks run later from observers.
 */
package com.drabevan.external.http

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.R
import com.drabevan.external.utils.isNetworkAvailable
import com.drabevan.external.utils.log.Logs
import executor.ExecutorPools
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * 先加载本地数据源，按需请求网络，并通过 LiveData 发布 [ApiResponseWithJava] 状态
 */
abstract class NetworkBoundResourceWithLiveData<ResultType, RequestType> {
    private val result = MediatorLiveData<ApiResponseWithJava<ResultType>>()
    private lateinit var mainIO: Executor
    private lateinit var deskIO: ExecutorService
    private lateinit var networkIO: ExecutorService
    private val mRxErrorHandler: RxErrorHandler
    private val mAppModule: ExecutorPools

    constructor() {
        mRxErrorHandler = ClientModule
            .getInstance(AppManager.getInstance().app as Application)
            .provideRxErrorHandler(RepositoryConfigModule.getInstance(RepositoryConfigModule.Companion.Builder())
                .provideResponseErrorListener())

        mAppModule = ExecutorPools.getInstance(ExecutorPools.builder())
        initIO()

        // LiveData.setValue must run on the main thread, so the resource must be constructed
        // there; this loading state is set before any source is added.
        result.value = ApiResponseWithJava.loading(null)
        // Loading 数据
        val dbSource = loadDB()
        val dbSourceOb = object : Observer<ResultType> {
            override fun onChanged(data: ResultType) {
                // The first local value only chooses the path; removing the source stops this
                // observer from choosing again on later emissions.
                result.removeSource(dbSource)
                if (shouldFetch(data)) {
                    fetchFromNetwork(dbSource)
                } else {
                    // Re-adding the same source with a new observer delivers its current value
                    // again, so cached data is published as success.
                    result.addSource(dbSource) { newData ->
                        setValue(ApiResponseWithJava.success(null, null, newData))
                    }
                }
            }
        }
        result.addSource(dbSource, dbSourceOb)
    }

    private fun getString(resId: Int): String {
        return AppUtils.getString(AppManager.getInstance().applicationContext, resId)
    }

    /**
     * @description   -->初始化线程池
     */
    private fun initIO() {
        mainIO = mAppModule.provideMainIO()
        deskIO = mAppModule.provideDiskIO()
        networkIO = mAppModule.provideNetworkIO()
    }

    private fun loadDB(): LiveData<ResultType> {
        return loadFromDb()
    }

    /* Loading 数据 */
    open fun loadFromDb(): LiveData<ResultType> {
        return AbsentLiveData.create()
    }

    /* 回调失败监听 */
    open fun onFetchFailed(errMsg: String? = "", errCode: Int = -1) {
    }

    /**
     * A null result is still published as success with null data, but it is not saved.
     */
    abstract fun processResponse(data: RequestType?): ResultType?

    /* 存储在自己项目数据库中 */
    open fun saveResponseResult(item: ResultType) {
    }

    /* 是否需要缓存 */
    open fun shouldCacheToDB(): Boolean {
        return false
    }

    /**
     * @description 通过数据库查询缓存数据，判断是否已经缓存以及数据的时效性等
     */
    open fun shouldFetch(cacheData: ResultType): Boolean {
        return true
    }

    abstract fun createCall(): LiveData<ApiResponseWithJava<RequestType>>

    /**
     * A response with null data is set unless it equals the current value. One with data is set
     * only when that data differs from the current data. Example: after loading(x), a success
     * carrying data equal to x is dropped.
     */
    private fun setValue(response: ApiResponseWithJava<ResultType>) {
        if (response != result.value) {
            if (response.data == null) {
                result.value = response
                return
            } else if (result.value == null || result.value!!.data != response.data) {
                result.value = response
                return
            }
        }
        Logs.d("biu biu biu--->>> save value no need to fire")
    }

    /**
     * The mediator pulls its sources only while this LiveData has active observers, so nothing is
     * loaded until someone observes.
     */
    fun asLiveData() = result as LiveData<ApiResponseWithJava<ResultType>>

    fun fetchFromNetwork(dbResult: LiveData<ResultType>) {
        // Without a network the call is never created and a network error with no data is
        // published; the local source was already removed in the constructor's observer.
        val netStatus = isNetworkAvailable(AppManager.getInstance().applicationContext)
        if (netStatus) {
            val apiResponse = createCall()
            // While the request runs, each local value is republished as loading with that data.
            result.addSource(dbResult,
                object : Observer<ResultType> {
                    override fun onChanged(newData: ResultType) {
                        setValue(ApiResponseWithJava.loading(newData))
                    }
                }
            )
            result.addSource(apiResponse,
                object : Observer<ApiResponseWithJava<RequestType>> {
                    override fun onChanged(response: ApiResponseWithJava<RequestType>) {
                        // Both sources are dropped on the first response, so later local or
                        // network emissions cannot overwrite the result.
                        result.removeSource(apiResponse)
                        result.removeSource(dbResult)
                        // Processing and saving stay off the main thread; only the final setValue
                        // goes through the main executor, as LiveData requires.
                        deskIO.execute {
                            val processed = processResponse(response.data)
                            if (shouldCacheToDB() && processed != null) {
                                saveResponseResult(processed)
                            }
                            mainIO.execute {
                                setValue(ApiResponseWithJava.success(response.message, response.requestId, processed))
                            }
                        }
                    }
                }
            )
        } else {
            setValue(ApiResponseWithJava.networkError(getString(R.string.common_network_error), null))
        }
    }
}
