/*
 * Shows a bottom dialog in which the user picks which device, or which channel of a multi-channel
 * device, is bound to a switch key, and reports each change as a list of SceneRelatedBean entries.
 * The companion factory fills plain fields before the dialog is shown; onViewCreated then builds
 * the room chips, the type chips, the result list and the hidden channel list from supportBindInfo
 * and curConfigList. Search text, room and type filters are combined in updateResultListView,
 * which refills filterResultListData from resultListData. Clicks in either list flip isSelected on
 * shared bean objects, clear the other selections and hand the parent device to changeKeyBindInfo,
 * which converts it and calls the listener. Back and the close icon first hide the channel list
 * and only dismiss the dialog once it is hidden.
 */
package com.evririo.melnovik.common.ui.dialog.bindkey

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.router.LumiRouterManager
import com.drabevan.sdk.rm.extra.prefab.scenepanel.SceneRelateSubDeviceBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.device.devicewidgets.SwitchConfigParams
import com.evririo.melnovik.device.devicewidgets.scenepanel.SceneRelatedBean

import me.drakeet.multitype.MultiTypeAdapter

import support.KeyboardHelper

/**
 * The constructor is private, so instances come only from leftAndRight; inputs live in plain
 * fields set before the fragment is added, and every view reference stays null until onViewCreated
 * assigns it.
 */
class CommonSwitchKeyBindDialog private constructor() : DialogFragment(),
    AndroidExtensions by AndroidExtensionsImpl() {

    companion object {

        /**
         * Creates the dialog and fills it through the private setters without showing it, so the
         * caller must still call show. Both lists are kept as the same ArrayList instances the
         * caller passed, not copies.
         */
        fun leftAndRight(
            title: String? = null, //标题
            maxCount: Int = 1, //可用选项数量
            switchType: String? = null, //开关子类型
            curBindInfo: ArrayList<SceneRelateSubDeviceBean>, //当前已经绑定的设备开关信息
            supportBindInfo: ArrayList<SceneRelateSubDeviceBean>, //支持绑定的设备开关信息
            listener: OnKeyBindInfoSelectListener? = null //绑定设备配置状态变化
        ): CommonSwitchKeyBindDialog {

            val keyBindDialog = CommonSwitchKeyBindDialog()
            keyBindDialog.type(switchType)
            keyBindDialog.maxCount(maxCount)
            keyBindDialog.title(title)

            keyBindDialog.setCurrentBindInfoList(curBindInfo)
            keyBindDialog.setSupportBindInfoList(supportBindInfo)
            keyBindDialog.bindInfoSelectListener(listener)

            return keyBindDialog
        }
    }

    /**
     * Receives the full converted state on each change; notifyExecuteAction is false right after a
     * device or channel is selected, and true after a deselection confirmed in the bottom sheet.
     */
    interface OnKeyBindInfoSelectListener {
        fun onBindStateChanged(
            bindStateList: ArrayList<SceneRelatedBean>,
            notifyExecuteAction: Boolean
        )
    }

    /**
     * Number of entries each listener call is padded up to in changeKeyBindInfo.
     */
    private var maxCount: Int = 1
    /**
     * Current bindings, read only by isSelectedWithDeviceId and isSelectedWithResourceId to
     * preselect beans while the result list is built.
     */
    private var curConfigList: ArrayList<SceneRelateSubDeviceBean> = arrayListOf()
    /**
     * Every device the user may choose; room chips, type chips and resultListData are all derived
     * from it once, during onViewCreated.
     */
    private var supportBindInfo: ArrayList<SceneRelateSubDeviceBean> = arrayListOf()
    private var title: String? = null
    private var switchType: String? = null
    private var bindInfoSelectListener: OnKeyBindInfoSelectListener? = null

    private var filterSearchTxt: String = "" //可使用搜索词过滤
    private var filterRoomTxt: String = "" //可使用房间过滤
    private var filterTypeTxt: String = "" //可使用设备类别过滤

    private var rvRoomList: RecyclerView? = null
    private var roomAdapter: MultiTypeAdapter? = null
    private var rvTypeList: RecyclerView? = null
    private var typeAdapter: MultiTypeAdapter? = null

    /**
     * Device beans built from supportBindInfo, each holding its channel beans;
     * filterResultListData holds references to a subset of these same objects, so flipping
     * isSelected on a shown bean also changes it here.
     */
    internal val resultListData: ArrayList<KeyBindInfoBean> = arrayListOf()
    /**
     * Backing list of resultAdapter; it is cleared and refilled in place and never reassigned,
     * because the adapter keeps this exact instance.
     */
    private var filterResultListData: ArrayList<KeyBindInfoBean> = arrayListOf()
    private var rvResultList: RecyclerView? = null
    private var resultAdapter: MultiTypeAdapter? = null
    private var ivResultEmpty: ImageView? = null
    private var tvResultEmpty: TextView? = null

    /**
     * Backing list of switchAdapter, holding the channel beans of the device whose channel list is
     * open; it follows the same in-place rule.
     */
    private var switchResultListData: ArrayList<KeyBindInfoBean> = arrayListOf()
    private var rvSwitchList: RecyclerView? = null
    private var switchAdapter: MultiTypeAdapter? = null
    /**
     * Container of the channel list; its visibility is what performBack checks to choose between
     * closing the channel list and dismissing the dialog.
     */
    private var clSwitchList: View? = null

    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var etSearch: ClearableEditText? = null

    /**
     * At most one confirmation sheet is kept, because showBottomDialog dismisses the previous one
     * before creating the next.
     */
    private var bottomConfirmDialog: BottomCommonConfirmDialog? = null

    private fun type(type: String?) {
        this.switchType = type
    }

    private fun title(title: String? = null) {
        this.title = title
    }

    private fun maxCount(count: Int) {
        this.maxCount = count
    }

    private fun setCurrentBindInfoList(bindInfoList: ArrayList<SceneRelateSubDeviceBean>) {
        this.curConfigList = bindInfoList
    }

    private fun setSupportBindInfoList(bindInfoList: ArrayList<SceneRelateSubDeviceBean>) {
        this.supportBindInfo = bindInfoList
    }

    private fun bindInfoSelectListener(listener: OnKeyBindInfoSelectListener?) {
        this.bindInfoSelectListener = listener
    }

    /**
     * On non-tablet devices this locks the hosting activity, not only the dialog, to portrait.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CommonDialog)

        if (!LumiRouterManager.getInstance().isTablet) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        this.isCancelable = true
    }

    /**
     * Anchors the window to the bottom at full width with wrapped height. The key listener reacts
     * only to the ACTION_UP of Back, so one press runs performBack once, and returning true stops
     * the default Back handling from also closing the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.run {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
            navigationBarColor = Color.WHITE
            params.windowAnimations = R.style.BottomDialogAnimation
        }

        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                performBack()
                return@setOnKeyListener true
            }
            false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so layout params on the layout's root are not applied; the
        // window size set in onCreateDialog and onResume decides the width.
        return inflater.inflate(R.layout.dialog_common_switch_key_bind, null)
    }

    /**
     * Re-applies the display width each time the dialog resumes; nothing happens when the fragment
     * has no activity or no dialog.
     */
    override fun onResume() {
        super.onResume()

        val display = activity?.windowManager?.defaultDisplay
        display?.run {
            dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * The title passes through WidgetTemplateUtils.unwrapExpression before display. The search
     * watcher is attached before the lists exist, which is harmless because no typing can happen
     * until this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tvTitle = view.findViewById(R.id.tv_title)
        tvTitle?.text = WidgetTemplateUtils.unwrapExpression(this.title)

        this.ivClose = view.findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            performBack()
        }

        etSearch = view.findViewById(R.id.search_edit_text)
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit re-runs the whole filter; a null Editable counts as no search text.
            override fun afterTextChanged(editable: Editable?) {
                filterSearchTxt = editable?.toString() ?: ""
                updateResultListView()
            }
        })

        initRoomListView(view)
        initTypeListView(view)
        initResultListView(view)
        initSwitchListView(view)
    }

    /**
     * Builds the horizontal room chips: an all chip that starts selected, then one chip per
     * distinct non-empty positionName. Names come from a HashSet, so their order follows hashing,
     * not the order of supportBindInfo. Example: rooms A, B, A and an empty one give three chips,
     * all, A and B.
     */
    private fun initRoomListView(view: View) {
        this.rvRoomList = view.findViewById(R.id.rv_room_container)
        rvRoomList?.run {
            layoutManager = LinearLayoutManager(
                this@CommonSwitchKeyBindDialog.context, LinearLayoutManager.HORIZONTAL, false
            )
        }

        val tempData = arrayListOf<TextFilterBean>()
        val allTxt = getString(R.string.common_all)
        tempData.add(
            TextFilterBean(
                allTxt, true, true
            )
        )

        val areaNameSet = hashSetOf<String>()
        supportBindInfo.forEach {
            if (!it.positionName.isNullOrEmpty()) {
                areaNameSet.add(it.positionName ?: "")
            }
        }

        areaNameSet.forEach {
            tempData.add(
                TextFilterBean(
                    it, false, false
                )
            )
        }

        // The click handler expects the clicked view to be a TextView whose tag holds its
        // TextFilterBean. Tapping the all chip turns the room filter off; any other chip sets it
        // to that room name. Every chip is cleared before the tapped one is set, so exactly one
        // stays selected, and the whole range is redrawn.
        roomAdapter = MultiTypeAdapter(tempData).apply {
            register(
                TextFilterBean::class.java,
                TextFilterViewBinder(View.OnClickListener {
                    val tvRoom = it as TextView
                    val str = tvRoom.text.toString()
                    filterRoomTxt = if (str == allTxt) "" else str
                    tempData.forEach { item -> item.isSelect = false }
                    (tvRoom.tag as TextFilterBean).isSelect = true
                    roomAdapter?.notifyItemRangeChanged(0, tempData.size)
                    updateResultListView()
                })
            )
        }
        this.rvRoomList?.adapter = this.roomAdapter
    }

    /**
     * Same chip scheme as the room list, except that one device may add several names, one per
     * entry of categoryNames. Example: devices with categories light and switch, and switch alone,
     * give chips all, light and switch.
     */
    private fun initTypeListView(view: View) {
        this.rvTypeList = view.findViewById(R.id.rv_type_container)
        rvTypeList?.run {
            layoutManager = LinearLayoutManager(
                this@CommonSwitchKeyBindDialog.context, LinearLayoutManager.HORIZONTAL, false
            )
        }

        val tempData = arrayListOf<TextFilterBean>()
        val allTxt = getString(R.string.common_all)
        tempData.add(
            TextFilterBean(
                allTxt, true, true
            )
        )

        val typeNameSet = hashSetOf<String>()
        supportBindInfo.forEach {
            if (!it.categoryNames.isNullOrEmpty()) {
                it.categoryNames?.forEach { name ->
                    typeNameSet.add(name)
                }
            }
        }

        typeNameSet.forEach {
            tempData.add(
                TextFilterBean(
                    it, false, false
                )
            )
        }

        typeAdapter = MultiTypeAdapter(tempData).apply {
            register(
                TextFilterBean::class.java,
                TextFilterViewBinder(View.OnClickListener {
                    val tvType = it as TextView
                    val str = tvType.text.toString()
                    // The chosen type is later matched against whole entries of categoryNames, not
                    // substrings.
                    filterTypeTxt = if (str == allTxt) "" else str
                    tempData.forEach { item -> item.isSelect = false }
                    (tvType.tag as TextFilterBean).isSelect = true
                    typeAdapter?.notifyItemRangeChanged(0, tempData.size)
                    updateResultListView()
                })
            )
        }
        this.rvTypeList?.adapter = this.typeAdapter
    }

    /**
     * Turns each supported device into one KeyBindInfoBean and, from its models JSON array, one
     * child bean per channel. A device is preselected when any current config has its did; a
     * channel only when both did and resourceId match. Channel beans get an empty child list, and
     * so do devices without models, which is how the click handlers tell a single-channel device
     * from a multi-channel one.
     */
    private fun initResultListView(view: View) {
        this.rvResultList = view.findViewById(R.id.rv_result_container)
        rvResultList?.run {
            layoutManager = LinearLayoutManager(this@CommonSwitchKeyBindDialog.context)
        }

        ivResultEmpty = view.findViewById(R.id.iv_empty_data)
        tvResultEmpty = view.findViewById(R.id.tv_empty_tips)

        supportBindInfo.forEach {
            val tempChannelInfo = arrayListOf<KeyBindInfoBean>()
            val bindInfo = KeyBindInfoBean(
                it.did ?: "",
                it.model ?: "",
                it.categoryNames ?: arrayListOf(),
                it.deviceName ?: "",
                it.positionName ?: "",
                (it.state ?: 0) == 0,
                false,
                isSelectedWithDeviceId(it.did ?: ""),
                tempChannelInfo,
                it
            )

            // A null models gives zero iterations, so the !! below only runs once models was found
            // non-null. Each channel label falls back to the locally resolved switch name when its
            // JSON name is missing or empty.
            for (i in 0 until (it.models?.size ?: 0)) {
                val it2 = it.models!!.getJSONObject(i)
                // A missing mainResourceId becomes an empty string, both for the local name lookup
                // and for the preselect check.
                val resourceId = it2.getString("mainResourceId") ?: ""
                val resourceName =
                    SwitchConfigParams.getLocalSwitchNameByDataKey(resourceId)
                val name = it2.getString("name") ?: ""
                tempChannelInfo.add(
                    KeyBindInfoBean(
                        it.did ?: "",
                        it.model ?: "",
                        it.categoryNames ?: arrayListOf(),
                        resourceName,
                        name.ifEmpty { resourceName },
                        (it.state ?: 0) == 0,
                        true,
                        isSelectedWithResourceId(it.did ?: "", resourceId),
                        arrayListOf(),
                        it2
                    )
                )
            }

            resultListData.add(bindInfo)
        }

        // The adapter wraps filterResultListData itself, which is why that list is only ever
        // mutated in place.
        resultAdapter = MultiTypeAdapter(filterResultListData).apply {

            register(
                KeyBindInfoBean::class.java, KeyBindInfoBeanViewBinder(View.OnClickListener {
                    // Four cases. Selecting a device with no channels clears the others and
                    // reports it at once with notifyExecuteAction false. Selecting a multi-channel
                    // device clears the others and opens its channel list without reporting.
                    // Tapping a selected device with no channels asks for confirmation, then
                    // deselects and reports it with true. Tapping a selected multi-channel device
                    // deselects it and reopens its channel list without reporting.
                    val bindInfo = it.tag as KeyBindInfoBean

                    if (!bindInfo.isSelected) {
                        bindInfo.isSelected = true
                        clearFilterResultListSelect(bindInfo)

                        if (bindInfo.channelInfoBeans.size == 0) {
                            changeKeyBindInfo(arrayListOf(bindInfo), false)
                        } else {
                            showMultiSwitchList(bindInfo, bindInfo.channelInfoBeans)
                        }
                    } else {
                        if (bindInfo.channelInfoBeans.isEmpty()) {
                            showBottomDialog(
                                title = "",
                                confirmText = "",
                                onConfirm = {
                                    bindInfo.isSelected = false
                                    clearFilterResultListSelect(bindInfo)
                                    changeKeyBindInfo(arrayListOf(bindInfo), true)
                                })
                        } else {
                            bindInfo.isSelected = false
                            clearFilterResultListSelect(bindInfo)
                            showMultiSwitchList(bindInfo, bindInfo.channelInfoBeans)
                        }
                    }
                })
            )
        }

        this.rvResultList?.adapter = resultAdapter

        // Runs once so the list and empty-state views match the initial filters, which are all
        // off.
        updateResultListView()
    }

    /**
     * The channel list starts hidden; showMultiSwitchList fills and shows it,
     * dismissMultiSwitchList empties and hides it.
     */
    private fun initSwitchListView(view: View) {
        this.clSwitchList = view.findViewById(R.id.cl_switch_list)
        this.rvSwitchList = view.findViewById(R.id.rv_switch_container)
        rvSwitchList?.run {
            layoutManager = LinearLayoutManager(this@CommonSwitchKeyBindDialog.context)
        }
        clSwitchList?.visibility = View.GONE

        switchAdapter = MultiTypeAdapter(switchResultListData).apply {
            register(
                KeyBindInfoBean::class.java, KeyBindInfoBeanViewBinder(View.OnClickListener {
                    // Selecting a channel deselects the other listed channels, then finds the
                    // parent device by did, marks it selected and reports it, which sends every
                    // channel of that device with its current flag. If several devices share the
                    // did, the last one in resultListData wins.
                    val bindInfo = it.tag as KeyBindInfoBean

                    if (!bindInfo.isSelected) {
                        bindInfo.isSelected = true
                        clearSwitchResultListSelect(bindInfo)

                        var selectParent: KeyBindInfoBean? = null
                        resultListData.forEach { parent ->
                            if (parent.did == bindInfo.did) {
                                selectParent = parent
                            }
                        }
                        // With no matching parent the handler returns without reporting, while the
                        // tapped channel stays selected.
                        selectParent ?: return@OnClickListener
                        selectParent?.run {
                            isSelected = true
                            changeKeyBindInfo(arrayListOf(selectParent!!), false)
                        }
                    } else {
                        // An offline channel gets the offline title and the delete label in the
                        // confirmation sheet; otherwise both texts are empty.
                        val title =
                            if (bindInfo.isOffline) getString(R.string.device_offline) else ""
                        val confirmText =
                            if (bindInfo.isOffline) getString(R.string.device_control_delete_btn) else ""
                        // On confirm the channel is deselected while its parent stays marked
                        // selected, and the parent is reported with notifyExecuteAction true, so
                        // the deselected channel goes out with configValue 2.
                        showBottomDialog(title, confirmText, onConfirm = {
                            bindInfo.isSelected = false
                            clearSwitchResultListSelect(bindInfo)

                            var selectParent: KeyBindInfoBean? = null
                            resultListData.forEach { parent ->
                                if (parent.did == bindInfo.did) {
                                    selectParent = parent
                                }
                            }
                            selectParent ?: return@showBottomDialog
                            selectParent?.run {
                                isSelected = true
                                changeKeyBindInfo(arrayListOf(selectParent!!), true)
                            }
                        })
                    }
                })
            )
        }

        this.rvSwitchList?.adapter = this.switchAdapter
    }

    /**
     * Keeps each device that passes every active filter: case-insensitive substring of deviceName
     * for search, exact membership in categoryNames for type, exact equality of positionName for
     * room. Only device beans are filtered; channel names are never searched. Example: search
     * lamp, type light and room all keep a device named Desk Lamp in category light, whatever its
     * room.
     */
    private fun updateResultListView() {
        val tempList: ArrayList<KeyBindInfoBean> = ArrayList()
        resultListData.forEach {
            var typeFlag = true
            var roomFlag = true
            var searchFlag = true
            if (filterSearchTxt.isNotEmpty()) {
                searchFlag = it.deviceName.contains(filterSearchTxt, true)
            }
            if (searchFlag) {
                if (filterTypeTxt.isNotEmpty()) {
                    typeFlag = it.categoryNames.contains(filterTypeTxt)
                }
                if (typeFlag) {
                    if (filterRoomTxt.isNotEmpty()) {
                        roomFlag = it.positionName == filterRoomTxt
                    }
                    if (roomFlag) {
                        tempList.add(it)
                    }
                }
            }
        }

        // The list is refilled in place and fully redrawn, and the empty-state views follow the
        // new size.
        filterResultListData.clear()
        filterResultListData.addAll(tempList)
        resultAdapter?.notifyDataSetChanged()
        showEmptyResult(tempList.isEmpty())
    }

    /**
     * Converts beans into SceneRelatedBean entries for the listener. A bean with no channels gives
     * one entry keyed by its did; a bean with channels gives one entry per channel, with
     * subjectType 1, that channel's mainResourceId and the device did. Selected beans get
     * configValue 1, others 2, and every entry carries switchType.
     */
    private fun changeKeyBindInfo(
        bindInfoList: ArrayList<KeyBindInfoBean>, performAction: Boolean
    ) {
        val tempBindConfigList = arrayListOf<SceneRelatedBean>()

        bindInfoList.forEach {
            // Each bean passed here must be a device bean whose data is its
            // SceneRelateSubDeviceBean; a channel bean holds a JSONObject there and would fail
            // this cast.
            val bindDeviceBean = (it.data as SceneRelateSubDeviceBean)
            if (it.channelInfoBeans.isEmpty()) {
                if (it.isSelected) {
                    tempBindConfigList.add(
                        SceneRelatedBean().apply {
                            subjectId = bindDeviceBean.did
                            configValue = 1
                            type = switchType
                        }
                    )
                } else {
                    tempBindConfigList.add(
                        SceneRelatedBean().apply {
                            subjectId = bindDeviceBean.did
                            configValue = 2
                            type = switchType
                        }
                    )
                }
            } else {
                it.channelInfoBeans.forEach { channel ->
                    val data = channel.data as JSONObject
                    if (channel.isSelected) {
                        tempBindConfigList.add(
                            SceneRelatedBean().apply {
                                subjectId = bindDeviceBean.did
                                configValue = 1
                                subjectType = 1
                                type = switchType
                                mainResourceId = data.getString("mainResourceId")
                            }
                        )
                    } else {
                        tempBindConfigList.add(
                            SceneRelatedBean().apply {
                                subjectId = bindDeviceBean.did
                                configValue = 2
                                subjectType = 1
                                type = switchType
                                mainResourceId = data.getString("mainResourceId")
                            }
                        )
                    }
                }
            }
        }

        // 未选中的设备，补充数据
        for (i in 0 until maxCount - bindInfoList.size) {
            // Pads the output with entries that have subjectType 1 and configValue 2 but no
            // subject id, up to maxCount; the count subtracts the number of beans passed, not the
            // number of entries made. Example: maxCount 3 with one device gives two padding
            // entries; when maxCount is not above the count, the range is empty and nothing is
            // added.
            tempBindConfigList.add(
                SceneRelatedBean().apply {
                    configValue = 2
                    subjectType = 1
                    type = switchType
                }
            )
        }

        // The listener gets a fresh ArrayList built from the collected entries.
        bindInfoSelectListener?.onBindStateChanged(ArrayList(tempBindConfigList), performAction)
    }

    /**
     * Deselects every shown device other than the one equal to parent and redraws the shown range;
     * devices hidden by the current filters keep their flags.
     */
    internal fun clearFilterResultListSelect(parent: KeyBindInfoBean) {
        filterResultListData.forEach {
            if (parent != it) {
                it.isSelected = false
            }
        }
        resultAdapter?.notifyItemRangeChanged(0, filterResultListData.size)
    }

    /**
     * Same rule for the open channel list, so after a click at most one listed channel is still
     * selected.
     */
    internal fun clearSwitchResultListSelect(parent: KeyBindInfoBean) {
        switchResultListData.forEach {
            if (parent != it) {
                it.isSelected = false
            }
        }
        switchAdapter?.notifyItemRangeChanged(0, switchResultListData.size)
    }

    /**
     * Shows the given channel beans, the same objects the parent holds, so flags changed in this
     * list are what changeKeyBindInfo later reads from the parent.
     */
    private fun showMultiSwitchList(
        parentBind: KeyBindInfoBean, channelInfoBeans: ArrayList<KeyBindInfoBean>
    ) {
        //显示二级开关
        clSwitchList?.visibility = View.VISIBLE
        switchResultListData.clear()
        switchResultListData.addAll(channelInfoBeans)
        switchAdapter?.notifyDataSetChanged()
    }

    /**
     * Hides and empties the channel list; the channel beans keep their flags because their parent
     * device still holds them.
     */
    private fun dismissMultiSwitchList() {
        //取消显示二级开关
        clSwitchList?.visibility = View.GONE
        switchResultListData.clear()
        switchAdapter?.notifyDataSetChanged()
    }

    /**
     * Linear scan of curConfigList, returning false for an empty list; TextUtils.equals also
     * treats two nulls as equal.
     */
    private fun isSelectedWithDeviceId(did: String?): Boolean {
        if (curConfigList.isNullOrEmpty()) {
            return false
        }

        curConfigList.forEach {
            if (TextUtils.equals(it.subjectId, did)) {
                return true
            }
        }

        return false
    }

    /**
     * Like isSelectedWithDeviceId, but resourceId must also equal the channel's mainResourceId.
     */
    private fun isSelectedWithResourceId(did: String?, channelId: String?): Boolean {
        if (curConfigList.isNullOrEmpty()) {
            return false
        }

        curConfigList.forEach {
            if (TextUtils.equals(it.subjectId, did) && TextUtils.equals(
                    it.resourceId, channelId
                )
            ) {
                return true
            }
        }

        return false
    }

    // 关闭页面
    private fun performBack() {
        // With the channel list open, Back or the close icon only hides it, so a second press is
        // needed to dismiss the dialog.
        if (clSwitchList?.visibility == View.VISIBLE) {
            dismissMultiSwitchList()
        } else {
            dismiss()
        }
    }

    /**
     * The empty image and tip are shown together, only when no device passes the filters.
     */
    private fun showEmptyResult(isEmpty: Boolean) {
        ivResultEmpty?.visibility = if (isEmpty) View.VISIBLE else View.GONE
        tvResultEmpty?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    // 显示底部确认弹窗
    private fun showBottomDialog(
        title: String, confirmText: String, onConfirm: () -> Unit
    ) {
        // Any earlier sheet is dismissed first, so only one can be open. Cancel only closes the
        // sheet; confirm closes it and then runs onConfirm. requireContext throws if the fragment
        // is no longer attached.
        bottomConfirmDialog?.dismiss()
        bottomConfirmDialog = BottomCommonConfirmDialog(requireContext(), "", title)
        bottomConfirmDialog?.btnText(getString(R.string.common_cancel), confirmText)
        bottomConfirmDialog?.setCancelClickListener(object :
            BottomCommonConfirmDialog.OnConfirmClickListener {
            override fun onClick() {
                bottomConfirmDialog?.dismiss()
            }
        })
        bottomConfirmDialog?.setConfirmClickListener(object :
            BottomCommonConfirmDialog.OnConfirmClickListener {
            override fun onClick() {
                bottomConfirmDialog?.dismiss()
                onConfirm()
            }
        })
        bottomConfirmDialog?.show()
    }

    /**
     * Hides the soft keyboard of the search field before dismissing, so it does not stay up over
     * the activity.
     */
    override fun dismiss() {
        KeyboardHelper.hideSoftInput(etSearch)
        super.dismiss()
    }

    /**
     * 显示弹窗，外部使用
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment in a transaction committed with commitAllowingStateLoss, so calling it
        // after the host has saved its state does not throw, though the add may be lost if that
        // state is restored.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

}
