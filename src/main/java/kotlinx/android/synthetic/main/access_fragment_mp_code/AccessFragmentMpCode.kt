/*
 * Gives typed access to the eight views of one layout by id: an image, several texts, an
 * RxTextView, a ClearableEditText and a ConstraintLayout. Each view gets three properties: a
 * private one on ViewOwner, and public inline ones on Activity and Fragment. The public ones cast
 * the receiver to ViewOwner and call findViewByIdCached with the receiver, the R.id and the
 * expected class. Each property's declared type is that same class, so a caller gets an RxTextView
 * or ClearableEditText without casting. The Activity or Fragment must implement ViewOwner, or
 * every public getter here throws ClassCastException.
 */
package kotlinx.android.synthetic.main.access_fragment_mp_code

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.commonui.layout.RxTextView
import com.drabevan.moudle.access.R

/**
 * The receiver is already a ViewOwner, so this getter calls findViewByIdCached without a cast, and
 * being private it is visible only inside this file.
 */
@Suppress("UNCHECKED_CAST")
private val ViewOwner.iv_nav: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

/**
 * Public and inline, so the cast and the call are inlined at each call site, and R.id.iv_nav is
 * the id from this module's R class.
 */
@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

/**
 * Same lookup as the Activity form: the Fragment itself is cast to ViewOwner and passed as the
 * first argument, so a Fragment that does not implement ViewOwner fails here.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
private val ViewOwner.tv_title: TextView
  inline get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_title, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val ViewOwner.tv_sub_title: TextView
  inline get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_sub_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_sub_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

/**
 * tv_bottom is typed as RxTextView, not TextView, so callers reach RxTextView members directly,
 * and the class passed must match that declared type.
 */
@Suppress("UNCHECKED_CAST")
private val ViewOwner.tv_bottom: RxTextView
  inline get() = findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_bottom: RxTextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_bottom: RxTextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_bottom, RxTextView::class.java)

/**
 * edit_code is typed as the ClearableEditText from the common UI module, looked up by the same id
 * in all three forms.
 */
@Suppress("UNCHECKED_CAST")
private val ViewOwner.edit_code: ClearableEditText
  inline get() = findViewByIdCached(this, R.id.edit_code, ClearableEditText::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.edit_code: ClearableEditText
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.edit_code, ClearableEditText::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.edit_code: ClearableEditText
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.edit_code, ClearableEditText::class.java)

@Suppress("UNCHECKED_CAST")
private val ViewOwner.tv_error: TextView
  inline get() = findViewByIdCached(this, R.id.tv_error, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_error: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_error, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_error: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_error, TextView::class.java)

@Suppress("UNCHECKED_CAST")
private val ViewOwner.tv_scan_desc: TextView
  inline get() = findViewByIdCached(this, R.id.tv_scan_desc, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_scan_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_scan_desc, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_scan_desc: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_scan_desc, TextView::class.java)

/**
 * container is the one ConstraintLayout in this set, and its name is generic, so another imported
 * extension named container on Activity or Fragment would clash with it.
 */
@Suppress("UNCHECKED_CAST")
private val ViewOwner.container: ConstraintLayout
  inline get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.container: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

/**
 * Adding a view to the layout means repeating this three-property pattern with its own R.id and
 * class.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.container: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)
