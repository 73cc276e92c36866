package com.drabevan.common.service.app

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * App service ("/app/IApp"): facts about this build and the phone that the modules ask for, and the
 * host's pages a plug-in opens.
 */
interface IApp : IProvider {

    /** Whether this is the Google Play build. */
    fun isGooglePlay(): Boolean

    /** Whether WeChat is installed, so a WeChat invitation can be offered. */
    fun isWeChatInstalled(activity: Activity): Boolean

    /** Called once an invitation to a home has been sent from [activity]. */
    fun inviteSent(activity: Activity)

    /** Opens the settings page of the device (a chart page's "device settings"). */
    fun goToDeviceSettingPage(did: String, model: String, privateProtocol: String?)
}
