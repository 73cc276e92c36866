/*
 * Opens the offline-device replacement flow. launch sends did and model through the router to this
 * activity. The activity reads them back from its intent and passes them to the fragment it loads
 * as root into the common container. Only these two values reach the fragment, unlike a forward of
 * all extras.
 */
package com.evririo.melnovik.device.devicepage.replace

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evririo.melnovik.R
import com.evririo.melnovik.application.base.BaseActivity
import com.evririo.melnovik.application.base.BaseView
import com.evririo.melnovik.application.base.MvpPresenter
import me.yokeyword.fragmentation.ISupportFragment

/**
 * 功能描述：替换离线设备
 */
@Route(path = "/device/replace_offline")
class ReplaceOfflineDeviceActivity : BaseActivity<MvpPresenter<BaseView>>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)

        // A missing extra comes back as a null string and is forwarded to the fragment as null.
        val rootFragment = ARouter.getInstance().build("/device/replace_offline/fragment")
                .withString("did", intent.getStringExtra("did"))
                .withString("model", intent.getStringExtra("model"))
                .navigation() as ISupportFragment
        loadRootFragment(R.id.container, rootFragment)
    }

    companion object {
        @JvmStatic
        fun launch(context: Context?, `did`: String?, model: String?) {
            // The context parameter is never handed to the router, so it has no effect on this
            // navigation.
            ARouter.getInstance().build("/device/replace_offline")
                    .withString("did", did)
                    .withString("model", model)
                    .navigation()
        }
    }
}
