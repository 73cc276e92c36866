/*
 * Decides whether a gateway supports Matter and shows a Matter welcome dialog at most once per
 * device. isSupportMatter takes one of two paths. If the firmware version string starts with
 * "4.0.0", it checks the model against a fixed list. Otherwise it queries one resource on the
 * server and compares the value with "1". The work runs on the IO scheduler and the result arrives
 * on the main thread. The welcome dialog's "already shown" flag is stored in preferences under a
 * key built from the device id.
 */
package com.drabevan.sdk.device.function.matter.ecology

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.storage.PrefsHelper
import schedulers.AppSchedulers
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.DialogUtils
import com.drabevan.sdk.device.function.common.model.DeviceHttpModel
import schedulers.IoScheduler
import io.reactivex.Single

class DeviceMatterSupportHelper {

    companion object {
        private const val DATA_KEY_SUPPORT_MATTER = "8.0.2302"
        private const val SP_KEY_SHOW_MATTER_DIALOG = "sp_key_show_matter_dialog"
        private const val LOWEST_MATTER_VERSION = "4.0.0"
        const val VALUE_NOT_SUPPORTED = "0"
        const val VALUE_SUPPORTED = "1"

        /**
         * Null or empty input returns false. Otherwise only an exact, case-sensitive match with
         * one of the three listed models returns true.
         */
        private fun isSupportMatterGatewayByModel(model: String?): Boolean {
            if (TextUtils.isEmpty(model)) {
                return false
            }
            when (model) {
                "lumi.gateway.agl001" -> {
                    return true
                }
                "lumi.gateway.iragl7" -> {
                    return true
                }
                "lumi.gateway.iragl8" -> {
                    return true
                }
            }
            return false
        }

        /**
         * 判断当前设备是否支持matter接入
         * 部分Matter固件版本，不走下面的接口查询是否支持
         */
        @SuppressLint("CheckResult")
        fun isSupportMatter(
            model: String,
            did: String,
            firmwareVersion: String = "",
        ): Single<Boolean> {
            // A one-key list is used as the query for the server path.
            val subscribeResourceList = mutableListOf(
                DATA_KEY_SUPPORT_MATTER,
            )
            // subscribeOn makes this create block, including the inner query's subscription, run
            // on IoScheduler.io(). observeOn delivers the result on the main thread, and
            // onTerminateDetach drops downstream references once the Single ends.
            return Single.create<Boolean> { emitter ->
                when {
                    // This is a prefix text check, not a version comparison. "4.0.0" and "4.0.01"
                    // take this branch, while "4.0.1" and "4.1.0" go to the server query, as does
                    // the default empty version.
                    firmwareVersion.startsWith(LOWEST_MATTER_VERSION) -> {
                        emitter.onSuccess(isSupportMatterGatewayByModel(model))
                    }
                    else -> {
                        DeviceHttpModel().queryResourceById(did, subscribeResourceList).subscribe(
                            {
                                if (it.isSuccess) {
                                    val data = it.data
                                    // The first bean whose id matches decides the result: "1"
                                    // gives true and any other value gives false. If several beans
                                    // match, later ones have no effect.
                                    data.forEach { bean ->
                                        if (bean.resourceId == DATA_KEY_SUPPORT_MATTER) {
                                            emitter.onSuccess(bean.value == VALUE_SUPPORTED)
                                        }
                                    }
                                    // This false only reaches the subscriber when no bean matched,
                                    // because a Single emitter ignores any emission after the
                                    // first.
                                    emitter.onSuccess(false)
                                }
                            },
                            {
                                // Query failures reach the outer subscriber as onError, on the
                                // main thread.
                                emitter.onError(it)
                            },
                        )
                    }
                }
            }.onTerminateDetach().subscribeOn(IoScheduler.io()).observeOn(AppSchedulers.mainThread())
        }

        /**
         * Checks the once-per-device flag and shows the welcome dialog only when the flag is not
         * set.
         */
        fun showMatterWelcomeDialog(fragment: Fragment, did: String, model: String) {
            // Example: a did of "abc" gives the key "sp_key_show_matter_dialog_abc", so each
            // device has its own flag.
            val spKey = "${SP_KEY_SHOW_MATTER_DIALOG}_$did"
            val showed = PrefsHelper.get(
                LumiConfigWrapper.getApp(),
                spKey,
                false,
                "share_data"
            
            )
            // A blank model returns before the flag is written, so a later call with a valid model
            // can still show the dialog.
            if (model.isNullOrBlank()) {
                return
            }
            // A stored false and a missing value are both treated as not yet shown.
            if (showed != true) {
                val dialog = BottomMatterInformationDialog()
                dialog.setOnDialogClickListener(MatterWelcomeDialogClickListener(did, model))
                DialogUtils.INSTANCE.compatPadDialog(dialog, fragment, DialogUtils.CompatDialogBuilder())
                // The flag is saved before show, so the dialog counts as shown even if it is
                // dismissed at once.
                PrefsHelper.put(LumiConfigWrapper.getApp(), spKey, true, "share_data")
                dialog.show(fragment.childFragmentManager, "Matter-Welcome-Dialog")
            }
        }

    }

}
