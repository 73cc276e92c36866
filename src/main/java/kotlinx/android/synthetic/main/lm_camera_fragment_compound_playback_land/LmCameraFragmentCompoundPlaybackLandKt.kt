/*
 * Exposes nine views of the landscape compound playback layout as extension properties on Activity
 * and Fragment. Each getter casts the receiver to ViewOwner and calls findViewByIdCached with
 * three arguments: the receiver itself, a resource id from the camera module's R class, and the
 * expected widget class. The private ViewOwner versions of the same nine properties make the same
 * call directly, with no cast. This package offers only these nine properties, a subset of the
 * sixteen in the portrait view package. All ids and widget types match that package for the names
 * both share.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback_land

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.fl_container_top: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container_top, FrameLayout::class.java)
private val ViewOwner.fl_container_bottom: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_container_bottom, FrameLayout::class.java)
private val ViewOwner.divider_line: View
    get() = findViewByIdCached(this, R.id.divider_line, View::class.java)
private val ViewOwner.btn_style: ImageButton
    get() = findViewByIdCached(this, R.id.btn_style, ImageButton::class.java)
private val ViewOwner.btn_filter: ImageButton
    get() = findViewByIdCached(this, R.id.btn_filter, ImageButton::class.java)
private val ViewOwner.btn_switch_source: ImageButton
    get() = findViewByIdCached(this, R.id.btn_switch_source, ImageButton::class.java)
private val ViewOwner.btn_calendar: Button
    get() = findViewByIdCached(this, R.id.btn_calendar, Button::class.java)
private val ViewOwner.lm_camera_barrier_bottom: Barrier
    get() = findViewByIdCached(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)
private val ViewOwner.center_control: ConstraintLayout
    get() = findViewByIdCached(this, R.id.center_control, ConstraintLayout::class.java)
/**
 * The cast is checked only at run time. An Activity that does not implement ViewOwner throws
 * ClassCastException on every read, so any receiver used here must implement ViewOwner. The
 * Activity appears twice in the call, once as the call target and once as the first argument.
 */
val Activity.fl_container_top: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container_top, FrameLayout::class.java)
val Activity.fl_container_bottom: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container_bottom, FrameLayout::class.java)
val Activity.divider_line: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_line, View::class.java)
val Activity.btn_style: ImageButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_style, ImageButton::class.java)
val Activity.btn_filter: ImageButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_filter, ImageButton::class.java)
val Activity.btn_switch_source: ImageButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_switch_source, ImageButton::class.java)
val Activity.btn_calendar: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_calendar, Button::class.java)
val Activity.lm_camera_barrier_bottom: Barrier
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)
val Activity.center_control: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.center_control, ConstraintLayout::class.java)
/**
 * Extensions with the same name on Activity and Fragment do not clash, because Kotlin picks one by
 * the static type of the receiver. The Fragment instance itself, not its root view, must implement
 * ViewOwner; otherwise the cast throws ClassCastException on any read.
 */
val Fragment.fl_container_top: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container_top, FrameLayout::class.java)
val Fragment.fl_container_bottom: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_container_bottom, FrameLayout::class.java)
val Fragment.divider_line: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divider_line, View::class.java)
val Fragment.btn_style: ImageButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_style, ImageButton::class.java)
val Fragment.btn_filter: ImageButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_filter, ImageButton::class.java)
val Fragment.btn_switch_source: ImageButton
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_switch_source, ImageButton::class.java)
val Fragment.btn_calendar: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_calendar, Button::class.java)
val Fragment.lm_camera_barrier_bottom: Barrier
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)
val Fragment.center_control: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.center_control, ConstraintLayout::class.java)
