/*
 * A base fragment for curtain sub-device screens that keeps the device id from the "did" argument,
 * listens on the default EventBus while alive, and passes only property-change events whose
 * subjectId equals that id on to the overridable handlePropChangeEvent hook. Subclasses override
 * that hook to react to device state. They share the CurtainDeviceViewModel, a lazily created
 * centered loading dialog, and a bottom loading dialog built anew on each show.
 */
package com.evririo.melnovik.device.devicepage.subdevice.curtain

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.cytavel.kace.AndroidExtensions
import com.drabevan.commonui.loading.LoadingDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.evririo.melnovik.application.utils.JsonUtils
import com.evririo.melnovik.common.ui.dialog.BottomLoadingDialog
import com.evririo.melnovik.device.devicepage.subdevice.curtain.viewmodel.CurtainDeviceViewModel
import com.evririo.melnovik.device.event.DevicePropChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.Logger
import org.greenrobot.eventbus.ThreadMode

open class BaseCurtainFragment : BaseFragment(), AndroidExtensions {

    companion object

    /**
     * Device id read from the "did" argument in onCreate. It stays empty when no arguments are
     * given, so events then pass the filter only if their subjectId is also empty.
     */
    var mDid = ""


    var loadingDialog: LoadingDialog? = null

    private var bottomLoadingDialog: BottomLoadingDialog? = null

    /**
     * Created on first use through ViewModelProvider on _mActivity, so every fragment using the
     * same owner gets the same instance.
     */
    val viewModel: CurtainDeviceViewModel by lazy {
        ViewModelProvider(_mActivity).get(CurtainDeviceViewModel::class.java)
    }

    /**
     * Not changed here. Subclasses set it so that a fragment pops itself only once.
     */
    var isPopped = false

    override fun getResLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check lets a subclass repeat this registration without EventBus
        // rejecting a second register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val args = arguments
        if (args != null) {
            mDid = args.getString("did") ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDevicePropChange(event: DevicePropChangeEvent) {
        // Events for other devices are dropped here, so handlePropChangeEvent only ever sees this
        // fragment's device.
        if (event.subjectId == mDid) {
            Logger.log("curtain-onDevicePropChange: ${JsonUtils.toFastJsonString(event)}")
            handlePropChangeEvent(event)
        }
    }


    open fun handlePropChangeEvent(event: DevicePropChangeEvent) {

    }

    override fun isDarkMode(): Boolean {
        return true
    }

    /********************* LoadingView ***************************/


    fun showLoading(cancelable: Boolean) {
        // Returns quietly when the fragment is detached, since the dialog needs a live activity.
        if (!isAdded || activity == null) {
            return
        }
        initDialog()
        loadingDialog!!.setCancelable(cancelable)
        loadingDialog!!.showSpinnerOnly()
    }

    fun showLoading() {
        showLoading(true)
    }

    fun dismissLoading() {
        if (!isAdded || activity == null) {
            return
        }
        initDialog()
        loadingDialog!!.dismiss()
    }

    /**
     * Creates the dialog once and reuses it, so showLoading and dismissLoading act on the same
     * instance.
     */
    fun initDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(activity)
        }
    }

    fun showBottomLoadingDialog(msg: String, touch: Boolean) {
        // Replaces any earlier bottom dialog on each call. With no context the field becomes null
        // and nothing is shown.
        bottomLoadingDialog = context?.let { BottomLoadingDialog(it, msg) }
        bottomLoadingDialog?.apply {
            setCanceledOnTouchOutside(touch)
            DialogUtils.INSTANCE.compatPadDialog(this, this@BaseCurtainFragment, DialogUtils.CompatDialogBuilder())
            show()
        }
    }

    open fun dismissBottomLoadingDialog() {
        bottomLoadingDialog?.dismiss()
    }

}
