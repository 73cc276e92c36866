/*
 * Acts as a dark-mode container that, on first creation, resolves the local videos fragment
 * through ARouter and loads it as the root of fl_container. cameraEntity is injected from the
 * arguments under key_camera_entity before anything else in onCreate runs. It is then passed on
 * unchanged, under the same key, to the child fragment, so both ends of the route must agree on
 * that key.
 */
package com.drabevan.module.camera.melnovik.album

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import kotlin.jvm.JvmField
import me.yokeyword.fragmentation.ISupportFragment

@Route(path = "/lm_camera/MELNOVIK_LOCAL_VIDEOS_CONTAINER_FRAGMENT")
class LocalVideosManageContainerFragment : BaseFragment() {
    @JvmField
    @Autowired(name = "key_camera_entity")
    var cameraEntity: CameraEntity? = null

    companion object {
       const val KEY_CAMERA_ENTITY = "key_camera_entity"
       const val KEY_HOURLY_TIMESTAMP = "key_hourly_timestamp"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // This is skipped on restore, where the child fragment comes back with the saved state, so
        // no second copy is loaded.
        if(savedInstanceState == null) {
            // The cast throws if the route yields null or something that is not an
            // ISupportFragment.
            val fragment: ISupportFragment = ARouter.getInstance()
                .build("/lm_camera/MELNOVIK_LOCAL_VIDEOS_FRAGMENT")
                .withParcelable("key_camera_entity",cameraEntity)
                .navigation() as ISupportFragment
            loadRootFragment(R.id.fl_container, fragment)
        }
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_container_fragment
    }

    override fun isDarkMode(): Boolean {
        return true
    }

}
