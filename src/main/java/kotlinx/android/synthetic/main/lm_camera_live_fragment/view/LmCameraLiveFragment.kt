/*
 * Extension properties give any View typed access to the widgets of the live-camera layout, looked
 * up by resource id from the camera module's R class. None of these properties has a backing
 * field, so every read calls ViewFinder.find again with the receiver view, the id and the Class
 * the caller expects back. The view that the property is read on is the one passed to the lookup,
 * so the result depends on which view the caller uses as the receiver.
 */
package kotlinx.android.synthetic.main.lm_camera_live_fragment.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Typed as plain View, so callers see only View members here; divide_record_time_and_playback and
 * v_bottom_controller make the same choice.
 */
val View.black_view: View get() = ViewFinder.find(this, R.id.black_view, View::class.java)

val View.divide_record_time_and_playback: View get() = ViewFinder.find(this, R.id.divide_record_time_and_playback, View::class.java)

/**
 * The Class argument and the declared ConstraintLayout type go together, so changing the widget
 * type in the layout means changing both here.
 */
val View.fixed_layout: ConstraintLayout get() = ViewFinder.find(this, R.id.fixed_layout, ConstraintLayout::class.java)

val View.fl_record_move_time: FrameLayout get() = ViewFinder.find(this, R.id.fl_record_move_time, FrameLayout::class.java)

val View.fl_time_widget: FrameLayout get() = ViewFinder.find(this, R.id.fl_time_widget, FrameLayout::class.java)

val View.iv_abnormal_icon: ImageView get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

val View.iv_float: ImageView get() = ViewFinder.find(this, R.id.iv_float, ImageView::class.java)

val View.iv_full_screen: ImageView get() = ViewFinder.find(this, R.id.iv_full_screen, ImageView::class.java)

val View.iv_record_time_point: ImageView get() = ViewFinder.find(this, R.id.iv_record_time_point, ImageView::class.java)

val View.iv_video_pause: ImageView get() = ViewFinder.find(this, R.id.iv_video_pause, ImageView::class.java)

val View.iv_vol: ImageView get() = ViewFinder.find(this, R.id.iv_vol, ImageView::class.java)

/**
 * Reading the same property twice calls ViewFinder.find twice, so code that uses a widget often
 * can keep the result in a local.
 */
val View.layout_surface_view_contain: FrameLayout get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

val View.layout_video: ConstraintLayout get() = ViewFinder.find(this, R.id.layout_video, ConstraintLayout::class.java)

val View.lly_record_time: LinearLayout get() = ViewFinder.find(this, R.id.lly_record_time, LinearLayout::class.java)

val View.lly_record_time_and_playback: LinearLayout get() = ViewFinder.find(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

/**
 * Split over two lines only for length; the getter makes the same single call as its neighbours.
 */
val View.lly_record_time_and_playback_in_top_control: ConstraintLayout
    get() = ViewFinder.find(this, R.id.lly_record_time_and_playback_in_top_control, ConstraintLayout::class.java)

val View.record_loading: ProgressBar get() = ViewFinder.find(this, R.id.record_loading, ProgressBar::class.java)

val View.rl_abnormal_layout: LinearLayout get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

val View.tv_abnormal: TextView get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

val View.tv_btn: TextView get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

val View.tv_not_wifi_hint: TextView get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

val View.tv_playback_indicator: TextView get() = ViewFinder.find(this, R.id.tv_playback_indicator, TextView::class.java)

val View.tv_privacy_hint: TextView get() = ViewFinder.find(this, R.id.tv_privacy_hint, TextView::class.java)

val View.tv_record_move_time: TextView get() = ViewFinder.find(this, R.id.tv_record_move_time, TextView::class.java)

val View.tv_record_time: TextView get() = ViewFinder.find(this, R.id.tv_record_time, TextView::class.java)

val View.tv_title: TextView get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)

/**
 * Each property here applies to every View in code that imports this package, so a new id needs
 * its own line of the same form.
 */
val View.v_bottom_controller: View get() = ViewFinder.find(this, R.id.v_bottom_controller, View::class.java)
