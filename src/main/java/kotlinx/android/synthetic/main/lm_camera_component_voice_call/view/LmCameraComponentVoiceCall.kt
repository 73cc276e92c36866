/*
 * Adds typed properties on any View for the same layout ids, so code holding a view, such as an
 * inflated root, can reach its children without an Activity or Fragment. Each getter passes the
 * receiver, the id and the expected class straight to ViewFinder.find. There is no ViewOwner cast
 * and no stored state, so every read repeats the lookup.
 */
package kotlinx.android.synthetic.main.lm_camera_component_voice_call.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeImageView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

// region View
@Suppress("NOTHING_TO_INLINE")
inline val View.cl_root_layout: ShapeConstraintLayout
  get() = ViewFinder.find(this, R.id.cl_root_layout, ShapeConstraintLayout::class.java)

/**
 * Any View can be the receiver and supplies the place the search starts from, unlike the Activity
 * and Fragment properties, which require ViewOwner.
 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_voice_clown: ImageView
  get() = ViewFinder.find(this, R.id.iv_voice_clown, ImageView::class.java)

/**
 * Inlining puts the ViewFinder.find call straight at each call site. The suppression silences the warning
 * that an inline member without lambda parameters gains nothing.
 */
@Suppress("NOTHING_TO_INLINE")
inline val View.iv_voice_hangup: ShapeImageView
  get() = ViewFinder.find(this, R.id.iv_voice_hangup, ShapeImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.iv_voice_origin: ImageView
  get() = ViewFinder.find(this, R.id.iv_voice_origin, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.iv_voice_robot: ImageView
  get() = ViewFinder.find(this, R.id.iv_voice_robot, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.iv_voice_uncle: ImageView
  get() = ViewFinder.find(this, R.id.iv_voice_uncle, ImageView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_voice_call_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_voice_call_tips, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_voice_change_tips: TextView
  get() = ViewFinder.find(this, R.id.tv_voice_change_tips, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_voice_clown: TextView
  get() = ViewFinder.find(this, R.id.tv_voice_clown, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_voice_origin: TextView
  get() = ViewFinder.find(this, R.id.tv_voice_origin, TextView::class.java)

@Suppress("NOTHING_TO_INLINE")
inline val View.tv_voice_robot: TextView
  get() = ViewFinder.find(this, R.id.tv_voice_robot, TextView::class.java)

/**
 * The names match the Activity and Fragment properties but live in the .view package, so which set
 * applies depends on the import and on the receiver type.
 */
@Suppress("NOTHING_TO_INLINE")
inline val View.tv_voice_uncle: TextView
  get() = ViewFinder.find(this, R.id.tv_voice_uncle, TextView::class.java)
// endregion View
