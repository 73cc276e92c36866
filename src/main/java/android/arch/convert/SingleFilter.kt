/*
 * Extension wrapping a Single and its predicate in SingleFilterSingle, passed through RxJava's
 * onAssembly hook.
 */
package android.arch.convert

import io.reactivex.Single
import io.reactivex.functions.Predicate
import io.reactivex.plugins.RxJavaPlugins

fun <T> Single<T>.filterOrNever(
    predicate: Predicate<in T>
): Single<T> {
    return RxJavaPlugins.onAssembly(SingleFilterSingle<T>(this, predicate))
}
