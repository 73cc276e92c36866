/*
 * Shows a bottom sheet that guides a hub swap. A Builder collects the new and old hub model and
 * name, plus two optional click listeners, and build() hands that Builder to the dialog. The
 * dialog reads it in onViewCreated to format the title and step texts, load four device icons and
 * wire the cancel and confirm buttons. onStart then sets the sheet's peek height to the laid-out
 * content height.
 */
package com.drabevan.sdk.device.function.replace.gateway

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.common.utils.DeviceFunctionImageUtils
import com.drabevan.sdk.device.function.common.widgets.OnItemClickListener

internal class GatewayReplaceGuideDialog(private val builder: Builder) : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super creates the dialog, because the dialog is built with
        // the theme chosen here, so setting it later would not restyle it.
        setStyle(STYLE_NO_TITLE, R.style.LmDeviceFunctionBottomDialogStyle)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.lm_device_function_replace_gateway_dialog_guide, container, false)

    override fun onStart() {
        super.onStart()
        view?.let { contentView ->

            (contentView.parent as View).let { somethingView ->
                BottomSheetBehavior.from(somethingView).run {
                    // measuredHeight is only valid after layout, so the read is posted. Making the
                    // peek height equal the content height shows the whole sheet when it opens
                    // instead of a partly collapsed one.
                    contentView.post {
                        peekHeight = contentView.measuredHeight
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ((getString(R.string.app_gateway_replacement_title)).format(
            builder.newGatewayName, builder.oldGatewayName
        )).let { text ->

            SpannableString(text).run {
                // format fills the title's placeholders in order with the new name and then the
                // old name. Each name is then passed, with the spannable, the raw text and index 0
                // or 1, to the colouring helper.
                GatewayReplaceColorTextUtils.colorTextToBlue(this, text, builder.newGatewayName, 0)
                GatewayReplaceColorTextUtils.colorTextToBlue(this, text, builder.oldGatewayName, 1)

                view.findViewById<TextView>(R.id.tv_title).text = this
            }
        }

        view.findViewById<TextView>(R.id.tv_title_recover_new_gateway).text =
            getString(R.string.app_gateway_replacement_new_restore_factory).format(
                builder.newGatewayName
            )

        // For language "en" a literal format string is used instead of the resource, and both are
        // filled with the new name and then the old name.
        view.findViewById<TextView>(R.id.tv_title_get_data).text =
            if (LumiConfigWrapper.getLanguage() == "en") {
                "\"New hub%s\" receives data from \"old hub%s\""
            } else {
                getString(R.string.app_gateway_replacement_receive_data_title)
            }.format(
                builder.newGatewayName, builder.oldGatewayName
            )

        view.findViewById<TextView>(R.id.tv_title_recover_old_gateway).text =
            getString(R.string.app_gateway_replacement_old_restore_factory).format(
                builder.oldGatewayName
            )

        // Both new-hub image views get the new model's icon and both old-hub views get the old
        // model's, with null passed in the slot where the list adapter passes an xcode.
        DeviceFunctionImageUtils.loadDeviceIcon(builder.newGatewayModel, null, view.findViewById<ImageView>(R.id.iv_gateway_new1))
        DeviceFunctionImageUtils.loadDeviceIcon(builder.newGatewayModel, null, view.findViewById<ImageView>(R.id.iv_gateway_new2))
        DeviceFunctionImageUtils.loadDeviceIcon(builder.oldGatewayModel, null, view.findViewById<ImageView>(R.id.iv_gateway_old2))
        DeviceFunctionImageUtils.loadDeviceIcon(builder.oldGatewayModel, null, view.findViewById<ImageView>(R.id.iv_gateway_old))

        // Neither button dismisses the dialog here. The listener receives the clicked view and
        // this dialog, and a null listener makes the click do nothing.
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            builder.onCancelClickListener?.onItemClick(it, this)
        }

        view.findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            builder.onConfirmClickListener?.onItemClick(it, this)
        }
    }

    /**
     * Setters are private, so values change only through the chained set methods, each of which
     * returns this Builder. Unset names and models stay empty strings.
     */
    class Builder {
        var newGatewayModel = ""
            private set
        var newGatewayName = ""
            private set
        var oldGatewayModel = ""
            private set
        var oldGatewayName = ""
            private set
        var onCancelClickListener: OnItemClickListener? = null
            private set
        var onConfirmClickListener: OnItemClickListener? = null
            private set

        fun setNewGateway(model: String, name: String) = apply {
            this.newGatewayModel = model
            this.newGatewayName = name
        }

        fun setOldGateway(model: String, name: String) = apply {
            this.oldGatewayModel = model
            this.oldGatewayName = name
        }

        fun setOnCancelClickListener(clickListener: OnItemClickListener) = apply {
            this.onCancelClickListener = clickListener
        }

        fun setOnConfirmClickListener(clickListener: OnItemClickListener) = apply {
            this.onConfirmClickListener = clickListener
        }

        fun build(): GatewayReplaceGuideDialog = GatewayReplaceGuideDialog(this)
    }
}
