package kotlinx.android.synthetic.main.item_custom_ringtone_manager

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.a
import com.evririo.melnovik.R

/**
 * Every Fragment and Activity accessor in this file casts to `a`. A host that is not an `a` fails
 * with ClassCastException on first access, not at compile time.
 */
val Fragment.tvName: TextView
    get() = (this as a).tvName


val Fragment.tvStatus: TextView
    get() = (this as a).tvStatus


val Fragment.rename_ringtone: TextView
    get() = (this as a).rename_ringtone


val Fragment.remove_ringtone: TextView
    get() = (this as a).remove_ringtone


/**
 * `line` is typed as plain View, so callers that need a subtype must cast it themselves.
 */
val Fragment.line: android.view.View
    get() = (this as a).line


val Fragment.tv_duration: TextView
    get() = (this as a).tv_duration


val Activity.tvName: TextView
    get() = (this as a).tvName


val Activity.tvStatus: TextView
    get() = (this as a).tvStatus


val Activity.rename_ringtone: TextView
    get() = (this as a).rename_ringtone


val Activity.remove_ringtone: TextView
    get() = (this as a).remove_ringtone


val Activity.line: android.view.View
    get() = (this as a).line


val Activity.tv_duration: TextView
    get() = (this as a).tv_duration


private inline val a.tvName: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tvName, TextView::class.java)

private inline val a.tvStatus: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tvStatus, TextView::class.java)

private inline val a.rename_ringtone: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.rename_ringtone, TextView::class.java)

private inline val a.remove_ringtone: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.remove_ringtone, TextView::class.java)

/**
 * This imported R is the same class as the fully qualified com.evririo.melnovik.R beside it, so
 * both spellings name the same IDs.
 */
private inline val a.line: View
    get() = findViewByIdCached(this, R.id.line, View::class.java)

private inline val a.tv_duration: TextView
    get() = findViewByIdCached(this, com.evririo.melnovik.R.id.tv_duration, TextView::class.java)
