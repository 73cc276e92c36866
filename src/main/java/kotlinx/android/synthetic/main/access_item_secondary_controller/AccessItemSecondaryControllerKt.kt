/*
 * Maps the seven views of the secondary controller item layout to extension properties on Activity
 * and Fragment. They include a ConstraintLayout container, a custom AccessStateView and a plain
 * View underline. Each public getter casts its receiver to ViewOwner and asks findViewByIdCached
 * for the id, together with the class the property returns, so each declared type must match the
 * widget the layout holds. Nothing is stored here, and every read calls the lookup again.
 */
package kotlinx.android.synthetic.main.access_item_secondary_controller

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R
import com.drabevan.moudle.access.ui.widget.AccessStateView

/**
 * The private ViewOwner variants call findViewByIdCached the same way as the public getters but
 * need no cast, since the receiver is already a ViewOwner.
 */
private val ViewOwner.container: ConstraintLayout
  get() = findViewByIdCached(this, R.id.container, ConstraintLayout::class.java)

private val ViewOwner.iv_arrow: ImageView
  get() = findViewByIdCached(this, R.id.iv_arrow, ImageView::class.java)

private val ViewOwner.iv_device: ImageView
  get() = findViewByIdCached(this, R.id.iv_device, ImageView::class.java)

private val ViewOwner.tv_device_name: TextView
  get() = findViewByIdCached(this, R.id.tv_device_name, TextView::class.java)

private val ViewOwner.tv_room: TextView
  get() = findViewByIdCached(this, R.id.tv_room, TextView::class.java)

/**
 * Typed as AccessStateView from this module's ui.widget package rather than as a platform view
 * class.
 */
private val ViewOwner.view_state: AccessStateView
  get() = findViewByIdCached(this, R.id.view_state, AccessStateView::class.java)

private val ViewOwner.view_underline: View
  get() = findViewByIdCached(this, R.id.view_underline, View::class.java)

/**
 * Throws ClassCastException on first read when the Activity does not implement ViewOwner. The cast
 * owner serves as both the receiver and the first argument of the lookup.
 */
public val Activity.container: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.container, ConstraintLayout::class.java)
  }

public val Activity.iv_arrow: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_arrow, ImageView::class.java)
  }

public val Activity.iv_device: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_device, ImageView::class.java)
  }

public val Activity.tv_device_name: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_device_name, TextView::class.java)
  }

public val Activity.tv_room: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_room, TextView::class.java)
  }

public val Activity.view_state: AccessStateView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_state, AccessStateView::class.java)
  }

public val Activity.view_underline: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_underline, View::class.java)
  }

/**
 * The Fragment getters mirror the Activity ones name for name, so a file that imports this package
 * gets container and the rest on both host types.
 */
public val Fragment.container: ConstraintLayout
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.container, ConstraintLayout::class.java)
  }

public val Fragment.iv_arrow: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_arrow, ImageView::class.java)
  }

public val Fragment.iv_device: ImageView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.iv_device, ImageView::class.java)
  }

public val Fragment.tv_device_name: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_device_name, TextView::class.java)
  }

public val Fragment.tv_room: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_room, TextView::class.java)
  }

public val Fragment.view_state: AccessStateView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_state, AccessStateView::class.java)
  }

public val Fragment.view_underline: View
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.view_underline, View::class.java)
  }
