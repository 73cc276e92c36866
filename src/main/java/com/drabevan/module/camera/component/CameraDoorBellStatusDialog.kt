/*
 * Shows a doorbell status panel whose signal and battery icons follow live data from a camera view
 * model shared with the root fragment. Two tips close the panel and then, through the parent
 * fragment, open either the power-save settings screen or a signal level page found by route. The
 * dialog is non-cancelable after resume, and its cancel button dismisses it before calling an
 * optional listener.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.setting.CameraPowerSaveSettingFragment
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.CameraViewModel
import kotlinx.android.synthetic.main.lm_camera_power_save_guide_dialog.*
import me.yokeyword.fragmentation.ISupportFragment

class CameraDoorBellStatusDialog : PadDialogFragment() {

    private var cancelListener: OnClickListener? = null

    /**
     * The view model is scoped to the fragment that CameraUtils2.getRootFragment returns. This
     * dialog therefore reads the same instance, with its did and model, as other fragments using
     * that owner.
     */
    private val cameraViewModel: CameraViewModel by viewModels(ownerProducer = { CameraUtils2.getRootFragment(this) })

    override fun getResLayout(): Int {
        return R.layout.lm_camera_power_save_guide_dialog
    }


    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun getDimAmount(): Float {
        return 0f
    }


    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btn_cancel.setOnClickListener {
            dismissAllowingStateLoss()
            cancelListener?.onClick(this)
        }
        // Both observers are tied to this dialog's lifecycle and run again on every new value. For
        // example, level 2 shows the weaker text and selects image level 2.
        cameraViewModel.signalLevelLiveData.observe(this) {
            // levels 1..4 go from weak to stronger, anything else reads as strong
            val level = when (it) {
                1 -> {
                    getString(R.string.camera_control_signal_now_weak)
                }
                2 -> {
                    getString(R.string.camera_control_signal_now_weaker)
                }
                3 -> {
                    getString(R.string.camera_control_signal_now_medium)
                }
                4 -> {
                    getString(R.string.camera_control_signal_now_stronger)
                }
                else -> {
                    getString(R.string.camera_control_signal_now_strong)
                }
            }
            tv_signal?.text = level
            iv_signal
                .setImageResource(R.drawable.lm_camera_signal_level_white_bg)
            // The level must be non-null here, because the assertion throws otherwise. It selects
            // the matching level of the signal drawable.
            iv_signal.setImageLevel(it!!)
        }
        cameraViewModel.batteryLiveData.observe(this) {
            iv_battery
                .setImageResource(R.drawable.lm_camera_battery_level_white_bg)
            iv_battery.setImageLevel(it!!)
        }
        tv_power_save_tip.clickWithFilter {
            dismiss()
            // The panel is dismissed first, and then the settings screen starts for the same did.
            // If the parent is not a BaseSupportFragment, nothing opens.
            val pwFragment = CameraPowerSaveSettingFragment.newInstance(cameraViewModel.did)
            if(parentFragment is BaseSupportFragment) {
                (parentFragment as BaseSupportFragment).start(pwFragment)
            }
        }
        tv_signal_tip.clickWithFilter {
            dismiss()
            val fragment: Any? =
                ARouter.getInstance().build("/device/camera_signal_level")
                    .withString("did", cameraViewModel.did)
                    .withString("model", cameraViewModel.model)
                    .withString("title",getString(R.string.camera_control_doorbell_signal))
                    .navigation()
            // The routed result is started only when it is a support fragment and the parent can
            // start it. Any other result is dropped.
            if( fragment is ISupportFragment && parentFragment is BaseSupportFragment) {
                (parentFragment as BaseSupportFragment).start(fragment)
            }
        }
    }

    interface OnClickListener {
        fun onClick(dialog: DialogFragment)
    }

    fun setCancelClickListener(onClickListener: OnClickListener): CameraDoorBellStatusDialog {
        this.cancelListener = onClickListener
        return this
    }

}
