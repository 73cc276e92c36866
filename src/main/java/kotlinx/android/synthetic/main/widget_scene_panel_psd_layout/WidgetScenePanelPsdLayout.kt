/*
 * Gives Activity and Fragment typed access to the four views of the scene panel psd layout. Each
 * public inline getter casts its receiver to ViewOwner and calls findViewByIdCached with the
 * owner, the ViewIds value and the view class. The receiver must implement ViewOwner, or the
 * access throws ClassCastException. The private ViewOwner properties repeat the same lookups
 * without a cast.
 */
package kotlinx.android.synthetic.main.widget_scene_panel_psd_layout

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R.id as ViewIds

/**
 * This is the only non-TextView here, so the declared type and the class argument must stay
 * ImageView together.
 */
public inline val Activity.iv_tl_icon: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.iv_tl_icon, ImageView::class.java)
  }

public inline val Activity.tv_left: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_left, TextView::class.java)
  }

public inline val Activity.tv_main_tl: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_main_tl, TextView::class.java)
  }

public inline val Activity.tv_right: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_right, TextView::class.java)
  }

// Cached lookups directly on the view owner.
private val ViewOwner.iv_tl_icon: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_tl_icon, ImageView::class.java)

/**
 * Reachable only through a ViewOwner receiver inside this file, since it is private and the public
 * inline getters may not call it.
 */
private val ViewOwner.tv_left: TextView
  get() = findViewByIdCached(this, ViewIds.tv_left, TextView::class.java)

private val ViewOwner.tv_main_tl: TextView
  get() = findViewByIdCached(this, ViewIds.tv_main_tl, TextView::class.java)

private val ViewOwner.tv_right: TextView
  get() = findViewByIdCached(this, ViewIds.tv_right, TextView::class.java)

/**
 * Mirrors the Activity getter above.
 */
public inline val Fragment.iv_tl_icon: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.iv_tl_icon, ImageView::class.java)
  }

public inline val Fragment.tv_left: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_left, TextView::class.java)
  }

public inline val Fragment.tv_main_tl: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_main_tl, TextView::class.java)
  }

public inline val Fragment.tv_right: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, ViewIds.tv_right, TextView::class.java)
  }
