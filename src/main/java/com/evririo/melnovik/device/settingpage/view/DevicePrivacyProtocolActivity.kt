/*
 * Hosts the device privacy fragment in a plain container activity and passes on the did and
 * protocolUrl extras it was started with.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.MvpPresenter

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/device/privacy_protocol")
class DevicePrivacyProtocolActivity : BaseActivity<MvpPresenter<*>>() {
    private var did = ""
    //设备隐私协议连接
    private var mDeviceProtocolUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        did = intent?.getStringExtra("did") ?: ""
        mDeviceProtocolUrl = intent?.getStringExtra("protocolUrl") ?: ""
        // The path matches the fragment's @Route, and navigation() returns the fragment carrying
        // these arguments. The cast expects that fragment to be an ISupportFragment for
        // loadRootFragment, and missing extras become empty strings.
        loadRootFragment(R.id.container, ARouter.getInstance().build("/device/privacy_protocol/fragment")
            .withString("did", did).withString("protocolUrl", mDeviceProtocolUrl).navigation() as ISupportFragment)
    }
}
