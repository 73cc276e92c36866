/*
 * Exposes the child views of a second camera card layout as read-only extension properties on
 * View, each resolved by ViewFinder.find from the receiver, an id in this module's R class and the
 * expected class. The properties hold no state and can be read in any order. Most names repeat
 * those in the lm_camera_card_view_sb package. This package also declares btn_switch_auto_refresh,
 * iv_more, iv_video_bg, ll_more and tv_countdown, has no iv_vol, and requests
 * layout_video_container as a different class. Import only one of the two packages per file, or
 * the shared names become ambiguous.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_sb_img.view

import android.view.View
import android.widget.Button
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
 * There is no backing field here either, so each read of any property in this package is a fresh
 * ViewFinder.find call. Keep the result in a local if it is used several times in a row.
 */
val View.black_view: View get() = ViewFinder.find(this, R.id.black_view, View::class.java)

/**
 * Requested as Button. This id has no property in the lm_camera_card_view_sb package, so code
 * meant to run on both card layouts cannot reach it through that import.
 */
val View.btn_switch_auto_refresh: Button get() = ViewFinder.find(this, R.id.btn_switch_auto_refresh, Button::class.java)

val View.cl_surface_view_contain: ConstraintLayout get() = ViewFinder.find(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)

val View.divide_record_time_and_playback: View get() = ViewFinder.find(this, R.id.divide_record_time_and_playback, View::class.java)

val View.fl_loading: FrameLayout get() = ViewFinder.find(this, R.id.fl_loading, FrameLayout::class.java)

val View.fl_play_on_disconnect: FrameLayout get() = ViewFinder.find(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

val View.fl_record_move_time: FrameLayout get() = ViewFinder.find(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * Requested as the module's TimelineView, so its own members are available to callers without
 * casting.
 */
val View.fl_time_widget: TimelineView get() = ViewFinder.find(this, R.id.fl_time_widget, TimelineView::class.java)

val View.iv_abnormal_icon: ImageView get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

val View.iv_blur_bg: ImageView get() = ViewFinder.find(this, R.id.iv_blur_bg, ImageView::class.java)

val View.iv_full_screen: ImageView get() = ViewFinder.find(this, R.id.iv_full_screen, ImageView::class.java)

val View.iv_more: ImageView get() = ViewFinder.find(this, R.id.iv_more, ImageView::class.java)

val View.iv_play_on_disconnect: ImageView get() = ViewFinder.find(this, R.id.iv_play_on_disconnect, ImageView::class.java)

val View.iv_record_time_point: ImageView get() = ViewFinder.find(this, R.id.iv_record_time_point, ImageView::class.java)

val View.iv_storage_state: ImageView get() = ViewFinder.find(this, R.id.iv_storage_state, ImageView::class.java)

val View.iv_video_bg: ImageView get() = ViewFinder.find(this, R.id.iv_video_bg, ImageView::class.java)

val View.iv_video_pause: ImageView get() = ViewFinder.find(this, R.id.iv_video_pause, ImageView::class.java)

val View.layout_surface_view_contain: FrameLayout get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

val View.layout_video: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_video, ConstraintLayout::class.java)

/**
 * Requested as ConstraintLayout here, whereas the same name in the lm_camera_card_view_sb package
 * requests FrameLayout. Shared code that touches this container on both cards should use only
 * ViewGroup members, which both classes have.
 */
val View.layout_video_container: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_video_container, ConstraintLayout::class.java)

/**
 * The declared class passed to ViewFinder.find is ConstraintLayout::class.java, so go by this type rather
 * than the name's prefix.
 */
val View.ll_more: ConstraintLayout get() = ViewFinder.find(this, R.id.ll_more, ConstraintLayout::class.java)

val View.lly_record_time: LinearLayout get() = ViewFinder.find(this, R.id.lly_record_time, LinearLayout::class.java)

val View.lly_record_time_and_playback: LinearLayout get() = ViewFinder.find(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

val View.record_loading: ProgressBar get() = ViewFinder.find(this, R.id.record_loading, ProgressBar::class.java)

/**
 * Typed as LinearLayout even though the name starts with rl; callers get the class passed to
 * ViewFinder.find.
 */
val View.rl_abnormal_layout: LinearLayout get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

val View.simple_loading: ProgressBar get() = ViewFinder.find(this, R.id.simple_loading, ProgressBar::class.java)

val View.tv_abnormal: TextView get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

val View.tv_btn: TextView get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

val View.tv_camera_name: TextView get() = ViewFinder.find(this, R.id.tv_camera_name, TextView::class.java)

val View.tv_countdown: TextView get() = ViewFinder.find(this, R.id.tv_countdown, TextView::class.java)

val View.tv_not_wifi_hint: TextView get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

val View.tv_playback_indicator: TextView get() = ViewFinder.find(this, R.id.tv_playback_indicator, TextView::class.java)

val View.tv_privacy_hint: TextView get() = ViewFinder.find(this, R.id.tv_privacy_hint, TextView::class.java)

val View.tv_record_move_time: TextView get() = ViewFinder.find(this, R.id.tv_record_move_time, TextView::class.java)

val View.tv_record_time: TextView get() = ViewFinder.find(this, R.id.tv_record_time, TextView::class.java)

val View.v_bottom_controller: View get() = ViewFinder.find(this, R.id.v_bottom_controller, View::class.java)
