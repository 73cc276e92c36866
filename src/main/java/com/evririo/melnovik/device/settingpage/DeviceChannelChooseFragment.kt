/*
 * Lets the user pick one of a device's modes and, for modes that offer several options, a bitmask
 * of channels, then writes both properties to the device. The page entity arrives as a JSON string
 * built by getInstance and parsed in initView, which fills the key names, the baseline values
 * (preMode, preChannels) and the list rows. Item clicks and the choice dialog change only
 * currentMode and currentChannels; the title bar confirm compares them with the baseline before
 * writing. A save writes the mode first, then the channel when a DevicePropChangeEvent reports the
 * mode change, while a 7-second timer re-queries both properties to decide between setSuccess and
 * setFail.
 */
package com.evririo.melnovik.device.settingpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import androidx.lifecycle.ViewModelProviders
import cloud.ellazo.CloudApi
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.NumberUtils
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.dialog.MultiChoiceDialog
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingWidget.bean.SettingWidgetEntity
import com.evririo.melnovik.device.settingpage.view.bean.ChannelChoosePageEntity
import com.evririo.melnovik.device.utils.DialogPadFitUtil
import app.callback.DeviceApiManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.Single
import model.SceneEvent
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class DeviceChannelChooseFragment : BaseSingleLifeHelperListFragment() {


    /**
     * Device id; used as the target of every property write and query, and matched against
     * incoming events so that changes on other devices are ignored.
     */
    private var mDid: String = ""
    private var mModel: String = ""
    private var nextPage: String = ""
    /**
     * Property key for the mode, taken from the page's own UI element; the channel key comes from
     * the first mode widget instead.
     */
    private var modeDataKey: String = ""
    private var channelDataKey: String = ""
    private var mTitle: String = ""
    /**
     * Row index of the mode shown as selected, or -1 until updateUI finds a row whose value equals
     * preMode; refreshList uses it to clear the old highlight.
     */
    private var preModePosition = -1
    /**
     * Widgets parallel to modeList: the entry at a row index describes that mode's channel
     * choices, so both lists must stay in the same order.
     */
    private var modeWidgetList: ArrayList<SettingWidgetEntity>? = null
    private var pageEntity: ChannelChoosePageEntity? = null
    /**
     * Mode options as JSON objects with "name" and "value" fields, indexed by the same positions
     * as the list rows.
     */
    private var modeList: JSONArray? = null
    private var currentModePosition = 0
    /**
     * 原先的模式,来自传值
     */
    private var preMode: String?= null;
    /**
     * 当前选中的模式
     */
    private var currentMode = "";

    /**
     * 原来选中的通道
     */
    private var preChannels = 0
    /**
     * 当前选中的通道
     */
    private var currentChannels = 0
    private var singleChoiceDialog: MultiChoiceDialog? = null
    private var mSaveDialog: CommonAlertDialog? = null
    /**
     * Confirmation shown only when the mode itself changes, because switching mode sends an extra
     * command before the channel write.
     */
    var confirmDialog: CommonAlertDialog? = null

    private var deviceViewModel: DeviceViewModel? = null

    /**
     * Sends the channel bitmask with dismissLoading set, so success refreshes the shortcut panel
     * and failure hides the loading dialog.
     */
    private fun changeChannel() {
       changeProp(channelDataKey,currentChannels.toString(),true)
    }

    /**
     * A changed mode needs user confirmation first; with the mode unchanged only the channel is
     * written, under the same timer and loading dialog as the confirmed path.
     */
    private fun changeMode() {
        val mode = modeList?.getJSONObject(currentModePosition)?.getString("value")
        mode?.let {
            if (preMode != currentMode) {
                showConfirmDialog(mode)
            } else {
                startCountDown()
                showCustomLoading(getString(R.string.device_wait_to_save), 0)
                changeChannel()
            }
        }
    }


    /**
     * Writes one property through the view model; the flag decides whether the callback refreshes
     * the panel on success and hides loading on failure, otherwise the 7-second re-query settles
     * the outcome.
     */
    private fun changeProp(key: String, value: String,dismissLoading:Boolean) {
        val map = HashMap<String,String>()
        map[key] = value
        deviceViewModel?.setDevicePropsWithCallback(mDid, map,object : ResultCallback<String> {
            override fun onSuccess(t: String?) {
                if (dismissLoading) {
                    CloudApi.refreshViewPanel(mDid,"shortcut")
                }
            }

            override fun onFailed(code: Int, msg: String?) {
                if (dismissLoading) {
                    dismissLoading()
                }
            }
        })
    }

    /**
     * Returns the dataKey of the widget's first UI element, or "" when the widget, its element
     * list or that first element is missing.
     */
    private fun getDataKeyFromSettingWidget(mSettingWidgetEntity: SettingWidgetEntity?): String {
        if (mSettingWidgetEntity != null) {
            val uiElement = mSettingWidgetEntity.uiElement
            if (uiElement != null) {
                val element: SettingUIElement? = uiElement.firstOrNull()
                if (element != null) {
                    return uiElement.first().dataKey
                }
            }
        }
        return ""
    }

    /**
     * Same lookup as getDataKeyFromSettingWidget but returns the first element's value list, or
     * null when any level is missing.
     */
    private fun getValueListFromSettingWidget(mSettingWidgetEntity: SettingWidgetEntity?): JSONArray? {
        if (mSettingWidgetEntity != null) {
            val uiElement = mSettingWidgetEntity.uiElement
            if (uiElement != null) {
                val element: SettingUIElement? = uiElement.firstOrNull()
                if (element != null) {
                    return uiElement.first().valueList
                }
            }
        }
        return null
    }

    /**
     * Moves the highlight from preModePosition to currentModePosition, then rebuilds the channel
     * summary for the new row and redraws the list.
     */
    private fun refreshList() {
        //取消上次选中
        if (preModePosition >= 0 && mShowItems.isNotEmpty()) {
            val preItem = mShowItems[preModePosition]
            if (preItem is RecycleItemBean) {
                preItem.isSelected = false
            }
        }

        //选中当前
        if (mShowItems.isNotEmpty()) {
            val item = mShowItems[currentModePosition]
            if (item is RecycleItemBean) {
                item.isSelected = true
            }
        }
        // Updating the baseline here is what lets the next call clear the right row.
        preModePosition = currentModePosition
        refreshSubInfo(preModePosition)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Clears every row's subtitle, then, for a mode with more than one channel option, writes the
     * names of the options set in currentChannels under that mode's row.
     */
    private fun refreshSubInfo(position: Int) {
        if (position < 0) {
            return
        }
        //刷新通道选中
        for (index in mShowItems.indices) {
            val item = mShowItems[index]
            if (item is RecycleItemBean) {
                item.setLeftSubInfo("")
            }
        }

        val selectUIElementArray = getValueListFromSettingWidget(modeWidgetList?.get(position))
        if (selectUIElementArray != null && selectUIElementArray.size > 1) {
            val choices = modeWidgetList?.get(position)?.uiElement?.get(0)?.valueList
            choices?.let {
                val subBuilder = StringBuilder()
                for (index in 0 until it.size) {
                    val choiceValue = choices.getJSONObject(index)
                    val value = choiceValue.getIntValue("value")
                    val name = WidgetTemplateUtils.unwrapExpression(choiceValue.getString("name"))
                    // Infix and binds tighter than the comparison, so this tests the bit: with
                    // options valued 1, 2 and 4 and currentChannels 5, the first and third names
                    // are appended.
                    if (value and currentChannels > 0) {
                        subBuilder.append(name).append(" | ")
                    }
                }
                // Cutting at the last separator drops the trailing one, so "A | C | " becomes "A |
                // C "; if nothing matched, no "|" exists and the subtitle stays empty.
                if (subBuilder.lastIndexOf("|") >= 0 && position < mShowItems.size) {
                    val item = mShowItems[position]
                    if (item is RecycleItemBean) {
                        item.setLeftSubInfo(subBuilder.substring(0, subBuilder.lastIndexOf("|")))
                    }
                }

            }
        }
    }

    override fun createFooterSpaceBean() = null

    override fun createHeaderSpaceBean() = null

    override fun openRefresh() = false

    override fun configTitleBar(titleBar: TitleBar) {
        titleBar.setTextCenter(
            WidgetTemplateUtils.unwrapExpression(
                pageEntity?.mUIElement?.titleValue
            )
        )
    }

    /**
     * Parses the page entity, derives keys and the baseline mode and channels from the passed
     * value map, wires the confirm button and builds the rows.
     */
    override fun initView(view: View) {
        super.initView(view)
        pageEntity = if (jumpPageObjStr != null) JSON.parseObject(
            jumpPageObjStr,
            ChannelChoosePageEntity::class.java
        ) else null
        nextPage = pageEntity?.mUIElement?.nextPageAction ?: ""
        mDid = pageEntity?.did ?: ""
        mModel = pageEntity?.model ?: ""
        modeList = pageEntity?.mUIElement?.valueList
        modeWidgetList = pageEntity?.mSettingWidgetEntity?.widgetIds
        modeDataKey = pageEntity?.mUIElement?.dataKey ?: ""
        // The channel key is read from the first mode widget only, so every mode's widget is
        // expected to use the same key.
        channelDataKey = getDataKeyFromSettingWidget(modeWidgetList?.get(0))
        val mode = pageEntity?.valueList?.get(modeDataKey)?.value
        preMode = mode
        val channels = pageEntity?.valueList?.get(channelDataKey)?.value
        // The raw channel value is converted by NumberUtils.toInt; currentChannels starts equal to
        // it so an untouched page counts as unchanged.
        preChannels = NumberUtils.toInt(channels)
        currentChannels = preChannels
        currentMode = preMode ?: ""
        mTitleBar.setTextCenter(WidgetTemplateUtils.unwrapExpression(pageEntity?.mUIElement?.nextPage?.params?.title?:""))
        mTitleBar.setTextViewRightWithColor(getString(R.string.common_confirm_ok), resources.getColor(R.color.color_7096E5))
        mTitleBar.tvRight.setOnClickListener {
            // Nothing changed: leave without writing; otherwise start the save sequence.
            if (preChannels == currentChannels && TextUtils.equals(preMode,currentMode)) {
                pop()
            } else {
                changeMode()
            }
        }
        if (deviceViewModel == null) {
            deviceViewModel = ViewModelProviders.of(activity!!).get(DeviceViewModel::class.java)
        }
        mRecycleView.addItemDecoration(CommonItemDecoration(context))
        // Without a mode in the passed values, the current mode and channels are fetched from the
        // device and the rows are rebuilt when they arrive.
        if (TextUtils.isEmpty(preMode)) {
            queryProps(true)
        }
        updateUI()
    }

    /**
     * Leaving with unsaved changes asks first; returning true marks the back press as consumed in
     * both branches.
     */
    override fun onBackPressedSupport(): Boolean {
        if (preChannels == currentChannels && TextUtils.equals(preMode,currentMode)) {
            pop()
        } else {
            showSaveDialog()
        }
        return true
    }

    companion object {
        /**
         * Builds the fragment by serializing a page entity into the arguments under
         * SettingPageConstants.OBJECT; the value map is copied into a new ArrayMap before
         * serialization.
         */
        fun getInstance(
            did: String?,
            valueList: Map<String, WidgetData>,
            mUIElement: SettingUIElement?,
            mSettingWidgetEntity: SettingWidgetEntity?
        ): DeviceChannelChooseFragment {
            val fragment = DeviceChannelChooseFragment()
            val bundle = Bundle()
            val data = ArrayMap<String, WidgetData>().also {
                it.putAll(valueList)
            }
            val pageEntity = ChannelChoosePageEntity().apply {
                this.did = did
                this.valueList = data
                this.mUIElement = mUIElement
                this.mSettingWidgetEntity = mSettingWidgetEntity
            }
            bundle.putString(SettingPageConstants.OBJECT, JSON.toJSONString(pageEntity))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Notifies listeners through two events, reports success and closes the page, marking it
     * popped first.
     */
    private fun setSuccess() {
        if (disposables.isDisposed) {
            disposables.dispose()
        }
        EventBus.getDefault().post(SettingPageEvent.post(0))
        EventBus.getDefault().post(SceneEvent(200))
        showToast(getString(R.string.common_save_success))
        isPopped = true
        pop()
    }

    /**
     * Reports failure and closes the page unless a previous path already popped it.
     */
    private fun setFail() {
        showToast(getString(R.string.other_save_failed))
        if (!isPopped) {
            pop()
            isPopped = true
        }
    }

    /**
     * Drives the second half of a save: a reported mode change triggers the channel write, and a
     * reported channel change completes the save once.
     */
    @Subscribe
    fun onDevicePropChangeEvent(event: DevicePropChangeEvent) {
        if (!TextUtils.equals(event.subjectId, mDid)) {
            return
        }
        // The mode write in showConfirmDialog passes dismissLoading as false, so this event is
        // what continues the sequence with the channel.
        if (TextUtils.equals(event.attr, modeDataKey)) {
            changeChannel()
        }
        if (TextUtils.equals(event.attr, channelDataKey)) {
            // isPopped is set before setSuccess so that a later event or re-query reaching setFail
            // does not pop a second time.
            if (!isPopped) {
                CloudApi.refreshViewPanel(mDid,"shortcut")
                isPopped = true
                dismissLoading()
                setSuccess()
            }
        }
    }

    /**
     * Set once the page has been closed by the save flow; setFail and the channel event check it
     * to avoid popping twice.
     */
    var isPopped:Boolean = false


    /**
     * Shows a checkbox dialog of the selected mode's channel options; on confirm the values of
     * checked options are summed into currentChannels, e.g. options 1 and 4 checked give 5.
     */
    private fun showSingleSelectDialog(valueList: List<SettingUIElement>?) {
        singleChoiceDialog?.dismiss()
        if (valueList != null) {
            val elementItem = valueList[0]
            val choices = arrayListOf<MultiChoiceDialog.Choice>()
            for (index in 0 until elementItem.valueList.size) {
                val choiceValue = elementItem.valueList.getJSONObject(index)
                val value = choiceValue.getIntValue("value")
                val choice = MultiChoiceDialog.Choice(
                    WidgetTemplateUtils.unwrapExpression(choiceValue.getString("name")),
                    choiceValue.getString("value")
                )
                // Checkboxes are pre-ticked from the saved bitmask only while the mode is still
                // the saved one; a newly chosen mode starts with none ticked.
                if (TextUtils.equals(preMode,currentMode) && preChannels and value > 0) {
                    choice.isSelected = true
                }
                choices.add(choice)
            }
            val builder = MultiChoiceDialog.Builder(activity)
                .setTitle(WidgetTemplateUtils.unwrapExpression(elementItem.titleValue))
                .setChoices(choices)
                .setIcons(R.mipmap.checkbox_selected, R.mipmap.checkbox_unselected)
                .setCancelButton(getString(R.string.common_cancel), View.OnClickListener {
                    // Cancelling resets the row position to the last highlighted row.
                    currentModePosition = preModePosition
                    singleChoiceDialog?.dismiss()
                })
                .setConfirmButton(getString(R.string.common_confirm_ok), View.OnClickListener {
                    singleChoiceDialog?.let {
                        val choiceList = it.choices
                        choiceList?.let {
                            // The sum is rebuilt from scratch, so confirming with nothing ticked
                            // stores 0.
                            currentChannels = 0
                            for (index in 0 until choiceList.size) {
                                if (choiceList[index].isSelected) {
                                    currentChannels += NumberUtils.toInt(choiceList[index].value)
                                }
                            }
                            refreshList()
                        }
                    }
                    singleChoiceDialog?.dismiss()
                })
            this.singleChoiceDialog = builder.create().also {
                DialogPadFitUtil.adapteDialog(this, it)
                it.show()
            }
        }
    }

    /**
     * Replaces any visible exit prompt with a new one; the right button drops the unsaved changes
     * and closes the page.
     */
    private fun showSaveDialog() {
        if (mSaveDialog != null) {
            if (mSaveDialog!!.isShowing) mSaveDialog!!.dismiss()
        }
        val dialogbBuilder = CommonAlertDialog.Builder(context)
            .setTitle(getString(R.string.other_common_modify_quit_tips))
            .setLeftButton(
                getString(R.string.common_cancel)
            ) {
                mSaveDialog!!.cancel()
            }
            .setRightButton(
                getString(R.string.common_exit)
            ) {
                mSaveDialog!!.cancel()
                pop()
            }
        mSaveDialog = dialogbBuilder.create().also {
            DialogPadFitUtil.adapteDialog(it.context, it)
            it.show()
        }
    }

    @SuppressLint("AutoDispose")
    private fun startCountDown() {
        disposables.add(
            Single.timer(7, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    queryProps()
                }
        )
    }

    /**
     * 修改模式弹框，需要重新发送指令
     */
    private fun showConfirmDialog(mode:String) {
        if (confirmDialog != null && confirmDialog!!.isShowing) confirmDialog!!.dismiss()
        // A detached fragment has no screen to show the dialog on, so it returns early.
        if (isDetached) return
        val dialogbBuilder = CommonAlertDialog.Builder(context)
            .setTitle(getString(R.string.other_common_warm_tips))
            .setContent(getString(R.string.device_set_mode_save_pop))
            .setLeftButton(
                getString(R.string.common_cancel)
            ) { confirmDialog?.cancel() }
            .setRightButton(
                getString(R.string.common_continue)
            ) {
                startCountDown()
                showCustomLoading(getString(R.string.device_wait_to_save), 0)
                changeProp(modeDataKey,mode,false)
                confirmDialog?.cancel()
            }
        confirmDialog = dialogbBuilder.create().also {
            DialogPadFitUtil.adapteDialog(it.context, it)
            it.show()
        }

    }

    /**
     * Clicking a row selects that mode; a mode with several channel options opens the choice
     * dialog, otherwise the channel value is fixed at 1 and the list is refreshed.
     */
    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        // The row index is used directly as the index into modeList and modeWidgetList, relying on
        // the three lists sharing order.
        currentModePosition = mShowItems.indexOf(viewBean)
        val currentModePosition = currentModePosition
        val mode = modeList?.getJSONObject(currentModePosition)?.getString("value")
        currentMode = mode ?: ""
        val selectUIElementArray = getValueListFromSettingWidget(modeWidgetList?.get(currentModePosition))
        selectUIElementArray?.let {
            if (it.size > 1) {
                val uiElement = modeWidgetList?.get(currentModePosition)?.uiElement
                showSingleSelectDialog(uiElement)
            } else {
                currentChannels = 1
                refreshList()
            }
        } ?: run {
            currentChannels = 1
            refreshList()
        }

    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {

    }

    /**
     * Rebuilds one row per mode option, selecting the row whose value equals preMode and recording
     * its index as preModePosition, then fills the channel summary for it.
     */
    private fun updateUI() {
        pageEntity?.mUIElement?.valueList?.let {
            mShowItems.clear()
            for (index in 0 until it.size) {
                val modeItem = it.getJSONObject(index)
                val name: String = WidgetTemplateUtils.unwrapExpression(modeItem.getString("name"))
                val recycleItemBean = RecycleItemBean().apply {
                    viewType = 102
                    setLeftMainInfo(WidgetTemplateUtils.normalizeExpression(name))
                    data = modeItem.getString("value")
                    // Rows are compared by their raw "value" string, not the displayed name.
                    isSelected = data == preMode
                    if (isSelected) {
                        preModePosition = index
                    } else {
                        setLeftSubInfo("")
                    }
                }
                mShowItems.add(recycleItemBean)
            }
        }
        refreshSubInfo(preModePosition)
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("AutoDispose")
    fun queryProps(isForInit: Boolean = false) {
        val dataKeys = listOf(modeDataKey, channelDataKey)
         disposables.add(
             DeviceApiManager.getInstance().queryDataKeys(mDid, dataKeys)
            .onTerminateDetach()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ json ->
                dismissLoading()
                // An unparsable or null reply ends the callback with the loading dialog already
                // dismissed and no success or failure shown.
                val jsonObject =  JSON.parseObject(json) ?: return@subscribe
                if (isForInit) {
                    if (jsonObject.containsKey(modeDataKey)) {
                        preMode = jsonObject.getString(modeDataKey)
                        currentMode = preMode ?: ""
                    }
                    if (jsonObject.containsKey(channelDataKey)) {
                        preChannels = jsonObject.getIntValue(channelDataKey)
                        currentChannels = preChannels
                    }
                    updateUI()
                    return@subscribe
                }
                // Both keys must be present and both match the pending values as strings, e.g.
                // currentChannels 5 must come back as "5"; any mismatch, missing key or query
                // error ends in setFail.
                if (jsonObject.containsKey(modeDataKey) && jsonObject.containsKey(channelDataKey)) {
                    if (TextUtils.equals(currentMode,jsonObject.getString(modeDataKey)) && TextUtils.equals(
                            currentChannels.toString(),
                            jsonObject.getString(channelDataKey)
                        )
                    ) {
                        setSuccess()
                    } else {
                        setFail()
                    }
                } else {
                    setFail()
                }
            }, { error ->
                dismissLoading()
                setFail()
            })
        )
    }
}
