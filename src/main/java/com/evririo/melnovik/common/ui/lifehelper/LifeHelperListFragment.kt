/*
 * A reusable list screen: it inflates a layout with a title bar, a swipe-refresh layout and a
 * RecyclerView, puts one multi-type adapter over a shared Items list, and sends every item,
 * seek-bar, title-bar, refresh and scroll event to empty open hooks that subclasses override. The
 * order is fixed: onCreate creates mShowItems, then onCreateView runs initView, which binds the
 * views and builds the adapter around that same list, and then initData. Subclasses fill
 * mShowItems and notify mAdapter. onDetach empties the list.
 */
package com.evririo.melnovik.common.ui.lifehelper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.storage.usage.StorageUsageItem
import app.titlebar.TitleBarItem
import com.drabevan.sdk.rm.extra.common.views.CommonRvSpaceBeanViewBinder
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.memoryspacecell.MemorySpaceItemViewBinder
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBean
import com.evririo.melnovik.common.ui.recycleritem.CenterTextItemBeanBinder
import com.evririo.melnovik.common.ui.recycleritem.CommonDividerLineBean
import com.evririo.melnovik.common.ui.recycleritem.CommonDividerLineBinder
import com.evririo.melnovik.common.ui.recycleritem.CommonListTitleHintBean
import com.evririo.melnovik.common.ui.recycleritem.CommonListTitleHintBeanItemViewBinder
import com.evririo.melnovik.common.ui.recycleritem.LifeHelperItemBinder
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.card.CommonCardListContainerBean
import com.evririo.melnovik.device.devicewidgets.card.CommonCardListContainerBinder
import com.evririo.melnovik.device.devicewidgets.commoninfo.DeviceInfoWidgetBean
import com.evririo.melnovik.device.devicewidgets.commoninfo.DeviceInfoWidgetBinder
import com.evririo.melnovik.device.devicewidgets.horizontallist.HorizontalListViewBean
import com.evririo.melnovik.device.devicewidgets.horizontallist.HorizontalListViewBinder
import com.evririo.melnovik.device.settingWidget.viewBinder.GroupEmptyViewBean
import com.evririo.melnovik.device.settingWidget.viewBinder.GroupEmptyViewBinder
import com.evririo.melnovik.device.settingWidget.viewBinder.SeekBarViewBean
import com.evririo.melnovik.device.settingWidget.viewBinder.SeekBarViewBinder
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingBigPicEntity
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingBigPicViewBinder
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingLevelEntity
import com.evririo.melnovik.device.settingWidget.viewBinder.SettingLevelViewBinder
import me.drakeet.multitype.Items

/**
 * 清单列表渲染模板代码（列表项样式重复，增加点击事件）
 * 点击侦听
 */
open class LifeHelperListFragment<T : MvpPresenter<*>?> : BaseFragment<T>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in initView from the layout, so reading these before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var mRecycleView: RecyclerView
    lateinit var mTitleBar: TitleBar
    lateinit var mRootView: ViewGroup

    /**
     * Wraps mShowItems itself, not a copy, so changes to that list appear once the adapter is
     * notified.
     */
    lateinit var mAdapter: BaseMultiTypeAdapter

    /**
     * Builds a new Items from mShowItems, so adding to or removing from the result leaves the
     * adapter's list alone. The item objects are still shared.
     */
    fun getShowItems(): Items {
        return Items(mShowItems)
    }

    /**
     * Created in onCreate, before initView hands it to the adapter.
     */
    lateinit var mShowItems: Items


    open fun initData() {

    }

    /**
     * 列表项点击事件
     */
    var onClickListener = View.OnClickListener(fun(v: View) {
        // The RecycleItemBean, CenterTextItemBean, DeviceInfoWidgetBean and
        // CommonCardListContainerBean binders all share this listener. onItemClickListener must
        // therefore tell those item kinds apart from the clicked view.
        onItemClickListener(v)
    })

    /**
     * 列表项点击事件
     */
    open fun onItemClickListener(v: View) {

    }


    /**
     * Linear scan that returns the first RecycleActionBean whose checkAction matches and skips
     * every other item type. It returns null for an empty list or no match.
     */
    fun findItemByAction(action: String): RecycleActionBean? {
        for (obj in mShowItems) {
            if (obj is RecycleActionBean) {
                val item = obj
                if (item.checkAction(action)) {
                    return item
                }
            }
        }

        return null
    }

    /**
     * 列表右边图标点击事件
     */
    open fun onItemRightClickListener(v: View) {

    }


    /**
     * 状态图标点击事件
     */
    open fun onStateIvClickListener(v: View) {

    }


    /**
     * 拖动条停止拖动事件
     */
    open fun onSeekBarTrackingStop(bean: SeekBarViewBean, progress: Int) {

    }

    /**
     * The seek-bar binder registered in initView always passes fromUser as true.
     */
    open fun onSeekBarChange(bean: SeekBarViewBean, fromUser: Boolean, progress: Int) {

    }

    /**
     * Created when the fragment is built, so it already exists when initView registers it on
     * mTitleBar.
     */
    val onTitleBarRightBtnClickListener: TitleBar.RightClickListener = TitleBar.RightClickListener {
        onTitleBarRightBtnClick()
    }

    /**
     * TitleBar 右边按钮点击事件，需要实现来执行点击事件
     */
    open fun onTitleBarRightBtnClick() {

    }

    /**
     * Runs when the user pulls mSwipeRefreshLayout, because initView registers this fragment as
     * its listener.
     */
    override fun onRefresh() {

    }

    /**
     * 滚动到最底部
     */
    open fun scroll2TheBottom() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here rather than in initView, so the adapter built on each view creation wraps this
        // same list.
        mShowItems = Items()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The layout from getLayoutId must contain the four ids that initView looks up. Otherwise
        // the assignment to a non-null lateinit property throws.
        val view = inflater.inflate(getLayoutId(), container, false)
        initView(view)
        // Runs after initView, so overrides can already use mAdapter, mTitleBar and mShowItems.
        initData()
        return view
    }

    /**
     * Read from the "view_bean" argument. It stays null when there are no arguments or that key is
     * absent.
     */
    var mViewBean: LifeHelperViewBean? = null
    /**
     * 初始化视图并注册列表项
     */
    open fun initView(view: View) {
        mRootView = view.findViewById(R.id.fragment_root_layout)
        mTitleBar = view.findViewById(R.id.title_bar)
        mTitleBar.setOnRightClickListener(onTitleBarRightBtnClickListener)
        mRecycleView = view.findViewById(R.id.rv_items)
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        mSwipeRefreshLayout.setOnRefreshListener(this)

        // 注册执行逻辑MultiTypeAdapter Item
        val itemBinder = LifeHelperItemBinder(onClickListener)
        // Right-icon and state-icon taps get their own hooks, separate from the whole-row click.
        itemBinder.setRightClickListener {
            onItemRightClickListener(it)
        }
        itemBinder.setStateIvClickListener {
            onStateIvClickListener(it)
        }

        // Each register call maps one bean class to its binder. An item whose class is not
        // registered here cannot be shown by this adapter.
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(RecycleItemBean::class.java, itemBinder)
        mAdapter.register(SeekBarViewBean::class.java, SeekBarViewBinder({ seekBarViewBean, progress ->
            onSeekBarChange(seekBarViewBean, true, progress)
        }, { seekBarViewBean, progress ->
            onSeekBarTrackingStop(seekBarViewBean, progress)
        }))
        mAdapter.register(TitleBarItem::class.java, CommonRvSpaceBeanViewBinder())
        mAdapter.register(CenterTextItemBean::class.java, CenterTextItemBeanBinder(onClickListener))
        // SettingLevelEntity and HorizontalListViewBean changes both reach the single onDataChange
        // hook.
        mAdapter.register(SettingLevelEntity::class.java, SettingLevelViewBinder { bean ->
            onDataChange(bean)
        })
        mAdapter.register(GroupEmptyViewBean::class.java, GroupEmptyViewBinder())
        mAdapter.register(StorageUsageItem::class.java, MemorySpaceItemViewBinder(null))
        mAdapter.register(SettingBigPicEntity::class.java, SettingBigPicViewBinder())
        mAdapter.register(CommonDividerLineBean::class.java, CommonDividerLineBinder())
        mAdapter.register(CommonListTitleHintBean::class.java, CommonListTitleHintBeanItemViewBinder())
        mAdapter.register(HorizontalListViewBean::class.java, HorizontalListViewBinder() {
            onDataChange(it)
        })
        mAdapter.register(DeviceInfoWidgetBean::class.java, DeviceInfoWidgetBinder(onClickListener))
        mAdapter.register(CommonCardListContainerBean::class.java, CommonCardListContainerBinder(onClickListener))


        val layoutManager = LinearLayoutManager(activity)
        val animator = mRecycleView.itemAnimator
        // Turning off change animations makes notifyItemChanged rebind a row in place instead of
        // cross-fading it.
        if (animator is SimpleItemAnimator) {
            (mRecycleView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        mRecycleView.layoutManager = layoutManager
        mRecycleView.adapter = mAdapter

        val bundle = arguments
        if (null != bundle) {
            // requireArguments returns the same bundle just null-checked. The title is set only
            // when arguments exist.
            mViewBean = requireArguments().getParcelable("view_bean")
            mTitleBar.setTextCenter(mViewBean?.title)
        }

        mRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checking only once scrolling settles means scroll2TheBottom runs once per stop,
                // not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) is false when the list cannot move further down. That
                    // includes a list short enough to fit on screen, so the hook fires there as
                    // well.
                    if (!recyclerView.canScrollVertically(1)) {
                        // 滚动到底部
                        this@LifeHelperListFragment.scroll2TheBottom()
                    }
                }
            }
        })
    }

    /**
     * 获取布局 Id
     */
    open fun getLayoutId(): Int {
        return R.layout.layout_common_recycle_view
    }

    open fun onDataChange(bean: RecycleActionBean?) {

    }

    override fun onDetach() {
        // The guard skips clearing when onCreate never ran. Clearing also empties the adapter's
        // backing list, since both share this instance.
        if (this::mShowItems.isInitialized) {
            mShowItems.clear()
        }
        super.onDetach()
    }
}
