/*
 * Gives typed access by id to the views of one playback layout. This includes ConstraintLayout
 * helpers such as a Group and a Barrier. Private ViewOwner getters hand the receiver, id and
 * expected class to findViewByIdCached. Public Activity and Fragment getters with the same names
 * cast their receiver to ViewOwner and delegate to them. A receiver that does not implement
 * ViewOwner fails with ClassCastException, and no state is kept here.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_compound_playback

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The four anchor views are typed as plain View, so callers get only base View members and no
 * widget-specific API.
 */
private inline val ViewOwner.anchor_close get() = findViewByIdCached(this, R.id.anchor_close, View::class.java)

private inline val ViewOwner.anchor_switch_event_btn get() = findViewByIdCached(this, R.id.anchor_switch_event_btn, View::class.java)

private inline val ViewOwner.anchor_time_line_cursor get() = findViewByIdCached(this, R.id.anchor_time_line_cursor, View::class.java)

private inline val ViewOwner.anchor_video_container get() = findViewByIdCached(this, R.id.anchor_video_container, View::class.java)

/**
 * The calendar control is expected as a Button, while the other btn_ controls are expected as
 * ImageButton, so text-based and image-based calls differ between them.
 */
private inline val ViewOwner.btn_calendar get() = findViewByIdCached(this, R.id.btn_calendar, Button::class.java)

private inline val ViewOwner.btn_files get() = findViewByIdCached(this, R.id.btn_files, ImageButton::class.java)

private inline val ViewOwner.btn_filter get() = findViewByIdCached(this, R.id.btn_filter, ImageButton::class.java)

private inline val ViewOwner.btn_style get() = findViewByIdCached(this, R.id.btn_style, ImageButton::class.java)

private inline val ViewOwner.btn_switch_source get() = findViewByIdCached(this, R.id.btn_switch_source, ImageButton::class.java)

/**
 * This view is requested as a ConstraintLayout, so constraint-specific APIs on it are reachable
 * without a cast.
 */
private inline val ViewOwner.center_control get() = findViewByIdCached(this, R.id.center_control, ConstraintLayout::class.java)

/**
 * A ConstraintLayout Group applies its visibility and elevation to every view it references, so
 * toggling this one view shows or hides a whole set of controls together.
 */
private inline val ViewOwner.center_control_group get() = findViewByIdCached(this, R.id.center_control_group, Group::class.java)

private inline val ViewOwner.divider_line get() = findViewByIdCached(this, R.id.divider_line, View::class.java)

private inline val ViewOwner.fl_container_bottom get() = findViewByIdCached(this, R.id.fl_container_bottom, FrameLayout::class.java)

private inline val ViewOwner.fl_container_top get() = findViewByIdCached(this, R.id.fl_container_top, FrameLayout::class.java)

private inline val ViewOwner.iv_red_dot get() = findViewByIdCached(this, R.id.iv_red_dot, ImageView::class.java)

/**
 * A Barrier draws nothing itself; its position follows the views it references, so constraints
 * tied to it move when those views change size or visibility.
 */
private inline val ViewOwner.lm_camera_barrier_bottom get() = findViewByIdCached(this, R.id.lm_camera_barrier_bottom, Barrier::class.java)

/**
 * Each Activity getter performs the ViewOwner cast on every read before the private lookup runs.
 */
val Activity.anchor_close get() = (this as ViewOwner).anchor_close

val Activity.anchor_switch_event_btn get() = (this as ViewOwner).anchor_switch_event_btn

val Activity.anchor_time_line_cursor get() = (this as ViewOwner).anchor_time_line_cursor

val Activity.anchor_video_container get() = (this as ViewOwner).anchor_video_container

val Activity.btn_calendar get() = (this as ViewOwner).btn_calendar

val Activity.btn_files get() = (this as ViewOwner).btn_files

val Activity.btn_filter get() = (this as ViewOwner).btn_filter

val Activity.btn_style get() = (this as ViewOwner).btn_style

val Activity.btn_switch_source get() = (this as ViewOwner).btn_switch_source

val Activity.center_control get() = (this as ViewOwner).center_control

val Activity.center_control_group get() = (this as ViewOwner).center_control_group

val Activity.divider_line get() = (this as ViewOwner).divider_line

val Activity.fl_container_bottom get() = (this as ViewOwner).fl_container_bottom

val Activity.fl_container_top get() = (this as ViewOwner).fl_container_top

val Activity.iv_red_dot get() = (this as ViewOwner).iv_red_dot

val Activity.lm_camera_barrier_bottom get() = (this as ViewOwner).lm_camera_barrier_bottom

/**
 * These use the same names as the Activity getters; the receiver's static type selects which set
 * applies.
 */
val Fragment.anchor_close get() = (this as ViewOwner).anchor_close

val Fragment.anchor_switch_event_btn get() = (this as ViewOwner).anchor_switch_event_btn

val Fragment.anchor_time_line_cursor get() = (this as ViewOwner).anchor_time_line_cursor

val Fragment.anchor_video_container get() = (this as ViewOwner).anchor_video_container

val Fragment.btn_calendar get() = (this as ViewOwner).btn_calendar

val Fragment.btn_files get() = (this as ViewOwner).btn_files

val Fragment.btn_filter get() = (this as ViewOwner).btn_filter

val Fragment.btn_style get() = (this as ViewOwner).btn_style

val Fragment.btn_switch_source get() = (this as ViewOwner).btn_switch_source

val Fragment.center_control get() = (this as ViewOwner).center_control

val Fragment.center_control_group get() = (this as ViewOwner).center_control_group

val Fragment.divider_line get() = (this as ViewOwner).divider_line

val Fragment.fl_container_bottom get() = (this as ViewOwner).fl_container_bottom

val Fragment.fl_container_top get() = (this as ViewOwner).fl_container_top

val Fragment.iv_red_dot get() = (this as ViewOwner).iv_red_dot

/**
 * This is the last Fragment getter, and it mirrors the Activity barrier getter above.
 */
val Fragment.lm_camera_barrier_bottom get() = (this as ViewOwner).lm_camera_barrier_bottom
