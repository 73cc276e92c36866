/*
 * Gives an Activity or Fragment the picker_single WheelPicker and the tv_label text of the second
 * single-picker layout. Each getter casts its receiver to ViewOwner. It then calls
 * findViewByIdCached on it, passing the owner itself, the id from R and the class the result must
 * have.
 */
package kotlinx.android.synthetic.main.layout_single_picker2

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.itheima.wheelpicker.WheelPicker
import com.cytavel.kace.ViewOwner
import com.evririo.melnovik.R

private val ViewOwner.picker_single: WheelPicker
    get() = findViewByIdCached(this, R.id.picker_single, WheelPicker::class.java)

private val ViewOwner.tv_label: TextView
    get() = findViewByIdCached(this, R.id.tv_label, TextView::class.java)

val Activity.picker_single: WheelPicker
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.picker_single, WheelPicker::class.java)
    }

val Activity.tv_label: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_label, TextView::class.java)
    }

/**
 * The fragment itself must implement ViewOwner, or this cast throws ClassCastException.
 */
val Fragment.picker_single: WheelPicker
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.picker_single, WheelPicker::class.java)
    }

val Fragment.tv_label: TextView
    get() {
        val owner = this as ViewOwner
        return owner.findViewByIdCached(owner, R.id.tv_label, TextView::class.java)
    }
