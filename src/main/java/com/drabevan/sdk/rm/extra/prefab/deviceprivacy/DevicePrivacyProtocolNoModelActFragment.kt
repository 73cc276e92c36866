/*
 * Shows one device's privacy agreement entry and lets the user revoke that device's authorization.
 * onViewCreated parses the jump-page payload into did and model, then fills mDeviceProtocolUrl in
 * one of two ways: a fixed GDPR page for Europe, or an asynchronous terms query for the model.
 * Tapping the policy cell opens a preview fragment with whatever URL is held at that moment.
 * Tapping revoke shows one reused confirm dialog, and confirming calls unbindRule and posts close
 * or delete events.
 */
package com.drabevan.sdk.rm.extra.prefab.deviceprivacy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Lifecycle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.drabevan.external.LumiConfigWrapper
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.utils.MainThreadCallback
import com.evririo.melnovik.common.ui.cell.CommonCell
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.common.ui.titlebar.TitleBar
import com.evririo.melnovik.device.event.DeviceDeleteEvent
import com.evririo.melnovik.language.LanguageDataResult
import com.evririo.melnovik.utils.RouterHelper
import com.evririo.pad.base.BaseActFragment

import app.region.RegionHelper

import org.greenrobot.eventbus.EventBus

import io.reactivex.functions.Consumer

import app.callback.DeviceApiManager

import autodispose.AutoDisposeHelper

import lifecyclescope.LifecycleScopes

@Route(path = "/device/privacy_protocol_no_model/fragment")
class DevicePrivacyProtocolNoModelActFragment : BaseActFragment<MvpPresenter<*>>(),
    View.OnClickListener {

    /**
     * Built by the first showRevokeProtocolDialog call and reused on later taps; dropped in
     * onDestroy.
     */
    private var mCustomAlertDialog: CommonAlertDialog? = null
    private val EU_DEVICE_PRIVACY_GDPR =
        "https://cdn.vendor.example/cdn/app/mainland/h5/index.html#/privacyPolicy_GDPR"
    private val H5_PDF_VIEWER_URL =
        "https://cdn.vendor.example/cdn/app/mainland/h5/pdfjs/web/view.html?pdf="
    /**
     * did and model come from the payload in initData; both stay empty if the payload is null, so
     * a later revoke would send an empty did.
     */
    private var did: String = ""
    private var model: String = ""
    /**
     * Filled asynchronously and empty until then; onClick forwards the current value, so a tap
     * before the query answers passes an empty URL.
     */
    private var mDeviceProtocolUrl: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_device_privacy_protocol, container, false)
    }

    override fun onDestroy() {
        mCustomAlertDialog = null
        super.onDestroy()
    }

    /**
     * initData goes first so that loading and the terms request start at once; initView and
     * setListener only need the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        setListener()
    }

    private fun initData() {
        showLoading()
        // With no payload it returns before any request, leaving did, model and the URL empty.
        jumpPageObjStr ?: return
        val trimEntity = JSON.parseObject(jumpPageObjStr, BaseDeviceEntity::class.java)
        did = trimEntity.did
        model = trimEntity.model

        // The Europe branch makes no network call, so loading is dismissed at once.
        if (RegionHelper.isEurope(LumiConfigWrapper.getApp())) {
            mDeviceProtocolUrl = EU_DEVICE_PRIVACY_GDPR
            dismissLoading()
        } else {
            requestDevicePrivacyProtocol(trimEntity.model)
        }
    }

    private fun initView() {
        val titleBar = requireView().findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTextCenter(getString(R.string.user_device_privacy_agreement))
        val cellPrivacyPolicy: CommonCell = requireView().findViewById(R.id.cell_privacy_policy)
        cellPrivacyPolicy.visibility = View.VISIBLE
        cellPrivacyPolicy.setTvCellLeft(getString(R.string.user_device_privacy_agreement))
        cellPrivacyPolicy.setShadowTopVisible(true)
        requireView().findViewById<View>(R.id.vw_shadow_up).visibility = View.VISIBLE
        val tvCellRepeal = requireView().findViewById<TextView>(R.id.tv_repeal)
        tvCellRepeal.visibility = View.VISIBLE
        tvCellRepeal.text = getString(R.string.user_revoke_auth_of_device)
    }

    // Only allocates an empty array; no request is sent from here.
    private fun requestAppPrivacyProtocol() {
        val appPrivacyArray = JSONArray()
    }

    /**
     * Only the first result is used. For example, a value of "a.pdf" gives H5_PDF_VIEWER_URL +
     * "a.pdf", which the viewer reads through its pdf query parameter.
     */
    private fun requestDevicePrivacyProtocol(model: String) {
        DeviceApiManager.getInstance()
            .queryDeviceTerms(model, object : MainThreadCallback<List<LanguageDataResult>>() {
                override fun onResponseSuccess(data: List<LanguageDataResult>?) {
                    // A null list, an empty list and a blank first value all take the same branch.
                    if (data == null || data.isEmpty()) {
                        requestAppPrivacyProtocol()
                    } else {
                        if (TextUtils.isEmpty(data[0].value)) {
                            requestAppPrivacyProtocol()
                        } else {
                            mDeviceProtocolUrl = H5_PDF_VIEWER_URL + data[0].value
                            dismissLoading()
                        }
                    }
                }

                // On failure, loading is hidden and the code and message are handed to
                // showErrorInfo.
                override fun onResponseFail(code: Int, message: String?) {
                    dismissLoading()
                    showErrorInfo(code, message)
                }
            })
    }
    
    private fun revokeDeviceProtocol(){

        // The subscription is disposed at ON_DESTROY, so its callbacks do not run after the
        // fragment is destroyed.
        DeviceApiManager.getInstance().unbindRule(did, "10111")
            .`as`(
                AutoDisposeHelper.autoDisposable(LifecycleScopes.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(Consumer {
                // On a tablet the page stays open and DeviceDeleteEvent carries did and model. On
                // a phone the host activity finishes and ClosePageEvent is posted.
                if (RouterHelper.isTablet) {
                    EventBus.getDefault().post(DeviceDeleteEvent(did, model))
                } else {
                    activity?.finish()
                    EventBus.getDefault().post(ClosePageEvent())
                }
            }, Consumer { handleCommonRxHttpError(it) })
        // Runs right after subscribing, so the dialog closes before the unbind result arrives.
        mCustomAlertDialog?.dismiss()
        
    }

    private fun setListener() {
        requireView().findViewById<CommonCell>(R.id.cell_privacy_policy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_repeal).setOnClickListener(this)
    }

    private fun showRevokeProtocolDialog() {
        // The builder runs only once, and both buttons refer back to this same field.
        if (mCustomAlertDialog == null) {
            mCustomAlertDialog = CommonAlertDialog.Builder(activity)
                .setTitle(getString(R.string.other_repeal_terms_and_privacy_title))
                .setContent(getString(R.string.user_device_auth_revoke_tips))
                .setLeftButton(getString(R.string.common_think_again)) {
                    mCustomAlertDialog?.dismiss()
                }
                .setRightButton(getString(R.string.user_comfirm_revoke)) {
                    revokeDeviceProtocol()
                }
                .create()
        }
        // Skipping show while the dialog is already visible keeps a repeated tap from showing it
        // twice.
        if (mCustomAlertDialog?.isShowing != true) {
            mCustomAlertDialog?.show()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.cell_privacy_policy -> {
                // The preview fragment reads the URL under the "url" key and is pushed with start
                // on the host's fragment stack.
                start(Bundle().also {
                    it.putString("url", mDeviceProtocolUrl)
                }.let { RMExtraDevicePrivacyPreviewPrefabFragment().apply { arguments = it } })
            }
            R.id.tv_repeal ->{
                showRevokeProtocolDialog()
            }
        }
    }
}
