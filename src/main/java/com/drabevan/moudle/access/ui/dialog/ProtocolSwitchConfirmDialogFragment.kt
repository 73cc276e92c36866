/*
 * Shows a centred confirmation dialog for switching a device between protocols. The title depends
 * on the current protocol, the body is two fixed tips, and a warning appears when the target is
 * Matter and there is no Thread router. newInstance packs both protocols and the router flag into
 * arguments. onViewCreated observes the activity-scoped MatterViewModel's controller list, then
 * reads the arguments, fills the texts and wires the buttons. Both the arguments and the observer
 * write hasThreadRouter, and showWarning reads it together with targetProtocol.
 */
package com.drabevan.moudle.access.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.BaseDialogFragment
import com.drabevan.module.matter.request.model.MatterViewModel
import com.drabevan.module.smart_connect.data.ProtocolEnum
import com.drabevan.moudle.access.R
import kotlinx.android.synthetic.main.access_dialog_protocol_switch_confirm.*

class ProtocolSwitchConfirmDialogFragment : BaseDialogFragment(), AndroidExtensions {

    private val androidExtensionsImpl = AndroidExtensionsImpl()

    // Passes every cached view lookup to the single AndroidExtensionsImpl held in
    // androidExtensionsImpl.
    override fun <T : View> findViewByIdCached(owner: com.cytavel.kace.ViewOwner, id: Int, viewClass: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    private val matterViewModel by activityViewModels<MatterViewModel>()
    // These defaults matter only when there is no arguments bundle; newInstance always sets one.
    private var currentProtocol: ProtocolEnum = ProtocolEnum.MATTER
    private var targetProtocol: ProtocolEnum = ProtocolEnum.ZIGBEE
    private var hasThreadRouter: Boolean = false
    private var onConfirmListener: (() -> Unit)? = null
    private var onCancelListener: (() -> Unit)? = null

    companion object {
        const val TAG = "ProtocolSwitchConfirmDialogFragment"
        private const val ARG_CURRENT_PROTOCOL = "current_protocol"
        private const val ARG_TARGET_PROTOCOL = "target_protocol"
        private const val ARG_HAS_THREAD_ROUTER = "has_thread_router"

        /**
         * Protocols are stored by enum name so that parseArguments can restore them with valueOf;
         * hasThreadRouter defaults to false.
         */
        fun newInstance(
            currentProtocol: ProtocolEnum,
            targetProtocol: ProtocolEnum,
            hasThreadRouter: Boolean = false
        ): ProtocolSwitchConfirmDialogFragment {
            return ProtocolSwitchConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CURRENT_PROTOCOL, currentProtocol.name)
                    putString(ARG_TARGET_PROTOCOL, targetProtocol.name)
                    putBoolean(ARG_HAS_THREAD_ROUTER, hasThreadRouter)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before parseArguments runs. Each list that is delivered sets hasThreadRouter
        // to true only if some entity is a Matter controller, so an empty list gives false, and
        // then refreshes the warning. showWarning is called only from here, so the warning keeps
        // its layout state until a list arrives.
        matterViewModel.controllerDeviceEntities.observe(viewLifecycleOwner) {
            hasThreadRouter = it.any { it.isMatterController() }
            showWarning()
        }
        parseArguments()
        setupViews()
        setupClickListeners()
    }

    private fun parseArguments() {
        arguments?.let { args ->
            val currentProtocolName = args.getString(ARG_CURRENT_PROTOCOL) ?: ProtocolEnum.MATTER.name
            val targetProtocolName = args.getString(ARG_TARGET_PROTOCOL) ?: ProtocolEnum.ZIGBEE.name
            
            currentProtocol = ProtocolEnum.valueOf(currentProtocolName)
            targetProtocol = ProtocolEnum.valueOf(targetProtocolName)
            hasThreadRouter = args.getBoolean(ARG_HAS_THREAD_ROUTER, false)
        }
    }

    private fun setupViews() {
        // Any protocol other than Matter or Zigbee gets an empty title.
        val title = when (currentProtocol) {
            ProtocolEnum.MATTER -> getString(R.string.app_device_thread_switch_protocol_title)
            ProtocolEnum.ZIGBEE -> getString(R.string.app_device_zigbee_switch_protocol_title)
            else -> ""
        }

        tv_title?.text = title

        // The body is the same two bullet lines joined by a newline, whatever the protocols are.
        val content = StringBuilder()
        content.append("• ")
        content.append(getString(R.string.app_device_thread_switch_protocol_tip1))
        content.append("\n")
        content.append("• ")
        content.append(getString(R.string.app_device_thread_switch_protocol_tip2))
        tv_content?.text = content
    }

    private fun showWarning() {
        // Example: current Zigbee, target Matter and no Matter controller shows the unable-access
        // text. Any other case hides the view with GONE, so it takes no space.
        if (targetProtocol == ProtocolEnum.MATTER && !hasThreadRouter) {
            tv_warning?.visibility = View.VISIBLE
            tv_warning?.text = getString(R.string.app_device_thread_unable_access)
        } else {
            tv_warning?.visibility = View.GONE
        }
    }

    private fun setupClickListeners() {
        // A null listener just dismisses the dialog.
        tv_cancel?.setOnClickListener {
            onCancelListener?.invoke()
            dismiss()
        }

        tv_confirm?.setOnClickListener {
            onConfirmListener?.invoke()
            dismiss()
        }
    }

    override fun getResLayout() = R.layout.access_dialog_protocol_switch_confirm

    override fun getGravity() = Gravity.CENTER

    // Example: if px360 resolves to 360 px, the width is 324 px. With no context attached,
    // WRAP_CONTENT is used instead.
    override fun getWidth(): Int {
        return context?.let { 
            (it.resources.getDimension(R.dimen.px360) * 0.9).toInt() 
        } ?: ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getHeight() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isCanceledOnTouchOutside() = true

    // Listeners live only in fields, not in arguments, so they must be set on the instance after
    // newInstance. They are read when a button is tapped.
    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirmListener = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancelListener = listener
    }
}
