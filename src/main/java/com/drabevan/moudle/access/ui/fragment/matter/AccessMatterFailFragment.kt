/*
 * Shows the failure screen for adding a Matter device and chooses its title, hint and buttons from
 * an integer error code. Another fragment calls jumpFailFragment, which either updates an instance
 * already on top or builds an ARouter postcard and starts this fragment for a result. Once the
 * enter animation ends, onEnterAnimationEnd copies the arguments into fields and calls updateUI.
 * The buttons then retry by returning RESULT_OK to the starter, rejoin through a controller via
 * AccessMatterManager or the commissioner guide, open a support page, or exit. All retry paths
 * clear ifFailed on the activity-scoped AccessCommissionInfoViewModel first.
 */
package com.drabevan.moudle.access.ui.fragment.matter

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.CommonUtils
import com.drabevan.moudle.access.AccessMatterManager
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.MatterJoinType
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.fragment.AccessMatterCommissionerGuideFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessCommissionInfoViewModel
import kotlinx.android.synthetic.main.access_matter_fail_fragment.*
import kotlinx.android.synthetic.main.access_common_layout_btn.*
import me.yokeyword.fragmentation.ISupportFragment

/**
 * The route path must match the string built in jumpFailFragment and the pageId below, or
 * navigation will not resolve to this class.
 */
@Route(path = "/access/matterAccessFail")
class AccessMatterFailFragment : AccessBaseFragment(), MagicPairMarker {

    companion object {

        /**
         * Request code passed to startForResult, so the starting fragment can tell results from
         * this screen apart from its other results.
         */
        const val ACCESS_MATTER_FAIL_REQUEST_CODE = 15

        /**
         * Bundle key for the error code; it is written by jumpFailFragment, read in
         * onEnterAnimationEnd, and overwritten in place when an instance is already on top.
         */
        const val KEY_ERROR_CODE: String = "key_error_code"

        const val MATTER_BIND_FAILED_NOT_CONNECT = 11

        const val MATTER_BIND_FAILED_PARSE_ERROR = 12

        const val MATTER_BIND_FAILED_CONFIGURE_ABNORMAL = 13

        /**
         * This code has no branch of its own in updateUI, so it lands in the else case, which
         * shows the generic text with the code appended.
         */
        const val MATTER_REGISTER_FAILED_CONFIGURE_ABNORMAL = 14

        /**
         * Shares one branch in updateUI with code 10027.
         */
        const val MATTER_BIND_FAILED_NOT_SUPPORTED = 7161

        /**
         * The optional arguments fall back to null and false, and any failure while building or
         * starting the screen is swallowed, so the caller never gets an exception.
         */
        fun jumpFailFragment(
            fragment: BaseFragment,
            errorCode: Int,
            type: MatterJoinType? = null,
            hasCommissioner: Boolean = false,
            errorMessage: String? = null
        ) {
            try {
                // If a failure screen is already on top, only its error code argument is replaced
                // and passed to onNewBundle. The message, join type and commissioner flag keep
                // their earlier values.
                val frag = fragment.topFragment
                if (frag is AccessMatterFailFragment) {
                    frag.arguments?.run {
                        putInt(KEY_ERROR_CODE, errorCode)
                        frag.onNewBundle(this)
                    }
                    return
                }
                // When CommonUtils.isDoubleClick reports a repeated call for this fragment,
                // nothing is opened.
                if (CommonUtils.isDoubleClick(fragment)) {
                    return
                }
                // An AccessBaseFragment supplies its own homeId and homeName; any other fragment
                // is read through the same argument keys this screen uses.
                val id =
                    if (fragment is AccessBaseFragment) fragment.homeId else fragment.arguments?.getString(
                        "access_home_id"
                    )
                val name =
                    if (fragment is AccessBaseFragment) fragment.homeName else fragment.arguments?.getString(
                        "access_home_name"
                    )
                // Blank or null values fall back to the position kept on DeviceJoinService, so the
                // home still travels forward when the caller has none.
                val newId = if (id.isNullOrBlank()) DeviceJoinService.positionId else id
                val newName = if (name.isNullOrBlank()) DeviceJoinService.positionName else name
                // Within this builder block each ARouter call returns the same postcard, and the
                // block's value is the result of withBoolean. Home id and name are added only when
                // they are non-blank.
                val postCard = with(
                    ARouter.getInstance()
                        .build("/access/matterAccessFail")
                        .withInt(KEY_ERROR_CODE, errorCode)
                        .withString("key_error_message", errorMessage)
                        .withSerializable("access_matter_join_type", type)
                ) {
                    if (!newId.isNullOrBlank()) {
                        withString("access_home_id", newId)
                    }
                    if (!newName.isNullOrBlank()) {
                        withString("access_home_name", newName)
                    }
                    withBoolean("access_matter_has_commissioner", hasCommissioner)
                }
                // navigation() builds the fragment instance; if the result is not an
                // ISupportFragment, the cast throws and the catch below handles it.
                fragment.startForResult(
                    postCard.navigation() as ISupportFragment,
                    ACCESS_MATTER_FAIL_REQUEST_CODE
                )
            } catch (e: Exception) {
                // On any exception the trace is printed and no screen is opened.
                e.printStackTrace()
            }
        }
    }

    /**
     * Matches the route path.
     */
    override var pageId = "/access/matterAccessFail"

    private val TAG = "AccessMatterFailFragment"
    /**
     * Stays 0 until onEnterAnimationEnd reads the arguments, so a back press before then takes the
     * finishMatterActivity path.
     */
    private var errorCode = 0
    private var errorMessage: String? = null
    /**
     * Scoped to the activity, so ifFailed and commissionStepLivedata are shared with the other
     * pairing fragments in that activity.
     */
    private val commissionInfoViewModel: AccessCommissionInfoViewModel by activityViewModels()
    /**
     * Built lazily on the first explain request and reused after that.
     */
    private var secondaryConfirmationDialog: SecondaryConfirmationDialog? = null
    private var commissionJoinType: MatterJoinType? = null
    private var hasCommissioner = false

    override fun onDestroyView() {
        // Drops the cached dialog with the view, so a recreated view builds a fresh one.
        secondaryConfirmationDialog = null
        super.onDestroyView()
    }

    override fun getResLayoutId() = R.layout.access_matter_fail_fragment

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        initDrawableRight()
        // Hidden by default; only the 10024 and 10029 branches make it visible.
        tv_more_info.isInvisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        public_tv_title.text = getString(R.string.device_bind_failed)
        // The close icon is the default; codes 1, 10024 and 10034 swap it to the back arrow in
        // updateUI.
        public_nav?.setBackgroundResource(R.drawable.icon_close_24)
        layout_back?.run {
            this.clickWithFilter {
                onBackPressedSupport()
            }
        }
        // Resets the shared commission step to null every time this view is created.
        commissionInfoViewModel.commissionStepLivedata.value = null
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        // Arguments are read only after the enter animation, so no error button has a handler
        // until updateUI runs here.
        errorCode = arguments?.getInt(KEY_ERROR_CODE) ?: 0
        errorMessage = arguments?.getString("key_error_message")
        commissionJoinType = arguments?.getSerializable("access_matter_join_type") as? MatterJoinType
        // A missing flag means false, which hides every controller-based option.
        hasCommissioner = arguments?.getBoolean("access_matter_has_commissioner", false) ?: false
        updateUI(errorCode)
    }

    /**
     * Codes 1 and 10024 use the default back handling; every other code calls finishMatterActivity
     * and reports the back event as consumed.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (errorCode == 1 || errorCode == 10024) {
            super.onBackPressedSupport()
        } else {
            finishMatterActivity()
            true
        }
    }

    private fun updateUI(errorCode: Int) {
        when (errorCode) {
            -1, 0 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.app_matter_add_failure)
                tv_hint.text = getString(R.string.access_response_undefined_error_detail)
                showRejoin()
            }
            1 -> {
                tv_more_info.isInvisible = true
                // Uses the back arrow, matching the default back handling onBackPressedSupport
                // gives this code.
                public_nav?.setBackgroundResource(R.drawable.public_nav_back)
                tv_title.text = getString(R.string.add_matt_dev_device_not_found)
                tv_hint.text = getString(R.string.add_matt_dev_discovery_tips)
                showRetry()
            }
            // device code mismatch
            2 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_code_mismatch)
                tv_hint.text = getString(R.string.app_device_code_error)
                showRejoin()
            }
            3 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_ble_failed)
                tv_hint.text = getString(R.string.add_matt_dev_bluetooth_failed_close)
                showRetry()
            }
            // 会话安全错误
            4 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_session_failed)
                tv_hint.text = getString(R.string.add_matt_dev_secure_conn_failed)
                showRetry()
            }
            6 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_no_ipv6)
                tv_hint.text = getString(R.string.add_matt_dev_enable_ipv6)
                showRejoin()
            }
            // 网路错误
            7 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_wifi_failed)
                tv_hint.text = getString(R.string.add_matt_dev_wifi_failure_tips)
                showRejoin()
            }
            // thread 错误
            8 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_thread_failed)
                tv_hint.text = getString(R.string.add_matt_dev_thread_failure_tips)
                showRejoin()
            }
            // 错误在添加设备中
            9 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_adding_in_progress)
                tv_hint.text = getString(R.string.add_matt_dev_wait_adding)
                showRejoin()
            }
            10 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.add_matt_dev_user_canceled)
                showRejoin()
            }

            // Codes 11 to 13 hide the positive button and leave a single Exit button.
            MATTER_BIND_FAILED_NOT_CONNECT -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.app_matter_cannot_connect_device)
                tv_hint.text = getString(R.string.app_matter_error_tip_same_lan)
                btn_positive.isGone = true
                btn_negative.isVisible = true
                btn_negative.text = getString(R.string.common_exit)
                btn_negative.clickWithFilter {
                    finishMatterActivity()
                }
            }

            MATTER_BIND_FAILED_PARSE_ERROR -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.app_matter_parse_error_tip)
                btn_positive.isGone = true
                btn_negative.isVisible = true
                btn_negative.text = getString(R.string.common_exit)
                btn_negative.clickWithFilter {
                    finishMatterActivity()
                }
            }

            MATTER_BIND_FAILED_CONFIGURE_ABNORMAL -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.app_matter_central_configure_error)
                tv_hint.text = getString(R.string.app_matter_unable_add_tip)
                btn_positive.isGone = true
                btn_negative.isVisible = true
                btn_negative.text = getString(R.string.common_exit)
                btn_negative.clickWithFilter {
                    finishMatterActivity()
                }
            }

            // The positive button opens the supported-device page using the URL from
            // DeviceJoinService, and the screen stays open.
            MATTER_BIND_FAILED_NOT_SUPPORTED, 10027 -> {
                tv_more_info.isInvisible = true
                tv_title.text = getString(R.string.app_matter_not_support_type)
                btn_positive.isVisible = true
                btn_negative.isVisible = true
                btn_positive.text = getString(R.string.app_matter_view_support_device)
                btn_negative.text = getString(R.string.common_exit)
                btn_positive.clickWithFilter {
                    DeviceJoinService.gotoWebPage(
                        "melnovik_home_support_device",
                        DeviceJoinService.getMatterDeviceSupportUrl(),
                        null
                    )
                }
                btn_negative.clickWithFilter {
                    finishMatterActivity()
                }
            }

            10024 -> {
                tv_more_info.isVisible = true
                tv_title.text = getString(R.string.access_response_device_not_found_titile)
                tv_hint.text = getString(R.string.access_response_device_not_found_detail)
                // Both conditions must hold for the controller option. For example, a QR-code join
                // with hasCommissioner true shows "via controller" plus Try again, while a
                // COMMISSIONER_JOIN shows only Try again. In this branch both Try again buttons
                // call finishMatterActivity.
                if (commissionJoinType != MatterJoinType.COMMISSIONER_JOIN && hasCommissioner) {
                    btn_positive.isVisible = true
                    btn_negative.isVisible = true
                    btn_positive.text = getString(R.string.add_matt_dev_via_controller)
                    btn_positive.clickWithFilter {
                        commissionInfoViewModel.ifFailed = false
                        navigateToCommissionerGuide()
                    }
                    btn_negative.text = getString(R.string.common_try_again)
                    btn_negative.clickWithFilter {
                        finishMatterActivity()
                    }
                } else {
                    btn_positive.isVisible = true
                    btn_positive.text = getString(R.string.common_try_again)
                    btn_negative.isGone = true
                    btn_positive.clickWithFilter {
                        finishMatterActivity()
                    }
                }
                public_nav?.setBackgroundResource(R.drawable.public_nav_back)
                // The more-info link opens the bottom explanation dialog.
                tv_more_info.clickWithFilter {
                    showExplainDialog(
                        getString(R.string.app_matter_not_found_popup_title),
                        getString(R.string.app_matter_configure_failed_popup_tip)
                    )
                }
            }
            10029 -> {
                tv_more_info.isVisible = true

                tv_title.text = getString(R.string.app_matter_cannot_connect_hub_title)
                tv_hint.text = getString(R.string.app_matter_cannot_connect_hub_tip)
                // Uses the same condition as 10024, but these buttons return RESULT_OK through
                // showCommissionAndRetry or showRetry.
                if (commissionJoinType != MatterJoinType.COMMISSIONER_JOIN && hasCommissioner) {
                    showCommissionAndRetry()
                } else {

                    showRetry()
                }
                tv_more_info.clickWithFilter {
                    showExplainDialog(
                        getString(R.string.app_matter_not_found_popup_title),
                        getString(R.string.app_matter_configure_failed_popup_tip)
                    )
                }
            }
            10034 -> {
                tv_title.text = getString(R.string.access_response_device_not_found_titile)
                tv_hint.text = getString(R.string.access_response_device_not_found_detail)
                btn_positive.isVisible = true
                btn_positive.text = getString(R.string.common_try_again)
                btn_negative.isGone = true
                // Try again hands the original arguments back as RESULT_OK and pops, so the
                // starter can repeat the attempt with the same inputs.
                btn_positive.setOnClickListener {
                    commissionInfoViewModel.ifFailed = false
                    setFragmentResult(Activity.RESULT_OK, arguments ?: Bundle())
                    pop()
                }
                public_nav?.setBackgroundResource(R.drawable.public_nav_back)
            }
            10035 -> {
                tv_title.text = getString(R.string.add_matt_dev_device_not_found)
                tv_hint.text = getString(R.string.add_matt_dev_discovery_tips)
                btn_positive.isVisible = true
                btn_positive.text = getString(R.string.add_matt_dev_rejoin_network)
                btn_negative.isVisible = true
                btn_negative.text = getString(R.string.common_exit)
                btn_positive.clickWithFilter {
                    commissionInfoViewModel.ifFailed = false
                }
                // Exit ends the flow through finishMatterActivity.
                btn_negative.clickWithFilter {
                    finishMatterActivity()
                }
            }
            // 未知错误
            else -> {
                tv_more_info.isInvisible = true
                // Unknown codes are shown in the title. For example, code 14 gives the add-failed
                // text followed by "（Code:14）", and the hint appends errorMessage on a new line.
                tv_title.text = getString(R.string.common_add_fail) + "（Code:$errorCode）"
                tv_hint.text =
                    getString(R.string.access_response_undefined_error_detail) + "\n$errorMessage"
                // Only a COMMISSIONER_JOIN attempt gets the rejoin buttons; any other join type
                // gets a single Exit.
                if (commissionJoinType == MatterJoinType.COMMISSIONER_JOIN) {
                    showRejoin()
                } else {
                    btn_positive.isGone = true
                    btn_negative.isVisible = true
                    btn_negative.text = getString(R.string.common_exit)
                    btn_negative.clickWithFilter {
                        finishMatterActivity()
                    }
                }
            }
        }
    }

    private fun initDrawableRight() {
        // Index 2 is the right-hand drawable. It is resized to a px16 square, and
        // setCompoundDrawables keeps those bounds rather than the intrinsic ones. When there is no
        // right drawable, setBounds is skipped and null is set back.
        val drawable = tv_more_info.compoundDrawables[2]
        val wh = resources.getDimensionPixelSize(R.dimen.px16)
        drawable?.setBounds(0, 0, wh, wh)
        tv_more_info.setCompoundDrawables(null, null, drawable, null)
    }

    private fun showExplainDialog(title: String, explain: String) {
        // Title and text are fixed when the dialog is first built, and later calls reuse them.
        // Both current callers pass the same strings.
        if (secondaryConfirmationDialog == null) {
            secondaryConfirmationDialog = with(SecondaryConfirmationDialog()) {
                setUiType(1002)
                setGravity(Gravity.BOTTOM)
                setContentColor(this@AccessMatterFailFragment.resources.getColor(R.color.access_text_color_secondary))
                setTitle(title)
                setContentGravity(Gravity.LEFT)
                setContentInfo(explain)
                val text = this@AccessMatterFailFragment.getString(R.string.common_got_it)
                setConfirmClickListener(
                    text,
                    object :
                        OnClickListener {
                        override fun onClick(dialog: DialogFragment, text: String?) {
                            // Dismisses through the cached field, the same instance that was
                            // shown.
                            secondaryConfirmationDialog?.dismiss()
                        }
                    }
                )
                return@with this
            }
        }
        // Shown in this fragment's child manager under TAG.
        secondaryConfirmationDialog?.show(childFragmentManager, TAG)
    }

    /**
     * Try again returns RESULT_OK with this fragment's own arguments to the fragment that called
     * startForResult, then pops. Exit finishes the whole activity.
     */
    private fun showRetry() {
        btn_positive.isVisible = true
        btn_negative.isVisible = true
        btn_positive.text = getString(R.string.common_try_again)
        btn_negative.text = getString(R.string.common_exit)
        btn_positive.clickWithFilter {
            commissionInfoViewModel.ifFailed = false
            setFragmentResult(Activity.RESULT_OK, arguments ?: Bundle())
            pop()
        }
        btn_negative.clickWithFilter {
            activity?.finish()
        }
    }

    /**
     * Puts the controller option first and moves the RESULT_OK retry to the negative button.
     */
    private fun showCommissionAndRetry() {
        btn_positive.isVisible = true
        btn_negative.isVisible = true
        btn_positive.text = getString(R.string.add_matt_dev_via_controller)
        btn_negative.text = getString(R.string.common_try_again)
        btn_positive.clickWithFilter {
            commissionInfoViewModel.ifFailed = false
            navigateToCommissionerGuide()
        }
        btn_negative.clickWithFilter {
            commissionInfoViewModel.ifFailed = false
            setFragmentResult(Activity.RESULT_OK, arguments ?: Bundle())
            pop()
        }
    }

    private fun showRejoin() {
        // The rejoin button appears only when a commissioner exists. For example, with
        // hasCommissioner false only Exit is visible.
        btn_positive.isVisible = hasCommissioner
        btn_negative.isVisible = true
        btn_positive.text = getString(R.string.add_matt_dev_rejoin_network)
        btn_negative.text = getString(R.string.common_exit)
        btn_positive.clickWithFilter {
            commissionInfoViewModel.ifFailed = false
            retryForCommissioner()
        }
        btn_negative.clickWithFilter {
            (activity)?.finish()
        }
    }

    private fun navigateToCommissionerGuide() {
        val nav = ARouter.getInstance()
            .build("/access/matterCommissionerGuidePage")
            .withString("access_home_id", homeId)
            .withString("access_home_name", homeName)
            .navigation() as ISupportFragment
        // Starts the guide and pops back to an existing AccessMatterCommissionerGuideFragment,
        // including that fragment itself, so only one guide instance remains.
        startWithPopTo(nav, AccessMatterCommissionerGuideFragment::class.java, true)
    }

    private fun retryForCommissioner() {
        val manager = AccessMatterManager.getInstance()
        // The registered fragment is used only while the manager also has a callback. Otherwise
        // the flow falls back to opening the commissioner guide.
        val fragment = manager.fragment?.takeIf { manager.callback != null }
        val fragmentClass = fragment?.javaClass
        if (fragmentClass != null) {
            // Pops back to that fragment's class and keeps it (includeTargetFragment false), so it
            // resumes rather than being recreated.
            popTo(fragmentClass, false)
        } else {
            navigateToCommissionerGuide()
        }
    }

}
