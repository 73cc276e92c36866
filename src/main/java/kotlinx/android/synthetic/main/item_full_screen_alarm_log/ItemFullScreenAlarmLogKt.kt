/*
 * Exposes three TextViews, tv_device, tv_position and tv_time, as nullable properties on Activity
 * and Fragment. Every getter follows one pattern. It casts the receiver to ViewOwner, then calls
 * findViewByIdCached on that owner with the owner itself, the view id and the TextView class.
 */
@file:JvmName("ItemFullScreenAlarmLogKt")

package kotlinx.android.synthetic.main.item_full_screen_alarm_log

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.tv_device: TextView?
    get() = findViewByIdCached(this, R.id.tv_device, TextView::class.java)

private val ViewOwner.tv_position: TextView?
    get() = findViewByIdCached(this, R.id.tv_position, TextView::class.java)

private val ViewOwner.tv_time: TextView?
    get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)

val Activity.tv_device: TextView?
    get() {
        // Throws ClassCastException when the Activity is not a ViewOwner, and the same holds for
        // every other getter in this file.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_device, TextView::class.java)
    }

val Activity.tv_position: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_position, TextView::class.java)
    }

val Activity.tv_time: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_time, TextView::class.java)
    }

val Fragment.tv_device: TextView?
    get() {
        // The property type is TextView?, so a null return must be handled by the caller.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_device, TextView::class.java)
    }

val Fragment.tv_position: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_position, TextView::class.java)
    }

val Fragment.tv_time: TextView?
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_time, TextView::class.java)
    }
