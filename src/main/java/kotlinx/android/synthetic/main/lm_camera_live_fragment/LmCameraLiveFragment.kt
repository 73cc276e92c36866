/*
 * Exposes the views of one camera screen as typed extension properties on Activity and Fragment.
 * Each read passes the receiver, a layout id and the expected view class to
 * ViewOwner.findViewByIdCached. Every id has three getters: a private ViewOwner one, and public
 * Activity and Fragment ones that first cast their receiver to ViewOwner. Extension properties
 * cannot have backing fields, so nothing is stored here. Any receiver must implement ViewOwner, or
 * the cast throws ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_live_fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Visible only inside this file; this ViewOwner is both the call target and the owner argument.
 */
private val ViewOwner.black_view: android.view.View
    get() = findViewByIdCached(
            this,
            R.id.black_view,
            android.view.View::class.java
    )

/**
 * The cast fails with ClassCastException when the Activity is not a ViewOwner.
 */
val android.app.Activity.black_view: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.black_view, android.view.View::class.java)

/**
 * The Fragment itself, not its host Activity, is passed as the owner.
 */
val androidx.fragment.app.Fragment.black_view: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.black_view, android.view.View::class.java)

/**
 * File-private getter that skips the cast because the receiver is already a ViewOwner.
 */
private val ViewOwner.divide_record_time_and_playback: android.view.View
    get() = findViewByIdCached(
            this,
            R.id.divide_record_time_and_playback,
            android.view.View::class.java
    )

/**
 * Extension getters resolve by static receiver type, so only Activity-typed expressions reach this
 * one.
 */
val android.app.Activity.divide_record_time_and_playback: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divide_record_time_and_playback, android.view.View::class.java)

/**
 * Fragment-typed callers land here; the cast needs the Fragment class to implement ViewOwner.
 */
val androidx.fragment.app.Fragment.divide_record_time_and_playback: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.divide_record_time_and_playback, android.view.View::class.java)

/**
 * The class argument sets the result type and must stay in step with the declared
 * ConstraintLayout.
 */
private val ViewOwner.fixed_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(
            this,
            R.id.fixed_layout,
            androidx.constraintlayout.widget.ConstraintLayout::class.java
    )

/**
 * Recomputed on every read, because no value is held in this file.
 */
val android.app.Activity.fixed_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fixed_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Uses the same id and class as the Activity getter; only the receiver differs.
 */
val androidx.fragment.app.Fragment.fixed_layout: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fixed_layout, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Private getter; the FrameLayout class it passes matches its declared type.
 */
private val ViewOwner.fl_record_move_time: android.widget.FrameLayout
    get() = findViewByIdCached(
            this,
            R.id.fl_record_move_time,
            android.widget.FrameLayout::class.java
    )

/**
 * The Activity must implement ViewOwner before the lookup runs.
 */
val android.app.Activity.fl_record_move_time: android.widget.FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_record_move_time, android.widget.FrameLayout::class.java)

/**
 * Fragment getter; the cast runs on each read before the call.
 */
val androidx.fragment.app.Fragment.fl_record_move_time: android.widget.FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_record_move_time, android.widget.FrameLayout::class.java)

/**
 * Only code in this file can reach it, because it is private.
 */
private val ViewOwner.fl_time_widget: android.widget.FrameLayout
    get() = findViewByIdCached(
            this,
            R.id.fl_time_widget,
            android.widget.FrameLayout::class.java
    )

/**
 * R.id.fl_time_widget must exist in the imported camera module R class, or this does not compile.
 */
val android.app.Activity.fl_time_widget: android.widget.FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_time_widget, android.widget.FrameLayout::class.java)

/**
 * The Fragment is cast and then passed as the owner.
 */
val androidx.fragment.app.Fragment.fl_time_widget: android.widget.FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_time_widget, android.widget.FrameLayout::class.java)

/**
 * ImageView getter for ViewOwner receivers; no cast is needed.
 */
private val ViewOwner.iv_abnormal_icon: android.widget.ImageView
    get() = findViewByIdCached(
            this,
            R.id.iv_abnormal_icon,
            android.widget.ImageView::class.java
    )

/**
 * Reading this on an Activity that is not a ViewOwner throws.
 */
val android.app.Activity.iv_abnormal_icon: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_abnormal_icon, android.widget.ImageView::class.java)

/**
 * Each read repeats the cast and the call; nothing is kept between reads.
 */
val androidx.fragment.app.Fragment.iv_abnormal_icon: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_abnormal_icon, android.widget.ImageView::class.java)

/**
 * The receiver is passed twice: as the call target and as the owner.
 */
private val ViewOwner.iv_float: android.widget.ImageView
    get() = findViewByIdCached(
            this,
            R.id.iv_float,
            android.widget.ImageView::class.java
    )

/**
 * Public Activity getter; it uses the same id and class as the private getter above.
 */
val android.app.Activity.iv_float: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_float, android.widget.ImageView::class.java)

/**
 * Throws ClassCastException for a Fragment that does not implement ViewOwner.
 */
val androidx.fragment.app.Fragment.iv_float: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_float, android.widget.ImageView::class.java)

/**
 * Private visibility limits this getter to callers in this file.
 */
private val ViewOwner.iv_full_screen: android.widget.ImageView
    get() = findViewByIdCached(
            this,
            R.id.iv_full_screen,
            android.widget.ImageView::class.java
    )

/**
 * Available only on Activity types; a Context or View receiver cannot use it.
 */
val android.app.Activity.iv_full_screen: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_full_screen, android.widget.ImageView::class.java)

/**
 * The Fragment must implement ViewOwner; the call target and the owner are the same object.
 */
val androidx.fragment.app.Fragment.iv_full_screen: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_full_screen, android.widget.ImageView::class.java)

/**
 * No cast here, since the receiver is declared as ViewOwner.
 */
private val ViewOwner.iv_record_time_point: android.widget.ImageView
    get() = findViewByIdCached(
            this,
            R.id.iv_record_time_point,
            android.widget.ImageView::class.java
    )

/**
 * Casts, then delegates; the class argument makes the result an ImageView.
 */
val android.app.Activity.iv_record_time_point: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_record_time_point, android.widget.ImageView::class.java)

/**
 * Same delegation as the Activity getter, with the Fragment as owner.
 */
val androidx.fragment.app.Fragment.iv_record_time_point: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_record_time_point, android.widget.ImageView::class.java)

/**
 * Private getter; its class argument and declared type must agree.
 */
private val ViewOwner.iv_video_pause: android.widget.ImageView
    get() = findViewByIdCached(
            this,
            R.id.iv_video_pause,
            android.widget.ImageView::class.java
    )

/**
 * Throws on an Activity that does not implement ViewOwner.
 */
val android.app.Activity.iv_video_pause: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_video_pause, android.widget.ImageView::class.java)

/**
 * Fragment-typed receivers resolve here rather than to the Activity getter.
 */
val androidx.fragment.app.Fragment.iv_video_pause: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_video_pause, android.widget.ImageView::class.java)

/**
 * Private to this file; it calls the member findViewByIdCached directly.
 */
private val ViewOwner.iv_vol: android.widget.ImageView
    get() = findViewByIdCached(
            this,
            R.id.iv_vol,
            android.widget.ImageView::class.java
    )

/**
 * Each access does a fresh cast and call.
 */
val android.app.Activity.iv_vol: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_vol, android.widget.ImageView::class.java)

/**
 * The Fragment is both the cast target and the owner argument.
 */
val androidx.fragment.app.Fragment.iv_vol: android.widget.ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_vol, android.widget.ImageView::class.java)

/**
 * Private FrameLayout getter that needs no ViewOwner cast.
 */
private val ViewOwner.layout_surface_view_contain: android.widget.FrameLayout
    get() = findViewByIdCached(
            this,
            R.id.layout_surface_view_contain,
            android.widget.FrameLayout::class.java
    )

/**
 * The receiver type is not checked at compile time, so an Activity that is not a ViewOwner fails
 * at the cast.
 */
val android.app.Activity.layout_surface_view_contain: android.widget.FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)

/**
 * A Fragment that does not implement ViewOwner fails the same way.
 */
val androidx.fragment.app.Fragment.layout_surface_view_contain: android.widget.FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_surface_view_contain, android.widget.FrameLayout::class.java)

/**
 * Changing the declared ConstraintLayout type means changing the class argument too.
 */
private val ViewOwner.layout_video: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(
            this,
            R.id.layout_video,
            androidx.constraintlayout.widget.ConstraintLayout::class.java
    )

/**
 * Activity access to the same id, cast to ViewOwner first.
 */
val android.app.Activity.layout_video: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Fragment access; this getter stores nothing itself.
 */
val androidx.fragment.app.Fragment.layout_video: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Private LinearLayout getter, usable only within this file.
 */
private val ViewOwner.lly_record_time: android.widget.LinearLayout
    get() = findViewByIdCached(
            this,
            R.id.lly_record_time,
            android.widget.LinearLayout::class.java
    )

/**
 * Reading this throws ClassCastException if the Activity is not a ViewOwner.
 */
val android.app.Activity.lly_record_time: android.widget.LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time, android.widget.LinearLayout::class.java)

/**
 * Delegates exactly as the Activity getter does, with the Fragment as receiver.
 */
val androidx.fragment.app.Fragment.lly_record_time: android.widget.LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time, android.widget.LinearLayout::class.java)

/**
 * Private getter that passes this ViewOwner as its own owner.
 */
private val ViewOwner.lly_record_time_and_playback: android.widget.LinearLayout
    get() = findViewByIdCached(
            this,
            R.id.lly_record_time_and_playback,
            android.widget.LinearLayout::class.java
    )

/**
 * The class argument types the result as a LinearLayout.
 */
val android.app.Activity.lly_record_time_and_playback: android.widget.LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time_and_playback, android.widget.LinearLayout::class.java)

/**
 * The cast runs before findViewByIdCached on every read.
 */
val androidx.fragment.app.Fragment.lly_record_time_and_playback: android.widget.LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time_and_playback, android.widget.LinearLayout::class.java)

/**
 * Declared as ConstraintLayout, and the class argument matches that type.
 */
private val ViewOwner.lly_record_time_and_playback_in_top_control: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewByIdCached(
            this,
            R.id.lly_record_time_and_playback_in_top_control,
            androidx.constraintlayout.widget.ConstraintLayout::class.java
    )

/**
 * The Activity must implement ViewOwner.
 */
val android.app.Activity.lly_record_time_and_playback_in_top_control: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time_and_playback_in_top_control, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Same id, class and cast rule as the Activity getter.
 */
val androidx.fragment.app.Fragment.lly_record_time_and_playback_in_top_control: androidx.constraintlayout.widget.ConstraintLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.lly_record_time_and_playback_in_top_control, androidx.constraintlayout.widget.ConstraintLayout::class.java)

/**
 * Private ProgressBar getter; no cast is needed.
 */
private val ViewOwner.record_loading: android.widget.ProgressBar
    get() = findViewByIdCached(
            this,
            R.id.record_loading,
            android.widget.ProgressBar::class.java
    )

/**
 * Throws if the Activity is not a ViewOwner.
 */
val android.app.Activity.record_loading: android.widget.ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.record_loading, android.widget.ProgressBar::class.java)

/**
 * The Fragment is passed as the owner.
 */
val androidx.fragment.app.Fragment.record_loading: android.widget.ProgressBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.record_loading, android.widget.ProgressBar::class.java)

/**
 * Private to this file; the class argument types the result as a LinearLayout.
 */
private val ViewOwner.rl_abnormal_layout: android.widget.LinearLayout
    get() = findViewByIdCached(
            this,
            R.id.rl_abnormal_layout,
            android.widget.LinearLayout::class.java
    )

/**
 * Each access casts and delegates again.
 */
val android.app.Activity.rl_abnormal_layout: android.widget.LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)

/**
 * Fails with ClassCastException for a Fragment that is not a ViewOwner.
 */
val androidx.fragment.app.Fragment.rl_abnormal_layout: android.widget.LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_abnormal_layout, android.widget.LinearLayout::class.java)

/**
 * Private TextView getter; the receiver also serves as the owner.
 */
private val ViewOwner.tv_abnormal: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_abnormal,
            android.widget.TextView::class.java
    )

/**
 * Activity getter for the same TextView id.
 */
val android.app.Activity.tv_abnormal: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_abnormal, android.widget.TextView::class.java)

/**
 * Picked by static resolution for Fragment-typed expressions.
 */
val androidx.fragment.app.Fragment.tv_abnormal: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_abnormal, android.widget.TextView::class.java)

/**
 * File-private; callers elsewhere use the Activity or Fragment getter.
 */
private val ViewOwner.tv_btn: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_btn,
            android.widget.TextView::class.java
    )

/**
 * The Activity must implement ViewOwner for this read to succeed.
 */
val android.app.Activity.tv_btn: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, android.widget.TextView::class.java)

/**
 * The Fragment must implement ViewOwner for this read to succeed.
 */
val androidx.fragment.app.Fragment.tv_btn: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, android.widget.TextView::class.java)

/**
 * This id must exist in the imported camera module R class for the file to compile.
 */
private val ViewOwner.tv_not_wifi_hint: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_not_wifi_hint,
            android.widget.TextView::class.java
    )

/**
 * Casts, then passes the id and the TextView class.
 */
val android.app.Activity.tv_not_wifi_hint: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_not_wifi_hint, android.widget.TextView::class.java)

/**
 * Uses the same id and class as the Activity getter.
 */
val androidx.fragment.app.Fragment.tv_not_wifi_hint: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_not_wifi_hint, android.widget.TextView::class.java)

/**
 * Private TextView getter that needs no cast.
 */
private val ViewOwner.tv_playback_indicator: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_playback_indicator,
            android.widget.TextView::class.java
    )

/**
 * Each Activity read repeats the cast and the call.
 */
val android.app.Activity.tv_playback_indicator: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_playback_indicator, android.widget.TextView::class.java)

/**
 * Static resolution picks this getter for Fragment-typed expressions.
 */
val androidx.fragment.app.Fragment.tv_playback_indicator: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_playback_indicator, android.widget.TextView::class.java)

/**
 * Private to this file; the class argument matches the TextView type.
 */
private val ViewOwner.tv_privacy_hint: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_privacy_hint,
            android.widget.TextView::class.java
    )

/**
 * Throws ClassCastException if the Activity is not a ViewOwner.
 */
val android.app.Activity.tv_privacy_hint: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_hint, android.widget.TextView::class.java)

/**
 * The Fragment object is the owner argument.
 */
val androidx.fragment.app.Fragment.tv_privacy_hint: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_hint, android.widget.TextView::class.java)

/**
 * The receiver is already a ViewOwner, so no cast is needed.
 */
private val ViewOwner.tv_record_move_time: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_record_move_time,
            android.widget.TextView::class.java
    )

/**
 * Same id as the private getter, with the receiver cast first.
 */
val android.app.Activity.tv_record_move_time: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_move_time, android.widget.TextView::class.java)

/**
 * Same delegation, with a Fragment receiver.
 */
val androidx.fragment.app.Fragment.tv_record_move_time: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_move_time, android.widget.TextView::class.java)

/**
 * No value is stored between reads.
 */
private val ViewOwner.tv_record_time: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_record_time,
            android.widget.TextView::class.java
    )

/**
 * The Activity must implement ViewOwner.
 */
val android.app.Activity.tv_record_time: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_time, android.widget.TextView::class.java)

/**
 * The Fragment must implement ViewOwner.
 */
val androidx.fragment.app.Fragment.tv_record_time: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_record_time, android.widget.TextView::class.java)

/**
 * Only code in this file can read it.
 */
private val ViewOwner.tv_title: android.widget.TextView
    get() = findViewByIdCached(
            this,
            R.id.tv_title,
            android.widget.TextView::class.java
    )

/**
 * The TextView class argument sets the result type.
 */
val android.app.Activity.tv_title: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

/**
 * Casts, then delegates with the same id and class.
 */
val androidx.fragment.app.Fragment.tv_title: android.widget.TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, android.widget.TextView::class.java)

/**
 * Typed as a plain View, and the class argument is View too.
 */
private val ViewOwner.v_bottom_controller: android.view.View
    get() = findViewByIdCached(
            this,
            R.id.v_bottom_controller,
            android.view.View::class.java
    )

/**
 * Throws ClassCastException for an Activity that is not a ViewOwner.
 */
val android.app.Activity.v_bottom_controller: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.v_bottom_controller, android.view.View::class.java)

/**
 * Last of the three getters for this id, with the Fragment as owner.
 */
val androidx.fragment.app.Fragment.v_bottom_controller: android.view.View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.v_bottom_controller, android.view.View::class.java)
