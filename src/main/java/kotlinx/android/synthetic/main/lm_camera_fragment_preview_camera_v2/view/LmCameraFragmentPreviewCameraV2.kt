/*
 * Gives any View typed properties for the same layout ids. Each read delegates to ViewFinder.find
 * with that view, the id and the expected Class, and nothing is stored between reads.
 */
package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera_v2.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

/**
 * The view the property is read on is passed as the first argument, so what gets searched depends
 * on which view the caller holds.
 */
val View.card_view: MelnovikCameraCardView
  get() = ViewFinder.find(this, R.id.card_view, MelnovikCameraCardView::class.java)

val View.fl_container: FrameLayout
  get() = ViewFinder.find(this, R.id.fl_container, FrameLayout::class.java)

val View.iv_title_bar_right: ImageView
  get() = ViewFinder.find(this, R.id.iv_title_bar_right, ImageView::class.java)

val View.public_appbar: AppBarLayout
  get() = ViewFinder.find(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
  get() = ViewFinder.find(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar
  get() = ViewFinder.find(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
  get() = ViewFinder.find(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
  get() = ViewFinder.find(this, R.id.public_toolbar_title, TextView::class.java)

val View.tv_confirm: ShapeTextView
  get() = ViewFinder.find(this, R.id.tv_confirm, ShapeTextView::class.java)

val View.tv_desc: TextView
  get() = ViewFinder.find(this, R.id.tv_desc, TextView::class.java)

val View.tv_preset_pst: ShapeTextView
  get() = ViewFinder.find(this, R.id.tv_preset_pst, ShapeTextView::class.java)

/**
 * view_disable returns a plain View, the only property here not typed as a specific widget.
 */
val View.view_disable: View
  get() = ViewFinder.find(this, R.id.view_disable, View::class.java)
