/*
 * Lets the user pick how a device joins the network during pairing, and then routes to the page
 * for that mode. On view creation it reads a support byte from the arguments and builds one
 * selectable row for each supported mode: ethernet, then Wi-Fi endpoint, then Wi-Fi, then BLE. A
 * tap records the row in currentPosition, and the next button sends the user to a route based on
 * that row's action string. While the page is visible, a coroutine checks the ethernet state about
 * every five seconds and opens the access-device page once the check passes. Leaving the page
 * cancels that loop.
 */
package com.drabevan.moudle.access.ui.fragment.magicpair

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.moudle.access.MagicPairAccessMode
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.base.adapter.LifeHelperItemViewBean
import com.drabevan.moudle.access.base.adapter.RecycleActionBean
import com.drabevan.moudle.access.ui.fragment.BaseListFragment
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.utils.supportedBLE
import com.drabevan.moudle.access.utils.supportedBLEEndpoint
import com.drabevan.moudle.access.utils.supportedEthernet
import com.drabevan.moudle.access.utils.supportedWIFI
import com.drabevan.moudle.access.utils.supportedWIFIEndpoint
import com.drabevan.moudle.access.utils.supportedZigbee
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel

import schedulers.AppSchedulers

import autodispose.AutoDisposeHelper

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.jetbrains.anko.dimen
import org.jetbrains.anko.toast

@Route(path = "/access/MP_chooseMode")
class AccessMPAccessModeFragment : BaseListFragment() {

    /**
     * Holds the most recent polling round; each round of doPolling overwrites it, so cancelling it
     * stops the round that is still waiting.
     */
    private var pollJob: Job? = null

    /**
     * Stays -1 until the user taps a row; getOrNull(-1) returns null, so the next button and the
     * deselect step do nothing until then.
     */
    private var currentPosition = -1

    private val viewModel by activityViewModels<DeviceMagicPairViewModel>()

    override var pageId = "/access/MP_chooseMode"

    companion object {
        private const val KEY_NETWORK_MODE_WIFI = "wifi"
        private const val KEY_NETWORK_MODE_ZIGBEE = "zigbee"
        private const val KEY_NETWORK_MODE_BLE = "ble"
        private const val KEY_NETWORK_MODE_WIFI_ENDPOINT = "wifi_endpoint"
        private const val KEY_NETWORK_MODE_ETHERNET = "ethernet"
    }

    /**
     * Falls back to 0 when there are no arguments or no key; toByte keeps only the low 8 bits, so
     * for example 511 becomes -1 (0xFF).
     */
    private val supportNetwork by lazy {
        (arguments?.getInt("key_support_network_type")
            ?: 0).toByte()
    }

    override fun getResLayoutId() = R.layout.access_fragment_choose_mode


    /**
     * The currentPosition parameter shadows the field; the field still holds the previously
     * selected index until the last line.
     */
    override fun itemClickListener(
        adapter: BaseQuickAdapter<*, *>,
        item: RecycleActionBean,
        currentPosition: Int
    ) {
        super.itemClickListener(adapter, item, currentPosition)
        view?.findViewById<Button>(R.id.btn_next)?.isEnabled = true
        view?.findViewById<Button>(R.id.btn_next)?.alpha = 1f
        // Clears the old selection before the field is overwritten; on the first tap the index is
        // -1, so nothing is cleared.
        mShowItems.getOrNull(this.currentPosition)?.let {
            (it as? LifeHelperItemViewBean)?.isSelected = false
        }
        (item as? LifeHelperItemViewBean)?.let {
            it.isSelected = true
        }
        // Refreshes the whole list because both the old and the new row change their selected
        // state.
        adapter.notifyDataSetChanged()
        // Stored last so the deselect above reads the previous index, not the new one.
        this.currentPosition = currentPosition
    }

    /**
     * Consumes the back press by returning true and asks for confirmation instead; the left button
     * only closes the dialog, and the right button finishes the whole activity.
     */
    override fun onBackPressedSupport(): Boolean {
        TipsDialog().apply {

            title = getString(R.string.access_interrupt_network_tip)
            left = getString(R.string.common_cancel)
            right = getString(R.string.common_exit)
            // The dialog cannot be closed by tapping outside it, so the user must pick one of the
            // two buttons.
            canCancelFromOutside = false
            setClickListener({ dialog -> dialog.dismiss() }) { dialog ->
                dialog.dismiss()
                _mActivity.finish()
            }

        }.show(_mActivity)
        return true
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }

    /**
     * Pairs with onSupportVisible, so polling runs only while this fragment is the visible page.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        pollJob?.cancel()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        doPolling()
    }

    /**
     * Each round waits 5000 ms, fires the asynchronous ethernet query, and then immediately starts
     * the next round without waiting for the response, so queries go out about every five seconds.
     */
    fun doPolling() {
        pollJob = lifecycleScope.safeLaunch {
            delay(5000)
            // Only the success callback is passed, so failure messages during polling are silently
            // dropped and no toast repeats every round.
            queryEthernetState(function1 = {

                jumpByPageId2("/access/MP_accessDevice") {
                    it.withSerializable("key_first_access_network_type", MagicPairAccessMode.WIFI)
                }

            })
            doPolling()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.iv_nav)?.clickWithFilter {
            _mActivity.onBackPressed()
        }



        requireView().findViewById<TextView>(R.id.btn_next)?.text =
            getString(R.string.common_next_step)
        requireView().findViewById<Button>(R.id.btn_next)?.clickWithFilter {

            // Uses the last tapped row; if nothing was tapped, getOrNull returns null and the
            // click does nothing.
            mShowItems.getOrNull(currentPosition)?.let {
                when ((it as? LifeHelperItemViewBean)?.action) {
                    KEY_NETWORK_MODE_WIFI -> {

                        jumpByPageId2("/access/chooseWifiPage") {
                            it.withSerializable("key_first_access_network_type", MagicPairAccessMode.WIFI)
                        }
                    }

                    KEY_NETWORK_MODE_ZIGBEE -> {

                        jumpByPageId2("/access/chooseGatewayPage") {
                            it.withSerializable("key_first_access_network_type", MagicPairAccessMode.ZIGBEE)
                        }
                    }

                    KEY_NETWORK_MODE_BLE -> {

                        jumpByPageId2("/access/MP_accessDevice") {
                            it.withSerializable("key_first_access_network_type", MagicPairAccessMode.BLE)
                        }
                    }

                    KEY_NETWORK_MODE_WIFI_ENDPOINT -> {

                        jumpByPageId2("/access/chooseWifiGatewayPage") {
                            it.withSerializable("key_first_access_network_type", MagicPairAccessMode.WIFI_ENDPOINT)
                        }
                    }

                    // Unlike the other modes, ethernet is checked before leaving this page: a
                    // failure shows its message as a toast, and only a passing check moves on,
                    // with WIFI as the access type.
                    KEY_NETWORK_MODE_ETHERNET -> {

                        queryEthernetState(function = {
                            requireActivity().toast(it)
                        }) {
                            jumpByPageId2("/access/MP_accessDevice") {
                                it.withSerializable("key_first_access_network_type", MagicPairAccessMode.WIFI)
                            }
                        }


                    }
                }
            }
        }


        // Each flag is read from the same support byte; the rows below are added only for the
        // modes whose flag is set.
        val supportWifiNetWork = supportedWIFI(supportNetwork)
        val supportWifiEndpointNetWork = supportedWIFIEndpoint(supportNetwork)
        val supportEthernetNetWork = supportedEthernet(supportNetwork)
        val supportBleNetWork = supportedBLE(supportNetwork)
        val supportBleEndpointNetWork = supportedBLEEndpoint(supportNetwork)
        supportedZigbee(supportNetwork)

        // Rows are appended in the order of these blocks, so a device that supports every mode
        // lists ethernet first and BLE last.
        if (supportEthernetNetWork) {
            val config = LifeHelperItemViewBean().apply {
                leftMainInfo = getString(R.string.access_connect_wired_network)
                leftSubInfo = getString(R.string.access_connect_wired_network_tip)
                viewType = 102
                mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                mBackgroundMargin = intArrayOf(
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6),
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6)
                )

                action = KEY_NETWORK_MODE_ETHERNET
            }


            mShowItems.add(config)
        }

        if (supportWifiEndpointNetWork) {
            val config = LifeHelperItemViewBean().apply {
                leftMainInfo = getString(R.string.zRQzZZRuQg723)
                leftSubInfo = getString(R.string.dU47Ht14yk725)
                viewType = 102
                mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                mBackgroundMargin = intArrayOf(
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6),
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6)
                )

                action = KEY_NETWORK_MODE_WIFI_ENDPOINT
            }


            mShowItems.add(config)
        }


        if (supportWifiNetWork) {
            val config = LifeHelperItemViewBean().apply {
                leftMainInfo = getString(R.string.access_connect_wifi_network)
                leftSubInfo = getString(R.string.access_connect_wifi_network_tip)
                viewType = 102
                mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                mBackgroundMargin = intArrayOf(
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6),
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6)
                )

                action = KEY_NETWORK_MODE_WIFI
            }
            mShowItems.add(config)
        }


        // Either BLE flag produces a single BLE row; both variants share the same action and
        // route.
        if (supportBleNetWork || supportBleEndpointNetWork) {
            val config = LifeHelperItemViewBean().apply {
                leftMainInfo = getString(R.string.access_net_mode_ble)
                leftSubInfo = getString(R.string.access_connect_ble_network_tip)
                viewType = 102
                mBackgroundResId = R.drawable.access_ys_shape_white_round_rect
                mBackgroundMargin = intArrayOf(
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6),
                    requireActivity().dimen(R.dimen.px16),
                    requireActivity().dimen(R.dimen.px6)
                )

                action = KEY_NETWORK_MODE_BLE
            }
            mShowItems.add(config)
        }

        // Hands the built rows to the adapter once, after all the support checks have run.
        mAdapter.setList(mShowItems)
    }


    /**
     * Reports an ethernet readiness check through two callbacks: function receives a failure
     * message and function1 runs on success; neither is called when the device supports neither
     * Wi-Fi nor ethernet.
     */
    private fun queryEthernetState(
        function: ((String) -> Unit)? = null,
        function1: () -> Unit = {}
    ) {
        // When the arguments mark the IP config as manual, the check is skipped and treated as a
        // success.
        if (arguments?.getBoolean("key_ip_config_manual") == true)
            return function1()
        val supportWifi = supportedWIFI(supportNetwork)
        val supportEthernet = supportedEthernet(supportNetwork)

        if (!supportWifi && !supportEthernet)
            return



        // Connection checks run before any query is sent; with a null function the `?: Unit` lets
        // the early return still yield Unit.
        if (!viewModel.isEnable()) {
            return function?.invoke(getString(R.string.common_network_exception))
                ?: Unit
        }
        if (!viewModel.isConnected()) {
            return function?.invoke(getString(R.string.access_plug_ethernet_tip)) ?: Unit
        }
        // Asks for one trait and handles the reply on the main thread; the subscription is tied to
        // mScopeProvider so it is disposed with that scope.
        viewModel.queryWithResponse(mutableListOf(TraitEntity("1.171.33058")))
            .observeOn(AppSchedulers.mainThread())
            .`as`(AutoDisposeHelper.autoDisposable(mScopeProvider))
            .subscribe {
                // Only a trait with this path whose value is 1 counts as success; a missing trait
                // or any other value falls through to the plug-in tip.
                if (!it.isError()) {
                    it.data?.firstOrNull { trait -> trait.path == "1.171.33058" }?.let { trait ->
                        if (trait.intValue() == 1) {
                            return@subscribe function1()
                        }
                    }
                    return@subscribe function?.invoke(getString(R.string.access_plug_ethernet_tip))
                        ?: Unit
                } else if (it.isError()) {
                    // A failed query forwards the response's own message instead of a fixed
                    // string.
                    return@subscribe function?.invoke(it.message) ?: Unit
                }
            }


    }


}
