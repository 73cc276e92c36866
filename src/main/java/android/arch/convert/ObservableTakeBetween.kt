/*
 * Gates one stream by another. Both inner observers share one lock, the open flag and the done
 * flag, and both upstream disposables go into the single CompositeDisposable that is handed
 * downstream before either source is subscribed. The other source is subscribed first, so a start
 * it emits synchronously on subscribe already opens the gate for the source's first items.
 * Whichever terminal event sets done first is the only one passed on, and it disposes both
 * subscriptions before signalling downstream.
 */
package android.arch.convert

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Passes the source's items only while the gate is open: the other source's `start` opens it and
 * its `end` closes it, as often as they come. The source's end or error ends it all; an error of the
 * other source does too.
 */
class ObservableTakeBetween<T, U>(
    private val source: ObservableSource<T>,
    private val other: ObservableSource<U>,
    private val start: U,
    private val end: U
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        val disposables = CompositeDisposable()
        val lock = Any()
        var open = false
        var done = false
        observer.onSubscribe(disposables)
        other.subscribe(object : Observer<U> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            // A value equal to neither start nor end leaves the gate as it is; if start equals
            // end, the first branch always wins, so the gate can only open.
            override fun onNext(value: U & Any) {
                synchronized(lock) {
                    if (value == start) open = true else if (value == end) open = false
                }
            }

            override fun onError(e: Throwable) {
                synchronized(lock) {
                    if (done) return
                    done = true
                }
                disposables.dispose()
                observer.onError(e)
            }

            // Completion of the other source freezes the gate in its last state; the source keeps
            // flowing or stays blocked until it ends.
            override fun onComplete() {
            }
        })
        source.subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(value: T & Any) {
                synchronized(lock) {
                    // Emitting inside the lock keeps items from interleaving with a gate change,
                    // and the done check drops anything that arrives after a terminal event.
                    if (!done && open) observer.onNext(value)
                }
            }

            override fun onError(e: Throwable) {
                synchronized(lock) {
                    if (done) return
                    done = true
                }
                disposables.dispose()
                observer.onError(e)
            }

            override fun onComplete() {
                synchronized(lock) {
                    if (done) return
                    done = true
                }
                disposables.dispose()
                observer.onComplete()
            }
        })
    }
}
