/*
 * Gives an Activity or a Fragment typed properties for the views of the matter-code layout,
 * including a ClearableEditText and an RxTextView from the common UI module. Each public getter
 * casts its receiver to ViewOwner and calls findViewByIdCached with the owner, the R.id value and
 * the declared class. The private ViewOwner getters repeat the call without a cast. No value is
 * kept between reads.
 */
package kotlinx.android.synthetic.main.access_fragment_matter_code

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * Because the property is declared as ClearableEditText, callers get that type's members without a
 * cast, and the class literal passed names the same type.
 */
public val Activity.edit_code: ClearableEditText
  get() {
    val receiver = this@edit_code as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.edit_code, ClearableEditText::class.java)
  }

/**
 * iv_nav and tv_title share names with the eco-details accessors in another package, so wildcard
 * imports of both packages make these names ambiguous.
 */
public val Activity.iv_nav: ImageView
  get() {
    val receiver = this@iv_nav as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.iv_nav, ImageView::class.java)
  }

/**
 * The typed return lets callers use RxTextView directly, and an Activity that is not a ViewOwner
 * fails at the cast with ClassCastException.
 */
public val Activity.tv_bottom: RxTextView
  get() {
    val receiver = this@tv_bottom as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_bottom, RxTextView::class.java)
  }

public val Activity.tv_error: TextView
  get() {
    val receiver = this@tv_error as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_error, TextView::class.java)
  }

public val Activity.tv_sub_title: TextView
  get() {
    val receiver = this@tv_sub_title as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_sub_title, TextView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val receiver = this@tv_title as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_title, TextView::class.java)
  }

/**
 * These are private to this file and skip the cast because the receiver is already a ViewOwner.
 */
private val ViewOwner.edit_code: ClearableEditText
  get() = findViewByIdCached(this, R.id.edit_code, ClearableEditText::class.java)

private val ViewOwner.iv_nav: ImageView
  get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

private val ViewOwner.tv_bottom: RxTextView
  get() = findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)

private val ViewOwner.tv_error: TextView
  get() = findViewByIdCached(this, R.id.tv_error, TextView::class.java)

private val ViewOwner.tv_sub_title: TextView
  get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * The Fragment getters mirror the Activity ones and need the Fragment to implement ViewOwner, or
 * the cast throws.
 */
public val Fragment.edit_code: ClearableEditText
  get() {
    val receiver = this@edit_code as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.edit_code, ClearableEditText::class.java)
  }

public val Fragment.iv_nav: ImageView
  get() {
    val receiver = this@iv_nav as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.iv_nav, ImageView::class.java)
  }

public val Fragment.tv_bottom: RxTextView
  get() {
    val receiver = this@tv_bottom as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_bottom, RxTextView::class.java)
  }

public val Fragment.tv_error: TextView
  get() {
    val receiver = this@tv_error as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_error, TextView::class.java)
  }

public val Fragment.tv_sub_title: TextView
  get() {
    val receiver = this@tv_sub_title as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_sub_title, TextView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val receiver = this@tv_title as ViewOwner
    return receiver.findViewByIdCached(receiver, R.id.tv_title, TextView::class.java)
  }
