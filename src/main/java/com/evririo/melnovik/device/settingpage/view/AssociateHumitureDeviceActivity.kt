/*
 * Hosts AssociateHumitureDeviceFragment in its container and is reached through the ARouter path
 * on its @Route. launch puts the device id, title, cross-gateway flag and device data key into the
 * route extras. onCreate then hands the whole intent extras bundle to the fragment.
 */
package com.evririo.melnovik.device.settingpage.view

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.arms.base.ui.activity.BaseSupportActivity
import com.evririo.melnovik.R

@Route(path = "/device/associate_humiture_device_activity")
class AssociateHumitureDeviceActivity : BaseSupportActivity() {
    companion object {
        fun launch(context: Context, did: String, title: String, supportCrossGateway: Boolean, deviceDataKey: String) {
            // This path must match the @Route value above, or navigation will not find this
            // activity.
            ARouter.getInstance().build("/device/associate_humiture_device_activity")
                    .withString("did", did)
                    .withString("title", title)
                    .withBoolean("support_cross_gateway", supportCrossGateway)
                    .withString("device_data_key", deviceDataKey)
                    .navigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_associate_humiture_device)
        supportFragmentManager.beginTransaction()
                .add(R.id.container, AssociateHumitureDeviceFragment.getInstance(intent.extras))
                .commit()
    }
}
