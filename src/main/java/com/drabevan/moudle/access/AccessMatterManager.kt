/*
 * Validates a Matter onboarding code and then, on the UI thread, reads one trait from the device
 * to decide which page to open. handleMatterCode keeps the fragment through a weak reference and
 * the callback directly. It parses the code, and a parse failure goes to callback.onFail and ends
 * the call. Otherwise it queries the trait once and disconnects the device on any result. It then
 * starts a routed fragment with the code, device id and current home, or shows a toast with the
 * error; clearRefs drops the fragment and callback.
 */
package com.drabevan.moudle.access

import android.annotation.SuppressLint
import android.widget.Toast
import schedulers.AppSchedulers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.utils.SingletonHolder
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.matter.request.bean.DclModelEntity
import com.drabevan.module.smart_connect.magicpair.entities.TraitEntity
import com.drabevan.moudle.access.viewmodel.DeviceMagicPairViewModel
import me.yokeyword.fragmentation.ISupportFragment
import java.lang.ref.WeakReference
import matter.onboardingpayload.OnboardingPayloadParser

class AccessMatterManager private constructor() {

    /**
     * Held weakly so the fragment can be garbage-collected once destroyed; the fragment property
     * reads and writes through it.
     */
    private var fragmentRef: WeakReference<BaseFragment>? = null
    var dclEntity: DclModelEntity? = null
    var callback: AccessMatterResultCallback? = null

    var fragment: BaseFragment?
        get() = fragmentRef?.get()
        set(value) {
            // Assigning null removes the reference instead of wrapping null.
            fragmentRef = value?.let { WeakReference(it) }
        }

    /**
     * Clears both the referent and the field; dclEntity and the stored view model are kept.
     */
    fun clearRefs() {
        fragmentRef?.clear()
        fragmentRef = null
        callback = null
    }

    private var magicParViewModel: DeviceMagicPairViewModel? = null
    private var melnovikVendor = 4447

    /**
     * The constructor is private, so the shared instance comes only from SingletonHolder.
     */
    companion object : SingletonHolder<AccessMatterManager>(::AccessMatterManager) {
    }

    @SuppressLint("CheckResult")
    fun handleMatterCode(fragment: BaseFragment?, did: String, code: String, callback: AccessMatterResultCallback?, magicParViewModel: DeviceMagicPairViewModel? = null) {
        // The parameter shadows the fragment property; each call overwrites the fragment and
        // callback stored by earlier calls.
        this.fragmentRef = fragment?.let { WeakReference(fragment) }
        this.callback = callback
        val parser = OnboardingPayloadParser()
        try {
            // A code starting with "MT:" is parsed as a QR payload, anything else as a manual
            // pairing code; the parsed result is not kept, so parsing only validates.
            if (code.startsWith("MT:")) {
                parser.parseQrCode(code)
            } else {
                parser.parseManualPairingCode(code)
            }
        } catch (e: Exception) {
            // Failures use code -1, and the message can be null.
            callback?.onFail(-1, e.message)
            return
        }
        // With a null fragment the method stops after validation and the callback hears nothing.
        if (fragment != null) {
            fragment.requireActivity().runOnUiThread {
                val traitPath = "1.173.33059"
                // A caller-supplied view model is reused, otherwise a new one is made; it is
                // stored so disconnectDevice can reach it from either handler.
                this@AccessMatterManager.magicParViewModel = magicParViewModel ?: DeviceMagicPairViewModel()
                // take(1) means only the first response is handled.
                this@AccessMatterManager.magicParViewModel?.queryWithResponse(mutableListOf(TraitEntity(traitPath)), did)
                    ?.take(1)
                    ?.observeOn(AppSchedulers.scheduler())
                    ?.subscribe({ response ->
                        this@AccessMatterManager.magicParViewModel?.disconnectDevice()
                        if (!response.isError()) {
                            val execRemove =
                                response.data.find { it.path == traitPath }?.let {
                                    // True only for a non-empty list, and null when the trait is
                                    // absent; for example a value of listOf("a") opens the remove
                                    // guide page, while an empty list, a non-list value or no
                                    // entry opens matterConnectPage.
                                    val result = if (it?.value is List<*> && (it?.value as List<*>).isNotEmpty()) {
                                        true
                                    } else {
                                        false
                                    }
                                    result
                                }
                            val path = if (execRemove == true) {
                                "/access/matterConnectedRemoveGuidePage"
                            } else {
                                "/access/matterConnectPage"
                            }
                            // The routed page is cast to ISupportFragment and receives the code,
                            // device id, home from DeviceJoinService and two fixed flags.
                            fragment.start(
                                ARouter.getInstance().build(path)
                                    .withString("key_device_code", code)
                                    .withString("key_device_id", did)
                                    .withString("access_home_id", DeviceJoinService.positionId)
                                    .withString("access_home_name", DeviceJoinService.positionName)
                                    .withBoolean("key_jump_multi_protocol_page", false)
                                    .withBoolean("key_skip_guide_page", true)
                                    .navigation() as ISupportFragment
                            )
                        } else {
                            // Uses the application context, so the toast does not need the
                            // fragment to still be attached.
                            Toast.makeText(
                                LumiConfigWrapper.getApp(),
                                "Failed：code(${response.errorCode}) message: ${response.message}",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }, {
                        // A stream error is only logged; the callback is not notified.
                        Logs.e("query eco error:${it.message}")
                        this@AccessMatterManager.magicParViewModel?.disconnectDevice()
                    })
            }
        }

    }
}
