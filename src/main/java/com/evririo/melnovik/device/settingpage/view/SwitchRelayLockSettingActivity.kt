/*
 * Opens through an ARouter route and hosts SwitchRelayLockSettingFragment in the common container
 * layout. launch builds that route with the device id, the model and the lock parameters
 * serialized to a JSON string. onCreate passes the intent extras straight to the fragment, so the
 * fragment reads those three string keys.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.base.ui.activity.BaseSupportActivity
import com.evririo.melnovik.R
import com.evririo.melnovik.device.devicewidgets.SwitchRelayLockParams

@Route(path = "/device/CtrlRelayLockSettingActivity")
class SwitchRelayLockSettingActivity : BaseSupportActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        loadRootFragment(R.id.container, SwitchRelayLockSettingFragment.getInstance(intent.extras))
    }

    companion object {
        fun launch(did: String, model: String, params: SwitchRelayLockParams) {
            ARouter.getInstance()
                    .build("/device/CtrlRelayLockSettingActivity")
                    .withString("did", did)
                    .withString("model", model)
                    .withString("switchRelayLockParams", JSON.toJSONString(params))
                    .navigation()
        }
    }
}
