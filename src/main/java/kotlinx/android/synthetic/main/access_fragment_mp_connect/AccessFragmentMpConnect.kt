/*
 * Gives typed access to five views of a second layout: iv_nav, tv_title, iv_loading, tv_loading
 * and tv_loading_tip. Each view has a private ViewOwner property and public inline Activity and
 * Fragment properties. The public ones cast the receiver to ViewOwner and pass it, the R.id and
 * the class to findViewByIdCached. iv_nav and tv_title share names and ids with the
 * access_fragment_mp_code package, so importing both packages' properties into one file makes
 * those names ambiguous.
 */
package kotlinx.android.synthetic.main.access_fragment_mp_connect

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * No cast is needed because the receiver is already a ViewOwner, and the property is private to
 * this file.
 */
@Suppress("UNCHECKED_CAST")
private val ViewOwner.iv_nav: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_nav: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_nav, ImageView::class.java)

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

/**
 * iv_loading is looked up as an ImageView, and the declared type must agree with the class
 * argument, since the getter returns what findViewByIdCached gives for that class.
 */
@Suppress("UNCHECKED_CAST")
private val ViewOwner.iv_loading: ImageView
  inline get() = findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.iv_loading: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.iv_loading: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_loading, ImageView::class.java)

@Suppress("UNCHECKED_CAST")
private val ViewOwner.tv_loading: TextView
  inline get() = findViewByIdCached(this, R.id.tv_loading, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_loading: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_loading, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_loading: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_loading, TextView::class.java)

/**
 * tv_loading_tip follows the same pattern as tv_loading, with its own id.
 */
@Suppress("UNCHECKED_CAST")
private val ViewOwner.tv_loading_tip: TextView
  inline get() = findViewByIdCached(this, R.id.tv_loading_tip, TextView::class.java)

@Suppress("UNCHECKED_CAST")
public inline val Activity.tv_loading_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_loading_tip, TextView::class.java)

/**
 * As with every Fragment accessor here, a Fragment that does not implement ViewOwner throws
 * ClassCastException at the cast.
 */
@Suppress("UNCHECKED_CAST")
public inline val Fragment.tv_loading_tip: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_loading_tip, TextView::class.java)
