package com.drabevan.arms.base.viewmodel

import androidx.lifecycle.ViewModel
import com.uber.autodispose.ScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject

/**
 * ViewModel that is its own AutoDispose scope: streams bound with autoDispose(this) are disposed
 * when the view model is cleared.
 */
open class AutoDisposeViewModel : ViewModel(), ScopeProvider {

    private val clearedSignal = CompletableSubject.create()

    override fun requestScope(): CompletableSource = clearedSignal

    override fun onCleared() {
        clearedSignal.onComplete()
        super.onCleared()
    }
}
