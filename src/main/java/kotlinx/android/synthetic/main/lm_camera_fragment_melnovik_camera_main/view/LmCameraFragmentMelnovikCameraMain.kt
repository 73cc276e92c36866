/*
 * Exposes the views of one camera screen layout as read-only extension properties on View, one
 * property per id in the camera module's R class. Each getter hands its receiver, an id and a
 * class literal to ViewFinder.find and returns that call's result, typed as the property's
 * declared type. No state is kept between reads and no property reads another, so they can be used
 * in any order. The only shared input is the receiver the caller picks, since `this` is the only
 * view passed to ViewFinder.find. What happens when the receiver's hierarchy lacks an id is up to
 * ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_melnovik_camera_main.view

import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.CameraPlayerControllerView
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ui.CameraPasswordLayout
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.camera.ui.PtzRoundControlView
import com.drabevan.module.camera.ui.custom.ZoomDisplayView
import com.drabevan.module.camera.widget.SelectAreaView
import com.drabevan.module.camera.widget.zoom.CustomConstraintLayout
import com.drabevan.module.camera.widget.zoom.ZoomWheelView

/**
 * Each property here is a getter with no backing field. Every read calls ViewFinder.find again with the
 * receiver, the id and the class literal, so keep the result in a local when one view is used many
 * times in a row.
 */
public val View.cl_flow_subtitle: Flow
    get() = ViewFinder.find(this, R.id.cl_flow_subtitle, Flow::class.java)

/**
 * The public_ properties cover the app bar, the toolbar, its title, the subtitle battery and
 * signal views, the back container and the nav icon. Each one runs its own lookup, so reading
 * public_toolbar_title does not go through public_toolbar first.
 */
public val View.public_appbar: AppBarLayout
    get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

public val View.public_toolbar: Toolbar
    get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

public val View.public_toolbar_title: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

/**
 * Typed as the library ConstraintLayout, unlike fixed_layout further down, which uses the module's
 * CustomConstraintLayout. In every getter the return type and the class literal name the same
 * class, so changing a widget's class means editing both together.
 */
public val View.layout_video: ConstraintLayout
    get() = ViewFinder.find(this, R.id.layout_video, ConstraintLayout::class.java)

/**
 * This FrameLayout and other_fragments_container further down are different ids. Each needs its
 * own lookup, and this file does not say which content goes in either.
 */
public val View.fl_fragments_container: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_fragments_container, FrameLayout::class.java)

public val View.tab_btn_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.tab_btn_layout, LinearLayout::class.java)

public val View.tv_btn: TextView
    get() = ViewFinder.find(this, R.id.tv_btn, TextView::class.java)

public val View.tv_thread_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_thread_tip, TextView::class.java)

/**
 * Declared as LinearLayout and used as it stands. Callers compile against that type, so a
 * different widget class in the layout needs the type and class literal changed here too.
 */
public val View.rl_abnormal_layout: LinearLayout
    get() = ViewFinder.find(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val View.iv_abnormal_icon: ImageView
    get() = ViewFinder.find(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val View.tv_abnormal: TextView
    get() = ViewFinder.find(this, R.id.tv_abnormal, TextView::class.java)

/**
 * Typed as CheckBox, so callers get CheckBox's checked-state API. sw_sleep further down is the
 * only SwitchCompat in this file.
 */
public val View.select_area_switch: CheckBox
    get() = ViewFinder.find(this, R.id.select_area_switch, CheckBox::class.java)

public val View.iv_gesture_guide_view: ImageView
    get() = ViewFinder.find(this, R.id.iv_gesture_guide_view, ImageView::class.java)

public val View.tv_signal_solution: TextView
    get() = ViewFinder.find(this, R.id.tv_signal_solution, TextView::class.java)

public val View.ll_signal_tip: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_signal_tip, LinearLayout::class.java)

public val View.tv_signal_tip: TextView
    get() = ViewFinder.find(this, R.id.tv_signal_tip, TextView::class.java)

public val View.ll_thread_tip: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_thread_tip, LinearLayout::class.java)

public val View.iv_thread_alert: ImageView
    get() = ViewFinder.find(this, R.id.iv_thread_alert, ImageView::class.java)

public val View.iv_thread_close: ImageView
    get() = ViewFinder.find(this, R.id.iv_thread_close, ImageView::class.java)

public val View.ll_guide_gesture: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_guide_gesture, LinearLayout::class.java)

/**
 * Typed as plain View, so callers get only the base View API, such as visibility and background,
 * unless they cast the result.
 */
public val View.black_view: View
    get() = ViewFinder.find(this, R.id.black_view, View::class.java)

/**
 * iv_thumbnail, lly_thumbnail and tv_thumbnail share a name stem but are three separate lookups.
 * None of them is derived from another.
 */
public val View.iv_thumbnail: ImageView
    get() = ViewFinder.find(this, R.id.iv_thumbnail, ImageView::class.java)

public val View.lly_thumbnail: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_thumbnail, LinearLayout::class.java)

public val View.tv_thumbnail: TextView
    get() = ViewFinder.find(this, R.id.tv_thumbnail, TextView::class.java)

/**
 * tv_level1 to tv_level4 are four separate TextView ids, with iv_vol declared between the first
 * and second. Declaration order has no effect, because each getter runs its own lookup only when
 * it is read.
 */
public val View.tv_level1: TextView
    get() = ViewFinder.find(this, R.id.tv_level1, TextView::class.java)

public val View.iv_vol: ImageView
    get() = ViewFinder.find(this, R.id.iv_vol, ImageView::class.java)

public val View.tv_level2: TextView
    get() = ViewFinder.find(this, R.id.tv_level2, TextView::class.java)

public val View.tv_level3: TextView
    get() = ViewFinder.find(this, R.id.tv_level3, TextView::class.java)

public val View.tv_level4: TextView
    get() = ViewFinder.find(this, R.id.tv_level4, TextView::class.java)

/**
 * Each of the five _on_top properties has a counterpart without the suffix:
 * divide_record_time_and_playback, tv_playback_indicator, iv_record_time_point, tv_record_time and
 * lly_record_time. The two in each pair are different ids, so a change made through one is not
 * seen through the other.
 */
public val View.divide_record_time_and_playback_on_top: View
    get() = ViewFinder.find(this, R.id.divide_record_time_and_playback_on_top, View::class.java)

public val View.tv_playback_indicator_on_top: TextView
    get() = ViewFinder.find(this, R.id.tv_playback_indicator_on_top, TextView::class.java)

public val View.public_toolbar_subtitle_battery: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_subtitle_battery, TextView::class.java)

public val View.public_toolbar_subtitle_battery_icon: ImageView
    get() = ViewFinder.find(this, R.id.public_toolbar_subtitle_battery_icon, ImageView::class.java)

public val View.public_toolbar_subtitle_signal: TextView
    get() = ViewFinder.find(this, R.id.public_toolbar_subtitle_signal, TextView::class.java)

public val View.public_toolbar_subtitle_signal_icon: ImageView
    get() = ViewFinder.find(this, R.id.public_toolbar_subtitle_signal_icon, ImageView::class.java)

public val View.sub_title_red_point: ImageView
    get() = ViewFinder.find(this, R.id.sub_title_red_point, ImageView::class.java)

public val View.public_toolbar_back: FrameLayout
    get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

public val View.public_nav: ImageView
    get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

public val View.ll_toolbar_right: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_toolbar_right, LinearLayout::class.java)

public val View.iv_save_mode: ImageView
    get() = ViewFinder.find(this, R.id.iv_save_mode, ImageView::class.java)

public val View.iv_float: ImageView
    get() = ViewFinder.find(this, R.id.iv_float, ImageView::class.java)

public val View.iv_more: ImageView
    get() = ViewFinder.find(this, R.id.iv_more, ImageView::class.java)

/**
 * Typed as ShapeImageView from the com.hjq.shape library, while its counterpart
 * iv_record_time_point is a plain ImageView. The same split holds for lly_record_time_on_top
 * (ShapeLinearLayout) and lly_record_time (LinearLayout).
 */
public val View.iv_record_time_point_on_top: ShapeImageView
    get() = ViewFinder.find(this, R.id.iv_record_time_point_on_top, ShapeImageView::class.java)

public val View.tv_record_time_on_top: TextView
    get() = ViewFinder.find(this, R.id.tv_record_time_on_top, TextView::class.java)

public val View.float_on_video_controller: FrameLayout
    get() = ViewFinder.find(this, R.id.float_on_video_controller, FrameLayout::class.java)

/**
 * CameraPlayerControllerView is returned by two ids, this one and landscape_lly_function_list.
 * They are different views, so state set through one getter does not show through the other.
 */
public val View.portrait_bottom_layout_controller: CameraPlayerControllerView
    get() = ViewFinder.find(this, R.id.portrait_bottom_layout_controller, CameraPlayerControllerView::class.java)

public val View.fl_components: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_components, FrameLayout::class.java)

/**
 * Returns the module's SelectAreaView. This file does not link it to select_area_switch; each is
 * looked up on its own.
 */
public val View.select_view: SelectAreaView
    get() = ViewFinder.find(this, R.id.select_view, SelectAreaView::class.java)

public val View.guide_top: FrameLayout
    get() = ViewFinder.find(this, R.id.guide_top, FrameLayout::class.java)

public val View.guide_bottom: FrameLayout
    get() = ViewFinder.find(this, R.id.guide_bottom, FrameLayout::class.java)

public val View.record_loading: ProgressBar
    get() = ViewFinder.find(this, R.id.record_loading, ProgressBar::class.java)

/**
 * zoomDisplay, zoomValueTextView and llZoom use camelCase ids while the rest use underscores.
 * Every property name matches its R.id field exactly, which is how a reader maps a property to its
 * layout id.
 */
public val View.zoomDisplay: ZoomDisplayView
    get() = ViewFinder.find(this, R.id.zoomDisplay, ZoomDisplayView::class.java)

public val View.zoomValueTextView: TextView
    get() = ViewFinder.find(this, R.id.zoomValueTextView, TextView::class.java)

/**
 * Returns the module's ZoomWheelView from the zoom package, next to the ZoomDisplayView and
 * TextView above. All three are separate lookups with no shared cache.
 */
public val View.zoom_wheel: ZoomWheelView
    get() = ViewFinder.find(this, R.id.zoom_wheel, ZoomWheelView::class.java)

public val View.llZoom: ConstraintLayout
    get() = ViewFinder.find(this, R.id.llZoom, ConstraintLayout::class.java)

public val View.tv_zoom: TextView
    get() = ViewFinder.find(this, R.id.tv_zoom, TextView::class.java)

public val View.tv_not_wifi_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val View.tv_pointer: TextView
    get() = ViewFinder.find(this, R.id.tv_pointer, TextView::class.java)

public val View.tv_pointer2: TextView
    get() = ViewFinder.find(this, R.id.tv_pointer2, TextView::class.java)

/**
 * DetectTouchFrameLayout is returned by four ids: fl_time_widget, portrait_top_control,
 * landscape_top_control and layout_video_out. Any behaviour of that class applies to each of these
 * views separately.
 */
public val View.fl_time_widget: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.fl_time_widget, DetectTouchFrameLayout::class.java)

public val View.portrait_top_control: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.portrait_top_control, DetectTouchFrameLayout::class.java)

public val View.ll_sw: LinearLayout
    get() = ViewFinder.find(this, R.id.ll_sw, LinearLayout::class.java)

/**
 * The only SwitchCompat here, from the appcompat library rather than the platform widget package.
 * Its class literal must stay the appcompat class to match the declared type.
 */
public val View.sw_sleep: SwitchCompat
    get() = ViewFinder.find(this, R.id.sw_sleep, SwitchCompat::class.java)

public val View.tv_privacy_hint: TextView
    get() = ViewFinder.find(this, R.id.tv_privacy_hint, TextView::class.java)

public val View.cell_arrow_right: ImageView
    get() = ViewFinder.find(this, R.id.cell_arrow_right, ImageView::class.java)

/**
 * CameraPasswordLayout is returned only for this id. fl_input_pwd further down is a separate
 * FrameLayout id, and neither getter reaches the other.
 */
public val View.cl_pwd_input_layout: CameraPasswordLayout
    get() = ViewFinder.find(this, R.id.cl_pwd_input_layout, CameraPasswordLayout::class.java)

public val View.fl_landscape_voice_change_layout: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_landscape_voice_change_layout, FrameLayout::class.java)

/**
 * Several landscape_ properties pair with an unprefixed one: tv_video_hd, tv_double_speed, iv_vol,
 * tv_network_speed, and portrait_top_control for landscape_top_control. Updating one member of a
 * pair leaves the other unchanged.
 */
public val View.landscape_tv_video_hd: TextView
    get() = ViewFinder.find(this, R.id.landscape_tv_video_hd, TextView::class.java)

public val View.landscape_nav_return: ImageView
    get() = ViewFinder.find(this, R.id.landscape_nav_return, ImageView::class.java)

public val View.divide_record_time_and_playback: View
    get() = ViewFinder.find(this, R.id.divide_record_time_and_playback, View::class.java)

public val View.landscape_tv_double_speed: TextView
    get() = ViewFinder.find(this, R.id.landscape_tv_double_speed, TextView::class.java)

public val View.landscape_iv_vol: ImageView
    get() = ViewFinder.find(this, R.id.landscape_iv_vol, ImageView::class.java)

public val View.landscape_tv_network_speed: TextView
    get() = ViewFinder.find(this, R.id.landscape_tv_network_speed, TextView::class.java)

public val View.landscape_top_control: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.landscape_top_control, DetectTouchFrameLayout::class.java)

public val View.iv_record_time_point: ImageView
    get() = ViewFinder.find(this, R.id.iv_record_time_point, ImageView::class.java)

public val View.tv_record_time: TextView
    get() = ViewFinder.find(this, R.id.tv_record_time, TextView::class.java)

/**
 * The second CameraPlayerControllerView id. It shares a class with
 * portrait_bottom_layout_controller but is looked up independently.
 */
public val View.landscape_lly_function_list: CameraPlayerControllerView
    get() = ViewFinder.find(this, R.id.landscape_lly_function_list, CameraPlayerControllerView::class.java)

public val View.fl_video_resolution: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_video_resolution, FrameLayout::class.java)

public val View.layout_video_out: DetectTouchFrameLayout
    get() = ViewFinder.find(this, R.id.layout_video_out, DetectTouchFrameLayout::class.java)

/**
 * A FrameLayout distinct from layout_video_out above, which is a DetectTouchFrameLayout. Both are
 * returned by separate calls, so no nesting between them is assumed here.
 */
public val View.layout_surface_view_contain: FrameLayout
    get() = ViewFinder.find(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val View.guide_bar: ImageView
    get() = ViewFinder.find(this, R.id.guide_bar, ImageView::class.java)

public val View.fixed_layout: CustomConstraintLayout
    get() = ViewFinder.find(this, R.id.fixed_layout, CustomConstraintLayout::class.java)

public val View.iv_mode: ImageView
    get() = ViewFinder.find(this, R.id.iv_mode, ImageView::class.java)

public val View.iv_fullscreen: ImageView
    get() = ViewFinder.find(this, R.id.iv_fullscreen, ImageView::class.java)

public val View.tv_video_hd: TextView
    get() = ViewFinder.find(this, R.id.tv_video_hd, TextView::class.java)

public val View.tv_view_tips_toast: TextView
    get() = ViewFinder.find(this, R.id.tv_view_tips_toast, TextView::class.java)

/**
 * PtzRoundControlView is returned only for this id. landscape_preset_position_list below is a
 * plain ImageView with no link to it in this file.
 */
public val View.landscape_ptz_round_menu: PtzRoundControlView
    get() = ViewFinder.find(this, R.id.landscape_ptz_round_menu, PtzRoundControlView::class.java)

public val View.landscape_preset_position_list: ImageView
    get() = ViewFinder.find(this, R.id.landscape_preset_position_list, ImageView::class.java)

public val View.lly_record_time_and_playback_in_top_control: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_record_time_and_playback_in_top_control, LinearLayout::class.java)

public val View.lly_record_time: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_record_time, LinearLayout::class.java)

/**
 * The only ShapeLinearLayout here. Code that treats it as a plain LinearLayout can still use that
 * API through the class hierarchy if ShapeLinearLayout extends it, which this file does not show.
 */
public val View.lly_record_time_on_top: ShapeLinearLayout
    get() = ViewFinder.find(this, R.id.lly_record_time_on_top, ShapeLinearLayout::class.java)

public val View.lly_record_time_and_playback: LinearLayout
    get() = ViewFinder.find(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)

public val View.tv_playback_indicator: TextView
    get() = ViewFinder.find(this, R.id.tv_playback_indicator, TextView::class.java)

public val View.other_fragments_container: FrameLayout
    get() = ViewFinder.find(this, R.id.other_fragments_container, FrameLayout::class.java)

/**
 * fl_record_move_time and tv_record_move_time are separate ids; reading the text view does not
 * require reading the frame first.
 */
public val View.fl_record_move_time: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_record_move_time, FrameLayout::class.java)

public val View.tv_record_move_time: TextView
    get() = ViewFinder.find(this, R.id.tv_record_move_time, TextView::class.java)

public val View.fl_input_pwd: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_input_pwd, FrameLayout::class.java)

public val View.iv_close: ImageView
    get() = ViewFinder.find(this, R.id.iv_close, ImageView::class.java)

public val View.tv_double_speed: TextView
    get() = ViewFinder.find(this, R.id.tv_double_speed, TextView::class.java)

public val View.fl_double_speed: FrameLayout
    get() = ViewFinder.find(this, R.id.fl_double_speed, FrameLayout::class.java)

/**
 * tv_speed_x16, x8, x4, x2 and tv_speed_normal are five separate TextView ids. Nothing in this
 * file ties them to fl_double_speed or to any speed value.
 */
public val View.tv_speed_x16: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x16, TextView::class.java)

public val View.tv_speed_x8: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x8, TextView::class.java)

public val View.tv_speed_x4: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x4, TextView::class.java)

public val View.tv_speed_x2: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_x2, TextView::class.java)

public val View.tv_speed_normal: TextView
    get() = ViewFinder.find(this, R.id.tv_speed_normal, TextView::class.java)

public val View.tv_network_speed: TextView
    get() = ViewFinder.find(this, R.id.tv_network_speed, TextView::class.java)

/**
 * Looked up the same way as every other view here; nothing in this file shows or hides it.
 */
public val View.tv_debug_info: TextView
    get() = ViewFinder.find(this, R.id.tv_debug_info, TextView::class.java)

/**
 * tv_private_protect and tv_privacy_hint, further up, are distinct ids, each returned by its own
 * lookup.
 */
public val View.tv_private_protect: TextView
    get() = ViewFinder.find(this, R.id.tv_private_protect, TextView::class.java)
