/*
 * Acts as the routed entry screen for U+box recordings. ARouter fills the did, model, uboxAuth and
 * video extras, and on first creation the activity shows either a player for one video or the
 * recording list for a device. It closes when no device id is given, and it hands activity results
 * on to the fragment in its container.
 */
package com.drabevan.module.camera.lg.uplusbox.ui

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.activity.BaseActivity
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.model.entity.Video
import com.drabevan.module.camera.lg.uplusbox.viewmodel.UBoxSingleItemPlayerViewModel

@Route(path = "/lm_camera/UPlusActivity")
class UPlusBoxActivity : BaseActivity() {

    @Autowired(name = "did", required = false)
    @JvmField
    var did: String? = null

    @Autowired(name = "model", required = false)
    @JvmField
    var model: String? = null

    @Autowired(name = "uboxAuth", required = false)
    @JvmField
    var uboxAuth: String? = null

    @Autowired(name = "video", required = false)
    @JvmField
    var video: String? = null

    val viewModel: UBoxSingleItemPlayerViewModel by viewModels()

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.lm_camera_activity_my_u_plus_box
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the extras are already set when the branch
        // below reads them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the container fragment, so loading here only
        // on first creation keeps it from being added twice.
        if (savedInstanceState == null) {
            if (video.isNullOrEmpty().not() && did.isNullOrEmpty().not()) {
                val video = video!!.toBean(Video::class.java)
                // The view model receives the parsed video, the auth string and the device id
                // before the player fragment is built from it.
                viewModel.setVideoList(video, uboxAuth, did!!)
                val fragment = GalleryPlayerFragment.newInstance(viewModel)
                loadRootFragment(R.id.container, fragment)
            } else if (did.isNullOrEmpty().not()) {
                // did is non-empty at this point, and a missing model becomes an empty string.
                loadRootFragment(R.id.container, UBoxListFragment.newInstance(did ?: "", model ?: ""))
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result is also passed to whatever fragment is currently in R.id.container, if there
        // is one.
        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(requestCode, resultCode, data)
    }

}
