/*
 * Base view model that gathers Rx subscriptions in one CompositeDisposable and clears them when
 * the view model is cleared, and also exposes the application context from LumiConfigWrapper.
 */
package com.drabevan.moudle.access.base.viewmodel

import android.content.Context
import com.drabevan.arms.base.viewmodel.AutoDisposeViewModel
import com.drabevan.external.LumiConfigWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseViewModel : AutoDisposeViewModel(){

    val disposes = CompositeDisposable()
    /**
     * Adds the receiver to disposes so that onCleared passes it to disposes.clear().
     */
    fun Disposable.autoDispose() {
        disposes.add(this)
    }

    val applicationContext: Context
        get() = LumiConfigWrapper.getApp()


    public override fun onCleared() {
        super.onCleared()
        // clear() disposes every held subscription but leaves the container usable for later
        // additions.
        disposes.clear()
    }
}
