/*
 * Exposes eight views of one layout as extension properties on Activity, Fragment and ViewOwner:
 * three buttons, a close icon, two ConstraintLayouts and two TextViews. Each read passes the
 * receiver, the id and the widget class to findViewByIdCached. The Activity and Fragment sets cast
 * the receiver to ViewOwner with as, so a host that does not implement it fails with
 * ClassCastException on the first read. btn_cruise, btn_people_tracking and btn_pet_tracking are
 * also declared in the camera_mode package, and star-importing both packages makes them ambiguous.
 */
package kotlinx.android.synthetic.main.lm_camera_component_camera_mode_white_bg

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

val Activity.btn_cruise: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Activity.btn_people_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Activity.btn_pet_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

val Activity.iv_close: ImageView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

/**
 * Each property keeps its declared type and its class literal equal, so when a widget's type
 * changes in the layout, update both.
 */
val Activity.root_view: ConstraintLayout
get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

val Activity.title_bar: ConstraintLayout
get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

val Activity.tv_dialog_title: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

val Activity.tv_tips: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * The Fragment set mirrors the Activity set name for name, and extension resolution chooses by the
 * receiver's static type, so the two sets never clash.
 */
val Fragment.btn_cruise: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

val Fragment.btn_people_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

val Fragment.btn_pet_tracking: Button
get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

val Fragment.iv_close: ImageView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

val Fragment.root_view: ConstraintLayout
get() = (this as ViewOwner).findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

val Fragment.title_bar: ConstraintLayout
get() = (this as ViewOwner).findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

val Fragment.tv_dialog_title: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

val Fragment.tv_tips: TextView
get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_tips, TextView::class.java)

/**
 * These are private and visible only within this file, and since the receiver is already a
 * ViewOwner, they have no cast that could throw.
 */
private val ViewOwner.btn_cruise: Button
get() = findViewByIdCached(this, R.id.btn_cruise, Button::class.java)

private val ViewOwner.btn_people_tracking: Button
get() = findViewByIdCached(this, R.id.btn_people_tracking, Button::class.java)

private val ViewOwner.btn_pet_tracking: Button
get() = findViewByIdCached(this, R.id.btn_pet_tracking, Button::class.java)

private val ViewOwner.iv_close: ImageView
get() = findViewByIdCached(this, R.id.iv_close, ImageView::class.java)

private val ViewOwner.root_view: ConstraintLayout
get() = findViewByIdCached(this, R.id.root_view, ConstraintLayout::class.java)

private val ViewOwner.title_bar: ConstraintLayout
get() = findViewByIdCached(this, R.id.title_bar, ConstraintLayout::class.java)

private val ViewOwner.tv_dialog_title: TextView
get() = findViewByIdCached(this, R.id.tv_dialog_title, TextView::class.java)

private val ViewOwner.tv_tips: TextView
get() = findViewByIdCached(this, R.id.tv_tips, TextView::class.java)
