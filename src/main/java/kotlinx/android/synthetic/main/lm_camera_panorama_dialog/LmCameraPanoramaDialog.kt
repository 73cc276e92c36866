/*
 * Exposes the views of the panorama dialog layout as properties on Activity and Fragment
 * receivers. Each public property casts its receiver to ViewOwner and reads the private ViewOwner
 * property of the same name. That private property calls findViewByIdCached on the owner, passing
 * the owner itself, the layout id and the expected widget class. Both receiver kinds share this
 * one private layer, so a changed id or widget type is edited in one place.
 */
package kotlinx.android.synthetic.main.lm_camera_panorama_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R
import com.drabevan.module.camera.widget.PanoramaLoadingView
import com.drabevan.module.camera.widget.PanoramaProgressSlider

/**
 * These are private, so only the Activity and Fragment properties below reach these lookups. The
 * receiver is both the call target and the first argument.
 */
private val ViewOwner.btn_bottom: Button
  get() = this.findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

private val ViewOwner.dialog_container: FrameLayout
  get() = this.findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.imageView: ImageView
  get() = this.findViewByIdCached(this, R.id.imageView, ImageView::class.java)

private val ViewOwner.ivBack: ImageView
  get() = this.findViewByIdCached(this, R.id.ivBack, ImageView::class.java)

private val ViewOwner.llcontent: ConstraintLayout
  get() = this.findViewByIdCached(this, R.id.llcontent, ConstraintLayout::class.java)

private val ViewOwner.panoramaLoadingView: PanoramaLoadingView
  get() = this.findViewByIdCached(this, R.id.panoramaLoadingView, PanoramaLoadingView::class.java)

/**
 * The Class argument and the declared property type name the same widget, so changing one means
 * changing the other to keep the result type consistent.
 */
private val ViewOwner.panoramaProgressSlider: PanoramaProgressSlider
  get() = this.findViewByIdCached(this, R.id.panoramaProgressSlider, PanoramaProgressSlider::class.java)

private val ViewOwner.positionIcon: ImageView
  get() = this.findViewByIdCached(this, R.id.positionIcon, ImageView::class.java)

private val ViewOwner.scrollView: HorizontalScrollView
  get() = this.findViewByIdCached(this, R.id.scrollView, HorizontalScrollView::class.java)

private val ViewOwner.tvNotice: TextView
  get() = this.findViewByIdCached(this, R.id.tvNotice, TextView::class.java)

private val ViewOwner.tvTitle: TextView
  get() = this.findViewByIdCached(this, R.id.tvTitle, TextView::class.java)

/**
 * The cast is not checked at compile time. Reading any of these on an Activity that is not a
 * ViewOwner throws ClassCastException at the moment of the read.
 */
val Activity.btn_bottom: Button
  get() = (this as ViewOwner).btn_bottom

val Activity.dialog_container: FrameLayout
  get() = (this as ViewOwner).dialog_container

val Activity.imageView: ImageView
  get() = (this as ViewOwner).imageView

val Activity.ivBack: ImageView
  get() = (this as ViewOwner).ivBack

val Activity.llcontent: ConstraintLayout
  get() = (this as ViewOwner).llcontent

val Activity.panoramaLoadingView: PanoramaLoadingView
  get() = (this as ViewOwner).panoramaLoadingView

val Activity.panoramaProgressSlider: PanoramaProgressSlider
  get() = (this as ViewOwner).panoramaProgressSlider

val Activity.positionIcon: ImageView
  get() = (this as ViewOwner).positionIcon

val Activity.scrollView: HorizontalScrollView
  get() = (this as ViewOwner).scrollView

val Activity.tvNotice: TextView
  get() = (this as ViewOwner).tvNotice

val Activity.tvTitle: TextView
  get() = (this as ViewOwner).tvTitle

/**
 * The same rule holds for fragments: the Fragment subclass itself must be a ViewOwner, or each
 * read throws ClassCastException.
 */
val Fragment.btn_bottom: Button
  get() = (this as ViewOwner).btn_bottom

val Fragment.dialog_container: FrameLayout
  get() = (this as ViewOwner).dialog_container

val Fragment.imageView: ImageView
  get() = (this as ViewOwner).imageView

val Fragment.ivBack: ImageView
  get() = (this as ViewOwner).ivBack

val Fragment.llcontent: ConstraintLayout
  get() = (this as ViewOwner).llcontent

val Fragment.panoramaLoadingView: PanoramaLoadingView
  get() = (this as ViewOwner).panoramaLoadingView

val Fragment.panoramaProgressSlider: PanoramaProgressSlider
  get() = (this as ViewOwner).panoramaProgressSlider

val Fragment.positionIcon: ImageView
  get() = (this as ViewOwner).positionIcon

/**
 * Fragment reads go through the same private lookup as the Activity properties, so both receivers
 * resolve R.id.scrollView to a HorizontalScrollView the same way.
 */
val Fragment.scrollView: HorizontalScrollView
  get() = (this as ViewOwner).scrollView

val Fragment.tvNotice: TextView
  get() = (this as ViewOwner).tvNotice

val Fragment.tvTitle: TextView
  get() = (this as ViewOwner).tvTitle
