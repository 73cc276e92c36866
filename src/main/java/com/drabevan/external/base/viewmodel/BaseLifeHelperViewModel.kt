package com.drabevan.external.base.viewmodel

import android.content.Context
import com.drabevan.arms.lifecycle.delegate.AppManager

/**
 * Paged list view model for the life helper lists: startIndex is where the next page begins, 0
 * for the first page.
 */
open class BaseLifeHelperViewModel : BaseRefreshViewModel() {

    var startIndex = 0

    val applicationContext: Context
        get() = AppManager.getInstance().applicationContext

    override fun isFirstPage(): Boolean = startIndex == 0
}
