/*
 * Exposes the views of one layout as typed extension properties, so callers read a widget by name
 * instead of looking up its id. Every property is a getter with no backing field, so each read
 * calls findViewByIdCached again, passing the owner, an R.id value and the class the result is
 * typed as. The same eight ids are declared three times: privately on ViewOwner, and publicly on
 * Activity and Fragment. The Activity and Fragment getters cast their receiver to ViewOwner before
 * the lookup, so those hosts must implement ViewOwner for any of these properties to work.
 */
package kotlinx.android.synthetic.main.lm_camera_portrait_bottom_controller_for_melnovik_layout

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private ViewOwner getters pass the owner itself as both the receiver and the first
 * argument of findViewByIdCached, and they are visible only inside this file.
 */
private val ViewOwner.fl_bottom_frame: FrameLayout get() = findViewByIdCached(this, R.id.fl_bottom_frame, FrameLayout::class.java)

private val ViewOwner.iv_all_cameras: ImageView get() = findViewByIdCached(this, R.id.iv_all_cameras, ImageView::class.java)

private val ViewOwner.iv_record_videos: ImageView get() = findViewByIdCached(this, R.id.iv_record_videos, ImageView::class.java)

private val ViewOwner.iv_video_pause: ImageView get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

private val ViewOwner.iv_video_screenshot: ImageView get() = findViewByIdCached(this, R.id.iv_video_screenshot, ImageView::class.java)

private val ViewOwner.iv_video_switch: ImageView get() = findViewByIdCached(this, R.id.iv_video_switch, ImageView::class.java)

private val ViewOwner.iv_voice_call: ImageView get() = findViewByIdCached(this, R.id.iv_voice_call, ImageView::class.java)

private val ViewOwner.root_layout: ConstraintLayout get() = findViewByIdCached(this, R.id.root_layout, ConstraintLayout::class.java)

/**
 * The unchecked cast throws ClassCastException when the Activity does not implement ViewOwner. The
 * let call binds the cast result, so the same object is both the receiver and the first argument,
 * as in the private getters.
 */
val Activity.fl_bottom_frame: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_bottom_frame, FrameLayout::class.java) }

val Activity.iv_all_cameras: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_all_cameras, ImageView::class.java) }

val Activity.iv_record_videos: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_record_videos, ImageView::class.java) }

val Activity.iv_video_pause: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_video_pause, ImageView::class.java) }

val Activity.iv_video_screenshot: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_video_screenshot, ImageView::class.java) }

val Activity.iv_video_switch: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_video_switch, ImageView::class.java) }

val Activity.iv_voice_call: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_voice_call, ImageView::class.java) }

/**
 * The class argument sets the result type, here ConstraintLayout, while the id alone picks which
 * view is returned.
 */
val Activity.root_layout: ConstraintLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.root_layout, ConstraintLayout::class.java) }

/**
 * Fragment getters follow the Activity pattern, so reading one on a Fragment that does not
 * implement ViewOwner throws ClassCastException.
 */
val Fragment.fl_bottom_frame: FrameLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.fl_bottom_frame, FrameLayout::class.java) }

val Fragment.iv_all_cameras: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_all_cameras, ImageView::class.java) }

val Fragment.iv_record_videos: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_record_videos, ImageView::class.java) }

val Fragment.iv_video_pause: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_video_pause, ImageView::class.java) }

val Fragment.iv_video_screenshot: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_video_screenshot, ImageView::class.java) }

val Fragment.iv_video_switch: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_video_switch, ImageView::class.java) }

val Fragment.iv_voice_call: ImageView get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_voice_call, ImageView::class.java) }

val Fragment.root_layout: ConstraintLayout get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.root_layout, ConstraintLayout::class.java) }
