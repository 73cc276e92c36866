/*
 * Looks up the fl_container FrameLayout from any View through ViewFinder.find with its id and
 * class.
 */
package kotlinx.android.synthetic.main.lm_camera_activity_preset_position.view

import android.view.View
import android.widget.FrameLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.fl_container: FrameLayout
    inline get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)
