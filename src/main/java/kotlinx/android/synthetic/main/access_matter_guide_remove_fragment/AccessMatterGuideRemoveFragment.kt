/*
 * Exposes six views of another layout as nullable extension properties on Activity and Fragment,
 * each resolved through a private inline ViewOwner getter that calls findViewByIdCached. The
 * receiver is still cast to ViewOwner, so a host that is not a ViewOwner throws
 * ClassCastException. No !! is applied, so a null lookup result is returned to the caller instead
 * of throwing.
 */
package kotlinx.android.synthetic.main.access_matter_guide_remove_fragment

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Uses the same R.id.tv_title as the getter in the fail-fragment package; both are private to
 * their own packages, so they do not clash.
 */
private inline fun ViewOwner.getTv_title(): TextView? {
  return findViewByIdCached(this, R.id.tv_title, TextView::class.java)
}

private inline fun ViewOwner.getIv_guide(): ImageView? {
  return findViewByIdCached(this, R.id.iv_guide, ImageView::class.java)
}

private inline fun ViewOwner.getTv_content1(): TextView? {
  return findViewByIdCached(this, R.id.tv_content1, TextView::class.java)
}

private inline fun ViewOwner.getTv_content2(): TextView? {
  return findViewByIdCached(this, R.id.tv_content2, TextView::class.java)
}

private inline fun ViewOwner.getBtn_share(): Button? {
  return findViewByIdCached(this, R.id.btn_share, Button::class.java)
}

private inline fun ViewOwner.getIv_nav(): ImageView? {
  return findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)
}

// The activity is expected to be a view-caching owner
val Activity.tv_title: TextView?
  get() = (this as ViewOwner).getTv_title()

val Activity.iv_guide: ImageView?
  get() = (this as ViewOwner).getIv_guide()

val Activity.tv_content1: TextView?
  get() = (this as ViewOwner).getTv_content1()

val Activity.tv_content2: TextView?
  get() = (this as ViewOwner).getTv_content2()

val Activity.btn_share: Button?
  get() = (this as ViewOwner).getBtn_share()

val Activity.iv_nav: ImageView?
  get() = (this as ViewOwner).getIv_nav()

// The fragment is expected to be a view-caching owner
val Fragment.tv_title: TextView?
  get() = (this as ViewOwner).getTv_title()

val Fragment.iv_guide: ImageView?
  get() = (this as ViewOwner).getIv_guide()

val Fragment.tv_content1: TextView?
  get() = (this as ViewOwner).getTv_content1()

val Fragment.tv_content2: TextView?
  get() = (this as ViewOwner).getTv_content2()

/**
 * A failed lookup yields null here rather than an exception, so
 * fragment.btn_share?.setOnClickListener { } simply does nothing when the lookup returns null.
 */
val Fragment.btn_share: Button?
  get() = (this as ViewOwner).getBtn_share()

val Fragment.iv_nav: ImageView?
  get() = (this as ViewOwner).getIv_nav()
