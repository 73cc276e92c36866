/*
 * Shows a single-choice list of light memory modes built from a JSON array passed in the
 * arguments, marks the item whose value equals the current value, and writes the chosen value to
 * the device under the given data key. initView reads the arguments and builds the list. A tap
 * goes through onItemClickListener and sometimes a confirm dialog, then changeMode sends the
 * property through the activity-scoped DeviceViewModel and schedules a re-query of the same key. A
 * successful send or a matching re-query ends in popCheck, which leaves the page at most once per
 * instance.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import app.callback.DeviceApiManager
import app.titlebar.TitleBarItem
import schedulers.AppSchedulers
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import app.remote.ResultCallback
import com.evririo.melnovik.application.utils.WidgetTemplateUtils
import com.evririo.melnovik.common.ui.dialog.BottomCommonConfirmDialog
import com.evririo.melnovik.common.ui.lifehelper.BaseSingleLifeHelperListFragment
import com.evririo.melnovik.common.ui.recycleritem.RecycleActionBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.simplelist.CommonItemDecoration
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class LightMemoryModelChooseFragment:BaseSingleLifeHelperListFragment() {
    /**
     * Index in mShowItems of the last tapped item, used by refreshList to move the selection mark.
     */
    private var currentModePosition = 0
    private var mDid: String = ""
    private var modeDataKey: String = ""
    private var currentMode:String = ""
    private var configTipDialog:BottomCommonConfirmDialog? = null
    /**
     * Value passed in as the current mode; preModePosition stays -1 when no list item carries that
     * value.
     */
    private var preMode: String? = null
    private var preModePosition = -1
    /**
     * Set once pop has run, so later callbacks or the back button do not pop again.
     */
    var isPopped = false
    companion object{
        /**
         * valueList is expected to be a JSON array of objects with "name" and "value" fields; did
         * and valueList may be null, and initView turns the null strings it reads into empty ones.
         */
        fun getInstance(title: String, did: String?, dataKey: String, curValue: String, valueList: String?): LightMemoryModelChooseFragment {
            val instance = LightMemoryModelChooseFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("did", did)
            bundle.putString("dataKey", dataKey)
            bundle.putString("curValue", curValue)
            bundle.putString("valueList", valueList)
            instance.arguments = bundle
            return instance
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // Kept outside the arguments block so it can be used afterwards; with no arguments,
        // createItems receives null.
        var valueList:String? = null
        arguments?.let {
            mDid = it.getString("did") ?: ""
            modeDataKey = it.getString("dataKey") ?: ""
            preMode = it.getString("curValue") ?: ""
            valueList = it.getString("valueList")
            mTitleBar.setTextCenter(it.getString("title") ?: "")
        }
        // The back button goes through popCheck so that a success arriving later does not pop a
        // second time.
        mTitleBar.setOnLeftClickListener {
            popCheck()
        }
        mRecycleView.addItemDecoration(CommonItemDecoration(context))
        createItems(valueList)
        updateUI(valueList)
    }

    override fun openRefresh(): Boolean {
        return false
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleActionBean) {
        currentModePosition = mShowItems.indexOf(viewBean)
        currentMode = viewBean.data.toString()
        // The second and third modes ask for confirmation before being applied
        when (currentModePosition) {
            // For example, tapping the first item applies it at once, tapping the third opens the
            // recover warning, and tapping a fourth or later item does nothing.
            0 -> {
                changeMode()
            }
            1 -> {
                var msg = getString(R.string.device_set_poweron_off_pop_2)
                showConfigTip(msg)
            }
            2 -> {
                val msg = getString(R.string.device_set_poweron_recover_pop_2)
                showConfigTip(msg)
            }
            else -> { }
        }
    }

    override fun onItemRightClickListener(v: View, action: String, viewBean: RecycleActionBean) {
    }

    private fun changeMode() {
        // The timer starts before the request is sent, so the re-query runs seven seconds after
        // the send even if the set callback fails.
        startCountDown()
        changeProp(modeDataKey, currentMode, false)
    }

    private fun changeProp(key: String, mode: String, isSend: Boolean) {
        // Sends a single-entry map; the loading indicator stays until the callback. On failure the
        // page stays open, but the timer from changeMode keeps running.
        val mutableMapOf = hashMapOf<String, String>(key to mode)
        showLoading()
        deviceViewModel?.setDevicePropsWithCallback(mDid, mutableMapOf, object : ResultCallback<String> {
            override fun onFailed(code: Int, message: String?) {
                showErrorInfo(code, message)
                dismissLoading()
            }

            override fun onSuccess(data: String?) {
                dismissLoading()
                // A successful set leaves the page right away, often before the timed re-query,
                // which popCheck then turns into a no-op.
                popCheck()
            }
        })
    }

    private fun createItems(data:String?){
        // fastjson returns null for null input, so the list is left unchanged and the adapter is
        // still notified.
        val jsonArray = JSON.parseArray(data)
        jsonArray?.let {
            mShowItems.clear()
            for (i in 0 until it.size){
                val jsonObject = it.getJSONObject(i)
                val name: String =
                        WidgetTemplateUtils.unwrapExpression(jsonObject.getString("name"))
                val beanT = RecycleItemBean()
                beanT.setViewType(102)
                beanT.setLeftMainInfo(WidgetTemplateUtils.normalizeExpression(name))
                beanT.data = jsonObject.getString("value")
                // Example: with curValue "1" and values "0", "1", "2", only the second bean is
                // selected and preModePosition becomes 1. If several items carry the same value,
                // the last one sets the position. Unselected items get an empty sub info.
                beanT.isSelected = beanT.data == preMode
                if (beanT.isSelected) {
                    preModePosition = i
                } else {
                    beanT.leftSubInfo = ""
                }
                mShowItems.add(beanT)
            }
        }
        mAdapter.notifyDataSetChanged()
    }


    override fun configTitleBar(titleBar: TitleBar) {
    }

    private fun showConfigTip(text:String) {
        val ctx = context ?: return
        // The dialog is rebuilt on each call. Cancel only dismisses it, leaving currentMode set
        // but not sent. Confirm runs changeMode before dismissing.
        configTipDialog = BottomCommonConfirmDialog(ctx, getString(R.string.other_common_warm_tips), text)
        configTipDialog?.tv_title?.paint?.setFakeBoldText(true)
        configTipDialog?.let {
            it.btnText(getString(R.string.common_cancel), getString(R.string.common_continue))
        }
        configTipDialog?.setCancelClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
            override fun onClick() {
                configTipDialog?.dismiss()
            }
        })
        configTipDialog?.setConfirmClickListener(object : BottomCommonConfirmDialog.OnConfirmClickListener {
            override fun onClick() {
                changeMode()
                configTipDialog?.dismiss()
            }
        })
        configTipDialog?.show()
    }

    private fun refreshList() {
        // Clears the mark on the previous item, which may not exist when nothing matched at start,
        // then marks the tapped one and records it as the new previous position.
        if (preModePosition >= 0 && mShowItems[preModePosition] is RecycleItemBean) {
            (mShowItems[preModePosition] as RecycleItemBean).isSelected = false
        }
        if (mShowItems[currentModePosition] is RecycleItemBean) {
            (mShowItems[currentModePosition] as RecycleItemBean).isSelected = true
        }
        preModePosition = currentModePosition
        mAdapter.notifyDataSetChanged()
    }

    private fun updateUI(data:String?) {

    }

    private fun setSuccess() {
        refreshList()
        if (disposables.isDisposed) {
            disposables.dispose()
        }
        popCheck()
    }

    private fun setFail(msg: String?) {
        showToast(msg)
        popCheck()
    }

    // Re-query the device after 7 seconds to confirm the mode was applied
    @SuppressLint("AutoDispose")
    private fun startCountDown() {
        disposables.add(Single.timer(7, TimeUnit.SECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because of observeOn above.
                    queryProps()
                }))
    }

    override fun createHeaderSpaceBean(): TitleBarItem? {
        return null
    }

    override fun createFooterSpaceBean(): TitleBarItem? {
        return null
    }

    @SuppressLint("AutoDispose")
    fun queryProps() {
        // Reads back only the mode key. The page is closed only when the returned value equals
        // currentMode; a mismatch leaves it open with no retry. Both paths hide the loading
        // indicator.
        disposables.add(DeviceApiManager.getInstance().queryDataKeys(mDid, listOf(modeDataKey))
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    val data = JSON.parseObject(it) ?: return@subscribe
                    if (TextUtils.equals(currentMode, data.getString(modeDataKey))) {
                        setSuccess()
                    }
                }, {
                    dismissLoading()
                }))
    }

    private fun popCheck() {
        if(!isPopped){
            // pop runs before the flag is set, and it runs only on the first call.
            pop()
            isPopped = true
        }
    }

    /**
     * Shared with the hosting activity and resolved lazily on first access, which needs the
     * fragment to be attached.
     */
    val deviceViewModel: DeviceViewModel by activityViewModels()
}
