/*
 * Exposes the child views of the compound playback layout as extension properties on any View.
 * Each getter passes three things to ViewFinder.find: the receiver, a resource id from the camera
 * module's R class, and the expected widget class. It returns the result under the declared
 * non-null type. The same property names also exist in the landscape packages, so the import a
 * caller picks decides which layout's set it compiles against.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Each getter has no backing field, so every read calls ViewFinder.find again with this view as the
 * receiver. The Class argument repeats the property type and must be changed with it if the widget
 * type in the layout changes.
 */
val View.fl_container_top: FrameLayout get() = ViewFinder.find(this, R.id.fl_container_top, android.widget.FrameLayout::class.java)

val View.fl_container_bottom: FrameLayout get() = ViewFinder.find(this, R.id.fl_container_bottom, android.widget.FrameLayout::class.java)

/**
 * This property is typed as plain View, as is every anchor_ property below. Callers therefore
 * reach only View members, such as visibility and layout params, unless they cast.
 */
val View.divider_line: View get() = ViewFinder.find(this, R.id.divider_line, android.view.View::class.java)

val View.btn_style: ImageButton get() = ViewFinder.find(this, R.id.btn_style, android.widget.ImageButton::class.java)

val View.btn_filter: ImageButton get() = ViewFinder.find(this, R.id.btn_filter, android.widget.ImageButton::class.java)

/**
 * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view it
 * references, so hiding center_control_group hides those members as a set.
 */
val View.center_control_group: Group get() = ViewFinder.find(this, R.id.center_control_group, androidx.constraintlayout.widget.Group::class.java)

val View.anchor_switch_event_btn: View get() = ViewFinder.find(this, R.id.anchor_switch_event_btn, android.view.View::class.java)

val View.btn_switch_source: ImageButton get() = ViewFinder.find(this, R.id.btn_switch_source, android.widget.ImageButton::class.java)

val View.btn_files: ImageButton get() = ViewFinder.find(this, R.id.btn_files, android.widget.ImageButton::class.java)

/**
 * Unlike the other btn_ properties, this one is a Button rather than an ImageButton. Being a
 * TextView subclass, it can show text.
 */
val View.btn_calendar: Button get() = ViewFinder.find(this, R.id.btn_calendar, android.widget.Button::class.java)

/**
 * A Barrier takes its position from the views it references. Moving or hiding those views shifts
 * anything constrained to lm_camera_barrier_bottom.
 */
val View.lm_camera_barrier_bottom: Barrier get() = ViewFinder.find(this, R.id.lm_camera_barrier_bottom, androidx.constraintlayout.widget.Barrier::class.java)

val View.anchor_time_line_cursor: View get() = ViewFinder.find(this, R.id.anchor_time_line_cursor, android.view.View::class.java)

val View.iv_red_dot: ImageView get() = ViewFinder.find(this, R.id.iv_red_dot, android.widget.ImageView::class.java)

val View.anchor_close: View get() = ViewFinder.find(this, R.id.anchor_close, android.view.View::class.java)

val View.anchor_video_container: View get() = ViewFinder.find(this, R.id.anchor_video_container, android.view.View::class.java)

val View.center_control: ConstraintLayout get() = ViewFinder.find(this, R.id.center_control, androidx.constraintlayout.widget.ConstraintLayout::class.java)
