/*
 * Checks that the caller is on the main looper; otherwise it fails the observer and returns false.
 */
package android.arch.convert

import android.os.Looper
import io.reactivex.disposables.Disposables
import io.reactivex.Observer

fun checkMainThread(observer: Observer<*>): Boolean {
    val mainLooper = Looper.getMainLooper()
    val myLooper = Looper.myLooper()

    if (myLooper != mainLooper) {
        // The Observer contract requires onSubscribe before onError, so an empty Disposable is
        // given first.
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }

    return true
}
