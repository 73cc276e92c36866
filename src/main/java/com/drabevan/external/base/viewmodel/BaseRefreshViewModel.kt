package com.drabevan.external.base.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * A list's view model for BaseFragmentRvWithRefresh: refresh reloads the first page, loadMore
 * asks for the next, and a load posts loadMoreComplete (more may follow) or loadMoreEnd (the
 * last page came). Its streams end when it is cleared (BaseViewModel).
 */
open class BaseRefreshViewModel : BaseViewModel() {

    val loadMoreComplete = MutableLiveData<Boolean>()

    val loadMoreEnd = MutableLiveData<Boolean>()

    open fun isFirstPage(): Boolean = true

    open fun refresh() {}

    open fun loadMore() {}

    /** Loads again what failed to load. */
    open fun retry() {}
}
