/*
 * Shows one on/off device setting whose title, data key and current value arrive as fragment
 * arguments, and writes the flipped value to the device through DeviceCloudApi when the switch is
 * tapped. getInstance packs the arguments, onViewCreated unpacks them into the fields and derives
 * isSwitchOn, and initViews then draws the switch and wires its click to changeProps. isSwitchOn
 * is the shared state: the click handler reads it to choose the value to send, and only a
 * successful write flips it and redraws the icon.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cloud.ellazo.DeviceCloudApi
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import app.remote.ResultCallback
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.utils.DeviceIconHelper

class MultiSwitchMutexSettingPageFragment : BaseFragment<MvpPresenter<*>>() {
    /**
     * Each view is resolved lazily from the fragment's view, and lazy keeps its first result, so
     * touching these before the view exists would cache null for good.
     */
    private val titleBar:TitleBar? by lazy { view?.findViewById<TitleBar>(R.id.title_bar) }
    private val ivDesc by lazy { view?.findViewById<ImageView>(R.id.iv_desc) }
    private val tvDesc by lazy { view?.findViewById<TextView>(R.id.tv_desc) }
    private val tvSwitchTitle by lazy { view?.findViewById<TextView>(R.id.tv_switch_title) }
    private val tvSwitchDesc by lazy { view?.findViewById<TextView>(R.id.tv_switch_desc) }
    private val ivSwitch by lazy { view?.findViewById<ImageView>(R.id.iv_switch) }

    private var mTitle : String?= ""
    private var mDataKey : String?= "";
    private var mDataValue :String?= "";
    /**
     * Mirrors the device value; the icon and the next value to write both derive from it.
     */
    private var isSwitchOn = false;

    companion object {

        private const val ARGS_TITLE = "title"
        private const val ARGS_DATA_KEY = "dataKey"
        private const val ARGS_DATA_VALUE = "dataValue"

        /**
         * Arguments must be set here before the fragment is attached, since onViewCreated reads
         * them back.
         */
        fun getInstance(
            deviceInfo: BaseDeviceEntity?,
            title: String?,
            dataKey: String?,
            dataValue: String?) : MultiSwitchMutexSettingPageFragment{
            val fragment = MultiSwitchMutexSettingPageFragment()
            val bundle = Bundle()
            // The device is stored under a literal key rather than a companion constant.
            bundle.putParcelable("device_info", deviceInfo)
            bundle.putString(ARGS_TITLE, title)
            bundle.putString(ARGS_DATA_KEY, dataKey)
            bundle.putString(ARGS_DATA_VALUE, dataValue)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun layoutResId(): Int {

        return R.layout.fragment_multi_switch_mutex_setting_page;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitle = arguments?.getString(ARGS_TITLE) ?: ""
        mDataKey = arguments?.getString(ARGS_DATA_KEY) ?: ""
        mDataValue = arguments?.getString(ARGS_DATA_VALUE) ?: ""
        // Only the exact string "1" counts as on; "0", a missing value (turned into "") or any
        // other text counts as off.
        isSwitchOn = mDataValue == "1"
        initViews()
    }


    private fun initViews(){
        titleBar?.setTextCenter(mTitle)
        tvSwitchTitle?.text = mTitle
        DeviceIconHelper.loadIconOrGif(ivDesc, "pic_switch_lock.gif", null)
        ivSwitch?.setImageResource(if (isSwitchOn) R.mipmap.switch_on else R.mipmap.switch_off)
        ivSwitch?.setOnClickListener {
            changeProps()
        }
    }

    // Writes the toggled value to the device and flips the switch icon once the write succeeds
    private fun changeProps() {
        val key = mDataKey ?: return
        // Sends the opposite of the current state, e.g. isSwitchOn true sends "0" under the stored
        // key.
        val value = if (isSwitchOn) "0" else "1"
        val values = HashMap<String, String>()
        values[key] = value
        DeviceCloudApi.writeResourceMap(mBaseDevice.did, values, object : ResultCallback<String>{
            override fun onSuccess(data: String?) {
                // State and icon change only after the device accepts the write, so a failed call
                // leaves both as they were.
                isSwitchOn = !isSwitchOn
                ivSwitch?.setImageResource(if (isSwitchOn) R.mipmap.switch_on else R.mipmap.switch_off)
            }

            override fun onFailed(code: Int, errorMessage: String) {

            }

        })
    }
}
