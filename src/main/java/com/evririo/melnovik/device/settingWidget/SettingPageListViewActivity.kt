/*
 * Activity entry point for the routed settings screen: it inflates a common layout and loads, as
 * root, the fragment registered at the no-model fragment route, forwarding the intent extras as
 * that fragment's arguments. Activity results are handed on to whatever fragment currently sits in
 * the ll_container view, if any.
 */
package com.evririo.melnovik.device.settingWidget

import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.application.base.BaseView
import com.drabevan.device.setting.R

import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/module_setting/device_setting_no_model")
class SettingPageListViewActivity : BaseActivity<MvpPresenter<BaseView>>() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentById(R.id.ll_container)
        if (fragment != null) {
            // Passing the result on lets the fragment in ll_container react to requests it
            // started.
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // The cast throws ClassCastException if the route resolves to something that is not an
        // ISupportFragment.
        val fragment : ISupportFragment = ARouter.getInstance().build("/module_setting/device_setting_no_model/fragment").with(intent.extras).navigation() as ISupportFragment
        loadRootFragment(R.id.container, fragment)
    }

}
