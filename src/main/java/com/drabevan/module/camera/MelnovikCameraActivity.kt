package com.drabevan.module.camera

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment

/**
 * The camera page's activity, opened on "/lm_camera/MELNOVIK_CAMERA_ACTIVITY" by the camera service, the camera
 * cards, the float window and the device page: it shows the page at the "router_fragment_target_path" extra (the
 * callers pass "/lm_camera/MELNOVIK_CAMERA_FRAGMENT") with the intent's extras ("config", the camera) as its
 * arguments, as the landscape activity does.
 */
@Route(path = "/lm_camera/MELNOVIK_CAMERA_ACTIVITY")
class MelnovikCameraActivity : BaseActivity() {

    private var mFragment: BaseFragment? = null

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.lm_camera_activity

    override fun initData(savedInstanceState: Bundle?) {
        if (mFragment?.arguments != null && mFragment?.arguments == intent.extras) return
        if (savedInstanceState == null) {
            val path = intent.getStringExtra("router_fragment_target_path")
            mFragment = ARouter.getInstance().build(path ?: "/lm_camera/MELNOVIK_CAMERA_FRAGMENT")
                .with(intent.extras).navigation() as BaseFragment
            loadRootFragment(R.id.fl_container, mFragment!!, true, false)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData(null)
    }
}
