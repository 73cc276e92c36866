/*
 * Reuses the Wi-Fi choice screen to send new Wi-Fi credentials to an existing device, identified
 * by the key_device_id argument. Next records a click, runs saveWifiInfo, and then sends the SSID
 * and password held in AccessPageRouteManager through the view model. The outcome is reported to
 * DeviceJoinService.accessCallBack.
 */
package com.drabevan.moudle.access.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.moudle.access.DeviceJoinService
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.AccessPageRouteManager
import com.drabevan.moudle.access.utils.StatisticsUtils
import com.drabevan.moudle.access.utils.clickWithFilter
import com.drabevan.moudle.access.viewmodel.AccessSwitchNotworkViewModel
import java.lang.ref.WeakReference

@Route(path = "/access/switchWifiPage")
class AccessSwitchWifiFragment : AccessChooseWifiFragment() {

    private val videModel: AccessSwitchNotworkViewModel by viewModels()

    private fun switchWifiInfo() {
        // A missing device id is sent as an empty string.
        videModel.switchWifiByResourceId(
            arguments?.getString("key_device_id") ?: "",
            AccessPageRouteManager.wifiName,
            AccessPageRouteManager.wifiPwd,
        ) {
            // An error is passed to fail with its code and message, and a success is passed to
            // success. A result that is neither triggers no call, and nothing happens when
            // accessCallBack is null.
            if (it.isError()) {
                DeviceJoinService.accessCallBack
                    ?.fail(it.errorCode, it.message)
            } else if (it.isSuccess) {
                DeviceJoinService.accessCallBack
                    ?.success(
                        WeakReference(requireActivity()),
                        getString(R.string.app_device_wifi_send_successful_tip)
                    )

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_next)?.let {
            it.clickWithFilter(
            ) {
                StatisticsUtils.trackAccessClickEvent()
                // saveWifiInfo runs first, so the send reads the credentials after they have been
                // saved.
                saveWifiInfo()
                switchWifiInfo()
            }
        }
    }
}
