package com.drabevan.external.base.viewmodel

import com.drabevan.arms.base.viewmodel.AutoDisposeViewModel

/**
 * Base of the app's view models; streams bound with autoDispose(this) end when it is cleared.
 */
open class BaseViewModel : AutoDisposeViewModel()
