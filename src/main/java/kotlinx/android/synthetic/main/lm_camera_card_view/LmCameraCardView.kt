/*
 * Exposes each view of the lm_camera_card_view layout as a read-only property on Activity and
 * Fragment. Every view id gets three declarations. A private inline getter on ViewOwner passes the
 * owner, the R.id constant and a view class to findViewByIdCached. An Activity getter and a
 * Fragment getter cast their receiver to ViewOwner and read that private getter. Because the
 * private getters are inline, each public read makes the findViewByIdCached call itself. No state
 * is held here, so any reuse of a found view across reads is up to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view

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
 *  Cached view accessors for the lm_camera_card_view layout. Activities and
 *  fragments are looked up through their view cache.
 */

private inline val ViewOwner.black_view
  get() = findViewByIdCached(this, R.id.black_view, View::class.java)

/**
 * The as cast throws ClassCastException when this Activity does not implement ViewOwner, so the
 * failure shows up at the first read, not at compile time.
 */
public val Activity.black_view
  get() = (this as ViewOwner).black_view

/**
 * The same cast rule applies to fragments: the fragment itself, not its host activity, must be a
 * ViewOwner, and it is the fragment that is handed to findViewByIdCached.
 */
public val Fragment.black_view
  get() = (this as ViewOwner).black_view

/**
 * View::class.java is passed here, as for black_view and v_bottom_controller, rather than a
 * specific widget class.
 */
private inline val ViewOwner.divide_record_time_and_playback
  get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)

/**
 * Both Activity and Fragment declare a property with this name, and Kotlin picks one by the
 * receiver's static type, so each call site binds to exactly one of them.
 */
public val Activity.divide_record_time_and_playback
  get() = (this as ViewOwner).divide_record_time_and_playback

public val Fragment.divide_record_time_and_playback
  get() = (this as ViewOwner).divide_record_time_and_playback

/**
 * Being private and top-level, this getter is visible only in this file, so other code holding
 * just a ViewOwner cannot read it and must go through an Activity or Fragment receiver.
 */
private inline val ViewOwner.fl_loading
  get() = findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

/**
 * With no backing field, every read of this property runs the cast and the lookup again, so keep
 * the result in a local when a block touches the view many times.
 */
public val Activity.fl_loading
  get() = (this as ViewOwner).fl_loading

public val Fragment.fl_loading
  get() = (this as ViewOwner).fl_loading

/**
 * The lookup is keyed by the R.id constant alone, so renaming the property does not affect which
 * view it finds.
 */
private inline val ViewOwner.fl_play_on_disconnect
  get() = findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public val Activity.fl_play_on_disconnect
  get() = (this as ViewOwner).fl_play_on_disconnect

public val Fragment.fl_play_on_disconnect
  get() = (this as ViewOwner).fl_play_on_disconnect

/**
 * FrameLayout::class.java is also passed for fl_loading, fl_play_on_disconnect and
 * layout_surface_view_contain.
 */
private inline val ViewOwner.fl_record_move_time
  get() = findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)

public val Activity.fl_record_move_time
  get() = (this as ViewOwner).fl_record_move_time

public val Fragment.fl_record_move_time
  get() = (this as ViewOwner).fl_record_move_time

/**
 * Despite the fl_ prefix, this passes TimelineView::class.java from the camera component package,
 * not FrameLayout.
 */
private inline val ViewOwner.fl_time_widget
  get() = findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)

public val Activity.fl_time_widget
  get() = (this as ViewOwner).fl_time_widget

public val Fragment.fl_time_widget
  get() = (this as ViewOwner).fl_time_widget

/**
 * This is one of five ImageView lookups in this file; the others are iv_blur_bg, iv_full_screen,
 * iv_play_on_disconnect and iv_video_pause.
 */
private inline val ViewOwner.iv_abnormal_icon
  get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val Activity.iv_abnormal_icon
  get() = (this as ViewOwner).iv_abnormal_icon

public val Fragment.iv_abnormal_icon
  get() = (this as ViewOwner).iv_abnormal_icon

private inline val ViewOwner.iv_blur_bg
  get() = findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)

public val Activity.iv_blur_bg
  get() = (this as ViewOwner).iv_blur_bg

public val Fragment.iv_blur_bg
  get() = (this as ViewOwner).iv_blur_bg

private inline val ViewOwner.iv_full_screen
  get() = findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)

public val Activity.iv_full_screen
  get() = (this as ViewOwner).iv_full_screen

public val Fragment.iv_full_screen
  get() = (this as ViewOwner).iv_full_screen

private inline val ViewOwner.iv_play_on_disconnect
  get() = findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

public val Activity.iv_play_on_disconnect
  get() = (this as ViewOwner).iv_play_on_disconnect

public val Fragment.iv_play_on_disconnect
  get() = (this as ViewOwner).iv_play_on_disconnect

/**
 * There are two iv_ ids besides those five, iv_record_time_point and iv_vol, which also pass
 * ImageView::class.java.
 */
private inline val ViewOwner.iv_record_time_point
  get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)

public val Activity.iv_record_time_point
  get() = (this as ViewOwner).iv_record_time_point

public val Fragment.iv_record_time_point
  get() = (this as ViewOwner).iv_record_time_point

private inline val ViewOwner.iv_video_pause
  get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)

public val Activity.iv_video_pause
  get() = (this as ViewOwner).iv_video_pause

public val Fragment.iv_video_pause
  get() = (this as ViewOwner).iv_video_pause

private inline val ViewOwner.iv_vol
  get() = findViewByIdCached(this, R.id.iv_vol, ImageView::class.java)

public val Activity.iv_vol
  get() = (this as ViewOwner).iv_vol

public val Fragment.iv_vol
  get() = (this as ViewOwner).iv_vol

private inline val ViewOwner.layout_surface_view_contain
  get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val Activity.layout_surface_view_contain
  get() = (this as ViewOwner).layout_surface_view_contain

public val Fragment.layout_surface_view_contain
  get() = (this as ViewOwner).layout_surface_view_contain

/**
 * layout_video is the only ConstraintLayout lookup in this file.
 */
private inline val ViewOwner.layout_video
  get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

public val Activity.layout_video
  get() = (this as ViewOwner).layout_video

public val Fragment.layout_video
  get() = (this as ViewOwner).layout_video

/**
 * LinearLayout::class.java is passed here and for lly_record_time_and_playback.
 */
private inline val ViewOwner.lly_record_time
  get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)

public val Activity.lly_record_time
  get() = (this as ViewOwner).lly_record_time

public val Fragment.lly_record_time
  get() = (this as ViewOwner).lly_record_time

private inline val ViewOwner.lly_record_time_and_playback
  get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public val Activity.lly_record_time_and_playback
  get() = (this as ViewOwner).lly_record_time_and_playback

public val Fragment.lly_record_time_and_playback
  get() = (this as ViewOwner).lly_record_time_and_playback

/**
 * record_loading and simple_loading both pass ProgressBar::class.java, each with its own R.id.
 */
private inline val ViewOwner.record_loading
  get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)

public val Activity.record_loading
  get() = (this as ViewOwner).record_loading

public val Fragment.record_loading
  get() = (this as ViewOwner).record_loading

/**
 * Despite the rl_ prefix, this passes LinearLayout::class.java.
 */
private inline val ViewOwner.rl_abnormal_layout
  get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val Activity.rl_abnormal_layout
  get() = (this as ViewOwner).rl_abnormal_layout

public val Fragment.rl_abnormal_layout
  get() = (this as ViewOwner).rl_abnormal_layout

private inline val ViewOwner.simple_loading
  get() = findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

public val Activity.simple_loading
  get() = (this as ViewOwner).simple_loading

public val Fragment.simple_loading
  get() = (this as ViewOwner).simple_loading

/**
 * TextView::class.java is passed for every tv_ id from here through tv_record_time.
 */
private inline val ViewOwner.tv_abnormal
  get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

public val Activity.tv_abnormal
  get() = (this as ViewOwner).tv_abnormal

public val Fragment.tv_abnormal
  get() = (this as ViewOwner).tv_abnormal

private inline val ViewOwner.tv_btn
  get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

public val Activity.tv_btn
  get() = (this as ViewOwner).tv_btn

public val Fragment.tv_btn
  get() = (this as ViewOwner).tv_btn

/**
 * Writing to this view's text goes through the returned reference, since the property itself has
 * only a getter.
 */
private inline val ViewOwner.tv_camera_name
  get() = findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)

public val Activity.tv_camera_name
  get() = (this as ViewOwner).tv_camera_name

public val Fragment.tv_camera_name
  get() = (this as ViewOwner).tv_camera_name

private inline val ViewOwner.tv_not_wifi_hint
  get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val Activity.tv_not_wifi_hint
  get() = (this as ViewOwner).tv_not_wifi_hint

public val Fragment.tv_not_wifi_hint
  get() = (this as ViewOwner).tv_not_wifi_hint

private inline val ViewOwner.tv_playback_indicator
  get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)

public val Activity.tv_playback_indicator
  get() = (this as ViewOwner).tv_playback_indicator

public val Fragment.tv_playback_indicator
  get() = (this as ViewOwner).tv_playback_indicator

private inline val ViewOwner.tv_privacy_hint
  get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

public val Activity.tv_privacy_hint
  get() = (this as ViewOwner).tv_privacy_hint

public val Fragment.tv_privacy_hint
  get() = (this as ViewOwner).tv_privacy_hint

/**
 * tv_record_move_time and fl_record_move_time are separate ids, each with its own lookup and
 * class.
 */
private inline val ViewOwner.tv_record_move_time
  get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)

public val Activity.tv_record_move_time
  get() = (this as ViewOwner).tv_record_move_time

public val Fragment.tv_record_move_time
  get() = (this as ViewOwner).tv_record_move_time

/**
 * tv_record_time is a separate id from its lly_record_time container, and it passes
 * TextView::class.java rather than LinearLayout::class.java.
 */
private inline val ViewOwner.tv_record_time
  get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)

public val Activity.tv_record_time
  get() = (this as ViewOwner).tv_record_time

public val Fragment.tv_record_time
  get() = (this as ViewOwner).tv_record_time

/**
 * Like black_view, this is looked up with View::class.java.
 */
private inline val ViewOwner.v_bottom_controller
  get() = findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

public val Activity.v_bottom_controller
  get() = (this as ViewOwner).v_bottom_controller

/**
 * Like every Fragment getter here, this casts the fragment to ViewOwner, so a fragment without
 * that interface throws on read.
 */
public val Fragment.v_bottom_controller
  get() = (this as ViewOwner).v_bottom_controller
