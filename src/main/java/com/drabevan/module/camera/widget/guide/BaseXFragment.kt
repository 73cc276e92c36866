/*
 * Base for the camera guide fragments: it pulls a CameraEntity out of the fragment's "config"
 * argument when the view is created, and it routes cached view lookups through one
 * AndroidExtensionsImpl per fragment. Subclasses store the entity under "config" in their
 * newInstance factories and read cameraEntity later in click handlers, so the field is filled only
 * after onViewCreated has run. It also keeps two systemUiVisibility flag sets and helpers that
 * switch the activity window between full-screen and regular bars.
 */
package com.drabevan.module.camera.widget.guide

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.cytavel.kace.ViewOwner
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment

abstract class BaseXFragment : BaseFragment(), AndroidExtensions {
    /**
     * Set only in onViewCreated; a bundle with no "config" key leaves any earlier value in place.
     */
    var cameraEntity: CameraEntity? = null
    var isLockOrientation = false
    private var isLandscape = true
    private val hideNav: Int = 0x00001000 or 0x00000800 or 0x00000400 or 0x00000200 or 0x00000100 or 0x00000004 or 0x00000002;

    private val showNav: Int = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;


    private fun exitImmersiveMode() {
        if (activity == null) {
            return
        }
        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun updateStatusBarAndNavigationBarStyle() {
        if (isLandscape) {
            if (activity == null) {
                return
            }
            activity?.window?.decorView?.systemUiVisibility = hideNav
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity?.window?.setNavigationBarColor(Color.TRANSPARENT)
        } else {
            if (activity == null) {
                return
            }
            activity?.window?.decorView?.systemUiVisibility = showNav
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity?.window?.setNavigationBarColor(Color.BLACK)
        }
    }




    // 重写fragment view缓存


    private val androidExtensionsImpl: AndroidExtensionsImpl =
        AndroidExtensionsImpl()


    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // With no arguments bundle the whole block is skipped and nothing is logged.
        arguments?.apply {
            if (this.containsKey("config")) {
                cameraEntity = this.getParcelable("config")
                // Logging runs only for a non-null entity, so a null stored under "config" clears
                // the field without any log line.
                cameraEntity?.let {
                    AppLog.d(
                        this@BaseXFragment.javaClass,
                        "GROUP_CAMERA",
                        "cameraEntity = $cameraEntity  did=${it.did}"
                    )
                }

            }
        }
    }

    /**
     * Final, so every subclass resolves views through this fragment's single AndroidExtensionsImpl
     * instance.
     */
    final override fun <T : View> findViewByIdCached(
        owner: ViewOwner,
        id: Int,
        viewClass: Class<T>
    ): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }
}
