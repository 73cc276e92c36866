/*
 * Shares ViewModels across the process by backing every applicationViewModels delegate with one
 * ViewModelStore, so a Fragment, Activity or Application asking for the same ViewModel class gets
 * the same instance. liveDataObserve routes each emitted response to a loading, success or error
 * callback.
 */
package com.drabevan.moudle.access.utils

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.drabevan.external.http.ApiResponseWithJava

/**
 * Not owned by any Activity or Fragment, so destroying a screen does not clear the ViewModels held
 * here.
 */
val applicationViewModelStore by lazy {
    ViewModelStore()
}

@MainThread
inline fun <reified VM : ViewModel> Fragment.applicationViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise: () -> ViewModelProvider.Factory =
        factoryProducer ?: { defaultViewModelProviderFactory }
    // On first read of the Lazy, the ViewModel is fetched from the shared store by class. A later
    // request for the same type returns the cached instance, and its factory is ignored.
    return ViewModelLazy(VM::class, { applicationViewModelStore }, factoryPromise)
}

@MainThread
inline fun <reified VM : ViewModel> ComponentActivity.applicationViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise: () -> ViewModelProvider.Factory =
        factoryProducer ?: { defaultViewModelProviderFactory }
    return ViewModelLazy(VM::class, { applicationViewModelStore }, factoryPromise)
}


@MainThread
inline fun <reified VM : ViewModel> Application.applicationViewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val factoryPromise: () -> ViewModelProvider.Factory =
        factoryProducer ?: { ViewModelProvider.AndroidViewModelFactory.getInstance(this) }
    return ViewModelLazy(VM::class, { applicationViewModelStore }, factoryPromise)
}


/**
 * livedata is ApiResponseWithJava
 */
fun <T> liveDataObserve(
    data: LiveData<ApiResponseWithJava<T?>>,
    owner: LifecycleOwner,
    success: ((t: T?) -> Unit),
    onLoading: ((t: T?) -> Unit)? = null,
    onError: ((errorCode: Int?, errorMessage: String) -> Unit)? = null
) {
    data.observe(owner) {
        // The checks run in this order, so a response reporting several states reaches only the
        // first matching callback. A response in none of the three states is dropped.
        if (it.isLoading()) {
            onLoading?.invoke(it.data)
        } else if (it.isSuccess()) {
            success(it.data)
        } else if (it.isError()) {
            onError?.invoke(it.errorCode, it.message)
        }
    }
}

/**
 * The factory that applicationViewModels uses for the application: AndroidViewModelFactory, which
 * also builds AndroidViewModels.
 */
fun applicationViewModelFactoryPromise(application: Application): ViewModelProvider.Factory =
    ViewModelProvider.AndroidViewModelFactory.getInstance(application)
