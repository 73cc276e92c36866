/*
 * Maps the direct-setting-item layout's four views to typed properties on Activity and Fragment:
 * iv_left, iv_right, tv_center and the LinearLayout named view. Each public getter casts its
 * receiver to ViewOwner and calls findViewByIdCached with the receiver, the id and the expected
 * class. The host class must therefore implement ViewOwner, or the first property read throws
 * ClassCastException. The private ViewOwner variants make the same call without a cast.
 */
package kotlinx.android.synthetic.main.layout_direct_setting_item

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private inline val ViewOwner.iv_left: ImageView
  get() = findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

private inline val ViewOwner.iv_right: ImageView
  get() = findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

private inline val ViewOwner.tv_center: TextView
  get() = findViewByIdCached(this, R.id.tv_center, TextView::class.java)

private inline val ViewOwner.view: LinearLayout
  get() = findViewByIdCached(this, R.id.view, LinearLayout::class.java)

/**
 * The property is inline and has no backing field, so each read runs the cast and the lookup call
 * again.
 */
public inline val Activity.iv_left: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

public inline val Activity.iv_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

public inline val Activity.tv_center: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_center, TextView::class.java)

public inline val Activity.view: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view, LinearLayout::class.java)

/**
 * The Fragment variants mirror the Activity ones with the same ids, so the same names resolve from
 * either kind of host.
 */
public inline val Fragment.iv_left: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)

public inline val Fragment.iv_right: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_right, ImageView::class.java)

public inline val Fragment.tv_center: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_center, TextView::class.java)

public inline val Fragment.view: LinearLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.view, LinearLayout::class.java)
