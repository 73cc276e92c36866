/*
 * Exposes the six children of the brightness area layout as typed properties on Activity and
 * Fragment, with a matching private set on ViewOwner. Every public getter casts its receiver to
 * ViewOwner and asks that owner's findViewByIdCached for the id and class, so the owner does the
 * lookup. No getter keeps state of its own, and each read repeats the call.
 */
package kotlinx.android.synthetic.main.layout_light_queue_brightness_area

import android.app.Activity
import android.view.View
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar
import com.evririo.melnovik.R

/**
 * These private getters take a ViewOwner directly and call findViewByIdCached unqualified, passing
 * the owner as the first argument. Because they are private, only code in this file can reach
 * them.
 */
private val ViewOwner.iv_indic: View
    get() = findViewByIdCached(this, R.id.iv_indic, View::class.java)

private val ViewOwner.seek_bar_brightness: KBubbleSeekBar
    get() = findViewByIdCached(this, R.id.seek_bar_brightness, KBubbleSeekBar::class.java)

private val ViewOwner.space_seek_bar_brightness: Space
    get() = findViewByIdCached(this, R.id.space_seek_bar_brightness, Space::class.java)

private val ViewOwner.tv_left: TextView
    get() = findViewByIdCached(this, R.id.tv_left, TextView::class.java)

private val ViewOwner.tv_right: TextView
    get() = findViewByIdCached(this, R.id.tv_right, TextView::class.java)

private val ViewOwner.view_divider_brightness: View
    get() = findViewByIdCached(this, R.id.view_divider_brightness, View::class.java)

/**
 * The compiler does not check this cast. An Activity that does not implement ViewOwner throws
 * ClassCastException whenever one of these properties is read, so the receiver must be a
 * ViewOwner.
 */
val Activity.iv_indic: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_indic, View::class.java) }

val Activity.seek_bar_brightness: KBubbleSeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar_brightness, KBubbleSeekBar::class.java) }

val Activity.space_seek_bar_brightness: Space
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space_seek_bar_brightness, Space::class.java) }

val Activity.tv_left: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_left, TextView::class.java) }

val Activity.tv_right: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_right, TextView::class.java) }

val Activity.view_divider_brightness: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_divider_brightness, View::class.java) }

/**
 * The Fragment getters take the same cast-then-lookup path and have the same rule: the Fragment
 * must implement ViewOwner, or reading the property throws ClassCastException.
 */
val Fragment.iv_indic: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.iv_indic, View::class.java) }

val Fragment.seek_bar_brightness: KBubbleSeekBar
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.seek_bar_brightness, KBubbleSeekBar::class.java) }

val Fragment.space_seek_bar_brightness: Space
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.space_seek_bar_brightness, Space::class.java) }

val Fragment.tv_left: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_left, TextView::class.java) }

val Fragment.tv_right: TextView
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.tv_right, TextView::class.java) }

val Fragment.view_divider_brightness: View
    get() = (this as ViewOwner).let { it.findViewByIdCached(it, R.id.view_divider_brightness, View::class.java) }
