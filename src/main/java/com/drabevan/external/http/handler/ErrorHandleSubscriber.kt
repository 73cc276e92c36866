package com.drabevan.external.http.handler

import com.drabevan.arms.repository.http.handler.ErrorHandlerFactory
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import fo.c_2
import io.reactivex.n0_2

/**
 * 类描述:自动处理 ErrorHandleFactory 的 RxJava 错误处理器
 */
abstract class ErrorHandleSubscriber<T>(handler: RxErrorHandler?) : n0_2<T> {

    /**
     * A null handler leaves this null, so onError then does nothing.
     */
    private val mHandlerFactory: ErrorHandlerFactory? = handler?.handlerFactory

    override fun onSubscribe(d: c_2) {}

    override fun onError(t: Throwable) {
        mHandlerFactory?.handleError(t)
    }

}
