/*
 * Exposes three widgets of the progress config layout, a range seek bar and two text views, as
 * properties on Activity and Fragment. Each public getter casts its receiver to ViewOwner. It then
 * passes that owner, the layout id and the expected class to the owner's findViewByIdCached and
 * returns its result.
 */
package kotlinx.android.synthetic.main.widget_config_progress_layout

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jaygoo.widget.RangeSeekBar
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.temp_range_seekbar: RangeSeekBar
    get() = findViewByIdCached(this, R.id.temp_range_seekbar, RangeSeekBar::class.java)
private val ViewOwner.tv_title_hint: TextView
    get() = findViewByIdCached(this, R.id.tv_title_hint, TextView::class.java)
private val ViewOwner.tv_title_select: TextView
    get() = findViewByIdCached(this, R.id.tv_title_select, TextView::class.java)

// Activities and fragments are expected to implement the cached view owner interface
val Activity.temp_range_seekbar: RangeSeekBar
    get() {
        // The cast is not checked at compile time, so a receiver that does not implement ViewOwner
        // throws ClassCastException on the first read.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.temp_range_seekbar, RangeSeekBar::class.java)
    }
val Activity.tv_title_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title_hint, TextView::class.java)
    }
val Activity.tv_title_select: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title_select, TextView::class.java)
    }
val Fragment.temp_range_seekbar: RangeSeekBar
    get() {
        // Here the Fragment itself is cast, so the Fragment subclass must implement ViewOwner; its
        // host activity doing so is not enough.
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.temp_range_seekbar, RangeSeekBar::class.java)
    }
val Fragment.tv_title_hint: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title_hint, TextView::class.java)
    }
val Fragment.tv_title_select: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_title_select, TextView::class.java)
    }
