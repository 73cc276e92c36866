/*
 * Extension wrapping this Observable, other, start and end in ObservableTakeBetween, passed
 * through RxJava's onAssembly hook.
 */
package android.arch.convert

import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins

fun <T, U> Observable<T>.takeBetween(
    other: Observable<U>,
    start: U,
    end: U
): Observable<T> {
    return RxJavaPlugins.onAssembly(ObservableTakeBetween<T, U>(this, other, start, end))
}
