package kotlinx.android.synthetic.main.lm_camera_panorama_dialog.view

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cytavel.kace.ViewFinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.PanoramaLoadingView
import com.drabevan.module.camera.widget.PanoramaProgressSlider

/**
 * These use the same names as the panel list dialog view accessors, so a file can import only one
 * of the two view packages without qualifying names. There is no backing field, so each read
 * repeats the ViewFinder.find call. Activity and Fragment versions live in the parent package.
 */
val View.btn_bottom: Button
  get() = ViewFinder.find(this, R.id.btn_bottom, Button::class.java)

val View.dialog_container: FrameLayout
  get() = ViewFinder.find(this, R.id.dialog_container, FrameLayout::class.java)

val View.imageView: ImageView
  get() = ViewFinder.find(this, R.id.imageView, ImageView::class.java)

val View.ivBack: ImageView
  get() = ViewFinder.find(this, R.id.ivBack, ImageView::class.java)

val View.llcontent: ConstraintLayout
  get() = ViewFinder.find(this, R.id.llcontent, ConstraintLayout::class.java)

val View.panoramaLoadingView: PanoramaLoadingView
  get() = ViewFinder.find(this, R.id.panoramaLoadingView, PanoramaLoadingView::class.java)

val View.panoramaProgressSlider: PanoramaProgressSlider
  get() = ViewFinder.find(this, R.id.panoramaProgressSlider, PanoramaProgressSlider::class.java)

val View.positionIcon: ImageView
  get() = ViewFinder.find(this, R.id.positionIcon, ImageView::class.java)

val View.scrollView: HorizontalScrollView
  get() = ViewFinder.find(this, R.id.scrollView, HorizontalScrollView::class.java)

val View.tvNotice: TextView
  get() = ViewFinder.find(this, R.id.tvNotice, TextView::class.java)

val View.tvTitle: TextView
  get() = ViewFinder.find(this, R.id.tvTitle, TextView::class.java)
