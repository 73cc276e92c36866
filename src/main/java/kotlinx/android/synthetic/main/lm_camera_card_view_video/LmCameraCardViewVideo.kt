/*
 * Exposes fourteen views of a camera video card as typed extension properties, each identified by
 * an id from the camera module's R class. The same ids appear in three receiver groups: private
 * ViewOwner getters, public Activity getters and public Fragment getters. Every getter looks its
 * view up again on each read through findViewByIdCached, passing the receiver, the id and the
 * expected widget class. The Activity and Fragment getters reach that method only by casting their
 * receiver to ViewOwner, so their host must implement that interface.
 */
package kotlinx.android.synthetic.main.lm_camera_card_view_video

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

/**
 * The ViewOwner getters need no cast because the receiver already has the ViewOwner type; the
 * receiver is both the call target and the first argument.
 */
private val ViewOwner.black_view: View get() = findViewByIdCached(this, R.id.black_view, View::class.java)

private val ViewOwner.fl_loading: FrameLayout get() = findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

private val ViewOwner.fl_play_on_disconnect: FrameLayout get() = findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

private val ViewOwner.iv_abnormal_icon: ImageView get() = findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

private val ViewOwner.iv_play_on_disconnect: ImageView get() = findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

/**
 * This getter is split over two lines, but it resolves like its one-line neighbours; its id, class
 * argument and declared FrameLayout type must stay in step, or the class passed to the lookup will
 * disagree with the property's type.
 */
private val ViewOwner.layout_surface_view_contain: FrameLayout
    get() = findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

private val ViewOwner.layout_video: ConstraintLayout get() = findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

private val ViewOwner.layout_video_container: FrameLayout get() = findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)

private val ViewOwner.rl_abnormal_layout: LinearLayout get() = findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

/**
 * The class argument is the only place where the expected widget type, here ProgressBar, reaches
 * the lookup, so it has to follow any change to the property's declared type.
 */
private val ViewOwner.simple_loading: ProgressBar get() = findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

private val ViewOwner.tv_abnormal: TextView get() = findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

private val ViewOwner.tv_btn: TextView get() = findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

private val ViewOwner.tv_not_wifi_hint: TextView get() = findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

private val ViewOwner.tv_privacy_hint: TextView get() = findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

/**
 * The cast to ViewOwner is not checked at compile time, so an Activity that does not implement
 * ViewOwner still compiles but throws ClassCastException on the first read of any getter in this
 * group. The same Activity is then passed again as the first argument.
 */
public val Activity.black_view: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.black_view, View::class.java)

public val Activity.fl_loading: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

public val Activity.fl_play_on_disconnect: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public val Activity.iv_abnormal_icon: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val Activity.iv_play_on_disconnect: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

/**
 * The cast precondition above applies here too: for example, reading layout_surface_view_contain
 * from an Activity without ViewOwner fails at the cast, before any lookup runs.
 */
public val Activity.layout_surface_view_contain: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val Activity.layout_video: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

public val Activity.layout_video_container: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)

public val Activity.rl_abnormal_layout: LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val Activity.simple_loading: ProgressBar get() = (this as ViewOwner).findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

public val Activity.tv_abnormal: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

public val Activity.tv_btn: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

public val Activity.tv_not_wifi_hint: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

public val Activity.tv_privacy_hint: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones, with the Fragment as both receiver and first
 * argument. The cast to ViewOwner likewise throws ClassCastException for a Fragment that does not
 * implement it.
 */
public val Fragment.black_view: View get() = (this as ViewOwner).findViewByIdCached(this, R.id.black_view, View::class.java)

public val Fragment.fl_loading: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_loading, FrameLayout::class.java)

public val Fragment.fl_play_on_disconnect: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.fl_play_on_disconnect, FrameLayout::class.java)

public val Fragment.iv_abnormal_icon: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_abnormal_icon, ImageView::class.java)

public val Fragment.iv_play_on_disconnect: ImageView get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_play_on_disconnect, ImageView::class.java)

/**
 * This two-line form matches the Activity version; the id, class argument and property type of all
 * three layout_surface_view_contain getters must stay consistent.
 */
public val Fragment.layout_surface_view_contain: FrameLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_surface_view_contain, FrameLayout::class.java)

public val Fragment.layout_video: ConstraintLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video, ConstraintLayout::class.java)

public val Fragment.layout_video_container: FrameLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_video_container, FrameLayout::class.java)

public val Fragment.rl_abnormal_layout: LinearLayout get() = (this as ViewOwner).findViewByIdCached(this, R.id.rl_abnormal_layout, LinearLayout::class.java)

public val Fragment.simple_loading: ProgressBar get() = (this as ViewOwner).findViewByIdCached(this, R.id.simple_loading, ProgressBar::class.java)

public val Fragment.tv_abnormal: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_abnormal, TextView::class.java)

public val Fragment.tv_btn: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_btn, TextView::class.java)

public val Fragment.tv_not_wifi_hint: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_not_wifi_hint, TextView::class.java)

/**
 * This is the last of the fourteen ids. Each group in this file lists the same ids in the same
 * order, so a change to one getter has matching getters to update in the other two groups.
 */
public val Fragment.tv_privacy_hint: TextView get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_privacy_hint, TextView::class.java)
