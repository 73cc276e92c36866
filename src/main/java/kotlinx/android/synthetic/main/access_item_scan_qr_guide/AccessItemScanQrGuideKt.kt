/*
 * Exposes the scan guide item's image and its two text views as extension properties on Activity
 * and Fragment, each keyed by an R.id and the view class it returns. Extension properties have no
 * backing field, so every read repeats the lookup through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.access_item_scan_qr_guide

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * 扫码指引
 */
private val ViewOwner.iv_desc: ImageView
  get() = findViewByIdCached(this, R.id.iv_desc, ImageView::class.java)

private val ViewOwner.tv_desc: TextView
  get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

public val Activity.iv_desc: ImageView
  get() {
    // The cast throws ClassCastException for any Activity that does not implement ViewOwner. The
    // same owner is passed as both the receiver and the first argument of the lookup.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_desc, ImageView::class.java)
  }

public val Activity.tv_desc: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }

public val Fragment.iv_desc: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_desc, ImageView::class.java)
  }

public val Fragment.tv_desc: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_desc, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }
