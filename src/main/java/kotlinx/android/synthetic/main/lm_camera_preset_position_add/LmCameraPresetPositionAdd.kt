/*
 * Exposes the views of the preset position add layout as properties on any Activity or Fragment.
 * Each view gets three properties: public Activity and Fragment getters cast the receiver to
 * ViewOwner and delegate to a private inline ViewOwner getter. That getter passes the owner, the
 * R.id value and the expected class to findViewByIdCached. Nothing is stored by these properties,
 * so every read goes through that call again. The receiver must implement ViewOwner, or the `as`
 * cast throws ClassCastException on the first read.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_add

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * The annotation applies to the declaration that follows it and marks that getter as allowed to go
 * unread.
 */
@Suppress("unused")

val Activity.btn_cancel: Button
  get() = (this as ViewOwner).btn_cancel

/**
 * The Fragment form requires the Fragment object itself to implement ViewOwner; the cast never
 * looks at the Fragment's host Activity.
 */
val Fragment.btn_cancel: Button
  get() = (this as ViewOwner).btn_cancel

/**
 * Being private and inline, this shared getter is expanded into both public getters as a direct
 * findViewByIdCached call and cannot be reached from other packages.
 */
private inline val ViewOwner.btn_cancel: Button
  get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

val Activity.btn_save_position: Button
  get() = (this as ViewOwner).btn_save_position

val Fragment.btn_save_position: Button
  get() = (this as ViewOwner).btn_save_position

private inline val ViewOwner.btn_save_position: Button
  get() = findViewByIdCached(this, R.id.btn_save_position, Button::class.java)

val Activity.dialog_container: FrameLayout
  get() = (this as ViewOwner).dialog_container

val Fragment.dialog_container: FrameLayout
  get() = (this as ViewOwner).dialog_container

private inline val ViewOwner.dialog_container: FrameLayout
  get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

val Activity.et_name: ClearableEditText
  get() = (this as ViewOwner).et_name

val Fragment.et_name: ClearableEditText
  get() = (this as ViewOwner).et_name

private inline val ViewOwner.et_name: ClearableEditText
  get() = findViewByIdCached(this, R.id.et_name, ClearableEditText::class.java)

val Activity.iv_position: ImageView
  get() = (this as ViewOwner).iv_position

val Fragment.iv_position: ImageView
  get() = (this as ViewOwner).iv_position

private inline val ViewOwner.iv_position: ImageView
  get() = findViewByIdCached(this, R.id.iv_position, ImageView::class.java)

val Activity.record_focal_length: CommonCell
  get() = (this as ViewOwner).record_focal_length

val Fragment.record_focal_length: CommonCell
  get() = (this as ViewOwner).record_focal_length

private inline val ViewOwner.record_focal_length: CommonCell
  get() = findViewByIdCached(this, R.id.record_focal_length, CommonCell::class.java)

/**
 * Group is a ConstraintLayout helper, so this returns the helper object for record_focus_group
 * rather than any of the views it references.
 */
val Activity.record_focus_group: Group
  get() = (this as ViewOwner).record_focus_group

val Fragment.record_focus_group: Group
  get() = (this as ViewOwner).record_focus_group

private inline val ViewOwner.record_focus_group: Group
  get() = findViewByIdCached(this, R.id.record_focus_group, Group::class.java)

val Activity.tv_name_illegal_hint: TextView
  get() = (this as ViewOwner).tv_name_illegal_hint

val Fragment.tv_name_illegal_hint: TextView
  get() = (this as ViewOwner).tv_name_illegal_hint

private inline val ViewOwner.tv_name_illegal_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_name_illegal_hint, TextView::class.java)

val Activity.tv_record_focal_hint: TextView
  get() = (this as ViewOwner).tv_record_focal_hint

val Fragment.tv_record_focal_hint: TextView
  get() = (this as ViewOwner).tv_record_focal_hint

private inline val ViewOwner.tv_record_focal_hint: TextView
  get() = findViewByIdCached(this, R.id.tv_record_focal_hint, TextView::class.java)

val Activity.tv_sub_content: TextView
  get() = (this as ViewOwner).tv_sub_content

val Fragment.tv_sub_content: TextView
  get() = (this as ViewOwner).tv_sub_content

private inline val ViewOwner.tv_sub_content: TextView
  get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

/**
 * This is the last view of the layout, in alphabetical id order; each view follows the same
 * three-property pattern with its matching R.id and class.
 */
val Activity.tv_title: TextView
  get() = (this as ViewOwner).tv_title

val Fragment.tv_title: TextView
  get() = (this as ViewOwner).tv_title

private inline val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)
