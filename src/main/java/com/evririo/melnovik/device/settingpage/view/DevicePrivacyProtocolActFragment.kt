/*
 * Shows a device privacy agreement screen with one agreement cell and a revoke button, using a
 * shared terms-and-privacy layout. The did, model and protocolUrl arguments are read in
 * onViewCreated before the views are set up and the listeners attached, so every click handler
 * sees them. Tapping the revoke text opens a confirmation dialog that is built once and then
 * reused. Confirming calls unbindRule for the device and, on tablets, posts a device delete event.
 * PDF links go through an H5 viewer URL, and other links are used as they are.
 */
package com.evririo.melnovik.device.settingpage.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.common.ui.dialog.CommonAlertDialog
import com.evririo.melnovik.device.event.DeviceDeleteEvent
import com.evririo.melnovik.utils.RouterHelper
import com.evririo.pad.base.BaseActFragment
import app.callback.DeviceApiManager
import cloud.ellazo.UrlBuilder
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import eventbus.EventHub
import kotlinx.android.synthetic.main.fragment_terms_privacy.*

@Route(path = "/device/privacy_protocol/fragment")
class DevicePrivacyProtocolActFragment : BaseActFragment<MvpPresenter<*>>(), View.OnClickListener, AndroidExtensions by AndroidExtensionsImpl() {

    // Prefix for PDF links: the protocol URL is appended after pdf= as it stands, without
    // encoding.
    private val H5_PDF_VIEWER_URL = "https://cdn.vendor.example/cdn/app/mainland/h5/pdfjs/web/view.html?pdf="


    private var did = ""
    private var model = ""
    //设备隐私协议连接
    private var mDeviceProtocolUrl = ""

    private fun getDevicePrivacyUrl(): String {
        return if (isPdfUrl()) {
            H5_PDF_VIEWER_URL + mDeviceProtocolUrl
        } else {
            mDeviceProtocolUrl
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms_privacy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty string; the activity below passes only did and
        // protocolUrl, so model stays empty on that path.
        did = arguments?.getString("did") ?: ""
        model = arguments?.getString("model") ?: ""
        mDeviceProtocolUrl = arguments?.getString("protocolUrl") ?: ""
        initView()
        setListener()
    }

    private fun initView() {
        // The layout is shared with the terms page, so the terms cell is hidden here and the
        // privacy cell, the shadow and the revoke text are switched on.
        title_bar.setTextCenter(getString(R.string.user_device_privacy_agreement))
        cell_terms_of_usage.visibility = View.GONE
        cell_privacy_policy.visibility = View.VISIBLE
        cell_privacy_policy.setTvCellLeft(getString(R.string.user_device_privacy_agreement))
        cell_privacy_policy.setShadowTopVisible(true)
        vw_shadow_up.visibility = View.VISIBLE
        tv_repeal.visibility = View.VISIBLE
        tv_repeal.text = getString(R.string.user_revoke_auth_of_device)

    }

    private fun setListener() {
        cell_privacy_policy.setOnClickListener(this)
        tv_repeal.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cell_privacy_policy -> {
                val bundle = Bundle()
                bundle.putString("url", getDevicePrivacyUrl())
                bundle.putString("title", getString(R.string.user_device_privacy_agreement))
                bundle.putSerializable("aiotType", UrlBuilder.PageType.PRIVACY_POLICY)
            }
            R.id.tv_repeal -> showRevokeProtocolDialog()
        }
    }

    private var mCustomAlertDialog: CommonAlertDialog? = null
    /**
     * 撤销设备隐私协议Dialog
     */
    private fun showRevokeProtocolDialog() {
        // The dialog is built on the first tap and kept for later taps, and its button callbacks
        // read this same field.
        if (mCustomAlertDialog == null) {
            mCustomAlertDialog = CommonAlertDialog.Builder(activity)
                .setTitle(getString(R.string.other_repeal_terms_and_privacy_title))
                .setContent(getString(R.string.user_device_auth_revoke_tips))
                .setLeftButton(getString(R.string.common_think_again)) { _ ->
                    mCustomAlertDialog?.dismiss()
                }
                .setRightButton(getString(R.string.user_comfirm_revoke)) { _ ->
                    revokeDeviceProcotol()
                }
                .create()
        }
        // Prevents a second show when the revoke text is tapped while the dialog is already open.
        if (mCustomAlertDialog?.isShowing != true) {
            mCustomAlertDialog?.show()
        }
    }

    //撤销设备隐私协议
    @SuppressLint("AutoDispose")
    private fun revokeDeviceProcotol() {
        // The dialog is dismissed right after subscribing, before the request answers; errors go
        // to handleCommonRxHttpError.
        val disposable = DeviceApiManager.getInstance().unbindRule(did, "10111")
            .subscribe({
                // On success, only tablets get a DeviceDeleteEvent carrying did and model; on
                // other devices the success branch does nothing further here.
                if (RouterHelper.isTablet) {
                    EventHub.getDefault().post(DeviceDeleteEvent(did, model))
                }
            }, this::handleCommonRxHttpError)
        // The subscription is kept in the fragment's disposables collection rather than left
        // unreferenced.
        disposables.add(disposable)
        mCustomAlertDialog?.dismiss()
    }

    override fun onDestroy() {
        // Drops the dialog reference so it is not held past the fragment's life.
        mCustomAlertDialog = null
        super.onDestroy()
    }

    //判断是否为pdf格式的url
    private fun isPdfUrl(): Boolean {
        // An empty URL counts as non-PDF. The match is case-sensitive and needs the string to end
        // there: "a.pdf" gives true, while "a.PDF" or "a.pdf?x=1" gives false.
        if (TextUtils.isEmpty(mDeviceProtocolUrl)) {
            return false
        }
        return when {
            mDeviceProtocolUrl.endsWith(".pdf") -> true
            else -> false
        }
    }
}
