/*
 * Exposes the views of the protocol selection item layout as properties on Activity and Fragment.
 * Each public property casts its receiver to ViewOwner and reads a private ViewOwner property.
 * That property calls findViewByIdCached with the owner, the matching ViewIds entry and the view
 * class. Nothing is stored here, so every read repeats the call.
 */
package kotlinx.android.synthetic.main.access_view_protocol_selection_item

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R.id as ViewIds

/**
 * Both the Activity and the Fragment getters go through these private properties. Each one pairs a
 * single ViewIds entry with the class that matches the property's declared type, here ImageView.
 */
private inline val ViewOwner.iv_arrow: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_arrow, ImageView::class.java)

private inline val ViewOwner.iv_protocol_icon: ImageView
  get() = findViewByIdCached(this, ViewIds.iv_protocol_icon, ImageView::class.java)

private inline val ViewOwner.root_layout: ShapeConstraintLayout
  get() = findViewByIdCached(this, ViewIds.root_layout, ShapeConstraintLayout::class.java)

private inline val ViewOwner.tv_current_flag: ShapeTextView
  get() = findViewByIdCached(this, ViewIds.tv_current_flag, ShapeTextView::class.java)

private inline val ViewOwner.tv_protocol_hint: TextView
  get() = findViewByIdCached(this, ViewIds.tv_protocol_hint, TextView::class.java)

private inline val ViewOwner.tv_protocol_name: TextView
  get() = findViewByIdCached(this, ViewIds.tv_protocol_name, TextView::class.java)

/**
 * If the Activity does not implement ViewOwner, this cast throws ClassCastException before any
 * lookup runs. The same holds for the five getters below.
 */
val Activity.iv_arrow: ImageView
  get() = (this as ViewOwner).iv_arrow

val Activity.iv_protocol_icon: ImageView
  get() = (this as ViewOwner).iv_protocol_icon

val Activity.root_layout: ShapeConstraintLayout
  get() = (this as ViewOwner).root_layout

val Activity.tv_current_flag: ShapeTextView
  get() = (this as ViewOwner).tv_current_flag

val Activity.tv_protocol_hint: TextView
  get() = (this as ViewOwner).tv_protocol_hint

val Activity.tv_protocol_name: TextView
  get() = (this as ViewOwner).tv_protocol_name

/**
 * The Fragment getters follow the same rule, so the Fragment itself must implement ViewOwner.
 */
val Fragment.iv_arrow: ImageView
  get() = (this as ViewOwner).iv_arrow

val Fragment.iv_protocol_icon: ImageView
  get() = (this as ViewOwner).iv_protocol_icon

val Fragment.root_layout: ShapeConstraintLayout
  get() = (this as ViewOwner).root_layout

val Fragment.tv_current_flag: ShapeTextView
  get() = (this as ViewOwner).tv_current_flag

val Fragment.tv_protocol_hint: TextView
  get() = (this as ViewOwner).tv_protocol_hint

val Fragment.tv_protocol_name: TextView
  get() = (this as ViewOwner).tv_protocol_name
