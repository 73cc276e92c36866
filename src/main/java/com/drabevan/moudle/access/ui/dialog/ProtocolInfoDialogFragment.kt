/*
 * Presents a bottom-anchored dialog with Thread and Zigbee selection guides, which closes via the
 * tv_right text or a tap outside. onViewCreated first wires the close click, then builds two
 * bulleted lists from string resources into tv_thread_content and tv_zigbee_content. Both views
 * are found with findViewById, so they must exist in access_dialog_protocol_info. newInstance
 * creates it without arguments, and TAG is a fixed tag string.
 */
package com.drabevan.moudle.access.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.moudle.access.R
import kotlinx.android.synthetic.main.access_dialog_protocol_info.tv_right

/**
 * 协议信息提示弹窗
 */
class ProtocolInfoDialogFragment : BaseDialogFragment(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun isCanceledOnTouchOutside() = true
    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int =
        (ViewGroup.LayoutParams.WRAP_CONTENT).coerceAtMost(
            resources.getDimensionPixelSize(R.dimen.px600)
        )
    override fun getGravity() = Gravity.BOTTOM
    override fun getResLayout() = R.layout.access_dialog_protocol_info


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        
        // 设置Thread内容的步骤显示
        val threadContentView = view.findViewById<TextView>(R.id.tv_thread_content)
        // Each guide string gets a bullet prefix, and a newline separates the entries with none
        // after the last. Four strings therefore give four lines and no trailing blank line.
        val threadStepsText = StringBuilder().apply {
            append("• ").append(getString(R.string.app_device_thread_selection_guide_1)).append("\n")
            append("• ").append(getString(R.string.app_device_thread_selection_guide_2)).append("\n")
            append("• ").append(getString(R.string.app_device_thread_selection_guide_3)).append("\n")
            append("• ").append(getString(R.string.app_device_thread_selection_guide_4))
        }
        threadContentView.text = threadStepsText
        
        // 设置Zigbee内容的步骤显示
        val zigbeeContentView = view.findViewById<TextView>(R.id.tv_zigbee_content)
        // Built the same way as the Thread list, but from five guide strings.
        val zigbeeStepsText = StringBuilder().apply {
            append("• ").append(getString(R.string.app_device_zigbee_selection_guide_1)).append("\n")
            append("• ").append(getString(R.string.app_device_zigbee_selection_guide_2)).append("\n")
            append("• ").append(getString(R.string.app_device_zigbee_selection_guide_3)).append("\n")
            append("• ").append(getString(R.string.app_device_zigbee_selection_guide_4)).append("\n")
            append("• ").append(getString(R.string.app_device_zigbee_selection_guide_5))
        }
        zigbeeContentView.text = zigbeeStepsText
    }

    /**
     * The synthetic view lookup can give null when the view is absent, so the listener is set
     * through a safe call.
     */
    private fun setupClickListeners() {
        // 点击关闭
        tv_right?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * No arguments Bundle is set, so the dialog's content comes only from its layout and
         * resources.
         */
        fun newInstance() = ProtocolInfoDialogFragment()
        
        const val TAG = "ProtocolInfoDialogFragment"
    }
}
