/*
 * Base class for models. Each instance takes a repository manager for the application held by
 * AppManager, and an executor from ExecutorPools built with the default config. createRequest
 * wraps a caller-supplied emitter callback in a Flowable, and onDestroy does nothing here.
 */
package com.drabevan.arms.base.viewmodel

import com.drabevan.external.http.NetworkResource
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.repository.base.IRepositoryManager
import com.drabevan.arms.repository.utils.RepositoryUtils

import executor.ExecutorPools

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

import java.util.concurrent.ExecutorService

open class BaseModel: IModel {

    @JvmField var mManager: IRepositoryManager
    val mExecutor: ExecutorService

    init {
        mManager = RepositoryUtils.repositoryManager(AppManager.getInstance().app)
        mExecutor = ExecutorPools.create(ExecutorPools.defaultConfig()).executor()
    }

    /**
     * 异步处理,封装一层
     *
     * @param T 请求类型
     * @param getEmitter 回调
     * @return Flowable，出错时打印异常
     */
    fun <T> createRequest(getEmitter: (FlowableEmitter<T>) -> Unit): Flowable<T> {
        // DROP discards items emitted while the subscriber has no outstanding request. doOnError
        // only logs the error, which still reaches the subscriber.
        return Flowable.create<T>(
            // A resource built here starts once built (see NetworkResource.startAfter).
            { emitter -> NetworkResource.startAfter { getEmitter(emitter) } },
            BackpressureStrategy.DROP).doOnError { it.printStackTrace() }
    }

    override fun onDestroy() {
    }

}
