/*
 * A screen that lets the user choose automatic or manual IP settings for a device and sends the
 * choice through the activity-scoped view model. onViewCreated builds the visible rows: a titled
 * spacer, a header, the auto and manual options, and a spacer. It also builds five manual-entry
 * rows in ipConfigList, which join mShowItems only while manual mode is selected. Tapping an entry
 * row opens an edit dialog, and the entered text is stored back into that row. checkIpConfig reads
 * the rows back into an entity or null, which enables or dims the toolbar button; that button
 * writes the entity and then navigates on.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.activityViewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.commonui.dialog.ClearAbleEditDialog
import com.drabevan.module.smart_connect.magicpair.entities.AccessIpConfigEntity
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.CommonRvSpaceBean
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.ui.fragment.BaseListFragment
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel

import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import org.jetbrains.anko.dimen

@Route(path = "/access/MP_ipConfig")
class AccessMPIPConfigFragment : BaseListFragment() {
    /**
     * These keys tag list rows through their action field, and some are also bundle keys:
     * KEY_TARGET_PAGE_PATH is read from arguments, and KEY_IP_CONFIG_MANUAL also names the boolean
     * passed to the next page.
     */
    companion object {
        const val KEY_TARGET_PAGE_PATH = "key_target_page_path"
        const val KEY_IP_CONFIG_AUTO = "key_ip_config_auto"
        const val KEY_IP_CONFIG_MANUAL = "key_ip_config_manual"
        const val KEY_IP_ADDRESS = "key_ip_address"
        const val KEY_SUBNET_MASK = "key_subnet_mask"
        const val KEY_DEFAULT_GATEWAY = "key_default_gateway"
        const val KEY_PRIMARY_DNS = "Key_primary_dns"
        const val KEY_SECONDARY_DNS = "key_secondary_dns"
    }

    /**
     * activityViewModels scopes this model to the host activity, so connection state and writes
     * are shared with other fragments of the same activity.
     */
    private val viewModel: DeviceMagicPairViewModel by activityViewModels()
    /**
     * Holds the five manual-entry rows. Toggling modes adds or removes these same objects, so
     * values typed earlier survive a switch to auto and back.
     */
    private val ipConfigList = ArrayList<LifeHelperItemViewBean>()
    /**
     * Starts true to match the auto row, which is created preselected.
     */
    private var isAutoConfig = true

    // Matches an IPv4 address or a full IPv6 address
    val ipRegex = "\\b(?:(?:25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)(?:\\.(?!\$)|$)){4}\\b|\\b(?:[A-Fa-f0-9]{1,4}:){7}[A-Fa-f0-9]{1,4}\\b"

    /**
     * Shows an edit dialog titled with the row label and prefilled with the row's current value,
     * with the placeholder stripped. It passes ipRegex as the confirm pattern along with an error
     * text. On confirm it dismisses the dialog and hands the text to the callback, mapping null to
     * "".
     */
    private fun changedIpConfig(bean: LifeHelperItemViewBean, function: (String) -> Unit) {
        ClearAbleEditDialog.Builder(_mActivity)
                .title(bean.leftMainInfo ?: "")
                .confirmPattern(ipRegex)
                .content(getRightText(bean))
                .errorText(getString(R.string.gateway_ip_set_toast))
                .hintContent(getString(R.string.common_value_range_input_hint))
                .dialogLeft(getString(R.string.common_cancel))
                .dialogRight(getString(R.string.common_confirm_ok))
                .build().apply {
                    setOnRightClickListener(object : ClearAbleEditDialog.OnRightClickListener {
                        override fun onRightClick(text: String?) {
                            dismiss()
                            function.invoke(text ?: "")
                        }
                    })
                    show()
                }
    }

    private fun checkIpConfig(): AccessIpConfigEntity? {
        return if (isAutoConfig) {
            AccessIpConfigEntity()
        } else {
            val ip = ipConfigList.find { it.action == KEY_IP_ADDRESS }?.let { getRightText(it) }
                    ?: ""
            val subnetMask = ipConfigList.find { it.action == KEY_SUBNET_MASK }?.let { getRightText(it) }
                    ?: ""
            val defaultGateway = ipConfigList.find { it.action == KEY_DEFAULT_GATEWAY }?.let { getRightText(it) }
                    ?: ""
            val primaryDns = ipConfigList.find { it.action == KEY_PRIMARY_DNS }?.let { getRightText(it) }
                    ?: ""
            val secondaryDns = ipConfigList.find { it.action == KEY_SECONDARY_DNS }?.let { getRightText(it) }
                    ?: ""
            if (ip.isNotBlank() && subnetMask.isNotBlank() && defaultGateway.isNotBlank() && primaryDns.isNotBlank())
                AccessIpConfigEntity(ip, subnetMask, defaultGateway, primaryDns, secondaryDns)
            else null
        }
    }

    /**
     * The button is clickable at full opacity only when checkIpConfig yields an entity, and is
     * dimmed to 0.4 otherwise. Every mode switch and edit calls this so the button follows the
     * data.
     */
    private fun checkTitleRight() {
        if (checkIpConfig() != null) {
            tvToolbarRight?.isEnabled = true
            tvToolbarRight?.alpha = 1f
        } else {
            tvToolbarRight?.isEnabled = false
            tvToolbarRight?.alpha = 0.4f
        }
    }

    /**
     * Entry rows start with the placeholder text as their right text, so removing it turns an
     * untouched row into "". A null bean or null text also gives "".
     */
    private fun getRightText(bean: LifeHelperItemViewBean?): String {
        return bean?.rightTvString?.replace(getString(R.string.gateway_ip_set_input), "") ?: ""
    }

    /**
     * Rows are told apart by their action string.
     */
    override fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, position: Int) {
        super.itemClickListener(adapter, item, position)
        (item as? LifeHelperItemViewBean)?.apply {
            when (action) {
                KEY_IP_CONFIG_AUTO -> {
                    // Acting only when the tapped option is not already selected keeps repeated
                    // taps from removing or adding the rows twice.
                    if (!isSelected) {
                        mShowItems.filterIsInstance<LifeHelperItemViewBean>().apply {
                            find { it.action == KEY_IP_CONFIG_MANUAL }?.isSelected = false
                        }
                        isSelected = true
                        // Drops the five entry rows from the shown list; setList then redraws it.
                        mShowItems.removeAll(ipConfigList)
                        mAdapter.setList(mShowItems)
                        isAutoConfig = true
                        checkTitleRight()
                    }
                }
                KEY_IP_CONFIG_MANUAL -> {
                    if (!isSelected) {
                        mShowItems.filterIsInstance<LifeHelperItemViewBean>().apply {
                            find { it.action == KEY_IP_CONFIG_AUTO }?.isSelected = false
                        }
                        isSelected = true
                        // Appends the entry rows after the trailing spacer, so they appear below
                        // the options card.
                        mShowItems.addAll(ipConfigList)
                        mAdapter.setList(mShowItems)
                        isAutoConfig = false
                        checkTitleRight()
                    }
                }
                "" -> {
                    // Rows with an empty action only refresh the button state.
                    checkTitleRight()
                }
                else -> {
                    // Any other action is an entry row. The confirmed text replaces rightTvString,
                    // so getRightText later returns it, and only this row is redrawn.
                    changedIpConfig(this) {
                        rightTvString = it
                        mAdapter.notifyItemChanged(position)
                        checkTitleRight()
                    }
                    // Runs at once, before the dialog returns; the callback re-checks after the
                    // edit.
                    checkTitleRight()
                }
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        // Sets the "key_config_ip" flag to false in the arguments, when they exist, before the
        // default back handling runs.
        arguments?.putBoolean("key_config_ip", false)
        return super.onBackPressedSupport()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.gateway_ip_set_title))
        setRightTitle(getString(R.string.common_completed))
        // Runs before any rows exist; auto mode is selected, so checkIpConfig returns an entity
        // and the button starts enabled.
        checkTitleRight()
        tvToolbarRight?.clickWithFilter {
            // The loading dialog is shown only when connected, but the write below is attempted
            // either way.
            if (viewModel.isConnected()) {
                showLoadingDialog()
            }
            // checkIpConfig is called again at click time, so the trait carries the current auto
            // or manual entity. AutoDispose ties the subscription to the view lifecycle, so it is
            // dropped when the view is destroyed.
            viewModel.writeWithoutResponse(
                    mutableListOf(
                            TraitEntity(
                                    "1.171.40020",
                                    checkIpConfig()
                            )
                    )
            ).`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner))).subscribe({
                // Each emitted result closes the loading dialog before its state is checked.
                dismissDialog()
                if (it.isCompleted()) {
                    // On completion it opens the page named in the arguments, or
                    // "/access/MP_accessDevice" if none is given, and passes true for
                    // KEY_IP_CONFIG_MANUAL when manual settings were sent.
                    jumpByPageId2(arguments?.getString(KEY_TARGET_PAGE_PATH) ?: "/access/MP_accessDevice") { postcard ->
                        postcard.withBoolean(KEY_IP_CONFIG_MANUAL, !isAutoConfig)
                    }
                } else if (it.isError()) {
                    // A failed write shows its error code and message in a short toast.
                    Toast.makeText(requireActivity(), "Failed,code(${it.errorCode}) message: ${it.message}", Toast.LENGTH_SHORT).show()
                }
            }, {
                // Stream errors are only printed.
                it.printStackTrace()
            })
        }
        mShowItems.add(CommonRvSpaceBean(title = getString(R.string.gateway_ip_set_text)))
        // The header, auto row and manual row use top, plain and bottom backgrounds with equal
        // side margins, so they draw as one rounded card.
        mShowItems.add(LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.gateway_ip_set_option)
            viewType = 100
            mBackgroundResId = R.drawable.public_white_bg_16_top
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })

        mShowItems.add(LifeHelperItemViewBean().apply {
            // Preselected to match isAutoConfig's initial true.
            isSelected = true
            leftMainInfo = getString(R.string.gateway_ip_set_option1)
            viewType = 102
            mBackgroundResId = R.drawable.public_white_bg
            action = KEY_IP_CONFIG_AUTO
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })
        mShowItems.add(LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.gateway_ip_set_option2)
            viewType = 102
            mBackgroundResId = R.drawable.public_white_bg_16_bottom
            action = KEY_IP_CONFIG_MANUAL
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })
        mShowItems.add(CommonRvSpaceBean())
        // The entry rows are built here but not shown; the first and last rows take the rounded
        // top and bottom backgrounds so the five form their own card once added.
        ipConfigList.add(LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.gateway_ip_set_IP_address)
            // The placeholder doubles as the empty value that getRightText strips out.
            rightTvString = getString(R.string.gateway_ip_set_input)
            showRightArrowImage = true
            mBackgroundResId = R.drawable.public_white_bg_16_top
            action = KEY_IP_ADDRESS
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })
        ipConfigList.add(LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.gateway_ip_set_subnet_mask)
            rightTvString = getString(R.string.gateway_ip_set_input)
            showRightArrowImage = true
            mBackgroundResId = R.drawable.public_white_bg
            action = KEY_SUBNET_MASK
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })

        ipConfigList.add(LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.gateway_ip_set_gateway)
            rightTvString = getString(R.string.gateway_ip_set_input)
            showRightArrowImage = true
            mBackgroundResId = R.drawable.public_white_bg
            action = KEY_DEFAULT_GATEWAY
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })
        ipConfigList.add(LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.gateway_ip_set_dns)
            rightTvString = getString(R.string.gateway_ip_set_input)
            showRightArrowImage = true
            mBackgroundResId = R.drawable.public_white_bg
            action = KEY_PRIMARY_DNS
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })
        ipConfigList.add(LifeHelperItemViewBean().apply {
            leftMainInfo = getString(R.string.gateway_ip_set_dns_backup)
            rightTvString = getString(R.string.gateway_ip_set_input)
            showRightArrowImage = true
            mBackgroundResId = R.drawable.public_white_bg_16_bottom
            action = KEY_SECONDARY_DNS
            mBackgroundMargin = intArrayOf(requireActivity().dimen(R.dimen.px16), 0, requireActivity().dimen(R.dimen.px16), 0)
        })
        // Shows only the header, options and spacers; the entry rows appear after manual is
        // chosen.
        mAdapter.setList(mShowItems)
    }
}
