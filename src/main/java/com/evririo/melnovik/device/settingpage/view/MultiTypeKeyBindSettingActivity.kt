/*
 * Hosts MultiTypeKeyBindSettingFragment in the common container layout, taking the device id,
 * model and switch configuration from the launching intent. launch serializes SwitchConfigParams
 * to JSON and routes here through ARouter; onCreate reverses that, parsing the JSON back before
 * building the fragment.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.device.devicewidgets.SwitchConfigParams

@Route(path = "/device/MultiTypeKeyBindSettingActivity")
class MultiTypeKeyBindSettingActivity : BaseActivity<MvpPresenter<*>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        val did = intent?.getStringExtra("did") ?: ""
        val model = intent?.getStringExtra("model") ?: ""
        val paramsJson = intent?.getStringExtra("switchConfigParams") ?: ""
        // A missing extra becomes an empty string, and when parsing yields null a default
        // SwitchConfigParams is passed instead, so the fragment always gets a non-null object.
        loadRootFragment(R.id.container, MultiTypeKeyBindSettingFragment.getInstance(did, model, JSON.parseObject(paramsJson, SwitchConfigParams::class.java)
                ?: SwitchConfigParams()))
    }

    companion object {
        fun launch(did: String, model: String, switchConfigParams: SwitchConfigParams) {
            // The path here must match the @Route annotation above, or navigation cannot find this
            // activity.
            ARouter.getInstance()
                    .build("/device/MultiTypeKeyBindSettingActivity")
                    .withString("did", did)
                    .withString("model", model)
                    .withString("switchConfigParams", JSON.toJSONString(switchConfigParams))
                    .navigation()
        }
    }

}
