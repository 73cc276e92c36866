/*
 * Gives Activity, Fragment and ViewOwner receivers typed properties for the thirteen views of one
 * layout, each reading its view through ViewOwner.findViewByIdCached with a layout id and the
 * expected class. The Activity and Fragment sets cast the receiver to ViewOwner first, so they
 * work only on hosts that implement that interface; any other host throws ClassCastException when
 * a property is first read. The getters keep no field of their own, so every access calls
 * findViewByIdCached again.
 */
package kotlinx.android.synthetic.main.lm_camera_album_playback_timeline_fragment2

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.eventruler.EventRulerView

/**
 * Private, so only code in this file can read these ViewOwner-receiver versions; they call
 * findViewByIdCached without a cast because the receiver already has that type.
 */
private val ViewOwner.public_tips_layout: ConstraintLayout
    get() = findViewByIdCached(this, R.id.public_tips_layout, ConstraintLayout::class.java)

private val ViewOwner.tv_tips: TextView
    get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

private val ViewOwner.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

/**
 * The class argument has to match the declared property type; if the view in the layout changes
 * type, both must change together on every receiver set.
 */
private val ViewOwner.swipe_refresh_layout: SwipeRefreshLayout
    get() = findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

private val ViewOwner.tv_position_device: TextView
    get() = findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

/**
 * EventRulerView is the camera module's own widget class, yet it is looked up the same way as the
 * plain framework widgets.
 */
private val ViewOwner.event_ruler_view: EventRulerView
    get() = findViewByIdCached(this, R.id.event_ruler_view, EventRulerView::class.java)

private val ViewOwner.tv_event: TextView
    get() = findViewByIdCached(this, R.id.tv_event, TextView::class.java)

private val ViewOwner.iv_all_cameras: ImageView
    get() = findViewByIdCached(this, R.id.iv_all_cameras, ImageView::class.java)

private val ViewOwner.switch_event_btn: LinearLayout
    get() = findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

/**
 * ShapeLinearLayout here and ShapeView on the last private getter come from the com.hjq.shape
 * library; the lookup passes them as the expected class like any other view type.
 */
private val ViewOwner.ll_event_info: ShapeLinearLayout
    get() = findViewByIdCached(this, R.id.ll_event_info, ShapeLinearLayout::class.java)

private val ViewOwner.pre_btn: ImageView
    get() = findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

private val ViewOwner.next_btn: ImageView
    get() = findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

private val ViewOwner.mask_view: ShapeView
    get() = findViewByIdCached(this, R.id.mask_view, ShapeView::class.java)

/**
 * The cast is not checked at compile time: an Activity that does not implement ViewOwner compiles
 * and fails with ClassCastException only when the property is read. The same Activity is then
 * passed as the first argument.
 */
val Activity.public_tips_layout: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_tips_layout, ConstraintLayout::class.java)

val Activity.tv_tips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

val Activity.tv_btn: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

val Activity.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val Activity.tv_position_device: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

val Activity.event_ruler_view: EventRulerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.event_ruler_view, EventRulerView::class.java)

val Activity.tv_event: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_event, TextView::class.java)

val Activity.iv_all_cameras: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_all_cameras, ImageView::class.java)

val Activity.switch_event_btn: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

/**
 * Declared as ShapeLinearLayout, not LinearLayout, so callers get the library subtype without
 * casting again.
 */
val Activity.ll_event_info: ShapeLinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_event_info, ShapeLinearLayout::class.java)

val Activity.pre_btn: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

val Activity.next_btn: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

val Activity.mask_view: ShapeView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.mask_view, ShapeView::class.java)

/**
 * The Fragment set uses the same cast-then-delegate pattern, so a Fragment must implement
 * ViewOwner, and the fragment itself is passed as the first argument.
 */
val Fragment.public_tips_layout: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.public_tips_layout, ConstraintLayout::class.java)

val Fragment.tv_tips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

val Fragment.tv_btn: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

val Fragment.swipe_refresh_layout: SwipeRefreshLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.swipe_refresh_layout, SwipeRefreshLayout::class.java)

val Fragment.tv_position_device: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_position_device, TextView::class.java)

val Fragment.event_ruler_view: EventRulerView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.event_ruler_view, EventRulerView::class.java)

val Fragment.tv_event: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_event, TextView::class.java)

val Fragment.iv_all_cameras: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_all_cameras, ImageView::class.java)

val Fragment.switch_event_btn: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.switch_event_btn, LinearLayout::class.java)

/**
 * As with the Activity version, the property type and the class passed to findViewByIdCached are
 * the same ShapeLinearLayout.
 */
val Fragment.ll_event_info: ShapeLinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_event_info, ShapeLinearLayout::class.java)

val Fragment.pre_btn: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.pre_btn, ImageView::class.java)

val Fragment.next_btn: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.next_btn, ImageView::class.java)

/**
 * Each id in this Fragment set also appears in the Activity and private sets, so adding a view to
 * the layout means adding a getter to all three sets in this file.
 */
val Fragment.mask_view: ShapeView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.mask_view, ShapeView::class.java)
