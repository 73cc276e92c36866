/*
 * Base fragment that connects a swipe-to-refresh layout and a RecyclerView from a shared layout to
 * a refresh view model, with optional paged loading through the adapter's load-more module.
 * onViewCreated sets up the views first, then fetches the view model, then attaches the load-more
 * listener and observers. The flags mIsLoadingMore and mIsManualRefreshing stop the full-page
 * loading view while a swipe or page load runs. Each show* state callback resets the refresh
 * spinner, the swipe and load-more switches and the manual-refresh flag.
 */
package com.drabevan.external.base.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drabevan.commonui.decoration.DividerItemDecoration
import com.drabevan.external.R
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.utils.log.Logs

abstract class BaseFragmentRvWithRefresh : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * The lazy lookup casts the found view, so a first read before the fragment view exists, or in
     * a layout without this id, throws; it is first read in onViewCreated.
     */
    val mSwipeRefreshLayout: SwipeRefreshLayout by lazy { view?.findViewById<View>(R.id.swipe_refresh_layout) as SwipeRefreshLayout }
    val mRecyclerView: RecyclerView by lazy { view?.findViewById<View>(R.id.rv_items) as RecyclerView }
    var mLayoutManager: RecyclerView.LayoutManager? = null
    var mViewModel: BaseRefreshViewModel? = null
    var mLoadMoreModule: BaseLoadMoreModule? = null
    /**
     * Set when the adapter asks for the next page and cleared by either load-more observer;
     * showLoading checks it.
     */
    var mIsLoadingMore = false
    /**
     * True from a swipe until the next success, empty or error callback.
     */
    var mIsManualRefreshing = false

    override fun getResLayoutId() = R.layout.public_layout_common_rv

    open fun getLayoutManager() : RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    open fun getDefaultDividerItemDecoration(): DividerItemDecoration? = null

    abstract fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder>

    abstract fun getViewModel(): BaseRefreshViewModel?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwipeRefreshLayout()
        initRecycleView()
        // mViewModel is assigned only here; refresh, retry and load-more calls before this do
        // nothing because of the safe calls.
        mViewModel = getViewModel()
        initLoadMore()
        // Must follow the view model assignment, since the observers are attached to mViewModel.
        initLoadMoreObserver()
    }

    override fun onRefresh() {
        // The flag is set before the view model call so that showLoading skips the full-page
        // loading view during a swipe.
        mIsManualRefreshing = true
        // Paging is switched off while refreshing, so a page load cannot run alongside it; a
        // success callback turns it back on through isEnableLoadMore.
        updateLoadMoreEnable(false)
        updateRefreshEnable(isEnableRefresh())
        updateRefreshingState(true)
        mViewModel?.refresh()
    }

    override fun onRetry() {
        mViewModel?.refresh()
    }

    override fun showLoading(msg: String?) {
        // A swipe or page load returns early here, so only initial loads and retries show the
        // full-page loading view.
        if (mIsLoadingMore || mIsManualRefreshing) {
            Logs.d("loading more or manual refresh")
            return
        }
        super.showLoading(msg)
    }

    override fun showSuccess(msg: String?) {
        super.showSuccess(msg)
        updateLoadMoreEnable(isEnableLoadMore())
        updateRefreshEnable(isEnableRefresh())
        updateRefreshingState(false)
        mIsManualRefreshing = false
    }

    override fun showEmpty() {
        super.showEmpty()
        // On an empty result paging stays off, whatever isEnableLoadMore returns.
        updateLoadMoreEnable(false)
        updateRefreshEnable(isEnableRefresh())
        updateRefreshingState(false)
        mIsManualRefreshing = false
    }

    override fun showNetError(error: String?) {
        super.showNetError(error)
        updateLoadMoreEnable(isEnableLoadMore())
        updateRefreshingState(false)
        // A network error disables the swipe even when isEnableRefresh is true, while an API error
        // keeps the configured value.
        updateRefreshEnable(false)
        updateLoadMoreFail()
        mIsManualRefreshing = false
    }

    override fun showApiError(error: String?) {
        super.showApiError(error)
        updateLoadMoreEnable(isEnableLoadMore())
        updateRefreshEnable(isEnableRefresh())
        updateRefreshingState(false)
        updateLoadMoreFail()
        mIsManualRefreshing = false
    }

    /**
     * With both defaults left false, the swipe is disabled and initLoadMore and
     * initLoadMoreObserver do nothing; subclasses override these to opt in.
     */
    open fun isEnableRefresh(): Boolean {
        return false
    }

    open fun isEnableLoadMore(): Boolean {
        return false
    }

    open fun loadMore() {
        mViewModel?.loadMore()
    }

    open fun initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(mSwipeRefreshLayout.resources.getColor(R.color.public_colorPrimary))
        mSwipeRefreshLayout.setOnRefreshListener(this)
        mSwipeRefreshLayout.isEnabled = isEnableRefresh()
    }

    private fun initRecycleView() {
        mLayoutManager = getLayoutManager()
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.itemAnimator = null
        val divider = getDefaultDividerItemDecoration()
        if (divider != null) {
            mRecyclerView.addItemDecoration(divider)
        }
        mRecyclerView.adapter = getAdapter()
    }

    private fun initLoadMore() {
        // A module is kept only when load-more is enabled and the adapter implements
        // LoadMoreModule; otherwise mLoadMoreModule stays null and every load-more update is
        // skipped.
        if (isEnableLoadMore()) {
            val adapter = getAdapter()
            if (adapter is LoadMoreModule) {
                mLoadMoreModule = adapter.loadMoreModule?.apply {
                    setOnLoadMoreListener {
                        mIsLoadingMore = true
                        loadMore()
                    }

                    isAutoLoadMore = true
                }
            }
        }
    }

    private fun initLoadMoreObserver() {
        if (isEnableLoadMore()) {
            mViewModel?.apply {
                // Both observers end the page load in the module, re-apply the enable flag and
                // clear mIsLoadingMore; loadMoreEnd marks that no further pages follow.
                loadMoreComplete.observe(viewLifecycleOwner) {
                    mLoadMoreModule?.loadMoreComplete()
                    updateLoadMoreEnable(isEnableLoadMore())
                    mIsLoadingMore = false
                }
                loadMoreEnd.observe(viewLifecycleOwner) {
                    mLoadMoreModule?.loadMoreEnd()
                    updateLoadMoreEnable(isEnableLoadMore())
                    mIsLoadingMore = false
                }
            }
        }
    }

    fun updateLoadMoreEnable(enable: Boolean) {
        mLoadMoreModule?.isEnableLoadMore = enable
    }

    private fun updateLoadMoreFail() {
        mLoadMoreModule?.loadMoreFail()
    }

    fun updateRefreshEnable(enable: Boolean) {
        mSwipeRefreshLayout.isEnabled = enable
    }

    fun updateRefreshingState(refreshing: Boolean) {
        mSwipeRefreshLayout.isRefreshing = refreshing
    }

    /**
     * 已去除title的阴影，不需要再设置了
     * */
    @Deprecated("已去除title的阴影，不需要再设置了")
    open fun restoreTitleMargin() {
        // The cast requires the swipe layout's parent to be a ConstraintLayout; the margin falls
        // back to 0 when the fragment has no context.
        val params = mSwipeRefreshLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = context?.resources?.getDimension(R.dimen.px14)?.toInt() ?: 0
        mSwipeRefreshLayout.layoutParams = params
    }
}
