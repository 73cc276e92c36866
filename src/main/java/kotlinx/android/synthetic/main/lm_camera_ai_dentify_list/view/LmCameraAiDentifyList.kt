/*
 * Gives the same layout's views as typed properties on any View, for code that holds an inflated
 * view rather than its Activity or Fragment. Each getter hands the receiver, an R.id constant and
 * the target class to ViewFinder.find and returns that result.
 */
package kotlinx.android.synthetic.main.lm_camera_ai_dentify_list.view

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R

/**
 * Unlike the Activity and Fragment accessors, these need no cast and accept any View as the
 * receiver. Each read calls ViewFinder.find again.
 */
val View.clLocaIdentify: ConstraintLayout
  get() = ViewFinder.find(this, R.id.clLocaIdentify, ConstraintLayout::class.java)

val View.clNotice: ConstraintLayout
  get() = ViewFinder.find(this, R.id.clNotice, ConstraintLayout::class.java)

val View.icLock: ImageView
  get() = ViewFinder.find(this, R.id.icLock, ImageView::class.java)

val View.switchAI: Switch
  get() = ViewFinder.find(this, R.id.switchAI, Switch::class.java)

val View.tvLab: TextView
  get() = ViewFinder.find(this, R.id.tvLab, TextView::class.java)

val View.tvLabNotice: TextView
  get() = ViewFinder.find(this, R.id.tvLabNotice, TextView::class.java)

val View.tvTitle: TextView
  get() = ViewFinder.find(this, R.id.tvTitle, TextView::class.java)

/**
 * Typed as plain View, so the class passed to find asks for nothing narrower than View for this
 * id.
 */
val View.view: View
  get() = ViewFinder.find(this, R.id.view, View::class.java)
