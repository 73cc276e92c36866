/*
 * Hosts one routed fragment in fl_container, built by ARouter from the intent extra
 * "router_fragment_target_path" or, when that is missing, from the default album fragment path.
 * The intent extras are passed to the fragment as its arguments. launchLockGallery does not start
 * this activity itself: it builds a lock-gallery config and gives it to AlbumFragment. onNewIntent
 * swaps in the new intent and runs initData again so that a fragment is built for the new extras.
 */
package com.drabevan.module.camera.melnovik.album

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.melnovik.album.entity.TabEntity
import com.drabevan.module.camera.config.AlbumConfigEntity

@Route(path = "/lm_camera/MELNOVIK_CAMERA_ALBUM_ACTIVITY")
class AlbumActivity : BaseActivity() {


    companion object {

        /**
         * 一些配置的参数
         * @param subtitle 仅: 锁相册, 副标题
         */
        fun launchLockGallery(
            context: Context?,
            title: String?,
            subtitle: String?,
            type: Set<Int>,
        ) {
            Intent(context, AlbumActivity::class.java)
            val tabEntityList: java.util.ArrayList<TabEntity> = java.util.ArrayList<TabEntity>()
            tabEntityList.add(TabEntity(R.string.doorlock_exception_warning, setOf(1001)))
            tabEntityList.add(TabEntity(R.string.doorlock_visitor, setOf(1002)))
            tabEntityList.add(TabEntity(R.string.doorlock_downloaded, setOf(1003)))
            // The config has three fixed tabs, ids 1001 to 1003, and the caller's type set. The
            // two flags are both false.
            val config = AlbumConfigEntity(title, subtitle, tabEntityList, type, false, false)
            AlbumFragment.launchWithNewActivity(config)
        }
    }


    private var mFragment: BaseFragment? = null
    override fun initData(savedInstanceState: Bundle?) {
        // Bundle does not override equals, so this compares object identity. A fragment is rebuilt
        // whenever the current extras are a different Bundle object from the fragment's arguments.
        if (mFragment?.arguments == null || mFragment?.arguments != intent.extras) {
            val path = intent.getStringExtra("router_fragment_target_path")
            // After a restore from saved state no new fragment is built or loaded.
            if (savedInstanceState == null) {
                val targetPath = path ?: "/lm_camera/MELNOVIK_ALBUM_FRAGMENT"
                // The route must resolve to a BaseFragment, or this cast throws.
                mFragment = ARouter.getInstance().build(targetPath)
                    .with(intent.extras)
                    .navigation() as BaseFragment
                loadRootFragment(R.id.fl_container, mFragment!!, false, false)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.lm_camera_album_activity

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The intent is replaced before initData, so the route and extras are read from the new
        // intent. Passing null lets a new fragment be loaded.
        setIntent(intent)
        initData(null)
    }
}
