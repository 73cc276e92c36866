/*
 * Any View can be the receiver, with no ViewOwner cast, so these getters fit code that holds a
 * view inflated from this layout rather than an Activity or Fragment. The receiver itself is
 * passed as the first argument to ViewFinder.find.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_add.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.cytavel.kace.ViewFinder
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.camera.R

/**
 * These View getters pass the id and the expected class to ViewFinder.find on every read and hold no state
 * of their own.
 */
@Suppress("unused")

val View.btn_cancel: Button
  get() = ViewFinder.find(this, R.id.btn_cancel, Button::class.java)

val View.btn_save_position: Button
  get() = ViewFinder.find(this, R.id.btn_save_position, Button::class.java)

val View.dialog_container: FrameLayout
  get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

val View.et_name: ClearableEditText
  get() = ViewFinder.find(this, R.id.et_name, ClearableEditText::class.java)

val View.iv_position: ImageView
  get() = ViewFinder.find(this, R.id.iv_position, ImageView::class.java)

/**
 * The same id also has Activity and Fragment getters in the parent package, and those resolve
 * through findViewByIdCached instead of ViewFinder.find.
 */
val View.record_focal_length: CommonCell
  get() = ViewFinder.find(this, R.id.record_focal_length, CommonCell::class.java)

val View.record_focus_group: Group
  get() = ViewFinder.find(this, R.id.record_focus_group, Group::class.java)

val View.tv_name_illegal_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_name_illegal_hint, TextView::class.java)

val View.tv_record_focal_hint: TextView
  get() = ViewFinder.find(this, R.id.tv_record_focal_hint, TextView::class.java)

val View.tv_sub_content: TextView
  get() = ViewFinder.find(this, R.id.tv_sub_content, TextView::class.java)

/**
 * The ids here match the Activity and Fragment getters in the parent package one for one.
 */
val View.tv_title: TextView
  get() = ViewFinder.find(this, R.id.tv_title, TextView::class.java)
