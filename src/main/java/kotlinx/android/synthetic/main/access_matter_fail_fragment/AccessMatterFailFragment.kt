/*
 * Exposes eight views of one layout as non-null extension properties on Activity and Fragment,
 * each resolved by id through findViewByIdCached. Every public property casts its receiver to
 * ViewOwner and calls a private inline getter, which passes the owner, an R.id and the expected
 * widget class. The getter's nullable result is then forced with !!. For example, fragment.tv_hint
 * calls findViewByIdCached(owner, R.id.tv_hint, TextView::class.java); if that returns null, the
 * read throws NullPointerException.
 */
package kotlinx.android.synthetic.main.access_matter_fail_fragment

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * The private inline getters are shared by the Activity and Fragment properties, so each id and
 * class pair is written only once; they stay nullable and leave the null decision to the callers.
 */
private inline fun ViewOwner.getPublic_nav(): ImageView? {
  return findViewByIdCached(this, R.id.public_nav, ImageView::class.java)
}

private inline fun ViewOwner.getLayout_back(): FrameLayout? {
  return findViewByIdCached(this, R.id.layout_back, FrameLayout::class.java)
}

private inline fun ViewOwner.getPublic_tv_title(): TextView? {
  return findViewByIdCached(this, R.id.public_tv_title, TextView::class.java)
}

/**
 * Typed as plain View, so callers get only the base View API unless they cast.
 */
private inline fun ViewOwner.getInclude_btn_layout(): View? {
  return findViewByIdCached(this, R.id.include_btn_layout, View::class.java)
}

private inline fun ViewOwner.getTv_title(): TextView? {
  return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

private inline fun ViewOwner.getTv_hint(): TextView? {
  return findViewByIdCached(this, R.id.tv_hint, TextView::class.java)
}

private inline fun ViewOwner.getIv_tips(): ImageView? {
  return findViewByIdCached(this, R.id.iv_tips, ImageView::class.java)
}

private inline fun ViewOwner.getTv_more_info(): TextView? {
  return findViewByIdCached(this, R.id.tv_more_info, TextView::class.java)
}

// The activity is expected to be a view-caching owner
val Activity.public_nav: ImageView
  get() = (this as ViewOwner).getPublic_nav()!!

/**
 * The cast throws ClassCastException for any Activity that does not implement ViewOwner, before
 * any lookup runs.
 */
val Activity.layout_back: FrameLayout
  get() = (this as ViewOwner).getLayout_back()!!

val Activity.public_tv_title: TextView
  get() = (this as ViewOwner).getPublic_tv_title()!!

val Activity.include_btn_layout: View
  get() = (this as ViewOwner).getInclude_btn_layout()!!

val Activity.tv_title: TextView
  get() = (this as ViewOwner).getTv_title()!!

val Activity.tv_hint: TextView
  get() = (this as ViewOwner).getTv_hint()!!

val Activity.iv_tips: ImageView
  get() = (this as ViewOwner).getIv_tips()!!

val Activity.tv_more_info: TextView
  get() = (this as ViewOwner).getTv_more_info()!!

// The fragment is expected to be a view-caching owner
val Fragment.public_nav: ImageView
  get() = (this as ViewOwner).getPublic_nav()!!

/**
 * The Fragment variants behave the same way: the cast fails for a non-ViewOwner fragment, and !!
 * throws if the lookup yields null.
 */
val Fragment.layout_back: FrameLayout
  get() = (this as ViewOwner).getLayout_back()!!

val Fragment.public_tv_title: TextView
  get() = (this as ViewOwner).getPublic_tv_title()!!

val Fragment.include_btn_layout: View
  get() = (this as ViewOwner).getInclude_btn_layout()!!

val Fragment.tv_title: TextView
  get() = (this as ViewOwner).getTv_title()!!

val Fragment.tv_hint: TextView
  get() = (this as ViewOwner).getTv_hint()!!

val Fragment.iv_tips: ImageView
  get() = (this as ViewOwner).getIv_tips()!!

val Fragment.tv_more_info: TextView
  get() = (this as ViewOwner).getTv_more_info()!!
