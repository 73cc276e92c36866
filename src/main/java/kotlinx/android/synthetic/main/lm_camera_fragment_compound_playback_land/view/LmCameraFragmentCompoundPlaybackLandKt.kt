/*
 * Gives the nine landscape playback views as extension properties on any View. Each getter passes
 * three things to ViewFinder.find on every read: the receiver, a resource id, and the expected
 * widget class. Nothing is stored between reads. Names, ids and types repeat those of the portrait
 * view package for these nine views, so swapping the import between the two packages leaves call
 * sites unchanged.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback_land.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

val View.fl_container_top: FrameLayout get() = ViewFinder.find(this, R.id.fl_container_top, android.widget.FrameLayout::class.java)

val View.fl_container_bottom: FrameLayout get() = ViewFinder.find(this, R.id.fl_container_bottom, android.widget.FrameLayout::class.java)

val View.divider_line: View get() = ViewFinder.find(this, R.id.divider_line, android.view.View::class.java)

val View.btn_style: ImageButton get() = ViewFinder.find(this, R.id.btn_style, android.widget.ImageButton::class.java)

val View.btn_filter: ImageButton get() = ViewFinder.find(this, R.id.btn_filter, android.widget.ImageButton::class.java)

val View.btn_switch_source: ImageButton get() = ViewFinder.find(this, R.id.btn_switch_source, android.widget.ImageButton::class.java)

/**
 * This is a Button, not an ImageButton, matching the portrait property of the same name. The Class
 * argument must agree with the widget declared in the landscape layout.
 */
val View.btn_calendar: Button get() = ViewFinder.find(this, R.id.btn_calendar, android.widget.Button::class.java)

val View.lm_camera_barrier_bottom: Barrier get() = ViewFinder.find(this, R.id.lm_camera_barrier_bottom, androidx.constraintlayout.widget.Barrier::class.java)

val View.center_control: ConstraintLayout get() = ViewFinder.find(this, R.id.center_control, androidx.constraintlayout.widget.ConstraintLayout::class.java)
