/*
 * Hosts a single routed fragment on top of a Fragmentation support activity. The companion launch
 * packs a device entity and a URL into the intent, and onCreate forwards those same extras to the
 * fragment resolved through the ARouter fragment route, which it loads as the root inside the
 * container.
 */
package com.drabevan.sdk.rm.extra.page.h5

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.arms.base.ui.activity.BaseSupportActivity
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseDeviceEntity
import app.util3.StatusBarUtils
import me.yokeyword.fragmentation.ISupportFragment

/**
 * @Describer: 通用容器
 */
@Route(path = "/device/common_device_ctrl_webview")
class CommonDeviceControlWebViewActivity : BaseSupportActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_device_control_web_view)
        if (intent != null) {
            StatusBarUtils.setStatusBarDarkMode(this, true)
            setContentView(R.layout.activity_common)
            val container = R.id.container
            // The fragment gets the activity's extras unchanged, so the keys written in launch,
            // "device_info" and "url", are the ones it must read.
            val fragment = ARouter.getInstance()
                .build("/device/common_device_ctrl_webview/fragment")
                .with(intent.extras).navigation() as ISupportFragment
            loadRootFragment(container, fragment)
        }
    }

    companion object {
        fun launch(context: Context, deviceEntity: BaseDeviceEntity, url: String) {
            val intent = Intent(context, CommonDeviceControlWebViewActivity::class.java)
            // This putExtra overload only compiles if BaseDeviceEntity is Serializable or
            // Parcelable.
            intent.putExtra("device_info", deviceEntity)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
