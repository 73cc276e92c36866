/*
 * Exposes the views of the preset position item layout as properties on Activity and Fragment,
 * using the same pattern as the add layout. Each public getter casts the receiver to ViewOwner,
 * and a private inline ViewOwner getter calls findViewByIdCached with the R.id value and the
 * expected class. Nothing is stored by these properties. A receiver that is not a ViewOwner fails
 * the cast with ClassCastException.
 */
package kotlinx.android.synthetic.main.lm_camera_preset_position_item

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.loading.SpinView
import com.drabevan.module.camera.R

@Suppress("unused")

val Activity.delete_slide_item: TextView
  get() = (this as ViewOwner).delete_slide_item

val Fragment.delete_slide_item: TextView
  get() = (this as ViewOwner).delete_slide_item

private inline val ViewOwner.delete_slide_item: TextView
  get() = findViewByIdCached(this, R.id.delete_slide_item, TextView::class.java)

/**
 * dragView keeps the id's camelCase spelling, so the property name matches R.id.dragView exactly,
 * unlike the snake_case names around it.
 */
val Activity.dragView: ImageView
  get() = (this as ViewOwner).dragView

val Fragment.dragView: ImageView
  get() = (this as ViewOwner).dragView

private inline val ViewOwner.dragView: ImageView
  get() = findViewByIdCached(this, R.id.dragView, ImageView::class.java)

/**
 * Guideline is a ConstraintLayout positioning helper that draws nothing; this getter returns that
 * helper object.
 */
val Activity.gl_preset_item: Guideline
  get() = (this as ViewOwner).gl_preset_item

val Fragment.gl_preset_item: Guideline
  get() = (this as ViewOwner).gl_preset_item

private inline val ViewOwner.gl_preset_item: Guideline
  get() = findViewByIdCached(this, R.id.gl_preset_item, Guideline::class.java)

val Activity.iv_position_icon: ImageView
  get() = (this as ViewOwner).iv_position_icon

val Fragment.iv_position_icon: ImageView
  get() = (this as ViewOwner).iv_position_icon

private inline val ViewOwner.iv_position_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_position_icon, ImageView::class.java)

val Activity.ll_root: LinearLayout
  get() = (this as ViewOwner).ll_root

val Fragment.ll_root: LinearLayout
  get() = (this as ViewOwner).ll_root

private inline val ViewOwner.ll_root: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_root, LinearLayout::class.java)

val Activity.ll_slide_item_layout: LinearLayout
  get() = (this as ViewOwner).ll_slide_item_layout

val Fragment.ll_slide_item_layout: LinearLayout
  get() = (this as ViewOwner).ll_slide_item_layout

private inline val ViewOwner.ll_slide_item_layout: LinearLayout
  get() = findViewByIdCached(this, R.id.ll_slide_item_layout, LinearLayout::class.java)

/**
 * SpinView comes from the commonui loading package; this getter only resolves the view and neither
 * starts nor stops it.
 */
val Activity.loading_view: SpinView
  get() = (this as ViewOwner).loading_view

val Fragment.loading_view: SpinView
  get() = (this as ViewOwner).loading_view

private inline val ViewOwner.loading_view: SpinView
  get() = findViewByIdCached(this, R.id.loading_view, SpinView::class.java)

val Activity.rename_slide_item: TextView
  get() = (this as ViewOwner).rename_slide_item

val Fragment.rename_slide_item: TextView
  get() = (this as ViewOwner).rename_slide_item

/**
 * The rename and delete item getters both return TextView, so swapping their ids would still
 * compile.
 */
private inline val ViewOwner.rename_slide_item: TextView
  get() = findViewByIdCached(this, R.id.rename_slide_item, TextView::class.java)

val Activity.tv_position_name: TextView
  get() = (this as ViewOwner).tv_position_name

val Fragment.tv_position_name: TextView
  get() = (this as ViewOwner).tv_position_name

private inline val ViewOwner.tv_position_name: TextView
  get() = findViewByIdCached(this, R.id.tv_position_name, TextView::class.java)
