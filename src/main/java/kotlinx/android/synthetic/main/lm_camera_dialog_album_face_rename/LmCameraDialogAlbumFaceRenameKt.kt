/*
 * Maps eight R.id views of the camera module to typed Kotlin properties, each defined three times:
 * privately on ViewOwner, and publicly on Activity and on Fragment. No getter looks anything up
 * itself. Each passes the receiver, the id and the expected Java class to
 * ViewOwner.findViewByIdCached and returns that result as its declared type. The Activity and
 * Fragment forms cast their receiver to ViewOwner first, so they work only on hosts that implement
 * that interface. Nothing is stored in this file, and every property read makes the call again.
 */
package kotlinx.android.synthetic.main.lm_camera_dialog_album_face_rename

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.cytavel.kace.ViewOwner
import com.drabevan.commonui.ClearableEditText
import com.drabevan.module.camera.R

/**
 * The private ViewOwner forms need no cast because the receiver already is a ViewOwner, and they
 * are visible only inside this file. The same object is passed both as the call's receiver and as
 * its first argument.
 */
private val ViewOwner.`btn_cancel`: Button
    get() = findViewByIdCached(this, R.id.btn_cancel, Button::class.java)

private val ViewOwner.`btn_confirm`: Button
    get() = findViewByIdCached(this, R.id.btn_confirm, Button::class.java)

/**
 * The property is typed as ClearableEditText from commonui rather than as a platform widget, so
 * the Class argument must name that same class.
 */
private val ViewOwner.`edt_rename`: ClearableEditText
    get() = findViewByIdCached(this, R.id.edt_rename, ClearableEditText::class.java)

private val ViewOwner.`iv_face`: ImageView
    get() = findViewByIdCached(this, R.id.iv_face, ImageView::class.java)

private val ViewOwner.`rv_face_list`: RecyclerView
    get() = findViewByIdCached(this, R.id.rv_face_list, RecyclerView::class.java)

private val ViewOwner.`tv_desc`: TextView
    get() = findViewByIdCached(this, R.id.tv_desc, TextView::class.java)

private val ViewOwner.`tv_sub_content`: TextView
    get() = findViewByIdCached(this, R.id.tv_sub_content, TextView::class.java)

private val ViewOwner.`tv_title`: TextView
    get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

/**
 * An Activity that does not implement ViewOwner makes the `as` cast throw ClassCastException when
 * any of these properties is read.
 */
val Activity.`btn_cancel`: Button
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.btn_cancel, Button::class.java)

val Activity.`btn_confirm`: Button
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.btn_confirm, Button::class.java)

val Activity.`edt_rename`: ClearableEditText
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.edt_rename, ClearableEditText::class.java)

val Activity.`iv_face`: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_face, ImageView::class.java)

val Activity.`rv_face_list`: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.rv_face_list, RecyclerView::class.java)

val Activity.`tv_desc`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_desc, TextView::class.java)

val Activity.`tv_sub_content`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_sub_content, TextView::class.java)

val Activity.`tv_title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_title, TextView::class.java)

/**
 * Fragment getters follow the Activity pattern: the Fragment itself is cast to ViewOwner twice on
 * each read, and both casts are of the same object.
 */
val Fragment.`btn_cancel`: Button
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.btn_cancel, Button::class.java)

val Fragment.`btn_confirm`: Button
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.btn_confirm, Button::class.java)

val Fragment.`edt_rename`: ClearableEditText
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.edt_rename, ClearableEditText::class.java)

val Fragment.`iv_face`: ImageView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.iv_face, ImageView::class.java)

val Fragment.`rv_face_list`: RecyclerView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.rv_face_list, RecyclerView::class.java)

val Fragment.`tv_desc`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_desc, TextView::class.java)

val Fragment.`tv_sub_content`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_sub_content, TextView::class.java)

/**
 * Like every getter above, this returns a non-null TextView, and this file adds no null or type
 * handling around the result of findViewByIdCached.
 */
val Fragment.`tv_title`: TextView
    get() = (this as ViewOwner).findViewByIdCached(this as ViewOwner, R.id.tv_title, TextView::class.java)
