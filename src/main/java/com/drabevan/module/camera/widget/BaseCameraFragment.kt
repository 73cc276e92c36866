/*
 * Base for camera fragments that logs lifecycle steps under one log group and chooses media read
 * permissions by platform level. It forwards permission requests to a context extension and shares
 * an activity-scoped view model. Cached view lookups go through this fragment's single
 * AndroidExtensionsImpl instance.
 */
package com.drabevan.module.camera.widget

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.viewmodel.ActivityViewModel
import com.drabevan.module.permission.requestPermission

abstract class BaseCameraFragment : BaseFragment(), AndroidExtensions {
    
    fun getMediaPermission(): Array<String> {
        // Greater than 33 means level 34 or newer, where the user-selected media permission is
        // added: level 34 yields three entries, level 33 yields two.
        if (Build.VERSION.SDK_INT > 33) {
            return arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES, 
                Manifest.permission.READ_MEDIA_VIDEO, 
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )
        }
        return arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLog.i(javaClass, "GROUP_CAMERA_LIFE", "onDestroy()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLog.i(javaClass, "GROUP_CAMERA_LIFE", "onDestroyView()")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLog.i(javaClass, "GROUP_CAMERA_LIFE", "onViewCreated()")
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    fun requestPermissionArray(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit = {},
        onDenied: (List<String>) -> Unit = {}
    ) {
        // The array is spread into varargs, and the wrapping lambdas pass each result list to the
        // caller's callbacks, which default to doing nothing.
        context.requestPermission(
            *permissions,
            onGranted = { onGranted(it) },
            onDenied = { onDenied(it) }
        )
    }
    
    /**
     * Resolved lazily from the host activity, so fragments of the same activity share one
     * instance.
     */
    val activityViewModel: ActivityViewModel by activityViewModels()
    
    // AndroidExtensionsImpl instance
    private val androidExtensionsImpl = AndroidExtensionsImpl()
    
    // Implement findViewByIdCached method
    final override fun <T : View> findViewByIdCached(owner: com.cytavel.kace.ViewOwner, id: Int, viewClass: Class<T>): T? {
        // Being final, this lookup cannot be overridden by subclasses.
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }
}
