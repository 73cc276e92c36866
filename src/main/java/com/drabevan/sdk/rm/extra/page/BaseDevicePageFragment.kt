/*
 * Base class for device page fragments. It gets a DeviceViewModel scoped to the parent fragment
 * (or to itself when there is none) and reads the widget list from its arguments. It then sends
 * four LiveData streams from that view model to abstract hooks that subclasses implement. All
 * title-bar state helpers go through titleBar, which finds the DeviceActFragment by tag in the
 * host activity, so they do nothing when that fragment is not attached. A subclass may keep an Rx
 * subscription in mDisposable, which is disposed in onDestroy, and the companion builds the
 * argument bundles.
 */
package com.drabevan.sdk.rm.extra.page

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.drabevan.sdk.rm.extra.page.control.widgets.PageDetailBean
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseFragment
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.ThemeIconUtils
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.DeviceWidgetEntity
import com.evririo.melnovik.device.architecture.viewmodel.DeviceViewModel
import com.evririo.melnovik.device.devicepage.subdevice.DeviceActFragment
import com.evririo.melnovik.device.devicepage.subdevice.DeviceActivity
import com.evririo.melnovik.device.devicewidgets.WidgetData
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

abstract class BaseDevicePageFragment<T : MvpPresenter<*>> : BaseFragment<T>() {

    /**
     * Scoping to the parent fragment lets sibling child pages share one view model instance and
     * see the same device data.
     */
    val deviceViewModel: DeviceViewModel by viewModels(ownerProducer = { parentFragment ?: this })

    /**
     * Disposed in onDestroy only if it is set and not already disposed.
     */
    internal var mDisposable: Disposable? = null
    /**
     * Replaced from the "device_function" argument when arguments exist, and it can become null if
     * that key is absent.
     */
    var deviceFunctionList: List<DeviceWidgetEntity>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deviceFunctionList = it.getParcelableArrayList("device_function")
        }
        // The observers use the fragment itself as lifecycle owner, not its view, so each is
        // registered once per onCreate.
        deviceViewModel.pageDetailsLiveData.observe(this) {
            // Page details must be non-null here, because !! throws on null.
            onBaseDeviceInfoChange(it!!)
        }
        deviceViewModel.deviceEntityLiveData.observe(this) {
            // mBaseDevice is stored before the no-argument hook runs, so the hook can read the new
            // entity.
            mBaseDevice = it
            onBaseDeviceInfoChange()
        }
        deviceViewModel.attrChangeLiveData.observe(this) {
            // The pair carries the resource name first and the attribute name second.
            onDeviceAttrChange(it.first, it.second)
        }
        deviceViewModel.widgetDataLiveData.observe(this) {
            onDeviceWidgetDataChange(it.first, it.second)
        }
    }

    abstract fun onDeviceDataOfUITemplateChange(data: String)

    abstract fun onBaseDeviceInfoChange(map: HashMap<String, MutableList<PageDetailBean>>)

    abstract fun onBaseDeviceInfoChange()

    abstract fun onDeviceAttrChange(resourceName: String, attrName: String)

    abstract fun onDeviceWidgetDataChange(cmdStr: String, widgetData: WidgetData)

    open fun showDeviceState(isOnline: Boolean) {
        if (isOnline) {
            showStateOnline()
        } else {
            showStateOffline()
        }
    }

    fun showStateFail(text: String) {
        val titleBar = titleBar
        if (titleBar != null) {
            titleBar.showFailWithRetryAnimated(text, null)
        }
    }

    fun showStateNoNet() {
        val titleBar = titleBar
        if (titleBar != null) {
            // Shows the network error with a retry link whose click handler is empty.
            titleBar.showFailWithLink(getString(R.string.common_network_error),
                    (activity as DeviceActivity).getString(R.string.common_try_again)) {
            }
        }
    }

    fun showStateLoading() {
        val titleBar = titleBar
        if (titleBar != null) {
            titleBar.showLoading()
        }
    }

    fun showStateLoading(message: String) {
        val titleBar = titleBar
        if (titleBar != null) {
            titleBar.showLoadingWithText(message)
        }
    }

    fun showStateOnline() {
        val titleBar = titleBar
        if (titleBar != null) {
            titleBar.showSuccess()
        }
    }

    /**
     * Does something only when hosted by DeviceActivity. Tapping retry forwards to the
     * DeviceActFragment's onRightClick.
     */
    private fun showStateOffline() {
        if (activity is DeviceActivity) {
            val titleBar = titleBar
            if (titleBar != null) {
                titleBar.showFailWithRetryAnimated(getString(R.string.device_offline_title)) {
                    val deviceActFragment = deviceActFragment
                    deviceActFragment?.onRightClick()
                }
            }

        }
    }

    /**
     * Null when the activity is missing or finishing, or when no added fragment has the
     * DeviceActFragment class name as its tag.
     */
    open val deviceActFragment: DeviceActFragment?
        get() {
            var deviceActFragment: DeviceActFragment? = null
            if (activity != null && !activity!!.isFinishing) {
                val fragment = activity!!.supportFragmentManager.findFragmentByTag(DeviceActFragment::class.java.name)
                if (fragment != null && fragment.isAdded) {
                    deviceActFragment = fragment as DeviceActFragment
                }
            }
            return deviceActFragment
        }

    fun setTitle(title: String) {
        val titleBar = titleBar
        titleBar?.setTextCenter(title)
    }

    /**
     * 优先使用带状态后缀的图标，不存在时使用默认图标加状态后缀
     */
    fun getIconPathByStatus(iconId: String, currentStatus: Boolean, defaultIconName: String): String {

        // Example: iconId "lamp" with status true checks "lamp_on". If that asset is missing and
        // defaultIconName is "bulb", the URL for "bulb_on" is returned instead.
        val iconCode = StringBuilder()
        iconCode.append(iconId).append(if (currentStatus) "_on" else "_off")

        val finalIconPath: String
        if (ThemeIconUtils.hasPngAsset(iconCode.toString())) {
            finalIconPath = ThemeIconUtils.getIconUrl(iconCode.toString())
        } else {
            val iconName = if (currentStatus) "%s_on" else "%s_off"
            val defaultIconCode = String.format(iconName, defaultIconName)
            finalIconPath = ThemeIconUtils.getIconUrl(defaultIconCode)
        }
        return finalIconPath
    }

    /**
     * Open, so a subclass can supply a title bar from somewhere other than DeviceActFragment.
     */
    open val titleBar: TitleBar?
        get() = deviceActFragment?.titleBar

    override fun onBackPressedSupport(): Boolean {
        // Pops a child page only while more than one entry is on the back stack, so the first
        // child page stays. Otherwise the base class handles the back press.
        return if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            true
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onDestroy() {
        // Checks isDisposed first so an already disposed subscription is not disposed twice.
        if (this.mDisposable != null && !this.mDisposable!!.isDisposed) {
            this.mDisposable!!.dispose()
        }
        super.onDestroy()
    }


    companion object {
        const val ARGS_INDEX_OF_DATA = "args_index_of_data"

        /**
         * Each overload writes "did" and "model". The longer ones add "deviceName", and then also
         * "showElectricity".
         */
        fun createBundle(did: String, model: String): Bundle {
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            return bundle
        }

        fun createBundle(did: String, model: String, deviceName: String): Bundle {
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            bundle.putString("deviceName", deviceName)
            return bundle
        }

        fun createBundle(did: String, model: String, deviceName: String, showElectricity: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            bundle.putString("deviceName", deviceName)
            bundle.putBoolean("showElectricity", showElectricity)
            return bundle
        }
    }
}
