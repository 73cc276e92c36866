/*
 * Hosts the lock camera screen, reached through an ARouter route that supplies a LockCameraEntity
 * under lock_camera_entity. initView returns the layout, and initData injects the extras and loads
 * a LockCameraFragmentV2 built from that entity as the root fragment in R.id.container. The
 * fragment is created only on a fresh start, because on a restored instance the fragment state
 * brings the child back. onCreate also tells LockCameraTestUtils that the activity has started.
 */
package com.drabevan.module.camera.lock

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.lock.utils.LockCameraTestUtils
import kotlin.jvm.JvmField

@Route(path = "/lm_camera/LOCK_CAMERA_ACTIVITY")
class LockCameraActivity: BaseActivity() {

    @JvmField
    @Autowired(name = "lock_camera_entity")
    var cameraEntity: LockCameraEntity = LockCameraEntity()

    private var mFragment: BaseFragment? = null


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity_lock_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        if (savedInstanceState == null) {
            mFragment = LockCameraFragmentV2.newInstance(cameraEntity)
            loadRootFragment(R.id.container, mFragment!!)
        }
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LockCameraTestUtils.get().onActivityStart()
    }



}
