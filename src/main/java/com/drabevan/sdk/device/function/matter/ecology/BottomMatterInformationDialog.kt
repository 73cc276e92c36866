/*
 * Shows a bottom sheet built from the lm_device_function_dialog_bottom_matter_information layout,
 * and sends its close and connect taps to one OnDialogClickListener along with the underlying
 * dialog, so the caller decides whether to dismiss it. The listener is set through
 * setOnDialogClickListener. Taps made before it is set do nothing. Outside taps are turned off
 * again on every resume.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.sdk.device.function.R

class BottomMatterInformationDialog : BottomSheetDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {
    /**
     * Nullable so that taps made before setOnDialogClickListener is called, or after it is cleared
     * with null, are ignored by the safe calls below.
     */
    private var listener: OnDialogClickListener? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lm_device_function_dialog_bottom_matter_information, container, false)
    }

    override fun onResume() {
        super.onResume()
        var dialog = dialog
        if (dialog != null) {
            // Runs on every resume, so the sheet stays open when the user touches outside it, even
            // after returning from another screen.
            dialog!!.setCanceledOnTouchOutside(false)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lookups use !!, so the layout must contain lay_close as a FrameLayout and
        // btn_connect as a Button.
        findViewByIdCached(this, R.id.lay_close, FrameLayout::class.java)!!.setOnClickListener {
            listener?.onCloseClick(dialog)
        }
        findViewByIdCached(this, R.id.btn_connect, Button::class.java)!!.setOnClickListener {
            listener?.onConnectClick(dialog)
        }
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener?) {
        this.listener = listener
    }
}
