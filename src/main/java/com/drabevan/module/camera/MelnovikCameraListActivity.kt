package com.drabevan.module.camera

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment

/**
 * The camera list's activity, opened on "/lm_camera/MELNOVIK_CAMERA_LIST_ACTIVITY" (the mode panel's whole-house
 * monitoring, the camera service, the list's own landscape switch) with the list's arguments as extras (PositionId,
 * ShowLandscape, IsLockOrientation, POSITION); it shows the list page (/lm_camera/MELNOVIK_CAMERA_LIST_FRAGMENT) with them.
 */
@Route(path = "/lm_camera/MELNOVIK_CAMERA_LIST_ACTIVITY")
class MelnovikCameraListActivity : BaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.lm_camera_activity

    override fun initData(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val fragment = ARouter.getInstance().build("/lm_camera/MELNOVIK_CAMERA_LIST_FRAGMENT")
                .with(intent.extras).navigation() as BaseFragment
            loadRootFragment(R.id.fl_container, fragment, false, false)
        }
    }
}
