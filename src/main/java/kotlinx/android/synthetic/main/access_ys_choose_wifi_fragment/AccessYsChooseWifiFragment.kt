/*
 * Gives the ten views of the access_ys_choose_wifi_fragment layout as typed properties, in three
 * receiver forms: private ones on ViewOwner and public ones on Activity and Fragment. Every getter
 * ends in ViewOwner.findViewByIdCached and returns what that call returns. Each call passes the
 * receiver twice (as the call target and as the first argument), then the R.id value, then the
 * widget class. The Activity and Fragment forms first cast the receiver to ViewOwner, so they work
 * only where that receiver implements ViewOwner. None of the properties stores a value, so each
 * read repeats the call.
 */
package kotlinx.android.synthetic.main.access_ys_choose_wifi_fragment

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.moudle.access.R

/**
 * View accessors for the access_ys_choose_wifi_fragment layout.
 */

private val ViewOwner.btn_next: Button
    get() = this.findViewByIdCached(this, R.id.btn_next, android.widget.Button::class.java)

/**
 * The ViewOwner forms are private to this file, so other files reach these views only through the
 * Activity and Fragment properties below.
 */
private val ViewOwner.et_pwd: EditText
    get() = this.findViewByIdCached(this, R.id.et_pwd, android.widget.EditText::class.java)

private val ViewOwner.iv_eye: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_eye, android.widget.ImageView::class.java)

private val ViewOwner.iv_wifi: ImageView
    get() = this.findViewByIdCached(this, R.id.iv_wifi, android.widget.ImageView::class.java)

private val ViewOwner.layout_wifi_pwd: LinearLayout
    get() = this.findViewByIdCached(this, R.id.layout_wifi_pwd, android.widget.LinearLayout::class.java)

private val ViewOwner.ll_center: LinearLayout
    get() = this.findViewByIdCached(this, R.id.ll_center, android.widget.LinearLayout::class.java)

private val ViewOwner.ll_top: LinearLayout
    get() = this.findViewByIdCached(this, R.id.ll_top, android.widget.LinearLayout::class.java)

private val ViewOwner.tv_wifi: TextView
    get() = this.findViewByIdCached(this, R.id.tv_wifi, android.widget.TextView::class.java)

private val ViewOwner.tv_wifi_tips: TextView
    get() = this.findViewByIdCached(this, R.id.tv_wifi_tips, android.widget.TextView::class.java)

private val ViewOwner.wifi_edit: EditText
    get() = this.findViewByIdCached(this, R.id.wifi_edit, android.widget.EditText::class.java)

/**
 * Activity forms: the receiver is cast with as, so an activity that is not a ViewOwner fails with
 * ClassCastException when the property is read, not when the code compiles.
 */
val Activity.btn_next: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_next, android.widget.Button::class.java)

val Activity.et_pwd: EditText
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_pwd, android.widget.EditText::class.java)

val Activity.iv_eye: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_eye, android.widget.ImageView::class.java)

val Activity.iv_wifi: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_wifi, android.widget.ImageView::class.java)

val Activity.layout_wifi_pwd: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_wifi_pwd, android.widget.LinearLayout::class.java)

val Activity.ll_center: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_center, android.widget.LinearLayout::class.java)

val Activity.ll_top: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_top, android.widget.LinearLayout::class.java)

val Activity.tv_wifi: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_wifi, android.widget.TextView::class.java)

val Activity.tv_wifi_tips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_wifi_tips, android.widget.TextView::class.java)

/**
 * wifi_edit and et_pwd are both EditText, so swapping one for the other still compiles, and only
 * the id tells them apart.
 */
val Activity.wifi_edit: EditText
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.wifi_edit, android.widget.EditText::class.java)

/**
 * Fragment forms match the Activity ones id for id and type for type, but pass the fragment itself
 * to findViewByIdCached.
 */
val Fragment.btn_next: Button
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_next, android.widget.Button::class.java)

val Fragment.et_pwd: EditText
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.et_pwd, android.widget.EditText::class.java)

val Fragment.iv_eye: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_eye, android.widget.ImageView::class.java)

val Fragment.iv_wifi: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_wifi, android.widget.ImageView::class.java)

val Fragment.layout_wifi_pwd: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.layout_wifi_pwd, android.widget.LinearLayout::class.java)

val Fragment.ll_center: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_center, android.widget.LinearLayout::class.java)

val Fragment.ll_top: LinearLayout
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.ll_top, android.widget.LinearLayout::class.java)

val Fragment.tv_wifi: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_wifi, android.widget.TextView::class.java)

/**
 * Each id here also appears in the ViewOwner and Activity forms above, so renaming one in the
 * layout means editing all three properties.
 */
val Fragment.tv_wifi_tips: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_wifi_tips, android.widget.TextView::class.java)

val Fragment.wifi_edit: EditText
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.wifi_edit, android.widget.EditText::class.java)
