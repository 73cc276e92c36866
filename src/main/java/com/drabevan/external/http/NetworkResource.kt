/*
 * Drives one request into a FlowableEmitter. It emits loading, reads the local Flowable on the
 * executor and, when caching is on, re-emits each local value as loading. The remote Single is
 * then processed and optionally saved on the executor, and its outcome is mapped on the main
 * thread to a success or error state. With caching on, the final state takes its data from a fresh
 * local read before it is emitted. Work starts from the init block, either at once or, inside
 * startAfter, after the enclosing build returns, so subclass properties are set first.
 */
package com.drabevan.external.http

import android.app.Application
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.arms.repository.di.module.ClientModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.arms.utils.AppUtils
import com.drabevan.external.R
import com.drabevan.external.http.code.ErrorCode
import com.drabevan.external.http.code.wrapCode
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.http.handler.ErrorHandleSubscriber
import executor.ExecutorPools
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.reactivestreams.Publisher
import retrofit2.HttpException

/**
 * 读取本地数据并请求远端数据，通过 emitter 发送加载、成功和失败状态
 *
 * @param ResultType
 * @param RequestType
 */
abstract class NetworkResource<ResultType, RequestType : Any>(private val emitter: FlowableEmitter<ApiResponseWithJava<ResultType>>) {

    companion object {
        /** The starts of the resources being constructed on this thread within [startAfter]. */
        private val deferredStarts = ThreadLocal<MutableList<() -> Unit>?>()

        /**
         * Runs [build]; the resources it constructs start when it returns, on this thread, with their
         * own properties set.
         */
        fun <R> startAfter(build: () -> R): R {
            // Saving the outer list and restoring it in finally lets calls nest: an inner
            // startAfter collects its own starts and runs them before the outer build continues.
            val outer = deferredStarts.get()
            val starts = mutableListOf<() -> Unit>()
            deferredStarts.set(starts)
            try {
                return build()
            } finally {
                deferredStarts.set(outer)
                // Starts run even when build throws, and they run after the outer list is
                // restored, so a resource constructed inside a start joins the outer list or
                // starts at once.
                starts.forEach { it() }
            }
        }
    }


    private val mRxErrorHandler = ClientModule.getInstance(AppManager.getInstance().app as Application)
        .provideRxErrorHandler(RepositoryConfigModule.getInstance(RepositoryConfigModule.Companion.Builder())
            .provideResponseErrorListener())

    private val mExecutor = ExecutorPools.getInstance(ExecutorPools.builder()).provideExecutorService()

    /**
     * Inside BaseModel.createRequest the work starts once the resource is constructed (a subclass's
     * own constructor properties are set only after this init); elsewhere it starts at once.
     */
    init {
        val starts = deferredStarts.get()
        if (starts != null) starts.add { start() } else start()
    }

    /**
     * Loading with no data is always emitted first; the local and remote sources are asked for on
     * the executor.
     */
    private fun start() {
        emitter.onNext(ApiResponseWithJava.loading(null))
        // With isRefresh true the local source is still subscribed, but every value it emits is
        // dropped.
        val localDisposable = getLocal().subscribeOn(Schedulers.from(mExecutor)).filter {
            !isRefresh() }.doOnError {
            it.printStackTrace()
        }
            .subscribe {
                // Local values become loading states only when caching is on; otherwise they are
                // read and ignored.
                if (shouldCacheToDB()) {
                    emitter.onNext(ApiResponseWithJava.loading(it))
                }
            }

        getRemote().subscribeOn(Schedulers.from(mExecutor)).map {
            // Once remote data arrives, further local values no longer produce loading states.
            localDisposable.dispose()
            // Processing and saving run on the executor thread, before the pair moves to the main
            // thread.
            val data = processResponse(it.data)
            if (shouldCacheToDB()) {
                saveRemoteResult(data)
            }

            Pair(it, data)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : ErrorHandleSubscriber<Pair<ApiResponseWithJava<RequestType>, ResultType>>(mRxErrorHandler) {

            lateinit var requestState: ApiResponseWithJava<ResultType>

            override fun onSuccess(t: Pair<ApiResponseWithJava<RequestType>, ResultType>) {
                requestState = ApiResponseWithJava.success(t.first.message, t.first.requestId, t.second)

                // With caching on, the emitted success carries data read back from the local
                // source rather than the processed data.
                if (shouldCacheToDB()) {
                    loadDataAgain(requestState)
                } else {
                    emitter.onNext(requestState)
                }
            }

            override fun onError(t: Throwable) {
                var errorCode: Int? = -1
                var message: String? = ""

                // ApiException keeps its own code and message. HttpException keeps the HTTP
                // status, e.g. 503, with a generic network message. Timeouts, refused connections
                // and unknown hosts become code -2. Anything else is otherError with code -1 and
                // the throwable's message.
                when (t) {
                    is ApiException -> {
                        message = t.errMsg
                        errorCode = t.errCode
                        requestState = ApiResponseWithJava.apiError(errorCode ?: -1, t.errMsg, null)
                    }
                    is HttpException -> {
                        errorCode = t.code()
                        message = app.getString(R.string.common_network_exception)
                        requestState = ApiResponseWithJava.networkError(message, null)
                    }
                    is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                        message = app.getString(R.string.common_network_exception)
                        errorCode = -2
                        requestState = ApiResponseWithJava.networkError(message, null)
                    }
                    else -> {
                        message = t.message
                        requestState = ApiResponseWithJava.otherError(message, null)
                    }
                }

                // Error states take the same reload path, so with caching on an error state can
                // end up carrying local data.
                if (shouldCacheToDB()) {
                    loadDataAgain(requestState)
                } else {
                    emitter.onNext(requestState)
                }
                t.printStackTrace()
                // Runs after the error state is emitted, with the code chosen above, e.g. -2 for a
                // timeout.
                onFetchFailed(message, errorCode)
            }

            override fun onSubscribe(d: Disposable) {
                // Subclasses receive the remote request's Disposable to cancel it; the local
                // read's Disposable is not passed on.
                requestDisposable(d)
            }
        })
    }

    private fun getLocal(): Flowable<ResultType> = getLocalData()

    open fun requestDisposable(requestDisposable: Disposable) {}

    /**
     * Asks for the remote data only on subscription (on the executor), so that a subclass whose
     * getRemoteData reads its own constructor properties finds them set.
     */
    private fun getRemote(): Single<ApiResponseWithJava<RequestType>> = Single.defer { getRemoteData() }

    /**
     * @description 直接保存处理之后的结果集
     */
    open fun saveRemoteResult(item: ResultType) {}

    /**
     * @description 是否刷新，刷新时跳过本地数据
     */
    open fun isRefresh() = false

    open fun getLocalData(): Flowable<ResultType> {
        return Flowable.empty()
    }

    abstract fun getRemoteData(): Single<ApiResponseWithJava<RequestType>>

    abstract fun processResponse(data: RequestType): ResultType

    private fun loadDataAgain(requestState: ApiResponseWithJava<ResultType>) {
        // If the local source is empty, the switchIfEmpty publisher emits the state unchanged.
        // Otherwise each local value replaces the state's data and the same state object is
        // emitted again, once per local value.
        getLocal().switchIfEmpty(Publisher<ResultType> { emitter.onNext(requestState) }).subscribeOn(Schedulers.from(mExecutor)).observeOn(AndroidSchedulers.mainThread()).map {
            requestState.data = it
        }.doOnError {
            it.printStackTrace()
        }.subscribe { emitter.onNext(requestState) }
    }

    /*  回调失败监听 */
    open fun onFetchFailed(errMsg: String?, errCode: Int? = -1) {
        var errorMsg = errMsg
        // Codes -2 and 503 get fixed messages whatever errMsg was; an HttpException with status
        // 503 shows public_api_failed formatted with 503.
        when (errCode) {
            -2 -> {
                errorMsg = app.getString(R.string.common_network_exception)
            }
            503 -> {
                errorMsg = app.getString(R.string.public_api_failed, 503)
            }
        }

        //已知错误
        if (null == errorMsg || errorMsg.isBlank() || errCode == 108 || errCode == 109) {
            return
        }

        var tip = errCode ?: -1

        // A null code becomes -1 before being wrapped with "1010" and formatted; a blank result
        // leaves the toast as the message alone.
        var codeStr = ErrorCode.formatCode(wrapCode(tip, "1010"))

        if (codeStr.isNullOrBlank()) {
            AppUtils.makeText(AppManager.getInstance().applicationContext, errorMsg)
        } else {
            AppUtils.makeText(AppManager.getInstance().applicationContext, errorMsg + codeStr)
        }
    }

    /**
     * Turns on both the loading states from local data and the save-then-reload path for results;
     * false emits the remote result directly.
     */
    open fun shouldCacheToDB(): Boolean {
        return false
    }
}
