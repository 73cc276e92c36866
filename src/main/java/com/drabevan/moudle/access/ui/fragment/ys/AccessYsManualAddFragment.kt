/*
 * Collects a serial number and a verify code, enables the Next button only when both are valid,
 * and on tap probes the device through the EZOpenSDK on an io thread. The probe result decides the
 * outcome: two error codes show toasts, a missing model is filled in from the view model's
 * melnovikDeviceModel, and only the two accepted models are stored in the parent-scoped
 * YsAccessViewModel before jumping to the add page. Any other model gets the unable-access toast.
 */
package com.drabevan.moudle.access.ui.fragment.ys

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.fragment.AccessBaseFragment
import com.drabevan.moudle.access.utils.EZOpenSDKUtils
import com.drabevan.moudle.access.viewmodel.YsAccessViewModel
import com.uber.autodispose.autoDispose
import com.videogo.openapi.bean.EZProbeDeviceInfoResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(path = "/access/ys_manual_add_fragment")
class AccessYsManualAddFragment : AccessBaseFragment() {
    override var pageId: String = ""

    /**
     * Stands in for a null probe result, since RxJava 2's fromCallable cannot emit null. The
     * subscriber compares each result against it and then does nothing, so a null probe ends with
     * no toast and no navigation.
     */
    private val emptyProbeDeviceInfo = EZProbeDeviceInfoResult()

    /**
     * Scoped to the parent fragment, so this page and the other ys pages under the same parent
     * share one instance. requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    private val ysAccessViewModel by viewModels<YsAccessViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun getResLayoutId(): Int = R.layout.access_ys_manual_input_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.melnovik_camera_acn002_camera_manual_adding)

        requireView().findViewById<EditText>(R.id.et_serial_no).run {
            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateNextBtnEnable()
                }
            })
        }

        requireView().findViewById<EditText>(R.id.et_verify_code).run {
            addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    updateNextBtnEnable()
                }
            })
        }

        // The watchers fire only on edits, so this call sets the button's state for whatever the
        // fields hold when the view is created.
        updateNextBtnEnable()

        requireView().findViewById<Button>(R.id.btn_next).onClick {
            //获取设备型号
            EZOpenSDKUtils.getOpenSDKSync {
                // The probe runs on the io scheduler and the result comes back on the main thread.
                // autoDispose drops it once mScopeProvider ends.
                Observable.fromCallable {
                    it.probeDeviceInfo(
                        requireView().findViewById<EditText>(R.id.et_serial_no).text.toString(),
                        requireView().findViewById<EditText>(R.id.et_verify_code).text.toString()
                    ) ?: emptyProbeDeviceInfo
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .autoDispose(mScopeProvider)
                    .subscribe({
                        if (emptyProbeDeviceInfo != it) {
                            // Only a missing device info together with an exception counts as an
                            // error here, and only codes 120002 and 400031 stop the flow. Any
                            // other code falls through with an empty model, which is then filled
                            // in below. For example, errorCode 1 with melnovikDeviceModel
                            // "melnovik.camera.acn002" still proceeds with ZNQXSXJ01ES.
                            if (it.ezProbeDeviceInfo == null && it.baseException != null) {
                                when (it.baseException.errorCode) {
                                    120002 -> {
                                        Toast.makeText(context, R.string.melnovik_camera_acn003_camera_unable_access, Toast.LENGTH_SHORT).show()
                                        return@subscribe
                                    }
                                    400031 -> {
                                        Toast.makeText(context, R.string.common_network_exception, Toast.LENGTH_SHORT).show()
                                        return@subscribe
                                    }
                                }
                            }
                            // An empty or missing model is filled in from the Melnovik model the flow
                            // started with. Unknown Melnovik models get the same value as acn003.
                            var model = it.ezProbeDeviceInfo?.model ?: ""
                            if (model.isEmpty()) {
                                when (ysAccessViewModel.melnovikDeviceModel) {
                                    "melnovik.camera.acn002" -> {
                                        model = "ZNQXSXJ01ES"
                                    }
                                    "melnovik.camera.acn003" -> {
                                        model = "ZNBQSXJ01ES"
                                    }
                                    else -> {
                                        model = "ZNBQSXJ01ES"
                                    }
                                }
                            }
                            // Only these two models proceed. Any other non-empty model from the
                            // probe skips the fallback above and reaches the toast.
                            if (model == "ZNQXSXJ01ES" || model == "ZNBQSXJ01ES") {
                                // The fields are read again after the probe returns, so the stored
                                // values are what the fields hold when the result arrives. The
                                // model is stored alongside them for the page opened next.
                                ysAccessViewModel.init(
                                    requireView().findViewById<EditText>(R.id.et_serial_no).text.toString(),
                                    requireView().findViewById<EditText>(R.id.et_verify_code).text.toString(),
                                    model
                                )
                                jumpByPageId("/access/ys_add_fragment", null, false)
                            } else {
                                Toast.makeText(
                                    context,
                                    R.string.melnovik_camera_acn003_camera_unable_access,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }, {
                        // Errors thrown by the probe callable are only logged. The user sees no
                        // message and the button keeps its current state.
                        Log.e(YsAccessViewModel.TAG, "", it)
                    })

            }
        }
    }

    /**
     * Enables the button at full opacity only when the serial number has exactly 9 characters and
     * the verify code contains a non-whitespace character. For example, 9 characters with a verify
     * code of only spaces disables the button and dims it to 0.3.
     */
    private fun updateNextBtnEnable() {
        if ((requireView().findViewById<EditText>(R.id.et_serial_no)?.length() == 9)
            && !requireView().findViewById<EditText>(R.id.et_verify_code).text.toString().isBlank()
        ) {
            requireView().findViewById<Button>(R.id.btn_next).isEnabled = true
            requireView().findViewById<Button>(R.id.btn_next)?.alpha = 1.0f
        } else {
            requireView().findViewById<Button>(R.id.btn_next).isEnabled = false
            requireView().findViewById<Button>(R.id.btn_next)?.alpha = 0.3f
        }
    }
}
