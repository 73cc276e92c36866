/*
 * Exposes the views of the playback-top layout as extension properties on View. Each getter passes
 * its receiver, one R.id constant from the camera module's R class and the Class of its declared
 * type to ViewFinder.find, and returns the result typed as declared. No getter has a backing
 * field, so every read repeats the call. No state is shared and no call order is required, and a
 * method that touches one view many times should keep it in a local.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_camera_playback_top.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.DetectTouchFrameLayout

/**
 * black_view is typed as plain View, so only View members are reachable through it without a cast.
 * The local package declares a getter with the same name, id and type.
 */
public val View.black_view: View
    get() = ViewFinder.find(this, R.id.black_view, View::class.java)

/**
 * The top and bottom control containers are typed as DetectTouchFrameLayout, the module's own
 * class from its ui package. Because the getter returns that type, its members are reachable
 * without a cast.
 */
public val View.bottom_control_layout: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.bottom_control_layout,
            DetectTouchFrameLayout::class.java)

/**
 * The landscape, portrait and, for the top bar, portrait_full variants each have their own id, so
 * each is a separate lookup. Switching orientation in code means reading a different property, not
 * re-reading the same one.
 */
public val View.bottom_control_layout_landscape: ConstraintLayout
    get() = ViewFinder.find(this, R.id.bottom_control_layout_landscape,
            ConstraintLayout::class.java)

public val View.bottom_control_layout_portrait: ConstraintLayout
    get() = ViewFinder.find(this, R.id.bottom_control_layout_portrait,
            ConstraintLayout::class.java)

public val View.divide_record_time_and_playback: View
    get() = ViewFinder.find(this, R.id.divide_record_time_and_playback, View::class.java)

public val View.empty_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.empty_layout, LinearLayout::class.java)

public val View.fixed_layout: ConstraintLayout
    get() = ViewFinder.find(this, R.id.fixed_layout, ConstraintLayout::class.java)

public val View.fl_double_speed: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_double_speed, FrameLayout::class.java)

/**
 * fl_record_move_time, iv_record_time_point_on_top and lly_record_time_on_top are typed as
 * com.hjq.shape classes, and the Class argument matches. If the layout changes any of them back to
 * a plain widget, both the return type and the Class passed must be updated.
 */
public val View.fl_record_move_time: ShapeFrameLayout
    get() = ViewFinder.find(this, R.id.fl_record_move_time, ShapeFrameLayout::class.java)

public val View.fl_video_resolution: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_video_resolution, FrameLayout::class.java)

/**
 * iv_abnormal_icon, iv_more, layout_surface_view_contain, rl_abnormal_layout, tv_abnormal, tv_btn
 * and tv_level1 to tv_level3 also exist in the local package with the same ids and types.
 * Importing both packages' properties into one file makes these names ambiguous.
 */
public val View.iv_abnormal_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.iv_back: ImageView
    get() = ViewFinder.find(this, R.id.iv_back, ImageView::class.java)

public val View.iv_back_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_back_portrait, ImageView::class.java)

public val View.iv_float: ImageView
    get() = ViewFinder.find(this, R.id.iv_float, ImageView::class.java)

public val View.iv_float_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_float_landscape, ImageView::class.java)

public val View.iv_full_screen_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_full_screen_portrait, ImageView::class.java)

public val View.iv_fullscreen: ImageView
    get() = ViewFinder.find(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.iv_landscape_video_record: ImageView
    get() = ViewFinder.find(this, R.id.iv_landscape_video_record, ImageView::class.java)

public val View.iv_landscape_video_screenshot: ImageView
    get() = ViewFinder.find(this, R.id.iv_landscape_video_screenshot, ImageView::class.java)

public val View.iv_more: ImageView
    get() = ViewFinder.find(this, R.id.iv_more, ImageView::class.java)

/**
 * Mute has three getters, iv_mute, iv_mute_landscape and iv_mute_portrait, and each reads a
 * different id. Callers that keep them in step must read and set each one.
 */
public val View.iv_mute: ImageView
    get() = ViewFinder.find(this, R.id.iv_mute, ImageView::class.java)

public val View.iv_mute_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_mute_landscape, ImageView::class.java)

public val View.iv_mute_portrait: ImageView
    get() = ViewFinder.find(this, R.id.iv_mute_portrait, ImageView::class.java)

public val View.iv_open_close_panel: ImageView
    get() = ViewFinder.find(this, R.id.iv_open_close_panel, ImageView::class.java)

public val View.iv_play: ImageView
    get() = ViewFinder.find(this, R.id.iv_play, ImageView::class.java)

public val View.iv_play_landscape: ImageView
    get() = ViewFinder.find(this, R.id.iv_play_landscape, ImageView::class.java)

public val View.iv_record_time_point: ImageView
    get() = ViewFinder.find(this, R.id.iv_record_time_point, ImageView::class.java)

public val View.iv_record_time_point_on_top: ShapeImageView
    get() = ViewFinder.find(this, R.id.iv_record_time_point_on_top, ShapeImageView::class.java)

public val View.iv_record_video: ImageView
    get() = ViewFinder.find(this, R.id.iv_record_video, ImageView::class.java)

public val View.iv_screenshot: ImageView
    get() = ViewFinder.find(this, R.id.iv_screenshot, ImageView::class.java)

public val View.iv_thumbnail: ImageView
    get() = ViewFinder.find(this, R.id.iv_thumbnail, ImageView::class.java)

public val View.landscape_tv_network_speed: TextView
    get() = ViewFinder.find(this, R.id.landscape_tv_network_speed, TextView::class.java)

public val View.layout_surface_view_contain: FrameLayout
    get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val View.layout_video: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_video, ConstraintLayout::class.java)

public val View.lly_record_time: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_record_time, LinearLayout::class.java)

public val View.lly_record_time_and_playback: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public val View.lly_record_time_on_top: ShapeLinearLayout
    get() = ViewFinder.find(this, R.id.lly_record_time_on_top, ShapeLinearLayout::class.java)

public val View.lly_thumbnail: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_thumbnail, LinearLayout::class.java)

public val View.loading_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.loading_layout, LinearLayout::class.java)

/**
 * progressBar and record_loading are both ProgressBar getters, but with different ids, so each is
 * a distinct lookup.
 */
public val View.progressBar: ProgressBar
    get() = ViewFinder.find(this, R.id.progressBar, ProgressBar::class.java)

public val View.record_loading: ProgressBar
    get() = ViewFinder.find(this, R.id.record_loading, ProgressBar::class.java)

public val View.rl_abnormal_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val View.top_control_layout: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.top_control_layout, DetectTouchFrameLayout::class.java)

public val View.top_control_layout_landscape: LinearLayout
    get() = ViewFinder.find(this, R.id.top_control_layout_landscape, LinearLayout::class.java)

public val View.top_control_layout_portrait: LinearLayout
    get() = ViewFinder.find(this, R.id.top_control_layout_portrait, LinearLayout::class.java)

public val View.top_control_layout_portrait_full: LinearLayout
    get() = ViewFinder.find(this, R.id.top_control_layout_portrait_full, LinearLayout::class.java)

public val View.tv_abnormal: TextView
    get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

public val View.tv_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

public val View.tv_double_speed: TextView
    get() = ViewFinder.find(this, R.id.tv_double_speed, TextView::class.java)

public val View.tv_double_speed_landscape: TextView
    get() = ViewFinder.find(this, R.id.tv_double_speed_landscape, TextView::class.java)

public val View.tv_level1: TextView
    get() = ViewFinder.find(this, R.id.tv_level1, TextView::class.java)

public val View.tv_level2: TextView
    get() = ViewFinder.find(this, R.id.tv_level2, TextView::class.java)

public val View.tv_level3: TextView
    get() = ViewFinder.find(this, R.id.tv_level3, TextView::class.java)

/**
 * tv_level4 exists only in this package; the local package stops at tv_level3.
 */
public val View.tv_level4: TextView
    get() = ViewFinder.find(this, R.id.tv_level4, TextView::class.java)

/**
 * tv_network_speed, tv_network_speed_portrait and landscape_tv_network_speed place the orientation
 * tag at different ends of the name. All three are plain TextView getters with separate ids.
 */
public val View.tv_network_speed: TextView
    get() = ViewFinder.find(this, R.id.tv_network_speed, TextView::class.java)

public val View.tv_network_speed_portrait: TextView
    get() = ViewFinder.find(this, R.id.tv_network_speed_portrait, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val View.tv_playback_indicator: TextView
    get() = ViewFinder.find(this, R.id.tv_playback_indicator, TextView::class.java)

public val View.tv_privacy_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_privacy_hint, TextView::class.java)

public val View.tv_record_move_time: TextView
    get() = ViewFinder.find(this, R.id.tv_record_move_time, TextView::class.java)

public val View.tv_record_time: TextView
    get() = ViewFinder.find(this, R.id.tv_record_time, TextView::class.java)

public val View.tv_record_time_on_top: TextView
    get() = ViewFinder.find(this, R.id.tv_record_time_on_top, TextView::class.java)

public val View.tv_speed: TextView
    get() = ViewFinder.find(this, R.id.tv_speed, TextView::class.java)

public val View.tv_speed_landscape: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_landscape, TextView::class.java)

/**
 * tv_speed_normal, tv_speed_x2, tv_speed_x4, tv_speed_x8 and tv_speed_x16 are five independent
 * lookups with nothing grouping them. Code that marks one as selected must read the other four
 * itself to update them.
 */
public val View.tv_speed_normal: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_normal, TextView::class.java)

public val View.tv_speed_x16: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x16, TextView::class.java)

public val View.tv_speed_x2: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x2, TextView::class.java)

public val View.tv_speed_x4: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x4, TextView::class.java)

public val View.tv_speed_x8: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x8, TextView::class.java)

public val View.tv_thumbnail: TextView
    get() = ViewFinder.find(this, R.id.tv_thumbnail, TextView::class.java)

/**
 * tv_video_hd, tv_video_hd_landscape and tv_video_hd_portrait follow the same pattern as the mute
 * getters: one id per variant, each found on its own read.
 */
public val View.tv_video_hd: TextView
    get() = ViewFinder.find(this, R.id.tv_video_hd, TextView::class.java)

public val View.tv_video_hd_landscape: TextView
    get() = ViewFinder.find(this, R.id.tv_video_hd_landscape, TextView::class.java)

public val View.tv_video_hd_portrait: TextView
    get() = ViewFinder.find(this, R.id.tv_video_hd_portrait, TextView::class.java)
