/*
 * Gives activities and fragments typed access to item_container, iv_checked, iv_eco and tv_title.
 * Each public getter casts its receiver to ViewOwner and calls findViewByIdCached on it with
 * itself, the id and the class. No state lives here, and every read makes a fresh call, so any
 * reuse of found views is up to the ViewOwner implementation.
 */
package kotlinx.android.synthetic.main.access_item_matter_eco_info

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

/**
 * iv_eco is the one id here that the device-type layout's accessors do not share.
 */
private val ViewOwner.iv_eco: ImageView
  get() = findViewByIdCached(this, R.id.iv_eco, ImageView::class.java)

private val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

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

/**
 * Reading this from an Activity that is not a ViewOwner throws ClassCastException at the cast,
 * before any lookup.
 */
public val Activity.iv_eco: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_eco, ImageView::class.java)
  }

public val Activity.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }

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

/**
 * Returned as ImageView whatever the view's actual subclass, so the class literal and the declared
 * type must stay in step.
 */
public val Fragment.iv_eco: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_eco, ImageView::class.java)
  }

public val Fragment.tv_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
  }
