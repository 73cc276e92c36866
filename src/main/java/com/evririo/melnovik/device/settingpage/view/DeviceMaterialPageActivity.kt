/*
 * Hosts the device material page. launch opens this activity by route path, passing the device
 * entity as a JSON string under SettingPageConstants.OBJECT with an add mode of 2. onCreate sets
 * the common layout and loads a routed fragment into its container, which holds all of the page
 * content.
 */
package com.evririo.melnovik.device.settingpage.view

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseDeviceEntity
import com.evririo.melnovik.application.base.MvpPresenter
import com.evririo.melnovik.device.settingWidget.SettingPageConstants
import me.yokeyword.fragmentation.ISupportFragment

/**
 * This path must match the string used in launch.
 */
@Route(path = "/device/device_material_page")
class DeviceMaterialPageActivity :
        BaseActivity<MvpPresenter<*>>(), AndroidExtensions by AndroidExtensionsImpl() {


    companion object {
        fun launch(mBaseDeviceEntity: BaseDeviceEntity) {
            // Any exception thrown while routing is caught and printed, so a failed launch does
            // not crash the caller.
            try {
                ARouter.getInstance().build("/device/device_material_page")
                    .withString(SettingPageConstants.OBJECT, JSON.toJSONString(mBaseDeviceEntity))
                    .withInt("router_fragment_add_mode", 2)
                    .navigation()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        initView()
    }

    private fun initView() {
        // The fragment is looked up by route and receives jumpPageObjStr under the same OBJECT
        // key.
        var rootFragment =
            ARouter.getInstance().build("/device/device_material_page/fragment")
                .withString(SettingPageConstants.OBJECT, jumpPageObjStr).navigation()
        // The cast requires the routed fragment to implement ISupportFragment, and R.id.container
        // must exist in activity_common.
        loadRootFragment(R.id.container, rootFragment as ISupportFragment)
    }
}
