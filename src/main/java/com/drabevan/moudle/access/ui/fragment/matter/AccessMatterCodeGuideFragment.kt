package com.drabevan.moudle.access.ui.fragment.matter

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.MelnovikMatterManager
import com.drabevan.moudle.access.ProtocolType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.AccessSPUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import kotlinx.android.synthetic.main.access_matter_code_guide_fragment.*

@Route(path = "/access/matterCodeGuidePage")
class AccessMatterCodeGuideFragment : AccessBaseFragment() {
    // Used as the fragment tag when the no-QR-code dialog is shown on the child fragment manager.
    private var TAG = "AccessMatterCodeGuide"
    // Built lazily by initDialog and then reused, so repeated taps show the same dialog instance.
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null

    // The null check makes this idempotent: initData and the "no" button both call it, but only
    // the first call builds the dialog.
    private fun initDialog() {
        if (secondaryConfirmationDialog == null) {
            secondaryConfirmationDialog = SecondaryConfirmationDialog().apply {
                setUIType(1001)
                setGravity(Gravity.CENTER)
                setContentGravity(Gravity.LEFT)
                setTitle(this@AccessMatterCodeGuideFragment.getString(R.string.app_device_no_matter_qr_tip))
                setConfirmClickListener(
                    this@AccessMatterCodeGuideFragment.getString(R.string.common_exit),
                    object : OnClickListener {
                        override fun onClick(dialog: DialogFragment, tag: String?) {
                            // Confirming dismisses the dialog, then leaves through
                            // onBackPressedSupport, so the remind checkbox is saved on this exit
                            // path too.
                            this@AccessMatterCodeGuideFragment.secondaryConfirmationDialog?.dismiss()
                            this@AccessMatterCodeGuideFragment.onBackPressedSupport()
                        }
                    }
                )
            }
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.access_matter_code_guide_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Built up front so the dialog is ready before the first tap on the "no" button.
        initDialog()
        iv_nav?.clickWithFilter {
            onBackPressedSupport()
        }
        btn_no?.clickWithFilter {
            // Called again before show in case the field is still null.
            initDialog()
            secondaryConfirmationDialog?.show(childFragmentManager, TAG)
        }
        btn_yes?.clickWithFilter {
            // Clears the shared Matter manager state before leaving, so the scan page starts
            // without any data left over.
            MelnovikMatterManager.instance.clear()
            requireActivity().onBackPressed()
            Logs.e("cb_remind:${cb_remind.isChecked}")
            // Stores the inverse of the checkbox: checked gives false, unchecked gives true, and a
            // missing checkbox gives false.
            AccessSPUtils.updateEnterMatterCodeGuideFlag(cb_remind?.isChecked?.not() ?: false)
            // Opens the main access activity aimed at the QR scan page in Matter-code mode,
            // passing on this fragment's home id and name.
            ARouter.getInstance().build("/access/main_activity")
                .withString("router_fragment_target_path",
                    "/access/scanQRPage"
                )
                .withString(
                    "router_pad_container_path",
                    "/app/PadBaseDialogContainer"
                )
                .withSerializable(
                    "key_access_protocol_type",
                    ProtocolType.MATTER_CODE
                )
                .withString(
                    "access_home_id",
                    homeId
                )
                .withString(
                    "access_home_name",
                    homeName
                ).navigation()
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Saves the same inverted flag as the "yes" button, so every way out of this page stores
        // the checkbox choice.
        AccessSPUtils.updateEnterMatterCodeGuideFlag(cb_remind?.isChecked?.not() ?: false)

        return super.onBackPressedSupport()
    }
}
