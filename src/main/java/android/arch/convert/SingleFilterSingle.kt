/*
 * Wraps the downstream observer: the disposable and errors go straight through, and only the
 * success value is tested, so a rejected value leaves the observer subscribed but never signalled.
 */
package android.arch.convert

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.functions.Predicate

/**
 * Emits the source's value when the predicate accepts it; otherwise it never emits. Errors, the
 * predicate's included, are passed on.
 */
class SingleFilterSingle<T>(
    private val source: SingleSource<T>,
    private val predicate: Predicate<in T>
) : Single<T>() {

    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.subscribe(object : SingleObserver<T> {
            override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

            override fun onSuccess(value: T & Any) {
                val accepted = try {
                    predicate.test(value)
                } catch (e: Throwable) {
                    // Fatal errors such as VirtualMachineError are rethrown; any other predicate
                    // failure becomes the downstream error and the value is dropped.
                    Exceptions.throwIfFatal(e)
                    observer.onError(e)
                    return
                }
                if (accepted) observer.onSuccess(value)
            }

            override fun onError(e: Throwable) = observer.onError(e)
        })
    }
}
