package kotlinx.android.synthetic.main.lm_camera_card_view.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.d_2
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.TimelineView

/**
 * Each getter passes its receiver View, an id from the camera module's R and the class of the
 * declared type to d_2.a. The class argument must stay equal to the property type, or the declared
 * type no longer matches what is requested.
 */
public inline val View.black_view: View
  get() = d_2.a(this, R.id.black_view, View::class.java)

public inline val View.divide_record_time_and_playback: View
  get() = d_2.a(this, R.id.divide_record_time_and_playback, View::class.java)

public inline val View.fl_loading: FrameLayout
  get() = d_2.a(this, R.id.fl_loading, FrameLayout::class.java)

public inline val View.fl_play_on_disconnect: FrameLayout
  get() = d_2.a(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public inline val View.fl_record_move_time: FrameLayout
  get() = d_2.a(this, R.id.fl_record_move_time, FrameLayout::class.java)

/**
 * Unlike its fl_ neighbours, this property is typed as the module's own TimelineView, so the class
 * argument and the declared type must change together.
 */
public inline val View.fl_time_widget: TimelineView
  get() = d_2.a(this, R.id.fl_time_widget, TimelineView::class.java)

public inline val View.iv_abnormal_icon: ImageView
  get() = d_2.a(this, R.id.iv_abnormal_icon, ImageView::class.java)

public inline val View.iv_blur_bg: ImageView
  get() = d_2.a(this, R.id.iv_blur_bg, ImageView::class.java)

public inline val View.iv_full_screen: ImageView
  get() = d_2.a(this, R.id.iv_full_screen, ImageView::class.java)

public inline val View.iv_play_on_disconnect: ImageView
  get() = d_2.a(this, R.id.iv_play_on_disconnect, ImageView::class.java)

public inline val View.iv_record_time_point: ImageView
  get() = d_2.a(this, R.id.iv_record_time_point, ImageView::class.java)

public inline val View.iv_video_pause: ImageView
  get() = d_2.a(this, R.id.iv_video_pause, ImageView::class.java)

public inline val View.iv_vol: ImageView
  get() = d_2.a(this, R.id.iv_vol, ImageView::class.java)

public inline val View.layout_surface_view_contain: FrameLayout
  get() = d_2.a(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public inline val View.layout_video: ConstraintLayout
  get() = d_2.a(this, R.id.layout_video, ConstraintLayout::class.java)

public inline val View.lly_record_time: LinearLayout
  get() = d_2.a(this, R.id.lly_record_time, LinearLayout::class.java)

public inline val View.lly_record_time_and_playback: LinearLayout
  get() = d_2.a(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public inline val View.record_loading: ProgressBar
  get() = d_2.a(this, R.id.record_loading, ProgressBar::class.java)

public inline val View.rl_abnormal_layout: LinearLayout
  get() = d_2.a(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public inline val View.simple_loading: ProgressBar
  get() = d_2.a(this, R.id.simple_loading, ProgressBar::class.java)

public inline val View.tv_abnormal: TextView
  get() = d_2.a(this, R.id.tv_abnormal, TextView::class.java)

public inline val View.tv_btn: TextView
  get() = d_2.a(this, R.id.tv_btn, TextView::class.java)

public inline val View.tv_camera_name: TextView
  get() = d_2.a(this, R.id.tv_camera_name, TextView::class.java)

public inline val View.tv_not_wifi_hint: TextView
  get() = d_2.a(this, R.id.tv_not_wifi_hint, TextView::class.java)

public inline val View.tv_playback_indicator: TextView
  get() = d_2.a(this, R.id.tv_playback_indicator, TextView::class.java)

public inline val View.tv_privacy_hint: TextView
  get() = d_2.a(this, R.id.tv_privacy_hint, TextView::class.java)

public inline val View.tv_record_move_time: TextView
  get() = d_2.a(this, R.id.tv_record_move_time, TextView::class.java)

public inline val View.tv_record_time: TextView
  get() = d_2.a(this, R.id.tv_record_time, TextView::class.java)

public inline val View.v_bottom_controller: View
  get() = d_2.a(this, R.id.v_bottom_controller, View::class.java)
