/*
 * Lets a Fragment or Activity that implements ViewOwner read the btn_privacy_cancel,
 * btn_privacy_confirm, privacy_content, privacy_tips and privacy_title views of this layout as
 * properties. Each getter casts its receiver to ViewOwner and calls findViewByIdCached with the
 * receiver, an id from the module R class and TextView::class.java. All five ids are typed as
 * TextView, the two btn_ ids too, so callers get TextView members, not Button ones. A receiver
 * without ViewOwner throws ClassCastException from the cast.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_privacy_agreement_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

val Fragment.btn_privacy_cancel: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_privacy_cancel, TextView::class.java)
  }

/**
 * Private ViewOwner form of the same lookup that skips the cast; the receiver and the owner
 * argument are one object.
 */
private val ViewOwner.btn_privacy_cancel: TextView
  get() = findViewByIdCached(this, R.id.btn_privacy_cancel, TextView::class.java)

val androidx.fragment.app.Fragment.btn_privacy_confirm: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.btn_privacy_confirm, TextView::class.java)
  }

private val ViewOwner.btn_privacy_confirm: TextView
  get() = findViewByIdCached(this, R.id.btn_privacy_confirm, TextView::class.java)

val androidx.fragment.app.Fragment.privacy_content: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.privacy_content, TextView::class.java)
  }

private val ViewOwner.privacy_content: TextView
  get() = findViewByIdCached(this, R.id.privacy_content, TextView::class.java)

val androidx.fragment.app.Fragment.privacy_tips: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.privacy_tips, TextView::class.java)
  }

private val ViewOwner.privacy_tips: TextView
  get() = findViewByIdCached(this, R.id.privacy_tips, TextView::class.java)

val androidx.fragment.app.Fragment.privacy_title: TextView
  get() {
    val owner = this as ViewOwner
    return owner.findViewByIdCached(owner, R.id.privacy_title, TextView::class.java)
  }

private val ViewOwner.privacy_title: TextView
  get() = findViewByIdCached(this, R.id.privacy_title, TextView::class.java)

/**
 * The Activity form casts inline and passes the Activity itself as the owner argument, the same
 * reference the cast yields.
 */
val Activity.btn_privacy_cancel: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_privacy_cancel, TextView::class.java)

val android.app.Activity.btn_privacy_confirm: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.btn_privacy_confirm, TextView::class.java)

val android.app.Activity.privacy_content: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.privacy_content, TextView::class.java)

val android.app.Activity.privacy_tips: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.privacy_tips, TextView::class.java)

val android.app.Activity.privacy_title: TextView
  get() = (this as ViewOwner).findViewByIdCached(this, R.id.privacy_title, TextView::class.java)
