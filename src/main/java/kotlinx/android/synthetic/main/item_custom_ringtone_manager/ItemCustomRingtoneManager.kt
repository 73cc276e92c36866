/*
 * Exposes the six views of the custom ringtone item as properties on Fragment and Activity. The
 * public getters come first and reach the private ViewOwner properties declared below them.
 * Top-level declaration order has no effect in Kotlin, so the two groups can be rearranged freely.
 * Each read casts the receiver to ViewOwner and runs a fresh lookup by R.id and class, since there
 * are no backing fields.
 */
package kotlinx.android.synthetic.main.item_custom_ringtone_manager

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

/**
 * The same-named properties on Fragment and Activity are separate extensions, and the compiler
 * picks one from the static type of the receiver.
 */
val Fragment.tvName: TextView
    get() = (this as ViewOwner).tvName


val Fragment.tvStatus: TextView
    get() = (this as ViewOwner).tvStatus


val Fragment.rename_ringtone: TextView
    get() = (this as ViewOwner).rename_ringtone


val Fragment.remove_ringtone: TextView
    get() = (this as ViewOwner).remove_ringtone


/**
 * This is typed as a plain View, so callers get no TextView members from it, unlike the properties
 * around it.
 */
val Fragment.line: android.view.View
    get() = (this as ViewOwner).line


val Fragment.tv_duration: TextView
    get() = (this as ViewOwner).tv_duration


val Activity.tvName: TextView
    get() = (this as ViewOwner).tvName


val Activity.tvStatus: TextView
    get() = (this as ViewOwner).tvStatus


val Activity.rename_ringtone: TextView
    get() = (this as ViewOwner).rename_ringtone


val Activity.remove_ringtone: TextView
    get() = (this as ViewOwner).remove_ringtone


val Activity.line: android.view.View
    get() = (this as ViewOwner).line


val Activity.tv_duration: TextView
    get() = (this as ViewOwner).tv_duration


/**
 * It is private and inline, so its body is copied into the public getters and it cannot be called
 * from outside this file.
 */
private inline val ViewOwner.tvName: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tvName, TextView::class.java)

private inline val ViewOwner.tvStatus: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tvStatus, TextView::class.java)

private inline val ViewOwner.rename_ringtone: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.rename_ringtone, TextView::class.java)

private inline val ViewOwner.remove_ringtone: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.remove_ringtone, TextView::class.java)

/**
 * This imported R is the same class as the fully qualified com.evririo.melnovik.R beside it, so
 * both spellings name the same IDs.
 */
private inline val ViewOwner.line: View
    get() = findViewByIdCached(this, R.id.line, View::class.java)

private inline val ViewOwner.tv_duration: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_duration, TextView::class.java)
