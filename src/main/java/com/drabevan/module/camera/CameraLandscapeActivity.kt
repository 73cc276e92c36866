/*
 * Hosts a routed fragment in landscape. initData reads the target path from the intent, falling
 * back to the album fragment. It builds that fragment through ARouter with the intent extras as
 * its arguments, loads it into fl_container and then forces horizontal screen. New intents are
 * sent back through initData, which returns early when the current fragment's arguments equal the
 * incoming extras. Going back first requests portrait, and any change to portrait finishes the
 * activity.
 */
package com.drabevan.module.camera

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.utils.CameraUtils

/**
 * 横屏使用的Activity
 */
@Route(path = "/lm_camera/CAMERA_MELNOVIK_CAMERA_LANDSCAPE_ACTIVITY")
class CameraLandscapeActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    /**
     * 当前展示的fragment
     */
    private var mFragment: BaseFragment? = null


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity
    }


    /**
     * 这里使用一个Activity来管理横竖屏的切换功能
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 保证只初始化一次
        if (mFragment?.arguments != null && mFragment?.arguments == intent.extras) {
            // 未变化
            return
        } else {
            // 路由的目标Fragment
            val path =
                intent.getStringExtra("router_fragment_target_path")

            // A fragment is built only on a fresh start. onNewIntent passes null, so every new
            // intent that passes the earlier check reaches this branch.
            if (savedInstanceState == null) {
                mFragment = ARouter.getInstance().build(path ?: "/lm_camera/MELNOVIK_ALBUM_FRAGMENT")
                    .with(intent.extras).navigation() as BaseFragment
                // 加载根节点
                loadRootFragment(R.id.fl_container, mFragment!!, false, false)
            }
        }

        CameraUtils.setHorizontalScreen(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData(null)
    }

    override fun onBackPressedSupport() {
        // Requesting portrait here works with onConfigurationChanged, which finishes the activity
        // once the orientation becomes portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onBackPressedSupport()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish()
        }
    }


}
