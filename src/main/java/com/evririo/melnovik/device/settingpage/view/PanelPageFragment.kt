/*
 * Shows a grid of selectable options for one device property and writes the tapped option to the
 * device. getInstance packs the device id, a copy of the widget values and the UI element into a
 * JSON string in the arguments. onCreate makes the item list and the activity-scoped
 * DeviceViewModel, then onViewCreated runs initView, which parses the entity and builds the
 * adapter, before initData, which fills the items. A tap marks one item loading and calls
 * changeProp, whose result either closes the page or restores the selection.
 */
package com.evririo.melnovik.device.settingpage.view

import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import schedulers.AppSchedulers
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.BasePresenter
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.adapter.BaseMultiTypeAdapter
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.viewBinder.PanelPageBean
import com.evririo.melnovik.device.settingWidget.viewBinder.PanelPageViewBinder
import com.evririo.melnovik.device.settingpage.view.bean.PanelPageEntity
import me.drakeet.multitype.Items
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes

@Route(path = "/device/panel_page/fragment")
class PanelPageFragment : BaseFragment<BasePresenter<*>>(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {

        fun getInstance(
            did: String?,
            valueList: MutableMap<String, WidgetData>,
            uiElement: SettingUIElement
        ): PanelPageFragment {
            val panelPageFragment = PanelPageFragment()
            val args = Bundle()
            // The values are copied into an ArrayMap, so later edits to the caller's map do not
            // reach the serialized entity.
            val map = ArrayMap<String, WidgetData>()
            map.putAll(valueList)
            // The entity travels as a JSON string rather than a Parcelable.
            args.putString(
                SettingPageConstants.OBJECT,
                JSON.toJSONString(PanelPageEntity().apply {
                    this.did = did
                    this.valueList = map
                    this.mUIElement = uiElement
                }))
            panelPageFragment.arguments = args
            return panelPageFragment
        }
    }

    lateinit var mAdapter: BaseMultiTypeAdapter
    lateinit var mShowItems: Items
    private var pageEntity: PanelPageEntity? = null
    private var mDid: String = ""
    private var dataKey: String = ""
    private var dataList: Map<String, WidgetData>? = null
    private var deviceViewModel: DeviceViewModel? = null

    /**
     * Sends propValue for propName to the device; t is the tapped bean so its loading state can be
     * cleared on failure.
     */
    private fun changeProp(propName: String, propValue: String, t: PanelPageBean) {
        // The whole chain is null-safe, so if deviceViewModel is null no request is sent. Results
        // are observed on the main thread and disposed with the fragment's lifecycle.
        this.deviceViewModel?.setDeviceAttrWithLocal(mDid, propName, propValue, false)
            ?.onTerminateDetach()
            ?.observeOn(AppSchedulers.mainThread())
            ?.`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            ?.subscribe({
                // On success notifyAction receives the new value and pop is called.
                notifyAction(0, propValue)
                pop()
            }, { throwable ->
                // Restore the selection to the value currently stored on the device
                t.apply {
                    this.isSelect = false
                    this.isLoading = false
                }
                // Reselects the item whose value equals dataList's entry for dataKey; dataList is
                // the snapshot passed in at creation, so a failed write goes back to that value.
                mShowItems.forEach {
                    if (it is PanelPageBean) {
                        it.isSelect = it.value == dataList?.get(this.dataKey)?.value
                    }
                }
                mAdapter.notifyDataSetChanged()
                handleCommonRxHttpError(throwable)
            })
            ?.let { disposables.add(it) }
    }

    private fun initPageData() {
        // Only JSONObject entries become items; anything else in valueList is skipped.
        this.pageEntity?.mUIElement?.valueList?.forEach {
            if (it is JSONObject) {
                val name = WidgetTemplateUtils.unwrapExpression(it.getString("name"))
                var icon = it.getString("icon")
                // Icons starting with "$" are templates filled from the current widget data
                if (icon.startsWith("$")) {
                    val exp = WidgetTemplateUtils.extractExpressionContent(icon) ?: ""
                    icon = WidgetTemplateUtils.replaceVariable(
                        icon,
                        exp,
                        this.dataList?.get(exp)?.value ?: "0"
                    )
                }
                val propValue = it.getString("value")
                // The initial selection comes from the UI element's own value, not from dataList.
                val select = it.getString("value") == this.pageEntity?.mUIElement?.value
                mShowItems.add(PanelPageBean(icon, name, propValue, select))
                // The adapter is refreshed once per added item; mAdapter must already exist, so
                // initView has to run first.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    fun initData() {
        this.mDid = this.pageEntity?.did ?: ""
        this.dataKey = this.pageEntity?.mUIElement?.dataKey ?: ""
        this.dataList = this.pageEntity?.valueList
        initPageData()
    }

    fun initView(view: View) {
        // pageEntity stays null if jumpPageObjStr is null, and the later steps then fall back to
        // empty ids and no items.
        this.pageEntity = jumpPageObjStr?.let {
            JSON.parseObject(
                it,
                PanelPageEntity::class.java
            )
        }
        // The swipe layout only serves as a container, so pull-to-refresh is switched off. It gets
        // a white background and 12-unit side padding while its top and bottom padding are kept.
        findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)!!.isEnabled = false
        findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)!!.setBackgroundColor(Color.WHITE)
        findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)!!.setPadding(
            resources.getDimensionPixelOffset(R.dimen.px12),
            findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)!!.paddingTop,
            resources.getDimensionPixelOffset(R.dimen.px12),
            findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)!!.paddingBottom)
        val titleBar = findViewByIdCached(this, R.id.title_bar, TitleBar::class.java)
        titleBar!!.setTextCenter(
            WidgetTemplateUtils.unwrapExpression(this.pageEntity?.mUIElement?.titleValue)
        )
        // mShowItems must already exist from onCreate, because the adapter is built on that same
        // list.
        mAdapter = BaseMultiTypeAdapter(mShowItems)
        mAdapter.register(PanelPageBean::class.java, PanelPageViewBinder { view ->
            // Clear the previous selection and show loading on the tapped item
            mShowItems.forEach {
                if (it is PanelPageBean) {
                    it.isSelect = false
                    it.isLoading = false
                }
            }
            (view.tag as? PanelPageBean)?.let { panelPageBean ->
                panelPageBean.isLoading = true
                mAdapter.notifyDataSetChanged()
                this.changeProp(this.dataKey, panelPageBean.value, panelPageBean)
            }
        })
        // Options are laid out two per row.
        findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)!!.layoutManager = GridLayoutManager(this.context, 2)
        findViewByIdCached(this, R.id.rv_items, RecyclerView::class.java)!!.adapter = mAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mShowItems = Items()
        // Scoped to the host activity, so fragments of the same activity share one
        // DeviceViewModel; activity!! throws if the fragment is not attached.
        if (deviceViewModel == null) {
            deviceViewModel = ViewModelProviders.of(activity!!).get(DeviceViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_common_recycle_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
    }

}
