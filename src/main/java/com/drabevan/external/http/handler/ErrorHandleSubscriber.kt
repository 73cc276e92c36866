/*
 * Base SingleObserver that hands each error to the given RxErrorHandler's factory; subclasses
 * supply onSuccess.
 */
package com.drabevan.external.http.handler

import com.drabevan.arms.repository.http.handler.ErrorHandlerFactory
import com.drabevan.arms.repository.http.handler.RxErrorHandler
import io.reactivex.disposables.Disposable
import io.reactivex.SingleObserver

/**
 * 类描述:自动处理 ErrorHandleFactory 的 RxJava 错误处理器
 */
abstract class ErrorHandleSubscriber<T>(handler: RxErrorHandler?) : SingleObserver<T> {

    /**
     * Null when no handler is given, and then onError drops the throwable.
     */
    private val mHandlerFactory: ErrorHandlerFactory? = handler?.handlerFactory

    override fun onSubscribe(d: Disposable) {}

    override fun onError(t: Throwable) {
        mHandlerFactory?.handleError(t)
    }

}
