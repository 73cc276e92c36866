/*
 * Hosts the privacy-protocol fragment: it inflates the common container layout and loads, as its
 * root, the fragment that ARouter resolves for the fragment path, forwarding its own
 * jumpPageObjStr under SettingPageConstants.OBJECT.
 */
package com.drabevan.sdk.rm.extra.prefab.deviceprivacy

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import com.evririo.melnovik.R

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/privacy_protocol_no_model")
class DevicePrivacyProtocolNoModelActivity : BaseActivity<MvpPresenter<*>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        initView()
    }

    private fun initView() {
        // The cast requires the routed fragment to implement ISupportFragment; any other type
        // would throw ClassCastException here.
        loadRootFragment(R.id.container,
            ARouter.getInstance().build("/device/privacy_protocol_no_model/fragment")
                .withString(SettingPageConstants.OBJECT, jumpPageObjStr).navigation() as ISupportFragment)
    }
}
