/*
 * Shows a confirmation screen for moving data from an old gateway to a new one, then sends that
 * request and routes on the reply. onViewCreated first copies six strings from the arguments into
 * fields, then builds the screen from them: titles with both gateway names, and icons for both
 * models. The confirm button sends the two dids to GatewayReplaceViewModel. It reads a "code" from
 * the JSON reply: 666 or 0 opens GatewayReplaceResultFragment, and any other code or a stream
 * error shows an error dialog.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle

import com.alibaba.fastjson.JSON
import com.hjq.bar.TitleBar
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.base.DeviceFunctionBaseFragment
import com.drabevan.sdk.device.function.common.utils.DeviceFunctionImageUtils
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener
import com.drabevan.sdk.device.function.common.widgets.dialogs.BottomTextContentDialog

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

class GatewayReplaceConfirmFragment : DeviceFunctionBaseFragment() {
    /**
     * All six fields default to "", so a missing argument reaches the text formatting and icon
     * loading as an empty string rather than null.
     */
    private var newGatewayModel: String = ""
    private var newGatewayName: String = ""
    private var newGatewayDid: String = ""
    private var oldGatewayModel: String = ""
    private var oldGatewayName: String = ""
    private var oldGatewayDid: String = ""

    private val gatewayReplaceViewModel by viewModels<GatewayReplaceViewModel>()

    private fun initData() {
        // Null arguments and absent keys both fall back to "".
        newGatewayModel = arguments?.getString("newGatewayModel") ?: ""
        newGatewayName = arguments?.getString("newGatewayName") ?: ""
        newGatewayDid = arguments?.getString("newGatewayDid") ?: ""
        oldGatewayModel = arguments?.getString("oldGatewayModel") ?: ""
        oldGatewayName = arguments?.getString("oldGatewayName") ?: ""
        oldGatewayDid = arguments?.getString("oldGatewayDid") ?: ""
    }

    private fun initView() {
        requireView().findViewById<TitleBar>(R.id.title_bar)
            .leftView.setOnClickListener { popOrFinish() }

        requireView().findViewById<TextView>(R.id.tv_title).apply {
            val sureMigrateTip =
                getString(R.string.app_gateway_sure_migrate_tip)
            // The tip template receives the new gateway name first and the old name second.
            val formatSureMigrateTip = String.format(sureMigrateTip, newGatewayName, oldGatewayName)
            val spannableString = SpannableString(formatSureMigrateTip)
            // Both calls take the same formatted string that the SpannableString was built from,
            // so the span positions they work out match the displayed text.
            GatewayReplaceColorTextUtils.colorTextToBlue(spannableString, formatSureMigrateTip, newGatewayName, 0)
            GatewayReplaceColorTextUtils.colorTextToBlue(spannableString, formatSureMigrateTip, oldGatewayName, 1)
            text = spannableString
        }

        //tv new title
        requireView().findViewById<TextView>(R.id.tv_title_recover_new_gateway).text =
            String.format(
                getString(R.string.app_gateway_replacement_new_restore_factory),
                newGatewayName
            )

        // When LumiConfigWrapper.getLanguage() returns "en", an inline English template replaces
        // the string resource; either way the new name fills the first %s and the old name the
        // second.
        requireView().findViewById<TextView>(R.id.tv_title_get_data).text =
            String.format(
                if (LumiConfigWrapper.getLanguage() == "en") {
                    "\"New hub %s\" receives data from \"old hub %s\""
                } else {
                    getString(R.string.app_gateway_replacement_receive_data_title)
                },
                newGatewayName,
                oldGatewayName
            )

        requireView().findViewById<TextView>(R.id.tv_title_recover_old_gateway).text =
            String.format(
                getString(R.string.app_gateway_replacement_old_restore_factory),
                oldGatewayName
            )

        // Each model's icon is loaded into two image views: the new model into iv_gateway_new1 and
        // iv_gateway_new2, the old model into iv_gateway_old and iv_gateway_old2.
        DeviceFunctionImageUtils.loadDeviceIcon(
            newGatewayModel,
            null,
            requireView().findViewById<ImageView>(R.id.iv_gateway_new1)
        )

        DeviceFunctionImageUtils.loadDeviceIcon(
            newGatewayModel,
            null,
            requireView().findViewById<ImageView>(R.id.iv_gateway_new2)
        )

        DeviceFunctionImageUtils.loadDeviceIcon(
            oldGatewayModel,
            null,
            requireView().findViewById<ImageView>(R.id.iv_gateway_old2)
        )

        DeviceFunctionImageUtils.loadDeviceIcon(
            oldGatewayModel,
            null,
            requireView().findViewById<ImageView>(R.id.iv_gateway_old)
        )

        // Cancel behaves the same as the title bar's back view.
        requireView().findViewById<TextView>(R.id.tv_cancel)
            .setOnClickListener { popOrFinish() }
        requireView().findViewById<TextView>(R.id.tv_confirm)
            .setOnClickListener { requestReplaceOldGateway() }
    }

    private fun requestReplaceOldGateway() {
        // AutoDispose ends the subscription at ON_DESTROY, so neither callback runs on a destroyed
        // fragment.
        gatewayReplaceViewModel.replaceOldGateway(newGatewayDid, oldGatewayDid)
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                val json = JSON.parseObject(it)
                val code = json.get("code")
                json.get("result")
                // Code 666 builds a fresh Bundle with this fragment's did and model, the old
                // gateway's did and name, and the new gateway's name, but no "state" key.
                if (code == 666) {
                    start(GatewayReplaceResultFragment().apply {
                        arguments = Bundle().apply {
                            putString("did", this@GatewayReplaceConfirmFragment.did)
                            putString("model", this@GatewayReplaceConfirmFragment.model)
                            putString("oldGatewayDid", this@GatewayReplaceConfirmFragment.oldGatewayDid)
                            putString("oldGatewayName", this@GatewayReplaceConfirmFragment.oldGatewayName)
                            putString("newGatewayName", this@GatewayReplaceConfirmFragment.newGatewayName)
                        }
                    })
                } else if (code == 0) {
                    // Code 0 instead hands the result screen this fragment's own arguments, with
                    // state 3 added, so every key from initData is available there.
                    start(GatewayReplaceResultFragment().apply {
                        arguments = this@GatewayReplaceConfirmFragment.arguments
                        arguments?.putInt("state", 3)
                    })
                } else {
                    // Any code other than 666 or 0 counts as a failure.
                    showReplaceGatewayErrorDialog()
                }
            }, {
                // A stream error shows the same dialog as an unexpected code, after printing the
                // stack trace.
                it.printStackTrace()
                showReplaceGatewayErrorDialog()
            })

    }

    /**
     *  网关更换错误弹窗
     */
    private fun showReplaceGatewayErrorDialog() {
        // The dialog is shown through childFragmentManager under the tag "Error-Replace-Dialog".
        // Its confirm listener dismisses it only when the click data is a BottomTextContentDialog;
        // any other data makes the click do nothing.
        BottomTextContentDialog.Builder()
            .setTitle(getString(R.string.device_control_unable_replace))
            .setContent(getString(R.string.device_control_unable_replace_tip))
            .setContentTextSize(resources.getDimension(R.dimen.px14))
            .setConfirmBtn(
                resources.getString(R.string.doorlock_got_it),
                object : OnItemClickListener {
                    override fun onItemClick(view: View, data: Any?) {
                        (data as? BottomTextContentDialog)?.dismiss()
                    }
                }
            ).build().show(childFragmentManager, "Error-Replace-Dialog")
    }


    override fun getResLayoutId(): Int =
        R.layout.lm_device_function_repelace_gateway_fragment_confirm_replace

    override fun getTitleBar(): View? {
        return requireView().findViewById<TitleBar>(R.id.title_bar)
    }

    /**
     * Always true, so the base fragment always gets dark mode for this screen.
     */
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initView, because initView formats text and loads icons from
        // the fields that initData fills.
        initData()
        initView()
    }

}
