/*
 * Exposes the title, subtitle and right-hand TextViews of the normal type item layout on Activity
 * and Fragment. Every public property casts its receiver to ViewOwner and calls a private inline
 * ViewOwner property, which passes the id and the TextView class to findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_setting_normal_type_item

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * Cached view lookup through the kace owner
 */
private inline val ViewOwner.tv_right: TextView
  get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

private inline val ViewOwner.tv_sub_title: TextView
  get() = findViewByIdCached(this, R.id.tv_sub_title, TextView::class.java)

private inline val ViewOwner.tv_title: TextView
  get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.tv_right: TextView
  get() = (this as ViewOwner).tv_right

val Activity.tv_sub_title: TextView
  get() = (this as ViewOwner).tv_sub_title

val Activity.tv_title: TextView
  get() = (this as ViewOwner).tv_title

/**
 * As with the Activity versions, these getters throw ClassCastException when the Fragment does not
 * implement ViewOwner.
 */
val Fragment.tv_right: TextView
  get() = (this as ViewOwner).tv_right

val Fragment.tv_sub_title: TextView
  get() = (this as ViewOwner).tv_sub_title

val Fragment.tv_title: TextView
  get() = (this as ViewOwner).tv_title
