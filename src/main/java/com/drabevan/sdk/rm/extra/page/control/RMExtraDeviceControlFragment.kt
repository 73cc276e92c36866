/*
 * Shows a device's control pages as a horizontally swiped list, one PageDetailBean per page, with
 * a tab strip kept in step with the visible page. onCreate reads the data index and builds the
 * tabs in initData, and only afterwards does onCreateView build the views that use those tabs and
 * pages. Device changes come in through the overridden callbacks and are pushed into the widget
 * beans by updateUIElementData. A debounced emitter then redraws the whole adapter. When the user
 * releases a seek bar, one property is sent through DeviceApiManager, and on success the view
 * model is updated.
 */
package com.drabevan.sdk.rm.extra.page.control

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.sdk.rm.extra.page.BaseDevicePageFragment
import com.drabevan.sdk.rm.extra.page.control.widgets.BaseWidgetBean
import com.drabevan.sdk.rm.extra.page.control.widgets.PageDetailBean
import com.drabevan.sdk.rm.extra.page.control.widgets.PageDetailBeanViewBinder
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.tabrecycleview.OnTabSelectListener
import com.evririo.melnovik.common.ui.tabrecycleview.TabRecycleView
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.devicepage.subdevice.curtain.view.CurtainControlBean
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.utils.DeviceControlReloadHelper
import com.evririo.melnovik.device.views.RvTabBean
import schedulers.AppSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.callback.DeviceApiManager
import logging.Logger
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.TimeUnit

/**
 * Generic over the presenter type so subclasses can supply their own presenter; getInstance builds
 * it with the wildcard MvpPresenter type.
 */
@SuppressLint("AutoDispose")
open class RMExtraDeviceControlFragment<T : MvpPresenter<*>> : BaseDevicePageFragment<T>() {

    /**
     * Pager of control pages, one item per PageDetailBean. It is lateinit and assigned in
     * initView, so reading it before onCreateView throws.
     */
    lateinit var mViewContainer: RecyclerView

    /**
     * Tab strip with one tab per function entity; it is made visible only when there are at least
     * two tabs.
     */
    lateinit var mServiceTab: TabRecycleView

    private var mAdapter: MultiTypeAdapter? = null
    /**
     * Items backing the adapter; refilled from pageDetailBeans in initView and in
     * onBaseDeviceInfoChange(pair).
     */
    private val mShowItems: Items = Items()
    private var mContainerLayoutManager: LinearLayoutManager? = null
    private val mCostEnergyAttr = ArrayList<String>()

    /**
     * Union of dataKeysWithRules from every function entity and its widgetIds, filled in initData;
     * the set drops duplicates shared between entities.
     */
    var mCurrentPageAttrList: HashSet<String> = HashSet()

    /**
     * Union of keys gathered the same way as mCurrentPageAttrList.
     */
    var mCurrentPageKeyList: HashSet<String> = HashSet()

    /**
     * dataSource
     */
    private var indexOfData: String = ""
    /**
     * Pages shown by this fragment; replaced by the entry under indexOfData when a grouped update
     * arrives.
     */
    var pageDetailBeans: MutableList<PageDetailBean> = mutableListOf()

    /**
     * Captured when mUpdateDisposable subscribes, which happens during construction, so it is set
     * before any callback can fire.
     */
    private var mUpdateEmitter: ObservableEmitter<String>? = null

    /**
     * Coalesces refresh requests: three signals 50 ms apart give one notifyDataSetChanged 200 ms
     * after the last one. A refresh that lands while the pager is still moving is dropped and
     * waits for the next signal. Errors go to handleCommonRxHttpError.
     */
    private val mUpdateDisposable = Observable.create<String> {
        this.mUpdateEmitter = it
    }.debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AppSchedulers.mainThread())
            .filter { mViewContainer.scrollState == RecyclerView.SCROLL_STATE_IDLE }
            .subscribe({
                mAdapter!!.notifyDataSetChanged()
            }, { this@RMExtraDeviceControlFragment.handleCommonRxHttpError(it) })


    /**
     * No-op by default; subclasses override it. It is handed to the binder in initView, so the
     * value at that moment is the one used.
     */
    open val itemClickListener: View.OnClickListener = View.OnClickListener {

    }

    private val mTabItems = arrayListOf<RvTabBean>()

    /**
     * Treats the tab position as the page position and ignores positions outside the adapter's
     * range.
     */
    private val tabSelectListener = object : OnTabSelectListener {
        override fun onTabSelected(position: Int) {
            if (position >= 0 && position < mAdapter!!.itemCount) {
                mViewContainer.smoothScrollToPosition(position)
            }
        }
    }

    open val progressChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {

        }

        // Sends only when the drag ends, not on every progress step. It uses the widget's first
        // data key, and progress 42 is sent as "42". Widgets with no data keys are ignored.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (seekBar.tag is BaseWidgetBean) {
                val widgetBean = seekBar.tag as BaseWidgetBean
                if (widgetBean.deviceWidgetEntity.dataKeys.size <= 0) {
                    return
                }
                val key = widgetBean.deviceWidgetEntity.dataKeys[0]
                this@RMExtraDeviceControlFragment.changeDeviceProp(key, seekBar.progress.toString() + "")
            } else if (seekBar.tag is CurtainControlBean) {
            }
        }
    }

    /**
     * Offers the string value to every page's single control bean and to every widget bean,
     * leaving each bean to decide via needUpdateByAttr. It does not redraw anything; callers
     * schedule the refresh.
     */
    private fun updateUIElementData(key: String?, value: String?) {
        if (key == null || value == null) return
        pageDetailBeans.forEach { detailBean ->
            detailBean.also {
                it.singleControlBean?.let { widget ->
                    if (widget is BaseWidgetBean)
                        widget.needUpdateByAttr(key, value)
                }
                it.widgetBeanList.forEach { universeWidgetBean ->
                    universeWidgetBean.apply {
                        needUpdateByAttr(key, value)
                    }
                }
            }
        }
    }

    /**
     * Unlike the string overload, this one only updates beans whose entity matches the key through
     * containsKeyWithRule.
     */
    private fun updateUIElementData(key: String?, data: WidgetData?) {
        if (key == null || data == null) return
        pageDetailBeans.forEach { detailBean ->
            detailBean.singleControlBean?.let { widget ->
                if (widget is BaseWidgetBean && widget.deviceWidgetEntity.containsKeyWithRule(key)) {
                    widget.needUpdateByAttr(key, data)
                }
            }
            detailBean.widgetBeanList.forEach { universeWidgetBean ->
                if (universeWidgetBean.deviceWidgetEntity.containsKeyWithRule(key)) {
                    universeWidgetBean.apply {
                        needUpdateByAttr(key, data)
                    }
                }
            }
        }
    }


    /**
     * Pushes the offline status first, then every entry in the data-key map, then marks each page
     * as ready. If the live data holds no entity, all of this is skipped but a refresh is still
     * scheduled.
     */
    override fun onBaseDeviceInfoChange() {
        this.deviceViewModel.getDeviceEntityLiveData().value?.let { deviceEntity ->
            this.updateUIElementData("device_offline_status", deviceEntity.getStatusByPropName("device_offline_status"))
            deviceEntity.getDeviceDatakeyDataMap()?.forEach { (key, value) ->
                this.updateUIElementData(key, value)
            }
            pageDetailBeans.forEach { detailBean ->
                detailBean.deviceInfoIsReady = true
            }
        }
        Logger.e("刷新去model数据Fragment", "onBaseDeviceInfoChange")
        notifyUpdateAllUIWithDebounce()
    }

    /**
     * Pages are only replaced when the map has an entry for indexOfData. The adapter items are
     * rebuilt but the adapter is not notified here.
     */
    override fun onBaseDeviceInfoChange(pair: HashMap<String, MutableList<PageDetailBean>>) {
        if (indexOfData.isEmpty()) return
        pair[indexOfData]?.let {
            pageDetailBeans.clear()
            pageDetailBeans.addAll(it)
        }
        mShowItems.clear()
        mShowItems.addAll(pageDetailBeans)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInstance always sets this argument. With the "" default, grouped updates are ignored
        // by onBaseDeviceInfoChange(pair).
        indexOfData = arguments!!.getString("args_index_of_data", "")
        // Registered so the refresh pipeline is disposed together with the fragment's other
        // subscriptions.
        this.disposables.add(mUpdateDisposable)
        // Must run before onCreateView, because initView adds mTabItems to the tab strip.
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_common_device_control, container, false)
        initView(root)
        return root
    }

    private fun initView(view: View) {
        mViewContainer = view.findViewById(R.id.rv_control_view_container)
        mServiceTab = view.findViewById(R.id.rv_tab)
        mServiceTab.setPadding(0, 0, 0, 0)
        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mServiceTab.layoutManager = layoutManager
        // ACTION_DOWN claims the gesture from the parent. Later events keep the claim only if the
        // strip can still scroll in the drag direction. For example, dragging right while already
        // at the left edge, where canScrollHorizontally(-1) is false, hands the gesture back so an
        // outer pager can swipe. Returning false lets the RecyclerView handle the events itself.
        mServiceTab.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            /** 手指点下时候的X坐标  */
            var startX: Float = 0.toFloat()

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                var disallow = false

                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 记住开始位置
                        startX = e.rawX
                        disallow = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                        val isGoRight = e.rawX - startX > 0
                        val isGoLeft = e.rawX - startX < 0
                        if (isGoRight && rv.canScrollHorizontally(-1)) {
                            disallow = true
                        } else if (isGoLeft && rv.canScrollHorizontally(1)) {
                            disallow = true
                        }
                    }
                }

                // 通知父控件，是否需要处理滚动事件
                rv.parent.requestDisallowInterceptTouchEvent(disallow)
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }
        })
        mServiceTab.addOnTabClickListener(tabSelectListener)
        mServiceTab.addTabs(mTabItems)
        if (mTabItems.size > 1) {
            mServiceTab.visibility = View.VISIBLE
        }
        mShowItems.clear()
        mShowItems.addAll(pageDetailBeans)
        this.mAdapter = MultiTypeAdapter(mShowItems)
        // The listeners and view model are passed as they are now; later changes to the open
        // listener properties do not reach the binder.
        mAdapter!!.register(PageDetailBean::class.java, PageDetailBeanViewBinder(this, this.itemClickListener, progressChangeListener, this.deviceViewModel))
        mContainerLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mViewContainer.layoutManager = mContainerLayoutManager
        mViewContainer.adapter = mAdapter
        // Makes each swipe settle on exactly one whole page.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mViewContainer)
        // Same parent-interception rule as the tab strip, applied to the page pager.
        mViewContainer.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            /** 手指点下时候的X坐标  */
            var startX: Float = 0.toFloat()

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {

                var disallow = false
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // 记住开始位置
                        startX = e.rawX
                        disallow = true
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                        val isGoRight = e.rawX - startX > 0
                        val isGoLeft = e.rawX - startX < 0
                        if (isGoRight && rv.canScrollHorizontally(-1)) {
                            disallow = true
                        } else if (isGoLeft && rv.canScrollHorizontally(1)) {
                            disallow = true
                        }
                    }
                }

                // 通知父控件，是否需要处理滚动事件
                rv.parent.requestDisallowInterceptTouchEvent(disallow)
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }
        })
        mViewContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once the pager settles, selects the tab matching the first visible page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mServiceTab.selectTab(mContainerLayoutManager!!.findFirstVisibleItemPosition())
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        DeviceControlReloadHelper.clearReloadControlDataKey()
    }

    /**
     * Updates the beans immediately, but redraws only through the debounced emitter.
     */
    override fun onDeviceAttrChange(attr: String, value: String) {
        updateUIElementData(attr, value)
        notifyUpdateAllUIWithDebounce()
        Logger.e("刷新去model数据Fragment", "onDeviceAttrChange")
    }

    /**
     * Each object's "key" field names the attribute, and the whole object's JSON text is passed as
     * the value. A null or empty array changes nothing and schedules no refresh.
     */
    override fun onDeviceDataOfUITemplateChange(value: String) {
        val jArr: MutableList<JSONObject>? = JSON.parseArray(value, JSONObject::class.java)
        jArr?.apply {
            if (this.isNotEmpty()) {
                for (jb in jArr) {
                    updateUIElementData(jb.getString("key"), jb.toJSONString())
                }
                notifyUpdateAllUIWithDebounce()

                Logger.e("刷新去model数据Fragment", "onDeviceDataOfUITemplateChange")

            }
        }
    }

    /**
     * Updates the beans without scheduling a redraw.
     */
    override fun onDeviceWidgetDataChange(attr: String, widgetData: WidgetData) {
        updateUIElementData(attr, widgetData)
    }

    /**
     * The emitted string is only a signal; the subscriber ignores it. Nothing is emitted once the
     * emitter is disposed.
     */
    private fun notifyUpdateAllUIWithDebounce() {
        mUpdateEmitter?.run {
            if (!isDisposed) {
                onNext("")
            }
        }
    }

    /**
     * Null or empty arguments are ignored. For temperature_value and humidity_value, a digits-only
     * value is divided by 100, so "2350" becomes "23.5"; values with a sign or a decimal point
     * fail isDigitsOnly and pass through unchanged. Only the single control beans are updated, and
     * no redraw is scheduled.
     */
    open fun updateAttrUI(attr: String?, value: String?) {
        if (attr != null && attr != "" && value != null && value != "") {
            var realValue = value
            if (attr == "temperature_value" || attr == "humidity_value") {
                if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
                    realValue = (java.lang.Float.parseFloat(value) / 100f).toString()
                }
            }
            pageDetailBeans.forEach { detailBean ->
                detailBean.singleControlBean?.let { uiBean ->
                    if (uiBean is BaseWidgetBean)
                        uiBean.needUpdateByAttr(attr, realValue)
                }
            }
        }
    }

    /**
     * Tabs are rebuilt from scratch, but the attr and key sets are not cleared, so repeated calls
     * add to them. Tab labels come from WidgetTemplateUtils.parseText of each entity name, and the
     * first tab starts selected.
     */
    fun initData() {
        mTabItems.clear()
        deviceFunctionList?.forEach {
            mTabItems.add(RvTabBean(WidgetTemplateUtils.parseText(it.name), false))
            mCurrentPageAttrList.addAll(it.dataKeysWithRules)
            mCurrentPageKeyList.addAll(it.keys)
            it.widgetIds.forEach {
                mCurrentPageAttrList.addAll(it.dataKeysWithRules)
                mCurrentPageKeyList.addAll(it.keys)
            }
        }
        mTabItems.firstOrNull()?.apply {
            selected = true
        }
    }

    /**
     * On success, the view model is updated only while the fragment is still added. Errors are not
     * filtered this way and always reach handleCommonRxHttpError. onTerminateDetach releases the
     * chain's references once it ends.
     */
    fun changeDeviceProp(key: String, value: String) {
        DeviceApiManager.getInstance().sendSingleProp(mBaseDevice.did, key, value)
                .observeOn(AppSchedulers.mainThread())
                .filter {
                    this@RMExtraDeviceControlFragment.isAdded
                }
                .onTerminateDetach()
                .subscribe({
                    this@RMExtraDeviceControlFragment.deviceViewModel.updateSingleProp(key, value)
                }, {
                    this@RMExtraDeviceControlFragment.handleCommonRxHttpError(it)

                })
    }

    companion object {

        /**
         * Packs the function entities, the device and the data index into arguments; the index is
         * read back in onCreate under "args_index_of_data".
         */
        fun getInstance(baseDeviceEntity: BaseDeviceEntity, indexOfData: String, functionEntities: ArrayList<DeviceWidgetEntity>): RMExtraDeviceControlFragment<MvpPresenter<*>> {
            val fragment = RMExtraDeviceControlFragment<MvpPresenter<*>>()
            val bundle = Bundle()
            bundle.putParcelableArrayList("device_function",
                    functionEntities)
            bundle.putParcelable("device_info",
                    baseDeviceEntity)
            bundle.putString("args_index_of_data", indexOfData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
