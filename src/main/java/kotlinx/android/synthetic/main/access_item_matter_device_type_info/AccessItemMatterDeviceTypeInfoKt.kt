/*
 * Exposes the four views of this layout on Activity and Fragment receivers. Each getter casts the
 * receiver to ViewOwner and hands it, the R.id value and the wanted class to findViewByIdCached.
 * The private ViewOwner properties make the same call with the same arguments through the implicit
 * receiver. A receiver that does not implement ViewOwner fails the cast with ClassCastException on
 * the first read.
 */
package kotlinx.android.synthetic.main.access_item_matter_device_type_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

private val ViewOwner.item_container: ConstraintLayout
  get() = findViewByIdCached(this, R.id.item_container, ConstraintLayout::class.java)

private val ViewOwner.iv_checked: ImageView
  get() = findViewByIdCached(this, R.id.iv_checked, ImageView::class.java)

private val ViewOwner.tv_content: TextView
  get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * item_container and tv_title are also declared for Activity in the eco package, so star-importing
 * both packages makes these names ambiguous.
 */
public val Activity.item_container: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.item_container, ConstraintLayout::class.java)
  }

public val Activity.iv_checked: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_checked, ImageView::class.java)
  }

public val Activity.tv_content: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }

/**
 * The Fragment getters pass the Fragment itself as owner, not its Activity, so lookups go through
 * the Fragment's own ViewOwner implementation.
 */
public val Fragment.item_container: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.item_container, ConstraintLayout::class.java)
  }

public val Fragment.iv_checked: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_checked, ImageView::class.java)
  }

public val Fragment.tv_content: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }
