/*
 * Shows and edits a device's hotspot settings: an on/off switch, the hotspot name, the password,
 * and the list of connected devices. initData builds the fixed rows, queries the four keys in
 * mProps, and sends each returned key and value through updateItemStatus. Later values arrive the
 * same way, either from onSettingFinish after a change is sent or from matching
 * DevicePropChangeEvents. Row clicks open an input dialog or flip the switch through changeProp.
 * Whether the password shows in plain text is stored per device in preferences and reapplied by
 * updatePasswordItem.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import app.screen.ScreenUtils
import app.titlebar.TitleBarItem
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.R
import com.evririo.melnovik.application.utils.PreferenceCacheUtils
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.dialog.BottomMessageInputDialog
import com.evririo.melnovik.common.ui.recycleritem.CommonDividerLineBean
import com.evririo.melnovik.common.ui.recycleritem.RecycleItemBean as LifeHelperItemViewBean
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import org.greenrobot.eventbus.Subscribe
import me.drakeet.multitype.Items
import org.jetbrains.anko.backgroundColor

class DeviceApSettingFragment : BaseMoreSettingFragment() {
    lateinit var switchItem: LifeHelperItemViewBean
    lateinit var nameItem: LifeHelperItemViewBean
    lateinit var passwordItem: LifeHelperItemViewBean
    lateinit var deviceCountItem: TitleBarItem
    /**
     * Mirrors the last reported switch value. Only updateItemStatus changes it, so a tap does not
     * flip it until the device reports back.
     */
    var isOpened = false
    /**
     * Raw JSON array text for the connected devices, parsed by createDeviceItems.
     */
    var wifiDevices = ""
    var deviceItems = Items()
    /**
     * Unmasked password, kept so toggling visibility can redisplay it without another query.
     */
    var password = ""
    var showPwDirectly = false
    var inputDialog : BottomMessageInputDialog? = null


    companion object {

        const val DATA_KEY_SWITCH = "4.37.85"
        const val DATA_KEY_NAME = "14.79.85"
        const val DATA_KEY_PASSWORD = "14.80.85"
        const val DATA_KEY_DEVICES = "14.81.85"
        const val PW_STATE_SP_PRE = "pw_state_"
        /**
         * Keys queried at start, and the filter for which change events this page handles.
         */
        var mProps: List<String> = listOf(DATA_KEY_SWITCH, DATA_KEY_NAME, DATA_KEY_PASSWORD, DATA_KEY_DEVICES)

        fun newInstance(did: String, model: String): DeviceApSettingFragment {
            val fragment = DeviceApSettingFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isSwitchInstant(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mDid = getString("did") ?: ""
            mModel = getString("model") ?: ""
        }
        // Runs after mDid is set above, because the preference key includes the device id.
        showPwDirectly = getShowPsDirectly()
    }


    override fun initData() {
        super.initData()
        // Both builders must run before refreshList, which reads the lateinit rows.
        createStickyItems()
        createDeviceItems()
        mTitleBar.setTextCenter(getString(R.string.device_set_wifi_hotspot))
        mRecycleView.backgroundColor = resources.getColor(R.color.white)
        refreshList()
        queryPropsByResourceId(mProps, object : ResultCallback<String> {
            override fun onSuccess(result: String?) {
                var jsonObject = JSON.parseObject(result)
                // A null parse result skips the loop, leaving the rows at their defaults.
                jsonObject?.run {
                    for (key in this.keys) {
                        var value = getString(key)
                        updateItemStatus(key, value)
                    }
                }
            }

            override fun onFailed(code: Int, message: String?) {
                showErrorInfo(code, message)
            }
        })
    }


    /**
     * Rebuilds the whole row list in a fixed order: switch, spacer, name, password, then either
     * the device block or a single divider.
     */
    private fun refreshList() {
        mShowItems.clear()
        mShowItems.add(switchItem)
        mShowItems.add(TitleBarItem().apply {
            height = ScreenUtils.dpToPx(8f)
            bgColor = resources.getColor(R.color.pageBack)
        })
        mShowItems.add(nameItem)
        mShowItems.add(passwordItem)
        if (deviceItems.size > 0) {
            mShowItems.add(TitleBarItem().apply {
                height = ScreenUtils.dpToPx(8f)
                bgColor = resources.getColor(R.color.pageBack)
            })
            // The count is shown against a fixed 2, so two devices read as "(2/2)".
            deviceCountItem.title = getString(R.string.device_set_wifi_connect_1) + " (${deviceItems.size}/2)"
            mShowItems.add(deviceCountItem)
            mShowItems.add(CommonDividerLineBean())
            mShowItems.addAll(deviceItems)
        } else {
            mShowItems.add(CommonDividerLineBean())
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onSettingFinish(prop: String, value: String) {
        super.onSettingFinish(prop, value)
        // Applies the value the device confirmed, so the row reflects the device and not the
        // tapped state.
        updateItemStatus(prop, value)
    }

    override fun onSettingStart() {
        super.onSettingStart()
        showLoading()
    }

    private fun createStickyItems() {
        switchItem = LifeHelperItemViewBean.RecycleItemBuilder().viewType(101).isOpen(false).leftMainInfo(getString(R.string.device_set_wifi_hotspot)).isShowBottomLine(false).build()
        nameItem = LifeHelperItemViewBean.RecycleItemBuilder().viewType(100).leftMainInfo(getString(R.string.device_set_wifi_name)).showRightArrowImage(true).build()
        passwordItem = LifeHelperItemViewBean.RecycleItemBuilder().viewType(100).leftMainInfo(getString(R.string.device_set_wifi_password)).showRightArrowImage(true).isShowBottomLine(false).build()
        deviceCountItem = TitleBarItem.
                TitleBarBuilder().setBgColor(resources.getColor(R.color.white)).setTitleColor(resources.getColor(R.color.color_909090)).setTitle(getString(R.string.device_set_wifi_connect_1)).setTitleMarginBottom(resources.getDimensionPixelSize(R.dimen.px11)).setTitleMarginTop(resources.getDimensionPixelSize(R.dimen.px40)).build()
    }

    override fun onItemClickListener(v: View, action: String, viewBean: LifeHelperItemViewBean) {
        super.onItemClickListener(v, action, viewBean)
        // Compares by equality against the stored row objects to tell the name row from the
        // password row.
        if (viewBean == nameItem) {
            showInputDialog(1)
        } else if (viewBean == passwordItem) {
            showInputDialog(2)
        }
    }

    private fun showInputDialog(type: Int) {
        // Type 1 edits the name; any other type is treated as the password.
        val title = if (type == 1) getString(R.string.device_set_wifi_name) else getString(R.string.device_set_wifi_password)
        val hintStr = if (type == 1) getString(R.string.device_set_wifi_name_hint) else getString(R.string.device_set_wifi_password_hint)
        // The password dialog is prefilled from the raw password field, not the row text, which
        // may be masked.
        val content = if (type == 1) nameItem.rightTvString else password
        val maxLength = if (type == 1) 1 else 8
        val dialog = BottomMessageInputDialog(context!!, if (type == 2) 1 else 2, title, hintStr, content?:"", maxLength, object : BottomMessageInputDialog.InputListener {
            override fun inputFinish(input: String) {
                // The typed value is only sent here; the row updates later through onSettingFinish
                // or a change event.
                changeProp(if (type == 1) DATA_KEY_NAME else DATA_KEY_PASSWORD, input, true)
            }
        })
        inputDialog = dialog
        DialogUtils.INSTANCE.compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
        dialog.show()
    }




    override fun onItemRightClickListener(v: View, action: String, viewBean: LifeHelperItemViewBean) {
        super.onItemRightClickListener(v, action, viewBean)
        if (viewBean == switchItem) {
            // Requests the opposite of the last reported state: "0" when open, otherwise "1".
            changeProp(DATA_KEY_SWITCH, if (isOpened) "0" else "1")
        }
    }

    override fun onStateIvClickListener(stateIv: View) {
        super.onStateIvClickListener(stateIv)
        // The tapped icon carries its row in the view tag; only the password row reacts.
        var item = stateIv.tag as LifeHelperItemViewBean
        if (item == passwordItem) {
            showPwDirectly = !showPwDirectly
            // Saves the choice before redrawing, so the next visit for this device starts in the
            // same mode.
            putShowPwDirectly(showPwDirectly);
            updatePasswordItem(password)
            mAdapter.notifyDataSetChanged()
        }

    }

    // Whether the password is shown in plain text, remembered per device
    private fun getShowPsDirectly(): Boolean{
        // Defaults to true when nothing is stored for this device.
        return PreferenceCacheUtils.get(context, PW_STATE_SP_PRE + mDid, true, "share_data") as Boolean
    }

    private fun putShowPwDirectly(showPwDirectly : Boolean){
        PreferenceCacheUtils.put(context, PW_STATE_SP_PRE + mDid, showPwDirectly, "share_data")
    }

    @Subscribe
    override fun onDevicePropChangeEvent(propChangeEvent: DevicePropChangeEvent) {
        // Ignores events for other devices and for keys outside mProps.
        if (TextUtils.equals(propChangeEvent.subjectId, mDid) && mProps.contains(propChangeEvent.attr)) {
            updateItemStatus(propChangeEvent.attr, propChangeEvent.value)
        }
    }

    private fun updateItemStatus(prop: String, success: String) {
        when (prop) {
            DATA_KEY_SWITCH -> {
                // Only the exact string "1" counts as open; any other value, including null,
                // closes the switch.
                isOpened = TextUtils.equals("1", success)
                switchItem.isOpen = isOpened
                // Refreshes just this row, relying on it already being in mShowItems from
                // refreshList.
                mAdapter.notifyItemChanged(mShowItems.indexOf(switchItem))
            }
            DATA_KEY_NAME -> {
                nameItem.rightTvString = success
                mAdapter.notifyItemChanged(mShowItems.indexOf(nameItem))
            }
            DATA_KEY_PASSWORD -> {
                updatePasswordItem(success)
                mAdapter.notifyItemChanged(mShowItems.indexOf(passwordItem))
            }
            DATA_KEY_DEVICES -> {
                wifiDevices = success
                createDeviceItems()
                // A full rebuild is needed here, because the device count can add or remove the
                // whole device block.
                refreshList()
            }
        }
    }

    private fun updatePasswordItem(success: String) {
        password = success
        if (showPwDirectly) {
            passwordItem.rightTvString = password
            passwordItem.stateDrawableId = R.drawable.ic_passage_eye_on
        } else {
            // Masked text is always eight asterisks, whatever the password length.
            passwordItem.rightTvString = "********"
            passwordItem.stateDrawableId = R.drawable.ic_passage_eye_off
        }

    }

    private fun createDeviceItems() {
        // Cleared first so repeated updates replace the rows instead of adding to them.
        deviceItems.clear()
        var jsonArray = JSON.parseArray(wifiDevices)
        jsonArray?.run {
            for (index in indices) {
                var jsonObject: JSONObject = getJSONObject(index)
                // Each array element needs a "name" field; that string becomes the row label.
                deviceItems.add(LifeHelperItemViewBean.RecycleItemBuilder().viewType(100).leftMainInfo(jsonObject.getString("name")).isShowBottomLineAlways(true).build())
            }
        }

    }
}
