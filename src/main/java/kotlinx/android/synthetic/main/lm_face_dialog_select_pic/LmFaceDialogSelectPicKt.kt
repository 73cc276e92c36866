/*
 * Gives Activities and Fragments properties for the cancel, select_album and take_photo TextViews
 * of this layout. Each public getter casts its receiver to ViewOwner and calls findViewByIdCached
 * with the R.id constant and TextView class, so the receiver must implement ViewOwner. Private
 * ViewOwner getters make the same lookup straight from an owner.
 */
package kotlinx.android.synthetic.main.lm_face_dialog_select_pic

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.module.facemanager.R

/**
 * Being private, these ViewOwner variants can be reached only from inside this file.
 */
private val ViewOwner.cancel: TextView get() {
    return findViewByIdCached(this, R.id.cancel, TextView::class.java)
  }

private val ViewOwner.select_album: TextView get() {
    return findViewByIdCached(this, R.id.select_album, TextView::class.java)
  }

private val ViewOwner.take_photo: TextView get() {
    return findViewByIdCached(this, R.id.take_photo, TextView::class.java)
  }

val Activity.cancel: TextView get() {
    // The as cast throws ClassCastException when the Activity is not a ViewOwner, and the owner is
    // passed both as receiver and as the first argument.
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.cancel, TextView::class.java)
  }

val Activity.select_album: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.select_album, TextView::class.java)
  }

val Activity.take_photo: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.take_photo, TextView::class.java)
  }

val Fragment.cancel: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.cancel, TextView::class.java)
  }

val Fragment.select_album: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.select_album, TextView::class.java)
  }

val Fragment.take_photo: TextView get() {
    val `$receiver` = this as ViewOwner
    return `$receiver`.findViewByIdCached(`$receiver`, R.id.take_photo, TextView::class.java)
  }
