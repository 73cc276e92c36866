/*
 * Result callback for a Wi-Fi switch. On success it sets the fragment's ifSwitchWifiSuccess flag.
 * It then routes through ARouter to the access main activity, with extras choosing the config
 * result page, a pad container, and replacement title and message strings. After that it finishes
 * the calling activity. Cancel does nothing, and failure is only logged.
 */
package com.drabevan.moudle.access.ui.fragment

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.callback.LumiResultCallBack

import java.lang.ref.WeakReference

class ShowGroupAlertDialogSwitchCallback(
    private val fragment: AccessThreadAndControllerListFragment
) : LumiResultCallBack {

    override fun onCancel(message: String?) {

    }

    override fun success(
        activity: WeakReference<Activity>,
        deviceId: String?
    ) {
        fragment.ifSwitchWifiSuccess = true
        //跳转至完成界面
        ARouter.getInstance()
            .build("/access/main_activity")
            .withString(
                "router_fragment_target_path",
                "/access/config_result"
            )
            .withString(
                "router_pad_container_path",
                "/app/PadBaseDialogContainer"
            )
            .withString(
                "key_title_String",
                LumiConfigWrapper.getApp().getString(R.string.doorlock_wifi_replace)
            )
            .withString(
                "key_content_string",
                LumiConfigWrapper.getApp().getString(R.string.device_replace_position_success)
            ).navigation()

        // The activity is held weakly, so finishing is skipped if it has already been collected.
        activity.get()?.finish()

    }

    /**
     * Failure leaves ifSwitchWifiSuccess unchanged and shows nothing; a null message is logged as
     * empty.
     */
    override fun fail(errorCode: Int?, errorMsg: String?) {
        Logs.d("切换wifi失败：code:${errorCode} ", errorMsg ?: "")
    }

}
