/*
 * Builds a settings page for one multi-type switch device from three arguments: the device id, the
 * model, and a SwitchConfigParams object passed as JSON. When the view is created, it wires up
 * three groups of cells and shows or hides them by the counts in that config. The groups are up to
 * three local-to-wireless toggles, each paired with an info cell; up to three local switch cells
 * that open a shortcut editor; and one extra wireless info cell. initData then loads the device's
 * current values into dateKeyMap, and refreshItemByDataKeyMap draws labels and toggle states from
 * that map. Writes go through changeProps, which updates the map only after the device call
 * succeeds, and DevicePropChangeEvent posts for the same device keep the map current while the
 * view exists.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.callback.DeviceApiManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.common.views.dialogs.scenedialog.SceneEditDialog
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.DateUtils2
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicewidgets.SwitchConfigParams
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import schedulers.AppSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Single
import autodispose.AutoDisposeHelper
import lifecyclescope.LifecycleScopes
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import org.greenrobot.eventbus.ThreadMode

/**
 * The page can also be opened through this ARouter path. It still reads EXTRA_DID, EXTRA_MODEL and
 * EXTRA_SWITCH_CONFIG_PARAMS in onCreate, and a missing config string keeps the default
 * SwitchConfigParams.
 */
@Route(path = "/device/MultiTypeSwitchSettingActivity/fragment")
class MultiTypeSwitchSettingFragment:BaseFragment<MvpPresenter<*>>(),AndroidExtensions {


    /**
     * Device id used for every query, every write and the event filter. onCreate sets it to an
     * empty string when the argument is absent.
     */
    private var mDid:String?= null
    private var mModel:String?= null
    /**
     * onCreate replaces this with the parsed argument. Every visibility decision in the init
     * methods reads its counts and texts from here, so it has to be set before onViewCreated.
     */
    private var switchConfigParams = SwitchConfigParams()
    private var mTitleBar: TitleBar? = null
    /**
     * 需要显示的按键页面设置
     */
    private var switchToWirelessItems = ArrayList<CommonCell>()
    /**
     * Paired by position with switchToWirelessItems: element i belongs to toggle i. The loops read
     * one list with the other's position, so both must hold the same number of cells in the same
     * order.
     */
    private var switchToWirelessInfoItems = ArrayList<CommonCell>()
    /**
     * Position i in this list is local switch i+1 for labels, key slots and the configured count.
     */
    private var switchLocalItems = ArrayList<CommonCell>()

    private var switchToWirelessTitle: TextView? = null
    private var switchToWirelessHint: TextView? = null

    private var listHintSwitchToWireless:View? = null

    private var listHintSwitchLocal:View? = null

    /**
     * This single cell edits key slot 3 of the wireless name and icon keys, the slot after the
     * three (0 to 2) used by the convert-to-wireless rows.
     */
    private var switchWirelessInfoOne:CommonCell? = null

    private var listHintSwitchWireless:View? = null

    /**
     * Kept so that showing a new dialog can dismiss the previous one first, leaving at most one of
     * each kind open.
     */
    private var sceneEditDialog: SceneEditDialog? = null
    private var bottomConfirmDialog: BottomCommonConfirmDialog? = null

    companion object {
       const val EXTRA_SWITCH_CONFIG_PARAMS = "switchConfigParams"
        const val EXTRA_DID = "did"
        const val EXTRA_MODEL = "model"
        /**
         * The config is turned into a JSON string with fastjson so it fits in the Bundle; onCreate
         * parses it back into a SwitchConfigParams.
         */
        fun getInstance(did:String, model:String, switchConfigParams: SwitchConfigParams): MultiTypeSwitchSettingFragment {
            val fragment = MultiTypeSwitchSettingFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_DID, did)
            bundle.putString(EXTRA_MODEL, model)
            bundle.putString(EXTRA_SWITCH_CONFIG_PARAMS, JSON.toJSONString(switchConfigParams))
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Single-key write used by the toggles. It wraps the pair in a map and goes through the same
     * map path as multi-key edits.
     */
    fun changeProps(key:String, value:String) {
        val map = hashMapOf<String, String>()
        map[key] = value
        changeProps(map)
    }

    /**
     * 更改props
     */
    private fun changeProps(props:HashMap<String, String>) {
        // The reply can arrive after the fragment is detached. Both callbacks therefore return
        // early unless isAdded and context are set, so no view or resource is touched then.
        val mainThreadCallback = object : MainThreadCallback<String>() {
            override fun onResponseSuccess(response: String?) {
                if (!isAdded || context == null) return
                // The local copy changes only on success, so a failed write leaves the cells
                // showing the last known device values.
                for (entry in props.entries) {
                    dateKeyMap[entry.key] = entry.value
                }
                refreshItemByDataKeyMap()
            }

            override fun onResponseFail(errorCode: Int, errorMsg: String?) {
                if (!isAdded || context == null) return
                showErrorInfo(errorCode, errorMsg ?: "")
            }

        }
        // All entries go out in one request with one callback, so on success every key in the map
        // is copied into dateKeyMap and redrawn at once.
        DeviceApiManager.getInstance().sendDataMapCallback(mDid, props, mainThreadCallback)
    }


    private fun getLocalIcon(index:Int): String {
        return dateKeyMap[SwitchConfigParams.getLocalSwitchIcon(index-1)] ?: ""
    }

    /**
     * The 1-based switch number maps to a 0-based key slot: getLocalName(2) reads
     * getLocalSwitchName(1). A missing key gives an empty string, which the refresh replaces with
     * the default text.
     */
    private fun getLocalName(index:Int): String {
        return dateKeyMap[SwitchConfigParams.getLocalSwitchName(index-1)] ?: ""
    }

    private fun getResourcePath(resourceId:String): String {
        val url = "https://cdn.vendor.example/cdn/common/mainland/test/statics/default/scene/scene_icon"
        return "$url/${resourceId}.png"
    }


    /**
     * Returns true unless the stored value is exactly "1". A missing or empty value counts as true
     * and makes turning the toggle off ask for confirmation first.
     */
    private fun getSwitchBindStateEnable(index:Int):Boolean {
        val r = dateKeyMap[SwitchConfigParams.getLocalToWirelessBindState(index-1)] ?: ""
        return r != "1"
    }

    /**
     * For index 2 this is the common_switch string followed directly by "2", with no space.
     */
    private fun getSwitchDefaultText(index:Int): String {
        return getString(R.string.common_switch)+index
    }

    /**
     * Only the stored value "1" counts as on; a missing key reads as off.
     */
    private fun getSwitchToWirelessEnable(index:Int):Boolean {
        val r = dateKeyMap[SwitchConfigParams.getLocalToWirelessState(index-1)] ?: ""
        return r == "1"
    }

    /**
     * The default switch text, a space, then the turn-switch string; this is used both as the
     * toggle label and as the info cell's fallback name.
     */
    private fun getSwitchToWirelessText(index:Int): String {
        return "${getSwitchDefaultText(index)} ${getString(R.string.device_setting_turn_switch)}"
    }

    private fun getWirelessDefaultText(index:Int): String {
        return getString(R.string.device_sensor_switch_t1_korea)+index
    }

    private fun getWirelessName(index:Int): String {
        return dateKeyMap[SwitchConfigParams.getWirelessName(index-1)] ?: ""
    }

    /**
     * Local copy of device values keyed by data key. initData fills it, a successful changeProps
     * and prop events change it, and every getter plus refreshItemByDataKeyMap read it. An absent
     * key is treated as empty or off.
     */
    private val dateKeyMap = hashMapOf<String, String>()

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * Delegates cached view lookup to the shared AndroidExtensionsImpl instance.
     */
    override fun <T : View> findViewByIdCached(owner: ViewOwner, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    /**
     * Opens the card editor for this device. The resourceId it passes is the local switch state
     * key of the tapped cell.
     */
    private fun goToShortcutEditPage(resourceId:String) {
        ARouter.getInstance().build("/homepage/card_edit_main").withString("did",mDid)
            .withString("model",mModel)
            .withString("resourceId",resourceId)
            .navigation()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDid = arguments?.getString(EXTRA_DID) ?: ""
        mModel = arguments?.getString(EXTRA_MODEL) ?: ""
        val switchConfigParamsStr = arguments?.getString(EXTRA_SWITCH_CONFIG_PARAMS) ?: ""
        // An empty string keeps the default SwitchConfigParams created when the field was
        // initialised.
        if (switchConfigParamsStr.isNotEmpty()) {
            switchConfigParams = JSON.parseObject(switchConfigParamsStr, SwitchConfigParams::class.java)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_multi_type_switch_setting, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, paired with registering in onViewCreated, limits event delivery to
        // the lifetime of the view and its cells.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so this guard matters when the
        // view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initView must run first because it fills the cell lists that the refresh, triggered by
        // initData's result, walks by position.
        initView(view)
        initData()
    }

    private fun initData() {
        /**
         * 获取当前最新数据的key
         */
        val wantedDataKeySet = HashSet<String>()
        // The HashSet drops duplicate keys before the list is sent.
        wantedDataKeySet.addAll(SwitchConfigParams.getAllDataKeyList())
        // Cleared before the query so no value from an earlier load survives. The event handler
        // only updates keys already present here, so events are ignored until the reply fills the
        // map.
        dateKeyMap.clear()
        // The result is moved to the main thread before parsing, so the map is written on the same
        // thread that reads it in click handlers and the event handler.
        DeviceApiManager.getInstance().queryDataKeys(mDid, ArrayList(wantedDataKeySet)).observeOn(AppSchedulers.mainThread()).flatMap {
            val json = JSON.parseObject(it)
            for (entry in json.innerMap.entries) {
                // Only requested keys are copied. A JSON null becomes an empty string, which every
                // getter treats the same as a missing key.
                if (wantedDataKeySet.contains(entry.key)) {
                    dateKeyMap[entry.key] = entry.value?.toString() ?: ""
                }
            }
            // Passes the raw response on unchanged; the success handler ignores it and reads
            // dateKeyMap instead.
            Single.just(it)
        }.`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this)))
            .subscribe(
                {
                    refreshItemByDataKeyMap()
                },
                {
                    // Any failure, including a parse error thrown inside flatMap, is shown with
                    // code -1. The map then stays empty and the cells keep the texts set during
                    // init.
                    showErrorInfo(-1,it.message)
                }
            )
    }



    private fun initTitleBar(view: View) {
        mTitleBar = view.findViewById(R.id.title_bar)
        mTitleBar?.run {
            setTextCenter(getString(R.string.device_setting_turn_switch))
        }
        mTitleBar?.tvRight?.run {
            visibility = View.GONE
        }
        // A non-empty pageTitle from the config replaces the default center text after passing
        // through unwrapExpression; a null or empty one keeps the default.
        val pageTitle = switchConfigParams.pageTitle
        if (pageTitle != null && pageTitle.isNotEmpty()) {
            mTitleBar?.run {
                setTextCenter(WidgetTemplateUtils.unwrapExpression(switchConfigParams.pageTitle ?: ""))
            }
        }
    }

    private fun initView(view: View) {
        initTitleBar(view)
        /**
         * 转为无线按键的功能
         */
        initSwitchToWirelessItems(view)
        /**
         * 本地按键快捷方式
         */
        initSwitchLocalInfoItems(view)

        /**
         * 无线按键的信息
         */
        initSwitchWirelessInfoItems(view)
    }

    /**
     * 无线开关的信息
     */
    private fun initSwitchWirelessInfoItems(view: View) {
        listHintSwitchWireless = view.findViewById(R.id.list_hint_switch_wireless)
        switchWirelessInfoOne = view.findViewById(R.id.switch_wireless_info_1)
        switchWirelessInfoOne?.tvCellLeft?.run {
            text = getWirelessDefaultText(1)
        }

        switchWirelessInfoOne?.setOnClickListener {
            // Named arguments: this cell uses key slot 3 for both name and icon, the same name key
            // the refresh reads through getWirelessName(4).
            showWirelessInfoDialog(
                defaultName = getWirelessDefaultText(1),
                iconDataKey = SwitchConfigParams.getWirelessIcon(3),
                nameDataKey = SwitchConfigParams.getWirelessName(3)
            )
        }

        val wirelessSwitchCount = switchConfigParams.wirelessSwitchCount
        // A null or 0 count hides this cell and its header, and 1 shows both. A larger count
        // leaves them at their layout visibility.
        if (wirelessSwitchCount == null || wirelessSwitchCount == 0) {
            listHintSwitchWireless?.visibility = View.GONE
            switchWirelessInfoOne?.visibility = View.GONE
        } else if (wirelessSwitchCount == 1) {
            listHintSwitchWireless?.visibility = View.VISIBLE
            switchWirelessInfoOne?.visibility = View.VISIBLE
        }
    }

    /**
     * 设置本地开关的快捷方式
     */
    private fun initSwitchLocalInfoItems(view: View) {
        listHintSwitchLocal = view.findViewById(R.id.list_hint_switch_local)
        switchLocalItems.add(view.findViewById(R.id.switch_local_info_1))
        switchLocalItems.add(view.findViewById(R.id.switch_local_info_2))
        switchLocalItems.add(view.findViewById(R.id.switch_local_info_3))

        val cp = switchConfigParams

        listHintSwitchLocal?.run {
            // Only an explicit 0 hides the header. A null count leaves it visible, while the cell
            // loop below treats null as 0 and hides every cell.
            visibility = if (cp.localSwitchCount == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        switchLocalItems.forEach {
            // indexOf gives the 1-based switch number because each cell appears once. With
            // localSwitchCount 2, cells 1 and 2 are shown and cell 3 is hidden.
            val index = switchLocalItems.indexOf(it) + 1
            if (index <= (cp.localSwitchCount ?: 0)) {
                it.run {
                   visibility = View.VISIBLE
                }
            } else {
                it.run {
                    visibility = View.GONE
                }
            }


            val cell = switchLocalItems[index-1]
            cell.ivCellRightAdj.run {
                visibility = View.VISIBLE
            }
            cell.run {
                tvCellLeft.text = getSwitchDefaultText(index)
            }
            cell.setOnClickListener {
                // Switch 1 passes key slot 0, so the editor receives the local switch state key as
                // its resourceId.
                val resourceId:String = SwitchConfigParams.getLocalSwitchState(index-1)
                goToShortcutEditPage(resourceId)
            }
        }
    }

    /**
     * 设置无线按键的信息
     */
    private fun initSwitchToWirelessItems(view: View) {
        listHintSwitchToWireless = view.findViewById(R.id.list_hint_switch_to_wireless)
        // The title and hint views are looked up inside the header view, not in the whole layout.
        switchToWirelessTitle = listHintSwitchToWireless?.findViewById(R.id.tv_title)
        switchToWirelessHint = listHintSwitchToWireless?.findViewById(R.id.tv_hint)
        switchToWirelessItems.add(view.findViewById(R.id.switch_to_wireless_1))
        switchToWirelessItems.add(view.findViewById(R.id.switch_to_wireless_2))
        switchToWirelessItems.add(view.findViewById(R.id.switch_to_wireless_3))

        switchToWirelessInfoItems.add(view.findViewById(R.id.switch_to_wireless_info_1))
        switchToWirelessInfoItems.add(view.findViewById(R.id.switch_to_wireless_info_2))
        switchToWirelessInfoItems.add(view.findViewById(R.id.switch_to_wireless_info_3))

        val cp = switchConfigParams
        switchToWirelessTitle?.run {
            text = getString(R.string.device_setting_turn_switch)
        }

        switchToWirelessHint?.run {
            val s = WidgetTemplateUtils.unwrapExpression(cp.convertToWirelessHint)
            text = s
        }

        switchToWirelessItems.forEach {
            val index = switchToWirelessItems.indexOf(it) + 1
            val cell = switchToWirelessItems[index-1]
            val infoCell = switchToWirelessInfoItems[index-1]
            // With convertToWirelessCount 2, toggles 1 and 2 and their info cells are shown and
            // the third pair is hidden; null shows none. refreshItemByDataKeyMap later sets each
            // info cell's visibility again from the stored state alone.
            if (index <= (cp.convertToWirelessCount ?: 0)) {
                cell.run {
                    visibility = View.VISIBLE
                }
                infoCell.run {
                    visibility = View.VISIBLE
                }
            } else {
                cell.run {
                    visibility = View.GONE
                }
                infoCell.run {
                    visibility = View.GONE
                }
            }
            cell.run {
                tvCellLeft.text = getSwitchToWirelessText(index)
            }

            cell.setOnSwitchClickListener { view, isSwitchedON ->
                if (!isSwitchedON) {
                    // Re-applies the on state with the same updateIvRight(2, …) call the refresh
                    // uses. The cell therefore stays on until a write succeeds and the refresh
                    // shows the stored "0", and it also stays on if the user cancels.
                    cell.updateIvRight(2, true)
                    // When the bind-state value is not "1", the user must confirm before "0" is
                    // written; otherwise "0" is written at once.
                    if (getSwitchBindStateEnable(index)) {
                        showSwitchToWirelessCloseDialog {
                            changeProps(SwitchConfigParams.getLocalToWirelessState(index-1), "0")
                        }
                    } else {
                        changeProps(SwitchConfigParams.getLocalToWirelessState(index-1), "0")

                    }
                } else {
                    // Turning on writes "1" with no dialog.
                    changeProps(SwitchConfigParams.getLocalToWirelessState(index-1), "1")
                }
            }

            infoCell.setOnClickListener {
                // Positional arguments: the default name, then the name key and the icon key for
                // slot index-1.
                showWirelessInfoDialog(getSwitchToWirelessText(index), SwitchConfigParams.getWirelessName(index-1), SwitchConfigParams.getWirelessIcon(index-1))
            }
        }
    }

    /**
     * 展示无线按键信息设置弹窗
     */
    private fun showWirelessInfoDialog(
        defaultName: String,
        nameDataKey: String,
        iconDataKey: String
    ) {
        // A stored name wins over the default even when it is empty. An empty or missing icon
        // value is passed on as disableSelectIcon.
        val name = dateKeyMap[nameDataKey] ?: defaultName
        var icon = dateKeyMap[iconDataKey] ?: ""
        val disableSelectIcon = icon.isEmpty()
        // Dismisses any previous edit dialog before a new one is created.
        sceneEditDialog?.dismiss()
        sceneEditDialog = SceneEditDialog.newInstance(getString(R.string.common_cancel), getString(
            R.string.common_confirm_ok), getString(R.string.security_common_name), name, icon, disableSelectIcon) { s, s2, p3 ->
            if (TextUtils.isEmpty(s)) {
                // Returns false to the dialog, and nothing is written.
                showErrorInfo(-1, getString(R.string.other_name_can_not_null))
                return@newInstance false
            }
            // s was checked non-empty above, so the !! cannot fail here; DateUtils2.isValidName
            // decides which names pass.
            if (!DateUtils2.isValidName(s!!)) {
                showErrorInfo(-1, getString(R.string.device_dialog_limit_character))
                return@newInstance false
            }
            val map = hashMapOf<String, String>()
            map[nameDataKey] = s
            // Name and icon go in one changeProps call, so the map and the cells update together,
            // only after the request succeeds.
            map[iconDataKey] = s2!!
            changeProps(map)
            // The dialog closes before the write result arrives. A failed write then shows an
            // error while dateKeyMap keeps the old name.
            p3?.dismiss()
            true
        }
        sceneEditDialog?.run {
            // Uses parentFragmentManager, so the fragment must still be attached when a cell is
            // tapped.
            show(parentFragmentManager, "scene_rename")
        }
    }

    /**
     * 关闭转为无线按键时的确认提示
     */
    private fun showSwitchToWirelessCloseDialog(onConfirm:() -> Unit) {
        bottomConfirmDialog?.dismiss()
        // Built fresh on each call, with an empty title and only the warning text, around the
        // caller's callback.
        bottomConfirmDialog = BottomCommonConfirmDialog(_mActivity, "", getString(R.string.device_control_lose_efficacy_tip))
        bottomConfirmDialog?.btnText(getString(R.string.common_cancel), getString(R.string.common_confirm_ok))
        bottomConfirmDialog?.setCancelClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener{
            override fun onClick() {
                bottomConfirmDialog?.dismiss()
            }
        })
        bottomConfirmDialog?.setConfirmClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener{
            override fun onClick() {
                // Dismisses the dialog first, then runs the write the caller passed in.
                bottomConfirmDialog?.dismiss()
                onConfirm()
            }
        })
        bottomConfirmDialog?.show()
    }

    /**
     * Redraws cells from dateKeyMap alone. It never changes the local cells' visibility, so the
     * count-based visibility from init stays, and it can run any number of times because it only
     * sets texts, states and info-cell visibility.
     */
    private fun refreshItemByDataKeyMap() {
        /**
         * 更新转入无线按键的功能
         */
        switchToWirelessItems.forEach { it1 ->
            val index = switchToWirelessItems.indexOf(it1) + 1
            // Same position pairing as in init: toggle i, info cell i and key slot i-1 all refer
            // to one switch.
            val cell = switchToWirelessItems[index-1]
            val infoCell = switchToWirelessInfoItems[index-1]
            // Sets the toggle from the stored state, where only "1" shows as on.
            cell.updateIvRight(2, getSwitchToWirelessEnable(index))

            infoCell.run {
                // The info cell is visible only while its toggle's stored state is "1", whatever
                // convertToWirelessCount says.
                visibility = if (getSwitchToWirelessEnable(index)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            infoCell.setTvCellRight(
                run {
                    // For switch 1 with no stored name, this shows common_switch followed by "1",
                    // a space, and the turn-switch text.
                    var name = getWirelessName(index)
                    if (name.isEmpty()) {
                        name = getSwitchToWirelessText(index)
                    }
                    name
                }
            )
        }
        /**
         * 更新本地开关
         */
        switchLocalItems.forEach {
            // Each local cell shows its stored name on the right, or the default switch text for
            // its number when the name is empty.
            val index = switchLocalItems.indexOf(it) + 1
            val cell = it
            cell.run {
                setTvCellRight(run {
                    var text = getLocalName(index)
                    if (text.isEmpty()) {
                        text = getSwitchDefaultText(index)
                    }
                    text
                })
            }
        }
        /**
         * 无线开关
         */
        switchWirelessInfoOne?.run {
            setTvCellRight(run {
                // Index 4 reads slot 3, the same key showWirelessInfoDialog writes for this cell;
                // the fallback is the default wireless text numbered 1.
                var name = getWirelessName(4)
                if (name.isEmpty()) {
                    name = getWirelessDefaultText(1)
                }
                name
            })
        }
    }
    /**
     * Delivered on the main thread, so the map and the cells are updated here directly. Events for
     * other devices, and keys this page never loaded, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceSubscribePropChange(event: DevicePropChangeEvent) {
        if (event.subjectId == mDid) {
            if (dateKeyMap.containsKey(event.attr)) {
                dateKeyMap[event.attr] = event.value
                refreshItemByDataKeyMap()
            }

        }
    }
}
