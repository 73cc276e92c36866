/*
 * Reads fl_container from any View receiver via ViewFinder.find, with no ViewOwner cast.
 */
package kotlinx.android.synthetic.main.lm_camera_album_activity.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.fl_container: FrameLayout get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)
