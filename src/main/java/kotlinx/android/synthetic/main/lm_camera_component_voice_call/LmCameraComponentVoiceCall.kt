/*
 * Gives Activity and Fragment receivers typed properties for the views of one layout, keyed by
 * R.id entries from the camera module. Each public getter casts its receiver to ViewOwner and
 * delegates to one private extension. That extension passes the owner, the id and the expected
 * view class to findViewByIdCached. The Activity and Fragment regions route to the same private
 * functions, so both kinds of receiver resolve a given name the same way.
 */
package kotlinx.android.synthetic.main.lm_camera_component_voice_call

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

// region private methods
private fun ViewOwner.getCl_root_layout(): ShapeConstraintLayout {
  // The class literal must match the declared return type, so changing a view's type in the layout
  // means changing both here and in the matching public properties.
  return findViewByIdCached(this, R.id.cl_root_layout, ShapeConstraintLayout::class.java)
}

private fun ViewOwner.getIv_voice_clown(): ImageView {
  return findViewByIdCached(this, R.id.iv_voice_clown, ImageView::class.java)
}

/**
 * Unlike the other image getters, this one requests ShapeImageView, which matches the type exposed
 * by the public Activity and Fragment hangup properties.
 */
private fun ViewOwner.getIv_voice_hangup(): ShapeImageView {
  return findViewByIdCached(this, R.id.iv_voice_hangup, ShapeImageView::class.java)
}

private fun ViewOwner.getIv_voice_origin(): ImageView {
  return findViewByIdCached(this, R.id.iv_voice_origin, ImageView::class.java)
}

private fun ViewOwner.getIv_voice_robot(): ImageView {
  return findViewByIdCached(this, R.id.iv_voice_robot, ImageView::class.java)
}

private fun ViewOwner.getIv_voice_uncle(): ImageView {
  return findViewByIdCached(this, R.id.iv_voice_uncle, ImageView::class.java)
}

private fun ViewOwner.getTv_voice_call_tips(): TextView {
  return findViewByIdCached(this, R.id.tv_voice_call_tips, TextView::class.java)
}

private fun ViewOwner.getTv_voice_change_tips(): TextView {
  return findViewByIdCached(this, R.id.tv_voice_change_tips, TextView::class.java)
}

private fun ViewOwner.getTv_voice_clown(): TextView {
  return findViewByIdCached(this, R.id.tv_voice_clown, TextView::class.java)
}

private fun ViewOwner.getTv_voice_origin(): TextView {
  return findViewByIdCached(this, R.id.tv_voice_origin, TextView::class.java)
}

private fun ViewOwner.getTv_voice_robot(): TextView {
  return findViewByIdCached(this, R.id.tv_voice_robot, TextView::class.java)
}

private fun ViewOwner.getTv_voice_uncle(): TextView {
  return findViewByIdCached(this, R.id.tv_voice_uncle, TextView::class.java)
}
// endregion private methods

// region Activity
val Activity.cl_root_layout: ShapeConstraintLayout
  get() = (this as ViewOwner).getCl_root_layout()

/**
 * The cast is not checked at compile time, so an Activity that does not implement ViewOwner throws
 * ClassCastException on access rather than returning null.
 */
val Activity.iv_voice_clown: ImageView
  get() = (this as ViewOwner).getIv_voice_clown()

val Activity.iv_voice_hangup: ShapeImageView
  get() = (this as ViewOwner).getIv_voice_hangup()

val Activity.iv_voice_origin: ImageView
  get() = (this as ViewOwner).getIv_voice_origin()

val Activity.iv_voice_robot: ImageView
  get() = (this as ViewOwner).getIv_voice_robot()

val Activity.iv_voice_uncle: ImageView
  get() = (this as ViewOwner).getIv_voice_uncle()

val Activity.tv_voice_call_tips: TextView
  get() = (this as ViewOwner).getTv_voice_call_tips()

val Activity.tv_voice_change_tips: TextView
  get() = (this as ViewOwner).getTv_voice_change_tips()

val Activity.tv_voice_clown: TextView
  get() = (this as ViewOwner).getTv_voice_clown()

val Activity.tv_voice_origin: TextView
  get() = (this as ViewOwner).getTv_voice_origin()

val Activity.tv_voice_robot: TextView
  get() = (this as ViewOwner).getTv_voice_robot()

val Activity.tv_voice_uncle: TextView
  get() = (this as ViewOwner).getTv_voice_uncle()
// endregion Activity

// region Fragment
val Fragment.cl_root_layout: ShapeConstraintLayout
  get() = (this as ViewOwner).getCl_root_layout()

/**
 * The same rule holds for fragments: the Fragment itself, not its root view, must implement
 * ViewOwner, or the cast throws ClassCastException.
 */
val Fragment.iv_voice_clown: ImageView
  get() = (this as ViewOwner).getIv_voice_clown()

val Fragment.iv_voice_hangup: ShapeImageView
  get() = (this as ViewOwner).getIv_voice_hangup()

val Fragment.iv_voice_origin: ImageView
  get() = (this as ViewOwner).getIv_voice_origin()

val Fragment.iv_voice_robot: ImageView
  get() = (this as ViewOwner).getIv_voice_robot()

val Fragment.iv_voice_uncle: ImageView
  get() = (this as ViewOwner).getIv_voice_uncle()

val Fragment.tv_voice_call_tips: TextView
  get() = (this as ViewOwner).getTv_voice_call_tips()

val Fragment.tv_voice_change_tips: TextView
  get() = (this as ViewOwner).getTv_voice_change_tips()

val Fragment.tv_voice_clown: TextView
  get() = (this as ViewOwner).getTv_voice_clown()

val Fragment.tv_voice_origin: TextView
  get() = (this as ViewOwner).getTv_voice_origin()

val Fragment.tv_voice_robot: TextView
  get() = (this as ViewOwner).getTv_voice_robot()

/**
 * These properties have no backing field, so each read calls the lookup again, and keeping the
 * returned view is up to the caller.
 */
val Fragment.tv_voice_uncle: TextView
  get() = (this as ViewOwner).getTv_voice_uncle()
// endregion Fragment
