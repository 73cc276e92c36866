/*
 * Exposes the views of the playback bottom fragment layout as typed, module-internal properties on
 * Activity and Fragment, with the same seventeen ids in each group. A public getter casts its
 * receiver to ViewOwner. It then calls findViewByIdCached on that owner, passing the owner itself,
 * the camera module's R.id constant and the class matching the declared type. Nothing is stored,
 * so each read repeats the cast and the call. Because the two groups share names, Kotlin chooses
 * by the static receiver type. The same property name therefore works unchanged in an Activity or
 * a Fragment that implements ViewOwner.
 */
package kotlinx.android.synthetic.main.lm_camera_p2p_playback_bottom_fragment

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.scheduletimeruler.ScheduleTimeRulerView

private val ViewOwner.timeRuler: ScheduleTimeRulerView
  get() = findViewByIdCached(this, R.id.timeRuler, ScheduleTimeRulerView::class.java)

private val ViewOwner.tv_event: TextView
  get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

private val ViewOwner.pre_btn: ImageView
  get() = findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

private val ViewOwner.next_btn: ImageView
  get() = findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

private val ViewOwner.tv_position_device: TextView
  get() = findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

private val ViewOwner.show_info_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.show_info_layout, LinearLayout::class.java)

private val ViewOwner.loading_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

private val ViewOwner.cl_root_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_root_layout, ConstraintLayout::class.java)

private val ViewOwner.video_info_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.video_info_layout, ConstraintLayout::class.java)

private val ViewOwner.tv_video_info: TextView
  get() = findViewByIdCached(this, R.id.tv_video_info, TextView::class.java)

private val ViewOwner.event_info_layout: ConstraintLayout
  get() = findViewByIdCached(this, R.id.event_info_layout, ConstraintLayout::class.java)

private val ViewOwner.video_view_bg: ShapeView
  get() = findViewByIdCached(this, R.id.video_view_bg, ShapeView::class.java)

private val ViewOwner.view_bg: ShapeView
  get() = findViewByIdCached(this, R.id.view_bg, ShapeView::class.java)

private val ViewOwner.switch_event_btn: LinearLayout
  get() = findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

private val ViewOwner.tv_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private val ViewOwner.progressBar: ProgressBar
  get() = findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

private val ViewOwner.tv_sdcard_tips: TextView
  get() = findViewByIdCached(this, R.id.tv_sdcard_tips, TextView::class.java)

/**
 * Returns the module's ScheduleTimeRulerView, so its own members are reachable without a cast. The
 * class argument must stay ScheduleTimeRulerView to agree with the declared type.
 */
internal val Activity.timeRuler: ScheduleTimeRulerView
  get() {
    // Precondition for every Activity getter here: the Activity implements ViewOwner, or this cast
    // throws ClassCastException before the lookup.
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.timeRuler,
        ScheduleTimeRulerView::class.java)
  }

internal val Activity.tv_event: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_event, TextView::class.java)
  }

/**
 * pre_btn and next_btn are declared as ImageView, so callers get ImageView members rather than
 * Button ones.
 */
internal val Activity.pre_btn: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.pre_btn, ImageView::class.java)
  }

internal val Activity.next_btn: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.next_btn, ImageView::class.java)
  }

internal val Activity.tv_position_device: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_position_device, TextView::class.java)
  }

internal val Activity.show_info_layout: LinearLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.show_info_layout, LinearLayout::class.java)
  }

/**
 * show_info_layout and loading_layout share a type but not an id, so swapping their R.id constants
 * would still compile and would return the other view.
 */
internal val Activity.loading_layout: LinearLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.loading_layout, LinearLayout::class.java)
  }

internal val Activity.cl_root_layout: ConstraintLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl_root_layout,
        ConstraintLayout::class.java)
  }

internal val Activity.video_info_layout: ConstraintLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.video_info_layout,
        ConstraintLayout::class.java)
  }

/**
 * The TextView getters (tv_event, tv_position_device, tv_video_info, tv_tips, tv_sdcard_tips) each
 * pass TextView::class.java, matching their declared type.
 */
internal val Activity.tv_video_info: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_video_info, TextView::class.java)
  }

internal val Activity.event_info_layout: ConstraintLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.event_info_layout,
        ConstraintLayout::class.java)
  }

/**
 * ShapeView comes from the com.hjq.shape library imported above. Changing this declared type also
 * means changing the class argument.
 */
internal val Activity.video_view_bg: ShapeView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.video_view_bg, ShapeView::class.java)
  }

internal val Activity.view_bg: ShapeView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_bg, ShapeView::class.java)
  }

/**
 * switch_event_btn is typed LinearLayout, so callers see only LinearLayout and View members on it.
 */
internal val Activity.switch_event_btn: LinearLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_event_btn,
        LinearLayout::class.java)
  }

internal val Activity.tv_tips: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }

/**
 * The property name matches its id exactly, here progressBar, as for every property in this file.
 */
internal val Activity.progressBar: ProgressBar
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.progressBar, ProgressBar::class.java)
  }

/**
 * Last Activity getter. Adding an id means adding matching Activity and Fragment getters, because
 * both groups list the same ids in the same order.
 */
internal val Activity.tv_sdcard_tips: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_sdcard_tips, TextView::class.java)
  }

/**
 * Fragment counterpart of the Activity timeRuler, with the same body and id; only the receiver
 * differs. A Fragment that does not implement ViewOwner therefore fails at the cast.
 */
internal val Fragment.timeRuler: ScheduleTimeRulerView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.timeRuler,
        ScheduleTimeRulerView::class.java)
  }

internal val Fragment.tv_event: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_event, TextView::class.java)
  }

internal val Fragment.pre_btn: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.pre_btn, ImageView::class.java)
  }

internal val Fragment.next_btn: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.next_btn, ImageView::class.java)
  }

/**
 * Reading tv_position_device twice in one method makes two casts and two findViewByIdCached calls,
 * since extension properties have no backing field.
 */
internal val Fragment.tv_position_device: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_position_device, TextView::class.java)
  }

internal val Fragment.show_info_layout: LinearLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.show_info_layout, LinearLayout::class.java)
  }

internal val Fragment.loading_layout: LinearLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.loading_layout, LinearLayout::class.java)
  }

internal val Fragment.cl_root_layout: ConstraintLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl_root_layout,
        ConstraintLayout::class.java)
  }

internal val Fragment.video_info_layout: ConstraintLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.video_info_layout,
        ConstraintLayout::class.java)
  }

/**
 * Uses the same R.id.tv_video_info constant as the Activity variant, so both variants look up the
 * same element of the layout.
 */
internal val Fragment.tv_video_info: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_video_info, TextView::class.java)
  }

internal val Fragment.event_info_layout: ConstraintLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.event_info_layout,
        ConstraintLayout::class.java)
  }

internal val Fragment.video_view_bg: ShapeView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.video_view_bg, ShapeView::class.java)
  }

/**
 * view_bg is a separate id from video_view_bg, although both return ShapeView. This Fragment
 * variant uses the same constant as the Activity one.
 */
internal val Fragment.view_bg: ShapeView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_bg, ShapeView::class.java)
  }

/**
 * Has the same LinearLayout type and id as the Activity switch_event_btn; keep the two in step
 * when either changes.
 */
internal val Fragment.switch_event_btn: LinearLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.switch_event_btn,
        LinearLayout::class.java)
  }

internal val Fragment.tv_tips: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_tips, TextView::class.java)
  }

/**
 * Resolves only for Fragment receivers: inside a Fragment, progressBar refers to this property,
 * and inside an Activity it refers to the one above.
 */
internal val Fragment.progressBar: ProgressBar
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.progressBar, ProgressBar::class.java)
  }

/**
 * Final Fragment getter. Like all getters here, it returns whatever findViewByIdCached yields for
 * R.id.tv_sdcard_tips, typed as TextView.
 */
internal val Fragment.tv_sdcard_tips: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_sdcard_tips, TextView::class.java)
  }
