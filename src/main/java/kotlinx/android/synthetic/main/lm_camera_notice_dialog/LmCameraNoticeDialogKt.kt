/*
 * Lets an Activity or a Fragment read the notice-dialog layout's views as typed, module-internal
 * properties by id. Each public getter casts its receiver to ViewOwner and calls
 * findViewByIdCached on it. The call passes the owner again, plus the R.id constant and the
 * expected class. The Activity and Fragment variants differ only in receiver type. They share
 * names, and Kotlin picks one by the static receiver type: tv_guide read inside a Fragment
 * subclass resolves to the Fragment variant.
 */
package kotlinx.android.synthetic.main.lm_camera_notice_dialog

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

private val ViewOwner.dialog_container: FrameLayout
  get() = findViewByIdCached(this, R.id.dialog_container, FrameLayout::class.java)

private val ViewOwner.lottie_guide: LottieAnimationView
  get() = findViewByIdCached(this, R.id.lottie_guide, LottieAnimationView::class.java)

private val ViewOwner.fl_guide: FrameLayout
  get() = findViewByIdCached(this, R.id.fl_guide, FrameLayout::class.java)

private val ViewOwner.iv_guide: ImageView
  get() = findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)

private val ViewOwner.tv_guide: TextView
  get() = findViewByIdCached(this, R.id.tv_guide, TextView::class.java)

private val ViewOwner.btn_bottom: Button
  get() = findViewByIdCached(this, R.id.btn_bottom, Button::class.java)

/**
 * Precondition: the Activity must implement ViewOwner, otherwise the cast below throws
 * ClassCastException before any lookup happens.
 */
internal val Activity.dialog_container: FrameLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
  }

/**
 * Returns a Lottie LottieAnimationView, so calls such as playAnimation can be made on the result
 * directly.
 */
internal val Activity.lottie_guide: LottieAnimationView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lottie_guide, LottieAnimationView::class.java)
  }

internal val Activity.fl_guide: FrameLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.fl_guide, FrameLayout::class.java)
  }

internal val Activity.iv_guide: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_guide, ImageView::class.java)
  }

internal val Activity.tv_guide: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_guide, TextView::class.java)
  }

internal val Activity.btn_bottom: Button
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_bottom, Button::class.java)
  }

/**
 * Same contract as the Activity variant: a Fragment that does not implement ViewOwner fails at the
 * cast with ClassCastException.
 */
internal val Fragment.dialog_container: FrameLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.dialog_container, FrameLayout::class.java)
  }

internal val Fragment.lottie_guide: LottieAnimationView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.lottie_guide, LottieAnimationView::class.java)
  }

internal val Fragment.fl_guide: FrameLayout
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.fl_guide, FrameLayout::class.java)
  }

internal val Fragment.iv_guide: ImageView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_guide, ImageView::class.java)
  }

internal val Fragment.tv_guide: TextView
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_guide, TextView::class.java)
  }

/**
 * No value is kept between reads, so each access repeats the cast and the findViewByIdCached call.
 * Code that reads the Button many times can hold it in a local.
 */
internal val Fragment.btn_bottom: Button
  get() {
    val owner: ViewOwner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_bottom, Button::class.java)
  }
