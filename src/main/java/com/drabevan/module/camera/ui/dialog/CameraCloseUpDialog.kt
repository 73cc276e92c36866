/*
 * Shows the close-up tracking settings: a master switch plus human and pet target checkboxes,
 * seeded from fields that setParams fills before the view is created. Each click builds a string
 * map of "1"/"0" values from the stored fields, not from the views. It then launches
 * closeUpTrackSwitched, closeUpHumanChanged or closeUpPetChanged in lifecycleScope with that map
 * and the clicked view. notifyNotice shows or hides the per-target notice texts from the same
 * fields.
 */
package com.drabevan.module.camera.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.drabevan.module.camera.R
import com.drabevan.module.camera.R.id as ViewIds
import com.drabevan.module.camera.component.PadDialogFragment
import com.drabevan.module.camera.utils.CameraUtils2
import com.drabevan.module.camera.viewmodel.ModeViewModel
import kotlinx.coroutines.launch

class CameraCloseUpDialog : PadDialogFragment() {
    /**
     * The owner is whatever CameraUtils2.getRootFragment returns for this dialog, so fragments
     * resolving the same owner share one ModeViewModel instance.
     */
    private val modeViewModel by viewModels<ModeViewModel>(ownerProducer = { CameraUtils2.getRootFragment(this) })

    private var confirmListener: OnDialogItemClickListener? = null
    /**
     * The three close-up fields are read in onViewCreated to seed the views, and read again on
     * each click to derive the new value.
     */
    var closeUpSwitch = false
    var closeUpHumanSwitch = false
    var closeUpPetSwitch = false

    /**
     * The tracking flags are read only by notifyNotice.
     */
    var trackHumanSwitch = false
    var trackPetSwitch = false
    var mDid = ""

    /**
     * These are kept as fields so notifyNotice can reach them later; they are null until
     * onViewCreated, and the ?. calls in notifyNotice then do nothing.
     */
    var switchPetNotice: TextView? = null
    var switchHumanNotice: TextView? = null
    override fun getResLayout(): Int {
        return R.layout.lm_camera_closeup_dialog
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // This turns off back-key cancelling each time the dialog resumes, when the dialog object
        // exists.
        dialog?.setCancelable(false)
    }
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val switchCloseUp = view.findViewById<Switch>(ViewIds.switchCloseUp)
        val switchHuman = view.findViewById<CheckBox>(ViewIds.switchHuman)
        val switchPet = view.findViewById<CheckBox>(ViewIds.switchPet)
        switchPetNotice = view.findViewById(ViewIds.tvPetNotice)
        switchHumanNotice = view.findViewById(ViewIds.tvHumanNotice)
        switchCloseUp.isChecked = closeUpSwitch
        switchHuman.isChecked = closeUpHumanSwitch
        switchPet.isChecked = closeUpPetSwitch
        switchCloseUp.setOnClickListener {
            val params = java.util.HashMap<String, String>()
            // The new value is the opposite of the stored field, not of the switch's drawn state:
            // closeUpSwitch false sends "1".
            val toSwitchChecked = if (!closeUpSwitch) {
                "1"
            } else {
                "0"
            }
            params["close_up_track_enable"] = toSwitchChecked
            lifecycleScope.launch {
                closeUpTrackSwitched(toSwitchChecked, this@CameraCloseUpDialog, params, switchCloseUp)
            }
        }
        switchHuman.setOnClickListener {
            val params = java.util.HashMap<String, String>()
            // The value before this click is captured so closeUpHumanChanged can be given it along
            // with the new one.
            val originSwitch = closeUpHumanSwitch
            // At least one close-up target has to stay selected
            if (!switchHuman.isChecked && !switchPet.isChecked) {
                switchHuman.isChecked = true
                val str1 = resources.getString(R.string.eGJp9wOz2B756)
                val toast = Toast.makeText(requireActivity(), str1, Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // The human target flips from the stored field while the pet value is sent unchanged:
            // closeUpHumanSwitch true and closeUpPetSwitch true send human "0", pet "1".
            val toSwitchChecked = if (!closeUpHumanSwitch) {
                "1"
            } else {
                "0"
            }
            val petSwitchChecked = if (!closeUpPetSwitch) {
                "0"
            } else {
                "1"
            }
            params["close_up_target_human"] = toSwitchChecked
            params["close_up_target_pet"] = petSwitchChecked
            lifecycleScope.launch {
                closeUpHumanChanged(this@CameraCloseUpDialog, params, toSwitchChecked, originSwitch, switchHuman)
            }
        }
        switchPet.setOnClickListener {
            val params = java.util.HashMap<String, String>()
            val originSwitch = closeUpPetSwitch
            // At least one close-up target has to stay selected
            if (!switchPet.isChecked && !switchHuman.isChecked) {
                switchPet.isChecked = true
                val str1 = resources.getString(R.string.eGJp9wOz2B756)
                val toast = Toast.makeText(requireActivity(), str1, Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // Mirror of the human handler: pet flips from its stored field, human is sent as
            // stored, so closeUpPetSwitch false and closeUpHumanSwitch true send pet "1", human
            // "1".
            val petSwitchChecked = if (!closeUpPetSwitch) {
                "1"
            } else {
                "0"
            }
            val toSwitchChecked = if (closeUpHumanSwitch) {
                "1"
            } else {
                "0"
            }
            params["close_up_target_human"] = toSwitchChecked
            params["close_up_target_pet"] = petSwitchChecked
            lifecycleScope.launch {
                closeUpPetChanged(this@CameraCloseUpDialog, params, switchPet, originSwitch, petSwitchChecked)
            }
        }
        val ivBack = view.findViewById<ImageView>(ViewIds.ivBack)
        ivBack.setOnClickListener {
            dismiss()
        }
        // Runs after both notice views are assigned, so the initial visibility reflects the fields
        // from setParams.
        notifyNotice()
        isCanceledOnTouchOutside()
    }

    /**
     * A notice is visible only when close-up is on, that target is selected and its tracking flag
     * is off; for example closeUpSwitch true, closeUpPetSwitch true and trackPetSwitch false show
     * the pet notice, and any other mix hides it.
     */
    fun notifyNotice() {
        if (!(closeUpSwitch && !trackPetSwitch && closeUpPetSwitch)) {
            switchPetNotice?.visibility = View.GONE
        } else {
            switchPetNotice?.visibility = View.VISIBLE
        }
        if (!(closeUpSwitch && !trackHumanSwitch && closeUpHumanSwitch)) {
            switchHumanNotice?.visibility = View.GONE
        } else {
            switchHumanNotice?.visibility = View.VISIBLE
        }
    }


    /**
     * This only assigns fields and touches no views, so values set after onViewCreated show in the
     * checkboxes only if the view is rebuilt.
     */
    fun setParams(
        did: String,
        closeUpSwitch: Boolean,
        closeUpHumanSwitch: Boolean,
        closeUpPetSwitch: Boolean,
        trackHumanSwitch: Boolean,
        trackPetSwitch: Boolean
    ) {
        this.closeUpSwitch = closeUpSwitch
        this.closeUpHumanSwitch = closeUpHumanSwitch
        this.closeUpPetSwitch = closeUpPetSwitch
        this.trackHumanSwitch = trackHumanSwitch
        this.trackPetSwitch = trackPetSwitch
        mDid = did
    }

    /**
     * Returns this so the call can be chained when building the dialog.
     */
    fun setConfirmClickListener(
        confirmListener: OnDialogItemClickListener?
    ): CameraCloseUpDialog {
        this.confirmListener = confirmListener
        return this
    }

    /**
     * Declared as a fun interface so callers can pass a lambda taking the device id and a flag.
     */
    fun interface OnDialogItemClickListener {
        fun onClick(did: String, b: Boolean)
    }

}
