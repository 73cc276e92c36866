/*
 * Shows a screen for choosing which network protocol a device should switch to. The protocol
 * entity passed in the arguments yields one selectable row per supported Zigbee or Matter
 * protocol, with the current protocol pre-selected and sorted to the top. Tapping a row makes it
 * the only selected one and enables Next only when it differs from the current protocol. Next asks
 * for confirmation, then routes to the switch page carrying the chosen protocol's name.
 */
package com.drabevan.moudle.access.ui.fragment.protocol

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.data.ProtocolEnum
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.ui.fragment.BaseListFragment
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.clickWithFilter
import org.jetbrains.anko.dimen

/**
 * 选择协议
 */
@Route(path = "/access/protocolChoosePage")
class AccessProtocolChooseFragment: BaseListFragment() {
    /**
     * Read once, on first access; with no arguments or no entry this stays null, so no rows are
     * built and currentProtocol compares as null.
     */
    private val mMultiProtocolEntity: MultiProtocolEntity? by lazy {
        arguments?.getParcelable("key_multi_protocol")
    }

    override fun getResLayoutId(): Int = R.layout.access_fragment_choose_mode

    override fun itemClickListener(adapter: BaseQuickAdapter<*, *>, item: RecycleActionBean, i: Int) {
        super.itemClickListener(adapter, item, i)
        // Enabled only when the tapped row's protocol differs from the current one: with current
        // ZIGBEE, tapping the Zigbee row disables Next and tapping the Matter row enables it.
        view?.findViewById<Button?>(R.id.btn_next)?.isEnabled = mMultiProtocolEntity?.currentProtocol != (item as? LifeHelperItemViewBean)?.data

        // Alpha mirrors the enabled state just set, 1 when enabled and 0.5 when disabled.
        view?.findViewById<Button?>(R.id.btn_next)?.alpha = if (view?.findViewById<Button?>(R.id.btn_next)?.isEnabled == true) 1f else 0.5f

        // Clearing every row before flagging the tapped one leaves exactly one selected row for
        // the Next handler to find.
        mShowItems.forEach {
            (it as?LifeHelperItemViewBean)?.isSelected = false
        }

        (item as? LifeHelperItemViewBean)?.isSelected = true

        // A full refresh is used because any row's selected flag may have changed, not just the
        // tapped one.
        adapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nav arrow goes through the activity's back handling, while btn_pre below pops this
        // fragment directly.
        requireView().findViewById<ImageView?>(R.id.iv_nav)?.clickWithFilter {
            _mActivity.onBackPressed()
        }
        requireView().findViewById<TextView?>(R.id.tv_title)?.apply {
            text = getString(R.string.access_switch)
        }
        requireView().findViewById<TextView?>(R.id.tv_sub_title)?.apply {
            text = getString(R.string.app_device_switch_protocol_tip)
        }
        requireView().findViewById<Button?>(R.id.btn_pre)?.apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<Button?>(R.id.btn_pre)?.clickWithFilter {
            pop()
        }

        requireView().findViewById<Button?>(R.id.btn_next)?.apply {
            text = getString(R.string.access_switch)
        }
        requireView().findViewById<Button?>(R.id.btn_next)?.clickWithFilter {
            // The jump runs only from the dialog's click callback, after the user confirms.
            showTipDialog {
                // 跳转到所选协议的切换页面
                mShowItems.forEach {bean->
                    (bean as?LifeHelperItemViewBean)?.apply {
                        // Only selected rows jump; before any tap that is the row matching
                        // currentProtocol, and with no selected row nothing happens.
                        if (isSelected) {
                            // The cast holds because chooseProtocol stores a ProtocolEnum in data
                            // for every row it builds.
                            val protocol = data as ProtocolEnum
                            jumpByPageId("/access/protocolSwitchPage", {
                                // The enum's name is passed as a string, for example "ZIGBEE".
                                it.withString("chooseProtocol", protocol.name)
                            }, false)
                        }
                    }
                }
            }
        }
        chooseProtocol()


    }

    private fun chooseProtocol() {
        mMultiProtocolEntity?.apply {
            // map is used only for its side effect of appending rows; a null supportProtocol adds
            // none, and values other than ZIGBEE and MATTER add no row.
            supportProtocol?.map {
                when(it) {
                    ProtocolEnum.ZIGBEE -> {
                        // 走zigbee
                        val mSmartConnectViewBean = LifeHelperItemViewBean().apply {
                            data = it
                            leftMainInfo = getString(R.string.app_device_zigbee_protocol)
                            leftSubInfo = getString(R.string.app_device_zigbee_protocol_tip)
                            // The row matching the entity's current protocol starts selected,
                            // which also drives the sort below.
                            isSelected = (it == currentProtocol)
                            viewType = 102
                            mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                            mBackgroundMargin = intArrayOf(
                                requireActivity().dimen(R.dimen.px16),
                                requireActivity().dimen(R.dimen.px6),
                                requireActivity().dimen(R.dimen.px16),
                                requireActivity().dimen(R.dimen.px6)
                            )
                            itemPadding = requireActivity().run {
                                dimen(R.dimen.px16).let {
                                    intArrayOf(it, it, it, it)
                                }
                            }
                        }
                        mShowItems.add(mSmartConnectViewBean)
                    }
                    // The MATTER value is shown with the thread strings; apart from data and text,
                    // its row is built like the Zigbee one.
                    ProtocolEnum.MATTER -> {
                        // 走thread
                        val mSmartConnectViewBean = LifeHelperItemViewBean().apply {
                            data = it
                            leftMainInfo = getString(R.string.app_device_thread_protocol)
                            leftSubInfo = getString(R.string.app_device_thread_protocol_tip)
                            isSelected = (it == currentProtocol)
                            viewType = 102
                            mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                            mBackgroundMargin = intArrayOf(
                                requireActivity().dimen(R.dimen.px16),
                                requireActivity().dimen(R.dimen.px6),
                                requireActivity().dimen(R.dimen.px16),
                                requireActivity().dimen(R.dimen.px6)
                            )
                            itemPadding = requireActivity().run {
                                dimen(R.dimen.px16).let {
                                    intArrayOf(it, it, it, it)
                                }
                            }
                        }
                        mShowItems.add(mSmartConnectViewBean)
                    }
                }

            }
        }

        // sortBy is stable and false sorts before true, so selected rows move first: [Zigbee,
        // Matter] with current MATTER has keys [true, false] and becomes [Matter, Zigbee].
        if (mShowItems.size > 1) {
            mShowItems.sortBy {
                !(it as LifeHelperItemViewBean).isSelected
            }
        }

        mAdapter.setList(mShowItems)
    }


    /**
     * Outside taps cannot cancel the dialog; the listener dismisses it first and only then runs
     * the given action.
     */
    private fun showTipDialog(function: () -> Unit) {
        val dialog = TipsDialog()
        dialog.title = app.getString(R.string.app_device_switch_confirmation)
        dialog.right = app.getString(R.string.access_switch)
        dialog.canCancelFromOutside = false
        dialog.setClickListener {
            it.dismiss()
            function()
        }
        dialog.show(_mActivity)
    }
}
