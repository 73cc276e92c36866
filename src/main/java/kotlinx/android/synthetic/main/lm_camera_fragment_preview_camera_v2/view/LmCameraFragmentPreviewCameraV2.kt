package kotlinx.android.synthetic.main.lm_camera_fragment_preview_camera_v2.view

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.d_2
import com.drabevan.module.camera.MelnovikCameraCardView
import com.drabevan.module.camera.R

/**
 * These take any View as receiver and need no cast to a. Each id and class pair must match the
 * Activity and Fragment accessors in the parent package.
 */
val View.card_view: MelnovikCameraCardView
  get() = d_2.a(this, R.id.card_view, MelnovikCameraCardView::class.java)

val View.fl_container: FrameLayout
  get() = d_2.a(this, R.id.fl_container, FrameLayout::class.java)

val View.iv_title_bar_right: ImageView
  get() = d_2.a(this, R.id.iv_title_bar_right, ImageView::class.java)

val View.public_appbar: AppBarLayout
  get() = d_2.a(this, R.id.public_appbar, AppBarLayout::class.java)

val View.public_nav: ImageView
  get() = d_2.a(this, R.id.public_nav, ImageView::class.java)

val View.public_toolbar: Toolbar
  get() = d_2.a(this, R.id.public_toolbar, Toolbar::class.java)

val View.public_toolbar_back: FrameLayout
  get() = d_2.a(this, R.id.public_toolbar_back, FrameLayout::class.java)

val View.public_toolbar_title: TextView
  get() = d_2.a(this, R.id.public_toolbar_title, TextView::class.java)

val View.tv_confirm: ShapeTextView
  get() = d_2.a(this, R.id.tv_confirm, ShapeTextView::class.java)

val View.tv_desc: TextView
  get() = d_2.a(this, R.id.tv_desc, TextView::class.java)

val View.tv_preset_pst: ShapeTextView
  get() = d_2.a(this, R.id.tv_preset_pst, ShapeTextView::class.java)

/**
 * view_disable stays a plain View here too, keeping one type per id across all variants.
 */
val View.view_disable: View
  get() = d_2.a(this, R.id.view_disable, View::class.java)
