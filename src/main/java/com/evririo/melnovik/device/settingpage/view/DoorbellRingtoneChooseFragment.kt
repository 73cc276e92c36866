/*
 * Shows a doorbell ringtone picker and writes the chosen ringtone to the device. The built-in
 * options come from the JSON passed to getInstance, and custom ringtones from a cloud query are
 * inserted above them under their own header. Tapping a row sends the mode key with the status key
 * set to "1"; on success the row is marked selected and the ringtone name is written under the
 * description key. Selection is tracked as two indices into mShowItems, preModePosition and
 * currentModePosition, which updateList recomputes after the custom rows shift every position.
 * Hiding the fragment writes "0" to the status key.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.callback.DeviceApiManager
import app.titlebar.TitleBarItem
import autodispose.AutoDisposeHelper
import cloud.ellazo.DeviceCloudApi
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.evririo.melnovik.R
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.customring.bean.RingtoneInfo
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import lifecyclescope.LifecycleScopes
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource
import schedulers.AppSchedulers

class DoorbellRingtoneChooseFragment : BaseSingleLifeHelperListFragment() {

    /**
     * Index into mShowItems, not into the option list, so header rows count toward it.
     */
    private var currentModePosition = 0
    /**
     * Value of the first option in valueList, which updateList falls back to when no row matches
     * preMode.
     */
    private var defaultMode: String? = null
    /**
     * Guards popCheck so pop runs at most once, even if both success and failure paths reach it.
     */
    var isPopped = false
    /**
     * Device value passed as curValue; any row whose data equals it starts selected.
     */
    private var preMode: String? = null

    private lateinit var tvDesc: TextView
    /**
     * After a successful change, the selected ringtone's name is written under this key.
     */
    private val descDataKey = "14.8.700"
    private val volumeDataKey = "1.10.85"
    /**
     * Written as "1" together with a mode change and as "0" when the fragment is hidden.
     */
    private val statusDataKey = "4.69.85"

    companion object {

        /**
         * initView reads these arguments back: dataKey becomes modeDataKey and curValue becomes
         * preMode. valueList is a JSON array of objects with name and value fields.
         */
        fun getInstance(
            title: String,
            did: String?,
            dataKey: String,
            curValue: String,
            valueList: String?
        ): DoorbellRingtoneChooseFragment {
            val schedulerChooseFragment = DoorbellRingtoneChooseFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("did", did)
            bundle.putString("dataKey", dataKey)
            bundle.putString("curValue", curValue)
            bundle.putString("valueList", valueList)
            schedulerChooseFragment.arguments = bundle
            return schedulerChooseFragment
        }
    }

    private var mDid = ""
    private var modeDataKey = ""
    private var currentMode = ""

    private var currentModeDesc = ""

    /**
     * -1 means no row has been selected yet, so refreshList has nothing to clear.
     */
    private var preModePosition = -1

    val deviceViewModel by activityViewModels<DeviceViewModel>()

    /**
     * Every ringtone record from the last cloud query, before filtering by state.
     */
    private var mVoiceList: MutableList<RingtoneInfo> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.layout_common_recycle_view_with_desc
    }

    override fun openRefresh(): Boolean {
        return false
    }

    override fun createHeaderSpaceBean(): Nothing? {
        return null
    }

    override fun createFooterSpaceBean(): Nothing? {
        return null
    }

    /**
     * Runs on each hide, so the device's status key is reset whenever the user leaves the page.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        this.sendstopPlayCmd()
    }

    override fun configTitleBar(titleBar: TitleBar) {
    }

    override fun initData() {
        super.initData()
        queryRingtones()
    }

    override fun initView(view: View) {
        super.initView(view)
        mRootView?.backgroundColorResource = R.color.public_color_e8e8e8
        tvDesc = view.findViewById(R.id.tv_desc)
        tvDesc.text = getString(R.string.camera_device_control_ringing_tip)
        tvDesc.textColorResource = R.color.public_color_909090
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.px11))
        (tvDesc.layoutParams as RelativeLayout.LayoutParams).let {
            it.marginStart = resources.getDimension(R.dimen.px16).toInt()
            it.topMargin = resources.getDimension(R.dimen.px12).toInt()
            it.bottomMargin = resources.getDimension(R.dimen.px12).toInt()
        }
        // Read from the arguments inside the let block and used after it, so it stays null when
        // there are no arguments.
        var valueList: String? = null
        arguments?.let {
            mDid = it.getString("did", "")
            modeDataKey = it.getString("dataKey", "")
            preMode = it.getString("curValue", "")
            valueList = it.getString("valueList")
            mTitleBar.setTextCenter(it.getString("title", ""))
        }
        mTitleBar.setOnLeftClickListener {
            popCheck()
        }
        mRecycleView.addItemDecoration(CommonItemDecoration(context))
        // Must run after the arguments are read, because createItems compares each option with
        // preMode.
        createItems(valueList)
        updateUI(valueList)
    }

    private fun updateUI(valueList: String?) {
    }

    private fun updateListView() {
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Marks the new row selected and then leaves the page once through popCheck.
     */
    private fun setSuccess() {
        refreshList()
        if (disposables.isDisposed) {
            disposables.dispose()
        }
        popCheck()
    }

    private fun popCheck() {
        if (!isPopped) {
            pop()
            isPopped = true
        }
    }

    private fun setFail(message: String?) {
        showToast(message)
        popCheck()
    }

    // 7 秒后重新查询当前模式
    private fun startCountDown() {
        // Waits 7 seconds, then re-reads the mode on the main thread. The subscription is dropped
        // at ON_DESTROY.
        disposables.add(Single.timer(7, TimeUnit.SECONDS)
            .observeOn(AppSchedulers.mainThread()).`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY))).subscribe {
                queryProps()
            })
    }

    /**
     * Rebuilds the built-in rows: a header, then one row per option. For
     * [{"name":A,"value":"0"},{"name":B,"value":"1"}] this gives [header, A, B] with defaultMode
     * "0". If parsing yields null, the list is left unchanged but the adapter is still notified.
     */
    private fun createItems(json: String?) {
        val jsonValues = JSON.parseArray(json)
        jsonValues?.let { jv ->
            mShowItems.clear()
            for (i in 0 until jv.size) {
                val v: JSONObject = jv.getJSONObject(i)
                // The display name is unwrapped here and normalized again for the visible text,
                // but data2 keeps the unwrapped form for the description write.
                val title = WidgetTemplateUtils.unwrapExpression(v.getString("name"))
                if (i == 0) {
                    val spaceItem = TitleBarItem.TitleBarBuilder().setBgColor(requireContext().resources.getColor(R.color.white))
                        .setTitleColor(requireContext().resources.getColor(R.color.color_909090))
                        .setTitle(this.getString(R.string.camera_device_control_ringing_default_title))
                        .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.px11))
                        .setTitleMarginBottom(resources.getDimensionPixelSize(R.dimen.px40))
                        .build()
                    mShowItems.add(spaceItem)
                }
                val item = RecycleItemBean()
                item.viewType = 104
                item.leftMainInfo = WidgetTemplateUtils.normalizeExpression(title)
                item.data = v.getString("value")
                item.data2 = title
                // The raw value string is compared with curValue, so an option matches only on
                // exact text.
                item.isSelected = item.data == preMode
                if (item.isSelected) {
                    preModePosition = currentModePosition
                    currentModePosition = i
                } else {
                    item.leftSubInfo = ""
                }
                mShowItems.add(item)
                if (i == 0)
                    defaultMode = item.data as String
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The clicked bean's position is looked up in the current list, so it stays correct after
     * custom rows are inserted. String templates turn a null data into "null".
     */
    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        currentModePosition = mShowItems.indexOf(viewBean)
        currentMode = "${viewBean.data}"
        currentModeDesc = "${viewBean.data2}"
        changeMode()
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
    }


    private fun changeMode() {

        changeProp(modeDataKey, currentMode, currentModeDesc, false)
    }

    /**
     * Sends key=value and status "1" in one call, with the loading indicator shown. On success the
     * selection moves and the name goes out as a second write with no callback. On failure the old
     * row stays selected.
     */
    private fun changeProp(key: String, value: String, name: String, flag: Boolean) {

        val propsMap: HashMap<String, String> = HashMap()

        propsMap[key] = value
        propsMap[statusDataKey] = "1"
        showLoading()
        deviceViewModel?.let {
            it.setDevicePropsWithCallback(mDid, propsMap, object : ResultCallback<String> {
                override fun onSuccess(value: String?) {
                    dismissLoading()
                    refreshList()
                    // 记录所选铃声名称
                    val descMap: HashMap<String, String> = HashMap()
                    descMap[descDataKey] = name
                    it.setDevicePropsWithCallback(mDid, descMap, null)
                }

                override fun onFailed(code: Int, message: String?) {
                    showErrorInfo(code, message)
                    dismissLoading()
                }

            })
        }
    }

    /**
     * Moves the check mark. For example, with preModePosition 2 and a click on row 4, row 2 is
     * cleared, row 4 is set and preModePosition becomes 4. Header rows are skipped by the type
     * check.
     */
    private fun refreshList() {
        if (preModePosition >= 0)
            (mShowItems[preModePosition]).let {
                if (it is RecycleItemBean)
                    it.isSelected = false
            }
        (mShowItems[currentModePosition]).let {
            if (it is RecycleItemBean)
                it.isSelected = true
        }
        preModePosition = currentModePosition
        mAdapter.notifyDataSetChanged()
    }


    /**
     * Loads custom ringtones and keeps only those with sendState 2 and dataState 0. Each becomes a
     * row inserted at the front, in order, and a header goes at index 0. This yields [custom
     * header, customs…, default header, defaults…], and updateList then re-finds the selection.
     */
    private fun queryRingtones() {

        DeviceCloudApi.observeFileInfo(mDid, "bell_file")
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY))).subscribe({ voiceList ->
                mVoiceList.clear()
                // A null or blank response leaves no custom rows, and the list is still passed to
                // updateList.
                if (!voiceList.isNullOrBlank()) {
                    val json = JSON.parseArray(voiceList, RingtoneInfo::class.java)
                    mVoiceList.addAll(json)
                }
                // A record that fails the state check is not shown, even when its sendId equals
                // preMode.
                val list = mVoiceList.filter {
                    it.sendState == 2 && it.dataState == 0
                }.map {
                    voice2ViewBean(it)
                }

                if (list.isNotEmpty()) {

                    for (i in 0 until list.size) {
                        mShowItems.add(i, list[i])
                    }
                    val spaceItem = TitleBarItem.TitleBarBuilder().setBgColor(requireContext().resources.getColor(R.color.white))
                        .setTitleColor(requireContext().resources.getColor(R.color.color_909090))
                        .setTitle(this.getString(R.string.camera_device_control_ringing_custom_title))
                        .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.px11))
                        .setTitleMarginBottom(resources.getDimensionPixelSize(R.dimen.px40))
                        .build()
                    mShowItems.add(0, spaceItem)
                }
                updateList()

            }, { err ->

                showToast(err.message)
                // On error only a toast and a redraw happen, so the built-in rows keep their
                // earlier selection state.
                updateListView()
            })

    }

    /**
     * Custom rows carry sendId as their value, so preMode matches a custom row when the device's
     * current value is that id in text form.
     */
    private fun voice2ViewBean(voice: RingtoneInfo): RecycleItemBean {

        val item = RecycleItemBean.RecycleItemBuilder().build()
        item.viewType = 104
        item.leftMainInfo = voice.fileName
        item.data = voice.sendId.toString()
        item.data2 = voice.fileName
        item.isSelected = item.data == preMode
        return item
    }

    /**
     * Reads only the mode key. Success is declared only when the returned value equals
     * currentMode; any other value, or unparseable text, changes nothing.
     */
    fun queryProps() {
        val cmdList = listOf(
            modeDataKey
        )
        disposables.add(DeviceApiManager.getInstance().queryDataKeys(mDid, cmdList)
            .onTerminateDetach()
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                dismissLoading()
                val jsonObject = JSON.parseObject(it) ?: return@subscribe
                if (TextUtils.equals(currentMode, jsonObject.getString(modeDataKey))) {
                    setSuccess()
                }

            }, {
                dismissLoading()
            }))
    }

    /**
     * Sends status "0" alone. A failure is shown, and a success is ignored.
     */
    private fun sendstopPlayCmd() {
        val propsMap: HashMap<String, String> = HashMap()

        // 发送停止播放
        propsMap[statusDataKey] = "0"
        showLoading()
        deviceViewModel?.let {
            it.setDevicePropsWithCallback(mDid, propsMap, object : ResultCallback<String> {
                override fun onSuccess(value: String?) {
                }

                override fun onFailed(code: Int, message: String?) {
                    showErrorInfo(code, message)
                }

            })
        }
    }

    /**
     * Picks the row to select: the last row matching preMode, else the row matching defaultMode,
     * else position 0. For [custom header, c1, c2, default header, A("0"), B("1")] with preMode
     * "1", B at index 5 is selected. If position 0 is a header, currentModePosition is 0 and no
     * row is checked.
     */
    private fun updateList() {
        var nonCustomPosition = -1
        var defaultPosition = 0

        mShowItems.forEachIndexed { position, data ->
            if (data is RecycleItemBean) {
                if (data.data == preMode) {
                    nonCustomPosition = position
                } else if (data.data == defaultMode) {
                    defaultPosition = position
                }
            }
        }
        currentModePosition = if (nonCustomPosition >= 0) {
            nonCustomPosition
        } else {
            defaultPosition
        }
        mShowItems[currentModePosition].let {
            if (it is RecycleItemBean)
                it.isSelected = true
        }
        preModePosition = currentModePosition
        mAdapter.notifyDataSetChanged()
    }
}
