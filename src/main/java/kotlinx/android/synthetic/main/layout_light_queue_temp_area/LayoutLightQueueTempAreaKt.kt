/*
 * Gives Activity and Fragment receivers typed properties for the five views of
 * layout_light_queue_temp_area. Each getter passes its receiver, the view id and the expected
 * class to ViewOwner.findViewByIdCached. The public getters cast the receiver to ViewOwner first,
 * while a private ViewOwner set runs the same lookups without a cast.
 */
package kotlinx.android.synthetic.main.layout_light_queue_temp_area

import android.app.Activity
import android.view.View
import android.widget.Space
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cytavel.kace.ViewOwner
import com.drabevan.sdk.rm.extra.prefab.light.view.bubblesb.KBubbleSeekBar
import com.evririo.melnovik.R

/**
 * These are private, so only this file can read them; the receiver is already a ViewOwner, so the
 * getter calls findViewByIdCached on it directly and needs no cast.
 */
private val ViewOwner.iv_temp_indic: View
    get() = findViewByIdCached(this, R.id.iv_temp_indic, View::class.java)

private val ViewOwner.seek_bar_temp: KBubbleSeekBar
    get() = findViewByIdCached(this, R.id.seek_bar_temp, KBubbleSeekBar::class.java)

private val ViewOwner.space_seek_bar_temp: Space
    get() = findViewByIdCached(this, R.id.space_seek_bar_temp, Space::class.java)

private val ViewOwner.tv_temp_left: TextView
    get() = findViewByIdCached(this, R.id.tv_temp_left, TextView::class.java)

private val ViewOwner.tv_temp_right: TextView
    get() = findViewByIdCached(this, R.id.tv_temp_right, TextView::class.java)

/**
 * The unchecked cast throws ClassCastException if the Activity does not implement ViewOwner. Any
 * Activity that reads these properties must therefore implement it.
 */
val Activity.iv_temp_indic: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_temp_indic, View::class.java)

val Activity.seek_bar_temp: KBubbleSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_temp, KBubbleSeekBar::class.java)

val Activity.space_seek_bar_temp: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_seek_bar_temp, Space::class.java)

val Activity.tv_temp_left: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_temp_left, TextView::class.java)

val Activity.tv_temp_right: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_temp_right, TextView::class.java)

/**
 * Fragments follow the same cast rule. These getters have no backing field, so every read calls
 * the lookup again.
 */
val Fragment.iv_temp_indic: View
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.iv_temp_indic, View::class.java)

val Fragment.seek_bar_temp: KBubbleSeekBar
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.seek_bar_temp, KBubbleSeekBar::class.java)

val Fragment.space_seek_bar_temp: Space
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.space_seek_bar_temp, Space::class.java)

val Fragment.tv_temp_left: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_temp_left, TextView::class.java)

val Fragment.tv_temp_right: TextView
    get() = (this as ViewOwner).findViewByIdCached(this, R.id.tv_temp_right, TextView::class.java)
