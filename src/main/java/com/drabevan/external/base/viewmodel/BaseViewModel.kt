package com.drabevan.external.base.viewmodel

import android.content.Context
import com.drabevan.arms.base.viewmodel.AutoDisposeViewModel
import com.drabevan.arms.lifecycle.delegate.AppManager

/**
 * Base of the app's view models; streams bound with autoDispose(this) end when it is cleared.
 */
open class BaseViewModel : AutoDisposeViewModel() {

    /** The application's context; a view model holds no activity. */
    val applicationContext: Context
        get() = AppManager.getInstance().applicationContext
}
