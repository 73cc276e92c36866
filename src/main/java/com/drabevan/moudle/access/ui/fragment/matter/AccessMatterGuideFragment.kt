/*
 * Drives the Matter add-device guide page. onViewCreated sets the toolbar title and wires the back
 * button, the bottom button, the supported-device row and the notice row through clickWithFilter.
 * The bottom button reads the device code from the arguments and routes on: to the device-type
 * page when the caller asked for a result, otherwise to the connect page. The notice dialog is
 * built on the first tap, reused after that, and its reference is dropped in onDestroyView.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.utils.clickWithFilter

@Route(path = "/access/matterGuidePage")
class AccessMatterGuideFragment : AccessBaseFragment(), MagicPairMarker {

    private val TAG = "AccessMatterGuideFragment"
    override var pageId: String = "/access/matterGuidePage"
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_matter_guide
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireView().findViewById<TextView>(R.id.public_toolbar_title)
        title.text = getString(R.string.app_matter_addr_device)
        requireView().findViewById<FrameLayout>(R.id.public_toolbar_back)?.clickWithFilter {
            onBackPressedSupport()
        }
        requireView().findViewById<RxTextView>(R.id.tv_bottom).clickWithFilter {
            startToAccess()
        }
        requireView().findViewById<LinearLayout>(R.id.layout_check_device).clickWithFilter {
            DeviceJoinService.gotoWebPage(
                "melnovik_home_support_device",
                DeviceJoinService.getMatterDeviceSupportUrl(),
                null
            )
        }

        requireView().findViewById<LinearLayout>(R.id.layout_check_notice).clickWithFilter {
            initDialog()
            // initDialog has to run first; without it the safe call would find null on the first
            // tap and show nothing.
            secondaryConfirmationDialog?.show(childFragmentManager, TAG)
        }
        // The trailing colon is added here in code, not in the string resource.
        requireView().findViewById<TextView>(R.id.tv_notice_title).text =
            getString(R.string.app_matter_important_notice) + ":"
    }

    private fun initDialog() {
        // This guard keeps a single dialog instance for each view lifetime, so repeated taps reuse
        // it instead of rebuilding it.
        if (secondaryConfirmationDialog == null) {
            secondaryConfirmationDialog = SecondaryConfirmationDialog()
            secondaryConfirmationDialog?.apply {
                setUiType(1002)
                setGravity(Gravity.BOTTOM)
                setTitle(this@AccessMatterGuideFragment.getString(R.string.app_matter_important_notice))
                setContentGravity(Gravity.LEFT)
                setContentInfo(this@AccessMatterGuideFragment.getString(R.string.app_matter_experimental_details))
                setConfirmClickListener(this@AccessMatterGuideFragment.getString(R.string.common_got_it), object :
                    OnClickListener {
                    override fun onClick(dialog: DialogFragment, clickType: String?) {
                        secondaryConfirmationDialog?.dismiss()
                    }
                })

            }
        }
    }

    private fun startToAccess() {
        // Stays empty when there are no arguments or no code is stored, and the empty string is
        // passed on unchanged.
        var deviceCode = ""
        arguments?.let {
            deviceCode = it.getString("key_device_code", "") ?: ""
        }
        goToMatterConnectPage(deviceCode)
    }

    private fun goToMatterConnectPage(deviceCode: String) {
        dismissDialog()
        // Assigned before the branch, so the mode is already set whichever page is opened.
        AccessPageRouteManager.accessMode = "matter"
        arguments?.let {
            // When access_guide_for_result is true, the flow goes to the device-type page; missing
            // arguments or a false flag fall through to the connect page. Both jumps forward the
            // original arguments with the same overrides: the device code, skip-guide set to true,
            // the multi-protocol jump set to false, and the home id and name.
            if (it.getBoolean("access_guide_for_result", false)) {
                jumpByPageId("/access/matterDeviceTypePage", {
                    it.with(arguments)
                        .withBoolean("key_jump_multi_protocol_page", false)
                        .withString("key_device_code", deviceCode)
                        .withBoolean("key_skip_guide_page", true)
                        .withString("access_home_id", homeId).withString("access_home_name", homeName)
                }, false)
                // Without this return, the connect-page jump below would also fire.
                return
            }
        }

        jumpByPageId("/access/matterConnectPage", {
            it.with(arguments)
                .withBoolean("key_jump_multi_protocol_page", false)
                .withString("key_device_code", deviceCode)
                .withBoolean("key_skip_guide_page", true)
                .withString("access_home_id", homeId).withString("access_home_name", homeName)
        }, false)
    }

    override fun onDestroyView() {
        // Cleared before super, so a recreated view gets a fresh dialog through initDialog.
        secondaryConfirmationDialog = null
        super.onDestroyView()
    }
}
