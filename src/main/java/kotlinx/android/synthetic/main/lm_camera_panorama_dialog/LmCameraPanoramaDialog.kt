package kotlinx.android.synthetic.main.lm_camera_panorama_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.a
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.PanoramaLoadingView
import com.drabevan.module.camera.widget.PanoramaProgressSlider

/**
 * These accessors are private to this file. Outside code reaches the views only through the
 * Activity and Fragment properties below. The receiver is passed both as the call target and as
 * the first argument of findViewByIdCached, and each read repeats that call.
 */
private val a.btn_bottom: Button
  get() = this.findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

private val a.dialog_container: FrameLayout
  get() = this.findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val a.imageView: ImageView
  get() = this.findViewByIdCached(this, R.id.imageView, ImageView::class.java)

private val a.ivBack: ImageView
  get() = this.findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private val a.llcontent: ConstraintLayout
  get() = this.findViewByIdCached(this, R.id.llcontent, ConstraintLayout::class.java)

private val a.panoramaLoadingView: PanoramaLoadingView
  get() = this.findViewByIdCached(this, R.id.panoramaLoadingView, PanoramaLoadingView::class.java)

private val a.panoramaProgressSlider: PanoramaProgressSlider
  get() = this.findViewByIdCached(this, R.id.panoramaProgressSlider, PanoramaProgressSlider::class.java)

private val a.positionIcon: ImageView
  get() = this.findViewByIdCached(this, R.id.positionIcon, ImageView::class.java)

private val a.scrollView: HorizontalScrollView
  get() = this.findViewByIdCached(this, R.id.scrollView, HorizontalScrollView::class.java)

private val a.tvNotice: TextView
  get() = this.findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

private val a.tvTitle: TextView
  get() = this.findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The cast is not checked when compiling. Reading any of these on an Activity that is not an a
 * throws ClassCastException at the first read, not at import. Keep the host class an a before
 * using these names from an Activity.
 */
val Activity.btn_bottom: Button
  get() = (this as a).btn_bottom

val Activity.dialog_container: FrameLayout
  get() = (this as a).dialog_container

val Activity.imageView: ImageView
  get() = (this as a).imageView

val Activity.ivBack: ImageView
  get() = (this as a).ivBack

val Activity.llcontent: ConstraintLayout
  get() = (this as a).llcontent

val Activity.panoramaLoadingView: PanoramaLoadingView
  get() = (this as a).panoramaLoadingView

val Activity.panoramaProgressSlider: PanoramaProgressSlider
  get() = (this as a).panoramaProgressSlider

val Activity.positionIcon: ImageView
  get() = (this as a).positionIcon

val Activity.scrollView: HorizontalScrollView
  get() = (this as a).scrollView

val Activity.tvNotice: TextView
  get() = (this as a).tvNotice

val Activity.tvTitle: TextView
  get() = (this as a).tvTitle

/**
 * The same rule applies to fragments. The Fragment itself, not its host Activity, must be an a, or
 * the cast throws ClassCastException. The lookup runs on the fragment, not on the activity.
 */
val Fragment.btn_bottom: Button
  get() = (this as a).btn_bottom

val Fragment.dialog_container: FrameLayout
  get() = (this as a).dialog_container

val Fragment.imageView: ImageView
  get() = (this as a).imageView

val Fragment.ivBack: ImageView
  get() = (this as a).ivBack

val Fragment.llcontent: ConstraintLayout
  get() = (this as a).llcontent

val Fragment.panoramaLoadingView: PanoramaLoadingView
  get() = (this as a).panoramaLoadingView

val Fragment.panoramaProgressSlider: PanoramaProgressSlider
  get() = (this as a).panoramaProgressSlider

val Fragment.positionIcon: ImageView
  get() = (this as a).positionIcon

val Fragment.scrollView: HorizontalScrollView
  get() = (this as a).scrollView

val Fragment.tvNotice: TextView
  get() = (this as a).tvNotice

val Fragment.tvTitle: TextView
  get() = (this as a).tvTitle
