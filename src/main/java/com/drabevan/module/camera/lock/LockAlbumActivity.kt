/*
 * Hosts LockAlbumFragment as the root fragment in R.id.container, reached by its ARouter path. The
 * launching intent's extras are handed on as the fragment's arguments, so any lock_album_entity
 * extra passes straight through.
 */
package com.drabevan.module.camera.lock

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.module.camera.R

@Route(path = "/lm_camera/CAMERA_LOCK_ALBUM_ACTIVITY")
class LockAlbumActivity : BaseActivity(), AndroidExtensions by AndroidExtensionsImpl() {

    private var mFragment: LockAlbumFragment? = null

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity_lock_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The fragment is created only on first launch. After recreation mFragment stays null and
        // nothing new is loaded.
        if (savedInstanceState == null) {
            mFragment = LockAlbumFragment().also {
                it.arguments = intent.extras
            }
            loadRootFragment(R.id.container, mFragment!!)
        }
    }
}
