/*
 * Drives a device through a four-step protocol change on one progress screen: it downloads
 * firmware for the chosen protocol, transmits it, switches the device, and then opens the connect
 * page for that protocol. Each step resets the round progress bar, updates the step image and tip
 * text, and starts the matching view model operation. Three progress observers move to the next
 * step when a value of 100 arrives, and any error opens the failure page. currentStep is the
 * shared state that both the entry handler and switchStep read to pick what runs next. The screen
 * is kept on while the page is visible, and the back key asks for confirmation before the activity
 * is finished.
 */
package com.drabevan.moudle.access.ui.fragment.protocol

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.facade.annotation.Route
import com.evririo.melnovik.common.ui.RoundProgressBar
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.data.ProtocolEnum
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.AccessMPFailFragment
import com.drabevan.moudle.access.ui.fragment.magicpair.MagicPairMarker
import com.drabevan.moudle.access.ui.widget.TipsDialog
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessProtocolViewModel

/**
 * 切换协议
 */
@Route(path = "/access/protocolSwitchPage")
class AccessProtocolSwitchFragment : AccessBaseFragment(), MagicPairMarker {

    /**
     * Read once from the arguments and only used to tell the view model which device to connect
     * to, which may be null if the argument is absent.
     */
    private val aBroadcastEntity by lazy {
        arguments?.getParcelable<ABroadcastEntity>(
            "key_scan_broadcast"
        )
    }

    private val mMultiProtocolEntity by lazy {
        arguments?.getParcelable<MultiProtocolEntity>(
            /* key = */ "key_multi_protocol"
        )
    }

    /**
     * A missing argument falls back to "", which matches no enum constant, so valueOf throws
     * IllegalArgumentException the first time a step reads this value.
     */
    private val chooseProtocol by lazy {
        ProtocolEnum.valueOf(arguments?.getString("chooseProtocol") ?: "")
    }

    /**
     * 0 means no step has started yet, 1 to 3 are the running steps and 4 is the finished state.
     */
    private var currentStep: Int = 0
    private val viewMode by viewModels<AccessProtocolViewModel>()

    override fun getResLayoutId(): Int {
        return R.layout.access_fragment_protocol_switch
    }

    private val titleString: String by lazy {
        getString(R.string.access_switch)
    }

    override fun initViewModel() {
        super.initViewModel()
        // All three observers draw on the same round bar, and a null progress value is shown as 0.
        // Only an exact 100 advances the flow. On error, a null code is passed on as -1.
        viewMode.downloadProgressLiveData.handleResultSilence({ pro ->
            view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)
                ?.setProgress(pro ?: 0)
            if (pro == 100) {
                Logs.i("下载固件 step：$currentStep  progress ：${pro}")
                switchStep()
            }
        }, { code, errMsg ->
            AccessMPFailFragment.jumpMPFailFragment(this, code ?: -1, errMsg, titleString)
        })
        // Transmission progress goes through the same advance rule, so the step it moves to comes
        // from currentStep, not from which operation reported.
        viewMode.transmissionProgressLiveData.handleResultSilence({ pro ->
            view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)
                ?.setProgress(pro ?: 0)
            if (pro == 100) {
                Logs.i("传输固件 step：$currentStep  progress ：${pro}")
                switchStep()
            }
        }, { code, errMsg ->
            AccessMPFailFragment.jumpMPFailFragment(this, code ?: -1, errMsg, titleString)
        })
        viewMode.switchProgressLiveData.handleResultSilence({ pro ->
            view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)
                ?.setProgress(pro ?: 0)
            if (pro == 100) {
                Logs.i("设备切换固件 step：$currentStep  progress ：${pro}")
                switchStep()
            }
        }, { code, errMsg ->
            AccessMPFailFragment.jumpMPFailFragment(this, code ?: -1, errMsg, titleString)
        })
    }

    /**
     * Returning true consumes the back press. Cancel only dismisses the dialog, and only the
     * right-hand exit button finishes the activity.
     */
    override fun onBackPressedSupport(): Boolean {
        TipsDialog().apply {
            title = this@AccessProtocolSwitchFragment.getString(R.string.access_interrupt_network_tip)
            left = this@AccessProtocolSwitchFragment.getString(R.string.common_cancel)
            right = this@AccessProtocolSwitchFragment.getString(R.string.common_exit)
            canCancelFromOutside = true
            setClickListener({ dialog ->
                dialog.dismiss()
            }, { dialog ->
                dialog.dismiss()
                _mActivity.finish()
            })
        }.show(_mActivity)
        return true
    }

    /**
     * Resumes from currentStep, so re-entry repeats the step that was running. Both 0 and 1
     * restart the download, and 4 repeats the navigation.
     */
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        Logs.i("初始化 step：$currentStep")
        when (currentStep) {
            0, 1 -> step1()
            2 -> step2()
            3 -> step3()
            4 -> step4()
        }
    }

    /**
     * The bar is reset before the operation starts because the same bar is shared by every step.
     */
    private fun step1() {
        view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)?.setProgress(0)
        currentStep = 1

        view?.findViewById<ImageView>(R.id.iv_step)?.setImageResource(R.drawable.access_switch_protocol_1)
        view?.findViewById<TextView>(R.id.tv_Tip)
            ?.setText(getString(R.string.app_device_firmware_download, "1"))
        viewMode.startProtocolDownload(chooseProtocol)
    }

    private fun step2() {
        view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)?.setProgress(0)
        currentStep = 2

        view?.findViewById<ImageView>(R.id.iv_step)?.setImageResource(R.drawable.access_switch_protocol_2)
        view?.findViewById<TextView>(R.id.tv_Tip)
            ?.setText(getString(R.string.app_device_firmware_transmitting, "5"))
        viewMode.startProtocolTransmission(chooseProtocol)
    }

    private fun step3() {
        view?.findViewById<RoundProgressBar>(R.id.round_progress_bar)?.setProgress(0)
        currentStep = 3

        view?.findViewById<ImageView>(R.id.iv_step)?.setImageResource(R.drawable.access_switch_protocol_3)
        view?.findViewById<TextView>(R.id.tv_Tip)
            ?.setText(getString(R.string.app_device_protocol_switch, "1"))
        viewMode.startProtocolSwitch(chooseProtocol)
    }

    /**
     * This step leaves the bar as it is. The QR code is null if the protocol info or its payload
     * is null, and it is passed on as a null extra.
     */
    private fun step4() {
        currentStep = 4
        view?.findViewById<ImageView>(R.id.iv_step)?.setImageResource(R.drawable.access_switch_protocol_4)
        view?.findViewById<TextView>(R.id.tv_Tip)
            ?.setText(getString(R.string.app_device_switch_successful))
        val protocolAccessInfo = viewMode.getProtocolInfo()

        val qrCode = protocolAccessInfo?.payloadEntity?.QRCode
        // Only MATTER and ZIGBEE open a connect page; for any other protocol the success text
        // stays on screen.
        when (chooseProtocol) {
            ProtocolEnum.MATTER -> {
                jumpByPageId(
                    "/access/matterConnectPage",
                    {
                        it.withString("key_device_code", qrCode)
                            .withString("access_home_id", homeId)
                            .withString("access_home_name", homeName)
                            .withParcelable("key_scan_broadcast", null)
                            .withBoolean("key_jump_multi_protocol_page", false)
                            .withBoolean("key_skip_guide_page", true)
                    }, true
                )
            }

            ProtocolEnum.ZIGBEE -> {
                jumpByPageId(
                    "/access/MP_connectDevice",
                    {
                        it.withString("key_magic_pair_code", qrCode)
                            .withParcelable("key_magic_pair_qr_code", null)
                            .withParcelable("key_magic_pair_pair_code", null)
                            .withParcelable("key_scan_broadcast", null)
                            .withBoolean("key_jump_multi_protocol_page", false)
                    }, true
                )
            }
        }
    }

    /**
     * Moves from the finished step to the next one: 1 goes to 2, 2 to 3 and 3 to 4. At 0 or 4 it
     * does nothing, so a late 100 arriving after step 4 does not navigate again.
     */
    private fun switchStep() {
        when (currentStep) {
            1 -> step2()
            2 -> step3()
            3 -> step4()
        }
    }

    /**
     * When the page opened with request code 500 returns RESULT_OK, the step stored in currentStep
     * runs again, with the returned bundle passed in as the saved state.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                onEnterAnimationEnd(data)
            }
        }
    }

    override fun onSupportInvisible() {
        // The keep-on flag is cleared when the page is hidden, so it does not stay set on other
        // pages of the same activity.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Set again each time the page becomes visible, to match the clear in onSupportInvisible.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nav icon goes through the activity's back handling, so it follows the same
        // confirmation path as the hardware back key.
        requireView().findViewById<ImageView>(R.id.iv_nav)?.let { nav ->
            nav.clickWithFilter {
                _mActivity.onBackPressed()
            }
        }

        // Each time the view is created, the possibly null broadcast entity is handed to the view
        // model as the device to connect.
        viewMode.setConnectDevice(aBroadcastEntity)
    }
}
