/*
 * Exposes the widgets of this layout as typed extension properties on Activity and Fragment. None
 * has a backing field, so every read resolves the view again by calling findViewByIdCached on the
 * receiver cast to ViewOwner. The receiver is passed twice, as the owner that runs the lookup and
 * as its first argument. The class argument fixes the static type of the result. A private set on
 * ViewOwner pairs the same ids with the same widget classes.
 */
package kotlinx.android.synthetic.main.access_controller_item_offline_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * Inside these private getters the receiver is already a ViewOwner, so findViewByIdCached is
 * called without a cast.
 */
private val ViewOwner.item_container: ConstraintLayout
  get() = findViewByIdCached(this, R.id.item_container, ConstraintLayout::class.java)

private val ViewOwner.iv_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private val ViewOwner.iv_indicator: ImageView
  get() = findViewByIdCached(this, R.id.iv_indicator, ImageView::class.java)

private val ViewOwner.tv_location: TextView
  get() = findViewByIdCached(this, R.id.tv_location, TextView::class.java)

private val ViewOwner.tv_name: TextView
  get() = findViewByIdCached(this, R.id.tv_name, TextView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement ViewOwner, before any
 * lookup runs.
 */
public val Activity.item_container: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_container, ConstraintLayout::class.java)

public val Activity.iv_device: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

public val Activity.iv_indicator: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_indicator, ImageView::class.java)

public val Activity.tv_location: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_location, TextView::class.java)

public val Activity.tv_name: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name, TextView::class.java)

/**
 * The Fragment itself must implement ViewOwner, or the cast fails on the first read.
 */
public val Fragment.item_container: ConstraintLayout
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.item_container, ConstraintLayout::class.java)

public val Fragment.iv_device: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

public val Fragment.iv_indicator: ImageView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_indicator, ImageView::class.java)

public val Fragment.tv_location: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_location, TextView::class.java)

public val Fragment.tv_name: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_name, TextView::class.java)
