/*
 * Exposes six views of the base picker dialog layout as properties on Activity and Fragment. Each
 * public property casts its receiver to ViewOwner and hands off to a private inline ViewOwner
 * property. That property passes the owner, the layout id and the expected view class to
 * findViewByIdCached. The cast throws ClassCastException when the Activity or Fragment does not
 * implement ViewOwner, so any caller's host must implement it.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_layout_base_picker_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Cached view lookup through the kace owner
 */
private inline val ViewOwner.fl_custom_layout: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_custom_layout, FrameLayout::class.java)

private inline val ViewOwner.layout_center_view: FrameLayout
  get() = findViewByIdCached(this, R.id.layout_center_view, FrameLayout::class.java)

private inline val ViewOwner.tv_dialog_left: TextView
  get() = findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

private inline val ViewOwner.tv_dialog_right: TextView
  get() = findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

private inline val ViewOwner.tv_dialog_sub_title: TextView
  get() = findViewByIdCached(this, R.id.tv_dialog_sub_title, TextView::class.java)

private inline val ViewOwner.tv_dialog_title: TextView
  get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

/**
 * Casting to ViewOwner gives the receiver that static type, so the call binds to the private
 * ViewOwner extension instead of recursing into this Activity property.
 */
val Activity.fl_custom_layout: FrameLayout
  get() = (this as ViewOwner).fl_custom_layout

val Activity.layout_center_view: FrameLayout
  get() = (this as ViewOwner).layout_center_view

val Activity.tv_dialog_left: TextView
  get() = (this as ViewOwner).tv_dialog_left

val Activity.tv_dialog_right: TextView
  get() = (this as ViewOwner).tv_dialog_right

val Activity.tv_dialog_sub_title: TextView
  get() = (this as ViewOwner).tv_dialog_sub_title

val Activity.tv_dialog_title: TextView
  get() = (this as ViewOwner).tv_dialog_title

/**
 * The Fragment getters reach the same private ViewOwner properties as the Activity getters, so
 * both receiver kinds share one lookup path per id.
 */
val Fragment.fl_custom_layout: FrameLayout
  get() = (this as ViewOwner).fl_custom_layout

val Fragment.layout_center_view: FrameLayout
  get() = (this as ViewOwner).layout_center_view

val Fragment.tv_dialog_left: TextView
  get() = (this as ViewOwner).tv_dialog_left

val Fragment.tv_dialog_right: TextView
  get() = (this as ViewOwner).tv_dialog_right

val Fragment.tv_dialog_sub_title: TextView
  get() = (this as ViewOwner).tv_dialog_sub_title

val Fragment.tv_dialog_title: TextView
  get() = (this as ViewOwner).tv_dialog_title
