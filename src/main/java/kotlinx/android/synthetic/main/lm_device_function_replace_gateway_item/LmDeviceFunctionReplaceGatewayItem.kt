/*
 * Exposes four views of a second layout as typed properties on activities and fragments. It uses
 * the same two-step pattern: a public Activity or Fragment getter casts its receiver to ViewOwner.
 * The private ViewOwner getter of the same name then passes the owner, an R.id and the class to
 * findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_device_function_replace_gateway_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.device.function.R

// Cached view lookups on the owner; Activity and Fragment receivers are cast to the owner type.
private inline val ViewOwner.iv_device_icon: ImageView
  get() = findViewByIdCached(this, R.id.iv_device_icon, ImageView::class.java)

private inline val ViewOwner.iv_select: ImageView
  get() = findViewByIdCached(this, R.id.iv_select, ImageView::class.java)

private inline val ViewOwner.tv_device_name: TextView
  get() = findViewByIdCached(this, R.id.tv_device_name, TextView::class.java)

private inline val ViewOwner.tv_device_position_name: TextView
  get() = findViewByIdCached(this, R.id.tv_device_position_name, TextView::class.java)

/**
 * The cast makes this call resolve to the private getter above rather than to itself. An Activity
 * that does not implement ViewOwner fails here with ClassCastException.
 */
val Activity.iv_device_icon: ImageView
  get() = (this as ViewOwner).iv_device_icon

val Activity.iv_select: ImageView
  get() = (this as ViewOwner).iv_select

val Activity.tv_device_name: TextView
  get() = (this as ViewOwner).tv_device_name

val Activity.tv_device_position_name: TextView
  get() = (this as ViewOwner).tv_device_position_name

/**
 * Fragment receivers go through the identical cast, so the same ViewOwner requirement applies to
 * them.
 */
val Fragment.iv_device_icon: ImageView
  get() = (this as ViewOwner).iv_device_icon

val Fragment.iv_select: ImageView
  get() = (this as ViewOwner).iv_select

val Fragment.tv_device_name: TextView
  get() = (this as ViewOwner).tv_device_name

val Fragment.tv_device_position_name: TextView
  get() = (this as ViewOwner).tv_device_position_name
