package com.drabevan.common.service.app

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The host app's service ("/app/IApp") through which a plug-in page opens a device's settings page.
 */
interface IApp : IProvider {

    fun goToDeviceSettingPage(did: String, model: String, privateProtocol: String?)
}
