/*
 * Shows a settings page with a name row and an icon row for each numbered switch channel of a
 * device, and saves edits back to the device. onViewCreated reads the channel count and the
 * per-channel data keys from the page entity. getSwitchInfo then queries those keys, and updateUI
 * builds the list from the result. Names are edited in an input dialog and icons in a picker
 * fragment whose result arrives in onFragmentResult. The title bar's right button runs saveData,
 * which packs the rows back into one string per key.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import app.titlebar.TitleBarItem
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.DateTimeUtils
import com.evririo.melnovik.common.ui.dialog.InputDialog
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.devicepage.choose.icon.ChangeIconFragment
import com.evririo.melnovik.device.devicewidgets.WidgetData
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.device.settingWidget.bean.SettingUIElement
import com.evririo.melnovik.device.settingpage.view.bean.SingleChooseEntity
import schedulers.AppSchedulers
import org.bouncycastle.util.encoders.Hex
import me.yokeyword.fragmentation.ISupportFragment
import java.nio.charset.Charset

@Route(path = "/device/switch_setting/fragment")
class SwitchSettingFragment : BaseFormSettingFragment() {
    companion object {
        const val ACTION_RENAME = "action_rename"
        const val ACTION_RESET_ICON = "action_reset_icon"

        @JvmStatic
        fun getInstance(did: String?, valueList: Map<String, WidgetData>, uiElement: SettingUIElement): SwitchSettingFragment {
            val fragment = SwitchSettingFragment()
            val args = Bundle()
            val tempMap = ArrayMap<String, WidgetData>()
            tempMap.putAll(valueList)
            val obj = SingleChooseEntity().apply {
                this.did = did
                this.valueList = tempMap
                this.mUIElement = uiElement
            }
            val jsonObj = JSON.toJSONString(obj)
            args.putString(SettingPageConstants.OBJECT, jsonObj)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Number of channel groups to show; it stays 0 when the widget value is missing or not
     * numeric, which leaves the list empty.
     */
    var relayMarkNum = 0
    /**
     * The icon row waiting for the picker's result; it is set just before startForResult and read
     * back in onFragmentResult.
     */
    var tempBean: RecycleItemBean? = null

    // 按顺序保存第i路的数据key
    var switchInfoList: MutableList<String> = ArrayList()
    /**
     * Forwarded unchanged into the icon picker's bundle.
     */
    var category: String? = ""

    @SuppressLint("AutoDispose")
    private fun getSwitchInfo() {
        // Results are observed on the main thread because updateUI changes the adapter, and the
        // subscription is kept in disposables.
        disposables.add(
            queryData(mDid, switchInfoList)
                .onTerminateDetach()
                .observeOn(AppSchedulers.mainThread())
                .subscribe({
                    updateUI(it)
                }, {
                    handleCommonRxHttpError(it)
                })
        )
    }

    private fun saveData() {
        val data = mutableMapOf<String, String>()
        // Each key's rename row comes before its icon row in mShowItems, so the icon step puts its
        // id in front of the name hex already stored. For example, icon "03" and name "AB" give
        // "03" + "4142" = "034142".
        mShowItems.forEach {
            if (it is RecycleItemBean) {
                if (it.action == ACTION_RESET_ICON) {
                    // Falls back to "01" when no icon is set; a blank name leaves only the icon id
                    // as the value.
                    data["${it.data}"] = "${it.avatarIconUrl ?: "01"}${data["${it.data}"] ?: ""}"
                } else if (it.action == ACTION_RENAME && !it.rightTvString.isNullOrBlank()) {
                    val hex = Hex.toHexString(it.rightTvString?.toByteArray(Charset.forName("gbk")))
                    data["${it.data}"] = hex
                }
            }
        }
        saveData(mDid, data)
    }

    /**
     * Reverses saveData's format: the first two characters are the icon id and the rest is the
     * name as GBK hex. Each channel adds a header, a rename row and an icon row, and both rows
     * carry the same key so that saveData can merge them.
     */
    private fun updateUI(data: Map<String, String>) {
        mShowItems.clear()
        for (i in 0 until relayMarkNum) {
            // Indexes past the end of switchInfoList give a null key, so those rows show defaults.
            val key = switchInfoList.getOrNull(i)
            val value = data[key]
            mShowItems.add(TitleBarItem().apply { setTitle(getString(R.string.device_route_value_1, "${i + 1}")) })
            mShowItems.add(RecycleItemBean().apply {
                leftMainInfo = getString(R.string.security_common_name)
                action = ACTION_RENAME
                value?.substring(2, value.length)?.let {
                    rightTvString = String(Hex.decode(it), Charset.forName("gbk"))
                }

                isShowRightArrowImage = true
                this.data = key
            })
            mShowItems.add(RecycleItemBean().apply {
                this.viewType = 103
                leftMainInfo = getString(R.string.device_info_icon)
                action = ACTION_RESET_ICON
                // Default icon id, used when the channel has no stored value.
                avatarIconUrl = "1"
                value?.substring(0, 2)?.let {
                    avatarIconUrl = it
                }

                isShowRightArrowImage = true
                this.data = key
            })
        }
        mAdapter.notifyDataSetChanged()
    }


    override fun configTitleBar(titleBar: TitleBar) {
        super.configTitleBar(titleBar)
        titleBar.setOnRightClickListener {
            saveData()
        }
    }


    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // 18410 must match the request code passed to startForResult in onItemClickListener.
        if (requestCode == 18410 && resultCode == Activity.RESULT_OK && data != null) {
            tempBean?.avatarIconUrl = data.getString("iconId")
            val index = mShowItems.indexOf(tempBean)
            // The page is marked as changed only when the row is still in the list.
            if (index >= 0) {
                mAdapter.notifyItemChanged(index)
                isChanged = true
            }
        }
    }

    override fun onItemClickListener(v: View, action: String, viewBean: RecycleItemBean) {
        super.onItemClickListener(v, action, viewBean)
        if (action == ACTION_RENAME) {
            val dialog = InputDialog.InputDialogBuilder(context)
                .setTitle(getString(R.string.common_change_name))
                .setInitialText(viewBean.rightTvString)
                .setMaxLength(14)
                .setCountChineseAsTwo(true)
                .setLeftText(getString(R.string.common_cancel))
                .setRightText(getString(R.string.common_confirm_ok))
                .build()
            dialog?.setRightClickListener { inputString ->
                if (!DateTimeUtils.isValidPosDevServiceName(inputString)) {
                    showErrorInfo(-1, getString(R.string.device_dialog_limit_character))
                    return@setRightClickListener
                }
                viewBean.rightTvString = inputString
                val index = mShowItems.indexOf(viewBean)
                if (index >= 0) {
                    mAdapter.notifyItemChanged(index)
                    isChanged = true
                    dialog.dismiss()
                }
            }
            dialog?.setOnCancelListener { it.dismiss() }
            dialog?.show()
        } else if (action == ACTION_RESET_ICON) {
            tempBean = viewBean
            val bundle = ChangeIconFragment.buildCategoryIconBundle(viewBean.avatarIconUrl, category, false)
            val fragment = ARouter.getInstance().build("/scene/ChangeIconActivity/fragment")
                .with(bundle)
            // Resolves the route so that navigation() returns the fragment instance that
            // startForResult needs.
            LogisticsCenter.completion(fragment)
            startForResult(fragment.navigation() as ISupportFragment, 18410)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val entity = pageEntity
        if (entity != null) {
            // The channel count is the widget value stored under the UI element's data key; for
            // example, "3" gives three channel groups.
            relayMarkNum = entity.valueList?.get(entity.mUIElement?.getDataKey())?.value?.toIntOrNull() ?: 0
            JSON.parseArray(entity.mUIElement?.nextPage?.params?.getnDataKey(), String::class.java).also {
                switchInfoList = it
            }
            category = entity.mUIElement?.nextPage?.params?.category
        }

        // Must run after relayMarkNum and switchInfoList are set, since the query and updateUI
        // both read them.
        getSwitchInfo()
    }

    /**
     * Closes the page once the save succeeds.
     */
    override fun submitSuccess(did: String) {
        pop()
    }
}
