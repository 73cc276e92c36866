/*
 * Gives a Fragment or an Activity typed access to four widgets of a status description layout: one
 * ImageView and three TextViews. Every public getter works the same way: it casts the receiver to
 * ViewOwner, then asks that owner's findViewByIdCached for the R.id with the expected class. No
 * state lives in this file, and each read calls the owner again.
 */
package kotlinx.android.synthetic.main.layout_nas_desc

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.iv_nas_status: ImageView
  get() = this.findViewByIdCached(this, R.id.iv_nas_status, ImageView::class.java)

private val ViewOwner.tv_modify_time: TextView
  get() = this.findViewByIdCached(this, R.id.tv_modify_time, TextView::class.java)

private val ViewOwner.tv_nas_desc: TextView
  get() = this.findViewByIdCached(this, R.id.tv_nas_desc, TextView::class.java)

private val ViewOwner.tv_nas_status: TextView
  get() = this.findViewByIdCached(this, R.id.tv_nas_status, TextView::class.java)

public val Fragment.iv_nas_status: ImageView
  get() {
    // The cast is unchecked, so a Fragment that does not implement ViewOwner makes this getter
    // throw ClassCastException.
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.iv_nas_status, ImageView::class.java)
  }

public val Fragment.tv_modify_time: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_modify_time, TextView::class.java)
  }

public val Fragment.tv_nas_desc: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_nas_desc, TextView::class.java)
  }

public val Fragment.tv_nas_status: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_nas_status, TextView::class.java)
  }

public val Activity.iv_nas_status: ImageView
  get() {
    // Activities have the same precondition: the receiver must implement ViewOwner, or the cast
    // here throws ClassCastException.
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.iv_nas_status, ImageView::class.java)
  }

public val Activity.tv_modify_time: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_modify_time, TextView::class.java)
  }

public val Activity.tv_nas_desc: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_nas_desc, TextView::class.java)
  }

/**
 * tv_nas_status and iv_nas_status are separate ids with different widget classes, so keep each
 * declared type matched to its own class literal.
 */
public val Activity.tv_nas_status: TextView
  get() {
    val viewOwner = this as ViewOwner
    return viewOwner.findViewByIdCached(viewOwner, R.id.tv_nas_status, TextView::class.java)
  }
