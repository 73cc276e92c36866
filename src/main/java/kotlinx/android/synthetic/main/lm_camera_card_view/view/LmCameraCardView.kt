/*
 * Gives any View typed shortcuts to the child views of a camera card layout, with one read-only
 * extension property per view id. Every property is an inline getter that calls ViewFinder.find on
 * the receiver, so nothing is stored between reads. Each read runs the lookup again, and code that
 * uses one view many times can keep the result in a local variable. The result depends on which
 * View the property is read on, since that receiver is what gets passed to the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.TimelineView

/**
 * Each getter passes its receiver View, an id from the camera module's R and the class of the
 * declared type to ViewFinder.find. The class argument must stay equal to the property type, or the declared
 * type no longer matches what is requested.
 */
public inline val View.black_view: View
  get() = ViewFinder.find(this, R.id.black_view, View::class.java)

/**
 * Declared as plain View, like black_view and v_bottom_controller, so callers get only View
 * members such as visibility without a cast.
 */
public inline val View.divide_record_time_and_playback: View
  get() = ViewFinder.find(this, R.id.divide_record_time_and_playback, View::class.java)

public inline val View.fl_loading: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_loading, FrameLayout::class.java)

public inline val View.fl_play_on_disconnect: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public inline val View.fl_record_move_time: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * Requested as the module's own TimelineView rather than a framework layout class, so callers
 * reach that component's API directly on the result.
 */
public inline val View.fl_time_widget: TimelineView
  get() = ViewFinder.find(this, R.id.fl_time_widget, TimelineView::class.java)

public inline val View.iv_abnormal_icon: ImageView
  get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

public inline val View.iv_blur_bg: ImageView
  get() = ViewFinder.find(this, R.id.iv_blur_bg, ImageView::class.java)

public inline val View.iv_full_screen: ImageView
  get() = ViewFinder.find(this, R.id.iv_full_screen, ImageView::class.java)

public inline val View.iv_play_on_disconnect: ImageView
  get() = ViewFinder.find(this, R.id.iv_play_on_disconnect, ImageView::class.java)

public inline val View.iv_record_time_point: ImageView
  get() = ViewFinder.find(this, R.id.iv_record_time_point, ImageView::class.java)

public inline val View.iv_video_pause: ImageView
  get() = ViewFinder.find(this, R.id.iv_video_pause, ImageView::class.java)

public inline val View.iv_vol: ImageView
  get() = ViewFinder.find(this, R.id.iv_vol, ImageView::class.java)

public inline val View.layout_surface_view_contain: FrameLayout
  get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

/**
 * Typed as the AndroidX ConstraintLayout, so constraint-specific members are available on the
 * returned value without casting.
 */
public inline val View.layout_video: ConstraintLayout
  get() = ViewFinder.find(this, R.id.layout_video, ConstraintLayout::class.java)

public inline val View.lly_record_time: LinearLayout
  get() = ViewFinder.find(this, R.id.lly_record_time, LinearLayout::class.java)

public inline val View.lly_record_time_and_playback: LinearLayout
  get() = ViewFinder.find(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

/**
 * This and simple_loading are both ProgressBar lookups, but with different ids, so they return
 * separate views and showing one leaves the other unchanged.
 */
public inline val View.record_loading: ProgressBar
  get() = ViewFinder.find(this, R.id.record_loading, ProgressBar::class.java)

/**
 * The returned type is LinearLayout, taken from the class argument, not from the prefix in the
 * property name.
 */
public inline val View.rl_abnormal_layout: LinearLayout
  get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public inline val View.simple_loading: ProgressBar
  get() = ViewFinder.find(this, R.id.simple_loading, ProgressBar::class.java)

public inline val View.tv_abnormal: TextView
  get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

public inline val View.tv_btn: TextView
  get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

/**
 * Returned as TextView, so text can be set directly on the result of the lookup.
 */
public inline val View.tv_camera_name: TextView
  get() = ViewFinder.find(this, R.id.tv_camera_name, TextView::class.java)

public inline val View.tv_not_wifi_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

public inline val View.tv_playback_indicator: TextView
  get() = ViewFinder.find(this, R.id.tv_playback_indicator, TextView::class.java)

public inline val View.tv_privacy_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_privacy_hint, TextView::class.java)

public inline val View.tv_record_move_time: TextView
  get() = ViewFinder.find(this, R.id.tv_record_move_time, TextView::class.java)

public inline val View.tv_record_time: TextView
  get() = ViewFinder.find(this, R.id.tv_record_time, TextView::class.java)

/**
 * The last of the three bare View properties; the receiver's own type is also View, so any view
 * can be the starting point of this lookup.
 */
public inline val View.v_bottom_controller: View
  get() = ViewFinder.find(this, R.id.v_bottom_controller, View::class.java)
