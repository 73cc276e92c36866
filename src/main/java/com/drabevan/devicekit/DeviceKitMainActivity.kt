/*
 * Hosts device kit screens in a single FrameLayout. initView creates the container, and initData
 * then fills it with a root fragment. That fragment is either resolved through ARouter from a path
 * in the intent, or a guide fragment given the intent extras. The activity finishes once its
 * fragment back stack is empty. A push callback is registered with PushManager for the activity's
 * lifetime.
 */
package com.drabevan.devicekit

import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.devicekit.push.DeviceKitPushCenter
import com.drabevan.devicekit.ui.DeviceKitGuideFragment
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.manager.push.PushManager
import com.drabevan.external.utils.log.Logs
import me.yokeyword.fragmentation.ISupportFragment

/**
 * @description 设备套组路由
 */
@Route(path = DEVICE_KIT_ACTIVITY)
class DeviceKitMainActivity : BaseActivity() {


    private val pushCenter by lazy {
        DeviceKitPushCenter()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val targetPath = intent.getStringExtra("router_fragment_target_path")
        // If the path does not resolve to an ISupportFragment, nothing is loaded and the container
        // stays empty.
        if (!targetPath.isNullOrBlank()) {
            (ARouter.getInstance().build(targetPath).with(intent.extras).navigation() as? ISupportFragment)?.let {
                Logs.d("loadRootFragment:",targetPath,it)
                loadRootFragment(R.id.fragment_root_layout, it)
            }
        } else {
            loadRootFragment(
                R.id.fragment_root_layout,
                DeviceKitGuideFragment().apply { arguments = intent.extras })
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
        PushManager.getInstance().addPushCallBack(pushCenter)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        setContentView(FrameLayout(this).apply {
            id = R.id.fragment_root_layout
        })
        return 0
    }

    override fun onDestroy() {
        // Pairs with the registration in initData, so the callback is only registered while this
        // activity exists.
        PushManager.getInstance().removePushCallBack(pushCenter)
        super.onDestroy()
    }


}
