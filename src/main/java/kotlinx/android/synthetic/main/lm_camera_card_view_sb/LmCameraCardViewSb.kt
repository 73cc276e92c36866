/*
 * Exposes the views of one camera card layout as typed extension properties on Activity and
 * Fragment, so callers read something like activity.tv_camera_name instead of looking up ids
 * themselves. Each public property casts its receiver to ViewOwner and reads a private inline
 * ViewOwner property. That getter passes the owner, an id from the camera module's R class and the
 * expected view class to findViewByIdCached. The Activity and Fragment sets mirror the private set
 * one to one, with 32 properties in each and identical names and types. No field or other state is
 * held in this file.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_sb

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.TimelineView

/**
 * 识别layout中声明的id，生成kotlinx的扩展属性
 */
private inline val ViewOwner.layout_video_container: FrameLayout
  get() = findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)

/**
 * These a extensions are private, so callers outside this file reach them only through the
 * Activity and Fragment properties below. They are inline getters with no backing field, so every
 * read runs findViewByIdCached again with the id from com.drabevan.module.camera.R and the class
 * literal.
 */
private inline val ViewOwner.layout_surface_view_contain: FrameLayout
  get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

/**
 * As in every getter here, the class literal matches the declared property type. Keep the two
 * equal when editing, since the Activity and Fragment wrappers below repeat the same type and
 * would have to change with it.
 */
private inline val ViewOwner.fl_loading: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

private inline val ViewOwner.rl_abnormal_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

private inline val ViewOwner.fl_play_on_disconnect: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

private inline val ViewOwner.layout_video: ConstraintLayout
  get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

/**
 * Typed as plain View, so callers reach only View members such as visibility without a cast.
 * v_bottom_controller and divide_record_time_and_playback are declared the same way.
 */
private inline val ViewOwner.black_view: View
  get() = findViewByIdCached(this, R.id.black_view, View::class.java)

/**
 * simple_loading and record_loading are both ProgressBar but pass different ids, so each getter
 * asks for its own view rather than a shared one.
 */
private inline val ViewOwner.simple_loading: ProgressBar
  get() = findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

private inline val ViewOwner.record_loading: ProgressBar
  get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

private inline val ViewOwner.v_bottom_controller: View
  get() = findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

private inline val ViewOwner.iv_full_screen: ImageView
  get() = findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)

private inline val ViewOwner.lly_record_time: LinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

private inline val ViewOwner.tv_record_time: TextView
  get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

private inline val ViewOwner.fl_record_move_time: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

private inline val ViewOwner.iv_video_pause: ImageView
  get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

private inline val ViewOwner.tv_btn: TextView
  get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

/**
 * Only this lookup passes a module type, TimelineView, as its class literal instead of an android
 * or androidx widget. It still goes through the same findViewByIdCached call as the rest.
 */
private inline val ViewOwner.fl_time_widget: TimelineView
  get() = findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)

private inline val ViewOwner.divide_record_time_and_playback: View
  get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

private inline val ViewOwner.iv_play_on_disconnect: ImageView
  get() = findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

private inline val ViewOwner.tv_not_wifi_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

private inline val ViewOwner.tv_privacy_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

/**
 * cl_surface_view_contain is a ConstraintLayout with its own id, separate from the FrameLayout
 * read by layout_surface_view_contain. The two properties are not interchangeable despite the
 * similar names.
 */
private inline val ViewOwner.cl_surface_view_contain: ConstraintLayout
  get() = findViewByIdCached(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)

private inline val ViewOwner.tv_camera_name: TextView
  get() = findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)

private inline val ViewOwner.lly_record_time_and_playback: LinearLayout
  get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

private inline val ViewOwner.tv_playback_indicator: TextView
  get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

private inline val ViewOwner.tv_record_move_time: TextView
  get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

private inline val ViewOwner.iv_vol: ImageView
  get() = findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

private inline val ViewOwner.tv_abnormal: TextView
  get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private inline val ViewOwner.iv_abnormal_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private inline val ViewOwner.iv_blur_bg: ImageView
  get() = findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)

private inline val ViewOwner.iv_record_time_point: ImageView
  get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

/**
 * Last of the 32 private ViewOwner properties. Each one has exactly one Activity wrapper and one
 * Fragment wrapper below, under the same name and with the same type.
 */
private inline val ViewOwner.iv_storage_state: ImageView
  get() = findViewByIdCached(this, R.id.iv_storage_state, ImageView::class.java)

/**
 * The cast uses as rather than as?, so an Activity that does not implement ViewOwner makes this
 * getter throw ClassCastException on read instead of yielding null. The same holds for every
 * Activity and Fragment property below. Because the private ViewOwner getter is inline, its
 * findViewByIdCached call is compiled straight into this public getter.
 */
val Activity.layout_video_container: FrameLayout
  get() = (this as ViewOwner).layout_video_container

val Activity.layout_surface_view_contain: FrameLayout
  get() = (this as ViewOwner).layout_surface_view_contain

val Activity.fl_loading: FrameLayout
  get() = (this as ViewOwner).fl_loading

val Activity.rl_abnormal_layout: LinearLayout
  get() = (this as ViewOwner).rl_abnormal_layout

val Activity.fl_play_on_disconnect: FrameLayout
  get() = (this as ViewOwner).fl_play_on_disconnect

val Activity.layout_video: ConstraintLayout
  get() = (this as ViewOwner).layout_video

val Activity.black_view: View
  get() = (this as ViewOwner).black_view

val Activity.simple_loading: ProgressBar
  get() = (this as ViewOwner).simple_loading

val Activity.record_loading: ProgressBar
  get() = (this as ViewOwner).record_loading

val Activity.v_bottom_controller: View
  get() = (this as ViewOwner).v_bottom_controller

val Activity.iv_full_screen: ImageView
  get() = (this as ViewOwner).iv_full_screen

val Activity.lly_record_time: LinearLayout
  get() = (this as ViewOwner).lly_record_time

val Activity.tv_record_time: TextView
  get() = (this as ViewOwner).tv_record_time

val Activity.fl_record_move_time: FrameLayout
  get() = (this as ViewOwner).fl_record_move_time

val Activity.iv_video_pause: ImageView
  get() = (this as ViewOwner).iv_video_pause

val Activity.tv_btn: TextView
  get() = (this as ViewOwner).tv_btn

/**
 * Callers get the TimelineView type directly, so its own members are usable without a cast. The
 * Fragment property of the same name returns the same type.
 */
val Activity.fl_time_widget: TimelineView
  get() = (this as ViewOwner).fl_time_widget

val Activity.divide_record_time_and_playback: View
  get() = (this as ViewOwner).divide_record_time_and_playback

val Activity.iv_play_on_disconnect: ImageView
  get() = (this as ViewOwner).iv_play_on_disconnect

val Activity.tv_not_wifi_hint: TextView
  get() = (this as ViewOwner).tv_not_wifi_hint

val Activity.tv_privacy_hint: TextView
  get() = (this as ViewOwner).tv_privacy_hint

val Activity.cl_surface_view_contain: ConstraintLayout
  get() = (this as ViewOwner).cl_surface_view_contain

val Activity.tv_camera_name: TextView
  get() = (this as ViewOwner).tv_camera_name

val Activity.lly_record_time_and_playback: LinearLayout
  get() = (this as ViewOwner).lly_record_time_and_playback

val Activity.tv_playback_indicator: TextView
  get() = (this as ViewOwner).tv_playback_indicator

val Activity.tv_record_move_time: TextView
  get() = (this as ViewOwner).tv_record_move_time

/**
 * Trace of activity.iv_vol: the Activity is cast to ViewOwner, and the inlined private getter
 * becomes findViewByIdCached(activity, R.id.iv_vol, ImageView::class.java). That call's result is
 * returned as ImageView with no further check in this file.
 */
val Activity.iv_vol: ImageView
  get() = (this as ViewOwner).iv_vol

val Activity.tv_abnormal: TextView
  get() = (this as ViewOwner).tv_abnormal

val Activity.iv_abnormal_icon: ImageView
  get() = (this as ViewOwner).iv_abnormal_icon

val Activity.iv_blur_bg: ImageView
  get() = (this as ViewOwner).iv_blur_bg

val Activity.iv_record_time_point: ImageView
  get() = (this as ViewOwner).iv_record_time_point

/**
 * Last of the 32 Activity properties. A new private ViewOwner property needs a matching line here
 * and in the Fragment set, because otherwise it stays unreachable outside this file.
 */
val Activity.iv_storage_state: ImageView
  get() = (this as ViewOwner).iv_storage_state

/**
 * For fragments the cast is applied to the Fragment object itself, not to its view or its host
 * Activity. The Fragment class therefore has to implement ViewOwner, even when the hosting
 * Activity already does.
 */
val Fragment.layout_video_container: FrameLayout
  get() = (this as ViewOwner).layout_video_container

val Fragment.layout_surface_view_contain: FrameLayout
  get() = (this as ViewOwner).layout_surface_view_contain

val Fragment.fl_loading: FrameLayout
  get() = (this as ViewOwner).fl_loading

val Fragment.rl_abnormal_layout: LinearLayout
  get() = (this as ViewOwner).rl_abnormal_layout

val Fragment.fl_play_on_disconnect: FrameLayout
  get() = (this as ViewOwner).fl_play_on_disconnect

val Fragment.layout_video: ConstraintLayout
  get() = (this as ViewOwner).layout_video

val Fragment.black_view: View
  get() = (this as ViewOwner).black_view

val Fragment.simple_loading: ProgressBar
  get() = (this as ViewOwner).simple_loading

val Fragment.record_loading: ProgressBar
  get() = (this as ViewOwner).record_loading

val Fragment.v_bottom_controller: View
  get() = (this as ViewOwner).v_bottom_controller

val Fragment.iv_full_screen: ImageView
  get() = (this as ViewOwner).iv_full_screen

val Fragment.lly_record_time: LinearLayout
  get() = (this as ViewOwner).lly_record_time

val Fragment.tv_record_time: TextView
  get() = (this as ViewOwner).tv_record_time

val Fragment.fl_record_move_time: FrameLayout
  get() = (this as ViewOwner).fl_record_move_time

val Fragment.iv_video_pause: ImageView
  get() = (this as ViewOwner).iv_video_pause

val Fragment.tv_btn: TextView
  get() = (this as ViewOwner).tv_btn

/**
 * Mirrors Activity.fl_time_widget, so a Fragment caller also receives TimelineView with no cast of
 * its own.
 */
val Fragment.fl_time_widget: TimelineView
  get() = (this as ViewOwner).fl_time_widget

val Fragment.divide_record_time_and_playback: View
  get() = (this as ViewOwner).divide_record_time_and_playback

val Fragment.iv_play_on_disconnect: ImageView
  get() = (this as ViewOwner).iv_play_on_disconnect

val Fragment.tv_not_wifi_hint: TextView
  get() = (this as ViewOwner).tv_not_wifi_hint

val Fragment.tv_privacy_hint: TextView
  get() = (this as ViewOwner).tv_privacy_hint

val Fragment.cl_surface_view_contain: ConstraintLayout
  get() = (this as ViewOwner).cl_surface_view_contain

val Fragment.tv_camera_name: TextView
  get() = (this as ViewOwner).tv_camera_name

val Fragment.lly_record_time_and_playback: LinearLayout
  get() = (this as ViewOwner).lly_record_time_and_playback

val Fragment.tv_playback_indicator: TextView
  get() = (this as ViewOwner).tv_playback_indicator

val Fragment.tv_record_move_time: TextView
  get() = (this as ViewOwner).tv_record_move_time

val Fragment.iv_vol: ImageView
  get() = (this as ViewOwner).iv_vol

val Fragment.tv_abnormal: TextView
  get() = (this as ViewOwner).tv_abnormal

val Fragment.iv_abnormal_icon: ImageView
  get() = (this as ViewOwner).iv_abnormal_icon

val Fragment.iv_blur_bg: ImageView
  get() = (this as ViewOwner).iv_blur_bg

val Fragment.iv_record_time_point: ImageView
  get() = (this as ViewOwner).iv_record_time_point

/**
 * Last Fragment property. The private, Activity and Fragment sets list the same names in the same
 * order, so comparing them side by side shows at once which entry lacks a wrapper or carries a
 * different type.
 */
val Fragment.iv_storage_state: ImageView
  get() = (this as ViewOwner).iv_storage_state
