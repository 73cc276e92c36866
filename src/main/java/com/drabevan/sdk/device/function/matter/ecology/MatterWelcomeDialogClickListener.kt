package com.drabevan.sdk.device.function.matter.ecology

import android.app.Dialog
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The welcome sheet of a Matter hub: close dismisses it; connect dismisses it and opens the page
 * that shares the hub to another Matter ecosystem.
 */
class MatterWelcomeDialogClickListener(private val did: String, private val model: String) : OnDialogClickListener {

    override fun onCloseClick(dialog: Dialog?) {
        dialog?.dismiss()
    }

    override fun onConnectClick(dialog: Dialog?) {
        dialog?.dismiss()
        ARouter.getInstance().build("/lm_device_function/matter/pair/main")
            .withString("did", did)
            .withString("model", model)
            .navigation()
    }
}
