/*
 * Exposes each view of the lm_camera_fragment_melnovik_camera_playback_top layout as a typed,
 * nullable Kotlin property on Activity and on Fragment. Each lookup runs in two layers: a public
 * Activity or Fragment property casts its receiver to ViewOwner, then reads a private ViewOwner
 * property of the same name. That private property calls findViewByIdCached with the owner, the
 * R.id of the view and the class the caller expects back. The file keeps no state of its own, and
 * the views can be read in any order.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_camera_playback_top

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout

/**
 * Each private accessor follows one pattern: it hands findViewByIdCached the owner, one R.id
 * constant and the Java class of the expected widget type, and returns the result typed as that
 * widget and nullable. Only the R.id argument decides which view is fetched; the property name is
 * not consulted, so renaming a property keeps the lookup, while changing the id points it at
 * another view. Here the class is plain View, so this accessor places no widget-type demand on the
 * view behind black_view.
 */
private inline val ViewOwner.black_view: View?
  get() = findViewByIdCached(this, R.id.black_view, View::class.java)

/**
 * The class argument and the declared return type must name the same widget, here
 * DetectTouchFrameLayout from the camera module's ui package. If the layout swaps this view for
 * another type, change both together, or the accessor keeps asking for a DetectTouchFrameLayout
 * the layout no longer holds.
 */
private inline val ViewOwner.bottom_control_layout: DetectTouchFrameLayout?
  get() = findViewByIdCached(this, R.id.bottom_control_layout, DetectTouchFrameLayout::class.java)

/**
 * The landscape and portrait bottom layouts use separate ids, so each resolves to its own view.
 * Both are fetched as ConstraintLayout, while the bottom_control_layout above is fetched as
 * DetectTouchFrameLayout.
 */
private inline val ViewOwner.bottom_control_layout_landscape: ConstraintLayout?
  get() = findViewByIdCached(this, R.id.bottom_control_layout_landscape, ConstraintLayout::class.java)

private inline val ViewOwner.bottom_control_layout_portrait: ConstraintLayout?
  get() = findViewByIdCached(this, R.id.bottom_control_layout_portrait, ConstraintLayout::class.java)

private inline val ViewOwner.divide_record_time_and_playback: View?
  get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

/**
 * Several containers are typed as LinearLayout, and one id prefixed rl_ below is typed the same
 * way. Callers get these as LinearLayout, so LinearLayout members can be used on them without a
 * further cast.
 */
private inline val ViewOwner.empty_layout: LinearLayout?
  get() = findViewByIdCached(this, R.id.empty_layout, LinearLayout::class.java)

private inline val ViewOwner.fixed_layout: ConstraintLayout?
  get() = findViewByIdCached(this, R.id.fixed_layout, ConstraintLayout::class.java)

private inline val ViewOwner.fl_double_speed: FrameLayout?
  get() = findViewByIdCached(this, R.id.fl_double_speed, FrameLayout::class.java)

/**
 * The shape library's ShapeFrameLayout is requested here, not the plain FrameLayout used by
 * fl_double_speed and fl_video_resolution. Callers can therefore use ShapeFrameLayout members
 * directly, but the layout must hold that class under this id.
 */
private inline val ViewOwner.fl_record_move_time: ShapeFrameLayout?
  get() = findViewByIdCached(this, R.id.fl_record_move_time, ShapeFrameLayout::class.java)

private inline val ViewOwner.fl_video_resolution: FrameLayout?
  get() = findViewByIdCached(this, R.id.fl_video_resolution, FrameLayout::class.java)

/**
 * Image-bearing views here are typed as android.widget.ImageView, so callers can set drawables on
 * them without casting.
 */
private inline val ViewOwner.iv_abnormal_icon: ImageView?
  get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

/**
 * iv_back and iv_back_portrait are two ids, each giving its own ImageView. The same holds for the
 * iv_float, iv_mute and iv_play groups below: every orientation suffix adds one more id, never an
 * alias for an existing one.
 */
private inline val ViewOwner.iv_back: ImageView?
  get() = findViewByIdCached(this, R.id.iv_back, ImageView::class.java)

private inline val ViewOwner.iv_back_portrait: ImageView?
  get() = findViewByIdCached(this, R.id.iv_back_portrait, ImageView::class.java)

private inline val ViewOwner.iv_float: ImageView?
  get() = findViewByIdCached(this, R.id.iv_float, ImageView::class.java)

private inline val ViewOwner.iv_float_landscape: ImageView?
  get() = findViewByIdCached(this, R.id.iv_float_landscape, ImageView::class.java)

/**
 * iv_full_screen_portrait and iv_fullscreen are spelled differently and use different R.id
 * constants. They are two lookups, so code that shows or hides one does not touch the other.
 */
private inline val ViewOwner.iv_full_screen_portrait: ImageView?
  get() = findViewByIdCached(this, R.id.iv_full_screen_portrait, ImageView::class.java)

private inline val ViewOwner.iv_fullscreen: ImageView?
  get() = findViewByIdCached(this, R.id.iv_fullscreen, ImageView::class.java)

private inline val ViewOwner.iv_landscape_video_record: ImageView?
  get() = findViewByIdCached(this, R.id.iv_landscape_video_record, ImageView::class.java)

private inline val ViewOwner.iv_landscape_video_screenshot: ImageView?
  get() = findViewByIdCached(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

private inline val ViewOwner.iv_more: ImageView?
  get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)

private inline val ViewOwner.iv_mute: ImageView?
  get() = findViewByIdCached(this, R.id.iv_mute, ImageView::class.java)

private inline val ViewOwner.iv_mute_landscape: ImageView?
  get() = findViewByIdCached(this, R.id.iv_mute_landscape, ImageView::class.java)

private inline val ViewOwner.iv_mute_portrait: ImageView?
  get() = findViewByIdCached(this, R.id.iv_mute_portrait, ImageView::class.java)

private inline val ViewOwner.iv_open_close_panel: ImageView?
  get() = findViewByIdCached(this, R.id.iv_open_close_panel, ImageView::class.java)

private inline val ViewOwner.iv_play: ImageView?
  get() = findViewByIdCached(this, R.id.iv_play, ImageView::class.java)

private inline val ViewOwner.iv_play_landscape: ImageView?
  get() = findViewByIdCached(this, R.id.iv_play_landscape, ImageView::class.java)

/**
 * iv_record_time_point is fetched as ImageView, but its _on_top counterpart below is fetched as
 * the shape library's ShapeImageView. The two pairs time/time_on_top and
 * lly_record_time/lly_record_time_on_top follow the same split, and the _on_top view is the one
 * typed with the shape library.
 */
private inline val ViewOwner.iv_record_time_point: ImageView?
  get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

/**
 * Requesting ShapeImageView narrows the result. A caller that only needs ImageView members can use
 * either accessor, but only this one exposes ShapeImageView members without a cast.
 */
private inline val ViewOwner.iv_record_time_point_on_top: ShapeImageView?
  get() = findViewByIdCached(this, R.id.iv_record_time_point_on_top, ShapeImageView::class.java)

private inline val ViewOwner.iv_record_video: ImageView?
  get() = findViewByIdCached(this, R.id.iv_record_video, ImageView::class.java)

private inline val ViewOwner.iv_screenshot: ImageView?
  get() = findViewByIdCached(this, R.id.iv_screenshot, ImageView::class.java)

private inline val ViewOwner.iv_thumbnail: ImageView?
  get() = findViewByIdCached(this, R.id.iv_thumbnail, ImageView::class.java)

/**
 * landscape_tv_network_speed puts its orientation first, while tv_network_speed_portrait below
 * puts it last. Both are plain ids passed through unchanged, so search by the exact id when
 * tracing which view a caller changes.
 */
private inline val ViewOwner.landscape_tv_network_speed: TextView?
  get() = findViewByIdCached(this, R.id.landscape_tv_network_speed, TextView::class.java)

/**
 * The container around the surface view is typed as FrameLayout. Any child a caller adds to it is
 * laid out by FrameLayout rules.
 */
private inline val ViewOwner.layout_surface_view_contain: FrameLayout?
  get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

private inline val ViewOwner.layout_video: ConstraintLayout?
  get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

private inline val ViewOwner.lly_record_time: LinearLayout?
  get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

private inline val ViewOwner.lly_record_time_and_playback: LinearLayout?
  get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

/**
 * ShapeLinearLayout is the third shape-library type requested in this file. As with the other
 * typed lookups, the class literal here and the return type must stay in step.
 */
private inline val ViewOwner.lly_record_time_on_top: ShapeLinearLayout?
  get() = findViewByIdCached(this, R.id.lly_record_time_on_top, ShapeLinearLayout::class.java)

private inline val ViewOwner.lly_thumbnail: LinearLayout?
  get() = findViewByIdCached(this, R.id.lly_thumbnail, LinearLayout::class.java)

private inline val ViewOwner.loading_layout: LinearLayout?
  get() = findViewByIdCached(this, R.id.loading_layout, LinearLayout::class.java)

/**
 * The property name progressBar is camelCase, unlike its neighbours, because it mirrors the R.id
 * name exactly. record_loading below is also a ProgressBar but has its own id, so the two
 * indicators are read separately.
 */
private inline val ViewOwner.progressBar: ProgressBar?
  get() = findViewByIdCached(this, R.id.progressBar, ProgressBar::class.java)

private inline val ViewOwner.record_loading: ProgressBar?
  get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

private inline val ViewOwner.rl_abnormal_layout: LinearLayout?
  get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

/**
 * top_control_layout is fetched as DetectTouchFrameLayout, like bottom_control_layout, while its
 * three orientation variants below are LinearLayout. Code that needs DetectTouchFrameLayout
 * members must go through this accessor or the bottom one.
 */
private inline val ViewOwner.top_control_layout: DetectTouchFrameLayout?
  get() = findViewByIdCached(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

private inline val ViewOwner.top_control_layout_landscape: LinearLayout?
  get() = findViewByIdCached(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

private inline val ViewOwner.top_control_layout_portrait: LinearLayout?
  get() = findViewByIdCached(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

/**
 * top_control_layout_portrait_full is a third top variant beside landscape and portrait, with its
 * own id. Code that walks the top variants has to cover all three.
 */
private inline val ViewOwner.top_control_layout_portrait_full: LinearLayout?
  get() = findViewByIdCached(this, R.id.top_control_layout_portrait_full, LinearLayout::class.java)

private inline val ViewOwner.tv_abnormal: TextView?
  get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private inline val ViewOwner.tv_btn: TextView?
  get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private inline val ViewOwner.tv_double_speed: TextView?
  get() = findViewByIdCached(this, R.id.tv_double_speed, TextView::class.java)

private inline val ViewOwner.tv_double_speed_landscape: TextView?
  get() = findViewByIdCached(this, R.id.tv_double_speed_landscape, TextView::class.java)

/**
 * tv_level1 to tv_level4 are four independent lookups with consecutive suffixes. Nothing here
 * groups them into a list, so a caller that treats them as a set must name each accessor.
 */
private inline val ViewOwner.tv_level1: TextView?
  get() = findViewByIdCached(this, R.id.tv_level1, TextView::class.java)

private inline val ViewOwner.tv_level2: TextView?
  get() = findViewByIdCached(this, R.id.tv_level2, TextView::class.java)

private inline val ViewOwner.tv_level3: TextView?
  get() = findViewByIdCached(this, R.id.tv_level3, TextView::class.java)

private inline val ViewOwner.tv_level4: TextView?
  get() = findViewByIdCached(this, R.id.tv_level4, TextView::class.java)

private inline val ViewOwner.tv_network_speed: TextView?
  get() = findViewByIdCached(this, R.id.tv_network_speed, TextView::class.java)

private inline val ViewOwner.tv_network_speed_portrait: TextView?
  get() = findViewByIdCached(this, R.id.tv_network_speed_portrait, TextView::class.java)

private inline val ViewOwner.tv_not_wifi_hint: TextView?
  get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

private inline val ViewOwner.tv_playback_indicator: TextView?
  get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

private inline val ViewOwner.tv_privacy_hint: TextView?
  get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

private inline val ViewOwner.tv_record_move_time: TextView?
  get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

private inline val ViewOwner.tv_record_time: TextView?
  get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

private inline val ViewOwner.tv_record_time_on_top: TextView?
  get() = findViewByIdCached(this, R.id.tv_record_time_on_top, TextView::class.java)

/**
 * The speed views split into tv_speed, its landscape twin, and a fixed set of option views. Those
 * options are named normal, x2, x4, x8 and x16, and each has its own id and TextView lookup.
 */
private inline val ViewOwner.tv_speed: TextView?
  get() = findViewByIdCached(this, R.id.tv_speed, TextView::class.java)

private inline val ViewOwner.tv_speed_landscape: TextView?
  get() = findViewByIdCached(this, R.id.tv_speed_landscape, TextView::class.java)

private inline val ViewOwner.tv_speed_normal: TextView?
  get() = findViewByIdCached(this, R.id.tv_speed_normal, TextView::class.java)

/**
 * The speed options are declared in alphabetical order, so x16 comes before x2. Declaration order
 * has no effect on behaviour; each accessor is independent.
 */
private inline val ViewOwner.tv_speed_x16: TextView?
  get() = findViewByIdCached(this, R.id.tv_speed_x16, TextView::class.java)

private inline val ViewOwner.tv_speed_x2: TextView?
  get() = findViewByIdCached(this, R.id.tv_speed_x2, TextView::class.java)

private inline val ViewOwner.tv_speed_x4: TextView?
  get() = findViewByIdCached(this, R.id.tv_speed_x4, TextView::class.java)

private inline val ViewOwner.tv_speed_x8: TextView?
  get() = findViewByIdCached(this, R.id.tv_speed_x8, TextView::class.java)

private inline val ViewOwner.tv_thumbnail: TextView?
  get() = findViewByIdCached(this, R.id.tv_thumbnail, TextView::class.java)

/**
 * tv_video_hd has landscape and portrait twins, giving three separate TextView lookups for the
 * same label family.
 */
private inline val ViewOwner.tv_video_hd: TextView?
  get() = findViewByIdCached(this, R.id.tv_video_hd, TextView::class.java)

private inline val ViewOwner.tv_video_hd_landscape: TextView?
  get() = findViewByIdCached(this, R.id.tv_video_hd_landscape, TextView::class.java)

/**
 * This is the last private ViewOwner accessor, and every public property below delegates to one of
 * these by the same name.
 */
private inline val ViewOwner.tv_video_hd_portrait: TextView?
  get() = findViewByIdCached(this, R.id.tv_video_hd_portrait, TextView::class.java)

// The host Activity or Fragment is expected to implement the view cache interface.
public val Activity.black_view: View?
  get() = (this as ViewOwner).black_view

/**
 * Each Activity property casts the Activity itself to ViewOwner with as. An Activity that does not
 * implement ViewOwner makes the getter throw ClassCastException before any view lookup runs. After
 * the cast the receiver's static type is ViewOwner, so the call resolves to the private ViewOwner
 * accessor above, not back to this Activity property. Without the ViewOwner accessor the call
 * would not resolve at all.
 */
public val Activity.bottom_control_layout: DetectTouchFrameLayout?
  get() = (this as ViewOwner).bottom_control_layout

/**
 * These public getters add no logic of their own: the nullable result of the ViewOwner accessor is
 * returned as it is, so callers still need safe calls or null checks.
 */
public val Activity.bottom_control_layout_landscape: ConstraintLayout?
  get() = (this as ViewOwner).bottom_control_layout_landscape

public val Activity.bottom_control_layout_portrait: ConstraintLayout?
  get() = (this as ViewOwner).bottom_control_layout_portrait

public val Activity.divide_record_time_and_playback: View?
  get() = (this as ViewOwner).divide_record_time_and_playback

public val Activity.empty_layout: LinearLayout?
  get() = (this as ViewOwner).empty_layout

public val Activity.fixed_layout: ConstraintLayout?
  get() = (this as ViewOwner).fixed_layout

public val Activity.fl_double_speed: FrameLayout?
  get() = (this as ViewOwner).fl_double_speed

public val Activity.fl_record_move_time: ShapeFrameLayout?
  get() = (this as ViewOwner).fl_record_move_time

public val Activity.fl_video_resolution: FrameLayout?
  get() = (this as ViewOwner).fl_video_resolution

public val Activity.iv_abnormal_icon: ImageView?
  get() = (this as ViewOwner).iv_abnormal_icon

public val Activity.iv_back: ImageView?
  get() = (this as ViewOwner).iv_back

public val Activity.iv_back_portrait: ImageView?
  get() = (this as ViewOwner).iv_back_portrait

public val Activity.iv_float: ImageView?
  get() = (this as ViewOwner).iv_float

public val Activity.iv_float_landscape: ImageView?
  get() = (this as ViewOwner).iv_float_landscape

public val Activity.iv_full_screen_portrait: ImageView?
  get() = (this as ViewOwner).iv_full_screen_portrait

public val Activity.iv_fullscreen: ImageView?
  get() = (this as ViewOwner).iv_fullscreen

public val Activity.iv_landscape_video_record: ImageView?
  get() = (this as ViewOwner).iv_landscape_video_record

public val Activity.iv_landscape_video_screenshot: ImageView?
  get() = (this as ViewOwner).iv_landscape_video_screenshot

public val Activity.iv_more: ImageView?
  get() = (this as ViewOwner).iv_more

public val Activity.iv_mute: ImageView?
  get() = (this as ViewOwner).iv_mute

public val Activity.iv_mute_landscape: ImageView?
  get() = (this as ViewOwner).iv_mute_landscape

public val Activity.iv_mute_portrait: ImageView?
  get() = (this as ViewOwner).iv_mute_portrait

public val Activity.iv_open_close_panel: ImageView?
  get() = (this as ViewOwner).iv_open_close_panel

public val Activity.iv_play: ImageView?
  get() = (this as ViewOwner).iv_play

public val Activity.iv_play_landscape: ImageView?
  get() = (this as ViewOwner).iv_play_landscape

public val Activity.iv_record_time_point: ImageView?
  get() = (this as ViewOwner).iv_record_time_point

/**
 * The public type mirrors the private accessor, so the Activity caller also receives a
 * ShapeImageView here, not a plain ImageView.
 */
public val Activity.iv_record_time_point_on_top: ShapeImageView?
  get() = (this as ViewOwner).iv_record_time_point_on_top

public val Activity.iv_record_video: ImageView?
  get() = (this as ViewOwner).iv_record_video

public val Activity.iv_screenshot: ImageView?
  get() = (this as ViewOwner).iv_screenshot

public val Activity.iv_thumbnail: ImageView?
  get() = (this as ViewOwner).iv_thumbnail

public val Activity.landscape_tv_network_speed: TextView?
  get() = (this as ViewOwner).landscape_tv_network_speed

public val Activity.layout_surface_view_contain: FrameLayout?
  get() = (this as ViewOwner).layout_surface_view_contain

public val Activity.layout_video: ConstraintLayout?
  get() = (this as ViewOwner).layout_video

public val Activity.lly_record_time: LinearLayout?
  get() = (this as ViewOwner).lly_record_time

public val Activity.lly_record_time_and_playback: LinearLayout?
  get() = (this as ViewOwner).lly_record_time_and_playback

public val Activity.lly_record_time_on_top: ShapeLinearLayout?
  get() = (this as ViewOwner).lly_record_time_on_top

public val Activity.lly_thumbnail: LinearLayout?
  get() = (this as ViewOwner).lly_thumbnail

public val Activity.loading_layout: LinearLayout?
  get() = (this as ViewOwner).loading_layout

/**
 * Each getter is a property with no backing field, so every read runs the cast and the
 * findViewByIdCached call again. Keep a local variable when one view is used many times within a
 * method.
 */
public val Activity.progressBar: ProgressBar?
  get() = (this as ViewOwner).progressBar

public val Activity.record_loading: ProgressBar?
  get() = (this as ViewOwner).record_loading

public val Activity.rl_abnormal_layout: LinearLayout?
  get() = (this as ViewOwner).rl_abnormal_layout

public val Activity.top_control_layout: DetectTouchFrameLayout?
  get() = (this as ViewOwner).top_control_layout

public val Activity.top_control_layout_landscape: LinearLayout?
  get() = (this as ViewOwner).top_control_layout_landscape

public val Activity.top_control_layout_portrait: LinearLayout?
  get() = (this as ViewOwner).top_control_layout_portrait

public val Activity.top_control_layout_portrait_full: LinearLayout?
  get() = (this as ViewOwner).top_control_layout_portrait_full

public val Activity.tv_abnormal: TextView?
  get() = (this as ViewOwner).tv_abnormal

public val Activity.tv_btn: TextView?
  get() = (this as ViewOwner).tv_btn

public val Activity.tv_double_speed: TextView?
  get() = (this as ViewOwner).tv_double_speed

public val Activity.tv_double_speed_landscape: TextView?
  get() = (this as ViewOwner).tv_double_speed_landscape

public val Activity.tv_level1: TextView?
  get() = (this as ViewOwner).tv_level1

public val Activity.tv_level2: TextView?
  get() = (this as ViewOwner).tv_level2

public val Activity.tv_level3: TextView?
  get() = (this as ViewOwner).tv_level3

public val Activity.tv_level4: TextView?
  get() = (this as ViewOwner).tv_level4

public val Activity.tv_network_speed: TextView?
  get() = (this as ViewOwner).tv_network_speed

public val Activity.tv_network_speed_portrait: TextView?
  get() = (this as ViewOwner).tv_network_speed_portrait

public val Activity.tv_not_wifi_hint: TextView?
  get() = (this as ViewOwner).tv_not_wifi_hint

public val Activity.tv_playback_indicator: TextView?
  get() = (this as ViewOwner).tv_playback_indicator

public val Activity.tv_privacy_hint: TextView?
  get() = (this as ViewOwner).tv_privacy_hint

public val Activity.tv_record_move_time: TextView?
  get() = (this as ViewOwner).tv_record_move_time

public val Activity.tv_record_time: TextView?
  get() = (this as ViewOwner).tv_record_time

public val Activity.tv_record_time_on_top: TextView?
  get() = (this as ViewOwner).tv_record_time_on_top

public val Activity.tv_speed: TextView?
  get() = (this as ViewOwner).tv_speed

public val Activity.tv_speed_landscape: TextView?
  get() = (this as ViewOwner).tv_speed_landscape

public val Activity.tv_speed_normal: TextView?
  get() = (this as ViewOwner).tv_speed_normal

public val Activity.tv_speed_x16: TextView?
  get() = (this as ViewOwner).tv_speed_x16

public val Activity.tv_speed_x2: TextView?
  get() = (this as ViewOwner).tv_speed_x2

public val Activity.tv_speed_x4: TextView?
  get() = (this as ViewOwner).tv_speed_x4

public val Activity.tv_speed_x8: TextView?
  get() = (this as ViewOwner).tv_speed_x8

public val Activity.tv_thumbnail: TextView?
  get() = (this as ViewOwner).tv_thumbnail

public val Activity.tv_video_hd: TextView?
  get() = (this as ViewOwner).tv_video_hd

public val Activity.tv_video_hd_landscape: TextView?
  get() = (this as ViewOwner).tv_video_hd_landscape

/**
 * This is the last Activity accessor. Each private ViewOwner accessor has exactly one Activity
 * wrapper and one Fragment wrapper, matched by name.
 */
public val Activity.tv_video_hd_portrait: TextView?
  get() = (this as ViewOwner).tv_video_hd_portrait

/**
 * Fragment properties cast the Fragment itself, not its host Activity, to ViewOwner. The Fragment
 * class must implement ViewOwner; an Activity that implements it does not satisfy this cast. A
 * failed cast throws ClassCastException, as in the Activity group.
 */
public val Fragment.black_view: View?
  get() = (this as ViewOwner).black_view

/**
 * The Fragment getters share the private accessors with the Activity getters. Which view object
 * comes back depends on the ViewOwner passed into findViewByIdCached, so the same property name on
 * a Fragment and on its Activity can yield different results.
 */
public val Fragment.bottom_control_layout: DetectTouchFrameLayout?
  get() = (this as ViewOwner).bottom_control_layout

public val Fragment.bottom_control_layout_landscape: ConstraintLayout?
  get() = (this as ViewOwner).bottom_control_layout_landscape

public val Fragment.bottom_control_layout_portrait: ConstraintLayout?
  get() = (this as ViewOwner).bottom_control_layout_portrait

public val Fragment.divide_record_time_and_playback: View?
  get() = (this as ViewOwner).divide_record_time_and_playback

public val Fragment.empty_layout: LinearLayout?
  get() = (this as ViewOwner).empty_layout

public val Fragment.fixed_layout: ConstraintLayout?
  get() = (this as ViewOwner).fixed_layout

public val Fragment.fl_double_speed: FrameLayout?
  get() = (this as ViewOwner).fl_double_speed

/**
 * For example, fragment.fl_record_move_time casts the Fragment to ViewOwner. It then calls the
 * private accessor, which passes R.id.fl_record_move_time and ShapeFrameLayout::class.java to
 * findViewByIdCached and returns a ShapeFrameLayout or null.
 */
public val Fragment.fl_record_move_time: ShapeFrameLayout?
  get() = (this as ViewOwner).fl_record_move_time

public val Fragment.fl_video_resolution: FrameLayout?
  get() = (this as ViewOwner).fl_video_resolution

public val Fragment.iv_abnormal_icon: ImageView?
  get() = (this as ViewOwner).iv_abnormal_icon

public val Fragment.iv_back: ImageView?
  get() = (this as ViewOwner).iv_back

public val Fragment.iv_back_portrait: ImageView?
  get() = (this as ViewOwner).iv_back_portrait

public val Fragment.iv_float: ImageView?
  get() = (this as ViewOwner).iv_float

public val Fragment.iv_float_landscape: ImageView?
  get() = (this as ViewOwner).iv_float_landscape

public val Fragment.iv_full_screen_portrait: ImageView?
  get() = (this as ViewOwner).iv_full_screen_portrait

public val Fragment.iv_fullscreen: ImageView?
  get() = (this as ViewOwner).iv_fullscreen

public val Fragment.iv_landscape_video_record: ImageView?
  get() = (this as ViewOwner).iv_landscape_video_record

public val Fragment.iv_landscape_video_screenshot: ImageView?
  get() = (this as ViewOwner).iv_landscape_video_screenshot

public val Fragment.iv_more: ImageView?
  get() = (this as ViewOwner).iv_more

public val Fragment.iv_mute: ImageView?
  get() = (this as ViewOwner).iv_mute

public val Fragment.iv_mute_landscape: ImageView?
  get() = (this as ViewOwner).iv_mute_landscape

public val Fragment.iv_mute_portrait: ImageView?
  get() = (this as ViewOwner).iv_mute_portrait

public val Fragment.iv_open_close_panel: ImageView?
  get() = (this as ViewOwner).iv_open_close_panel

public val Fragment.iv_play: ImageView?
  get() = (this as ViewOwner).iv_play

public val Fragment.iv_play_landscape: ImageView?
  get() = (this as ViewOwner).iv_play_landscape

public val Fragment.iv_record_time_point: ImageView?
  get() = (this as ViewOwner).iv_record_time_point

public val Fragment.iv_record_time_point_on_top: ShapeImageView?
  get() = (this as ViewOwner).iv_record_time_point_on_top

public val Fragment.iv_record_video: ImageView?
  get() = (this as ViewOwner).iv_record_video

public val Fragment.iv_screenshot: ImageView?
  get() = (this as ViewOwner).iv_screenshot

public val Fragment.iv_thumbnail: ImageView?
  get() = (this as ViewOwner).iv_thumbnail

public val Fragment.landscape_tv_network_speed: TextView?
  get() = (this as ViewOwner).landscape_tv_network_speed

public val Fragment.layout_surface_view_contain: FrameLayout?
  get() = (this as ViewOwner).layout_surface_view_contain

public val Fragment.layout_video: ConstraintLayout?
  get() = (this as ViewOwner).layout_video

public val Fragment.lly_record_time: LinearLayout?
  get() = (this as ViewOwner).lly_record_time

public val Fragment.lly_record_time_and_playback: LinearLayout?
  get() = (this as ViewOwner).lly_record_time_and_playback

public val Fragment.lly_record_time_on_top: ShapeLinearLayout?
  get() = (this as ViewOwner).lly_record_time_on_top

public val Fragment.lly_thumbnail: LinearLayout?
  get() = (this as ViewOwner).lly_thumbnail

public val Fragment.loading_layout: LinearLayout?
  get() = (this as ViewOwner).loading_layout

/**
 * Unlike the other accessors, this one's name is camelCase, matching R.id.progressBar exactly. A
 * Fragment member or another extension with the same name and receiver could clash with it at call
 * sites.
 */
public val Fragment.progressBar: ProgressBar?
  get() = (this as ViewOwner).progressBar

public val Fragment.record_loading: ProgressBar?
  get() = (this as ViewOwner).record_loading

public val Fragment.rl_abnormal_layout: LinearLayout?
  get() = (this as ViewOwner).rl_abnormal_layout

/**
 * Touch-handling containers come back as DetectTouchFrameLayout through the Fragment as well, so
 * Fragment code can use that type's members directly.
 */
public val Fragment.top_control_layout: DetectTouchFrameLayout?
  get() = (this as ViewOwner).top_control_layout

public val Fragment.top_control_layout_landscape: LinearLayout?
  get() = (this as ViewOwner).top_control_layout_landscape

public val Fragment.top_control_layout_portrait: LinearLayout?
  get() = (this as ViewOwner).top_control_layout_portrait

public val Fragment.top_control_layout_portrait_full: LinearLayout?
  get() = (this as ViewOwner).top_control_layout_portrait_full

public val Fragment.tv_abnormal: TextView?
  get() = (this as ViewOwner).tv_abnormal

public val Fragment.tv_btn: TextView?
  get() = (this as ViewOwner).tv_btn

public val Fragment.tv_double_speed: TextView?
  get() = (this as ViewOwner).tv_double_speed

public val Fragment.tv_double_speed_landscape: TextView?
  get() = (this as ViewOwner).tv_double_speed_landscape

public val Fragment.tv_level1: TextView?
  get() = (this as ViewOwner).tv_level1

public val Fragment.tv_level2: TextView?
  get() = (this as ViewOwner).tv_level2

public val Fragment.tv_level3: TextView?
  get() = (this as ViewOwner).tv_level3

public val Fragment.tv_level4: TextView?
  get() = (this as ViewOwner).tv_level4

public val Fragment.tv_network_speed: TextView?
  get() = (this as ViewOwner).tv_network_speed

public val Fragment.tv_network_speed_portrait: TextView?
  get() = (this as ViewOwner).tv_network_speed_portrait

public val Fragment.tv_not_wifi_hint: TextView?
  get() = (this as ViewOwner).tv_not_wifi_hint

public val Fragment.tv_playback_indicator: TextView?
  get() = (this as ViewOwner).tv_playback_indicator

public val Fragment.tv_privacy_hint: TextView?
  get() = (this as ViewOwner).tv_privacy_hint

public val Fragment.tv_record_move_time: TextView?
  get() = (this as ViewOwner).tv_record_move_time

public val Fragment.tv_record_time: TextView?
  get() = (this as ViewOwner).tv_record_time

public val Fragment.tv_record_time_on_top: TextView?
  get() = (this as ViewOwner).tv_record_time_on_top

public val Fragment.tv_speed: TextView?
  get() = (this as ViewOwner).tv_speed

public val Fragment.tv_speed_landscape: TextView?
  get() = (this as ViewOwner).tv_speed_landscape

public val Fragment.tv_speed_normal: TextView?
  get() = (this as ViewOwner).tv_speed_normal

/**
 * As in the private group, the speed option getters run x16, x2, x4, x8 in name order. Each stays
 * a separate lookup with its own R.id.
 */
public val Fragment.tv_speed_x16: TextView?
  get() = (this as ViewOwner).tv_speed_x16

public val Fragment.tv_speed_x2: TextView?
  get() = (this as ViewOwner).tv_speed_x2

public val Fragment.tv_speed_x4: TextView?
  get() = (this as ViewOwner).tv_speed_x4

public val Fragment.tv_speed_x8: TextView?
  get() = (this as ViewOwner).tv_speed_x8

public val Fragment.tv_thumbnail: TextView?
  get() = (this as ViewOwner).tv_thumbnail

public val Fragment.tv_video_hd: TextView?
  get() = (this as ViewOwner).tv_video_hd

public val Fragment.tv_video_hd_landscape: TextView?
  get() = (this as ViewOwner).tv_video_hd_landscape

/**
 * Adding a view to this layout takes three coordinated entries: a private ViewOwner accessor with
 * the id and class, an Activity wrapper and a Fragment wrapper. Leave out one and that receiver
 * type cannot reach the view.
 */
public val Fragment.tv_video_hd_portrait: TextView?
  get() = (this as ViewOwner).tv_video_hd_portrait
