/*
 * Picks the root page from the routed extra_path: a gallery management page or an album filter
 * page. Each page is built from the fragment arguments and loaded into R.id.container. Both pages
 * read did, model, isShared and isOrientation in the same way. The filter page also reads face and
 * car id lists, an edit flag and a title, and wraps them all in an album config for AlbumFragment.
 */
package com.drabevan.module.camera.melnovik.settingpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootCheckable
import com.drabevan.module.camera.melnovik.album.AlbumFragment
import com.drabevan.module.camera.base.ui.BaseBackStackFragment
import com.drabevan.module.camera.config.AlbumStartUtils
import kotlin.jvm.JvmField

/**
 * 顶级容器fragment，根据extraPath加载图库管理或相册筛选页面
 */
@Route(path = "/lm_camera/MelnovikCameraMoreSettingActivity")
class CameraSettingFragment : BaseBackStackFragment(), RootCheckable {

    @Autowired(name = "extra_path")
    @JvmField
    var extraPath: String = ""

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_activity_camera_setting
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // extraPath stays empty until this injection runs. An empty or unrecognised path makes
        // initData load nothing.
        ARouter.getInstance().inject(this)
        // This inflates the same layout that getResLayoutId returns, without attaching it to the
        // container.
        return inflater.inflate(R.layout.lm_camera_activity_camera_setting,container,false)
    }

    override fun initImmersionBar() {
        //不使用沉浸式状态栏
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Pages load only on first creation. On restore, the child that was loaded earlier returns
        // with the fragment state.
        if (null == savedInstanceState) {
            when (extraPath) {
                "/lm_camera/MelnovikCameraGalleryManage" -> showGalleryManageFragment()
                "/lm_camera/MelnovikCameraAlbumFilter" -> {
                    // If view is still null here, no background is set, but the filter page still
                    // loads.
                    view?.setBackgroundColor(resources.getColor(android.R.color.black))
                    showAlbumFilterFragment()
                }
            }
        }
    }

    private fun showGalleryManageFragment() {
        // If there are no arguments, nothing is loaded and the container stays empty.
        arguments?.let {
            // Calling get plus toString accepts an id stored as any type: a Long 123 becomes
            // "123", and a missing key gives null.
            val did = it.get("did")?.toString()
            val model = it.get("model")?.toString()
            val isShared = it.getBoolean("isShared", false)
            val isOrientation = it.getBoolean("isOrientation", false)
            loadRootFragment(
                R.id.container,
                GalleryManageFragment.newInstance(did, model, isShared, isOrientation)
            )
        }
    }

    private fun showAlbumFilterFragment() {
        arguments?.let {
            val did = it.get("did")?.toString()
            val model = it.get("model")?.toString()
            val isShared = it.getBoolean("isShared", false)
            val isOrientation = it.getBoolean("isOrientation", false)
            // A missing key yields null, and that null is passed on to the config as it is.
            val faceIdList = it.getLongArray("faceIdList")
            val carIdList = it.getLongArray("carIdList")
            // This flag defaults to true, unlike the other flags, which default to false.
            val isShowEdit = it.getBoolean("isShowEdit", true)
            val name = it.getString("title")
            val albumConfigEntity = AlbumStartUtils.albumConfigEntity(
                model,
                did,
                isShared,
                isOrientation,
                name,
                isShowEdit,
                faceIdList,
                carIdList
            )
            val albumFragment = AlbumFragment()
            albumFragment.arguments = AlbumFragment.getLaunchBundle(albumConfigEntity)
            loadRootFragment(
                R.id.container,
                albumFragment
            )
        }
    }

    override fun isRoot(): Boolean {
        // Both missing arguments and a missing isRoot key count as root.
        return arguments?.getBoolean("isRoot", true) ?: true
    }
}
