/*
 * Exposes the child views of one camera card layout as read-only extension properties on View,
 * each looked up by its id in this module's R class and requested as the declared class, such as
 * TimelineView for fl_time_widget. Every getter passes its receiver as the first argument to
 * ViewFinder.find, so which view comes back depends on the view the property is read on. The
 * properties share no state and need no order of calls. The lm_camera_card_view_sb_img package
 * declares many of the same names, so wildcard-importing both packages makes those names
 * ambiguous; import only the package that matches the inflated layout.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_sb.view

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
 * None of these properties has a backing field, so every read calls ViewFinder.find again with the receiver,
 * the id and the expected class. Keep the result in a local when it is used many times in a row.
 */
val View.black_view: View get() = ViewFinder.find(this, R.id.black_view, View::class.java)

/**
 * This is a separate lookup from layout_surface_view_contain below, which uses a different id and
 * is requested as FrameLayout, so the two properties are not interchangeable.
 */
val View.cl_surface_view_contain: ConstraintLayout get() = ViewFinder.find(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)

val View.divide_record_time_and_playback: View get() = ViewFinder.find(this, R.id.divide_record_time_and_playback, View::class.java)

val View.fl_loading: FrameLayout get() = ViewFinder.find(this, R.id.fl_loading, FrameLayout::class.java)

val View.fl_play_on_disconnect: FrameLayout get() = ViewFinder.find(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

val View.fl_record_move_time: FrameLayout get() = ViewFinder.find(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * Requested as the module's own TimelineView rather than a platform widget, so callers reach that
 * class's members directly without a cast.
 */
val View.fl_time_widget: TimelineView get() = ViewFinder.find(this, R.id.fl_time_widget, TimelineView::class.java)

val View.iv_abnormal_icon: ImageView get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

val View.iv_blur_bg: ImageView get() = ViewFinder.find(this, R.id.iv_blur_bg, ImageView::class.java)

val View.iv_full_screen: ImageView get() = ViewFinder.find(this, R.id.iv_full_screen, ImageView::class.java)

val View.iv_play_on_disconnect: ImageView get() = ViewFinder.find(this, R.id.iv_play_on_disconnect, ImageView::class.java)

val View.iv_record_time_point: ImageView get() = ViewFinder.find(this, R.id.iv_record_time_point, ImageView::class.java)

val View.iv_storage_state: ImageView get() = ViewFinder.find(this, R.id.iv_storage_state, ImageView::class.java)

val View.iv_video_pause: ImageView get() = ViewFinder.find(this, R.id.iv_video_pause, ImageView::class.java)

val View.iv_vol: ImageView get() = ViewFinder.find(this, R.id.iv_vol, ImageView::class.java)

val View.layout_surface_view_contain: FrameLayout get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

val View.layout_video: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_video, ConstraintLayout::class.java)

/**
 * Requested as FrameLayout here, while the same-named property in the lm_camera_card_view_sb_img
 * package requests ConstraintLayout. Code written for both cards can rely only on what the two
 * types share, such as ViewGroup members.
 */
val View.layout_video_container: FrameLayout get() = ViewFinder.find(this, R.id.layout_video_container, FrameLayout::class.java)

val View.lly_record_time: LinearLayout get() = ViewFinder.find(this, R.id.lly_record_time, LinearLayout::class.java)

val View.lly_record_time_and_playback: LinearLayout get() = ViewFinder.find(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

val View.record_loading: ProgressBar get() = ViewFinder.find(this, R.id.record_loading, ProgressBar::class.java)

/**
 * Typed as LinearLayout despite the rl prefix; the class passed to ViewFinder.find is what the
 * caller gets, not what the name suggests.
 */
val View.rl_abnormal_layout: LinearLayout get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

val View.simple_loading: ProgressBar get() = ViewFinder.find(this, R.id.simple_loading, ProgressBar::class.java)

val View.tv_abnormal: TextView get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

val View.tv_btn: TextView get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

val View.tv_camera_name: TextView get() = ViewFinder.find(this, R.id.tv_camera_name, TextView::class.java)

val View.tv_not_wifi_hint: TextView get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

val View.tv_playback_indicator: TextView get() = ViewFinder.find(this, R.id.tv_playback_indicator, TextView::class.java)

val View.tv_privacy_hint: TextView get() = ViewFinder.find(this, R.id.tv_privacy_hint, TextView::class.java)

val View.tv_record_move_time: TextView get() = ViewFinder.find(this, R.id.tv_record_move_time, TextView::class.java)

val View.tv_record_time: TextView get() = ViewFinder.find(this, R.id.tv_record_time, TextView::class.java)

val View.v_bottom_controller: View get() = ViewFinder.find(this, R.id.v_bottom_controller, View::class.java)
