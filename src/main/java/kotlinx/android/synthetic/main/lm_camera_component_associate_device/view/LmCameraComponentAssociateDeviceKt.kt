/*
 * Gives any View typed getters for three ids from the camera module's R, each passing the
 * receiver, the id and the expected class to ViewFinder.find, with no state kept here.
 */
package kotlinx.android.synthetic.main.lm_camera_component_associate_device.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.container: FrameLayout
    get() = ViewFinder.find(this, R.id.container, FrameLayout::class.java)

/**
 * The getter has no backing field, so each read calls ViewFinder.find again.
 */
val View.fl_container: ConstraintLayout
    get() = ViewFinder.find(this, R.id.fl_container, ConstraintLayout::class.java)

val View.tv_edit: TextView
    get() = ViewFinder.find(this, R.id.tv_edit, TextView::class.java)
