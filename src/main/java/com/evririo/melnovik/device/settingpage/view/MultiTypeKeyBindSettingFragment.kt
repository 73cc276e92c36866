/*
 * Runs a device settings screen for one device where each local switch key can have double control
 * turned on and be bound to other devices, plus one wireless key that is always addressed as data
 * key 4. onCreate reads the device id and switch configuration from the arguments, and
 * onViewCreated builds the cells and then calls queryBindStateAndDataValues. That query loads
 * device data-key values into dateKeyMap and cloud bindings into currentKeyBindInfo, and
 * refreshItemByDataKeyMap repaints every cell from those two collections. A cell tap may first
 * write the enable property and then opens the bind dialog. Saving a binding writes the bind-state
 * property, and pushed property events keep dateKeyMap current.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.cytavel.kace.ViewOwner
import com.drabevan.external.utils.json.toList
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneRelateSubDeviceBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.helper.rxjava.SchedulerTransformers
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.common.ui.dialog.bindkey.CommonSwitchKeyBindDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.SwitchConfigParams
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import app.callback.DeviceApiManager
import cloud.ellazo.CloudApi
import cloud.ellazo.SceneApi
import schedulers.AppSchedulers
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Registers the fragment with ARouter under this string path so it can be looked up without a
 * direct class reference.
 */
@Route(path = "/device/MultiTypeKeyBindSettingActivity/fragment")
class MultiTypeKeyBindSettingFragment : BaseFragment<MvpPresenter<*>>(), AndroidExtensions {

    companion object {

        const val EXTRA_DID = "did"

        const val EXTRA_MODEL = "model"

        const val EXTRA_SWITCH_CONFIG_PARAMS = "switchConfigParams"

        /**
         * The configuration is stored as a fastjson string because the Bundle holds only strings
         * here, and onCreate parses it back into SwitchConfigParams.
         */
        fun getInstance(did: String, model: String, switchConfigParams: SwitchConfigParams)
                : MultiTypeKeyBindSettingFragment {
            return MultiTypeKeyBindSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_DID, did)
                    putString(EXTRA_MODEL, model)
                    putString(EXTRA_SWITCH_CONFIG_PARAMS, JSON.toJSONString(switchConfigParams))
                }
            }
        }
    }

    /**
     * onCreate turns a missing id into "", so this is non-null once onCreate has run; every device
     * and cloud call uses it as the device id.
     */
    private var mDid: String? = null
    private var mModel: String? = null

    /**
     * Keeps its defaults when no configuration JSON was passed; a null localSwitchCount then hides
     * every local cell.
     */
    private var switchConfigParams = SwitchConfigParams()

    private var mTitleBar: TitleBar? = null
    /**
     * Holds the three local cells in layout order, so list position plus one is data key 1 to 3.
     */
    private var switchToWirelessItems = arrayListOf<CommonCell>()
    private var switchWirelessInfoOne: CommonCell? = null
    private var listHintSwitchWireless: View? = null

    private var bottomConfirmDialog: BottomCommonConfirmDialog? = null
    private var keyBindDialog: CommonSwitchKeyBindDialog? = null

    /**
     * Caches device data-key values as strings. It is cleared at the start of each query, filled
     * from the query response, updated after successful writes, and updated by pushed events only
     * for keys it already holds.
     */
    private var dateKeyMap = hashMapOf<String, String>()
    /**
     * Holds the cloud bindings for all bind types on this page and is replaced wholesale after
     * each successful query.
     */
    private val currentKeyBindInfo = arrayListOf<SceneRelateSubDeviceBean>()

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Wraps a single key and value in a map so both write paths share the same callback handling.
     */
    private fun changeProps(AId: String, value: String) {
        val maps = hashMapOf<String, String>()
        maps[AId] = value
        changeProps(maps)
    }

    private var resourceWaitMap = hashMapOf<String, String>()

    /**
     * The map is copied into dateKeyMap only after the device call succeeds, so a failed write
     * leaves the cached values and the UI unchanged and only shows the error.
     */
    private fun changeProps(hashMap: HashMap<String, String>) {
        resourceWaitMap.putAll(hashMap)
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, hashMap, object : MainThreadCallback<String?>() {
            override fun onResponseSuccess(response: String?) {
                // The callback can arrive after the fragment has been detached, and getString or
                // view access without a context would throw.
                if (!this@MultiTypeKeyBindSettingFragment.isAdded || this@MultiTypeKeyBindSettingFragment.getContext() == null) {
                    return
                }
                for ((key, value) in hashMap.entries) {
                    dateKeyMap[key] = value
                }
                refreshItemByDataKeyMap()
            }

            override fun onResponseFail(code: Int, desc: String?) {
                if (!this@MultiTypeKeyBindSettingFragment.isAdded || this@MultiTypeKeyBindSettingFragment.getContext() == null) {
                    return
                }
                showErrorInfo(code, desc ?: "")
            }
        })
    }

    /**
     * Matches bindings by type string. If bindKeyHead were "key_", data key 2 would select the
     * entries of type "key_2".
     */
    private fun getBindInfoByDataKey(dataKey: Int): ArrayList<SceneRelateSubDeviceBean> {
        val beans = arrayListOf<SceneRelateSubDeviceBean>()
        for (item in currentKeyBindInfo.filter { value -> value.type == getBindType(dataKey) }) {
            beans.add(item)
        }
        return beans
    }

    private fun getBindType(dataKey: Int) = "${switchConfigParams.bindKeyHead}$dataKey"

    private fun getSwitchDefaultName(dataKey: Int) = "${getString(R.string.common_switch)}$dataKey ${getString(R.string.device_setting_turn_switch)}"

    /**
     * 开关是否可以开双控
     * @param dataKey 数据 key
     */
    private fun getSwitchToWirelessEnable(dataKey: Int) = dateKeyMap[SwitchConfigParams.getLocalToWirelessState(dataKey - 1)] ?: "" == "1"

    /**
     * The number is appended directly to the label, so data key 1 gives the label text followed by
     * 1.
     */
    private fun getWirelessDefaultText(dataKey: Int) = "${getString(R.string.device_sensor_switch_t1_korea)}${dataKey}"

    /**
     * Data keys are 1-based but the SwitchConfigParams helpers take a 0-based index, which is why
     * one is subtracted. An absent key yields "" so callers fall back to a default name.
     */
    private fun getWirelessName(dataKey: Int) = dateKeyMap[SwitchConfigParams.getWirelessName(dataKey - 1)] ?: ""

    /**
     * Elvis binds tighter than ==, so a missing value becomes "" and counts as unbound. "2" is the
     * value the bind dialog writes after a save, and "1" is written after a delete.
     */
    private fun hasBindOthers(dataKey: Int) = dateKeyMap[SwitchConfigParams.getLocalToWirelessBindState(dataKey - 1)] ?: "" == "2"

    private fun initData() {
        queryBindStateAndDataValues()
    }

    /**
     * Shows only the first localSwitchCount cells; for example, a count of 2 shows cells 1 and 2
     * and hides cell 3. Each cell starts with its default name and the unconfigured text until the
     * query refreshes it.
     */
    private fun initSwitchToWirelessItems(root: View) {
        switchToWirelessItems.apply {
            add(root.findViewById(R.id.switch_to_wireless_1))
            add(root.findViewById(R.id.switch_to_wireless_2))
            add(root.findViewById(R.id.switch_to_wireless_3))
        }
        switchConfigParams.apply {
            for (item in switchToWirelessItems) {
                // indexOf works as a position here because the three cells are distinct view
                // instances.
                val index = switchToWirelessItems.indexOf(item) + 1
                if (index <= localSwitchCount ?: 0) item.visibility = View.VISIBLE else item.visibility = View.GONE
                item.tvCellLeft.text = getSwitchDefaultName(index)
                item.setTvCellRight(getString(R.string.device_control_unconfigured))
                // A tap on the left tag only offers to enable double control; its empty action
                // opens no bind dialog.
                item.ivCellLeftTag.setOnClickListener {
                    showSwitchToWirelessOpenDialog(true, index) {}
                }
                item.setOnClickListener {
                    showSwitchToWirelessOpenDialog(false, index) {
                        // 开启开关按钮变化
                        showSwitchKeyBindDialog(index)
                    }
                }
            }
        }
    }

    /**
     * Only the counts 0 and 1 are handled, and any other count leaves the layout's own visibility.
     */
    private fun initSwitchWirelessInfoItems(root: View) {
        listHintSwitchWireless = root.findViewById(R.id.list_hint_switch_wireless)
        switchWirelessInfoOne = root.findViewById(R.id.switch_wireless_info_1)

        switchWirelessInfoOne?.tvCellRight?.visibility = View.VISIBLE
        switchWirelessInfoOne?.tvCellLeft?.text = getWirelessDefaultText(1)

        switchWirelessInfoOne?.setOnClickListener {
            // Data key 4 is the wireless key, matching getBindType(4) in the query and
            // getWirelessName(4) in the refresh.
            showSwitchKeyBindDialog(4)
        }

        switchConfigParams.apply {
            when (wirelessSwitchCount) {
                0 -> {
                    listHintSwitchWireless?.visibility = View.GONE
                    switchWirelessInfoOne?.visibility = View.GONE
                }
                1 -> {
                    listHintSwitchWireless?.visibility = View.VISIBLE
                    switchWirelessInfoOne?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initTitleBar(root: View) {
        mTitleBar = root.findViewById(R.id.title_bar)
        mTitleBar?.setTextCenter(getString(R.string.device_setting_turn_switch))
        mTitleBar?.tvRight?.visibility = View.GONE

        switchConfigParams.apply {
            // A non-empty pageTitle replaces the default title after its template expression is
            // unwrapped.
            if (this.pageTitle != null && this.pageTitle!!.isNotEmpty()) {
                mTitleBar?.setTextCenter(WidgetTemplateUtils.unwrapExpression(pageTitle ?: ""))
            }
        }
    }

    private fun initView(root: View) {
        initTitleBar(root)
        initSwitchToWirelessItems(root)
        initSwitchWirelessInfoItems(root)
    }

    /**
     * Chain: read the data keys, copy the requested ones into dateKeyMap, build the bind types (1
     * to localSwitchCount, plus 4 when there is one wireless key), fetch their bindings, then
     * refresh. With 3 local keys and 1 wireless key, four types are requested. A failure at any
     * step shows the error with code -1, and AutoDispose ends the chain with the fragment
     * lifecycle.
     */
    private fun queryBindStateAndDataValues() {
        val propsSet: MutableSet<String> = HashSet<String>()
        propsSet.addAll(SwitchConfigParams.getAllDataKeyList())

        // Cleared before the request, so a refresh that runs before the response arrives sees only
        // the fallback names and states.
        dateKeyMap.clear()

        DeviceApiManager.getInstance().queryDataKeys(mDid, ArrayList(propsSet))
                .observeOn(AppSchedulers.mainThread())
                .flatMap { response ->
                    for ((key, value) in JSON.parseObject(response).innerMap) {
                        // Ignores keys in the response that were not requested.
                        if (propsSet.contains(key)) {
                            // A null value is stored as "", which the getters treat the same as a
                            // missing key.
                            dateKeyMap[key] = value?.toString() ?: ""
                        }
                    }

                    Single.just(response)
                }.observeOn(AppSchedulers.mainThread())
                .flatMap {
                    val keyType = arrayListOf<String>()
                    switchConfigParams.apply {
                        for (index in 1..(localSwitchCount ?: 0)) {
                            keyType.add(getBindType(index))
                        }
                        if (wirelessSwitchCount == 1) {
                            keyType.add(getBindType(4))
                        }
                    }
                    CloudApi.observeAssociateInfoTypes(mDid, "1", keyType)
                }.flatMap { response ->
                    Single.just(response.toList(SceneRelateSubDeviceBean::class.java))
                }.observeOn(AppSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ keyBindValues ->
                    currentKeyBindInfo.clear()
                    // Bindings are swapped in before the refresh because the refresh reads both
                    // collections.
                    currentKeyBindInfo.addAll(keyBindValues)
                    refreshItemByDataKeyMap()
                }, { e ->
                    showErrorInfo(-1, e.message)
                })


    }

    /**
     * For each local cell, the bottom text is the device name or the default name. A bound cell
     * shows the name of its matching binding, and if several bindings match, the last one wins.
     * Its right icon shows a warning when the binding state is 1, and its left tag shows a warning
     * while double control is not enabled. An unbound cell gets the unconfigured text.
     */
    private fun refreshItemByDataKeyMap() {
        switchToWirelessItems.forEach { cell ->
            val dataKey = switchToWirelessItems.indexOf(cell) + 1
            var name = getWirelessName(dataKey)
            if (name.isEmpty()) {
                name = getSwitchDefaultName(dataKey)
            }
            cell.setTvCellLeftBottom(name)
            if (hasBindOthers(dataKey)) {
                for (item in currentKeyBindInfo) {
                    if (item.type == getBindType(dataKey)) {
                        cell.setTvCellRight(item.name)
                        cell.setIvCellRightAdj(if (item.state ?: 0 == 1) R.drawable.ringtone_status_warning else -1)
                    }
                }
                cell.setIvLeftTagResId(if (getSwitchToWirelessEnable(dataKey)) -1 else R.drawable.ringtone_status_warning)
                // Returns early so a bound cell is not overwritten with the unconfigured text.
                return@forEach
            }

            cell.setTvCellRight(getString(R.string.device_control_unconfigured))
        }

        // The wireless name falls back to the label with 1, even though its data key is 4.
        var name = getWirelessName(4)
        if (name.isEmpty()) {
            name = getWirelessDefaultText(1)
        }
        switchWirelessInfoOne?.setTvCellLeftBottom(name)
    }

    /**
     * Any previous dialog is closed first. Candidate devices on the same gateway are then fetched
     * for this bind type and shown alongside the current bindings. A saved change is sent to the
     * cloud and then mirrored into the device's bind-state property.
     */
    private fun showSwitchKeyBindDialog(index: Int) {
        keyBindDialog?.dismiss()
        showLoading()

        CloudApi.observeDeviceSubscribeTypeSameGateway(mDid, getBindType(index), false)
                .flatMap { response -> Single.just(response.toList(SceneRelateSubDeviceBean::class.java)) }
                .observeOn(AppSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe({ value ->
                    dismissLoading()

                    keyBindDialog = CommonSwitchKeyBindDialog.leftAndRight(WidgetTemplateUtils.unwrapExpression(switchConfigParams.pageTitle ?: ""),
                            1, getBindType(index), getBindInfoByDataKey(index), ArrayList(value), object : CommonSwitchKeyBindDialog.OnKeyBindInfoSelectListener {
                        override fun onBindStateChanged(bindInfo: ArrayList<SceneRelatedBean>, isDeleted: Boolean) {
                            SceneApi.setPanelTypeConfigs(mDid, "1", ArrayList(bindInfo))
                                    .flatMap { response -> Single.just(response) }
                                    .compose(SchedulerTransformers.flowableIoMainTransformer())
                                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MultiTypeKeyBindSettingFragment)))
                                    .subscribe({ response ->
                                        keyBindDialog?.dismissAllowingStateLoss()

                                        // Index 4 maps to offset 3. A successful write updates
                                        // dateKeyMap and the cells, and a pushed event for this
                                        // bind-state key triggers a full requery.
                                        changeProps(SwitchConfigParams.getLocalToWirelessBindState(index - 1), if (isDeleted) "1" else "2")
                                    }, { e ->
                                        keyBindDialog?.dismissAllowingStateLoss()

                                        e.printStackTrace()
                                        this@MultiTypeKeyBindSettingFragment.handleDeviceControlHttpError(e)
                                    })

                        }
                    })
                    keyBindDialog?.show(this@MultiTypeKeyBindSettingFragment.childFragmentManager, "switch_key_bind_dialog")
                }, { e ->
                    dismissLoading()
                    showErrorInfo(-1, e.message)
                })

    }

    /**
     * When double control is already enabled, the action runs at once with no dialog. Otherwise,
     * isLink only changes the prompt text.
     */
    private fun showSwitchToWirelessOpenDialog(isLink: Boolean, index: Int, onConfirm: () -> Unit) {
        if (getSwitchToWirelessEnable(index)) {
            onConfirm.invoke()
            return
        }

        bottomConfirmDialog?.dismiss()
        bottomConfirmDialog = BottomCommonConfirmDialog(_mActivity, "", if (isLink) getString(R.string.device_control_double_lapse_tip) else getString(R.string.device_control_open_double_control)).apply {
            btnText(getString(R.string.common_cancel), getString(R.string.common_status_on))
            setCancelClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {

                override fun onClick() {
                    bottomConfirmDialog?.dismiss()
                }
            })

            setConfirmClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {

                override fun onClick() {
                    bottomConfirmDialog?.dismiss()
                    // The enable write is sent, and onConfirm runs right away without waiting for
                    // the device response, so the bind dialog can open before the write is
                    // confirmed.
                    changeProps(SwitchConfigParams.getLocalToWirelessState(index - 1), "1")

                    onConfirm.invoke()
                }
            })
        }
        bottomConfirmDialog?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceSubscribePropChange(event: DevicePropChangeEvent) {
        // Events for other devices, or for keys this page did not load, are ignored.
        if ((event.subjectId == mDid) && dateKeyMap.containsKey(event.attr)) {
            dateKeyMap[event.attr] = event.value

            // A bind-state change can mean the cloud bindings changed, so the whole data set is
            // reloaded; any other key only needs a repaint.
            if (SwitchConfigParams.isLocalToWirelessBindState(event.attr)) {
                queryBindStateAndDataValues()
            } else {
                refreshItemByDataKeyMap()
            }
        }
    }

    /**
     * View lookup caching is delegated to a separate helper instance.
     */
    override fun <T : View> findViewByIdCached(owner: ViewOwner, id: Int, viewClass: Class<T>): T? = androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id or model becomes "", so later calls receive an empty string rather than
        // null.
        mDid = arguments?.getString(EXTRA_DID) ?: ""
        mModel = arguments?.getString(EXTRA_MODEL) ?: ""

        val configJson = arguments?.getString(EXTRA_SWITCH_CONFIG_PARAMS) ?: ""
        if (configJson.isNotEmpty()) {
            switchConfigParams = JSON.parseObject(configJson, SwitchConfigParams::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_multi_type_key_bind_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so events stop before the view is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check avoids registering twice when the view is recreated while the fragment
        // instance stays.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Views must exist before initData, because its callbacks refresh these cells.
        initView(view)
        initData()
    }
}
