/*
 * Shows a one-time guide overlay over the activity's content view the first time it is requested,
 * then never again. A SharedPreferences flag records that the guide was shown. The overlay closes
 * on a tap or through tryHide, and both paths share the isShowing flag and the stored removal
 * lambda.
 */
package com.drabevan.module.camera.melnovik.album

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.drabevan.module.camera.R

internal class AlbumGalleryPlay2FirstGuideHelper(
    private val activity: FragmentActivity
) {

    companion object {
        private const val ALBUM_GUIDE_PREFS = "album_guide_prefs"
        private const val FIRST_SHOW_ALBUM_GUIDE = "first_show_album_guide"
    }

    var isShowing = false

    private var remove: (() -> Unit)? = null

    @UiThread
    fun showIfFirstLaunch() {
        val sp = activity.getSharedPreferences(ALBUM_GUIDE_PREFS, Context.MODE_PRIVATE)
        // The flag is written before the view is added, so the guide counts as shown even if it is
        // dismissed at once.
        if (sp.getBoolean(FIRST_SHOW_ALBUM_GUIDE, false)) return
        sp.edit { putBoolean(FIRST_SHOW_ALBUM_GUIDE, true) }
        val rootView: ViewGroup? = activity.findViewById(android.R.id.content)
        val guideView = LayoutInflater.from(activity)
            .inflate(R.layout.lm_camera_layout_album_gallery_play2_guide, rootView, false)
        rootView?.addView(guideView)
        isShowing = true
        // Detaches the guide overlay and marks it hidden
        val removeGuideView = {
            rootView?.removeView(guideView)
            isShowing = false
        }
        // Kept so that tryHide can detach the overlay without holding its own reference to
        // guideView.
        remove = removeGuideView
        guideView.setOnClickListener {
            removeGuideView()
        }
    }

    @UiThread
    fun tryHide(): Boolean {
        // Returns true only when an overlay was actually closed, so the caller can treat the event
        // as handled.
        if (!isShowing) return false
        remove?.invoke()
        remove = null
        return true
    }
}
