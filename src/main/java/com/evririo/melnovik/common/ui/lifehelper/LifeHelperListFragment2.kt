/*
 * Builds an open base fragment for a list screen with a title bar, pull-to-refresh and a sliding
 * RecyclerView, and leaves empty hooks for subclasses to fill. onCreateView inflates
 * getLayoutId(), runs initView to find the views and wire the adapters, then runs initData, so
 * initData can rely on mShowItems and mAdapter existing. Row clicks, slide-menu clicks, right
 * clicks and the title bar's right button all end in open no-op methods. Stopping a scroll at the
 * end of the list calls scroll2TheBottom.
 */
package com.evririo.melnovik.common.ui.lifehelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.titlebar.TitleBarItem
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.drabevan.commonui.recycleview.SlideRecyclerView
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import me.drakeet.multitype.Items

open class LifeHelperListFragment2<T : MvpPresenter<*>> : BaseFragment<T>(),
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the "view_bean" argument in initView; stays null when the fragment has no
     * arguments.
     */
    var mViewBean: LifeHelperViewBean? = null

    /**
     * These lateinit views and collections are assigned only in initView, so touching them before
     * onCreateView throws.
     */
    lateinit var mRootView: View
    lateinit var mTitleBar: TitleBar
    lateinit var mRecycleView: SlideRecyclerView
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var mShowItems: Items
    lateinit var mAdapter: BaseMultiTypeAdapter
    open fun getLayoutId() = R.layout.layout_life_helper_with_slide_view
    /**
     * Shared by every row that the sliding adapter creates; subclasses override
     * onItemClickListener instead of replacing this field.
     */
    var onClickListener: View.OnClickListener = View.OnClickListener {
        onItemClickListener(it)
    }

    interface  OnSlideItemClickListener{
        fun onMenuClick(view: View)
    }

    interface OnDoubleSlideItemClickListener{
        fun onLeftMenuClick(view: View)
        fun onRightMenuClick(view: View)
    }
    val onTitleBarRightBtnClickListener = TitleBar.RightClickListener {
        onTitleBarRightBtnClick()
    }
    open fun onTitleBarRightBtnClick() {}
    open fun onItemClickListener(v: View) {}
    open fun onItemRightClickListener(v: View) {}

    open fun initView(view: View) {
        mRootView = view.findViewById(R.id.fragment_root_layout)
        mTitleBar = view.findViewById(R.id.title_bar)
        mTitleBar.setOnRightClickListener(onTitleBarRightBtnClickListener)
        mRecycleView = view.findViewById(R.id.rv_items)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        val slideAdapter = LifeHelperListAdapter(onClickListener)
        slideAdapter.setSlideItemClickListener(object : OnSlideItemClickListener {
            override fun onMenuClick(view: View) {
                onSlideDeleteClick(view)
            }
        })
        slideAdapter.setRightClickListener(View.OnClickListener {
            onItemRightClickListener(it)
        })
        mShowItems = Items()
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        // RecycleItemBean rows go to the sliding adapter and TitleBarItem rows to the spacer
        // binder; no other item type is registered here.
        mAdapter.register(RecycleItemBean::class.java, slideAdapter)
        mAdapter.register(TitleBarItem::class.java, CommonRvSpaceBeanViewBinder())
        mRecycleView.setLayoutManager(LinearLayoutManager(activity))
        mRecycleView.setAdapter(mAdapter)
        mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires only when scrolling comes to rest and canScrollVertically(1) is false. A
                // list that cannot move further down calls the hook again on every idle at the
                // end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!recyclerView.canScrollVertically(1)) {
                        scroll2TheBottom()
                    }
                }
            }
        })
        mRecycleView.setSlideEnable(true)
        // With null arguments the title keeps its layout text and mViewBean stays null; a bean
        // without a title passes null to setTextCenter.
        arguments?.apply {
            mViewBean = getParcelable<LifeHelperViewBean>("view_bean")
            mTitleBar.setTextCenter(mViewBean?.title)
        }
    }

    open fun scroll2TheBottom() {

    }

    open fun onSlideDeleteClick(view: View) {}

    /**
     * Linear scan in list order. With duplicate actions the first match wins, and the result is
     * null for an empty list or no match.
     */
    fun findItemByAction(action: String): RecycleActionBean? {
        mShowItems.forEach {
            if (it is RecycleActionBean && it.checkAction(action)) {
                return it
            }
        }
        return null
    }

    open fun initData() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false).also {
            initView(it)
            initData()
        }
    }

    /**
     * Empties the item list on detach, while the view fields stay assigned until initView runs
     * again.
     */
    override fun onDetach() {
        mShowItems.clear()
        super.onDetach()
    }

    override fun onRefresh() {

    }

}
