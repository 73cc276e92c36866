package android.arch.convert

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Emits each non-null value the LiveData holds, for as long as the subscription lasts. LiveData
 * observers are added and removed on the main thread, so subscribe on it.
 */
fun <T> LiveData<T>.toFlowable(): Flowable<T> {
    return Flowable.create({ emitter ->
        val observer = Observer<T> { value ->
            if (value != null) emitter.onNext(value)
        }
        observeForever(observer)
        emitter.setCancellable {
            AndroidSchedulers.mainThread().scheduleDirect { removeObserver(observer) }
        }
    }, BackpressureStrategy.LATEST)
}
