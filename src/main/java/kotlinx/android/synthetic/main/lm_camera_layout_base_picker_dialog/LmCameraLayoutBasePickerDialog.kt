/*
 * Binds six picker dialog children to Activity and Fragment receivers: title, left, right and
 * custom TextViews and two FrameLayouts. Each public getter casts its receiver to ViewOwner and
 * reads the private ViewOwner property of the same name, which fetches the view by id and class
 * through findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_layout_base_picker_dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * These private inline ViewOwner properties are the only place here that pairs each id with its
 * class; a new view is added here first, then given Activity and Fragment wrappers.
 */
private inline val ViewOwner.tv_dialog_title: TextView get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

private inline val ViewOwner.tv_dialog_right: TextView get() = findViewByIdCached(this, R.id.tv_dialog_right, TextView::class.java)

private inline val ViewOwner.tv_dialog_left: TextView get() = findViewByIdCached(this, R.id.tv_dialog_left, TextView::class.java)

private inline val ViewOwner.layout_center_view: FrameLayout get() = findViewByIdCached(this, R.id.layout_center_view, FrameLayout::class.java)

private inline val ViewOwner.tv_custom: TextView get() = findViewByIdCached(this, R.id.tv_custom, TextView::class.java)

private inline val ViewOwner.fl_custom_layout: FrameLayout get() = findViewByIdCached(this, R.id.fl_custom_layout, FrameLayout::class.java)

/**
 * The cast throws ClassCastException if this Activity does not implement ViewOwner; after the
 * cast, the name resolves to the private ViewOwner property rather than back to this getter.
 */
val Activity.tv_dialog_title: TextView get() = (this as ViewOwner).tv_dialog_title

val Activity.tv_dialog_right: TextView get() = (this as ViewOwner).tv_dialog_right

val Activity.tv_dialog_left: TextView get() = (this as ViewOwner).tv_dialog_left

val Activity.layout_center_view: FrameLayout get() = (this as ViewOwner).layout_center_view

val Activity.tv_custom: TextView get() = (this as ViewOwner).tv_custom

val Activity.fl_custom_layout: FrameLayout get() = (this as ViewOwner).fl_custom_layout

/**
 * The Fragment wrappers mirror the Activity ones, so every Fragment that reads these properties
 * must also implement ViewOwner.
 */
val Fragment.tv_dialog_title: TextView get() = (this as ViewOwner).tv_dialog_title

val Fragment.tv_dialog_right: TextView get() = (this as ViewOwner).tv_dialog_right

val Fragment.tv_dialog_left: TextView get() = (this as ViewOwner).tv_dialog_left

val Fragment.layout_center_view: FrameLayout get() = (this as ViewOwner).layout_center_view

val Fragment.tv_custom: TextView get() = (this as ViewOwner).tv_custom

val Fragment.fl_custom_layout: FrameLayout get() = (this as ViewOwner).fl_custom_layout
