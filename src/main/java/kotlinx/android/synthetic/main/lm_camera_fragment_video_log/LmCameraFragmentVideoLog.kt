/*
 * Gives fragments and activities typed, property-style access to the views of the
 * lm_camera_fragment_video_log layout. Each public Fragment or Activity property casts its
 * receiver to ViewOwner and reads the private ViewOwner property of the same name. That property
 * calls findViewByIdCached with the owner, an id from the camera module's R class and the expected
 * view class. Every getter is inline, and extension properties have no backing field, so each read
 * repeats the cast and the lookup at the call site instead of returning a stored view. The
 * Fragment and Activity sets expose the same twenty-six names with matching types.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_video_log

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

/*
 * View accessors for the lm_camera_fragment_video_log layout. Activities and
 * fragments are cast to the cache owner and resolve their views through it.
 */

@Suppress(
    "NOTHING_TO_INLINE",
    "UNCHECKED_CAST",
    "PackageDirectoryMismatch",
    "UNUSED_PARAMETER"
)
/**
 * Precondition for every Fragment property here: the fragment must implement ViewOwner. Otherwise
 * the unchecked `as` cast throws ClassCastException before any lookup runs. After the cast, the
 * receiver's static type is ViewOwner, so the call resolves to the private ViewOwner extension
 * below rather than back to this property.
 */
internal val Fragment.v_click: View
    inline get() = (this as ViewOwner).v_click


/**
 * Typed only as View, so callers get just the base View API here and must cast themselves to reach
 * any container-specific methods.
 */
internal val Fragment.fl_video_container: View
    inline get() = (this as ViewOwner).fl_video_container


internal val Fragment.iv_play: ImageView
    inline get() = (this as ViewOwner).iv_play


/**
 * Returned as SeekBar, so callers can read progress and attach change listeners directly without a
 * cast at the use site.
 */
internal val Fragment.seek_bar: SeekBar
    inline get() = (this as ViewOwner).seek_bar


internal val Fragment.iv_fullscreen: ImageView
    inline get() = (this as ViewOwner).iv_fullscreen


internal val Fragment.layout_video_log: ConstraintLayout
    inline get() = (this as ViewOwner).layout_video_log


/**
 * Group is a ConstraintLayout helper that applies settings such as visibility to the views it
 * references. Changing this one object affects several on-screen views at once.
 */
internal val Fragment.group_video_info: Group
    inline get() = (this as ViewOwner).group_video_info


internal val Fragment.space_bottom: Space
    inline get() = (this as ViewOwner).space_bottom


internal val Fragment.layout_video_info: ConstraintLayout
    inline get() = (this as ViewOwner).layout_video_info


/**
 * SpinView comes from the shared commonui loading package rather than the platform. The class
 * passed to the lookup below must stay in step with the type declared here.
 */
internal val Fragment.spinView: SpinView
    inline get() = (this as ViewOwner).spinView


internal val Fragment.iv_restore_scale: ShapeableImageView
    inline get() = (this as ViewOwner).iv_restore_scale


internal val Fragment.tv_video_name: TextView
    inline get() = (this as ViewOwner).tv_video_name


internal val Fragment.tv_detail: TextView
    inline get() = (this as ViewOwner).tv_detail


internal val Fragment.rv_tags: RecyclerView
    inline get() = (this as ViewOwner).rv_tags


internal val Fragment.layout_controller: ConstraintLayout
    inline get() = (this as ViewOwner).layout_controller


internal val Fragment.iv_family_tip_close: AppCompatImageView
    inline get() = (this as ViewOwner).iv_family_tip_close


/**
 * Exposed as TextView, whatever its prefix suggests. The same holds for iv_delete, iv_timeLine and
 * iv_download, so callers can use text APIs on them but not ImageView-only ones.
 */
internal val Fragment.iv_share: TextView
    inline get() = (this as ViewOwner).iv_share


/**
 * Layer is a ConstraintLayout helper that applies transforms and visibility to its referenced
 * views as one unit. Moving or fading it changes all of those views together.
 */
internal val Fragment.layer: Layer
    inline get() = (this as ViewOwner).layer


internal val Fragment.tv_video_content: TextView
    inline get() = (this as ViewOwner).tv_video_content


internal val Fragment.tv_feedback: TextView
    inline get() = (this as ViewOwner).tv_feedback


internal val Fragment.tv_family_protect_plan_tip: TextView
    inline get() = (this as ViewOwner).tv_family_protect_plan_tip


internal val Fragment.ll_family_protect_plan_tip: LinearLayout
    inline get() = (this as ViewOwner).ll_family_protect_plan_tip


internal val Fragment.iv_delete: TextView
    inline get() = (this as ViewOwner).iv_delete


internal val Fragment.iv_timeLine: TextView
    inline get() = (this as ViewOwner).iv_timeLine


internal val Fragment.iv_download: TextView
    inline get() = (this as ViewOwner).iv_download


internal val Fragment.tv_video_tags: TextView
    inline get() = (this as ViewOwner).tv_video_tags


/**
 * The Activity set mirrors the Fragment set name for name, so code written against either receiver
 * reads the same. The same cast precondition holds: an activity that does not implement ViewOwner
 * throws ClassCastException on first access.
 */
internal val Activity.v_click: View
    inline get() = (this as ViewOwner).v_click


internal val Activity.fl_video_container: View
    inline get() = (this as ViewOwner).fl_video_container


internal val Activity.iv_play: ImageView
    inline get() = (this as ViewOwner).iv_play


internal val Activity.seek_bar: SeekBar
    inline get() = (this as ViewOwner).seek_bar


internal val Activity.iv_fullscreen: ImageView
    inline get() = (this as ViewOwner).iv_fullscreen


internal val Activity.layout_video_log: ConstraintLayout
    inline get() = (this as ViewOwner).layout_video_log


internal val Activity.group_video_info: Group
    inline get() = (this as ViewOwner).group_video_info


internal val Activity.space_bottom: Space
    inline get() = (this as ViewOwner).space_bottom


internal val Activity.layout_video_info: ConstraintLayout
    inline get() = (this as ViewOwner).layout_video_info


/**
 * Same lookup as the Fragment version. Both receivers end in the one private ViewOwner getter, so
 * a type change there must match both public declarations.
 */
internal val Activity.spinView: SpinView
    inline get() = (this as ViewOwner).spinView


internal val Activity.iv_restore_scale: ShapeableImageView
    inline get() = (this as ViewOwner).iv_restore_scale


internal val Activity.tv_video_name: TextView
    inline get() = (this as ViewOwner).tv_video_name


internal val Activity.tv_detail: TextView
    inline get() = (this as ViewOwner).tv_detail


internal val Activity.rv_tags: RecyclerView
    inline get() = (this as ViewOwner).rv_tags


internal val Activity.layout_controller: ConstraintLayout
    inline get() = (this as ViewOwner).layout_controller


internal val Activity.iv_family_tip_close: AppCompatImageView
    inline get() = (this as ViewOwner).iv_family_tip_close


internal val Activity.iv_share: TextView
    inline get() = (this as ViewOwner).iv_share


internal val Activity.layer: Layer
    inline get() = (this as ViewOwner).layer


internal val Activity.tv_video_content: TextView
    inline get() = (this as ViewOwner).tv_video_content


internal val Activity.tv_feedback: TextView
    inline get() = (this as ViewOwner).tv_feedback


internal val Activity.tv_family_protect_plan_tip: TextView
    inline get() = (this as ViewOwner).tv_family_protect_plan_tip


internal val Activity.ll_family_protect_plan_tip: LinearLayout
    inline get() = (this as ViewOwner).ll_family_protect_plan_tip


internal val Activity.iv_delete: TextView
    inline get() = (this as ViewOwner).iv_delete


internal val Activity.iv_timeLine: TextView
    inline get() = (this as ViewOwner).iv_timeLine


internal val Activity.iv_download: TextView
    inline get() = (this as ViewOwner).iv_download


internal val Activity.tv_video_tags: TextView
    inline get() = (this as ViewOwner).tv_video_tags


/**
 * These private extensions are the only place ids and classes are paired. They are reachable only
 * through the public casts above, since private top-level declarations are visible only within
 * this file. Each passes the receiver, an id from the module's R class and a Class object naming
 * the expected view type.
 */
private val ViewOwner.v_click: View
    inline get() = findViewByIdCached(this, R.id.v_click, View::class.java)


private val ViewOwner.fl_video_container: View
    inline get() = findViewByIdCached(this, R.id.fl_video_container, View::class.java)


private val ViewOwner.iv_play: ImageView
    inline get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)


private val ViewOwner.seek_bar: SeekBar
    inline get() = findViewByIdCached(this, R.id.seek_bar, SeekBar::class.java)


private val ViewOwner.iv_fullscreen: ImageView
    inline get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)


private val ViewOwner.layout_video_log: ConstraintLayout
    inline get() = findViewByIdCached(this, R.id.layout_video_log, ConstraintLayout::class.java)


private val ViewOwner.group_video_info: Group
    inline get() = findViewByIdCached(this, R.id.group_video_info, Group::class.java)


private val ViewOwner.space_bottom: Space
    inline get() = findViewByIdCached(this, R.id.space_bottom, Space::class.java)


private val ViewOwner.layout_video_info: ConstraintLayout
    inline get() = findViewByIdCached(this, R.id.layout_video_info, ConstraintLayout::class.java)


/**
 * The class argument must agree with the declared SpinView type. The getter returns that call's
 * result directly, without any further cast here.
 */
private val ViewOwner.spinView: SpinView
    inline get() = findViewByIdCached(this, R.id.spinView, SpinView::class.java)


private val ViewOwner.iv_restore_scale: ShapeableImageView
    inline get() = findViewByIdCached(this, R.id.iv_restore_scale, ShapeableImageView::class.java)


private val ViewOwner.tv_video_name: TextView
    inline get() = findViewByIdCached(this, R.id.tv_video_name, TextView::class.java)


private val ViewOwner.tv_detail: TextView
    inline get() = findViewByIdCached(this, R.id.tv_detail, TextView::class.java)


private val ViewOwner.rv_tags: RecyclerView
    inline get() = findViewByIdCached(this, R.id.rv_tags, RecyclerView::class.java)


/**
 * layout_controller and layout_video_info are both fetched as ConstraintLayout. Each id must name
 * a ConstraintLayout in the inflated layout, because the declared return type depends on it.
 */
private val ViewOwner.layout_controller: ConstraintLayout
    inline get() = findViewByIdCached(this, R.id.layout_controller, ConstraintLayout::class.java)


private val ViewOwner.iv_family_tip_close: AppCompatImageView
    inline get() = findViewByIdCached(this, R.id.iv_family_tip_close, AppCompatImageView::class.java)


private val ViewOwner.iv_share: TextView
    inline get() = findViewByIdCached(this, R.id.iv_share, TextView::class.java)


/**
 * The id and class given here determine what the public layer properties return for both fragments
 * and activities.
 */
private val ViewOwner.layer: Layer
    inline get() = findViewByIdCached(this, R.id.layer, Layer::class.java)


private val ViewOwner.tv_video_content: TextView
    inline get() = findViewByIdCached(this, R.id.tv_video_content, TextView::class.java)


private val ViewOwner.tv_feedback: TextView
    inline get() = findViewByIdCached(this, R.id.tv_feedback, TextView::class.java)


private val ViewOwner.tv_family_protect_plan_tip: TextView
    inline get() = findViewByIdCached(this, R.id.tv_family_protect_plan_tip, TextView::class.java)


private val ViewOwner.ll_family_protect_plan_tip: LinearLayout
    inline get() = findViewByIdCached(this, R.id.ll_family_protect_plan_tip, LinearLayout::class.java)


private val ViewOwner.iv_delete: TextView
    inline get() = findViewByIdCached(this, R.id.iv_delete, TextView::class.java)


private val ViewOwner.iv_timeLine: TextView
    inline get() = findViewByIdCached(this, R.id.iv_timeLine, TextView::class.java)


private val ViewOwner.iv_download: TextView
    inline get() = findViewByIdCached(this, R.id.iv_download, TextView::class.java)


/**
 * The last id-to-class pairing. A view added to the layout needs an entry here plus matching
 * Fragment and Activity accessors to be reachable the same way.
 */
private val ViewOwner.tv_video_tags: TextView
    inline get() = findViewByIdCached(this, R.id.tv_video_tags, TextView::class.java)
