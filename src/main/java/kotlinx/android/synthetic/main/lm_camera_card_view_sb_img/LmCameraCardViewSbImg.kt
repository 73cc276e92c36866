/*
 * Exposes the views of the camera card layout as typed properties, so callers can write
 * activity.tv_camera_name instead of looking ids up by hand. Each property has only a getter and
 * no backing field. Every read calls findViewByIdCached on the receiver seen as a ViewOwner,
 * passing the owner, an id from the camera module's R and the Java class the property is declared
 * as. The same ids are declared three times: privately for a ViewOwner receiver, and publicly for
 * Activity and for androidx Fragment receivers. The public variants require the Activity or
 * Fragment to implement ViewOwner, since they cast to it before the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_sb_img

import android.app.Activity
import android.view.View
import android.widget.Button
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
 * These getters are private to this file and take a ViewOwner receiver. They call
 * findViewByIdCached on it directly, with no cast, so any type implementing ViewOwner can reach
 * them here. The receiver is also passed as the first argument, the same owner-as-argument pattern
 * the public groups follow.
 */
private val ViewOwner.black_view: View
    get() = findViewByIdCached(this, R.id.black_view, View::class.java)
/**
 * btn_switch_auto_refresh is the only id in the set looked up as a Button. In every getter the
 * class literal matches the declared property type. That pairing has to be kept when a type is
 * changed, in all three groups at once.
 */
private val ViewOwner.btn_switch_auto_refresh: Button
    get() = findViewByIdCached(this, R.id.btn_switch_auto_refresh, Button::class.java)
/**
 * cl_surface_view_contain and layout_surface_view_contain are distinct ids with distinct classes,
 * ConstraintLayout here and FrameLayout further down. A caller must pick the one whose type it
 * needs; the two are not interchangeable.
 */
private val ViewOwner.cl_surface_view_contain: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)
private val ViewOwner.divide_record_time_and_playback: View
    get() = findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)
private val ViewOwner.fl_loading: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)
private val ViewOwner.fl_play_on_disconnect: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)
private val ViewOwner.fl_record_move_time: FrameLayout
    get() = findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)
/**
 * The class passed is TimelineView from the camera module's component package. Callers therefore
 * receive that widget type directly and can use its own members without casting.
 */
private val ViewOwner.fl_time_widget: TimelineView
    get() = findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)
private val ViewOwner.iv_abnormal_icon: ImageView
    get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
private val ViewOwner.iv_blur_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)
private val ViewOwner.iv_full_screen: ImageView
    get() = findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)
private val ViewOwner.iv_more: ImageView
    get() = findViewByIdCached(this, R.id.iv_more, ImageView::class.java)
private val ViewOwner.iv_play_on_disconnect: ImageView
    get() = findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)
private val ViewOwner.iv_record_time_point: ImageView
    get() = findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)
private val ViewOwner.iv_storage_state: ImageView
    get() = findViewByIdCached(this, R.id.iv_storage_state, ImageView::class.java)
private val ViewOwner.iv_video_bg: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_bg, ImageView::class.java)
private val ViewOwner.iv_video_pause: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)
private val ViewOwner.layout_surface_view_contain: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
private val ViewOwner.layout_video: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)
private val ViewOwner.layout_video_container: ConstraintLayout
    get() = findViewByIdCached(this, R.id.layout_video_container, ConstraintLayout::class.java)
private val ViewOwner.ll_more: ConstraintLayout
    get() = findViewByIdCached(this, R.id.ll_more, ConstraintLayout::class.java)
private val ViewOwner.lly_record_time: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)
private val ViewOwner.lly_record_time_and_playback: LinearLayout
    get() = findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)
/**
 * record_loading and simple_loading are two separate ProgressBar ids. Each getter reads only its
 * own id, so changing one of these views through its property leaves the other untouched.
 */
private val ViewOwner.record_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)
private val ViewOwner.rl_abnormal_layout: LinearLayout
    get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
private val ViewOwner.simple_loading: ProgressBar
    get() = findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)
private val ViewOwner.tv_abnormal: TextView
    get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
private val ViewOwner.tv_btn: TextView
    get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
private val ViewOwner.tv_camera_name: TextView
    get() = findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)
private val ViewOwner.tv_countdown: TextView
    get() = findViewByIdCached(this, R.id.tv_countdown, TextView::class.java)
private val ViewOwner.tv_not_wifi_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
private val ViewOwner.tv_playback_indicator: TextView
    get() = findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)
private val ViewOwner.tv_privacy_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
private val ViewOwner.tv_record_move_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)
private val ViewOwner.tv_record_time: TextView
    get() = findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)
/**
 * v_bottom_controller is looked up as a plain View, so callers get only View members unless they
 * cast the result themselves.
 */
private val ViewOwner.v_bottom_controller: View
    get() = findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

/**
 * This is the public Activity group. The cast (this as ViewOwner) is checked at run time on each
 * read. An Activity that does not implement ViewOwner compiles fine but throws ClassCastException
 * the first time any of these properties is read. Example: activity.tv_camera_name casts activity,
 * then calls findViewByIdCached(activity, R.id.tv_camera_name, TextView::class.java) and returns
 * the TextView.
 */
val Activity.black_view: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.black_view, View::class.java)
/**
 * The receiver type is android.app.Activity, so the property applies to every subclass of it. Each
 * getter body is identical to its ViewOwner counterpart apart from the cast.
 */
val Activity.btn_switch_auto_refresh: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_switch_auto_refresh, Button::class.java)
val Activity.cl_surface_view_contain: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)
val Activity.divide_record_time_and_playback: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)
val Activity.fl_loading: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)
val Activity.fl_play_on_disconnect: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)
val Activity.fl_record_move_time: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)
/**
 * As in the ViewOwner group, fl_time_widget is requested as TimelineView. Keep this class literal
 * in step with the other two declarations of the same id.
 */
val Activity.fl_time_widget: TimelineView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)
val Activity.iv_abnormal_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
val Activity.iv_blur_bg: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)
val Activity.iv_full_screen: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)
val Activity.iv_more: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_more, ImageView::class.java)
val Activity.iv_play_on_disconnect: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)
val Activity.iv_record_time_point: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)
val Activity.iv_storage_state: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_storage_state, ImageView::class.java)
val Activity.iv_video_bg: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_video_bg, ImageView::class.java)
val Activity.iv_video_pause: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)
val Activity.layout_surface_view_contain: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
val Activity.layout_video: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)
val Activity.layout_video_container: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video_container, ConstraintLayout::class.java)
val Activity.ll_more: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_more, ConstraintLayout::class.java)
val Activity.lly_record_time: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)
val Activity.lly_record_time_and_playback: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)
/**
 * Extension properties cannot have a backing field, so these getters store nothing on the
 * Activity. Every read of record_loading, or of any sibling, repeats the findViewByIdCached call.
 * A caller that reads the same view many times in a loop can hold it in a local instead.
 */
val Activity.record_loading: ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)
val Activity.rl_abnormal_layout: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
val Activity.simple_loading: ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)
val Activity.tv_abnormal: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
val Activity.tv_btn: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
val Activity.tv_camera_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)
val Activity.tv_countdown: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_countdown, TextView::class.java)
val Activity.tv_not_wifi_hint: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
val Activity.tv_playback_indicator: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)
val Activity.tv_privacy_hint: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
val Activity.tv_record_move_time: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)
val Activity.tv_record_time: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)
/**
 * This is the last Activity entry. The Activity group lists the same 36 ids as the ViewOwner and
 * Fragment groups, in the same alphabetical order, which keeps a missing entry easy to spot.
 */
val Activity.v_bottom_controller: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)

/**
 * This is the public Fragment group, for androidx.fragment.app.Fragment. A framework
 * android.app.Fragment is not a subtype and gets none of these properties. The Fragment itself is
 * cast to ViewOwner and passed as the owner argument. The ClassCastException rule therefore
 * applies to any Fragment that does not implement ViewOwner.
 */
val Fragment.black_view: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.black_view, View::class.java)
val Fragment.btn_switch_auto_refresh: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_switch_auto_refresh, Button::class.java)
val Fragment.cl_surface_view_contain: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.cl_surface_view_contain, ConstraintLayout::class.java)
val Fragment.divide_record_time_and_playback: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divide_record_time_and_playback, View::class.java)
val Fragment.fl_loading: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)
val Fragment.fl_play_on_disconnect: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)
val Fragment.fl_record_move_time: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_record_move_time, FrameLayout::class.java)
/**
 * This is the Fragment form of the TimelineView lookup, with the same id and class as the Activity
 * and ViewOwner forms. A caller holding a Fragment gets the timeline widget typed the same way as
 * one holding an Activity.
 */
val Fragment.fl_time_widget: TimelineView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_time_widget, TimelineView::class.java)
val Fragment.iv_abnormal_icon: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)
val Fragment.iv_blur_bg: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_blur_bg, ImageView::class.java)
val Fragment.iv_full_screen: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_full_screen, ImageView::class.java)
val Fragment.iv_more: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_more, ImageView::class.java)
val Fragment.iv_play_on_disconnect: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)
val Fragment.iv_record_time_point: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_record_time_point, ImageView::class.java)
val Fragment.iv_storage_state: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_storage_state, ImageView::class.java)
val Fragment.iv_video_bg: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_video_bg, ImageView::class.java)
val Fragment.iv_video_pause: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_video_pause, ImageView::class.java)
/**
 * The Fragment receives layout_surface_view_contain as a FrameLayout, matching the other two
 * groups. The ConstraintLayout with the similar name stays under cl_surface_view_contain.
 */
val Fragment.layout_surface_view_contain: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)
val Fragment.layout_video: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)
val Fragment.layout_video_container: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video_container, ConstraintLayout::class.java)
val Fragment.ll_more: ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_more, ConstraintLayout::class.java)
val Fragment.lly_record_time: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time, LinearLayout::class.java)
val Fragment.lly_record_time_and_playback: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time_and_playback, LinearLayout::class.java)
val Fragment.record_loading: ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.record_loading, ProgressBar::class.java)
val Fragment.rl_abnormal_layout: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)
val Fragment.simple_loading: ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)
val Fragment.tv_abnormal: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)
val Fragment.tv_btn: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)
val Fragment.tv_camera_name: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_camera_name, TextView::class.java)
val Fragment.tv_countdown: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_countdown, TextView::class.java)
val Fragment.tv_not_wifi_hint: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)
val Fragment.tv_playback_indicator: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_playback_indicator, TextView::class.java)
val Fragment.tv_privacy_hint: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
val Fragment.tv_record_move_time: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_move_time, TextView::class.java)
val Fragment.tv_record_time: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_time, TextView::class.java)
/**
 * To add a view, declare it in all three groups with the same R.id and class literal. Every
 * property here is named exactly as its R.id entry, and that id has to exist in
 * com.drabevan.module.camera.R for the file to compile.
 */
val Fragment.v_bottom_controller: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.v_bottom_controller, View::class.java)
