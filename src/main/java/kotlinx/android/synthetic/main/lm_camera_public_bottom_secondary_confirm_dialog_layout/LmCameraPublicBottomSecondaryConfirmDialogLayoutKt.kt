/*
 * Looks up widgets of the lm_camera_public_bottom_secondary_confirm_dialog_layout layout from an
 * Activity or a Fragment. The public getters cast the receiver to ViewOwner and call its
 * findViewByIdCached, passing the owner as both receiver and first argument, together with a
 * layout id and a widget class. A parallel set of private getters makes the same call directly on
 * a ViewOwner receiver. No state lives in this file; whatever the owner keeps between calls
 * belongs to its findViewByIdCached.
 */
package kotlinx.android.synthetic.main.lm_camera_public_bottom_secondary_confirm_dialog_layout

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.module.camera.R

/**
 * The private ViewOwner getters are visible only inside this file, so the Activity and Fragment
 * getters below are the ones other code can import.
 */
private val ViewOwner.cb_record_confirm: AppCompatCheckBox
    inline get() = findViewByIdCached(this, R.id.cb_record_confirm,
            AppCompatCheckBox::class.java)

private val ViewOwner.cl: LinearLayout
    inline get() = findViewByIdCached(this, R.id.cl, LinearLayout::class.java)

private val ViewOwner.tv_cancel: TextView
    inline get() = findViewByIdCached(this, R.id.tv_cancel, TextView::class.java)

private val ViewOwner.tv_confirm: TextView
    inline get() = findViewByIdCached(this, R.id.tv_confirm, TextView::class.java)

private val ViewOwner.tv_content: TextView
    inline get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)

private val ViewOwner.tv_link_desc: TextView
    inline get() = findViewByIdCached(this, R.id.tv_link_desc, TextView::class.java)

private val ViewOwner.tv_title: TextView
    inline get() = findViewByIdCached(this, R.id.tv_title, TextView::class.java)

val Activity.cb_record_confirm: AppCompatCheckBox
inline get() {
    // The Activity must implement ViewOwner, because otherwise this cast throws ClassCastException
    // before any lookup runs.
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cb_record_confirm,
        AppCompatCheckBox::class.java)
}

val Activity.cl: LinearLayout
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl, LinearLayout::class.java)
}

val Activity.tv_cancel: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
}

val Activity.tv_confirm: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_confirm, TextView::class.java)
}

val Activity.tv_content: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
}

val Activity.tv_link_desc: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_link_desc, TextView::class.java)
}

/**
 * Another layout in this module declares tv_title as an EditText, so importing both packages'
 * Activity.tv_title into one file gives two candidates with the same name, and the call must be
 * disambiguated.
 */
val Activity.tv_title: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}

/**
 * The Fragment variants repeat the Activity ones id for id, and a Fragment receiver must likewise
 * implement ViewOwner or the cast fails.
 */
val Fragment.cb_record_confirm: AppCompatCheckBox
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cb_record_confirm,
        AppCompatCheckBox::class.java)
}

val Fragment.cl: LinearLayout
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.cl, LinearLayout::class.java)
}

val Fragment.tv_cancel: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_cancel, TextView::class.java)
}

val Fragment.tv_confirm: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_confirm, TextView::class.java)
}

val Fragment.tv_content: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_content, TextView::class.java)
}

val Fragment.tv_link_desc: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_link_desc, TextView::class.java)
}

val Fragment.tv_title: TextView
inline get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.tv_title, TextView::class.java)
}
