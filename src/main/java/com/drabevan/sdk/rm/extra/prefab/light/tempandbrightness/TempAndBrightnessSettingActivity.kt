/*
 * Routes to an activity that hosts the temperature-and-brightness control fragment in its
 * container view, passing the launching intent's extras to that fragment.
 */
package com.drabevan.sdk.rm.extra.prefab.light.tempandbrightness

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevan.external.base.ui.activity.BaseActivity
import com.evririo.melnovik.R

@Route(path = "/device/temp_brightness_setting")
class TempAndBrightnessSettingActivity : BaseActivity() {

    override fun initData(savedInstanceState: Bundle?) {
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing fragment, and replacing it would throw away its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    TempAndBrightnessControlFragment.newInstance(intent.extras)
                )
                .commitNow()
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.fragment_container_activity
    }
}
