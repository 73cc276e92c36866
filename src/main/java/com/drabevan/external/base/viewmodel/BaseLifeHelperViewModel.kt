package com.drabevan.external.base.viewmodel

/**
 * Paged list view model for the life helper lists: startIndex is where the next page begins, 0
 * for the first page.
 */
open class BaseLifeHelperViewModel : BaseRefreshViewModel() {

    var startIndex = 0

    override fun isFirstPage(): Boolean = startIndex == 0
}
